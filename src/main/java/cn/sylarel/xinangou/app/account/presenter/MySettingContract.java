/*
 * Defines the settings screen contract. The View receives the version name, share data and logout
 * result. The Presenter exposes the four actions that produce them.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.content.Context;

import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;
import cn.sylarel.xinangou.lib.base.model.response.ShareInfoResult;

public interface MySettingContract {
    interface View extends IView {

        void showVersionName(String versionName);

        void showShareDialog(ShareInfoResult shareInfoResult);

        /**
         * MySettingPresenter calls this from onNext of the logout request.
         */
        void getLogoutSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void getVersionName(Context context);

        void checkVersion();

        void getShareInfo();

        void outlog(LogoutRequest beanRequest);
    }
}
