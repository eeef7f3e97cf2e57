/*
 * Declares flight endpoints as a Retrofit service interface, with each path constant bound by an
 * annotation to a POST method. Every method but saveMemberDeliverJson sends its request object as
 * one multipart part named Json and returns an RxJava Observable of the typed reply. The Retrofit
 * instance therefore needs an RxJava call adapter plus converters for these request and reply
 * types. The replies' result, errorCode and errorMsg fields are what this package's result mappers
 * inspect.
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
import com.privalio.android.business.flight.FlightSearchRequest;
import com.privalio.android.business.flight.FlightSearchResponse;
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
import com.privalio.android.business.flight.GetRejectReasonResponse;
import com.privalio.android.business.flight.GetStopInfoRequest;
import com.privalio.android.business.flight.GetStopInfoResponse;
import com.privalio.android.business.flight.SaveApplyRefundRequest;
import com.privalio.android.business.flight.SaveApplyRefundResponse;
import com.privalio.android.business.flight.SaveMemberDeliverRequest;
import com.privalio.android.business.flight.SaveOnlineOrderRequest;
import com.privalio.android.business.flight.SaveOnlineOrderResponse;
import com.privalio.android.business.flight.SearchChangeFlightRequest;
import com.privalio.android.business.flight.SearchChangeFlightResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Interface fields are implicitly public static final, which makes them compile-time constants
 * usable inside the POST annotations.
 */
public interface FlightApi {
    /**
     * Paths carry no leading slash, so Retrofit resolves them relative to the base URL, whose path
     * must end in a slash.
     */
    String cabinPath = "flight_1_1/GetCabin/api/";//获取舱位类型
    String craftTypePath = "flight_1_1/GetCraftType/api/";//获取机型
    String orderListPath = "flight_1_4/GetOrderList/api/";//获取机票订单列表
    /**
     * searchChangeFlight posts to this path.
     */
    String mealSearchPath = "flight_1_5/SearchFlight_Meal/api/";//改签航班搜索
    /**
     * flightSearch posts to this path.
     */
    String normalFlightsPath = "flight_1_5/GetNormalFlights/api/";//普通搜索
    /**
     * flightClass posts to this 1_5 path rather than to moreFlightList13Path.
     */
    String moreFlightListPath = "flight_1_5/GetMoreFlightList/api/";//机票搜索
    String approvalOperatePath = "flight_1_4/ApprovalOperate/api/";//审批操作
    String cancelOrderPath = "flight_1_1/CancelOrder/api/";//取消订单
    String canSellPricePath = "flight_1_3/CanSellPriceTicket/api/";//判断是否可以出票
    String applyChangePath = "flight_1_5/ApplyChange/api/";//改签确认
    String varFlightPath = "flight_1_3/GetVarFlight/api/";//航班动态
    String apiChangeRulePath = "flight_1_3/GetAPIChangeRule/api/";//获取改签规则
    String deliveryTypesPath = "flight_1_1/GetDeliveryTypes/api/";//无地址配送方式
    /**
     * Holds the same string as deliveryTypesPath, so deliveryTypes and deliveryTypesAddress reach
     * one endpoint and differ only in request and reply types.
     */
    String deliveryTypesAddressPath = "flight_1_1/GetDeliveryTypes/api/";//地址相关配送方式
    /**
     * flightOrderList posts here, while flightOrderShortList sends the same request type to
     * orderListPath.
     */
    String orderList12Path = "flight_1_2/GetOrderList1_2/api/";//获取机票订单列表
    /**
     * insuranceConfig uses this 1_3 path, not insuranceConfig11Path.
     */
    String insuranceConfig13Path = "flight_1_3/GetAPIInsuranceConfig/api/";//获取保险配置信息
    String rejectReasonPath = "flight_1_1/GetRejectReason/api/";
    String stopInfoPath = "flight_1_2/GetStopInfo/api/";//获取经停城市信息
    String applyRefundPath = "flight_1_1/SaveApplyRefund/api/";//申请退票
    String saveMemberDeliverPath = "flight_1_1/SaveMemberDeliver/api/";//保存会员配送信息
    /**
     * Same string as saveMemberDeliverPath.
     */
    String memberDeliverAltPath = "flight_1_1/SaveMemberDeliver/api/";//保存会员配送信息
    String newSaveOnlineOrderPath = "flight_1_5/NewSaveOnlineOrder1_2/api/";//创建订单
    String approvalSearchPath = "flight_1_1/ApprovalSearch/api/";//审批查询
    String urlForPayPath = "flight_1_1/GetUrlForPay/api/";//获取支付连接
    String moreFlightList13Path = "flight_1_3/GetMoreFlightList/api/";//获取更多航班列表
    String orderPath = "flight_1_1/GetOrder/api/";//获取订单详情
    String orderList13Path = "flight_1_3/GetOrderList/api/";//获取机票订单列表
    String insuranceConfig11Path = "flight_1_1/GetAPIInsuranceConfig/api/";//获取保险配置信息
    String mailConfigPath = "flight_1_1/GetAPIMailConfig/api/";//获取机票邮寄方式设置
    String stopInfoApiPath = "flight_1_1/GetAPIStopInfo/api/";//获取经停信息


    /**
     * Sends a caller-built JSON string as the URL-encoded form field Json and reads the body as a
     * String, so a converter producing String must be registered. Nothing is sent until the Call
     * is executed or enqueued, while the Observables below send on subscription.
     */
    @FormUrlEncoded
    @POST(saveMemberDeliverPath)
    Call<String> saveMemberDeliverJson(
            @Field("Json") String jsonString
    );

    /**
     * The request object is turned into the Json part by whichever converter the Retrofit instance
     * holds for it. ApprovalOperateResultMapper and ApprovalOperateErrorHandler accept this reply
     * type.
     */
    @Multipart
    @POST(approvalOperatePath)
    Observable<ApprovalOperateResponse> approvalOperate(
            @Part("Json") ApprovalOperateRequest requestJson
    );

    /**
     * Paired in this package with ApprovalSearchResultMapper and ApprovalSearchErrorHandler for
     * checking the reply.
     */
    @Multipart
    @POST(approvalSearchPath)
    Observable<ApprovalSearchResponse> approvalSearch(
            @Part("Json") ApprovalSearchRequest requestJson
    );

    /**
     * CanSellPriceTicketResultMapper checks this reply's result flag.
     */
    @Multipart
    @POST(canSellPricePath)
    Observable<CanSellPriceTicketResponse> canSellPriceTicket(
            @Part("Json") CanSellPriceTicketRequest requestJson
    );

    /**
     * CancelOrderResultMapper and CancelOrderErrorHandler accept this reply type.
     */
    @Multipart
    @POST(cancelOrderPath)
    Observable<CancelOrderResponse> cancelOrder(
            @Part("Json") CancelOrderRequest requestJson
    );

    @Multipart
    @POST(applyChangePath)
    Observable<ChangeTicketResponse> applyChange(
            @Part("Json") ChangeTicketRequest requestJson
    );

    /**
     * FlightClassResultMapper and FlightClassErrorHandler accept this reply type.
     */
    @Multipart
    @POST(moreFlightListPath)
    Observable<FlightClassResponse> flightClass(
            @Part("Json") FlightClassRequest requestJson
    );

    @Multipart
    @POST(varFlightPath)
    Observable<FlightDynamicResponse> flightDynamic(
            @Part("Json") FlightDynamicRequest requestJson
    );

    @Multipart
    @POST(normalFlightsPath)
    Observable<FlightSearchResponse> flightSearch(
            @Part("Json") FlightSearchRequest requestJson
    );

    @Multipart
    @POST(apiChangeRulePath)
    Observable<GetAPIChangeRuleResponse> apiChangeRule(
            @Part("Json") GetAPIChangeRuleRequest requestJson
    );

    /**
     * Same endpoint as deliveryTypes, with address-specific request and reply types.
     */
    @Multipart
    @POST(deliveryTypesAddressPath)
    Observable<GetDeliveryTypesAddressResponse> deliveryTypesAddress(
            @Part("Json") GetDeliveryTypesAddressRequest requestJson
    );

    @Multipart
    @POST(deliveryTypesPath)
    Observable<GetDeliveryTypesResponse> deliveryTypes(
            @Part("Json") GetDeliveryTypesRequest requestJson
    );

    @Multipart
    @POST(orderList12Path)
    Observable<GetFlightOrderListResponse> flightOrderList(
            @Part("Json") GetFlightOrderListRequest requestJson
    );

    @Multipart
    @POST(insuranceConfig13Path)
    Observable<GetInsuranceConfigResponse> insuranceConfig(
            @Part("Json") GetInsuranceConfigRequest requestJson
    );

    /**
     * GetRejectReasonErrorHandler converts failures of this reply type.
     */
    @Multipart
    @POST(rejectReasonPath)
    Observable<GetRejectReasonResponse> rejectReason(
            @Part("Json") GetRejectReasonRequest requestJson
    );

    /**
     * Posts to the 1_2 stop-info path, not stopInfoApiPath. GetStopInfoResultMapper reduces the
     * reply to its flightStops list.
     */
    @Multipart
    @POST(stopInfoPath)
    Observable<GetStopInfoResponse> stopInfo(
            @Part("Json") GetStopInfoRequest requestJson
    );

    /**
     * SaveApplyRefundResultMapper reduces this reply to its isSuccess value as an Integer.
     */
    @Multipart
    @POST(applyRefundPath)
    Observable<SaveApplyRefundResponse> applyRefund(
            @Part("Json") SaveApplyRefundRequest requestJson
    );

    /**
     * Multipart form of saveMemberDeliverJson on the same path. Its reply is typed
     * GetContactResponse, so GetContactResultMapper and GetContactErrorHandler apply.
     */
    @Multipart
    @POST(saveMemberDeliverPath)
    Observable<GetContactResponse> saveMemberDeliver(
            @Part("Json") SaveMemberDeliverRequest requestJson
    );

    /**
     * SaveOnlineOrderResultMapper passes this reply on only when its result is "0".
     */
    @Multipart
    @POST(newSaveOnlineOrderPath)
    Observable<SaveOnlineOrderResponse> saveOnlineOrder(
            @Part("Json") SaveOnlineOrderRequest requestJson
    );

    /**
     * SearchChangeFlightResultMapper checks this reply, falling back to code -1 when errorCode is
     * missing.
     */
    @Multipart
    @POST(mealSearchPath)
    Observable<SearchChangeFlightResponse> searchChangeFlight(
            @Part("Json") SearchChangeFlightRequest requestJson
    );

    /**
     * Takes the same request type as flightOrderList but posts to the 1_4 orderListPath and gets a
     * shorter reply type.
     */
    @Multipart
    @POST(orderListPath)
    Observable<GetFlightOrderShortListResponse> flightOrderShortList(
            @Part("Json") GetFlightOrderListRequest requestJson
    );
}
