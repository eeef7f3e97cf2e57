/*
 * Delayed step that hides the loading layout and shows the cabin classes. Classes already on the
 * fragment's flight model come first, then those from the new response, and the fragment removes
 * duplicates before populating the list.
 */
package com.privalio.android.flight.booking;

import android.view.View;

import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightClassResponse;

import java.util.ArrayList;

class SubClassesRunnable implements Runnable {
    final FlightClassAction presenter;
    final FlightClassResponse sub;

    SubClassesRunnable(FlightClassAction presenter, FlightClassResponse sub) {
        this.presenter = presenter;
        this.sub = sub;
    }

    @Override
    public void run() {
        presenter.fragment.loadingLayout.setVisibility(View.GONE);
        ArrayList<FlightClassModel> classes = new ArrayList<>();
        // Existing classes are added first so the combined list keeps them ahead of the new ones.
        // Which copy survives duplicate removal is decided by removeDuplicateClasses.
        classes.addAll(presenter.fragment.flightModel.subClasses);
        classes.addAll(sub.subClasses);
        ArrayList<FlightClassModel> data = presenter.fragment.removeDuplicateClasses(classes);
        presenter.fragment.populateClasses(presenter.fragment.flightModel, data);
    }
}
