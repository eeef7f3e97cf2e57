/*
 * Builds the departure-date label from the search model. computeDayType compares the departure
 * date with today, and buildDateText turns that day type into month-day text with a today,
 * tomorrow, yesterday or DateUtils day-label suffix, in English or Chinese format. fillDefaults
 * fills missing cities from the model's defaults. Every method reads searchModel, so
 * injectDependencies must have run first.
 */
package com.privalio.android.flight.order;

import android.app.Activity;

import com.privalio.android.R;
import com.privalio.android.flight.model.FlightDynamicSearchModel;
import com.privalio.android.helper.PassengerValidator;
import com.privalio.android.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class FlightDateLabelPresenter extends BaseFlightPresenter {
    @Inject
    public FlightDynamicSearchModel searchModel;
    public String dateText;
    /**
     * 3 is the starting value and matches no branch of buildDateText. It remains only if today's
     * date fails to parse, and then dateText keeps its previous value.
     */
    public int dayType = 3;

    @Override
    protected void injectDependencies() {
        // The injected searchModel is overwritten right after injection with userModel, so
        // userModel is the model this presenter works on.
        this.getClient().inject(this);
        this.searchModel = this.userModel;
    }

    /**
     * Only null cities are replaced; cities already set are kept.
     */
    public void fillDefaults() {
        if (this.searchModel.departCity == null) {
            this.searchModel.departCity = this.searchModel.defaultDeparture;
        }

        if (this.searchModel.arriveCity == null) {
            this.searchModel.arriveCity = this.searchModel.defaultArrival;
        }

    }

    // dayType：0 今天，1 明天，4 昨天，2 其他日期
    private void computeDayType() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = null;

        try {
            // Departure midnight is built by re-rendering the date as year-month-day with a 00:00
            // time. If parsing fails, checkInTime becomes 0, which matches none of the three
            // nearby days, so dayType ends as 2.
            curDate = formatter.parse(this.searchModel.departDate.format("YYYY-MM-DD") + " 00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long checkInTime = curDate == null ? 0L : curDate.getTime();
        Date nowDate = new Date(System.currentTimeMillis());
        String today = formatter.format(nowDate);// 将当前时间格式化

        try {
            nowDate = formatter.parse(today.substring(0, 11) + " 00:00");
            long nowTime = nowDate.getTime();
            // 86400000 ms is one day, so a departure exactly one day after today's midnight is
            // tomorrow and one day before is yesterday.
            if (nowTime == checkInTime) {
                this.dayType = 0;
            } else if (checkInTime == nowTime + 86400000L) {
                this.dayType = 1;
            } else if (checkInTime == nowTime - 86400000L) {
                this.dayType = 4;
            } else {
                this.dayType = 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes dayType against the current time on each call. It then picks the pattern by
     * language, "MM-DD" for English and "MM月DD日" otherwise, followed by two spaces and the suffix.
     */
    public String buildDateText(Activity activity) {
        this.computeDayType();
        boolean english = PassengerValidator.isEnglish(activity.getApplicationContext());
        if (english) {
            if (this.dayType == 0) {
                this.dateText = this.searchModel.departDate.format("MM-DD") + "  " + activity.getString(R.string.today);
            } else if (this.dayType == 1) {
                this.dateText = this.searchModel.departDate.format("MM-DD") + "  " + activity.getString(R.string.tomorrow);
            } else if (this.dayType == 2) {
                this.dateText = this.searchModel.departDate.format("MM-DD") + "  " + DateUtils.getDayLabel(activity.getApplicationContext(), this.searchModel.departDate.format("YYYY-MM-DD"));
            } else if (this.dayType == 4) {
                this.dateText = this.searchModel.departDate.format("MM-DD") + "  " + activity.getString(R.string.yesterday);
            }
        } else if (this.dayType == 0) {
            this.dateText = this.searchModel.departDate.format("MM月DD日") + "  " + activity.getString(R.string.today);
        } else if (this.dayType == 1) {
            this.dateText = this.searchModel.departDate.format("MM月DD日") + "  " + activity.getString(R.string.tomorrow);
        } else if (this.dayType == 2) {
            this.dateText = this.searchModel.departDate.format("MM月DD日") + "  " + DateUtils.getDayLabel(activity.getApplicationContext(), this.searchModel.departDate.format("YYYY-MM-DD"));
        } else if (this.dayType == 4) {
            this.dateText = this.searchModel.departDate.format("MM月DD日") + "  " + activity.getString(R.string.yesterday);
        }

        return this.dateText;
    }
}
