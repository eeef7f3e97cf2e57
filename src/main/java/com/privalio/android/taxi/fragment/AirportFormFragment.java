/*
 * Holds one airport order form whose rows and estimate can be filled before or after its view
 * exists. Every setter stores the text in a field and writes it to the view only when the view is
 * there, and onCreateView copies the stored texts into the views it has just found. Subclasses
 * choose through hasFlight whether the flight row shows and which hint the address row gets. The
 * cast of the activity in onCreateView throws ClassCastException if the activity does not
 * implement the listener.
 */
package com.privalio.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privalio.android.R;

/**
 * The order form of one airport tab: airport, the address at the other end, time, passenger, cost
 * centre, three remarks (hinted with the company's notes), the estimate and the order button. The
 * texts are kept, so a setter may run before the view exists. Taps on the rows go to the activity,
 * which is a View.OnClickListener.
 */
public abstract class AirportFormFragment extends Fragment {
    /**
     * Row views are indexed by the constants below and stay null until onCreateView; texts holds
     * the latest value for the same indices.
     */
    final TextView[] rows = new TextView[6];
    final String[] texts = new String[6];
    final EditText[] remarks = new EditText[3];
    /**
     * Hint texts for the three remarks, matched by index. A null or short array leaves the missing
     * hints empty.
     */
    String[] notes = new String[3];
    String estimate;

    static final int AIRPORT = 0;
    static final int ADDRESS = 1;
    static final int TIME = 2;
    static final int PASSENGER = 3;
    static final int COST = 4;
    static final int FLIGHT = 5;
    /**
     * Resource ids in the same order as the row constants. onCreateView pairs ROW_IDS[i] with
     * rows[i], so the two must stay aligned.
     */
    static final int[] ROW_IDS = {R.id.taxi_airport, R.id.taxi_address, R.id.taxi_time, R.id.taxi_passenger,
            R.id.taxi_cost_center, R.id.taxi_flight};

    /** Whether the form has the flight row (pick-up only). */
    abstract boolean hasFlight();

    public void setNotes(String[] notes) {
        this.notes = notes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_airport_form_fragment, container, false);
        View.OnClickListener host = (View.OnClickListener) getActivity();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (TextView) view.findViewById(ROW_IDS[i]);
            rows[i].setOnClickListener(host);
            // Only texts that were already set are written back, so the layout's own default text
            // or hint stays for the other rows.
            if (texts[i] != null) {
                rows[i].setText(texts[i]);
            }
        }
        rows[ADDRESS].setHint(hasFlight() ? R.string.taxi_destination_hint : R.string.taxi_start_hint);
        // The flight row is still looked up and wired in the loop above; on forms without a flight
        // only its enclosing layout is hidden.
        view.findViewById(R.id.taxi_flight_layout).setVisibility(hasFlight() ? View.VISIBLE : View.GONE);
        int[] remarkIds = {R.id.remarkOne, R.id.remarkTwo, R.id.remarkThree};
        for (int i = 0; i < remarks.length; i++) {
            remarks[i] = (EditText) view.findViewById(remarkIds[i]);
            // Example: notes of length 2 give hints to the first two remarks and an empty hint to
            // the third.
            remarks[i].setHint(notes != null && notes.length > i ? notes[i] : "");
        }
        TextView estimateView = (TextView) view.findViewById(R.id.taxi_estimate_text);
        estimateView.setOnClickListener(host);
        if (estimate != null) {
            estimateView.setText(estimate);
        }
        view.findViewById(R.id.submit_btn).setOnClickListener(host);
        return view;
    }

    void setRow(int row, String text) {
        texts[row] = text;
        // Before onCreateView the row view is null, so the text is only stored here and applied
        // later.
        if (rows[row] != null) {
            rows[row].setText(text);
        }
    }

    public void setAirport(String name) {
        setRow(AIRPORT, name);
    }

    public void setTime(String time) {
        setRow(TIME, time);
    }

    public void setPassenger(String passenger) {
        setRow(PASSENGER, passenger);
    }

    public void setCostCenter(String costCenter) {
        setRow(COST, costCenter);
    }

    public void setEstimate(String text) {
        estimate = text;
        // getView() is null before the view is created; in that case the stored estimate is
        // applied in onCreateView instead.
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.taxi_estimate_text)).setText(text);
        }
    }

    /** The three remarks as typed ("" before the form is shown). */
    public String[] getRemarks() {
        String[] texts = new String[remarks.length];
        for (int i = 0; i < remarks.length; i++) {
            texts[i] = remarks[i] == null ? "" : remarks[i].getText().toString();
        }
        return texts;
    }
}
