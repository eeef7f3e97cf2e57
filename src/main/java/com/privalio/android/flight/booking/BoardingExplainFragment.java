/*
 * Shows a static explanation screen inflated from a layout, with no data binding and no listeners.
 * When destroyed it passes itself to the application's RefWatcher, so a fragment kept alive
 * afterward can be detected.
 */
package com.privalio.android.flight.booking;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

public class BoardingExplainFragment extends Fragment {
	public final static String TAG = "BoardingExxplainFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_boarding_exxplain,
				container, false);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		MiutripApplication.getRefWatcher(getActivity()).watch(this);
	}
}
