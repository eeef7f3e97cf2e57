/*
 * Success handler for the remaining-ticket request made in showTrainDetail. It ends the loading
 * state in every seat row present and stores the list in the fragment, where renderSeats matches
 * counts by train number.
 */
package com.privalio.android.train.fragment;

import android.view.View;

import com.privalio.android.R;
import com.privalio.android.business.train.RemainTicketItem;
import com.privalio.android.business.train.RemainingTicketsResponse;

import java.util.ArrayList;

import rx.functions.Action1;

class RemainTicketsCallback implements Action1 {
    final TrainDetailFragment fragment;

    RemainTicketsCallback(TrainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object remainTickets) {
        // The raw Action1 hands over an Object, so the emitted value must be an ArrayList of
        // RemainTicketItem or this cast throws.
        updateRemainTickets((ArrayList<RemainTicketItem>) remainTickets);
    }

    public void updateRemainTickets(ArrayList<RemainTicketItem> remainTickets) {
        for (int j = 0; j < fragment.seatList.getChildCount(); j++) {
            fragment.seatList.getChildAt(j).findViewById(R.id.yupiao_loading_view).setVisibility(View.GONE);
            fragment.seatList.getChildAt(j).findViewById(R.id.yupiao).setVisibility(View.VISIBLE);
        }
        // The rows are not re-rendered here, so the new counts only show on the next renderSeats.
        fragment.remainingTicketsResponse = new RemainingTicketsResponse();
        fragment.remainingTicketsResponse.remainTickets = remainTickets;
    }
}
