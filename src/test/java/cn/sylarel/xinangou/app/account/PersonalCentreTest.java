/*
 * Tests the personal centre, shown by MyAccountFragment inside MainActivity, and the settings
 * screen. open() builds a new MainActivity and stores it in main, which click() and shows() read,
 * so each test calls open() first. next() pops one intent from the started-activity queue, so
 * opened(), web() and login() each consume one start and must follow the clicks in order. logs()
 * collects ShadowLog messages by tag, used for the Analytics and Router tags. Sign-in state is
 * switched mid-test with signIn() or by saving a different token, and the header is expected to
 * follow.
 */
package cn.sylarel.xinangou.app.account;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.sylarel.stub.backend.Backend;
import cn.sylarel.xinangou.app.account.activity.AccountActivity;
import cn.sylarel.xinangou.app.account.activity.AccountSafeActivity;
import cn.sylarel.xinangou.app.account.activity.LoginActivity;
import cn.sylarel.xinangou.app.account.activity.MainActivity;
import cn.sylarel.xinangou.app.account.activity.MessageSettingActivity;
import cn.sylarel.xinangou.app.account.activity.MySettingActivity;
import cn.sylarel.xinangou.app.account.fragment.MyAccountFragment;
import cn.sylarel.xinangou.app.account.model.response.QualityServiceResponse;
import cn.sylarel.xinangou.appstub.PropertiesManager;
import cn.sylarel.xinangou.lib.base.activity.WebActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.AdvManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre (launcher) and the settings screen, run against the backend stand-in. */
public class PersonalCentreTest extends AppTest {
    /**
     * Set by open() and read by click() and shows(); it is replaced by each call to open().
     */
    private MainActivity main;

    /**
     * The fragment is the one the layout places in R.id.fragment.
     */
    private MyAccountFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MyAccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches TextViews containing the text, ignoring case, so the last
        // match is taken. The looper is then drained so the click's posted work runs.
        found.get(found.size() - 1).performClick(); // a dialog's button comes after its message
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void makeShopReported() {
        assertNull(next());
        assertEquals("no route for sylarel://makeShopQuick", logs("Router").get(0));
    }

    private static View dialog() {
        // The latest dialog's decor view, so texts() and tap() search the whole dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void web(String url) {
        opened(WebActivity.class, url);
    }

    private static void login() {
        opened(LoginActivity.class, null);
    }

    private static Intent next() {
        // Null when nothing more was started; each call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity is cls, showing url when it is the web page. */
    private static void opened(Class<?> cls, String url) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // With url null this also asserts the intent carries no EXTRA_URL.
        assertEquals(url, intent.getStringExtra(WebActivity.EXTRA_URL));
    }

    private void shows(String... shown) {
        // Checks containment only, so other texts and their order do not matter.
        assertTrue(texts(main.findViewById(R.id.activity_main)).containsAll(Arrays.asList(shown)));
    }

    private static List<String> logs(String tag) {
        // Messages only, in logging order, for the given tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** A pull past the trigger distance; the spinner's animation end (needs drawing) is run by hand. */
    private void pull() throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) main.findViewById(R.id.pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Down at y=100, then moves to 400 and 700, and up at 1000: each step is 300 px, far
            // past the refresh trigger distance.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, 100 + 300 * i, 0));
        }
        // Proves the gesture itself started refreshing before the listener is run. Afterwards the
        // fragment must have stopped the spinner, even when the reload failed.
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void headerFollowsTheUserAndItsPointsOpenLoginOrScore() {
        MyAccountFragment fragment = open();
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow(); // a new view
        // Signed out, the header shows the login prompt, and the points entry opens LoginActivity
        // and logs b_myintegral.
        shows("点击登录", "未认证", "未登录");
        click(R.id.tv_my_jifen);
        login();
        assertEquals(Arrays.asList("b_myintegral"), logs("Analytics"));
        // Signing in updates the header already on screen: u2's nickname, certified state and 30
        // points.
        signIn("tk_u2");
        shows("测试采购商", "已认证", "积分 30");
        // The avatar URL is kept as the view's content description.
        assertEquals(BASE + "/img/head/u2.png", main.findViewById(R.id.iv_my_pic).getContentDescription());
        ImageView pic = (ImageView) main.findViewById(R.id.iv_my_pic); // the stand-in's 40x40 head.png, not the placeholder
        assertEquals(40, ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth());
        click(R.id.tv_my_jifen);
        // Signed in, the points entry opens the score page for the current user id.
        web(BASE + "/h5/score?userId=u2");
        signIn("tk_u1");
        // Switching to u1 replaces every header value with u1's.
        shows("测试供应商", "未认证", "积分 120");
    }

    @Test
    public void pullToRefreshReloadsTheUserAndStopsAfterErrorsToo() throws Exception {
        signIn("tk_u1");
        open();
        // Saving a token without refreshing leaves the header on u1 until the pull reloads the
        // user and shows u2's name.
        AccountManager.getInstance().saveToken("tk_u2");
        pull();
        shows("测试采购商");
        // With an unknown token the reload fails with 请先登录, and pull() still checks that the
        // spinner stopped.
        AccountManager.getInstance().saveToken("tk_bad");
        pull();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareImageShowsAnAdTrackedOnViewAndClick() {
        signIn("tk_u2");
        open();
        // u2 gets no share image, so the view stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.iv_my_share).getVisibility());
        signIn("tk_u1");
        open();
        AdvManager.init(RuntimeEnvironment.getApplication()); // a new start reads the saved ad
        open(); // a page built with the ad known counts the impression
        View image = main.findViewById(R.id.iv_my_share);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(BASE + "/img/adv/share.png", image.getContentDescription());
        // Exactly one impression is recorded for ad a1 under 1004; the click then records exactly
        // one click and opens the invite page.
        assertEquals(1, Backend.trackCount("view", "1004", "a1"));
        image.performClick();
        assertEquals(1, Backend.trackCount("click", "1004", "a1"));
        web(BASE + "/h5/invite");
    }

    @Test
    public void identityNeedsLoginThenAShopThenOpensAuthPage() {
        MyAccountFragment fragment = open();
        // Signed out, the identity entry opens login and toasts the login hint.
        click(R.id.rl_my_identity);
        login();
        assertEquals("还没有登录，请先登录哦~", ShadowToast.getTextOfLatestToast());
        signIn("tk_u2");
        // u2 has no shop, so a dialog offers 开通商铺, whose button tries the missing route.
        click(R.id.rl_my_identity);
        tap(dialog(), "开通商铺");
        makeShopReported();
        signIn("tk_u1");
        click(R.id.rl_my_identity);
        // u1 has shop 88, so the certification page opens with both ids in its query.
        web(BASE + "/h5/auth/quali?userId=u1&shopId=88");
        // An empty URL starts nothing.
        fragment.showAuthUrl("");
        assertNull(next());
    }

    @Test
    public void entriesOpenTheirPagesAndSendTheirEvents() {
        open();
        // Signed out, account info and order service both lead to login.
        click(R.id.rl_my_account_info);
        login();
        click(R.id.rl_my_order_service);
        login();
        assertEquals("还没有登录，请先登录哦~", ShadowToast.getTextOfLatestToast());
        signIn("tk_u1");
        click(R.id.rl_my_account_info);
        opened(AccountActivity.class, null);
        click(R.id.rl_my_order_service);
        // The order-service page comes from the app's properties, not from BASE.
        web(PropertiesManager.getInstance().getProperties(main, "SUPPLIER_MY_ORDER_SERVICE"));
        click(R.id.rl_my_duiba);
        web(BASE + "/points/autologin?uid=u1");
        click(R.id.rl_my_phone);
        // The phone entry starts a dial intent, not a call.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(R.id.rl_my_qq);
        // With no QQ app to resolve, nothing starts and a toast asks the user to install it.
        assertNull(next());
        assertEquals("请先安装手机QQ哦~", ShadowToast.getTextOfLatestToast());
        click(R.id.rl_my_manager);
        web(BASE + "/h5/service/manager?userId=u1");
        click(R.id.rl_my_setting);
        opened(MySettingActivity.class, null);
        // Seven signed-in clicks give five events, so account info and QQ log nothing. The two
        // signed-out clicks above logged nothing either, since b_my_service appears once.
        assertEquals(Arrays.asList("b_my_service", "b_Integralmall", "b_Servicetel", "b_servicemanager", "b_Set"), logs("Analytics"));
    }

    @Test
    public void qualityServicesShowByPagesAndCheckLoginAndShop() {
        MyAccountFragment fragment = open();
        ViewPager pager = (ViewPager) main.findViewById(R.id.grid_view_pager_good_services);
        // The section is shown and its first pager page is a RecyclerView grid of services.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_good_services).getVisibility());
        shows("品质认证", "行情资讯", "采购需求");
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        // The first service needs login, then a shop, which u2 lacks.
        page.getChildAt(0).performClick();
        login();
        signIn("tk_u2");
        page.getChildAt(0).performClick();
        makeShopReported();
        // The second service subscribes 行情资讯 on the backend, opens its page and logs its name.
        page.getChildAt(1).performClick();
        assertEquals("行情资讯", Backend.lastSubscribe());
        web(BASE + "/h5/svc/market");
        assertEquals(Arrays.asList("行情资讯"), logs("Analytics"));
        // Nine services split into 2 pages, the first holding 8 in a 4-column grid (8 + 1). An
        // empty list then hides the whole section.
        fragment.showQualityService(new Gson().fromJson("{perfectService:[{},{},{},{},{},{},{},{},{}]}", QualityServiceResponse.class));
        assertEquals(2, pager.getAdapter().getCount());
        page = (RecyclerView) pager.getChildAt(0);
        assertEquals(8, page.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) page.getLayoutManager()).getSpanCount());
        fragment.showQualityService(new Gson().fromJson("{perfectService:[]}", QualityServiceResponse.class));
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_good_services).getVisibility());
    }

    @Test
    public void settingsShowVersionCheckUpdatesAndSignOut() {
        signIn("tk_u1");
        open();
        click(R.id.rl_my_setting);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class, next()).setup().get();
        // The version row shows the app's version as 版本 1.0.0.
        assertTrue(texts(settings.findViewById(R.id.tv_my_version)).contains("版本 1.0.0"));
        settings.findViewById(R.id.tv_my_update).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Once the backend reports 1.1.0, the update check toasts the new version and opens the
        // package link in WebActivity.
        Backend.setVersion("1.1.0");
        settings.findViewById(R.id.tv_my_update).performClick();
        assertEquals("发现新版本 1.1.0", ShadowToast.getTextOfLatestToast());
        web(BASE + "/h5/app/latest.apk");
        settings.findViewById(R.id.rl_my_message).performClick();
        opened(MessageSettingActivity.class, null);
        settings.findViewById(R.id.rl_my_accountsafe).performClick();
        opened(AccountSafeActivity.class, null);
        // Logging out finishes settings, clears login, and resets the centre's header still on
        // screen.
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
        shows("点击登录", "未认证", "未登录");
        // The old token no longer signs in after logout, so the entries that need an account send
        // the user to login.
        signIn("tk_u1");
        assertFalse(AccountManager.getInstance().isLogin());
        click(R.id.rl_my_setting);
        settings = Robolectric.buildActivity(MySettingActivity.class, next()).setup().get();
        settings.findViewById(R.id.rl_my_accountsafe).performClick();
        login();
        settings.findViewById(R.id.rl_my_message).performClick();
        login();
    }

    @Test
    public void shareFromEitherScreenShowsTheShareDialog() {
        MyAccountFragment fragment = open();
        tap(main.findViewById(R.id.toolbar), "分享");
        // The dialog's text puts the share link on its own line after the message.
        assertTrue(texts(dialog()).containsAll(Arrays.asList("邀请好友", "一起来做生意\n" + BASE + "/h5/share/app")));
        tap(dialog(), "分享");
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does; the text
        // uses a space instead of the line break.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("一起来做生意 " + BASE + "/h5/share/app", send.getStringExtra(Intent.EXTRA_TEXT));
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(settings.getWindow().getDecorView(), "分享");
        assertTrue(texts(dialog()).contains("邀请好友"));
        // With null, neither screen shows another dialog: the count stays at the two already
        // shown.
        fragment.showShareDialog(null);
        settings.showShareDialog(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
