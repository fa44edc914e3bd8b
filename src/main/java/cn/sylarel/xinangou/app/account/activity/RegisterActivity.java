package cn.sylarel.xinangou.app.account.activity;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.RegisterRequest;
import cn.sylarel.xinangou.app.account.presenter.RegisterContract;
import cn.sylarel.xinangou.app.account.presenter.RegisterPresenter;

/**
 * Registration with phone, SMS code, nickname, password and invite code once the agreement is
 * ticked; the new account is then signed in. Failures are told by the requests.
 */
public class RegisterActivity extends PhoneFormActivity<RegisterPresenter> implements RegisterContract.View {

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        listen(R.id.btn_register);
    }

    @Override
    protected int phoneId() {
        return R.id.et_register_phone;
    }

    @Override
    protected void sendCode(GetVerificationCodeRequest request) {
        mPresenter.getVerificationCode(request);
    }

    @Override
    protected void onFormClick(int id) {
        if (agreed(R.id.cb_register_checkbtn)) {
            mPresenter.doRegister(new RegisterRequest(text(R.id.et_register_phone), text(R.id.et_register_smsverify),
                    text(R.id.et_register_nickname), text(R.id.et_register_password), text(R.id.et_register_invite)));
        }
    }

    @Override
    public void getSuccess() {
        finish();
    }

    @Override
    public void getFailed(String data) {
    }

    @Override
    public void getVerificationFailed() {
    }
}
