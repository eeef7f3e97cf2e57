/*
 * Lists hotel comments in a ListFragment. setComments must be called before the view is created,
 * because onViewCreated copies the list into a new HotelCommentAdapter only once. On destroy, the
 * fragment is handed to the application's ref watcher.
 */
package com.privalio.android.hotel.fragment;

import android.app.ListFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.privalio.android.MiutripApplication;
import com.privalio.android.business.hotel.HotelCommentListModel;
import com.privalio.android.hotel.adapter.HotelCommentAdapter;

import java.util.ArrayList;

/**
 * 酒店点评Fragment
 */
public class HotelCommentListFragment extends ListFragment {

    /**
     * 点评
     */
    ArrayList<HotelCommentListModel> comments;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(new ColorDrawable(Color.LTGRAY));
        getListView().setDividerHeight(2);
        // The adapter gets the application context rather than the activity.
        HotelCommentAdapter adapter = new HotelCommentAdapter(getActivity().getApplicationContext());
        adapter.addAll(comments);
        getListView().setAdapter(adapter);
        // ListFragment shows a progress state until this call, so the list is made visible right
        // after the adapter is set.
        setListShown(true);
    }

    /**
     * 设置点评
     *
     * @param comments 点评
     */
    public void setComments(ArrayList<HotelCommentListModel> comments) {
        this.comments = comments;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed fragment is passed to the application's ref watcher so it can be checked
        // for being released.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
