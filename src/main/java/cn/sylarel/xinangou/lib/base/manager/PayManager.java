/*
 * Wraps two payment API calls. Each returns an unsubscribed Observable that unwraps the response
 * data through HttpResultFunc and applies no schedulers, so the caller chooses the threads and
 * nothing is sent until it subscribes. The token joins the parameters through ParamsManager.
 */
package cn.sylarel.xinangou.lib.base.manager;

import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.model.response.PaySignResponse;
import cn.sylarel.xinangou.lib.base.model.response.PayWayResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * The pay ways on offer, and the signed order that the payment service takes.
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public Observable<PayWayResponse> getPayWayList() {
        return service().getPayWayList(ParamsManager.composeParams("mtop.pay.getPayWayList", new HashMap<String, Object>()))
                .flatMap(new HttpResultFunc<PayWayResponse>());
    }

    /**
     * Both ids are sent as given; a null one is left out of the request by ParamsManager.
     */
    public Observable<PaySignResponse> getPaySigns(String orderId, String payWayId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payWayId", payWayId);
        return service().getPaySigns(ParamsManager.composeParams("mtop.pay.getPaySigns", params))
                .flatMap(new HttpResultFunc<PaySignResponse>());
    }

    private BaseApiService service() {
        return HttpClientManager.getInstance().getApiService(BaseApiService.class);
    }
}
