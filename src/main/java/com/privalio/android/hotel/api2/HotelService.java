/*
 * Data and UI helpers for the hotel screens, using the Activity for resources, strings and
 * dialogs. The loader methods build request objects and return HotelApi Observables for images,
 * details and room search. loadPolicy subscribes itself instead: PolicyResponseCallback stores the
 * result in the policy field and PolicyErrorCallback reports failures, both through
 * OnPolicyResultListener. The other methods format captions and tags, filter error text by code,
 * check ordering access with a dialog on refusal, and convert dp to pixels.
 */
package com.privalio.android.hotel.api2;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.hotel.GetHotelDetailRequest;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.business.hotel.GetHotelImageListRequest;
import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.business.hotel.HotelRoomSearchRequest;
import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.device.CorpUtils;
import com.privalio.android.fragment.ErrorDialogFragment;
import com.privalio.android.helper.OrderPolicyChecker;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.hotel.model.HotelConditionModel;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import rx.Observable;

public class HotelService {
    public CorpPolicyResponse policy;
    public GetHotelImageListResponse imageList;
    public GetHotelDetailResponse hotelDetail;
    public HotelRoomSearchResponse roomSearch;

    Activity activity;

    public HotelService(Activity activity) {
        this.activity = activity;
    }


    public void loadPolicy(OnPolicyResultListener listener) {
        CorpPolicyRequest request = new CorpPolicyRequest();
        request.policyId = CorpUtils.getPolicyId(activity.getApplicationContext());

        // Both outcomes reach the listener: (true, "") after policy is stored, or (false, message)
        // on error.
        UserApi.getCorpPolicy(request)
                .subscribe(new PolicyResponseCallback(this, listener), new PolicyErrorCallback(this, listener));
    }


    public GetHotelImageListRequest buildImageListRequest(int hotelId) {
        GetHotelImageListRequest request = new GetHotelImageListRequest();
        request.hotelId = hotelId;
        // The request always asks for the first page with a page size of 20, and hotelId is its
        // only input.
        request.page = 1;
        request.pageSize = 20;

        return request;
    }

    public Observable<GetHotelImageListResponse> loadImageList(int hotelId) {
        GetHotelImageListRequest request = buildImageListRequest(hotelId);

        return HotelApi.getHotelImageList(request);
    }


    public Observable<GetHotelDetailResponse> loadHotelDetail(int hotelId) {
        GetHotelDetailRequest request = new GetHotelDetailRequest();
        request.hotelId = hotelId;

        return HotelApi.getHotelDetail(request);
    }

    private HotelRoomSearchRequest buildRoomSearchRequest(HotelConditionModel model, String hotelId) {
        HotelRoomSearchRequest request = new HotelRoomSearchRequest();
        request.hotelId = hotelId;
        // Both dates are formatted with the same pattern string. The price range, the city id and
        // the model's isInvoiceRequired flag (as isPrePay) are assigned without change, so
        // model.city must be set.
        request.checkInDate = model.checkInDate.format("YYYY-MM-DD");
        request.checkOutDate = model.checkOutDate.format("YYYY-MM-DD");
        request.priceLow = model.priceMin;
        request.priceHigh = model.priceMax;
        request.cityId = model.city.id;
        request.isPrePay = model.isInvoiceRequired;

        return request;
    }


    public Observable<HotelRoomSearchResponse> searchRooms(HotelConditionModel model, String hotelId) {
        HotelRoomSearchRequest request = buildRoomSearchRequest(model, hotelId);
        return HotelApi.searchHotelRooms(request);
    }

    /**
     * 加载标签
     */
    public void fillTags(String content, LinearLayout contentLayout) {
        // Nothing happens for empty content or a null layout. Otherwise old tags are removed
        // first, so each call replaces them.
        if (!StringUtils.isEmpty(content) && contentLayout != null) {
            contentLayout.removeAllViews();

            content = content.trim();

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin is a third of default_margin, using integer division; e.g. both 15 px
            // and 16 px give 5 px.
            lp.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.default_margin) / 3, 0, 0);

            // The first separator found wins, in the order newline, space, comma. E.g. "wifi,free
            // parking" contains a space, so it splits into "wifi,free" and "parking".
            if (content.contains("\n")) {
                String[] contents = content.split("\n");
                addTagViews(contents, contentLayout, lp);
            } else if (content.contains(" ")) {
                String[] contents = content.split(" ");
                addTagViews(contents, contentLayout, lp);
            } else {
                if (content.contains(",")) {
                    String[] contents = content.split(",");
                    addTagViews(contents, contentLayout, lp);
                } else {
                    // Content with none of these separators becomes one tag.
                    TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.hotel_detail_item, contentLayout, false);
                    textView.setText(content);
                    contentLayout.addView(textView, lp);
                }
            }
        }
    }

    private void addTagViews(String[] contents, LinearLayout layout, LinearLayout.LayoutParams lp) {
        for (String content : contents) {
            TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.hotel_detail_item, layout, false);
            textView.setText(content);
            layout.addView(textView, lp);
        }
    }

    /**
     * 根据不同的错误码，过滤不同的信息
     */
    public String sanitizeByCode(int errorCode, String originText) {
        // Codes 2449, 2450 and 2451 always blank the text. Any other code keeps it, replacing it
        // with "" only when StringUtils.isEmpty reports it empty.
        switch (errorCode) {
            case 2449:
                originText = "";
                break;

            case 2450:
                originText = "";
                break;

            case 2451:
                originText = "";
                break;

            default:
                if (StringUtils.isEmpty(originText)) {
                    originText = "";
                }
                break;
        }

        return originText;
    }

    public boolean checkAccess() {
        boolean result = false;
        // On refusal, a dialog built from tip_self_no_access with the domestic hotel label is
        // shown and false is returned. Otherwise true is returned with no dialog.
        if (!OrderPolicyChecker.isOrderAllowed(activity, 1)) {
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            String errorText = String.format(activity.getString(R.string.tip_self_no_access), activity.getString(R.string.hotel_domestic_hotel));
            errorDialogFragment.setMessage(errorText);
            errorDialogFragment.show(activity.getFragmentManager(), "");

        } else {
          result = true;
        }

        return result;
    }

    /**
     * 格式化网络图片介绍
     *
     * @param floorInfo     楼层
     * @param roomTypeType  房型
     * @param imageTypeName 图片标注
     * @return 网络图片介绍
     */
    public String formatIntro(String floorInfo, String roomTypeType, String imageTypeName) {

        // Unlike the split-based captions, the floor and room-type strings go into the templates
        // as given. If both are empty, imageTypeName is returned unchanged; equal non-empty values
        // use the floor-only template once.
        if (!StringUtils.isEmpty(floorInfo) || !StringUtils.isEmpty(roomTypeType)) {
            if (StringUtils.isEmpty(floorInfo) && !StringUtils.isEmpty(roomTypeType)) {// 只有房型

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text3), roomTypeType, imageTypeName);
            } else if (!StringUtils.isEmpty(floorInfo) && StringUtils.isEmpty(roomTypeType)) {// 只有楼层

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text2), floorInfo, imageTypeName);
            } else if (floorInfo.equals(roomTypeType)) {// 楼层与房型相同

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text2), floorInfo, imageTypeName);
            } else {// 既有楼层,房型，并且二者不相同

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text), floorInfo, roomTypeType, imageTypeName);
            }
        }
        return imageTypeName;
    }

    public int dpToPx(float dp) {
        Resources r = activity.getResources();
        // applyDimension scales by the display density and the cast truncates; e.g. 10.5dp at
        // density 1.5 is 15.75, returned as 15.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public interface OnPolicyResultListener {
        void onResult(boolean success, String content);
    }
}
