/*
 * Contract for password reset: one Presenter request, and View callbacks for success or for
 * failure with a message.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.ResetPasswordRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface ResetContract {
    interface View extends IView{

        void getSuccess();

        void getFailed(String data);

    }

    interface Presenter extends IPresenter<View>{
        void doReset(ResetPasswordRequest request);

    }
}
