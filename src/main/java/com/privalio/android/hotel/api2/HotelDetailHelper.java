/*
 * Helpers for the hotel detail screen that use an Activity for strings, resources and the layout
 * inflater. formatIntro builds an image caption from floor and room-type text. fillTags splits a
 * free-text tag string into one TextView per tag inside a LinearLayout, using addTagViews for the
 * pieces. loadDetail returns HotelApi's Observable for the detail request.
 */
package com.privalio.android.hotel.api2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.hotel.GetHotelDetailRequest;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.hotel.api.HotelApi;
import com.privalio.android.util.StringUtils;

import rx.Observable;

public class HotelDetailHelper {
    Activity activity;

    public HotelDetailHelper(Activity activity) {
        this.activity = activity;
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

        // When floorInfo and roomTypeType are both empty, the caption is returned unchanged.
        if (!StringUtils.isEmpty(floorInfo) || !StringUtils.isEmpty(roomTypeType)) {
            if (StringUtils.isEmpty(floorInfo) && !StringUtils.isEmpty(roomTypeType)) {// 只有房型
                // Each value is split on "-", and its first two parts are joined with nothing
                // between them; e.g. "3-5" gives "35". Index 1 is read, so the value must contain
                // a dash.
                String[] roomTypeTypeName = roomTypeType.split("-");// 房型共2部分

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text3), roomTypeTypeName[0] + "" + roomTypeTypeName[1] + "", imageTypeName);
            } else if (!StringUtils.isEmpty(floorInfo) && StringUtils.isEmpty(roomTypeType)) {// 只有楼层
                String[] floorInfo2 = floorInfo.split("-");// 楼层信息共2部分

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text2), floorInfo2[0] + "" + floorInfo2[1] + "", imageTypeName);
            } else if (floorInfo.equals(roomTypeType)) {// 楼层与房型相同
                String[] roomTypeTypeName = roomTypeType.split("-");// 房型共2部分

                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text2), roomTypeTypeName[0] + "" + roomTypeTypeName[1] + "", imageTypeName);
            } else {// 既有楼层,房型，并且二者不相同
                String[] floorInfo2 = floorInfo.split("-");// 楼层信息共2部分
                String[] roomTypeTypeName = roomTypeType.split("-");// 房型共2部分

                // The floor parts fill the first slot of hotel_intro_text, the room-type parts the
                // second, and imageTypeName the last.
                imageTypeName = String.format(activity.getString(R.string.hotel_intro_text), floorInfo2[0] + "" + floorInfo2[1] + "", roomTypeTypeName[0] + "" + roomTypeTypeName[1] + "", imageTypeName);
            }
        }
        return imageTypeName;
    }

    /**
     * 加载标签
     */
    public void fillTags(String contents, LinearLayout contentLayout) {
        if (!StringUtils.isEmpty(contents) && contentLayout != null) {// 如果标签不为空
            // Old tags are cleared, so each call replaces the tags instead of adding to them.
            contentLayout.removeAllViews();

            // Trimming first keeps leading or trailing spaces from forcing a split on spaces.
            contents = contents.trim();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag gets a top margin of half default_margin, using integer division; e.g. 15
            // px gives 7 px. All added views share this one params object.
            lp.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.default_margin) / 2, 0, 0);

            // Only the first separator found is used, in the order newline, comma, space, then 、.
            // E.g. "wifi,free parking" splits on the comma into "wifi" and "free parking". Empty
            // pieces between adjacent separators are kept, so "a,,b" gives an empty middle tag.
            if (contents.contains("\n")) {// 根据回车

                String[] strs = contents.split("\n");
                addTagViews(strs, contentLayout, lp);
            } else if (contents.contains(",")) {// 根据逗号

                String[] strs = contents.split(",");
                addTagViews(strs, contentLayout, lp);
            } else if (contents.contains(" ")) {// 根据空格

                String[] strs = contents.split(" ");
                addTagViews(strs, contentLayout, lp);
            } else {
                if (contents.contains("、")) {
                    String[] strs = contents.split("、");
                    addTagViews(strs, contentLayout, lp);
                } else {
                    // Text with none of the separators becomes a single tag.
                    TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.hotel_detail_item, contentLayout, false);
                    textView.setText(contents);
                    contentLayout.addView(textView, lp);
                }
            }
        }
    }

    public Observable<GetHotelDetailResponse> loadDetail(GetHotelDetailRequest request) {
        return HotelApi.getHotelDetail(request);
    }

    public void addTagViews(String[] strs, LinearLayout layout, LinearLayout.LayoutParams lp) {
        for (String str : strs) {
            TextView textView = (TextView) activity.getLayoutInflater().inflate(R.layout.hotel_detail_item, layout, false);
            textView.setText(str);
            layout.addView(textView, lp);
        }
    }

}
