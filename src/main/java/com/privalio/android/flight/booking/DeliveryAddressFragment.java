/*
 * Shows the delivery types as a column of radio rows, reports the current choice to a listener,
 * and lets the user open an add-address form over the screen. The host must call setDeliveryData
 * before the view is built, because onCreateView renders rows directly from the stored response.
 * The fragment registers on the event bus once its view exists and unregisters in onDestroy. A bus
 * string equal to its class name reloads member addresses. The editing flag records whether the
 * add-address form is showing, so the back key closes the form first.
 */
package com.privalio.android.flight.booking;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.GetMemberDeliverRequest;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.business.flight.DeliveryModel;
import com.privalio.android.business.flight.GetDeliveryTypesAddressRequest;
import com.privalio.android.business.flight.GetDeliveryTypesResponse;
import com.privalio.android.flight.activity.FlightFillOrderActivity;
import com.privalio.android.flight.adapter.AddressListAdapter;
import com.privalio.android.flight.adapter.CorpAddressAdapter;
import com.privalio.android.flight.adapter.DeliveryAddressAdapter;
import com.privalio.android.flight.api.FlightApi;
import com.privalio.android.flight.order.FillOrderPresenter;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.user.fragment.AddAddressFragment;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.RadioButton;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

public class DeliveryAddressFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "DeliveryAddressFragment";
    LinearLayout deliveryListContainer;
    RecyclerView addressList;
    RecyclerView typeList;
    RecyclerView passengerList;

    TextView addressText;
    TextView infoText;
    View dividerLine;
    FloatingActionButton addButton;

    CorpAddressAdapter passengerAdapter;
    DeliveryAddressAdapter typeAdapter;
    AddressListAdapter addressAdapter;

    /**
     * Receives the selection in onItemClick; when it is null, taps report nothing.
     */
    SelectionListener listener;
    /**
     * Marks which rendered row gets its radio checked, and is copied into the order presenter when
     * a choice is reported.
     */
    DeliveryModel selectedDelivery;

    /**
     * Holds the price of the last priced type in list order after renderDeliveryList runs.
     */
    double price = 0;
    String selectedName;
    boolean useRegular = false;
    boolean useExpress = false;
    GetDeliveryTypesResponse deliveryTypes;
    FillOrderPresenter orderModel;
    int selectedIndex;


    /**
     * Only runs when a listener is set, and only then is the presenter's delivery updated. It
     * reports the price, index, name and flags held in the fields at that moment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (listener != null) {
            orderModel.delivery = selectedDelivery;
            listener.onSelected(price, selectedIndex, selectedName, useRegular, useExpress);
        }
    }

    /**
     * Only the floating action button is handled. It opens an empty add-address form and sets the
     * host title to step 2, which requires the host to be FlightFillOrderActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_floating_action:
                openAddAddress(null);
                ((FlightFillOrderActivity) getActivity()).setTitleForStep(2);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied here; the
        // returned view is attached by the framework.
        View v = inflater.inflate(R.layout.delivery_address_fragment, null);

        Activity activity = getActivity();
        deliveryListContainer = (LinearLayout) v.findViewById(R.id.delivery_list);
        addressList = (RecyclerView) v.findViewById(R.id.list);
        typeList = (RecyclerView) v.findViewById(R.id.list1);
        passengerList = (RecyclerView) v.findViewById(R.id.list2);

        // Each RecyclerView needs its own layout manager, because one instance cannot serve two
        // lists.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(activity);

        addressList.setLayoutManager(layoutManager1);
        typeList.setLayoutManager(layoutManager2);
        passengerList.setLayoutManager(layoutManager3);


        addressText = (TextView) v.findViewById(R.id.delivery_address);
        infoText = (TextView) v.findViewById(R.id.info);
        dividerLine = v.findViewById(R.id.line);

        addButton = (FloatingActionButton) v.findViewById(R.id.button_floating_action);
        addButton.setVisibility(View.GONE);
        addButton.setRippleColor(getResources().getColor(R.color.blue));
        addButton.setOnClickListener(this);

        // Depends on deliveryTypes having been set through setDeliveryData; if it is null,
        // rendering throws here.
        renderDeliveryList(deliveryListContainer);


        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so no bus events reach a destroyed
        // fragment.
        Bus.getDefault().unregister(this);
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * Clears the container and inflates one row per delivery type. For each row it builds a label,
     * colours any price tail, tags the row with its model and checks the radio of the selected
     * type.
     */
    void renderDeliveryList(LinearLayout container) {
        container.removeAllViews();

        String[] items = new String[deliveryTypes.deliverys.size()];
        for (int i = 0; i < deliveryTypes.deliverys.size(); i++) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.delivery_list, null);
            RadioButton checkBox = (RadioButton) v.findViewById(R.id.radio);
            TextView textView = (TextView)v.findViewById(R.id.delivery_list_item);

            DeliveryModel m = deliveryTypes.deliverys.get(i);

            // Priced types keep their plain name and overwrite the price field.
            if (m.price != 0) {
                items[i] = m.name;
                price = m.price;
            } else {
                items[i] = m.name;
                // For free types, period 1 adds a monthly note with the day number and period 2
                // adds a weekly note with the weekday name. Any other period keeps the plain name.
                switch (m.deliveryPerid) {
                    case 1://月配送
                        items[i] = m.name+"(" + getResources().getString(R.string.select_dispatch_month) + m.deliveryDate+ getString(R.string.flight_modify) + ")";
                        break;
                    case 2://周配送
                        String day = getWeekdayName(m.deliveryDate);
                        items[i] = m.name+"(" + getResources().getString(R.string.select_dispatch_week) + day + getString(R.string.flight_modify) + ")";
                        break;
                }
            }


            // Text from the two-space yen marker to the end is coloured red; pos > 0 skips a
            // marker at index 0. Example: for "Express  ￥20", pos is 7 and the span covers 7 to
            // 12.
            int pos = items[i].indexOf("  ￥");
            if(pos > 0){
                SpannableStringBuilder ssb = new SpannableStringBuilder(items[i]);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),pos,items[i].length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(ssb);
            }else{
                textView.setText(items[i]);
            }
            v.setTag(m);
            // The row's tag carries its model, so the click listener can read which type was
            // tapped.
            v.setOnClickListener(new DeliveryTypeClickListener(this, container));

            // Rows are matched to the selection by hash code, not equals.
            if(selectedDelivery != null && selectedDelivery.hashCode() == m.hashCode()){
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // A width of -1 (MATCH_PARENT) and a height of -2 (WRAP_CONTENT) give a full-width row
            // that is only as tall as its content.
            container.addView(v, -1, -2);
        }
    }

    final void showRegularHint() {
        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
        errorFragment.setMessage(getString(R.string.regular_hint));
        errorFragment.show(getFragmentManager(), "");
    }

    /**
     * Maps 1 to 7 onto Monday to Sunday; any other value yields an empty string. Each line keeps
     * the previous result unless its own day matches.
     */
    public String getWeekdayName(int day) {
        String result = "";

        result = day == 1 ? getString(R.string.Monday) : "";
        result = day == 2 ? getString(R.string.Tuesday) : result;
        result = day == 3 ? getString(R.string.Wednesday) : result;
        result = day == 4 ? getString(R.string.Thursday) : result;
        result = day == 5 ? getString(R.string.Friday) : result;
        result = day == 6 ? getString(R.string.Saturday) : result;
        result = day == 7 ? getString(R.string.Sunday) : result;



        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here means bus events arrive only once the view exists.
        Bus.getDefault().register(this);
    }

    /**
     * Stores both references for onCreateView and onItemClick; this must be called before the view
     * is created.
     */
    public void setDeliveryData(GetDeliveryTypesResponse deliveryTypes, FillOrderPresenter orderModel) {
        this.deliveryTypes = deliveryTypes;
        this.orderModel = orderModel;
    }



    /**
     * Results go to AddressListCallback and failures to ErrorCallback, both bound to this
     * fragment.
     */
    final void loadMemberDeliveries() {
        UserApi.getMemberDeliver(new GetMemberDeliverRequest())
                .subscribe(new AddressListCallback(this), new ErrorCallback(this));
    }

    final void loadDeliveryTypes() {
        GetDeliveryTypesAddressRequest request = new GetDeliveryTypesAddressRequest();

        // Results go to AddressResponseCallback and failures to RequestErrorHandler, both bound to
        // this fragment.
        FlightApi.getDeliveryTypesAddress(request)
                .subscribe(new AddressResponseCallback(this), new RequestErrorHandler(this));
    }

    /**
     * Forwards the code and title to the fragment tagged LoadingFragment; without that fragment it
     * does nothing.
     */
    void showLoading(int code, String title) {

        Fragment fragment = getFragmentManager().findFragmentByTag("LoadingFragment");

        if (fragment != null) {
            LoadingFragment loadingFragment = (LoadingFragment) fragment;
            loadingFragment.showErrorByCode(code, title, false);
        }

    }

    /**
     * Same lookup as showLoading, but passes a plain message.
     */
    final void showLoadingMessage(String message) {
        Fragment fragment = getFragmentManager().findFragmentByTag("LoadingFragment");

        if (fragment != null) {
            LoadingFragment loadingFragment = (LoadingFragment) fragment;
            loadingFragment.showErrorMessage(message, false);
        }

    }

    @BusReceiver
    public void onSelfReceive(final String name) {
        // Other bus strings are ignored; only this class's fully qualified name triggers a reload.
        if (name.equals(DeliveryAddressFragment.class.getName())) {
            loadMemberDeliveries();
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        /**
         * pos carries selectedIndex.
         */
        void onSelected(double price, int pos, String selectName, boolean useRegular, boolean useExpress);
    }

    /**
     * True while the add-address form is added; onBackPressed reads it.
     */
    private boolean editing = false;

    private void openAddAddress(CommonDeliveryAddressModel model) {
        AddAddressFragment f = new AddAddressFragment();
        // The reveal point is the button's horizontal centre, half a button height above its top.
        // Example: x=100, width=56 gives 128; y=500, height=56 gives 472.
        f.setRevealPoint((int) ViewCompat.getX(addButton) + addButton.getWidth() / 2,
                (int) ViewCompat.getY(addButton) - addButton.getHeight() / 2);

        f.setAddress(model);
        f.setListener(new LoginStatusListener(this));

        // The tag is what closeAddAddress looks up. commitAllowingStateLoss lets the transaction
        // run even after state has been saved.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in_right, 0)
                .add(R.id.modify_passenger_container, f, "UserInfoAddAddressFragment")
                .commitAllowingStateLoss();

        editing = true;
    }

    //关闭添加常驻地址
    final void closeAddAddress() {
        Fragment fragment = getFragmentManager().findFragmentByTag("UserInfoAddAddressFragment");
        ((FlightFillOrderActivity) getActivity()).setTitleForStep(1);
        if (fragment != null) {
            // The keyboard is hidden before removal; editing is cleared only when the form was
            // actually found and removed.
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content).getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_out_right)
                    .remove(fragment)
                    .commitAllowingStateLoss();
            editing = false;
        }
    }

    /**
     * Returns false when it consumed the back press by closing the form; true tells the host to
     * handle it.
     */
    public boolean onBackPressed()
    {
        boolean result = true;

        if (editing) {
            closeAddAddress();
            result = false;
        }

        return result;
    }
}
