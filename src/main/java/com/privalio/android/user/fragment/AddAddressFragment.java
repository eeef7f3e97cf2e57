/*
 * Collects a delivery address (receiver name, phone, zip code, street address and a province, city
 * and district picked from three chained list dialogs) and saves it through
 * FlightApi.saveMemberDeliver. When setAddress has supplied an existing address, the form opens
 * pre-filled and visible and the save reuses that address's addId. Otherwise the form starts
 * hidden and is revealed by an animation driven by LayoutListener, RevealRunnable and
 * RevealAnimationListener. Those helpers and the save subscribers read this fragment's
 * package-private fields directly, so those fields must stay visible to the package. A save runs
 * only after validateInput passes, and the AddressSaveListener is notified once the success dialog
 * is dismissed.
 */
package com.privalio.android.user.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.MyListItem;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.business.flight.SaveMemberDeliverRequest;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.adapter.UserAddressAdapter;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.PaperButton;
import com.privalio.android.widget.RevealLayout;

import java.util.List;

/** 新增收件人地址 */
public class AddAddressFragment extends Fragment implements TextWatcher,
        View.OnClickListener {

    public static final String TAG = "UserInfoAddAddressFragment";
    AppCompatEditText receiverNameEdit;
    AppCompatEditText phoneEdit;
    AppCompatEditText zipCodeEdit;
    AppCompatEditText addressEdit;
    TextInputLayout receiverNameLayout;
    TextInputLayout phoneLayout;
    TextInputLayout addressLayout;
    TextInputLayout zipCodeLayout;
    TextView provinceText;
    TextView cityText;
    TextView cantonText;
    LinearLayout provinceLayout;
    LinearLayout cityLayout;
    LinearLayout cantonLayout;

    // 城市选择相关
    AddressHelper addressHelper;
    /**
     * provinces is filled once in onCreateView, while cities and cantons are replaced by
     * loadCities and loadCantons each time a parent level is picked.
     */
    List<MyListItem> provinces;
    List<MyListItem> cities;
    List<MyListItem> cantons;
    /**
     * The city and district adapters also act as ready flags: onClick opens those dialogs only
     * when the adapter is non-null, and picking a parent level sets them to null before the city
     * adapter is rebuilt.
     */
    UserAddressAdapter provinceAdapter;
    UserAddressAdapter cityAdapter;
    UserAddressAdapter cantonAdapter;
    /**
     * Each dialog is kept so its item click listener can dismiss it, and every open replaces the
     * field with a new dialog.
     */
    Dialog provinceDialog;
    Dialog cityDialog;
    Dialog cantonDialog;
    // 省、市对话框相关
    AlertDialog.Builder dialogBuilder;
    ListView provinceList;
    PaperButton submitButton;

    // 提交的收件人地址信息
    int provinceId = 0;
    int cityId = 0;
    int cantonId = 0;

    // 保存成功的回调
    AddressSaveListener listener;

    // 需要编辑的数据
    CommonDeliveryAddressModel deliveryAddress;

    // 标记是新增地址还是修改地址
    boolean isNewAddress = false;

    // 用于显示弹出窗口
    RevealLayout revealLayout;
    /**
     * revealView covers the form while a new address is being revealed, and covers it again while
     * revealForm collapses it; scrollView holds the input form itself.
     */
    View revealView;
    ScrollView scrollView;
    // 展开动画的坐标
    int anchorX;
    int anchorY;
    /**
     * revealX and revealY are the centre of both the opening and the closing animation; they stay
     * at 0 unless setRevealPoint is called before the first layout.
     */
    int revealX;
    int revealY;

    @Override
    public void onClick(View v) {
        // All four clickable views share this listener and are told apart by view id, and the
        // keyboard is hidden before each picker opens.
        switch (v.getId()) {
            case R.id.type_layout_privince:
                UiHelper.hideKeyboard(this.getView());
                showProvinceDialog();
                break;
            case R.id.type_layout_city:// 选择城市
                UiHelper.hideKeyboard(this.getView());
                // cityAdapter is non-null only after a province has been picked or an edited
                // address has preloaded its cities; otherwise an error dialog with the select_city
                // text is shown instead of the list.
                if (cityAdapter != null) {
                    showCityDialog();
                } else {
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.setMessage(getString(R.string.select_city));
                    errorDialog.show(getFragmentManager(), "");
                }
                break;
            case R.id.type_layout_canton:// 选择县区
                UiHelper.hideKeyboard(this.getView());
                // cantonAdapter exists only after a city pick or an edit prefill, so without one
                // the select_canton error dialog is shown instead.
                if (cantonAdapter != null) {
                    showCantonDialog();
                } else {
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    errorDialog.setMessage(getString(R.string.select_canton));
                    errorDialog.show(getFragmentManager(), "");
                }
                break;

            case R.id.userinfoaddress_submit_btn: // 提交地址到远程服务器
                // Nothing is sent unless every check passes, and validateInput itself marks the
                // first failing field.
                if (validateInput()) {
                    submitAddress();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The four text fields share this watcher, and the callback does not say which one changed, so
     * the focused field is taken as the source. Its error is cleared once it holds at least one
     * character; emptying a field leaves any error in place.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入错误提示
        if (s.length() > 0) {
            if (receiverNameEdit.hasFocus()) {
                receiverNameLayout.setError(null);
            } else if (phoneEdit.hasFocus()) {
                phoneLayout.setError(null);
            } else if (zipCodeEdit.hasFocus()) {
                zipCodeLayout.setError(null);
            } else if (addressEdit.hasFocus()) {
                addressLayout.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.user_info_addaddress, container,
                false);
        receiverNameEdit = (AppCompatEditText) contentView.findViewById(R.id.recive_name);
        phoneEdit = (AppCompatEditText) contentView.findViewById(R.id.reciver_telephone);
        zipCodeEdit = (AppCompatEditText) contentView.findViewById(R.id.zipCode);
        addressEdit = (AppCompatEditText) contentView.findViewById(R.id.Address_detail);
        receiverNameLayout = (TextInputLayout) contentView.findViewById(R.id.recive_name_input_layout);
        phoneLayout = (TextInputLayout) contentView.findViewById(R.id.recive_telephone_input_layout);
        addressLayout = (TextInputLayout) contentView.findViewById(R.id.Address_detail_input_layout);
        zipCodeLayout = (TextInputLayout) contentView.findViewById(R.id.zipCode_input_layout);
        // All four edits feed onTextChanged, which clears a field's error as the user types.
        receiverNameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        zipCodeEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);

        addressHelper = new AddressHelper(getActivity());
        provinceText = (TextView) contentView.findViewById(R.id.user_Province);
        provinceLayout = (LinearLayout) contentView.findViewById(R.id.type_layout_privince);
        provinceLayout.setOnClickListener(this);
        cityText = (TextView) contentView.findViewById(R.id.user_city);
        cityLayout = (LinearLayout) contentView.findViewById(R.id.type_layout_city);
        cityLayout.setOnClickListener(this);
        cantonText = (TextView) contentView.findViewById(R.id.user_Canton);
        cantonLayout = (LinearLayout) contentView.findViewById(R.id.type_layout_canton);
        cantonLayout.setOnClickListener(this);
        // Provinces are read once here, and showProvinceDialog builds a new adapter over this same
        // list on every open.
        provinces = addressHelper.getProvinces();
        submitButton = (PaperButton) contentView.findViewById(R.id.userinfoaddress_submit_btn);
        submitButton.setOnClickListener(this);

        // 初始化数据控件
        if (deliveryAddress != null) {
            // Edit mode: the text fields and all three ids come from the given address, so the
            // selection checks in validateInput pass without picking again.
            receiverNameEdit.setText(deliveryAddress.receiver);
            phoneEdit.setText(deliveryAddress.mobile);
            zipCodeEdit.setText(deliveryAddress.zipCode);
            addressEdit.setText(deliveryAddress.address);
            provinceText.setText(deliveryAddress.provinceName);
            cityText.setText(deliveryAddress.cityName);
            cantonText.setText(deliveryAddress.cantonName);
            // Preloading cities and districts from the saved ids creates both adapters, so those
            // dialogs open at once. Each id is turned into text with String.valueOf, so id 11 is
            // looked up as "11".
            provinceId = deliveryAddress.provinceId;
            cityId = deliveryAddress.cityId;
            cantonId = deliveryAddress.cantonId;
            // 根据省份加载城市列表
            loadCities(String.valueOf(deliveryAddress.provinceId));
            // 根据城市加载县区列表
            loadCantons(String.valueOf(deliveryAddress.cityId));
        }

        // 如果是新增地址，显示动画并隐藏录入表单
        scrollView = (ScrollView) contentView.findViewById(R.id.address_scrollview);
        revealView = contentView.findViewById(R.id.reveal_view);
        revealLayout = (RevealLayout) contentView.findViewById(R.id.layout);

        // A null address marks a new entry: the content is hidden, and LayoutListener starts the
        // reveal after the first layout pass.
        if (deliveryAddress == null) {
            isNewAddress = true;
            revealLayout.setContentShown(false);
            revealLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutListener(this));
        } else {// 修改地址时直接显示表单
            // Editing skips the animation: the overlay is removed and the form is shown at once.
            revealView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    /**
     * Stores the point as whole pixels, dropping any fraction (12.7f becomes 12); the reveal
     * animations read revealX and revealY, not these fields.
     */
    public void setAnchor(float x, float y) {
        anchorX = (int) x;
        anchorY = (int) y;

    }

    /**
     * Must be called before onCreateView for the fragment to open in edit mode; an unset or null
     * address makes it add a new address.
     */
    public void setAddress(CommonDeliveryAddressModel address) {
        deliveryAddress = address;
    }

    @SuppressLint("InflateParams")
    public void showProvinceDialog() {
        // A fresh list view, adapter and dialog are built on every call, and the dialog is kept in
        // provinceDialog so ProvinceItemClickListener can dismiss it after a pick.
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View contentView = inflater.inflate(R.layout.user_addressprovie_list, null,
                false);
        dialogBuilder = new AlertDialog.Builder(this.getActivity());
        dialogBuilder.setTitle(getString(R.string.province_label));
        dialogBuilder.setView(contentView);
        provinceList = (ListView) contentView.findViewById(R.id.province_list);
        provinceAdapter = new UserAddressAdapter(this.getActivity(),
                getString(R.string.province_label), provinces);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new ProvinceItemClickListener());
        provinceDialog = dialogBuilder.create();
        provinceDialog.show();
    }

    @SuppressLint("InflateParams")
    public void showCityDialog() {
        // Uses cityAdapter from the last loadCities call rather than building one, so the list
        // shows the cities of the most recently chosen province. onClick ensures the adapter is
        // non-null.
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View contentView = inflater.inflate(R.layout.user_addressprovie_list, null,
                false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
        dialogBuilder.setTitle(getString(R.string.city_label));
        dialogBuilder.setView(contentView);
        ListView cityList = (ListView) contentView.findViewById(R.id.province_list);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CityItemClickListener());
        cityDialog = dialogBuilder.create();
        cityDialog.show();
    }

    @SuppressLint("InflateParams")
    public void showCantonDialog() {
        // Uses the cantonAdapter from the last loadCantons call, and stores the dialog for
        // CantonItemClickListener to dismiss.
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View contentView = inflater.inflate(R.layout.user_addressprovie_list, null,
                false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
        dialogBuilder.setTitle(R.string.canton_label);
        dialogBuilder.setView(contentView);
        ListView cantonList = (ListView) contentView.findViewById(R.id.province_list);
        cantonList.setAdapter(cantonAdapter);
        cantonList.setOnItemClickListener(new CantonItemClickListener());
        cantonDialog = dialogBuilder.create();
        cantonDialog.show();
    }

    // 根据省份加载城市列表
    public void loadCities(String provinceCode) {
        // 加载该省份的城市列表
        cities = addressHelper.getCities(provinceCode);
        // Replaces both the list and its adapter; a city dialog that is already open keeps the old
        // adapter, so only the next showCityDialog sees the new list.
        cityAdapter = new UserAddressAdapter(this.getActivity(),
                getString(R.string.city_label), cities);
    }

    public void loadCantons(String cityCode) {
        // 加载该城市的县区列表
        cantons = addressHelper.getCantons(cityCode);
        // Called on a city pick and when prefilling an edit, with the city code passed to
        // AddressHelper as text.
        cantonAdapter = new UserAddressAdapter(this.getActivity(),
                getString(R.string.canton_label), cantons);
    }

    /**
     * Picking a province clears the city and district choice (text, id and adapters) before
     * loading that province's cities, so a city left over from another province cannot be
     * submitted.
     */
    class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            cityText.setText(null);
            cityText.setHint(getString(R.string.select_ing));
            cantonText.setText(null);
            cantonText.setHint(getString(R.string.select_ing));
            cityId = 0;
            cantonId = 0;
            cityAdapter = null;
            cantonAdapter = null;
            // The item code is parsed to an int for the request and also passed as text to
            // loadCities; a non-numeric code throws NumberFormatException here.
            provinceId = Integer.parseInt(((MyListItem) adapterView.getItemAtPosition(i)).code);
            loadCities(((MyListItem) adapterView.getItemAtPosition(i)).code);
            provinceText.setText(((MyListItem) adapterView.getItemAtPosition(i)).name);
            // Clears any selection error that validateInput set on the province text.
            provinceText.setError(null);
            provinceDialog.dismiss();
        }
    }

    /**
     * Same pattern one level down: a city pick resets only the district.
     */
    class CityItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            cantonText.setText(null);
            cantonText.setHint(getString(R.string.select_ing));
            cantonId = 0;
            cantonAdapter = null;
            cityId = Integer.parseInt(((MyListItem) adapterView.getItemAtPosition(i)).code);
            loadCantons(((MyListItem) adapterView.getItemAtPosition(i)).code);
            cityText.setText(((MyListItem) adapterView.getItemAtPosition(i)).name);
            cityText.setError(null);
            cityDialog.dismiss();
        }
    }

    /**
     * The lowest level: it records the id and name, and there is nothing below it to reset.
     */
    class CantonItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            cantonId = Integer.parseInt(((MyListItem) adapterView.getItemAtPosition(i)).code);
            cantonText.setText(((MyListItem) adapterView.getItemAtPosition(i)).name);
            cantonText.setError(null);
            cantonDialog.dismiss();
        }
    }


    // 验证输入内容
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, which gets an error on its
        // own field: name, phone, zip code, address, special characters, address length, then the
        // three picks. Fields after the failing one keep their previous state.
        boolean result = false;
        String recive_name = receiverNameEdit.getText().toString().trim();
        if (recive_name.isEmpty()) {
            receiverNameLayout.setError(getString(R.string.input_receiver));
        } else if (recive_name.length() < 2) {
            receiverNameLayout.setError(getString(R.string.user_name_error1));
        } else if (!PassengerValidator.isEnglish(this.getActivity()) && !StringUtils.isValidChineseName(
                recive_name)) {
            // The Chinese-name rule applies only when PassengerValidator.isEnglish returns false;
            // otherwise any name of 2 to 20 characters passes this step.
            receiverNameLayout.setError(getString(R.string.user_name_error));
        } else if (receiverNameEdit.getText().toString().trim().length() > 20) {
            receiverNameLayout.setError(getString(R.string.receiver_name_length));
        } else { // 验证电话信息
            // Numbers that contain a dash or have at most 8 characters are checked as telephones,
            // and all others as mobiles. For example, "010-1234567" gets the telephone check and
            // "12345678901" (11 characters, no dash) gets the mobile check.
            String recivePhone = phoneEdit.getText().toString().trim();
            if (StringUtils.isEmpty(recivePhone)) {
                phoneLayout.setError(getString(R.string.input_receiver_phone));
            } else if ((recivePhone.contains("-") || recivePhone.length() <= 8) &&
                    !StringUtils.isValidTelephone(recivePhone)) {
                phoneLayout.setError(getString(R.string.input_phone_error));
            } else if (!recivePhone.contains("-") && recivePhone.length() > 8 &&
                    !StringUtils.isMobileNumber(recivePhone)) {
                phoneLayout.setError(getString(R.string.input_phone_error));
            } else { // 验证邮政编码
                // The zip code must be non-empty after trimming, and then the untrimmed text must
                // pass isValidZipCode.
                if (StringUtils.isEmpty(zipCodeEdit.getText().toString().trim())) {
                    zipCodeLayout.setError(getString(R.string.input_zipCode));
                } else if (!isValidZipCode(zipCodeEdit.getText().toString())) {
                    zipCodeLayout.setError(getString(R.string.input_zipCode_error));
                } else if (addressEdit.getText().toString().trim().equals("")) {
                    addressLayout.setError(getString(R.string.input_addressdetail));
                } else if (!hasNoSpecialChars(
                        receiverNameEdit.getText().toString().trim())) {
                    // The special-character checks for name and address come after all emptiness
                    // checks, so an empty field is reported as missing, not as invalid.
                    receiverNameLayout.setError(getString(R.string.receiver_not_special_character));
                } else if (!hasNoSpecialChars(
                        addressEdit.getText().toString().trim())) {
                    addressLayout.setError(getString(R.string.address_not_special_character));
                } else if (addressEdit.getText().toString().trim().length() > 50) {
                    // The address is limited to 50 characters after trimming.
                    addressLayout.setError(getString(R.string.address_character_length));
                } else if (provinceId == 0) { // 验证省市
                    // Only the province error requests focus; the city and district errors are set
                    // without moving focus.
                    provinceText.setError(getString(R.string.select_city));
                    provinceText.requestFocus();
                } else if (cityId == 0) {
                    cityText.setError(getString(R.string.select_canton));
                } else if (cantonId == 0) {
                    cantonText.setError(getString(R.string.select_quxian));
                } else {
                    // The keyboard is hidden only on success, just before submitAddress runs.
                    result = true;
                    // 隐藏输入法
                    hideKeyboard(addressEdit);
                }
            }
        }
        return result;
    }

    /**
     * 验证邮政编码合法性
     *
     * @param zipCode 邮政编码
     * @return 是否合法
     */
    public boolean isValidZipCode(String zipCode) {
        // 合法性规则是六位数字
        String regex = "[0-9]\\d{5}(?!\\d)";
        // String.matches needs the whole string to match, so this accepts exactly six digits:
        // "100080" passes, while "10008", "1000800" and "10008a" fail.
        return zipCode.matches(regex);
    }

    /**
     * Called with the receiver name and the address text; it stops at the first special character,
     * and an empty string returns true.
     */
    public boolean hasNoSpecialChars(String zipCode) {
        boolean result = true;
        // 校验所有字符都不是特殊符号
        for (int i = 0; i < zipCode.length(); i++) {
            String ch = String.valueOf(zipCode.charAt(i));
            if (isSpecialChar(ch)) { // 如果为特殊字符直接返回false
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Each call gets a one-character string, which must match this single-character class of ASCII
     * and full-width punctuation; letters, digits, spaces and Chinese characters do not match.
     */
    public boolean isSpecialChar(String ch) {
        String regex =
                "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return ch.matches(regex);
    }

    private void submitAddress() {
        // 在保存地址时显示对话框
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage(getString(R.string.send_save));
        progressDialog.show(getFragmentManager(), "");

        SaveMemberDeliverRequest saveAddRequst = new SaveMemberDeliverRequest();
        // The ids come from the picks or the edited address, and validateInput has already ensured
        // that none of them is 0.
        saveAddRequst.Province = provinceId;
        saveAddRequst.City = cityId;
        saveAddRequst.Canton = cantonId;
        saveAddRequst.ZipCode = zipCodeEdit.getText().toString();
        // AddID 0 asks for a new record; an edit sends the existing addId.
        saveAddRequst.AddID = (deliveryAddress != null) ? deliveryAddress.addId : 0;
        saveAddRequst.IsDefault = false;
        // Text values are sent as typed, without the trimming used during validation.
        saveAddRequst.Mobile = phoneEdit.getText().toString();
        saveAddRequst.LastUseDate = null;
        saveAddRequst.Address = addressEdit.getText().toString();
        saveAddRequst.RecipientName = this.receiverNameEdit.getText().toString();
        // The result goes to SaveSuccessSubscriber and any failure to SaveErrorSubscriber, both
        // bound to this fragment and its progress dialog.
        FlightApi.saveMemberDeliver(saveAddRequst).subscribe(
                new SaveSuccessSubscriber(this, progressDialog), new
                        SaveErrorSubscriber(this, progressDialog));
    }

    /**
     * Optional: with no listener, a successful save still shows its dialog but notifies no one.
     */
    public void setListener(AddressSaveListener listener) {
        this.listener = listener;
    }

    /** 隐藏输入法 */
    public void hideKeyboard(View v) {
        // Uses the given view's window token, and HIDE_NOT_ALWAYS leaves a keyboard that was shown
        // with SHOW_FORCED open.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Must be set before the view is laid out to place the opening animation; revealForm reuses
     * the same point to close.
     */
    public void setRevealPoint(int x, int y) {
        revealX = x;
        revealY = y;
    }

    /** 隐藏表单并收起弹出窗口 */
    public void revealForm() {
        // Reverses the opening: the overlay comes back and the form fades out over 200 ms while
        // revealLayout collapses toward the reveal point over 350 ms. A FragmentRemovalListener
        // built on this fragment receives the end of the collapse.
        hideKeyboard(receiverNameEdit);
        revealView.setVisibility(View.VISIBLE);

        scrollView.animate().alpha(0f).setDuration(200L).start();

        revealLayout.hide(revealX, revealY, 350, new FragmentRemovalListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the application's RefWatcher so that a lingering
        // reference to it can be reported.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /** 添加成功后的回调函数 */
    public interface AddressSaveListener {

        /**
         * Receives isNewAddress, which is true after adding and false after editing.
         */
        public void onAddressSaved(boolean isNew);
    }
}
