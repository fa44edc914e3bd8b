package cn.sylarel.xinangou.app.account.activity;

import android.content.Intent;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.presenter.PhoneLoginContract;
import cn.sylarel.xinangou.app.account.presenter.PhoneLoginPresenter;

/**
 * Sign-in with phone and SMS code; leads to registration. Failures are told by the requests.
 */
public class PhoneLoginActivity extends PhoneFormActivity<PhoneLoginPresenter> implements PhoneLoginContract.View {

    @Override
    protected PhoneLoginPresenter initPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phonelogin;
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        listen(R.id.btn_phonelogin, R.id.tv_phonelogin_register);
    }

    @Override
    protected int phoneId() {
        return R.id.et_phonelogin_phone;
    }

    @Override
    protected void sendCode(GetVerificationCodeRequest request) {
        mPresenter.getVerificationCode(request);
    }

    @Override
    protected void onFormClick(int id) {
        if (id == R.id.btn_phonelogin) {
            mPresenter.loginByChapter(text(R.id.et_phonelogin_phone), text(R.id.et_phonelogin_smsverify));
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    @Override
    public void getVerificationFailed() {
    }

    @Override
    public void loginFailed(String data) {
    }

    @Override
    public void loginSuccess() {
        finish();
    }
}
