/*
 * Waits for the loading fragment's LOAD_EVENT, then requests the hotel detail for the "id" extra
 * and renders the introduction and the tag sections. Success and failure go to
 * HotelDetailLoadedAction and HotelDetailErrorAction, which both get the current loading fragment.
 * showHotelDetail and onDetailLoaded are package-private, so those callbacks in the same package
 * can reach them.
 */
package com.privalio.android.hotel.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelDetailRequest;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.hotel.api2.HotelDetailHelper;
import com.privalio.android.util.StringUtils;

/**
 * A hotel's introduction and its services and facilities; extras "id" and "name".
 */
public class HotelIntroductionActivity extends BaseActivity {

    /**
     * This key is passed to showLoadingFragment and checked in onTaskComplete before the request
     * starts.
     */
    static final String LOAD_EVENT = "GET_HOTEL_INTRODUCTION";

    HotelDetailHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_introduction_layout);
        initToolbar();
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        helper = new HotelDetailHelper(this);
        showLoadingFragment(R.id.loading_container, LOAD_EVENT, ContextCompat.getColor(this, R.color.hotel_normal_color));
    }

    @BusReceiver
    public void onTaskComplete(String key) {
        if (LOAD_EVENT.equals(key)) {
            GetHotelDetailRequest request = new GetHotelDetailRequest();
            // A missing extra gives hotel id 0.
            request.hotelId = getIntent().getIntExtra("id", 0);
            // The loading fragment is taken now and handed to both callbacks.
            LoadingFragment loadingFragment = getLoadingFragment();
            helper.loadDetail(request).subscribe(new HotelDetailLoadedAction(this, loadingFragment),
                    new HotelDetailErrorAction(this, loadingFragment));
        }
    }

    final void showHotelDetail(GetHotelDetailResponse response) {
        GetHotelDetailResponse.HotelDetailData data = response.data;
        ((TextView) findViewById(R.id.intro_text)).setText(helper.formatIntro(data.openingDate, data.decoDate, data.intro));
        // Each section is filled from its own text and list, or hidden when its text is empty.
        fillSection(data.additionalService, R.id.addition_service_layout, R.id.addition_service_list);
        fillSection(data.service, R.id.service_layout, R.id.service_list);
        fillSection(data.facility, R.id.facility_layout, R.id.facility_list);
        fillSection(data.tocateringken, R.id.restaurant_layout, R.id.restaurant_list);
        fillSection(data.recreation, R.id.entertainment_layout, R.id.entertainment_list);
        fillSection(data.creditCard, R.id.card_layout, R.id.card_list);
    }

    private void fillSection(String text, int layoutId, int listId) {
        // The whole section layout is hidden, not just its list, so no empty section remains.
        if (StringUtils.isEmpty(text)) {
            findViewById(layoutId).setVisibility(View.GONE);
        } else {
            helper.fillTags(text, (LinearLayout) findViewById(listId));
        }
    }

    final void onDetailLoaded() {
        hideLoadingFragment();
    }
}
