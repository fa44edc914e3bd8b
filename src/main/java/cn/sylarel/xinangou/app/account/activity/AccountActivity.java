/*
 * Keeps the avatar, nickname and sex views in step with the stored user by subscribing to the user
 * preference in doAction and dropping that subscription in onDestroy. Taps are routed by row. The
 * avatar row starts a pick with the Crop library, whose results come back in onActivityResult: a
 * picked image goes to the presenter to be cropped, and a cropped image's output URI is sent as
 * the new avatar. The name row opens ModifyNameActivity, and any other row opens a dialog listing
 * SEXES. The presenter reports back through the AccountContract.View callbacks, and only
 * getSuccess and getSexSuccess change the views.
 */
package cn.sylarel.xinangou.app.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.model.request.ModifyPicRequest;
import cn.sylarel.xinangou.app.account.model.request.SexRequest;
import cn.sylarel.xinangou.app.account.presenter.AccountContract;
import cn.sylarel.xinangou.app.account.presenter.AccountPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;
import cn.sylarel.xinangou.lib.base.utils.ImageHelper;

import com.soundcloud.android.crop.Crop;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Account info of the signed-in user: the avatar (picked, cropped and sent), the nickname (changed
 * on its own screen) and the sex (chosen in a dialog).
 */
public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountContract.View,
        View.OnClickListener {
    /**
     * Labels shown in the sex dialog; the tapped one is sent unchanged in SexRequest, so the order
     * here must match the dialog's item indices.
     */
    private static final String[] SEXES = {"男", "女"};
    private ImageView mIvPic;
    private TextView mTvName;
    private TextView mTvSex;
    private Subscription mUserSubscription;

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_new;
    }

    @Override
    protected void assignViews() {
        if (!AccountManager.getInstance().isLogin()) {
            // the route can open this screen while signed out
            AccountManager.getInstance().gotoLogin(this);
            finish();
        }
        mIvPic = (ImageView) findViewById(R.id.iv_account_pic);
        mTvName = (TextView) findViewById(R.id.tv_account_name);
        mTvSex = (TextView) findViewById(R.id.tv_account_sex);
    }

    @Override
    protected void registerListeners() {
        findViewById(R.id.rl_account_pic).setOnClickListener(this);
        findViewById(R.id.rl_my_name).setOnClickListener(this);
        findViewById(R.id.rl_my_sex).setOnClickListener(this);
    }

    @Override
    protected void doAction() {
        // Emits the stored user now and again after each refresh of the user info.
        mUserSubscription = AccountManager.getInstance().getUserPreference().asObservable()
                .subscribe(new Action1<MyResponse>() {
                    @Override
                    public void call(MyResponse user) {
                        // A null user leaves the views showing whatever they already held.
                        if (user != null) {
                            ImageHelper.loadImage(AccountActivity.this, user.getHeadIcon(), mIvPic);
                            mTvName.setText(user.getNickname());
                            mTvSex.setText(user.getSex());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the preference from calling back into the views of a destroyed screen.
        mUserSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The default branch covers rl_my_sex, the only other row given this listener in
        // registerListeners.
        switch (v.getId()) {
            case R.id.rl_account_pic:
                Crop.pickImage(this);
                break;
            case R.id.rl_my_name:
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;
            default:
                new AlertDialog.Builder(this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: for example, tapping the second
                        // item sends SEXES[1].
                        mPresenter.ModifySex(new SexRequest(SEXES[which]));
                    }
                }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop comes back with a code other than RESULT_OK and is ignored
        // here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Crop.REQUEST_PICK) {
            // Hands the picked image's URI to the presenter's beginCrop; a finished crop comes
            // back later under Crop.REQUEST_CROP.
            mPresenter.beginCrop(this, data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            ModifyPicRequest request = new ModifyPicRequest();
            // The crop's output URI, turned into a string, is sent as the new avatar address.
            request.setHeadIconNewUrl(Crop.getOutput(data).toString());
            mPresenter.ModifyPic(request);
        }
    }

    @Override
    public void getFailed(String msg) {
        // BaseSubscriber has already shown the message.
    }

    @Override
    public void getSuccess(String data) {
        // Loads the string in data as an image address straight into the avatar view.
        ImageHelper.loadImage(this, data, mIvPic);
    }

    @Override
    public void getLogoutSuccess() {
        // This screen does not log out.
    }

    @Override
    public void getSexSuccess(String data) {
        // Writes data into the sex view directly rather than waiting for the user preference to
        // emit.
        mTvSex.setText(data);
    }
}
