/*
 * Shows the flight status search form and reports taps on its search button to a listener set by
 * the host. The end of the button's ripple is routed through DynamicSearchClickListener, which
 * reads the package-private listener field.
 */
package com.privalio.android.flight.booking;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

/**
 *航班动态查询界面
 */
public class FlightDynamicFragment extends Fragment {
	public final static String TAG = "FlightDynamicFragment";
	/**
	 * May stay null, in which case a finished search tap is ignored.
	 */
	DynamicSearchListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_flight_dynamic,
				container, false);

		RippleView searchButton = (RippleView)rootView.findViewById(R.id.dynamic_search_btn);
		searchButton.setOnRippleCompleteListener(new DynamicSearchClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		MiutripApplication.getRefWatcher(getActivity()).watch(this);
	}

	public interface DynamicSearchListener {
		public void onSearch();
	}

	/**
	 * Can be set at any time, because the field is read only when a search tap finishes.
	 */
	public void setListener(DynamicSearchListener listener) {
		this.listener = listener;
	}
}
