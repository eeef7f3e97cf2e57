/*
 * Holds the train rows on the list screen and rebuilds them when the user filters or sorts.
 * filterByPeriod reads the activity's full searchResponse, applyFilter keeps the trains whose
 * departTime falls inside a PERIODS slot, and setTrains swaps in the new list and notifies the
 * RecyclerView. The constructor registers the adapter on the activity, so building one also sets
 * activity.trainAdapter. Binding shows each train with its cheapest seat, and a tap hands that
 * train back to the activity.
 */
package com.privalio.android.train.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.enumtype.TrainSortEnum;
import com.privalio.android.helper.TrainPolicyHelper;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.util.DateUtils;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Rows of the train list: number, times, stations, running time and the lowest seat price. A tap
 * opens the train's detail. It is the list screen's adapter (TrainListActivity.trainAdapter).
 */
public class TrainListAdapter extends RecyclerView.Adapter<TrainListAdapter.TrainHolder> {
    // 时段：全天、0-6点、6-12点、12-18点、18-24点
    static final String[][] PERIODS = {{"00:00", "24:00"}, {"00:00", "06:00"}, {"06:00", "12:00"},
            {"12:00", "18:00"}, {"18:00", "24:00"}};

    TrainListActivity activity;
    /**
     * The rows now on screen; getTrains returns this list itself, so code outside the adapter can
     * reorder it in place.
     */
    ArrayList<TrainListModel> trains = new ArrayList<>();
    CorpPolicyResponse corpPolicy;

    public TrainListAdapter(TrainListActivity activity) {
        this.activity = activity;
        // After this, the activity always reaches the most recently built adapter.
        activity.trainAdapter = this;
    }

    public void setCorpPolicy(CorpPolicyResponse corpPolicy) {
        this.corpPolicy = corpPolicy;
    }

    public ArrayList<TrainListModel> getTrains() {
        return trains;
    }

    public void setTrains(ArrayList<TrainListModel> list) {
        trains = list;
        notifyDataSetChanged();
    }

    public void clearTrains() {
        trains = new ArrayList<>();
    }

    /**
     * Shows the trains of the list that leave within the period of the index.
     */
    public void applyFilter(int index, ArrayList<TrainListModel> list) {
        ArrayList<TrainListModel> result = new ArrayList<>();
        // A null list yields an empty result, which is still pushed to the view.
        if (list != null) {
            for (TrainListModel train : list) {
                // Times compare as text, which matches clock order for zero-padded "HH:mm". With
                // index 3, "12:00" and "17:59" pass and "18:00" fails because the end is
                // exclusive; "24:00" as an end lets every "23:xx" through.
                if (train.departTime.compareTo(PERIODS[index][0]) >= 0
                        && train.departTime.compareTo(PERIODS[index][1]) < 0) {
                    result.add(train);
                }
            }
        }
        setTrains(result);
    }

    /**
     * Filters the whole search result by period.
     */
    public void filterByPeriod(int index) {
        // Before a search reply exists, the filter shows an empty list.
        applyFilter(index, activity.searchResponse == null ? null : activity.searchResponse.trains);
    }

    public void sortBy(TrainSortEnum sortType) {
        // The helper reorders this adapter's rows by the rule that sortType names.
        TrainPolicyHelper.sortTrainList(this, sortType);
    }

    @Override
    public TrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.train_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TrainHolder holder, int position) {
        final TrainListModel train = trains.get(position);
        holder.number.setText(train.trainNumber);
        holder.departTime.setText(train.departTime);
        holder.arriveTime.setText(train.arriveTime);
        holder.departStation.setText(train.fromStationName);
        holder.arriveStation.setText(train.toStationName);
        holder.duration.setText(DateUtils.formatDuration(train.runTime));
        // -1 means no price yet, so the first seat always replaces it. For example, seats "120.5"
        // and "80" give 80.0, shown as "￥80.0" because a float prints with a decimal.
        float lowest = -1;
        if (train.seats != null) {
            for (SeatModel seat : train.seats) {
                float price = StringUtils.parsePrice(seat.seatPrice);
                if (lowest < 0 || price < lowest) {
                    lowest = price;
                }
            }
        }
        // A train without seats shows an empty price.
        holder.price.setText(lowest < 0 ? "" : "￥" + lowest);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final local keeps the model bound to this row, so the tap opens the train at
                // this position.
                activity.showTrainDetail(train);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }

    static class TrainHolder extends RecyclerView.ViewHolder {
        TextView number, departTime, arriveTime, departStation, arriveStation, duration, price;

        TrainHolder(View view) {
            super(view);
            number = (TextView) view.findViewById(R.id.number);
            departTime = (TextView) view.findViewById(R.id.depart_time);
            arriveTime = (TextView) view.findViewById(R.id.arrive_time);
            departStation = (TextView) view.findViewById(R.id.depart_station);
            arriveStation = (TextView) view.findViewById(R.id.arrive_station);
            duration = (TextView) view.findViewById(R.id.duration);
            price = (TextView) view.findViewById(R.id.price);
        }
    }
}
