package cn.sylarel.xinangou.app.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.ModifyNickNameRequest;
import cn.sylarel.xinangou.app.account.presenter.ModifyNameContract;
import cn.sylarel.xinangou.app.account.presenter.ModifyNamePresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

/**
 * Changes the nickname of the signed-in user.
 */
public class ModifyNameActivity extends BaseActivity<ModifyNamePresenter> implements ModifyNameContract.View {
    private EditText mEtName;

    @Override
    protected ModifyNamePresenter initPresenter() {
        return new ModifyNamePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modifynickname;
    }

    @Override
    protected void assignViews() {
        mEtName = (EditText) findViewById(R.id.et_modify_name);
        mEtName.setText(AccountManager.getInstance().getUserInfo().getNickname());
    }

    @Override
    protected void registerListeners() {
        // The save button has no id: it is the layout's last child.
        ViewGroup root = (ViewGroup) mEtName.getParent();
        root.getChildAt(root.getChildCount() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(ModifyNameActivity.this, "昵称不能为空");
                } else {
                    mPresenter.modifyName(new ModifyNickNameRequest(name));
                }
            }
        });
    }

    @Override
    protected void doAction() {
    }

    @Override
    public void getSuccess() {
        ToastUtils.showShortToast(this, "昵称修改成功");
        finish();
    }

    @Override
    public void getFailed(String message) {
        // BaseSubscriber has already shown the message.
    }
}
