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

import rx.a.b.a_2;
import rx.bf;
import rx.schedulers.Schedulers;

/**
 * Hotel calls; each sends the request through HotelApi, attaches an error handler and a result
 * handler, and hands the chain to the caller.
 */
public class HotelRepository {
    private HotelApi apiService;

    private Gson gson;

    /**
     * The HotelApi comes from ApiClientBuilder when the repository is constructed.
     */
    public HotelRepository() {
        apiService = new ApiClientBuilder().build();
        // HTML escaping is off, so characters like <, > and & stay literal in JSON this Gson
        // writes.
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * The cancel handler turns a thrown failure into RequestUtils.toRequestError; the result
     * handler keeps the response only when result is "0".
     */
    public bf<CancelHotelOrderResponse> cancelHotelOrder(CancelHotelOrderRequest request) {
        return apiService.cancelHotelOrder(request)
                .q(new CancelHotelOrderErrorFunc(this))
                .l(new CancelHotelOrderResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * Same pattern: non-"0" results become a RequestErrorThrowable with code -1 and the server's
     * errorMsg.
     */
    public bf<GetGuaranteePolicyResponse> getGuaranteePolicy(GetGuaranteePolicyRequest request){
        return apiService.getGuaranteePolicy(request)
                .q(new GetGuaranteePolicyErrorFunc(this))
                .l(new GetGuaranteePolicyResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }


    /**
     * Detail lookups use HotelDetailErrorHandler and GetHotelDetailResultFunc; only a result of
     * "0" passes through unchanged.
     */
    public bf<GetHotelDetailResponse> getHotelDetail(GetHotelDetailRequest request){
        return  apiService.getHotelDetail(request)
                .q(new HotelDetailErrorHandler(this))
                .l(new GetHotelDetailResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }



    /**
     * Image lists use their own error handler and HotelImageListResultMapper rather than the *Func
     * classes.
     */
    public bf<GetHotelImageListResponse> getHotelImageList(GetHotelImageListRequest request){
        return apiService.getHotelImageList(request)
                .q(new HotelImageListErrorHandler(this))
                .l(new HotelImageListResultMapper(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * The order lookup maps failures through GetHotelOrdersErrorFunc and results through
     * HotelOrdersResultMapper.
     */
    public bf<GetHotelOrdersResponse> getHotelOrders(GetHotelOrdersRequest request){
        return apiService.getHotelOrders(request)
                .q(new GetHotelOrdersErrorFunc(this))
                .l(new HotelOrdersResultMapper(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * The caller gets the bare data list, not the response wrapper, because
     * GetHotelPendingOrdersResultFunc unwraps it.
     */
    public bf<ArrayList<HotelOrderModel>> getHotelPendingOrders(GetHotelPendingOrdersRequest request){
        return apiService.getHotelPendingOrders(request)
                .q(new GetHotelPendingOrdersErrorFunc(this))
                .l(new GetHotelPendingOrdersResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * The client method is searchHotels, while the repository method is searchHotelList.
     */
    public bf<HotelListSearchResponse> searchHotelList(HotelListSearchRequest request) {
        return apiService.searchHotels(request)
                .q(new HotelListSearchErrorFunc(this))
                .l(new HotelListSearchResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }


    /**
     * Room search succeeds only when result is "0"; any other value becomes error code -1.
     */
    public bf<HotelRoomSearchResponse> searchHotelRooms(HotelRoomSearchRequest request) {
        return apiService.searchHotelRooms(request)
                .q(new HotelRoomSearchErrorFunc(this))
                .l(new HotelRoomSearchResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * Order submission uses the same "0" success check as every other hotel call here.
     */
    public bf<SubmitHotelOrderResponse> submitHotelOrder(SubmitHotelOrderRequest request) {
        return apiService.submitHotelOrder(request)
                .q(new SubmitHotelOrderErrorFunc(this))
                .l(new SubmitHotelOrderResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * The result handler reads data.banks, so callers receive just the bank list.
     */
    public bf<ArrayList<HotelBankModel>> getLongCooperativeBanks(GetLongCooperativeBanksRequest request){
        return apiService.getLongCooperativeBanks(request)
                .q(new LongCooperativeBanksErrorFunc(this))
                .l(new LongCooperativeBanksResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * Card validation failures arrive as RequestErrorThrowable with code -1, whatever code the
     * server sent.
     */
    public bf<ValidateCreditCardResponse> validateCreditCard(ValidateCreditCardRequest request){
        return apiService.validateCreditCard(request)
                .q(new ValidateCreditCardErrorFunc(this))
                .l(new ValidateCreditCardResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * SearchApprovalOrderErrorFunc also writes the throwable to the Android log before converting
     * it.
     */
    public bf<SearchApprovalOrderResponse> searchApprovalOrder(SearchApprovalOrderRequest request){
        return apiService.searchApprovalOrder(request)
                .q(new SearchApprovalOrderErrorFunc(this))
                .l(new SearchApprovalOrderResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * A non-"0" approval status update is reported with code -1 and errorMsg.
     */
    public bf<UpdateApprovalStatusResponse> updateApprovalStatus(UpdateApprovalStatusRequest request){
        return apiService.updateApprovalStatus(request)
                .q(new UpdateApprovalStatusErrorFunc(this))
                .l(new UpdateApprovalStatusResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * Warranty submission passes the response on only when result is "0".
     */
    public bf<SubmitWarrantyInfoResponse> submitWarrantyInfo(SubmitWarrantyInfoRequest request){
        return apiService.submitWarrantyInfo(request)
                .q(new SubmitWarrantyInfoErrorFunc(this))
                .l(new SubmitWarrantyInfoResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * The order list returns the full response wrapper, unlike the pending-orders call.
     */
    public bf<GetHotelOrdersListResponse> getHotelOrdersList(GetHotelOrdersListRequest request){
        return apiService.getHotelOrdersList(request)
                .q(new GetHotelOrdersListErrorFunc(this))
                .l(new GetHotelOrdersListResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }

    /**
     * Room state checks follow the same success and error mapping as the other calls.
     */
    public bf<CheckRoomStateResponse> checkRoomState(CheckRoomStateRequest request){
        return apiService.checkRoomState(request)
                .q(new CheckRoomStateErrorFunc(this))
                .l(new CheckRoomStateResultFunc(this))
                .d(Schedulers.io()).a(a_2.a());
    }
}
