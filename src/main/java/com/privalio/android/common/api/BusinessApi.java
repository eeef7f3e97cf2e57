/*
 * Static entry point for the app's shared business requests: each method creates a new CommService
 * or AccountService and forwards the request, returning that service's RxJava Observable
 * unchanged. Cost-center, announcement, version and approval-check calls go through CommService,
 * while tooltip, source-mode and approval-workflow calls go through AccountService. The class
 * holds no state, and no service instance is reused from one call to the next, so calls need no
 * order. getAppVersion builds its own request from a channel string; every other method takes a
 * request the caller has filled. Callers subscribe to the returned Observable to get the response
 * or the error, as the fragments in this document do.
 */
package com.privalio.android.common.api;

import com.privalio.android.business.account.ApprovedApprovalRequest;
import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.business.account.ForwardingApprovalRequest;
import com.privalio.android.business.account.ForwardingApprovalResponse;
import com.privalio.android.business.account.GetApprovalInfoRequest;
import com.privalio.android.business.account.GetApprovalInfoResponse;
import com.privalio.android.business.account.GetApprovalListRequest;
import com.privalio.android.business.account.GetApprovalListResponse;
import com.privalio.android.business.account.GetCorpNoteToolTipRequest;
import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.business.account.GetOperatedApprovalListRequest;
import com.privalio.android.business.account.GetOperatedApprovalListResponse;
import com.privalio.android.business.account.GetSourceModeRequest;
import com.privalio.android.business.account.GetSourceModeResponse;
import com.privalio.android.business.account.TurnDownApprovalRequest;
import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.business.comm.AnnouncementContext;
import com.privalio.android.business.comm.CheckApprovalRequest;
import com.privalio.android.business.comm.CheckApprovalResponse;
import com.privalio.android.business.comm.GetAppVersionRequest;
import com.privalio.android.business.comm.GetAppVersionResponse;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameRequest;
import com.privalio.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.privalio.android.business.comm.GetCorpDeptsLisByUidtRequest;
import com.privalio.android.business.comm.GetCostCenterListRequest;
import com.privalio.android.business.comm.GetCostCenterListResponse;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoRequest;
import com.privalio.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.privalio.android.business.comm.ShowAnnouncementRequest;
import com.privalio.android.api.AccountService;
import com.privalio.android.api.CommService;

import java.util.ArrayList;

import rx.Observable;

/**
 * 通用业务处理API
 */
public class BusinessApi {

    /**
     * 获取版本更新信息
     */
    public static Observable<GetAppVersionResponse> getAppVersion(String channel) {
        // Channel is the only field set on the request; anything else the request carries keeps
        // its default value.
        GetAppVersionRequest request = new GetAppVersionRequest();
        request.channel = channel;
        return new CommService().getAppVersion(request);
    }

    /**
     * 按名称查询商圈和行政区
     */
    public static Observable<GetBusinessAndDistinctByNameResponse> getBusinessAndDistinctByName(GetBusinessAndDistinctByNameRequest request) {
        // The caller's request is passed on unchanged, so any search fields must be set before
        // this call.
        return new CommService().getBusinessAndDistinctByName(request);
    }

    /**
     * The result is a plain list of announcement entries rather than a response wrapper like the
     * other calls.
     */
    public static Observable<ArrayList<AnnouncementContext>> showAnnouncement(ShowAnnouncementRequest request){
       return new CommService().showAnnouncement(request);
    }

    /**
     * Goes through AccountService, not CommService like the methods around it.
     */
    public static Observable<GetCorpNoteToolTipResponse> getCorpNoteToolTip(GetCorpNoteToolTipRequest request){
        return new AccountService().getCorpNoteToolTip(request);
    }



    public static Observable<GetSourceModeResponse> getSourceMode(GetSourceModeRequest request){
        return new AccountService().getSourceMode(request);
    }



    /**
     * Used by both fragments here; ApprovalGroupFragment sends costCenterType 1 and
     * SelectGroupFragment sends 0 with a uid.
     */
    public static Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfo(GetPublicCorpCostCenterInfoRequest request) {
        return new CommService().getPublicCorpCostCenterInfo(request);
    }

    /**
     * Takes a department request but yields the same response type as getPublicCorpCostCenterInfo,
     * so callers can reuse the same result handling.
     */
    public static Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsList(GetCorpDeptsLisByUidtRequest request) {
        return new CommService().getCorpDeptsList(request);
    }

    /**
     * Same request and response types as getPublicCorpCostCenterInfo, but served by a different
     * CommService call.
     */
    public static Observable<GetPublicCorpCostCenterInfoResponse> getSecondaryCostCenterInfo(GetPublicCorpCostCenterInfoRequest request) {
        return new CommService().getSecondaryCostCenterInfo(request);
    }

    public static Observable<GetCostCenterListResponse> getCostCenterList(GetCostCenterListRequest request) {
        return new CommService().getCostCenterList(request);
    }

    /**
     * Returns the CommService check result as is; none of the approval actions below are tied to
     * it here.
     */
    public static Observable<CheckApprovalResponse> checkApproval(CheckApprovalRequest request) {
        return new CommService().checkApproval(request);
    }

    // 审批相关
    public static Observable<GetApprovalInfoResponse> getApprovalInfo(GetApprovalInfoRequest request) {
        // This and the approval methods below all go through AccountService.
        return new AccountService().getApprovalInfo(request);
    }

    // 获取审批列表
    public static Observable<GetApprovalListResponse> getApprovalList(GetApprovalListRequest request) {
        return new AccountService().getApprovalList(request);
    }

    // 获取历史审批列表
    public static Observable<GetOperatedApprovalListResponse> getOperatedApprovalList(GetOperatedApprovalListRequest request) {
        return new AccountService().getOperatedApprovalList(request);
    }

    // 同意
    public static Observable<ApprovedApprovalResponse> approvedApproval(ApprovedApprovalRequest request) {
        // Approving, rejecting and forwarding are three separate service calls, each with its own
        // request and response types.
        return new AccountService().approvedApproval(request);
    }

    // 驳回
    public static Observable<TurnDownApprovalResponse> turnDownApproval(TurnDownApprovalRequest request) {
        return new AccountService().turnDownApproval(request);
    }

    // 转交
    public static Observable<ForwardingApprovalResponse> forwardingApproval(ForwardingApprovalRequest request) {
        return new AccountService().forwardingApproval(request);
    }

}
