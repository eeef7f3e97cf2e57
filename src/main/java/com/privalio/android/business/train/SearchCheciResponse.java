/*
 * Stops of one train, each a StopInfoModel with the station name, its pinyin and two times.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车次经停站列表。
 */
public class SearchCheciResponse extends CachedResponse implements Serializable {
    public ArrayList<StopInfoModel> stations;
}
