/*
 * Shows train search results in a RecyclerView. The host supplies the policy response, which the
 * adapter receives once when the view is created. The host then supplies the list through
 * setTrainList, which flags each train's first bookable seat, sorts the list by departure time and
 * swaps it into the adapter. Sorting, filtering and clearing later act on that same adapter, and a
 * scroll listener reads the layout manager kept here.
 */
package com.privalio.android.train.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.train.SeatModel;
import com.privalio.android.business.train.TrainListModel;
import com.privalio.android.enumtype.TrainSortEnum;
import com.privalio.android.helper.TrainPolicyHelper;
import com.privalio.android.train.adapter.TrainListAdapter;
import com.privalio.android.train.activity.TrainListActivity;
import com.privalio.android.train.model.DepartTimeComparator;
import com.privalio.android.train.model.TrainConditionModel;
import com.privalio.android.widget.MyLayoutManager;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;
import java.util.Collections;

public class TrainListFragment extends Fragment {
    public static final String TAG = "TrainListFragment";

    RecyclerView listView;

    TrainListAdapter adapter;
    /**
     * Holds the list given to setTrainList by reference, so sorting and seat flags change the
     * caller's own list and objects.
     */
    ArrayList<TrainListModel> trainList;
    TrainConditionModel conditionModel;
    CorpPolicyResponse policyResponse;
    MyLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_list_fragment, container, false);
        ButterKnife.bind(this, view);
        listView = (RecyclerView) view.findViewById(R.id.list_view);
        // Kept as a field because BottomBarScrollListener reads the item count and the last fully
        // visible position from it.
        layoutManager = new MyLayoutManager(getActivity().getApplicationContext());
        listView.setLayoutManager(layoutManager);
        listView.addOnScrollListener(new BottomBarScrollListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TrainListAdapter((TrainListActivity) getActivity());
        listView.setAdapter(adapter);
        // The policy is passed only here, so setPolicyResponse must run before the view is created
        // for the adapter to get it.
        adapter.setCorpPolicy(policyResponse);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.clearTrains();
            adapter.notifyDataSetChanged();
        }
    }

    public void setTrainList(ArrayList<TrainListModel> list) {
        // A null list becomes an empty one, which still clears the adapter.
        if (list != null) {
            trainList = list;
        } else {
            trainList = new ArrayList<>();
        }

        updateTrainList();
    }

    /**
     * Needs the adapter created in onViewCreated; unlike refreshAdapter, it does not check the
     * adapter for null.
     */
    private void updateTrainList() {
        markBookableSeats(trainList);
        if (trainList != null) {
            Collections.sort(trainList, new DepartTimeComparator());
            adapter.clearTrains();
            adapter.setTrains(trainList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setConditionModel(TrainConditionModel conditionModel) {
        this.conditionModel = conditionModel;
    }

    public void setPolicyResponse(CorpPolicyResponse policyResponse) {
        this.policyResponse = policyResponse;
    }

    public void sortTrains(TrainSortEnum type) {
        TrainPolicyHelper.sortTrainList(adapter, type);
    }

    public void refreshItem(int id) {
        adapter.applyFilter(id, trainList);
    }

    /**
     * Sets hasSeatCanBooking and firstCanBookingSeat from the first seat whose seatBookable is
     * exactly 1; for example, seats with 0, 1, 1 pick the second seat, and a train with no such
     * seat gets false and null.
     */
    private void markBookableSeats(final ArrayList<TrainListModel> trains) {
        if (trains == null || trains.size() == 0) {
            return;
        }

        for (TrainListModel trainModel : trains) {
            boolean hasSeat = false;

            // Each train must carry a non-null seats list.
            for (SeatModel model : trainModel.seats) {
                if (model.seatBookable == 1) {
                    hasSeat = true;
                    trainModel.hasSeatCanBooking = true;
                    trainModel.firstCanBookingSeat = model;
                    break;
                }
            }

            if (!hasSeat) {
                trainModel.hasSeatCanBooking = false;
                trainModel.firstCanBookingSeat = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this fragment to the application's watcher and passes it to Bus.a().b once the
        // fragment is destroyed.
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
        Bus.a().b(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
