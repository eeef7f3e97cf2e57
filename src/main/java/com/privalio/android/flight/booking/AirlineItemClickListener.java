/*
 * Toggles one airline in the filter model's shared selection when its row is tapped, matching by
 * airline code, and keeps the row's check box in step with the list.
 */
package com.privalio.android.flight.booking;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.privalio.android.business.flight.AirLineModel;

import java.util.Iterator;

class AirlineItemClickListener implements View.OnClickListener{
  AirlineItemClickListener(FlightFilterFragment filter, AppCompatCheckBox checkBox) {
    this.filter = filter;
    this.checkBox = checkBox;
  }

  final FlightFilterFragment filter;
  final AppCompatCheckBox checkBox;

  @Override
  public void onClick(View v) {
    AirLineModel tag = (AirLineModel)v.getTag();
    Iterator localIterator = this.filter.flightClass.selectedAirlines.iterator();
    while(localIterator.hasNext()){
      AirLineModel airline = (AirLineModel)localIterator.next();
      // This matches by code, not identity, because the selected list can hold a different object
      // for the same airline. Returning right after the removal means the iterator is never
      // advanced over the changed list.
      if(airline.code.equals(tag.code)){
        checkBox.setChecked(false);
        filter.flightClass.selectedAirlines.remove(airline);
        return;
      }
    }
    checkBox.setChecked(true);
    filter.flightClass.selectedAirlines.add(tag);
  }
}
