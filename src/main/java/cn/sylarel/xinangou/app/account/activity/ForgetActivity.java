/*
 * The phone field's id and the sending of code requests are given to PhoneFormActivity through
 * phoneId and sendCode. This screen adds btn_forgetnext, whose tap checks the phone against the
 * typed code. On getSuccess, both fields are read again and passed as extras to ResetActivity, and
 * this screen closes.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.content.Intent;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.CheckVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.presenter.ForgetContract;
import cn.sylarel.xinangou.app.account.presenter.ForgetPresenter;

/**
 * First step of a forgotten password: checks the SMS code of the phone, then hands both to
 * ResetActivity. Failures are told by the requests.
 */
public class ForgetActivity extends PhoneFormActivity<ForgetPresenter> implements ForgetContract.View {

    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        listen(R.id.btn_forgetnext);
    }

    @Override
    protected int phoneId() {
        return R.id.et_forget_phone;
    }

    @Override
    protected void sendCode(GetVerificationCodeRequest request) {
        mPresenter.getVerificationCode(request);
    }

    @Override
    protected void onFormClick(int id) {
        // id is not looked at, so every form click sends the phone and code to be checked.
        mPresenter.checkVerificationCode(new CheckVerificationCodeRequest(text(R.id.et_forget_phone),
                text(R.id.et_forget_smsverify)));
    }

    @Override
    public void getSuccess() {
        // The fields are read again here, so any edits made while the check was pending are what
        // ResetActivity receives.
        startActivity(new Intent(this, ResetActivity.class)
                .putExtra(ResetActivity.EXTRA_PHONE, text(R.id.et_forget_phone))
                .putExtra(ResetActivity.EXTRA_CODE, text(R.id.et_forget_smsverify)));
        // Closing this screen means going back from ResetActivity skips this step.
        finish();
    }

    @Override
    public void getFailed() {
    }

    @Override
    public void getVerifiFailed() {
    }
}
