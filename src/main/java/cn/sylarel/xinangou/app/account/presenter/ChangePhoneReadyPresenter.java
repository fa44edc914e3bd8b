/*
 * Handles the code step that comes before a phone change: it requests a verification code and
 * checks one, both under phone-update specific API names. The two calls are independent, and the
 * presenter keeps no state between them. checkSuccess fires only after the check response has come
 * through HttpResultFunc. Only a failed code request is reported as a failure.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.CheckVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.Map;

import rx.Observable;

public class ChangePhoneReadyPresenter extends BasePresenter<ChangePhoneReadyContract.View> implements ChangePhoneReadyContract.Presenter {

    ApiService mApiService;

    public ChangePhoneReadyPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void getVerificationCode(GetVerificationCodeRequest request) {
        // Calls the same ApiService getVerificationCode method as the other presenters; only the
        // composed API name, mtop.user.getVeriCodeByUpdatePhone, differs.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.getVeriCodeByUpdatePhone", request);
        Observable<HttpResult<Object>> observable = mApiService.getVerificationCode(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<Object>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                       // Tells the view after BaseSubscriber's own handling; no message is passed.
                       mView.getVerificationFailed();
                    }
                }));
    }

    @Override
    public void checkVerificationCode(CheckVerificationCodeRequest request) {
        // Uses the checkVerificationCode ApiService method under the phone-update check name
        // rather than the generic mtop.app one ForgetPresenter uses.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.checkVeriCodeByUpdatePhone", request);
        Observable<HttpResult<Object>> observable = mApiService.checkVerificationCode(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<Object>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.checkSuccess();
                    }

                    // A failed check only reaches BaseSubscriber; the view gets no failure
                    // callback here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));
    }
}
