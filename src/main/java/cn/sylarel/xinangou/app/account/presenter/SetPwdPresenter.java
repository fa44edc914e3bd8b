/*
 * Sets a password for the current account through ApiService. When the request emits, it refreshes
 * user info via AccountManager, notifies the view and clears the need-password flag on the cached
 * user info. Errors pass their message to the view.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.SetPasswordRequest;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class SetPwdPresenter extends BasePresenter<SetPwdContract.View> implements SetPwdContract.Presenter{

    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void doSet(SetPasswordRequest request) {

        // Same pattern as the reset call, but with the set-password method name and ApiService
        // endpoint.
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.setPassword"
                ,request);
        Observable<HttpResult<Object>> setPassword = mApiService.UserPasswordSet(params);

        Subscription subscription= setPassword.compose(SchedulersCompat.<HttpResult<Object>>
                applyIoSchedulers()).flatMap(new HttpResultFunc<Object>()).
                subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getSuccess();
                        // The flag is cleared only after getSuccess returns, so anything the view
                        // reads inside getSuccess sees the flag as it was before this line.
                        // getUserInfo must return non-null here.
                        AccountManager.getInstance().getUserInfo().setNeedPassword(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message comes from the Throwable and can be null.
                        mView.getFailed(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

}
