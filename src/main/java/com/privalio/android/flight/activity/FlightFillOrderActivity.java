/*
 * Runs the flight order form: it shows the chosen flights, passengers, contacts, delivery,
 * boarding check, policy reasons and remarks, then builds and sends the order request. Passengers
 * and booking choices live in the shared PassengerBook and BookingState singletons, and the
 * injected FillOrderPresenter (orderService) holds the flight model, builds price labels and makes
 * the network calls. onCreate binds the views and covers them with a loading fragment; a bus event
 * carrying this class's name starts the company data load, and callbacks later hide the loading
 * panel. Submitting runs submit, then checkRemarks, then doSubmit. doSubmit calls
 * validateSubmission and, if that passes, fills a SaveOnlineOrderRequest from the form and the
 * singletons.
 */
package com.privalio.android.flight.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.mosn.zdepthshadowlayout.ZDepthShadowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.flight.adapter.ContactAdapter;
import com.privalio.android.adapter.ReasonAdapter;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.business.account.CustomerModel;
import com.privalio.android.business.account.GetInsuranceModel;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.CheckApprovalCostCenterModel;
import com.privalio.android.business.comm.CheckApprovalRequest;
import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.business.comm.CostCenterListApprovalModel;
import com.privalio.android.business.comm.GetCostCenterListRequest;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightContactModel;
import com.privalio.android.business.flight.FlightCostCenterItem;
import com.privalio.android.business.flight.FlightDeliveryModel;
import com.privalio.android.business.flight.FlightInsurance;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.FlightPassenger;
import com.privalio.android.business.flight.GetDeliveryTypesResponse;
import com.privalio.android.business.flight.SaveOnlineOrderRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.BookingState;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.di.flight.DaggerFlightComponent;
import com.privalio.android.di.flight.FlightActivityModule;
import com.privalio.android.flight.booking.BoardingExplainFragment;
import com.privalio.android.flight.booking.DeliveryAddressFragment;
import com.privalio.android.flight.booking.ModifyPassengerFragment;
import com.privalio.android.flight.model.FlightPolicyRuleModel;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.fragment.PersonListFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.DurationLineView;
import com.privalio.android.widget.ObserveScrollView;
import com.privalio.android.widget.PaperButton;
import com.privalio.android.widget.RadioButton;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A single instance acts as the click listener for the passenger and contact rows built at run
 * time, the text watcher for the three remark fields, the selection listener for every policy
 * reason spinner, and the scroll listener that fades the toolbar.
 */
public class FlightFillOrderActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener,
                                                                     ObserveScrollView.OnScrollYChangedListener {

  public static final String TAG = "FlightFillOrderActivity";
  /**
   * Extra amount passed into the total price label by refreshTotalPrice; at its default of 0 it
   * adds nothing.
   */
  double extraPrice;
  Toolbar toolbar;
  /**
   * doSubmit reads this for corporate orders to build the approval customer list, so it must be
   * filled before a corporate order is submitted.
   */
  CheckApprovalResponse checkApprovalResponse;
  @Bind(R.id.check_approval_tips) TextView checkApprovalTips;
  /**
   * Cached user info read in onCreate; when it is null, onCreate returns early and leaves the rest
   * of the form unset.
   */
  UserInfoResponse userInfo;
  /**
   * Handed to each new DeliveryAddressFragment so that it can offer the delivery choices.
   */
  GetDeliveryTypesResponse deliveryTypes;
  /**
   * Created by initActionBarContext, and only when an action bar exists; addContactFromUser adds
   * the user's own contact to it, so it must exist first.
   */
  ContactAdapter contactAdapter;
  @Bind(R.id.submit_btn) PaperButton mButton;
  @Bind(R.id.additional_edit) EditText mEtAdditional;
  @Bind(R.id.travel_remark) EditText mEtTravelRemark;
  @Bind(R.id.back_card_view) LinearLayout mLayoutBackCardView;
  @Bind(R.id.flight_back_policy_layout) LinearLayout mLayoutBackFlightPolicyLayout;
  @Bind(R.id.delivery) LinearLayout mLayoutDelivery;
  @Bind(R.id.delivery_address_layout) RelativeLayout mLayoutDeliveryAddressLayout;
  @Bind(R.id.flight_policy_layout) LinearLayout mLayoutFlightPolicyLayout;
  @Bind(R.id.cost_center_leader_layout) LinearLayout mLayoutLeader;
  @Bind(R.id.cost_center_leader_layout1) ZDepthShadowLayout mLayoutLeaderLayout;
  @Bind(R.id.contactor_layout) LinearLayout mLayoutLinkmanLayout;
  @Bind(R.id.edit_btn2) LinearLayout mLayoutLinkmanLayoutBtn;
  @Bind(R.id.passenger_list) LinearLayout mLayoutPassengerList;
  @Bind(R.id.rule_and_travel_goal) ZDepthShadowLayout mLayoutRuleAndTravelGoal;
  @Bind(R.id.travel_goal_layout) View mLayoutTravelGoal;
  @Bind(R.id.oa_remark) TextView mOARemark;
  @Bind(R.id.boarding_switch) SwitchCompat mScBoardingSwitch;
  @Bind(R.id.flight_fill_order_scrollView) ObserveScrollView mScrollView;
  @Bind(R.id.boarding_explain) TextView mTvBoardingExplain;
  @Bind(R.id.boarding_price) TextView mTvBoardingPrice;
  @Bind(R.id.boarding_title) TextView mTvBoardingTitle;
  @Bind(R.id.delivery_type) TextView mTvDelType;
  @Bind(R.id.delivery_address) TextView mTvDeliveryAddress;
  @Bind(R.id.delivery_mobile) TextView mTvDeliveryMobile;
  @Bind(R.id.delivery_receiver) TextView mTvDeliveryReceiver;
  @Bind(R.id.passenger_hint) TextView mTvPassengerHint;
  @Bind(R.id.policy_title) TextView mTvPolicyTitle;
  @Bind(R.id.serve_price) TextView mTvServePrice;
  @Bind(R.id.serve_title) TextView mTvServeTitle;
  @Bind(R.id.total_price) TextView mTvTotalPrice;
  @Bind(R.id.travel_goal_view) TextView mTvTravelGoalView;
  @Bind(R.id.travel_title) TextView mTvTravelTitle;
  @Bind(R.id.boardingCard_view) View mViewBoardingCardView;
  @Bind(R.id.delivery_line) View mViewDeliveryLine;
  @Bind(R.id.depart_flight_info) View mViewDepartFlightInfo;
  /**
   * The cost center row the user picked in the approver list. Each corporate refreshPassengerList
   * clears it, and checkApproval and approval submissions read its cost center ids.
   */
  PersonModel selectedLeader;
  /**
   * 0 from the card option, 1 from the corporate option; doSubmit turns TYPE_DEFAULT into "01" and
   * any other value into "04" when the user's sourceFlag is 1.
   */
  int payType;
  @Bind(R.id.phone_layout) LinearLayout phoneLayout;
  private int selectedPosition;
  /**
   * Copied into the delivery model's DeliverType when a delivery is needed.
   */
  int deliveryType;

  @Bind(R.id.remarkOne_input_layout) TextInputLayout remarkOneInput;
  @Bind(R.id.remarkOne) AppCompatEditText remarkOneText;
  @Bind(R.id.remarkThree_input_layout) TextInputLayout remarkThreeInput;
  @Bind(R.id.remarkThree) AppCompatEditText remarkThreeText;
  @Bind(R.id.remarkTwo_input_layout) TextInputLayout remarkTwoInput;
  @Bind(R.id.remarkTwo) AppCompatEditText remarkTwoText;
  /**
   * Supplied by injectDependencies; onCreate reads orderService.flightModel, so injection has to
   * happen before onCreate's body runs.
   */
  @Inject FillOrderPresenter orderService;
  /**
   * For corporate self-bookings, holds PassengerBook's selectable flag across the book reset in
   * addPassengerFromUser, which writes it back.
   */
  private boolean approvalFlag;
  /**
   * Count of passengers charged for the boarding check: the passenger list size when the check is
   * on, otherwise 0.
   */
  private int passengerCount;
  /**
   * Departure time computed on the first flight bind. If parsing fails it keeps its old value, 0
   * at first, and then the four-hour test in bindFlightInfo disables the boarding switch.
   */
  private long departTimeMillis;
  /**
   * The same list object as PassengerBook.getInstance().passengers, set by refreshPassengerList;
   * it is null until then, and updatePassengerCount and the service fee label need it.
   */
  private ArrayList<PersonModel> passengers = null;
  /**
   * Contacts shown in the form; the contact page's result replaces the whole list.
   */
  private ArrayList<ContactModel> contacts = new ArrayList<>();
  /**
   * Remark hints split from the corporate setting, padded to at least three entries; null when
   * there is no setting.
   */
  private String[] noteHints;
  /**
   * Read from the starting intent, which must carry it. It decides which intent extras hold the
   * departure and return policies.
   */
  private boolean isBackTrip;
  /**
   * Delivery address source: saved sets corpAddress, new sets zqAddress, and neither means
   * commonDeliveryAddress is used.
   */
  boolean useSavedAddress = false;
  boolean useNewAddress = false;
  /**
   * When false, validateSubmission skips the delivery checks and doSubmit sends an empty delivery
   * record.
   */
  boolean needDelivery = false;

  /**
   * When set, onBackPressed hands every back press to the delivery fragment and does nothing else.
   */
  private boolean deliveryPageShown = false;
  private boolean passengerPageShown = false;
  boolean deliveryEnabled = false;
  /**
   * When set, updatePassengerCount counts all passengers for the boarding fee and doSubmit sends
   * boardingCheck "1".
   */
  boolean boardingChecked = false;
  private boolean boardingPageShown = false;
  /**
   * Sent inverted: true becomes checkPers 0, false becomes 1.
   */
  boolean checkPers = false;
  /**
   * Set from userInfo.boardingCheck in onCreate before refreshPriceInfo runs, because the first
   * flight bind reads it to set the boarding switch.
   */
  private boolean boardingEnabled = false;
  /**
   * Only the first bindFlightInfo call that gets a flight and class computes the departure time
   * and the boarding switch state. refreshPriceInfo binds the outbound flight first, so that
   * flight decides both.
   */
  private boolean firstBind = true;
  /**
   * 判断是否提交审批
   */
  boolean isApproval = false;
  /**
   * 仓位code
   */
  String classCode = "";
  /**
   * 有没有政策
   */
  private boolean hasPolicy = true;
  /**
   * 默认支付方式
   */
  private static final int TYPE_DEFAULT = 0;
  /**
   * Request code for the contact page; onActivityResult replaces the contacts when data comes back
   * for it.
   */
  private static final int REQUEST_CONTACTOR = 1;
  /**
   * Sent to the passenger list as its orderType extra, and expected back as the result code for
   * request 11 before the passenger list is redrawn.
   */
  private static final int ORDER_TYPE_PUBLIC = 777;
  /**
   * Departure policy and return policy from the intent extras; onItemSelected reads their reason
   * lists, and getRuleWarning checks them on submit.
   */
  private FlightPolicyRuleModel departPolicy;
  private FlightPolicyRuleModel backPolicy;

  @Override
  public void onClick(View v){
    // Row buttons carry their list index as a tag. That index is valid only until the list
    // changes, so each removal is followed at once by a rebuild that sets fresh tags.
    int position;
    switch(v.getId()){
      case R.id.edit:
        position = (int) v.getTag();
        showModifyPassenger(position);
        break;
      case R.id.trash:
        position = (int) v.getTag();
        // Removes from the shared book list, which is the same list as the passengers field, then
        // redraws the rows and totals.
        PassengerBook.getInstance().passengers.remove(position);
        refreshPassengerList();
        break;
      case R.id.edit_btn2:
        openLinkmanPage();
        break;
      case R.id.travel_goal_view:
        showTravelGoalPicker();
        break;
      case R.id.linkman_item_layout:
        openLinkmanPage();
        break;
      case R.id.delivery:
        showDeliveryAddress();
        break;
      case R.id.delete_linkman:
        position = (int) v.getTag();
        // A lone contact's delete button has its listener removed in refreshLinkmanList, so this
        // branch cannot empty the contact list.
        contacts.remove(position);
        refreshLinkmanList();
        break;
      default:
        break;
    }
  }

  @Override
  public void onScrollYChanged(int y){
    // Fraction of the header scrolled past: y over the header height minus the toolbar height. For
    // example, with a 600 px header, a 150 px toolbar and y = 225, the ratio is 0.5 and the alpha
    // is 127.
    float ratio = (float) y / (getResources().getDimensionPixelOffset(R.dimen.flight_background) - toolbar.getHeight());
    // Past the header the toolbar is opaque and the status bar dark blue; at or above the top it
    // is transparent with the flight color. In between, only the toolbar alpha changes and the
    // status bar keeps its last color.
    if(ratio > 1){
      if(Build.VERSION.SDK_INT >= 21){
        getWindow().setStatusBarColor(getResources().getColor(R.color.dark_blue));
      }
      toolbar.getBackground().setAlpha(255);
    }else if(ratio <= 0){
      if(Build.VERSION.SDK_INT >= 21){
        getWindow().setStatusBarColor(getResources().getColor(R.color.flight));
      }
      toolbar.getBackground().setAlpha(0);
    }else{
      toolbar.getBackground().setAlpha((int) (ratio * 255));
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id){
    // Position 0 is the adapter's prompt entry and means no choice. Position p maps to reason p -
    // 1 in the matching policy list, so the spinner entries after the prompt must follow that
    // list's order.
    if(pos != 0){
      int spinnerId = adapterView.getId();
      BookingState booking = BookingState.getInstance();
      switch(spinnerId){
        // The three departure spinners fill refundReason, changeReason and endorseReason, and the
        // three return spinners fill cancelReason, delayReason and noShowReason in BookingState.
        case R.id.spinner_days_reason:
          booking.refundReason = departPolicy.policy.preBookingReason.get(pos - 1);
          break;
        case R.id.spinner_price_reason:
          booking.changeReason = departPolicy.policy.fltPriceReason.get(pos - 1);
          break;
        case R.id.spinner_dicount_reaosn:
          booking.endorseReason = departPolicy.policy.fltRateReason.get(pos - 1);
          break;
        case R.id.back_spinner_days_reason:
          booking.cancelReason = backPolicy.policy.preBookingReason.get(pos - 1);
          break;
        case R.id.back_spinner_price_reason:
          booking.delayReason = backPolicy.policy.fltPriceReason.get(pos - 1);
          break;
        case R.id.back_spinner_dicount_reaosn:
          booking.noShowReason = backPolicy.policy.fltRateReason.get(pos - 1);
          break;
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView){
  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // ButterKnife.bind needs the content view inflated first, or the @Bind fields stay unset.
    setContentView(R.layout.flight_fillorder_fragment);
    ButterKnife.bind(this);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    if(toolbar != null){
      // The toolbar starts fully transparent, and onScrollYChanged fades it in as the header
      // scrolls away.
      toolbar.getBackground().setAlpha(0);
    }
    setSupportActionBar(toolbar);
    if(getSupportActionBar() != null){
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    getSupportActionBar().setTitle(getString(R.string.fill_order));
    mScrollView.setOnScrollYChangedListener(this);
    if(Build.VERSION.SDK_INT >= 21){
      getWindow().setStatusBarColor(getResources().getColor(R.color.flight));
    }
    // 备注提示，以逗号分隔
    String noteTip = CorpUtils.getNoteHints(getApplicationContext());
    // Without a setting, noteHints stays null and the three remark fields keep their layout hints.
    if(!StringUtils.isEmpty(noteTip)){
      // The corporate note hints are comma separated, one per remark field, in order. For example,
      // "Project,无,Dept" gives three hints, and the second field is hidden. A missing entry
      // counts as "无".
      noteHints = (noteTip + ",无,无").split(",");
    }
    userInfo = ResponseCache.getInstance().getUserInfo(getApplicationContext());
    // Returning here leaves the listeners, lists and loading panel unset, so the form is not
    // usable without cached user info.
    if(userInfo == null){return;}
    DurationLineView dul = (DurationLineView) findViewById(R.id.durationLineView);
    if(dul != null){
      dul.setColor(getResources().getColor(R.color.white));
    }
    mTvTravelGoalView.setOnClickListener(this);
    mTvTravelGoalView.setText(R.string.flight_trip_purpose);
    // The loading panel covers the form until refreshOrderViews hides it. Its key is this class's
    // name, the same string onBusReceived waits for before loading company data.
    showLoadingFragment(R.id.layout_container, FlightFillOrderActivity.class.getName(), ContextCompat.getColor(this, R.color.blue));
    View backView = findViewById(R.id.back_flight_info);
    if(backView != null){
      DurationLineView backDurationLineView = (DurationLineView) backView.findViewById(R.id.durationLineView);
      backDurationLineView.setColor(getResources().getColor(R.color.white));
      TextView backTripTitle = (TextView) backView.findViewById(R.id.trip_title);
      // The return trip title takes focus in touch mode, so initial focus starts on this title.
      backTripTitle.setFocusableInTouchMode(true);
      backTripTitle.requestFocus();
      backTripTitle.setText(R.string.back_trip);
    }
    /**
     * 邮寄方式切换
     */
    SwitchCompat deliverySW = (SwitchCompat) findViewById(R.id.delivery_switch_pic);
    if(deliverySW != null){
      deliverySW.setOnCheckedChangeListener(new InvoiceSwitchListener(this, deliverySW));
    }
    mLayoutDelivery.setOnClickListener(this);
    mTvTravelTitle.setText(getString(R.string.trip_purpose));
    View addBtn = findViewById(R.id.edit_btn);
    // Personal orders have no approver or cost center rows, so the leader list and the passenger
    // hint are hidden.
    if(!orderService.flightModel.corpOrder){
      mLayoutLeaderLayout.setVisibility(View.GONE);
      mTvPassengerHint.setVisibility(View.GONE);
    }
    View cardPayType = findViewById(R.id.card_pay_type);
    TextView payButton = (TextView) findViewById(R.id.pay_corp);
    View lineCorp = findViewById(R.id.pay_line);
    mLayoutLinkmanLayoutBtn.setOnClickListener(this);
    // The adapter must be created before addContactFromUser adds the user as the first contact.
    initActionBarContext();
    addContactFromUser(userInfo);
    orderService.updateBookingFlag();
    refreshLinkmanList();
    // Corporate self-booking resets the passengers to the user alone, and corporate booking for
    // others keeps the book's current passengers; in both cases passengers cannot be added here.
    // Personal orders keep the book and show the add button.
    if(orderService.flightModel.corpOrder && orderService.flightModel.selfBooking){
      // Read before addPassengerFromUser resets the book, which would otherwise lose the flag.
      approvalFlag = PassengerBook.getInstance().selectable;
      PassengerBook.getInstance().passengers.clear();
      addPassengerFromUser(userInfo);
      if(addBtn != null){addBtn.setVisibility(View.GONE);}
    }else if(orderService.flightModel.corpOrder){
      refreshPassengerList();
      if(addBtn != null){addBtn.setVisibility(View.GONE);}
    }else{
      refreshPassengerList();
      if(addBtn != null){addBtn.setVisibility(View.VISIBLE);}
    }
    // When sourceFlag is 1 the pay type chooser is shown, and the corporate pay option and its
    // divider are hidden when canUserCorpPay is non-zero.
    if(userInfo.sourceFlag == 1){
      if(cardPayType != null){cardPayType.setVisibility(View.VISIBLE);}
      if(userInfo.canUserCorpPay != 0){
        if(payButton != null){payButton.setVisibility(View.GONE);}
        if(lineCorp != null){lineCorp.setVisibility(View.GONE);}
      }
    }
    // Hides the phone row when the stored user phone is the empty string.
    if(CorpUtils.getUserPhone(getApplicationContext()).equals("")){
      phoneLayout.setVisibility(View.GONE);
    }
    mTvBoardingPrice.setText(orderService.buildPeopleLabel(getApplicationContext()));
    // With boarding checks allowed, the switch gets a listener and bindFlightInfo later decides
    // whether it is enabled; otherwise the whole boarding card is hidden.
    if(userInfo.boardingCheck == 1){
      boardingEnabled = true;
      mScBoardingSwitch.setOnCheckedChangeListener(new BoardingSwitchListener(this));
    }else{
      mViewBoardingCardView.setVisibility(View.GONE);
      boardingEnabled = false;
    }
    isBackTrip = (boolean) getIntent().getSerializableExtra("isBackTrip");
    // For round trips "singleData" is the departure policy and "data" the return policy; for
    // one-way trips "data" replaces this value as the departure policy.
    departPolicy = (FlightPolicyRuleModel) getIntent().getSerializableExtra("singleData");
    // Policy sections appear only for corporate orders that have a policy; each section is hidden
    // when its policy is missing.
    if(orderService.flightModel.corpOrder && orderService.flightModel.hasPolicy){
      if(isBackTrip){
        mLayoutBackFlightPolicyLayout.setVisibility(View.VISIBLE);
        backPolicy = (FlightPolicyRuleModel) getIntent().getSerializableExtra("data");
        if(backPolicy != null){
          bindBackPolicy(backPolicy);
        }else{
          mLayoutBackFlightPolicyLayout.setVisibility(View.GONE);
        }
        if(departPolicy != null){
          bindDepartPolicy(departPolicy);
        }else{
          mLayoutFlightPolicyLayout.setVisibility(View.GONE);
        }
        // With neither policy, the title goes too and hasPolicy becomes false, which checkApproval
        // sends as each customer's isOutOfLine.
        if(departPolicy == null && backPolicy == null){
          mTvPolicyTitle.setVisibility(View.GONE);
          hasPolicy = false;
        }
      }else{
        mLayoutBackFlightPolicyLayout.setVisibility(View.GONE);
        departPolicy = (FlightPolicyRuleModel) getIntent().getSerializableExtra("data");
        if(departPolicy == null){
          mLayoutFlightPolicyLayout.setVisibility(View.GONE);
          mTvPolicyTitle.setVisibility(View.GONE);
          hasPolicy = false;
        }else{
          bindDepartPolicy(departPolicy);
        }
      }
    }else{
      // Personal orders and orders without a policy show no policy sections.
      mLayoutFlightPolicyLayout.setVisibility(View.GONE);
      mLayoutBackFlightPolicyLayout.setVisibility(View.GONE);
      mLayoutBackFlightPolicyLayout.setVisibility(View.GONE);
      mTvPolicyTitle.setVisibility(View.GONE);
      hasPolicy = false;
    }
    if(!orderService.flightModel.corpOrder){
      mLayoutRuleAndTravelGoal.setVisibility(View.GONE);
      mLayoutTravelGoal.setVisibility(View.GONE);
    }
    // The shared watcher clears a remark field's error once the user types into it.
    remarkOneText.addTextChangedListener(this);
    remarkTwoText.addTextChangedListener(this);
    remarkThreeText.addTextChangedListener(this);
    // Each of the first three hints controls one remark field. The text "无" hides that field; any
    // other text becomes its hint. onCreate pads the hints to at least three entries, for here
    // and doSubmit.
    if(noteHints != null){
      if(noteHints[0].equals("无")){
        remarkOneInput.setVisibility(View.GONE);
        remarkOneText.setVisibility(View.GONE);
      }else{
        remarkOneInput.setHint(noteHints[0]);
      }
      if(noteHints[1].equals("无")){
        remarkTwoInput.setVisibility(View.GONE);
        remarkTwoText.setVisibility(View.GONE);
      }else{
        remarkTwoInput.setHint(noteHints[1]);
      }
      if(noteHints[2].equals("无")){
        remarkThreeInput.setVisibility(View.GONE);
        remarkThreeText.setVisibility(View.GONE);
      }else{
        remarkThreeInput.setHint(noteHints[2]);
      }
    }
    // Binds the flights, which also sets the boarding switch, so it must run after boardingEnabled
    // is set above.
    refreshPriceInfo();
    refreshTotalPrice();
  }

  @Override
  public void injectDependencies(){
    // Builds the flight component and fills the @Inject fields, orderService among them.
    DaggerFlightComponent.builder().setFlightActivityModule(new FlightActivityModule()).build().inject(this);
  }

  /**
   * 收到本页面的事件时重新加载企业数据
   */
  @BusReceiver
  public void onBusReceived(String event){
    // Only an event equal to this class's name starts loading company data for the user's corpID;
    // other strings are ignored.
    if(event.equals(FlightFillOrderActivity.class.getName())){
      initCompanyData(userInfo.corpID);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu){
    // Both menu items are inflated but hidden, so the toolbar shows no actions on this form.
    getMenuInflater().inflate(R.menu.done, menu);
    MenuItem done = menu.findItem(R.id.done);
    done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    MenuItem search = menu.findItem(R.id.contact_search);
    search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    done.setVisible(false);
    search.setVisible(false);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    boolean ret = true;
    switch(item.getItemId()){
      case android.R.id.home:
        // The up button goes through onBackPressed, so it closes an open overlay before the leave
        // dialog is shown.
        onBackPressed();
        break;
      default:
        ret = super.onOptionsItemSelected(item);
        break;
    }
    return ret;
  }

  /**
   * 获取选择联系人后传回的联系人信息，以及选择乘机人后刷新乘机人列表
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    // Any result code is accepted here as long as data comes back; the returned "model" list
    // replaces all contacts.
    if(REQUEST_CONTACTOR == requestCode && data != null){
      contacts = (ArrayList) data.getSerializableExtra("model");
      refreshLinkmanList();
    }
    // The passenger list signals changes with ORDER_TYPE_PUBLIC, and only then are the rows
    // redrawn from the book.
    if(requestCode == 11 && resultCode == ORDER_TYPE_PUBLIC){
      refreshPassengerList();
    }
  }

  @Override
  public void onBackPressed(){
    // The delivery fragment decides first: a true return closes the overlay, and a false one keeps
    // it open with the back press used up. The passenger editor, then the boarding explanation,
    // then the leave dialog come after it.
    if(deliveryPageShown){
      Fragment deliveryFragment = getFragmentManager().findFragmentByTag("DeliveryAddressFragment");
      if(deliveryFragment != null){
        boolean handled = ((DeliveryAddressFragment) deliveryFragment).onBackPressed();
        if(handled){
          hideDeliveryAddress();
        }
      }
      return;
    }
    if(passengerPageShown){
      hideModifyPassenger();
    }else if(boardingPageShown){
      hideBoardingExplain();
    }else{
      showBackPressDialog();
    }
  }

  /**
   * 乘机人核对说明
   */
  @OnClick(R.id.boarding_explain)
  public void boardingExplain(){
    showBoardingExplain();
  }

  /**
   * 选择联系人
   */
  @OnClick(R.id.contactor_layout)
  public void contactor(){
    openLinkmanPage();
  }

  /**
   * 编辑
   */
  @OnClick(R.id.edit_btn)
  public void editBtn(){
    openPassengerList();
  }

  @OnClick(R.id.submit_btn)
  public void submit(){
    // An empty string from getRuleWarning means the departure and return policies, with the
    // selected leader, raise no warning; any other text is shown and blocks the submission.
    String rules = orderService.getRuleWarning(getApplicationContext(), departPolicy, backPolicy, isBackTrip, selectedLeader);
    if(!"".equals(rules)){
      showErrorDialog(rules);
    }else{
      // Clears the book's selectable flag once the rule check passes, before the remark check and
      // the submission.
      PassengerBook.getInstance().selectable = false;
      if(checkRemarks()){
        submitOrder();
      }
    }
  }

  /**
   * 支付方式
   */
  @OnClick(R.id.card_pay_type)
  public void pay(){
    payType = 0;
  }

  /**
   * 支付方式
   */
  @OnClick(R.id.pay_corp)
  public void payCorp(){
    payType = 1;
  }

  /**
   * 邮寄地址
   */
  @OnClick(R.id.delivery)
  public void delivery(){
    showDeliveryAddress();
  }

  final void refreshDeliveryVisibility(){
    // Enabling clears the previous delivery type text. Disabling also hides the address details
    // and drops needDelivery and orderService.delivery, so the submission and the next total price
    // leave delivery out.
    if(deliveryEnabled){
      mLayoutDelivery.setVisibility(View.VISIBLE);
      mViewDeliveryLine.setVisibility(View.VISIBLE);
      mTvDelType.setText(null);
    }else{
      mLayoutDelivery.setVisibility(View.GONE);
      mViewDeliveryLine.setVisibility(View.GONE);
      mTvDeliveryReceiver.setVisibility(View.GONE);
      mTvDeliveryMobile.setVisibility(View.GONE);
      mLayoutDeliveryAddressLayout.setVisibility(View.GONE);
      needDelivery = false;
      orderService.delivery = null;
    }
  }

  final void updatePassengerCount(){
    // For example, three passengers with the check on give passengerCount 3 for the total price
    // label, and with it off they give 0.
    if(boardingChecked){
      passengerCount = passengers.size();
    }else{
      passengerCount = 0;
    }
    refreshTotalPrice();
  }

  private void showBoardingExplain(){
    BoardingExplainFragment fragment = new BoardingExplainFragment();
    if(getSupportActionBar() != null){getSupportActionBar().show();}
    // The fragment is not on the back stack; onBackPressed closes it through hideBoardingExplain,
    // which looks it up by this exact tag.
    getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_bottom, 0).add(R.id.modify_passenger_container, fragment, "BoardingExxplainFragment")
      .commitAllowingStateLoss();
    getSupportActionBar().setTitle(R.string.flight_boarding_check);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
    boardingPageShown = true;
  }

  private void hideBoardingExplain(){
    Fragment fragment = getFragmentManager().findFragmentByTag("BoardingExxplainFragment");
    // When no fragment has that tag, the title and flag stay as they are.
    if(fragment != null){
      getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right).remove(fragment).commitAllowingStateLoss();
      if(getSupportActionBar() != null){getSupportActionBar().setTitle(R.string.fill_order);}
      boardingPageShown = false;
    }
  }

  private void showBackPressDialog(){
    View messageView = LayoutInflater.from(this).inflate(R.layout.back_layout, null, false);
    // Asks whether to leave the form; BackDialogListener handles the answer.
    UiHelper.showCustomDialog(this, R.string.hint, messageView, new BackDialogListener(this)).show();
  }

  private void showTravelGoalPicker(){
    final String[] itemList = getResources().getStringArray(R.array.travel_goal);
    // TravelGoalSelector gets the same array, so the chosen index maps to the text placed in the
    // travel goal view.
    UiHelper.showListDialog(this, R.string.select_travel_hint, itemList, new TravelGoalSelector(this, itemList)).show();
  }

  private void showDeliveryAddress(){
    DeliveryAddressFragment fragment = new DeliveryAddressFragment();
    if(getSupportActionBar() != null){getSupportActionBar().show();}
    // The fragment needs the delivery types and the presenter before it is added, since it works
    // on the presenter's delivery state.
    fragment.setDeliveryData(deliveryTypes, orderService);
    fragment.setListener(new DeliveryAddressUpdater(this));
    // Not added to the back stack; onBackPressed and hideDeliveryAddress remove it by the tag
    // "DeliveryAddressFragment".
    getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_right, 0).add(R.id.modify_passenger_container, fragment, "DeliveryAddressFragment")
      .commitAllowingStateLoss();
    getSupportActionBar().setTitle(R.string.choose_delivery_address);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
    deliveryPageShown = true;
  }

  public void setTitleForStep(int step){
    // Step 1 shows the address chooser title and step 2 the add address title; other steps leave
    // the title as it is.
    switch(step){
      case 1:
        if(getSupportActionBar() != null){getSupportActionBar().setTitle(R.string.choose_delivery_address);}
        break;
      case 2:
        if(getSupportActionBar() != null){getSupportActionBar().setTitle(R.string.user_addAddress);}
        break;
    }
  }

  final void hideDeliveryAddress(){
    Fragment fragment = getFragmentManager().findFragmentByTag("DeliveryAddressFragment");
    if(fragment != null){
      getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right).remove(fragment).commitAllowingStateLoss();
      if(getSupportActionBar() != null){getSupportActionBar().setTitle(R.string.fill_order);}
      deliveryPageShown = false;
    }
  }

  //当选择乘机人时有个标志
  private void openPassengerList(){
    // Request code 11 pairs with the ORDER_TYPE_PUBLIC result that onActivityResult checks before
    // redrawing the passengers.
    Intent intent = new Intent(this, PersonListFragment.class);
    intent.putExtra("orderType", ORDER_TYPE_PUBLIC);
    //for private
    intent.putExtra("isForPrivate", true);
    startActivityForResult(intent, 11);
  }

  private void initActionBarContext(){
    if(getSupportActionBar() != null){
      Context context = getSupportActionBar().getThemedContext();
      // The adapter is made only when an action bar exists; addContactFromUser calls it without a
      // check.
      contactAdapter = new ContactAdapter(this);
    }
  }

  private void initCompanyData(int cId){
    initDataManager(cId);
  }

  /**
   * 设置user接口的联系人信息
   */
  private void addContactFromUser(UserInfoResponse user){
    ContactModel contact = new ContactModel();
    contact.userName = user.userName;
    contact.mobilephone = user.mobile;
    contact.email = user.userEmail;
    contact.uId = user.uid;
    // The user becomes a contact only when a mobile number is known, so the contact list can start
    // empty.
    if(user.mobile != null){
      contacts.add(contact);
      contactAdapter.add(contact);
    }
  }

  private void addPassengerFromUser(UserInfoResponse user){
    PassengerBook book = PassengerBook.getInstance();
    // Resets the book before the user is added as the single passenger, who also becomes the
    // book's selected person.
    book.reset();
    PersonModel passenger = new PersonModel();
    passenger.userName = user.userName;
    passenger.birthday = user.birthday;
    passenger.policyId = user.policyID;
    passenger.firstName = user.firstName;
    passenger.middleName = user.middleName;
    passenger.lastName = user.lastName;
    // The numeric uid becomes a string by concatenation, for example 42 becomes "42".
    passenger.corpUID = user.uid + "";
    passenger.cardList = user.cardList;
    passenger.approvalType = user.approvalType;
    passenger.defaultCostCenter = user.defaultCostCenter;
    passenger.mobile = user.mobile;
    passenger.deptName = user.deptName;
    passenger.isEmployee = true;
    if(book.passengers == null){
      book.passengers = new ArrayList<PersonModel>();
    }
    book.passengers.add(passenger);
    book.selectedPerson = passenger;
    // Puts back the selectable flag captured in onCreate, which reset would otherwise change.
    book.selectable = approvalFlag;
    refreshPassengerList();
  }

  public void refreshPassengerList(){
    final Context context = this;
    // Every call rebuilds all rows, so each row's index tag matches the current list.
    mLayoutPassengerList.removeAllViews();
    passengers = PassengerBook.getInstance().passengers;
    for(int i = 0, c = passengers.size(); i < c; i++){
      final PersonModel ps = passengers.get(i);
      View view = getLayoutInflater().inflate(R.layout.passenger_item, null);
      View editBtn = view.findViewById(R.id.edit);
      TextView nameHeader = (TextView) view.findViewById(R.id.name);
      TextView infoTextView = (TextView) view.findViewById(R.id.info);
      TextView approvalInfo = (TextView) view.findViewById(R.id.approval_info);
      TextView trash = (TextView) view.findViewById(R.id.trash);
      TextView costInfo = (TextView) view.findViewById(R.id.costInfo);
      TextView orderInfo = (TextView) view.findViewById(R.id.orderInfo);
      // selectDefaultCard chooses mSelectedCard for the person; the line below is built from it,
      // or shows the fill-in prompt when there is none.
      AirlineHelper.selectDefaultCard(ps);
      String credentialStr = "请填写证件";
      if(ps.mSelectedCard != null){
        credentialStr =
          StringUtils.getCardTypeName(getApplicationContext(), ps.mSelectedCard.cardType) + " " + ps.mSelectedCard.cardNumber;
        // Marks the shown card "T" and every other card "F", so the card doSubmit sends is the one
        // shown here.
        for(IDCardModel cardModel : ps.cardList){
          if(cardModel.cardType == ps.mSelectedCard.cardType && cardModel.cardNumber == ps.mSelectedCard.cardNumber){
            cardModel.isDefault = "T";
          }else{
            cardModel.isDefault = "F";
          }
        }
      }
      //审批
      String approval = "";
      // approvalType 0 means no approval, shown as the non-employee label when the person is not
      // an employee; 1 means trip approval, and any other value means violation approval.
      if(ps.approvalType == 0){
        approval = getString(R.string.user_no_approve);
        if(!ps.isEmployee){
          approval = getString(R.string.no_employee);
        }
      }else if(ps.approvalType == 1){
        approval = getString(R.string.user_trip_approve);
      }else{
        approval = getString(R.string.user_violation_approve);
      }
      approvalInfo.setText(approval);
      // Built from the Latin name parts as "Last/First Middle"; for example Smith, John and no
      // middle name give "Smith/John ".
      String nameHeardStr =
        StringUtils.nullToEmpty(ps.lastName) + "/" + StringUtils.nullToEmpty(ps.firstName) + " " + StringUtils.nullToEmpty(ps.middleName);
      // The first time through, the display name is the userName if there is one, otherwise the
      // Latin name. It is stored trimmed in applyUserName for later redraws and for the order's
      // passenger Name.
      if(ps.applyUserName == null || ps.applyUserName.equals("")){
        if(ps.userName != null && !ps.userName.equals("")){
          nameHeader.setText(ps.userName);
          // For a Chinese name the initial comes from its pinyin, so the avatar letter is always a
          // Latin letter.
          nameHeardStr = StringUtils.toPinyin(ps.userName);
          ps.isUserCNName = true;
        }else{
          nameHeader.setText(nameHeardStr);
          ps.isUserCNName = false;
        }
        ps.applyUserName = nameHeader.getText().toString().trim();
      }else{
        nameHeader.setText(ps.applyUserName);
        nameHeardStr = StringUtils.toPinyin(ps.applyUserName);
      }
      String costInfoStr = "请填写费用归属";
      // The cost center line shows only for corporate orders whose passenger already has a cost
      // center; otherwise the fill-in prompt stays.
      if(orderService.flightModel.corpOrder && ps.costCenterModel != null){
        costInfoStr = " " + String.format(getString(R.string.train_cost_center), ps.costCenterModel.CostCenterListName);
      }
      //有无保险
      String insurance = "";
      if(ps.insurance == null){
        insurance = "不购买保险";
      }else{
        // For example, a price of 20 and one copy give "20元保险1份".
        insurance = ps.insurance.insOnePrice + "元保险" + ps.insurance.buyInsuranceNumber + "份";
      }
      //发短信相关
      String sms = "";
      if(ps.isSendSMS){
        sms = "发送短信";
      }else{
        sms = "不发送短信";
      }
      costInfo.setText(costInfoStr);
      orderInfo.setText(insurance + "," + sms);
      infoTextView.setText(credentialStr);
      trash.setTag(i);
      trash.setOnClickListener(this);
      editBtn.setTag(i);
      editBtn.setOnClickListener(this);
      // Personal orders keep a working delete button with the allow image and a shorter row
      // without the cost line.
      if(!orderService.flightModel.corpOrder){
        trash.setBackgroundResource(R.drawable.allow);
        costInfo.setVisibility(View.GONE);
        mLayoutPassengerList.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
          context.getResources().getDimensionPixelSize(R.dimen.actionbar_and_margin_height));
      }else{
        mLayoutPassengerList.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
          context.getResources().getDimensionPixelSize(R.dimen.customer_list_height));
      }
      // In corporate orders the delete button becomes an avatar showing the name's first letter,
      // and its click listener is removed, so passengers cannot be deleted here.
      if(orderService.flightModel.corpOrder){
        String word = nameHeardStr.substring(0, 1).toUpperCase();
        // 随机的不透明头像背景色
        int color = -(int) (Math.random() * 0xFFFFFF + 1);
        trash.setText(word);
        ((GradientDrawable) trash.getBackground()).setColor(color);
        trash.setVisibility(View.VISIBLE);
        trash.setOnClickListener(null);
      }else{
        // Personal orders refresh the service fee label for the current passengers.
        refreshServiceFee();
      }
    }
    // The approver list depends on the passengers' cost centers, so the choice is cleared and the
    // list rebuilt after each passenger change.
    if(orderService.flightModel.corpOrder){
      selectedLeader = null;
      loadLeaderList();
    }
    // updatePassengerCount recomputes the boarding count and refreshes the total again with it.
    refreshTotalPrice();
    updatePassengerCount();
  }

  //查询审批人
  public void loadLeaderList(){
    // Each person in the returned list stands for one cost center row in the approver list.
    ArrayList<PersonModel> distinctCosts = orderService.getDistinctCostCenters();
    showCostLeaders(distinctCosts);
  }

  public void showCostLeaders(ArrayList<PersonModel> costCenters){
    /**
     * 增加列表item
     */
    mLayoutLeader.removeAllViews();
    for(final PersonModel costCenter : costCenters){
      View view = getLayoutInflater().inflate(R.layout.cost_leader_item, null);
      TextView name = (TextView) view.findViewById(R.id.leader_name);
      TextView center = (TextView) view.findViewById(R.id.leader_center);
      name.setText(costCenter.costCenterModel.CostCenterListName);
      // With approvers the text is "审批人:" followed by each ApproverName and a space, for example
      // two approvers A and B give "审批人:A B ". A null approver list keeps the no-approver text.
      String leaders = "暂无审批人";
      if(costCenter.costCenterModel.costCenterListApprovalModels != null){
        leaders = "审批人:";
        for(CostCenterListApprovalModel leader : costCenter.costCenterModel.costCenterListApprovalModels){
          leaders = leaders + leader.ApproverName + " ";
        }
      }
      center.setText(leaders);
      RadioButton radioButton = (RadioButton) view.findViewById(R.id.leader_radio);
      View content = view.findViewById(R.id.content);
      // Radio states are set only while a leader is selected; after refreshPassengerList clears
      // the choice, the rows keep the layout's default state.
      if(selectedLeader != null){
        if(costCenter.costCenterModel.CostCenterListId == selectedLeader.costCenterModel.CostCenterListId){
          radioButton.setChecked(true);
        }else{
          radioButton.setChecked(false);
        }
      }
      // The row's tag holds its cost center entry, and the listener gets the whole list so it can
      // work on all rows.
      content.setTag(costCenter);
      content.setOnClickListener(new PassengerTagClickListener(this, costCenters));
      mLayoutLeader.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
  }

  final void checkApproval(){
    // A non-cancellable dialog blocks input until one of the two subscribers, which each receive
    // it, takes it down.
    final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getString(R.string.check_approval));
    progressDialog.show(getFragmentManager(), "");
    CheckApprovalRequest request = new CheckApprovalRequest();
    //设置请求数据
    request.corpId = String.valueOf(CorpUtils.getCorpId(getApplicationContext()));
    request.feetype = 0;
    // Needs selectedLeader and every passenger's costCenterModel to be set; the request pairs the
    // chosen cost center with each passenger's own one.
    request.costCenterId = selectedLeader.costCenterModel.CostCenterListId;
    request.costCenterType = selectedLeader.costCenterModel.CostCenterListType;
    request.creatUID = userInfo.uid;
    ArrayList<CustomerModel> customers = new ArrayList<>();
    for(PersonModel person : PassengerBook.getInstance().passengers){
      CustomerModel customer = new CustomerModel();
      customer.customerName = person.userName;
      customer.costCenterId = person.costCenterModel.CostCenterListId;
      customer.CostCenterListType = person.costCenterModel.CostCenterListType;
      customer.customerUID = person.corpUID == null ? "" : person.corpUID;
      // hasPolicy is false when no policy was found in onCreate, and that value goes out for each
      // customer.
      customer.isOutOfLine = hasPolicy;
      customers.add(customer);
    }
    request.approvalCustomers = customers.toArray(new CustomerModel[customers.size()]);
    BusinessApi.checkApproval(request).subscribe(new ApprovalCheckSubscriber(this, progressDialog), new ApprovalErrorSubscriber(this, progressDialog));
  }

  private void refreshLinkmanList(){
    final Context context = this;
    mLayoutLinkmanLayout.removeAllViews();
    int c = contacts.size();
    // Contacts are capped at three in this form: the add button disappears once three are listed.
    if(contacts.size() >= 3){
      mLayoutLinkmanLayoutBtn.setVisibility(View.GONE);
    }else{
      mLayoutLinkmanLayoutBtn.setVisibility(View.VISIBLE);
    }
    for(int i = 0; i < c; i++){
      ContactModel item = contacts.get(i);
      View v = getLayoutInflater().inflate(R.layout.flight_fillorder_linkman_item, null);
      LinearLayout layout_item = (LinearLayout) v.findViewById(R.id.linkman_item_layout);
      layout_item.setTag(i);
      layout_item.setOnClickListener(this);
      TextView delete = (TextView) v.findViewById(R.id.delete_linkman);
      TextView user_name = (TextView) v.findViewById(R.id.linkman_name);
      TextView user_phone = (TextView) v.findViewById(R.id.linkman_phone);
      TextView user_email = (TextView) v.findViewById(R.id.linkman_email);
      delete.setTag(i);
      delete.setOnClickListener(this);
      user_name.setText(item.userName);
      user_phone.setText(item.mobilephone);
      user_email.setText(item.email);
      // Hides the email line when the contact has no email text.
      if(user_email.getText().toString().equals("")){
        user_email.setVisibility(View.GONE);
      }
      mLayoutLinkmanLayout.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.actionbar_and_margin_height));
      // A lone contact's delete button is shown as prohibited and ignores clicks, so at least one
      // contact stays.
      if(contacts.size() == 1){
        delete.setOnClickListener(null);
        delete.setBackgroundResource(R.drawable.prohibit);
      }
    }
  }

  final void loadCostCenterList(){
    GetCostCenterListRequest request = new GetCostCenterListRequest();
    Context context = getApplicationContext();
    request.corpId = String.valueOf(CorpUtils.getCorpId(context));
    // The request covers the user's uid together with the uids collected by the presenter.
    request.uids = orderService.collectCorpUids(userInfo.uid);
    BusinessApi.getCostCenterList(request).subscribe(new CostCenterSubscriber(this), new RequestErrorAction(this));
  }

  private void refreshServiceFee(){
    // The outbound class's server fee decides whether the service fee row appears; when it is 0.0,
    // the title and price are hidden.
    if(BookingState.getInstance().outboundClass.serverFee == 0.0){
      mTvServeTitle.setVisibility(View.GONE);
      mTvServePrice.setVisibility(View.GONE);
    }else{
      mTvServeTitle.setText(R.string.service_fee);
      mTvServePrice.setText(orderService.buildServiceFeeLabel(getApplicationContext(), passengers));
    }
  }

  private void refreshPriceInfo(){
    BookingState booking = BookingState.getInstance();
    // Same service fee rule as refreshServiceFee, followed by binding the outbound flight and, for
    // round trips, the return flight.
    if(booking.outboundClass.serverFee == 0.0){
      mTvServeTitle.setVisibility(View.GONE);
      mTvServePrice.setVisibility(View.GONE);
    }else{
      mTvServeTitle.setText(R.string.service_fee);
      mTvServePrice.setText(orderService.buildServiceFeeLabel(getApplicationContext(), passengers));
    }
    // The outbound flight is bound first, so it is the one the first-bind step reads for the
    // departure time and the boarding switch.
    bindFlightInfo(mViewDepartFlightInfo, booking.outboundFlight, booking.outboundClass, false);
    if(!orderService.flightModel.singleWay){
      mLayoutBackCardView.setVisibility(View.VISIBLE);
      bindFlightInfo(mLayoutBackCardView, booking.returnFlight, booking.returnClass, true);
    }else{
      mLayoutBackCardView.setVisibility(View.GONE);
    }
  }

  final void refreshTotalPrice(){
    // Combines the presenter's insurance total, the boarding passenger count, the chosen delivery
    // and extraPrice into the total label.
    mTvTotalPrice.setText(orderService.buildTotalPrice(getApplicationContext(), orderService.totalInsurancePrice(), passengerCount, orderService.delivery, extraPrice));
  }

  private void bindFlightInfo(View container, FlightListModel flight, FlightClassModel flightClass, boolean isBack){
    // Returning here also leaves firstBind set, so the next bind that has data computes the
    // departure time and the boarding switch.
    if(flight == null || flightClass == null){return;}
    TextView date = (TextView) container.findViewById(R.id.date);
    TextView tripTitle = (TextView) container.findViewById(R.id.trip_title);
    TextView airLineName = (TextView) container.findViewById(R.id.air_line);
    TextView flightNumber = (TextView) container.findViewById(R.id.flight);
    TextView fromText = (TextView) container.findViewById(R.id.depart_text);
    TextView takeOffTime = (TextView) container.findViewById(R.id.take_off_date_time);
    TextView arriveTime = (TextView) container.findViewById(R.id.arrive_date_time);
    TextView toText = (TextView) container.findViewById(R.id.arrive_text);
    TextView flyTime = (TextView) container.findViewById(R.id.duration);
    TextView classNameView = (TextView) container.findViewById(R.id.class_name);
    TextView discountView = (TextView) container.findViewById(R.id.dicount);
    TextView priceView = (TextView) container.findViewById(R.id.price);
    TextView taxView = (TextView) container.findViewById(R.id.tax_price);
    TextView taxTitleView = (TextView) container.findViewById(R.id.tax_title);
    View stopInfoLayout = container.findViewById(R.id.stop_info_layout);
    View airlineLine = container.findViewById(R.id.airline_line);
    TextView stopInfo = (TextView) container.findViewById(R.id.stop_info_airline);
    airLineName.setText(flight.airShortName);
    flightNumber.setText(flight.flight);
    takeOffTime.setText(flight.takeOffTime);
    arriveTime.setText(flight.arriveTime);
    flyTime.setText(flight.flyTime);
    //第一次绑定时，获取时间
    if(firstBind){
      // Parses the departure date joined with the take-off time, pattern year-month-day
      // hour:minute, into epoch milliseconds.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      String depDate = orderService.flightModel.departDate + " " + flight.takeOffTime;
      try{
        departTimeMillis = format.parse(depDate).getTime();
      }catch(ParseException e){
        e.printStackTrace();
      }
      // Compared with the departure time in the four-hour rule below.
      long curTime = System.currentTimeMillis();
      //出站乘机人核对开关
      if(boardingEnabled){
        //广州、武汉、温州、合肥、上海、上海虹桥机场
        if(flight.dAirport.equals(getString(R.string.flight_GZ_air)) || flight.dAirport.equals(getString(R.string.flight_WH_air)) ||
           flight.dAirport.equals(getString(R.string.flight_WZ_air)) || flight.dAirport.equals(getString(R.string.flight_HF_air)) ||
           flight.dAirport.equals(getString(R.string.flight_SH_air)) || flight.dAirport.equals(getString(R.string.flight_SHHQ_air))){
          //开启
          mScBoardingSwitch.setEnabled(true);
          //起飞前4小时内不可开启,设置不起作用的文字颜色
          if(curTime + 4 * 60 * 60 * 1000 >= departTimeMillis){
            mScBoardingSwitch.setEnabled(false);
            mTvBoardingTitle.setTextColor(getResources().getColor(R.color.gray_6));
          }
        }else{
          //关闭敞口
          mScBoardingSwitch.setEnabled(false);
          //设置起飞时间前的不起作用的文字颜色
          mTvBoardingTitle.setTextColor(getResources().getColor(R.color.gray_6));
        }
        //广州、武汉机场的部分航空公司不支持
        if((flight.dAirport.equals(getString(R.string.flight_GZ_air)) || flight.dAirport.equals(getString(R.string.flight_WH_air))) &&
           (flight.airShortName.equals(getString(R.string.flight_JY_air)) || flight.airShortName.equals(getString(R.string.flight_CQ_air)) ||
            flight.airShortName.equals(getString(R.string.flight_XF_air)))){
          //关闭敞口
          mScBoardingSwitch.setEnabled(false);
          //设置起飞时间前的不起作用的文字颜色
          mTvBoardingTitle.setTextColor(getResources().getColor(R.color.gray_6));
        }
        //温州机场的部分航空公司不支持
        if(flight.dAirport.equals(getString(R.string.flight_WZ_air)) &&
           (flight.airShortName.equals(getString(R.string.flight_JY_air)) || flight.airShortName.equals(getString(R.string.flight_RL_air)))){
          //关闭敞口
          mScBoardingSwitch.setEnabled(false);
          //设置起飞时间前的不起作用的文字颜色
          mTvBoardingTitle.setTextColor(getResources().getColor(R.color.gray_6));
        }
        //合肥机场的部分航空公司不支持
        if(flight.dAirport.equals(getString(R.string.flight_HF_air)) && flight.airShortName.equals(getString(R.string.flight_XF_air))){
          //关闭敞口
          mScBoardingSwitch.setEnabled(false);
          //设置起飞时间前的不起作用的文字颜色
          mTvBoardingTitle.setTextColor(getResources().getColor(R.color.gray_6));
        }
      }else{
        //关闭敞口
        mScBoardingSwitch.setEnabled(false);
        //设置起飞时间前的不起作用的文字颜色
        mTvBoardingTitle.setTextColor(getResources().getColor(R.color.gray_6));
      }
      // Cleared only after a successful bind, so the boarding switch rules run once per screen.
      firstBind = false;
    }
    // The return and outbound branches differ only in which flightModel date is shown. English
    // shows airport code and building, and other locales the short airport name and building.
    if(isBack){
      String shortFrom = StringUtils.getAirportShortName(flight.dAirport);
      if(PassengerValidator.isEnglish(getApplicationContext())){
        fromText.setText(flight.dPortCode + " " + flight.dPortBuilding);
      }else{
        fromText.setText(shortFrom + flight.dPortBuilding);
      }
      String shortTo = StringUtils.getAirportShortName(flight.aAirport);
      if(PassengerValidator.isEnglish(getApplicationContext())){
        toText.setText(flight.aPortCode + " " + flight.aPortBuilding);
      }else{
        toText.setText(shortTo + flight.aPortBuilding);
      }
      if(PassengerValidator.isEnglish(getApplicationContext())){
        date.setText(orderService.flightModel.returnDate.format("D/M/YYYY"));
      }else{
        date.setText(orderService.flightModel.returnDate.format("YYYY年MM月DD日"));
      }
    }else{
      String shortFrom = StringUtils.getAirportShortName(flight.dAirport);
      if(PassengerValidator.isEnglish(getApplicationContext())){
        fromText.setText(flight.dPortCode + " " + flight.dPortBuilding);
      }else{
        fromText.setText(shortFrom + flight.dPortBuilding);
      }
      String shortTo = StringUtils.getAirportShortName(flight.aAirport);
      if(PassengerValidator.isEnglish(getApplicationContext())){
        toText.setText(flight.aPortCode + " " + flight.aPortBuilding);
      }else{
        toText.setText(shortTo + flight.aPortBuilding);
      }
      if(PassengerValidator.isEnglish(getApplicationContext())){
        date.setText(orderService.flightModel.departDate.format("D/M/YYYY"));
      }else{
        date.setText(orderService.flightModel.departDate.format("YYYY年MM月DD日"));
      }
    }
    if(orderService.flightModel.singleWay){
      tripTitle.setText(R.string.flight_single_way);
    }else if(isBack){
      tripTitle.setText(R.string.back_trip);
    }else{
      tripTitle.setText(R.string.depart_tip);
    }
    // The class label is the trimmed class, a backslash, then the subclass, for example "Y " and
    // "B" give "Y\B". Each bind overwrites it, so after a round trip it holds the return class.
    classCode = flightClass.flightClass.trim() + "\\" + flightClass.subClass;
    classNameView.setText(classCode);
    discountView.setText(StringUtils.formatDiscount(flightClass.discount, getApplicationContext()));
    priceView.setText(orderService.buildPriceLabel(flightClass));
    if(flightClass.serverFee == 0.0){
      taxTitleView.setText(getString(R.string.airpoert_tax));
      taxView.setText(orderService.buildTaxLabel(flightClass, getApplicationContext()));
    }else{
      taxTitleView.setText(getString(R.string.airpoert_tax));
      taxView.setText(orderService.buildTaxLabel(flightClass, getApplicationContext()));
    }
    // With stop data the stop row replaces the plain airline line; the stop city is filled only
    // when a stop item exists.
    if(flight.stopFlightInfo != null){
      stopInfoLayout.setVisibility(View.VISIBLE);
      airlineLine.setVisibility(View.GONE);
      if(flight.stopFlightInfo.stopItem != null){
        stopInfo.setText(flight.stopFlightInfo.stopItem.city);
      }
    }else{
      stopInfoLayout.setVisibility(View.GONE);
      airlineLine.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after){
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count){
    // One watcher serves all three remark fields, so the focused field is taken as the one being
    // edited and only its error is cleared.
    if(s.length() > 0){
      if(remarkOneText.hasFocus()){
        remarkOneInput.setError(null);
      }else if(remarkTwoText.hasFocus()){
        remarkTwoInput.setError(null);
      }else if(remarkThreeText.hasFocus()){
        remarkThreeInput.setError(null);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable e){
  }

  private void openLinkmanPage(){
    Intent intent = new Intent(getApplicationContext(), FlightContactorActivity.class);
    // The contact page starts from the current contacts and returns the whole edited list.
    intent.putExtra("links", contacts);
    startActivityForResult(intent, REQUEST_CONTACTOR);
  }

  private void initDataManager(int cId){
    // The load starts first and the callback is attached just after, so the presenter must report
    // through listener only after this method returns.
    orderService.loadContacts(cId);
    orderService.listener = new FlightOrderLoadCallback(this);
  }

  final void fetchInitData(){
    // DeliveryTypesAction takes the delivery types and RequestErrorMessageAction takes failures.
    orderService.requestDeliveryTypes().subscribe(new DeliveryTypesAction(this), new RequestErrorMessageAction(this));
  }

  private void showModifyPassenger(int index){
    ModifyPassengerFragment fragment = new ModifyPassengerFragment();
    fragment.setPassengerData(index, orderService);
    fragment.setListener(new OrderRefreshCallback(this));
    // Unlike the other overlays, this one is on the back stack; hideModifyPassenger removes it and
    // pops that entry.
    getFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_in_right, 0).add(R.id.modify_passenger_container, fragment, "FlightModifyPassengerFragment")
      .addToBackStack("").commitAllowingStateLoss();
    if(getSupportActionBar() != null){
      getSupportActionBar().setTitle(getString(R.string.user_editPassenger));
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
    }
    passengerPageShown = true;
  }

  private boolean validateSubmission(){
    // Passenger and contact validation come first; after them come the delivery checks, unique
    // contact mobiles and the travel remark. The first failure ends the check.
    boolean valid = false;
    if(PassengerValidator.validatePassengers(this, PassengerBook.getInstance().passengers, 1) &&
       PassengerValidator.validateContacts(this, contacts)){
      // With delivery on, a delivery type must be chosen and the selected address source must hold
      // an address: corpAddress for saved, zqAddress for new, and commonDeliveryAddress otherwise.
      if(needDelivery){
        if(orderService.delivery == null){
          showErrorDialog(getString(R.string.select_dispatch_way));
          return valid;
        }
        if((useSavedAddress && orderService.corpAddress == null) || (!useSavedAddress && !useNewAddress && orderService.commonDeliveryAddress == null) ||
           (useNewAddress && orderService.zqAddress == null)){
          showErrorDialog(getString(R.string.choose_delivery_address));
          return valid;
        }
      }
      // 联系人手机号不能重复
      int n = 0;
      // Each contact matches itself once, so a count above 1 means another contact shares the
      // number. For example, mobiles A, B, A give a count of 2 for the first contact and fail.
      for(ContactModel a : contacts){
        n = 0;
        for(ContactModel b : contacts){
          if(a.mobilephone.equals(b.mobilephone)){
            n++;
            if(n > 1){
              showErrorDialog(getString(R.string.flight_linkman_phone));
              return valid;
            }
          }
        }
      }
      // The "其他" travel purpose needs remark text; without it the remark field gets an error and
      // focus.
      if(mTvTravelGoalView.getText().toString().equals("其他") && StringUtils.isEmpty(mEtTravelRemark.getText().toString())){
        mEtTravelRemark.setError(getString(R.string.flight_purpose_remark));
        mEtTravelRemark.requestFocus();
        return valid;
      }else{
        valid = true;
      }
    }
    return valid;
  }

  final void submitOrder(){
    doSubmit();
  }

  private void doSubmit(){
    final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    progressDialog.setCancelable(false);
    // The dialog is shown before validation and dismissed right away if validation fails; on
    // success the submit callbacks receive it.
    progressDialog.setMessage(isApproval ? getString(R.string.approval_submit) : getString(R.string.submit));
    progressDialog.show(getFragmentManager(), "");
    if(!validateSubmission()){
      progressDialog.dismissAllowingStateLoss();
    }else{
      BookingState booking = BookingState.getInstance();
      SaveOnlineOrderRequest request = new SaveOnlineOrderRequest();
      // The OA application number is sent only when it has text.
      if(!mOARemark.getText().toString().isEmpty()){
        request.oATravelApplyOrder = mOARemark.getText().toString();
      }
      // An approval submission needs selectedLeader, whose cost center is sent both as the
      // approval cost and as the cost center.
      if(isApproval){
        request.approvalCostID = selectedLeader.costCenterModel.CostCenterListId;
        request.costCenterType = selectedLeader.costCenterModel.CostCenterListType;
        request.costCenterId = selectedLeader.costCenterModel.CostCenterListId;
      }
      request.isApproval = isApproval;
      if(boardingChecked){
        request.boardingCheck = "1";
      }else{
        request.boardingCheck = "0";
      }
      // Each city goes out as name, code, code.
      request.departCity1 = new String[]{orderService.flightModel.departCity.name, orderService.flightModel.departCity.code, orderService.flightModel.departCity.code};
      request.arriveCity1 = new String[]{orderService.flightModel.arriveCity.name, orderService.flightModel.arriveCity.code, orderService.flightModel.arriveCity.code};
      request.departDate1 = orderService.flightModel.departDate.format("YYYY-MM-DD");
      request.classType = "";
      request.passengerQuantity = 1;
      request.passengerType = "ADU";
      request.moreRemarkOne = remarkOneText.getText().toString();
      request.moreRemarkTwo = remarkTwoText.getText().toString();
      request.moreRemarkThree = remarkThreeText.getText().toString();
      //备注信息，如果“无”就不发送，有说明才发送
      if(noteHints != null){
      if(noteHints[0].equals("无")){
        request.noteTooLTipOne = "";
      }else{
        request.noteTooLTipOne = noteHints[0];
      }
      if(noteHints[1].equals("无")){
        request.noteTooLTipTwo = "";
      }else{
        request.noteTooLTipTwo = noteHints[1];
      }
      if(noteHints[2].equals("无")){
        request.noteTooLTipThree = "";
      }else{
        request.noteTooLTipThree = noteHints[2];
      }
      }
      // Corporate orders are "PUB" and personal ones "OWN"; self-bookings are "self" and all
      // others "other".
      if(orderService.flightModel.corpOrder){
        request.feeType = "PUB";
      }else{
        request.feeType = "OWN";
      }
      if(orderService.flightModel.selfBooking){
        request.bookingType = "self";
      }else{
        request.bookingType = "other";
      }
      request.firstRoute = AirlineHelper
        .buildRoute(getApplicationContext(), false, orderService.flightModel, booking.outboundFlight, booking.outboundClass, booking.adultCount, booking.infantCount);
      // The purpose text is sent only for corporate orders; personal orders send an empty string.
      request.travelReasonCode = orderService.flightModel.corpOrder ? mTvTravelGoalView.getText().toString() : "";
      if(!mEtTravelRemark.getText().toString().isEmpty()){
        request.travelReasonRemark = mEtTravelRemark.getText().toString();
      }
      // The second leg swaps the departure and arrival cities and uses the return date.
      if(!orderService.flightModel.singleWay){
        request.departCity2 = new String[]{orderService.flightModel.arriveCity.name, orderService.flightModel.arriveCity.code, orderService.flightModel.arriveCity.code};
        request.arriveCity2 = new String[]{orderService.flightModel.departCity.name, orderService.flightModel.departCity.code, orderService.flightModel.departCity.code};
        request.departDate2 = orderService.flightModel.returnDate.format("YYYY-MM-DD");
      }
      if(!orderService.flightModel.singleWay){
        // "D" marks a round-trip search, which also gets a second route, and "S" a one-way search.
        request.searchType = "D";
        request.secRoute = AirlineHelper
          .buildRoute(getApplicationContext(), true, orderService.flightModel, booking.returnFlight, booking.returnClass, booking.childCount, booking.passengerCount);
      }else{
        request.searchType = "S";
      }
      PassengerBook book = PassengerBook.getInstance();
      ArrayList<PersonModel> ps = book.passengers;
      ArrayList<FlightPassenger> pts = new ArrayList<>();
      for(PersonModel p : ps){
        FlightPassenger pt = new FlightPassenger();
        pt.isSendSMS = p.isSendSMS ? 1 : 0;
        pt.mobile = p.mobile;
        pt.PassengerID = p.passengerId;
        pt.Name = p.applyUserName;
        pt.AgeType = 1;
        pt.BirthDate = p.birthday;
        IDCardModel tempModel = null;
        // The last card marked "T" wins; with none marked, the first card is used, and with no
        // cards the card fields stay unset.
        for(IDCardModel card : p.cardList){
          if("T".equals(card.isDefault)){
            tempModel = card;
          }
        }
        if(tempModel == null && p.cardList.size() > 0){
          tempModel = p.cardList.get(0);
        }
        if(tempModel != null){
          pt.CardType = StringUtils.getCardTypeCode(tempModel.cardType);
          pt.CardNumber = tempModel.cardNumber;
        }
        ArrayList<FlightInsurance> insurances = new ArrayList<>();
        // One insurance record per route: route 1 always, plus route 2 with the same product,
        // count and price for round trips. For example, one copy at 20 on a round trip gives two
        // records.
        if(p.insurance != null){
          FlightInsurance insurance = new FlightInsurance();
          insurance.RouteIndex = 1;
          insurance.InsuranceType = p.insurance.insurancePId;
          insurance.InsuranceNum = p.insurance.buyInsuranceNumber;
          insurance.InsuranceUnitPrice = p.insurance.insOnePrice;
          insurances.add(insurance);
          if(!orderService.flightModel.singleWay){
            FlightInsurance singleInsurance1 = new FlightInsurance();
            singleInsurance1.RouteIndex = 2;
            singleInsurance1.InsuranceType = p.insurance.insurancePId;
            singleInsurance1.InsuranceNum = p.insurance.buyInsuranceNumber;
            singleInsurance1.InsuranceUnitPrice = p.insurance.insOnePrice;
            insurances.add(singleInsurance1);
          }
          pt.orderInsurances = insurances;
        }
        pt.NationalityName = getString(R.string.China);
        pt.NationalityCode = "CN";
        // Only employees carry a corporate UID; other passengers send null.
        if(p.isEmployee){
          pt.CorpUID = p.corpUID;
        }else{
          pt.CorpUID = null;
        }
        if(orderService.flightModel.corpOrder){
          ArrayList<CheckApprovalCostCenterModel> costCenterModels = new ArrayList<>();
          // For each cost center in the approval response, one record is added for every passenger
          // in that cost center. The array is rebuilt on every pass of the passenger loop from the
          // same inputs, so the last pass's array is the one sent.
          for(CheckApprovalCostCenterModel costCenterModel : checkApprovalResponse.checkApprovalResult.checkApprovalCostCenterModels){
            for(PersonModel p1 : PassengerBook.getInstance().passengers){
              if(costCenterModel.CostCenterId == p1.costCenterModel.CostCenterListId){
                CheckApprovalCostCenterModel costCenterModel1 = new CheckApprovalCostCenterModel();
                costCenterModel1.approvalType = costCenterModel.approvalType;
                costCenterModel1.CostCenter = p1.costCenterModel.CostCenterListName;
                costCenterModel1.CostCenterId = costCenterModel.CostCenterId;
                if(p1.costCenterModel.costCenterListApprovalModels != null &&
                   p1.costCenterModel.costCenterListApprovalModels.size() > 0){
                  // The first approver's name serves as the leader; without approvers it is null.
                  costCenterModel1.CostCenterLeader = p1.costCenterModel.costCenterListApprovalModels.get(0).ApproverName;
                }else{
                  costCenterModel1.CostCenterLeader = null;
                }
                costCenterModel1.CostCenterType = p1.costCenterModel.CostCenterListType;
                costCenterModel1.customerName = costCenterModel.customerName;
                costCenterModel1.CustomerUID = costCenterModel.CustomerUID == null ? "" : costCenterModel.CustomerUID;
                costCenterModel1.DepartmentName = p1.deptName;
                costCenterModel1.IsApproval = costCenterModel.IsApproval;
                costCenterModel1.IsOutOfLine = costCenterModel.IsOutOfLine;
                costCenterModels.add(costCenterModel1);
              }
            }
          }
          request.approvalCustomers = costCenterModels.toArray(new CheckApprovalCostCenterModel[costCenterModels.size()]);
          ArrayList<FlightCostCenterItem> items = new ArrayList<>();
          GetCostCenterModel model = p.costCenterModel;
          // The passenger's own cost center goes out as a single item with index 1.
          if(model != null){
            FlightCostCenterItem item = new FlightCostCenterItem();
            item.costID = model.CostCenterListId;
            item.CcValue = model.CostCenterListName;
            item.CcIndex = 1;
            items.add(item);
            pt.costCenterItems = items;
          }
        }
        pts.add(pt);
      }
      request.passengers = pts;
      ArrayList<FlightContactModel> fcs = new ArrayList<>();
      for(ContactModel m : contacts){
        FlightContactModel m2 = new FlightContactModel();
        m2.ContactID = m.passengerID;
        m2.UserName = m.userName;
        m2.Mobilephone = m.mobilephone;
        m2.Email = m.email;
        fcs.add(m2);
      }
      request.contacts = fcs;
      request.addition = mEtAdditional.getText() != null ? mEtAdditional.getText().toString().trim() : "";
      request.payType = getString(R.string.third_pay);
      if(userInfo.sourceFlag == 1){
        // sourceFlag 1 users send their choice as haoBaiPayWay: "01" for the default card option,
        // "04" otherwise.
        request.haoBaiPayWay = payType == TYPE_DEFAULT ? "01" : "04";
      }
      //邮寄地址
      FlightDeliveryModel flightDeliveryModel = new FlightDeliveryModel();
      // Without delivery, the record is marked with IsNeed -1 and DeliverType -1, with zero ids
      // and empty text.
      if(!needDelivery){
        flightDeliveryModel.IsNeed = -1;
        flightDeliveryModel.Province = 0;
        flightDeliveryModel.DeliverType = -1;
        flightDeliveryModel.City = 0;
        flightDeliveryModel.Canton = 0;
        flightDeliveryModel.Address = "";
        flightDeliveryModel.ZipCode = "";
        flightDeliveryModel.RecipientName = "";
        flightDeliveryModel.AddID = 0;
        flightDeliveryModel.Tel = "";
      }else{
        flightDeliveryModel.IsNeed = 1;
        flightDeliveryModel.DeliverType = deliveryType;
        if(useSavedAddress){
          flightDeliveryModel.Province = orderService.corpAddress.ProvinceId;
          flightDeliveryModel.City = orderService.corpAddress.CityId;
          flightDeliveryModel.Canton = orderService.corpAddress.CantonId;
          flightDeliveryModel.Address = orderService.corpAddress.Address;
          flightDeliveryModel.ZipCode = orderService.corpAddress.ZipCode;
          flightDeliveryModel.RecipientName = orderService.corpAddress.RecipientName;
          flightDeliveryModel.AddID = orderService.corpAddress.ID;
          flightDeliveryModel.Tel = orderService.corpAddress.Tel;
          flightDeliveryModel.Mobile = orderService.corpAddress.Mobile;
        }
        // A new address supplies only the address and the mobile number.
        if(useNewAddress){
          flightDeliveryModel.Address = orderService.zqAddress.Address;
          flightDeliveryModel.Mobile = orderService.zqAddress.Phone;
        }
        if(!useSavedAddress && !useNewAddress){
          flightDeliveryModel.Province = orderService.commonDeliveryAddress.provinceId;
          flightDeliveryModel.City = orderService.commonDeliveryAddress.cityId;
          flightDeliveryModel.Canton = orderService.commonDeliveryAddress.cantonId;
          flightDeliveryModel.Address = orderService.commonDeliveryAddress.address;
          flightDeliveryModel.ZipCode = orderService.commonDeliveryAddress.zipCode;
          flightDeliveryModel.RecipientName = orderService.commonDeliveryAddress.receiver;
          flightDeliveryModel.AddID = orderService.commonDeliveryAddress.addId;
          flightDeliveryModel.Tel = orderService.commonDeliveryAddress.tel;
          flightDeliveryModel.Mobile = orderService.commonDeliveryAddress.mobile;
        }
      }
      request.deliveryType = flightDeliveryModel;
      // Corporate orders take the policy from the book's selected person, which must be set.
      if(orderService.flightModel.corpOrder){
        request.policyID = book.selectedPerson.policyId;
        request.policyUID = book.selectedPerson.corpUID;
      }
      request.mailCode = 0;
      request.UID = userInfo.uid;
      request.corpID = userInfo.corpID;
      request.deviceId = CorpUtils.getDeviceId(getApplicationContext());
      request.checkPers = checkPers ? 0 : 1;
      // Both callbacks get the progress dialog so that either result can dismiss it.
      orderService.saveOrder(request).subscribe(new SubmitSuccessCallback(this, progressDialog), new SubmitErrorCallback(this, progressDialog));
    }
  }

  final void requestOrderRefresh(){
    // As with initDataManager, the load starts before the listener is set, so the result has to
    // arrive through listener after this returns.
    orderService.loadUserInfo();
    orderService.listener = new RefreshSuccessCallback(this);
  }

  final void showBookingDialog(){
    View messageView = LayoutInflater.from(this).inflate(R.layout.back_layout, null, false);
    ((TextView) messageView.findViewById(R.id.message)).setText(R.string.flight_booking_order);
    // The confirm dialog carries the booking text, and BookingDialogCallback handles the answer.
    UiHelper
      .showConfirmDialog((Context) this, getString(R.string.flight_booking_order), (UiHelper.ConfirmCallback) new BookingDialogCallback(this)).show();
  }

  /**
   * The order's data is in: the loading panel gives way to the form.
   */
  final void refreshOrderViews(){
    hideLoadingFragment();
  }

  final void requestRefresh(){
    // Loads insurance data, with RefreshErrorCallback attached as the listener after the call
    // starts.
    orderService.loadInsurance();
    orderService.listener = new RefreshErrorCallback(this);
  }

  final void applyInsurance(){
    // Nothing is applied when no insurance product exists or the first one costs 0.
    if(orderService.insuranceResponse.insurances.size() == 0 || orderService.insuranceResponse.insurances.get(0).insOnePrice == 0){
      return;
    }
    GetInsuranceModel model = orderService.insuranceResponse.insurances.get(0);
    // Every passenger gets the same GetInsuranceModel instance with one copy, so a count later
    // written through one passenger is seen by all.
    for(PersonModel person : PassengerBook.getInstance().passengers){
      person.insurance = model;
      person.insurance.buyInsuranceNumber = 1;
    }
  }

  final void hideModifyPassenger(){
    Fragment fragment = getFragmentManager().findFragmentByTag("FlightModifyPassengerFragment");
    if(fragment != null){
      // Removing the fragment and popping the entry added in showModifyPassenger keeps the back
      // stack in step.
      getFragmentManager().beginTransaction().setCustomAnimations(0, R.animator.slide_out_right).remove(fragment).commitAllowingStateLoss();
      getFragmentManager().popBackStack();
      if(getSupportActionBar() != null){getSupportActionBar().setTitle(getString(R.string.fill_order));}
      passengerPageShown = false;
    }
  }

  final void showLoadingError(int errId, String message){
    // An empty message is replaced by the default error text; when no "LoadingFragment" is found,
    // nothing is shown.
    if(StringUtils.isEmpty(message)){message = getString(R.string.defalut_error_msg);}
    Fragment fragment = getFragmentManager().findFragmentByTag("LoadingFragment");
    if(fragment != null){((LoadingFragment) fragment).showErrorByCode(errId, message, false);}
  }

  private void bindDepartPolicy(FlightPolicyRuleModel model){
    /**
     * 去程
     */
    TextView singleOrBack = (TextView) findViewById(R.id.single_way_title);
    View reason_day_reason = findViewById(R.id.day_reason);
    View reason_pirce_reason = findViewById(R.id.price_reason);
    View reason_discount_reason = findViewById(R.id.discount_reason);
    TextView delay_text = (TextView) findViewById(R.id.delay_text);
    TextView price_text = (TextView) findViewById(R.id.price_text);
    TextView discount_text = (TextView) findViewById(R.id.discount_text);
    Spinner spinner_days_reason = (Spinner) findViewById(R.id.spinner_days_reason);
    Spinner spinner_price_reason = (Spinner) findViewById(R.id.spinner_price_reason);
    Spinner spinner_dicount_reaosn = (Spinner) findViewById(R.id.spinner_dicount_reaosn);
    // Missing views end the binding quietly and leave the spinners without adapters.
    if(singleOrBack == null || reason_day_reason == null || reason_pirce_reason == null || reason_discount_reason == null ||
       delay_text == null || price_text == null || discount_text == null || spinner_days_reason == null || spinner_price_reason == null ||
       spinner_dicount_reaosn == null){return;}
    if(orderService.flightModel.singleWay){
      singleOrBack.setText(getString(R.string.flight_single_way));
    }else{
      singleOrBack.setText(getString(R.string.depart_tip));
    }
    // Without a policy body, the reason spinners stay empty and the reason sections keep their
    // layout visibility.
    if(model.policy == null){
      return;
    }
    /**
     * 填充spinner
     */
    ReasonAdapter adapter1 = new ReasonAdapter(this, spinner_days_reason.getPrompt().toString());
    for(ReasonModel reason : model.policy.preBookingReason){
      adapter1.add(reason.reasonCode);
    }
    adapter1.addAll();
    spinner_days_reason.setAdapter(adapter1);
    spinner_days_reason.setOnItemSelectedListener(this);
    ReasonAdapter adapter2 = new ReasonAdapter(this, spinner_days_reason.getPrompt().toString());
    for(ReasonModel reason : model.policy.fltPriceReason){
      adapter2.add(reason.reasonCode);
    }
    spinner_price_reason.setAdapter(adapter2);
    spinner_price_reason.setOnItemSelectedListener(this);
    ReasonAdapter adapter3 = new ReasonAdapter(this, spinner_days_reason.getPrompt().toString());
    for(ReasonModel reason : model.policy.fltRateReason){
      adapter3.add(reason.reasonCode);
    }
    spinner_dicount_reaosn.setAdapter(adapter3);
    spinner_dicount_reaosn.setOnItemSelectedListener(this);
    BookingState booking = BookingState.getInstance();
    // Departure reasons are cleared until the user picks new ones from the spinners.
    booking.refundReason = null;
    booking.changeReason = null;
    booking.endorseReason = null;
    // A legal value hides that reason section. Otherwise the text explains the breach; for
    // example, booking 2 days ahead against a 5-day rule fills 2, 5 and the policy name.
    if(model.isPreDaysLegal){
      reason_day_reason.setVisibility(View.GONE);
    }else{
      int currentPreDays = model.currentPreDays;
      String strText = String.format(getString(R.string.flight_predays_reason), currentPreDays, model.policy.fltPreBookDays, model.policy.policyName);
      delay_text.setText(strText);
    }
    if(model.isPriceLegal){
      reason_pirce_reason.setVisibility(View.GONE);
    }else{
      // The price message gives the current price, the policy price and the policy name.
      int targetPrice = model.policyPrice;
      String strText = String.format(getString(R.string.flight_price_reason), model.currentPrice, targetPrice, model.policy.policyName);
      price_text.setText(strText);
    }
    if(model.isDiscountLegal){
      reason_discount_reason.setVisibility(View.GONE);
    }else{
      String strText = String.format(getString(R.string.flight_discount_reason), model.currentDiscount, Integer.toString(model.policy.discountRc), model.policy.policyName);
      discount_text.setText(strText);
    }
  }

  public void bindBackPolicy(FlightPolicyRuleModel model){
    View reason_day_reason = findViewById(R.id.back_day_reason);
    View reason_pirce_reason = findViewById(R.id.back_price_reason);
    View reason_discount_reason = findViewById(R.id.back_discount_reason);
    TextView delay_text = (TextView) findViewById(R.id.back_delay_text);
    TextView price_text = (TextView) findViewById(R.id.back_price_text);
    TextView discount_text = (TextView) findViewById(R.id.back_discount_text);
    Spinner spinner_days_reason = (Spinner) findViewById(R.id.back_spinner_days_reason);
    Spinner spinner_price_reason = (Spinner) findViewById(R.id.back_spinner_price_reason);
    Spinner spinner_dicount_reaosn = (Spinner) findViewById(R.id.back_spinner_dicount_reaosn);
    if(spinner_days_reason == null || spinner_price_reason == null || spinner_dicount_reaosn == null || reason_day_reason == null ||
       delay_text == null || reason_pirce_reason == null || price_text == null || reason_discount_reason == null || discount_text == null){return;}
    // Without a policy body, the return spinners stay empty, as on the departure side.
    if(model.policy == null){
      return;
    }
    /* 填充spinner */
    ReasonAdapter adapter1 = new ReasonAdapter(this, spinner_days_reason.getPrompt().toString());
    for(ReasonModel reason : model.policy.preBookingReason){
      adapter1.add(reason.reasonCode);
    }
    adapter1.addAll();
    spinner_days_reason.setAdapter(adapter1);
    spinner_days_reason.setOnItemSelectedListener(this);
    ReasonAdapter adapter2 = new ReasonAdapter(this, spinner_days_reason.getPrompt().toString());
    for(ReasonModel reason : model.policy.fltPriceReason){
      adapter2.add(reason.reasonCode);
    }
    spinner_price_reason.setAdapter(adapter2);
    spinner_price_reason.setOnItemSelectedListener(this);
    ReasonAdapter adapter3 = new ReasonAdapter(this, spinner_days_reason.getPrompt().toString());
    for(ReasonModel reason : model.policy.fltRateReason){
      adapter3.add(reason.reasonCode);
    }
    spinner_dicount_reaosn.setAdapter(adapter3);
    spinner_dicount_reaosn.setOnItemSelectedListener(this);
    BookingState booking = BookingState.getInstance();
    // Return reasons are cleared until the user picks new ones from the return spinners.
    booking.cancelReason = null;
    booking.delayReason = null;
    booking.noShowReason = null;
    if(model.isPreDaysLegal){
      reason_day_reason.setVisibility(View.GONE);
    }else{
      int currentPreDays = model.currentPreDays;
      String strText = String.format(getString(R.string.flight_predays_reason), currentPreDays, model.policy.fltPreBookDays, model.policy.policyName);
      delay_text.setText(strText);
    }
    if(model.isPriceLegal){
      reason_pirce_reason.setVisibility(View.GONE);
    }else{
      int targetPrice = model.policyPrice;
      String strText = String.format(getString(R.string.flight_price_reason), model.currentPrice, targetPrice, model.policy.policyName);
      price_text.setText(strText);
    }
    if(model.isDiscountLegal){
      reason_discount_reason.setVisibility(View.GONE);
    }else{
      // Discounts of 10 or more are shown as "无", for example 10 gives "无" and 8 gives "8".
      String currentDis = model.currentDiscount >= 10 ? "无" : "" + model.currentDiscount;
      String strText = String.format(getString(R.string.flight_discount_reason), currentDis, Integer.toString(model.policy.discountRc), model.policy.policyName);
      discount_text.setText(strText);
    }
  }

  private boolean checkRemarks(){
    String one = remarkOneText.getText().toString().trim();
    String two = remarkTwoText.getText().toString().trim();
    String three = remarkThreeText.getText().toString().trim();
    boolean valid = false;
    // Checks the trimmed fields in order and marks only the first one with special characters. For
    // example, a bad second field gets the error and the third is not checked.
    if(!orderService.hasNoSpecialChars(one)){
      remarkOneInput.setError(getString(R.string.remarks_not_special_character));
    }else if(!orderService.hasNoSpecialChars(two)){
      remarkTwoInput.setError(getString(R.string.remarks_not_special_character));
    }else if(!orderService.hasNoSpecialChars(three)){
      remarkThreeInput.setError(getString(R.string.remarks_not_special_character));
    }else{
      valid = true;
    }
    return valid;
  }

  public static interface ScrollEndListener{
    void onScrollEnded();
  }

  public void hideInput(View view){
    // Hides the keyboard for the window that holds the given view; HIDE_NOT_ALWAYS leaves a
    // keyboard the user opened on purpose.
    InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMgr.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Takes a single View, the signature Android needs for a layout onClick attribute; it asks for
   * confirmation and passes the answer to ServiceDialogCallback.
   */
  public void customer_service_click(View view){
    UiHelper
      .showConfirmDialog((Context) this, getString(R.string.customer_service), (UiHelper.ConfirmCallback) new ServiceDialogCallback(this)).show();
  }

  private void showErrorDialog(String message){
    // Shows the message in an error dialog fragment with an empty tag.
    ErrorDialogFragment error = new ErrorDialogFragment();
    error.setMessage(message);
    error.show(getFragmentManager(), "");
  }
}
