/*
 * Tests the message centre, the per-category message list and the sound-setting screen, driving
 * RecyclerViews roughly as a user would. tap() scrolls a position into view, lays out, and sends a
 * down/up pair at the item's centre through the list's own touch dispatch. scrollToEnd() jumps to
 * the top, then to the last item, to trigger end-of-list paging. recycler() finds the first
 * RecyclerView under a view. Several steps change shared state mid-test: the token is swapped, the
 * backend is stopped, or the io scheduler is replaced by a TestScheduler and later restored to
 * immediate.
 */
package cn.sylarel.xinangou.app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.sylarel.stub.backend.Backend;
import cn.sylarel.xinangou.app.account.activity.MessageActivity;
import cn.sylarel.xinangou.app.account.activity.MessageListActivity;
import cn.sylarel.xinangou.app.account.activity.MessageSettingActivity;
import cn.sylarel.xinangou.lib.base.activity.WebActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.manager.MessageManager;
import cn.sylarel.xinangou.lib.base.utils.Routers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {

    /**
     * Runs everything queued on the main looper, including layout passes and posted adapter
     * updates. Child views and positions are only current after it.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView rv, int position) {
        // Scrolling first makes findViewByPosition non-null for an item that was off screen.
        rv.scrollToPosition(position);
        layout();
        View v = rv.getLayoutManager().findViewByPosition(position);
        // The centre is in the RecyclerView's own coordinates, which is what its
        // dispatchTouchEvent expects.
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down at the same point, so it reads as a tap, not a long
        // press or a drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        layout();
    }

    /** Scrolls the list to its top, then to its last item; returns how many items it then has. */
    private static int scrollToEnd(RecyclerView rv) {
        // Going to the top first means the second scroll is a real move even when the list already
        // sat at its end. The end-of-list load can then fire again, which the retry checks below
        // rely on.
        rv.scrollToPosition(0);
        layout();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout();
        // Read after layout, so the count includes any page loaded by reaching the end.
        return rv.getAdapter().getItemCount();
    }

    private static RecyclerView recycler(View view) {
        // Depth-first and including the view itself; the loop stops at the first hit and the
        // result is null when there is none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        RecyclerView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = recycler(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static Activity messageList(Intent intent) {
        // Drains the looper after setup so the first page is bound before callers count items.
        Activity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        layout();
        return activity;
    }

    private static Intent category(int category) {
        // The list screen picks its category from the int extra "category".
        return new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("category", category);
    }

    @Test
    public void centreShowsGridThenListAndATapMarksReadAndOpensTheList() {
        signIn("tk_u1");
        List<Object> heard = new ArrayList<>();
        // Records every count the observer is told, so the test can check that exactly one change
        // was announced.
        MessageManager.getInstance().addObserver((o, count) -> heard.add(count));
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        layout();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycler_message);
        // The first 13 texts are the category grid (name, then unread badge when non-zero)
        // followed by the first list row.
        assertEquals(Arrays.asList("市场公告", "3", "活动资讯", "1", "系统通知", "1", "诈骗案例", "采购资讯", "APP通知",
                "交易相关", "您有一笔新订单待处理", "2024-05-22 16:00", "1"), texts(rv).subList(0, 13));

        // Tapping 市场公告 opens its list with category 1 and marks it read: the observer hears one
        // count, 4, and the grid loses that badge.
        tap(rv, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("category", 0));
        assertEquals(Arrays.asList(4), heard);
        assertEquals(Arrays.asList("市场公告", "活动资讯", "1"), texts(rv).subList(0, 3));
    }

    @Test
    public void centrePullReloadsTheCategoriesAndEndsItsRefresh() {
        // Built while signed out, so no categories load. Signing in and then firing the listener
        // as a pull would must load them and stop the spinner.
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycler_message);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) rv.getParent();
        assertFalse(texts(rv).contains("市场公告"));
        signIn("tk_u1");
        pull.setRefreshing(true);
        // Read by reflection because SwipeRefreshLayout exposes only a setter for its refresh
        // listener.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        layout();
        assertEquals("市场公告", texts(rv).get(0));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void listPagesOnScrollAsksAFailedPageAgainAndRefreshesFromPageOne() {
        signIn("tk_u1");
        RecyclerView rv = recycler(messageList(category(1)).findViewById(R.id.frame));
        // Page one holds 10 items, and reaching the end loads a second page for 20.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(20, scrollToEnd(rv));
        // An unknown token makes the next page request fail: the count stays 20 and 请先登录 is
        // toasted.
        AccountManager.getInstance().saveToken("tk_gone");
        assertEquals(20, scrollToEnd(rv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        AccountManager.getInstance().saveToken("tk_u1");
        // With the token back, the failed page is asked again and brings the last 3 (23). A
        // further scroll adds nothing because there are no more.
        assertEquals(23, scrollToEnd(rv));
        assertEquals(23, scrollToEnd(rv));
        // A refresh restarts from page one, so the list drops back to 10 items.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(rv.getParent(), "mListener").onRefresh();
        layout();
        assertEquals(10, rv.getAdapter().getItemCount());

        // The first item opens its detail page in WebActivity, titled 详情, from the application
        // context.
        tap(rv, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BASE + "/h5/msg/m23", started.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("详情", started.getStringExtra(WebActivity.EXTRA_TITLE));
    }

    @Test
    public void listShowsTheErrorViewTheEmptyViewAndTheRoutesType() {
        // Signed out, category 5 fails and the frame shows only the error text. After signing in,
        // clicking that text retries and finds the category empty.
        View frame = messageList(category(5)).findViewById(R.id.frame);
        assertEquals(Arrays.asList("加载失败，点击重试"), texts(frame));
        signIn("tk_u1");
        ArrayList<View> retry = new ArrayList<>();
        frame.findViewsWithText(retry, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        assertEquals(Arrays.asList("暂无新消息~"), texts(frame));

        // A route with type=3 starts the list for 系统通知. Its rows use item_message_type2, read from
        // the adapter's layout field, and show a picture.
        Routers.open("sylarel://messageList?type=3", RuntimeEnvironment.getApplication());
        Activity activity = messageList(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("系统通知", activity.getTitle());
        RecyclerView rv = recycler(activity.findViewById(R.id.frame));
        assertEquals(Arrays.asList("2024-05-21 11:00", "店铺审核通过", "您的店铺已通过审核"), texts(rv).subList(0, 3));
        assertEquals(R.layout.item_message_type2, (int) ReflectionHelpers.getField(rv.getAdapter(), "mLayoutResId"));
        assertNotNull(((ImageView) rv.findViewById(R.id.iv_message_pic)).getDrawable());
    }

    @Test
    public void anAccountNeitherSupplierNorPurchaserSendsReceiverType0() {
        signIn("tk_u1");
        // userType 3 is forced onto the loaded user. The list then holds only the single message
        // sent to receiver type 0.
        ReflectionHelpers.setField(AccountManager.getInstance().getUserInfo(), "userType", 3);
        RecyclerView rv = recycler(messageList(category(1)).findViewById(R.id.frame));
        assertEquals(Arrays.asList("2024-05-10 09:00", "欢迎使用", "登录后查看更多消息"), texts(rv));
    }

    @Test
    public void soundSettingShowsTheFetchedThenHeldSettingAndSavesATickedBox() {
        signIn("tk_u1");
        Activity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        CheckBox fans = (CheckBox) activity.findViewById(R.id.cb_message_setting_fans);
        // Opportunity and visitor come back ticked and fans unticked from the fetch, and no dialog
        // is shown while loading.
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_message_setting_opportunity)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_message_setting_visitor)).isChecked());
        assertFalse(fans.isChecked());
        assertNull(ShadowDialog.getLatestDialog());

        // Ticking fans saves at once: a dialog is shown and already dismissed when the click
        // returns, and AccountManager's held setting turns fans on.
        fans.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(fans.isChecked());
        assertTrue(AccountManager.getInstance().getSoundSetting().isFans());

        TestScheduler io = new TestScheduler(); // the answer comes after the screen is left
        // Requests now wait on io, so the screen can be destroyed before the answer arrives.
        // Running the answer afterwards must show no toast. io goes back to immediate for the rest
        // of the test.
        RxJavaHooks.setOnIOScheduler(s -> io);
        Robolectric.buildActivity(MessageSettingActivity.class).setup().destroy();
        io.triggerActions();
        assertNull(ShadowToast.getLatestToast());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());

        // With the backend stopped the fetch fails. The screen falls back to the setting
        // AccountManager holds (fans ticked) and toasts the network error.
        Backend.stop();
        activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_message_setting_fans)).isChecked());
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
