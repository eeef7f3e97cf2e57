/*
 * Shows travel orders of several kinds (parking, train, taxi, flight and hotel) in one list
 * ordered by a departure-time key, with loading and error states and actions on each row. Once the
 * view exists, cached user info gates setup: without it an error with a retry is shown; with it
 * the adapter is built and refresh starts the load with park orders. Each order type is requested
 * through its API with a subscriber and error handler from this package. The add methods turn
 * responses into ScheduleItemViewModel rows in the shared scheduleItems list, each with an
 * orderType and a takeOffTime sort key. sortAndShow, which addHotelOrders calls, sorts that list
 * and hands it to the adapter; showError stores a Runnable that the retry text reruns.
 */
package com.privalio.android.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.alipay.Base64Encoder;
import com.privalio.android.alipay.RequestSigner;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.epark.FindOrderDetailRequest;
import com.privalio.android.business.epark.ResultModel;
import com.privalio.android.business.epark.TakingCaiImmediatelyRequest;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.GetFlightOrderListRequest;
import com.privalio.android.business.flight.OrderFlightModel;
import com.privalio.android.business.hotel.GetHotelPendingOrdersRequest;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.business.taxi.OrderListRequest;
import com.privalio.android.business.train.GetNotTravelOrdersRequest;
import com.privalio.android.business.train.TrainOrderItemModel;
import com.privalio.android.business.train.TrainOrderTicketModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.epark.activity.PickCarActivity;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.flight.model.ScheduleItemComparator;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.ApiUrlConfig;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.pay.PayManager;
import com.privalio.android.taxi.request.TaxiApi;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.user.activity.HotelOrderDetailActivity;
import com.privalio.android.user.activity.ParkOrderDetailActivity;
import com.privalio.android.user.activity.TrainOrderDetailActivity;
import com.privalio.android.user.adapter.TravelScheduleAdapter;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.user.model.TrainOrderItemViewModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.LoadingView;
import com.privalio.android.widget.MyLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class OrderListFragment extends Fragment implements View.OnClickListener {
    /**
     * Park order that takeCarNow acts on; nothing in this class assigns it, so it must be set
     * before takeCarNow runs.
     */
    public ResultModel resultModel;
    /**
     * Rows collected by the add methods during one refresh; refresh clears it and sortAndShow
     * passes it to the adapter.
     */
    ArrayList<ScheduleItemViewModel> scheduleItems;
    RecyclerView recyclerView;
    LoadingView loadingView;
    View errorLayout;
    View bottomLayout;
    TextView servicePhone;
    TextView errorText, retryText;
    SwipeRefreshLayout swipeRefreshLayout;
    TravelScheduleAdapter adapter;
    ScheduleItemViewModel headerItem;
    UserInfoResponse userInfo;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver receiver;
    /**
     * Task stored by showError; a retry click runs it, and a click while it is null does nothing.
     */
    private Runnable retryAction;
    private Handler handler;
    /**
     * refresh shows the swipe spinner only while this is false; the load steps, a retry click, and
     * OrderLoadErrorHandler (which clears it) all change it.
     */
    boolean initialLoad = true;
    public boolean reloading = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_text:
                if (retryAction != null) {
                    initialLoad = true;
                    showLoading();
                    // The Handler is created on the UI thread, so the retry runs there 600 ms
                    // later, after showLoading has switched the screen to its loading state.
                    handler = new Handler();
                    handler.postDelayed(retryAction, 600);
                }
                break;
            case R.id.service_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CorpUtils.getServicePhone(getActivity())));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.travel_layout, container, false);

        scheduleItems = new ArrayList<>();
        recyclerView = (RecyclerView) layout.findViewById(R.id.list_view);

        recyclerView.setLayoutManager(new MyLayoutManager(getActivity()));
        loadingView = (LoadingView) layout.findViewById(R.id.loading_layout);
        servicePhone = (TextView) layout.findViewById(R.id.service_phone);
        servicePhone.setOnClickListener(this);

        bottomLayout = layout.findViewById(R.id.and_layout);
        errorLayout = layout.findViewById(R.id.error_layout);
        errorText = (TextView) layout.findViewById(R.id.error_text);
        retryText = (TextView) layout.findViewById(R.id.retry_text);
        retryText.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipeRefreshLayout);

        View placeholderView = layout.findViewById(R.id.place_holder_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // INVISIBLE keeps the placeholder's space now that the layout extends under the
            // transparent status bar, while GONE on older versions removes that space.
            placeholderView.setVisibility(View.INVISIBLE);
        } else {
            placeholderView.setVisibility(View.GONE);
        }

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view field is assigned in onCreateView by this point, which the error and loading
        // helpers rely on.
        loadUserInfo();
    }

    final void loadUserInfo() {
        // Reads the cached user info, with no network call; setupList and loadTaxiOrders both read
        // this field.
        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());
        if (userInfo == null) {
            // Code 2451 makes showError print its fixed failure text, so the empty message is
            // never shown.
            showError(2451, "", new LoadUserInfoTask(this));
        } else {
            setupList();
        }
    }

    private void setupList() {
        showLoading();
        // A new adapter is made on each setup, and refresh relies on it being non-null.
        adapter = new TravelScheduleAdapter(this);
        adapter.setPageInfo(userInfo.zcUseCorpPay, userInfo.orderRange, userInfo.canUserCorpPay);

        adapter.setTaxiOrderListener(new TaxiOrderClickListener(this));
        adapter.setFlightDynamicListener(new FlightDynamicClickListener(this));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new OrderRefreshListener(this));

        // Refresh clears the list and starts the chain of requests with park orders.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every detail, pick-car and dial screen opened here uses request code 1, so a result of
        // 100 from any of them reloads the whole list.
        switch (requestCode) {
            case 1:
                if (resultCode == 100) {
                    refresh();
                }
                break;
        }
        // Result 9 is checked whatever the request code was. It stores the returned time, with
        // ":00" seconds appended, on the first row that has a park model, so "18:30" becomes
        // "18:30:00".
        if (resultCode == 9) {
            String time = data.getStringExtra("time");
            for (int i = 0; i < scheduleItems.size(); i++) {
                if (scheduleItems.get(i).resultModel != null) {
                    // When no pick-up appointment exists yet, the time goes to the parking
                    // appointment instead. The row's takeOffTime is left as it was, and the list
                    // is not re-sorted.
                    if (scheduleItems.get(i).resultModel.orderDetail.takeCarAppointment == null) {
                        scheduleItems.get(i).resultModel.orderDetail.parkedAppointment = time + ":00";
                    } else {
                        scheduleItems.get(i).resultModel.orderDetail.takeCarAppointment = time + ":00";
                    }
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        // A retry or a step that sets initialLoad to true skips the spinner; a later reload with
        // the flag false shows it.
        if (!initialLoad) {
            swipeRefreshLayout.setRefreshing(true);
        }
        scheduleItems.clear();
        headerItem = null;
        // The adapter is emptied as well as the local list, because sortAndShow adds items and
        // does not replace them.
        adapter.clearAll();
        adapter.notifyDataSetChanged();
        reloading = false;
        // reloading is reset here, then park orders start the load chain.
        loadParkOrders();
    }

    //region park orders
    void addParkOrder(ResultModel model) {
        if (model == null || "".equals(model)) {
            return;
        }
        ScheduleItemViewModel item = new ScheduleItemViewModel();
        item.resultModel = model;
        item.orderType = 7;
        // For status codes 12, 120, 13, 14 and 15 the parking appointment is the sort key; every
        // other status uses the pick-up appointment.
        if (model.orderDetail.statusCode == 12 || model.orderDetail.statusCode == 120 || model.orderDetail.statusCode == 13 || model.orderDetail.statusCode == 14 || model.orderDetail.statusCode == 15) {
            item.takeOffTime = model.orderDetail.parkedAppointment;
        } else {
            item.takeOffTime = model.orderDetail.takeCarAppointment;
        }
        scheduleItems.add(item);
    }

    public void loadParkOrders() {
        FindOrderDetailRequest request = new FindOrderDetailRequest();
        // The subscriber gets the park result and the error handler gets any failure; both live in
        // this package.
        ParkApi.findOrderDetail(request).subscribe(new FindOrderDetailSubscriber(this), new ParkOrderErrorHandler(this));
    }
    //endregion

    //region train orders
    public void loadTrainOrders() {
        GetNotTravelOrdersRequest getOrderDetailRequest = new GetNotTravelOrdersRequest();
        // Only the first page of 50 orders is requested.
        getOrderDetailRequest.page = 1;
        getOrderDetailRequest.pageSize = 50;
        TrainApi.getNotTravelOrders(getOrderDetailRequest).subscribe(new TrainOrdersSubscriber(this), new TrainOrderErrorHandler(this));
    }

    void addTrainOrders(List<TrainOrderItemModel> items) {
        // A null or empty list adds no rows and leaves the list as it was.
        if (items == null || items.size() == 0) {
            return;
        }
        for (TrainOrderItemModel model : items) {
            TrainOrderItemViewModel item = new TrainOrderItemViewModel();
            item.trainProvider = model.trainProvider;
            item.id = model.Id;
            item.contactName = model.contactName;
            item.contactMobile = model.contactMobile;
            item.payStatus = model.payStatus;
            item.paySerialId = model.paySerialId;
            item.amount = model.amount;
            item.payString = model.payString;
            item.corpServiceFee = model.corpServiceFee;

            // The millisecond number is the text between "(" and ")", so "/Date(123)/" gives 123.
            // Any other characters in there make parseLong throw NumberFormatException.
            long dateNum = Long.parseLong(model.createTime.substring(model.createTime.indexOf("(") + 1, model.createTime.indexOf(")")));
            Date date = new Date();
            date.setTime(dateNum);
            item.createDate = DateUtils.formatDate(date);
            item.createTime = model.createTime;

            // Seat, train, station and date fields all come from the first ticket only; an order
            // with no tickets throws IndexOutOfBoundsException.
            TrainOrderTicketModel ticketModel = model.tickets.get(0);
            item.seatName = ticketModel.orgSeatName;
            item.trainNumber = ticketModel.trainNumber;
            item.ticketQuatity = ticketModel.ticketQuatity;
            item.ticketPrice = ticketModel.ticketOrgUnitPrice;
            item.fromStation = ticketModel.fromStation;
            item.toStation = ticketModel.toStation;
            item.rcCode = ticketModel.rcCode;
            // The milliseconds are turned into a Date, formatted, and then shortened by
            // formatShortDate; the result joins departTime to form the sort key.
            item.departDate = DateUtils.formatShortDate(DateUtils.formatDate(DateUtils.toDate(Long.parseLong(ticketModel.departDate.substring(ticketModel.departDate.indexOf("(") + 1, ticketModel.departDate.indexOf(")"))))));
            item.arriveDate = DateUtils.formatShortDate(DateUtils.formatDate(DateUtils.toDate(Long.parseLong(ticketModel.arriveDate.substring(ticketModel.arriveDate.indexOf("(") + 1, ticketModel.arriveDate.indexOf(")"))))));
            item.departTime = ticketModel.departTime;
            item.arriveTime = ticketModel.arriveTime;
            item.passengers = model.passengers;
            item.serverFee = model.serverFee;
            item.status = model.status;

            ScheduleItemViewModel viewModel = new ScheduleItemViewModel();
            viewModel.orderType = 4;
            viewModel.trainOrderItemModel = item;
            viewModel.takeOffTime = item.departDate + " " + item.departTime;
            viewModel.trainOrderItemModel.status = item.status;

            scheduleItems.add(viewModel);
        }
    }
    //endregion

    //region taxi orders
    public void loadTaxiOrders() {
        // Without a mobile number the taxi request is skipped and the chain goes straight on to
        // flight orders.
        if (userInfo.mobile == null || userInfo.mobile.equals("")) {
            loadFlightOrders();
            return;
        }
        // These query values are the ones set on the request below, so changing one without the
        // other makes sig describe a different query. The signed text is the URL suffix, the app
        // key and this query, in that order.
        String beforeSig = "order_pay_status=2&page_index=1&page_size=50&tp_customer_phone=" + userInfo.mobile;
        String sign = ApiUrlConfig.getInstance().urlSuffix + "&appkey=YOUR_APP_KEY&" + beforeSig;
        OrderListRequest request = new OrderListRequest();
        request.tpCustomerPhone = userInfo.mobile;
        request.orderPayStatus = 2;
        request.pageIndex = 1;
        request.pageSize = 50;
        // request signature computed over the encoded query string
        request.sig = RequestSigner.sign(Base64Encoder.encode(sign.getBytes()).getBytes());
        // Failures go to OrderLoadErrorHandler, which shows the error only for
        // RequestErrorThrowable.
        TaxiApi.getOrderNewList(request).subscribe(new TaxiOrderListSubscriber(this), new OrderLoadErrorHandler(this));
    }
    //endregion

    //region flight orders
    final void loadFlightOrders() {
        initialLoad = true;
        GetFlightOrderListRequest getOrderDetailRequest = new GetFlightOrderListRequest();
        // The user info is read again from the cache here, this time with the application context,
        // and not taken from the userInfo field.
        UserInfoResponse userInfoResponse = ResponseCache.getInstance().getUserInfo(getActivity().getApplicationContext());
        // When the cache holds no user info, no flight request is sent and no error is shown.
        if (userInfoResponse != null) {
            getOrderDetailRequest.uId = userInfoResponse.uid;
            getOrderDetailRequest.corpId = userInfoResponse.corpID;
            getOrderDetailRequest.pageIndex = 1;
            getOrderDetailRequest.pageCount = 20;
            getOrderDetailRequest.isNotTravel = true;
            FlightApi.getFlightOrderList(getOrderDetailRequest).subscribe(new FlightOrderListSubscriber(this), new FlightOrderErrorHandler(this));
        }
    }

    void addFlightOrders(ArrayList<FlightOrderModel> flightOrderModels) {
        PrettyTime pt = new PrettyTime();
        for (FlightOrderModel model : flightOrderModels) {
            // Logo, airline, times, airports and class all come from the first flight segment of
            // the order.
            OrderFlightModel flight = model.flights.get(0);
            model.airlogoResId = AirlineHelper.getAirlineLogo(flight.airLineCode);
            model.airLineName = AirlineHelper.getAirlineName(flight.airLineCode);
            // Each time is split at its first space into date and time; a value with no space
            // makes tms[1] throw ArrayIndexOutOfBoundsException.
            String[] tms = flight.takeOffTime.split(" ");
            model.takeOffDate = tms[0];
            model.takeOffTime = tms[1];

            tms = flight.arriveTime.split(" ");
            model.arriveDate = tms[0];
            model.arriveTime = tms[1];
            model.dAirPortName = StringUtils.getAirportShortName(flight.dPortName);
            model.aAirPortName = StringUtils.getAirportShortName(flight.aPortName);

            long dateNum = Long.parseLong(model.createTime.substring(model.createTime.indexOf("(") + 1, model.createTime.indexOf(")")));
            model.orderDate = DateUtils.toDate(dateNum);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dateNum);
            // Milliseconds left in a 30-minute window from creation: an order created 10 minutes
            // ago gives 1,800,000 − 600,000 = 1,200,000. The value goes negative once the order is
            // older than 30 minutes.
            model.countDown = 30 * 60 * 1000 - (System.currentTimeMillis() - dateNum);
            // PrettyTime gives a relative phrase such as "10 minutes ago", and removing its spaces
            // leaves "10minutesago".
            model.orderDateStr = pt.format(cal).replaceAll(" ", "");

            String flClass = flight.flightClass;
            // Class codes Y, F and C map to string resources, matched without regard to case; any
            // other code gets an empty name, and a null code throws NullPointerException.
            if (flClass.equalsIgnoreCase("Y")) {
                model.className = getString(R.string.coach_class);
            } else if (flClass.equalsIgnoreCase("F")) {
                model.className = getString(R.string.first_class_cabin);
            } else if (flClass.equalsIgnoreCase("C")) {
                model.className = getString(R.string.business_class);
            } else {
                model.className = "";
            }
            ScheduleItemViewModel item = new ScheduleItemViewModel();
            item.flightOrderModel = model;
            item.orderType = 1;
            // The date and time are joined back with a space to give the shared sort key.
            item.takeOffTime = model.takeOffDate + " " + model.takeOffTime;
            scheduleItems.add(item);
        }
    }
    //endregion

    //region hotel orders
    final void loadHotelOrders() {
        initialLoad = true;
        GetHotelPendingOrdersRequest request = new GetHotelPendingOrdersRequest();
        HotelApi.getHotelPendingOrders(request).subscribe(new HotelOrderListSubscriber(this), new HotelOrderErrorHandler(this));
    }
    //endregion

    final void hideError() {
        errorLayout.setVisibility(View.GONE);
    }

    public void showError(int code, String msg, Runnable task) {
        // State 2 shows the loading view's error state, while showLoading uses state 0.
        loadingView.setViewState(2);
        // The three known codes show fixed texts and ignore msg. Any other code shows msg, or the
        // generic failure text when msg is empty. Every branch stops the swipe spinner.
        switch (code) {
            case 2449:
                errorText.setText("无网络链接,请检查网络设置");
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2450:
                errorText.setText("连接超时,请检查网络或重试");
                swipeRefreshLayout.setRefreshing(false);
                break;
            case 2451:
                errorText.setText("获取数据失败");
                swipeRefreshLayout.setRefreshing(false);
                break;
            default:
                msg = StringUtils.isEmpty(msg) ? "获取数据失败" : msg;
                swipeRefreshLayout.setRefreshing(false);
                errorText.setText(msg);
        }
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
        retryText.setTextColor(getActivity().getResources().getColor(R.color.blue));
        errorText.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        servicePhone.setVisibility(View.VISIBLE);
        // The task is kept until the next showError replaces it, so every retry click reruns the
        // same task.
        retryAction = task;
        // With no service phone configured, the bottom bar and the phone link are hidden.
        if (StringUtils.isEmpty(CorpUtils.getServicePhone(getActivity()))) {
            bottomLayout.setVisibility(View.GONE);
            servicePhone.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // The error layout stays visible while its texts become INVISIBLE, so the layout keeps its
        // size while only the loading view shows.
        errorLayout.setVisibility(View.VISIBLE);
        loadingView.setViewState(0);
        errorText.setVisibility(View.INVISIBLE);
        retryText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        servicePhone.setVisibility(View.INVISIBLE);
    }

    public void addHotelOrders(ArrayList<HotelOrderModel> hotelOrderModels) {
        for (HotelOrderModel model : hotelOrderModels) {
            ScheduleItemViewModel item = new ScheduleItemViewModel();
            item.orderType = 3;
            item.hotelOrderModel = model;
            // arrivedAt comes as "18:00" or as "2016-07-01 18:00"; the sort key needs "date time"
            item.takeOffTime = model.arrivedAt != null && model.arrivedAt.contains(" ") ? model.arrivedAt : model.comeDate + " " + model.arrivedAt;
            scheduleItems.add(item);
        }
        // sortAndShow runs even when no hotel orders arrived, so this step always shows whatever
        // the earlier steps collected.
        sortAndShow();
    }

    public void sortAndShow() {
        if (headerItem != null) {
            // The header row, if one is set, is added before the sort and is ordered like any
            // other row; it is not fixed at the top.
            this.scheduleItems.add(0, headerItem);
        }
        ArrayList<ScheduleItemViewModel> items = this.scheduleItems;
        ScheduleItemComparator comparator = new ScheduleItemComparator();
        // in-place exchange sort by the comparator's order
        for (int i = 0; i < items.size(); i++) {
            // Each position i ends up holding the smallest of the remaining rows. Example with
            // keys [C, A, B]: at i=0, C and A swap to give [A, C, B]; at i=1, C and B swap to give
            // [A, B, C]. This takes about n² comparisons.
            for (int n = i; n < items.size(); n++) {
                ScheduleItemViewModel site = items.get(i);
                ScheduleItemViewModel sitn = items.get(n);
                if (comparator.compare(site, sitn) > 0) {
                    items.set(i, sitn);
                    items.set(n, site);
                }
            }
        }

        // The sorted list itself is passed to the adapter, which refresh empties before the next
        // load.
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    public void openHotelDetail(HotelOrderModel model) {
        Intent intent = new Intent(getActivity(), HotelOrderDetailActivity.class);
        intent.putExtra("orderId", model.orderID);
        // Request code 1 makes a result of 100 from the detail screen reload the list in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * Pays the order of a row's pay button: checks that it can be paid, then offers the pay types.
     */
    public void payOrder(Object order) {
        String payString;
        int type;
        // Flight and hotel models are paid directly. Any other object is cast to
        // ScheduleItemViewModel for its train order, and another type throws ClassCastException.
        if (order instanceof FlightOrderModel) {
            payString = ((FlightOrderModel) order).payString;
            type = PayManager.TYPE_FLIGHT;
        } else if (order instanceof HotelOrderModel) {
            payString = ((HotelOrderModel) order).payString;
            type = PayManager.TYPE_HOTEL;
        } else {
            payString = ((ScheduleItemViewModel) order).trainOrderItemModel.payString;
            type = PayManager.TYPE_TRAIN;
        }
        PayManager payManager = new PayManager(getActivity(), type);
        // The result listener is set before checkCanPay, so a payment made through the option
        // callback reports back to this fragment.
        payManager.setResultListener(new OrderPayResultCallback(this));
        payManager.checkCanPay(payString, new OrderPayOptionCallback(this, payManager, payString));
    }

    public void openTrainDetail(ScheduleItemViewModel model) {
        Intent trainIntent = new Intent(getActivity(), TrainOrderDetailActivity.class);
        trainIntent.putExtra("orderId", model.trainOrderItemModel.id);
        startActivityForResult(trainIntent, 1);
    }

    public void openParkDetail(ScheduleItemViewModel model) {
        Intent intent = new Intent(getActivity(), ParkOrderDetailActivity.class);
        intent.putExtra("data", model.resultModel);
        // tag 1 goes to the detail screen together with the whole park model.
        intent.putExtra("tag", 1);
        startActivityForResult(intent, 1);
    }

    public void openPickCar(ResultModel model) {
        Intent intent = new Intent(getActivity(), PickCarActivity.class);
        intent.putExtra("pickAirport", model.orderDetail.parkedAirport);
        intent.putExtra("fltNum", model.orderDetail.goFlightNumber);
        intent.putExtra("orderNumber", model.orderDetail.orderNumber);
        intent.putExtra("terminalName", model.orderDetail.parkedTerminal);
        startActivityForResult(intent, 1);
    }

    public void showTakeCarConfirm(int requestCode) {
        // On confirmation, SubmitDialogCallback is given this fragment and the requestCode.
        UiHelper.showConfirmDialog(getActivity(), "确认立即取车？", new SubmitDialogCallback(this, requestCode)).show();
    }

    public void takeCarNow(ProgressDialogFragment pd, int requestCode) {
        TakingCaiImmediatelyRequest request = new TakingCaiImmediatelyRequest();
        // Uses the resultModel field and not a row's model, so that field must hold the order
        // being picked up.
        request.orderNumber = resultModel.orderDetail.orderNumber;
        request.terminalName = resultModel.orderDetail.parkedTerminal;
        // The same progress dialog goes to both handlers so that either outcome can close it.
        ParkApi.takeCarImmediately(request).subscribe(new ParkingPaySuccessHandler(this, pd), new PaySubmitErrorHandler(this, pd));
    }

    public void callService() {
        Intent dialIntent;
        // When no service phone is configured, a fixed number is dialled instead.
        if (StringUtils.isEmpty(com.privalio.android.device.CorpUtils.getServicePhone(getActivity().getApplicationContext()))) {
            dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        } else {
            dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + com.privalio.android.device.CorpUtils.getServicePhone(getActivity().getApplicationContext())));
        }
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 leads into onActivityResult, which reloads only when the result code is
        // 100.
        startActivityForResult(dialIntent, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LeakCanary's RefWatcher is told to expect this fragment to be garbage-collected after
        // destruction.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
        // The manager exists only if registerReceiver was called; the receiver unregistered is the
        // most recent one stored there.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    public void registerReceiver(int requestCode) {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION");
        // Each call replaces both fields, so only the latest SmsReceiver and its requestCode are
        // kept for onDestroy.
        receiver = new SmsReceiver(this, requestCode);
        broadcastManager.registerReceiver(receiver, filter);
    }
}
