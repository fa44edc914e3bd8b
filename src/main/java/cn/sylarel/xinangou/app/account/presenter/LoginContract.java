/*
 * Contract for login: the presenter logs in by mobile and password or by a WeChat code, with
 * separate success and failure callbacks for each path.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface LoginContract {

    interface View extends IView{

        void loginSuccess();

        void loginFailed(String msg);

        void WxLoginSuccess();

        void WxLoginFailed(String msg);
    }

    interface Presenter extends IPresenter<View>{
        /**
         * 密码登录
         * @param mobile 手机号
         * @param password 密码
         */
        void doLogin(String mobile,String password);

        /**
         * 微信登录
         */
        void doWXLogin(String code);

    }
}
