/*
 * Handles phone sign-in. getVerificationCode posts a request through ApiService and reports only
 * failure to the view. loginByChapter hands the phone and code to ChapterLoginRequest and maps its
 * LoginCallback events onto the progress dialog and the result calls.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.login.ChapterLoginRequest;
import cn.sylarel.xinangou.lib.base.manager.login.ILoginRequest;
import cn.sylarel.xinangou.lib.base.manager.login.LoginCallback;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.View>
        implements PhoneLoginContract.Presenter{
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void getVerificationCode(GetVerificationCodeRequest request) {

        // ParamsManager builds the parameter map from the method-name string and the request
        // object.
        Map<String, Object> params = ParamsManager.composeParams("mtop.app.getVerificationCode"
                ,request );
        Observable<HttpResult<Object>> getVerificationCode = mApiService
                .getVerificationCode(params);
        // Success needs no action, so onNext is empty. onError first lets BaseSubscriber handle
        // the error, then tells the view.
        Subscription subscription= getVerificationCode.compose(SchedulersCompat.<HttpResult<Object>>
                applyIoSchedulers()).flatMap(new HttpResultFunc<Object>()).
                subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getVerificationFailed();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void loginByChapter(String phone, String verifyCode) {
        // Login goes through ChapterLoginRequest, which reports back through the LoginCallback
        // below; the presenter keeps no reference to the request.
        ILoginRequest loginRequest =new ChapterLoginRequest(phone,verifyCode);
        loginRequest.login(new LoginCallback() {
            @Override
            public void loginStart() {
                mView.showProgressDialog("正在登录");
            }

            @Override
            public void loginSuccess() {
                // The dialog is dismissed before the view is notified, in both the success and the
                // failure path.
                mView.dismissProgressDialog();
                mView.loginSuccess();
            }

            @Override
            public void loginFailed() {
                mView.dismissProgressDialog();
                // Login failure passes an empty string, so the view gets no error text from this
                // path.
                mView.loginFailed("");
            }
        });

    }
}
