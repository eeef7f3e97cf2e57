/*
 * A form for adding one passenger: name, ID card type, card number and, for card types other than
 * the first, a birthday. The view starts hidden and is revealed after its first layout, from the
 * point given to setRevealPosition. The spinner listener and the date picker listener write into
 * idCardList and birthday. On submit, onSubmitClicked fills in the card and validateInput checks
 * every field and may split the name into lastName and firstName. savePassenger runs only after
 * validateInput succeeds and builds the request from that state. SavePassengerSuccessAction or
 * SavePassengerErrorAction then reports the result through the progress dialog.
 */
package com.privalio.android.fragment;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.SavePassengerList;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.helper.IdCardHelper;
import com.privalio.android.user.adapter.SpinnerWithLabelAdapter;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.NameValidator;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.RevealLayout;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserAddPassengerFragment extends Fragment implements TextWatcher, View.OnClickListener {

    public static final String TAG = "UserAddPassengerFragment";

    public static final int TYPE_FLIGHT = 0;
    public static final int TYPE_TRAIN = 1;
    public static final int TYPE_COMMON = 2;

    /**
     * Chooses which instruction dialog opens and which name rules NameValidator applies; it stays
     * TYPE_COMMON unless setPassengerType is called.
     */
    int passengerType = TYPE_COMMON;

    EditText nameEdit;
    EditText cardNumberEdit;
    Spinner cardTypeSpinner;
    TextView birthdayText;
    ImageView instructionImage;
    TextInputLayout nameInputLayout;
    View birthdayLayout;
    View submitButton;

    SpinnerWithLabelAdapter cardTypeAdapter;

    /**
     * Element 0 is the card this form edits. It is added in initCardTypeSpinner and sent as the
     * passenger's card list.
     */
    ArrayList<IDCardModel> idCardList = new ArrayList<>();
    /**
     * Filled by the date picker, then replaced in validateInput from the ID number (type 0) or
     * from the birthday text.
     */
    String birthday;
    /**
     * Name parts are set only when the name takes the English-name path of validateInput;
     * savePassenger sends Name instead when firstName is empty.
     */
    String firstName = "";
    String middleName = "";
    String lastName = "";

    /**
     * Reveal origin in pixels; zero or negative values make RevealRunnable use the plain reveal.
     */
    int revealX;
    int revealY;

    OnPassengerSavedListener saveListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_passenger_add_layout, container, false);
        instructionImage = (ImageView) view.findViewById(R.id.instruction_img);
        instructionImage.setOnClickListener(this);

        nameEdit = (AppCompatEditText) view.findViewById(R.id.user_passenger_name);
        nameEdit.addTextChangedListener(this);

        nameInputLayout = (TextInputLayout) view.findViewById(R.id.user_passenger_name_input_layout);
        cardNumberEdit = (EditText) view.findViewById(R.id.user_card_number);
        birthdayText = (TextView) view.findViewById(R.id.user_birthday);
        cardTypeSpinner = (Spinner) view.findViewById(R.id.user_card_type);

        birthdayLayout = view.findViewById(R.id.user_birthday_layout);
        birthdayLayout.setOnClickListener(this);

        submitButton = view.findViewById(R.id.passenger_submit_btn);
        submitButton.setOnClickListener(this);

        RevealLayout revealLayout = (RevealLayout) view.findViewById(R.id.layout);
        // Content starts hidden; PassengerLayoutListener reveals it after the first layout.
        revealLayout.setContentShown(false);
        revealLayout.setBackgroundColor(getResources().getColor(R.color.blue_cc));
        revealLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PassengerLayoutListener(this, revealLayout));

        return view;
    }

    public void setRevealPosition(float centerX, float centerY) {
        // The casts truncate toward zero, so 120.7 becomes 120.
        this.revealX = (int) centerX;
        this.revealY = (int) centerY;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Labels come from the id_card_type array, so spinner positions become the type codes
        // stored by CardTypeSelectedListener, apart from position 6.
        cardTypeAdapter = new SpinnerWithLabelAdapter(getActivity(), "", getResources().getStringArray(R.array.id_card_type));
        cardTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        initCardTypeSpinner();
    }

    public void setPassengerType(int type) {
        this.passengerType = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_birthday_layout:
                showBirthdayPicker();
                break;

            case R.id.passenger_submit_btn:
                onSubmitClicked();
                break;

            case R.id.instruction_img:
                // The three type constants are distinct, so at most one dialog opens; any other
                // passengerType value opens none.
                if (passengerType == TYPE_TRAIN) {
                    TrainInstructionDialogFragment fragment = new TrainInstructionDialogFragment();
                    fragment.show(getFragmentManager(), "");
                }
                if (passengerType == TYPE_FLIGHT) {
                    NameInputDialogFragment fragment = new NameInputDialogFragment();
                    fragment.show(getFragmentManager(), "");
                }

                if (passengerType == TYPE_COMMON) {
                    CommonInstructionDialogFragment fragment = new CommonInstructionDialogFragment();
                    fragment.show(getFragmentManager(), "");
                }
                break;

        }
    }


    private void showBirthdayPicker() {
        // Starting date used when no birthday has been picked yet.
        int year = 1980;
        int monthOfYear = 1;
        int dayOfMonth = 1;
        if (!birthdayText.getText().toString().equals("")) {
            // The text is expected in the yyyy-MM-dd form that BirthdayDateSetListener writes.
            DateTime dateTime = new DateTime(birthdayText.getText().toString());
            year = dateTime.getYear();
            monthOfYear = dateTime.getMonth();
            dayOfMonth = dateTime.getDay();
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Parsed only so the 1-based month can be turned into the 0-based one further down.
            date = format.parse(year + "-" + (monthOfYear) + "-" + dayOfMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding 0 months leaves the date as parsed.
        calendar.add(Calendar.MONTH, 0);
        date = calendar.getTime();
        // Date.getMonth is 0-based, as DatePickerDialog expects: for the text "1985-03-07", month
        // 3 becomes 2, which the picker shows as March.
        monthOfYear = date.getMonth();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datePicker_theme,
                new BirthdayDateSetListener(this), year, monthOfYear, dayOfMonth);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar minDate = Calendar.getInstance();
        // Calendar is lenient, so day 0 rolls back to the last day of the previous month. For a
        // current year Y, the earliest selectable date is 31 December of Y-71 and the latest, set
        // below, is 31 December of Y-12, each at the current time of day.
        minDate.set(nowYear - 70, 0, 0);

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(nowYear - 11, 0, 0);
        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.show();
    }

    private void initCardTypeSpinner() {

        // This card receives the spinner's type and, on submit, the number and the default flag.
        IDCardModel card = new IDCardModel();
        cardTypeSpinner.setAdapter(cardTypeAdapter);
        cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectedListener(this));
        idCardList.add(card);
    }

    private void onSubmitClicked() {

        // The number is copied at submit time; the card type was already set by the spinner
        // listener.
        idCardList.get(0).cardNumber = cardNumberEdit.getText().toString();
        idCardList.get(0).isDefault = "T";
        if (validateInput(idCardList.get(0))) {
            savePassenger();
        }
    }

    private Boolean validateInput(IDCardModel card) {
        // Cleared on every call so that a previous attempt's split never changes savePassenger's
        // choice between Name and FirstName/LastName.
        lastName = "";
        middleName = "";
        firstName = "";
        String realName = nameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            nameInputLayout.setError(getString(R.string.tip_input_name));
            return false;
        }
        //按照证件类型校验
        if (card.cardType != 0 && card.cardType != 2) {
            // Card types other than 0 and 2 may take pinyin names. pinyinCheckResult acts only as
            // a flag: empty means the name is checked as English, non-empty means it is checked as
            // Chinese.
            String pinyinCheckResult = "";
            if (StringUtils.containsChinese(realName)) {
                // True unless the name contains both a space and a slash, so a name with Chinese
                // characters counts as Chinese unless it has both separators.
                if (!realName.contains(" ") || !realName.contains("/")) {
                    pinyinCheckResult = getString(R.string.chinese_name);
                }
            }

            if (StringUtils.isChinese(realName)) {
                pinyinCheckResult = getString(R.string.chinese_name);
            }

            // For common passengers, a name that isChinese accepts must also pass
            // isValidChineseName before any other check.
            if (passengerType == TYPE_COMMON && StringUtils.isChinese(realName)) {
                if (!StringUtils.isValidChineseName(realName)) {
                    showFieldError(getString(R.string.chinese_name_form), nameEdit);
                    return false;
                }
            }

            if (pinyinCheckResult.equals("")) {
                String nameCheckResult = NameValidator.validateEnglishName(realName, passengerType);
                if (!nameCheckResult.equals("")) {
                    showFieldError(nameCheckResult, nameEdit);
                    return false;
                } else {
                    if (passengerType == TYPE_FLIGHT) {
                        // Flight names split at the first slash, so "ZHANG/SAN" gives lastName
                        // "ZHANG" and firstName "SAN". The split needs the separator to be
                        // present, because indexOf returns -1 otherwise and substring(0, -1)
                        // throws.
                        String fullName = realName;
                        int lastSlashIndex = fullName.indexOf("/");
                        lastName = fullName.substring(0, lastSlashIndex);
                        firstName = fullName.substring(lastSlashIndex + 1, fullName.length());
                    } else {
                        // Other passenger types split at the first space, so "Zhang San" gives
                        // lastName "Zhang" and firstName "San", with the same need for the
                        // separator.
                        String fullName = realName;
                        int spacePosition = fullName.indexOf(" ");
                        lastName = fullName.substring(0, spacePosition);
                        firstName = fullName.substring(spacePosition + 1, fullName.length());
                    }
                }
            } else {
                String nameCheckResult = NameValidator.validateChineseName(getActivity(), realName, passengerType);
                if (!nameCheckResult.equals("")) {
                    showFieldError(nameCheckResult, nameEdit);
                    return false;
                }
            }
        } else {

            // Card types 0 and 2 require the name to pass isValidChineseName for all three
            // passenger types, then validateChineseName.
            if (passengerType == TYPE_COMMON || passengerType == TYPE_FLIGHT || passengerType == TYPE_TRAIN) {
                if (!StringUtils.isValidChineseName(realName)) {
                    showFieldError(getString(R.string.iDCard_and_officers_name), nameEdit);
                    return false;
                }
            }
            String nameCheckResult = NameValidator.validateChineseName(getActivity(), realName, passengerType);
            if (!nameCheckResult.equals("")) {
                showFieldError(nameCheckResult, nameEdit);
                return false;
            }
        }


        // A null or empty number falls through to the final else, which shows input_cardNumber.
        if (card.cardNumber != null && !card.cardNumber.equals("")) {
            if (card.cardType == 0) {
                String cardNo = card.cardNumber;
                try {
                    // validateIdCard returns an empty string for a valid number and a message
                    // otherwise. A ParseException also rejects the number, with a generic message.
                    String validate18IDCard = IdCardHelper.validateIdCard(cardNo);
                    if (!"".equals(validate18IDCard)) {
                        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                        errorFragment.setMessage(validate18IDCard);
                        errorFragment.show(getFragmentManager(), "");
                        return false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                    errorFragment.setMessage(getString(R.string.input_cardNumber_error));
                    errorFragment.show(getFragmentManager(), "");
                    return false;
                }
                // For type 0 the birthday comes from the ID number, which matches the birthday row
                // being hidden for that type.
                birthday = IdCardHelper.getBirthday(cardNo);

            } else {
                // Other card types need at least 6 characters and a birthday from the picker.
                if (card.cardNumber.length() < 6) {
                    ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                    errorFragment.setMessage(getString(R.string.input_cardNumber_error1));
                    errorFragment.show(getFragmentManager(), "");
                    return false;
                }
                birthday = birthdayText.getText().toString();
                if (StringUtils.isEmpty(birthday)) {
                    ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                    errorFragment.setMessage(getString(R.string.no_birthday));
                    errorFragment.show(getFragmentManager(), "");
                    return false;
                }
            }

        } else {
            ErrorDialogFragment errorFragment = new ErrorDialogFragment();
            errorFragment.setMessage(getString(R.string.input_cardNumber));
            errorFragment.show(getFragmentManager(), "");
            return false;
        }
        // Returns a boxed Boolean, which the if in onSubmitClicked unboxes.
        return true;
    }

    private void showFieldError(String message, EditText editText) {
        // The error is set on the field itself, and focus moves there so its error shows.
        editText.setError(message);
        editText.requestFocus();
    }

    private void savePassenger() {
        // Shown before the request is sent; the success and error actions both receive this
        // instance to report the outcome.
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.send_save));
        progressDialog.show(getFragmentManager(), "");
        ArrayList<SavePassengerList> list = new ArrayList<>();

        SavePassengerListRequest passengerListRequest = new SavePassengerListRequest();
        SavePassengerList savePassengerList = new SavePassengerList();
        // An empty firstName means the name went through a Chinese path, so the edit box text is
        // sent whole as Name; otherwise the split parts are sent.
        if (firstName.equals("")) {
            savePassengerList.Name = nameEdit.getText().toString();
        } else {
            savePassengerList.FirstName = firstName;
            savePassengerList.LastName = lastName;
        }

        // Sends the list object the form holds, including the card filled in on submit.
        savePassengerList.IDCardList = idCardList;
        savePassengerList.Birthday = birthday;
        // These four values are the same for every save from this form.
        savePassengerList.IsEmoloyee = false;
        savePassengerList.IsServer = false;
        savePassengerList.PassengerID = 0;
        savePassengerList.Type = 0;

        list.add(savePassengerList);
        passengerListRequest.Passengers = list;
        // subscribe starts the request; no scheduler is set here, so threading depends on what
        // UserApi.savePassengerList returns.
        UserApi.savePassengerList(passengerListRequest)
                .subscribe(new SavePassengerSuccessAction(this, progressDialog),
                        new SavePassengerErrorAction(this, progressDialog));
    }


    public void setSaveListener(OnPassengerSavedListener listener) {
        this.saveListener = listener;
    }

    public static interface OnPassengerSavedListener {
        void onPassengerSaved();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the name layout's error once the user types into the focused name field; changes
        // made while it is unfocused keep the error.
        if (s.length() > 0) {
            if (nameEdit.hasFocus())
                nameInputLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
