/*
 * Contract for registration: the Presenter registers, requests a code and logs in, and the View
 * hears of overall success, failure with a message, or a failed code request.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.RegisterRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface RegisterContract {
    interface View extends IView {

        void getSuccess();

        /**
         * RegisterPresenter passes an empty string here on login failure.
         */
        void getFailed(String data);

        void getVerificationFailed();
    }

    interface Presenter extends IPresenter<View> {
        void doRegister(RegisterRequest registerRequest);

        void getVerificationCode(GetVerificationCodeRequest request);

        void doLogin(String phone, String password);

    }

}
