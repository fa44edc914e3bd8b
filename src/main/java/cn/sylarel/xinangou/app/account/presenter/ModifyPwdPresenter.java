/*
 * Submits a password change and reports the outcome to the view. On success it first asks
 * AccountManager to refresh the user info and then calls getSuccess. Any error in the chain goes
 * through BaseSubscriber's handling and then to getFailed with the throwable's message.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.ModifyPasswordRequest;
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

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View> implements
        ModifyPwdContract.Presenter {
    /**
     * Looked up once, when the presenter is constructed, and shared by every modifyPwd call.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void modifyPwd(ModifyPasswordRequest modifyPasswordRequest) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.updatePwd", modifyPasswordRequest);
        Observable<HttpResult<Object>> observable = mApiService.ModifyPwd(params);
        addSubscribe(observable.compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        AccountManager.getInstance().refreshUserInfo();
                        mView.getSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage can be null when the throwable carries no message, so
                        // getFailed may receive null.
                        mView.getFailed(e.getMessage());
                    }
                }));
    }
}
