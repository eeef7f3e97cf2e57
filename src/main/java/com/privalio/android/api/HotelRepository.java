/*
 * Exposes each hotel backend call as an RxJava Observable by wrapping the matching HotelApi call
 * in one fixed pipeline. Each method first routes failures of the call through its error function,
 * then flat-maps the decoded response through its result function. The result function either
 * emits the response, or a list taken from it, or raises an error. Each method subscribes on the
 * io scheduler and delivers on the Android main thread. Only the constructor writes the two
 * fields, so one repository can serve many calls.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.CancelHotelOrderRequest;
import com.privalio.android.business.hotel.CancelHotelOrderResponse;
import com.privalio.android.business.hotel.CheckRoomStateRequest;
import com.privalio.android.business.hotel.CheckRoomStateResponse;
import com.privalio.android.business.hotel.GetGuaranteePolicyRequest;
import com.privalio.android.business.hotel.GetGuaranteePolicyResponse;
import com.privalio.android.business.hotel.GetHotelDetailRequest;
import com.privalio.android.business.hotel.GetHotelDetailResponse;
import com.privalio.android.business.hotel.GetHotelImageListRequest;
import com.privalio.android.business.hotel.GetHotelImageListResponse;
import com.privalio.android.business.hotel.GetHotelOrdersListRequest;
import com.privalio.android.business.hotel.GetHotelOrdersListResponse;
import com.privalio.android.business.hotel.GetHotelOrdersRequest;
import com.privalio.android.business.hotel.GetHotelOrdersResponse;
import com.privalio.android.business.hotel.GetHotelPendingOrdersRequest;
import com.privalio.android.business.hotel.GetLongCooperativeBanksRequest;
import com.privalio.android.business.hotel.HotelListSearchRequest;
import com.privalio.android.business.hotel.HotelListSearchResponse;
import com.privalio.android.business.hotel.HotelOrderModel;
import com.privalio.android.business.hotel.HotelRoomSearchRequest;
import com.privalio.android.business.hotel.HotelRoomSearchResponse;
import com.privalio.android.business.hotel.SearchApprovalOrderRequest;
import com.privalio.android.business.hotel.SearchApprovalOrderResponse;
import com.privalio.android.business.hotel.SubmitHotelOrderRequest;
import com.privalio.android.business.hotel.SubmitHotelOrderResponse;
import com.privalio.android.business.hotel.SubmitWarrantyInfoRequest;
import com.privalio.android.business.hotel.SubmitWarrantyInfoResponse;
import com.privalio.android.business.hotel.UpdateApprovalStatusRequest;
import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.business.hotel.ValidateCreditCardRequest;
import com.privalio.android.business.hotel.ValidateCreditCardResponse;
import com.privalio.android.hotel.model.HotelBankModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Every method follows the same pattern, so a new endpoint needs an HotelApi method, an error
 * function and a result function wired in the same order.
 */
public class HotelRepository {
    /**
     * API client created once in the constructor and shared by all methods; the methods only add
     * operators to the Observable it returns.
     */
    private HotelApi apiService;

    /**
     * Gson built with HTML escaping disabled, so characters such as <, > and & are written as-is
     * rather than as unicode escapes.
     */
    private Gson gson;

    /**
     * Both the client and Gson are built eagerly here, so a new repository is ready for any call
     * with no further setup.
     */
    public HotelRepository() {
        apiService = new ApiClientBuilder().hotelApi();
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * subscribeOn(io) runs the request on a background io thread at subscription time, and
     * observeOn(mainThread) moves onNext, onError and onCompleted to the Android main thread so
     * subscribers may update views.
     */
    public Observable<CancelHotelOrderResponse> cancelHotelOrder(CancelHotelOrderRequest request) {
        // onErrorResumeNext comes before flatMap, so it sees only failures of the request itself.
        // Errors raised by the result function come later in the chain and reach the subscriber as
        // the RequestErrorThrowable they already are, without passing through toRequestError.
        return apiService.cancelHotelOrder(request)
                .onErrorResumeNext(new CancelHotelOrderErrorFunc(this))
                .flatMap(new CancelHotelOrderResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A policy response with result "0" is emitted; any other result or a failed request ends in
     * onError.
     */
    public Observable<GetGuaranteePolicyResponse> getGuaranteePolicy(GetGuaranteePolicyRequest request){
        return apiService.getGuaranteePolicy(request)
                .onErrorResumeNext(new GetGuaranteePolicyErrorFunc(this))
                .flatMap(new GetGuaranteePolicyResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Errors go to the handler named here and the response check emits only when result is "0";
     * the threading matches the other methods.
     */
    public Observable<GetHotelDetailResponse> getHotelDetail(GetHotelDetailRequest request){
        return  apiService.getHotelDetail(request)
                .onErrorResumeNext(new HotelDetailErrorHandler(this))
                .flatMap(new GetHotelDetailResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Same operator order, with this endpoint's own error handler and result mapper.
     */
    public Observable<GetHotelImageListResponse> getHotelImageList(GetHotelImageListRequest request){
        return apiService.getHotelImageList(request)
                .onErrorResumeNext(new HotelImageListErrorHandler(this))
                .flatMap(new HotelImageListResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Failures are converted by GetHotelOrdersErrorFunc before the result mapper decides what is
     * emitted.
     */
    public Observable<GetHotelOrdersResponse> getHotelOrders(GetHotelOrdersRequest request){
        return apiService.getHotelOrders(request)
                .onErrorResumeNext(new GetHotelOrdersErrorFunc(this))
                .flatMap(new HotelOrdersResultMapper(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * At the flatMap step the emitted type changes from the response to
     * ArrayList<HotelOrderModel>, so subscribers receive one list per call.
     */
    public Observable<ArrayList<HotelOrderModel>> getHotelPendingOrders(GetHotelPendingOrdersRequest request){
        return apiService.getHotelPendingOrders(request)
                .onErrorResumeNext(new GetHotelPendingOrdersErrorFunc(this))
                .flatMap(new GetHotelPendingOrdersResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls apiService.searchHotels; result "0" is the only success case.
     */
    public Observable<HotelListSearchResponse> searchHotelList(HotelListSearchRequest request) {
        return apiService.searchHotels(request)
                .onErrorResumeNext(new HotelListSearchErrorFunc(this))
                .flatMap(new HotelListSearchResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Room search follows the same convert-then-check sequence.
     */
    public Observable<HotelRoomSearchResponse> searchHotelRooms(HotelRoomSearchRequest request) {
        return apiService.searchHotelRooms(request)
                .onErrorResumeNext(new HotelRoomSearchErrorFunc(this))
                .flatMap(new HotelRoomSearchResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Submitting an order emits the response only when result is "0".
     */
    public Observable<SubmitHotelOrderResponse> submitHotelOrder(SubmitHotelOrderRequest request) {
        return apiService.submitHotelOrder(request)
                .onErrorResumeNext(new SubmitHotelOrderErrorFunc(this))
                .flatMap(new SubmitHotelOrderResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like pending orders, the flatMap unwraps data.banks, so success needs result "0" and a
     * non-null data.
     */
    public Observable<ArrayList<HotelBankModel>> getLongCooperativeBanks(GetLongCooperativeBanksRequest request){
        return apiService.getLongCooperativeBanks(request)
                .onErrorResumeNext(new LongCooperativeBanksErrorFunc(this))
                .flatMap(new LongCooperativeBanksResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A card check succeeds only with result "0"; other results fail with code -1.
     */
    public Observable<ValidateCreditCardResponse> validateCreditCard(ValidateCreditCardRequest request){
        return apiService.validateCreditCard(request)
                .onErrorResumeNext(new ValidateCreditCardErrorFunc(this))
                .flatMap(new ValidateCreditCardResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Its error function also logs the throwable before converting it.
     */
    public Observable<SearchApprovalOrderResponse> searchApprovalOrder(SearchApprovalOrderRequest request){
        return apiService.searchApprovalOrder(request)
                .onErrorResumeNext(new SearchApprovalOrderErrorFunc(this))
                .flatMap(new SearchApprovalOrderResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline for approval status updates.
     */
    public Observable<UpdateApprovalStatusResponse> updateApprovalStatus(UpdateApprovalStatusRequest request){
        return apiService.updateApprovalStatus(request)
                .onErrorResumeNext(new UpdateApprovalStatusErrorFunc(this))
                .flatMap(new UpdateApprovalStatusResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline for warranty info submission.
     */
    public Observable<SubmitWarrantyInfoResponse> submitWarrantyInfo(SubmitWarrantyInfoRequest request){
        return apiService.submitWarrantyInfo(request)
                .onErrorResumeNext(new SubmitWarrantyInfoErrorFunc(this))
                .flatMap(new SubmitWarrantyInfoResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Result "0" emits the orders-list response; anything else becomes onError.
     */
    public Observable<GetHotelOrdersListResponse> getHotelOrdersList(GetHotelOrdersListRequest request){
        return apiService.getHotelOrdersList(request)
                .onErrorResumeNext(new GetHotelOrdersListErrorFunc(this))
                .flatMap(new GetHotelOrdersListResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline for room-state checks.
     */
    public Observable<CheckRoomStateResponse> checkRoomState(CheckRoomStateRequest request){
        return apiService.checkRoomState(request)
                .onErrorResumeNext(new CheckRoomStateErrorFunc(this))
                .flatMap(new CheckRoomStateResultFunc(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
