/*
 * Runs the shared login flow. A subclass only builds the request in send; login runs it, saves the
 * returned token and hands off to onLoginResult, which by default refreshes the user info and
 * reports the outcome. loginStart is called before the request goes out; loginSuccess or
 * loginFailed follows on the main thread.
 */
package cn.sylarel.xinangou.lib.base.manager.login;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.LoginResult;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;

import rx.Observable;

/**
 * Sends the login call, keeps the token it answers and fetches the user info with it: the login
 * succeeds once that user info is kept. A failed call or fetch fails the login.
 */
abstract class BaseLoginRequest<R extends LoginResult> implements ILoginRequest {

    /**
     * Builds the login call from the given service without subscribing to it.
     */
    protected abstract Observable<HttpResult<R>> send(ApiService apiService);

    @Override
    public void login(final LoginCallback callback) {
        callback.loginStart();
        send(HttpClientManager.getInstance().getApiService(ApiService.class))
                .flatMap(new HttpResultFunc<R>())
                .compose(SchedulersCompat.<R>applyIoSchedulers())
                .subscribe(new BaseSubscriber<R>() {
                    @Override
                    public void onNext(R result) {
                        // The token must be saved before onLoginResult, because refreshUserInfo
                        // reads it and fetches nothing without it. With a null or empty token, the
                        // refresh only completes, so neither callback method below runs.
                        AccountManager.getInstance().saveToken(result.getToken());
                        onLoginResult(result, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.loginFailed();
                    }
                });
    }

    protected void onLoginResult(R result, final LoginCallback callback) {
        AccountManager.getInstance().refreshUserInfo(new BaseSubscriber<MyResponse>() {
            @Override
            public void onNext(MyResponse myResponse) {
                callback.loginSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // logout removes the token saved above, so a half-finished login leaves no token
                // behind; it also notifies status observers.
                AccountManager.getInstance().logout();
                callback.loginFailed();
            }
        });
    }
}
