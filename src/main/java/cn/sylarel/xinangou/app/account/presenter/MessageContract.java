/*
 * Contract for the message categories screen: the presenter loads messages and marks a type read,
 * and the view replaces its data and ends refresh.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.response.MessageCategory;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

import java.util.List;

public interface MessageContract {

    interface Presenter extends IPresenter<View> {

        void requestMessage();

        void readMessageMark(int markType);
    }

    interface View extends IView {

        void replaceData(List<MessageCategory> data);

        void onRefreshComplete();
    }
}
