/*
 * Contract for the final phone-change step: the presenter requests a code and sends the change,
 * and the view hears of a successful change or a failed code request.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.ChangePhoneRequest;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface ChangePhoneFinalContract {

    interface View extends IView {

        void changeSuccess();

        void getVerificationFailed();
    }

    interface Presenter extends IPresenter<View> {

        void getVerificationCode(GetVerificationCodeRequest request);

        void ChangePhone(ChangePhoneRequest request);

    }
}
