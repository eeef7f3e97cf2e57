/*
 * Stores the airport and terminal picked in the airport selector on ParkingActivity, closes the
 * selector and shows both names in the building label. If a flight was entered earlier and it
 * departs from a different airport, it also warns the user.
 */
package com.privalio.android.epark.activity;

import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.TerminalsModel;
import com.privalio.android.epark.fragment.ParkSelectAirportFragment;

class AirportSelectListener implements ParkSelectAirportFragment.AirportSelectCallback {
    final ParkingActivity activity;

    AirportSelectListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAirportSelected(AirportModel airport, TerminalsModel terminal) {
        activity.selectedAirport = airport;
        activity.selectedTerminal = terminal;
        activity.hideAirportSelector();
        // The names are joined with no separator, so airport "X" and terminal "T2" give "XT2".
        activity.terminalBuildingText.setText(activity.selectedAirport.airportName + activity.selectedTerminal.terminalName);
        // The check needs loaded flight data with a departure airport, and compares the selected
        // airport's code against the flight's departure code.
        if(activity.flightDynamic != null && activity.flightDynamic.flightDepAirport != null
                && !activity.selectedAirport.code.equals(activity.flightDynamic.flightDepcode)) {
            // The warning appears only when the flight-number field holds non-blank text after
            // trimming. It asks the user to change either the airport or the flight number.
            if(!"".equals(activity.fltNumEdit.getText().toString().trim())) {
                activity.showWarning("您输入的航班起飞机场为" + activity.flightDynamic.flightDepAirport
                        + ",您选择的泊车机场为" + activity.selectedAirport.airportName + ",请修改机场或航班号");
            }
        }
    }
}
