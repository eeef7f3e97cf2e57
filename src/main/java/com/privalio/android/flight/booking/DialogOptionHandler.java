/*
 * Reacts to the travel-type dialog choice by setting corporate flags on the fragment's routeInfo.
 * It then continues booking either through checkTransferTime or through the presenter's policy
 * selection, and finally dismisses the dialog for every tag, including tags that no case matches.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.common.fragment.TravelTypeDialogFragment;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.flight.activity.FlightListActivity;

class DialogOptionHandler implements TravelTypeDialogFragment.OnTravelTypeSelectedListener {
    final FlightDetailFragment fragment;
    final FlightClassModel classModel;
    final TravelTypeDialogFragment dialog;

    DialogOptionHandler(FlightDetailFragment fragment, FlightClassModel model, TravelTypeDialogFragment dialog) {
        this.fragment = fragment;
        this.classModel = model;
        this.dialog = dialog;
    }

    @Override
    public void onTravelTypeSelected(int tag) {
        // 差旅类型选择.
        switch (tag) {
            case 11:
                fragment.routeInfo.corpOrder = true;
                fragment.routeInfo.selfBooking = true;

                // A stored policy id of 0 means no policy; any other id marks the route as having
                // one. proceedToBooking needs this flag before it checks policy rules.
                fragment.routeInfo.hasPolicy = (CorpUtils.getPolicyId(fragment.getActivity().getApplicationContext()) == 0 ? false : true);

                // Copies the booking flags from the fragment's policy onto the presenter's flight
                // model. With no policy held, the previous values stay.
                if (fragment.corpPolicy != null) {
                    fragment.bookingService.flightModel.isFltBooking = fragment.corpPolicy.isFltBooking;
                    fragment.bookingService.flightModel.isNeedFltRC = fragment.corpPolicy.isNeedFltRC;
                    fragment.bookingService.flightModel.insuranceRc = fragment.corpPolicy.insuranceRc;
                }

                fragment.checkTransferTime(classModel);

                break;
            case 22:
                fragment.routeInfo.corpOrder = true;
                fragment.routeInfo.selfBooking = false;
                fragment.bookingService.startSelectPolicy((FlightListActivity) fragment.getActivity(), classModel, fragment.isReturnTrip);
                break;
            case 33:
                // Clears the shared passenger list before switching to a non-corporate order with
                // no policy.
                PassengerBook.getInstance().passengers.clear();

                fragment.routeInfo.hasPolicy = false;
                fragment.routeInfo.corpOrder = false;
                fragment.checkTransferTime(classModel);
                break;
        }
        dialog.dismissDialog();
    }
}
