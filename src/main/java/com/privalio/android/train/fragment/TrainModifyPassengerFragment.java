/*
 * Edits one passenger taken from the shared passenger book for a train booking: the name in
 * Chinese or English form, the mobile number, the notify switch, the ID cards, the birthday and an
 * optional cost center. setPassenger must be called before the view is created, because
 * onCreateView and onViewCreated read the passenger right away. The cards are kept in a separate
 * working list. Click handlers and the card editor activity change that list, and refreshCardList
 * rebuilds one row per card, tagged with the card's index. On submit, validateForm checks each
 * default card through validateCard, which also splits an English name into the passenger's
 * fields; savePassenger then writes everything back and either keeps the change locally for
 * employees or sends it to the server.
 */
package com.privalio.android.train.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CostCenterModel;
import com.privalio.android.business.account.CostCenterSelectItem;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.activity.SelectGroupOrderActivity;
import com.privalio.android.device.PassengerBook;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.fragment.TrainInstructionDialogFragment;
import com.privalio.android.helper.IdCardHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.activity.UserAddCardActivity;
import com.privalio.android.user.activity.UserPassengerActivity;
import com.privalio.android.user.adapter.SpinnerWithLabelAdapter;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.NameValidator;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;
import com.privalio.android.widget.RadioButton;
import com.privalio.android.widget.SlidingFrameLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TrainModifyPassengerFragment extends android.app.Fragment
    implements TextWatcher, View.OnClickListener,
    AdapterView.OnItemSelectedListener {


  public static final String TAG = "TrainModifyPassengerFragment";

  /**
   * Request code used when the card editor activity is opened to edit an existing card.
   */
  public static final int REQUEST_ADD_CARD = 1;

  RelativeLayout costCenterLayout;

  TextView costInfoView;

  SlidingFrameLayout slidingLayout;

  ScrollView passengerScrollView;

  EditText nameEditText;

  TextInputLayout nameInputLayout;

  TextInputLayout mobileInputLayout;

  AppCompatEditText mobileEditText;

  Spinner nameTypeSpinner;

  SpinnerWithLabelAdapter nameTypeAdapter;

  EditText cardNumberEditText;

  RadioButton cardRadioButton;

  View cardRadioLayout;

  View birthdayLayout;

  TextView birthdayView;

  SwitchCompat sendNotifySwitch;

  LinearLayout cardListLayout;

  PaperButton submitButton;

  SpinnerWithLabelAdapter idCardTypeAdapter;

  RelativeLayout instructionLayout;

  //顶部
  LinearLayout topLayout;

  //姓名
  TextView userNameLabel;

  ImageView addCardImage;
  /**
   * Birthday worked out by validateCard, either from a type 0 card number or from the birthday
   * view, and stored on the passenger by savePassenger.
   */
  String birthday;

  /**
   * Cost center chosen for this passenger, either preloaded from the passenger or delivered
   * through the event bus; validateForm requires it when cost centers are enabled.
   */
  GetCostCenterModel costCenter;

  /**
   * Passenger object fetched from PassengerBook at passengerIndex, so changes made to it show up
   * in the shared book.
   */
  PersonModel passenger;

  /**
   * Name parts parsed from the English name field; validateCard clears them at the start of every
   * run.
   */
  String firstNameValue = "";
  String middleNameValue = "";
  String lastNameValue = "";

  //添加证件
  TextView addCardView;
  /**
   * Starting state of the notify switch; savePassenger maps true to isSend "0" and false to "1".
   */
  boolean sendNotify;

  IDCardModel selectedCard;//当前选中的卡

  /**
   * Index of the card opened for editing, read back in onActivityResult to update that same card
   * in place.
   */
  int cardPosition;
  /**
   * Index of this passenger in PassengerBook, also passed to the cost center selection screen.
   */
  int passengerIndex;
  IDCardModel cardDraft;

  /**
   * Tracks which name form the field holds; it chooses the validator in validateCard and how
   * savePassenger builds the saved name.
   */
  boolean isChineseName = true;

  /**
   * Set by setPassenger; 1 gives the radio-button card rows and the instruction dialog, and any
   * other value gives the fixed card rows.
   */
  int mode = 1;

  //是否新添加用户
  boolean isNew = false;

  //证件信息
  ArrayList<IDCardModel> cards = new ArrayList<IDCardModel>();

  //保存后回调
  SaveResultCallback callback;

  //成本中心
  ArrayList<CostCenterSelectItem> costCenterItems = new ArrayList<CostCenterSelectItem>();

  //是否开启成本中心
  Boolean isCostCenterEnabled = false;

  //管理员标示
  boolean isAccessAdmin = false;

  @Override public void beforeTextChanged(CharSequence chars, int start, int before, int count) {

  }

  /**
   * Clears the error on whichever field changed; when the name field lacks focus the change is
   * assumed to come from the mobile field, since this watcher is attached only to those two
   * fields.
   */
  @Override public void onTextChanged(CharSequence chars, int start, int before, int count) {
    if (chars.length() > 0) {
      if (nameEditText.hasFocus()) {
        nameInputLayout.setError(null);
      } else {
        mobileInputLayout.setError(null);
      }
    }
  }

  @Override public void afterTextChanged(Editable editable) {
  }

  /**
   * Position 0 is the Chinese form and fills the field from userName; any other position rebuilds
   * "last first" or "last first middle" from the stored parts. For example, lastName "ZHANG" and
   * firstName "SAN" with no middle name give "ZHANG SAN", and an empty firstName gives an empty
   * field.
   */
  @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    if (position == 0) {
      if (!StringUtils.isEmpty(passenger.userName)) {
        nameEditText.setText(passenger.userName);
      } else {
        nameEditText.setText("");
      }
      nameInputLayout.setHint(getString(R.string.user_chinese_name_label));
      isChineseName = true;
    } else {
      String lastName;
      String firstName;
      String middleName;
      String passengerName;
      passengerName = "";
      if (!StringUtils.nullToEmpty(passenger.firstName).equals("")) {
        if (!StringUtils.nullToEmpty(passenger.middleName).equals("")) {
          lastName = StringUtils.nullToEmpty(passenger.lastName);
          firstName = StringUtils.nullToEmpty(passenger.firstName);
          middleName = StringUtils.nullToEmpty(passenger.middleName);
          passengerName = lastName + " " + firstName + " " + middleName;
        } else {
          lastName = StringUtils.nullToEmpty(passenger.lastName);
          firstName = StringUtils.nullToEmpty(passenger.firstName);
          passengerName = lastName + " " + firstName;
        }
        nameEditText.setText(passengerName);
      } else {
        nameEditText.setText("");
      }
      nameInputLayout.setHint(getString(R.string.en_name));
      isChineseName = false;
    }
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {
  }

  /**
   * View tags on the card rows hold list indices set by refreshCardList, so after any change to
   * the list the rows are rebuilt to keep those indices current.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rdbtn_layout:
        int selectedIndex = (int) v.getTag();
        // Radio behaviour: every card is cleared first, so only the tapped card is left as
        // default.
        for (IDCardModel card : cards) {
          card.isDefault = "F";
        }
        cards.get(selectedIndex).isDefault = "T";
        refreshCardList();
        break;
      case R.id.instruction_img:
        if (mode == 1) {
          TrainInstructionDialogFragment dialog = new TrainInstructionDialogFragment();
          dialog.show(getFragmentManager(), "");
        }
        break;
      case R.id.instruction_layout:
        if (mode == 1) {
          TrainInstructionDialogFragment dialog = new TrainInstructionDialogFragment();
          dialog.show(getFragmentManager(), "");
        }
        break;
      case R.id.delete_btn:
        int removedIndex = (int) v.getTag();
        // If the removed card was the default, no card is default until one is tapped, and
        // validateForm then asks the user to select a card.
        cards.remove(removedIndex);
        if (cards.size() == 0) {
          addCardView.setVisibility(View.VISIBLE);
        }
        refreshCardList();
        break;
      case R.id.card_info_layout111:
        // Remembered so that onActivityResult writes the edited type and number back into this
        // card.
        cardPosition = (int) v.getTag();
        IDCardModel model = cards.get(cardPosition);
        Intent intent00 = new Intent(getActivity(), UserAddCardActivity.class);
        intent00.putExtra("cardModel", (Parcelable) model);
        intent00.putExtra("cardListNew", cards);
        intent00.putExtra("flag", mode);
        startActivityForResult(intent00, REQUEST_ADD_CARD);
        break;
      case R.id.user_birthday_layout:
        showBirthdayPicker();
        break;
      case R.id.cost_center_layout:
        openCostCenterSelection();
        break;
      case R.id.add_card_view:
        Intent intent = new Intent(getActivity(), UserAddCardActivity.class);
        intent.putExtra("cardListNew", cards);
        intent.putExtra("flag", mode);
        startActivityForResult(intent, 1);
        break;
      case R.id.passenger_submit_btn:
        // An empty name is reported here with a message that matches the current name form, and
        // any mobile error is cleared so that only one error shows.
        if (nameEditText.getText().length() == 0) {
          if (isChineseName) {
            nameInputLayout.setError("请输入中文名");
          } else {
            nameInputLayout.setError("请输入英文名");
          }
          mobileInputLayout.setError(null);
          return;
        }
        // A child count of zero means no card rows were built, so the user is told to add a card
        // before any other check runs.
        if (cardListLayout.getChildCount() - 1 < 0) {
          ErrorDialogFragment dialog = new ErrorDialogFragment();
          dialog.setMessage(getString(R.string.card_type_label_error1));
          dialog.show(getFragmentManager(), "");
          return;
        }

        if (validateForm()) {
          savePassenger();
        }
        break;

      default:
        break;
    }
  }


  /**
   * Checks run in a fixed order and stop at the first failure. The mobile number is required when
   * notify is on, and must be a valid mobile number whenever one is typed. Every default card must
   * pass validateCard, and at least one default card must exist. A cost center is required when
   * cost centers are enabled. Returns true only when every check passes.
   */
  public boolean validateForm() {
    boolean validateResult = false;
    if (sendNotifySwitch.isChecked() || StringUtils.isEmpty(
        mobileEditText.getText().toString().trim())==false) {
      if (StringUtils.isEmpty(mobileEditText.getText().toString().trim())) {
        mobileInputLayout.requestFocus();
        mobileInputLayout.setError(getString(R.string.mobile_error1));
        return validateResult;
      } else if (!StringUtils.isMobileNumber(
          mobileEditText.getText().toString().trim())) {
        mobileInputLayout.requestFocus();
        mobileInputLayout.setError(getString(R.string.mobile_error2));
        return validateResult;
      }
    }

    boolean flag = false;
    // validateCard has side effects (name parts and birthday), so it runs once for each default
    // card; loadCards and the radio handler keep that to a single card.
    for (IDCardModel card : cards) {
      if (card.isDefault.equals("T")) {
        if (!validateCard(card)) {
          return validateResult;
        }
        flag = true;
      }
    }
    if (!flag) {
      ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
      errorDialogFragment.setMessage(getString(R.string.select_a_card));
      errorDialogFragment.show(getFragmentManager(), "");
      return validateResult;
    }
    if (isCostCenterEnabled && costCenter == null) {
      ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
      errorDialogFragment.setMessage(getActivity().getString(R.string.select_costCenter));
      errorDialogFragment.show(getActivity().getFragmentManager(), "");
      return validateResult;
    }
    validateResult = true;
    return validateResult;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reads passenger.isSend below, so setPassenger must already have been called.
    View view =
        inflater.inflate(R.layout.train_modify_passenger_fragment, container, false);

    //注册
    Bus.getDefault().register(this);

    addCardView = (TextView) view.findViewById(R.id.add_card);

    if (cards.size() == 0) {
      addCardView.setVisibility(View.VISIBLE);
    }

    slidingLayout = (SlidingFrameLayout) view.findViewById(R.id.layout);
    passengerScrollView = (ScrollView) view.findViewById(R.id.user_passenger_layout);
    nameEditText = (AppCompatEditText) view.findViewById(R.id.user_passenger_name);
    cardNumberEditText = (EditText) view.findViewById(R.id.user_card_number);
    birthdayView = (TextView) view.findViewById(R.id.user_birthday);
    birthdayLayout = view.findViewById(R.id.user_birthday_layout);
    birthdayLayout.setOnClickListener(this);

    nameInputLayout = (TextInputLayout) view.findViewById(R.id.name_input_layout);
    mobileInputLayout = (TextInputLayout) view.findViewById(R.id.mobile_input_layout);

    nameTypeSpinner = (Spinner) view.findViewById(R.id.language_switch);
    mobileEditText = (AppCompatEditText) view.findViewById(R.id.edit_mobile);

    nameEditText.addTextChangedListener(this);
    mobileEditText.addTextChangedListener(this);

    sendNotifySwitch = (SwitchCompat) view.findViewById(R.id.message_title_btn);

    // An isSend of "0" means notify is on, matching the mapping in savePassenger.
    if (passenger.isSend.equals("0")) {
      sendNotifySwitch.setChecked(true);
    } else {
      sendNotifySwitch.setChecked(false);
    }
    sendNotify = sendNotifySwitch.isChecked();

    if (sendNotifySwitch != null) {
      sendNotifySwitch.setOnCheckedChangeListener(new TicketCheckListener(this));
    }

    costCenterLayout = (RelativeLayout) view.findViewById(R.id.cost_center_layout);
    if (!isCostCenterEnabled) {
      costCenterLayout.setVisibility(View.GONE);
    } else {
      costCenterLayout.setVisibility(View.VISIBLE);
    }
    costCenterLayout.setOnClickListener(this);
    costInfoView = (TextView) view.findViewById(R.id.cost_info_sector);

    // A cost center already stored on the passenger is preloaded, but only when the feature is
    // enabled, so validateForm will not ask for it again.
    if (isCostCenterEnabled && passenger.costCenterModel != null) {
      costCenter = passenger.costCenterModel;
      costInfoView.setText(" " + String.format(getString(R.string.flight_cost_center),
          passenger.costCenterModel.CostCenterListName));
    }

    userNameLabel = (TextView) view.findViewById(R.id.user_name_label);

    topLayout = (LinearLayout) view.findViewById(R.id.top_layout);
    instructionLayout = (RelativeLayout) view.findViewById(R.id.instruction_layout);
    instructionLayout.setOnClickListener(this);
    submitButton = (PaperButton) view.findViewById(R.id.passenger_submit_btn);
    submitButton.setOnClickListener(this);
    cardListLayout = (LinearLayout) view.findViewById(R.id.card_type_list);

    addCardImage = (ImageView) view.findViewById(R.id.add_card_view);
    addCardImage.setOnClickListener(this);

    submitButton.setColor(getResources().getColor(R.color.train_normal_color));
    return view;
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (data != null) {
      IDCardModel card = (IDCardModel) data.getSerializableExtra("cardModel");
      if ((Integer) data.getSerializableExtra("isAdd") == 1) {
        cards.get(cardPosition).cardType = card.cardType;
        cards.get(cardPosition).cardNumber = card.cardNumber;
      } else {
        cards.add(card);
      }

      // Hides the add prompt once at least one card exists; the delete handler shows it again when
      // the list becomes empty.
      if (cards.size() != 0) {
        addCardView.setVisibility(View.GONE);
      }
      refreshCardList();
    }
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    nameTypeAdapter = new SpinnerWithLabelAdapter(getActivity(), "",
        getResources().getStringArray(R.array.name_card_type));
    nameTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    nameTypeSpinner.setAdapter(nameTypeAdapter);
    nameTypeSpinner.setOnItemSelectedListener(this);

    if (passenger.isUserCNName) {
      nameTypeSpinner.setSelection(0);
      nameInputLayout.setHint(getString(R.string.user_chinese_name_label));
      isChineseName = true;
    } else {
      nameTypeSpinner.setSelection(1);
      nameInputLayout.setHint(getString(R.string.en_name));
      isChineseName = false;
    }

    idCardTypeAdapter = new SpinnerWithLabelAdapter(getActivity(), "",
        getResources().getStringArray(R.array.id_card_type));
    idCardTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

    if (passenger != null) {
      //判定管理员权限
      UserInfoResponse userInfo = ResponseCache.getInstance()
          .getUserInfo(
              getActivity().getApplicationContext());
      // Admin means accessLevel 1 on the cached user info; a missing cache counts as non-admin,
      // and showInputError uses this flag.
      if (userInfo == null || (userInfo.accessLevel != 1)) {
        isAccessAdmin = false;
      } else {
        isAccessAdmin = true;
      }
      //生日
      if (passenger.birthday != null && !passenger.birthday.equals("") && passenger != null) {
        birthdayView.setText(passenger.birthday);
      } else {
        birthdayView.setHint(getString(R.string.birthday_hint));
      }
      String lastName;
      String firstName;
      String middleName;
      String passengerName;
      passengerName="";
      if (!StringUtils.nullToEmpty(passenger.firstName).equals("")) {
        if (!StringUtils.nullToEmpty(passenger.middleName).equals("")) {
          lastName = StringUtils.nullToEmpty(passenger.lastName);
          firstName = StringUtils.nullToEmpty(passenger.firstName);
          middleName = StringUtils.nullToEmpty(passenger.middleName);
          passengerName = lastName + " " + firstName + " " + middleName;
        } else {
          lastName = StringUtils.nullToEmpty(passenger.lastName);
          firstName = StringUtils.nullToEmpty(passenger.firstName);
          passengerName = lastName + " " + firstName;
        }
      }

      //名字选择
      if (isChineseName) {
        // The Chinese form shows applyUserName here, whereas onItemSelected uses userName.
        nameEditText.setText(passenger.applyUserName);
      } else {
        nameEditText.setText(passengerName);
      }

      //带入手机号码

      mobileEditText.setText(passenger.mobile);

      // Cards load only when the passenger has a card list; refreshCardList still runs either way
      // and builds no rows for an empty list.
      if (passenger.cardList != null) {
        cardCount = passenger.cardList.size();
        loadCards();
      }

      //证件加载

      refreshCardList();
    }
  }


  int cardCount = 0;


  /**
   * Appends the passenger's cards to the working list. If more than one card is marked default,
   * only the first card stays default; for example T,T,F becomes T,F,F. With zero or one default
   * the flags are left unchanged.
   */
  public void loadCards() {
    cards.addAll(passenger.cardList);//初始赋值
    int tempNum = 0;
    for (IDCardModel c : cards) {
      if (c.isDefault.equals("T")) {
        tempNum++;
      }
    }

    if (tempNum > 1) {//保证默认卡一张
      for (int i = 0; i < cards.size(); i++) {
        IDCardModel card = cards.get(i);
        if (i == 0) {
          card.isDefault = "T";
        } else {
          card.isDefault = "F";
        }
      }
    }
  }

  /**
   * Rebuilds every card row from the cards list. In mode 1, a default card of type 0 forces the
   * Chinese name form and locks the name-form spinner; a default card of any other type unlocks
   * it.
   */
  public void refreshCardList() {//证件显示辅助

    View cardFixedListItemView;

    cardListLayout.removeAllViews();

    for (int i = 0; i < cards.size(); i++) {
      IDCardModel card = cards.get(i);

      if (mode == 1) {

        cardFixedListItemView =
            LayoutInflater.from(getActivity())
                .inflate(R.layout.order_card_type_layout, null, false);
        cardRadioButton = (RadioButton) cardFixedListItemView.findViewById(R.id.select_card_rdbtn);
        cardRadioLayout = cardFixedListItemView.findViewById(R.id.rdbtn_layout);
        cardRadioLayout.setTag(i);
        cardRadioLayout.setOnClickListener(this);

        if (card.isDefault.equals("T")) {
          cardRadioButton.setChecked(true);
          if (card.cardType == 0) {
            // Switching to the Chinese form fills in the stored userName when there is one, or
            // clears the English text otherwise.
            if (!isChineseName && !StringUtils.isEmpty(passenger.userName)) {
              nameEditText.setText(passenger.userName);
            } else if (!isChineseName) { // a Chinese name already typed stays
              nameEditText.setText("");
            }
            nameTypeSpinner.setSelection(0);
            nameTypeSpinner.setEnabled(false);
            userNameLabel.setText(getString(R.string.names));
            isChineseName = true;
          } else {
            nameTypeSpinner.setEnabled(true);
          }
        }
      } else {
        cardFixedListItemView =
            LayoutInflater.from(getActivity())
                .inflate(R.layout.order_card_type_fix_layout, null, false);
      } // end if


      View lineTopView = cardFixedListItemView.findViewById(R.id.line_top_view);

      // The first row has no top divider line.
      if (i == 0) {
        lineTopView.setVisibility(View.GONE);
      }


      View deleteImage = cardFixedListItemView.findViewById(R.id.delete_btn);
      deleteImage.setTag(i);
      deleteImage.setOnClickListener(this);
      TextView cardTypeView = (TextView) cardFixedListItemView.findViewById(R.id.card_type_name);
      TextView cardNumberView = (TextView) cardFixedListItemView.findViewById(R.id.user_card_number);
      View infoLayoutView = cardFixedListItemView.findViewById(R.id.card_info_layout111);
      infoLayoutView.setTag(i);
      infoLayoutView.setOnClickListener(this);

      cardNumberView.setText(card.cardNumber);
      cardTypeView.setText(getCardTypeName(card));

      cardListLayout.addView(cardFixedListItemView);
    }
  }

  /**
   * Maps a card type to its label from the id_card_type array. Type 9 uses slot 6, types up to 6
   * use their own index (for example, type 2 gives slot 2), and types 7 and 8 get the type_error
   * string.
   */
  public String getCardTypeName(IDCardModel card) {
    String[] cardTypeNames = getResources().getStringArray(R.array.id_card_type);
    if (card.cardType == 9) {
      return cardTypeNames[6];
    } else {
      return card.cardType > 6 ?
          getString(R.string.type_error) : cardTypeNames[card.cardType];
    }
  }


  /**
   * Must be called before the fragment's view is created. It selects the passenger by its index in
   * PassengerBook, sets the card-row mode and enables or disables the cost center, and always
   * marks the passenger as existing rather than new.
   */
  public void setPassenger(int position, Boolean isAccessCostCenterEnabled, int i) {
    mode = i;
    isNew = false;
    passengerIndex = position;
    this.passenger = PassengerBook.getInstance().passengers.get(position);
    this.isCostCenterEnabled = isAccessCostCenterEnabled;
  }

  /**
   * Sends a request with a single passenger entry built from the passenger's saved fields and the
   * working card list. The progress dialog is handed to both the success and the error listeners.
   */
  private void sendSavePassengerRequest() {
    ProgressDialogFragment progress = new ProgressDialogFragment();
    progress.setMessage(getString(R.string.send_save));
    progress.show(getFragmentManager(), "");
    ArrayList<SavePassengerList> passengerList = new ArrayList<SavePassengerList>();
    SavePassengerListRequest request = new SavePassengerListRequest();
    SavePassengerList user = new SavePassengerList();
    user.IDCardList = cards;
    user.Name = passenger.userName;
    user.FirstName = passenger.firstName;
    user.LastName = passenger.lastName;
    user.IsEmoloyee = false;
    user.IsServer = false;
    user.Birthday = passenger.birthday;
    user.PassengerID = passenger.passengerId;
    user.MobilePhone = passenger.mobile;
    user.Type = 0;
    passengerList.add(user);
    request.Passengers = passengerList;
    UserApi.savePassengerList(request).subscribe(
        new SavePassengerSuccessListener(this, progress),
        new SavePassengerErrorListener(this, progress)
    );
  }

  /**
   * Checks the name and one card, and as a side effect stores the parsed English name parts on the
   * passenger and sets the birthday field. A type 0 card is checked with IdCardHelper, and a
   * birthday already entered must equal the one taken from the card number. Any other card type
   * needs at least 6 characters and a birthday that has been entered. An empty card number fails.
   */
  private Boolean validateCard(IDCardModel card) {
    lastNameValue = "";
    middleNameValue = "";
    firstNameValue = "";

    Boolean flag = true;
    String nameStr = nameEditText.getText().toString();
    if (StringUtils.isEmpty(nameStr)) {
      nameEditText.setError(getString(R.string.tip_input_name));
      nameEditText.requestFocus();
      flag = false;
    } else {
      if (isChineseName) {
        String name = nameEditText.getText().toString();
        String errorMessage2 = NameValidator.validateChineseName(getActivity(), name, mode);
        if (!errorMessage2.equals("")) {
          this.showInputError(errorMessage2, nameEditText);
          return false;
        }
      }

      if (!isChineseName) {
        if (nameEditText.getText().toString() != null && !nameEditText.getText()
            .toString().equals("")) {
          String errorMessage = NameValidator.validateEnglishName(nameEditText.getText().toString(), mode);
          if (!errorMessage.equals("")) {
            this.showInputError(errorMessage, nameEditText);
            return false;
          }
          String fullName = nameEditText.getText().toString().trim();

          // The text before the first space is the last name and the rest is the first name, less a
          // trailing middle name when the passenger has one. For example, "ZHANG SAN" gives "ZHANG"
          // and "SAN". If there is no space, indexOf returns -1
          // and substring throws, unless validateEnglishName has already rejected that input.
          int indexSpacing = fullName.indexOf(" ");
          lastNameValue = fullName.substring(0, indexSpacing);
          firstNameValue = fullName.substring(indexSpacing + 1, fullName.length());
          int middleSpacing = firstNameValue.indexOf(" ");
          // A middle name is split off only when the passenger already has one and text follows a
          // second space. For example, "LI JOHN PAUL" gives last "LI", first "JOHN" and middle
          // "PAUL".
          if (!StringUtils.isEmpty(passenger.middleName) && middleSpacing > 0) {
            middleNameValue = firstNameValue.substring(middleSpacing + 1);
            firstNameValue = firstNameValue.substring(0, middleSpacing);
            passenger.middleName = middleNameValue;
          }
        }

        // Only the English form writes name parts here; if the field was empty, both become empty
        // strings.
        passenger.firstName = firstNameValue;
        passenger.lastName = lastNameValue;
      }

      if (card.cardNumber != null && !card.cardNumber.equals("")) {
        if (card.cardType == 0) {
          String cardNumberStr = card.cardNumber;
          try {
            String errorMessage = IdCardHelper.validateIdCard(cardNumberStr);
            if (!"".equals(errorMessage)) {
              ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
              errorDialogFragment.setMessage(errorMessage);
              errorDialogFragment.show(getFragmentManager(), "");
              return false;
            }
          } catch (ParseException e) {
            e.printStackTrace();
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            errorDialogFragment.setMessage(getString(R.string.input_cardNumber_error));
            errorDialogFragment.show(getFragmentManager(), "");
            return false;
          }

          //生日验证
          if (!birthdayView.getText().toString().trim().equals("")
              && !birthdayView.getText().toString().trim()
              .equals(IdCardHelper.getBirthday(cardNumberStr))) {
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            errorDialogFragment.setMessage(getString(R.string.birthday_and_idCard_no_conform));
            errorDialogFragment.show(getFragmentManager(), "");
            return false;
          }

          // The card number wins over the birthday view: a type 0 card always sets the birthday
          // from the card number.
          birthday = IdCardHelper.getBirthday(cardNumberStr);
        }
        else {

          if (card.cardNumber.length() < 6) {
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            errorDialogFragment.setMessage(getString(R.string.input_cardNumber_error1));
            errorDialogFragment.show(getFragmentManager(), "");
            return false;
          }

          this.birthday = birthdayView.getText().toString();
          if (StringUtils.isEmpty(birthday)) {
            ErrorDialogFragment dialog = new ErrorDialogFragment();
            dialog.setMessage(getString(R.string.no_birthday));
            dialog.show(getFragmentManager(), "");
            return false;
          }
        }
      }
      else {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setMessage(getString(R.string.input_cardNumber));
        errorDialogFragment.show(getFragmentManager(), "");
        flag = false;
      }
    }
    return flag;
  }


  /**
   * Works only when the host activity is a UserPassengerActivity; any other host makes the cast
   * throw ClassCastException.
   */
  public void registerCallback() {//证件监听回调
    UserPassengerActivity activity = (UserPassengerActivity) getActivity();
    activity.setIdCardSelectListener(new IdCardSelectListener(this));
  }


  /**
   * For an employee passenger edited by a non-admin, the message is shown as a tip wrapped in the
   * employee-name text instead of as an inline error on the field.
   */
  private void showInputError(String message, EditText view) {
    if (passenger.isEmployee && !isAccessAdmin) {
      PassengerValidator
          .showTip(getActivity(), String.format(getString(R.string.tip_employee_name_invalid),
              message));
    } else {
      view.setError(message);
      view.requestFocus();
    }
  }

  /**
   * Called only after validateForm has passed, so the name parts and birthday set by validateCard
   * are current. Employees are saved only in memory, then the callback runs and a snackbar
   * confirms; other passengers are sent to the server.
   */
  private void savePassenger() {
    PassengerBook.getInstance().passengers.get(passengerIndex).costCenterModel = costCenter;
     passenger.isSend = sendNotify ? "0" : "1";
    passenger.mobile = mobileEditText.getText().toString().trim();
    if (isChineseName) {
      passenger.userName = nameEditText.getText().toString();
      passenger.applyUserName = nameEditText.getText().toString();
    } else {
      // The English form rebuilds the display name from the parts that validateCard parsed, adding
      // the middle name only when it is not null.
      passenger.applyUserName =
          passenger.lastName + " " + passenger.firstName + (passenger.middleName == null ? ""
              : " " + passenger.middleName);
    }
    passenger.isUserCNName = isChineseName;
    // The default card becomes the selected card.
    for (IDCardModel c : cards) {
      if (c.isDefault.equals("T")) {
        passenger.mSelectedCard = c;
      }
    }

    // With exactly one card, that card is chosen whether or not it is marked default.
    if (cards.size() == 1) {
      passenger.mSelectedCard = cards.get(0);
    }

    passenger.cardList = cards;
    passenger.birthday = birthday;

    if (passenger.isEmployee) {
      if (isNew) {
        PassengerBook.getInstance().passengers.add(passenger);
      }

      if (callback != null) {
        callback.onSaveResult(isNew);
      }
      View view = getActivity().getWindow().getDecorView();
      View top = view.findViewById(android.R.id.content);
      UiHelper.showSnackbarRes(top, R.string.save_success);
    } else {
      sendSavePassengerRequest();
    }
  }

  /**
   * Opens a date picker preset to the current birthday, or to 1980-01-01 when none is set. The
   * one-based month from DateTime is parsed into a Date, and getMonth then gives the zero-based
   * month that DatePickerDialog expects. The allowed range runs from about 70 to about 11 years
   * before the current year.
   */
  private void showBirthdayPicker() {
    int defaultYear = 1980;
    int defaultMonth = 1;
    int defaultDay = 1;
    if (!birthdayView.getText().toString().equals("")) {
      DateTime birthdayTime = new DateTime(birthdayView.getText().toString());
      defaultYear = birthdayTime.getYear();
      defaultMonth = birthdayTime.getMonth();
      defaultDay = birthdayTime.getDay();
    }

    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date currentDate = null;
    try {
      currentDate = formatter.parse(defaultYear + "-" + defaultMonth + "-" + defaultDay);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    final Calendar c = Calendar.getInstance();
    c.setTime(currentDate);
    c.add(Calendar.MONTH, 0);
    int m = c.getTime().getMonth();

    final DatePickerDialog dialog =
        new DatePickerDialog(getActivity(), R.style.datePicker_theme,
            new BirthDateSetListener(this), defaultYear, m, defaultDay);
    int year = Calendar.getInstance().get(Calendar.YEAR);
    Calendar cMin = Calendar.getInstance();
    // Day 0 of January is normalised by the lenient Calendar to the last day of the previous
    // December.
    cMin.set(year - 70, 0, 0);
    Calendar cMax = Calendar.getInstance();
    cMax.set(year - 11, 0, 0);
    dialog.getDatePicker().setMinDate(cMin.getTimeInMillis());
    dialog.getDatePicker().setMaxDate(cMax.getTimeInMillis());
    dialog.show();
  }


  public void hideKeyboard(View v) {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  public void setCallback(SaveResultCallback callback) {
    this.callback = callback;
  }

  public interface SaveResultCallback {
    void onSaveResult(boolean isAdd);
  }

  /**
   * Flattens the select items of every cost center into costCenterItems and returns their texts in
   * the same order, so an index into the result also indexes costCenterItems. For example, two
   * centers with 2 and 1 items give 3 texts.
   */
  private String[] getCostCenterItemTexts(GetCorpCostResponse corpCostResponse) {

    costCenterItems.clear();
    // Set up values.
    for (CostCenterModel costModel : corpCostResponse.costCenters) {
      for (CostCenterSelectItem item : costModel.selecteItems) {
        costCenterItems.add(item);
      }
    }
    String[] result = new String[costCenterItems.size()];
    for (int i = 0; i < costCenterItems.size(); i++) {
      result[i] = costCenterItems.get(i).itemText;
    }
    return result;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    //内存泄漏
    MiutripApplication.getRefWatcher(getActivity()).watch(this);
  }

  @Override public void onDestroyView() {
    Bus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @BusReceiver
  public void onCostCenterSelected(GetCostCenterModel costModel) {
    costCenter = costModel;
    costInfoView.setText(costModel.CostCenterListName);
  }

  /**
   * Passes this passenger's book index as "pos"; the selection screen gives its result back
   * through the event bus rather than through an activity result.
   */
  public void openCostCenterSelection() {
    Intent intent = new Intent(this.getActivity(), SelectGroupOrderActivity.class);
    intent.putExtra("pos", passengerIndex);
    startActivity(intent);
  }
}
