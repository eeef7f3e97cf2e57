/*
 * Declares the account-side HTTP calls, each pairing a request model with a response model. Each
 * path is kept in a public constant placed just above the method that posts to it. Retrofit reads
 * the constant from the annotation at compile time and builds the implementation at runtime, so
 * the interface holds no logic. A relative path such as "account_1_1/login/api/" resolves against
 * the base URL given to Retrofit, which therefore has to end in "/". A few constants have no
 * method and serve only as shared values.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.ApplyCorpAccountRequest;
import com.privalio.android.business.account.ApplyCorpAccountResponse;
import com.privalio.android.business.account.ApprovedApprovalRequest;
import com.privalio.android.business.account.ApprovedApprovalResponse;
import com.privalio.android.business.account.ChangePasswordRequest;
import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.business.account.CheckOrderCanPayRequest;
import com.privalio.android.business.account.CheckOrderCanPayResponse;
import com.privalio.android.business.account.CheckTokenRequest;
import com.privalio.android.business.account.CheckTokenResponse;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.CreatCorpRegInfoRequest;
import com.privalio.android.business.account.CreatCorpRegInfoResponse;
import com.privalio.android.business.account.DeleteDeliverRequest;
import com.privalio.android.business.account.DeleteDeliverResponse;
import com.privalio.android.business.account.DeleteMemberPassengerRequest;
import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.business.account.ForgetPasswordRequest;
import com.privalio.android.business.account.ForgetPasswordResponse;
import com.privalio.android.business.account.ForwardingApprovalRequest;
import com.privalio.android.business.account.ForwardingApprovalResponse;
import com.privalio.android.business.account.GenForgetPayCodeRequest;
import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.business.account.GetApprovalInfoRequest;
import com.privalio.android.business.account.GetApprovalInfoResponse;
import com.privalio.android.business.account.GetApprovalListRequest;
import com.privalio.android.business.account.GetApprovalListResponse;
import com.privalio.android.business.account.GetCodeByLoginMobileRequest;
import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.GetCorpInfoRequest;
import com.privalio.android.business.account.GetCorpInfoResponse;
import com.privalio.android.business.account.GetCorpNoteToolTipRequest;
import com.privalio.android.business.account.GetCorpNoteToolTipResponse;
import com.privalio.android.business.account.GetCorpPayInfoRequest;
import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.business.account.GetCorpRegCodeRequest;
import com.privalio.android.business.account.GetCorpRegCodeResponse;
import com.privalio.android.business.account.GetCorpStuffRequest;
import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.business.account.GetInsuranceRequest;
import com.privalio.android.business.account.GetInsuranceResponse;
import com.privalio.android.business.account.GetMemberDeliverRequest;
import com.privalio.android.business.account.GetMemberDeliverResponse;
import com.privalio.android.business.account.GetOperatedApprovalListRequest;
import com.privalio.android.business.account.GetOperatedApprovalListResponse;
import com.privalio.android.business.account.GetPayActiveCodeRequest;
import com.privalio.android.business.account.GetPayActiveCodeResponse;
import com.privalio.android.business.account.GetSourceModeRequest;
import com.privalio.android.business.account.GetSourceModeResponse;
import com.privalio.android.business.account.GetVerificationCodeRequest;
import com.privalio.android.business.account.GetVerificationCodeResponse;
import com.privalio.android.business.account.LogoutRequest;
import com.privalio.android.business.account.LogoutResponse;
import com.privalio.android.business.account.ResertPasswordRequest;
import com.privalio.android.business.account.ResertPasswordResponse;
import com.privalio.android.business.account.SavePassengerListRequest;
import com.privalio.android.business.account.SavePassengerListResponse;
import com.privalio.android.business.account.SearchPassengersPersonResponse;
import com.privalio.android.business.account.SearchPassengersRequest;
import com.privalio.android.business.account.SetCorpPayInfoRequest;
import com.privalio.android.business.account.SetCorpPayInfoResponse;
import com.privalio.android.business.account.SetCorpPayPwdRequest;
import com.privalio.android.business.account.SetCorpPayPwdResponse;
import com.privalio.android.business.account.ToFindPasswordRequest;
import com.privalio.android.business.account.ToFindPasswordResponse;
import com.privalio.android.business.account.TurnDownApprovalRequest;
import com.privalio.android.business.account.TurnDownApprovalResponse;
import com.privalio.android.business.account.UpdateMobileByOldNumberRequest;
import com.privalio.android.business.account.UpdateMobileByOldNumberResponse;
import com.privalio.android.business.account.UpdatePersonalInformationRequest;
import com.privalio.android.business.account.UpdatePersonalInformationResponse;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.business.comm.LoginRequest;
import com.privalio.android.business.comm.LoginResponse;
import com.privalio.android.business.comm.RegisterClientRequest;
import com.privalio.android.business.comm.RegisterClientResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface for account, corporate and approval endpoints. Each method sends one
 * multipart part named "Json" by POST and returns a cold Observable. The request goes out only on
 * subscribe and again on each new subscription. Paths carry a service prefix with a numeric suffix
 * that varies per endpoint, so copy the exact prefix when adding a call.
 */
public interface AccountApi {


    /**
     * Unlike TrainApi, every path here ends in "/". Retrofit keeps it, so the server sees the
     * trailing slash as part of the URL. Removing it changes the request URL.
     */
    public static final String SET_CORP_PAY_PWD_PATH = "account_1_3/SetCorpPayPwd/api/";
    /**
     * Retrofit's registered converter turns the request model into the body of the single part
     * named "Json". The server reads the request from that part name, so it must not be renamed.
     */
    @Multipart
    @POST(value = SET_CORP_PAY_PWD_PATH)
    Observable<SetCorpPayPwdResponse> setCorpPayPwd(@Part(value = "Json") SetCorpPayPwdRequest request);

    /**
     * This reset-related call lives under account_1_2, while forgetPassword uses account_1_1. Keep
     * each prefix as written.
     */
    public static final String TO_FIND_PASSWORD_PATH = "account_1_2/ToFindPassword/api/";
    @Multipart
    @POST(value = TO_FIND_PASSWORD_PATH)
    Observable<ToFindPasswordResponse> toFindPassword(@Part(value = "Json") ToFindPasswordRequest request);

    /**
     * A path constant with no annotated method. It can still be used as a compile-time constant
     * elsewhere, so renaming or changing it affects any code that refers to it.
     */
    public static final String UPDATE_CORP_USER_BASE_PATH = "account_1_1/UpdateCropUserBaseByChinaUMSUID/api/";

    /**
     * This shares the account_1_2 prefix with toFindPassword, getCodeByLoginMobile, getCorpStuff,
     * getVerificationCode and resertPassword.
     */
    public static final String UPDATE_MOBILE_BY_OLD_NUMBER_PATH = "account_1_2/UpdateMobileByOldNumber/api/";
    /**
     * The Observable emits one parsed UpdateMobileByOldNumberResponse and completes. A failed
     * connection or a non-2xx reply arrives through onError instead of as a response object.
     */
    @Multipart
    @POST(value = UPDATE_MOBILE_BY_OLD_NUMBER_PATH)
    Observable<UpdateMobileByOldNumberResponse> updateMobileByOldNumber(@Part(value = "Json") UpdateMobileByOldNumberRequest request);

    /**
     * The account_1_3 prefix also carries setCorpPayPwd, checkOrderCanPay, registerClient,
     * applyCorpAccount, genForgetPayCode and searchPassengers. The prefix is part of the URL, so
     * moving a call to another prefix reaches a different server route.
     */
    public static final String UPDATE_PERSONAL_INFORMATION_PATH = "account_1_3/UpdatePersonalInformation/api/";
    @Multipart
    @POST(value = UPDATE_PERSONAL_INFORMATION_PATH)
    Observable<UpdatePersonalInformationResponse> updatePersonalInformation(@Part(value = "Json") UpdatePersonalInformationRequest request);

    /**
     * The method name getUserInfo and the response type UserInfoResponse differ from the path name
     * GetUserLoginInfo.
     */
    public static final String GET_USER_LOGIN_INFO_PATH = "account_1_4/GetUserLoginInfo/api/";
    @Multipart
    @POST(value = GET_USER_LOGIN_INFO_PATH)
    Observable<UserInfoResponse> getUserInfo(@Part(value = "Json") UserInfoRequest request);

    /**
     * checkOrderCanPay posts to the NewCheckOrderForPay path, not to a path named after the
     * method.
     */
    public static final String NEW_CHECK_ORDER_FOR_PAY_PATH = "account_1_3/NewCheckOrderForPay/api/";
    @Multipart
    @POST(value = NEW_CHECK_ORDER_FOR_PAY_PATH)
    Observable<CheckOrderCanPayResponse> checkOrderCanPay(@Part(value = "Json") CheckOrderCanPayRequest request);

    /**
     * The account_1_4 prefix holds this call along with getUserInfo, getInsurance, getCorpRegCode,
     * createCorpRegInfo and getSourceMode.
     */
    public static final String GET_CORP_NOTE_TOOL_TIP_PATH = "account_1_4/GetCorpNoteToolTip/api/";
    @Multipart
    @POST(value = GET_CORP_NOTE_TOOL_TIP_PATH)
    Observable<GetCorpNoteToolTipResponse> getCorpNoteToolTip(@Part(value = "Json") GetCorpNoteToolTipRequest request);

    /**
     * GetInsurance sits under account_1_4, even though other lookups such as GetContact and
     * GetCorpInfo use account_1_1.
     */
    public static final String GET_INSURANCE_PATH = "account_1_4/GetInsurance/api/";
    @Multipart
    @POST(value = GET_INSURANCE_PATH)
    Observable<GetInsuranceResponse> getInsurance(@Part(value = "Json") GetInsuranceRequest request);

    /**
     * registerClient uses the comm package types LoginRequest's siblings, RegisterClientRequest
     * and RegisterClientResponse, though it sits in the account interface.
     */
    public static final String YUN_BA_REGISTER_CLIENT_PATH = "account_1_3/SelreRixRegisterClient/api/";
    /**
     * The constant's name and the path segment SelreRixRegisterClient share no word, so search by
     * constant or method name, not by path text, to find the callers.
     */
    @Multipart
    @POST(value = YUN_BA_REGISTER_CLIENT_PATH)
    Observable<RegisterClientResponse> registerClient(@Part(value = "Json") RegisterClientRequest request);

    /**
     * The method is named getCorpRegCode but the server path is GenCorpRegCode. The response type
     * keeps the "Get" spelling.
     */
    public static final String GEN_CORP_REG_CODE_PATH = "account_1_4/GenCorpRegCode/api/";
    @Multipart
    @POST(value = GEN_CORP_REG_CODE_PATH)
    Observable<GetCorpRegCodeResponse> getCorpRegCode(@Part(value = "Json") GetCorpRegCodeRequest request);

    /**
     * The request and response type names use "Creat" while the path uses "Create". Both spellings
     * must stay as they are to compile and to reach the server.
     */
    public static final String CREATE_CORP_REG_INFO_PATH = "account_1_4/CreateCorpRegInfo/api/";
    @Multipart
    @POST(value = CREATE_CORP_REG_INFO_PATH)
    Observable<CreatCorpRegInfoResponse> createCorpRegInfo(@Part(value = "Json") CreatCorpRegInfoRequest request);

    public static final String GET_SOURCE_MODE_PATH = "account_1_4/GetSourceMode/api/";
    @Multipart
    @POST(value = GET_SOURCE_MODE_PATH)
    Observable<GetSourceModeResponse> getSourceMode(@Part(value = "Json") GetSourceModeRequest request);

    /**
     * Approval endpoints use the capitalised "User_1_5" prefix. Path matching on the server may be
     * case-sensitive, so keep the capital U.
     */
    public static final String GET_APPROVAL_INFO_PATH = "User_1_5/GetApprovalInfo/api/";
    /**
     * The six approval calls are the only ones under User_1_5, and each posts to its own path with
     * its own request model.
     */
    @Multipart
    @POST(value = GET_APPROVAL_INFO_PATH)
    Observable<GetApprovalInfoResponse> getApprovalInfo(@Part(value = "Json") GetApprovalInfoRequest request);

    public static final String GET_APPROVAL_LIST_PATH = "User_1_5/GetApprovalList/api/";
    @Multipart
    @POST(value = GET_APPROVAL_LIST_PATH)
    Observable<GetApprovalListResponse> getApprovalList(@Part(value = "Json") GetApprovalListRequest request);

    /**
     * This constant comes before the Javadoc below it. A Javadoc attaches to the next declaration,
     * so that comment documents the method, not this field.
     */
    public static final String GET_OPERATED_APPROVAL_LIST_PATH = "User_1_5/GetOperatedApprovalList/api/";
    /**
     * POST with a bare constant is the same as value = constant. Either form needs a compile-time
     * String constant.
     */
    @Multipart
    @POST(GET_OPERATED_APPROVAL_LIST_PATH)
    Observable<GetOperatedApprovalListResponse> getOperatedApprovalList(@Part(value = "Json") GetOperatedApprovalListRequest request);

    /**
     * approvedApproval, turnDownApproval and forwardingApproval post to three separate paths, and
     * none of them shares a request type with another call.
     */
    public static final String APPROVED_APPROVAL_PATH = "User_1_5/ApprovedApproval/api/";
    @Multipart
    @POST(APPROVED_APPROVAL_PATH)
    Observable<ApprovedApprovalResponse> approvedApproval(@Part(value = "Json") ApprovedApprovalRequest request);

    public static final String TURN_DOWN_APPROVAL_PATH = "User_1_5/TurnDownApproval/api/";
    @Multipart
    @POST(TURN_DOWN_APPROVAL_PATH)
    Observable<TurnDownApprovalResponse> turnDownApproval(@Part(value = "Json") TurnDownApprovalRequest request);

    public static final String FORWARDING_APPROVAL_PATH = "User_1_5/ForwardingApproval/api/";
    @Multipart
    @POST(FORWARDING_APPROVAL_PATH)
    Observable<ForwardingApprovalResponse> forwardingApproval(@Part(value = "Json") ForwardingApprovalRequest request);

    /**
     * login takes the comm package LoginRequest and returns LoginResponse. Callers that share the
     * result mappers must supply ones typed for this response.
     */
    public static final String LOGIN_PATH = "account_1_1/login/api/";
    /**
     * The path segment is the lowercase "login", unlike the capitalised segments around it, so
     * keep the case as written when editing.
     */
    @Multipart
    @POST(value = LOGIN_PATH)
    Observable<LoginResponse> login(@Part(value = "Json") LoginRequest request);


    /**
     * A path constant only. No method here posts to it.
     */
    public static final String GET_APP_VERSION_PATH = "common_1_1/GetAppVersion/api/";

    public static final String APPLY_CORP_ACCOUNT_PATH = "account_1_3/ApplyCorpAccount/api/";
    @Multipart
    @POST(value = APPLY_CORP_ACCOUNT_PATH)
    Observable<ApplyCorpAccountResponse> applyCorpAccount(@Part(value = "Json") ApplyCorpAccountRequest request);

    /**
     * account_1_1 is the largest group: login, ChangePassword, CheckToken, GetCorpPolicy, both
     * delete calls, ForgetPassword, GetContact, the corporate cost, info and pay info calls,
     * GetMemberDeliverList, GetPayActiveCode, Logout, SavePassengerList and SetCorpPayInfo.
     */
    public static final String CHANGE_PASSWORD_PATH = "account_1_1/ChangePassword/api/";
    @Multipart
    @POST(value = CHANGE_PASSWORD_PATH)
    Observable<ChangePasswordResponse> changePassword(@Part(value = "Json") ChangePasswordRequest request);

    public static final String CHECK_TOKEN_PATH = "account_1_1/CheckToken/api/";
    @Multipart
    @POST(value = CHECK_TOKEN_PATH)
    Observable<CheckTokenResponse> checkToken(@Part(value = "Json") CheckTokenRequest request);

    /**
     * The path and the method both say "GetCorpPolicy", but the models drop the "Get" and are
     * named CorpPolicyRequest and CorpPolicyResponse.
     */
    public static final String GET_CORP_POLICY_PATH = "account_1_1/GetCorpPolicy/api/";
    @Multipart
    @POST(value = GET_CORP_POLICY_PATH)
    Observable<CorpPolicyResponse> getCorpPolicy(@Part(value = "Json") CorpPolicyRequest request);

    /**
     * deleteDeliver and deleteMemberPassenger are separate paths with separate models, so one
     * cannot stand in for the other.
     */
    public static final String DELETE_DELIVER_PATH = "account_1_1/DeleteDeliver/api/";
    @Multipart
    @POST(value = DELETE_DELIVER_PATH)
    Observable<DeleteDeliverResponse> deleteDeliver(@Part(value = "Json") DeleteDeliverRequest request);

    public static final String DELETE_MEMBER_PASSENGER_PATH = "account_1_1/DeleteMemberPassenger/api/";
    @Multipart
    @POST(value = DELETE_MEMBER_PASSENGER_PATH)
    Observable<DeleteMemberPassengerResponse> deleteMemberPassenger(@Part(value = "Json") DeleteMemberPassengerRequest request);


    /**
     * forgetPassword, toFindPassword and resertPassword post to three different paths with
     * separate request types. Each must be changed on its own.
     */
    public static final String FORGET_PASSWORD_PATH = "account_1_1/ForgetPassword/api/";
    @Multipart
    @POST(value = FORGET_PASSWORD_PATH)
    Observable<ForgetPasswordResponse> forgetPassword(@Part(value = "Json") ForgetPasswordRequest request);


    /**
     * genForgetPayCode sits under account_1_3 while forgetPassword uses account_1_1, so the two do
     * not share a prefix.
     */
    public static final String GEN_FORGET_PAY_CODE_PATH = "account_1_3/GenForgetPayCode/api/";
    @Multipart
    @POST(value = GEN_FORGET_PAY_CODE_PATH)
    Observable<GenForgetPayCodeResponse> genForgetPayCode(@Part(value = "Json") GenForgetPayCodeRequest request);


    /**
     * A path constant with no method bound to it in this interface.
     */
    public static final String GET_BIZ_SUMMARY_PATH = "account_1_1/GetBizSummary_AtMiutrip/api/";


    /**
     * getCodeByLoginMobile and getVerificationCode are two distinct account_1_2 paths with their
     * own models, and picking one in place of the other reaches a different route.
     */
    public static final String GET_CODE_BY_LOGIN_MOBILE_PATH = "account_1_2/GetCodeByLoginMobile/api/";
    @Multipart
    @POST(value = GET_CODE_BY_LOGIN_MOBILE_PATH)
    Observable<GetCodeByLoginMobileResponse> getCodeByLoginMobile(@Part(value = "Json") GetCodeByLoginMobileRequest request);

    public static final String GET_CONTACT_PATH = "account_1_1/GetContact/api/";
    @Multipart
    @POST(value = GET_CONTACT_PATH)
    Observable<GetContactResponse> getContact(@Part(value = "Json") GetContactRequest request);

    public static final String GET_CORP_COST_PATH = "account_1_1/GetCorpCost/api/";
    @Multipart
    @POST(value = GET_CORP_COST_PATH)
    Observable<GetCorpCostResponse> getCorpCost(@Part(value = "Json") GetCorpCostRequest request);

    public static final String GET_CORP_INFO_PATH = "account_1_1/GetCorpInfo/api/";
    @Multipart
    @POST(value = GET_CORP_INFO_PATH)
    Observable<GetCorpInfoResponse> getCorpInfo(@Part(value = "Json") GetCorpInfoRequest request);

    /**
     * getCorpPayInfo has a counterpart, setCorpPayInfo, under the same account_1_1 prefix, while
     * setCorpPayPwd uses account_1_3.
     */
    public static final String GET_CORP_PAY_INFO_PATH = "account_1_1/GetCorpPayInfo/api/";
    @Multipart
    @POST(value = GET_CORP_PAY_INFO_PATH)
    Observable<GetCorpPayInfoResponse> getCorpPayInfo(@Part(value = "Json") GetCorpPayInfoRequest request);

    /**
     * The path says GetCorpStaff, but the method and its types are spelled "Stuff". Code refers to
     * the Java names, and the server sees only the path.
     */
    public static final String GET_CORP_STAFF_PATH = "account_1_2/GetCorpStaff/api/";
    @Multipart
    @POST(value = GET_CORP_STAFF_PATH)
    Observable<GetCorpStuffResponse> getCorpStuff(@Part(value = "Json") GetCorpStuffRequest request);

    /**
     * The method is getMemberDeliver while the path is GetMemberDeliverList.
     */
    public static final String GET_MEMBER_DELIVER_LIST_PATH = "account_1_1/GetMemberDeliverList/api/";
    @Multipart
    @POST(value = GET_MEMBER_DELIVER_LIST_PATH)
    Observable<GetMemberDeliverResponse> getMemberDeliver(@Part(value = "Json") GetMemberDeliverRequest request);


    public static final String GET_PAY_ACTIVE_CODE_PATH = "account_1_1/GetPayActiveCode/api/";
    @Multipart
    @POST(value = GET_PAY_ACTIVE_CODE_PATH)
    Observable<GetPayActiveCodeResponse> getPayActiveCode(@Part(value = "Json") GetPayActiveCodeRequest request);


    /**
     * Declared for reference only. No annotated method uses this constant.
     */
    public static final String GET_CORP_SERVER_CARD_LIST_PATH =  "account_1_1/GetCorpServerCardList/api/";

    public static final String GET_VERIFICATION_CODE_PATH = "account_1_2/GetVerificationCode/api/";
    @Multipart
    @POST(value = GET_VERIFICATION_CODE_PATH)
    Observable<GetVerificationCodeResponse> getVerificationCode(@Part(value = "Json") GetVerificationCodeRequest request);

    /**
     * The reply type is fixed by the interface. The converter must turn the body into
     * LogoutResponse, and a body it cannot parse arrives as onError.
     */
    public static final String LOGOUT_PATH = "account_1_1/Logout/api/";
    @Multipart
    @POST(value = LOGOUT_PATH)
    Observable<LogoutResponse> logout(@Part(value = "Json") LogoutRequest request);


    /**
     * "Resert" is the spelling in the path and in the type names. Correcting it in one place alone
     * would break either compilation or the URL.
     */
    public static final String RESERT_PASSWORD_PATH = "account_1_2/ResertPassword/api/";
    @Multipart
    @POST(value = RESERT_PASSWORD_PATH)
    Observable<ResertPasswordResponse> resertPassword(@Part(value = "Json") ResertPasswordRequest request);

    /**
     * Saving passengers uses account_1_1, while searchPassengers below uses account_1_3.
     */
    public static final String SAVE_PASSENGER_LIST_PATH = "account_1_1/SavePassengerList/api/";
    @Multipart
    @POST(value = SAVE_PASSENGER_LIST_PATH)
    Observable<SavePassengerListResponse> savePassengerList(@Part(value = "Json") SavePassengerListRequest request);

    /**
     * The path names a paged search, but the method is searchPassengers returning
     * SearchPassengersPersonResponse. Paging values travel inside the Json request.
     */
    public static final String SEARCH_PASSENGERS_BY_PAGE_PATH = "account_1_3/SearchPassengersByPage/api/";
    /**
     * The response model has "Person" in its name while the request model does not; both come from
     * the account package.
     */
    @Multipart
    @POST(value = SEARCH_PASSENGERS_BY_PAGE_PATH)
    Observable<SearchPassengersPersonResponse> searchPassengers(@Part(value = "Json") SearchPassengersRequest request);


    /**
     * Retrofit matches each method by its own annotations, not by declaration order, so a new call
     * can be placed anywhere in the interface.
     */
    public static final String SET_CORP_PAY_INFO_PATH = "account_1_1/SetCorpPayInfo/api/";
    @Multipart
    @POST(value = SET_CORP_PAY_INFO_PATH)
    Observable<SetCorpPayInfoResponse> setCorpPayInfo(@Part(value = "Json") SetCorpPayInfoRequest request);

}
