/*
 * Checks the rule helpers directly, with no screens involved. It calls ID card validation and
 * birthday extraction, the name validators for two ticket kinds, date formatting, parsing and
 * minute arithmetic, and the train policy warning for a person. It also checks the city history
 * store's recent lists. Each test builds its own inputs, and the tests share no state other than
 * the Robolectric application.
 */
package com.privalio.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.privalio.android.R;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.NameValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The rules the booking jobs rest on: ID cards, passenger names, the dates requests carry, the
 * recent-city history of the city picker, and a person's train policy warning.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void idCardNeedsItsCheckDigitAndGivesTheBirthday() throws Exception {
        // An empty string means the number passes. Each failure returns its own message: a wrong
        // last (check) digit, a length other than 18, and a bad leading area code.
        assertEquals("", IdCardHelper.validateIdCard("110105199003071239"));
        assertEquals("身份证校验码错误", IdCardHelper.validateIdCard("110105199003071238"));
        assertEquals("身份证号码应为18位", IdCardHelper.validateIdCard("11010519900307123"));
        assertEquals("身份证地区编码错误", IdCardHelper.validateIdCard("990105199003071239"));
        // The birthday comes from the eight digits after the six-digit area code, so 19900307
        // becomes 1990-03-07.
        assertEquals("1990-03-07", IdCardHelper.getBirthday("110105199003071239"));
    }

    @Test
    public void namesFollowTheFormOfEachKindOfTicket() {
        Application app = RuntimeEnvironment.getApplication();
        // The third argument picks the ticket kind. Under kind 0 a trailing Latin letter is
        // allowed, while kind 1 rejects it and also rejects a one-character name.
        assertEquals("", NameValidator.validateChineseName(app, "张三", 0));
        assertEquals("", NameValidator.validateChineseName(app, "张三A", 0));
        assertFalse(NameValidator.validateChineseName(app, "张三A", 1).isEmpty());
        assertFalse(NameValidator.validateChineseName(app, "张", 1).isEmpty());
        // For English names the separators differ by kind: kind 0 accepts SURNAME/GIVEN but not a
        // space, and kind 1 accepts the space form.
        assertEquals("", NameValidator.validateEnglishName("ZHANG/SAN", 0));
        assertFalse(NameValidator.validateEnglishName("ZHANG SAN", 0).isEmpty());
        assertEquals("", NameValidator.validateEnglishName("ZHANG SAN", 1));
    }

    @Test
    public void requestDatesAndTimes() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2016, Calendar.MAY, 6, 14, 30);
        long millis = calendar.getTimeInMillis();
        assertEquals("2016-05-06", DateUtils.formatDate(millis));
        assertEquals("2016-05-06 14:30", DateUtils.formatDateTime(millis));
        assertEquals(millis, DateUtils.parseDateTime("2016-05-06 14:30:00").getTime());
        // Only the time of day counts: 21 × 60 = 1260, and the date part is ignored.
        assertEquals(1260, DateUtils.toMinutes("2016-05-06 21:00"));
        // The span runs forward across midnight, giving 10 + 10 = 20 minutes, not a negative
        // difference.
        assertEquals(20, DateUtils.minutesBetween("23:50", "00:10"));
    }

    @Test
    public void trainWarningTellsOfNoPolicyOnlyWhereThePolicyTextDoes() {
        Application app = RuntimeEnvironment.getApplication();
        PersonModel person = new PersonModel();
        // With policy 3 the person has a policy text, not the no-policy string. The warning then
        // depends only on isNeedRC_Trn: "T" gives no warning, and an empty string gives
        // no_tra_policy.
        person.policyId = 3;
        person.isNeedRC_Trn = "T";
        assertFalse(TrainPolicyHelper.getPersonPolicyText(app, person).equals(app.getString(R.string.no_policy)));
        assertEquals("", TrainPolicyHelper.getTrainPolicyWarning(app, person));
        person.isNeedRC_Trn = "";
        assertEquals(app.getString(R.string.no_tra_policy), TrainPolicyHelper.getTrainPolicyWarning(app, person));
    }

    @Test
    public void recentCitiesAreNewestFirstEachOnceAtMostTen() {
        CityHistoryStore store = new CityHistoryStore(RuntimeEnvironment.getApplication());
        // Saving C0 to C11 overfills a cap of ten, leaving C11 down to C2. Re-saving C3 moves it
        // to the front without a second copy, giving C3, C11 … C4, C2, which is still ten.
        for (int i = 0; i < 12; i++) {
            store.saveFlightCity(city("C" + i), 0);
        }
        store.saveFlightCity(city("C3"), 0);
        // The second argument picks the list: 0 feeds the departure history and 1 the return
        // history, so R1 appears only in the return list.
        store.saveFlightCity(city("R1"), 1);

        ArrayList<FlightCityModel> recent = store.getRecentDepartFlightCities();
        assertEquals(10, recent.size());
        assertEquals("C3", recent.get(0).code);
        assertEquals("C11", recent.get(1).code);
        for (int i = 1; i < recent.size(); i++) {
            assertFalse("C3".equals(recent.get(i).code));
        }
        assertEquals("R1", store.getRecentReturnFlightCities().get(0).code);
    }

    /**
     * The code doubles as the name, because the store is checked here by code only.
     */
    private static FlightCityModel city(String code) {
        FlightCityModel city = new FlightCityModel();
        city.code = code;
        city.name = code;
        return city;
    }
}
