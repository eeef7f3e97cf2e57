/*
 * Airline filter panel that lists the given airlines as rows with a logo, short name and check
 * box. Each box is ticked when the filter model already holds that airline code. Taps toggle
 * entries directly in the model's selectedAirlines, so the caller's model changes at once; the
 * confirm button only notifies the listener. setData must come before the view is created.
 * Destroying the view drops both the model and the airline list, so a new view needs setData
 * again.
 */
package com.privalio.android.flight.booking;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.flight.AirLineModel;
import com.privalio.android.flight.model.FlightFilterModel;
import com.privalio.android.helper.AirlineHelper;

import java.util.ArrayList;

public class FlightFilterFragment extends Fragment implements View.OnClickListener {
  public static final String TAG = "FlightFilterFragment";
  /**
   * Package-visible so the row click listener can edit its selected list.
   */
  FlightFilterModel flightClass;
  private ArrayList<AirLineModel> airlines;
  private LinearLayout airlineListLayout;

  /**
   * The airlines are copied into this fragment's own list, so later changes to the caller's list
   * do not reach the rows. The filter model itself is shared, not copied.
   */
  public void setData(FlightFilterModel flightClass, ArrayList<AirLineModel> airlines) {
    this.flightClass = flightClass;
    if (this.airlines == null) {
      this.airlines = new ArrayList<>();
    }
    this.airlines.clear();
    this.airlines.addAll(airlines);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn:
        // With no listener set, the confirm tap does nothing.
        if (this.listener != null) {
          this.listener.onConfirm();
        }
        break;
    }
  }

  private FlightFilterFragment.FilterConfirmListener listener;

  public void setListener(FlightFilterFragment.FilterConfirmListener listener) {
    this.listener = listener;
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.flight_filter_content, container, false);
    this.airlineListLayout = ((LinearLayout)view.findViewById(R.id.airline_list));
    view.findViewById(R.id.btn).setOnClickListener(this);
    return view;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    renderAirlines();
  }

  public void onDestroyView() {
    this.airlineListLayout.removeAllViews();
    this.airlineListLayout = null;
    if(this.airlines != null){
      this.airlines.clear();
      this.airlines = null;
    }
    this.flightClass = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MiutripApplication.getRefWatcher(getActivity()).watch(this);
  }

  private void renderAirlines() {
    // Rows are rebuilt from scratch, so a repeated call does not duplicate them.
    this.airlineListLayout.removeAllViews();
    for (int i = 0; i < this.airlines.size(); i++) {
      AirLineModel airLineModel = this.airlines.get(i);
      View airlineItem = getActivity().getLayoutInflater().inflate(R.layout.flight_filter_airline_item, null);

      ImageView logoImage = (ImageView)airlineItem.findViewById(R.id.image);
      TextView text = (TextView)airlineItem.findViewById(R.id.text);
      AppCompatCheckBox checkBox = (AppCompatCheckBox)airlineItem.findViewById(R.id.check_box);
      text.setText(airLineModel.shortName);
      int logo = AirlineHelper.getAirlineLogo(airLineModel.code);
      logoImage.setVisibility(View.VISIBLE);
      logoImage.setImageResource(logo);

      boolean isChecked = false;
      // A row is ticked if any selected airline has the same code, since the selected list may
      // hold other objects for the same airline.
      for (AirLineModel airline : this.flightClass.selectedAirlines) {
        if (airline.code.equals(airLineModel.code)) {
          isChecked = true;
        }
      }
      // The checked state is posted to the box rather than set now, so it applies after the row is
      // in the layout.
      checkBox.post(new AirlineCheckRunnable(this, checkBox, isChecked));
      airlineItem.setTag(airLineModel);

      airlineItem.setOnClickListener(new AirlineItemClickListener(this, checkBox));
      // The width -1 is MATCH_PARENT, and each row gets the standard cell height.
      this.airlineListLayout.addView(airlineItem, -1, this.getResources().getDimensionPixelSize(R.dimen.default_cell_height));
    }
  }

  public static abstract interface FilterConfirmListener {
    public abstract void onConfirm();
  }
}
