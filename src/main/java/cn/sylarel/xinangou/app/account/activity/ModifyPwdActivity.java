package cn.sylarel.xinangou.app.account.activity;

import android.view.View;
import android.widget.EditText;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.ModifyPasswordRequest;
import cn.sylarel.xinangou.app.account.presenter.ModifyPwdContract;
import cn.sylarel.xinangou.app.account.presenter.ModifyPwdPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;

/**
 * Changes the password: the old one, then the new one twice.
 */
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.View,
        View.OnClickListener {
    private EditText mEtOld;
    private EditText mEtNew;
    private EditText mEtRepeat;

    @Override
    protected ModifyPwdPresenter initPresenter() {
        return new ModifyPwdPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    protected void assignViews() {
        mEtOld = (EditText) findViewById(R.id.et_modify_oldpassword);
        mEtNew = (EditText) findViewById(R.id.et_modify_password);
        mEtRepeat = (EditText) findViewById(R.id.et_modify_repassword);
    }

    @Override
    protected void registerListeners() {
        findViewById(R.id.btn_reset).setOnClickListener(this);
    }

    @Override
    protected void doAction() {
    }

    @Override
    public void onClick(View v) {
        String password = mEtNew.getText().toString();
        if (!password.equals(mEtRepeat.getText().toString())) {
            ToastUtils.showShortToast(this, "两次输入的密码不一致");
        } else {
            mPresenter.modifyPwd(new ModifyPasswordRequest(mEtOld.getText().toString(), password));
        }
    }

    @Override
    public void getFailed(String message) {
        // BaseSubscriber has already shown the message.
    }

    @Override
    public void getSuccess() {
        ToastUtils.showShortToast(this, "密码修改成功");
        finish();
    }
}
