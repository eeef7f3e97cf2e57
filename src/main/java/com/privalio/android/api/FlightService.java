/*
 * Wraps flight calls on a FlightApi into Observables for UI code. Every public method builds the
 * same chain: the api call, then onErrorResumeNext with an error mapper, then flatMap with a
 * result mapper that yields the emitted value or an error. It ends with subscribeOn the io
 * scheduler and observeOn the Android main thread. Because onErrorResumeNext comes before flatMap,
 * only failures of the api call pass through the error mapper; errors raised by a result mapper
 * reach subscribers unchanged.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.flight.ApprovalOperateRequest;
import com.privalio.android.business.flight.ApprovalOperateResponse;
import com.privalio.android.business.flight.ApprovalSearchRequest;
import com.privalio.android.business.flight.ApprovalSearchResponse;
import com.privalio.android.business.flight.CanSellPriceTicketRequest;
import com.privalio.android.business.flight.CanSellPriceTicketResponse;
import com.privalio.android.business.flight.CancelOrderRequest;
import com.privalio.android.business.flight.CancelOrderResponse;
import com.privalio.android.business.flight.ChangeTicketRequest;
import com.privalio.android.business.flight.ChangeTicketResponse;
import com.privalio.android.business.flight.FlightClassRequest;
import com.privalio.android.business.flight.FlightClassResponse;
import com.privalio.android.business.flight.FlightDynamicRequest;
import com.privalio.android.business.flight.FlightDynamicResponse;
import com.privalio.android.business.flight.FlightListModel;
import com.privalio.android.business.flight.FlightSearchRequest;
import com.privalio.android.business.flight.GetAPIChangeRuleRequest;
import com.privalio.android.business.flight.GetAPIChangeRuleResponse;
import com.privalio.android.business.flight.GetDeliveryTypesAddressRequest;
import com.privalio.android.business.flight.GetDeliveryTypesAddressResponse;
import com.privalio.android.business.flight.GetDeliveryTypesRequest;
import com.privalio.android.business.flight.GetDeliveryTypesResponse;
import com.privalio.android.business.flight.GetFlightOrderListRequest;
import com.privalio.android.business.flight.GetFlightOrderListResponse;
import com.privalio.android.business.flight.GetFlightOrderShortListResponse;
import com.privalio.android.business.flight.GetInsuranceConfigRequest;
import com.privalio.android.business.flight.GetInsuranceConfigResponse;
import com.privalio.android.business.flight.GetRejectReasonRequest;
import com.privalio.android.business.flight.GetStopInfoRequest;
import com.privalio.android.business.flight.SaveApplyRefundRequest;
import com.privalio.android.business.flight.SaveMemberDeliverRequest;
import com.privalio.android.business.flight.SaveOnlineOrderRequest;
import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.business.flight.SearchChangeFlightRequest;
import com.privalio.android.business.flight.SearchChangeFlightResponse;
import com.privalio.android.business.flight.StopFlightInfo;
import com.privalio.android.rx.RequestUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlightService {

    /**
     * Set once in the constructor and used by every method; nothing else here writes it.
     */
    private FlightApi api;

    /**
     * Each FlightService builds its own ApiClientBuilder to obtain the api.
     */
    public FlightService() {
    	api = new ApiClientBuilder().flightApi();
    }

    /**
     * Emits the flight list itself rather than the response. FlightSearchResponseMapper succeeds
     * only when result is "0" and flights is non-null; otherwise it fails with a
     * RequestErrorThrowable.
     */
    public Observable<ArrayList<FlightListModel>> searchFlights(FlightSearchRequest request) {
        // Each mapper gets this service as owner. Swapping onErrorResumeNext and flatMap would
        // also pass the mapper's own RequestErrorThrowable through RequestUtils.toRequestError.
        return api.flightSearch(request)
                .onErrorResumeNext(new FlightSearchErrorMapper(this))
                .flatMap(new FlightSearchResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FlightClassResponse> getFlightClass(FlightClassRequest request) {
        // Runs right away on the caller's thread when this method is called, not on the io
        // scheduler. Subscribing to the returned Observable again does not repeat it.
        RequestUtils.serializeRequest(request);
        return api.flightClass(request)
                .onErrorResumeNext(new FlightClassErrorHandler(this))
                .flatMap(new FlightClassResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain as the others; ApprovalOperateResultMapper decides what counts as success.
     */
    public Observable<ApprovalOperateResponse> operateApproval(ApprovalOperateRequest request) {
        return api.approvalOperate(request)
                .onErrorResumeNext(new ApprovalOperateErrorHandler(this))
                .flatMap(new ApprovalOperateResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Results and errors arrive on the main thread, so a subscriber may update views directly in
     * onNext and onError.
     */
    public Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest request) {
        return api.cancelOrder(request)
                .onErrorResumeNext(new CancelOrderErrorHandler(this))
                .flatMap(new CancelOrderResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * CanSellPriceTicketErrorMapper converts a failed call through RequestUtils;
     * CanSellPriceTicketResultMapper checks the result.
     */
    public Observable<CanSellPriceTicketResponse> canSellPriceTicket(CanSellPriceTicketRequest request) {
        return api.canSellPriceTicket(request)
                .onErrorResumeNext(new CanSellPriceTicketErrorMapper(this))
                .flatMap(new CanSellPriceTicketResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls api.applyChange. ChangeTicketResponseMapper emits only responses whose result is "0",
     * so onNext sees only successful changes.
     */
    public Observable<ChangeTicketResponse> changeTicket(ChangeTicketRequest request) {
        return api.applyChange(request)
                .onErrorResumeNext(new ChangeTicketErrorMapper(this))
                .flatMap(new ChangeTicketResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getFlightClass, it serializes the request before the chain exists. A null or non-"0"
     * result ends in a RequestErrorThrowable.
     */
    public Observable<FlightDynamicResponse> getFlightDynamic(FlightDynamicRequest request) {
        RequestUtils.serializeRequest(request);
        return api.flightDynamic(request)
                .onErrorResumeNext(new FlightDynamicErrorMapper(this))
                .flatMap(new FlightDynamicResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the whole GetAPIChangeRuleResponse once GetApiChangeRuleResponseMapper finds result
     * "0".
     */
    public Observable<GetAPIChangeRuleResponse> getApiChangeRule(GetAPIChangeRuleRequest request) {
        return api.apiChangeRule(request)
                .onErrorResumeNext(new GetApiChangeRuleErrorMapper(this))
                .flatMap(new GetApiChangeRuleResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A non-"0" result fails with the server's errorCode, or -1 when that code is null.
     */
    public Observable<GetDeliveryTypesAddressResponse> getDeliveryTypesAddress(GetDeliveryTypesAddressRequest request) {
        return api.deliveryTypesAddress(request)
                .onErrorResumeNext(new GetDeliveryTypesAddressErrorMapper(this))
                .flatMap(new GetDeliveryTypesAddressResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response mapper also treats an empty errorCode as -1. So an error response with
     * errorCode "" fails with code -1, not a NumberFormatException.
     */
    public Observable<GetDeliveryTypesResponse> getDeliveryTypes(GetDeliveryTypesRequest request) {
        return api.deliveryTypes(request)
                .onErrorResumeNext(new GetDeliveryTypesErrorMapper(this))
                .flatMap(new GetDeliveryTypesResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits the full order list response only when its result is "0".
     */
    public Observable<GetFlightOrderListResponse> getFlightOrderList(GetFlightOrderListRequest request) {
        return api.flightOrderList(request)
                .onErrorResumeNext(new GetFlightOrderListErrorMapper(this))
                .flatMap(new GetFlightOrderListResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same GetFlightOrderListRequest as getFlightOrderList, but calls
     * flightOrderShortList and emits the short-list response type.
     */
    public Observable<GetFlightOrderShortListResponse> getFlightOrderShortList(GetFlightOrderListRequest request) {
        return api.flightOrderShortList(request)
                .onErrorResumeNext(new GetFlightOrderShortListErrorMapper(this))
                .flatMap(new GetFlightOrderShortListResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the insurance config response unchanged once its result is "0".
     */
    public Observable<GetInsuranceConfigResponse> getInsuranceConfig(GetInsuranceConfigRequest request) {
        return api.insuranceConfig(request)
                .onErrorResumeNext(new GetInsuranceConfigErrorMapper(this))
                .flatMap(new GetInsuranceConfigResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only the reasonList strings. The mapper does not check the list for null, so a
     * successful response without a list emits a null item.
     */
    public Observable<ArrayList<String>> getRejectReasons(GetRejectReasonRequest request) {
        return api.rejectReason(request)
                .onErrorResumeNext(new GetRejectReasonErrorHandler(this))
                .flatMap(new GetRejectReasonResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result mapper must yield a list of StopFlightInfo, so subscribers receive the stops, not
     * the response.
     */
    public Observable<ArrayList<StopFlightInfo>> getStopInfo(GetStopInfoRequest request) {
        return api.stopInfo(request)
                .onErrorResumeNext(new GetStopInfoErrorHandler(this))
                .flatMap(new GetStopInfoResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits an Integer that SaveApplyRefundResultMapper takes from the refund response, not the
     * response object.
     */
    public Observable<Integer> saveApplyRefund(SaveApplyRefundRequest request) {
        return api.applyRefund(request)
                .onErrorResumeNext(new SaveApplyRefundErrorHandler(this))
                .flatMap(new SaveApplyRefundResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reuses GetContactErrorHandler and GetContactResultMapper, so the delivery save comes back as
     * a GetContactResponse.
     */
    public Observable<GetContactResponse> saveMemberDeliver(SaveMemberDeliverRequest request) {
        return api.saveMemberDeliver(request)
                .onErrorResumeNext(new GetContactErrorHandler(this))
                .flatMap(new GetContactResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * SaveOnlineOrderResultMapper decides whether the order response is emitted or turned into an
     * error.
     */
    public Observable<SaveOnlineOrderResponse> saveOnlineOrder(SaveOnlineOrderRequest request) {
        return api.saveOnlineOrder(request)
                .onErrorResumeNext(new SaveOnlineOrderErrorHandler(this))
                .flatMap(new SaveOnlineOrderResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Approval search results pass through ApprovalSearchResultMapper before reaching the main
     * thread.
     */
    public Observable<ApprovalSearchResponse> searchApprovals(ApprovalSearchRequest request) {
        return api.approvalSearch(request)
                .onErrorResumeNext(new ApprovalSearchErrorHandler(this))
                .flatMap(new ApprovalSearchResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain for searching flights to change to, with its own error handler and result mapper.
     */
    public Observable<SearchChangeFlightResponse> searchChangeFlight(SearchChangeFlightRequest request) {
        return api.searchChangeFlight(request)
                .onErrorResumeNext(new SearchChangeFlightErrorHandler(this))
                .flatMap(new SearchChangeFlightResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
