/*
 * Shows the signed-in user's phone, whether a password is set and whether WeChat is bound,
 * refreshed from the user preference that doAction subscribes to and onDestroy releases. Each tap
 * reads the current user from AccountManager at click time. The phone row opens
 * ChangePhoneReadyActivity. The password row opens SetPwdActivity when the user still needs a
 * password and ModifyPwdActivity otherwise. The WeChat row unbinds a bound account, or runs WeChat
 * authorization and sends the returned code to bind. Bind and unbind results arrive through
 * getBindSuccess and getUnBindSuccess, which only show a toast.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.stub.wechat.WechatSignIn;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.WxLoginRequest;
import cn.sylarel.xinangou.app.account.presenter.AccountSafeContract;
import cn.sylarel.xinangou.app.account.presenter.AccountSafePresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Account security of the signed-in user: changing the phone, setting or changing the password,
 * and binding or unbinding WeChat.
 */
public class AccountSafeActivity extends BaseActivity<AccountSafePresenter> implements
        AccountSafeContract.View, View.OnClickListener {
    private TextView mTvPhone;
    private TextView mTvPassword;
    private TextView mTvWechat;
    private Subscription mUserSubscription;

    @Override
    protected AccountSafePresenter initPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accountsafe;
    }

    @Override
    protected void assignViews() {
        mTvPhone = (TextView) findViewById(R.id.tv_account_phone);
        mTvPassword = (TextView) findViewById(R.id.tv_account_password);
        mTvWechat = (TextView) findViewById(R.id.tv_account_wechat);
    }

    @Override
    protected void registerListeners() {
        findViewById(R.id.rl_account_phone).setOnClickListener(this);
        findViewById(R.id.rl_account_password).setOnClickListener(this);
        findViewById(R.id.rl_account_wechat).setOnClickListener(this);
    }

    @Override
    protected void doAction() {
        // Emits the stored user now and again after each refresh of the user info.
        mUserSubscription = AccountManager.getInstance().getUserPreference().asObservable()
                .subscribe(new Action1<MyResponse>() {
                    @Override
                    public void call(MyResponse user) {
                        if (user != null) {
                            mTvPhone.setText(user.getPhone());
                            // getNeedPassword being true picks the first label, and the same flag
                            // sends a tap on this row to SetPwdActivity.
                            mTvPassword.setText(user.getNeedPassword() ? "未设置" : "已设置");
                            mTvWechat.setText(user.getWechatBind() ? "已绑定" : "未绑定");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the preference subscription so it no longer updates this screen's views.
        mUserSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Read on each tap, so the branch taken follows the latest stored user rather than what
        // the views happen to show.
        MyResponse user = AccountManager.getInstance().getUserInfo();
        switch (v.getId()) {
            case R.id.rl_account_phone:
                startActivity(new Intent(this, ChangePhoneReadyActivity.class));
                break;
            case R.id.rl_account_password:
                startActivity(new Intent(this, user.getNeedPassword() ? SetPwdActivity.class : ModifyPwdActivity.class));
                break;
            // Covers rl_account_wechat, the only other row this screen listens to.
            default:
                if (user.getWechatBind()) {
                    mPresenter.unBindWechat();
                } else {
                    WechatSignIn.authorize(new WechatSignIn.Callback() {
                        @Override
                        public void onCode(String code) {
                            // The authorization code goes to the presenter to bind WeChat; a
                            // cancel does nothing.
                            mPresenter.bindWechat(new WxLoginRequest(code));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
        }
    }

    @Override
    public void getFailed(String msg) {
        // BaseSubscriber has already shown the message.
    }

    @Override
    public void getSuccess(String data) {
        // This screen does not change the avatar.
    }

    @Override
    public void getLogoutSuccess() {
        // This screen does not log out.
    }

    @Override
    public void getBindSuccess() {
        ToastUtils.showShortToast(this, "微信绑定成功");
    }

    @Override
    public void getUnBindSuccess() {
        ToastUtils.showShortToast(this, "微信已解绑");
    }
}
