/*
 * Shows a user's upcoming travel orders in a RecyclerView: flight, hotel, train, taxi and parking
 * rows, plus a placeholder row for an empty list. Each item's orderType is returned as the view
 * type, and that value picks the layout in inflateViewHolder, the view lookups in the
 * ScheduleViewHolder constructor and the binder in bindScheduleItem. Binders store the row's model
 * in a view tag and register the adapter as click listener, so onClick can read the tag back and
 * hand the order to the host fragment. The parking row also keeps its holder, result and position
 * in fields, which updateParkHint, the time checks and several click cases read later. Flights
 * departing today show live flight status data, fetched through FlightApi and cached per adapter
 * position in flightDynamicCache.
 */
package com.privalio.android.user.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.R;
import com.privalio.android.business.epark.ResultModel;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.business.flight.FlightOrderModel;
import com.privalio.android.business.flight.FlightOrderPassengerModel;
import com.privalio.android.business.flight.OrderFlightModel;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.business.taxi.TaxiOrderNewModel;
import com.privalio.android.business.train.TrainOrderPassengerModel;
import com.privalio.android.fragment.OrderListFragment;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.helper.OrderStatusHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.user.model.ScheduleItemViewModel;
import com.privalio.android.user.model.TrainOrderItemViewModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.CircleTransform;
import com.privalio.android.widget.DurationLineView;
import com.privalio.android.widget.PaperButton;
import com.squareup.picasso.Picasso;

import hirondelle.date4j.DateTime;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * 行程
 */
public class TravelScheduleAdapter extends RecyclerView.Adapter<TravelScheduleAdapter.ScheduleViewHolder> implements View.OnClickListener {
    //订单类型
    public static final int TYPE_FLIGHT = 1;
    /**
     * These constants also serve as RecyclerView view types, because getItemViewType returns an
     * item's orderType unchanged; each one needs a case in inflateViewHolder, in the holder
     * constructor and in bindScheduleItem.
     */
    public static final int TYPE_HOTEL = 3;
    public static final int TYPE_TRAIN = 4;
    public static final int TYPE_EMPTY = 5;
    public static final int TYPE_TAXI = 6;
    public static final int TYPE_PARK = 7;
    /**
     * Public backing list, changed in place by addItems, clearItems and clearAll; none of them
     * notifies the adapter, so callers must call a notify method after changing it.
     */
    public ArrayList<ScheduleItemViewModel> items = new ArrayList<>();
    public Timer refreshTimer;
    /**
     * Optional; onClick checks it for null, so taxi card clicks do nothing until
     * setTaxiOrderListener has been called.
     */
    TaxiOrderListener taxiOrderListener;
    FlightDynamicListener flightDynamicListener;
    TrainOrderPassengerModel selectedTrainPassenger;
    int lastCheckedIndex;
    int pageIndex;
    int pageSize;
    int pageCount;
    /**
     * Overwritten by every bindFlightOrder call, so between binds it holds only the date of the
     * flight row bound most recently.
     */
    DateTime flightDate;
    /**
     * Asset path passed to Typeface.createFromAsset; the flight, taxi and train binders each load
     * the typeface again on every bind.
     */
    private String typefaceFileName = "Roboto-Bold.ttf";
    OrderListFragment hostFragment;
    /**
     * Holder of the park row bound most recently; updateParkHint writes only to this holder, not
     * to a holder passed in.
     */
    ScheduleViewHolder currentParkHolder;

    /**
     * Live flight status lists keyed by adapter position; bindFlightOrder reads the list for its
     * position and starts loadFlightDynamic when there is none. Hashtable accepts no null keys or
     * values, and clearAll empties this map together with items so positions do not keep entries
     * from an earlier list.
     */
    Map<Integer, ArrayList<FlightDynamicModel>> flightDynamicCache = new Hashtable<Integer, ArrayList<FlightDynamicModel>>();
    ArrayList<FlightDynamicModel> flightDynamicList = new ArrayList<>();
    Animation loadingAnimation = null;
    int initialState = 1;
    /**
     * Set by bindScheduleItem for the park row and read by updateParkHint, isParkAppointmentPassed
     * and the promptly_get_car and now_get_car clicks; with more than one park row only the last
     * bound row is held.
     */
    ResultModel currentParkResult;
    int currentParkPosition;
    /**
     * Written by bindParkOrder only for statuses 13, 14, 23 and 24 and dialled by the
     * contact_park_driver click; for other statuses it keeps its earlier value, which is null
     * until the first such bind.
     */
    String driverPhone;

    /**
     * The host fragment supplies the Activity for inflation, resources, typefaces and dialogs and
     * receives every navigation call, so it must be attached whenever rows are created, bound or
     * clicked.
     */
    public TravelScheduleAdapter(OrderListFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    /**
     * Dispatches on the clicked view's id; for most cases the binder stored the row's model in
     * that view's tag, so each cast here must match what the binder tagged, or a
     * ClassCastException follows.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_layout:
                // Tag set by bindFlightOrder; the order is wrapped in a new ScheduleItemViewModel
                // because openFlightOrderDetail takes that type, and the host Activity must be an
                // IndexActivity for this cast to work.
                FlightOrderModel flightOrderModel = (FlightOrderModel) view.getTag();
                IndexActivity activity = (IndexActivity) hostFragment.getActivity();

                ScheduleItemViewModel model = new ScheduleItemViewModel();
                model.flightOrderModel = flightOrderModel;
                activity.openFlightOrderDetail(model);

                break;
            case R.id.call_service:
                hostFragment.callService();
                break;
            case R.id.hotel_card_view:
                HotelOrderModel hotelOrderModel = (HotelOrderModel) view.getTag();
                hostFragment.openHotelDetail(hotelOrderModel);
                break;
            case R.id.hotel_taxi_booking:
                // Tag is the HotelOrderModel set by bindHotelOrder; the runnable gets the adapter
                // and the clicked view and runs 300 ms later on the view's message queue.
                view.postDelayed(new HotelTaxiOrderRunnable(this,view), 300);
                break;
            case R.id.taxi_card_view:
                // Tag is the TaxiOrderNewModel set by bindTaxiOrder.
                TaxiOrderNewModel taxiOrderModel = (TaxiOrderNewModel) view.getTag();
                if (taxiOrderListener != null) {
                    taxiOrderListener.onTaxiOrderSelected(taxiOrderModel);
                }
                break;
            case R.id.driver_phone:
                // Tag is the driver's phone string set by bindTaxiOrder; the number is only
                // dialled through the confirmation dialog.
                showCallDialog((String) view.getTag());
                break;
            case R.id.park_card_view://停车行程选择
                // Tag is the ResultModel set by bindParkOrder, wrapped in a new item model for
                // openParkDetail.
                ResultModel resultModel = (ResultModel) view.getTag();
                ScheduleItemViewModel itemModel = new ScheduleItemViewModel();
                itemModel.resultModel = resultModel;
                hostFragment.openParkDetail(itemModel);
                break;
            case R.id.contact_park_driver://停车联系司机
                // Uses the driverPhone field, not a tag, so it dials the number from the last park
                // row bound with a driver status; ACTION_DIAL opens the dialer with the number
                // filled in and does not place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hostFragment.getActivity().startActivity(intent);
                break;
            case R.id.promptly_get_car:
                // Both pickup actions read fields set during the last park bind rather than the
                // clicked view, so they always act on the most recently bound park row.
                hostFragment.openPickCar(currentParkResult);
                break;
            case R.id.now_get_car:
                hostFragment.showTakeCarConfirm(currentParkPosition);
                break;
            case R.id.train_card_view:
                // Unlike the flight and hotel rows, the train card's tag is the whole
                // ScheduleItemViewModel, as set by bindTrainOrder.
                ScheduleItemViewModel trainItemModel = (ScheduleItemViewModel) view.getTag();
                hostFragment.openTrainDetail(trainItemModel);
                break;
            case R.id.pay_btn:
            case R.id.train_pay_btn:
                // The tag is the row's flight or hotel order, or the train row's schedule item.
                hostFragment.payOrder(view.getTag());
                break;
        }
    }

    /**
     * Builds a two-button MaterialDialog whose text is the fixed taxi_driver_phone string; the
     * number itself goes only to DialPhoneDialogCallback, which handles the button presses. The
     * parameter shadows the driverPhone field, and the field is left unchanged.
     */
    private void showCallDialog(final String driverPhone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(hostFragment.getActivity());
        builder.title(R.string.hint);
        builder.positiveText(R.string.ok);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        builder.content(hostFragment.getActivity().getString(R.string.taxi_driver_phone));
        builder.callback(new DialPhoneDialogCallback(this,driverPhone));
        builder.show();
    }

    /**
     * Returns orderType unchanged, so every item must carry one of the TYPE_ constants; any other
     * value reaches inflateViewHolder with no matching case.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).orderType;
    }

    /**
     * RecyclerView passes in the value that getItemViewType returned for a position that needs a
     * new holder.
     */
    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int orderType) {
        return inflateViewHolder(parent, orderType);
    }

    /**
     * Inflates the layout for the type with attachToRoot false, so the parent supplies the layout
     * params and RecyclerView adds the view itself; for an unknown type the view stays null and is
     * passed to ScheduleViewHolder as null.
     */
    public ScheduleViewHolder inflateViewHolder(ViewGroup parent, int orderType){
        View view = null;
        switch (orderType){
            case TYPE_FLIGHT:
                view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.flight_schedule_travel_item, parent, false);
                break;
            case TYPE_HOTEL:
                view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.hotel_schedule_travel_item, parent, false);
                break;
            case TYPE_TRAIN:
                view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.train_travel_list_item, parent, false);
                break;
            case TYPE_EMPTY:
                view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.loading_error_image_layout, parent, false);
                break;
            case TYPE_TAXI:
                view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.taxi_travel_item, parent, false);
                break;
            case TYPE_PARK:
                view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.park_schedule_travel_item, parent, false);
                break;
        }
        return new ScheduleViewHolder(view,orderType);
    }

    /**
     * Delegates to the public bindScheduleItem, so the same binding can also be run on a holder
     * outside the RecyclerView.
     */
    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        bindScheduleItem(holder, position);
    }

    /**
     * Sets the shared decoration views first and then calls the binder for the item's type; the
     * empty layout's holder never looks these views up and they would be null there, which is why
     * TYPE_EMPTY is skipped.
     */
    public void bindScheduleItem(ScheduleViewHolder holder, int position) {
        ScheduleItemViewModel model = items.get(position);
        int orderType = model.orderType;
         if (orderType != TYPE_EMPTY){
            // Only the first row shows topViewLayout; airlineSpace and airlineTop are hidden on
            // every row, so a recycled holder that moves from position 0 to a later position loses
            // the top view again.
            if (position == 0) {
                holder.airlineSpace.setVisibility(View.GONE);
                holder.airlineTop.setVisibility(View.GONE);
                holder.topViewLayout.setVisibility(View.VISIBLE);
            } else {
                holder.airlineSpace.setVisibility(View.GONE);
                holder.airlineTop.setVisibility(View.GONE);
                holder.topViewLayout.setVisibility(View.GONE);
            }

            if (position == getItemCount() - 1) {
                holder.airlineBottom.setVisibility(View.GONE);
            } else {
                holder.airlineBottom.setVisibility(View.GONE);
            }
        }
        switch (orderType) {
            case TYPE_FLIGHT:
                FlightOrderModel orderModel = model.flightOrderModel;
                bindFlightOrder(holder, orderModel, flightDynamicCache, position);
                break;
            case TYPE_HOTEL:
                HotelOrderModel hotelOrderModel = model.hotelOrderModel;
                bindHotelOrder(holder, hotelOrderModel);
                break;
            case TYPE_TRAIN:
                bindTrainOrder(holder, model);
                break;
            case TYPE_EMPTY:
                // The placeholder fills the screen height minus 150 pixels, both in raw pixels; on
                // a 1920-pixel-high screen the minimum height becomes 1770.
                DisplayMetrics metrics = hostFragment.getActivity().getResources().getDisplayMetrics();
                int availableHeight = metrics.heightPixels - 150;
                holder.errorLayout.setMinimumHeight(availableHeight);

                holder.loadingLayout.setVisibility(View.GONE);
                holder.errorLayout.setVisibility(View.VISIBLE);
                holder.retryText.setVisibility(View.GONE);
                // Puts the no_travel drawable above the text; setTextSize(13) is read in sp.
                holder.errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_travel, 0, 0);
                holder.errorText.setTextColor(hostFragment.getActivity().getResources()
                        .getColor(R.color.white));
                holder.errorText.setTextSize(13);
                holder.errorText.setText(hostFragment.getActivity().getString(R.string.user_not_trip));
                break;
            case TYPE_TAXI:
                TaxiOrderNewModel taxiOrderModel = model.taxiOrderNewModel;
                bindTaxiOrder(holder, taxiOrderModel);
                break;
            case TYPE_PARK:
                // Runs on every bind of a park row with that row's position; the three fields must
                // be set before bindParkOrder, because updateParkHint and the time checks read
                // them instead of their parameters.
                hostFragment.registerReceiver(position);
                currentParkHolder = holder;
                currentParkResult = model.resultModel;
                currentParkPosition = position;
                // A non-null resultModel on the fragment replaces the item's model and is also
                // written back into items, so later binds and the card tag use the newer data.
                if (hostFragment.resultModel != null) {//更新数据
                    model.resultModel = hostFragment.resultModel;
                    currentParkResult = hostFragment.resultModel;
                    bindParkOrder(holder, hostFragment.resultModel, position);
                } else {
                    bindParkOrder(holder, model.resultModel, position);
                }
                break;
        }
    }

    /**
     * An empty list shows no rows at all; the placeholder appears only if a caller adds a
     * TYPE_EMPTY item.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Does nothing unless orderDetail and orderService are both non-null, and then a recycled
     * holder keeps the previous content. Otherwise every visibility below follows statusCode; for
     * status 15, for example, the status text, password block and promptly-get-car button are
     * shown, while the driver block and now-get-car are hidden.
     */
    private void bindParkOrder(ScheduleViewHolder holder, ResultModel resultModel, int position) {
        if (resultModel.orderDetail != null && resultModel.orderService != null) {
            //订单提示
            updateParkHint(resultModel.orderDetail.statusCode);
            //立即取车
            if ((resultModel.orderDetail.statusCode == 22 || resultModel.orderDetail.statusCode == 220)
                    && !isWithinFifteenMinutes(resultModel.orderDetail.takeCarAppointment) && !resultModel.orderService.isUseTakeCarImmediately) {
                // Reached for status 22 or 220 when the take-car time is not in the next 15
                // minutes and immediate pickup is not in use.
                holder.nowGetCarText.setVisibility(View.VISIBLE);
            } else {
                holder.nowGetCarText.setVisibility(View.GONE);
            }
            holder.callServiceButton.setOnClickListener(this);
            // A new listener is made on each bind, holding this holder and position.
            holder.parkReloadLayout.setOnClickListener(new RotateStartClickListener(this,holder,position));
            //停车状态
            if (resultModel.orderDetail.statusCode == 15 || resultModel.orderDetail.statusCode == 120 || resultModel.orderDetail.statusCode == 220) {
                // Status text is shown only for 15, 120 and 220, with the text from
                // OrderStatusHelper.
                holder.parkStatusText.setVisibility(View.VISIBLE);
                holder.parkStatusText.setText(OrderStatusHelper.getOrderStatusText(resultModel.orderDetail.statusCode, hostFragment.getActivity()));
            } else {
                holder.parkStatusText.setVisibility(View.GONE);
            }
            // Shows the take-car appointment when it exists and the parking appointment otherwise,
            // both passed through formatOrderTime.
            if (resultModel.orderDetail.takeCarAppointment == null) {
                holder.reserveParkTimeText.setText(hostFragment.getActivity().getString(R.string.park_order_time) + ":" + formatOrderTime(resultModel.orderDetail.parkedAppointment));
            } else {
                holder.reserveParkTimeText.setText(hostFragment.getActivity().getString(R.string.park_order_time) + ":" + formatOrderTime(resultModel.orderDetail.takeCarAppointment));
            }
            // Airport and terminal are joined with no separator; string concatenation turns a null
            // part into the text null.
            holder.reserveAddressText.setText(resultModel.orderDetail.parkedAirport + resultModel.orderDetail.parkedTerminal);
            // Statuses 13 and 14 show the parking-side driver from the pick fields; statuses 23
            // and 24 below show the return-side driver. If the photo URL is empty, the image view
            // keeps whatever image it already had.
            if (resultModel.orderDetail.statusCode == 14 || resultModel.orderDetail.statusCode == 13) {
                // The address view is hidden without a place and shown again with one.
                if (resultModel.orderService.parkedAppointmentPlace == null || "".equals(resultModel.orderService.parkedAppointmentPlace)) {
                    holder.parkAddressText.setVisibility(View.GONE);
                } else {
                    holder.parkAddressText.setVisibility(View.VISIBLE);
                    holder.parkAddressText.setText(resultModel.orderService.parkedAppointmentPlace);
                }
                if (!StringUtils.isEmpty(resultModel.orderService.pickMemberPhoto)) {
                    // Picasso loads with the application context, crops the photo into a circle
                    // and shows the default avatar both while loading and on error.
                    Picasso.with(hostFragment.getActivity().getApplicationContext()).load(resultModel.orderService.pickMemberPhoto).transform(new CircleTransform()).placeholder(R.drawable.user_personal_info).error(R.drawable.user_personal_info).into(holder.driverPhotoImage);
                }
                holder.parkDriverNameText.setText(resultModel.orderService.pickMemberName);
                holder.parkDriverPhoneText.setText(resultModel.orderService.pickMemberMobile);
                holder.parkUserHintText.setText(resultModel.orderDetail.statusDescription);
                // Saved for the contact_park_driver click, which reads this field rather than a
                // tag.
                driverPhone = resultModel.orderService.pickMemberMobile;
            }
            // Same steps as the block above, using the return driver's place, photo, name and
            // mobile number.
            if (resultModel.orderDetail.statusCode == 24 || resultModel.orderDetail.statusCode == 23) {
                if (resultModel.orderService.takeCarAppointPlace == null || "".equals(resultModel.orderService.takeCarAppointPlace)) {
                    holder.parkAddressText.setVisibility(View.GONE);
                } else {
                    holder.parkAddressText.setVisibility(View.VISIBLE);
                    holder.parkAddressText.setText(resultModel.orderService.takeCarAppointPlace);
                }
                if (!StringUtils.isEmpty(resultModel.orderService.returnMemberPhoto)) {
                    Picasso.with(hostFragment.getActivity().getApplicationContext()).load(resultModel.orderService.returnMemberPhoto).transform(new CircleTransform()).placeholder(R.drawable.user_personal_info).error(R.drawable.user_personal_info).into(holder.driverPhotoImage);
                }
                holder.parkDriverNameText.setText(resultModel.orderService.returnMemberName);
                holder.parkDriverPhoneText.setText(resultModel.orderService.returnMemberMobile);
                holder.parkUserHintText.setText(resultModel.orderDetail.statusDescription);
                driverPhone = resultModel.orderService.returnMemberMobile;
            }
            holder.contactDriverText.setOnClickListener(this);
            // Set for every status, but it is seen only when the password block is shown.
            holder.getCarPasswordText.setText(resultModel.orderService.fetchCarCode);
            holder.parkCardView.setTag(resultModel);
            holder.parkCardView.setOnClickListener(this);
            //显示停车员信息
            if (resultModel.orderDetail.statusCode == 14 || resultModel.orderDetail.statusCode == 13 || resultModel.orderDetail.statusCode == 24 || resultModel.orderDetail.statusCode == 23) {
                // The four statuses that show the driver block are the same ones that fill it
                // above, so any driver details visible here come from this bind.
                holder.parkingUserLayout.setVisibility(View.VISIBLE);
                holder.contactDriverText.setVisibility(View.VISIBLE);
                holder.parkingUserNullView.setVisibility(View.VISIBLE);
            } else {
                holder.parkingUserLayout.setVisibility(View.GONE);
                holder.contactDriverText.setVisibility(View.GONE);
                holder.parkingUserNullView.setVisibility(View.GONE);
            }
            //显示密码界面
            if (resultModel.orderDetail.statusCode == 15 || resultModel.orderDetail.statusCode == 22
                    || resultModel.orderDetail.statusCode == 23 || resultModel.orderDetail.statusCode == 24) {
                // The pickup password block shows for statuses 15, 22, 23 and 24.
                holder.passwordLayout.setVisibility(View.VISIBLE);
                holder.passwordNullView.setVisibility(View.VISIBLE);
            } else {
                holder.passwordLayout.setVisibility(View.GONE);
                holder.passwordNullView.setVisibility(View.GONE);
            }
            //显示立即取车
            if (resultModel.orderDetail.statusCode == 15) {
                holder.promptlyGetCarText.setVisibility(View.VISIBLE);
            } else {
                holder.promptlyGetCarText.setVisibility(View.GONE);
            }
            // Listeners are attached even when the views are hidden; a view set to GONE receives
            // no clicks.
            holder.nowGetCarText.setOnClickListener(this);
            holder.promptlyGetCarText.setOnClickListener(this);
        }
    }

    /**
     * Sets the hint and service views on currentParkHolder from currentParkResult; bindParkOrder
     * passes the status of that same result, so the fields must already be set. Status 22 with
     * immediate pickup, take-car time 10:00: at 10:10 isTimeOverdue is false and the travel hint
     * shows; at 10:20 it is true and the service block shows instead.
     */
    private void updateParkHint(int statusCode) {
        switch (statusCode) {
            // Both views start hidden, and the service block appears only once the parking
            // appointment has passed.
            case 12:
                currentParkHolder.hintLayout.setVisibility(View.GONE);
                currentParkHolder.serviceLayout.setVisibility(View.GONE);
                if (isParkAppointmentPassed()) {
                    currentParkHolder.serviceLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 22:
                if (currentParkResult.orderService.isUseTakeCarImmediately == true) { //立即到达
                    if (isTimeOverdue(currentParkResult.orderDetail.takeCarAppointment)) {
                        currentParkHolder.hintLayout.setVisibility(View.GONE);
                        currentParkHolder.serviceLayout.setVisibility(View.VISIBLE);
                    } else {
                        currentParkHolder.hintText.setText(hostFragment.getActivity().getString(R.string.park_order_travel_hint));
                        currentParkHolder.hintLayout.setVisibility(View.VISIBLE);
                        currentParkHolder.serviceLayout.setVisibility(View.GONE);
                    }
                } else {//不是立即到达
                    currentParkHolder.hintLayout.setVisibility(View.GONE);
                    currentParkHolder.serviceLayout.setVisibility(View.GONE);
                    //已过预约时间的处理
                    if (isParkAppointmentPassed()) {
                        currentParkHolder.serviceLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // With a parking appointment at 10:00, the first hint shows at 9:40, the short hint
            // shows at 9:50, and at 10:05 the hint is hidden and the service block is shown.
            case 120:
                currentParkHolder.hintLayout.setVisibility(View.VISIBLE);
                currentParkHolder.hintText.setText(hostFragment.getActivity().getString(R.string.park_order_detail_hint));
                if (isWithinFifteenMinutes(currentParkResult.orderDetail.parkedAppointment)) {//15分钟内
                    currentParkHolder.hintText.setText(hostFragment.getActivity().getString(R.string.park_order_detail_hint_1));
                    currentParkHolder.serviceLayout.setVisibility(View.GONE);
                } else {
                    currentParkHolder.serviceLayout.setVisibility(View.GONE);
                    //已过预约时间的处理
                    if (isParkAppointmentPassed()) {
                        currentParkHolder.hintLayout.setVisibility(View.GONE);
                        currentParkHolder.serviceLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Follows the same pattern as status 22 when pickup is immediate, and the same pattern
            // as status 120 when it is not, but uses the take-car appointment.
            case 220:
                if (currentParkResult.orderService.isUseTakeCarImmediately == true) { //立即到达
                    if (isTimeOverdue(currentParkResult.orderDetail.takeCarAppointment)) {
                        currentParkHolder.hintLayout.setVisibility(View.GONE);
                        currentParkHolder.serviceLayout.setVisibility(View.VISIBLE);
                    } else {
                        currentParkHolder.hintText.setText(hostFragment.getActivity().getString(R.string.park_order_travel_hint));
                        currentParkHolder.hintLayout.setVisibility(View.VISIBLE);
                        currentParkHolder.serviceLayout.setVisibility(View.GONE);
                    }
                } else {//不是立即到达
                    if (isWithinFifteenMinutes(currentParkResult.orderDetail.takeCarAppointment)) {
                        currentParkHolder.hintLayout.setVisibility(View.VISIBLE);
                        currentParkHolder.hintText.setText(hostFragment.getActivity().getString(R.string.park_order_detail_hint_1));
                        currentParkHolder.serviceLayout.setVisibility(View.GONE);
                    } else {
                        //已过预约时间的处理
                        if (isParkAppointmentPassed()) {
                            currentParkHolder.hintLayout.setVisibility(View.GONE);
                            currentParkHolder.serviceLayout.setVisibility(View.VISIBLE);
                        } else {
                            currentParkHolder.hintLayout.setVisibility(View.VISIBLE);
                            currentParkHolder.hintText.setText(hostFragment.getActivity().getString(R.string.park_order_detail_hint));
                            currentParkHolder.serviceLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Any other status hides both the hint and the service block.
            default:
                currentParkHolder.hintLayout.setVisibility(View.GONE);
                currentParkHolder.serviceLayout.setVisibility(View.GONE);
                break;
        }
    }

    //格式化时间
    public String formatOrderTime(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) {
            dateTime = "";
        } else {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = dateFormat.parse(dateTime);
                dateTime = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateTime;
    }

    //预约时间过了是否超过15分钟
    public boolean isTimeOverdue(String takeCarAppointment) {
        Long takeCarLongTime;
        takeCarLongTime = DateUtils.parseDateTime(takeCarAppointment).getTime();
        long currentLongTime = System.currentTimeMillis();
        long difference = takeCarLongTime + 1000 * 60 * 15 - currentLongTime;
        return difference < 0;
    }

    //停车取车预约时间是否已经过了
    public boolean isParkAppointmentPassed() {
        Long appointmentTime = null;
        if (currentParkResult.orderDetail.statusCode == 120 || currentParkResult.orderDetail.statusCode == 12) {
            appointmentTime = DateUtils.parseDateTime(currentParkResult.orderDetail.parkedAppointment).getTime();
        } else {
            appointmentTime = DateUtils.parseDateTime(currentParkResult.orderDetail.takeCarAppointment).getTime();
        }
        long currentLongTime = System.currentTimeMillis();
        long difference = appointmentTime - currentLongTime;
        return difference < 0;
    }

    //预约时间是否在15分钟之内
    public boolean isWithinFifteenMinutes(String takeCarAppointment) {
        Long takeCarLongTime;
        takeCarLongTime = DateUtils.parseDateTime(takeCarAppointment).getTime();
        long currentLongTime = System.currentTimeMillis();
        long difference = takeCarLongTime - currentLongTime;
        return (difference < 1000 * 60 * 15 && difference > 0);
    }

    /**
     * Fills the taxi card from the order model; the addresses are URL-decoded as UTF-8, so percent
     * escapes become characters and a plus sign becomes a space.
     */
    public void bindTaxiOrder(ScheduleViewHolder holder, TaxiOrderNewModel model) {
        Typeface typeface = Typeface.createFromAsset(hostFragment.getActivity().getAssets(), typefaceFileName);

        try {
            holder.startLocText.setText(URLDecoder.decode(model.StartAddr, "utf-8"));
            holder.destLocText.setText(URLDecoder.decode(model.DestAddr, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // OrderTime must contain "(" and then ")" with only a long number between them; for a
        // value like X(12345)Y, 12345 is parsed, and without both brackets the substring or
        // parseLong call throws.
        if (model.OrderTime != null) {
            int start = model.OrderTime.indexOf("(");
            int end = model.OrderTime.indexOf(")");
            String time = model.OrderTime.substring(start + 1, end);
            long totalTime = Long.parseLong(time);
            if (PassengerValidator.isEnglish(hostFragment.getActivity())) {
                holder.bookingTimeText.setText(DateUtils.formatDateTime(totalTime));
            } else {
                holder.bookingTimeText.setText(DateUtils.formatDateTime(totalTime));
            }
        } else {
            // With no order time, the current time is shown instead.
            holder.bookingTimeText.setText(DateUtils.formatTime(new Date().getTime()));
        }

        SpannableString strTaxiPrice;
        // Status 43 shows the paid fee and every other status shows the estimate; the span covers
        // index 0 to 1, only the currency sign, so a fee of 35.5 gives the text "￥35.5" with just
        // the sign styled as text_rmb_style.
        if (model.OrderStatus == 43) {
            holder.feeTitleText.setText("实际费用");
            strTaxiPrice = new SpannableString("￥" + model.PayFee);
            strTaxiPrice.setSpan(new TextAppearanceSpan(hostFragment.getActivity(), R.style.text_rmb_style),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.feeTitleText.setText("预估费用");
            strTaxiPrice = new SpannableString("￥" + model.EstimateFee);
            strTaxiPrice.setSpan(new TextAppearanceSpan(hostFragment.getActivity(), R.style.text_rmb_style),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.driverNameText.setText(model.DriverName + " " + model.DriverPhone);
        holder.driverCarPlateText.setText(model.CarModel + "  " + model.CarPlateId);
        holder.taxiPriceText.setText(strTaxiPrice);
        holder.taxiPriceText.setTypeface(typeface);

        // The number is stored as the tag for the driver_phone case in onClick.
        holder.driverPhoneText.setOnClickListener(this);
        holder.driverPhoneText.setTag(model.DriverPhone);

        holder.payViewText.setOnClickListener(this);

        // The card's tag is the taxi model for onClick; turning off corner-overlap prevention
        // stops CardView adding inner padding for its rounded corners on devices before Lollipop.
        holder.cardView.setTag(model);
        holder.cardView.setOnClickListener(this);
        holder.cardView.setPreventCornerOverlap(false);
    }


    /**
     * Reads only the first flight segment, so model.flights must not be empty. When the airport
     * name already contains the city name, the city is not added in front: city Foo, airport Foo
     * Intl and building T2 give "Foo IntlT2", while an airport named Intl gives "FooIntlT2".
     */
    public void bindFlightOrder(ScheduleViewHolder holder, FlightOrderModel model, Map<Integer, ArrayList<FlightDynamicModel>> flightDynamicCache, int position) {
        flightDate = new DateTime(model.takeOffDate);
        OrderFlightModel flight = model.flights.get(0);
        int passengerCount = model.passengers.size();

        // date4j reads MM and DD as month and day and copies the other characters unchanged.
        holder.airLineNameText.setText(flightDate.format("MM月DD日"));
        holder.flightNumText.setText(model.airLineName + flight.flight);
        holder.takeOffTimeText.setText(model.takeOffTime);
        Typeface typefaceRoboto = Typeface.createFromAsset(hostFragment.getActivity().getAssets(), typefaceFileName);
        holder.takeOffTimeText.setTypeface(typefaceRoboto);
        holder.arriveTimeText.setText(model.arriveTime != null ? model.arriveTime : "");
        holder.arriveTimeText.setTypeface(typefaceRoboto);

        String dAirportName = model.dAirPortName.contains(flight.dCityName) ? model.dAirPortName + (flight.departAirportBuilding != null ? flight.departAirportBuilding : "") : flight.dCityName + model.dAirPortName + (flight.departAirportBuilding != null ? flight.departAirportBuilding : "");
        holder.takeOffCityText.setText(dAirportName);
        String aAirportName = model.aAirPortName.contains(flight.aCityName) ? model.aAirPortName + (flight.arriveAirportBuilding != null ? flight.arriveAirportBuilding : "") : flight.aCityName + model.aAirPortName + (flight.arriveAirportBuilding != null ? flight.arriveAirportBuilding : "");
        holder.arriveAirportText.setText(aAirportName);

        // Each name is added with a leading space, so passengers A and B give " A B".
        String passengerName = "";
        for (FlightOrderPassengerModel passenger : model.passengers) {
            passengerName += " " + passenger.passengerName;
        }
        // The Java literal is a single backslash, so class Economy and sub-class Y give
        // "Economy\Y".
        holder.classNameText.setText(model.className + "\\" + flight.subClass);
        holder.passengerText.setText(hostFragment.getActivity().getString(R.string.passenger) + ":" + passengerName);
        holder.passengerCountText.setText(String.format(hostFragment.getActivity().getString(R.string.passenger_count), passengerCount));
        holder.priceText.setText(StringUtils.formatPrice(hostFragment.getActivity().getApplicationContext(), model.amount));

        // applyOrderStatus has no case for status 1, which shows the pay button instead; for any
        // unlisted status, a recycled status view keeps its earlier text and color.
        applyOrderStatus(holder.statusText, model.status);
        if (model.status == 1) {
            holder.statusText.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        }

        // Both views carry the FlightOrderModel for the content_layout and pay_btn cases in
        // onClick.
        holder.contentLayout.setTag(model);
        holder.contentLayout.setOnClickListener(this);

        holder.payButton.setTag(model);
        holder.payButton.setOnClickListener(this);

        DateUtils.parseDate(flightDate.format("YYYY-MM-DD")).getTime();
        DateUtils.parseDate(DateUtils.today().plusDays(7).format("YYYY-MM-DD")).getTime();

        // Today's date as yyyy-MM-dd; date4j's YYYY-MM-DD gives the same layout, so the two
        // strings can be compared directly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentStr = sdf.format(new Date(System.currentTimeMillis()));

        holder.cardView.setPreventCornerOverlap(false);
        // Only flights departing today get a live status block; other flights hide it.
        if (currentStr.substring(0, 10).equals(flightDate.format("YYYY-MM-DD"))) {//当天航班

            // An entry is used only if its flight number and departure city match the first
            // segment; each matching entry fills the views again, and its fields must not be null
            // because equals is called on them. Empty gate, counter or baggage values show as
            // "--".
            if (flightDynamicCache.get(position) != null) {
                for (int i = 0; i < flightDynamicCache.get(position).size(); i++) {
                    if (flightDynamicCache.get(position).get(i).flightNo.equals(model.flights.get(0).flight) && flightDynamicCache.get(position).get(i).flightDep.equals(model.flights.get(0).dCityName)) {
                        holder.flightDynamicLayout.setVisibility(View.VISIBLE);

                        if (flightDynamicCache.get(position).get(i).boardGate.equals("")) {
                            holder.boardingGateText.setText("--");
                        } else {
                            holder.boardingGateText.setText(flightDynamicCache.get(position).get(i).boardGate);
                        }

                        if (flightDynamicCache.get(position).get(i).checkinTable.equals("")) {
                            holder.counterText.setText("--");
                        } else {
                            holder.counterText.setText(flightDynamicCache.get(position).get(i).checkinTable);
                        }

                        if (flightDynamicCache.get(position).get(i).baggageID.equals("")) {
                            holder.luggageText.setText("--");
                        } else {
                            holder.luggageText.setText(flightDynamicCache.get(position).get(i).baggageID);
                        }

                        holder.flightStatusText.setText(flightDynamicCache.get(position).get(i).flightState);
                        // Any of the three listed states turns the status text red.
                        if (flightDynamicCache.get(position).get(i).flightState.equals("延误") || flightDynamicCache.get(position).get(i).flightState.equals("取消") || flightDynamicCache.get(position).get(i).flightState.equals("备降")) {
                            holder.flightStatusText.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.red));
                        }

                        // Characters 11 to 15 of the ready date are shown, which is the HH:mm part
                        // when the value is laid out as yyyy-MM-dd HH:mm and more.
                        if (flightDynamicCache.get(position).get(i).flightState.equals("延误") && !flightDynamicCache.get(position).get(i).flightDeptimeReadyDate.equals("")) {
                            holder.timeViewText.setText("(预计起飞时间：" + flightDynamicCache.get(position).get(i).flightDeptimeReadyDate.substring(11, 16) + ")");
                            holder.timeViewText.setVisibility(View.VISIBLE);
                        }
                    }

                    // Set once per entry in the loop, so the last assignment is the one kept; an
                    // empty cached list sets no reload listener.
                    holder.reloadLayout.setOnClickListener(new RotateRemoveClickListener(this,flightDynamicCache,position,holder,currentStr,model));
                }
            } else {
                // With no cached list, the row is bound without live data and a request is
                // started; every such bind of a same-day row starts another request.
                loadFlightDynamic(currentStr.substring(0, 10), model.flights.get(0).flight, position);

            }
        } else {
            holder.flightDynamicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends today's date and the flight number; the success callback is given the adapter and this
     * position, which identifies the cache slot, and the error callback is given the adapter.
     */
    void loadFlightDynamic(String currentDate, String flightNo, int position) {
        FlightDynamicRequest request = new FlightDynamicRequest();
        request.date = currentDate;
        request.fnum = flightNo;
        FlightApi.getFlightDynamic(request).subscribe(new FlightDynamicCallback(this, position), new FlightDynamicErrorCallback(this));
    }

    /**
     * Sets both text and color for the listed statuses; any other status, including 1, leaves the
     * view's text and color as they were.
     */
    private void applyOrderStatus(TextView textView, int orderStatus) {
        switch (orderStatus) {
            case 2:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.blue));
                textView.setText(R.string.out_ticket_ing);
                break;
            case 3:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.gray_9));
                textView.setText(R.string.already_out_ticket);
                break;
            case 4:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.gray_6));
                textView.setText(R.string.reject);
                break;
            case 5:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.gray));
                textView.setText(R.string.already_cancel);
                break;
            case 9:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.gray));
                textView.setText(R.string.already_refund_ticket);
                break;
            case 10:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.gray_6));
                textView.setText(R.string.refund_part_ticket);
                break;
            case 15:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.dark_gray));
                textView.setText(R.string.wait_handle);
                break;
            case 14:
                textView.setTextColor(hostFragment.getActivity().getResources().getColor(R.color.dark_gray));
                textView.setText(R.string.refund_ing);
                break;
        }
    }

    /**
     * hotelNameText shows the check-in date, while hotelNameView shows the hotel name, and the
     * range is shown as check-in date and check-out date joined by a hyphen.
     */
    public void bindHotelOrder(ScheduleViewHolder holder, HotelOrderModel model) {
        DateTime checkInDate = new DateTime(model.comeDate);
        DateTime checkOutDate = new DateTime(model.leaveDate);
        checkInDate.numDaysFrom(checkOutDate);

        holder.hotelNameText.setText(checkInDate.format("MM月DD日"));
        holder.hotelNameView.setText(model.hotelName);

        String dateRange = String.format("%s-%s", checkInDate.format("MM月DD日"), checkOutDate.format("MM月DD日"));

        holder.daysText.setText(dateRange);

        holder.hotelTaxiBooking.setTag(model);
        holder.hotelTaxiBooking.setOnClickListener(this);
        holder.hotelTaxiBooking.setClickable(true);

        holder.addressText.setText(model.hotelAddress);

        // Both values are midnight timestamps, so the taxi booking shows when check-in is at most
        // two days from today: today plus 2 days shows it, today plus 3 days hides it, and a past
        // check-in date shows it.
        long orderDate = DateUtils.parseDate(checkInDate.format("YYYY-MM-DD")).getTime();
        long twoDaysLaterDate = DateUtils.parseDate(DateUtils.today().plusDays(2).format("YYYY-MM-DD")).getTime();
        if (orderDate > twoDaysLaterDate) {
            holder.hotelTaxiBookingLayout.setVisibility(View.GONE);
        } else {
            holder.hotelTaxiBookingLayout.setVisibility(View.VISIBLE);
        }

        // Keeps the text from the first space onward, space included, so "A 18:00" gives " 18:00";
        // with no space the whole string is used, and an empty value clears the view.
        if (StringUtils.isEmpty(model.arrivedAt)) {
            holder.arriveTimeText.setText(null);
        } else {
            int start = 0;
            if (model.arrivedAt.contains(" ")) {
                start = model.arrivedAt.indexOf(" ");
            }

            holder.arriveTimeText.setText(String.format(hostFragment.getActivity().getString(R.string.arrvie_date_travel),model.arrivedAt.substring(start, model.arrivedAt.length())));
        }

        if (model.canPay) {
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
        }

        // PrettyTime gives a phrase relative to now, its spaces are removed and the booking suffix
        // is appended; if the order date is empty or cannot be parsed, the view keeps its earlier
        // text.
        if (!StringUtils.isEmpty(model.orderDate)) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                PrettyTime prettyTime = new PrettyTime();
                Date bookDate = dateFormat.parse(model.orderDate);
                holder.bookDateText.setText(prettyTime.format(bookDate).replaceAll(" ", "")+hostFragment.getActivity().getString(R.string.booking));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Both the pay button and the card carry the HotelOrderModel for the pay_btn and
        // hotel_card_view cases.
        holder.payButton.setTag(model);
        holder.payButton.setOnClickListener(this);

        holder.cardView.setTag(model);
        holder.cardView.setOnClickListener(this);
        holder.cardView.setPreventCornerOverlap(false);
    }

    /**
     * Unlike clearItems, this also empties the position-keyed flight status cache; neither method
     * notifies the adapter.
     */
    public void clearAll(){
        this.items.clear();
        if (flightDynamicCache != null){
            flightDynamicCache.clear();
        }
    }

    /**
     * Fills the train card from the item's trainOrderItemModel.
     */
    public void bindTrainOrder(ScheduleViewHolder holder, ScheduleItemViewModel model) {
        Typeface typefaceRoboto = Typeface.createFromAsset(hostFragment.getActivity().getAssets(), typefaceFileName);

        TrainOrderItemViewModel trainItemModel = model.trainOrderItemModel;

        DateTime departDate = new DateTime(trainItemModel.departDate);

        holder.trainNumberText.setText(trainItemModel.trainNumber);
        // Formats with the year and drops the first five characters, which are the four year
        // digits and the character after them, leaving month and day.
        holder.dateText.setText(departDate.format("YYYY年MM月DD日").substring(5, departDate.format("YYYY年MM月DD日").length()));
        holder.priceText.setText(StringUtils.formatPrice(hostFragment.getActivity(), trainItemModel.amount));
        // The single | evaluates both comparisons, and seatName must not be null; for the two
        // matching seat names, the text before the first 下 is kept, so "AB下C" shows as "AB".
        if (trainItemModel.seatName.equals(hostFragment.getActivity().getString(R.string.user_ringworm_down)) | trainItemModel.seatName.equals(hostFragment.getActivity().getString(R.string.user_sleeper_down))) {
            String[] temp = trainItemModel.seatName.split("下");
            holder.seatNameText.setText(temp[0] + " " + trainItemModel.ticketQuatity + hostFragment.getActivity().getString(R.string.zhang));
        } else {
            holder.seatNameText.setText(trainItemModel.seatName + " " + trainItemModel.ticketQuatity + hostFragment.getActivity().getString(R.string.zhang));

        }

        String passengerName = "";
        for (TrainOrderPassengerModel passenger : trainItemModel.passengers) {
            passengerName += " " + passenger.passengerName;
        }
        // A single passenger also gets their seat number after two spaces; this row uses a
        // full-width colon, while the flight row uses ":".
        if (trainItemModel.passengers.size() == 1) {
            holder.trainPassengerText.setText(hostFragment.getActivity().getString(R.string.passenger) + "：" + passengerName + "  " + trainItemModel.passengers.get(0).seatNo);
        } else {
            holder.trainPassengerText.setText(hostFragment.getActivity().getString(R.string.passenger) + "：" + passengerName);
        }

        holder.departTimeText.setText(trainItemModel.departTime);
        holder.departTimeText.setTypeface(typefaceRoboto);
        holder.departStationText.setText(trainItemModel.fromStation);
        holder.arriveTimeText.setText(trainItemModel.arriveTime);
        holder.arriveTimeText.setTypeface(typefaceRoboto);
        holder.arriveStationText.setText(trainItemModel.toStation);

        // Status 1 shows the pay button; any other status shows the text set by applyOrderStatus
        // below.
        if (trainItemModel.status == 1) {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        }

        // Both views carry the whole ScheduleItemViewModel, which the train_card_view and
        // train_pay_btn cases depend on.
        holder.payButton.setTag(model);
        holder.payButton.setOnClickListener(this);

        applyOrderStatus(holder.statusText, trainItemModel.status);

        holder.cardView.setTag(model);
        holder.cardView.setOnClickListener(this);
        holder.cardView.setPreventCornerOverlap(false);

    }

    /**
     * Appends the items after the existing ones, with no check for duplicates; a null list throws
     * NullPointerException from addAll.
     */
    public void addItems(ArrayList<ScheduleItemViewModel> items) {
        this.items.addAll(items);
    }

    /**
     * Leaves flightDynamicCache as it is, so cached entries stay keyed to positions in the old
     * list.
     */
    public void clearItems() {
        this.items.clear();
    }

    /**
     * Returns the live list itself, so changes made by the caller change the adapter's data.
     */
    public ArrayList<ScheduleItemViewModel> getItems() {
        return this.items;
    }

    public void setTaxiOrderListener(TaxiOrderListener listener) {
        this.taxiOrderListener = listener;
    }

    public void setFlightDynamicListener(FlightDynamicListener listener) {
        this.flightDynamicListener = listener;
    }

    public void setPageInfo(int pageIndex, int pageSize, int pageCount) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    /**
     * Called from onClick with the TaxiOrderNewModel stored on the tapped taxi card.
     */
    public interface TaxiOrderListener {
        public void onTaxiOrderSelected(TaxiOrderNewModel taxiOrderModel);
    }

    public interface FlightDynamicListener {
        public void onDynamicLoaded(String flightStatus, DateTime lastFlightDate);
    }

    /**
     * One holder class serves every row type; the constructor looks up only the views of its own
     * layout and leaves the others null. Shared fields such as priceText, statusText, payButton,
     * arriveTimeText, dateText and cardView point at different layout ids depending on the type,
     * so each binder may touch only the fields filled for its own type.
     */
    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        View airlineSpace;
        View airlineTop;
        View airlineBottom;
        View topViewLayout;

        //flight
        TextView durationText;
        DurationLineView durationLine;
        ImageView airLineLogo;
        TextView airLineNameText;
        TextView flightNumText;
        TextView takeOffTimeText;
        TextView takeOffCityText;
        TextView arriveTimeText;
        TextView arriveAirportText;
        View contentLayout;
        TextView classNameText;
        TextView passengerText;
        TextView passengerCountText;
        TextView dateText;

        //hotel
        TextView hotelNameText;
        TextView hotelNameView;
        TextView daysText;
        TextView roomNameText;
        TextView bookDateText;
        TextView addressText;
        LinearLayout hotelTaxiBookingLayout;
        TextView hotelTaxiBooking;

        //taxi
        TextView startLocText;
        TextView destLocText;
        TextView driverNameText;
        TextView driverCarPlateText;
        TextView taxiPriceText;
        TextView driverPhoneText;
        TextView bookingTimeText;
        TextView payViewText;
        TextView feeTitleText;

        //train
        TextView trainNumberText;
        TextView departTimeText;
        TextView departStationText;
        TextView arriveStationText;
        TextView seatNameText;
        TextView trainPassengerText;

        //empty
        View loadingLayout;
        View errorLayout;
        TextView errorText;
        TextView retryText;

        //flightDynamic
        TextView boardingGateText;
        TextView counterText;
        TextView luggageText;
        TextView flightStatusText;
        RelativeLayout flightDynamicLayout;
        ImageView reloadImage;
        RelativeLayout reloadLayout;
        TextView timeViewText;

        //park
        TextView reserveParkTimeText;
        TextView reserveAddressText;
        TextView parkStatusText;
        TextView parkingTimeText;
        TextView callServiceTitle;
        PaperButton callServiceButton;
        ImageView driverPhotoImage;
        TextView parkDriverPhoneText;
        TextView parkAddressText;
        TextView contactDriverText;
        TextView getCarPasswordText;
        CardView parkCardView;
        ImageView  parkReloadImage;
        LinearLayout parkReloadLayout;
        RelativeLayout serviceLayout;
        LinearLayout parkingUserLayout;
        TextView promptlyGetCarText;
        TextView nowGetCarText;
        TextView parkDriverNameText;
        TextView parkUserHintText;
        RelativeLayout passwordLayout;
        View passwordNullView;
        View parkingUserNullView;
        RelativeLayout hintLayout;
        TextView hintText;

        //common
        TextView priceText;
        TextView statusText;
        View payButton;



        /**
         * viewType is the same TYPE_ value that chose the layout; findViewById returns null for
         * any id the inflated layout does not contain.
         */
        public ScheduleViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType){
                case TYPE_FLIGHT:
                    // bindFlightOrder clicks go through contentLayout and payButton, while this
                    // card only gets the corner setting.
                    cardView = (CardView)itemView.findViewById(R.id.card_view);

                    this.durationText = (TextView) itemView.findViewById(R.id.duration);
                    this.durationLine = (DurationLineView) itemView.findViewById(R.id.duration_line);

                    this.contentLayout = itemView.findViewById(R.id.content_layout);
                    this.airLineLogo = (ImageView) itemView.findViewById(R.id.air_line_logo);
                    this.airLineNameText = (TextView) itemView.findViewById(R.id.air_line);
                    this.flightNumText = (TextView) itemView.findViewById(R.id.flight_num);
                    this.takeOffTimeText = (TextView) itemView.findViewById(R.id.take_off_time);
                    this.takeOffCityText = (TextView) itemView.findViewById(R.id.take_off_city);
                    this.arriveTimeText = (TextView) itemView.findViewById(R.id.arrive_time);
                    this.arriveAirportText = (TextView) itemView.findViewById(R.id.arrive_airport);
                    this.classNameText = (TextView) itemView.findViewById(R.id.class_name);
                    this.passengerText = (TextView) itemView.findViewById(R.id.flight_passenger);
                    this.passengerCountText = (TextView) itemView.findViewById(R.id.passenger_count);
                    this.priceText = (TextView) itemView.findViewById(R.id.price);
                    this.statusText = (TextView) itemView.findViewById(R.id.status);
                    this.dateText = (TextView) itemView.findViewById(R.id.date);
                    // Flight and hotel layouts use pay_btn and the train layout uses
                    // train_pay_btn; onClick treats both ids the same way.
                    this.payButton = itemView.findViewById(R.id.pay_btn);

                    airlineSpace = itemView.findViewById(R.id.airline_space);
                    airlineTop = itemView.findViewById(R.id.airline_top);
                    airlineBottom = itemView.findViewById(R.id.airline_buttom);
                    topViewLayout = itemView.findViewById(R.id.top_view_layout);

                    boardingGateText = (TextView)itemView.findViewById(R.id.flight_boarding_gate_value);
                    counterText = (TextView)itemView.findViewById(R.id.flight_counter_value);
                    luggageText = (TextView)itemView.findViewById(R.id.flight_luggage_value);
                    flightStatusText = (TextView)itemView.findViewById(R.id.flight_status);
                    flightDynamicLayout = (RelativeLayout)itemView.findViewById(R.id.flight_dynamic_layout);
                    reloadImage = (ImageView)itemView.findViewById(R.id.reload);
                    reloadLayout = (RelativeLayout)itemView.findViewById(R.id.reload_layout);
                    timeViewText = (TextView)itemView.findViewById(R.id.time_view);
                    break;
                case TYPE_HOTEL:
                    // Its id matches the hotel_card_view case in onClick, which reads the hotel
                    // model from the tag.
                    cardView = (CardView) itemView.findViewById(R.id.hotel_card_view);

                    this.hotelNameText = (TextView) itemView.findViewById(R.id.hotel_name);
                    this.hotelNameView = (TextView) itemView.findViewById(R.id.hotel_name_view);
                    this.daysText = (TextView) itemView.findViewById(R.id.days);
                    this.roomNameText = (TextView) itemView.findViewById(R.id.room_name);
                    this.priceText = (TextView) itemView.findViewById(R.id.price);
                    this.statusText = (TextView) itemView.findViewById(R.id.status);
                    this.payButton = itemView.findViewById(R.id.pay_btn);
                    this.bookDateText = (TextView) itemView.findViewById(R.id.book_date);
                    this.addressText = (TextView) itemView.findViewById(R.id.address);
                    this.arriveTimeText = (TextView) itemView.findViewById(R.id.arrive_time);
                    this.airlineSpace = itemView.findViewById(R.id.airline_space);
                    this.airlineTop = itemView.findViewById(R.id.airline_top);
                    this.airlineBottom = itemView.findViewById(R.id.airline_buttom);
                    this.topViewLayout = itemView.findViewById(R.id.top_view_layout);

                    this.hotelTaxiBooking = (TextView) itemView.findViewById(R.id.hotel_taxi_booking);

                    this.hotelTaxiBookingLayout = (LinearLayout)itemView.findViewById(R.id.hotel_taxi_booking_layout);
                    break;
                case TYPE_TRAIN:
                    this.airlineSpace = itemView.findViewById(R.id.airline_space);
                    this.airlineTop = itemView.findViewById(R.id.airline_top);
                    this.airlineBottom = itemView.findViewById(R.id.airline_buttom);

                    this.trainNumberText = (TextView) itemView.findViewById(R.id.number);
                    this.dateText = (TextView) itemView.findViewById(R.id.date);
                    this.priceText = (TextView) itemView.findViewById(R.id.price);
                    this.departTimeText = (TextView) itemView.findViewById(R.id.depart_time);
                    this.departStationText = (TextView) itemView.findViewById(R.id.depart_station);
                    this.arriveTimeText = (TextView) itemView.findViewById(R.id.arrive_time);
                    this.arriveStationText = (TextView) itemView.findViewById(R.id.arrive_station);
                    this.seatNameText = (TextView) itemView.findViewById(R.id.seat_name);
                    // Its id matches the train_card_view case, which reads the whole item model
                    // from the tag.
                    this.cardView = (CardView) itemView.findViewById(R.id.train_card_view);
                    statusText = (TextView) itemView.findViewById(R.id.status);
                    payButton = itemView.findViewById(R.id.train_pay_btn);
                    this.topViewLayout = itemView.findViewById(R.id.top_view_layout);

                    this.trainPassengerText = (TextView)itemView.findViewById(R.id.train_passenger);
                    break;
                case TYPE_EMPTY:
                    // Only these four views exist for the placeholder, and bindScheduleItem skips
                    // the shared decoration views for this type.
                    loadingLayout = itemView.findViewById(R.id.loading_layout);
                    errorLayout = itemView.findViewById(R.id.error_layout);
                    errorText = (TextView) itemView.findViewById(R.id.error_text);
                    retryText = (TextView) itemView.findViewById(R.id.retry_text);
                    break;
                case TYPE_TAXI:
                    this.airlineSpace = itemView.findViewById(R.id.airline_space);
                    this.airlineTop = itemView.findViewById(R.id.airline_top);
                    this.airlineBottom = itemView.findViewById(R.id.airline_buttom);

                    startLocText = (TextView) itemView.findViewById(R.id.start_loc);
                    destLocText = (TextView) itemView.findViewById(R.id.dest_loc);
                    driverNameText = (TextView) itemView.findViewById(R.id.driver_name);
                    driverCarPlateText = (TextView) itemView.findViewById(R.id.driver_car_plate);
                    taxiPriceText = (TextView) itemView.findViewById(R.id.taxi_price);
                    driverPhoneText = (TextView) itemView.findViewById(R.id.driver_phone);
                    // Its id matches the taxi_card_view case; the taxi holder fills no priceText,
                    // statusText or payButton.
                    cardView = (CardView) itemView.findViewById(R.id.taxi_card_view);
                    bookingTimeText = (TextView)itemView.findViewById(R.id.booking_order_time);

                    topViewLayout = itemView.findViewById(R.id.top_view_layout);
                    payViewText = (TextView)itemView.findViewById(R.id.pay_view);
                    feeTitleText = (TextView)itemView.findViewById(R.id.fee_title);
                    break;
                case TYPE_PARK:
                    airlineSpace = itemView.findViewById(R.id.airline_space);
                    airlineTop = itemView.findViewById(R.id.airline_top);
                    topViewLayout = itemView.findViewById(R.id.top_view_layout);
                    airlineBottom = itemView.findViewById(R.id.airline_buttom);
                    reserveParkTimeText = (TextView)itemView.findViewById(R.id.reserve_park_time);
                    reserveAddressText = (TextView)itemView.findViewById(R.id.reserve_address);
                    parkStatusText = (TextView)itemView.findViewById(R.id.park_status);
                    parkingTimeText = (TextView)itemView.findViewById(R.id.parking_time);
                    callServiceTitle = (TextView)itemView.findViewById(R.id.call_service_title);
                    callServiceButton = (PaperButton)itemView.findViewById(R.id.call_service);
                    driverPhotoImage = (ImageView)itemView.findViewById(R.id.park_driver_user_photo);
                    parkDriverPhoneText = (TextView)itemView.findViewById(R.id.park_driver_phone);
                    parkAddressText = (TextView)itemView.findViewById(R.id.park_address);
                    contactDriverText = (TextView)itemView.findViewById(R.id.contact_park_driver);
                    getCarPasswordText =(TextView)itemView.findViewById(R.id.get_car_password);
                    // Park rows leave cardView null and use parkCardView instead, which
                    // bindParkOrder tags with the ResultModel for the park_card_view click.
                    parkCardView = (CardView)itemView.findViewById(R.id.park_card_view);
                    parkReloadImage = (ImageView)itemView.findViewById(R.id.park_reload);
                    parkReloadLayout = (LinearLayout)itemView.findViewById(R.id.park_reload_layout);
                    // hintLayout and serviceLayout are the two views that updateParkHint switches
                    // on currentParkHolder.
                    serviceLayout = (RelativeLayout) itemView.findViewById(R.id.service_layout);
                    parkingUserLayout = (LinearLayout) itemView.findViewById(R.id.parking_user_layout);
                    promptlyGetCarText = (TextView)itemView.findViewById(R.id.promptly_get_car);
                    nowGetCarText= (TextView)itemView.findViewById(R.id.now_get_car);
                    parkDriverNameText = (TextView)itemView.findViewById(R.id.park_driver_name) ;
                    parkUserHintText = (TextView)itemView.findViewById(R.id.park_user_hint);
                    passwordLayout = (RelativeLayout)itemView.findViewById(R.id.password_layout);
                    passwordNullView = itemView.findViewById(R.id.password_layout_null_view);
                    parkingUserNullView = itemView.findViewById(R.id.parking_user_null_view);
                    hintLayout = (RelativeLayout)itemView.findViewById(R.id.hint_layout);
                    hintText = (TextView)itemView.findViewById(R.id.hint_info);
                    break;

            }
        }
    }
}
