/*
 * Contract for changing the user's nickname: the presenter submits a ModifyNickNameRequest, and
 * the view is told of success, or of failure with a message taken from the error.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.ModifyNickNameRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface ModifyNameContract {
    interface View extends IView {
        /**
         * 修改名称成功
         */
        void getSuccess();

        /**
         * 修改名称失败
         *
         * @param message 信息
         */
        void getFailed(String message);

    }

    interface Presenter extends IPresenter<View> {
        /**
         * 修改名称
         *
         * @param modifyNickNameRequest 修改用户名称需要提交的参数对象
         */
        void modifyName(ModifyNickNameRequest modifyNickNameRequest);
    }
}
