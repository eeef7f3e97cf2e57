/*
 * Runnable that turns mCostSwitch on, which can fire the switch's change listener if one is set.
 */
package com.privalio.android.taxi.activity;

class EnableCostSwitchRunnable implements Runnable{
    final TaxiFillOrderActivity activity;

    EnableCostSwitchRunnable(TaxiFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCostSwitch.setChecked(true);
    }
}
