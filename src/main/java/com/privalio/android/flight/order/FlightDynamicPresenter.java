/*
 * Loads flight-status records and derives display values from them. load subscribes to the
 * request: the success handler fills flightList and the error handler reports through listener, so
 * call setListener before load to get callbacks. computeDayType classifies flightDate against
 * today, and computeArrivalTime estimates the arrival of the first record and updates progress.
 */
package com.privalio.android.flight.order;

import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.business.flight.FlightDynamicResponse;
import com.privalio.android.flight.api.FlightApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

public class FlightDynamicPresenter extends BaseFlightPresenter {
    public ArrayList<FlightDynamicModel> flightList;
    /**
     * Both handlers skip the callback when this is null.
     */
    ProgressListener listener;
    public int dayType = 3;
    public String flightDate;

    // 飞行进度：已飞行时间占全程时间的比例
    public float progress;

    @Override
    protected void injectDependencies() {
        this.getClient().inject(this);
    }

    public Observable<FlightDynamicResponse> requestDynamic(FlightDynamicRequest request) {
        return FlightApi.getFlightDynamic(request);
    }

    public void load(FlightDynamicRequest request) {
        this.requestDynamic(request).subscribe(new FlightDynamicResponseHandler(this), new FlightDynamicErrorHandler(this));
    }

    // dayType：0 今天，1 明天，4 昨天，2 其他日期
    public void computeDayType() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = null;
        try {
            curDate = formatter.parse(this.flightDate + " 00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        assert curDate != null;
        long checkInTime = curDate.getTime();
        Date nowDate = new Date(System.currentTimeMillis());
        String today = formatter.format(nowDate);// 将当前时间格式化
        try {
            nowDate = formatter.parse(today.substring(0, 11) + " 00:00");
            long nowTime = nowDate.getTime();
            if (nowTime == checkInTime) {
                this.dayType = 0;
            } else if (checkInTime == nowTime + 86400000) {
                this.dayType = 1;
            } else if (checkInTime == nowTime - 86400000) {
                this.dayType = 4;
            } else {
                this.dayType = 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses only the first record, so the list must be non-empty. The estimated arrival is the
     * actual departure (or the planned one when that is empty) plus the planned flight length.
     * Example: planned 08:00 to 10:30 with an actual departure at 08:40 gives 11:10, returned as
     * yyyy-MM-dd HH:mm:ss.
     */
    public String computeArrivalTime(ArrayList<FlightDynamicModel> flightList, int nowState) throws ParseException {
        String flightDeptimeDate = flightList.get(0).flightDeptimeDate;
        if (flightList.get(0).flightDeptimeDate.equals("")) {
            flightDeptimeDate = flightList.get(0).flightDeptimePlanDate;
        }
        String flightDeptimePlanDate = flightList.get(0).flightDeptimePlanDate;
        String flightArrtimePlanDate = flightList.get(0).flightArrtimePlanDate;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 定义格式，不显示毫秒
        Date DeptimePlanTimeDate = formatter.parse(flightDeptimePlanDate);
        Date ArrtimePlanTimeDate = formatter.parse(flightArrtimePlanDate);
        Date DeptimeTimeDate = formatter.parse(flightDeptimeDate);
        String nowTime = formatter.format(new Date(System.currentTimeMillis()));
        // Formatting and parsing again drops the milliseconds, so now is in whole seconds like the
        // parsed times.
        nowTime = "" + formatter.parse(nowTime).getTime();
        long computeTime = DeptimeTimeDate.getTime() + ArrtimePlanTimeDate.getTime() - DeptimePlanTimeDate.getTime();
        String arrivalTime = "" + computeTime;
        String deptimeTime = "" + DeptimeTimeDate.getTime();
        // A non-empty ready time replaces the estimate for progress only; the returned string
        // still uses computeTime.
        if (!flightList.get(0).flightArrtimeReadyDate.equals("")) {
            arrivalTime = "" + formatter.parse(flightList.get(0).flightArrtimeReadyDate).getTime();
        }
        Float cur = Float.parseFloat(nowTime);
        Float max = Float.parseFloat(arrivalTime);
        Float min = Float.parseFloat(deptimeTime);

        // progress is set only when nowState is 2 and the arrival is still ahead. Example:
        // departure 08:40, arrival 11:10 and now 09:55 give 75/150 = 0.5. Otherwise progress is 0.
        if (nowState == 2 && cur - max < 0) {
            this.progress = ((cur - min) / (max - min));
        } else {
            this.progress = 0;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(computeTime);
        Date endTime = calendar.getTime();
        return df.format(endTime);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onResult(String message, int errorCode);
    }

    /**
     * Uppercases the first two characters and keeps the rest, so "ab123" becomes "AB123". The
     * string needs at least two characters, or substring throws.
     */
    public static String capitalizeHead(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            if (str.substring(i, i + 1).equals(str.substring(i, i + 1).toLowerCase())) {
                sb.append(str.substring(i, i + 1).toUpperCase());
            } else {
                sb.append(str.substring(i, i + 1));
            }
        }
        sb.append(str.substring(2, str.length()));
        return sb.toString();
    }

}
