/*
 * Tests the certification payment screen and the chat-avatar tap handler against the backend that
 * AppTest starts. open() signs in with token tk_u1 and then builds AuthPayActivity for combo c1.
 * choose() clicks a payment-way row and drains the main looper, and mark() reads back which
 * drawable that row's tick was inflated from. PayService.setPaid is static state shared by every
 * test, so the paid test turns it back off in finally. Avatar taps go straight to NimUIKit's
 * session listener with a proxy message, and the tests check the loading dialog and the activity
 * that gets started.
 */
package cn.sylarel.xinangou.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.sylarel.stub.pay.PayService;
import cn.sylarel.xinangou.app.account.activity.AuthPayActivity;
import cn.sylarel.xinangou.lib.base.activity.WebActivity;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthPayTest extends AppTest {

    /**
     * Signs in before setup() so the user is known when create-to-resume runs; with AppTest's
     * immediate schedulers, whatever the screen loads at setup has arrived when this returns.
     */
    private AuthPayActivity open() {
        signIn("tk_u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPayActivity.class).putExtra("comboId", "c1");
        return Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
    }

    /**
     * The position is a child index. It matches the adapter position only while every row is laid
     * out from the top. Draining the looper lets posted rebinds run before marks are read.
     */
    private static void choose(AuthPayActivity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.rv_auth_pay)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares by source resource id, not drawable identity: e.g. a chosen row yields
     * R.drawable.ic_choose_sel, an unchosen one ic_choose_nor.
     */
    private static int mark(AuthPayActivity activity, int position) {
        ImageView view = ((RecyclerView) activity.findViewById(R.id.rv_auth_pay)).getChildAt(position).findViewById(R.id.iv_pay_way_choose);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheOrderAndWaysAndAnUnpaidPaymentKeepsTheScreen() {
        AuthPayActivity activity = open();
        assertTrue(texts(activity.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "¥1980.00", "服务期限：1年", "实力商家认证服务", "在线支付", "银行卡支付", "支持储蓄卡")));
        // With no way chosen yet, the pay button must only toast 请选择支付方式.
        activity.findViewById(R.id.btn_auth_pay_sure_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Choosing the second row must untick the first and tick only the second.
        choose(activity, 1);
        assertEquals(R.drawable.ic_choose_nor, mark(activity, 0));
        assertEquals(R.drawable.ic_choose_sel, mark(activity, 1));
        // PayService is not set to paid here, so the payment ends unfinished: a 支付未完成 toast
        // appears and the screen stays open.
        activity.findViewById(R.id.btn_auth_pay_sure_pay).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidPaymentClosesWithOk() {
        AuthPayActivity activity = open();
        choose(activity, 0);
        // Reset in finally so a failing click cannot leave later tests seeing a paid service.
        PayService.setPaid(true);
        try {
            activity.findViewById(R.id.btn_auth_pay_sure_pay).performClick();
        } finally {
            PayService.setPaid(false);
        }
        // A paid result finishes the screen and hands RESULT_OK back to its caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void tapAvatar(Context context, String account) {
        // The proxy answers getFromAccount with the given account and null for every other method.
        // The handler may therefore rely on nothing else from the message.
        IMMessage message = (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class<?>[]{IMMessage.class},
                (proxy, method, args) -> "getFromAccount".equals(method.getName()) ? account : null);
        NimUIKit.getSessionListener().onAvatarClicked(context, message);
    }

    /**
     * Expects the latest dialog to be the 加载中 ProgressDialog, already dismissed because the
     * profile lookup ended inside the tap.
     */
    private static void assertLoadingDialogWentAway() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("加载中", shadowOf((ProgressDialog) dialog).getMessage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void avatarTapOpensTheSendersProfileUnderTheLoadingDialog() {
        signIn("tk_u1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // im_u1 maps to user u1, whose profile page opens in WebActivity at BASE/h5/profile/u1.
        tapAvatar(activity, "im_u1");
        assertLoadingDialogWentAway();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BASE + "/h5/profile/u1", started.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void avatarTapShowsNoDialogOffAnActivityAndOpensNothingWithoutAProfile() {
        signIn("tk_u1");
        // From the application context no dialog is shown, yet the profile page is still started.
        tapAvatar(RuntimeEnvironment.getApplication(), "im_u1");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(WebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // im_guest has no profile, so the loading dialog appears and goes, and nothing is started.
        tapAvatar(activity, "im_guest");
        assertLoadingDialogWentAway();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
