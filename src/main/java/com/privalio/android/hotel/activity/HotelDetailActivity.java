/*
 * Shows one hotel's details and lets the user choose stay dates and a room price policy to book.
 * Startup reads the launching intent, binds the views, puts a loading fragment in the bottom
 * container and fetches the image list. String keys arriving on the bus through onTaskComplete
 * then start the hotel detail and room searches, whose results and errors go to action objects
 * that are given this activity. A booking passes through bookRoom's local checks, then a
 * room-state request behind a blocking progress dialog, and ends in startOrder. condition holds
 * the search state that all these steps share, including the pricePolicy being booked.
 */
package com.privalio.android.hotel.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.hotel.CheckRoomStateRequest;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.business.hotel.HotelImageModel;
import com.privalio.android.business.hotel.HotelRoomModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.common.fragment.TravelTypeDialogFragment;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.DatePickerFragment;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.HotelPolicyHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.hotel.adapter.HotelImagePagerAdapter;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.hotel.api2.HotelService;
import com.privalio.android.hotel.fragment.HotelRoomDialog;
import com.privalio.android.hotel.fragment.ModifyCheckInDialogFragment;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.AutoScrollViewPager;
import com.privalio.android.widget.PaperButton;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Both tags must stay final with literal values because onTaskComplete uses them as switch
     * case labels. hotelDetailTag is also the tag of the loading fragment set up in
     * setupBottomBar.
     */
    final String hotelDetailTag = "GET_HOTEL_DETAIL";
    final String roomTypeTag = "GET_ROOM_TYPE";

    @Bind(R.id.remark_line)
    View remarkLine;
    @Bind(R.id.remark)
    TextView remarkText;
    @Bind(R.id.map_text)
    TextView mapText;
    @Bind(R.id.arriveAt_date)
    TextView arriveAtDateTX;
    @Bind(R.id.introduction_layout)
    RelativeLayout introductionLayout;
    @Bind(R.id.room_layout)
    LinearLayout roomLinearLayout;
    @Bind(R.id.polic_data_layout)
    LinearLayout policyDataLayout; // 酒店政策

    @Bind(R.id.hotel_introduction_layout)
    View hotelIntroductionLayout;

    public static final String EXTRA_FROM = "FROM";

    @Bind(R.id.pic_pager)
    AutoScrollViewPager imageViewPager;


    /**
     * hotelId and hotelName come from the intent in onCreate. latitude, longitude and lowestPrice
     * are filled later by bindHotelDetail.
     */
    int hotelId;
    double latitude;
    double longitude;
    int lowestPrice;
    String hotelName;

    @Bind(R.id.phone_number_view)
    TextView mPhoneNumberText;

    @Bind(R.id.hotel_phone_layout)
    RelativeLayout mHotelPhoneLayout;

    /**
     * A running count of rows in roomLinearLayout, covering title rows and policy rows.
     * bindRoomList resets it and sets a room's position from it.
     */
    int itemCount = 0;

    boolean isReady = false;

    HotelImagePagerAdapter roomAdapter;

    String phone;
    GetHotelImageListResponse imageList;
    HotelImageModel hotelImage;
    int currentPage;

    /**
     * The search state passed in by the caller. The room search, date text, booking checks and
     * order intent all read it, and bookRoom writes pricePolicy into it.
     */
    HotelConditionModel condition;

    HotelRoomDialog roomPolicyFragment;

    /**
     * Set to true by showDatePicker and back to false by hideDatePicker only when that method
     * finds the picker fragment to remove.
     */
    boolean datePickerShowing = false;

    HotelService service;

    CorpPolicyResponse corpPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail_layout);
        // Binding has to come after setContentView, because the bound views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        // The service must exist before loadHotelInfo at the end of onCreate, which uses it right
        // away.
        service = new HotelService(this);

        hotelId = getIntent().getIntExtra("id", 0);
        hotelName = getIntent().getStringExtra("name");
        condition = (HotelConditionModel) getIntent().getParcelableExtra("condition");
        phone = getIntent().getStringExtra("phone");
        // An "ishotelbooking" extra overwrites condition.extraInfo, so the "condition" extra has
        // to be present whenever this extra is.
        if (getIntent().getStringExtra("ishotelbooking") != null) {
            condition.extraInfo = getIntent().getStringExtra("ishotelbooking");
        }
        initToolbar();

        getSupportActionBar().setTitle(hotelName);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hotel_normal_color)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageViewPager.setCycle(true);

        mapText.setText(getIntent().getStringExtra("address"));
        // A phone longer than 12 characters is cut to its first 12 for display, so a 15-character
        // number shows characters 0 to 11. The full string stays in phone. An empty or missing
        // phone hides the whole phone row.
        if (!StringUtils.isEmpty(phone)) {
            if (phone.length() > 12) //超过12位截取
                mPhoneNumberText.setText(phone.substring(0, 12));
            else
                mPhoneNumberText.setText(phone);
        } else {
            mHotelPhoneLayout.setVisibility(View.GONE);
        }

        setupBottomBar();
        loadHotelInfo();


    }

    /**
     * Receives String keys posted on the bus and starts the matching load. Any key other than the
     * two tags is ignored.
     */
    @BusReceiver
    public void onTaskComplete(String key) {
        switch (key) {
            case hotelDetailTag:
                loadHotelDetail();
                break;
            case roomTypeTag:
                loadRoomTypes();
                break;
        }
    }

    private void setupBottomBar() {
        // The loading fragment goes into bottom_container under hotelDetailTag, tinted with the
        // hotel colour.
        showLoadingFragment(R.id.bottom_container, hotelDetailTag, ContextCompat.getColor(this, R.color.hotel_normal_color));
    }

    /**
     * Shows a progress dialog that cannot be cancelled; CheckRoomStateAction or
     * CheckRoomStateErrorAction receive it and are expected to close it. Needs
     * condition.pricePolicy, which bookRoom sets just before calling this.
     */
    public void checkRoomState(HotelRoomModel room, final PaperButton button) {

        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage(getString(R.string.flight_get));
        progressDialogFragment.setCancelable(false);
        progressDialogFragment.show(getFragmentManager(), "");

        CheckRoomStateRequest request = new CheckRoomStateRequest();
        // Check-in and check-out dates are sent as their String.valueOf form. Room type, OTA
        // fields and average price all come from condition.pricePolicy.
        request.comeDate = String.valueOf(this.condition.checkInDate);
        request.leaveDate = String.valueOf(this.condition.checkOutDate);
        request.hotelId = this.hotelId;
        request.otaType = condition.pricePolicy.OTAType;
        request.otaRoomTypeId = condition.pricePolicy.roomTypeId;
        request.otaPolicyID = this.condition.pricePolicy.OTAPolicyID;
        request.cityID = condition.city.id;
        request.corpId = CorpUtils.getCorpId(getApplicationContext());
        request.roomAvgPrice = Float.valueOf(condition.pricePolicy.avgPrice);

        HotelApi.checkRoomState(request).subscribe(new CheckRoomStateAction(this, progressDialogFragment, room, button), new CheckRoomStateErrorAction(this, progressDialogFragment));
    }
    

    /**
     * Fetches the company travel policy with caching allowed. CorpPolicyAction or
     * PoliceErrorAction then receive the given progress dialog along with the room and price.
     */
    public void requestCorpPolicy(final HotelRoomModel room, final HotelsRoomPricePolicie roomPrice, final ProgressDialogFragment progressDialog) {

        CorpPolicyRequest request = new CorpPolicyRequest();
        request.policyId = CorpUtils.getPolicyId(getApplicationContext());
        request.isNeedCache = true;
        UserApi.getCorpPolicy(request).subscribe(new CorpPolicyAction(this, progressDialog, room, roomPrice), new PoliceErrorAction(this, progressDialog));
    }

    private void loadHotelInfo() {
        // Errors while loading the image list go to IgnoreErrorAction, which is a separate handler
        // from the LoadingErrorAction used for the detail request.
        service.loadImageList(hotelId).subscribe(new HotelImageListAction(this), new IgnoreErrorAction(this));
    }


    // 酒店开始、离店时间
    final void updateDateText() {
        // Does nothing until condition is set. Otherwise the text is the check-in date plus the
        // hotel_in label, two spaces, then the check-out date plus the hotel_out label.
        if (this.condition != null) {
            arriveAtDateTX.setText(DateUtils.formatDate(this.condition.checkInDate, getApplicationContext()) + getString(R.string.hotel_in) + "  " + DateUtils.formatDate(this.condition.checkOutDate, getApplicationContext()) + getString(R.string.hotel_out));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onPause() {
        // Auto-scroll of the image pager stops when the screen is paused and starts again in
        // onResume, so it runs only while the screen is in front.
        imageViewPager.stopAutoScroll();
        super.onPause();
    }

    @Override
    protected void onResume() {
        imageViewPager.startAutoScroll();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow acts like the back key. Every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    void bindHotelDetail(GetHotelDetailResponse detailResponse) {
        latitude = detailResponse.data.latitude;
        longitude = detailResponse.data.longitude;
        // The cast drops the fraction, so a lowest price of 299.9 is stored as 299.
        lowestPrice = (int) detailResponse.data.lowestPrice;

        String remark = detailResponse.data.remark;
        if (!StringUtils.isEmpty(remark)) {
            remarkText.setVisibility(View.VISIBLE);
            remarkLine.setVisibility(View.VISIBLE);
            // Newlines are removed before the remark is formatted, and the same one-line text is
            // handed to RemarkTask for the full-text dialog.
            remark = remark.replaceAll("\n", "");
            remarkText.setText(String.format(getString(R.string.hotel_remark_text), remark));
            new RemarkTask(remark).execute();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadHotelDetail() {
        service.loadHotelDetail(hotelId).subscribe(new HotelDetailAction(this), new LoadingErrorAction(this));
    }

    void bindServiceLists(GetHotelDetailResponse detailResponse) {
        // These views are looked up directly rather than bound. Each section is hidden when its
        // source string is empty, and otherwise filled with tags by service.fillTags.
        TextView introText = (TextView) findViewById(R.id.intro_text);

        View addition = findViewById(R.id.addition_service_layout);
        LinearLayout additionServiceList = (LinearLayout) findViewById(R.id.addition_service_list);
        View additionService = findViewById(R.id.service_layout);
        LinearLayout serviceList = (LinearLayout) findViewById(R.id.service_list);
        View restaurant = findViewById(R.id.restaurant_layout);
        LinearLayout restaurantList = (LinearLayout) findViewById(R.id.restaurant_list);
        View entertainment = findViewById(R.id.entertainment_layout);
        LinearLayout entertainmentList = (LinearLayout) findViewById(R.id.entertainment_list);
        View card = findViewById(R.id.card_layout);
        LinearLayout cardList = (LinearLayout) findViewById(R.id.card_list);
        View facility = findViewById(R.id.facility_layout);
        LinearLayout facilityList = (LinearLayout) findViewById(R.id.facility_list);

        String openingDate = detailResponse.data.openingDate;
        String decoDate = detailResponse.data.decoDate;
        String intro = service.formatIntro(openingDate, decoDate, detailResponse.data.intro);

        introText.setText(intro);

        String addtionalServices = detailResponse.data.additionalService;
        // Additional services are also hidden when the localized "none" string ends with the
        // value, for example when the value is exactly that string.
        if (!StringUtils.isEmpty(addtionalServices) && !getString(R.string.none).endsWith(addtionalServices)) {
            service.fillTags(addtionalServices, additionServiceList);

        } else {
            addition.setVisibility(View.GONE);
        }

        String services = detailResponse.data.service;

        if (StringUtils.isEmpty(services)) {
            additionService.setVisibility(View.GONE);
        } else {
            service.fillTags(services, serviceList);
        }

        String facilities = detailResponse.data.facility;
        if (StringUtils.isEmpty(facilities)) {
            facility.setVisibility(View.GONE);
        } else {
            service.fillTags(facilities, facilityList);
        }

        String restaurants = detailResponse.data.tocateringken;
        if (StringUtils.isEmpty(restaurants)) {
            restaurant.setVisibility(View.GONE);
        } else {
            service.fillTags(restaurants, restaurantList);
        }
        String recreation = detailResponse.data.recreation;
        if (StringUtils.isEmpty(recreation)) {
            entertainment.setVisibility(View.GONE);
        } else {
            service.fillTags(recreation, entertainmentList);
        }
        String creditCard = detailResponse.data.creditCard;
        if (StringUtils.isEmpty(creditCard)) {
            card.setVisibility(View.GONE);
        } else {
            service.fillTags(creditCard, cardList);
        }

    }

    @OnClick(R.id.map_layout)
    public void submit1() {
        Intent intent = new Intent(getApplicationContext(), HotelMapDetailActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("name", hotelName);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // lowestPrice, condition, address and img are copied from the launching intent rather than
        // from the fields, so this map screen receives the original condition and not one changed
        // in this activity.
        intent.putExtra("lowestPrice", getIntent().getIntExtra("lowestPrice", 0));
        intent.putExtra("condition", (Parcelable) getIntent().getParcelableExtra("condition"));
        intent.putExtra("address", getIntent().getStringExtra("address"));
        intent.putExtra("img", getIntent().getStringExtra("img"));
        intent.putExtra(EXTRA_FROM, getIntent().getIntExtra(EXTRA_FROM, 0));
        startActivity(intent);
    }

    /**
     * Reads imageList.data, so it may only be called once imageList has been set.
     */
    public void openPictures() {
        Intent intent = new Intent(getApplicationContext(), HotelPicturesActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("name", hotelName);
        intent.putExtra("data", imageList.data);
        startActivity(intent);
    }

    @OnClick(R.id.introduction_layout)
    public void submit2() {
        openIntroductionPage();
    }

    private void openIntroductionPage() {
        Intent intent = new Intent(this, HotelIntroductionActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("name", hotelName);
        startActivity(intent);
    }

    @OnClick(R.id.hotelDate_edit)
    public void submit3() {
        showDatePicker();
    }

    // 住店离店日期选择
    final void showDatePicker() {
        // Type 2 with single choice turned off selects a date range. The range starts at the
        // current check-in and check-out dates, and the result goes to DetailDateRangeListener.
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setType(2);
        fragment.setSingleChoice(false);
        fragment.setRangeListener(new DetailDateRangeListener(this));
        fragment.setSelectedRange(this.condition.checkInDate, this.condition.checkOutDate);
        fragment.setDismissListener(new DetailCalendarCancelListener(this));
        // The picker is first added hidden under the tag "DatePickerFragment", and then a second
        // transaction shows it, so the slide-in animation plays as it appears. hideDatePicker
        // finds it by that tag.
        getFragmentManager().beginTransaction().add(R.id.date_picker_layout, fragment,
                "DatePickerFragment").setCustomAnimations(R.animator.slide_in_bottom, 0).hide(fragment).commitAllowingStateLoss();
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_bottom, 0, 0, R.animator.slide_out_bottom)
                .show(fragment).commit();
        datePickerShowing = true;
    }

    final void hideDatePicker() {
        // When no picker was added, nothing happens and datePickerShowing keeps its value.
        Fragment fragment = getFragmentManager().findFragmentByTag("DatePickerFragment");
        if (fragment != null) {
            DatePickerFragment picker = (DatePickerFragment) fragment;
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_out_bottom)
                    .remove(picker)
                    .commitAllowingStateLoss();
            datePickerShowing = false;
        }
    }

    @OnClick(R.id.hotel_phone_layout)
    public void submit4() {
        UiHelper.showConfirmDialog(this, getString(R.string.hotel_phone_hint), new DetailDialListener(this)).show();
    }

    private void loadRoomTypes() {

        // The hotel id is read again from the intent and turned into a string, so a missing extra
        // gives "0".
        String id = getIntent().getIntExtra("id", 0) + "";
        service.searchRooms(condition, id).subscribe(new RoomSearchResponseAction(this), new RoomSearchErrorAction(this));
    }

    /**
     * A room with more than one price policy gets a title row followed by compact sub-rows. A room
     * with exactly one gets a single full row. For example, room A with 3 policies and room B with
     * 1 gives title A (itemCount 1), three sub-rows (itemCount 4), then B's row, which sets
     * B.position to 4 and ends with itemCount 5. The optional footer is not counted.
     */
    void bindRoomList(ArrayList<HotelRoomModel> rooms, boolean policyMore) {
        roomLinearLayout.removeAllViews();
        itemCount = 0;
        for (HotelRoomModel room : rooms) {
            boolean hasSub = false;
            if (room.pricePolicies.size() > 1) {
                hasSub = true;
                addRoomTitle(room);
            }
            for (int i = 0; i < room.pricePolicies.size(); i++) {
                final HotelsRoomPricePolicie price = room.pricePolicies.get(i);
                View innerView;
                TextView nameText;
                TextView policyText;
                TextView roomInfoText;
                if (hasSub) {
                    innerView = getLayoutInflater().inflate(R.layout.hotel_room_item_sub, null, false);
                    nameText = (TextView) innerView.findViewById(R.id.policy_name);
                    policyText = (TextView) innerView.findViewById(R.id.guarantee);
                    roomInfoText = (TextView) innerView.findViewById(R.id.breakfast);
                    PaperButton payBtn = (PaperButton) innerView.findViewById(R.id.pay_btn);

                    if (price.policyName == null || price.policyName.equals("")) {
                        nameText.setText(getString(R.string.none));
                    } else {
                        nameText.setText(price.policyName);
                    }
                    String cancelText = "";
                    // Invoices not required and guaranteeType 1 adds the guarantee label.
                    // guaranteeType 2 replaces it with the prepay label.
                    if (!condition.isInvoiceRequired && price.guaranteeType == 1) {
                        cancelText = getString(R.string.guarantee) + " ";
                    }
                    if (price.guaranteeType == 2) {
                        cancelText = getString(R.string.prepay);
                    }
                    policyText.setText(room.pricePolicies.get(i).cancelType + " " + cancelText);
                    if (price.breakfast == null) {
                        // A missing breakfast value is filled into the price model itself, so any
                        // screen that receives this price later sees the filled value.
                        price.breakfast = "无";
                    }
                    roomInfoText.setText(price.bedType + " " + price.breakfast);
                    // Any isCanBook other than 0 only turns the button grey. The click listener is
                    // still attached, and bookRoom does nothing for such prices.
                    if (price.isCanBook != 0) {
                        payBtn.setColor(getResources().getColor(R.color.gray_9));
                    }
                    // Stays of more than one night show the average price as converted by
                    // Float.valueOf. A single night shows the first night's salePrice cut to an
                    // int, so 298.6 is shown as 298 after the currency sign.
                    payBtn.setText(condition.stayDays > 1 ? new SpannableString(getString(R.string.rmb) + Float.valueOf(price.avgPrice)).toString() : new SpannableString(getString(R.string.rmb) + String.valueOf((int) price.priceInfo.get(0).salePrice)).toString());
                    // The untagged slot holds the room and tag_police holds the price. The booking
                    // click listeners read the button's tags.
                    payBtn.setTag(room);
                    payBtn.setTag(R.id.tag_police, price);
                    payBtn.setOnClickListener(new RoomPolicyBookClickListener(this, payBtn));
                    itemCount++;
                    roomLinearLayout.addView(innerView, -1, -1);
                } else {
                    innerView = getLayoutInflater().inflate(R.layout.hotel_room_item, null, false);
                    nameText = (TextView) innerView.findViewById(R.id.room_name);
                    roomInfoText = (TextView) innerView.findViewById(R.id.bed_type);
                    policyText = (TextView) innerView.findViewById(R.id.guarantee);
                    TextView detailText = (TextView) innerView.findViewById(R.id.room_info);
                    PaperButton payBtn = (PaperButton) innerView.findViewById(R.id.pay_btn);

                    nameText.setText(room.roomName);
                    detailText.setText(price.policyName);
                    if (price.isCanBook != 0) {
                        payBtn.setColor(getResources().getColor(R.color.gray_9));
                    }
                    payBtn.setText(condition.stayDays > 1 ? new SpannableString(getString(R.string.rmb) + Float.valueOf(price.avgPrice)).toString() : new SpannableString(getString(R.string.rmb) + String.valueOf((int) price.priceInfo.get(0).salePrice)).toString());
                    String cancelText = "";
                    if (!condition.isInvoiceRequired && price.guaranteeType == 1) {
                        cancelText = getString(R.string.guarantee) + " ";
                    }
                    if (price.guaranteeType == 2) {
                        cancelText = getString(R.string.prepay);
                    }
                    policyText.setText(price.cancelType + " " + cancelText);
                    if (price.breakfast == null) {
                        price.breakfast = "无";
                    }
                    // Chooses between two spacings of the bed, breakfast and broadband line.
                    if (policyText.getText().equals("")) { // 没有担保
                        policyText.setVisibility(View.GONE);
                        roomInfoText.setText(getString(R.string.hotel_bed_type) + room.bed + getString(R.string.hotel_breakfast) + price.breakfast + "  " + getString(R.string.hotel_broadband) + room.broadbandDesc);
                    } else { // 有担保
                        roomInfoText.setText(getString(R.string.hotel_bed_type) + room.bed + " " + getString(R.string.hotel_breakfast) + price.breakfast + " " + getString(R.string.hotel_broadband) + room.broadbandDesc);
                    }
                    innerView.setTag(room);
                    // Only single-policy rooms get a position here. It is their row index in
                    // roomLinearLayout, counted across titles and rows added so far.
                    room.position = itemCount;
                    payBtn.setTag(room);
                    payBtn.setTag(R.id.tag_police, price);
                    payBtn.setOnClickListener(new RoomBookClickListener(this, payBtn));
                    // Tapping anywhere on the row, other than the button, shows the policy through
                    // PolicyClickListener.
                    innerView.setOnClickListener(new PolicyClickListener(this, price));
                    itemCount++;
                    roomLinearLayout.addView(innerView, -1, -1);
                }
            }
        }
        if (policyMore) {
            View footer = getLayoutInflater().inflate(R.layout.hotel_room_footer, null);
            roomLinearLayout.addView(footer);
        }

    }

    /**
     * Adds a single-line header with the room's bed, extra-bed, broadband and smoking details. The
     * header counts toward itemCount, and tapping it goes to RoomDefaultPolicyClickListener with
     * the room taken from its tag.
     */
    public void addRoomTitle(final HotelRoomModel room) {
        final View title = getLayoutInflater().inflate(R.layout.hotel_room_item_titile, null, false);
        TextView nameText = (TextView) title.findViewById(R.id.room_name);
        TextView roomInfoText = (TextView) title.findViewById(R.id.bed_type);
        roomInfoText.setMaxLines(1);
        nameText.setText(room.roomName);
        roomInfoText.setText(getString(R.string.hotel_bed_type) + room.bed + " " + room.addBedDesc + " " + room.broadbandDesc + HotelPolicyHelper.getSmokingTypeText(getApplicationContext(), room.noSmoking));
        title.setTag(room);
        title.setOnClickListener(new RoomDefaultPolicyClickListener(this));
        itemCount++;
        roomLinearLayout.addView(title, -1, -1);
    }

    public void showRoomPolicy(HotelRoomModel room, HotelsRoomPricePolicie roomPrice) {
        // The dialog is kept in roomPolicyFragment. Its RoomPolicySelectListener holds the room,
        // and the hotel id is read from the intent rather than the field.
        roomPolicyFragment = new HotelRoomDialog();
        roomPolicyFragment.setRoom(room);
        roomPolicyFragment.setConditionAndPolicy(condition, roomPrice);
        roomPolicyFragment.setHotelId(getIntent().getIntExtra("id", 0));
        roomPolicyFragment.setListener(new RoomPolicySelectListener(this, room));
        roomPolicyFragment.show(getFragmentManager(), "");
    }

    public void bookRoom(HotelRoomModel room, HotelsRoomPricePolicie price, PaperButton button) {

        // Only prices with isCanBook equal to 0 go on. Others return without any message.
        if (price.isCanBook == 0) {

            //检查是否满足提前预定天数要求
            int advDays = price.advDays;
            // Advance booking rule: with advDays of 3 and check-in 2 days from today, a tip is
            // shown and booking stops. With 3 or more days it continues.
            if (advDays > 0) {
                if (DateUtils.today().numDaysFrom(condition.checkInDate) < advDays) {
                    showMessage(String.format(getString(R.string.hotel_pre_days_tip), advDays));
                    return;
                }

            }
            // When continuousType is not 0, the stay must last at least continuousDays nights. A
            // 2-night stay against 3 required shows a tip and stops.
            if (price.continuousType != 0) {
                int continuousDays = price.continuousDays;
                if (condition.stayDays < continuousDays) {
                    showMessage(String.format(getString(R.string.hotel_continuous_days_tip), continuousDays));
                    return;
                }
            }
            // pricePolicy has to be stored before checkRoomState, which reads all of its room and
            // price fields from condition.pricePolicy.
            this.condition.pricePolicy = price;

            //房态检查
            checkRoomState(room, button);
        }
    }

    public void showCorpPolicy(final HotelRoomModel room, final HotelsRoomPricePolicie price) {
        // This dialog is shown on the support fragment manager, while the other dialogs here use
        // the platform one.
        TravelTypeDialogFragment travelTypeDialogFragment = new TravelTypeDialogFragment();
        travelTypeDialogFragment.setPolicyInfo(condition.cityName, 1);
        travelTypeDialogFragment.setListener(new PolicyChoiceDialogListener(this, travelTypeDialogFragment, room, price));
        travelTypeDialogFragment.showDialog(getSupportFragmentManager(), "");
    }


    private void showMessage(String message) {
        ModifyCheckInDialogFragment modifyCheckInDialogFragment = new ModifyCheckInDialogFragment();
        modifyCheckInDialogFragment.setMessage(message);
        // The message dialog's listener is HotelDetailRetryAction, bound to this activity.
        modifyCheckInDialogFragment.setListener(new HotelDetailRetryAction(this));
        modifyCheckInDialogFragment.show(getFragmentManager(), "");
    }

    public void startOrder(HotelRoomModel room, HotelsRoomPricePolicie price) {
        Intent intent = new Intent(this, HotelOrderActivity.class);
        intent.putExtra("room", room);
        intent.putExtra("roomPolice", price);
        intent.putExtra("id", hotelId);
        intent.putExtra("name", hotelName);
        intent.putExtra("condition", condition);
        intent.putExtra("hotelImage", hotelImage);
        intent.putExtra("idTC", getIntent().getIntExtra("idTC", 0));
        // 判断房间均价是否高于政策金额，高于，订单预定页显示政策补差统计
        if (condition.stayDays > 1)
            price.priceInfo.get(0).salePrice = Float.valueOf(price.avgPrice);
        // Policy figures are sent only when isAvailableOnly and hasBreakfast are both set and that
        // price is above condition.starLevel. starLevel is then passed as policyPrice together
        // with corpPolicy.
        if (condition.isAvailableOnly && condition.hasBreakfast && price.priceInfo.get(0).salePrice > condition.starLevel) {
            // 政策补差合计
            intent.putExtra("policyPrice", condition.starLevel);
            intent.putExtra("corpPolicyResponse", (Serializable) corpPolicy);
        }
        startActivity(intent);
    }

    final void showTextDialog(String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setMessage(message);
        fragment.show(getFragmentManager(), "");
    }

    /**
     * Maps room-state codes 1 to 5 to fixed status texts. Any other code gives an empty string.
     */
    public String roomStateText(int roomState) {
        String result = "";
        switch (roomState) {
            case 1:
                result = "房态无变化";
                break;
            case 2:
                result = "房型已下架";
                break;
            case 3:
                result = "房型价格变动";
                break;
            case 4:
                result = "预定时间段内缺少房型售卖信息";
                break;
            case 5:
                result = "满房";
                break;
        }

        return result;
    }

    /**
     * Goes straight to the order screen with the room and price it is given.
     */
    public void onRoomBooked(HotelRoomModel room, HotelsRoomPricePolicie pricePolicie) {
        startOrder(room, pricePolicie);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index of the selected image page in currentPage. The other two pager callbacks
        // do nothing.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Makes the remark clickable to show the full text when it is ellipsized.
    class RemarkTask extends AsyncTask<Void, Void, Void> implements View.OnClickListener {

        RemarkTask(String remarkText) {
            this.remarkText = remarkText;
        }

        /**
         * This field shadows the activity's remarkText view, which is why the view is reached
         * through HotelDetailActivity.this.
         */
        String remarkText;

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // getLayout is used directly here, so the TextView has to be laid out by the time this
            // runs.
            int lineCount = HotelDetailActivity.this.remarkText.getLayout().getLineCount();

            if (lineCount > 0) {
                // The remark becomes clickable only when its last line is ellipsized, meaning the
                // shown text was cut.
                int ellipsisCount = HotelDetailActivity.this.remarkText.getLayout().getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    HotelDetailActivity.this.remarkText.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Shows the full one-line remark string in an OK dialog, not the shortened text on
            // screen.
            UiHelper.showOkDialog(HotelDetailActivity.this, remarkText).show();
        }


    }
}
