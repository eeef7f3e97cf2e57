/*
 * Reads reference data from pipe-separated asset files and keeps short histories of the user's
 * taxi and parking inputs as JSON lists in one private SharedPreferences file. Every asset lookup
 * reopens and rereads its file through readAsset, and each model builder picks its fields by
 * column index. Saved lists go through readList and writeList with Gson. saveRecent is the shared
 * step that puts a new entry first and trims the list to MAX_HISTORY. getRecentCities joins the
 * two stores, matching saved addresses against the stored taxi cities.
 */
package com.privalio.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;
import com.privalio.android.business.account.MyListItem;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.business.flight.FlightDynamicModel;
import com.privalio.android.business.taxi.TaxiCityModel;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.rx.GsonProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Local address data: flight cities and airports, hotel cities, train stations, regions
 * (province, city, district) and craft types from the asset files, and the user's taxi
 * addresses, taxi cities, flights and plate numbers kept in preferences.
 */
public class AddressHelper {

    private static final String PREFS_NAME = "address_history";
    private static final String KEY_ADDRESSES = "taxiAddresses";
    private static final String KEY_TAXI_CITIES = "taxiCities";
    private static final String KEY_FLIGHTS = "taxiFlights";
    private static final String KEY_CAR_NUMBERS = "carNumbers";
    private static final int MAX_HISTORY = 10;
    /**
     * Gson needs the full generic type to rebuild SavedAddress elements; given a plain
     * ArrayList.class it would produce generic maps instead.
     */
    private static final TypeToken<ArrayList<SavedAddress>> ADDRESS_LIST = new TypeToken<ArrayList<SavedAddress>>() {
    };

    private final Context context;

    public AddressHelper(Context context) {
        // Keeps only the application context, so a long-held helper does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /** One saved taxi address. */
    private static class SavedAddress {
        String address;
        double latitude;
        double longitude;
        String cityName;
        /**
         * flag splits the addresses into two separate histories, and getPoiItems returns one side.
         */
        boolean flag;
    }

    //region asset data
    private List<String[]> readAsset(String fileName) {
        List<String[]> rows = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines and lines starting with # are skipped; every other line becomes a
                // row.
                if (line.length() > 0 && !line.startsWith("#")) {
                    // split takes a regex, so the pipe must be escaped. String.split also drops
                    // trailing empty fields, so a row whose last columns are blank comes back
                    // shorter.
                    rows.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            // A read failure is only logged. The caller gets the rows read so far, possibly none.
            e.printStackTrace();
        } finally {
            // reader stays null when opening the asset fails, so closing is skipped in that case.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rows;
    }

    private ArrayList<FlightCityModel> readFlightCities(String kind) {
        ArrayList<FlightCityModel> cities = new ArrayList<>();
        for (String[] row : readAsset("flight_cities.txt")) {
            // Column 4 chooses the list: a row goes in when it is marked with the requested kind
            // or marked B. So getFlightCities gets the C and B rows, and getAirportCities gets the
            // A and B rows.
            if (row[4].equals(kind) || row[4].equals("B")) {
                FlightCityModel city = new FlightCityModel();
                city.name = row[0];
                city.code = row[1];
                city.enName = row[2];
                // Only the exact text 1 in column 3 marks a hot city.
                city.isHot = "1".equals(row[3]);
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * Cities for flight search, with "上海" and its two airports.
     */
    public ArrayList<FlightCityModel> getFlightCities() {
        return readFlightCities("C");
    }

    /**
     * Airports for flight status, e.g. "上海(虹桥)" SHA and "上海(浦东)" PVG.
     */
    public ArrayList<FlightCityModel> getAirportCities() {
        return readFlightCities("A");
    }

    /**
     * Cities for hotel search, or only the hot ones.
     */
    public ArrayList<HotelCityModel> getHotelCities(boolean hotOnly) {
        ArrayList<HotelCityModel> cities = new ArrayList<>();
        for (String[] row : readAsset("hotel_cities.txt")) {
            // With hotOnly set, only rows whose column 4 is exactly 1 are kept; otherwise every
            // row is kept.
            if (!hotOnly || "1".equals(row[4])) {
                HotelCityModel city = new HotelCityModel();
                // Column 0 must be an integer, or parseInt throws NumberFormatException.
                city.id = Integer.parseInt(row[0]);
                city.name = row[1];
                city.subName = row[2];
                city.pinYin = row[3];
                cities.add(city);
            }
        }
        return cities;
    }

    /**
     * Train stations, or only the hot ones, in file order.
     */
    public ArrayList<TrainCityModel> getTrainStations(boolean hotOnly) {
        ArrayList<TrainCityModel> stations = new ArrayList<>();
        for (String[] row : readAsset("train_stations.txt")) {
            if (!hotOnly || "1".equals(row[2])) {
                TrainCityModel station = new TrainCityModel();
                station.siteName = row[0];
                station.siteSpell = row[1];
                stations.add(station);
            }
        }
        return stations;
    }

    /**
     * "size,name" of a craft type code, e.g. "320" gives "中型,空客A320"; "," when unknown.
     */
    public String getCraftTypeInfo(String craftType) {
        for (String[] row : readAsset("craft_types.txt")) {
            // The argument is trimmed and compared ignoring case, so " a320 " matches a row coded
            // A320. craftType must not be null, since trim is called on it.
            if (row[0].equalsIgnoreCase(craftType.trim())) {
                return row[1];
            }
        }
        return ",";
    }

    private List<MyListItem> getRegions(String parentCode) {
        List<MyListItem> items = new ArrayList<>();
        for (String[] row : readAsset("regions.txt")) {
            // Column 2 holds the parent code. Provinces have parent 0, so getCities and getCantons
            // are the same lookup, run with the caller's code.
            if (row[2].equals(parentCode)) {
                MyListItem item = new MyListItem();
                item.code = row[0];
                item.name = row[1];
                items.add(item);
            }
        }
        return items;
    }

    private String getRegionName(String code) {
        for (String[] row : readAsset("regions.txt")) {
            // Searches codes across every level, so getCityName and getDistrictName give the same
            // result for the same code.
            if (row[0].equals(code)) {
                return row[1];
            }
        }
        return "";
    }

    public List<MyListItem> getProvinces() {
        return getRegions("0");
    }

    public List<MyListItem> getCities(String provinceCode) {
        return getRegions(provinceCode);
    }

    public List<MyListItem> getCantons(String cityCode) {
        return getRegions(cityCode);
    }

    /**
     * The city name of a region code; "" when unknown.
     */
    public String getCityName(String code) {
        return getRegionName(code);
    }

    public String getDistrictName(String code) {
        return getRegionName(code);
    }
    //endregion

    //region saved data
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private <T> ArrayList<T> readList(String key, TypeToken<ArrayList<T>> type) {
        // A missing key reads as "[]", an empty list. A null from Gson is also replaced by an
        // empty list, so callers always get a list they can add to.
        ArrayList<T> list = GsonProvider.getGson().fromJson(prefs().getString(key, "[]"), type.getType());
        return list == null ? new ArrayList<T>() : list;
    }

    private void writeList(String key, List<?> list) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after it already sees the new list.
        prefs().edit().putString(key, GsonProvider.getGson().toJson(list)).apply();
    }

    // Puts the item first, keeps the ten latest and stores the list.
    private <T> void saveRecent(String key, ArrayList<T> list, T item) {
        // Example: with ten entries, the new one goes to index 0 and the list grows to eleven; the
        // oldest, now at index 10, is then dropped.
        list.add(0, item);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        writeList(key, list);
    }

    /**
     * Keeps the ten latest taxi addresses, newest first; an address saved again moves to the top.
     */
    public void saveAddress(String address, double latitude, double longitude, String cityName, boolean flag) {
        ArrayList<SavedAddress> addresses = readList(KEY_ADDRESSES, ADDRESS_LIST);
        // Walks backwards, so removing an entry does not shift entries still to be checked. Only
        // an entry with the same address and the same flag is dropped; the same address saved
        // under the other flag stays.
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if (addresses.get(i).address.equals(address) && addresses.get(i).flag == flag) {
                addresses.remove(i);
            }
        }
        SavedAddress saved = new SavedAddress();
        saved.address = address;
        saved.latitude = latitude;
        saved.longitude = longitude;
        saved.cityName = cityName;
        saved.flag = flag;
        // The ten-entry limit counts both flags together, so many saves under one flag can push
        // out the other flag's entries.
        saveRecent(KEY_ADDRESSES, addresses, saved);
    }

    /**
     * The saved addresses that were stored with the same flag, newest first.
     */
    public ArrayList<PoiItem> getPoiItems(boolean flag) {
        ArrayList<PoiItem> items = new ArrayList<>();
        for (SavedAddress saved : readList(KEY_ADDRESSES, ADDRESS_LIST)) {
            if (saved.flag == flag) {
                // The id is empty, and the address serves as both title and snippet.
                PoiItem item = new PoiItem("", new LatLonPoint(saved.latitude, saved.longitude), saved.address, saved.address);
                item.setCityName(saved.cityName);
                items.add(item);
            }
        }
        return items;
    }

    public void saveCities(ArrayList<TaxiCityModel> cities) {
        writeList(KEY_TAXI_CITIES, cities);
    }

    public ArrayList<TaxiCityModel> getCities() {
        return readList(KEY_TAXI_CITIES, new TypeToken<ArrayList<TaxiCityModel>>() {
        });
    }

    /**
     * The stored taxi cities that saved addresses lie in, in the order they were last used.
     */
    public ArrayList<TaxiCityModel> getRecentCities() {
        ArrayList<TaxiCityModel> cities = getCities();
        ArrayList<TaxiCityModel> recent = new ArrayList<>();
        // The outer loop runs over the saved addresses newest first, so each city's position
        // follows its most recent address.
        for (SavedAddress saved : readList(KEY_ADDRESSES, ADDRESS_LIST)) {
            for (TaxiCityModel city : cities) {
                // A saved city name matches by prefix, so "上海市" matches a city named "上海". Title
                // rows and cities already added are skipped.
                if (!city.isTitle && city.name != null && saved.cityName != null
                        && saved.cityName.startsWith(city.name) && !recent.contains(city)) {
                    recent.add(city);
                }
            }
        }
        return recent;
    }

    /**
     * Keeps the ten latest flights chosen for airport pick-ups, newest first.
     */
    public void saveFlight(FlightDynamicModel flight) {
        ArrayList<FlightDynamicModel> flights = readList(KEY_FLIGHTS, new TypeToken<ArrayList<FlightDynamicModel>>() {
        });
        saveRecent(KEY_FLIGHTS, flights, flight);
    }

    public ArrayList<FlightDynamicModel> getFlights() {
        return readList(KEY_FLIGHTS, new TypeToken<ArrayList<FlightDynamicModel>>() {
        });
    }

    /**
     * Keeps the ten latest plate numbers used for parking, newest first, without repeats.
     */
    public void saveCarNumber(String carNumber) {
        ArrayList<String> numbers = readList(KEY_CAR_NUMBERS, new TypeToken<ArrayList<String>>() {
        });
        // remove(Object) drops the earlier copy. Every write to this key passes through here, so
        // the list holds no repeats and at most one entry is removed.
        numbers.remove(carNumber);
        saveRecent(KEY_CAR_NUMBERS, numbers, carNumber);
    }
    //endregion
}
