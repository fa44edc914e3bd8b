/*
 * Submits a nickname change and reports the outcome to the view. On success it first asks
 * AccountManager to refresh the user info and then calls getSuccess. Any error in the chain goes
 * through BaseSubscriber's handling and then to getFailed with the throwable's message.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.app.account.model.request.ModifyNickNameRequest;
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

public class ModifyNamePresenter extends BasePresenter<ModifyNameContract.View> implements
        ModifyNameContract.Presenter {

    /**
     * Looked up once, when the presenter is constructed, and shared by every modifyName call.
     */
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);

    @Override
    public void modifyName(ModifyNickNameRequest modifyNickNameRequest) {
        Map<String, Object> params = ParamsManager.composeParams("mtop.user.updateNickname", modifyNickNameRequest);
        Observable<HttpResult<Object>> observable = mApiService.ModifyName(params);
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
