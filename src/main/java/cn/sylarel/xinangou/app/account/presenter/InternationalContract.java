/*
 * Contract for loading country codes: the presenter fetches them for a MyRequest, and the view
 * gets a SortModel list or an error message.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.international.SortModel;
import cn.sylarel.xinangou.app.account.model.request.MyRequest;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;

import java.util.List;

public interface InternationalContract {

    interface Presenter extends IPresenter<View> {

        void getNationalData(MyRequest request);
    }

    interface View extends IView {

        void getSuccess(List<SortModel> modelList);

        void getFailed(String msg);
    }
}
