/*
 * Shows and changes the message sound setting. getSoundSetting shows the copy AccountManager
 * already holds, with no request. requestSoundSetting subscribes to AccountManager's refresh and
 * shows each non-null result. updateSoundSetting posts the setting and, on success, calls
 * requestSoundSetting, so the view ends up showing the server's copy rather than the submitted
 * one. A null setting is never passed to the view.
 */
package cn.sylarel.xinangou.app.account.presenter;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.lib.base.BasePresenter;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.HttpResult;
import cn.sylarel.xinangou.lib.base.model.response.SoundSetting;

import java.util.Map;

import rx.Observable;

public class MessageSettingPresenter extends BasePresenter<MessageSettingContract.View> implements
        MessageSettingContract.Presenter {

    @Override
    public void getSoundSetting() {
        SoundSetting setting = AccountManager.getInstance().getSoundSetting();
        if (null != setting) {
            mView.showSoundSetting(setting);
        }
    }

    @Override
    public void requestSoundSetting() {
        // The refresh observable is subscribed as returned, without this file's scheduler
        // transformer, so its threading is whatever AccountManager's observable uses.
        addSubscribe(AccountManager.getInstance().refreshSoundSetting().subscribe(new BaseSubscriber<SoundSetting>() {
            @Override
            public void onNext(SoundSetting setting) {
                if (null != setting) {
                    mView.showSoundSetting(setting);
                }
            }
        }));
    }

    @Override
    public void updateSoundSetting(SoundSetting setting) {
        // The progress dialog is closed in onCompleted or onError, whichever ends the stream.
        mView.showProgressDialog();
        // The SoundSetting object itself is given to composeParams as the request parameters.
        Map<String, Object> params = ParamsManager.composeParams("mtop.app.updateSoundSetting", setting);
        ApiService apiService = HttpClientManager.getInstance().getApiService(ApiService.class);
        Observable<HttpResult<Object>> observable = apiService.updateSoundSetting(params);
        addSubscribe(observable.compose(SchedulersCompat.applyIoSchedulers())
                .flatMap(new HttpResultFunc<>())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The reload is a separate subscription, so the dialog closes when this
                        // update completes, not when the reloaded setting arrives.
                        requestSoundSetting();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissProgressDialog();
                    }
                }));
    }
}
