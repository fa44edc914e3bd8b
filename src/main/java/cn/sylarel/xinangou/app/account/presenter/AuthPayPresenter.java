/*
 * Loads an order for a combo id, the pay-way list and the pay signs for an order, and hands each
 * result to the bound view. The first call goes through the account ApiService with
 * ParamsManager-composed parameters, while the other two go through the PayManager singleton. Each
 * chain applies SchedulersCompat's transformer through compose and is registered with the base
 * presenter's addSubscribe. Nothing here orders the three calls: getPaySigns only needs the ids
 * its caller passes in.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.response.AuthServiceOrder;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.PayManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.PaySignResponse;
import cn.sylarel.xinangou.lib.base.model.response.PayWayResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AuthPayPresenter extends BasePresenter<AuthPayContract.View> implements AuthPayContract.Presenter {
    /**
     * Obtained once in the constructor from the HttpClientManager singleton; only
     * getAuthServiceOrder uses it, since the pay calls go through PayManager.
     */
    private ApiService mApiService;

    public AuthPayPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    /**
     * Sends comboId under the key "comboId" with the API name mtop.buy.querySsInfo, then uses
     * flatMap with HttpResultFunc to turn the HttpResult<AuthServiceOrder> stream into a stream of
     * bare AuthServiceOrder values.
     */
    @Override
    public void getAuthServiceOrder(String comboId) {
        Map<String, Object> params = new HashMap<>();
        params.put("comboId", comboId);
        // params is reassigned to composeParams' result, so the request sends whatever
        // composeParams returns, not the bare one-entry map.
        params = ParamsManager.composeParams("mtop.buy.querySsInfo", params);
        Observable<HttpResult<AuthServiceOrder>> observable = mApiService.getAuthServiceOrderInfo(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<AuthServiceOrder>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<AuthServiceOrder>())
                .subscribe(new BaseSubscriber<AuthServiceOrder>() {

                    @Override
                    public void onNext(AuthServiceOrder authServiceOrder) {
                        // A null order is dropped without any callback, so the view is only
                        // updated when a real order arrives.
                        if (authServiceOrder != null) {
                            mView.showAuthServiceOrder(authServiceOrder);
                        }
                    }

                }));
    }

    @Override
    public void getPayWayList() {
        addSubscribe(PayManager.getInstance().getPayWayList()
                .compose(SchedulersCompat.<PayWayResponse>applyIoSchedulers())
                .subscribe(new BaseSubscriber<PayWayResponse>() {

                    @Override
                    public void onNext(PayWayResponse payWayResponse) {
                        // The response is handed to the view as received.
                        mView.showPayWayList(payWayResponse);
                    }

                    // Only BaseSubscriber's own error handling runs; the view gets no failure
                    // callback for the pay-way list.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * payWayId is final so the anonymous subscriber can capture it and pass it to doPay with the
     * sign response, telling the view which pay way the signs belong to.
     */
    @Override
    public void getPaySigns(String orderId, final String payWayId) {
        addSubscribe(PayManager.getInstance().getPaySigns(orderId, payWayId)
                .compose(SchedulersCompat.<PaySignResponse>applyIoSchedulers())
                .subscribe(new BaseSubscriber<PaySignResponse>() {

                    @Override
                    public void onNext(PaySignResponse paySignResponse) {
                        mView.doPay(paySignResponse, payWayId);
                    }

                    // Only BaseSubscriber's own error handling runs; a failed sign request never
                    // reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
