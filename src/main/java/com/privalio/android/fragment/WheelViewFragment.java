/*
 * A bottom chooser that shows a list of strings on a WheelView. The done button reports the
 * selected index to wheelListener, and a touch above the content view asks dismissListener to
 * close the chooser. Showing or hiding the fragment dims or clears its container's background. The
 * fragment only reports these events; opening and hiding it are left to the code that holds the
 * listeners.
 */
package com.privalio.android.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.widget.WheelView;

import java.util.ArrayList;

public class WheelViewFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "WheelViewFragment";

    WheelSelectionListener wheelListener;
    WheelDismissListener dismissListener;

    WheelView wheelView;
    View doneButton;

    ArrayList<String> items;

    /**
     * Must be called before onCreateView, which hands the list to the wheel.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.taxi_datepicker_fragment_layout, container, false);
        View contentView = rootView.findViewById(R.id.contentView);
        // Touches above contentView reach dismissListener through WheelViewTouchListener.
        rootView.setOnTouchListener(new WheelViewTouchListener(this, contentView));

        doneButton = rootView.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);

        wheelView = (WheelView) rootView.findViewById(R.id.date_wheel_view);
        // Offset 1 and selection 0 are applied each time the view is created, so a recreated view
        // starts at the first item.
        wheelView.setOffset(1);
        wheelView.setItems(items);
        wheelView.setSeletion(0);

        return rootView;
    }

    public void setDismissListener(WheelDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the container goes transparent; when shown, it gets 0x33000000, black at
        // alpha 0x33 (about 20%). Nothing happens if the view or its parent is missing.
        if (hidden) {
            if (getView() != null) {
                ViewParent parent = getView().getParent();
                if (parent != null) {
                    View parentView = (View) parent;
                    parentView.setBackgroundColor(Color.TRANSPARENT);
                }
            }

        } else {
            if (getView() != null) {
                ViewParent parent = getView().getParent();
                if (parent != null) {
                    View parentView = (View) parent;
                    parentView.setBackgroundColor(0x33000000);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The done button is the only view given this click listener; it reports the index but
        // does not hide the fragment.
        if (wheelListener != null) {
            wheelListener.onWheelSelected(wheelView.getSeletedIndex());
        }
    }

    public void setWheelListener(WheelSelectionListener listener) {
        this.wheelListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public static interface WheelSelectionListener {
        void onWheelSelected(int index);
    }

    public static interface WheelDismissListener {
        void onDismissRequested();
    }
}
