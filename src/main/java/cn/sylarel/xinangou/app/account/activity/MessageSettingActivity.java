package cn.sylarel.xinangou.app.account.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.sylarel.xinangou.app.account.R;
import cn.sylarel.xinangou.app.account.presenter.MessageSettingContract;
import cn.sylarel.xinangou.app.account.presenter.MessageSettingPresenter;
import cn.sylarel.xinangou.lib.base.BaseActivity;
import cn.sylarel.xinangou.lib.base.model.response.SoundSetting;

/**
 * Message sound settings: the held setting first, then the fetched one; ticking a box saves all
 * three boxes.
 */
public class MessageSettingActivity extends BaseActivity<MessageSettingPresenter> implements
        MessageSettingContract.View, CompoundButton.OnCheckedChangeListener {
    private CheckBox mCbOpportunity;
    private CheckBox mCbVisitor;
    private CheckBox mCbFans;
    /** True while showSoundSetting sets the boxes, so that their listener sends nothing. */
    private boolean mShowing;

    @Override
    protected MessageSettingPresenter initPresenter() {
        return new MessageSettingPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void assignViews() {
        setTitle("消息提醒");
        mCbOpportunity = (CheckBox) findViewById(R.id.cb_message_setting_opportunity);
        mCbVisitor = (CheckBox) findViewById(R.id.cb_message_setting_visitor);
        mCbFans = (CheckBox) findViewById(R.id.cb_message_setting_fans);
    }

    @Override
    protected void registerListeners() {
        mCbOpportunity.setOnCheckedChangeListener(this);
        mCbVisitor.setOnCheckedChangeListener(this);
        mCbFans.setOnCheckedChangeListener(this);
    }

    @Override
    protected void doAction() {
        mPresenter.getSoundSetting();
        mPresenter.requestSoundSetting();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!mShowing) {
            SoundSetting setting = new SoundSetting();
            setting.setOpportunity(mCbOpportunity.isChecked());
            setting.setVisitor(mCbVisitor.isChecked());
            setting.setFans(mCbFans.isChecked());
            mPresenter.updateSoundSetting(setting);
        }
    }

    @Override
    public void showSoundSetting(SoundSetting setting) {
        mShowing = true;
        mCbOpportunity.setChecked(setting.isOpportunity());
        mCbVisitor.setChecked(setting.isVisitor());
        mCbFans.setChecked(setting.isFans());
        mShowing = false;
    }
}
