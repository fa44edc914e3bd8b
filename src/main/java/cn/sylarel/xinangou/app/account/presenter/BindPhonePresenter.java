/*
 * Binds a mobile number through the WeChat bind API and requests verification codes. doBind chains
 * two network steps, the bind call and then a shop id query through ShopManager. It refreshes the
 * user info and tells the view only after the second step emits. getVerificationCode sends its
 * request on its own and keeps no state shared with doBind.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.GetVerificationCodeRequest;
import cn.sylarel.xinangou.app.account.model.request.WechatBindRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.ShopManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    ApiService mApiService;

    public BindPhonePresenter() {

        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    }


    @Override
    public void doBind(WechatBindRequest request) {
        // Uses the three-argument composeParams overload with "2.0", unlike getVerificationCode
        // below, which uses the two-argument form.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.wechatBindMobile", request, "2.0");

        Observable<HttpResult<Object>> observable = mApiService.WechatBindPhone(params);
        // subscribeOn(Schedulers.io()) sits nearest the bind source, so in RxJava the bind request
        // subscribes on the io scheduler whatever scheduling the transformer applied later adds.
        addSubscribe(observable
                .flatMap(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<String>>() {
                    // Runs only after the bind result has passed HttpResultFunc, and the bind
                    // payload itself is ignored; if the bind stream errors, queryShopId is never
                    // called and the error goes straight to onError.
                    @Override
                    public Observable<String> call(Object o) {
                        return ShopManager.getInstance().queryShopId();
                    }
                })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new BaseSubscriber<String>() {

                    // The shop id itself is not used; its arrival is the success signal.
                    // refreshUserInfo is called before the view is told of success.
                    @Override
                    public void onNext(String shopId) {
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after BaseSubscriber's handling; getMessage can be null, so the
                        // view may receive a null msg.
                        mView.getFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void getVerificationCode(GetVerificationCodeRequest request) {
        // Goes out under the generic mtop.app.getVerificationCode name with the two-argument
        // composeParams.
        Map<String, Object> params = ParamsManager.composeParams("mtop.app.getVerificationCode", request);
        Observable<HttpResult<Object>> observable = mApiService.getVerificationCode(params);
        addSubscribe(observable
                .compose(SchedulersCompat.<HttpResult<Object>>applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }

                    // Only BaseSubscriber's own error handling runs; the view is not told of a
                    // failed code request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


}
