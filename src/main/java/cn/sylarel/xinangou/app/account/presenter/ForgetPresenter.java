/*
 * Requests and checks a verification code for the Forget screen under the generic mtop.app code
 * API names. Both chains compose parameters, apply SchedulersCompat's transformer, and use
 * HttpResultFunc to turn the HttpResult stream into bare values. Both are then registered through
 * addSubscribe. Outcomes map to three view callbacks: getVerifiFailed for a failed code request,
 * and getSuccess and getFailed for the check.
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

public class ForgetPresenter extends BasePresenter<ForgetContract.View> implements ForgetContract.Presenter {

    ApiService mApiService;

    public ForgetPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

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
                        // Kept apart from getFailed so the view can tell a failed code request
                        // from a failed check.
                        mView.getVerifiFailed();
                    }
                }));
    }


    /**
     * Here getSuccess means the code check passed, not that a code was sent.
     */
    @Override
    public void checkVerificationCode(CheckVerificationCodeRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.app.checkVerificationCode", request);
        Observable<HttpResult<Object>> observable = mApiService.checkVerificationCode(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<Object>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.getSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after BaseSubscriber's own handling; the view receives no error
                        // text.
                        mView.getFailed();
                    }
                }));
    }
}
