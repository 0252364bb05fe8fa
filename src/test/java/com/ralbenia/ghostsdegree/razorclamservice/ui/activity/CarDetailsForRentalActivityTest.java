/*
 * Covers renting a car from its details screen. It checks the page loaded for car c2 at store s1,
 * placing the order that leads to payment, the behaviour while the server is down, and the store
 * page with its car list and map navigation. details() builds the intent a 3-day rental arrives
 * with. It returns only once the store address has loaded, and the finish button relies on that.
 * Orders are checked on the fake server, whose Id must match the one handed to the payment screen.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.ScreenSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CarDetailsForRentalActivityTest extends ScreenSupport {

    /** The details of the BMW (c2) as SelectCarActivity opens them for a 3-day rental over the new year. */
    private CarDetailsForRentalActivity details() {
        signIn("1");
        Intent in = new Intent().putExtra("carId", "c2").putExtra("Distance", 1407.0).putExtra("StoreId", "s1").putExtra("StoreName", "西湖租车门店")
                .putExtra("lat", "30.272324").putExtra("lng", "120.159591").putExtra("time", 3).putExtra("PrePickTime", "2026-12-30").putExtra("PreBackTime", "2027-1-1");
        CarDetailsForRentalActivity a = open(CarDetailsForRentalActivity.class, in);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.cdfr_shopAddress).equals("杭州市西湖区曙光路120号"));
        return a;
    }

    /**
     * Waits for a start before consuming it, because the payment intent carries the server's order
     * Id and so follows the order request. A bare getNextStartedActivity could return null too
     * early.
     */
    private Intent started(android.app.Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void carDetailsThenOrderOpensItsPayment() {
        CarDetailsForRentalActivity a = details();
        View v = a.getWindow().getDecorView();
        assertEquals("宝马3系", text(v, R.id.cdfr_title));
        assertEquals("豪华型\\自动挡\\5座", text(v, R.id.cdfr_carType));
        assertEquals("2.0L", text(v, R.id.cdfr_Displacement));
        assertEquals(View.VISIBLE, v.findViewById(R.id.cdfr_Param3).getVisibility()); // 真皮座椅
        assertEquals(View.GONE, v.findViewById(R.id.cdfr_Param5).getVisibility()); // 通风座椅
        click(a, R.id.cdfr_finish);
        Intent pay = started(a);
        assertEquals(PayRentalActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6377.0", pay.getStringExtra("price")); // deposit 5000 + 3 x 459
        JsonObject o = server.lastOrder("rental");
        assertEquals(o.get("Id").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("1", o.get("RentUserId").getAsString());
        assertEquals("su1", o.get("StoreUserId").getAsString());
        // RentPrice is only the rent part, 3 x 459 = 1377, without the 5000 added in the payment
        // price.
        assertEquals(1377.0, o.get("RentPrice").getAsDouble(), 0);
        // There is one entry per day from PrePickTime through PreBackTime, both ends included and
        // across the year end. That gives the 3 days of the time extra.
        assertEquals("[{\"Date\":\"2026-12-30\",\"Price\":459},{\"Date\":\"2026-12-31\",\"Price\":459},{\"Date\":\"2027-1-1\",\"Price\":459}]",
                o.get("RentPriceList").getAsString());
    }

    @Test
    public void failedRequestStopsLoadingAndFinishWaitsForTheStore() {
        // With the server stopped, every request fails, so the details page never learns its
        // store.
        server.stop();
        CarDetailsForRentalActivity a = open(CarDetailsForRentalActivity.class, new Intent().putExtra("carId", "c2").putExtra("StoreId", "s1"));
        waitForToast("网络连接失败");
        click(a, R.id.cdfr_finish);
        // Finish is refused with a toast while the store data is missing.
        assertEquals("门店信息未加载，请稍后再试", lastToast());
        open(CarShopDetailsActivity.class, new Intent().putExtra("shopId", "s1"));
        waitForToast("网络连接失败"); // the store page's own request
    }

    @Test
    public void storePageListsItsCarsAndNavigatesWithAnInstalledMap() {
        CarDetailsForRentalActivity d = details();
        click(d, R.id.cdfr_shop);
        CarShopDetailsActivity a = follow(d);
        waitFor(() -> a.findViewById(R.id.csd_recycler).getVisibility() == View.VISIBLE && row(a, R.id.csd_recycler, 1) != null);
        assertEquals("西湖租车门店", text(a.getWindow().getDecorView(), R.id.csd_storeName));
        assertEquals("宝马3系", text(row(a, R.id.csd_recycler, 1), R.id.iscl_carName));
        click(a, R.id.csd_naviButton);
        // Neither map app is installed in the fake package manager, so navigation only produces a
        // toast.
        assertEquals("请先安装高德地图或是百度地图", lastToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing only the Baidu package is enough for navigation to build a baidumap URI. The
        // URI uses the store's coordinates, 30.28,120.148, not the lat/lng extras.
        shadowOf(app().getPackageManager()).installPackage(baidu);
        click(a, R.id.csd_naviButton);
        assertEquals("baidumap://map/navi?location=30.28,120.148", shadowOf(a).getNextStartedActivity().getDataString());
        click(row(a, R.id.csd_recycler, 0));
        Intent car = shadowOf(a).getNextStartedActivity();
        assertEquals("c1", car.getStringExtra("carId"));
        assertEquals(0, car.getIntExtra("time", 0)); // the store's cars open without the rental period
    }
}
