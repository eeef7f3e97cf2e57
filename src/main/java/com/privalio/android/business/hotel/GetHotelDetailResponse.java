/*
 * Hotel detail arrives nested in data, a HotelDetailData with coordinates, lowest price, dates and
 * free-text sections.
 */
package com.privalio.android.business.hotel;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 酒店详情
 */
public class GetHotelDetailResponse extends CachedResponse implements Serializable {
    public HotelDetailData data;

    /**
     * 位置、介绍和各项服务；服务类文本以换行、逗号或空格分隔
     */
    public static class HotelDetailData implements Serializable {
        public double latitude;
        public double longitude;
        public double lowestPrice;
        public String remark;
        /**
         * Opening and decoration dates are kept as text and are not parsed in this class.
         */
        public String openingDate;
        public String decoDate;
        public String intro;
        /**
         * Several items share one string in each of these service-like fields, so readers must
         * split them before listing them.
         */
        public String additionalService;
        public String service;
        public String facility;
        /**
         * 餐饮
         */
        public String tocateringken;
        public String recreation;
        public String creditCard;
    }
}
