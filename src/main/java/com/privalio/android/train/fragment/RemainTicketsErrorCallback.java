/*
 * Error handler for the remaining-ticket request: it ends the loading state in every seat row,
 * like the success path, but leaves remainingTicketsResponse untouched, so renderSeats keeps using
 * each seat's own counts.
 */
package com.privalio.android.train.fragment;

import android.view.View;

import com.privalio.android.R;

import rx.functions.Action1;

class RemainTicketsErrorCallback implements Action1 {
    final TrainDetailFragment fragment;

    RemainTicketsErrorCallback(TrainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        showError((Throwable) error);
    }

    public void showError(Throwable throwable) {
        for (int j = 0; j < fragment.seatList.getChildCount(); j++) {
            fragment.seatList.getChildAt(j).findViewById(R.id.yupiao_loading_view).setVisibility(View.GONE);
            fragment.seatList.getChildAt(j).findViewById(R.id.yupiao).setVisibility(View.VISIBLE);
        }
    }
}
