/*
 * registerListeners wires up five views and onClick routes their taps. btn_login checks that both
 * fields are filled before calling doLogin, and ib_login_wx runs WeChat authorization and passes
 * the returned code to doWXLogin. The other three open phone login, the forgotten-password screen
 * and, in the default branch, registration. Both success callbacks close the screen, and the
 * failure callbacks do nothing.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.content.Intent;
import android.view.View;

import cn.sylarel.stub.wechat.WechatSignIn;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.presenter.LoginContract;
import cn.sylarel.xinangou.app.account.presenter.LoginPresenter;

/**
 * Sign-in with phone and password or with WeChat; leads to SMS login, registration and the
 * forgotten password. Failures are told to the user by the request itself.
 */
public class LoginActivity extends FormActivity<LoginPresenter> implements LoginContract.View {

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void registerListeners() {
        listen(R.id.btn_login, R.id.ib_login_wx, R.id.tv_login_by_phone, R.id.tv_login_forget, R.id.btn_register);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = text(R.id.et_login_phone);
                String password = text(R.id.et_login_password);
                // text trims its result, so a field holding only spaces counts as empty here.
                if (phone.isEmpty() || password.isEmpty()) {
                    toast("请输入手机号和密码");
                } else {
                    mPresenter.doLogin(phone, password);
                }
                break;
            case R.id.ib_login_wx:
                WechatSignIn.authorize(new WechatSignIn.Callback() {
                    @Override
                    public void onCode(String code) {
                        mPresenter.doWXLogin(code);
                    }

                    @Override
                    public void onCancel() {
                        // Only a cancel is shown to the user; a returned code goes straight to the
                        // presenter.
                        toast("微信授权已取消");
                    }
                });
                break;
            case R.id.tv_login_by_phone:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            // Covers btn_register, the last of the five views listened to.
            default:
                startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    @Override
    public void loginSuccess() {
        // FormActivity's observer also closes this screen when a user signs in, so the close can
        // come from either path.
        finish();
    }

    @Override
    public void loginFailed(String msg) {
    }

    @Override
    public void WxLoginSuccess() {
        finish();
    }

    @Override
    public void WxLoginFailed(String msg) {
    }
}
