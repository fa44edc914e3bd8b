package cn.sylarel.xinangou.app.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.app.account.presenter.MySettingContract;
import cn.sylarel.xinangou.app.account.presenter.MySettingPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;
import cn.sylarel.xinangou.lib.base.utils.LoginInterceptor;
import cn.sylarel.xinangou.lib.share.ShareBottomDialog;
import cn.sylarel.xinangou.lib.share.ShareInfo;

/**
 * The settings screen: version and update check, message and account security settings, sharing
 * the app (menu "分享") and signing out.
 */
public class MySettingActivity extends BaseActivity<MySettingPresenter>
        implements MySettingContract.View, View.OnClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MySettingActivity.class));
    }

    @Override
    protected MySettingPresenter initPresenter() {
        return new MySettingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void assignViews() {
    }

    @Override
    protected void registerListeners() {
        for (int id : new int[]{R.id.tv_my_update, R.id.btn_logout, R.id.rl_my_message, R.id.rl_my_accountsafe}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void doAction() {
        mPresenter.getVersionName(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mPresenter.getShareInfo();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_update:
                mPresenter.checkVersion();
                break;
            case R.id.btn_logout:
                mPresenter.outlog(new LogoutRequest());
                break;
            case R.id.rl_my_message:
                LoginInterceptor.interceptor(this, new Intent(this, MessageSettingActivity.class));
                break;
            default:
                LoginInterceptor.interceptor(this, new Intent(this, AccountSafeActivity.class));
                break;
        }
    }

    @Override
    public void showVersionName(String versionName) {
        ((TextView) findViewById(R.id.tv_my_version)).setText("版本 " + versionName);
    }

    @Override
    public void showShareDialog(ShareInfoResult result) {
        if (result == null) {
            return;
        }
        ShareInfo info = new ShareInfo();
        info.setTitle(result.getTitle());
        info.setTitleUrl(result.getLink());
        info.setText(result.getContent());
        info.setImageUrl(result.getPic());
        ShareBottomDialog.newInstance(info).show(getSupportFragmentManager());
    }

    @Override
    public void getLogoutSuccess() {
        AccountManager.getInstance().logout();
        finish();
    }
}
