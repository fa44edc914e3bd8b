package cn.sylarel.xinangou.app.account.activity;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.WechatBindRequest;
import cn.sylarel.xinangou.app.account.presenter.BindPhoneContract;
import cn.sylarel.xinangou.app.account.presenter.BindPhonePresenter;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

/**
 * Binds a phone to the WeChat sign-in whose unionid it is opened with, which signs the user in.
 * Failures are told by the requests; leaving without a bind drops the WeChat sign-in's token.
 */
public class BindPhoneActivity extends PhoneFormActivity<BindPhonePresenter> implements BindPhoneContract.View {
    public static final String EXTRA_UNIONID = "unionid";
    private boolean mBound;

    @Override
    protected BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        listen(R.id.btn_bindphone);
    }

    @Override
    protected int phoneId() {
        return R.id.et_bindphone_phone;
    }

    @Override
    protected void sendCode(GetVerificationCodeRequest request) {
        mPresenter.getVerificationCode(request);
    }

    @Override
    protected void onFormClick(int id) {
        if (agreed(R.id.cb_bindphone_checkbtn)) {
            mPresenter.doBind(new WechatBindRequest(getIntent().getStringExtra(EXTRA_UNIONID),
                    text(R.id.et_bindphone_phone), text(R.id.et_bindphone_smsverify), text(R.id.et_bindphone_nickname),
                    text(R.id.et_bindphone_password), text(R.id.et_bindphone_invite)));
        }
    }

    @Override
    public void getSuccess() {
        mBound = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        if (!mBound) {
            // left without a bind: the WeChat sign-in's token signs nobody in
            AccountManager.getInstance().logout();
        }
        super.onDestroy();
    }

    @Override
    public void getFailed(String msg) {
    }
}
