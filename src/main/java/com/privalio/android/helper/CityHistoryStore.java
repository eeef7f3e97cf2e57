/*
 * Keeps recent-selection history for flight cities, hotel cities and train stations, plus a set of
 * CorpPayItem records, all in the one store held in the realm field. Each save method first
 * removes records that match the new one's key, then inserts a new record with the next autoId.
 * The getRecent methods read back one kind, passing Sort.DESCENDING for autoId, and copy at most
 * 10 records into new model objects. Every write in the class sits between a g() call and a
 * following h() call on realm.
 */
package com.privalio.android.helper;

import android.content.Context;
import android.util.Log;

import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.common.model.CorpPayItem;
import com.privalio.android.flight.model.FlightCityRecord;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.hotel.model.HotelCodeRealmModel;
import com.privalio.android.train.model.TrainCityRecord;

import io.realm.Sort;
import io.realm.af;
import io.realm.as;
import io.realm.o;

import java.util.ArrayList;
import java.util.List;

/*
 * 存储和缓存。
 */
public class CityHistoryStore {
    public static final int TYPE_FLIGHT = 1;
    public static final int TYPE_HOTEL = 2;
    public static final int TYPE_TRAIN = 3;
    public static final int TYPE_COMMON = 4;

    /**
     * Set once in the constructor and shared by every method; nothing replaces it later.
     */
    private o realm;

    public CityHistoryStore(Context context) {
        // Built from the context through the af.a_2 chain with a fixed file name, then passed to
        // o.c.
        realm= o.c(new af.a_2(context).a().a("miutrip.realm").c());
    }


    /**
     * isReturn is stored as given, but the two flight readers keep only 0 or 1, so any other value
     * is saved and never read back. Old entries match on both cityId and isReturn, so one city can
     * appear once in each list.
     */
    public void saveFlightCity(FlightCityModel model, int isReturn) {
        as realmResults = realm.c(FlightCityRecord.class).a("cityId",model.code).a("isReturn",isReturn).g();
        // Each matching record is passed to b(i) one index at a time, each call inside its own
        // g()/h() pair, before the new record is written.
        if(realmResults.size()!=0){
            for (int i=0;i<realmResults.size();i++){
                realm.g();
                realmResults.b(i);
                realm.h();
            }

        }
        FlightCityRecord cityRecord=new FlightCityRecord();
        as allRecords = realm.c(FlightCityRecord.class).g();
        cityRecord.setName(model.name);
        cityRecord.setEnName(model.enName);
        cityRecord.setCityId(model.code);
        int isReturnInt = isReturn;
        cityRecord.setIsReturn(isReturnInt);
        // 1 for an empty table, otherwise one more than the autoId of the record e() returns; if
        // that record has autoId 7, the new one gets 8.
        cityRecord.setAutoId(allRecords.size() == 0 ? 1 : ((FlightCityRecord) allRecords.e()).getAutoId() + 1);
        realm.g();
        realm.a(cityRecord);
        realm.h();
    }

    /**
     * Keeps isReturn == 0; the counter stops the loop at 10, so a long history yields exactly 10
     * entries and an empty one an empty list.
     */
    public ArrayList<FlightCityModel> getRecentDepartFlightCities() {
        as cityRecords = realm.c(FlightCityRecord.class).a("isReturn",0).a("autoId", Sort.DESCENDING);
        ArrayList<FlightCityModel> recentCities = new ArrayList<>();
        int i = 0;
        for (FlightCityRecord cityRecord : (as<FlightCityRecord>) cityRecords) {
            if (i == 10)
                break;
            FlightCityModel cityModel = new FlightCityModel();
            cityModel.name = cityRecord.getName();
            cityModel.code = cityRecord.getCityId();
            cityModel.enName = cityRecord.getEnName();
            cityModel.isHistory = true;
            recentCities.add(cityModel);
            i++;
        }
        return recentCities;
    }

    /**
     * Same steps as getRecentDepartFlightCities, but keeps only records with isReturn == 1.
     */
    public ArrayList<FlightCityModel> getRecentReturnFlightCities() {
        as cityRecords = realm.c(FlightCityRecord.class).a("isReturn",1).a("autoId", Sort.DESCENDING);
        ArrayList<FlightCityModel> recentCities = new ArrayList<>();
        int i = 0;
        for (FlightCityRecord cityRecord : (as<FlightCityRecord>) cityRecords) {
            if (i == 10)
                break;
            FlightCityModel cityModel = new FlightCityModel();
            cityModel.name = cityRecord.getName();
            cityModel.code = cityRecord.getCityId();
            cityModel.enName = cityRecord.getEnName();
            cityModel.isHistory = true;
            recentCities.add(cityModel);
            i++;
        }
        return recentCities;
    }

    /**
     * A null model is ignored, and old entries are matched on id alone.
     */
    public void saveHotelCity(HotelCityModel model) {
        if (null == model)
            return;
        as realmResults = realm.c(HotelCodeRealmModel.class).a("id", model.id).g();
        if(realmResults.size()!=0){
            for (int i=0;i<realmResults.size();i++){
                realm.g();
                realmResults.b(i);
                realm.h();
            }

        }
        HotelCodeRealmModel hotelCodeRealmModel = new HotelCodeRealmModel();
        as allRecords = realm.c(HotelCodeRealmModel.class).g();
        hotelCodeRealmModel.setId(model.id);
        hotelCodeRealmModel.setName(model.name);
        hotelCodeRealmModel.setSubName(model.subName);
        hotelCodeRealmModel.setAutoId(allRecords.size() == 0 ? 1 : (((HotelCodeRealmModel) allRecords.e()).getAutoId() + 1));
        realm.g();
        realm.a(hotelCodeRealmModel);
        realm.h();
    }

    /**
     * Reads every hotel record, capped at 10; unlike the flight readers, this one does not set
     * isHistory.
     */
    public ArrayList<HotelCityModel> getRecentHotelCities() {
        as cityRecords = realm.c(HotelCodeRealmModel.class).a("autoId", Sort.DESCENDING);
        ArrayList<HotelCityModel> recentCities = new ArrayList<>();
        int i = 0;
        for (HotelCodeRealmModel cityRecord : (as<HotelCodeRealmModel>) cityRecords) {
            if (i == 10)
                break;
            HotelCityModel cityModel = new HotelCityModel();
            cityModel.id = cityRecord.getId();
            cityModel.name = cityRecord.getName();
            cityModel.subName = cityRecord.getSubName();
            recentCities.add(cityModel);
            i++;
        }
        return recentCities;
    }

    /**
     * Old records match on fromOrTo and siteSpell, so a repeat with a new siteName replaces the
     * old entry.
     */
    private void saveTrainCity(TrainCityModel model, int isFrom) {
        if (null == model)
            return;
        as realmResults = realm.c(TrainCityRecord.class).a("fromOrTo", isFrom).a("siteSpell",model.siteSpell).g();
        if(realmResults.size()!=0){
            for (int i=0;i<realmResults.size();i++){
                realm.g();
                realmResults.b(i);
                realm.h();
            }

        }
        TrainCityRecord trainCityRecord = new TrainCityRecord();
        as allRecords = realm.c(TrainCityRecord.class).g();
        trainCityRecord.setSiteSpell(model.siteSpell);
        trainCityRecord.setSiteName(model.siteName);
        trainCityRecord.setFromOrTo(isFrom);
        trainCityRecord.setAutoId(allRecords.size() == 0 ? 1 : (((TrainCityRecord) allRecords.e()).getAutoId() + 1));
        realm.g();
        realm.a(trainCityRecord);
        realm.h();
    }

    public List<TrainCityModel> getRecentTrainCities(boolean isFrom) {
        as cityRecords = realm.c(TrainCityRecord.class).a("fromOrTo", isFrom?1:0).a("autoId", Sort.DESCENDING);
        List<TrainCityModel> recentCities = new ArrayList<>();
        int i = 0;
        for (TrainCityRecord cityRecord : (as<TrainCityRecord>) cityRecords) {
            if (i == 10)
                break;
            TrainCityModel cityModel = new TrainCityModel();
            cityModel.siteName = cityRecord.getSiteName();
            cityModel.siteSpell = cityRecord.getSiteSpell();
            recentCities.add(cityModel);
            i++;
        }

        return recentCities;
    }

    /**
     * Saves nothing unless both stations are non-null; the from station goes in with 1 and the to
     * station with 0.
     */
    public void saveTrainCityPair(TrainCityModel fromCity, TrainCityModel toCity) {
        if (null == fromCity || null == toCity)
            return;
        saveTrainCity(fromCity, 1);
        saveTrainCity(toCity, 0);
    }

    /**
     * Inserts the item as given, with no duplicate check or autoId, then logs the total
     * CorpPayItem count at error level.
     */
    public void saveCommonRecord(CorpPayItem corpPayItemHistory) {
        realm.g();
        realm.a(corpPayItemHistory);
        realm.h();
        as realmResults = realm.c(CorpPayItem.class).g();
		Log.e("realmResults====","" + realmResults.size());
    }

    public void clearCommonRecords() {
        as realmResults = realm.c(CorpPayItem.class).g();
        realm.g();
        realmResults.clear();
        realm.h();
    }

    /**
     * Matches tripDate against label and payType against amount, and returns true if any
     * record matches.
     */
    public boolean hasCommonRecord(String tripDate, int payType) {
        as realmResults = realm.c(CorpPayItem.class).a("label", tripDate).a("amount", payType).g();
        boolean findFlag = false;
        if(realmResults.size()>0){
            findFlag = true;
        }
        return findFlag;
    }
}
