/*
 * Contract for changing the password: the presenter submits a ModifyPasswordRequest, and the view
 * is told of success, or of failure with a message taken from the error.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.ModifyPasswordRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface ModifyPwdContract {
    interface View extends IView {
        /**
         * 修改密码出现错误
         *
         * @param message 失败返回的消息
         */
        void getFailed(String message);

        /**
         * 修改密码成功
         */
        void getSuccess();

    }

    interface Presenter extends IPresenter<View> {
        /**
         * 修改密码
         *
         * @param modifyPasswordRequest 修改密码请求的参数
         */
        void modifyPwd(ModifyPasswordRequest modifyPasswordRequest);
    }
}
