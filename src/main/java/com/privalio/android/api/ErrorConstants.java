/*
 * Numeric codes and matching user-facing messages for request failures; several parsing mappers in
 * this package emit ERROR_CODE_DATA_FAILED together with DATA_FAILED_MESSAGE when a reply body is
 * null.
 */
package com.privalio.android.api;

public class ErrorConstants {
    public static final int ERROR_CODE_NO_NETWORK = 2449;
    public static final int ERROR_CODE_TIMEOUT = 2450;
    public static final int ERROR_CODE_DATA_FAILED = 2451;

    public static final String NO_NETWORK_MESSAGE = "无网络链接,请检查网络设置";
    public static final String DATA_FAILED_MESSAGE = "获取数据失败";
    public static final String TIMEOUT_MESSAGE = "连接超时,请检查网络或重试";


}
