/*
 * Train search result: the trains found, a service fee as a float, and a corporate service fee
 * kept as text.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车次查询结果及服务费。
 */
public class SearchTrainResponse extends CachedResponse implements Serializable {
    public ArrayList<TrainListModel> trains;
    public float serviceFee;
    public String corpServiceFee;
}
