/*
 * Builds request base URLs from one shared, lazily created configuration instance. Its public
 * base-address fields can be changed at run time, and each build method joins the current value
 * with a business segment and a version string, so a change affects every URL built afterwards.
 */
package com.privalio.android.helper;

import android.text.TextUtils;

import com.privalio.android.enumtype.BusinessEnum;

/**
 * api请求接口url管理
 */
public class ApiUrlConfig {

    /**
     * Suffix constants; passed as version to buildBusinessUrl, they join straight onto the
     * business segment with no separator.
     */
    public static final String SUFFIX_1 = "_1_1";
    public static final String SUFFIX_2 = "_1_2";
    public static final String SUFFIX_3 = "_1_3";
    public static final String SUFFIX_4 = "_1_4";
    public static final String SUFFIX_5 = "_1_5";

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, under its
     * class-initialisation rules, so no locking is needed.
     */
    private static final class InstanceHolder {
        public static final ApiUrlConfig INSTANCE = new ApiUrlConfig();
    }

    public static ApiUrlConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 正式服务器 app主服务地址
     */
    public String mainApiUrl = "http://203.0.113.10/api/";

    /**
     * app通用服务地址
     */
    public String generalApiUrl = "http://203.0.113.11:8080/api-general/";
    /**
     * 增加的http 请求后缀
     */
    public String urlSuffix = "";

    /**
     * url请求主地址(展示单构建完整url时用)
     */
    public String hostUrl = "http://203.0.113.10/";

    /**
     * 构造业务请求url
     *
     * @param businessEnum 所要访问的业务类型
     * @param version      api版本
     * @return 返回完整的url，如果参数为空，则返回""
     */
    public String buildBusinessUrl(BusinessEnum businessEnum, String version) {
        String baseUrl = "";
        // A null or empty version returns "" at once. businessEnum is not checked, and a null one
        // throws NullPointerException at the switch.
        if (TextUtils.isEmpty(version)) {
            return baseUrl;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(mainApiUrl);
        // No separator is inserted anywhere, so mainApiUrl must end with '/'. For example,
        // BUSINESS_TAXI with version "_1_1" gives mainApiUrl + "SpecialCar_1_1/api". A constant
        // without a case adds no segment.
        switch (businessEnum) {
            case BUSINESS_ACCOUNT: // 个人账号
                builder.append("account");
                break;
            case BUSINESS_COMMON: // 公共
                builder.append("common");
                break;
            case BUSINESS_FLIGHT: // 机票
                builder.append("flight");
                break;
            case BUSINESS_HOTEL: // 酒店
                builder.append("hotel");
                break;
            case BUSINESS_TRAIN: // 火车票
                builder.append("train");
                break;
            case BUSINESS_TAXI: // 用车
                builder.append("SpecialCar");
                break;
        }
        builder.append(version);
        builder.append("/api"); // 都得加上
        baseUrl = builder.toString();
        return baseUrl;
    }

    /**
     * 构造app通用服务请求url
     *
     * @param version api版本
     * @return 返回置换的url, 如果参数为空, 则返回""
     */
    public String buildGeneralUrl(String version) {
        String baseUrl = "";
        if (TextUtils.isEmpty(version)) return baseUrl;
        // Plain concatenation, so version "_1_3" yields generalApiUrl + "_1_3"; unlike
        // buildBusinessUrl, no "/api" is appended.
        baseUrl = generalApiUrl + version;
        return baseUrl;
    }
}
