/*
 * Flattens the cities into one row list when the view is created. Each city adds a header row
 * followed by its airports, and the header's position is recorded so the index view can scroll to
 * it. Two panes share the screen, the airport list with its index or the chosen airport's terminal
 * list, and only one is visible at a time. Choosing an airport switches to its terminals, and each
 * terminal row's click carries both that terminal and its airport to TerminalClickListener.
 */
package com.privalio.android.epark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.android.R;
import com.privalio.android.business.epark.AirportModel;
import com.privalio.android.business.epark.CityModel;
import com.privalio.android.business.epark.TerminalsModel;
import com.privalio.android.widget.ListIndexView;

import java.util.ArrayList;

/**
 * Picks the airport (listed by city, with a city index) and then its terminal; the pair goes to
 * the listener.
 */
public class ParkSelectAirportFragment extends Fragment {
    public interface AirportSelectCallback {
        void onAirportSelected(AirportModel airport, TerminalsModel terminal);
    }

    @Bind(R.id.park_airport)
    TextView airportText;
    @Bind(R.id.park_terminal)
    TextView buildingText;
    @Bind(R.id.recyclerView_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.city_index)
    ListIndexView indexView;
    @Bind(R.id.list_view)
    LinearLayout terminalList;

    /**
     * Set by setData before the view is created; if it is null, both lists stay empty.
     */
    ArrayList<CityModel> cities;
    AirportModel selectedAirport;
    /**
     * Only the value 2 changes behaviour here: it preselects the first airport.
     */
    int mode;
    AirportSelectCallback selectListener;
    // 列表行：城市标题（CityModel）或机场（AirportModel）
    ArrayList<Object> rows = new ArrayList<>();
    /**
     * Entry i is the row of the i-th city header and matches letter i in the index view. For
     * example, city A with 2 airports and city B with 1 give rows [A, a1, a2, B, b1] and positions
     * [0, 3].
     */
    ArrayList<Integer> indexPositions = new ArrayList<>();

    public void setData(ArrayList<CityModel> cities, AirportModel selectedAirport, int mode) {
        this.cities = cities;
        this.selectedAirport = selectedAirport;
        this.mode = mode;
    }

    public void setAirportSelectListener(AirportSelectCallback listener) {
        selectListener = listener;
    }

    /**
     * Before the view exists only the field changes. Once bound, the name shows (empty for null)
     * and the terminal pane opens; for a null airport showBuildingLayout returns at once.
     */
    public void setSelectedAirport(AirportModel airport) {
        selectedAirport = airport;
        if (airportText != null) {
            airportText.setText(airport == null ? "" : airport.airportName);
            showBuildingLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.park_select_airport_layout, container, false);
        ButterKnife.bind(this, view);
        ArrayList<String> letters = new ArrayList<>();
        if (cities != null) {
            for (CityModel city : cities) {
                // Recorded before the header is added, so the stored position is the header row
                // itself.
                indexPositions.add(rows.size());
                // Each index letter is the first character of the city name, so city names must be
                // non-empty.
                letters.add(city.cityName.substring(0, 1));
                rows.add(city);
                // city.airports must be non-null; the airports are appended right after their
                // header.
                rows.addAll(city.airports);
            }
        }
        indexView.setIndexLetters(letters);
        indexView.setOnTouchIndexListener(new ScrollToPositionListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new AirportAdapter());
        // In mode 2 (pick-up) the cities are those of the order's airport, so its terminals show
        // first.
        if (mode == 2 && selectedAirport == null && cities != null && !cities.isEmpty()) {
            // Takes the first airport of the first city, so that city must list at least one
            // airport.
            selectedAirport = cities.get(0).airports.get(0);
        }
        // A preselected airport opens straight on its terminals; otherwise the airport list shows.
        if (selectedAirport != null) {
            setSelectedAirport(selectedAirport);
        } else {
            showAirportLayout();
        }
        return view;
    }

    @OnClick(R.id.park_airport)
    void showAirportLayout() {
        mRecyclerView.setVisibility(View.VISIBLE);
        indexView.setVisibility(View.VISIBLE);
        terminalList.setVisibility(View.GONE);
    }

    @OnClick(R.id.park_terminal)
    void showBuildingLayout() {
        // Tapping the terminal header before any airport is chosen does nothing.
        if (selectedAirport == null) {
            return;
        }
        mRecyclerView.setVisibility(View.GONE);
        indexView.setVisibility(View.GONE);
        terminalList.setVisibility(View.VISIBLE);
        // The rows are rebuilt on every call, so switching airports never leaves the previous
        // airport's terminals behind.
        terminalList.removeAllViews();
        if (selectedAirport.terminals != null) {
            for (TerminalsModel terminal : selectedAirport.terminals) {
                TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.park_airport_item, terminalList, false);
                row.setText(terminal.terminalName);
                // The airport is captured when the row is built, so each row keeps the airport it
                // was made for.
                row.setOnClickListener(new TerminalClickListener(this, terminal, selectedAirport));
                terminalList.addView(row);
            }
        }
    }

    class AirportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. One
            // view type serves both header and airport rows.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.park_airport_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            TextView text = (TextView) holder.itemView;
            // Holders are recycled between header and airport rows, so both branches reset the
            // enabled state and the click listener.
            if (row instanceof CityModel) {
                text.setText(((CityModel) row).cityName);
                text.setEnabled(false);
                text.setOnClickListener(null);
            } else {
                final AirportModel airport = (AirportModel) row;
                text.setText(airport.airportName);
                text.setEnabled(true);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedAirport(airport);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
