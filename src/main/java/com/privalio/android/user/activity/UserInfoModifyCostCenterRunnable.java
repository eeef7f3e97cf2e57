/*
 * Retries the cost center load with the company id read through CorpUtils; the result returns
 * through UserInfoModifyCostCenterCallback.
 */
package com.privalio.android.user.activity;

import com.privalio.android.device.CorpUtils;

class UserInfoModifyCostCenterRunnable implements Runnable {

    final UserInfoModifyCostCenterCallback parent;

    UserInfoModifyCostCenterRunnable(UserInfoModifyCostCenterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.corpCostLoader.loadCorpCost(CorpUtils.getCorpId(parent.activity.getApplicationContext()));
    }
}
