/*
 * Carries one search's route and date along with the trip-type and travel-policy fields as a
 * single Serializable bundle. Every field, and every type a field holds, must stay serializable,
 * or putting the model into an intent fails.
 */
package com.privalio.android.train.model;

import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.business.train.TrainCityModel;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The train search and booking condition: route, date, trip type and the policy copied from the
 * corporate policy reply. It travels between the train screens in intents.
 */
public class TrainConditionModel implements Serializable {
    /**
     * Both ends are set on the search form and compared by siteSpell before a search is allowed.
     */
    public TrainCityModel departCity;
    public TrainCityModel arriveCity;
    public DateTime departDate;

    // 因公出行 / 为本人预订
    public boolean isBusinessTrip;
    public boolean isSelfTravel;

    // 差旅政策：高铁(G/C)、动车(D)、普通列车席别
    public boolean policyEnabled;
    public String policyName;
    public int gSeat;
    public int dSeat;
    public int commonSeat;
    public String isTrainBooking;
    public ArrayList<ReasonModel> reasons;
    public String reasonCode;

    // 出差目的
    public String travelCode;
    public String travelRemark;
}
