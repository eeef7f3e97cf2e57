/*
 * Drives the user profile screen: company logo, user and company names, and a menu that opens
 * order, approval, phone, profile, password, passenger, contact, address and settings screens.
 * onCreateView binds the views, adds ripples and shows cached user info; when a cached user
 * exists, it requests the corporate policy that the travel-rules dialog needs. Pulling the
 * DragFrameLayout down fully reloads user info through UserApi. The package-private helpers and
 * fields are shared with the listener and callback classes in this package. A bus event carrying
 * this class's name requests the policy again.
 */
package com.privalio.android.user.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.IDCardModel;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.helper.BitmapHelper;
import com.privalio.android.helper.HotelPolicyHelper;
import com.privalio.android.helper.TrainPolicyHelper;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.home.activity.IndexActivity;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.user.activity.ApprovalOrderListActivity;
import com.privalio.android.user.activity.UserChangeTelNumberActivity;
import com.privalio.android.user.activity.UserContactActivity;
import com.privalio.android.user.activity.UserDeliveryAddressActivity;
import com.privalio.android.user.activity.UserInfoModifyActivity;
import com.privalio.android.user.activity.UserModifyPassWordActivity;
import com.privalio.android.user.activity.UserPassengerActivity;
import com.privalio.android.user.activity.UserRecentOrderActivity;
import com.privalio.android.user.activity.UserSettingsActivity;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.CircleProgressView;
import com.privalio.android.widget.DragFrameLayout;
import com.balysv.materialripple.MaterialRippleLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

public class UserInfoFragment extends Fragment implements View.OnClickListener {
    ImageView corpLogoView;
    TextView userNameView;
    TextView corpNameView;

    View orderView;
    View policeView;
    View approvalView;
    View phoneView;
    View selfMsgView;
    View passwordView;
    View passengerView;
    View contactView;
    View addressView;
    ImageView settingsView;
    ImageView servicePhoneView;

    CircleProgressView progressView;
    DragFrameLayout dragLayout;
    LinearLayout menuLayout;
    /**
     * The menu's own layout params object; DragStateListener and MenuMarginUpdateListener change
     * its top margin and apply it again.
     */
    FrameLayout.LayoutParams menuParams;
    /**
     * The resting top margin read from the inflated layout. Drags add to it and the bounce
     * animation returns to it.
     */
    int menuTopMargin;

    IndexActivity indexActivity;
    /**
     * Null until it is read from ResponseCache or loaded; loadCorpPolicy, showPolicyDialog and the
     * password entry all read it.
     */
    UserInfoResponse userInfo;
    /**
     * Set by CorpPolicyCallback; the policy dialog stays closed while this is null.
     */
    CorpPolicyResponse corpPolicy;
    public final static String TAG = "UserInfoFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user_info_function_layout, container, false);
        // The host must be an IndexActivity, otherwise this cast throws ClassCastException.
        indexActivity = ((IndexActivity) getActivity());

        dragLayout = (DragFrameLayout) v.findViewById(R.id.layout_container);
        dragLayout.setOnDragChangedListener(new DragStateListener(this));
        menuLayout = (LinearLayout) v.findViewById(R.id.menu_layout);
        // The cast requires menu_layout's parent to be a FrameLayout.
        menuParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        // Captured before any drag can move the menu, so it holds the resting margin.
        menuTopMargin = menuParams.topMargin;

        policeView = v.findViewById(R.id.my_police);
        policeView.setOnClickListener(this);

        contactView = v.findViewById(R.id.my_Contact);
        contactView.setOnClickListener(this);

        passengerView = v.findViewById(R.id.my_passenger);
        passengerView.setOnClickListener(this);

        addressView = v.findViewById(R.id.my_address_layout);
        addressView.setOnClickListener(this);

        orderView = v.findViewById(R.id.my_order);
        orderView.setOnClickListener(this);
        phoneView = v.findViewById(R.id.modify_phone_mun);
        phoneView.setOnClickListener(this);
        selfMsgView = v.findViewById(R.id.modify_self_msg);
        selfMsgView.setOnClickListener(this);
        passwordView = v.findViewById(R.id.modify_password);
        passwordView.setOnClickListener(this);
        approvalView = v.findViewById(R.id.my_approval_order);
        approvalView.setOnClickListener(this);
        settingsView = (ImageView) v.findViewById(R.id.my_settings);
        settingsView.setOnClickListener(this);
        servicePhoneView = (ImageView) v.findViewById(R.id.service_phone);
        servicePhoneView.setOnClickListener(this);
        corpLogoView = (ImageView) v.findViewById(R.id.corp_logo);
        userNameView = (TextView) v.findViewById(R.id.user_name);
        corpNameView = (TextView) v.findViewById(R.id.corp_name);
        progressView = (CircleProgressView) v.findViewById(R.id.myProgress);

        // Every menu entry gets the same ripple settings, except phoneView, which uses 280 ms
        // instead of 240 ms.
        MaterialRippleLayout.on(orderView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(policeView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(approvalView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(phoneView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(280)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(selfMsgView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(passwordView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(passengerView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(contactView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        MaterialRippleLayout.on(addressView)
                .rippleColor(13882323)
                .rippleAlpha(0.8f)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleDuration(240)
                .rippleFadeDuration(100)
                .create();
        // Runs after all views are looked up, because bindUserInfo writes to corpLogoView,
        // userNameView and corpNameView.
        initUserInfo();
        // With no configured service number the phone icon is hidden, so the dial dialog is not
        // offered without a number.
        if(StringUtils.isEmpty(CorpUtils.getServicePhone(getActivity().getApplicationContext())))
            servicePhoneView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every click listener set in onCreateView points here, and the view id picks the action.
        switch (v.getId()){
            case R.id.service_phone:
                UiHelper.showConfirmDialog(getActivity(),getString(R.string.customer_service), new DialPhoneListener(this)).show();
                break;
            case R.id.my_settings:
                intent = new Intent(getActivity(), UserSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.my_order:
                intent = new Intent(getActivity(), UserRecentOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.my_police:
                showPolicyDialog();
                break;
            case R.id.my_approval_order:
                intent = new Intent(getActivity(),ApprovalOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.modify_phone_mun:
                intent = new Intent(getActivity(), UserChangeTelNumberActivity.class);
                // onActivityResult checks resultCode alone, so it does not distinguish the request
                // codes 10 and 0 used here.
                startActivityForResult(intent, 10);
                break;
            case R.id.modify_self_msg:
                intent = new Intent(getActivity(), UserInfoModifyActivity.class);
                intent.putExtra("FLAG", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.modify_password:
                // The password screen needs canUserCorpPay and uid, so the tap is ignored until
                // user info exists.
                if (userInfo != null) {
                    intent = new Intent(getActivity(),UserModifyPassWordActivity.class);

                    intent.putExtra("canUserCorpPay", userInfo.canUserCorpPay);
                    intent.putExtra("uid", userInfo.uid);
                    startActivity(intent);
                }
                break;
            case R.id.my_passenger:
                intent = new Intent(getActivity(),UserPassengerActivity.class);
                startActivity(intent);
                break;
            case R.id.my_Contact:
                intent = new Intent(getActivity(),UserContactActivity.class);
                startActivity(intent);
                break;
            case R.id.my_address_layout:
                intent = new Intent(getActivity(),UserDeliveryAddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering lets onBusEvent receive posted strings; the matching unregister call is in
        // onDestroy.
        Bus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
        // Hands the destroyed fragment to the application's RefWatcher to track for leaks.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    @BusReceiver
    public void onBusEvent(String event){
        // Only a string equal to this class's fully qualified name reloads the policy; all other
        // strings are ignored.
        if(event.equals(UserInfoFragment.class.getName())){
            loadCorpPolicy();
        }
    }

    final void animateMenuMargin(){
        // Animates from the current dragged margin back to the resting one; for example, a margin
        // of 180 with a resting margin of 60 bounces from 180 back to 60 over 240 ms.
        ValueAnimator anim = ValueAnimator.ofInt(menuParams.topMargin, menuTopMargin);
        anim.addUpdateListener(new MenuMarginUpdateListener(this));
        anim.setDuration(240);
        anim.setInterpolator(new BounceInterpolator());
        anim.start();
    }
    final void loadUserInfo(){
        UserInfoRequest request = new UserInfoRequest();
        // Success goes to UserInfoLoadCallback and failure to UserInfoErrorCallback; both fade the
        // progress view, which ends the spinner.
        UserApi.getUserInfo(request)
                .subscribe(new UserInfoLoadCallback(this), new UserInfoErrorCallback(this));
    }
    final void fadeProgressView(){
        // Fades the ring from full opacity to 0.2 over 600 ms after a 1 s delay;
        // ProgressFadeListener then stops spinning and restores alpha 1.0.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(progressView, "alpha", 1.0f, 0.2f);
        fadeAnim.setDuration(600);
        fadeAnim.setStartDelay(1000);
        fadeAnim.addListener(new ProgressFadeListener(this));
        fadeAnim.start();
    }

    final void showLoadingMessage(int code, String errorText){
        // Only a LoadingFragment already added under the tag "LoadingFragment" is updated; with
        // none present, the message is dropped.
        Fragment fragment = getFragmentManager().findFragmentByTag("LoadingFragment");
        if(fragment != null)
            ((LoadingFragment)fragment).showErrorByCode(code, errorText, false);
    }

    public void initUserInfo() {
        // Reads only the cached user info; no server request is made here.
        userInfo = ResponseCache.getInstance().getUserInfo(getActivity());
        if(userInfo==null){
            // With no cached user, the loading screen gets a fixed code with empty text, and no
            // policy request is made.
            showLoadingMessage(2451, "");
        }else {
            bindUserInfo(userInfo);
            // The policy request reads userInfo.policyID, so it runs only in the branch where
            // userInfo is set.
            loadCorpPolicy();
        }
    }

    public void bindUserInfo(UserInfoResponse userInfo) {
        // If the logo fails to decode, the image view keeps whatever it already shows.
        Bitmap corpLogo = BitmapHelper.decode(userInfo.logo);
        if(corpLogo != null){
            Bitmap cutLogo = BitmapHelper.crop(corpLogo);
            float ratio = 0.75f;

            // Target edge = action bar height in pixels × density × 0.75; for example, 56 px at
            // density 2.0 gives 56 × 2 × 0.75 = 84.
            float targetWidth = getResources().getDimensionPixelSize(R.dimen.actionbar_height) * getResources().getDisplayMetrics().density * ratio;
            int width = cutLogo.getWidth();
            int height = cutLogo.getHeight();

            // Each axis is scaled to the same target, so the result is always a square; for
            // example, a 120×100 crop with scales 0.7 and 0.84 becomes 84×84.
            float scaleWidth = targetWidth / width;
            float scaleHeight = targetWidth / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // Passing true for filter smooths the scaled bitmap.
            corpLogo = Bitmap.createBitmap(cutLogo, 0, 0, width, height, matrix, true);
            corpLogoView.setImageBitmap(corpLogo);
        }
        userNameView.setText(userInfo.userName);
        corpNameView.setText(userInfo.corpName);
    }
    public void loadCorpPolicy(){
        CorpPolicyRequest request = new CorpPolicyRequest();
        // Requires userInfo to be non-null, since the policy id is read from it.
        request.policyId = userInfo.policyID;
        request.isNeedCache = false;
        // The request is handed to CorpPolicyCallback so the response is cached under this
        // request's key.
        UserApi.getCorpPolicy(request)
                .subscribe(new CorpPolicyCallback(this, request), new CorpPolicyErrorCallback(this));
    }

    /**
     * Maps the approval type to a label: 0, 1 and 2 select their own strings, and any other value
     * falls back to the "none" string.
     */
    public String getApproveText(int approveType){
        String approveText;
        switch(approveType){
            case 0:
                approveText = getString(R.string.user_no_approve);
                break;
            case 1:
                approveText = getString(R.string.user_trip_approve);
                break;
            case 2:
                approveText = getString(R.string.user_violation_approve);
                break;
            default:
                approveText = getString(R.string.none);
        }
        return approveText;
    }

    private void showPolicyDialog() {
        // Tapping the policy entry does nothing until the corporate policy has loaded.
        if(corpPolicy !=null ) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.user_my_police_dialog, null);
            TextView tvFlightPolicy = (TextView) view.findViewById(R.id.flight_policy);
            TextView tvHotelPolicy = (TextView) view.findViewById(R.id.hotel_policy);
            TextView tvTrainPolicy = (TextView) view.findViewById(R.id.train_policy);
            TextView tvPolicy = (TextView) view.findViewById(R.id.my_policy);
            tvFlightPolicy.setText(AirlineHelper.getPolicyDescription(getActivity().getApplicationContext(),corpPolicy));
            tvHotelPolicy.setText(HotelPolicyHelper.buildCorpPolicySummary(getActivity().getApplicationContext(), corpPolicy));
            tvTrainPolicy.setText(TrainPolicyHelper.getCorpPolicyText(getActivity().getApplicationContext(),corpPolicy));
            // Reads userInfo as well; loadCorpPolicy, the only shown path that sets corpPolicy,
            // already required it.
            tvPolicy.setText(getString(R.string.policy_label) + ":" + userInfo.policyName + "," + getString(R.string.user_approve_type) + getApproveText(userInfo.approvalType));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.my_travel_rules));
            // false means the custom view is not wrapped in a scroll view.
            builder.customView(view, false);
            builder.build().show();
        }
    }

    /**
     * The card list is the same list object as the response's, so rewriting expiry strings also
     * changes the cards in userInfoResponse.
     */
    private PersonModel toPersonModel(UserInfoResponse userInfoResponse){
        PersonModel personModel = new PersonModel();
        personModel.userName = userInfoResponse.userName;
        personModel.firstName=userInfoResponse.firstName;
        personModel.middleName=userInfoResponse.middleName;
        personModel.lastName =userInfoResponse.lastName;
        personModel.cardList = userInfoResponse.cardList;
        if(personModel.cardList!=null) {
            for (IDCardModel cardModel : personModel.cardList) {
                // Cards with a null or empty expiry string are left untouched.
                if (cardModel.cardExpireString == null || cardModel.cardExpireString.equals("")) continue;
                if (cardModel.cardExpireString.contains("(")) {
                    // Parses the text between the first "(" and the first ")" as a long and
                    // formats it as a date, so "x(1234)y" yields 1234. A missing ")" throws
                    // StringIndexOutOfBoundsException, and non-numeric contents throw
                    // NumberFormatException.
                    long timeLong = Long.parseLong(cardModel.cardExpireString.substring(cardModel.cardExpireString.indexOf("(") + 1, cardModel.cardExpireString.indexOf(")")));
                    cardModel.cardExpireString = DateUtils.formatDate(timeLong);
                }
            }
        }
        personModel.defaultCostCenter=userInfoResponse.defaultCostCenter;
        personModel.email = userInfoResponse.userEmail;
        personModel.country = userInfoResponse.country;
        personModel.gender = userInfoResponse.gender;
        personModel.birthday = userInfoResponse.birthday;
        return personModel;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 9, the cached user info is reread and only the two names are redrawn; the
        // logo is not rebuilt.
        if(resultCode == 9){
            userInfo = ResponseCache.getInstance().getUserInfo(getActivity());
            userNameView.setText(userInfo.userName);
            corpNameView.setText(userInfo.corpName);
        }
        // On result code 10, only a phone-change success snackbar is shown, and no data is
        // reloaded.
        if(resultCode == 10){
            UiHelper.showSnackbarRes(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), R.string.modify_tel_num_success);
        }
    }






}
