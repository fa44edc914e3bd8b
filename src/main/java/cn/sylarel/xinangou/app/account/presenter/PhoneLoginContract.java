/*
 * Contract for phone sign-in with a verification code: the Presenter requests a code and logs in,
 * and the View is told of code failure, login failure or login success.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface PhoneLoginContract {

    interface View extends IView {
        //获取验证码失败
        void getVerificationFailed();
        //登录失败
        void loginFailed(String data);
        //登录成功
        void loginSuccess();

    }

    interface Presenter extends IPresenter<View> {

        void getVerificationCode(GetVerificationCodeRequest request);
        void loginByChapter(String phone,String verifyCode);

    }


}
