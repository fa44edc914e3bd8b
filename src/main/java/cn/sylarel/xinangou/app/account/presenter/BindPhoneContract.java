/*
 * Contract between the phone-binding view and presenter: the presenter binds through a
 * WechatBindRequest and requests codes, and the view gets success or a failure message.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.WechatBindRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

public interface BindPhoneContract {

    interface View extends IView {

        void getSuccess();

        void getFailed(String msg);
    }

    interface Presenter extends IPresenter<View> {

        void doBind(WechatBindRequest request);

        void getVerificationCode(GetVerificationCodeRequest request);
    }

}
