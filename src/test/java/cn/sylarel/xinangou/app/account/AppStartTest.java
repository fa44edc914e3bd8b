/*
 * Robolectric tests of the launcher screen, the URL routes and the error path. Each test builds a
 * screen or opens a route and checks what was shown or started. The last test checks that a
 * failure reported by the server for the login API arrives at onError.
 */
package cn.sylarel.xinangou.app.account;

import android.content.Intent;
import android.view.View;

import cn.sylarel.xinangou.app.account.activity.AccountActivity;
import cn.sylarel.xinangou.app.account.activity.AuthPayActivity;
import cn.sylarel.xinangou.app.account.activity.ChangePhoneReadyActivity;
import cn.sylarel.xinangou.app.account.activity.LoginActivity;
import cn.sylarel.xinangou.app.account.activity.MainActivity;
import cn.sylarel.xinangou.app.account.activity.MessageActivity;
import cn.sylarel.xinangou.app.account.activity.MessageListActivity;
import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.utils.Routers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    /** The README's start command runs this: it prints what the launcher screen shows. */
    @Test
    public void launcherShowsTheSignedOutPersonalCentre() {
        // No signIn is done, so the launcher is built in the signed-out state that the assertions
        // expect.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.activity_main);
        // texts, from AppTest, gathers the texts shown under root; containsAll below checks that
        // they are present, not their order.
        List<String> shown = texts(root);
        System.out.println("Screen: " + shown);
        assertTrue(shown.containsAll(java.util.Arrays.asList("点击登录", "未认证", "未登录")));
        // ll_my_good_services must be visible and iv_my_share hidden for a signed-out user.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_my_good_services).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_my_share).getVisibility());
    }

    @Test
    public void eachRouteOpensItsActivityAndAnUnknownOneNothing() {
        Map<String, Class<?>> routes = new HashMap<>();
        routes.put("sylarel://userLogin", LoginActivity.class);
        routes.put("sylarel://messageList", MessageListActivity.class);
        routes.put("sylarel://messageCategory", MessageActivity.class);
        routes.put("sylarel://account", AccountActivity.class);
        routes.put("sylarel://changePhone", ChangePhoneReadyActivity.class);
        routes.put("sylarel://authPay", AuthPayActivity.class);
        // HashMap order is arbitrary, but each route is checked on its own: getNextStartedActivity
        // consumes the one intent that Routers.open started from the application context, and the
        // route key serves as the failure message.
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            Routers.open(route.getKey(), RuntimeEnvironment.getApplication());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
        }
        // The query parameter comboId=c1 must arrive as the string extra comboId on the started
        // intent.
        Routers.open("sylarel://authPay?comboId=c1", RuntimeEnvironment.getApplication());
        assertEquals("c1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("comboId"));
        Routers.open("sylarel://makeShopQuick", RuntimeEnvironment.getApplication());
        // A route with no registered activity starts nothing, so the queue stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedResultReachesOnErrorWithTheServersMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000001");
        params.put("password", "wrong");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .UserLogin(ParamsManager.composeParams("mtop.user.login", params))
                .flatMap(new HttpResultFunc<>())
                .subscribe(subscriber);
        // HttpResultFunc must turn the failed login into an error that carries the server's
        // message, with no onNext; like signsIn, this reads the subscriber straight after
        // subscribe.
        subscriber.assertNoValues();
        assertEquals("手机号或密码错误", subscriber.getOnErrorEvents().get(0).getMessage());
    }
}
