/*
 * Success handler for the corporate policy request on the flight detail screen. It copies the
 * policy flags into the booking model, caches the response in memory under the CorpPolicyResponse
 * class name, builds the policy text, and then starts the cabin-class query.
 */
package com.privalio.android.flight.booking;

import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.helper.AirlineHelper;

import rx.functions.Action1;

class CorpPolicyAction implements Action1 {
    final FlightDetailFragment fragment;

    CorpPolicyAction(FlightDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The raw Action1 delivers an untyped event, so a value that is not a CorpPolicyResponse fails
     * here with a ClassCastException.
     */
    @Override
    public void call(Object event) {
        handlePolicy((CorpPolicyResponse) event);
    }

    public void handlePolicy(CorpPolicyResponse result) {
        fragment.corpPolicy = result;
        fragment.bookingService.flightModel.isFltBooking = result.isFltBooking;
        fragment.bookingService.flightModel.isNeedFltRC = result.isNeedFltRC;
        fragment.bookingService.flightModel.insuranceRc = result.insuranceRc;
        ResponseCache.getInstance().putInMemory(CorpPolicyResponse.class.getName(), result);
        // The text is the policy name, a comma, then the helper's description; name A with
        // description B gives "A,B". The fragment keeps its own copy of the text.
        fragment.bookingService.flightModel.policyText = result.policyName + ","
                + AirlineHelper.getPolicyDescription(fragment.context, result);
        fragment.policyText = fragment.bookingService.flightModel.policyText;
        // Marked loaded before the class query starts. PolicyErrorAction also starts that query
        // but sets no flag, so only this path leaves policyLoaded true.
        fragment.policyLoaded = true;
        fragment.queryClasses();
    }
}
