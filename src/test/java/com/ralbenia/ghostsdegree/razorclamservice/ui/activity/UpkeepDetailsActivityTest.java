/*
 * Checks the upkeep order details screen. bookAndOpen creates an order by calling the server's web
 * service URL directly and sets its state. When the target state is above 2 it passes through
 * state 2 first, then opens the single order from the list and waits for the details. One test
 * checks a finished, priced order's state, counselor, summed price and rows of parts and pictures,
 * then payment and the pay button's lock. Another checks that pictures without matching parts
 * still get rows. The last checks that an unpriced order has nothing to pay and can be cancelled
 * only once.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpkeepDetailsActivityTest extends ScreenSupport {

    /** User 1 books shop 1 (as MaintenanceAgenciesActivity does), then opens the order from the list. */
    private UpkeepDetailsActivity bookAndOpen(Map<String, String> shop, int state) throws Exception {
        signIn("1");
        // PostInfos is a JSON array URL-encoded as UTF-8; opening and closing the stream sends the
        // GET request.
        new URL("http://127.0.0.1:" + server.getPort() + "/WebService/UpkeepService.ashx?Action=UserCreateUpkeep&PostInfos="
                + URLEncoder.encode("[{\"UserId\":\"1\",\"CarShopId\":\"1\"}]", "UTF-8")).openStream().close();
        if (state > 2) server.setOrderState("upkeep", "", 2, null); // the shop assigns its counselor first
        // shop may be null, as in the unpriced test, which then sets only the state.
        server.setOrderState("upkeep", "", state, shop);
        UpKeepListActivity l = open(UpKeepListActivity.class);
        final RecyclerView rv = l.findViewById(R.id.UpKeepListRecycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        final UpkeepDetailsActivity a = follow(l);
        // An empty state label means the details have not loaded yet.
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.ud_UpkeepState).isEmpty());
        return a;
    }

    @Test
    public void showsStatePicturesAndPartsThenPays() throws Exception {
        Map<String, String> shop = new HashMap<>();
        // Parts are name:price pairs split by commas; 200 + 50 gives the 250 asserted below.
        shop.put("parts", "机油:200,机滤:50");
        shop.put("pictures", "p1");
        shop.put("UpkeepContent", "更换机油");
        UpkeepDetailsActivity a = bookAndOpen(shop, 4);
        View root = a.getWindow().getDecorView();
        assertEquals("维修完成", text(root, R.id.ud_UpkeepState));
        assertEquals("吴工", text(root, R.id.ud_CounselorName));
        assertEquals("250", text(root, R.id.ud_UpkeepPrice));
        LinearLayout more = a.findViewById(R.id.ud_more);
        // One picture gives one row even though there are two parts, so the rows here follow the
        // picture list.
        assertEquals(1, more.getChildCount());
        assertEquals("机油", text(more.getChildAt(0), R.id.udi_UpkeepPartName));
        assertEquals("", text(more.getChildAt(0), R.id.udi_UpkeepPictureDescribe));
        click(a, R.id.ud_payOrder);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayUpkeepActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("250", pay.getStringExtra("price"));
        assertEquals(server.lastOrder("upkeep").get("UpkeepGuid").getAsString(), pay.getStringExtra("UpkeepGuid"));
        // Starting payment makes the pay button unclickable until the screen is returned to.
        assertFalse(a.findViewById(R.id.ud_payOrder).isClickable());
        leaveAndReturn(a); // backed out of the payment screen
        assertTrue(a.findViewById(R.id.ud_payOrder).isClickable());
    }

    @Test
    public void picturesWithoutPartsStillShow() throws Exception {
        Map<String, String> shop = new HashMap<>();
        shop.put("parts", "机油:200");
        shop.put("pictures", "p1,p2");
        LinearLayout more = bookAndOpen(shop, 4).findViewById(R.id.ud_more);
        // Two pictures with one part give two rows, and the row without a part shows an empty
        // name.
        waitFor(() -> more.getChildCount() == 2);
        assertEquals("", text(more.getChildAt(1), R.id.udi_UpkeepPartName));
    }

    @Test
    public void unpricedOrderHasNothingToPayAndCancelsOnce() throws Exception {
        // State 1 with no shop data leaves the order without a price.
        UpkeepDetailsActivity a = bookAndOpen(null, 1);
        assertEquals("用户创建订单", text(a.getWindow().getDecorView(), R.id.ud_UpkeepState));
        click(a, R.id.ud_payOrder);
        assertEquals("该订单暂时没有需要支付的金额", lastToast());
        click(a, R.id.ud_cancelOrder);
        waitForToast("取消成功");
        assertTrue(a.isFinishing());
        // A successful cancel stores state -1 on the server and closes the screen.
        assertEquals("-1", server.lastOrder("upkeep").get("UpkeepState").getAsString());

        // The details are reopened directly by guid, without going through the list.
        Intent again = new Intent().putExtra("UpkeepGuid", server.lastOrder("upkeep").get("UpkeepGuid").getAsString());
        final UpkeepDetailsActivity b = open(UpkeepDetailsActivity.class, again);
        waitFor(() -> text(b.getWindow().getDecorView(), R.id.ud_UpkeepState).equals("用户取消订单"));
        click(b, R.id.ud_cancelOrder);
        // The second cancel fails and the screen stays open.
        waitForToast("取消失败");
        assertFalse(b.isFinishing());
    }
}
