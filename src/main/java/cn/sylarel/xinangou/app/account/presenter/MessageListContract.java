/*
 * Contract for a message list: the presenter loads data, refreshing or not, into an IListView.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.lib.base.IListView;
import cn.sylarel.xinangou.lib.base.IPresenter;

public interface MessageListContract {

    interface Presenter extends IPresenter<View> {

        void requestData(boolean isRefresh);
    }

    interface View extends IListView {
    }
}
