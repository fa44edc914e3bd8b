/*
 * Registers a user and then logs in with the same credentials. When the registration request
 * emits, doRegister calls doLogin with the request's phone and password. doLogin runs a
 * PasswordLoginRequest and maps its callbacks onto the view. getVerificationCode is an independent
 * request that reports only failure. Success reaches the view through getSuccess after login, not
 * after registration alone.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.RegisterRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.login.ILoginRequest;
import cn.sylarel.xinangou.lib.base.manager.login.LoginCallback;
import cn.sylarel.xinangou.lib.base.manager.login.PasswordLoginRequest;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class RegisterPresenter  extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter{

    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void doRegister(final RegisterRequest request) {
        // The third argument "2.0" appears only here; the other composeParams calls in this file
        // use the two-argument form.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.register"
                ,request ,"2.0");
        Observable<HttpResult<Object>> register = mApiService.UserRegister(params);
        Subscription subscription =register.compose(SchedulersCompat.<HttpResult<Object>>
                applyIoSchedulers()).flatMap(new HttpResultFunc<Object>()).
                subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Registration success chains straight into login. For example,
                        // registering phone A with password P calls doLogin(A, P), so the view
                        // sees getSuccess only if that login succeeds. request is final so this
                        // inner class can read it.
                        doLogin(request.getPhone(),request.getPassword());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Registration errors carry the exception message, which may be null,
                        // while login failure below passes an empty string.
                        mView.getFailed(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getVerificationCode(GetVerificationCodeRequest request) {

        Map<String, Object> params = ParamsManager.composeParams("mtop.app.getVerificationCode"
                ,request );
        Observable<HttpResult<Object>> getVerificationCode = mApiService
                .getVerificationCode(params);
        // Same shape as in PhoneLoginPresenter: nothing happens on success, and failure reaches
        // getVerificationFailed.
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
    public void doLogin(String phone, String password) {
        ILoginRequest loginRequest =new PasswordLoginRequest(phone,password);
        loginRequest.login(new LoginCallback() {
            @Override
            public void loginStart() {
                // No dialog is shown during registration itself; one appears only once login
                // starts.
                mView.showProgressDialog();
            }

            @Override
            public void loginSuccess() {
                // Here the view is notified before the dialog is dismissed, the reverse of the
                // order in PhoneLoginPresenter.
                mView.getSuccess();
                mView.dismissProgressDialog();
            }

            @Override
            public void loginFailed() {
                mView.getFailed("");
                mView.dismissProgressDialog();
            }
        });
    }
}
