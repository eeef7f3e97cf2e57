/*
 * Thin static entry points for the account endpoints. Every method creates an AccountService and
 * returns its Observable as is, adding no mapping, caching or error handling. Except for login,
 * callers build the request object themselves, and it is passed on unchanged. No state is shared
 * between calls, so the methods can be called in any order; threading, timing and error delivery
 * are decided by AccountService and the subscriber.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.ApplyCorpAccountRequest;
import com.privalio.android.business.account.ApplyCorpAccountResponse;
import com.privalio.android.business.account.ChangePasswordRequest;
import com.privalio.android.business.account.ChangePasswordResponse;
import com.privalio.android.business.account.CheckOrderCanPayRequest;
import com.privalio.android.business.account.CheckOrderCanPayResponse;
import com.privalio.android.business.account.CheckTokenRequest;
import com.privalio.android.business.account.CheckTokenResponse;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;
import com.privalio.android.business.account.CorpPolicyRequest;
import com.privalio.android.business.account.CorpPolicyResponse;
import com.privalio.android.business.account.CreatCorpRegInfoRequest;
import com.privalio.android.business.account.CreatCorpRegInfoResponse;
import com.privalio.android.business.account.DeleteDeliverRequest;
import com.privalio.android.business.account.DeleteDeliverResponse;
import com.privalio.android.business.account.DeleteMemberPassengerRequest;
import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.business.account.GenForgetPayCodeRequest;
import com.privalio.android.business.account.GenForgetPayCodeResponse;
import com.privalio.android.business.account.GetCodeByLoginMobileRequest;
import com.privalio.android.business.account.GetCodeByLoginMobileResponse;
import com.privalio.android.business.account.SetCorpPayPwdRequest;
import com.privalio.android.business.account.SetCorpPayPwdResponse;
import com.privalio.android.business.account.UpdateMobileByOldNumberRequest;
import com.privalio.android.business.account.UpdateMobileByOldNumberResponse;
import com.privalio.android.business.account.GetContactRequest;
import com.privalio.android.business.account.GetContactResponse;
import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.GetCorpPayInfoRequest;
import com.privalio.android.business.account.GetCorpPayInfoResponse;
import com.privalio.android.business.account.GetCorpRegCodeRequest;
import com.privalio.android.business.account.GetCorpRegCodeResponse;
import com.privalio.android.business.account.GetCorpStuffRequest;
import com.privalio.android.business.account.GetCorpStuffResponse;
import com.privalio.android.business.account.GetInsuranceRequest;
import com.privalio.android.business.account.GetInsuranceResponse;
import com.privalio.android.business.account.GetMemberDeliverRequest;
import com.privalio.android.business.account.GetPayActiveCodeRequest;
import com.privalio.android.business.account.GetPayActiveCodeResponse;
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
import com.privalio.android.business.account.ToFindPasswordRequest;
import com.privalio.android.business.account.ToFindPasswordResponse;
import com.privalio.android.business.account.UpdatePersonalInformationRequest;
import com.privalio.android.business.account.UpdatePersonalInformationResponse;
import com.privalio.android.business.account.UserInfoRequest;
import com.privalio.android.business.account.UserInfoResponse;
import com.privalio.android.api.AccountService;
import com.privalio.android.business.comm.LoginRequest;

import java.util.ArrayList;

import rx.Observable;

/**
 * Static facade over the account endpoints (AccountService). Each call builds a new service, so
 * a changed server address applies to the next request.
 */
public class UserApi {

    /**
     * 登录, emits the token
     */
    public static Observable<String> login(String userName, String password) {
        // Only userName and password are set here, both passed as given with no null or empty
        // check.
        LoginRequest request = new LoginRequest();
        request.userName = userName;
        request.password = password;
        // The result type is the token String rather than a response object, unlike the other
        // methods.
        return new AccountService().login(request);
    }

    public static Observable<LogoutResponse> logout(LogoutRequest request) {
        // This method clears no local state; it only returns the logout request's Observable.
        return new AccountService().logout(request);
    }

    public static Observable<ApplyCorpAccountResponse> applyCorpAccount(ApplyCorpAccountRequest request) {
        return new AccountService().applyCorpAccount(request);
    }

    public static Observable<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return new AccountService().changePassword(request);
    }

    /**
     * Name and types keep the resert spelling used by ResertPasswordRequest and
     * ResertPasswordResponse.
     */
    public static Observable<ResertPasswordResponse> resertPassword(ResertPasswordRequest request) {
        return new AccountService().resertPassword(request);
    }

    public static Observable<CheckTokenResponse> checkToken(CheckTokenRequest request) {
        return new AccountService().checkToken(request);
    }

    public static Observable<CorpPolicyResponse> getCorpPolicy(CorpPolicyRequest request) {
        // The facade name getCorpPolicy maps to AccountService.corpPolicy, so searching for one
        // name does not find the other.
        return new AccountService().corpPolicy(request);
    }

    public static Observable<DeleteDeliverResponse> deleteDeliver(DeleteDeliverRequest request) {
        // The request goes out unchanged; removing the address from any list on screen is up to
        // the subscriber.
        return new AccountService().deleteDeliver(request);
    }

    public static Observable<DeleteMemberPassengerResponse> deleteMemberPassenger(DeleteMemberPassengerRequest request) {
        // Emits DeleteMemberPassengerResponse, the type PassengerDeleteSuccessHandler casts its
        // argument to.
        return new AccountService().deleteMemberPassenger(request);
    }

    public static Observable<GetContactResponse> getContact(GetContactRequest request) {
        return new AccountService().getContact(request);
    }

    public static Observable<GetCorpCostResponse> getCorpCost(GetCorpCostRequest request) {
        // Emits GetCorpCostResponse, the type CorpCostLoaderSuccessAction casts to and stores in
        // loader.corpCostResponse.
        return new AccountService().getCorpCost(request);
    }

    public static Observable<GetCorpPayInfoResponse> getCorpPayInfo(GetCorpPayInfoRequest request) {
        return new AccountService().getCorpPayInfo(request);
    }

    public static Observable<GetCorpStuffResponse> getCorpStuff(GetCorpStuffRequest request) {
        return new AccountService().getCorpStuff(request);
    }

    public static Observable<ArrayList<CommonDeliveryAddressModel>> getMemberDeliver(GetMemberDeliverRequest request) {
        // Unlike the others, this emits the address list itself, an ArrayList of
        // CommonDeliveryAddressModel, with no response wrapper.
        return new AccountService().getMemberDeliver(request);
    }

    public static Observable<GetPayActiveCodeResponse> getPayActiveCode(GetPayActiveCodeRequest request) {
        return new AccountService().getPayActiveCode(request);
    }

    public static Observable<GetVerificationCodeResponse> getVerificationCode(GetVerificationCodeRequest request) {
        return new AccountService().getVerificationCode(request);
    }

    public static Observable<SavePassengerListResponse> savePassengerList(SavePassengerListRequest request) {
        return new AccountService().savePassengerList(request);
    }

    public static Observable<SearchPassengersPersonResponse> searchPassengers(SearchPassengersRequest request) {
        // The response type is SearchPassengersPersonResponse, whose name differs from the request
        // type's.
        return new AccountService().searchPassengers(request);
    }

    public static Observable<SetCorpPayInfoResponse> setCorpPayInfo(SetCorpPayInfoRequest request) {
        return new AccountService().setCorpPayInfo(request);
    }

    public static Observable<ToFindPasswordResponse> toFindPassword(ToFindPasswordRequest request) {
        return new AccountService().toFindPassword(request);
    }

    public static Observable<UpdatePersonalInformationResponse> updatePersonalInformation(UpdatePersonalInformationRequest request) {
        return new AccountService().updatePersonalInformation(request);
    }

    public static Observable<UserInfoResponse> getUserInfo(UserInfoRequest request) {
        return new AccountService().getUserInfo(request);
    }

    public static Observable<CheckOrderCanPayResponse> checkOrderCanPay(CheckOrderCanPayRequest request) {
        // Emits CheckOrderCanPayResponse straight from the service; whether to go on and pay is
        // decided by the subscriber.
        return new AccountService().checkOrderCanPay(request);
    }

    public static Observable<GetInsuranceResponse> getInsurance(GetInsuranceRequest request) {
        return new AccountService().getInsurance(request);
    }

    public static Observable<GetCorpRegCodeResponse> getCorpRegCode(GetCorpRegCodeRequest request) {
        return new AccountService().getCorpRegCode(request);
    }

    public static Observable<CreatCorpRegInfoResponse> createCorpRegInfo(CreatCorpRegInfoRequest request) {
        // The facade spells create in full, while the request and response types keep the Creat
        // spelling.
        return new AccountService().createCorpRegInfo(request);
    }

    public static Observable<GetCodeByLoginMobileResponse> getCodeByLoginMobile(GetCodeByLoginMobileRequest request) {
        return new AccountService().getCodeByLoginMobile(request);
    }

    public static Observable<UpdateMobileByOldNumberResponse> updateMobileByOldNumber(UpdateMobileByOldNumberRequest request) {
        return new AccountService().updateMobileByOldNumber(request);
    }

    public static Observable<GenForgetPayCodeResponse> genForgetPayCode(GenForgetPayCodeRequest request) {
        return new AccountService().genForgetPayCode(request);
    }

    public static Observable<SetCorpPayPwdResponse> setCorpPayPwd(SetCorpPayPwdRequest request) {
        return new AccountService().setCorpPayPwd(request);
    }
}
