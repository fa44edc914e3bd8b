/*
 * Contract for setting a password: one Presenter request, and View callbacks for success or for
 * failure with a message.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.SetPasswordRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface SetPwdContract {

    interface View extends IView{

        void getSuccess();

        void getFailed(String data);

    }

    interface Presenter extends IPresenter<View>{
        void doSet(SetPasswordRequest request);

    }
}
