/*
 * Declares Retrofit endpoints for shared common and user services. Each method is a form-encoded
 * POST to the relative path in the constant declared just above it. Each sends its whole request
 * as one string form field named Json and returns an RxJava Observable of the typed response.
 * Interface fields are implicitly public static final, so other code can read all the path
 * constants, including the later region, city, province and SMS ones that have no method here.
 */
package com.privalio.android.api;

import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetCostCenterListResponse;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.business.comm.ShowAnnouncementResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 公共接口
 */
public interface ApiService {
    /**
     * 获取应用版本
     */
    String appVersionPath = "common_1_1/GetAppVersion/api/";

    /**
     * Retrofit resolves a relative path like this against the client's base URL. With the Rx call
     * adapter, the POST is sent when the returned Observable is subscribed, not when this method
     * is called.
     */
    @POST(appVersionPath)
    @FormUrlEncoded
    Observable<GetAppVersionResponse> getAppVersion(
            @Field("Json") String request);

    /**
     * 行业和区域设置
     */
    String businessAndDistinctPath = "common_1_1/GetBusinessAndDistinctByName/api/";

    @POST(businessAndDistinctPath)
    @FormUrlEncoded
    Observable<GetBusinessAndDistinctByNameResponse> getBusinessAndDistinctByName(
            @Field("Json") String request);

    /**
     * 显示公告信息
     */
    String announcementPath = "common_1_1/ShowAnnouncement/api/";

    @POST(announcementPath)
    @FormUrlEncoded
    Observable<ShowAnnouncementResponse> showAnnouncement(
            @Field("Json") String request);

    /**
     * 按条件获取公共客户成本中心信息
     */
    String publicCorpCostCenterPath = "user_1_5/GetPublicCorpCostCenterInfosByCondit/api/";

    @POST(publicCorpCostCenterPath)
    @FormUrlEncoded
    Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfos(
            @Field("Json") String request);

    /**
     * 根据员工id获取部门列表
     */
    String corpDeptsByUidPath = "user_1_5/GetCorpDeptsListByUID/api/";

    /**
     * Both department-list methods reuse GetPublicCorpCostCenterInfoResponse, so their JSON is
     * parsed into the same shape as the cost center info call above.
     */
    @POST(corpDeptsByUidPath)
    @FormUrlEncoded
    Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsListByUid(
            @Field("Json") String request);

    /**
     * 根据部门获取部门列表
     */
    String corpDeptsByDeptPath = "user_1_5/GetCorpDeptsListByDept/api/";

    @POST(corpDeptsByDeptPath)
    @FormUrlEncoded
    Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsListByDept(
            @Field("Json") String request);

    /**
     * 获取成本中心信息
     */
    String costCenterListPath = "user_1_5/GetCostCenterList/api/";

    @POST(costCenterListPath)
    @FormUrlEncoded
    Observable<GetCostCenterListResponse> getCostCenterList(
            @Field("Json") String request);

    /**
     * 判断是否需要审批
     */
    String checkApprovalPath = "user_1_5/CheckApproval/api/";

    @POST(checkApprovalPath)
    @FormUrlEncoded
    Observable<CheckApprovalResponse> checkApproval(
            @Field("Json") String request);

    /**
     * 获取所有区
     */
    String allCantonsPath = "common_1_1/GetAllCantons/api/";

    /**
     * 获取所有城市
     */
    String allCityPath = "common_1_1/GetAllCity/api";

    /**
     * 获取所有省
     */
    String allProvincePath = "common_1_1/GerAllProvince/api";

    /**
     * 获取区根据id
     */
    String cantonByIdPath = "common_1_1/GetCantonById/api/";

    /**
     * 获取区根据名称
     */
    String cantonByNamePath = "common_1_1/GetCantonByName/api/";

    /**
     * 获取城市下所有区
     */
    String cantonsByCityIdPath = "common_1_1/GetCantonsByCityID/api/";

    /**
     * 获取城市根据名称
     */
    String cityByNamePath = "common_1_1/GetCityByName/api/";

    /**
     * 获取城市
     */
    String cityPath = "common_1_1/GetCity/api/";

    /**
     * 获取省所有城市
     */
    String citysByProvinceIdPath = "common_1_1/GetCitysByProvinceID/api/";

    /**
     * 获取区域
     */
    String districtsPath = "common_1_1/GetDistricts/api/";

    /**
     * 获取城市下所有行政区
     */
    String sectionsByCityIdPath = "common_1_1/GetSectionsByCityId/api/";

    /**
     * 发送短信
     */
    String sendSmsPath = "common_1_1/SendSMS/api/";
}
