/*
 * Drives the login, registration, password-recovery and logout screens with ScreenSupport's
 * helpers against the local test server. Each test checks the toast that an input raises and what
 * ends up in the preferences file named by BaseActivity.SP_NAME. Screens are opened directly or
 * reached from HomeActivity, with follow picking up the activity just started. The keys isLogin,
 * UserId and UserName carry the login state between screens, and the server's user records are
 * read back to check stored fields. Static state is reset around every test: FragmentController
 * before it and the UMShareAPI device account after it.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.fragment.FragmentController;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ScreenSupport {

    @Before
    public void noHubLeftOver() {
        FragmentController.onDestroy(); // the hub of an earlier test is never destroyed
    }

    @After
    public void noWeChat() {
        // With the static account cleared, a WeChat login fails by default, which is what the
        // first click in the WeChat test relies on.
        UMShareAPI.deviceAccount = null;
    }

    /**
     * Opens the same private preferences file that the screens write their login state to, so the
     * assertions read exactly what was stored.
     */
    private SharedPreferences prefs() {
        return app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reaches LoginActivity the way a logged-out user does: tapping tv_edit on the home screen
     * raises an AlertDialog, and its negative button leads on. idle lets the start go through
     * before follow picks up the new activity.
     */
    private LoginActivity fromHome() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.tv_edit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 去登陆
        idle();
        return follow(home);
    }

    /**
     * Types into both fields and presses login; callers then either read the toast or wait for the
     * screen to finish.
     */
    private void login(Activity a, String phone, String psw) {
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_psw, psw);
        click(a, R.id.tv_login);
    }

    /**
     * Fills the registration fields in the order of ids; values must hold at least six entries,
     * one per id, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void fill(Activity a, String... values) {
        int[] ids = {R.id.met_phone, R.id.met_psw, R.id.met_zfb, R.id.met_wx, R.id.met_address, R.id.met_car_num};
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
    }

    @Test
    public void homePromptLeadsToLoginWhichStoresTheUser() {
        LoginActivity a = fromHome();
        // A phone made only of a space is expected to be rejected just like an empty one.
        login(a, " ", "123456");
        assertEquals("请输入手机号", lastToast());
        login(a, "13800000001", "");
        assertEquals("请输入密码", lastToast());
        // Spaces around the phone and password must still log in, and UserName must be stored
        // without them.
        login(a, " 13800000001 ", "123456 ");
        waitFor(a::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals("1", prefs().getString("isLogin", null));
        assertEquals("2", prefs().getString("UserId", null));
        assertEquals("13800000001", prefs().getString("UserName", null));
    }

    @Test
    public void loginFailuresShowTheirMessage() {
        LoginActivity a = open(LoginActivity.class);
        // Each case is a different server answer: a wrong password, then a phone the server
        // refuses as locked, and finally no server at all after stop.
        login(a, "13800000000", "654321");
        waitForToast("账户密码错误");
        login(a, "13900000000", "123456");
        waitForToast("账户锁定或用户身份有误");
        server.stop();
        login(a, "13800000000", "123456");
        waitForToast("网络连接失败");
        // No failure may close the screen or write isLogin.
        assertFalse(a.isFinishing());
        assertNull(prefs().getString("isLogin", null));
    }

    @Test
    public void weChatFirstLoginOpensProfileTabThenLaterLoginJustCloses() {
        LoginActivity a = open(LoginActivity.class);
        // With no device account set, the click gives the failure toast at once.
        click(a, R.id.tv_wxlogin);
        assertEquals("登陆失败", lastToast());
        Map<String, String> account = new HashMap<>();
        account.put("name", "小王");
        account.put("openid", "wx-openid-1");
        // Setting the static map stands in for a WeChat authorization that returns a nickname and
        // an openid.
        UMShareAPI.deviceAccount = account;
        click(a, R.id.tv_wxlogin);
        waitFor(a::isFinishing);
        // The server stores the WeChat user under its openid, and the id it assigned must match
        // the UserId that the app stored.
        String id = server.user("wx-openid-1").get("UserId").getAsString();
        assertEquals("小王", server.user("wx-openid-1").get("NickName").getAsString());
        assertEquals(id, prefs().getString("UserId", null));
        assertEquals("1", prefs().getString("isLogin", null));
        // A first WeChat login continues to OrderHistoryActivity with the profile fragment (tag 1)
        // shown and the orders fragment (tag 0) hidden.
        OrderHistoryActivity hub = follow(a);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("0").isHidden());

        // A second login with the same openid keeps the same user id, only finishes the screen and
        // starts nothing else.
        LoginActivity again = open(LoginActivity.class);
        click(again, R.id.tv_wxlogin);
        waitFor(again::isFinishing);
        assertEquals(id, prefs().getString("UserId", null));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registerChecksFieldsInOrderThenTheNewUserLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_zhuce);
        RegisteredActivity a = follow(login);
        // all holds one valid value per form field, and toasts holds the message expected when
        // that field alone is blank, index for index.
        String[] all = {"13600000000", "abcd", "zfb@x", "wx1", "杭州", "浙A12345"};
        String[] toasts = {"请输入手机号", "请输入密码", "请输入支付宝号", "请输入微信号", "请输入地址", "请输入车牌号"};
        for (int i = 0; i < all.length; i++) {
            // Each pass clones the valid set and blanks exactly field i, so that pass shows which
            // message field i raises while every other field is filled.
            String[] some = all.clone();
            some[i] = " ";
            fill(a, some);
            click(a, R.id.tv_register);
            assertEquals(toasts[i], lastToast());
        }
        fill(a, all);
        click(a, R.id.tv_register);
        waitFor(a::isFinishing);
        assertEquals("注册成功", lastToast());
        assertEquals("浙A12345", server.user("13600000000").get("UserCarPlate").getAsString());
        assertEquals("zfb@x", server.user("13600000000").get("AliPayAccount").getAsString());
        // Registering does not log in; the new account is then used on the original login screen.
        assertNull(prefs().getString("isLogin", null));
        login(login, "13600000000", "abcd");
        waitFor(login::isFinishing);
        assertEquals(server.user("13600000000").get("UserId").getAsString(), prefs().getString("UserId", null));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("PassWord") || r.contains("AliPayAccount"))); // sent in POST bodies
    }

    @Test
    public void registerErrorsShowTheirMessage() {
        RegisteredActivity a = open(RegisteredActivity.class);
        // The three attempts meet three server refusals: a phone already registered, a seven-digit
        // phone and a three-character password.
        fill(a, "13800000000", "abcd", "z", "w", "a", "p");
        click(a, R.id.tv_register);
        waitForToast("您的账号已注册");
        fill(a, "1380000", "abcd", "z", "w", "a", "p");
        click(a, R.id.tv_register);
        waitForToast("手机号格式错误");
        fill(a, "13600000000", "abc", "z", "w", "a", "p");
        click(a, R.id.tv_register);
        waitForToast("信息不完整，或密码低于4位，或注册失败");
        // None of them may close the screen or create the user.
        assertFalse(a.isFinishing());
        assertNull(server.user("13600000000"));
    }

    @Test
    public void recoverPasswordResetsKnownPhonesOnly() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetPasswordActivity a = follow(login);
        // The submit button here also carries the id tv_register; pressing it with an empty phone
        // gives the local check.
        click(a, R.id.tv_register);
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.met_phone, "13600000000");
        click(a, R.id.tv_register);
        waitForToast("用户不存在");
        type(a, R.id.met_phone, "1380000");
        click(a, R.id.tv_register);
        waitForToast("手机号格式错误");
        type(a, R.id.met_phone, "13800000000");
        click(a, R.id.tv_register);
        waitFor(a::isFinishing);
        assertEquals("密码已重置，稍后会发送至您的手机", lastToast());
        // On success the screen finishes, and the password the server keeps for the phone no
        // longer equals the old one.
        assertFalse("123456".equals(server.user("13800000000").get("PassWord").getAsString()));
    }

    @Test
    public void logoutFromProfileTabDropsLoginAndOpensLogin() {
        // commit writes synchronously, so HomeActivity already sees a logged-in user when it opens
        // and tv_edit leads straight to the hub.
        prefs().edit().putString("isLogin", "1").putString("UserId", "1").putString("UserName", "13800000000").commit();
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.tv_edit);
        OrderHistoryActivity hub = follow(home);
        // rl_me switches to the profile fragment, whose tv_edit then reads as the logout button.
        click(hub, R.id.rl_me);
        View me = hub.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals("退出登录", text(me, R.id.tv_edit));
        click(me.findViewById(R.id.tv_edit));
        // Logout finishes the hub, removes isLogin and UserId, keeps UserName and starts
        // LoginActivity.
        assertTrue(hub.isFinishing());
        assertNull(prefs().getString("isLogin", null));
        assertNull(prefs().getString("UserId", null));
        assertEquals("13800000000", prefs().getString("UserName", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
