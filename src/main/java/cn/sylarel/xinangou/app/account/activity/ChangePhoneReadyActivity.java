/*
 * assignViews takes the phone from the stored user, shows it in the phone field and keeps it in
 * mPhone, which both requests use instead of the field's text. get_sms_code asks for a code to be
 * sent to that phone, and btn_next checks the typed code against it. checkSuccess opens
 * ChangePhoneFinalActivity and closes this step.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.CheckVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.presenter.ChangePhoneReadyContract;
import cn.sylarel.xinangou.app.account.presenter.ChangePhoneReadyPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

/**
 * First change-phone step: a code sent to the current phone is checked before the new phone is
 * asked for.
 */
public class ChangePhoneReadyActivity extends BaseActivity<ChangePhoneReadyPresenter> implements
        ChangePhoneReadyContract.View, View.OnClickListener {
    /**
     * Set only when a user is signed in; both requests send this value whatever the field shows.
     */
    private String mPhone;
    private EditText mEtCode;

    @Override
    protected ChangePhoneReadyPresenter initPresenter() {
        return new ChangePhoneReadyPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void assignViews() {
        if (!AccountManager.getInstance().isLogin()) {
            // the route can open this screen while signed out
            AccountManager.getInstance().gotoLogin(this);
            finish();
            // Returning here means the stored-user lookup below runs only when a user is signed
            // in.
            return;
        }
        mPhone = AccountManager.getInstance().getUserInfo().getPhone();
        ((TextView) findViewById(R.id.et_phonechange_phone)).setText(mPhone);
        mEtCode = (EditText) findViewById(R.id.et_phonechange_smsverify);
    }

    @Override
    protected void registerListeners() {
        findViewById(R.id.get_sms_code).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void doAction() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_sms_code) {
            mPresenter.getVerificationCode(new GetVerificationCodeRequest(mPhone));
        } else {
            mPresenter.checkVerificationCode(new CheckVerificationCodeRequest(mPhone, mEtCode.getText().toString()));
        }
    }

    @Override
    public void checkSuccess() {
        startActivity(new Intent(this, ChangePhoneFinalActivity.class));
        // Closing this step means going back from the final step skips past it to the screen
        // before.
        finish();
    }

    @Override
    public void getVerificationFailed() {
        // BaseSubscriber has already shown the message.
    }
}
