/*
 * Wraps the account, corporate, passenger, delivery-address and approval calls of AccountApi so
 * each caller gets one Observable with a settled outcome. Data flows from the service field into
 * an error function that only sees failures of the raw call. It then goes into a result function
 * that reads the response body and emits either a value or an error. Because onErrorResumeNext
 * sits above flatMap, an exception thrown inside a result function reaches the subscriber without
 * passing the error function; one example is a NumberFormatException from Integer.parseInt on a
 * non-numeric errorCode. Subscribers get their callbacks on the Android main thread.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Facade over the account endpoints. Every public method follows the same four-step chain on the
 * call returned by service: first an error mapper, then a result mapper, then Schedulers.io(),
 * then AndroidSchedulers.mainThread(). Each step gets a new mapper instance that holds this service as owner.
 */
public class AccountService {

    private AccountApi fallbackService;
    /**
     * Built once per AccountService instance. Every public method below delegates to this one
     * AccountApi, so all endpoints share whatever configuration ApiClientBuilder.accountApi()
     * applies.
     */
    private AccountApi service = new ApiClientBuilder().accountApi();

    /**
     * Unlike the other endpoints, the caller receives a String rather than a response object,
     * because LoginMapper's output Observable is typed on String; the conversion from the login
     * response happens inside that mapper.
     */
    public Observable<String> login(LoginRequest request) {
        // subscribeOn(Schedulers.io()) makes the subscription to service.login happen on an io
        // thread. observeOn then moves the emitted String and any error to the main thread, so a
        // caller can update views in its callbacks without another scheduler hop.
        return service.login(request)
                .onErrorResumeNext(new LoginErrorMapper(this))
                .flatMap(new LoginMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * LogoutErrorMapper always answers with Observable.error, so a failed logout call never turns
     * into a default LogoutResponse; the subscriber always ends in onError.
     */
    public Observable<LogoutResponse> logout(LogoutRequest request) {
        return service.logout(request)
                .onErrorResumeNext(new LogoutErrorMapper(this))
                .flatMap(new LogoutMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whatever ApplyCorpAccountMapper emits for the ApplyCorpAccountResponse is exactly what the
     * caller receives after the main-thread hop; nothing else in this class inspects the response.
     */
    public Observable<ApplyCorpAccountResponse> applyCorpAccount(ApplyCorpAccountRequest request) {
        return service.applyCorpAccount(request)
                .onErrorResumeNext(new ApplyCorpAccountErrorMapper(this))
                .flatMap(new ApplyCorpAccountMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The classes here are named Handler and Mapper, but their position in the chain sets their
     * roles. ChangePasswordErrorHandler sees only failures of service.changePassword, and
     * ChangePasswordMapper sees every response that arrives.
     */
    public Observable<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return service.changePassword(request)
                .onErrorResumeNext(new ChangePasswordErrorHandler(this))
                .flatMap(new ChangePasswordMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A token check emits whatever CheckTokenResultMapper produces from the CheckTokenResponse. A
     * transport failure only reaches the caller after CheckTokenErrorHandler has transformed it.
     */
    public Observable<CheckTokenResponse> checkToken(CheckTokenRequest request) {
        return service.checkToken(request)
                .onErrorResumeNext(new CheckTokenErrorHandler(this))
                .flatMap(new CheckTokenResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The public name corpPolicy differs from the AccountApi method it calls, getCorpPolicy, so a
     * search for one name will not find the other.
     */
    public Observable<CorpPolicyResponse> corpPolicy(CorpPolicyRequest request) {
        return service.getCorpPolicy(request)
                .onErrorResumeNext(new CorpPolicyErrorHandler(this))
                .flatMap(new CorpPolicyResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * AccountService.this is the same reference as plain this here, since the method is not inside
     * an inner class; both mapper instances receive this service.
     */
    public Observable<DeleteDeliverResponse> deleteDeliver(DeleteDeliverRequest request) {
        return service.deleteDeliver(request)
                .onErrorResumeNext(new DeleteDeliverErrorHandler(AccountService.this))
                .flatMap(new DeleteDeliverResultFunc(AccountService.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller gets the DeleteMemberPassengerResponse that DeleteMemberPassengerResponseMapper
     * emits, not a bare success flag; any status field must be read from that object.
     */
    public Observable<DeleteMemberPassengerResponse> deleteMemberPassenger(DeleteMemberPassengerRequest request) {
        return service.deleteMemberPassenger(request)
                .onErrorResumeNext(new DeleteMemberPassengerErrorMapper(this))
                .flatMap(new DeleteMemberPassengerResponseMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * forgetPassword, toFindPassword and resertPassword call three separate AccountApi methods
     * with separate request types. Nothing here orders them or passes data between them, so any
     * required sequence is the caller's to keep.
     */
    public Observable<ForgetPasswordResponse> forgetPassword(ForgetPasswordRequest request) {
        return service.forgetPassword(request)
                .onErrorResumeNext(new ForgetPasswordErrorMapper(this))
                .flatMap(new ForgetPasswordMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call builds a fresh pair of mapper instances, so no mapper state is carried from one
     * genForgetPayCode request to the next.
     */
    public Observable<GenForgetPayCodeResponse> genForgetPayCode(GenForgetPayCodeRequest request) {
        return service.genForgetPayCode(request)
                .onErrorResumeNext(new GenForgetPayCodeErrorMapper(this))
                .flatMap(new GenForgetPayCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request object goes to the service unchanged. No field of it is read or validated in
     * this class, so any checks on its contents must happen in the caller or on the server.
     */
    public Observable<GetCodeByLoginMobileResponse> getCodeByLoginMobile(GetCodeByLoginMobileRequest request) {
        return service.getCodeByLoginMobile(request)
                .onErrorResumeNext(new GetCodeByLoginMobileErrorMapper(this))
                .flatMap(new GetCodeByLoginMobileMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null request is not rejected here; it is handed to service.getContact as is, and the
     * outcome depends on AccountApi.
     */
    public Observable<GetContactResponse> getContact(GetContactRequest request) {
        return service.getContact(request)
                .onErrorResumeNext(new GetContactErrorMapper(this))
                .flatMap(new GetContactMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Callers should pass an onError callback. Every error mapper in this document ends the stream
     * with an error, and RxJava 1 raises OnErrorNotImplementedException when a subscribe call
     * gives none.
     */
    public Observable<GetCorpCostResponse> getCorpCost(GetCorpCostRequest request) {
        return service.getCorpCost(request)
                .onErrorResumeNext(new GetCorpCostErrorMapper(this))
                .flatMap(new GetCorpCostMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The chain has no retry operator, so a single failed service.getCorpInfo call ends the stream
     * with the mapped error; retrying is left to the caller.
     */
    public Observable<GetCorpInfoResponse> getCorpInfo(GetCorpInfoRequest request) {
        return service.getCorpInfo(request)
                .onErrorResumeNext(new GetCorpInfoErrorMapper(this))
                .flatMap(new GetCorpInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the read counterpart of setCorpPayInfo below. The two use separate AccountApi
     * methods and request types, and this class holds no result between them.
     */
    public Observable<GetCorpPayInfoResponse> getCorpPayInfo(GetCorpPayInfoRequest request) {
        return service.getCorpPayInfo(request)
                .onErrorResumeNext(new GetCorpPayInfoErrorMapper(this))
                .flatMap(new GetCorpPayInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The failure side runs through CorpStuffErrorMapper, which always converts the throwable with
     * RequestUtils.toRequestError and re-emits it as an error. The success side runs through
     * GetCorpStuffMapper; only the latter name keeps the Get prefix.
     */
    public Observable<GetCorpStuffResponse> getCorpStuff(GetCorpStuffRequest request) {
        return service.getCorpStuff(request)
                .onErrorResumeNext(new CorpStuffErrorMapper(this))
                .flatMap(new GetCorpStuffMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribers never see the GetMemberDeliverResponse itself. For a result "0" response,
     * MemberDeliverMapper emits its deliverys list as the single item. A null response becomes
     * RequestErrorThrowable with code 2451. Any other result becomes the parsed errorCode, or -1
     * when errorCode is null.
     */
    public Observable<ArrayList<CommonDeliveryAddressModel>> getMemberDeliver(GetMemberDeliverRequest request) {
        return service.getMemberDeliver(request)
                .onErrorResumeNext(new MemberDeliverErrorMapper(this))
                .flatMap(new MemberDeliverMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * PayActiveCodeMapper emits the response only when its result is "0". For example, result "1"
     * with errorCode "305" reaches onError as RequestErrorThrowable(305, errorMsg).
     */
    public Observable<GetPayActiveCodeResponse> getPayActiveCode(GetPayActiveCodeRequest request) {
        return service.getPayActiveCode(request)
                .onErrorResumeNext(new PayActiveCodeErrorMapper(this))
                .flatMap(new PayActiveCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * VerificationCodeMapper turns a null body into an error with code 2451 and emits the response
     * for result "0". Otherwise it reports errorCode parsed as an int, or -1 when it is absent.
     */
    public Observable<GetVerificationCodeResponse> getVerificationCode(GetVerificationCodeRequest request) {
        return service.getVerificationCode(request)
                .onErrorResumeNext(new VerificationCodeErrorMapper(this))
                .flatMap(new VerificationCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ResertPasswordMapper passes the response through only when result equals "0". A null result
     * string fails that test and is reported with errorCode, or -1 when errorCode is also null.
     */
    public Observable<ResertPasswordResponse> resertPassword(ResertPasswordRequest request) {
        return service.resertPassword(request)
                .onErrorResumeNext(new ResertPasswordErrorMapper(this))
                .flatMap(new ResertPasswordMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * SavePassengerListMapper yields the response on result "0". An errorCode such as "12a" cannot
     * be parsed, so Integer.parseInt throws inside flatMap and the subscriber gets a
     * NumberFormatException instead of a RequestErrorThrowable.
     */
    public Observable<SavePassengerListResponse> savePassengerList(SavePassengerListRequest request) {
        return service.savePassengerList(request)
                .onErrorResumeNext(new SavePassengerListErrorMapper(this))
                .flatMap(new SavePassengerListMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response type is SearchPassengersPersonResponse even though the request is
     * SearchPassengersRequest. SearchPassengersMapper emits the whole response on result "0" and
     * otherwise computes the error code in one conditional expression.
     */
    public Observable<SearchPassengersPersonResponse> searchPassengers(SearchPassengersRequest request) {
        return service.searchPassengers(request)
                .onErrorResumeNext(new SearchPassengersPersonErrorMapper(this))
                .flatMap(new SearchPassengersMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This class stores nothing after a successful set. A caller that wants current data must call
     * getCorpPayInfo again; no cached copy is updated here.
     */
    public Observable<SetCorpPayInfoResponse> setCorpPayInfo(SetCorpPayInfoRequest request) {
        return service.setCorpPayInfo(request)
                .onErrorResumeNext(new SetCorpPayInfoErrorMapper(this))
                .flatMap(new SetCorpPayInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No password value is read or transformed in this class; the request object reaches
     * service.setCorpPayPwd exactly as the caller built it.
     */
    public Observable<SetCorpPayPwdResponse> setCorpPayPwd(SetCorpPayPwdRequest request) {
        return service.setCorpPayPwd(request)
                .onErrorResumeNext(new SetCorpPayPwdErrorMapper(this))
                .flatMap(new SetCorpPayPwdMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * ToFindPasswordErrorMapper handles only failures of the raw call. A failure that the server
     * signals inside the response body is left to ToFindPasswordMapper.
     */
    public Observable<ToFindPasswordResponse> toFindPassword(ToFindPasswordRequest request) {
        return service.toFindPassword(request)
                .onErrorResumeNext(new ToFindPasswordErrorMapper(this))
                .flatMap(new ToFindPasswordMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The two mapper instances are created per call and hold this service. A long-running request
     * therefore keeps this AccountService reachable until the stream ends or is unsubscribed.
     */
    public Observable<UpdateMobileByOldNumberResponse> updateMobileByOldNumber(UpdateMobileByOldNumberRequest request) {
        return service.updateMobileByOldNumber(request)
                .onErrorResumeNext(new UpdateMobileByOldNumberErrorMapper(this))
                .flatMap(new UpdateMobileByOldNumberMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No local user state is changed after success, because this class has no such field. Callers
     * that hold profile data must refresh it themselves, for example with getUserInfo.
     */
    public Observable<UpdatePersonalInformationResponse> updatePersonalInformation(UpdatePersonalInformationRequest request) {
        return service.updatePersonalInformation(request)
                .onErrorResumeNext(new UpdatePersonalInformationErrorMapper(this))
                .flatMap(new UpdatePersonalInformationMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The UserInfoResponse from UserInfoMapper is delivered on the main thread. A subscriber that
     * unsubscribes early, such as when a screen closes, stops receiving it.
     */
    public Observable<UserInfoResponse> getUserInfo(UserInfoRequest request) {
        return service.getUserInfo(request)
                .onErrorResumeNext(new UserInfoErrorMapper(this))
                .flatMap(new UserInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }






    /**
     * The caller sees only what CheckOrderCanPayMapper emits. If that mapper emits an error, the
     * raw CheckOrderCanPayResponse is not available to the subscriber.
     */
    public Observable<CheckOrderCanPayResponse> checkOrderCanPay(CheckOrderCanPayRequest request) {
        return service.checkOrderCanPay(request)
                .onErrorResumeNext(new CheckOrderCanPayErrorMapper(this))
                .flatMap(new CheckOrderCanPayMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * GetInsuranceErrorMapper and GetInsuranceMapper are constructed for this call only. Nothing
     * from a previous insurance response is reused or merged into the next.
     */
    public Observable<GetInsuranceResponse> getInsurance(GetInsuranceRequest request) {
        return service.getInsurance(request)
                .onErrorResumeNext(new GetInsuranceErrorMapper(this))
                .flatMap(new GetInsuranceMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request and response types come from the comm package rather than account, as
     * LoginRequest's does; the operator order is otherwise unchanged.
     */
    public Observable<RegisterClientResponse> registerClient(RegisterClientRequest request) {
        return service.registerClient(request)
                .onErrorResumeNext(new RegisterClientErrorMapper(this))
                .flatMap(new RegisterClientMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * With two subscribers, subscribeOn subscribes upstream once for each, so whether
     * service.getCorpNoteToolTip's request runs twice depends on the Observable AccountApi
     * returns.
     */
    public Observable<GetCorpNoteToolTipResponse> getCorpNoteToolTip(GetCorpNoteToolTipRequest request) {
        return service.getCorpNoteToolTip(request)
                .onErrorResumeNext(new GetCorpNoteToolTipErrorMapper(this))
                .flatMap(new GetCorpNoteToolTipMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This class keeps nothing from this response for createCorpRegInfo below. Any value the later
     * call needs must be copied into its request by the caller.
     */
    public Observable<GetCorpRegCodeResponse> getCorpRegCode(GetCorpRegCodeRequest request) {
        return service.getCorpRegCode(request)
                .onErrorResumeNext(new GetCorpRegCodeErrorMapper(this))
                .flatMap(new GetCorpRegCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The stream finishes with CreatCorpRegInfoMapper's output or an error. A throw inside that
     * mapper bypasses CreatCorpRegInfoErrorMapper because the error function sits upstream.
     */
    public Observable<CreatCorpRegInfoResponse> createCorpRegInfo(CreatCorpRegInfoRequest request) {
        return service.createCorpRegInfo(request)
                .onErrorResumeNext(new CreatCorpRegInfoErrorMapper(this))
                .flatMap(new CreatCorpRegInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * GetSourceModeErrorMapper never sees a GetSourceModeResponse, only a Throwable from the raw
     * call; body-level checks can only live in GetSourceModeMapper.
     */
    public Observable<GetSourceModeResponse> getSourceMode(GetSourceModeRequest request) {
        return service.getSourceMode(request)
                .onErrorResumeNext(new GetSourceModeErrorMapper(this))
                .flatMap(new GetSourceModeMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取审批详情
    public Observable<GetApprovalInfoResponse> getApprovalInfo(GetApprovalInfoRequest request) {
        // The mappers here use Get-prefixed names. The approval calls below fill the same two
        // slots with classes named ErrorHandler and ResultMapper.
        return service.getApprovalInfo(request)
                .onErrorResumeNext(new GetApprovalInfoErrorMapper(this))
                .flatMap(new GetApprovalInfoMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //获取待审批列表
    public Observable<GetApprovalListResponse> getApprovalList(GetApprovalListRequest request) {
        // The pending list here and the operated list below call different AccountApi methods with
        // different request types, so refreshing one does not refresh the other.
        return service.getApprovalList(request)
                .onErrorResumeNext(new ApprovalListErrorHandler(this))
                .flatMap(new GetApprovalListMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取已审批列表
    public Observable<GetOperatedApprovalListResponse> getOperatedApprovalList(GetOperatedApprovalListRequest request) {
        // OperatedApprovalListErrorHandler receives only failures of
        // service.getOperatedApprovalList. OperatedApprovalListResultMapper receives each response
        // that arrives.
        return service.getOperatedApprovalList(request)
                .onErrorResumeNext(new OperatedApprovalListErrorHandler(this))
                .flatMap(new OperatedApprovalListResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //同意申请
    public Observable<ApprovedApprovalResponse> approvedApproval(ApprovedApprovalRequest request) {
        // approvedApproval, turnDownApproval and forwardingApproval change no list held here. A
        // caller showing getApprovalList results must fetch that list again to see the change.
        return service.approvedApproval(request)
                .onErrorResumeNext(new ApprovedApprovalErrorHandler(this))
                .flatMap(new ApprovedApprovalResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //驳回申请
    public Observable<TurnDownApprovalResponse> turnDownApproval(TurnDownApprovalRequest request) {
        // A turn-down failure that the server reports in the response body is left to
        // TurnDownApprovalResultMapper. TurnDownApprovalErrorHandler only sees failures raised by
        // the call's own Observable.
        return service.turnDownApproval(request)
                .onErrorResumeNext(new TurnDownApprovalErrorHandler(this))
                .flatMap(new TurnDownApprovalResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //转发申请
    public Observable<ForwardingApprovalResponse> forwardingApproval(ForwardingApprovalRequest request) {
        // New endpoints added below should keep this operator order: error function, result
        // function, then subscribeOn and observeOn. That keeps errors mapped and threads handled
        // the same way as here.
        return service.forwardingApproval(request)
                .onErrorResumeNext(new ForwardingApprovalErrorHandler(this))
                .flatMap(new ForwardingApprovalResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




}
