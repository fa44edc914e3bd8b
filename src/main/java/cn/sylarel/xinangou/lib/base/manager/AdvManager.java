/*
 * Loads the ad list of a position and keeps one share ad item as JSON in a private "adv"
 * preferences file, so its picture, link and id outlive the process. saveNoShare removes that
 * item, and the share getters then return null. Impression and click tracking are fire-and-forget
 * calls whose errors are only logged.
 */
package cn.sylarel.xinangou.lib.base.manager;

import android.content.Context;

import cn.sylarel.xinangou.lib.base.http.BaseApiService;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import cn.sylarel.xinangou.lib.base.model.response.AdvResponse;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * Ads: the list of an ad position, the share ad that the personal centre shows (its first item,
 * kept in shared preferences), and impression and click tracking.
 */
public class AdvManager {
    /**
     * Null until init runs.
     */
    private static AdvManager sInstance;
    private final Preference<AdvResponse.Item> mShare;

    private AdvManager(Context context) {
        mShare = RxSharedPreferences.create(context.getSharedPreferences("adv", Context.MODE_PRIVATE))
                .getObject("share", new GsonPreferenceAdapter<>(AdvResponse.Item.class));
    }

    /**
     * Called once per process start by BaseApplication; the saved share ad is read again.
     */
    public static void init(Context context) {
        sInstance = new AdvManager(context);
    }

    public static AdvManager getInstance() {
        return sInstance;
    }

    /**
     * No schedulers are applied here, so the caller picks the threads; the position is sent as an
     * Integer.
     */
    public Observable<AdvResponse> queryAdvList(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        return service().getAdvList(ParamsManager.composeParams("mtop.adv.getAdvList", params))
                .flatMap(new HttpResultFunc<AdvResponse>());
    }

    public void saveShare(AdvResponse response) {
        // The response needs at least one item: a null or empty list throws before anything is
        // saved.
        mShare.set(response.getItems().get(0));
    }

    public void saveNoShare() {
        mShare.delete();
    }

    /**
     * Checks whether the key exists: true after saveShare, false before any save or after
     * saveNoShare.
     */
    public boolean getIsShare() {
        return mShare.isSet();
    }

    public String getSharePic() {
        AdvResponse.Item share = mShare.get();
        return share == null ? null : share.getPic();
    }

    public String getShareUrl() {
        AdvResponse.Item share = mShare.get();
        return share == null ? null : share.getUrl();
    }

    public String getShareId() {
        AdvResponse.Item share = mShare.get();
        return share == null ? null : share.getId();
    }

    /**
     * Sends the view-tracking API with the given position and id.
     */
    public void uploadTrackView(String position, String id) {
        track("mtop.adv.trackView", position, id);
    }

    /**
     * Sends the click-tracking API with the given position and id.
     */
    public void uploadTrackInfo(String position, String id) {
        track("mtop.adv.trackClick", position, id);
    }

    private void track(String api, String position, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("id", id);
        // Subscribed here, so each call sends at once. The error action is needed because RxJava 1
        // throws OnErrorNotImplementedException when an error has no handler.
        service().track(ParamsManager.composeParams(api, params))
                .compose(SchedulersCompat.<Object>applyIoSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable, "track failed");
                    }
                });
    }

    private BaseApiService service() {
        return HttpClientManager.getInstance().getApiService(BaseApiService.class);
    }
}
