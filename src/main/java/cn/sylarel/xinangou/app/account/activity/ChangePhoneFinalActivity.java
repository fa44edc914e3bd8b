/*
 * Both buttons read the phone field at tap time. get_sms_code asks for a code to be sent to that
 * phone, and any other tap, which can only be btn_phonechange, sends the phone together with the
 * typed code to change the account's phone. On changeSuccess the stored user is refreshed, a toast
 * confirms the change and the screen closes.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.view.View;
import android.widget.EditText;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.ChangePhoneRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.presenter.ChangePhoneFinalContract;
import cn.sylarel.xinangou.app.account.presenter.ChangePhoneFinalPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

/**
 * Final change-phone step: the new phone and a code sent to it change the account's phone.
 */
public class ChangePhoneFinalActivity extends BaseActivity<ChangePhoneFinalPresenter> implements
        ChangePhoneFinalContract.View, View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;

    @Override
    protected ChangePhoneFinalPresenter initPresenter() {
        return new ChangePhoneFinalPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_changephonefinal;
    }

    @Override
    protected void assignViews() {
        mEtPhone = (EditText) findViewById(R.id.et_phonechange_phone);
        mEtCode = (EditText) findViewById(R.id.et_phonechange_smsverify);
    }

    @Override
    protected void registerListeners() {
        findViewById(R.id.get_sms_code).setOnClickListener(this);
        findViewById(R.id.btn_phonechange).setOnClickListener(this);
    }

    /**
     * Nothing is loaded when the screen starts; all the work begins with a tap.
     */
    @Override
    protected void doAction() {
    }

    @Override
    public void onClick(View v) {
        String phone = mEtPhone.getText().toString();
        if (v.getId() == R.id.get_sms_code) {
            mPresenter.getVerificationCode(new GetVerificationCodeRequest(phone));
        } else {
            mPresenter.ChangePhone(new ChangePhoneRequest(phone, mEtCode.getText().toString()));
        }
    }

    @Override
    public void changeSuccess() {
        // Refreshing the user makes the preference emit again, so AccountSafeActivity's
        // subscription shows the new phone once this screen closes.
        AccountManager.getInstance().refreshUserInfo();
        ToastUtils.showShortToast(this, "手机号已更换");
        finish();
    }

    @Override
    public void getVerificationFailed() {
        // BaseSubscriber has already shown the message.
    }
}
