package cn.sylarel.xinangou.app.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sylarel.stub.backend.Backend;
import cn.sylarel.xinangou.appstub.PropertiesManager;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the real AppContext against the backend stand-in on the address of the app's setting, with
 * the io and main-thread schedulers made immediate so each request finishes within the call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The backend's address without the closing "/": the links that it answers start with it. */
    protected static String BASE;

    @Before
    public void startBackend() throws Exception {
        String base = PropertiesManager.getInstance().getProperties(RuntimeEnvironment.getApplication(), "API_BASE_URL");
        BASE = base.substring(0, base.length() - 1);
        Backend.start(URI.create(base).getPort());
        Backend.reset();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    /** Signs in as a user of the backend's data through its ready-made token. */
    protected static void signIn(String token) {
        AccountManager.getInstance().saveToken(token);
        AccountManager.getInstance().refreshUserInfo();
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
