/*
 * Tests each way of signing in or changing credentials: password, WeChat, SMS code, registration,
 * phone binding, password reset, setting a password and picking a country code. Screens are built
 * with setup(), filled by setting field text and driven by clicks. With AppTest's immediate
 * schedulers every request ends inside the click, so outcomes are read right afterwards from the
 * latest toast, isFinishing() and AccountManager. askCode() reads the SMS code the backend last
 * recorded for a phone, and WechatSignIn.setUser chooses which WeChat account the login returns.
 */
package cn.sylarel.xinangou.app.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylarel.stub.backend.Backend;
import cn.sylarel.stub.wechat.WechatSignIn;
import cn.sylarel.xinangou.app.account.activity.BindPhoneActivity;
import cn.sylarel.xinangou.app.account.activity.ForgetActivity;
import cn.sylarel.xinangou.app.account.activity.InternationalActivity;
import cn.sylarel.xinangou.app.account.activity.LoginActivity;
import cn.sylarel.xinangou.app.account.activity.MainActivity;
import cn.sylarel.xinangou.app.account.activity.PhoneLoginActivity;
import cn.sylarel.xinangou.app.account.activity.RegisterActivity;
import cn.sylarel.xinangou.app.account.activity.ResetActivity;
import cn.sylarel.xinangou.app.account.activity.SetPwdActivity;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /**
     * A null intent is allowed for screens that need no extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets text directly with no key events, so only the field's text watchers see the change.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String nickname() {
        // Reads the nickname from the user preference that AccountManager keeps after signing in.
        return AccountManager.getInstance().getUserPreference().get().getNickname();
    }

    private static LoginActivity login(String phone, String password) {
        // Each call builds a fresh login screen, so earlier failures leave no typed text behind.
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.et_login_phone, phone);
        type(a, R.id.et_login_password, password);
        click(a, R.id.btn_login);
        return a;
    }

    /** Asks a code for the phone on a phone form and answers the code the backend sent. */
    private static String askCode(Activity a, int phoneId, String phone) {
        type(a, phoneId, phone);
        // Returns null when no code was recorded for that phone.
        click(a, R.id.get_sms_code);
        return Backend.lastCode(phone);
    }

    @Test
    public void passwordLoginClosesAndThePersonalCentreShowsTheNickname() {
        // Opened first and left alive, so its header must update when login finishes on another
        // screen.
        MainActivity main = open(MainActivity.class, null);
        assertTrue(login("13800000001", "123456").isFinishing());
        assertEquals("测试供应商", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void wrongOrMissingPasswordStaysSignedOut() {
        // A wrong password keeps the login screen open.
        assertFalse(login("13800000001", "654321").isFinishing());
        assertEquals("手机号或密码错误", toast());
        // An empty password is refused with 请输入手机号和密码.
        login("13800000001", "");
        assertEquals("请输入手机号和密码", toast());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void wechatLoginSignsInABoundUserAndOpensBindPhoneForANewOne() {
        // wx_bound is already bound, so tapping WeChat signs in at once and closes login.
        WechatSignIn.setUser("wx_bound");
        LoginActivity a = open(LoginActivity.class, null);
        click(a, R.id.ib_login_wx);
        assertTrue(a.isFinishing());
        assertEquals("微信用户", nickname());

        AccountManager.getInstance().logout();
        // A new WeChat user gets BindPhoneActivity with a non-empty union id but is not signed in.
        Intent bind = bindPhoneIntent();
        assertTrue(bind.getStringExtra(BindPhoneActivity.EXTRA_UNIONID).length() > 0);
        assertFalse(AccountManager.getInstance().isLogin());
        // Leaving the bind screen without binding leaves no token saved.
        Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().destroy(); // backed out
        assertNull(AccountManager.getInstance().getToken());
        // Clears earlier toasts so the next check covers only the new MainActivity.
        ShadowToast.reset();
        open(MainActivity.class, null);
        assertNull(toast());
    }

    private static Intent bindPhoneIntent() {
        // Logs in as wx_new and asserts that the bind screen is what started.
        WechatSignIn.setUser("wx_new");
        click(open(LoginActivity.class, null), R.id.ib_login_wx);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void bindPhoneNeedsTheAgreementThenSignsIn() {
        ActivityController<BindPhoneActivity> screen = Robolectric.buildActivity(BindPhoneActivity.class, bindPhoneIntent()).setup();
        BindPhoneActivity a = screen.get();
        type(a, R.id.et_bindphone_smsverify, askCode(a, R.id.et_bindphone_phone, "13900000009"));
        type(a, R.id.et_bindphone_nickname, "小绑");
        type(a, R.id.et_bindphone_password, "pw9999");
        // Without the agreement ticked, binding only toasts and stays signed out.
        click(a, R.id.btn_bindphone);
        assertEquals("请先阅读并同意用户协议", toast());
        assertFalse(AccountManager.getInstance().isLogin());
        click(a, R.id.cb_bindphone_checkbtn);
        click(a, R.id.btn_bindphone);
        assertTrue(a.isFinishing());
        assertEquals("小绑", nickname());
        // Unlike the backed-out case above, the token survives the screen's destruction once
        // binding succeeded.
        screen.destroy();
        assertTrue(AccountManager.getInstance().getToken().length() > 0);
    }

    @Test
    public void smsLoginSignsInAndAWrongOrUsedCodeFails() {
        PhoneLoginActivity a = open(PhoneLoginActivity.class, null);
        click(a, R.id.get_sms_code);
        // Asking a code with no phone toasts 请输入手机号.
        assertEquals("请输入手机号", toast());
        String code = askCode(a, R.id.et_phonelogin_phone, "13800000002");
        // Picks a code sure to differ from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(a, R.id.et_phonelogin_smsverify, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.btn_phonelogin);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_phonelogin_smsverify, code);
        click(a, R.id.btn_phonelogin);
        assertTrue(a.isFinishing());
        assertEquals("测试采购商", nickname());

        // The same code used again after logout is refused as spent: 验证码已失效.
        AccountManager.getInstance().logout();
        a = open(PhoneLoginActivity.class, null);
        type(a, R.id.et_phonelogin_phone, "13800000002");
        type(a, R.id.et_phonelogin_smsverify, code);
        click(a, R.id.btn_phonelogin);
        assertEquals("验证码已失效", toast());
    }

    @Test
    public void registerNeedsTheAgreementThenSignsInAndATakenPhoneFails() {
        RegisterActivity a = open(RegisterActivity.class, null);
        type(a, R.id.et_register_smsverify, askCode(a, R.id.et_register_phone, "13900000001"));
        type(a, R.id.et_register_nickname, "新用户");
        type(a, R.id.et_register_password, "abc123");
        // Without the agreement ticked, registering only toasts.
        click(a, R.id.btn_register);
        assertEquals("请先阅读并同意用户协议", toast());
        click(a, R.id.cb_register_checkbtn);
        click(a, R.id.btn_register);
        assertTrue(a.isFinishing());
        assertEquals("新用户", nickname());

        // An already registered phone fails with 该手机号已注册, even with the agreement ticked.
        a = open(RegisterActivity.class, null);
        type(a, R.id.et_register_phone, "13800000001");
        click(a, R.id.cb_register_checkbtn);
        click(a, R.id.btn_register);
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void forgotPasswordResetsItAndOnlyTheNewOneSignsIn() {
        ForgetActivity forget = open(ForgetActivity.class, null);
        type(forget, R.id.et_forget_smsverify, askCode(forget, R.id.et_forget_phone, "13800000002"));
        click(forget, R.id.btn_forgetnext);
        // The reset screen is built from the intent the forgot screen started, so it gets whatever
        // extras that screen passed.
        ResetActivity reset = open(ResetActivity.class, shadowOf(forget).getNextStartedActivity());
        type(reset, R.id.et_reset_password, "new888");
        // Mismatched passwords are refused before any request.
        type(reset, R.id.et_reset_repassword, "new889");
        click(reset, R.id.btn_reset);
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.et_reset_repassword, "new888");
        click(reset, R.id.btn_reset);
        assertTrue(reset.isFinishing());

        // After the reset the old password fails and only the new one signs in.
        assertFalse(login("13800000002", "123456").isFinishing());
        assertTrue(login("13800000002", "new888").isFinishing());
    }

    @Test
    public void setPasswordForAWechatAccount() {
        // tk_u3's account has no password yet. Setting one must clear needPassword both in the
        // user info and in the stored preference.
        signIn("tk_u3");
        SetPwdActivity a = open(SetPwdActivity.class, null);
        type(a, R.id.et_set_password, "pw3333");
        type(a, R.id.et_set_repassword, "pw3334");
        click(a, R.id.btn_set);
        assertEquals("两次输入的密码不一致", toast());
        type(a, R.id.et_set_repassword, "pw3333");
        click(a, R.id.btn_set);
        assertFalse(AccountManager.getInstance().getUserInfo().getNeedPassword());
        assertFalse(AccountManager.getInstance().getUserPreference().get().getNeedPassword());
    }

    @Test
    public void countryCodesAreSortedFilteredAndHandedBackToTheForm() {
        PhoneLoginActivity form = open(PhoneLoginActivity.class, null);
        click(form, R.id.tv_international);
        // The form starts the country list for a result, and the list is built from that same
        // request intent.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        InternationalActivity a = open(InternationalActivity.class, request.intent);
        ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
        int n = list.getAdapter().getCount();
        // Row 0 shows its section letter @ beside 中国大陆 +86, row 1 shows one text with no letter,
        // row 4 opens section A, and the last row carries #.
        assertEquals("[@, 中国大陆  +86]", texts(row(list, 0)).toString());
        assertEquals(1, texts(row(list, 1)).size());
        assertEquals("A", texts(row(list, 4)).get(0));
        assertEquals("#", texts(row(list, n - 1)).get(0));

        // Filtering by +81 leaves one row. Choosing it returns RESULT_OK, and feeding that result
        // back to the form sets its code label to +81.
        type(a, R.id.filter_edit, "+81");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("+81", ((TextView) form.findViewById(R.id.tv_international)).getText().toString());
    }

    private static View row(ListView list, int position) {
        // Builds a new row view with no view to reuse, independent of what the ListView has laid
        // out.
        return list.getAdapter().getView(position, null, list);
    }
}
