/*
 * Flight result list for a search. It shows a loading view, waits for a bus event named after this
 * class, then asks the presenter for flights and fills the adapter through the loaded and error
 * actions. The presenter must be set before any results are requested. Sorting works either on the
 * flights already shown or on the presenter's filtered list. The loading view is found by the tag
 * LoadingFragment, and the error, empty and hide methods do nothing when it is absent.
 */
package com.privalio.android.flight.booking;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.enumtype.FlightSortEnum;
import com.privalio.android.flight.adapter.FlightListAdapter;
import com.privalio.android.flight.order.FlightSearchPresenter;
import com.privalio.android.fragment.LoadingFragment;
import com.privalio.android.util.StringUtils;
import com.privalio.android.widget.BaseFragment;
import com.privalio.android.widget.MyLayoutManager;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;

import java.util.ArrayList;

import rx.Subscription;

public class FlightListFragment extends BaseFragment {
  public static final String TAG = "FlightListFragment";
  private RecyclerView recyclerView;
  FlightListCallback callback;
  FlightListAdapter adapter;
  FlightSearchPresenter presenter;
  MyLayoutManager layoutManager;
  /** The query whose flights the list waits for. */
  private Subscription flightsSubscription;
  public Handler handler = new LoadMoreHandler(this);
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.flight_list_fragment, container, false);
    this.recyclerView = ((RecyclerView)view.findViewById(R.id.list_view));
    this.layoutManager = new MyLayoutManager(getActivity().getApplicationContext());
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.addOnScrollListener(new FlightListScrollListener(this));
    this.recyclerView.setOnTouchListener(new PassThroughTouchListener(this));
    return view;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.adapter = new FlightListAdapter(getActivity().getApplicationContext(), this);
    this.recyclerView.setAdapter(adapter);
    showLoading();
    // Flights are not queried here; the query starts when the bus event arrives.
    Bus.getDefault().register(this);
  }

  public void showLoading() {
    this.adapter.clearData();
    showLoadingFragment(R.id.flight_loading_fragment, FlightListFragment.class.getName(), ContextCompat.getColor(getActivity(), R.color.blue));
  }

  public void refreshPrice(String filterClassId){
    this.adapter.clearData();
    // Uses a separate loading tag and its own result action that carries filterClassId. This
    // subscription is not kept in flightsSubscription.
    showLoadingFragment(R.id.flight_loading_fragment, "reFreshPrice", ContextCompat.getColor(getActivity(), R.color.blue));
    presenter.queryFlights().subscribe(new FlightListLoadedAction(this, filterClassId), new FlightListErrorAction(this));
  }

  @BusReceiver
  public void onBusEvent(String eventId) {
    // Event ids are plain strings: this class's name starts a fresh query, and getStopInfo only
    // redraws the rows already shown.
    if(eventId.equals(FlightListFragment.class.getName())){
      reloadFlights();
    }else if(eventId.equals("getStopInfo")){
      this.adapter.notifyDataSetChanged();
    }
  }

  public boolean isReturnTrip(){
    return this.presenter.isReturnTrip;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onViewCreated, so bus events stop reaching a destroyed
    // fragment.
    Bus.getDefault().unregister(this);
    MiutripApplication.getRefWatcher(getActivity()).watch(this);
  }

  private void reloadFlights() {
    this.adapter.clearData();
    presenter.filterChanged = false;
    // A query still running is dropped, so its flights are not added to this one's (a rotation
    // while loading starts two: the restored loading view and the new one post the event).
    if (flightsSubscription != null) {
      flightsSubscription.unsubscribe();
    }
    flightsSubscription = this.presenter.queryFlights().subscribe(new FlightListMoreLoadedAction(this), new FlightListErrorViewAction(this));
  }

  final void showErrorMessage(int code, String msg) {
    // An empty message is replaced by the default text.
    if(StringUtils.isEmpty(msg)){
      msg = getString(R.string.defalut_error_msg);
    }
    Fragment f = getFragmentManager().findFragmentByTag("LoadingFragment");
    if (f != null)
    {
      ((LoadingFragment)f).showErrorByCode(code, msg, false);
    }
  }

  public void showEmptyMessage() {
    Fragment f = getFragmentManager().findFragmentByTag("LoadingFragment");
    if (f != null)
    {
      ((LoadingFragment)f).showErrorMessage(getString(R.string.flight_empty_msg), false);
    }
  }

  @Override
  public void hideLoading() {
    Fragment f = getFragmentManager().findFragmentByTag("LoadingFragment");
    if (f != null) {
      LoadingFragment lf = (LoadingFragment)f;
      // Removal is committed only while the loading view is attached, and it fades out.
      if (lf.isAdded()) {
        getFragmentManager().beginTransaction().setCustomAnimations(-1, R.animator.fade_out).remove(lf).
          commitAllowingStateLoss();
      }
    }
  }

  public void setPresenter(FlightSearchPresenter presenter) {
    this.presenter = presenter;
  }

  public void sortCurrentFlights(FlightSortEnum s) {
    // Sorts what the adapter shows now, so a filter applied earlier stays in effect.
    this.adapter.setFlights(this.presenter.sortFlights(this.adapter.getFlights(), s));
    this.adapter.notifyDataSetChanged();
  }

  public void sortFilteredFlights(FlightSortEnum s){
    // Sorts the presenter's filtered list instead, replacing what the adapter showed.
    this.adapter.setFlights(this.presenter.sortFlights(this.presenter.getFilteredFlights(), s));
    this.adapter.notifyDataSetChanged();
  }

  public void resetAdapter(){
    this.adapter.clearData();
  }

  public void notifyAdapterChanged(){
    this.adapter.notifyDataSetChanged();
  }

  static abstract interface FlightListCallback {
    public abstract void onResult(ArrayList<FlightListModel> flightListModels, FlightListModel f);
  }
}
