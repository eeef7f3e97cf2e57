/*
 * Static facade over HotelRepository for hotel search, booking, payment guarantee and approval
 * calls. Every method builds a fresh HotelRepository and returns its Observable unchanged, so the
 * class holds no state and callers decide scheduling and subscription. Each request type maps
 * one-to-one to a repository method of the same name. Adding an endpoint means adding the
 * repository method and a matching static wrapper here.
 */
package com.privalio.android.hotel.api;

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
import com.privalio.android.api.HotelRepository;
import com.privalio.android.hotel.model.HotelBankModel;

import java.util.ArrayList;

import rx.Observable;

public class HotelApi {

    /**
     * Nothing here catches errors, so a failed cancel request reaches the subscriber's error
     * callback through the returned Observable.
     */
    public static  Observable<CancelHotelOrderResponse> cancelHotelOrder(CancelHotelOrderRequest request) {
        return new HotelRepository ().cancelHotelOrder(request);
    }

    public static  Observable<GetGuaranteePolicyResponse> getGuaranteePolicy(GetGuaranteePolicyRequest request) {
        return new HotelRepository ().getGuaranteePolicy(request);
    }

    /**
     * Detail and image list are fetched by separate calls, so a screen needing both must subscribe
     * to each; nothing here combines them.
     */
    public static  Observable<GetHotelDetailResponse> getHotelDetail(GetHotelDetailRequest request) {
        return new HotelRepository ().getHotelDetail(request);
    }

    public static  Observable<GetHotelImageListResponse> getHotelImageList(GetHotelImageListRequest request) {
        return new HotelRepository ().getHotelImageList(request);
    }
    
    /**
     * Distinct from getHotelOrdersList below, which takes its own request and response types; the
     * two are not interchangeable.
     */
    public static Observable<GetHotelOrdersResponse> getHotelOrders(GetHotelOrdersRequest request){

        return new HotelRepository ().getHotelOrders(request);
    }

    /**
     * This method and getLongCooperativeBanks emit a bare ArrayList, not a response object, so
     * callers receive the list itself rather than a wrapper type.
     */
    public static Observable<ArrayList<HotelOrderModel>> getHotelPendingOrders(GetHotelPendingOrdersRequest request) {
        return new HotelRepository ().getHotelPendingOrders(request);
    }

    /**
     * Hotel list search and room search are separate steps with their own request types; no result
     * is carried from one into the other here.
     */
    public static  Observable<HotelListSearchResponse> searchHotelList(HotelListSearchRequest request){
        return new HotelRepository ().searchHotelList(request);
    }

    public static  Observable<HotelRoomSearchResponse> searchHotelRooms(HotelRoomSearchRequest request){
        return new HotelRepository ().searchHotelRooms(request);
    }

    public static  Observable<SubmitHotelOrderResponse> submitHotelOrder(SubmitHotelOrderRequest request) {
        return new HotelRepository ().submitHotelOrder(request);
    }

    public static  Observable<ArrayList<HotelBankModel>> getLongCooperativeBanks(GetLongCooperativeBanksRequest request) {
        return new HotelRepository ().getLongCooperativeBanks(request);
    }

    /**
     * validateCreditCard, getLongCooperativeBanks and submitWarrantyInfo are independent calls,
     * and no order among them is enforced in this class.
     */
    public static  Observable<ValidateCreditCardResponse> validateCreditCard (ValidateCreditCardRequest request) {
        return new HotelRepository ().validateCreditCard(request);
    }

    public static  Observable<SubmitWarrantyInfoResponse> submitWarrantyInfo(SubmitWarrantyInfoRequest request) {
        return new HotelRepository ().submitWarrantyInfo(request);
    }

    /**
     * SearchApprovalOrderResponse is the type HotelApprovalSearchAction consumes, copying each
     * entry of its approvalList into a schedule item.
     */
    public static  Observable<SearchApprovalOrderResponse> searchApprovalOrder(SearchApprovalOrderRequest request) {
        return new HotelRepository ().searchApprovalOrder(request);
    }

    /**
     * Status updates use a separate request. The result comes back from the repository unchanged
     * and does not alter any approval list already fetched through searchApprovalOrder.
     */
    public static  Observable<UpdateApprovalStatusResponse> updateApprovalStatus(UpdateApprovalStatusRequest request) {
        return new HotelRepository ().updateApprovalStatus(request);
    }

    public static  Observable<GetHotelOrdersListResponse> getHotelOrdersList(GetHotelOrdersListRequest request) {
        return new HotelRepository ().getHotelOrdersList(request);
    }

    public static Observable<CheckRoomStateResponse>  checkRoomState(CheckRoomStateRequest request){
        return new HotelRepository().checkRoomState(request);
    }
}
