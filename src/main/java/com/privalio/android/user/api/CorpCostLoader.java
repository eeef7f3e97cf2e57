/*
 * Fetches cost-center data and sends personal-information updates through UserApi, independent of
 * the presenter. Each call subscribes with callback objects from this package, which write back
 * into the public fields. A caller sets resultCallback before calling in order to learn the
 * outcome. errorCode holds the code of the latest cost-center failure.
 */
package com.privalio.android.user.api;

import com.privalio.android.business.account.GetCorpCostRequest;
import com.privalio.android.business.account.GetCorpCostResponse;
import com.privalio.android.business.account.UpdatePersonalInformationRequest;
import com.privalio.android.user.api.UserApi;

public class CorpCostLoader {

    public int errorCode;
    public GetCorpCostResponse corpCostResponse;
    public ResultCallback resultCallback;

    public void loadCorpCost(int corpId) {
        GetCorpCostRequest corpCostRequest = new GetCorpCostRequest();
        corpCostRequest.corpId = corpId;
        UserApi.getCorpCost(corpCostRequest)
                .subscribe(new CorpCostLoaderSuccessAction(this), new CorpCostLoaderErrorAction(this));
    }

    public void updatePersonalInfo(UpdatePersonalInformationRequest request) {
        UserApi.updatePersonalInformation(request).subscribe(new UpdatePersonalInfoSuccessCallback(this), new UpdatePersonalInfoErrorCallback(this));
    }

    /**
     * CorpCostLoaderErrorAction calls this with false and the request error's message.
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess, String errorMessage);
    }
}
