/*
 * Pairs the view and presenter interfaces for the account-security screen. It adds WeChat bind and
 * unbind to the head-icon, crop and logout operations. Binding takes a WxLoginRequest, unbinding
 * takes no argument, and each result has its own view callback.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.app.Activity;
import android.net.Uri;

import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.app.account.model.request.ModifyPicRequest;
import cn.sylarel.xinangou.app.account.model.request.WxLoginRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface AccountSafeContract {
    /**
     * getFailed is shared by every request. getBindSuccess and getUnBindSuccess carry no data.
     */
    interface View extends IView {
        void getFailed(String msg);

        void getSuccess(String data);

        void getLogoutSuccess();

        void getBindSuccess();

        void getUnBindSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void ModifyPic(ModifyPicRequest request);

        void beginCrop(Activity activity, Uri source);

        void outlog(LogoutRequest request);

        void bindWechat(WxLoginRequest wechat);

        void unBindWechat();
    }
}
