/*
 * Describes the current and the newest Android version, each as a display name and an integer
 * code, together with the new version's release notes and download address.
 */
package com.privalio.android.business.comm;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;

/**
 * 当前版本和最新版本的信息
 */
public class GetAppVersionResponse extends CachedResponse implements Serializable {
    public String mTMC_AndroidCurrentVersion;
    public int mTMC_AndroidCurrentVersionCode;
    public String mTMC_AndroidNewVersion;
    public int mTMC_AndroidNewVersionCode;
    /**
     * 新版本说明
     */
    public String mTMC_AndroidNewVersionExplain;
    /**
     * 新版本下载地址
     */
    public String mTMC_AndroidNewVersionUrl;
}
