/*
 * Backs the flight city and date picker. It reads and edits the departure and arrival cities and
 * dates held in the injected flight filter, fills missing cities from search history or defaults,
 * and builds display labels. setContext has to be called before labels or default cities are
 * needed, since both use the context and the label text depends on the language flag it sets. From
 * 21:00 on, the date labels shift both dates one day forward. The shifted values are kept in this
 * presenter's own date fields, not written back to the filter.
 */
package com.privalio.android.flight.order;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

public class FlightCityDatePresenter extends BaseFlightPresenter {
    public Context context;
    public DateTime departDate;
    public DateTime returnDate;
    /**
     * Set by setContext. When true, English city names and the D/M date format are used instead of
     * the local names and the MM月DD日 format.
     */
    public boolean useEnglish;

    public FlightCityDatePresenter() {
        super();
    }

    @Override
    protected void injectDependencies() {
        getClient().inject(this);
    }

    public void setContext(Context context) {
        this.context = context;
        useEnglish = PassengerValidator.isEnglish(context);
    }

    /**
     * Exchanges the departure and arrival cities in the shared filter.
     */
    public void swapCities() {
        FlightCityModel tempCity = flightModel.departCity;
        FlightCityModel returnCity = flightModel.arriveCity;

        flightModel.departCity = returnCity;
        flightModel.arriveCity = tempCity;
    }

    /**
     * Same effect as swapCities.
     */
    public void reverseCities() {
        FlightCityModel tempCity = flightModel.departCity;
        FlightCityModel returnCity = flightModel.arriveCity;

        flightModel.departCity = returnCity;
        flightModel.arriveCity = tempCity;
    }

    /**
     * Reads the chosen city from the intent's "data" parcelable extra. isReturn true sets the
     * arrival city; false sets the departure city.
     */
    public void setCityFromIntent(boolean isReturn, Intent data) {
        FlightCityModel city = data.getParcelableExtra("data");
        if (isReturn) {
            flightModel.arriveCity = city;
        } else {
            flightModel.departCity = city;
        }
    }

    /**
     * Setting the return date changes nothing else. A departure date later than the current return
     * date pushes the return to the day after the departure; with the return on the 10th,
     * departing on the 12th moves the return to the 13th.
     */
    public void setDate(boolean isReturn, DateTime date) {
        if (isReturn) {
            flightModel.returnDate = date;
        } else {
            flightModel.departDate = date;
            if (flightModel.departDate.gt(flightModel.returnDate)) {
                flightModel.returnDate = date.plusDays(1);
            }
        }
    }

    /**
     * Only empty cities are filled. Each takes the first entry of its recent-history list, or the
     * filter's default city when that history is empty.
     */
    public void initDefaultCities() {
        CityHistoryStore store = new CityHistoryStore(context);
        if (null == flightModel.departCity) {
            ArrayList<FlightCityModel> recentCities = store.getRecentDepartFlightCities();
            if (recentCities.size() > 0) {
                flightModel.departCity = recentCities.get(0);
            } else {
                flightModel.departCity = flightModel.defaultDepartCity;
            }
        }

        if (null == flightModel.arriveCity) {
            ArrayList<FlightCityModel> recentCities = store.getRecentReturnFlightCities();
            if (recentCities.size() > 0) {
                flightModel.arriveCity = recentCities.get(0);
            } else {
                flightModel.arriveCity = flightModel.defaultReturnCity;
            }
        }
    }

    public String getCityName(boolean isReturn) {
        String text = "";
        if (isReturn) {
            if (flightModel.arriveCity != null) {
                text = useEnglish ? flightModel.arriveCity.enName
                        : flightModel.arriveCity.name;
            }
        } else {
            if (flightModel.departCity != null) {
                text = useEnglish ? flightModel.departCity.enName
                        : flightModel.departCity.name;
            }
        }

        return text;
    }

    /**
     * Gives the city on the opposite side from getCityName: isReturn true returns the departure
     * city name. Returns an empty string when that city is unset.
     */
    public String getOtherCityName(boolean isReturn) {
        String text = "";
        if (isReturn) {
            if (flightModel.departCity != null) {
                text = useEnglish ? flightModel.departCity.enName
                        : flightModel.departCity.name;
            }
        } else {
            if (flightModel.arriveCity != null) {
                text = useEnglish ? flightModel.arriveCity.enName
                        : flightModel.arriveCity.name;
            }
        }

        return text;
    }

    public SpannableString getDepartDateLabel() {
        int curMinutes = DateUtils.toMinutes(
                DateUtils.formatTime(System.currentTimeMillis()));
        int criticalValue = DateUtils.toMinutes("21:00");

        departDate = flightModel.departDate;
        returnDate = flightModel.returnDate;
        // From 21:00 on, both label dates move one day ahead. At 21:30 with departure stored as 5
        // March, the English label shows 6/3 while flightModel keeps 5 March.
        if (curMinutes >= criticalValue) {
            departDate = departDate.plusDays(1);
            returnDate = returnDate.plusDays(1);
        }
        String date;
        if (useEnglish) {
            date = departDate.format("D/M");
        } else {
            date = departDate.format("MM月DD日");
        }
        String day = DateUtils.getWeekday(departDate, context);
        String mayDay = context.getString(R.string.may_day);
        if (mayDay.contains(day) && day.equals("")) {
            day = context.getString(R.string.may_day);
        }
        String departTime = date + "  " + day;

        // The span starts at the two spaces between date and weekday and runs to the end, so only
        // the weekday part gets the grey style. For a three-character date such as 6/3, it starts
        // at index 3.
        int start = departTime.indexOf("  ");
        SpannableString ss = new SpannableString(departTime);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_gary_12),
                start, departTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Same steps as getDepartDateLabel, applied to the return date; it also refreshes both shifted
     * date fields.
     */
    public SpannableString getReturnDateLabel() {
        String returnTime;
        int curMinutes = DateUtils.toMinutes(
                DateUtils.formatTime(System.currentTimeMillis()));
        int criticalValue = DateUtils.toMinutes("21:00");

        returnDate = flightModel.returnDate;
        departDate = flightModel.departDate;
        if (curMinutes >= criticalValue) {
            departDate = departDate.plusDays(1);
            returnDate = returnDate.plusDays(1);
        }
        String date;
        if (useEnglish) {
            date = returnDate.format("D/M");
        } else {
            date = returnDate.format("MM月DD日");
        }
        String day = DateUtils.getWeekday(returnDate, context);
        String mayDay = context.getString(R.string.may_day);
        if (mayDay.contains(day) && day.equals("")) {
            day = context.getString(R.string.may_day);
        }
        returnTime = date + "  " + day;

        int start = returnTime.indexOf("  ");
        SpannableString dateString = new SpannableString(returnTime);
        dateString.setSpan(new TextAppearanceSpan(context, R.style.text_gary_12),
                start, returnTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return dateString;
    }
}
