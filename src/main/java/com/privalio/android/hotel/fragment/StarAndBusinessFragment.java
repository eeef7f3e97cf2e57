/*
 * Filter panel with three tabs, for star level, business areas and districts, plus a pay type
 * switch. setCondition must be called before the view is created, because onCreateView reads the
 * condition to preset the star button, star range, selection id and pay type. Star and range
 * choices live in fields of this fragment, while list taps write straight into the condition. The
 * done button passes both to DoneCallback. Area data comes from an in-memory cache or, on a cache
 * miss, from a request whose actions fill the two adapters.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameRequest;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctList;
import com.privalio.android.api.CachedResponse;
import com.privalio.android.common.adapter.BusinessSelectAdapter;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.device.ResponseCache;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.widget.MyRadioGroup;
import com.privalio.android.widget.RangeBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店星级、商圈和行政区筛选
 *
 */
public class StarAndBusinessFragment extends Fragment implements View.OnClickListener, MyRadioGroup.OnCheckedChangeListener {
    public static final String TAG = "HotelStarAndBusinessFragment";
    /**
     * Called without a null check when done is tapped, so it must be set before the button can be
     * tapped.
     */
    private DoneCallback callback;
    RadioButton starOneButton;
    RadioButton starTwoButton;
    RadioButton starThreeButton;
    RadioButton starFourButton;
    RadioButton starFiveButton;
    TextView titleView;
    TextView errorView;
    View doneButton;
    RangeBar rangeBar;
    MyRadioGroup starGroup;
    HotelConditionModel condition;
    OutsideTouchListener listener;

    TextView cantonTab;
    TextView businessTab;
    TextView starTab;
    ListView cantonList;
    ListView businessList;
    /**
     * cantonAdapter holds entries whose type is not 2, and businessAdapter holds those of type 2;
     * each list starts with a no-limit entry.
     */
    BusinessSelectAdapter cantonAdapter;
    BusinessSelectAdapter businessAdapter;

    TextView spotPayView;
    TextView advancePayView;
    SwitchCompat paySwitch;

    /**
     * Holds "" for the first star button or "2" to "5". It starts as condition.brand and stays
     * null if brand is null and no button is tapped.
     */
    String starLevel;
    View starLayout;
    /**
     * Star range thumb indices, 0 to 5 by default, updated by StarRangeChangeListener.
     */
    int minStar = 0;
    int maxStar = 5;

    /**
     * advancePay tracks the switch position for PayTypeCheckedListener, and advancePaySelected is
     * the value reported on done. Setup and every toggle leave the two equal.
     */
    boolean advancePay = false;
    boolean advancePaySelected = false;

    public interface OutsideTouchListener {
        void onOutsideTouch();
    }

    public interface DoneCallback {
        void onDone(String starName, int minStar, int maxStar, HotelConditionModel condition, boolean advancePaySelected);
    }

    @Override
    public void onClick(View v) {
        // Each of the three tab ids shows one panel, makes the other two INVISIBLE so they keep
        // their layout space, and colours the active tab blue.
        switch (v.getId()) {

            case R.id.done_btn:
                // Passes the range as thumb indices together with the condition, which item clicks
                // have already updated in place.
                callback.onDone(starLevel, minStar, maxStar, condition, advancePaySelected);
                break;
            case R.id.star_view:
                starLayout.setVisibility(View.VISIBLE);
                businessList.setVisibility(View.INVISIBLE);
                cantonList.setVisibility(View.INVISIBLE);
                starTab.setTextColor(getResources().getColor(R.color.blue));
                businessTab.setTextColor(getResources().getColor(R.color.black));
                cantonTab.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.business_view:
                starLayout.setVisibility(View.INVISIBLE);
                businessList.setVisibility(View.VISIBLE);
                cantonList.setVisibility(View.INVISIBLE);
                starTab.setTextColor(getResources().getColor(R.color.black));
                businessTab.setTextColor(getResources().getColor(R.color.blue));
                cantonTab.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.canton_view:
                starLayout.setVisibility(View.INVISIBLE);
                businessList.setVisibility(View.INVISIBLE);
                cantonList.setVisibility(View.VISIBLE);
                starTab.setTextColor(getResources().getColor(R.color.black));
                businessTab.setTextColor(getResources().getColor(R.color.black));
                cantonTab.setTextColor(getResources().getColor(R.color.blue));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_star_business_layout, container, false);
        View contentView = view.findViewById(R.id.contentView);
        // The touch listener sits on the root view so that taps above contentView reach
        // ContentTouchListener.
        view.setOnTouchListener(new ContentTouchListener(this, contentView));

        rangeBar = (RangeBar) view.findViewById(R.id.range_bar);
        starOneButton = (RadioButton) view.findViewById(R.id.radio_star_one);
        starTwoButton = (RadioButton) view.findViewById(R.id.radio_star_two);
        starThreeButton = (RadioButton) view.findViewById(R.id.radio_star_three);
        starFourButton = (RadioButton) view.findViewById(R.id.radio_star_four);
        starFiveButton = (RadioButton) view.findViewById(R.id.radio_star_five);
        // A brand of "2" to "5" checks that button, and any other non-null value checks the first
        // button; a null brand leaves all unchecked. The group listener is attached later, so this
        // preset does not rewrite starLevel.
        if (condition.brand != null) {
            starLevel = condition.brand;
            switch (condition.brand) {
                case "2":
                    starTwoButton.setChecked(true);
                    break;
                case "3":
                    starThreeButton.setChecked(true);
                    break;
                case "4":
                    starFourButton.setChecked(true);
                    break;
                case "5":
                    starFiveButton.setChecked(true);
                    break;
                default:
                    starOneButton.setChecked(true);
                    break;
            }
        }

        // A distance of 0 and a pageSize of 5 keep the defaults; for example, distance 2 with
        // pageSize 4 gives thumbs 2 and 4.
        if (condition.distance != 0) {
            minStar = condition.distance;
        }
        if (condition.pageSize != 5) {
            maxStar = condition.pageSize;
        }

        rangeBar.setThumbIndices(minStar, maxStar);
        rangeBar.setTickHeight(0f);
        rangeBar.setBarWeight(10f);
        rangeBar.setThumbRadius(10f);
        rangeBar.setBarColor(getResources().getColor(R.color.gray_9));

        starGroup = (MyRadioGroup) view.findViewById(R.id.radio_group_star);
        starGroup.setOnCheckedChangeListener(this);

        titleView = (TextView) view.findViewById(R.id.title);

        doneButton = view.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);

        errorView = (TextView) view.findViewById(R.id.error_view);

        // Range changes write minStar and maxStar back into this fragment.
        rangeBar.setOnRangeBarChangeListener(new StarRangeChangeListener(this));

        starTab = (TextView) view.findViewById(R.id.star_view);
        // 初始选择星级，需要设置颜色为蓝色
        starTab.setTextColor(getResources().getColor(R.color.blue));
        starTab.setOnClickListener(this);

        businessTab = (TextView) view.findViewById(R.id.business_view);
        businessTab.setOnClickListener(this);

        cantonTab = (TextView) view.findViewById(R.id.canton_view);
        cantonTab.setOnClickListener(this);

        starLayout = view.findViewById(R.id.star_layout);

        businessList = (ListView) view.findViewById(R.id.business_list);
        cantonList = (ListView) view.findViewById(R.id.canton_list);

        // Both adapters get condition.roomType, the field the item click listeners write the
        // chosen id into.
        businessAdapter = new BusinessSelectAdapter(getActivity(), condition.roomType);

        cantonAdapter = new BusinessSelectAdapter(getActivity(), condition.roomType);

        businessList.setAdapter(businessAdapter);
        // The business and canton lists each get their own click listener, but both listeners
        // write the same condition fields and update both adapters.
        businessList.setOnItemClickListener(new BusinessItemClickListener(this));

        cantonList.setAdapter(cantonAdapter);
        cantonList.setOnItemClickListener(new CantonItemClickListener(this));

        spotPayView = (TextView) view.findViewById(R.id.spot_pay);
        advancePayView = (TextView) view.findViewById(R.id.advance_pay);
        paySwitch = (SwitchCompat) view.findViewById(R.id.pay_type_switch);

        // The initial pay type follows isInvoiceRequired: true starts on advance pay with the
        // switch on, and false starts on spot pay.
        if (condition.isInvoiceRequired) {
            paySwitch.setChecked(true);
            spotPayView.setTextColor(getResources().getColor(R.color.gray_6));
            advancePayView.setTextColor(getResources().getColor(R.color.blue));
            advancePay = true;
            advancePaySelected = condition.isInvoiceRequired;
        } else {
            paySwitch.setChecked(false);
            spotPayView.setTextColor(getResources().getColor(R.color.blue));
            advancePayView.setTextColor(getResources().getColor(R.color.gray_6));
            advancePay = false;
            advancePaySelected = condition.isInvoiceRequired;
        }

        // Attached after the initial setChecked, so setup does not reach PayTypeCheckedListener
        // and flip advancePay.
        paySwitch.setOnCheckedChangeListener(new PayTypeCheckedListener(this));

        // Runs after the adapters exist, because both the cache path and the request's success
        // action add entries to them.
        loadBusinessData();

        return view;
    }

    public void setListener(OutsideTouchListener listener) {
        this.listener = listener;
    }

    /**
     * The cache key matches the one BusinessLoadAction writes, the response class name, so a
     * second opening can skip the network.
     */
    private void loadBusinessData() {
        CachedResponse response = ResponseCache.getInstance()
                .getFromMemory(GetBusinessAndDistinctByNameResponse.class.getName());

        if (response != null) {
            GetBusinessAndDistinctByNameResponse reponse = (GetBusinessAndDistinctByNameResponse) response;
            List<GetBusinessAndDistinctList> distincts = new ArrayList<>();
            List<GetBusinessAndDistinctList> business = new ArrayList<>();
            // 增加一个不限
            GetBusinessAndDistinctList unlimit = new GetBusinessAndDistinctList();
            unlimit.id = "";
            // Unlike on the network path, this entry's name comes from a string resource.
            unlimit.name = getString(R.string.no_limit);
            unlimit.type = 0;
            distincts.add(unlimit);
            business.add(unlimit);

            if (response != null) {
                // Same split as in BusinessLoadAction: type 2 goes to businessAdapter and the
                // others to cantonAdapter.
                for (GetBusinessAndDistinctList list : reponse.businessAndDistinctList) {
                    if (list.type == 2) {
                        distincts.add(list);
                    } else {
                        business.add(list);
                    }
                }
            }
            businessAdapter.addAll(distincts);
            cantonAdapter.addAll(business);
        } else {
            // On a cache miss the request uses condition.city.id, and BusinessLoadAction and
            // BusinessLoadErrorAction handle the reply.
            GetBusinessAndDistinctByNameRequest request = new GetBusinessAndDistinctByNameRequest();
            request.cityId = condition.city.id;

            BusinessApi.getBusinessAndDistinctByName(request).subscribe(
                    new BusinessLoadAction(this),
                    new BusinessLoadErrorAction(this));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The parent's background is cleared when the fragment is hidden and set to translucent
        // black when it is shown, dimming what lies behind the panel.
        if (hidden) {
            if (getView() != null) {
                ViewParent parent = getView().getParent();
                if (parent != null) {
                    ((View) parent).setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            if (getView() != null) {
                ViewParent parent = getView().getParent();
                if (parent != null) {
                    ((View) parent).setBackgroundColor(0x33000000);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setCallback(DoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Reads the group's current checked id rather than checkedId; an id outside the five star
        // buttons leaves starLevel unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_star_one:
                // The first button maps to an empty string rather than "1".
                starLevel = "";
                break;
            case R.id.radio_star_two:
                starLevel = "2";
                break;
            case R.id.radio_star_three:
                starLevel = "3";
                break;
            case R.id.radio_star_four:
                starLevel = "4";
                break;
            case R.id.radio_star_five:
                starLevel = "5";
                break;
        }
    }

    public void setCondition(HotelConditionModel condition) {
        this.condition = condition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the fragment to the application's ref watcher once it is destroyed.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
