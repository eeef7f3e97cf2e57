/*
 * Shows the hotel list in a RecyclerView, using an adapter the caller supplies before the view is
 * created. Item taps and scrolling go through listener objects built with this fragment. The host
 * reports each page's outcome through setHasMoreData or setLoadMoreFailed, and both clear
 * isLoadingMore so another page can be requested.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.hotel.adapter.HotelListAdapter;

/**
 * The hotel list of HotelListActivity: a tap opens the hotel, scrolling to the end asks the
 * activity for the next page, and scrolling down hides the activity's filter bar.
 */
public class HotelListFragment extends Fragment {

    public static final String TAG = "HotelListFragment";

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Must be set through setAdapter before onCreateView, which uses it without a null check.
     */
    HotelListAdapter adapter;
    View hideOnScrollView;
    /**
     * Cleared by both page-result methods, whatever the outcome.
     */
    boolean isLoadingMore = false;
    boolean hasMoreData = false;

    public void setAdapter(HotelListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setHideOnScrollView(View view) {
        hideOnScrollView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_list_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnHotelClickListener(new HotelListItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HotelListScrollListener(this));
        return view;
    }

    /**
     * Called once a page has arrived: more pages follow while it was a full one.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        isLoadingMore = false;
    }

    /**
     * A failed page drops the loading row, so the end of the list can ask for the page again.
     */
    public void setLoadMoreFailed(boolean failed) {
        isLoadingMore = false;
        // Removes the last row only when it is a loading row (isLoading == 1). A call with failed
        // set to false, or on an empty list, only clears the flag.
        if (failed && adapter.getItemCount() > 0
                && adapter.getItem(adapter.getItemCount() - 1).isLoading == 1) {
            adapter.removeItem(adapter.getItemCount() - 1);
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        // Null before onCreateView, so a call that early does nothing.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
