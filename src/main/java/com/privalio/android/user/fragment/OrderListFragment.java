/*
 * Shows one user's paged orders for a single product type (flight, hotel, train or park), chosen
 * by listType, in a RecyclerView with pull-to-refresh and an error or empty panel. onViewCreated
 * builds the adapter for that type, and onRefresh or reload reset pageIndex to 1, clear that
 * adapter and call the matching load method. Each load sends a request of 20 items for the current
 * pageIndex and subscribes callback objects, which move results back in through the append and
 * mark methods and the static access methods. The loading, hasMore and pageIndex fields are state
 * shared with those callbacks and with the scroll listener. Failures go through showError, which
 * stores a retry Runnable that the retry text runs on tap.
 */
package com.privalio.android.user.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.epark.FindModel;
import com.privalio.android.business.epark.FindOrderListRequest;
import com.privalio.android.business.flight.FlightOrderShortModel;
import com.privalio.android.business.flight.GetFlightOrderListRequest;
import com.privalio.android.business.hotel.GetHotelOrdersListRequest;
import com.privalio.android.business.hotel.HotelOrdersListModel;
import com.privalio.android.business.train.GetOrderListRequest;
import com.privalio.android.business.train.TrainOrderListItemModel;
import com.privalio.android.business.train.TrainOrderTicketModel;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.epark.api.ParkApi;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.user.adapter.FlightOrderAdapter;
import com.privalio.android.user.adapter.HotelOrderAdapter;
import com.privalio.android.user.adapter.ParkOrderAdapter;
import com.privalio.android.user.adapter.TrainOrderAdapter;
import com.privalio.android.user.model.TrainOrderItemViewModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.MyLayoutManager;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class OrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Order type codes; the values are 0, 1, 2 and 4, so 3 is not used, and reload treats any code
     * other than 0, 1 or 2 as park.
     */
    public static final int TYPE_FLIGHT = 0;
    public static final int TYPE_HOTEL = 1;
    public static final int TYPE_TRAIN = 2;
    public static final int TYPE_PARK = 4;

    RecyclerView listView;
    View errorLayout;
    TextView errorText;
    TextView retryText;

    /**
     * Must be set through setListType before onViewCreated runs, because the adapter is chosen
     * from it there.
     */
    int listType;

    FlightOrderAdapter flightAdapter;
    HotelOrderAdapter hotelAdapter;
    TrainOrderAdapter trainAdapter;
    ParkOrderAdapter parkAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    FindModel findModel;
    /**
     * Starts true and is set true again by every load method.
     */
    boolean loading = true;

    boolean hasMore = false;
    /**
     * One-based page number sent with each request; onRefresh and reload set it back to 1.
     */
    int pageIndex = 1;

    /**
     * Created on the thread that builds the fragment and used only to delay retry actions.
     */
    private Handler handler = new Handler();
    /**
     * Set by showError and cleared by showEmpty; while it is null, taps on the retry text do
     * nothing.
     */
    private Runnable retryAction;

    public OrderListFragment() {
    }

    /**
     * Static entry points that forward to instance methods: showEmpty, appendTrainOrders,
     * setHasMore and markPendingHotel.
     */
    static void access$5800(OrderListFragment fragment, String message) {
        fragment.showEmpty(message);
    }

    static void access$6700(OrderListFragment fragment, List<TrainOrderListItemModel> rev) {
        fragment.appendTrainOrders(rev);
    }

    static void access$6800(OrderListFragment fragment, boolean hasMore) {
        fragment.setHasMore(hasMore);
    }

    static void access$7000(OrderListFragment fragment, ArrayList<HotelOrdersListModel> hotelList) {
        fragment.markPendingHotel(hotelList);
    }

    @Override
    public void onClick(View v) {
        if (retryAction != null) {
            showLoading();
            // The retry starts 600 ms after the spinner is shown, not at once; the stored action
            // is not cleared, so each tap runs it again.
            handler.postDelayed(retryAction, 600);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied against a container.
        View fragmentView = inflater.inflate(R.layout.order_list_fragment, null);

        listView = (RecyclerView) fragmentView.findViewById(R.id.list_view);

        listView.setLayoutManager(new MyLayoutManager(getActivity()));

        // Scroll events go to OrderListScrollListener, which holds this fragment.
        listView.addOnScrollListener(new OrderListScrollListener(this));

        errorLayout = fragmentView.findViewById(R.id.error_layout);
        errorText = (TextView) fragmentView.findViewById(R.id.error_text);
        retryText = (TextView) fragmentView.findViewById(R.id.retry_text);
        retryText.setOnClickListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting lets RefreshStartTask run after the layout has been attached and measured, not
        // during onCreateView.
        swipeRefreshLayout.post(new RefreshStartTask(this));
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Exactly one adapter is built, the one for listType; any other code leaves the list with
        // no adapter.
        switch (listType) {
            case TYPE_FLIGHT:
                flightAdapter = new FlightOrderAdapter(this, this.getActivity().getApplicationContext());
                flightAdapter.setClickListener(new FlightOrderItemClickListener(this));
                listView.setAdapter(flightAdapter);
                break;
            case TYPE_HOTEL:
                hotelAdapter = new HotelOrderAdapter(this, getActivity().getApplicationContext());
                hotelAdapter.setOnOrderClickListener(new HotelOrderItemClickListener(this));
                listView.setAdapter(hotelAdapter);
                break;
            case TYPE_TRAIN:
                trainAdapter = new TrainOrderAdapter(this, getActivity().getApplicationContext());
                trainAdapter.setSelectListener(new TrainOrderItemClickListener(this));
                listView.setAdapter(trainAdapter);
                break;
            case TYPE_PARK:
                parkAdapter = new ParkOrderAdapter(this, this.getActivity().getApplicationContext());
                parkAdapter.setOnOrderClickListener(new ParkOrderItemClickListener(this));
                listView.setAdapter(parkAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result of 100 for request code 1 reloads from the first page.
        if (requestCode == 1) {
            if (resultCode == 100) {
                this.reload();
            }
        }

        // Result code 9 is handled for any request code: the "time" extra is written to both
        // appointment fields of findModel and the park list is redrawn.
        if (resultCode == 9) {
            String appointment = data.getStringExtra("time");
            findModel.parkedAppointment = appointment;
            findModel.takeCarAppointment = appointment;
            parkAdapter.notifyDataSetChanged();
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Unlike onRefresh, this does not check whether the adapter exists, so it needs onViewCreated
     * to have run for the current listType.
     */
    public void reload() {
        this.showLoading();
        pageIndex = 1;

        // Each branch empties its adapter and redraws before loading, so page 1 starts from an
        // empty list.
        if (listType == TYPE_FLIGHT) {
            flightAdapter.clear();
            flightAdapter.notifyDataSetChanged();
            loadFlightOrders();
        } else if (listType == TYPE_HOTEL) {
            hotelAdapter.clearOrders();
            hotelAdapter.notifyDataSetChanged();
            loadHotelOrders();
        } else if (listType == TYPE_TRAIN) {
            trainAdapter.clear();
            trainAdapter.notifyDataSetChanged();
            loadTrainOrders();
        } else {
            parkAdapter.clearOrders();
            parkAdapter.notifyDataSetChanged();
            loadParkOrders();
        }
    }

    /**
     * Stops the refresh spinner and hides the error panel at once.
     */
    final void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the refresh spinner and hides any earlier error panel.
     */
    private void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
        errorLayout.setVisibility(View.GONE);
    }

    private void hideRefreshLater() {
        // Posts ShowContentTask to run 2000 ms later instead of changing the screen now.
        swipeRefreshLayout.postDelayed(new ShowContentTask(this), 2 * 1000);
    }

    /**
     * Chooses the message and icon from the error code, styles the error and retry texts, and
     * stores retryAction for onClick. Codes 2449, 2450 and 2451 use fixed messages; 2450 alone
     * uses the network-error icon. Any other code shows errorMessage, or a fixed fallback when
     * that is empty.
     */
    final void showError(final int errorCode, final String errorMessage, final Runnable retryAction) {
        hideRefreshLater();
        String message = "";
        switch (errorCode) {
            case 2449:
                message = "无网络链接,请检查网络设置";
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
                break;
            case 2450:
                message = "连接超时,请检查网络或重试";
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_error, 0, 0);
                break;
            case 2451:
                message = "获取数据失败";
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
                break;
            default:
                message = (StringUtils.isEmpty(errorMessage) ? "获取数据失败" : errorMessage);
                errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error, 0, 0);
                break;
        }
        errorText.setText(message);
        errorText.setTextColor(getResources().getColor(R.color.gray_6));
        retryText.setTextColor(getResources().getColor(R.color.blue));
        retryText.setVisibility(View.VISIBLE);
        this.retryAction = retryAction;
    }

    /**
     * Shows errorMessage with the empty icon and no retry link, and clears retryAction so a tap on
     * the hidden link cannot rerun an earlier action.
     */
    void showEmpty(final String errorMessage) {
        hideRefreshLater();
        retryText.setVisibility(View.GONE);
        errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty, 0, 0);
        errorText.setTextColor(getResources().getColor(R.color.gray_6));
        errorText.setText(errorMessage);
        retryAction = null;
    }

    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Reads the cached user info for uid and corpID; when none is cached, no request is sent and
     * loading stays true.
     */
    final void loadFlightOrders() {
        loading = true;
        GetFlightOrderListRequest request = new GetFlightOrderListRequest();
        UserInfoResponse userInfo = ResponseCache.getInstance().getUserInfo(this.getActivity().getApplicationContext());
        if (userInfo != null) {
            request.uId = userInfo.uid;
            request.corpId = userInfo.corpID;
            request.pageIndex = pageIndex;
            // Flight pages hold 20 orders, as do the other order types.
            request.pageCount = 20;
            request.isNotTravel = false;
            FlightApi.getFlightOrderShortList(request)
                    .subscribe(new FlightOrdersCallback(this), new FlightOrdersErrorCallback(this));
        }
    }

    /**
     * Sends only the page number and size; no user fields are set on the hotel request.
     */
    final void loadHotelOrders() {
        loading = true;
        GetHotelOrdersListRequest request = new GetHotelOrdersListRequest();
        request.page = pageIndex;
        request.pageSize = 20;

        HotelApi.getHotelOrdersList(request)
                .subscribe(new HotelOrdersCallback(this), new HotelOrdersErrorCallback(this));
    }

    /**
     * Only orders with status 6 are checked; each one is flagged by asking CityHistoryStore for a
     * record with its order id and type 2. A new store is opened for each matching order.
     */
    void markPendingHotel(ArrayList<HotelOrdersListModel> hotelList) {
        for (HotelOrdersListModel model : hotelList) {
            if (model.status == 6) {
                CityHistoryStore store = new CityHistoryStore(this.getActivity());
                model.isExistPending = store.hasCommonRecord(model.orderId, 2);
            }
        }
    }

    final void loadTrainOrders() {
        loading = true;
        GetOrderListRequest request = new GetOrderListRequest();
        request.page = pageIndex;
        request.pageSize = 20;
        // The date, id, pay-status and status filters are sent as empty strings.
        request.startDate = "";
        request.endDate = "";
        request.id = "";
        request.payStatus = "";
        request.status = "";

        TrainApi.getOrderList(request)
                .subscribe(new TrainOrdersCallback(this), new TrainOrdersErrorCallback(this));
    }

    /**
     * Park orders are paged with the same pageIndex and a size of 20.
     */
    final void loadParkOrders() {
        loading = true;
        FindOrderListRequest request = new FindOrderListRequest();
        request.pageSize = 20;
        request.pageIndex = pageIndex;

        ParkApi.findOrderList(request)
                .subscribe(new ParkOrdersCallback(this), new ParkOrdersErrorCallback(this));
    }

    /**
     * Copies the listed fields of each FindModel into a new FindModel; fields not copied keep
     * their defaults in the new copy. Page 1 replaces the adapter's orders and later pages append.
     * A null or empty list returns at once without redrawing.
     */
    final void appendParkOrders(ArrayList<FindModel> rev) {
        if (rev == null || rev.size() == 0) {
            return;
        }
        ArrayList<FindModel> list = new ArrayList<FindModel>();
        for (FindModel its : rev) {
            FindModel model = new FindModel();
            model.orderNumber = its.orderNumber;
            model.parkedAirport = its.parkedAirport;
            model.terminal = its.terminal;
            model.statusCode = its.statusCode;
            model.takeCarAppointment = its.takeCarAppointment;
            model.parkedAppointment = its.parkedAppointment;
            model.orderStatus = its.orderStatus;
            model.amount = its.amount;
            model.created = its.created;
            list.add(model);
        }

        if (pageIndex == 1) {
            parkAdapter.setOrders(list);
        } else {
            parkAdapter.appendOrders(list);
        }

        parkAdapter.notifyDataSetChanged();
    }

    /**
     * Turns each train order into a TrainOrderItemViewModel, then replaces the adapter rows on
     * page 1 or appends them on later pages. A null or empty list returns without redrawing.
     */
    void appendTrainOrders(List<TrainOrderListItemModel> rev) {
        if (rev == null || rev.size() == 0) {
            return;
        }
        ArrayList<TrainOrderItemViewModel> list = new ArrayList<TrainOrderItemViewModel>();
        // Relative creation times such as "3 days ago" use English when
        // PassengerValidator.isEnglish is true and Chinese otherwise.
        PrettyTime prettyTime = (PassengerValidator.isEnglish(getActivity()) ? new PrettyTime(Locale.ENGLISH) : new PrettyTime(Locale.CHINESE));

        for (TrainOrderListItemModel its : rev) {
            TrainOrderItemViewModel model = new TrainOrderItemViewModel();
            {
                model.id = its.Id;
                model.status = its.status;
                model.amount = its.amount;
                // dates arrive as "/Date(millis)/"
                long createLong = Long.parseLong(its.createTime.substring(its.createTime.indexOf("(") + 1, its.createTime.indexOf(")")));
                Date createDate = new Date();
                createDate.setTime(createLong);
                model.createDate = DateUtils.formatDate(createDate);
                model.createTime = prettyTime.format(createDate);

                // Only the first ticket is read, for seat, train, stations, dates and times.
                TrainOrderTicketModel ticket = its.tickets.get(0);
                model.seatName = ticket.orgSeatName;
                model.trainNumber = ticket.trainNumber;
                model.ticketQuatity = ticket.ticketQuatity;
                model.ticketPrice = ticket.ticketOrgUnitPrice;
                model.fromStation = ticket.fromStation;
                model.toStation = ticket.toStation;
                model.rcCode = ticket.rcCode;
                // The milliseconds are taken the same way as the creation time, turned into a
                // Date, formatted and then shortened by formatShortDate.
                model.departDate = DateUtils.formatShortDate(DateUtils.formatDate(DateUtils.toDate(Long.parseLong(ticket.departDate.substring(ticket.departDate.indexOf("(") + 1, ticket.departDate.indexOf(")"))))));
                model.arriveDate = DateUtils.formatShortDate(DateUtils.formatDate(DateUtils.toDate(Long.parseLong(ticket.arriveDate.substring(ticket.arriveDate.indexOf("(") + 1, ticket.arriveDate.indexOf(")"))))));
                model.departTime = ticket.departTime;
                model.arriveTime = ticket.arriveTime;
                model.persons = its.persons;

                // Only orders with status 1 are checked for a record with the order id and type 3.
                if (its.status == 1) {
                    CityHistoryStore store = new CityHistoryStore(this.getActivity());
                    model.isExistPending = store.hasCommonRecord(model.id, 3);
                }
            }
            list.add(model);
        }

        if (pageIndex == 1) {
            trainAdapter.setOrders(list);
        } else {
            trainAdapter.addOrders(list);
        }

        trainAdapter.notifyDataSetChanged();
    }

    /**
     * Marks flight orders with status 1 using a CityHistoryStore record of type 1, keyed by order
     * id.
     */
    final void markPendingFlight(ArrayList<FlightOrderShortModel> flightList) {
        for (FlightOrderShortModel model : flightList) {
            if (model.status == 1) {
                CityHistoryStore store = new CityHistoryStore(this.getActivity());
                model.isExistPending = store.hasCommonRecord(model.orderId, 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Registers this fragment with the application's RefWatcher once it is destroyed.
        RefWatcher refWatcher = MiutripApplication.getRefWatcher(this.getActivity());
        refWatcher.watch(this);
    }

    /**
     * Resets to page 1 and reloads the current type; the null checks let this run before
     * onViewCreated has built the adapter.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;

        switch (listType) {
            case TYPE_FLIGHT:
                if (flightAdapter != null) {
                    flightAdapter.clear();
                    flightAdapter.notifyDataSetChanged();
                }
                loadFlightOrders();
                break;
            case TYPE_HOTEL:
                if (hotelAdapter != null) {
                    hotelAdapter.clearOrders();
                    hotelAdapter.notifyDataSetChanged();
                }
                loadHotelOrders();
                break;
            case TYPE_TRAIN:
                if (trainAdapter != null) {
                    trainAdapter.clear();
                    trainAdapter.notifyDataSetChanged();
                }
                loadTrainOrders();
                break;
            case TYPE_PARK:
                if (parkAdapter != null) {
                    parkAdapter.clearOrders();
                    parkAdapter.notifyDataSetChanged();
                }
                loadParkOrders();
                break;
            default:
                break;
        }
        Log.e("on Refresh====", "on");
    }
}
