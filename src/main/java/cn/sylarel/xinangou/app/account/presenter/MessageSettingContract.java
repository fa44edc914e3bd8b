/*
 * Contract for the message sound settings screen: the presenter reads the held setting, reloads
 * it, or sends a change, and the view shows the resulting SoundSetting.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;
import cn.sylarel.xinangou.lib.base.model.response.SoundSetting;

public interface MessageSettingContract {
    interface Presenter extends IPresenter<View> {
        /**
         * 获取消息声音设置
         */
        void getSoundSetting();

        /**
         * 请求消息声音设置
         */
        void requestSoundSetting();

        /**
         * 修改消息声音设置
         */
        void updateSoundSetting(SoundSetting setting);
    }

    interface View extends IView {
        /**
         * 展示消息声音设置
         */
        void showSoundSetting(SoundSetting setting);
    }
}
