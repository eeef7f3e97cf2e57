/*
 * Applies the travel type picked in the choice dialog to the presenter's condition model. It then
 * either goes straight to seat selection or opens the policy-selection page with the train, seat,
 * condition and fees. TrainDetailFragment.showChoiceDialog passes the dialog in, so it is
 * dismissed after any choice, including values that match no case.
 */
package com.privalio.android.train.fragment;

import android.content.Intent;

import com.privalio.android.business.train.SeatModel;
import com.privalio.android.common.SelectPolicyActivity;
import com.privalio.android.common.fragment.TravelTypeDialogFragment;
import com.privalio.android.device.PassengerBook;

class PolicyChoiceListener implements TravelTypeDialogFragment.OnTravelTypeSelectedListener {
    final TrainDetailFragment fragment;
    final SeatModel seat;
    final TravelTypeDialogFragment dialog;

    PolicyChoiceListener(TrainDetailFragment fragment, SeatModel model, TravelTypeDialogFragment dialog) {
        this.fragment = fragment;
        this.seat = model;
        this.dialog = dialog;
    }

    @Override
    public void onTravelTypeSelected(int selectedType) {
        switch (selectedType) {
            // Type 11 sets both the business-trip and self-travel flags and books directly through
            // selectSeat, so breaksPolicy applies whenever the policy limit is on.
            case 11:
                fragment.presenter.conditionModel.isBusinessTrip = true;
                fragment.presenter.conditionModel.isSelfTravel = true;
                fragment.selectSeat(seat);
                break;
            case 22:
                fragment.presenter.conditionModel.isBusinessTrip = true;
                fragment.presenter.conditionModel.isSelfTravel = false;
                // The shared passenger book is emptied here and in type 33, so passengers from an
                // earlier booking are not carried into this one.
                PassengerBook.getInstance().passengers.clear();
                Intent intent = new Intent(fragment.getActivity().getApplicationContext(), SelectPolicyActivity.class);
                intent.putExtra("businessType", 2);
                // orderType carries isBusinessTrip, which is always true at this point.
                intent.putExtra("orderType", fragment.presenter.conditionModel.isBusinessTrip);
                intent.putExtra("condition", fragment.presenter.conditionModel);
                intent.putExtra("seatModel", seat);
                intent.putExtra("train", fragment.trainModel);
                intent.putExtra("serviceFee", fragment.searchResponse.serviceFee);
                intent.putExtra("corpServiceFee", fragment.searchResponse.corpServiceFee);
                fragment.startActivity(intent);
                break;
            // Type 33 clears the business-trip flag, so breaksPolicy returns false and the order
            // page gets no policy response; isSelfTravel keeps whatever value it had.
            case 33:
                PassengerBook.getInstance().passengers.clear();
                fragment.presenter.conditionModel.isBusinessTrip = false;
                fragment.selectSeat(seat);
                break;
            default:
                break;
        }
        dialog.dismissDialog();
    }
}
