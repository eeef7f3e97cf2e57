/*
 * Hosts SelectGroupFragment under a toolbar titled with the cost-centre hint, and closes itself as
 * soon as a GetCostCenterModel arrives over the bus. The choice therefore reaches its listeners
 * without an activity result.
 */
package com.privalio.android.common.activity;

import android.os.Bundle;

import com.privalio.android.BaseActivity;
import com.privalio.android.R;
import com.privalio.android.business.comm.GetCostCenterModel;
import com.privalio.android.common.fragment.SelectGroupFragment;
import com.mcxiaoke.bus.annotation.BusReceiver;

/**
 * Cost centre picker of an order form: the cost centres of its passenger "pos" in
 * SelectGroupFragment. The pick goes to the form over the bus, then this screen closes.
 */
public class SelectGroupOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_layout);
        initToolbar();
        getSupportActionBar().setTitle(R.string.select_costCenter_hint);
        // Adding the fragment only on a fresh start stops a restored screen from stacking a second
        // copy over the one the fragment manager recreates.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, new SelectGroupFragment())
                    .commitAllowingStateLoss();
        }
    }

    @BusReceiver
    public void onCostCenterSelected(GetCostCenterModel costCenter) {
        finish();
    }
}
