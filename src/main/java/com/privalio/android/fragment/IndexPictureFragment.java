/*
 * Shows one picture page, in which the layout's image view gets a background drawable chosen
 * through setBackgroundResId.
 */
package com.privalio.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

public class IndexPictureFragment extends Fragment implements View.OnClickListener {
    Integer backgroundResId;
    ImageView imageView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_picture_item, container, false);
        this.imageView = (ImageView) view.findViewById(R.id.image_view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // backgroundResId is applied only here, so it must be set before the view is created; a
        // null id leaves the layout's default background.
        if (this.backgroundResId != null) {
            this.imageView.setBackgroundResource(this.backgroundResId.intValue());
        }
    }

    public void onClick(View v) {
    }

    public void setBackgroundResId(Integer backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy(), the destroyed fragment is passed to the watcher returned by
        // MiutripApplication.getRefWatcher.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
