/*
 * Fetches the country-code list under mtop.cat.countryCodes and hands the SortModel list to the
 * view, or the error message on failure. It uses the same compose, HttpResultFunc and addSubscribe
 * chain as the other account presenters.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.international.SortModel;
import cn.sylarel.xinangou.app.account.model.request.MyRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class InternationalPresenter extends BasePresenter<InternationalContract.View> implements InternationalContract.Presenter {

    ApiService mApiService;

    public InternationalPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    @Override
    public void getNationalData(MyRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.cat.countryCodes", request);
        // The service returns the list wrapped in HttpResult; the flatMap with HttpResultFunc
        // below yields a stream of the bare list.
        Observable<HttpResult<List<SortModel>>> observable = mApiService.getNationalData(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<List<SortModel>>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<List<SortModel>>())
                .subscribe(new BaseSubscriber<List<SortModel>>() {
            @Override
            public void onNext(List<SortModel> o) {
                // The list goes to the view as received; no sorting or filtering happens here.
                mView.getSuccess(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // getMessage can be null, so the view may receive a null msg.
                mView.getFailed(e.getMessage());
            }
        }));
    }
}
