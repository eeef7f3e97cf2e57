/*
 * Builds the station picker's rows once in onCreate, as a flat list of title Strings each followed
 * by its TrainCityModel items. For every non-empty section it records the title and the row where
 * that section starts, so the side index can jump there. The view phase hands the rows to a
 * CityListAdapter bound to the hosting CityListActivity, and the titles to the ListIndexView.
 * searchCities works over the full station list, apart from the sections. setSelectDepartCity must
 * be called before onCreate, since the history section is read there.
 */
package com.privalio.android.train.fragment;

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
import com.privalio.android.adapter.CityListAdapter;
import com.privalio.android.business.train.TrainCityModel;
import com.privalio.android.helper.AddressHelper;
import com.privalio.android.helper.CityHistoryStore;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * Train station picker hosted by CityListActivity: recent stations of the chosen direction, hot
 * stations, then stations by first letter; each section starts with its title row.
 */
public class TrainCityListFragment extends Fragment {
    RecyclerView mRecyclerView;
    ListIndexView indexView;
    boolean selectDepartCity;
    ArrayList<TrainCityModel> allStations;
    /**
     * Title Strings followed by their stations, in display order.
     */
    final ArrayList<Object> rows = new ArrayList<>();
    final ArrayList<String> indexLetters = new ArrayList<>();
    /**
     * Entry i is the row of the title in indexLetters entry i. For example, 3 recent and 5 hot
     * stations give 0 and 4.
     */
    final ArrayList<Integer> sectionPositions = new ArrayList<>();

    public void setSelectDepartCity(boolean selectDepartCity) {
        this.selectDepartCity = selectDepartCity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressHelper addressHelper = new AddressHelper(getActivity());
        allStations = addressHelper.getTrainStations(false);
        addSection(getString(R.string.history), new CityHistoryStore(getActivity()).getRecentTrainCities(selectDepartCity));
        addSection(getString(R.string.hot), addressHelper.getTrainStations(true));
        // Each letter scans every station, so the work grows as letters times stations.
        for (String letter : getResources().getStringArray(R.array.first_letter)) {
            ArrayList<TrainCityModel> section = new ArrayList<>();
            for (TrainCityModel station : allStations) {
                // Matches the first character of siteSpell in either case; a station whose spell
                // starts with none of the letters lands in no letter section.
                if (station.siteSpell.substring(0, 1).equalsIgnoreCase(letter)) {
                    section.add(station);
                }
            }
            addSection(letter, section);
        }
    }

    private void addSection(String title, List<TrainCityModel> section) {
        // An empty section adds neither a title nor an index entry, so the index shows only
        // sections that have stations.
        if (section.size() > 0) {
            indexLetters.add(title);
            // Taken before the title is added, so the value is the title's own row.
            sectionPositions.add(rows.size());
            rows.add(title);
            rows.addAll(section);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_city_list_fragment, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexView = (ListIndexView) rootView.findViewById(R.id.index_view);
        indexView.setOnTouchIndexListener(new CityIndexListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CityListAdapter adapter = new CityListAdapter((CityListActivity) getActivity());
        adapter.setData(rows, 2);
        mRecyclerView.setAdapter(adapter);
        indexView.setIndexLetters(indexLetters);
    }

    public void hideList() {
        getView().setVisibility(View.GONE);
    }

    public void showList() {
        getView().setVisibility(View.VISIBLE);
    }

    /**
     * Prefix match on the station name or its pinyin.
     */
    public ArrayList<Object> searchCities(String keyword) {
        ArrayList<Object> result = new ArrayList<>();
        // Only the keyword is lowercased; names and spells are compared as stored, so "bei"
        // matches a siteSpell of "beijing".
        keyword = keyword.toLowerCase();
        for (TrainCityModel station : allStations) {
            if (station.siteName.startsWith(keyword) || station.siteSpell.startsWith(keyword)) {
                result.add(station);
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this fragment to the application's ref watcher, so it can be reported if it stays
        // reachable after destroy.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
