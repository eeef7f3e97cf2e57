/*
 * Displays one hotel order. onCreate binds the views, reads the approval flag and starts
 * loadOrder, which hands the response to HotelOrdersLoadCallback. showOrderDetail reads the order
 * field, set through setOrder, and fills the text, chooses which buttons and optional rows are
 * visible, then removes the loading overlay. Taps lead to the hotel page, payment through
 * PayManager, cancellation through the reason dialog and HotelCancelService, or a dial
 * confirmation. Pull-to-refresh reruns loadOrder, and both a paid result and finishAndReturn set
 * result code 100 before closing.
 */
package com.privalio.android.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mosn.zdepthshadowlayout.ZDepthShadowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelOrdersRequest;
import com.privalio.android.business.hotel.HotelOrderGuest;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.pay.PayManager;
import com.privalio.android.user.api.HotelCancelService;
import com.privalio.android.user.fragment.CancelReasonDialogFragment;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;

import hirondelle.date4j.DateTime;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HotelOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.order_id)
    TextView mTvOrderNumber;
    @Bind(R.id.status)
    TextView mTvStatus;
    @Bind(R.id.order_amount)
    TextView mTvOrderAmount;
    @Bind(R.id.hotel_name)
    TextView mTvHotelName;
    @Bind(R.id.hotel_time)
    TextView mTvHotelTime;
    @Bind(R.id.date)
    TextView mTvCheckDate;
    @Bind(R.id.nights)
    TextView mTvNights;
    @Bind(R.id.room_name)
    TextView mTvRoomName;
    @Bind(R.id.room_number)
    TextView mTvRoomNum;
    @Bind(R.id.contactor)
    TextView mTvContactText;
    @Bind(R.id.contactor_mobile)
    TextView mTvContactorMobile;
    @Bind(R.id.service_fee_price)
    TextView mTvServiceFee;
    @Bind(R.id.order_create_date)
    TextView mTvOrderCreateTime;
    @Bind(R.id.arrive_time)
    TextView mTvArriveTime;
    @Bind(R.id.single_price)
    TextView mTvsinglePriceDay;

    @Bind(R.id.hotel_address)
    TextView mTvHotelAddress;
    @Bind(R.id.reason_price)
    TextView mTvReasonPrice;

    @Bind(R.id.hotel_layout)
    View mVHotel;
    @Bind(R.id.pay_btn)
    PaperButton mVPayBtn;
    @Bind(R.id.cancel_btn)
    PaperButton mVCancelBtn;
    @Bind(R.id.null_view)
    View mViewnull;

    @Bind(R.id.consumer_list)
    LinearLayout mLayoutConsumerList;
    @Bind(R.id.hotle_cost_layout)
    LinearLayout mLayoutCost;
    @Bind(R.id.hotel_state_layout)
    LinearLayout mLayoutState;
    @Bind(R.id.hotel_user_info_layout)
    LinearLayout mLayoutUserInfo;
    @Bind(R.id.reason_layout)
    LinearLayout mLayoutReason;
    @Bind(R.id.service_fee_layout)
    RelativeLayout mLayoutServiceFee;

    @Bind(R.id.remarkOne)
    TextView remarkOne;
    @Bind(R.id.remarkTwo)
    TextView remarkTwo;
    @Bind(R.id.remarkThree)
    TextView remarkThree;
    @Bind(R.id.remark_view)
    ZDepthShadowLayout remarkView;
    @Bind(R.id.hotel_phone_layout)
    RelativeLayout mHotelPhoneLayout;
    @Bind(R.id.phone_number_view)
    TextView mPhoneNumberText;
    @Bind(R.id.remarkTitle_one)
    TextView remarkTitleOne;
    @Bind(R.id.remarkTitle_two)
    TextView remarkTitleTwo;
    @Bind(R.id.remarkTitle_three)
    TextView remarkTitleThree;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.phone_layout)
    LinearLayout phoneLayout;

    @Bind(R.id.travel_reason_layout)
    LinearLayout travelReasonLayout;
    @Bind(R.id.travel_reason_text)
    TextView travelReasonText;
    @Bind(R.id.travel_remark_layout)
    LinearLayout travelRemarkLayout;
    @Bind(R.id.travel_remark_text)
    TextView travelRemarkText;

    /**
     * Tag under which showLoadingFragment places the overlay in loading_container. onCreate and
     * onRefresh both use it, so a refresh targets the same overlay.
     */
    public static final String FRAGMENT_TAG = "HotelOrderDetailFragment";

    /**
     * Stays 0 until showOrderDetail parses lastCancelTime. With 0, the time-limited cancel check
     * is false, because the current time is always larger.
     */
    long cancelDeadlineMillis = 0;

    /**
     * Null until setOrder runs. showOrderDetail, toDetailPage and cancelOrder dereference it, so
     * they need a loaded order.
     */
    HotelOrderModel order;
    HotelCancelService orderCancelService;
    /**
     * Taken from the isApproval extra. When true, the pay and cancel buttons are hidden in
     * onCreate, and showOrderDetail keeps them hidden on every load.
     */
    boolean approvalMode;

    public Handler handler = new HotelOrderDetailHandler(this);

    @OnClick(R.id.cancel_btn)
    public void cancelHotel() {

        CancelReasonDialogFragment reasonFragment = new CancelReasonDialogFragment();
        reasonFragment.setListener(new HotelOrderPageSelectedListener(this));
        reasonFragment.show(getFragmentManager(), "");

    }

    @OnClick(R.id.hotel_layout)
    public void toDetailPage() {

        Intent intent = new Intent(this, com.privalio.android.hotel.activity.HotelDetailActivity.class);
        intent.putExtra("id", order.hotelId);
        intent.putExtra("name", order.hotelName);
        intent.putExtra("address", order.hotelAddress);
        startActivity(intent);
    }

    @OnClick(R.id.pay_btn)
    public void payHotel(View v) {

        HotelOrderModel order = (HotelOrderModel) v.getTag();
        payOrder(order);
    }

    @OnClick(R.id.hotel_phone_layout)
    public void submit4() {
        // Shows a confirm dialog with the hotel phone hint. What happens on confirm is decided by
        // HotelOrderPhoneDialListener.
        UiHelper.showConfirmDialog(this, getString(R.string.hotel_phone_hint), new HotelOrderPhoneDialListener(this)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2 with result code 100 is handled here. It hides the pay button,
        // passes 100 up to the caller and closes the screen.
        if (requestCode == 2 && resultCode == 100) {

            mVPayBtn.setVisibility(View.GONE);
            mVPayBtn.setVisibility(View.GONE);
            setResult(100);
            finish();
        }
    }

    private void payOrder(HotelOrderModel order) {

        // The PayManager gets this activity and the mode value 1. HotelOrderPaymentCallback is set
        // as its result listener before checkCanPay starts.
        PayManager payHelper = new PayManager(this, 1);
        payHelper.setResultListener(new HotelOrderPaymentCallback(this));

        //check can payment
        payHelper.checkCanPay(order.payString, new HotelOrderPaymentResultCallback(this, payHelper, order));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder looks the ids up in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_detail_layout);
        ButterKnife.bind(this);
        initToolbar();

        // The loading overlay covers the content until showOrderDetail calls hideLoadingFragment
        // at its end.
        showLoadingFragment(R.id.loading_container, FRAGMENT_TAG,
                ContextCompat.getColor(this, R.color.hotel_normal_color));

        Intent intent = getIntent();
        approvalMode = intent.getBooleanExtra("isApproval", false);
        if (approvalMode) {
            mVCancelBtn.setVisibility(View.GONE);
            mVPayBtn.setVisibility(View.GONE);
        }

        // The cancel service is created right after the request is started. cancelOrder can only
        // be reached from the order screen, and it relies on both being set.
        loadOrder();
        orderCancelService = new HotelCancelService();


        getSupportActionBar().setTitle("");
        getSupportActionBar().setBackgroundDrawable((new ColorDrawable(getResources().getColor(R.color.transparent))));

        View placeholderView = findViewById(R.id.place_holder_view);
        // From Lollipop the status bar is transparent and the layout extends under it. The
        // placeholder becomes INVISIBLE so it keeps its space, while older versions drop it with
        // GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            placeholderView.setVisibility(View.INVISIBLE);
        } else {
            placeholderView.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setOnRefreshListener(this);

        // 没有客服电话时隐藏该行
        String number = CorpUtils.getServicePhone(getApplicationContext());
        // Only an exactly empty number hides the row.
        if (number.equals("")) {
            phoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the order that showOrderDetail renders, so it must be called before that method.
     */
    public void setOrder(HotelOrderModel order) {

        this.order = order;
    }

    final void showOrderDetail() {

        // The typeface is loaded from assets on each call and applied to the numeric fields below.
        Typeface ttf = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");

        mTvOrderNumber.setText(String.format(getString(R.string.order_number),order.orderID));
        mTvOrderNumber.setTypeface(ttf);

        // A pending payment overrides the numeric status text.
        if (order.isExistPending) {
            mTvStatus.setText(getString(R.string.pay_confirm));
        } else {
            String state = getStatusText(order.status);
            mTvStatus.setText(String.format(getString(R.string.order_status),state));
        }

        if (StringUtils.isEmpty(order.arrivedAt)) {
            mTvArriveTime.setText(null);
        } else {
            // Keeps the text from the first space onward, space included. For example, "d 18:00"
            // becomes " 18:00". Without a space the whole string is used.
            int startIndex = order.arrivedAt.contains(" ") ? order.arrivedAt.indexOf(" ") : 0;
            mTvArriveTime.setText(String.format(getString(R.string.hotel_bed_width),order.arrivedAt.substring(startIndex, order.arrivedAt.length())));
            mTvArriveTime.setTypeface(ttf);
        }

        /*
        the currency sign and the amount after it get separate text styles.
         */
        String priceStr = String.format(getString(R.string.price_text_string), order.amount);
        // Finds the full-width colon. The one character after it gets the currency style and the
        // rest the price style. If there is no colon, start is -1, so the spans cover character 0
        // and then characters 1 to the end.
        int start = priceStr.indexOf("：");
        SpannableString priceSpan = new SpannableString(priceStr);
        priceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_rmb_style_hotel), start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_price_style_hotel), start + 2, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOrderAmount.setText(priceSpan);
        mTvOrderAmount.setTypeface(ttf);

        mTvHotelName.setText(order.hotelName);
        mTvHotelAddress.setText(order.hotelAddress);

        DateTime comeDate = new DateTime(order.comeDate);
        if (PassengerValidator.isEnglish(getApplicationContext())) {
            mTvHotelTime.setText(comeDate.format("MM-DD"));
        }else {
            mTvHotelTime.setText(comeDate.format("MM月DD日"));
        }

        DateTime leaveDate = new DateTime(order.leaveDate);
        // The number of nights is the day count from check-in to check-out. It also divides the
        // total in the per-room price below.
        int subDays = comeDate.numDaysFrom(leaveDate);
        if (PassengerValidator.isEnglish(getApplicationContext())) {
            mTvCheckDate.setText(comeDate.format("D/M/YYYY") + "-" + leaveDate.format("D/M/YYYY"));
        }else {
            mTvCheckDate.setText(comeDate.format("YYYY年MM月DD日") + "-" + leaveDate.format("YYYY年MM月DD日"));
        }
        mTvNights.setText(subDays + getString(R.string.night));

        if (order.orderDate != null) {
            DateTime dateTime = new DateTime(order.orderDate);
            // Keeps the text from the first space. substring(0, 6) then takes the space plus five
            // characters, so " 14:30:00" shows as " 14:30".
            String time = order.orderDate;
            int startIndex = time.indexOf(" ");
            time = time.substring(startIndex, time.length());

            if (PassengerValidator.isEnglish(getApplicationContext())) {
                mTvOrderCreateTime.setText(dateTime.format("MM-DD") + time.substring(0, 6));
            }else {
                mTvOrderCreateTime.setText(dateTime.format("MM月DD日") + time.substring(0, 6));
            }

        }

        // Price per night per room without the service fee. For example, amount 620, service 20, 3
        // nights and 2 rooms give (600 / 3) / 2 = 100, which "##0.0" formats as "100.0".
        Float singlePrice = ((order.amount - order.servicePrice) / subDays) / order.roomNumber;
        DecimalFormat df = new DecimalFormat("##0.0");
        String singlePriceStr = df.format(singlePrice);
        String content;
        // Only stays longer than one night get the user_price prefix. The span branches below test
        // for that prefix to know whether there is leading text to grey out.
        if (subDays > 1) {
            content = getString(R.string.user_price) + "￥" + singlePriceStr;
        } else {
            content = "￥" + singlePriceStr;
        }
        mTvRoomName.setText(order.roomTypeName);
        mTvRoomNum.setText(order.roomNumber + getString(R.string.hotel_count_room));
        start = content.indexOf("￥");
        SpannableString dayPriceSpan = new SpannableString(content);
        if (content.contains(getString(R.string.user_price))) {
            dayPriceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_rmb_style_hotel), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayPriceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_gary_16), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayPriceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_price_style_hotel), start + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            dayPriceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_rmb_style_hotel), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayPriceSpan.setSpan(new TextAppearanceSpan(getApplicationContext(), R.style.text_price_style_hotel), start + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        mTvsinglePriceDay.setText(dayPriceSpan);
        mTvsinglePriceDay.setTypeface(ttf);

        mTvContactText.setText(order.contactName);
        mTvContactorMobile.setText(order.contactMobile);

        // Rebuilds the guest rows from the order's guest list.
        this.showGuests(order.guests);

        if (order.lastCancelTime != null) {
            String cancelTime = order.lastCancelTime;
            // Drops the first six and last two characters and parses the rest as yyyyMMdd. If
            // parsing fails, the calendar keeps the current time, and that becomes the deadline.
            cancelTime = cancelTime.substring(6, cancelTime.length() - 2);


            Calendar calendar = Calendar.getInstance();
            try {
                SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMdd");
                calendar.setTime(sdf.parse(cancelTime));
            }catch (ParseException e) {

                e.printStackTrace();
            }

            cancelDeadlineMillis = calendar.getTimeInMillis();
        }

        // The pay button is shown only when the order allows payment and the screen is not in
        // approval mode. Otherwise it is hidden.
        if (order.canPay && !approvalMode) {
            mVPayBtn.setVisibility(View.VISIBLE);
        }else {
            mVPayBtn.setVisibility(View.GONE);
        }

        if (order.canCancel && !approvalMode) {
            // For statuses 1, 5, 6 and 7, the cancel button is shown whenever canCancel holds.
            if (order.status == 1 || order.status == 5 || order.status == 6 ||
                    order.status == 7) {

                mVCancelBtn.setVisibility(View.VISIBLE);

            } else if (order.status == 3) {

                // For status 3 the checks run in order, and each later one overrides the earlier.
                // The time-limited type shows the button before the deadline. The free-cancel type
                // always shows it. The non-cancellable type always hides it.
                Date currentDate = new Date(java.lang.System.currentTimeMillis());

                // The deadline comparison uses cancelDeadlineMillis, parsed above in this method.
                if ((order.cancelType.equals("限时取消") && (currentDate.getTime() < cancelDeadlineMillis))) {

                    mVCancelBtn.setVisibility(View.VISIBLE);

                }else {
                    mVCancelBtn.setVisibility(View.GONE);
                }

                //如果是免费取消，显示取消订单按钮
                if (order.cancelType.equals("免费取消")) {
                    mVCancelBtn.setVisibility(View.VISIBLE);
                }

                //如果是不可取消, 不显示取消订单按钮
                if (order.cancelType.equals("不可取消")) {
                    mVCancelBtn.setVisibility(View.GONE);
                }

            } else {
                mVCancelBtn.setVisibility(View.GONE);
            }
        } else {
            mVCancelBtn.setVisibility(View.GONE);
        }

        //服务费
        if (order.servicePrice > 0) {

            mLayoutServiceFee.setVisibility(View.VISIBLE);
            mViewnull.setVisibility(View.VISIBLE);
            String priceString = "￥" + order.servicePrice;

            mTvServiceFee.setText(priceString);
            mTvServiceFee.setTypeface(ttf);
        }

        //超标原因
        if (order.reasonCode != null && !order.reasonCode.trim().equals("") && !order.reasonCode.equals("")) {
            mLayoutReason.setVisibility(View.VISIBLE);
            mTvReasonPrice.setText(order.reasonCode);
        }

        // The travel reason and remark rows are shown or hidden on every call, so a refresh that
        // clears them hides the row again.
        if(order.travelReason!=null && !"".equals(order.travelReason.trim())){
            travelReasonLayout.setVisibility(View.VISIBLE);
            travelReasonText.setText(order.travelReason);
        }else{
            travelReasonLayout.setVisibility(View.GONE);
        }

        if(order.travelReasonRemark!=null && !"".equals(order.travelReasonRemark.trim())){
            travelRemarkLayout.setVisibility(View.VISIBLE);
            travelRemarkText.setText(order.travelReasonRemark);
        }else{
            travelRemarkLayout.setVisibility(View.GONE);
        }

        // 重要提醒
        remarkOne.setText(order.moreRemarkOne);
        remarkTwo.setText(order.moreRemarkTwo);
        remarkThree.setText(order.moreRemarkThree);

        remarkTitleOne.setText(order.noteTooLTipOne);
        remarkTitleTwo.setText(order.noteTooLTipTwo);
        remarkTitleThree.setText(order.noteTooLTipThree);

        // A remark row and its title are hidden when either part is empty. The whole remark card
        // is hidden when all three titles or all three bodies are empty.
        if (StringUtils.isEmpty(order.noteTooLTipOne) || StringUtils.isEmpty(order.moreRemarkOne)) {
            remarkOne.setVisibility(View.GONE);
            remarkTitleOne.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(order.noteTooLTipTwo) || StringUtils.isEmpty(order.moreRemarkTwo)) {
            remarkTwo.setVisibility(View.GONE);
            remarkTitleTwo.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(order.noteTooLTipThree) || StringUtils.isEmpty(order.moreRemarkThree)) {
            remarkThree.setVisibility(View.GONE);
            remarkTitleThree.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(order.noteTooLTipOne) && StringUtils.isEmpty(order.noteTooLTipTwo) && StringUtils.isEmpty(order.noteTooLTipThree)) {
            remarkView.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(order.moreRemarkOne) && StringUtils.isEmpty(order.moreRemarkTwo) && StringUtils.isEmpty(order.moreRemarkThree)) {
            remarkView.setVisibility(View.GONE);
        }

        mPhoneNumberText.setText(order.hotelTel);

        // Removes the loading overlay shown by onCreate or onRefresh, now that every field is
        // filled.
        hideLoadingFragment();
    }

    @SuppressLint("InflateParams")
    private void showGuests(ArrayList<HotelOrderGuest> guests) {

        // Clears earlier rows first, so a refresh does not append the guests a second time.
        mLayoutConsumerList.removeAllViews();

        HotelOrderGuest guest;
        int i = 0, icount = guests.size();
        TextView nameTextView, depTextView, msg_textview;
        View line;
        for (i = 0; i < icount; i++) {
            guest = guests.get(i);
            View v = getLayoutInflater().inflate(R.layout.hotel_consumer_orderitem,
                    null, false);

            nameTextView = (TextView) v.findViewById(R.id.name);
            depTextView = (TextView) v.findViewById(R.id.dept);
            msg_textview = (TextView) v.findViewById(R.id.msg_info);
            line = v.findViewById(R.id.line);

            nameTextView.setText(guest.userName);


            // The cost-center line appears only for a non-empty costCenter. The value is formatted
            // through the hotel_bed_width string, the same one used for the arrival time.
            if (guest.costCenter != null && !guest.costCenter.equals("")) {
                String strDept = "";
                strDept += String.format(getString(R.string.hotel_bed_width),guest.costCenter);
                depTextView.setText("费用归属:" + strDept);
            } else {
                depTextView.setVisibility(View.GONE);
            }


            String msg = "";
            // Only isSend equal to "0" gives the SMS text, with the mobile number added when
            // present. Any other value, including null, gives the no-SMS text.
            if ("0".equals(guest.isSend)) {
                msg += "发送预定短信";
                if (!StringUtils.isEmpty(guest.userMobile))
                    msg += "，手机号码：" + guest.userMobile;
            } else {
                msg += "不发送预定短信";
            }
            msg_textview.setText(msg);

            // The last row hides its divider line.
            if (i == icount - 1) {
                line.setVisibility(View.GONE);
            }
            mLayoutConsumerList.addView(v, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Maps status codes 1 to 13 to display text, with 12 and 13 as literal strings. Any other code
     * gives an empty string, so the status line then shows the order_status format with nothing
     * filled in.
     */
    private String getStatusText(int status) {

        String statusString = "";
        switch (status) {
            case 1:
                statusString = getString(R.string.handle_ing);
                break;
            case 2:
                statusString = getString(R.string.already_cancel);
                break;
            case 3:
                statusString = getString(R.string.hotel_confirm);
                break;
            case 4:
                statusString = getString(R.string.consumer_in);
                break;
            case 5:
                statusString = getString(R.string.consumer_already_in);
                break;
            case 6:
                statusString = getString(R.string.temporary_storage);
                break;
            case 7:
                statusString = getString(R.string.already_pay);
                break;
            case 8:
                statusString = getString(R.string.refund_money_ing);
                break;
            case 9:
                statusString = getString(R.string.already_refund_money);
                break;
            case 10:
                statusString = getString(R.string.already_del);
                break;
            case 11:
                statusString = getString(R.string.refund_money_failed);
                break;
            case 12:
                statusString = "待审批";
                break;
            case 13:
                statusString = "待担保";
                break;
            default:
                break;
        }
        return statusString;

    }

    void cancelOrder(int reason) {

        // The progress dialog is shown before the request and passed to both the success and the
        // error callback.
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessage(getString(R.string.cancel_order_progress));
        fragment.show(getFragmentManager(), "");

        // Requires order to be set, since its orderID identifies the order to cancel.
        orderCancelService.cancelHotelOrder(order.orderID, reason)
                .subscribe(new HotelCancelOrderCallback(this, fragment),
                        new HotelCancelErrorCallback(this, fragment));
    }

    final void finishAndReturn() {

        // Result code 100 is the same one returned after a successful payment in onActivityResult.
        setResult(100);
        finish();
    }

    private void showMessageDialog(String message) {

        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.setMessage(message);
        dialogFragment.show(getFragmentManager(), "");
    }

    private void loadOrder() {

        // Asks for page 1 with up to 20 entries, filtered by the orderId extra. A missing extra
        // leaves orderId null.
        GetHotelOrdersRequest request = new GetHotelOrdersRequest();
        request.page = 1;
        request.pageSize = 20;
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        request.orderId = orderId;

        HotelApi.getHotelOrders(request)
                .subscribe(new HotelOrdersLoadCallback(this),
                       new HotelOrdersErrorCallback(this));
    }

    @Override
    public void onRefresh() {
        showLoadingFragment(R.id.loading_container, FRAGMENT_TAG,
                ContextCompat.getColor(this, R.color.hotel_normal_color));
        // The swipe spinner stops at once, and the loading overlay shown above indicates progress
        // until showOrderDetail hides it.
        swipeRefreshLayout.setRefreshing(false);
        loadOrder();
    }

    public void customer_service_click(View view) {
        // The view binder does not wire this method. It shows the customer-service confirm dialog,
        // and HotelOrderDialListener handles the confirmation.
        UiHelper.showConfirmDialog(this, getString(R.string.customer_service), new HotelOrderDialListener(this)).show();
    }
}
