/*
 * Pairs the view and presenter interfaces for the account screen. The presenter changes the head
 * icon, starts an image crop, logs out and changes sex, and reports each outcome through the view
 * callbacks.
 */
package cn.sylarel.xinangou.app.account.presenter;

import android.app.Activity;
import android.net.Uri;

import cn.sylarel.xinangou.app.account.model.request.LogoutRequest;
import cn.sylarel.xinangou.app.account.model.request.ModifyPicRequest;
import cn.sylarel.xinangou.app.account.model.request.SexRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface AccountContract {
    /**
     * getFailed is shared by every network call and receives only the error message. getSuccess
     * carries the head-icon URL, and getSexSuccess carries the sex value.
     */
    interface View extends IView {
        void getFailed(String msg);

        void getSuccess(String data);

        void getLogoutSuccess();

        void getSexSuccess(String data);
    }

    interface Presenter extends IPresenter<View> {
        void ModifyPic(ModifyPicRequest request);

        void beginCrop(Activity activity, Uri source);

        void outlog(LogoutRequest request);

        void ModifySex(SexRequest request);
    }
}
