/*
 * Exposes the shared server calls as RxJava Observables built on one ApiService. Each method
 * serializes its request with RequestUtils.serializeRequest, calls the matching API method, and
 * sends transport errors through an error handler. It then applies a result mapper that passes a
 * response whose result is "0" and turns any other into a RequestErrorThrowable. Work is
 * subscribed on the io scheduler and delivered on the Android main thread. Handlers and mappers
 * are created per call and hold this service as their owner.
 */
package com.privalio.android.api;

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
import com.privalio.android.rx.RequestUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 公共服务
 */
public class CommService {

	/**
	 * Each CommService builds its own ApiService when it is constructed, and every method below
	 * uses it.
	 */
	private ApiService api = new ApiClientBuilder().apiService();

	/**
	 * 获取App版本
	 */
	public Observable<GetAppVersionResponse> getAppVersion(final GetAppVersionRequest request) {
		// The order matters: onErrorResumeNext sits before flatMap, so it handles only errors from
		// the API call. A RequestErrorThrowable raised by the mapper reaches the subscriber as is.
		// subscribeOn runs the subscription on an io thread, and observeOn lets subscribers touch
		// views.
		return api
				.getAppVersion(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new AppVersionErrorHandler(this))
				.flatMap(new AppVersionResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
	

	public Observable<GetBusinessAndDistinctByNameResponse> getBusinessAndDistinctByName(final GetBusinessAndDistinctByNameRequest request) {
		// Same pipeline as getAppVersion, with the business-by-name handler and mapper.
		return api
				.getBusinessAndDistinctByName(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new BusinessByNameErrorHandler(this))
				.flatMap(new BusinessByNameResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
	
	/**
	 * 检查公告
	 */
	public Observable<ArrayList<AnnouncementContext>> showAnnouncement(final ShowAnnouncementRequest request) {
		// Unlike the other methods, this one emits the unwrapped corpAnns list rather than the
		// response object.
		return api
				.showAnnouncement(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new AnnouncementErrorHandler(this))
				.flatMap(new AnnouncementResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 获取公共费用中心信息
	 */
	public Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfo(final GetPublicCorpCostCenterInfoRequest request) {
		// The API method called here is getPublicCorpCostCenterInfos, in the plural.
		return api
				.getPublicCorpCostCenterInfos(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new PublicCostCenterErrorHandler(this))
				.flatMap(new PublicCostCenterResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
	
	public Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsList(final GetCorpDeptsLisByUidtRequest request) {

			// Calls getCorpDeptsListByUid but emits a GetPublicCorpCostCenterInfoResponse, through
			// the CorpDepts handler and mapper.
			return api
					.getCorpDeptsListByUid(RequestUtils.serializeRequest(request))
					.onErrorResumeNext(new CorpDeptsErrorHandler(this))
					.flatMap(new CorpDeptsResultMapper(this))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
				
	}
	
	/**
	 * 获取二级费用中心信息
	 */
	public Observable<GetPublicCorpCostCenterInfoResponse> getSecondaryCostCenterInfo(final GetPublicCorpCostCenterInfoRequest request) {
		// Calls getCorpDeptsListByDept with the same request and response types as
		// getPublicCorpCostCenterInfo.
		return api
				.getCorpDeptsListByDept(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new SecondaryCostCenterErrorHandler(this))
				.flatMap(new SecondaryCostCenterResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 获取成本中心信息
	 */
	public Observable<GetCostCenterListResponse> getCostCenterList(final GetCostCenterListRequest request) {
		// Same pipeline with the cost-center-list handler and mapper.
		return api
				.getCostCenterList(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new CostCenterListErrorHandler(this))
				.flatMap(new CostCenterListResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());		
	}

	/**
	 * 检查是否设置审批岗位信息
	 */
	public Observable<CheckApprovalResponse> checkApproval(final CheckApprovalRequest request) {
		// The mapper used here also requires a non-null checkApprovalResult before it emits.
		return api
				.checkApproval(RequestUtils.serializeRequest(request))
				.onErrorResumeNext(new CheckApprovalErrorHandler(this))
				.flatMap(new CheckApprovalResultMapper(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());		
	}

}
