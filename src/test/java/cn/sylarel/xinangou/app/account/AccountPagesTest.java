/*
 * Robolectric tests that drive the account screens through their views, then check both the screen
 * and the signed-in user that AccountManager holds. Each test signs in with a token through open,
 * builds the screen, types and clicks by view id, and reads toasts, started intents and finishing
 * state from Robolectric shadows. signsIn calls the login API directly, so tests can confirm that
 * a password or phone change really reached the backend.
 */
package cn.sylarel.xinangou.app.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sylarel.stub.backend.Backend;
import cn.sylarel.xinangou.app.account.activity.AccountActivity;
import cn.sylarel.xinangou.app.account.activity.AccountSafeActivity;
import cn.sylarel.xinangou.app.account.activity.ChangePhoneFinalActivity;
import cn.sylarel.xinangou.app.account.activity.ChangePhoneReadyActivity;
import cn.sylarel.xinangou.app.account.activity.LoginActivity;
import cn.sylarel.xinangou.app.account.activity.ModifyNameActivity;
import cn.sylarel.xinangou.app.account.activity.ModifyPwdActivity;
import cn.sylarel.xinangou.app.account.activity.SetPwdActivity;
import cn.sylarel.xinangou.app.account.http.ApiService;
import cn.sylarel.xinangou.lib.base.http.HttpClientManager;
import cn.sylarel.xinangou.lib.base.http.HttpResultFunc;
import cn.sylarel.xinangou.lib.base.http.ParamsManager;
import cn.sylarel.xinangou.lib.base.manager.AccountManager;
import cn.sylarel.xinangou.lib.base.model.response.MyResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountPagesTest extends AppTest {

    /**
     * Signs in before building, so the screen's lifecycle already sees the user; setup runs the
     * activity up to the resumed state.
     */
    private static <T extends Activity> T open(Class<T> screen, String token) {
        signIn(token);
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MyResponse user() {
        return AccountManager.getInstance().getUserInfo();
    }

    /**
     * No schedulers are composed here and the subscriber is read straight after subscribe, so this
     * relies on the login call finishing during subscribe; an empty error list means the
     * credentials were accepted.
     */
    private static boolean signsIn(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        HttpClientManager.getInstance().getApiService(ApiService.class)
                .UserLogin(ParamsManager.composeParams("mtop.user.login", params))
                .flatMap(new HttpResultFunc<>()).subscribe(subscriber);
        return subscriber.getOnErrorEvents().isEmpty();
    }

    @Test
    public void accountInfoSavesACroppedAvatarAndTheSexAndOpensTheNickname() throws Exception {
        // The assertions here pin the user behind token tk_u1: nickname 测试供应商, sex 男, and
        // elsewhere phone 13800000001 with password 123456.
        AccountActivity a = open(AccountActivity.class, "tk_u1");
        assertEquals("测试供应商", shown(a, R.id.tv_account_name));
        assertEquals("男", shown(a, R.id.tv_account_sex));
        ShadowActivity shadow = shadowOf(a);

        click(a, R.id.rl_account_pic);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real file is created in the cache, so the picked URI handed back to the screen points
        // at something that exists.
        File picked = new File(a.getCacheDir(), "picked.jpg");
        assertTrue(picked.createNewFile());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result echoes the output URI the screen asked for; the screen must save it as
        // the head icon and display it.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        assertEquals(cropped.toString(), user().getHeadIcon());
        // ImageHelper.loadImage marks a view with the URL it shows in its content description, and
        // this compares that marker.
        assertEquals(cropped.toString(), a.findViewById(R.id.iv_account_pic).getContentDescription());

        click(a, R.id.rl_my_sex);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list position 1, which must set 女 both on screen and on the stored user.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("女", shown(a, R.id.tv_account_sex));
        assertEquals("女", user().getSex());

        click(a, R.id.rl_my_name);
        assertEquals(ModifyNameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserOpeningAccountInfoOrChangePhoneIsSentToLogin() {
        for (Class<? extends Activity> screen : Arrays.asList(AccountActivity.class, ChangePhoneReadyActivity.class)) {
            // No signIn happens here, so each screen opens signed out; it must finish itself and
            // start LoginActivity.
            Activity a = Robolectric.buildActivity(screen).setup().get();
            assertTrue(a.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nicknameIsSavedButAnEmptyOneIsNotSentAndAServerFailureIsShown() {
        ModifyNameActivity a = open(ModifyNameActivity.class, "tk_u1");
        // The save control is found by position rather than by id: it is the second child of the
        // name field's parent.
        ViewGroup root = (ViewGroup) a.findViewById(R.id.et_modify_name).getParent();
        // A single space counts as empty and is rejected with a toast before anything is sent.
        type(a, R.id.et_modify_name, " ");
        root.getChildAt(1).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_modify_name, "新昵称");
        // Swapping in a token the backend does not know makes the save fail with the sign-in
        // prompt toast, and the page must stay open.
        AccountManager.getInstance().saveToken("tk_gone");
        root.getChildAt(1).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        AccountManager.getInstance().saveToken("tk_u1");
        root.getChildAt(1).performClick();
        assertEquals("新昵称", user().getNickname());
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOneAndAMatchingRepeat() {
        ModifyPwdActivity a = open(ModifyPwdActivity.class, "tk_u1");
        type(a, R.id.et_modify_oldpassword, "000000");
        type(a, R.id.et_modify_password, "abc123");
        // A mismatched repeat is caught first, with its own toast.
        type(a, R.id.et_modify_repassword, "abc124");
        click(a, R.id.btn_reset);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_modify_repassword, "abc123");
        click(a, R.id.btn_reset);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // Signing in with 123456 still working proves the wrong-old-password attempt changed
        // nothing on the server.
        assertTrue(signsIn("13800000001", "123456"));

        type(a, R.id.et_modify_oldpassword, "123456");
        click(a, R.id.btn_reset);
        assertTrue(a.isFinishing());
        assertTrue(signsIn("13800000001", "abc123"));
        assertFalse(signsIn("13800000001", "123456"));
    }

    @Test
    public void accountSecurityShowsThePhoneAndBindsAndUnbindsWechat() {
        AccountSafeActivity a = open(AccountSafeActivity.class, "tk_u1");
        assertEquals("13800000001", shown(a, R.id.tv_account_phone));
        assertEquals("未绑定", shown(a, R.id.tv_account_wechat));
        // The row toggles: the first click binds and sets the user's flag, and a second click
        // unbinds.
        click(a, R.id.rl_account_wechat);
        assertEquals("已绑定", shown(a, R.id.tv_account_wechat));
        assertTrue(user().getWechatBind());
        click(a, R.id.rl_account_wechat);
        assertEquals("未绑定", shown(a, R.id.tv_account_wechat));

        click(a, R.id.rl_account_phone);
        // getNextStartedActivity takes the intent off the queue, so each assertion sees only the
        // start caused by the click just before it.
        assertEquals(ChangePhoneReadyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rl_account_password);
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountSecurityOpensSetPasswordWhenTheUserNeedsOne() {
        // tk_u3 is a user whose password row must lead to SetPwdActivity instead of
        // ModifyPwdActivity.
        AccountSafeActivity a = open(AccountSafeActivity.class, "tk_u3");
        click(a, R.id.rl_account_password);
        assertEquals(SetPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneChangesAfterBothCodesAndAWrongCodeOrACodeForAnotherPhoneGoesNoFurther() {
        ChangePhoneReadyActivity ready = open(ChangePhoneReadyActivity.class, "tk_u1");
        assertEquals("13800000001", shown(ready, R.id.et_phonechange_phone));
        click(ready, R.id.get_sms_code);
        // A wrong code must start nothing; the right one, read with Backend.lastCode for the
        // current phone, opens the final step and closes this one.
        type(ready, R.id.et_phonechange_smsverify, "00000");
        click(ready, R.id.btn_next);
        assertNull(shadowOf(ready).getNextStartedActivity());
        type(ready, R.id.et_phonechange_smsverify, Backend.lastCode("13800000001"));
        click(ready, R.id.btn_next);
        assertEquals(ChangePhoneFinalActivity.class.getName(), shadowOf(ready).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ready.isFinishing());

        // Built without another signIn, because the sign-in done by open is still held by
        // AccountManager.
        ChangePhoneFinalActivity last = Robolectric.buildActivity(ChangePhoneFinalActivity.class).setup().get();
        type(last, R.id.et_phonechange_phone, "13900000008");
        click(last, R.id.get_sms_code);
        // The code was requested for 13900000008, but the phone is changed to 13900000009 before
        // submitting, so the code must be refused: the phone stays 13800000001 and the page stays
        // open.
        type(last, R.id.et_phonechange_phone, "13900000009");
        type(last, R.id.et_phonechange_smsverify, Backend.lastCode("13900000008"));
        click(last, R.id.btn_phonechange);
        assertEquals("13800000001", user().getPhone());
        assertFalse(last.isFinishing());

        click(last, R.id.get_sms_code);
        type(last, R.id.et_phonechange_smsverify, Backend.lastCode("13900000009"));
        click(last, R.id.btn_phonechange);
        assertEquals("13900000009", user().getPhone());
        assertTrue(last.isFinishing());
        // The password is unchanged, and sign-in now works only with the new phone.
        assertTrue(signsIn("13900000009", "123456"));
        assertFalse(signsIn("13800000001", "123456"));
    }
}
