/*
 * Builds the sectioned city picker list. loadCities runs once in onCreate and fills one flat list
 * of cities plus two parallel index lists: the section labels and the row where each section
 * starts. Sections come in the order history, hot, then one per letter from the first_letter
 * string array, and the first row of each is flagged as a title. onCreateView wires the
 * RecyclerView and the side index, onViewCreated binds the adapter and the labels, and
 * IndexTouchListener maps a touched label to its start row. searchCities matches against the full
 * city list without sections.
 */
package com.privalio.android.flight.booking;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.CityListActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightCityModel;
import com.privalio.android.flight.adapter.CityListAdapter;
import com.privalio.android.flight.model.FlightFilter;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;

public class FlightCityListFragment extends Fragment {
    public final static String TAG = "FlightCityListFragment";
    RecyclerView recyclerView;
    ListIndexView indexView;
    ArrayList<FlightCityModel> allCities;
    ArrayList<FlightCityModel> cities;
    FlightFilter filter;
    /**
     * Picks the return-flight history instead of the depart-flight history; it is read only inside
     * loadCities.
     */
    boolean useHistory;
    /**
     * Holds the start row of each section in cities, in the same order and length as indexLetters,
     * so a label's index also finds its row.
     */
    ArrayList<Integer> indexPositions;
    ArrayList<String> indexLetters;
    /**
     * Switches loadCities to airport cities with no history section. Like useHistory, it takes
     * effect only if set before onCreate runs.
     */
    boolean hotOnly = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the view exists, so the useHistory and hotOnly values must be set
        // before the fragment is created if they are to shape the list.
        loadCities();
    }

    public void applyFilter(FlightFilter filter, boolean useHistory) {
        this.filter = filter;
        this.useHistory = useHistory;
    }

    public void setUseHistory(boolean useHistory) {
        this.useHistory = useHistory;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView has already run, so recyclerView and indexView are set. The cast requires
        // the host activity to be a CityListActivity.
        CityListActivity parentActivity = ((CityListActivity) getActivity());
        CityListAdapter adapter = new CityListAdapter(parentActivity, cities);
        recyclerView.setAdapter(adapter);
        indexView.setIndexLetters(indexLetters);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_city_list_fragment,
                container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        indexView = (ListIndexView) rootView.findViewById(R.id.index_view);
        indexView.setOnTouchIndexListener(new IndexTouchListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    private void loadCities() {
        cities = new ArrayList<FlightCityModel>();
        indexLetters = new ArrayList<String>();
        indexPositions = new ArrayList<Integer>();

        AddressHelper addressHelper = new AddressHelper(getActivity());
        CityHistoryStore store = new CityHistoryStore(getActivity());
        allCities = addressHelper.getFlightCities();
        ArrayList<FlightCityModel> historyCities;
        if (useHistory) {
            historyCities = store.getRecentReturnFlightCities();
        } else {
            historyCities = store.getRecentDepartFlightCities();
        }

        if (hotOnly) {
            historyCities = new ArrayList<FlightCityModel>();
            allCities = addressHelper.getAirportCities();
        }

        // The history section exists only when there is at least one recent city. Its first entry
        // carries the title, and the section always starts at row 0.
        if (historyCities.size() > 0) {
            FlightCityModel historyCity = historyCities.get(0);
            historyCity.isTitle = true;
            historyCity.title = getString(R.string.history);
            indexLetters.add(getString(R.string.history));
            cities.addAll(historyCities);
            indexPositions.add(0);
        }

        // Hot entries are copies, so the title set here does not mark the same city's row in its
        // letter section; get(0) needs at least one hot city.
        ArrayList<FlightCityModel> hotCities = filterHotCities(allCities);
        FlightCityModel hotCity = hotCities.get(0);
        hotCity.title = getString(R.string.hot);
        hotCity.isTitle = true;
        // This is recorded before addAll, so it is the first hot row; with two history cities it
        // is 2.
        indexPositions.add(cities.size());
        indexLetters.add(getString(R.string.hot));
        cities.addAll(hotCities);

        // The array's order sets the order of the letter sections, and a city whose first letter
        // matches no entry is left out of the list.
        String[] strFirstLetters = getResources().getStringArray(R.array.first_letter);

        for (String letter : strFirstLetters) {
            // Reset for each letter, so only the first matching city of each letter becomes a
            // title row and gets an index entry.
            boolean isFirst = true;

            for (FlightCityModel city : allCities) {
                    if (city.getFirstLetter().equalsIgnoreCase(letter) ) {
                        //城市汉字拼音缩写，首字被激活。
                        if(isFirst) {
                            city.isTitle = true;
                            city.title = letter;
                            indexPositions.add(cities.size());
                            indexLetters.add(letter);
                            isFirst = false;
                        }
                        //去除第二个“上海”城市
                        if ( !city.name.equals("上海") ) {
                            cities.add(city);
                        }
                    }
            }
        }
        Log.e("allData===",""+cities.size());
    }

    /**
     * Returns fresh copies of the cities flagged hot, each with isTitle false. In hotOnly mode,
     * plain 上海 is dropped, and 上海(浦东) and 上海(虹桥) are copied whether or not they are flagged hot.
     */
    private ArrayList<FlightCityModel> filterHotCities(ArrayList<FlightCityModel> all) {
        ArrayList<FlightCityModel> hotCities = new ArrayList<FlightCityModel>();
        if (hotOnly) {
            for (FlightCityModel city : all) {
                if (city.isHot) {
                    if(!city.name.equals("上海")){
                        FlightCityModel hotCity = new FlightCityModel();
                        hotCity.name = city.name;
                        hotCity.code = city.code;
                        hotCity.enName = city.enName;
                        hotCity.isHot = true;
                        hotCity.isTitle = false;
                        hotCities.add(hotCity);
                    }
                }
                if(city.name.equals("上海(浦东)") || city.name.equals("上海(虹桥)")){
                    FlightCityModel hotCity = new FlightCityModel();
                    hotCity.name = city.name;
                    hotCity.code = city.code;
                    hotCity.enName = city.enName;
                    hotCity.isHot = true;
                    hotCity.isTitle = false;
                    hotCities.add(hotCity);
                }
            }
        } else {
            for (FlightCityModel city : all) {
                if (city.isHot) {
                    FlightCityModel hotCity = new FlightCityModel();
                    hotCity.name = city.name;
                    hotCity.code = city.code;
                    hotCity.enName = city.enName;
                    hotCity.isHot = true;
                    hotCity.isTitle = false;
                    hotCities.add(hotCity);
                }
            }
        }

        return hotCities;
    }

    /**
     * The English name is matched as a case-insensitive prefix, while the name is compared as is
     * against the lowercased keyword. It scans allCities, so titles and sections play no part, and
     * an empty keyword matches every city.
     */
    public ArrayList<Object> searchCities(String keyword) {
        ArrayList<Object> result = new ArrayList<Object>();
        keyword = keyword.toLowerCase();

        for (FlightCityModel city : allCities) {
            if (city.name.startsWith(keyword) || city.enName.toLowerCase().startsWith(keyword)) {
                result.add(city);
            }
        }

        return result;
    }

    /**
     * Has effect only when called before onCreate, because the flag is read while the list is
     * built.
     */
    public void setHotOnly(boolean hotOnly) {
        this.hotOnly = hotOnly;
    }
}
