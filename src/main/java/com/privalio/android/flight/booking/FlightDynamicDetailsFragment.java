/*
 * Fills the flight status card from the first FlightDynamicModel in the "list" argument. It shows
 * the status text and colour, planned and actual or expected times, airports with terminals, and
 * the check-in counter, gate and baggage belt. The status string picks one branch, which also sets
 * ringState. drawRing then adds a RingView to the status area, drawn from that state and from the
 * progress of the FlightDynamicPresenter passed in through setTimeCalculator, so that presenter
 * must be set before onCreateView runs. onDestroyView restores the background alpha that
 * onCreateView lowered.
 */
package com.privalio.android.flight.booking;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.flight.order.FlightDynamicPresenter;
import com.privalio.android.widget.RingView;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 航班详情展示界面
 */
public class FlightDynamicDetailsFragment extends Fragment {
    public final static String TAG = "FlightDynamicDetailsFragment";
    /**
     * Set from outside and read in drawRing and updateArriveTime while onCreateView runs.
     */
    private FlightDynamicPresenter timeCalculator;
    private RelativeLayout stateLayout;
    private LinearLayout infoLayout;
    /**
     * Passed to the RingView and to computeArrivalTime. It is 11 for delayed or cancelled, 2 after
     * takeoff, and 1 for planned or arrived; it stays at the default 0 when no branch sets it, as
     * for a diverted flight.
     */
    private int ringState;
    private ArrayList<FlightDynamicModel> flightList;
    /**
     * These are the status values matched against the model's flightState, all with equals except
     * cancelText, which is matched with contains.
     */
    private final String delayedText = "延误";
    private final String cancelText = "取消";
    private final String takeoffText = "起飞";
    private final String planText = "计划";
    private final String arriveText = "到达";
    private final String alternateText = "备降";
    private TextView arriveTimeView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_dynamic_details_fragmnet, container,
                false);
        View viewLine = rootView.findViewById(R.id.view_line);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.dynamic_info);
        RelativeLayout timeLayout = (RelativeLayout) rootView.findViewById(R.id.time_layout);

        TextView stateText = (TextView) rootView.findViewById(R.id.flight_condition);
        TextView offTimeLabel = (TextView) rootView.findViewById(R.id.predict_off);
        TextView departureTimeView = (TextView) rootView.findViewById(R.id.predict_off_time);
        TextView arriveTimeLabel = (TextView) rootView.findViewById(R.id.predict_arrive);
        arriveTimeView = (TextView) rootView.findViewById(R.id.predict_arrive_time);
        TextView counterText = (TextView) rootView
                .findViewById(R.id.counter_number);
        TextView gateText = (TextView) rootView.findViewById(R.id.boarding_gate_number);
        TextView placeText = (TextView) rootView.findViewById(R.id.luggage_number);
        TextView planOffTimeText = (TextView) rootView.findViewById(R.id.plan_off_time);
        TextView planArriveTimeText = (TextView) rootView.findViewById(R.id.plan_arrive_time);
        TextView planOffAirport = (TextView) rootView.findViewById(R.id.plan_off_airport);
        TextView planArriveAirport = (TextView) rootView.findViewById(R.id.plan_arrive_airport);

        stateLayout = (RelativeLayout) rootView.findViewById(R.id.state);
        // An alpha of 225 out of 255 leaves the panels slightly translucent; onDestroyView sets
        // 255 back.
        stateLayout.getBackground().setAlpha(225);
        infoLayout.getBackground().setAlpha(225);


        Bundle bundle = getArguments();
        // Only element 0 is ever read. Arguments must be set, and a missing or null "list" skips
        // all binding, so the layout keeps its defaults.
        flightList = (ArrayList<FlightDynamicModel>) bundle.get("list");

        if (flightList != null) {


            //初始化航班状态
            stateText.setText(flightList.get(0).flightState);

            //初始化计划起飞和达到时间
            planOffAirport.setText(flightList.get(0).flightDepAirport + flightList.get(0).flightHTerminal);
            planArriveAirport.setText(flightList.get(0).flightArrAirport + flightList.get(0).flightTerminal);

            // Each time string is cut to its characters 11 to 15 and shown as the clock time, so
            // it must be at least 16 characters long.
            planOffTimeText.setText(flightList.get(0).flightDeptimePlanDate.substring(11, 16));
            planArriveTimeText.setText(flightList.get(0).flightArrtimePlanDate.substring(11, 16));
            // With no actual arrival yet, the planned arrival stands in, so the arrived branch
            // below always has a time to cut.
            if (flightList.get(0).flightArrtimeDate.equals("")) {
                flightList.get(0).flightArrtimeDate = flightList.get(0).flightArrtimePlanDate;
            }
            // This check stands apart from the else-if chain below, and it sets no ringState.
            if (flightList.get(0).flightState.equals(alternateText)) {
                //航班备降
                stateText.setText(getString(R.string.flight_alternate));
                departureTimeView.setText(flightList.get(0).flightDeptimeDate.substring(11, 16));
                arriveTimeView.setText(flightList.get(0).flightArrtimeReadyDate.substring(11, 16));
                stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_ll));
                offTimeLabel.setText(getResources().getString(R.string.flight_dynamic_reality_off));
                arriveTimeLabel.setText(getResources().getString(R.string.flight_dynamic_plan_arr));
            }

            if (flightList.get(0).flightState.equals(delayedText)) {
                //航班延误
                stateText.setText(getString(R.string.flight_dynamic_delayed));
                // If either expected time is missing, the whole time row and its divider are
                // hidden rather than showing only half of it.
                if (flightList.get(0).flightDeptimeReadyDate.equals("") ||
                        flightList.get(0).flightArrtimeReadyDate.equals("")) {
                    timeLayout.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    offTimeLabel.setText(getResources().getString(R.string.flight_dynamic_plan_off));
                    arriveTimeLabel.setText(getResources().getString(R.string.flight_dynamic_plan_arr));
                    departureTimeView.setText(flightList.get(0).flightDeptimeReadyDate.substring(11, 16));
                    arriveTimeView.setText(flightList.get(0).flightArrtimeReadyDate.substring(11, 16));
                }

                stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                ringState = 11;
            } else if (flightList.get(0).flightState.contains(cancelText)) {
                //航班取消
                stateText.setText(getString(R.string.flight_dynamic_abolish));
                // A cancelled flight has no times to show, so the time row and divider are hidden.
                timeLayout.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                ringState = 11;

            } else if (flightList.get(0).flightState.equals(takeoffText)) {
                //航班起飞
                stateText.setText(getString(R.string.flight_dynamic_off));
                departureTimeView.setText(flightList.get(0).flightDeptimeDate.substring(11, 16));
                stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_ll));
                offTimeLabel.setText(getResources().getString(R.string.flight_dynamic_reality_off));
                arriveTimeLabel.setText(getResources().getString(R.string.flight_dynamic_plan_arr));
                ringState = 2;


            } else if (flightList.get(0).flightState.equals(planText)) {
                //航班计划
                stateText.setText(getString(R.string.flight_dynamic_plan));
                offTimeLabel.setText(getResources().getString(R.string.flight_dynamic_plan_off));
                arriveTimeLabel.setText(getResources().getString(R.string.flight_dynamic_plan_arr));
                // With no expected times, the planned ones are shown. If one of them is present,
                // each side shows its own expected time or the flight_dynamic_time placeholder.
                if ("".equals(flightList.get(0).flightDeptimeReadyDate) && "".equals(flightList.get(0).flightArrtimeReadyDate)) {
                    departureTimeView.setText(flightList.get(0).flightDeptimePlanDate.substring(11, 16));
                    arriveTimeView.setText(flightList.get(0).flightArrtimePlanDate.substring(11, 16));
                } else {
                    if (flightList.get(0).flightDeptimeReadyDate.equals("")) {
                        departureTimeView.setText(getResources().getString(R.string.flight_dynamic_time));
                    } else {
                        departureTimeView.setText(flightList.get(0).flightDeptimeReadyDate.substring(11, 16));
                    }
                    if (flightList.get(0).flightArrtimeReadyDate.equals("")) {
                        arriveTimeView.setText(getResources().getString(R.string.flight_dynamic_time));
                    } else {
                        arriveTimeView.setText(flightList.get(0).flightArrtimeReadyDate.substring(11, 16));
                    }
                }
                stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_ll));
                ringState = 1;

            } else if (flightList.get(0).flightState.equals(arriveText)) {
                //航班达到
                stateText.setText(getString(R.string.flight_dynamic_arr));
                departureTimeView.setText(flightList.get(0).flightDeptimeDate.substring(11, 16));
                arriveTimeView.setText(flightList.get(0).flightArrtimeDate.substring(11, 16));
                stateText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_ll));
                offTimeLabel.setText(getResources().getString(R.string.flight_dynamic_reality_off));
                arriveTimeLabel.setText(getResources().getString(R.string.flight_dynamic_reality_arr));
                ringState = 1;

            }


            //初始化登机信息
            if (flightList.get(0).checkinTable.equals("")) {
                counterText.setText("--");
            } else {
                counterText.setText(flightList.get(0).checkinTable);
            }

            if (flightList.get(0).boardGate.equals("")) {
                gateText.setText("--");
            } else {
                gateText.setText(flightList.get(0).boardGate);
            }

            if (flightList.get(0).baggageID.equals("")) {
                placeText.setText("--");
            } else {
                placeText.setText(flightList.get(0).baggageID);
            }


            // A ParseException is only printed, and then no ring is added to the status area.
            try {
                //绘制圆环
                drawRing();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Sets the alpha back to fully opaque before the views go away, undoing the 225 set in
        // onCreateView.
        stateLayout.getBackground().setAlpha(255);
        infoLayout.getBackground().setAlpha(255);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * 绘制圆环
     */
    private void drawRing() throws ParseException {
        //容纳圆环的自定义View
        RingView ringView = new RingView(getActivity());

        // 获取当前屏幕像素
        DisplayMetrics dm = new DisplayMetrics();
        // 获取对应的宽高
        getActivity().getWindowManager().getDefaultDisplay().getMetrics
                (dm);

        // The screen size lets the RingView size itself; setScreenSize takes the height before the
        // width.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        ringView.setScreenSize(screenHeight, screenWidth);
        //实时更新到达时间
        updateArriveTime();
        // The arrival time is updated first. The state and the presenter's progress are then
        // handed to the ring, which is added on top of the status layout.
        ringView.setState(ringState);
        // timeCalculator must already be set here, or this throws NullPointerException.
        ringView.setProgress(timeCalculator.progress);
        ringView.invalidate();
        stateLayout.addView(ringView);
    }

    /**
     * 实时更新并显示到达时间
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void updateArriveTime() throws ParseException {
        // This compares the status against the flight_dynamic_off string resource. With no
        // expected arrival, the arrival comes from the presenter, computed from the list and
        // ringState; otherwise the expected arrival is shown. Any other status leaves the text set
        // earlier.
        if (flightList.get(0).flightState.equals(getResources().getString(R.string.flight_dynamic_off)) && flightList.get(0).flightArrtimeReadyDate
                .equals("")) {
            arriveTimeView.setText(timeCalculator.computeArrivalTime(flightList, ringState).substring(11,
                    16));
        } else if (flightList.get(0).flightState.equals(getResources().getString(R.string.flight_dynamic_off)) && !"".equals(flightList.get
                (0).flightArrtimeReadyDate)) {
            arriveTimeView.setText(flightList.get(0).flightArrtimeReadyDate.substring(11, 16));
        }
    }

    /**
     * Must be called before the view is created, because onCreateView uses it through drawRing.
     */
    public void setTimeCalculator(FlightDynamicPresenter timeCalculator) {
        this.timeCalculator = timeCalculator;
    }
}
