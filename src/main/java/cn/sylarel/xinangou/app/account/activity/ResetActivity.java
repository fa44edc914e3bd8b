package cn.sylarel.xinangou.app.account.activity;

import android.view.View;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.ResetPasswordRequest;
import cn.sylarel.xinangou.app.account.presenter.ResetContract;
import cn.sylarel.xinangou.app.account.presenter.ResetPresenter;

/**
 * Second step of a forgotten password: sets the new password for the phone and checked code that
 * ForgetActivity hands over. Failures are told by the request.
 */
public class ResetActivity extends FormActivity<ResetPresenter> implements ResetContract.View {
    static final String EXTRA_PHONE = "phone";
    static final String EXTRA_CODE = "verifyCode";

    @Override
    protected ResetPresenter initPresenter() {
        return new ResetPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset;
    }

    @Override
    protected void registerListeners() {
        listen(R.id.btn_reset);
    }

    @Override
    public void onClick(View v) {
        String password = samePassword(R.id.et_reset_password, R.id.et_reset_repassword);
        if (password != null) {
            mPresenter.doReset(new ResetPasswordRequest(getIntent().getStringExtra(EXTRA_PHONE),
                    getIntent().getStringExtra(EXTRA_CODE), password));
        }
    }

    @Override
    public void getSuccess() {
        toast("密码已重置，请重新登录");
        finish();
    }

    @Override
    public void getFailed(String data) {
    }
}
