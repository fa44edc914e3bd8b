/*
 * Sends a password-reset request through ApiService and reports the outcome. On emission it asks
 * AccountManager to refresh user info, then tells the view it succeeded. On error it passes the
 * exception message to the view. No progress dialog is shown.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.ResetPasswordRequest;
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

public class ResetPresenter extends BasePresenter<ResetContract.View>
        implements ResetContract.Presenter{

    /**
     * Created with the presenter from the shared HttpClientManager.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void doReset(ResetPasswordRequest request) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.resetPassword"
                ,request);
        Observable<HttpResult<Object>> resetPassword = mApiService.UserPasswordReset(params);

        Subscription subscription= resetPassword.compose(SchedulersCompat.<HttpResult<Object>>
                applyIoSchedulers()).flatMap(new HttpResultFunc<Object>()).
                subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object s) {
                        // The view is notified right after refreshUserInfo returns; nothing here
                        // waits on any result of the refresh.
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getSuccess();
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
