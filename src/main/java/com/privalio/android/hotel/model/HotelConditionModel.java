/*
 * Holds the criteria for a hotel search and passes them between components as a Parcelable. The
 * constructor sets defaults, and writeToParcel flattens the fields in a fixed order. CREATOR, a
 * HotelConditionModelCreator, reads them back in that same order into a new instance.
 */
package com.privalio.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.business.hotel.HotelsRoomPricePolicie;
import com.privalio.android.util.DateUtils;

import hirondelle.date4j.DateTime;

import java.util.Date;

/**
 * 搜索酒店临时保存条件
 */
public class HotelConditionModel implements Parcelable {

    /**
     * The constructor uses these as the starting price bounds, 0 to 100000.
     */
    public static final int PRICE_MIN_DEFAULT = 0;
    public static final int PRICE_MAX_DEFAULT = 100000;

    public HotelConditionModel() {
        // Check-in is built from the current date's string form from DateUtils.formatDate.
        // Check-out is stayDays later, so with stayDays 1 a search starting on day D ends on D+1.
        DateTime currentDate = new DateTime(DateUtils.formatDate(new Date()));
        stayDays = 1;
        checkInDate = currentDate;
        checkOutDate = currentDate.plusDays(stayDays);

        isAvailableOnly = true;
        sortByPrice = true;
        isInvoiceRequired = false;
        priceMin = PRICE_MIN_DEFAULT;
        priceMax = PRICE_MAX_DEFAULT;
        sortField = "";
        sortOrder = "";
        selectedIndex = -1;
        pageIndex = 0;
        roomType = "";
        // A new search starts on page 0 with five results per page.
        pageSize = 5;
    }


    /**
     * Parcel readers look up this field; its reads must stay in step with writeToParcel.
     */
    public static final Creator<HotelConditionModel> CREATOR = new HotelConditionModelCreator();


    public HotelCityModel city; //搜索城市
    public DateTime checkInDate; //入住时间
    public DateTime checkOutDate; //离店时间
    public int stayDays; //入住几天
    public boolean isAvailableOnly;
    public boolean sortByPrice;
    public int starLevel; //星级
    public String cityName;//城市名
    public String remark;
    public boolean hasBreakfast; //是否包含早餐
    public boolean isInvoiceRequired;//是否需要发票
    public double latitude;//当地经纬度
    public double longitude;
    public boolean isAnyRoom;//是否要任意房型
    public String district;//区
    public String roomType;//房型
    public int pageIndex;
    public String brand;//品牌
    public int distance;//距离
    public int pageSize;
    public int priceMin;//最低价
    public int priceMax;//最高价
    public String keyword;//关键字
    /**
     * sortField, sortOrder and selectedIndex are not written to the parcel, so a copy read back
     * through CREATOR holds the constructor values "", "" and -1.
     */
    public String sortField;
    public String sortOrder;
    public int selectedIndex;//排序

    public ReasonModel reasonModel;//事由
    public HotelsRoomPricePolicie pricePolicy;//差标
    public String extraInfo;
    public String policyText;//政策说明，预订他人时载入
    public boolean hasPolicy;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // booleans are written as 0 for true, 1 for false
        dest.writeParcelable(city, 1);
        // Dates go out as strings in the date4j pattern YYYY-MM-DD, so only year, month and day
        // survive. Both dates must be non-null here, which the constructor provides.
        dest.writeString(checkInDate.format("YYYY-MM-DD"));
        dest.writeString(checkOutDate.format("YYYY-MM-DD"));
        dest.writeInt(stayDays);
        dest.writeInt(isAvailableOnly ? 0 : 1);
        dest.writeInt(sortByPrice ? 0 : 1);

        dest.writeInt(starLevel);
        dest.writeString(cityName);
        dest.writeString(remark);
        dest.writeInt(hasBreakfast ? 0 : 1);
        dest.writeInt(isInvoiceRequired ? 0 : 1);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(isAnyRoom ? 0 : 1);
        dest.writeString(district);
        dest.writeString(roomType);
        dest.writeInt(pageIndex);
        dest.writeString(brand);
        dest.writeInt(distance);

        dest.writeInt(pageSize);
        dest.writeInt(priceMin);
        dest.writeInt(priceMax);
        dest.writeString(keyword);
        // Nested parcelables may be null; the reader gets null back in that slot.
        dest.writeParcelable(reasonModel, 1);
        dest.writeParcelable(pricePolicy, 1);
        dest.writeString(extraInfo);
        dest.writeString(policyText);
        // Every write must have a read at the same position in HotelConditionModelCreator. Adding
        // a value to only one side shifts every value after it.
        dest.writeInt(hasPolicy ? 0 : 1);
    }
}
