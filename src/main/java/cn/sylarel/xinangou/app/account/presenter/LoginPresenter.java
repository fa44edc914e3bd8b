/*
 * Logs in through the base library's login request classes rather than calling the ApiService
 * directly. Each method wraps its input in an ILoginRequest and maps the LoginCallback steps onto
 * the view. loginStart opens a progress dialog. Success or failure first dismisses that dialog and
 * then calls the view method for its path, so the password and WeChat paths never share callbacks.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.manager.login.ILoginRequest;
import cn.sylarel.xinangou.lib.base.manager.login.LoginCallback;
import cn.sylarel.xinangou.lib.base.manager.login.PasswordLoginRequest;
import cn.sylarel.xinangou.lib.base.manager.login.WechatLoginRequest;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    ApiService mApiService;

    public LoginPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void doLogin(String mobile, String password) {

        // The request object drives the callback, so when each step fires depends on
        // PasswordLoginRequest's login implementation.
        ILoginRequest request = new PasswordLoginRequest(mobile,password);
        request.login(new LoginCallback() {
            @Override
            public void loginStart() {
                mView.showProgressDialog("正在登录");
            }

            @Override
            public void loginSuccess() {
                mView.dismissProgressDialog();
                mView.loginSuccess();
            }

            @Override
            public void loginFailed() {
                // The dialog is dismissed before the failure callback, so it does not stay open
                // over the failure handling.
                mView.dismissProgressDialog();
                mView.loginFailed("");
            }
        });
    }

    @Override
    public void doWXLogin(String code) {
        // WechatLoginRequest receives the code as given; start, success and failure then follow
        // the same pattern as doLogin.
        ILoginRequest request = new WechatLoginRequest(code);
        request.login(new LoginCallback() {
            @Override
            public void loginStart() {
                mView.showProgressDialog("正在登录");
            }

            @Override
            public void loginSuccess() {
                mView.dismissProgressDialog();
                mView.WxLoginSuccess();
            }

            @Override
            public void loginFailed() {
                mView.dismissProgressDialog();
                mView.WxLoginFailed("");
            }
        });
    }
}
