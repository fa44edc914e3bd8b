package cn.sylarel.xinangou.app.account.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.sylarel.android.utils.ToastUtils;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the sign-in forms: reads fields, tells the user things, and closes once a user is
 * signed in. Subclasses handle the clicks of the views they listen to.
 */
abstract class FormActivity<P extends IPresenter> extends BaseActivity<P>
        implements View.OnClickListener, Observer {

    @Override
    protected void assignViews() {
        // closes the form once a user signs in
        AccountManager.getInstance().addObserver(this);
    }

    @Override
    protected void doAction() {
    }

    @Override
    protected void onDestroy() {
        AccountManager.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (AccountManager.getInstance().isLogin()) {
            finish();
        }
    }

    protected void listen(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    protected String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    protected void toast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /** Whether the agreement box is ticked; the user is told when not. */
    protected boolean agreed(int checkBoxId) {
        boolean agreed = ((CheckBox) findViewById(checkBoxId)).isChecked();
        if (!agreed) {
            toast("请先阅读并同意用户协议");
        }
        return agreed;
    }

    /** The password of both fields, or null when they differ (the user is told). */
    protected String samePassword(int id, int repeatId) {
        String password = text(id);
        if (password.equals(text(repeatId))) {
            return password;
        }
        toast("两次输入的密码不一致");
        return null;
    }
}
