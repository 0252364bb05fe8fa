/*
 * Checks how WXPayEntryActivity handles pay results. fromWeChat builds an intent holding a PayResp
 * with the given errCode plus the WeChat sender extras. deliver stores WXTYPE in preferences,
 * opens the activity with that intent and asserts that it finishes at once. Type 4 with code 0
 * goes on to RazorGradeActivity, while other types only toast. Codes -2 and -1 give the cancel and
 * failure toasts. An intent without the token extra, or with no extras, is ignored and shows no
 * toast.
 */
package com.ralbenia.ghostsdegree.razorclamservice.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activity.RazorGradeActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXPayEntryActivityTest extends ScreenSupport {

    /** A pay result as WeChat hands it to the app: the response's bundle plus WeChat's token, sender and checksum extras. */
    private Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx20240501000000";
        Bundle b = new Bundle();
        // toBundle writes errCode and the other response fields into the bundle that the activity
        // reads back.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int version = 638058496;
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    private WXPayEntryActivity deliver(String wxType, Intent result) {
        app().getSharedPreferences(BaseActivity.SP_NAME, Context.MODE_PRIVATE).edit().putString("WXTYPE", wxType).commit();
        WXPayEntryActivity a = open(WXPayEntryActivity.class, result);
        // Whatever the result, the activity finishes as soon as it is opened.
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void paidTripGoesOnToItsRating() {
        WXPayEntryActivity a = deliver("4", fromWeChat(0));
        assertEquals("支付成功", lastToast());
        assertEquals(RazorGradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherPaymentsGoBackFailuresAreShownIntentsNotFromWeChatIgnored() {
        assertNull(shadowOf(deliver("5", fromWeChat(0))).getNextStartedActivity());
        assertEquals("支付成功", lastToast());
        deliver("4", fromWeChat(-2));
        assertEquals("支付取消", lastToast());
        assertNull(shadowOf(deliver("4", fromWeChat(-1))).getNextStartedActivity());
        assertEquals("支付失败", lastToast());
        // Clearing earlier toasts means the final null toast shows that neither of the last two
        // deliveries displayed one.
        ShadowToast.reset();
        Intent tokenless = fromWeChat(0);
        tokenless.removeExtra("wx_token_key");
        assertNull(shadowOf(deliver("4", tokenless)).getNextStartedActivity());
        assertNull(shadowOf(deliver("4", new Intent())).getNextStartedActivity());
        assertNull(lastToast());
    }
}
