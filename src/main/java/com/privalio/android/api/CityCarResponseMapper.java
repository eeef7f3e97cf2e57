/*
 * Converts a city-car response, a map keyed by city id as text, into a list of TaxiCityModel
 * entries. Each entry gets a trimmed name, a required level and an index letter. On failure it
 * emits a RequestErrorThrowable instead.
 */
package com.privalio.android.api;

import com.privalio.android.business.taxi.CityCarModel;
import com.privalio.android.business.taxi.GetCityCarResponse;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.rx.RequestErrorThrowable;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

class CityCarResponseMapper implements Func1<GetCityCarResponse, Observable<ArrayList<TaxiCityModel>>> {

    final ApiClient apiClient;

    CityCarResponseMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<ArrayList<TaxiCityModel>> call(GetCityCarResponse response) {
        // Success needs result "0" and non-null data. An empty map gives an empty list, and the
        // list follows the map's entry-set order.
        if("0".equals(response.result) && response.data != null){
            ArrayList<TaxiCityModel> cityModels = new ArrayList<TaxiCityModel>();
            for (Map.Entry<String, CityCarModel> cityCarEntry : response.data.entrySet()) {
                TaxiCityModel model = new TaxiCityModel();
                // A key that does not parse as an int throws NumberFormatException and aborts the
                // whole mapping.
                model.cityId = Integer.parseInt(cityCarEntry.getKey());
                // Drops the last character of the name, so a three-character name keeps its first
                // two.
                model.name = cityCarEntry.getValue().name.substring(0, cityCarEntry.getValue().name.length()-1);
                model.cityCarLevel = cityCarEntry.getValue().requireLevel;
                // The index letter is the upper-cased first letter of StringUtils.toPinyin applied
                // to the full, untrimmed name.
                model.enNameDiDi = StringUtils.toPinyin(cityCarEntry.getValue().name).substring(0, 1).toUpperCase();

                // These checks replace the computed letter: names containing any of the first
                // three values get C, and names containing the fourth get X.
                if(cityCarEntry.getValue().name.contains("重庆") || cityCarEntry.getValue().name.contains("长春") || cityCarEntry.getValue().name.contains("长沙")){
                    model.enNameDiDi = "C";
                }

                if(cityCarEntry.getValue().name.contains("厦门")){
                    model.enNameDiDi = "X";
                }

                cityModels.add(model);
            }
            return Observable.just(cityModels);
        } else{
            // A null or empty errorCode becomes -1. Any other value must be numeric.
            return Observable.error(new RequestErrorThrowable((response.errorCode == null || "".equals(response.errorCode)) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
        }

    }
}
