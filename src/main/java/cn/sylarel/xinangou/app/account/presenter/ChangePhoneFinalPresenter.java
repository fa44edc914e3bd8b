/*
 * Drives the final phone-change step with two independent requests to the account ApiService. Each
 * composes its parameters under a fixed API name, applies SchedulersCompat's transformer, and uses
 * HttpResultFunc to turn the HttpResult stream into bare values. Each chain is then registered
 * with addSubscribe. Only a failed code request and a successful change reach the view; nothing
 * ties the two calls together.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.ChangePhoneRequest;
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

public class ChangePhoneFinalPresenter extends BasePresenter<ChangePhoneFinalContract.View> implements ChangePhoneFinalContract.Presenter {

    ApiService mApiService;

    public ChangePhoneFinalPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    /**
     * Uses the generic mtop.app.getVerificationCode name, whereas ChangePhoneReadyPresenter calls
     * the same ApiService method under a phone-update specific name.
     */
    @Override
    public void getVerificationCode(GetVerificationCodeRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.app.getVerificationCode", request);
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
                        // Called after BaseSubscriber's own handling so the view can react to a
                        // failed code request; no error text is passed.
                        mView.getVerificationFailed();
                    }
                }));
    }

    /**
     * Sends the request under mtop.user.updateUserPhone; changeSuccess fires for each value that
     * comes out of HttpResultFunc.
     */
    @Override
    public void ChangePhone(ChangePhoneRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.updateUserPhone", request);
        Observable<HttpResult<Object>> observable = mApiService.changePhone(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<Object>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.changeSuccess();
                    }

                    // A failed change only reaches BaseSubscriber; this contract's view has no
                    // callback for it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
