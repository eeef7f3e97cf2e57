/*
 * Builds, once in onCreate, a flat list of city copies grouped into sections, plus two parallel
 * lists that give each section's title and its starting position. The view shows that list in a
 * RecyclerView and passes the titles to a side index, whose touch listener is built with this
 * fragment. Search ignores the sections and scans the full hotel city list directly.
 */
package com.privalio.android.hotel.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.CityListActivity;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.hotel.adapter.CityListAdapter;
import com.privalio.android.hotel.model.HotelCityModel;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;

/**
 * Hotel city picker hosted by CityListActivity: recent cities, hot cities, then cities by first
 * letter of their pinyin; each section's first city carries the header.
 */
public class HotelCityListFragment extends Fragment {
    RecyclerView recyclerView;
    ListIndexView indexView;
    /**
     * Full hotel city list; the letter sections and search both read from it.
     */
    ArrayList<HotelCityModel> allCities;
    /**
     * Flat list handed to the adapter: copies in section order, where the first copy of each
     * section is the header row.
     */
    final ArrayList<HotelCityModel> cities = new ArrayList<>();
    /**
     * indexLetters.get(i) is the title of the section that starts at position
     * indexPositions.get(i) in cities; addSection always appends to the two lists together.
     */
    final ArrayList<String> indexLetters = new ArrayList<>();
    final ArrayList<Integer> indexPositions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressHelper addressHelper = new AddressHelper(getActivity());
        allCities = addressHelper.getHotelCities(false);
        // The order of these calls sets the section order: recent first, hot second, then one
        // section per entry of R.array.first_letter.
        addSection(getString(R.string.history), new CityHistoryStore(getActivity()).getRecentHotelCities());
        addSection(getString(R.string.hot), addressHelper.getHotelCities(true));
        for (String letter : getResources().getStringArray(R.array.first_letter)) {
            ArrayList<HotelCityModel> section = new ArrayList<>();
            for (HotelCityModel city : allCities) {
                // Compares the first character of pinYin case-insensitively, so each city joins
                // the section for its first letter; a city whose letter is not in the array is in
                // no letter section.
                if (city.pinYin.substring(0, 1).equalsIgnoreCase(letter)) {
                    section.add(city);
                }
            }
            addSection(letter, section);
        }
    }

    /**
     * Copies are listed so a header on a hot or recent city never marks the letter section.
     */
    private void addSection(String title, ArrayList<HotelCityModel> section) {
        // An empty section adds no rows and no index entry. Example: 2 recent and 3 hot cities
        // give "history" at position 0, "hot" at 2, and the first letter that has cities at 5.
        for (int i = 0; i < section.size(); i++) {
            HotelCityModel city = new HotelCityModel();
            city.id = section.get(i).id;
            city.name = section.get(i).name;
            city.subName = section.get(i).subName;
            city.pinYin = section.get(i).pinYin;
            if (i == 0) {
                city.showTitle = true;
                city.title = title;
                indexLetters.add(title);
                // Read before the add below, so it is the position this header row is about to
                // take.
                indexPositions.add(cities.size());
            }
            cities.add(city);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_city_list_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexView = (ListIndexView) rootView.findViewById(R.id.index_view);
        indexView.setOnTouchIndexListener(new HotelCityIndexListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter needs the host to be a CityListActivity, or the cast throws.
        recyclerView.setAdapter(new CityListAdapter((CityListActivity) getActivity(), cities));
        indexView.setIndexLetters(indexLetters);
    }

    /**
     * Prefix match on the name or the pinyin.
     */
    public ArrayList<Object> searchCities(String keyword) {
        ArrayList<Object> result = new ArrayList<>();
        // Only the keyword is lowercased; names and pinyin are compared with startsWith as they
        // are stored.
        keyword = keyword.toLowerCase();
        for (HotelCityModel city : allCities) {
            // Returns the objects from allCities themselves, not the sectioned copies, so results
            // never carry a header title.
            if (city.name.startsWith(keyword) || city.pinYin.startsWith(keyword)) {
                result.add(city);
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
