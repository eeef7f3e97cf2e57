/*
 * Unwraps a cooperative-banks response into its data.banks list when result is "0". That list is
 * what HotelRepository.getLongCooperativeBanks emits. Any other result becomes an error with code
 * -1 and the server's errorMsg.
 */
package com.privalio.android.api;

import com.privalio.android.business.hotel.GetLongCooperativeBanksResponse;
import com.privalio.android.hotel.model.HotelBankModel;
import com.privalio.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.functions.Func1;
import rx.Observable;

class LongCooperativeBanksResultFunc implements Func1<GetLongCooperativeBanksResponse, Observable<ArrayList<HotelBankModel>>> {
    final HotelRepository repository;

    LongCooperativeBanksResultFunc(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ArrayList<HotelBankModel>> call(GetLongCooperativeBanksResponse getLongCooperativeBanksResponse) {
        // Success requires data to be non-null, since data.banks is read without a check. Example:
        // result "1" ends as RequestErrorThrowable(-1, errorMsg).
        if ("0".equals(getLongCooperativeBanksResponse.result)) {
            // emit the whole list as a single item
            return Observable.<ArrayList<HotelBankModel>>just(getLongCooperativeBanksResponse.data.banks);
        } else {
            return Observable.error(new RequestErrorThrowable(Integer.parseInt("-1"), getLongCooperativeBanksResponse.errorMsg));
        }
    }
}
