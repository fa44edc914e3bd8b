package cn.sylarel.xinangou.app.account.activity;

import android.view.View;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.SetPasswordRequest;
import cn.sylarel.xinangou.app.account.presenter.SetPwdContract;
import cn.sylarel.xinangou.app.account.presenter.SetPwdPresenter;

/**
 * Sets a first password for a signed-in account that has none (made by WeChat login). Failures
 * are told by the request.
 */
public class SetPwdActivity extends FormActivity<SetPwdPresenter> implements SetPwdContract.View {

    @Override
    protected SetPwdPresenter initPresenter() {
        return new SetPwdPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setpwd;
    }

    @Override
    protected void registerListeners() {
        listen(R.id.btn_set);
    }

    @Override
    public void onClick(View v) {
        String password = samePassword(R.id.et_set_password, R.id.et_set_repassword);
        if (password != null) {
            mPresenter.doSet(new SetPasswordRequest(password));
        }
    }

    @Override
    public void getSuccess() {
        toast("密码设置成功");
        finish();
    }

    @Override
    public void getFailed(String data) {
    }
}
