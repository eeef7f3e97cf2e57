/*
 * One row of the car city picker: either a city with its id, name and car level, or a letter title
 * row.
 */
package com.privalio.android.business.taxi;

import java.io.Serializable;

/**
 * 专车城市；isTitle 为真时是按字母分组的标题行。
 */
public class TaxiCityModel implements Serializable {
    public int cityId;
    public String name;
    public String enNameDiDi; // 拼音首字母
    public String cityCarLevel;
    public boolean isTitle;
    public String title;
}
