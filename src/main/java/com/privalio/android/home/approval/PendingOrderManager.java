/*
 * Gathers a user's pending work from several Rx requests: approvals waiting on the user, and
 * unpaid taxi, flight, hotel and train orders. These are held in lists keyed by category and
 * published through ordersSubject. refreshPendingOrders starts the loads, and the shown order
 * callbacks report back through addOrders, which counts reports and emits the map once six have
 * arrived. getPendingMessage and getPendingOrders read the map in a fixed priority: approvals
 * first, then unpaid taxi orders, then the other unpaid orders. firstItem is a separate single
 * slot filled by the approval callbacks and by taxi mode 1.
 */
package com.privalio.android.home.approval;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.AnnouncementContext;
import com.privalio.android.business.comm.ShowAnnouncementRequest;
import com.privalio.android.business.flight.ApprovalSearchRequest;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.GetFlightOrderListRequest;
import com.privalio.android.business.flight.OrderFlightModel;
import com.privalio.android.business.hotel.GetHotelOrdersRequest;
import com.privalio.android.business.hotel.SearchApprovalOrderRequest;
import com.privalio.android.business.taxi.OrderListRequest;
import com.privalio.android.business.train.GetTrainOrdersRequest;
import com.privalio.android.business.train.TrainOrderItemModel;
import com.privalio.android.business.train.TrainOrderTicketModel;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.taxi.request.TaxiApi;
import com.privalio.android.train.api.TrainApi;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.user.model.TrainOrderItemViewModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PendingOrderManager {

    /**
     * These are the category keys of ordersByType. Several callbacks pass the same literals
     * directly, so a key changed here must also change in those callbacks.
     */
    private static final String APPROVAL_KEY = "approval_apply";
    private static final String TAX_NOT_PAY_KEY = "tax_not_pay_order";
    private static final String OTHER_NOT_PAY_KEY = "other_not_pay_orders";

    /**
     * Used to create CityHistoryStore instances and to look up localized cabin class names.
     */
    Context context;
    /**
     * Read from ResponseCache when the manager is built. While it is null, refreshPendingOrders
     * and both approval loaders send no requests.
     */
    public UserInfoResponse userInfo;
    public ArrayList<AnnouncementContext> announcements;
    /**
     * Maps a category key to the items collected for it. It is also the lock that addOrders
     * synchronizes on, because callbacks can report from different threads.
     */
    private HashMap<String, ArrayList<ScheduleItemViewModel>> ordersByType;
    /**
     * Counts reports in the current round. It goes from 0 to 6 and is reset right after the map is
     * emitted.
     */
    private int pendingCallCount;
    /**
     * Receives ordersByType itself rather than a copy, so subscribers hold the live map and see
     * later additions and removals.
     */
    public PublishSubject<HashMap<String, ArrayList<ScheduleItemViewModel>>> ordersSubject;
    /**
     * Holds a single highlighted item. Each approval callback and the mode-1 taxi callback
     * overwrite it, so the last one to finish decides its value.
     */
    public ScheduleItemViewModel firstItem;

    public PendingOrderManager(Context context) {
        this.context = context;
        ordersByType = new HashMap<String, ArrayList<ScheduleItemViewModel>>();
        ordersSubject = PublishSubject.create();
        announcements = new ArrayList<AnnouncementContext>();
        userInfo = ResponseCache.getInstance().getUserInfo(context);
        pendingCallCount = 0;
    }

    /**
     * Appends a batch under key and counts the call as one report. A null batch adds nothing but
     * still counts, and it still creates the key. Example: the taxi, flight, hotel and train loads
     * report four times, and two more calls take the count to 6; the map is then emitted and the
     * count returns to 0.
     */
    final void addOrders(ArrayList<ScheduleItemViewModel> orders, String key) {
        synchronized (ordersByType) {
            ++pendingCallCount;

            // The list is created on first use, so the key exists afterwards even if no order
            // qualified. The readers below therefore check the size as well as null.
            ArrayList<ScheduleItemViewModel> list = ordersByType.get(key);
            if (list == null) {
                list = new ArrayList<ScheduleItemViewModel>();
                ordersByType.put(key, list);
            }
            if (orders != null) {
                list.addAll(orders);
            }
            // emits the collected orders after every sixth report
            if (pendingCallCount == 6) {
                ordersSubject.onNext(ordersByType);
                // The reset starts a new round, but the lists are not cleared, so a second round
                // appends to what the first collected.
                pendingCallCount = 0;
            }
        }
    }

    /**
     * Builds a one-line notice for the highest-priority category that has items. It returns null
     * when every category is missing or empty.
     */
    public String getPendingMessage() {
        String msg = null;
        ArrayList<ScheduleItemViewModel> approvalList = ordersByType.get(APPROVAL_KEY);
        if (approvalList != null && approvalList.size() > 0) {
            // For a single approval, order type 0 picks the first fixed message and any other type
            // picks the second. Two or more approvals give a message built around the count, for
            // example 2.
            if (approvalList.size() == 1) {
                int type = approvalList.get(0).orderType;
                msg = type == 0 ? "您有一个机票审批申请待审批" : "您有一个酒店审批申请待审批";
            } else {
                msg = "您有" + approvalList.size() + "个审批申请待审批";
            }
        } else {
            ArrayList<ScheduleItemViewModel> taxiList = ordersByType.get(TAX_NOT_PAY_KEY);
            // Unpaid taxi orders use one fixed message whatever their number.
            if (taxiList != null && taxiList.size() > 0) {
                msg = "您有一个用车订单尚未支付";
            } else {
                ArrayList<ScheduleItemViewModel> otherList = ordersByType.get(OTHER_NOT_PAY_KEY);
                if (otherList != null && otherList.size() > 0) {
                    // A single item whose order type is not 4, 5 or 6 matches no case, so msg
                    // stays null.
                    if (otherList.size() == 1) {
                        int type = otherList.get(0).orderType;
                        switch (type) {
                            case 4:
                                msg = "您有一个未支付的机票订单即将被取消";
                                break;

                            case 5:
                                msg = "您有一个未支付的酒店订单即将被取消";
                                break;

                            case 6:
                                msg = "您有一个未支付的火车票订单即将被取消";
                                break;
                        }
                    } else {
                        // Example: three unpaid orders of mixed flight, hotel and train types give
                        // one message that embeds 3.
                        msg = "您有" + otherList.size() + "个未支付的订单即将被取消";
                    }
                }
            }
        }

        return msg;
    }

    /**
     * Applies the same priority as getPendingMessage but returns the stored list itself. A caller
     * that changes the result changes the manager's state. It returns null when no category has
     * items.
     */
    public List<ScheduleItemViewModel> getPendingOrders() {
        List<ScheduleItemViewModel> pendingOrders = null;
        ArrayList<ScheduleItemViewModel> approvalList = ordersByType.get(APPROVAL_KEY);
        if (approvalList != null && approvalList.size() > 0) {
            pendingOrders = approvalList;
        } else {
            ArrayList<ScheduleItemViewModel> taxiList = ordersByType.get(TAX_NOT_PAY_KEY);
            if (taxiList != null && taxiList.size() > 0) {
                pendingOrders = taxiList;
            } else {
                ArrayList<ScheduleItemViewModel> otherList = ordersByType.get(OTHER_NOT_PAY_KEY);
                if (otherList != null && otherList.size() > 0) {
                    pendingOrders = otherList;
                }
            }
        }

        return pendingOrders;
    }

    /**
     * Maps the item's order type to its category and removes the item using equals. It drops the
     * category once it is empty, then completes ordersSubject if no category remains or emits the
     * map again otherwise. A null item does nothing.
     */
    public void removeOrder(ScheduleItemViewModel item) {
        if (item != null) {
            // Order types outside 0, 1, 3, 4, 5 and 6 keep this empty key. The lookup then finds a
            // list only if one was stored under an empty key, so usually nothing is removed and
            // nothing is emitted.
            String key = "";
            switch (item.orderType) {
            case 0:
            case 1:
                key = APPROVAL_KEY;
                break;

            case 3:
                key = TAX_NOT_PAY_KEY;
                break;

            case 4:
            case 5:
            case 6:
                key = OTHER_NOT_PAY_KEY;
                break;
            }

            ArrayList<ScheduleItemViewModel> list = ordersByType.get(key);
            if (list != null && list.size() != 0) {
                list.remove(item);
                if (list.size() == 0) {
                    ordersByType.remove(key);
                }
                if (ordersByType.size() == 0) {
                    // Completing ends the stream. After onCompleted, a PublishSubject delivers no
                    // further items to its subscribers.
                    ordersSubject.onCompleted();
                } else {
                    ordersSubject.onNext(ordersByType);
                }
            }
        }
    }

    /**
     * Asks for at most 20 announcements and returns the Observable from BusinessApi for the caller
     * to subscribe to.
     */
    public Observable<ArrayList<AnnouncementContext>> getAnnouncements() {
        ShowAnnouncementRequest request = new ShowAnnouncementRequest();
        request.maxsize = 20;

        return BusinessApi.showAnnouncement(request);
    }

    /**
     * Sets only firstItem, through ApprovalFlightCallback or ApprovalSearchErrorCallback. Neither
     * callback reports to addOrders, so this load plays no part in a round.
     */
    public void loadFlightApprovals() {
        if (userInfo != null) {
            ApprovalSearchRequest request = new ApprovalSearchRequest();
            request.approvalPersonUID = userInfo.uid;
            request.approvalStatus = "0";
            request.businessType = 1;

            FlightApi.searchApprovals(request).subscribe(
                new ApprovalFlightCallback(this),
                new ApprovalSearchErrorCallback(this));
        }
    }

    /**
     * The hotel counterpart of loadFlightApprovals. It asks for the first page of 10 and sets only
     * firstItem through the hotel approval callbacks.
     */
    public void loadHotelApprovals() {
        if (userInfo != null) {
            SearchApprovalOrderRequest request = new SearchApprovalOrderRequest();
            request.approvalPersonUID = userInfo.uid;
            request.pageIndex = 1;
            request.pageSize = 10;
            request.approvalStatus = 0;

            com.privalio.android.hotel.api.HotelApi.searchApprovalOrder(request).subscribe(
                new HotelApprovalCallback(this),
                new HotelApprovalErrorCallback(this));
        }
    }

    /**
     * Starts six loads. Each one reports to addOrders once, which makes the six reports that
     * complete a round.
     */
    public void refreshPendingOrders() {
        // All six loads depend on userInfo. With no cached user nothing starts, and no round
        // completes.
        if (userInfo != null) {
            // Type 3 is the taxi mode whose success and error callbacks both report to addOrders;
            // mode 1 would only set firstItem. If userInfo.mobile is null, this load sends no
            // request and adds no report.
            loadTaxiOrders(3);
            loadFlightOrders();
            loadHotelOrders();
            loadTrainOrders();
            refreshFlightApprovals();
            refreshHotelApprovals();
        }
    }

    /**
     * Precondition: userInfo is not null. The method does not check it itself and relies on
     * refreshPendingOrders having done so.
     */
    private void refreshFlightApprovals() {
        ApprovalSearchRequest request = new ApprovalSearchRequest();
        request.approvalPersonUID = userInfo.uid;
        request.approvalStatus = "0";
        request.businessType = 1;

        FlightApi.searchApprovals(request).subscribe(
            new ApprovalSearchAction(this),
            new ApprovalSearchErrorAction(this));
    }

    /**
     * Same request as loadHotelApprovals, but it subscribes the refresh actions instead of the
     * firstItem callbacks.
     */
    private void refreshHotelApprovals() {
        if (userInfo != null) {
            SearchApprovalOrderRequest request = new SearchApprovalOrderRequest();
            request.approvalPersonUID = userInfo.uid;
            request.pageIndex = 1;
            request.pageSize = 10;
            request.approvalStatus = 0;

            com.privalio.android.hotel.api.HotelApi.searchApprovalOrder(request).subscribe(
                new HotelApprovalSearchAction(this),
                new HotelApprovalErrorAction(this));
        }
    }

    /**
     * Precondition: userInfo is not null. It asks for the first page of 10 orders for the user and
     * company. A failure reports an empty batch through FlightOrdersErrorCallback.
     */
    private void loadFlightOrders() {
        GetFlightOrderListRequest request = new GetFlightOrderListRequest();
        request.uId = userInfo.uid;
        request.corpId = userInfo.corpID;
        request.pageIndex = 1;
        request.pageCount = 10;
        request.status = "1";
        request.isNotTravel = false;

        // FlightOrdersAction receives the result, and FlightOrdersErrorCallback covers failures so
        // the round still advances.
        FlightApi.getFlightOrderList(request).subscribe(
            new FlightOrdersAction(this),
            new FlightOrdersErrorCallback(this));
    }

    /**
     * The request carries no user fields. Results go through HotelOrdersCallback, which filters
     * them and always reports one batch.
     */
    private void loadHotelOrders() {
        GetHotelOrdersRequest request = new GetHotelOrdersRequest();
        request.status = 0;
        request.page = 1;
        request.pageSize = 10;

        com.privalio.android.hotel.api.HotelApi.getHotelOrders(request).subscribe(
            new HotelOrdersCallback(this),
            new HotelOrdersErrorCallback(this));
    }

    /**
     * Public, and it reads userInfo.mobile without a null check on userInfo, so callers must make
     * sure userInfo is set. The type argument is both the request's pay-status filter and the
     * callback mode that decides between firstItem and addOrders.
     */
    public void loadTaxiOrders(int type) {
        if (userInfo.mobile != null) {
            OrderListRequest request = new OrderListRequest();
            request.tpCustomerPhone = userInfo.mobile;
            request.orderPayStatus = type;
            request.pageIndex = 1;
            request.pageSize = 10;

            TaxiApi.getOrderList(request).subscribe(
                new TaxiOrdersCallback(this, type),
                new TaxiOrdersErrorCallback(this, type));
        }
    }

    /**
     * Asks for the first page of 20 train orders. Results reach buildTrainOrders through
     * TrainOrdersCallback, and a failure reports an empty batch.
     */
    private void loadTrainOrders() {
        GetTrainOrdersRequest request = new GetTrainOrdersRequest();
        request.page = 1;
        request.pageSize = 20;
        request.status = "1";

        TrainApi.getTrainOrders(request).subscribe(
            new TrainOrdersCallback(this),
            new TrainOrdersErrorCallback(this));
    }

    /**
     * Turns flight orders that have no kind-1 history record, and whose first flight takes off
     * within the next five minutes, into type-4 schedule items. It fills display fields on each
     * FlightOrderModel in place, then reports the batch under the other-unpaid key even when it is
     * empty.
     */
    void buildFlightOrders(ArrayList<FlightOrderModel> orders) {
        PrettyTime pTime = new PrettyTime();
        ArrayList<ScheduleItemViewModel> results = new ArrayList<ScheduleItemViewModel>();
        for (FlightOrderModel foModel : orders) {
            // A new store is created for each order. Orders already recorded in the history store
            // are skipped before any parsing.
            CityHistoryStore historyStore = new CityHistoryStore(context);
            if (!historyStore.hasCommonRecord(foModel.id, 1)) {
                // the timestamp sits between the parentheses
                String strTime = foModel.createTime.substring(
                    foModel.createTime.indexOf("(") + 1,
                    foModel.createTime.indexOf(")"));
                // The text between the parentheses is parsed as epoch milliseconds. A createTime
                // that lacks a closing parenthesis or holds non-numeric text throws here.
                long time = Long.parseLong(strTime);
                // Only the first flight segment is used; an order with no flights throws here.
                OrderFlightModel fModel = foModel.flights.get(0);
                Date fDate = DateUtils.toDate(time);
                foModel.orderDate = fDate;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                String sTakeOfDate = fModel.adtk.substring(
                    fModel.adtk.indexOf("(") + 1,
                    fModel.adtk.indexOf(")"));
                // Example: a takeoff at now + 240,000 ms gives a countDown of 240,000, which is
                // kept. A value of 0 or less, or above 300,000, skips the order.
                foModel.countDown = Long.parseLong(sTakeOfDate) - System.currentTimeMillis();
                if (foModel.countDown <= 0 || foModel.countDown > 5 * 60 * 1000) {
                    continue;
                }
                foModel.airlogoResId = AirlineHelper.getAirlineLogo(fModel.airLineCode);
                foModel.airLineName = AirlineHelper.getAirlineName(fModel.airLineCode);
                // Takeoff and arrival strings are split on spaces. The first two parts become the
                // date and time, so a value with no space throws on t[1].
                String[] t = fModel.takeOffTime.split(" ");
                foModel.takeOffDate = t[0];
                foModel.takeOffTime = t[1];
                String[] arrT = fModel.arriveTime.split(" ");
                foModel.arriveDate = arrT[0];
                foModel.arriveTime = arrT[1];
                foModel.dAirPortName = StringUtils.getAirportShortName(fModel.dPortName);
                foModel.aAirPortName = StringUtils.getAirportShortName(fModel.aPortName);
                // PrettyTime renders the creation time relative to now, and spaces are removed for
                // compact display.
                String orderTimeStr = pTime.format(calendar).replaceAll(" ", "");
                foModel.orderDateStr = orderTimeStr;
                String flightClass = fModel.flightClass;
                // Cabin letters Y, F and C map to localized names, case-insensitively. Any other
                // letter leaves an empty name.
                if (flightClass.equalsIgnoreCase("Y")) {
                    foModel.className = context.getString(R.string.coach_class);
                } else if (flightClass.equalsIgnoreCase("F")) {
                    foModel.className = context.getString(R.string.first_class_cabin);
                } else if (flightClass.equalsIgnoreCase("C")) {
                    foModel.className = context.getString(R.string.business_class);
                } else {
                    foModel.className = "";
                }

                ScheduleItemViewModel item = new ScheduleItemViewModel();
                item.flightOrderModel = foModel;
                item.orderType = 4;
                results.add(item);
            }
        }
        addOrders(results, OTHER_NOT_PAY_KEY);
    }

    /**
     * Turns train orders created 55 to 60 minutes ago, without a kind-3 history record, into
     * type-6 schedule items with a flattened view model. It reports them as one batch under the
     * other-unpaid key even when none match.
     */
    void buildTrainOrders(List<TrainOrderItemModel> orders) {
        ArrayList<ScheduleItemViewModel> results = new ArrayList<ScheduleItemViewModel>();
        for (TrainOrderItemModel toModel : orders) {
            String strTime = toModel.createTime.substring(
                toModel.createTime.indexOf("(") + 1,
                toModel.createTime.indexOf(")"));
            long time = Long.parseLong(strTime);
            // This is the time left in a 60-minute window from creation. An order created 57
            // minutes ago gives 3,600,000 - 3,420,000 = 180,000 ms, which is kept. Exactly 55
            // minutes gives 300,000, which is still kept because the upper bound is inclusive.
            long countdown = 60 * 60 * 1000 - (System.currentTimeMillis() - time);
            if (countdown > 0 && countdown <= 5 * 60 * 1000) {
                CityHistoryStore historyStore = new CityHistoryStore(context);
                if (!historyStore.hasCommonRecord(toModel.Id, 3)) {
                    ScheduleItemViewModel model = new ScheduleItemViewModel();
                    model.orderType = 6;
                    TrainOrderItemViewModel item = new TrainOrderItemViewModel();
                    item.trainProvider = toModel.trainProvider;
                    item.id = toModel.Id;
                    item.contactName = toModel.contactName;
                    item.contactMobile = toModel.contactMobile;
                    item.status = toModel.status;
                    item.payStatus = toModel.payStatus;
                    item.paySerialId = toModel.paySerialId;
                    item.amount = toModel.amount;
                    item.payString = toModel.payString;
                    item.corpServiceFee = toModel.corpServiceFee;
                    Date d = new Date();
                    d.setTime(time);
                    String orderTimeStr = DateUtils.formatDateTime(d);
                    item.createDate = orderTimeStr;
                    item.createTime = toModel.createTime;
                    item.countDown = countdown;
                    // Seat, train, price and station details come only from the first ticket; an
                    // order with no tickets throws here.
                    TrainOrderTicketModel ticket = toModel.tickets.get(0);
                    item.seatName = ticket.orgSeatName;
                    item.trainNumber = ticket.trainNumber;
                    item.ticketQuatity = ticket.ticketQuatity;
                    item.ticketPrice = ticket.ticketOrgUnitPrice;
                    item.fromStation = ticket.fromStation;
                    item.toStation = ticket.toStation;
                    item.rcCode = ticket.rcCode;
                    // departDate holds epoch milliseconds between parentheses. It is formatted as
                    // a full date-time string and then shortened, and arriveDate goes through the
                    // same steps below.
                    String innerDate = DateUtils.formatDateTime(
                        DateUtils.toDate(Long.parseLong(ticket.departDate.substring(
                            ticket.departDate.indexOf("(") + 1,
                            ticket.departDate.indexOf(")")))));
                    item.departDate = DateUtils.formatShortDate(innerDate);
                    innerDate = DateUtils.formatDateTime(
                        DateUtils.toDate(Long.parseLong(ticket.arriveDate.substring(
                            ticket.arriveDate.indexOf("(") + 1,
                            ticket.arriveDate.indexOf(")")))));
                    item.arriveDate = DateUtils.formatShortDate(innerDate);
                    item.departTime = ticket.departTime;
                    item.arriveTime = ticket.arriveTime;
                    item.passengers = toModel.passengers;
                    item.serverFee = toModel.serverFee;
                    model.trainOrderItemModel = item;
                    results.add(model);
                }
            }
        }
        addOrders(results, OTHER_NOT_PAY_KEY);
    }
}
