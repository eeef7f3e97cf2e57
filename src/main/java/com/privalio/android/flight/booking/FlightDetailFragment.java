/*
 * Shows one flight's details and its bookable cabin classes, and drives booking from a class row.
 * setup must run before the view is created, because onCreateView calls showFlight, which reads
 * flightModel and routeInfo. showFlight starts a loading view tagged with this fragment's
 * toString(). The matching Bus event triggers requestClassList, which fetches the corporate policy
 * first while policyLoaded is false and otherwise queries the classes; populateClasses then builds
 * the class rows. A booking click loads the policy if needed and checks the sell price in
 * prepareBooking. onBookingClicked asks for the travel type on outbound legs, and the flow ends in
 * checkTransferTime and proceedToBooking, which stores the class in BookingState and starts
 * booking.
 */
package com.privalio.android.flight.booking;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.BaseActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightClassRequest;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.activity.FlightListActivity;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.flight.model.FlightPolicyRuleModel;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.fragment.MessageDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.common.fragment.TravelTypeDialogFragment;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.DurationLineView;
import com.privalio.android.widget.PaperButton;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

public class FlightDetailFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "DetailInfoFragment";
    /**
     * Read by DialogOptionHandler when tag 11 is chosen; while null, no flags are copied from it.
     */
    CorpPolicyResponse corpPolicy;
    FlightSearchPresenter bookingService;
    /**
     * Set by PolicyLoadCallback. While false, class loading and booking clicks fetch the policy
     * first.
     */
    boolean policyLoaded = false;
    String policyText;  // 差旅类型选择窗口中显示的 Policy 文本.
    FlightDetailListener listener;
    LinearLayout subclassLayout;
    /**
     * The host activity, captured in onCreateView and used for policy ids and rule requests.
     */
    Context context;
    /**
     * Passed in by setup. DialogOptionHandler sets its corporate flags, and proceedToBooking reads
     * them.
     */
    FlightFilter routeInfo;
    /**
     * When true, routeInfo's depart and arrive cities are used swapped, and returnDate replaces
     * departDate.
     */
    boolean isReturnTrip;
    private TextView airLineText;
    private TextView airTypeText;
    private TextView takeOffTimeText;
    private TextView takeOffAirportText;
    private TextView dateText;
    private TextView arriveTimeText;
    private TextView arriveAirportText;
    private TextView durationText;
    private DurationLineView durationLine;
    private TextView backButton;
    private View stopInfoLayout;
    private View airlineLine;
    private TextView stopAirlineText;
    View loadingLayout;
    int position;
    FlightListModel flightModel;
    int index;

    public interface FlightDetailListener {
        void onFlightSelected(FlightListModel flightModel);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flight_detail_fragment, null);

        context = getActivity();

        backButton = (TextView) view.findViewById(R.id.back);
        backButton.setOnClickListener(FlightDetailFragment.this);

        airLineText = (TextView) view.findViewById(R.id.air_line);
        airTypeText = (TextView) view.findViewById(R.id.air_type);
        takeOffTimeText = (TextView) view.findViewById(R.id.take_off_time);
        takeOffAirportText = (TextView) view.findViewById(R.id.take_off_airport);
        dateText = (TextView) view.findViewById(R.id.data);
        arriveTimeText = (TextView) view.findViewById(R.id.arrive_time);
        arriveAirportText = (TextView) view.findViewById(R.id.arrive_airport);
        durationText = (TextView) view.findViewById(R.id.duration);
        durationLine = (DurationLineView) view.findViewById(R.id.duration_line);
        subclassLayout = (LinearLayout) view.findViewById(R.id.subclass_layout);
        stopInfoLayout = view.findViewById(R.id.stop_info_layout);
        airlineLine = view.findViewById(R.id.airline_line);
        stopAirlineText = (TextView) view.findViewById(R.id.stop_info_airline);

        durationLine.setColor(getResources().getColor(R.color.white));

        loadingLayout = view.findViewById(R.id.loading_layout);

        // Needs setup to have supplied flightModel and routeInfo. It also starts the loading view
        // whose completion event loads the classes.
        showFlight(flightModel);

        // Registering lets onLoadingDone receive the loading event; onDestroy unregisters.
        Bus.getDefault().register(this);
        return view;
    }

    public void showFlight(FlightListModel flightModel) {
        //判断经停箭头
        if (flightModel.stopFlightInfo != null) {
            // A stopover replaces the plain airline line with the stop layout, which shows the
            // stop city when one is given.
            stopInfoLayout.setVisibility(View.VISIBLE);
            airlineLine.setVisibility(View.GONE);
            if (flightModel.stopFlightInfo.stopItem != null) {
                stopAirlineText.setText(flightModel.stopFlightInfo.stopItem.city);
            }
        } else {
            stopInfoLayout.setVisibility(View.GONE);
            airlineLine.setVisibility(View.VISIBLE);
        }
        // 显示航线.
        String airLine = AirlineHelper.getAirlineName(flightModel.airlineCode);
        airLineText.setText(airLine + flightModel.flight);

        // 显示机型
        //获取机型中文或者英文
        String air_type = "";
        // The craft lookup returns one string that is split at its first comma: the part before
        // becomes the craft type and the part after becomes the type name. For example, "abc,def"
        // gives "abc" and "def".
        if (flightModel.craftType != null) {
            String modelInfo = new AddressHelper(getActivity().getApplicationContext()).getCraftTypeInfo(flightModel.craftType);
            flightModel.airCraftTypeString = modelInfo.substring(0, modelInfo.indexOf(","));
            flightModel.airTypeNameString = modelInfo.substring(modelInfo.indexOf(",") + 1, modelInfo.length());
        }
        // A part that is empty or holds the literal text "null" is left out. For example, name
        // "def" and craft "abc" give "def(abc)".
        if (!TextUtils.isEmpty(flightModel.airTypeNameString)
                && !flightModel.airTypeNameString.equals("null")) {
            air_type += flightModel.airTypeNameString;
        }

        if (!TextUtils.isEmpty(flightModel.airCraftTypeString)
                && !flightModel.airCraftTypeString.equals("null")) {
            air_type += "(" + flightModel.airCraftTypeString + ")";
        }
        // When neither part is usable, this falls back to the type label followed by the raw craft
        // code.
        if (air_type.equals("") || air_type == null) {
            air_type = getString(R.string.flight_type) + ":  " + flightModel.craftType;
        }
        airTypeText.setText(air_type);
        takeOffTimeText.setText(flightModel.takeOffTime);
        // 显示起飞日期.

        if (PassengerValidator.isEnglish(getActivity().getApplicationContext())) {
            // English dates use D/M, so 5 March shows as 5/3. Airports are labelled with the
            // English city name, airport code and building.
            if (!isReturnTrip) {
                dateText.setText(routeInfo.departDate.format("D/M"));
                // 显示到达机场.
                arriveAirportText.setText(routeInfo.arriveCity.enName + " " + flightModel.aPortCode + " " + flightModel.aPortBuilding);
                // 显示出发地城市和到达城市.
                takeOffAirportText.setText(routeInfo.departCity.enName + " " + flightModel.dPortCode + " " + flightModel.dPortBuilding);
            } else {
                // On the return leg the route's cities swap roles: the arrival shows the depart
                // city and the reverse, and returnDate supplies the date.
                dateText.setText(routeInfo.returnDate.format("D/M"));
                arriveAirportText.setText(routeInfo.departCity.enName + flightModel.aPortCode + " " + flightModel.aPortBuilding);
                // 显示出发地城市和到达城市.
                takeOffAirportText.setText(routeInfo.arriveCity.enName + flightModel.dPortCode + " " + flightModel.dPortBuilding);
            }
        } else {
            // 显示起飞日期.
            if (!isReturnTrip) {
                // The Chinese layout uses the month-day format and the airport short names. Both
                // directions read the same flight fields; only the date differs.
                dateText.setText(routeInfo.departDate.format("M月D日"));
                arriveAirportText.setText(flightModel.aAirportShortName + flightModel.aPortBuilding);
                // 显示出发地城市和到达城市.
                takeOffAirportText.setText(flightModel.dAirportShortName + flightModel.dPortBuilding);
            } else {
                dateText.setText(routeInfo.returnDate.format("M月D日"));
                arriveAirportText.setText(flightModel.aAirportShortName + flightModel.aPortBuilding);
                // 显示出发地城市和到达城市.
                takeOffAirportText.setText(flightModel.dAirportShortName + flightModel.dPortBuilding);
            }
        }
        // 显示到达时间.
        arriveTimeText.setText(flightModel.arriveTime);
        // 显示飞行时间.
        durationText.setText(flightModel.flyTime);

        // The tag is this fragment's toString(), which onLoadingDone compares against so it reacts
        // only to its own loading view.
        showLoadingFragment(R.id.loading_layout, toString(), ContextCompat.getColor(getActivity(), R.color.blue));
    }

    @BusReceiver
    public void onLoadingDone(final String eventName) {
        // Events for other fragments' loading views are ignored.
        if (eventName.equals(toString())) {
            Log.e("this.toString()", this.toString());
            requestClassList();
        }
    }

    private void requestClassList() {
        if (policyLoaded) {
            queryClasses();
        } else {
            // 先获取最新的 Policy.
            CorpPolicyRequest request = new CorpPolicyRequest();
            // Unlike requestPolicyAndBook, this request sets isNeedCache to false. Results go to
            // CorpPolicyAction and failures to PolicyErrorAction.
            request.isNeedCache = false;
            request.policyId = CorpUtils.getPolicyId(context);
            UserApi.getCorpPolicy(request).subscribe(new CorpPolicyAction(this), new PolicyErrorAction(this));
        }
    }

    final void queryClasses() {
        FlightClassRequest classRequest = new FlightClassRequest();
        classRequest.flight = flightModel.flight;
        classRequest.classNo = "";
        // On the return leg the cities are swapped, so the request runs from the route's arrival
        // city back to its depart city.
        classRequest.departCity = isReturnTrip ? routeInfo.arriveCity.code : routeInfo.departCity.code;
        classRequest.arriveCity = isReturnTrip ? routeInfo.departCity.code : routeInfo.arriveCity.code;
        classRequest.departDate = flightModel.takeOffDate;
        classRequest.arriveDate = flightModel.arriveDate;
        classRequest.arriveTime = flightModel.arriveTime;
        classRequest.airLine = "";
        classRequest.flightWay = "S";

        // Results go to FlightClassAction and failures to RequestErrorAction, each holding this
        // fragment.
        FlightApi.getFlightClasses(classRequest).subscribe(new FlightClassAction(this), new RequestErrorAction(this));
    }

    /**
     * Removes, in place, entries that share flightClass, subClass and airType, keeping the one
     * with the lower adult price, and returns the same list. When prices are equal, the entry at i
     * is removed. Example: two matching entries priced 800 and 650 leave only the 650 one.
     */
    public ArrayList<FlightClassModel> removeDuplicateClasses(ArrayList<FlightClassModel> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).flightClass.equals(list.get(i).flightClass)) {
                    if (list.get(j).subClass.equals(list.get(i).subClass)) {
                        Log.e("list.get(j).airType=", list.get(j).airType + "");
                        if (list.get(j).airType == list.get(i).airType) {
                            if (list.get(j).adultPrice > list.get(i).adultPrice) {
                                list.remove(j);
                            } else {
                                list.remove(i);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    public void showSoldOut() {
        // Shows a snackbar over the activity's content view and clears all class rows.
        String tips = "该舱位已经售完";
        View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        UiHelper.showSnackbar(rootView, tips);

        subclassLayout.removeAllViews();
    }

    void populateClasses(FlightListModel flightModel, ArrayList<FlightClassModel> flightClassList) {
        // Responses can arrive after the fragment is detached, when getActivity and getString
        // would fail, so nothing is drawn then.
        if (isAdded()) {//判断fragment 是否attach
            subclassLayout.removeAllViews();

            final int size = flightClassList.size();
            for (int i = 0; i < size; i++) {
                final FlightClassModel classModel = flightClassList.get(i);

                View rootView = getActivity().getLayoutInflater().inflate(R.layout.subclass_layout, null);

                TextView discount = (TextView) rootView.findViewById(R.id.discount);
                TextView price = (TextView) rootView.findViewById(R.id.price);
                TextView flightClass = (TextView) rootView.findViewById(R.id.flight_class);
                TextView quantity = (TextView) rootView.findViewById(R.id.quantity);
                ImageView priceMark = (ImageView) rootView.findViewById(R.id.price_mark);
                ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
                TextView tgqText = (TextView) rootView.findViewById(R.id.tgq_text);

                View changeLayout = rootView.findViewById(R.id.change_layout);
                LinearLayout changeTipLayout = (LinearLayout) rootView.findViewById(R.id.change_tip_layout);

                View middleLine = rootView.findViewById(R.id.middle_line);
                // This local row view shadows the field; the container is reached below as
                // this.subclassLayout.
                View subclassLayout = rootView.findViewById(R.id.class_layout);
                PaperButton bookBtn = (PaperButton) rootView.findViewById(R.id.booking_btn);
                View bottomLine = rootView.findViewById(R.id.bottom_line);

                // Tapping the class area goes to ClassClickListener with the row count, class,
                // flight and row index.
                subclassLayout.setOnClickListener(new ClassClickListener(this, size, classModel, flightModel, i));

                // 填写可以预订的舱位的信息.
                discount.setText(StringUtils.formatDiscount(classModel.discount, getActivity().getApplicationContext()));

                // The price is truncated, so 1234.9 shows as 1234.
                int price_int = (int) classModel.adultPrice;

                SpannableString ss = new SpannableString(getString(R.string.rmb) + price_int);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
                ss.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bookBtn.setText(ss.toString());

                flightClass.setText(classModel.flightClass.trim() + "\\" + classModel.subClass);
                // Both this flight-level check and the class-level check below write the label, so
                // the class's quantity decides what is shown: blank above 8, otherwise the
                // remaining-seat text.
                if (flightModel.quantity > 8) {
                    quantity.setText("");
                } else {
                    quantity.setText(String.format(getString(R.string.train_remaining_seat), classModel.quantity));
                }

                if (classModel.quantity > 8) {
                    quantity.setText("");
                } else {
                    quantity.setText(String.format(getString(R.string.train_remaining_seat), classModel.quantity));
                }
                //显示签转规则
                if (size == 1) {
                    // Only a lone class gets its change rule loaded inline.
                    changeTipLayout.setVisibility(View.GONE);
                    changeLayout.setVisibility(View.VISIBLE);
                    loadChangeRule(classModel, flightModel, progressBar, tgqText);
                }

                //如果是最后一个，则去掉分割线
                if (i == size - 1) {
                    // The last row drops its bottom divider, and in a multi-row list it also drops
                    // its middle line.
                    bottomLine.setVisibility(View.GONE);
                    //如果不是一个舱位，最后一个也要去掉中间的横线
                    if (size != 1) {
                        middleLine.setVisibility(View.GONE);
                    }
                }

                if (classModel.airType == 1) {
                    priceMark.setVisibility(View.VISIBLE);
                } else {
                    priceMark.setVisibility(View.GONE);
                }

                // Copies the flight fields onto the class, because the booking steps get only the
                // class, through the button tag.
                classModel.flight = flightModel.flight;
                classModel.takeOffDate = flightModel.takeOffDate;
                classModel.dPortCode = flightModel.dPortCode;
                classModel.aPortCode = flightModel.aPortCode;
                bookBtn.setTag(classModel);
                bookBtn.setOnClickListener(this);

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                this.subclassLayout.addView(rootView, -1, -2);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button assumes the host activity is a FlightListActivity.
            case R.id.back:
                ((FlightListActivity) getActivity()).closeDetail();
                break;
            case R.id.booking_btn:
                // The tag set in populateClasses carries the class with its flight fields already
                // filled in.
                FlightClassModel aMiuFlightClassModel = (FlightClassModel) view.getTag();
                if (!policyLoaded) {
                    // 需要请求 Policy.
                    requestPolicyAndBook(aMiuFlightClassModel);
                } else {
                    prepareBooking(aMiuFlightClassModel);
                }
                break;

        }
    }

    //显示签转规则
    public void showRuleDialog(final FlightClassModel aMiuFlightClassModel, FlightListModel miuFlightListModel, final int flightNo) {
        // The rule is loaded into the dialog's own views. A cached changeRuleText appears at once;
        // otherwise the dialog shows progress until the request finishes.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.flight_rule_dialog, null, false);
        TextView dialog_tgq_text = (TextView) dialogView.findViewById(R.id.dialog_tgq_text);
        ProgressBar dialog_progress_bar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress_bar);

        loadChangeRule(aMiuFlightClassModel, miuFlightListModel, dialog_progress_bar, dialog_tgq_text);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(dialogView, false);
        builder.title(R.string.flight_rule);
        builder.positiveText(R.string.ok);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.onPositive(new DismissDialogCallback(this));
        builder.show();
    }

    public void prepareBooking(final FlightClassModel aMiuFlightClassModel) {
        // The dialog cannot be cancelled and is handed to both result handlers.
        final ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setCancelable(false);
        pd.show(getActivity().getFragmentManager(), "");
        pd.setMessage(getString(R.string.flight_get));
        bookingService.requestCanSellPrice(aMiuFlightClassModel)
                .subscribe(new SellPriceSubscriber(this, pd, aMiuFlightClassModel), new RequestErrorHandler(this, pd));

    }

    final void onBookingClicked(FlightClassModel aMiuFlightClassModel) {
        // 差旅类型选择对话框.
        if (!isReturnTrip) {
            // Only the outbound leg asks for the travel type. The return leg keeps routeInfo's
            // flags as already set and goes straight to the transfer check.
            TravelTypeDialogFragment dialog = new TravelTypeDialogFragment();
            dialog.setPolicyInfo(policyText, 0);
            dialog.setListener(new DialogOptionHandler(this, aMiuFlightClassModel, dialog));
            dialog.showDialog(((BaseActivity) getActivity()).getSupportFragmentManager(), "");
        } else {
            checkTransferTime(aMiuFlightClassModel);
        }
    }

    private void loadChangeRule(final FlightClassModel aMiuFlightClassModel, FlightListModel aMiuFlightListModel,
                                final ProgressBar progressBar, final TextView ruleText) {
        // 舱位的签转规则的文本为空的话, 就去服务端请求.
        if (!StringUtils.isEmpty(aMiuFlightClassModel.changeRuleText)) {
            // A changeRuleText saved by ChangeRuleCallback on an earlier load avoids another
            // request.
            progressBar.setVisibility(View.GONE);
            ruleText.setVisibility(View.VISIBLE);
            ruleText.setText(aMiuFlightClassModel.changeRuleText);
        } else {
            // Both callbacks hold this fragment and the given views, so the result lands in
            // whichever row or dialog asked for it.
            bookingService.requestChangeRule(context, aMiuFlightClassModel, aMiuFlightListModel)
                    .subscribe(new ChangeRuleCallback(this, aMiuFlightClassModel, progressBar, ruleText), new ChangeRuleErrorCallback(this, progressBar, ruleText));
        }
    }

    // 检查返程的时间, 以确保有足够的中转时间.
    protected void checkTransferTime(FlightClassModel aMiuFlightClassModel) {
        // Only a return leg on the same day as the outbound leg is checked, with the flight times
        // parsed after appending seconds. Example: the outbound flight arrives at 10:00. A return
        // take-off at 09:50 or 10:00 is refused, 10:20 falls inside the 30-minute gap and shows a
        // warning, and 11:00 proceeds.
        boolean next = true;
        if (isReturnTrip && routeInfo.departDate.isSameDayAs(routeInfo.returnDate)) {
            // 去程航班
            String arr_time = BookingState.getInstance().outboundFlight.arriveTime;

            // Holds the outbound arrival time; adding zero leaves it unchanged.
            DateTime dt_dep_time = new DateTime(arr_time + ":00").plus(0, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.Abort);

            // 30 分钟中转
            DateTime dt_dep_time1 = dt_dep_time.plus(0, 0, 0, 0, 30, 0, 0, DateTime.DayOverflow.Abort);

            // 返程航班
            DateTime dt_arr_time = new DateTime(BookingState.getInstance().returnFlight.takeOffTime + ":00").plus(0, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.Abort);

            // A take-off at or before the outbound arrival is refused, with no way to continue.
            if (dt_arr_time.lteq(dt_dep_time)) {
                showMessage(getString(R.string.tip_back_time_error));
                next = false;
            } else if (dt_arr_time.lt(dt_dep_time1)) {
                // A gap under 30 minutes only warns. Confirming the warning reaches
                // proceedToBooking through RuleConfirmCallback.
                String msg = String.format(getString(R.string.tip_back_time_close), arr_time);
                showTimeWarning(msg, aMiuFlightClassModel);
                next = false;
            }
        }
        if (next) {
            proceedToBooking(aMiuFlightClassModel);
        }
    }

    final void proceedToBooking(FlightClassModel aMiuFlightClassModel) {
        // The chosen class goes into the BookingState slot for this direction before booking
        // starts.
        if (isReturnTrip) {
            BookingState.getInstance().returnClass = aMiuFlightClassModel;
        } else {
            BookingState.getInstance().outboundClass = aMiuFlightClassModel;
        }

        // A missing flag counts as "F", which skips the policy check below.
        if (routeInfo.isNeedFltRC == null) {
            routeInfo.isNeedFltRC = "F";
        }

        // The policy rule check runs only for corporate orders that have a policy and a flag other
        // than "F". It reads the policy cached under the policy class name, where
        // PolicyLoadCallback stores it.
        if (routeInfo.corpOrder && routeInfo.hasPolicy && !"F".equals(routeInfo.isNeedFltRC)) {
            CorpPolicyResponse corpPolicyResponse = (CorpPolicyResponse) ResponseCache.getInstance().getFromMemory(CorpPolicyResponse.class.getName());
            // 需要再检查一下 Policy.
            FlightPolicyRuleModel policyRuleModel = AirlineHelper.checkPolicyRule(aMiuFlightClassModel, routeInfo.lowestPrice, corpPolicyResponse, isReturnTrip ? routeInfo.returnDate : routeInfo.departDate);
            // When isLegal is false, the rule result, with the route's booking flag copied in,
            // goes to startBooking. A legal class starts booking with null.
            if (!policyRuleModel.isLegal) {
                policyRuleModel.isFltBooking = routeInfo.isFltBooking;
                AirlineHelper.startBooking(getActivity(), isReturnTrip, routeInfo, policyRuleModel);
            } else {
                //合乎规则
                AirlineHelper.startBooking(getActivity(), isReturnTrip, routeInfo, null);
            }
        } else {
            AirlineHelper.startBooking(getActivity(), isReturnTrip, routeInfo, null);
        }

    }

    private void showTimeWarning(final String msg, final FlightClassModel aMiuFlightClassModel) {
        // Used for the short-transfer warning; confirming continues the booking despite the short
        // gap.
        MessageDialogFragment failedDialog = new MessageDialogFragment();
        failedDialog.setMessage(msg);
        failedDialog.setCallback(new RuleConfirmCallback(this, aMiuFlightClassModel));
        failedDialog.show(getActivity().getFragmentManager(), "");
    }

    private void showMessage(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.content(msg);
        builder.show();
    }

    /**
     * 请求 Policy, 成功后再预订所选的舱位.
     */
    private void requestPolicyAndBook(FlightClassModel aMiuFlightClassModel) {
        final ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setCancelable(false);
        pd.show(getActivity().getFragmentManager(), "");
        CorpPolicyRequest request = new CorpPolicyRequest();
        // Sets isNeedCache to true, unlike requestClassList.
        request.isNeedCache = true;
        request.policyId = CorpUtils.getPolicyId(context);
        // On success, PolicyLoadCallback marks the policy loaded and continues to prepareBooking.
        // On failure, the same progress dialog shows the error.
        UserApi.getCorpPolicy(request).subscribe(new PolicyLoadCallback(this, pd, aMiuFlightClassModel), new PolicyErrorDialogCallback(this, pd));
    }

    public void setup(final FlightSearchPresenter service, boolean isReturnTrip, final FlightFilter routeInfo,
                      FlightListModel flightModel, int position, final int index) {
        // Must be called before the fragment's view is created. position and index are stored as
        // given.
        this.bookingService = service;
        this.isReturnTrip = isReturnTrip;
        this.routeInfo = routeInfo;
        this.flightModel = flightModel;
        this.position = position;
        this.index = index;
    }


    public void setListener(final FlightDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. Afterwards the fragment is handed to the
        // application's ref watcher.
        Bus.getDefault().unregister(FlightDetailFragment.this);
        MiutripApplication.getRefWatcher(getActivity()).watch(FlightDetailFragment.this);
    }
}
