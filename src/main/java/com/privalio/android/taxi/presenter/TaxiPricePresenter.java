/*
 * Backs the taxi price screen. It forwards price, car type, city and order requests to TaxiApi,
 * and reads cities and nearby places through an AddressHelper built from the activity. It also
 * formats an estimated price as styled text and picks the cheapest car level from an estimate. It
 * also starts keyword place searches that report to a listener and checks input for special
 * characters.
 */
package com.privalio.android.taxi.presenter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.privalio.android.R;
import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.business.taxi.CityCarLevel;
import com.privalio.android.business.taxi.GetCityCarRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceRequest;
import com.privalio.android.business.taxi.GetDiEstimatePriceResponse;
import com.privalio.android.business.taxi.GetTaxiTypeResponse;
import com.privalio.android.business.taxi.PlaceOrderMiutripRequest;
import com.privalio.android.business.taxi.PlaceOrderMiutripResponse;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.taxi.request.TaxiApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * 呼叫出租车费用
 *
 */
public class TaxiPricePresenter {

    public interface TaxiPriceCallback {
        void onResult(boolean succeed, String message);
    }

    public GetCorpNoteToolTipResponse corpNoteTip;
    private AddressHelper cityHelper;
    private Activity activity;

    public TaxiPricePresenter(Activity activity) {
        this.activity = activity;
        cityHelper = new AddressHelper(activity);
    }

    /**
     * 获取预估价格
     */
    public Observable<GetDiEstimatePriceResponse> estimatePrice(GetDiEstimatePriceRequest data) {
        return TaxiApi.estimatePrice(data);
    }

    /**
     * 获取车辆种类
     */
    public Observable<GetTaxiTypeResponse> getTaxiType(Map<String, String> filter) {
        return TaxiApi.getTaxiType(filter);
    }

    /**
     * 获取开通城市
     */
    public Observable<ArrayList<TaxiCityModel>> getCityCars(GetCityCarRequest data) {
        return TaxiApi.getCityCars(data);
    }

    /**
     * 下单
     */
    public Observable<PlaceOrderMiutripResponse> placeOrderMiutrip(PlaceOrderMiutripRequest data) {
        return TaxiApi.placeOrderMiutrip(data);
    }

    /**
     * Appends a currency sign and the price to the estimate label, then styles the text from the
     * sign to the end. The sign gets size 10 and the digits size 12, both under text_rmb_style.
     * Example: 25.5f shows as label plus sign plus 25.5, and a whole 25f shows as 25.0.
     */
    public SpannableString buildPriceText(float price) {
        String fullText = activity.getString(R.string.taxi_estimate) + "\uffe5" + price;
        SpannableString coloredContent = new SpannableString(fullText);
        // indexOf finds the first sign, so the label text must not itself contain that sign.
        int begin = coloredContent.toString().indexOf("\uffe5");
        coloredContent.setSpan(
                new TextAppearanceSpan(activity, R.style.text_rmb_style),
                begin, coloredContent.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan with true takes its size in dip, so both sizes scale with screen
        // density.
        coloredContent.setSpan(
                new AbsoluteSizeSpan(10, true),
                begin, begin + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        coloredContent.setSpan(
                new AbsoluteSizeSpan(12, true),
                begin + 1, coloredContent.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return coloredContent;
    }

    /**
     * Returns 0 for a null response. Otherwise it copies the car levels out of response.data,
     * sorts them by ascending price and returns the first price. Example: levels priced 30 and
     * 18.5 give 18.5. response.data must hold at least one level, because levels.get(0) is read
     * without a check.
     */
    public float lowestPrice(GetDiEstimatePriceResponse response) {
        float l;

        if (response != null) {
            Map<String, CityCarLevel> map = response.data;
            ArrayList<CityCarLevel> levels = new ArrayList<>();

            for (Map.Entry<String, CityCarLevel> entry : map.entrySet()) {
                levels.add(entry.getValue());
            }

            Collections.sort(levels, new CityCarLevelComparator());

            CityCarLevel structure = levels.get(0);
            l = structure.price;
        } else {
            l = 0;
        }

        return l;
    }

    public ArrayList<PoiItem> getNearbyPoiItems(boolean needNew) {
        return cityHelper.getPoiItems(needNew);
    }

    /**
     * The places matching the keyword in the city (anywhere when none), handed to the listener.
     */
    public void searchPoi(String keyword, TaxiCityModel city, PoiSearch.OnPoiSearchListener listener) {
        // A null city searches with an empty city name, and the category argument is always empty.
        PoiSearch search = new PoiSearch(activity, new PoiSearch.Query(keyword, "", city == null ? "" : city.name));
        search.setOnPoiSearchListener(listener);
        // The search is asynchronous, so results reach the listener later, not when this returns.
        search.searchPOIAsyn();
    }

    public ArrayList<TaxiCityModel> getCities() {
        return cityHelper.getCities();
    }

    public ArrayList<TaxiCityModel> getRecentCities() {
        return cityHelper.getRecentCities();
    }

    public void saveCities(ArrayList<TaxiCityModel> data) {
        cityHelper.saveCities(data);
    }

    /**
     * 判断字符串是否不含特殊字符
     */
    public boolean containsNoSpecialChars(String str) {
        // Checks one character at a time through isSpecialChar and stops at the first match. An
        // empty string returns true, and str must be non-null.
        char[] chars = str.toCharArray();
        boolean whiteList = true;

        for (int i = 0; i < chars.length; i++) {
            if (isSpecialChar(String.valueOf(chars[i]))) {
                whiteList = false;
                break;
            }
        }

        return whiteList;
    }

    public boolean isSpecialChar(String str) {
        // The pattern is one character class and matches() must cover the whole input. So only a
        // string made of exactly one listed character returns true, and longer strings always
        // return false.
        String regEx="[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Orders car levels by ascending price, so lowestPrice can take the first one.
     */
    class CityCarLevelComparator implements java.util.Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            CityCarLevel type1 = (CityCarLevel) lhs;
            CityCarLevel type2 = (CityCarLevel) rhs;


            return compareLevelPrice(type1, type2);
        }

        public int compareLevelPrice(CityCarLevel type1, CityCarLevel type2) {

            float price1 = type1.price;
            float price2 = type2.price;

            return price1 > price2 ? 1 : price1 < price2 ? -1 : 0;
        }

    }

}
