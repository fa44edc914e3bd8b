/*
 * Contract for the step before a phone change: the presenter requests and checks a code, and the
 * view hears of a passed check or a failed code request.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.CheckVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface ChangePhoneReadyContract {

    interface View extends IView{

        void checkSuccess();

        void getVerificationFailed();
    }

    interface Presenter extends IPresenter<View>{

        void getVerificationCode(GetVerificationCodeRequest request);

        void checkVerificationCode(CheckVerificationCodeRequest request);
    }
}
