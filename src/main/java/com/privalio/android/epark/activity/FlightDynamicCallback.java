/*
 * Handles a flight lookup reply by parsing the JSON in the response into flight records and
 * keeping the first one on the parking screen. It then either reports success and updates the
 * airport from that flight, or reports that nothing matched.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicResponse;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.functions.Action1;

class FlightDynamicCallback implements Action1<Object>
{
    final ProgressDialogFragment dialog;
    final ParkingActivity activity;

    FlightDynamicCallback(ParkingActivity activity, ProgressDialogFragment dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Object o)
    {

        onFlightDynamic((FlightDynamicResponse) o);
    }

    /**
     * Only the first flight in the list is used. An empty result string counts as no match.
     */
    public void onFlightDynamic(FlightDynamicResponse response)
    {
        String flightJson = response.FltVarFlightResult;
        // a single result comes as a bare object; wrap it so it parses as a list
        if(!flightJson.startsWith("[")){
            flightJson = "[" + flightJson + "]";
        }
        Gson gson = new Gson();
        // The TypeToken subclass carries the element type, so Gson builds FlightDynamicModel
        // objects rather than untyped maps.
        ArrayList<FlightDynamicModel> ff = gson.fromJson(flightJson, new FlightDynamicListType(this).getType());
        if(!ff.isEmpty())
        {
            activity.flightDynamic = ff.get(0);
        }

        // A first flight with no departure airport also counts as no match, even though it stays
        // stored in flightDynamic.
        if(!ff.isEmpty() && activity.flightDynamic.flightDepAirport != null)
        {
            dialog.showSuccess(activity.getString(R.string.login_tip_success));

            activity.updateAirportByFlight();
        }
        else
        {
            dialog.showError(activity.getString(R.string.airport_no_match));
            // The terminal text is cleared only when no terminal has been picked, so a choice the
            // user already made survives a failed lookup.
            if(activity.selectedTerminal == null)
            {
                activity.terminalBuildingText.setText("");
            }
        }
    }
}
