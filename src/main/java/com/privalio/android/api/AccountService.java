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
import com.privalio.android.business.comm.RegisterClientRequest;
import com.privalio.android.business.comm.RegisterClientResponse;
import com.privalio.android.business.flight.CommonDeliveryAddressModel;

import java.util.ArrayList;

import rx.a.b.a_2;
import rx.bf;
import rx.schedulers.Schedulers;

/**
 * Facade over the account endpoints. Every public method follows the same four-step chain on the
 * call returned by service: first an error mapper, then a result mapper, then Schedulers.io(),
 * then a_2.a(). Each step gets a new mapper instance that holds this service as owner.
 */
public class AccountService {

    private AccountApi2 fallbackService;
    /**
     * Built once per AccountService instance, so all calls made through one instance share this
     * client.
     */
    private AccountApi2 service = new ApiClientBuilder().build();

    /**
     * Unlike the other methods, the result type here is String, not the response class, so
     * LoginMapper decides what text callers receive.
     */
    public bf<String> login(LoginRequest request) {
        // The error mapper is attached before the result mapper, in the same order as every other
        // method here. Keep that order when adding new endpoints so the chains stay alike.
        return service.login(request)
                .q(new LoginErrorMapper(this))
                .l(new LoginMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<LogoutResponse> logout(LogoutRequest request) {
        return service.logout(request)
                .q(new LogoutErrorMapper(this))
                .l(new LogoutMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<ApplyCorpAccountResponse> applyCorpAccount(ApplyCorpAccountRequest request) {
        return service.applyCorpAccount(request)
                .q(new ApplyCorpAccountErrorMapper(this))
                .l(new ApplyCorpAccountMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    /**
     * Uses ChangePasswordErrorHandler rather than an ...ErrorMapper class. Only the name differs
     * from the pattern in the other methods.
     */
    public bf<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return service.changePassword(request)
                .q(new ChangePasswordErrorHandler(this))
                .l(new ChangePasswordMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    /**
     * The blank line before the closing brace is the only layout difference; the chain is the same
     * as the others.
     */
    public bf<CheckTokenResponse> checkToken(CheckTokenRequest request) {
        return service.checkToken(request)
                .q(new CheckTokenErrorHandler(this))
                .l(new CheckTokenResultMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());

    }

    public bf<CorpPolicyResponse> corpPolicy(CorpPolicyRequest request) {
        return service.getCorpPolicy(request)
                .q(new CorpPolicyErrorHandler(this))
                .l(new CorpPolicyResponseMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<DeleteDeliverResponse> deleteDeliver(DeleteDeliverRequest request) {
        // Passes AccountService.this, which is the same object as this inside this class.
        return service.deleteDeliver(request)
                .q(new DeleteDeliverErrorHandler(AccountService.this))
                .l(new DeleteDeliverResultFunc(AccountService.this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<DeleteMemberPassengerResponse> deleteMemberPassenger(DeleteMemberPassengerRequest request) {
        return service.deleteMemberPassenger(request)
                .q(new DeleteMemberPassengerErrorMapper(this))
                .l(new DeleteMemberPassengerMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<ForgetPasswordResponse> forgetPassword(ForgetPasswordRequest request) {
        return service.forgetPassword(request)
                .q(new ForgetPasswordErrorMapper(this))
                .l(new ForgetPasswordMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GenForgetPayCodeResponse> genForgetPayCode(GenForgetPayCodeRequest request) {
        return service.genForgetPayCode(request)
                .q(new GenForgetPayCodeErrorMapper(this))
                .l(new GenForgetPayCodeMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetCodeByLoginMobileResponse> getCodeByLoginMobile(GetCodeByLoginMobileRequest request) {
        return service.getCodeByLoginMobile(request)
                .q(new GetCodeByLoginMobileErrorMapper(this))
                .l(new GetCodeByLoginMobileMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetContactResponse> getContact(GetContactRequest request) {
        return service.getContact(request)
                .q(new GetContactErrorMapper(this))
                .l(new GetContactMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetCorpCostResponse> getCorpCost(GetCorpCostRequest request) {
        return service.getCorpCost(request)
                .q(new GetCorpCostErrorMapper(this))
                .l(new GetCorpCostMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetCorpInfoResponse> getCorpInfo(GetCorpInfoRequest request) {
        return service.getCorpInfo(request)
                .q(new GetCorpInfoErrorMapper(this))
                .l(new GetCorpInfoMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetCorpPayInfoResponse> getCorpPayInfo(GetCorpPayInfoRequest request) {
        return service.getCorpPayInfo(request)
                .q(new GetCorpPayInfoErrorMapper(this))
                .l(new GetCorpPayInfoMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    /**
     * The error mapper name does not start with Get, unlike the result mapper GetCorpStuffMapper.
     */
    public bf<GetCorpStuffResponse> getCorpStuff(GetCorpStuffRequest request) {
        return service.getCorpStuff(request)
                .q(new CorpStuffErrorMapper(this))
                .l(new GetCorpStuffMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    /**
     * The result type is the address list itself, not a response object. MemberDeliverMapper
     * unwraps response.deliverys when result is "0".
     */
    public bf<ArrayList<CommonDeliveryAddressModel>> getMemberDeliver(GetMemberDeliverRequest request) {
        return service.getMemberDeliver(request)
                .q(new MemberDeliverErrorMapper(this))
                .l(new MemberDeliverMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetPayActiveCodeResponse> getPayActiveCode(GetPayActiveCodeRequest request) {
        return service.getPayActiveCode(request)
                .q(new PayActiveCodeErrorMapper(this))
                .l(new PayActiveCodeMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetVerificationCodeResponse> getVerificationCode(GetVerificationCodeRequest request) {
        return service.getVerificationCode(request)
                .q(new VerificationCodeErrorMapper(this))
                .l(new VerificationCodeMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<ResertPasswordResponse> resertPassword(ResertPasswordRequest request) {
        return service.resertPassword(request)
                .q(new ResertPasswordErrorMapper(this))
                .l(new ResertPasswordMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<SavePassengerListResponse> savePassengerList(SavePassengerListRequest request) {
        return service.savePassengerList(request)
                .q(new SavePassengerListErrorMapper(this))
                .l(new SavePassengerListMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<SearchPassengersPersonResponse> searchPassengers(SearchPassengersRequest request) {
        return service.searchPassengers(request)
                .q(new SearchPassengersPersonErrorMapper(this))
                .l(new SearchPassengersMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<SetCorpPayInfoResponse> setCorpPayInfo(SetCorpPayInfoRequest request) {
        return service.setCorpPayInfo(request)
                .q(new SetCorpPayInfoErrorMapper(this))
                .l(new SetCorpPayInfoMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<SetCorpPayPwdResponse> setCorpPayPwd(SetCorpPayPwdRequest request) {
        return service.setCorpPayPwd(request)
                .q(new SetCorpPayPwdErrorMapper(this))
                .l(new SetCorpPayPwdMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }


    public bf<ToFindPasswordResponse> toFindPassword(ToFindPasswordRequest request) {
        return service.toFindPassword(request)
                .q(new ToFindPasswordErrorMapper(this))
                .l(new ToFindPasswordMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<UpdateMobileByOldNumberResponse> updateMobileByOldNumber(UpdateMobileByOldNumberRequest request) {
        return service.updateMobileByOldNumber(request)
                .q(new UpdateMobileByOldNumberErrorMapper(this))
                .l(new UpdateMobileByOldNumberMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<UpdatePersonalInformationResponse> updatePersonalInformation(UpdatePersonalInformationRequest request) {
        return service.updatePersonalInformation(request)
                .q(new UpdatePersonalInformationErrorMapper(this))
                .l(new UpdatePersonalInformationMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    /**
     * The method name getUserInfo matches the API call; the mapper classes drop the Get prefix.
     */
    public bf<UserInfoResponse> getUserInfo(UserInfoRequest request) {
        return service.getUserInfo(request)
                .q(new UserInfoErrorMapper(this))
                .l(new UserInfoMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }






    /**
     * Same four-step chain as the others; the service method name and the public name are
     * identical.
     */
    public bf<CheckOrderCanPayResponse> checkOrderCanPay(CheckOrderCanPayRequest request) {
        return service.checkOrderCanPay(request)
                .q(new CheckOrderCanPayErrorMapper(this))
                .l(new CheckOrderCanPayMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }


    public bf<GetInsuranceResponse> getInsurance(GetInsuranceRequest request) {
        return service.getInsurance(request)
                .q(new GetInsuranceErrorMapper(this))
                .l(new GetInsuranceMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<RegisterClientResponse> registerClient(RegisterClientRequest request) {
        return service.registerClient(request)
                .q(new RegisterClientErrorMapper(this))
                .l(new RegisterClientMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }


    public bf<GetCorpNoteToolTipResponse> getCorpNoteToolTip(GetCorpNoteToolTipRequest request) {
        return service.getCorpNoteToolTip(request)
                .q(new GetCorpNoteToolTipErrorMapper(this))
                .l(new GetCorpNoteToolTipMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetCorpRegCodeResponse> getCorpRegCode(GetCorpRegCodeRequest request) {
        return service.getCorpRegCode(request)
                .q(new GetCorpRegCodeErrorMapper(this))
                .l(new GetCorpRegCodeMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<CreatCorpRegInfoResponse> createCorpRegInfo(CreatCorpRegInfoRequest request) {
        return service.createCorpRegInfo(request)
                .q(new CreatCorpRegInfoErrorMapper(this))
                .l(new CreatCorpRegInfoMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    public bf<GetSourceModeResponse> getSourceMode(GetSourceModeRequest request) {
        return service.getSourceMode(request)
                .q(new GetSourceModeErrorMapper(this))
                .l(new GetSourceModeMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    //获取审批详情
    public bf<GetApprovalInfoResponse> getApprovalInfo(GetApprovalInfoRequest request) {
        // Loads the details of one approval.
        return service.getApprovalInfo(request)
                .q(new GetApprovalInfoErrorMapper(this))
                .l(new GetApprovalInfoMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }


    //获取待审批列表
    public bf<GetApprovalListResponse> getApprovalList(GetApprovalListRequest request) {
        // Pending approvals; this one uses ApprovalListErrorHandler and GetApprovalListMapper.
        return service.getApprovalList(request)
                .q(new ApprovalListErrorHandler(this))
                .l(new GetApprovalListMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    //获取已审批列表
    public bf<GetOperatedApprovalListResponse> getOperatedApprovalList(GetOperatedApprovalListRequest request) {
        // Approvals already acted on; the result mapper is OperatedApprovalListResultMapper.
        return service.getOperatedApprovalList(request)
                .q(new OperatedApprovalListErrorHandler(this))
                .l(new OperatedApprovalListResultMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    //同意申请
    public bf<ApprovedApprovalResponse> approvedApproval(ApprovedApprovalRequest request) {
        // Approves the request.
        return service.approvedApproval(request)
                .q(new ApprovedApprovalErrorHandler(this))
                .l(new ApprovedApprovalResultMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    //驳回申请
    public bf<TurnDownApprovalResponse> turnDownApproval(TurnDownApprovalRequest request) {
        // Rejects the request.
        return service.turnDownApproval(request)
                .q(new TurnDownApprovalErrorHandler(this))
                .l(new TurnDownApprovalResultMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }

    //转发申请
    public bf<ForwardingApprovalResponse> forwardingApproval(ForwardingApprovalRequest request) {
        // Forwards the request.
        return service.forwardingApproval(request)
                .q(new ForwardingApprovalErrorHandler(this))
                .l(new ForwardingApprovalResultMapper(this))
                .d(Schedulers.io())
                .a(a_2.a());
    }




}
