/*
 * Failure handler for the stop request in TrainListPresenter.searchAndShowStops: hides the loading
 * view and shows the error text with a fixed no-network message and an empty-state icon.
 */
package com.privalio.android.train.presenter;

import android.view.View;
import android.widget.TextView;

import com.privalio.android.R;

import rx.functions.Action1;

class ErrorSubscriber implements Action1 {

    final TrainListPresenter presenter;
    final View view;
    final TextView errorText;

    ErrorSubscriber(TrainListPresenter presenter, View view, TextView errorText) {
        this.presenter = presenter;
        this.view = view;
        this.errorText = errorText;
    }

    @Override
    public void call(Object o) {
        showNetworkError((Throwable) o);
    }


    public void showNetworkError(Throwable error) {
        view.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText("无网络链接,请检查网络设置");
        // The arguments are left, top, right and bottom, so the icon sits above the text; 0 means
        // no drawable on that side.
        errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hotel_empty, 0, 0);
    }
}
