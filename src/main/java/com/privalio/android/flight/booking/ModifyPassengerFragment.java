/*
 * Edits one passenger of a flight order: the name in Chinese or English form, mobile number and
 * SMS choice, identity cards, birthday, cost centre and insurance. setPassengerData must run
 * before the view is created, because onViewCreated reads the chosen passenger and the order to
 * fill the form, rebuild the card rows and draw the insurance switches. Card edits come back
 * through onActivityResult, cost centres through the default Bus, and insurance choices through
 * onCheckedChanged. On submit, validateForm checks the form and, through validateCard, writes the
 * parsed name and birthday; savePassenger then copies the form into the shared passenger object
 * and either reports it to the listener for employees or sends it to the server.
 */
package com.privalio.android.flight.booking;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.GetInsuranceModel;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.activity.SelectGroupOrderActivity;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.flight.activity.FlightInsuranceInfoActivity;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.IdCardHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.activity.UserAddCardActivity;
import com.privalio.android.user.adapter.SpinnerWithLabelAdapter;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.NameValidator;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;
import com.privalio.android.widget.RadioButton;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own listener for clicks, name type spinner selection and insurance switch toggles;
 * the row views it builds all point back here and are told apart by view id and by the position or
 * model stored in their tag.
 */
public class ModifyPassengerFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Both adding and editing a card start the card screen with this code; onActivityResult
     * ignores the request code and tells the two cases apart by the returned isAdd extra.
     */
    private static final int REQUEST_ADD_CARD = 1;
    private static final int REQUEST_EDIT_CARD = 2;
    private static final int REQUEST_SELECT_CARD = 3;

    public static final String FRAGMENT_TAG = "FlightModifyPassengerFragment";
    /**
     * Values of insuranceMode: showInsuranceList sets MODE_EDIT or MODE_VIEW for a price-40
     * insurance depending on whether its insuranceNumber is 1, and the further value 3 when two
     * price-40 entries arrive and are shown as one row with a count switch.
     */
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_VIEW = 2;
    private int insuranceMode = MODE_ADD;
    /**
     * Passed to the card screen and to NameValidator; only while it is 0 does refreshCardList let
     * the default card's type switch the name type.
     */
    int flag = 0;

    /**
     * 名字，显示姓名
     */
    EditText nameEdit;
    /**
     * 显示身份证号码
     */
    EditText cardNumberEdit;
    /**
     * 显示用户出生日期
     */
    TextView birthdayText;
    /**
     * 通过点击进行日期选择，出生日期
     */
    View birthdayLayout;
    /**
     * 显示旅客手机号码，可修改
     */
    EditText phoneEdit;
    /**
     * 提交增加旅客信息
     */
    PaperButton submitButton;
    /**
     * 选择证件类型布局
     */
    LinearLayout cardListLayout;
    /**
     * 添加证件按钮
     */
    ImageView addCardView;
    TextInputLayout nameInputLayout;
    TextInputLayout phoneInputLayout;
    /**
     * 成本中心
     */
    View costCenterLayout;
    TextView costCenterText;

    /**
     * 姓名类型
     */
    Spinner nameTypeSpinner;
    SpinnerWithLabelAdapter cardTypeAdapter;
    LinearLayout insuranceList;
    View insuranceView;
    /**
     * 是否接受短信
     */
    SwitchCompat messageSwitch;
    /**
     * The very object held in PassengerBook's list at passengerIndex, so validateCard and
     * savePassenger change it in place rather than a copy.
     */
    PersonModel passenger;
    PassengerSaveListener listener;
    /**
     * Order context set by setPassengerData; its corpOrder flag decides whether a cost centre is
     * required and whether insurance can be mandatory.
     */
    FillOrderPresenter orderInfo;
    /**
     * Reset to false by setPassengerData and handed to the listener when an employee passenger is
     * saved.
     */
    boolean saveFlag = false;
    /**
     * True when the cached user info has accessLevel 1; such users get inline name errors even for
     * employee passengers, see showInputError.
     */
    boolean isAdminUser = false;
    /**
     * The insurance whose switch is on, or null; validateForm requires it when insuranceAvailable
     * is set, and savePassenger copies it onto the passenger.
     */
    GetInsuranceModel selectedInsurance;
    IDCardModel selectedCard;
    View insuranceInfoView;
    /**
     * The card row clicked for editing.
     */
    int selectedCardIndex;
    /**
     * Also the index used to fetch the passenger from PassengerBook.
     */
    int passengerIndex; // sent to the cost centre picker as "pos"
    GetCostCenterModel selectedCostCenter;
    /**
     * Filled only by validateCard, from the ID card number or from the birthday field, and written
     * to the passenger by savePassenger, so a save must follow a successful validation.
     */
    String birthday; //出生日期
    /**
     * Copies bought of the selected insurance: the model's insuranceNumber when a switch is turned
     * on, 1 when it matches the passenger's saved insurance, and 0 when the selection is cleared.
     */
    int selectedInsuranceNumber = 0;

    /**
     * Card rows carry their list position in the tag, set in refreshCardList, so every card action
     * rebuilds the rows afterwards to keep tags equal to positions.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rdbtn_layout:
                // Makes the tapped card the only default: every card is set to F first, so exactly
                // one card is marked T afterwards.
                int pos = (Integer) v.getTag();
                for (IDCardModel model : cardList) {
                    model.isDefault = "F";
                }
                cardList.get(pos).isDefault = "T";
                refreshCardList();
                break;
            case R.id.card_info_layout111:
                // Remembered so onActivityResult knows which card to overwrite when the card
                // screen returns isAdd 1.
                selectedCardIndex = (Integer) v.getTag();
                IDCardModel cardModel = cardList.get(selectedCardIndex);
                Intent i = new Intent(getActivity(), UserAddCardActivity.class);
                i.putExtra("cardModel", (Parcelable) cardModel);
                i.putExtra("cardListNew", cardList);
                i.putExtra("flag", flag);
                startActivityForResult(i, REQUEST_ADD_CARD);
                break;
            case R.id.delete_btn:
                int p = (Integer) v.getTag();
                // Removing shifts later cards down by one, which is why the rows and their tags
                // are rebuilt straight after.
                cardList.remove(p);
                if (cardList.size() == 0) {
                    addCardText.setVisibility(View.VISIBLE);
                }
                refreshCardList();
                break;
            case R.id.insurance_info:
                openInsuranceInfo();
                break;
            case R.id.user_birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.add_card_view:
                Intent intent = new Intent(getActivity(), UserAddCardActivity.class);
                intent.putExtra("cardListNew", cardList);
                intent.putExtra("flag", flag);
                startActivityForResult(intent, REQUEST_ADD_CARD);
                break;
            case R.id.cost_center_info_layout:
                openCostCenter();
                break;
            case R.id.passenger_submit_btn: //提交增加旅客信息
                // Each card has one row in cardListLayout, so zero children means the passenger
                // has no card at all; this is checked before the form itself.
                int count = cardListLayout.getChildCount();
                if (count - 1 < 0) {
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.setMessage(getString(R.string.card_type_label_error1));
                    errorDialog.show(getFragmentManager(), "");
                    return;
                }

                if (validateForm()) {
                    savePassenger();
                }
                break;
        }
    }

    public void openInsuranceInfo() {
        startActivity(new Intent(getActivity(), FlightInsuranceInfoActivity.class));
    }

    /**
     * This fragment takes cost centre choices only in onCostCenterSelected, its Bus receiver; the
     * picker gets this passenger's index as pos.
     */
    public void openCostCenter() {
        Intent i = new Intent(getActivity(), SelectGroupOrderActivity.class);
        i.putExtra("pos", passengerIndex);
        startActivity(i);
    }

    /**
     * 验证表单输入
     *
     * @return 是否通过验证
     */
    public boolean validateForm() {
        //开启短信通知或已填写手机号时，校验手机号
        if (messageSwitch.isChecked() || !StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            // The outer test runs when SMS is on or a number was typed, so an empty number fails
            // only with SMS on, and a typed number must pass isMobileNumber.
            if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                phoneInputLayout.requestFocus();
                phoneInputLayout.setError(getString(R.string.mobile_error1));
                return false;
            }
            if (!StringUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
                phoneInputLayout.requestFocus();
                phoneInputLayout.setError(getString(R.string.mobile_error2));
                return false;
            }
        }
        //是否选择必购保险
        if (insuranceAvailable) {
            // insuranceAvailable is left set by showInsuranceList only for corporate orders with
            // no zero-price choice, and there a switch must be on.
            if (selectedInsurance == null) {
                ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                errorDialog.setMessage(getString(R.string.select_insurance));
                errorDialog.show(getFragmentManager(), "");
                return false;
            }
        }
        // Every card marked T goes through validateCard, which also parses the name into the
        // passenger and sets the birthday field; the first failure stops the whole check.
        boolean hasDefault = false;
        //检查默认证件信息
        for (IDCardModel model : cardList) {
            if (model.isDefault.equals("T")) {
                Boolean res = validateCard(model);
                if (!res) return false;
                hasDefault = true;
            }
        }
        // Corporate orders need a cost centre, either the passenger's stored one or one picked
        // through the Bus.
        if (orderInfo.flightModel.corpOrder && selectedCostCenter == null) {
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setMessage(getString(R.string.select_costCenter));
            errorDialog.show(getFragmentManager(), "");
            return false;
        }
        // Reached only when all default cards passed; with no default card the form fails even if
        // cards exist.
        if (hasDefault) {
            return true;
        } else {
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setMessage(getString(R.string.select_a_card));
            errorDialog.show(getFragmentManager(), "");
            return false;
        }
    }

    /**
     * 使用证件类型
     */
    RadioButton selectCardRadio;
    /**
     * 证件类型布局
     */
    View cardItemLayout;
    int cardCount = 0;//旅客证件数量
    /**
     * Working parts of an English name, cleared and refilled by validateCard, which also writes
     * the parsed values to the passenger.
     */
    String firstName = "";
    String middleName = "";
    String lastName = "";
    /**
     * Which name form savePassenger stores: true keeps the field text as the Chinese name, false
     * rebuilds the name from the last, first and middle parts.
     */
    boolean isChineseName = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view and binds widgets; the name hint starts on the Chinese label and is
        // later switched by onViewCreated and onItemSelected.
        View v = inflater.inflate(R.layout.flight_modify_passenger, container, false);
        addCardText = (TextView) v.findViewById(R.id.add_card);
        if (cardList.size() == 0) {
            addCardText.setVisibility(View.VISIBLE);
        }
        nameEdit = (AppCompatEditText) v.findViewById(R.id.user_passenger_name);
        nameInputLayout = (TextInputLayout) v.findViewById(R.id.user_passenger_name_input_layout);
        nameInputLayout.setHint(getString(R.string.user_chinese_name_label));
        phoneInputLayout = (TextInputLayout) v.findViewById(R.id.user_passenger_phone_input_layout);
        cardNumberEdit = (EditText) v.findViewById(R.id.user_card_number);
        birthdayText = (TextView) v.findViewById(R.id.user_birthday);
        birthdayLayout = v.findViewById(R.id.user_birthday_layout);
        birthdayLayout.setOnClickListener(this);

        phoneEdit = (AppCompatEditText) v.findViewById(R.id.user_passenger_phone);
        submitButton = (PaperButton) v.findViewById(R.id.passenger_submit_btn);
        submitButton.setOnClickListener(this);
        cardListLayout = (LinearLayout) v.findViewById(R.id.card_type_list);
        addCardView = (ImageView) v.findViewById(R.id.add_card_view);
        addCardView.setOnClickListener(this);
        nameTypeSpinner = (Spinner) v.findViewById(R.id.name_type_spinner);
        submitButton.setColor(this.getResources().getColor(R.color.blue));
        costCenterLayout = v.findViewById(R.id.cost_center_info_layout);
        costCenterLayout.setOnClickListener(this);
        costCenterText = (TextView) v.findViewById(R.id.cost_center_info);
        insuranceList = (LinearLayout) v.findViewById(R.id.flight_insurance_list);
        insuranceView = v.findViewById(R.id.insurance_view);
        mustBuyTip = (TextView) v.findViewById(R.id.must_buy_tip);
        messageSwitch = (SwitchCompat) v.findViewById(R.id.massage_switch);
        insuranceInfoView = v.findViewById(R.id.insurance_info);
        insuranceInfoView.setOnClickListener(this);
        // Registers for Bus events such as onCostCenterSelected; paired with the unregister in
        // onDestroyView.
        Bus.getDefault().register(this);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result intent, for example when the card screen closes without returning data, leaves
        // the cards unchanged.
        if (data == null) return;
        IDCardModel cardModel = (IDCardModel) data.getSerializableExtra("cardModel");
        // isAdd 1 means the card at selectedCardIndex takes the returned type and number while
        // keeping its other fields, such as isDefault; any other value appends the returned card
        // as a new one.
        int isAdd = (Integer) data.getSerializableExtra("isAdd");

        if (isAdd == 1) {
            cardList.get(selectedCardIndex).cardType = cardModel.cardType;
            cardList.get(selectedCardIndex).cardNumber = cardModel.cardNumber;
        } else {
            cardList.add(cardModel);
        }

        if (cardList.size() != 0) {
            addCardText.setVisibility(View.GONE);
        }

        refreshCardList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The name type spinner has two positions used here: 0 for a Chinese name and 1 for an
        // English name.
        cardTypeAdapter = new SpinnerWithLabelAdapter(getActivity(),
                "", getResources().getStringArray(R.array.name_card_type));
        cardTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        nameTypeSpinner.setAdapter(cardTypeAdapter);
        nameTypeSpinner.setOnItemSelectedListener(this);


        // Everything below needs setPassengerData to have run; without a passenger the form stays
        // empty.
        if (passenger != null) {
            UserInfoResponse userInfoResponse = ResponseCache.getInstance().getUserInfo(this.getActivity().getApplicationContext());
            isAdminUser = userInfoResponse != null && userInfoResponse.accessLevel == 1;
            if (passenger.birthday != null && !passenger.birthday.equals("") && passenger != null) {
                birthdayText.setText(passenger.birthday);
            } else {
                birthdayText.setHint(getString(R.string.birthday_hint));
            }
            Log.e("model.isUserCNName=====", passenger.isUserCNName + "");
            // The stored name type picks the spinner position and hint; setSelection also leads to
            // onItemSelected, which refills the name field from the passenger.
            if (passenger.isUserCNName) {
                nameTypeSpinner.setSelection(0);
                nameInputLayout.setHint(getString(R.string.user_chinese_name_label));
                isChineseName = true;
            } else {
                nameTypeSpinner.setSelection(1);
                nameInputLayout.setHint(getString(R.string.en_name));
                isChineseName = false;
            }
            // applyUserName is shown first, then replaced by LAST/FIRST MIDDLE when an English
            // first name is stored: last ZHANG, first SAN and middle MING give ZHANG/SAN MING.
            nameEdit.setText(passenger.applyUserName);
            phoneEdit.setText(passenger.mobile);

            if (!StringUtils.nullToEmpty(passenger.firstName).equals("")) {
                String name;
                if (!StringUtils.nullToEmpty(passenger.middleName).equals("")) {
                    name = StringUtils.nullToEmpty(passenger.lastName) + "/" + StringUtils.nullToEmpty(passenger.firstName) + " " + StringUtils.nullToEmpty(passenger.middleName);
                } else {
                    name = StringUtils.nullToEmpty(passenger.lastName) + "/" + StringUtils.nullToEmpty(passenger.firstName);
                }
                nameEdit.setText(name);
            }
            // The list filled here is this fragment's own, though its card objects are the
            // passenger's, so default marks changed on them show on the passenger too.
            if (passenger.cardList != null) {
                cardCount = passenger.cardList.size();
                loadPassengerCards();
            }

            // The SMS switch is set before its listener is attached, so loading the stored value
            // does not fire it.
            messageSwitch.setChecked(passenger.isSendSMS);
            messageSwitch.setOnCheckedChangeListener(new SendSmsCheckListener(this));

            selectedCostCenter = passenger.costCenterModel;
            // Cards must be loaded before refreshCardList, and refreshCardList may again change
            // the name type from the default card.
            refreshCardList();
            updateCostCenterView();
            showInsurance();
        }
    }

    /**
     * The section appears when the order requires insurance or is not corporate; the list itself
     * appears only when an insurance response with a list is present.
     */
    public void showInsurance() {
        //判断是否需要填写保险
        if (orderInfo.bookingRequired || !orderInfo.flightModel.corpOrder) {
            insuranceView.setVisibility(View.VISIBLE);

            if (this.orderInfo.insuranceResponse != null && this.orderInfo.insuranceResponse.insurances != null) {
                showInsuranceList(this.orderInfo.insuranceResponse.insurances);
            }
        }
    }

    /**
     * Non-corporate orders hide the cost centre row; corporate ones show the passenger's stored
     * cost centre name and keep the layout's text when none is stored.
     */
    public void updateCostCenterView() {
        if (!orderInfo.flightModel.corpOrder) {
            costCenterLayout.setVisibility(View.GONE);
        } else {
            //显示当前选择成本中心
            if (passenger != null) {
                if (passenger.costCenterModel != null) {
                    costCenterText.setText(passenger.costCenterModel.CostCenterListName);
                }
            }
        }
    }

    /**
     * 旅客证件列表
     */
    ArrayList<IDCardModel> cardList = new ArrayList<>();
    /**
     * Hint shown while cardList is empty; hidden once a card comes back from the card screen and
     * shown again when the last card is deleted.
     */
    TextView addCardText;
    /**
     * Shown only when insurance is mandatory on a corporate order.
     */
    TextView mustBuyTip;

    /**
     * Appends the passenger's cards to cardList. If more than one is marked default, the first
     * card becomes the only default; with one or none the marks stay. For example cards marked F,
     * T, T become T, F, F.
     */
    public void loadPassengerCards() {
        cardList.addAll(passenger.cardList);
        int count = 0;
        for (IDCardModel model : cardList) {
            if (model.isDefault.equals("T")) {
                count++;
            }
        }
        if (count > 1) {
            for (int i = 0; i < cardList.size(); i++) {
                IDCardModel model = cardList.get(i);
                if (i == 0) {
                    model.isDefault = "T";
                } else {
                    model.isDefault = "F";
                }
            }
        }
    }

    /**
     * Rebuilds one row per card from scratch; each row's radio area, delete button and info area
     * carry the card's position in their tag for onClick.
     */
    public void refreshCardList() {
        cardListLayout.removeAllViews();
        for (int i = 0; i < cardList.size(); i++) {
            IDCardModel model = cardList.get(i);
            //初始化证件类型布局以及填充其中内容
            View itemlayout = LayoutInflater.from(getActivity()).inflate(R.layout.order_card_type_layout, null, false);
            // These fields end up holding the last row's views; each loop pass uses them only for
            // its own row.
            selectCardRadio = (RadioButton) itemlayout.findViewById(R.id.select_card_rdbtn);
            cardItemLayout = itemlayout.findViewById(R.id.rdbtn_layout);
            cardItemLayout.setTag(i);
            cardItemLayout.setOnClickListener(this);
            if (model.isDefault.equals("T")) {
                selectCardRadio.setChecked(true);
                // With flag 0 the default card drives the name form: types 0 and 2 need a Chinese
                // name, so the field is refilled with the stored Chinese name and the spinner set
                // to 0; any other type switches the spinner to English.
                if (flag == 0) {
                    if (model.cardType != 0 && model.cardType != 2) {
                        nameTypeSpinner.setSelection(1);
                    } else {
                        if (!StringUtils.isEmpty(passenger.userName)) {
                            nameEdit.setText(passenger.userName);
                        } else {
                            nameEdit.setText("");
                        }
                        nameTypeSpinner.setSelection(0);
                        isChineseName = true;
                    }
                }
            }

            View lineTopView = itemlayout.findViewById(R.id.line_top_view);
            // The first row has no divider above it.
            if (i == 0) {
                lineTopView.setVisibility(View.GONE);
            }
            View deleteBtn = itemlayout.findViewById(R.id.delete_btn);
            deleteBtn.setTag(i);
            deleteBtn.setOnClickListener(this);
            TextView cardTypeIdText = (TextView) itemlayout.findViewById(R.id.card_type_name);
            TextView cardNumer = (TextView) itemlayout.findViewById(R.id.user_card_number);
            View cardInfoLayout = itemlayout.findViewById(R.id.card_info_layout111);
            cardInfoLayout.setTag(i);
            cardInfoLayout.setOnClickListener(this);
            cardNumer.setText(model.cardNumber);
            cardTypeIdText.setText(getCardTypeName(model));

            cardListLayout.addView(itemlayout);
        }
    }

    /**
     * 获取证件类型名称
     *
     * @param model 证件
     * @return 证件类型名称
     */
    public String getCardTypeName(IDCardModel model) {
        // Maps card types onto the id_card_type array: types 0 to 6 use their own index, type 9
        // uses index 6, and 7, 8 or above show the type error text. For example type 3 reads entry
        // 3, and types 6 and 9 share entry 6.
        String name = "";
        String cardName[] = getResources().getStringArray(R.array.id_card_type);
        if (model.cardType == 9) {
            name = cardName[6];
        } else if (model.cardType > 6) {
            name = getString(R.string.type_error);
        } else {
            name = cardName[model.cardType];
        }
        return name;
    }

    /**
     * Must run before the view is created; binds passenger to the shared PassengerBook entry and
     * resets saveFlag.
     */
    public void setPassengerData(int passengerIndex, FillOrderPresenter orderInfo) {
        saveFlag = false;
        this.passengerIndex = passengerIndex;
        passenger = PassengerBook.getInstance().passengers.get(passengerIndex);
        this.orderInfo = orderInfo;
    }


    /**
     * 根据传入保险数据进行显示保险列表
     * <p/>
     * 单价为40的保险最多可买两份
     *
     * @param insurances
     */
    public void showInsuranceList(ArrayList<GetInsuranceModel> insurances) {
        // insuranceAvailable marks insurance as mandatory: it starts true and is cleared by any
        // zero-price entry or, after the loop, by a non-corporate order. Zero-price entries are
        // never shown. For price 40, the first entry sets MODE_EDIT or MODE_VIEW and the second
        // sets mode 3 and is skipped, so one price-40 row remains. Example: prices 0, 20, 40, 40
        // give rows 20 and 40, mode 3, nothing mandatory.
        insuranceAvailable = true;
        ArrayList<GetInsuranceModel> models = new ArrayList<>();
        int u40i = 0;
        for (int i = 0; i < insurances.size(); i++) {
            GetInsuranceModel model = insurances.get(i);
            if (model.insOnePrice == 0) {
                insuranceAvailable = false;
            } else {
                if (model.insOnePrice == 40) {
                    insuranceMode = model.insuranceNumber == 1 ? MODE_EDIT : MODE_VIEW;
                    u40i++;
                    if (u40i == 2) {
                        //两条40元保险只显示一条，可选择份数
                        insuranceMode = 3;
                        continue;
                    }
                }
                models.add(model);
            }
        }
        if (!orderInfo.flightModel.corpOrder) insuranceAvailable = false;
        // With nothing to show, both the list and the section are hidden and no selection is made.
        if (models.size() == 0) {
            insuranceList.setVisibility(View.GONE);
            insuranceView.setVisibility(View.GONE);
            return;
        }


        insuranceList.setVisibility(View.VISIBLE);
        insuranceView.setVisibility(View.VISIBLE);
        insuranceList.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            GetInsuranceModel model = models.get(i);
            View itemview = getActivity().getLayoutInflater().inflate(R.layout.flight_insurance_item, null);
            TextView icon = (TextView) itemview.findViewById(R.id.insurance_icon);
            TextView type = (TextView) itemview.findViewById(R.id.insurance_type);
            TextView info = (TextView) itemview.findViewById(R.id.insurance_info);
            final SwitchCompat switchBtn = (SwitchCompat) itemview.findViewById(R.id.insurance_switch);
            TextView tv_tow = (TextView) itemview.findViewById(R.id.tow_insurance);

            SwitchCompat switchCountBtn = (SwitchCompat) itemview.findViewById(R.id.insurance_count_switch);
            View viewBottom = itemview.findViewById(R.id.view_btoom);
            switchCountBtn.setTextOff(getString(R.string.insurance_count_one));
            switchCountBtn.setTextOn(getString(R.string.insurance_count_two));
            switchBtn.setTag(model);
            //如果是最后一个
            if (i == models.size() - 1) {
                //隐藏底部分割线
                viewBottom.setVisibility(View.GONE);
            }
            //必购保险默认选中第一个
            if (insuranceAvailable && i == 0) {
                // When insurance is mandatory the first row starts selected, with its
                // insuranceNumber as the count.
                switchBtn.setChecked(true);
                selectedInsurance = model;
                selectedInsuranceNumber = selectedInsurance.insuranceNumber;
            }
            //显示保险份数选择按钮
            if (insuranceMode == 3 && model.insOnePrice == 40) {
                switchCountBtn.setVisibility(View.VISIBLE);
            }

            if (insuranceAvailable && orderInfo.flightModel.corpOrder) {
                mustBuyTip.setVisibility(View.VISIBLE);
            } else {
                mustBuyTip.setVisibility(View.GONE);
            }
            // A saved insurance on the passenger wins: the row with the same unit price is checked
            // and counted as 1, others are unchecked. Without one, only the row holding
            // selectedInsurance is checked.
            if (passenger.insurance != null)
                if (passenger.insurance.insOnePrice == model.insOnePrice) {
                    switchBtn.setChecked(true);
                    selectedInsurance = model;
                    selectedInsuranceNumber = 1;
                } else {
                    switchBtn.setChecked(false);
                }
            else {
                switchBtn.setChecked(selectedInsurance == model);
            }
            //显示保险购买按钮
            if (insuranceMode == MODE_VIEW) {
                // In MODE_VIEW the count switch is hidden and a label of 2 copies is shown for a
                // price-40 entry.
                switchCountBtn.setVisibility(View.GONE);

                if (insurances.get(i).insOnePrice == 40) {
                    tv_tow.setVisibility(View.VISIBLE);
                    final String shuliang = 2 + "";
                    final String copy = getString(R.string.flight_copy);
                    tv_tow.setText("  " + shuliang + copy);
                }


            }
            // Listeners are attached only after the initial checked states are set, so that setup
            // does not run onCheckedChanged.
            switchCountBtn.setOnCheckedChangeListener(new OptionCheckListener(this));
            switchBtn.setOnCheckedChangeListener(this);
            final GradientDrawable bg = (GradientDrawable) icon.getBackground();
            if (model.insOnePrice > 0) {
                // The icon shows the leading digits of the unit price: 40 becomes "40.0" and
                // substring(0, 2) gives "40"; a zero price gives "0.0" cut to "0".
                icon.setText(Double.toString(model.insOnePrice).substring(0, 2));
                type.setText(orderInfo.buildInsuranceLabel(getActivity(), model));
            }
            else {
                icon.setText(Double.toString(model.insOnePrice).substring(0, 1));
                type.setText(getString(R.string.not_buy_insurance));
            }
            // Negating a value from 1 to 0xFFFFFF gives ints from 0xFF000001 to 0xFFFFFFFF, so the
            // random icon colour is always fully opaque.
            int color = -(int) (Math.random() * 0x00FFFFFF + 1);
            switch (model.insOnePrice) {
                case 0:
                    bg.setColor(color); // 把随机生成的颜色填充进去。
                    info.setText(" ");
                case 20:
                    bg.setColor(color); // 把随机生成的颜色填充进去。
                    info.setText(String.format(getString(R.string.insurance_info),model.insuredAmount));
                    break;
                case 30:
                    bg.setColor(color); // 把随机生成的颜色填充进去。
                    info.setText(String.format(getString(R.string.insurance_info),model.insuredAmount));
                    break;
                case 40:
                    bg.setColor(color); // 把随机生成的颜色填充进去。
                    info.setText(String.format(getString(R.string.insurance_info),model.insuredAmount));
                    break;
                default:
                    break;
            }
            insuranceList.addView(itemview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 提交旅客信息
     */
    private void showProgress() {
        // Shows a progress dialog, then sends the passenger to the server as a one-entry
        // SavePassengerListRequest; it reads fields savePassenger has just written, so it runs
        // after them. Both result actions receive the dialog.
        ProgressDialogFragment pDialog = new ProgressDialogFragment();
        pDialog.setMessage(getString(R.string.send_save));
        pDialog.show(getFragmentManager(), "");
        ArrayList<SavePassengerList> mPassengers = new ArrayList<SavePassengerList>();
        SavePassengerListRequest mPassengerList = new SavePassengerListRequest();

        SavePassengerList mPassengerListItem = new SavePassengerList();

        // The list sent is cardList itself, including its default marks.
        mPassengerListItem.IDCardList = cardList;
        mPassengerListItem.Name = passenger.userName;
        mPassengerListItem.FirstName = passenger.firstName;
        mPassengerListItem.LastName = passenger.lastName;
        mPassengerListItem.IsEmoloyee = false;
        mPassengerListItem.IsServer = false;
        mPassengerListItem.Birthday = passenger.birthday;
        mPassengerListItem.PassengerID = passenger.passengerId;
        mPassengerListItem.Type = 0;
        mPassengerListItem.MobilePhone = passenger.mobile;

        mPassengers.add(mPassengerListItem);
        mPassengerList.Passengers = mPassengers;

        UserApi.savePassengerList(mPassengerList).subscribe(new SavePassengerSuccessAction(this, pDialog), new SavePassengerErrorAction(this, pDialog));
    }

    /**
     * Checks the name against the chosen name type and the card, then the card number and
     * birthday. Besides the result, it writes passenger.userName for Chinese names, the parsed
     * last, first and middle names for English ones, and the birthday field read by savePassenger.
     */
    private Boolean validateCard(IDCardModel model) {
        //姓名验证
        lastName = "";
        middleName = "";
        firstName = "";

        String name = nameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            nameEdit.setError(getString(R.string.tip_input_name));
            nameEdit.requestFocus();
            return false;
        }
        //姓名验证
        if (nameTypeSpinner.getSelectedItemPosition() == 0) {
            //验证名字是否合法
            String error;
            error = NameValidator.validateChineseName(getActivity(), name, flag);
            if (!error.equals("")) {
                showInputError(error, nameEdit);
                return false;
            }
            passenger.userName = name;
        }

        // Card types 0 and 2 need a Chinese name whatever the spinner shows, so an English name
        // with such a card fails here.
        if (model.cardType == 0 || model.cardType == 2) {
            if (!StringUtils.isChinese(name)) {
                showInputError(getString(R.string.iDCard_and_officers_name), nameEdit);
                return false;
            }
            //验证名字是否合法
            String error;
            error = NameValidator.validateChineseName(getActivity(), name, flag);
            if (!error.equals("")) {
                showInputError(error, nameEdit);
                return false;
            }
        }
        if (nameTypeSpinner.getSelectedItemPosition() == 1) {
            String error;
            error = NameValidator.validateEnglishName(name, flag);
            if (!error.equals("")) {
                showInputError(error, nameEdit);
                return false;
            }
            String errorMsg = NameValidator.validateEnglishName(name, flag);
            if (!errorMsg.equals("")) {
                showInputError(errorMsg, nameEdit);
                return false;
            }
            // An English name is entered as LAST/FIRST: ZHANG/SAN MING gives last ZHANG and first
            // SAN MING before the middle name step below.
            String cardNumber = name;
            int index = cardNumber.indexOf("/");
            lastName = cardNumber.substring(0, index);
            firstName = cardNumber.substring(index + 1, cardNumber.length());
            // A stored middle name comes back after the first name's space; it is kept apart.
            int middleSpacing = firstName.indexOf(" ");
            if (!StringUtils.isEmpty(passenger.middleName) && middleSpacing > 0) {
                passenger.middleName = firstName.substring(middleSpacing + 1);
                firstName = firstName.substring(0, middleSpacing);
            }
            passenger.firstName = firstName;
            passenger.lastName = lastName;
        }

        String cardNumer = model.cardNumber;
        if (cardNumer != null && !cardNumer.equals("")) {
            // Type 0 numbers go through IdCardHelper: a non-empty message or a ParseException
            // fails. A typed birthday must then equal the one IdCardHelper derives from the
            // number, and that derived birthday is kept.
            if (model.cardType == 0) {
                try {
                    String errMsg = IdCardHelper.validateIdCard(cardNumer);
                    if (!"".equals(errMsg)) {
                        ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                        errorDialog.setMessage(errMsg);
                        errorDialog.show(getFragmentManager(), "");
                        return false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.setMessage(getString(R.string.input_cardNumber_error));
                    errorDialog.show(getFragmentManager(), "");
                    return false;
                }
                if (!birthdayText.getText().toString().trim().equals("")) {//出生日期不为空的情况
                    if (!birthdayText.getText().toString().trim().equals(IdCardHelper.getBirthday(cardNumer))) {
                        ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                        errorDialog.setMessage(getString(R.string.birthday_and_idCard_no_conform));
                        errorDialog.show(getFragmentManager(), "");
                        return false;
                    }
                }
                birthday = IdCardHelper.getBirthday(cardNumer);
            } else {
                // Other types need at least six characters and a birthday typed by the user; a
                // five-character number fails here.
                if (model.cardNumber.length() < 6) {
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.setMessage(getString(R.string.input_cardNumber_error1));
                    errorDialog.show(getFragmentManager(), "");
                    return false;
                }
                //证件类型不是身份证不匹配生日
                birthday = birthdayText.getText().toString();
                if (StringUtils.isEmpty(birthday)) {
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.setMessage(getString(R.string.no_birthday));
                    errorDialog.show(getFragmentManager(), "");
                    return false;
                }
            }
        } else {
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setMessage(getString(R.string.input_cardNumber));
            errorDialog.show(getFragmentManager(), "");
            return false;
        }

        return true;
    }

    private void showInputError(String message, EditText inputLayout) {
        // Employee passengers edited by a non-admin user get a tip with the message wrapped in the
        // employee text instead of an error on the field.
        if (passenger.isEmployee && !isAdminUser) {
            //判断是不是员工
            PassengerValidator.showTip(getActivity(), String.format(getString(R.string.tip_employee_name_invalid), message));
        } else {
            inputLayout.setError(message);
            inputLayout.requestFocus();
        }
    }


    private void savePassenger() {
        // The chosen insurance, or null, replaces the passenger's; the bought count is stored only
        // when one is chosen.
        if (selectedInsurance != null) {
            passenger.insurance = selectedInsurance;
            if (passenger.insurance != null)
                passenger.insurance.buyInsuranceNumber = selectedInsuranceNumber;
        } else {
            passenger.insurance = selectedInsurance;
        }
        passenger.mobile = phoneEdit.getText().toString().trim();

        // A Chinese name is taken from the field as typed; an English name is rebuilt from the
        // parts validateCard stored, for example ZHANG/SAN MING, or ZHANG/SAN when middleName is
        // null.
        if (isChineseName) {
            passenger.userName = nameEdit.getText().toString();
            passenger.applyUserName = nameEdit.getText().toString();
        } else {
            passenger.applyUserName = passenger.lastName + "/" + passenger.firstName + (passenger.middleName != null ? " " + passenger.middleName : "");
        }
        passenger.isUserCNName = isChineseName;
        //设置机票证件类型
        for (IDCardModel model : cardList) {
            if (model.isDefault.equals("T")) {
                passenger.mSelectedCard = model;
            }
        }
        if (cardList.size() == 1) {
            passenger.mSelectedCard = cardList.get(0);
        }

        //添加到常旅客保存的证件类型里面
        passenger.cardList = cardList;
        passenger.birthday = birthday;
        // A null cost centre keeps the passenger's stored one.
        if (selectedCostCenter != null) {
            passenger.costCenterModel = selectedCostCenter;
        }
        // Employees are not sent to the server here: the listener is told and a success snackbar
        // shown. Others go through showProgress.
        if (passenger.isEmployee) {
            //本地保存
            if (listener != null) {
                listener.onSaved(saveFlag);
            }
            UiHelper.showSnackbarRes(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), R.string.save_success);
        } else {
            //提交到服务器保存
            showProgress();
        }
    }

    private void showBirthdayPicker() {
        //已有出生日期时，以其作为初始日期
        int year, month, date2;
        // An existing birthday, read by DateTime with one-based months, seeds the picker;
        // otherwise it starts at the fixed default below.
        if (!birthdayText.getText().toString().equals("")) {
            //日期格式要转化为年月和日
            DateTime dateTime = new DateTime(birthdayText.getText().toString());
            year = dateTime.getYear();
            month = dateTime.getMonth();
            date2 = dateTime.getDay();

        } else {
            //设置为事先指定的年
            year = 1980;
            month = 1;
            date2 = 1;
        }
        //将年、月、日拼接为指定的日期格式（yyyy-mm-dd）
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            // The parts are parsed back into a Date so Date.getMonth can give the zero-based month
            // DatePickerDialog expects: birthday text with month 5 yields 4.
            date1 = simpleDateFormat.parse(year + "-" + month + "-" + date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar current = Calendar.getInstance();
        current.setTime(date1);
        current.add(Calendar.MONTH, 0);
        month = current.getTime().getMonth();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                R.style.datePicker_theme, new DatePickedListener(this), year,
                month, date2);

        //可选范围为距当前年份70年到距当前年份11年之间
        int y = Calendar.getInstance().get(Calendar.YEAR);
        Calendar minDate = Calendar.getInstance();
        minDate.set(y - 70, 0, 0);

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(y - 11, 0, 0);

        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());


        datePickerDialog.show();
    }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setListener(PassengerSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Told when an employee passenger is saved; receives saveFlag.
     */
    public interface PassengerSaveListener {
        void onSaved(boolean flag);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Log.e("pos====", pos + "");
        // Position 0 shows the stored Chinese name; position 1 shows LAST/FIRST or LAST/FIRST
        // MIDDLE from the stored parts, or an empty field when there is no first name. The
        // isChineseName value set here is what savePassenger reads.
        if (pos == 0) {
            if (!StringUtils.isEmpty(passenger.userName)) {
                nameEdit.setText(passenger.userName);
            } else {
                nameEdit.setText("");
            }
            nameInputLayout.setHint(getString(R.string.user_chinese_name_label));
            isChineseName = true;
        } else {
            if (!StringUtils.nullToEmpty(passenger.firstName).equals("")) {
                String name;
                if (!StringUtils.nullToEmpty(passenger.middleName).equals("")) {
                    name = StringUtils.nullToEmpty(passenger.lastName) + "/" + StringUtils.nullToEmpty(passenger.firstName) + " " + StringUtils.nullToEmpty(passenger.middleName);
                } else {
                    name = StringUtils.nullToEmpty(passenger.lastName) + "/" + StringUtils.nullToEmpty(passenger.firstName);
                }
                nameEdit.setText(name);
            } else {
                nameEdit.setText("");
            }
            nameInputLayout.setHint(getString(R.string.en_name));
            isChineseName = false;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * 是否需要保险
     */
    private boolean insuranceAvailable = false;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each insurance switch carries its model in the tag, set in showInsuranceList.
        GetInsuranceModel model = (GetInsuranceModel) buttonView.getTag();

        if (isChecked) {
            selectedInsurance = model;
            selectedInsuranceNumber = selectedInsurance.insuranceNumber;
        } else {
            //取消的是当前选中的保险时，清空选中数据
            if (selectedInsurance == model) {
                selectedInsurance = null;
                selectedInsuranceNumber = 0;
            }
        }
        // Turning a switch off clears the selection only if it was the selected one, which matters
        // when syncInsuranceSwitches turns the others off.
        syncInsuranceSwitches(buttonView, isChecked);
    }

    /**
     * 各个保险信息切换按钮联动
     *
     * @param buttonView
     * @param isChecked
     */
    private void syncInsuranceSwitches(CompoundButton buttonView, boolean isChecked) {
        // Count switches are enabled only while the selection costs 40. When one switch turns on,
        // each other switch is turned off; those fire onCheckedChanged with false, which leaves
        // the new selection alone since it is not their model, and their nested pass only updates
        // the enabled states.
        for (int i = 0; i < insuranceList.getChildCount(); i++) {
            View childView = insuranceList.getChildAt(i);
            View viewCircle = childView.findViewById(R.id.insurance_count_switch);
            if (viewCircle != null) {
                viewCircle.setEnabled(selectedInsurance != null && selectedInsurance.insOnePrice == 40);
            }
            //切换为打开状态的保险开关，其他保险类型按钮需要联动关闭
            if (isChecked) {
                SwitchCompat switchCompat = (SwitchCompat) childView.findViewById(R.id.insurance_switch);
                // While isChecked holds the button is on, so this reduces to skipping the switch
                // that was just turned on.
                if (!buttonView.isChecked() || buttonView != switchCompat) {
                    switchCompat.setChecked(false);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's reference watcher.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, so cost centre events no longer reach its widgets.
        Bus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @BusReceiver
    public void onCostCenterSelected(GetCostCenterModel costCenter) {
        selectedCostCenter = costCenter;
        this.costCenterText.setText(costCenter.CostCenterListName);
    }

}
