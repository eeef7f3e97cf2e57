/*
 * Checks a delete-passenger response from AccountService. Result "0" emits the response unchanged.
 * A null response fails with code 2451 and a fixed message. Any other result fails with errorCode
 * parsed as an int, or -1 when it is null.
 */
package com.privalio.android.api;

import com.privalio.android.business.account.DeleteMemberPassengerResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class DeleteMemberPassengerResponseMapper implements Func1<DeleteMemberPassengerResponse, Observable<DeleteMemberPassengerResponse>>  {
    final AccountService api;

    DeleteMemberPassengerResponseMapper(AccountService api) {
        this.api = api;
    }

    @Override
    public Observable<DeleteMemberPassengerResponse> call(DeleteMemberPassengerResponse response) {
        if(response == null){
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        } else if("0".equals(response.result)){
            return Observable.just(response);
        }else{
            if(response.errorCode == null)
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            else
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
        }
    }
}
