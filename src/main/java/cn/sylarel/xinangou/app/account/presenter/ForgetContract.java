/*
 * Contract for the Forget screen: the presenter requests and checks a code, and the view hears of
 * a passed check, a failed check or a failed code request.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.CheckVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface ForgetContract {
    interface Presenter extends IPresenter<View> {

        void getVerificationCode(GetVerificationCodeRequest request);

        void checkVerificationCode(CheckVerificationCodeRequest request);
    }

    interface View extends IView {
        void getSuccess();

        void getFailed();

        void getVerifiFailed();
    }
}
