/*
 * Shows one store's details and the cars it has for rent, and offers navigation to the store.
 * processLogic asks CRNetUtils for the store info by the "shopId" extra. The response fills
 * storeBean, and setView then fills the header and requests the store's car list. The first
 * car-list response builds the RecyclerView adapter, and firstgetdata records that this has
 * happened. Navigation hands the store's stored lat/lng to whichever of two map apps is installed,
 * checked in a fixed order.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.CRNetUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.SelectCarListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarRentalListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarStoreInfoBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarShopDetailsActivity extends BaseActivity {
    @ViewInject(R.id.csd_recycler)
    RecyclerView csdRecycler;
    /**
     * Store section of the parsed response. It is set in getData's callback, and setView, the
     * navigation button and the route helpers all read it.
     */
    private CarStoreInfoBean.InfosBean.StoreBean storeBean;
    /**
     * True until the first car-list response has created the adapter; later responses take the
     * other branch of getdatalist.
     */
    private boolean firstgetdata = true;
    @ViewInject(R.id.csd_title)
    TextView title;
    @ViewInject(R.id.csd_back)
    ImageView csdBack;
    @ViewInject(R.id.csd_naviButton)
    TextView csdNaviButton;
    @ViewInject(R.id.csd_img)
    ImageView csdImg;
    @ViewInject(R.id.csd_storeName)
    TextView csdStoreName;
    @ViewInject(R.id.csd_storeAddress)
    TextView csdStoreAddress;
    private CarStoreInfoBean bean;
    private Gson gson = new Gson();
    private CarRentalListBean carRentalListBean;
    private SelectCarListAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_shop_details);
        x.view().inject(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The title comes from the "shopName" extra; the loading dialog shown next is dismissed in
        // both getData callbacks.
        title.setText(getIntent().getStringExtra("shopName"));
        showLoading("加载中");
        getData();
    }


    @Override
    protected void bindViews() {

    }


    private void setView() {
        csdStoreName.setText(storeBean.getStoreName());
        csdStoreAddress.setText(storeBean.getStoreAddress());
        // If the response has an empty image list, get(0) throws, and the catch keeps that from
        // stopping the car-list request below.
        try {
            Glide.with(this)
                    .load(bean.getInfos().getImgList().get(0).getImgPath())
                    .error(R.mipmap.load_fail)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .crossFade()
                    .into(csdImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the position from the "lng"/"lat" extras and the store id are sent; all other
        // filters are null.
        getdatalist(null,
                getIntent().getStringExtra("lng"),
                getIntent().getStringExtra("lat"),
                null,
                storeBean.getId(),
                null,
                null,
                null,
                null,
                null,
                null,
                null, null, null);
    }

    private void setScRecycler() {
        csdRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is handed the infos list of the first parsed response. Item clicks read from
        // carRentalListBean, so both refer to the data from that response.
        adapter = new SelectCarListAdapter(getApplicationContext(), R.layout.item_select_car_list, carRentalListBean.getInfos());
        csdRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent();
                // The tapped car's id, distance, store id and store name are passed on to the
                // rental detail screen.
                intent.putExtra("carId", carRentalListBean.getInfos().get(i).getId());
                intent.putExtra("Distance", carRentalListBean.getInfos().get(i).getDistance());
                intent.putExtra("StoreId", carRentalListBean.getInfos().get(i).getStoreId());
                intent.putExtra("StoreName", carRentalListBean.getInfos().get(i).getStoreName());
                intent2Activity(CarDetailsForRentalActivity.class,intent);
            }
        });
    }

    /**
     * xUtils binds these two view ids to this method, so no listeners are set in bindViews.
     */
    @Event({R.id.csd_back, R.id.csd_naviButton})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csd_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.csd_naviButton:
                // The store's latitude is passed first and its longitude second, matching
                // startNavi's parameter order.
                startNavi(storeBean.getStoreLat(), storeBean.getStoreLng());
                break;
        }
    }

    /**
     * Requests the store info. Its callback fills bean and storeBean before calling setView, which
     * depends on both.
     */
    private void getData() {

        CRNetUtils.getInstance().GetStoreInfo(this,
                getIntent().getStringExtra("shopId"), new CRNetUtils.CallBack() {
                    @Override
                    public void onResponse(String str) {
                        Gson gson = new Gson();
                        Log.d("TAG", "onResponse: "+str);
                        bean = gson.fromJson(str, CarStoreInfoBean.class);
                        storeBean = bean.getInfos().getStore();
                        setView();
                        stopLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        stopLoading();
                        showToast("网络连接失败");
                    }
                });
    }

    private void getdatalist(@Nullable String CarLisence,
                             String Lng,
                             String Lat,
                             @Nullable String Brand,
                             @Nullable String StoreId,
                             @Nullable String CheckInTime,
                             @Nullable String CheckOutTime,
                             @Nullable String CarLabelId,
                             @Nullable String SortLng,
                             @Nullable String SortLat,
                             @Nullable String Mode,
                             @Nullable String Displacement,
                             @Nullable String SeatingCapacity,
                             @Nullable String IsAppearanceCare) {
        CRNetUtils.getInstance().GetCarInfoListOnrent(CarShopDetailsActivity.this
                , CarLisence, Lng, Lat, Brand, StoreId, CheckInTime, CheckOutTime, CarLabelId, SortLng, SortLat, Mode, Displacement, SeatingCapacity, IsAppearanceCare
                , new CRNetUtils.CallBack() {
                    @Override
                    public void onResponse(String str) {
                        Log.d("TAG", "onResponse: datalist = " + str);

                        // The first-response branch replaces this new instance with the parsed
                        // one, and only then is the adapter created.
                        carRentalListBean = new CarRentalListBean();
                        if (firstgetdata) {
                            carRentalListBean = gson.fromJson(str, CarRentalListBean.class);
                            setScRecycler();
                            firstgetdata = false;
                        } else {
                            carRentalListBean.getInfos().clear();
                            carRentalListBean.getInfos().addAll(gson.fromJson(str, CarRentalListBean.class).getInfos());
                        }
                        Log.d("TAG", "onResponse: " + bean.toString());
                        // The adapter is created inside the firstgetdata branch above, so this
                        // notify depends on that branch having run on the first response.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });

    }


    //开启地图
    private void startNavi(String lat, String lng) {
        //高德地图包名：com.autonavi.minimap
        //百度地图包名：com.baidu.BaiduMap
        if (isInstallApk(mContext, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            // The first map app's URI takes lat and lon as query parameters; style and dev are
            // fixed values.
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
            startActivity(intent);
        } else if (isInstallApk(mContext, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            // Double.valueOf throws NumberFormatException if a stored coordinate string is not
            // numeric.
            intent.setData(Uri.parse("baidumap://map/navi?" + "location=" + Double.valueOf(lat) + "," + Double.valueOf(lng)));
            startActivity(intent);
        } else {
            showToast("请先安装高德地图或是百度地图");
        }
    }

    private boolean isInstallByread(String packageName) {
        // Checks for the package's data directory on disk instead of asking PackageManager.
        return new File("/data/data/" + packageName).exists();
    }

    // 判断是否安装apk行，返回boolean型
    public static boolean isInstallApk(Context context, String packageName) {
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        // Linear scan over every installed package, returning on the first exact package-name
        // match and false if none matches.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void goToBaidu() throws URISyntaxException {

        // Both coordinates are parsed into a LatLng, and that LatLng object is concatenated into
        // the intent URI string.
        LatLng l = new LatLng(Double.valueOf(storeBean.getStoreLat()), Double.valueOf(storeBean.getStoreLng()));

        Intent intent = Intent.getIntent("intent://map/direction?" +
                "destination=latlng:" + l + "" +
                "src=com.ralbenia.ghostsdegree.razorclamservice");
        startActivity(intent); // 启动调用

    }

    /**
     * Output of bd_decrypt. goToGaode reads these fields right after calling it, so the call has
     * to come first.
     */
    private double gg_lon;
    private double gg_lat;

    private void goToGaode(String lat, String lng) {

        bd_decrypt(Double.parseDouble(lat), Double.parseDouble(lng));
        // Builds a route URI to the converted coordinates, with the store name as the destination
        // label. setPackage then limits the intent to that one map app.
        StringBuffer buffer = new StringBuffer("androidamap://route?sourceApplication=");
        buffer.append("amap").append("&dlat=").append(gg_lat)
                .append("&dlon=").append(gg_lon)
                .append("&dname=").append(storeBean.getStoreName())
                .append("&dev=").append(0)
                .append("&t=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(buffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * @描述: 高德地图-->百度地图
     */
    LatLng bd_encrypt(double gg_lat, double gg_lon, double bd_lat, double bd_lon) {
        // Shifts the point into polar form (radius z, angle theta), adds small sine/cosine
        // corrections, and then adds fixed offsets. Its last two arguments are overwritten before
        // being read, so only the first two affect the result. For example, input (0, 0) gives z =
        // 0 and theta = 0.000003, which returns lat 0.006 and lon 0.0065.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * @描述: 百度地图-->高德地图
     */
    void bd_decrypt(double bd_lat, double bd_lon) {
        // Inverse of bd_encrypt: remove the offsets, subtract the same corrections in polar form,
        // and write the result to gg_lat/gg_lon. For example, lat 0.006 and lon 0.0065 reduce to x
        // = y = 0, so z = 0 and both outputs are 0.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);

    }

}
