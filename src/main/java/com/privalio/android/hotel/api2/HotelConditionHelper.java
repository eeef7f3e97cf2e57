/*
 * Helpers for the hotel search-condition screen, all tied to the given activity. They map option
 * codes to a radius or a room label, start a reverse geocode, record the chosen city, and fetch
 * the business list. The business-list handlers cache a success in ResponseCache and show errors
 * on the activity's LoadingFragment.
 */
package com.privalio.android.hotel.api2;

import android.app.Activity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.privalio.android.R;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameRequest;
import com.privalio.android.common.api.BusinessApi;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.hotel.model.HotelConditionModel;

public class HotelConditionHelper {

    Activity activity;
    public HotelConditionHelper(Activity activity){
        this.activity = activity;
    }



    /**
     * Maps distance option 1–5 to meters, so 3 gives 450 and 5 gives 100000. Any other value,
     * including 0, falls through the switch and returns 0.
     */
    public int getRadiusMeters(int distance) {
        int ranius=0;
        switch (distance) {
            case 1:
                ranius = 150;
                break;
            case 2:
                ranius = 300;
                break;
            case 3:
                ranius = 450;
                break;
            case 4:
                ranius = 600;
                break;
            case 5:
                ranius = 100000;
                break;
        }
        return ranius;
    }


    public String getRoomTypeName(String type){
        // The name starts as the unlimited label, so null and any code outside "2" to "5" return
        // that label.
        String name = activity.getString(R.string.hotel_room_type_unlimited);
        if (type == null) return name;
        switch (type) {
            case "2":name = activity.getString(R.string.hotel_room_economy); break;
            case "3":name = activity.getString(R.string.hotel_room_comfortable); break;
            case "4":name = activity.getString(R.string.hotel_room_high_grade); break;
            case "5":name = activity.getString(R.string.hotel_room_luxury); break;
        }
        return name;
    }



    public void reverseGeocode(LatLonPoint latLonPoint,GeocodeSearch searchHelper){
        // Asynchronous query with a radius of 300 and the AMap coordinate type. The result goes to
        // whatever listener the caller registered on searchHelper.
        searchHelper.getFromLocationAsyn(new RegeocodeQuery(
                latLonPoint,300.0f, "autonavi"));
    }


    public void showHint(HotelConditionModel conditionModel){
        // A city is saved to history only when the search is not flagged isAnyRoom.
        if (!conditionModel.isAnyRoom) {
            new CityHistoryStore(activity).saveHotelCity(conditionModel.city);
        }
    }


    public void loadBusinesses(GetBusinessAndDistinctByNameRequest request)
    {
        // The subscription is not kept, so the request cannot be cancelled from here.
        BusinessApi.getBusinessAndDistinctByName(request)
                .subscribe(new BusinessListSuccessHandler(this),new BusinessListErrorHandler(this));

    }


    public interface SearchResultCallback{
        public void onResult(boolean success,String message);
    }
}
