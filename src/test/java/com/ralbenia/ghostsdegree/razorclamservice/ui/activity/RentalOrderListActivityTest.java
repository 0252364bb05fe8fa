/*
 * Checks the rental order list and detail screens. book places orders through the app's own
 * CRNetUtils.AddOrder call and reads the new order id back from the server. The test books three
 * orders and moves two of them to states 2 and -2. It then checks their state labels in the list
 * from newest to oldest, opens the state-2 order's detail, and walks the renewal date checks.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.view.View;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.CRNetUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RentalOrderListActivityTest extends ScreenSupport {

    /** Books a car for user 1 over the app's own AddOrder call; returns the order id. */
    private String book(String car, String store) {
        // The count is taken before booking, so the wait below ends only when this booking
        // arrives, even if earlier orders exist.
        int n = server.orders("rental").size();
        // Both callbacks are empty; the result is read from the server and not from the reply.
        CRNetUtils.getInstance().AddOrder(app(), store, "", "", car, "1", "[]", "2026-12-30", "2027-1-1", "", "", "0", "0.01", "", new CRNetUtils.CallBack() {
            public void onResponse(String result) {
            }

            public void onError(String err) {
            }
        });
        waitFor(() -> server.orders("rental").size() > n);
        // The newest rental order is the one just booked.
        return server.lastOrder("rental").get("Id").getAsString();
    }

    @Test
    public void myOrdersShowTheirStateOpenTheirDetailAndOfferARenewalDate() {
        signIn("1");
        // This order keeps its initial state and ends up last in the list, which the third label
        // asserts.
        book("c1", "s1");
        server.setOrderState("rental", book("c4", "s2"), 2, null);
        server.setOrderState("rental", book("c2", "s1"), -2, null);
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.home_dingdan);
        RentalOrderListActivity a = follow(home);
        // Index 2 is the third row, so all three orders are listed.
        waitFor(() -> row(a, R.id.rol_recycler, 2) != null);
        assertEquals("商家取消", text(row(a, R.id.rol_recycler, 0), R.id.irol_OrderState)); // newest first
        assertEquals("等待取车", text(row(a, R.id.rol_recycler, 1), R.id.irol_OrderState));
        assertEquals("等待付款", text(row(a, R.id.rol_recycler, 2), R.id.irol_OrderState));
        // Tapping renewal in a list row only shows a toast and does not open anything.
        click(row(a, R.id.rol_recycler, 0).findViewById(R.id.irol_xuding));
        assertEquals("功能调试中", lastToast());
        click(row(a, R.id.rol_recycler, 1));
        // Row 1 is the state-2 booking of car c4 at store s2.
        RentalOrderDetailActivity d = follow(a);
        View v = d.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.rod_carName).equals("别克 别克GL8"));
        assertEquals("城站租车门店", text(v, R.id.rod_shopName));
        assertEquals("2", text(v, R.id.rod_OrderState));
        assertEquals("6797.0", text(v, R.id.rod_SettlementPrice)); // 3 days x 599 + 5000
        click(d, R.id.rod_button_xuding);
        assertEquals("请选择还车时间", lastToast());
        // A negative offset gives a return date that is refused with a toast.
        pickDate(-1);
        assertEquals("还车日期不可早于取车日期", lastToast());
        click(d, R.id.rod_button_xuding);
        // After a second tap on renewal, an offset of 5 gives the first toast again.
        pickDate(5);
        assertEquals("请选择还车时间", lastToast());
    }
}
