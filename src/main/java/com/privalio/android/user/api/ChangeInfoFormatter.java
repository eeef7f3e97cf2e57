/*
 * Formats fields of a change record for display. Each of the three expected-value getters returns
 * its field, or a string resource when the field is null or empty. formatFlightNo puts an airline
 * name in front of the flight number. setContext must be called before any getter has to fall
 * back, because the fallback reads the context.
 */
package com.privalio.android.user.api;

import android.content.Context;

import com.privalio.android.R;
import com.privalio.android.business.flight.ChangeModel;
import com.privalio.android.helper.AirlineHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeInfoFormatter {
    private Context context;

    public void setContext(Context context)
    {
        this.context = context;
    }

    public String getExpTime(ChangeModel changeModel)
    {
        if(changeModel.expTime != null && !"".equals(changeModel.expTime))
            return changeModel.expTime;
        return context.getString(R.string.hotel_star_one);
    }

    public String getExpAirline(ChangeModel changeModel)
    {
        if(changeModel.expAirline != null && !"".equals(changeModel.expAirline))
            return changeModel.expAirline;
        return context.getString(R.string.hotel_star_one);
    }

    public String getExpClass(ChangeModel changeModel)
    {
        if(changeModel.expClass != null && !"".equals(changeModel.expClass))
            return changeModel.expClass;
        return context.getString(R.string.hotel_star_one);
    }

    public String formatFlightNo(ChangeModel changeModel)
    {
        // The airline code is the first two characters of the flight number; a shorter number is
        // used whole, and null gives an empty code. For "AB123" the lookup uses "AB".
        String fltCode=changeModel.changedFltNo != null?(changeModel.changedFltNo.length() >=2?changeModel.changedFltNo.substring(0,2):changeModel.changedFltNo):"";
        return  AirlineHelper.getAirlineName(fltCode) + changeModel.changedFltNo;
    }

    public String formatDate(String date) throws Exception {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date tvDate=format.parse(date);
        long changeTime=tvDate.getTime();
        SimpleDateFormat itemFormat=new SimpleDateFormat("yyyy年MM月dd日");
        return itemFormat.format(changeTime);
    }
}
