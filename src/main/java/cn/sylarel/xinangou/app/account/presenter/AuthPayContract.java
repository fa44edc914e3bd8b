/*
 * Defines the view and presenter for paying for an authentication service. The presenter loads the
 * service order for a combo id, fetches the list of pay ways, and fetches pay signatures for an
 * order id and pay-way id. The view shows the order and the pay-way list, and starts payment with
 * a signature and pay-way id.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.model.response.AuthServiceOrder;
import cn.sylarel.xinangou.lib.base.IPresenter;
import cn.sylarel.xinangou.lib.base.IView;
import cn.sylarel.xinangou.lib.base.model.response.PaySignResponse;
import cn.sylarel.xinangou.lib.base.model.response.PayWayResponse;

public interface AuthPayContract {
    interface View extends IView {
        /**
         * 显示认证服务订单
         */
        void showAuthServiceOrder(AuthServiceOrder order);

        /**
         * 拉起支付
         */
        void doPay(PaySignResponse paySign, String payWayId);

        void showPayWayList(PayWayResponse response);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取认证服务订单
         */
        void getAuthServiceOrder(String comboId);

        /**
         * 获取支付
         */
        void getPaySigns(String orderId, String payWayId);


        void getPayWayList();
    }
}
