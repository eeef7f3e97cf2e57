/*
 * Static entry points for the flight screens. Each method builds a new FlightService, hands its
 * request object straight to the matching service call, and returns that call's rx Observable
 * unchanged. Nothing is cached or shared between calls here, so every request goes through its own
 * service instance. Subscribing, threading and error handling are left to the caller and to
 * FlightService. Several methods carry a different name from the service call they forward to, and
 * the full and short order lists take the same request type.
 */
package com.privalio.android.flight.api;

import com.privalio.android.api.FlightService;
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

import java.util.ArrayList;

import rx.Observable;

/**
 * Holds no fields, and callers use only the static methods, so an instance adds nothing.
 */
public class FlightApi {
    /**
     * Each emission is the flight list itself, an ArrayList of FlightListModel, rather than a
     * wrapping response object.
     */
    public static Observable<ArrayList<FlightListModel>> searchFlights(FlightSearchRequest data) {
        return new FlightService().searchFlights(data);
    }

    /**
     * Forwards to the service's getFlightClass. The response's subClasses list is what
     * FlightClassAction checks for emptiness and SubClassesRunnable merges into the booking
     * screen.
     */
    public static Observable<FlightClassResponse> getFlightClasses(FlightClassRequest data) {
        return new FlightService().getFlightClass(data);
    }

    public static Observable<ApprovalOperateResponse> operateApproval(ApprovalOperateRequest data) {
        return new FlightService().operateApproval(data);
    }

    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest data) {
        return new FlightService().cancelOrder(data);
    }

    public static Observable<CanSellPriceTicketResponse> canSellPriceTicket(CanSellPriceTicketRequest data) {
        return new FlightService().canSellPriceTicket(data);
    }

    public static Observable<ChangeTicketResponse> changeTicket(ChangeTicketRequest data) {
        return new FlightService().changeTicket(data);
    }

    public static Observable<FlightDynamicResponse> getFlightDynamic(FlightDynamicRequest data) {
        return new FlightService().getFlightDynamic(data);
    }

    /**
     * The public name differs from the service method it forwards to, getApiChangeRule.
     */
    public static Observable<GetAPIChangeRuleResponse> getChangeRule(GetAPIChangeRuleRequest data) {
        return new FlightService().getApiChangeRule(data);
    }

    public static Observable<GetDeliveryTypesAddressResponse> getDeliveryTypesAddress(GetDeliveryTypesAddressRequest data) {
        return new FlightService().getDeliveryTypesAddress(data);
    }

    public static Observable<GetDeliveryTypesResponse> getDeliveryTypes(GetDeliveryTypesRequest data) {
        return new FlightService().getDeliveryTypes(data);
    }

    public static Observable<GetFlightOrderListResponse> getFlightOrderList(GetFlightOrderListRequest data) {
        return new FlightService().getFlightOrderList(data);
    }

    /**
     * Takes the same GetFlightOrderListRequest as getFlightOrderList, so one request object can
     * drive either the full or the short list. Only the service call and the response type differ.
     */
    public static Observable<GetFlightOrderShortListResponse> getFlightOrderShortList(GetFlightOrderListRequest data) {
        return new FlightService().getFlightOrderShortList(data);
    }

    public static Observable<GetInsuranceConfigResponse> getInsuranceConfig(GetInsuranceConfigRequest data) {
        return new FlightService().getInsuranceConfig(data);
    }

    /**
     * Reject reasons come back as plain strings rather than as a response object.
     */
    public static Observable<ArrayList<String>> getRejectReasons(GetRejectReasonRequest data) {
        return new FlightService().getRejectReasons(data);
    }

    /**
     * Stop information arrives as a list of StopFlightInfo entries in each emission.
     */
    public static Observable<ArrayList<StopFlightInfo>> getStopInfo(GetStopInfoRequest data) {
        return new FlightService().getStopInfo(data);
    }

    /**
     * Emits an Integer instead of a response object, and the service decides what that number
     * means.
     */
    public static Observable<Integer> saveApplyRefund(SaveApplyRefundRequest data) {
        return new FlightService().saveApplyRefund(data);
    }

    /**
     * Saving a delivery entry emits a GetContactResponse from the account package.
     * ContactLoadAction caches a response of the same type in memory.
     */
    public static Observable<GetContactResponse> saveMemberDeliver(SaveMemberDeliverRequest data) {
        return new FlightService().saveMemberDeliver(data);
    }

    public static Observable<ApprovalSearchResponse> searchApprovals(ApprovalSearchRequest data) {
        return new FlightService().searchApprovals(data);
    }

    public static Observable<SaveOnlineOrderResponse> saveOnlineOrder(SaveOnlineOrderRequest data) {
        return new FlightService().saveOnlineOrder(data);
    }

    public static Observable<SearchChangeFlightResponse> searchChangeFlight(SearchChangeFlightRequest data) {
        return new FlightService().searchChangeFlight(data);
    }
}
