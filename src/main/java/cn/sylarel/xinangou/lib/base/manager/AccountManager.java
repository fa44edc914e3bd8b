/*
 * Holds the signed-in account for the process. The token and the user info live in a private
 * "account" preferences file, and the user info is also cached in a field; sound settings live
 * only in memory. Login saves the token first and then calls refreshUserInfo, which stores the
 * user and notifies status observers when the account goes from signed out to signed in. logout
 * clears everything and notifies every time. Signed-in state is judged by the cached user info,
 * not by the token.
 */
package cn.sylarel.xinangou.lib.base.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.lib.base.enums.AccountType;
import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.BaseSubscriber;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;
import cn.sylarel.xinangou.lib.base.model.response.SoundSetting;
import cn.sylarel.xinangou.lib.base.utils.Routers;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import java.util.HashMap;
import java.util.Observer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * The signed-in account: its token and user info, kept in shared preferences. The user preference
 * holds null while signed out; observers hear each sign-in and sign-out.
 */
public class AccountManager {
    /**
     * Null until init runs, so getInstance and every caller depend on that order.
     */
    private static AccountManager sInstance;
    private final Preference<String> mToken;
    private final Preference<MyResponse> mUserPreference;
    private final AccountStatusObservable mStatusObservable = new AccountStatusObservable();
    /**
     * Mirrors mUserPreference and is loaded in the constructor, so signed-in state survives a
     * restart.
     */
    private MyResponse mUserInfo;
    /**
     * Not persisted: null after each start and after logout until refreshSoundSetting emits.
     */
    private SoundSetting mSoundSetting;

    public static class AccountStatusObservable extends java.util.Observable {
        /**
         * setChanged is required, because java.util.Observable skips notifyObservers while its
         * changed flag is clear. Observers receive a null argument.
         */
        void statusChanged() {
            setChanged();
            notifyObservers();
        }
    }

    private AccountManager(Context context) {
        RxSharedPreferences preferences = RxSharedPreferences.create(
                context.getSharedPreferences("account", Context.MODE_PRIVATE));
        mToken = preferences.getString("token");
        mUserPreference = preferences.getObject("user_info", new GsonPreferenceAdapter<>(MyResponse.class));
        mUserInfo = mUserPreference.get();
    }

    /**
     * Called once per process start by BaseApplication.
     */
    public static void init(Context context) {
        sInstance = new AccountManager(context);
    }

    public static AccountManager getInstance() {
        return sInstance;
    }

    public Preference<MyResponse> getUserPreference() {
        return mUserPreference;
    }

    /**
     * A saved token without fetched user info still counts as signed out.
     */
    public boolean isLogin() {
        return mUserInfo != null;
    }

    public String getToken() {
        return mToken.get();
    }

    public void saveToken(String token) {
        mToken.set(token);
    }

    public MyResponse getUserInfo() {
        return mUserInfo;
    }

    /**
     * Maps userType 1 to SUPPLIER and 2 to PURCHASING; any other value, including the default 0,
     * or no user at all gives VISITOR.
     */
    public AccountType getCurrentAccountType() {
        if (mUserInfo == null) {
            return AccountType.VISITOR;
        }
        switch (mUserInfo.getUserType()) {
            case 1:
                return AccountType.SUPPLIER;
            case 2:
                return AccountType.PURCHASING;
            default:
                return AccountType.VISITOR;
        }
    }

    public void gotoLogin(Context context) {
        Routers.open("sylarel://userLogin", context);
    }

    public void refreshUserInfo() {
        // The subscriber ignores the result, but doOnNext below still stores the user info.
        refreshUserInfo(new BaseSubscriber<MyResponse>() {
            @Override
            public void onNext(MyResponse myResponse) {
            }
        });
    }

    /**
     * Fetches the user info and keeps it; without a token there is nothing to fetch and the
     * subscriber just completes.
     */
    public void refreshUserInfo(Subscriber<MyResponse> subscriber) {
        if (TextUtils.isEmpty(getToken())) {
            // empty completes at once, so the subscriber gets onCompleted and never onNext.
            Observable.<MyResponse>empty().subscribe(subscriber);
            return;
        }
        // The empty map leaves composeParams to add only api, v and the saved token.
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .getMyInformation(ParamsManager.composeParams("mtop.user.getMyInformation", new HashMap<String, Object>()))
                .flatMap(new HttpResultFunc<MyResponse>())
                .compose(SchedulersCompat.<MyResponse>applyIoSchedulers())
                .doOnNext(new Action1<MyResponse>() {
                    @Override
                    public void call(MyResponse myResponse) {
                        // Runs on the main thread, after observeOn. Only a change from signed out
                        // to signed in notifies; refreshing an already signed-in user stores the
                        // new info silently.
                        boolean wasLogin = isLogin();
                        mUserInfo = myResponse;
                        mUserPreference.set(myResponse);
                        if (!wasLogin) {
                            mStatusObservable.statusChanged();
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Forgets the token and the user; the user preference then emits null.
     */
    public void logout() {
        // Observers are notified even when nobody was signed in.
        mUserInfo = null;
        mSoundSetting = null;
        mToken.delete();
        mUserPreference.delete();
        mStatusObservable.statusChanged();
    }

    public SoundSetting getSoundSetting() {
        return mSoundSetting;
    }

    /**
     * Cold: nothing is sent until the caller subscribes, and each subscription sends the request
     * again. mSoundSetting is set on the main thread.
     */
    public Observable<SoundSetting> refreshSoundSetting() {
        return HttpClientManager.getInstance().getApiService(BaseApiService.class)
                .getSoundSetting(ParamsManager.composeParams("mtop.app.getSoundSetting", new HashMap<String, Object>()))
                .flatMap(new HttpResultFunc<SoundSetting>())
                .compose(SchedulersCompat.<SoundSetting>applyIoSchedulers())
                .doOnNext(new Action1<SoundSetting>() {
                    @Override
                    public void call(SoundSetting soundSetting) {
                        mSoundSetting = soundSetting;
                    }
                });
    }

    /**
     * Observers are called with a null argument on each sign-in transition and each logout.
     */
    public void addObserver(Observer observer) {
        mStatusObservable.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        mStatusObservable.deleteObserver(observer);
    }
}
