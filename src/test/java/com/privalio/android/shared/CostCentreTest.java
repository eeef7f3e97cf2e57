package com.privalio.android.shared;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.privalio.android.R;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.activity.SelectGroupOrderActivity;
import com.privalio.android.core.Screens;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a cost centre for an order: the user's cost centres are listed, and the picked one goes
 * to the order form over the bus while the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CostCentreTest {
    @Rule
    public BackendRule backend = new BackendRule();

    GetCostCenterModel received;

    @BusReceiver
    public void onCostCenterSelected(GetCostCenterModel costCenter) {
        received = costCenter;
    }

    @Test
    public void pickedCostCentreReachesTheForm() throws Exception {
        Screens.signIn(backend.server, RuntimeEnvironment.getApplication(), "demo");
        Bus.getDefault().register(this);
        try {
            SelectGroupOrderActivity screen = Robolectric.buildActivity(SelectGroupOrderActivity.class).setup().get();
            View list = screen.findViewById(R.id.group_list);
            Screens.waitFor(() -> Views.withText(list, "华北销售组") != null);
            View row = (View) Views.withText(list, "华北销售组").getParent().getParent();
            row.findViewById(R.id.radio_button).performClick();
            assertEquals(12, received.CostCenterListId);
            Screens.waitFor(screen::isFinishing);
        } finally {
            Bus.getDefault().unregister(this);
        }
    }
}
