/*
 * Shows a list of rental cars near a location and lets the user narrow it by a price range.
 * processLogic reads the latitude and longitude from the launching intent and calls getdatalist,
 * whose callback parses the JSON reply with Gson; the first reply builds the RecyclerView adapter,
 * and later replies refill the same list. The price pad holds a single-choice group of option
 * views managed by select. Confirming reads the chosen label through getSelectText, turns it into
 * minPrice and maxPrice and fetches again. Tapping a car opens CarDetailsForRentalActivity with
 * the car, store and location details, plus booking times forwarded from this screen's own intent.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.CRNetUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.SelectCarListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarRentalListBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SelectCarActivity extends BaseActivity {

    @ViewInject(R.id.sc_back)
    ImageView scBack;
    @ViewInject(R.id.sc_title)
    TextView scTitle;
    @ViewInject(R.id.sc_price)
    LinearLayout scPrice;
    @ViewInject(R.id.sc_recycler)
    RecyclerView scRecycler;
    @ViewInject(R.id.sc_brand)
    LinearLayout scBrand;
    @ViewInject(R.id.sc_filter)
    LinearLayout scFilter;
    @ViewInject(R.id.sc_price_pad)
    LinearLayout scPricePad;
    @ViewInject(R.id.sc_price_pad_cancel)
    TextView scPricePadCancel;
    @ViewInject(R.id.sc_price_pad_confirm)
    TextView scPricePadConfirm;


    /**
     * Replaced by the parsed reply only on the first load; after that its infos list is refilled
     * in place, so the list handed to the adapter stays the same object.
     */
    private CarRentalListBean bean = new CarRentalListBean();              //获取的数据
    private SelectCarListAdapter adapter;
    /**
     * Groups of mutually exclusive option view ids; there is one group, the eight price options.
     * select and getSelectText search these groups by view id and treat the first id of a group as
     * its default.
     */
    private int id[][] = {{R.id.sc_jg_1, R.id.sc_jg_2, R.id.sc_jg_3, R.id.sc_jg_4, R.id.sc_jg_5, R.id.sc_jg_6, R.id.sc_jg_7,
            R.id.sc_jg_8}};
    @ViewInject(R.id.sc_jg_1)
    TextView scCx1;

    /**
     * Label text of the selected price option, set by getSelectText; minPrice and maxPrice are
     * derived from it and sent as query bounds, with null meaning no bound.
     */
    private String choosed = null;
    private String maxPrice = null;
    private String minPrice = null;
    /**
     * True until the first reply has been parsed; it decides whether onResponse builds the adapter
     * or refills its list.
     */
    private boolean firstgetdata = true;

    private Gson gson = new Gson();
    private String lat;
    private String lng;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_car);
        // Fills the @ViewInject fields and registers the @Event click handler, so no view field
        // may be used before this call.
        x.view().inject(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first price option starts selected, so select and getSelectText have a default group
        // member from the start.
        scCx1.setSelected(true);
        Intent intent = getIntent();
        intent.getStringExtra("filter");

        lat = intent.getStringExtra("latitudeMA");
        lng = intent.getStringExtra("longitudeMA");
        firstgetdata = true;
        // The first request carries only the location; minPrice and maxPrice are still null here,
        // so no price bound is sent.
        getdatalist(null, lng, lat, null, null, null, null, minPrice, maxPrice, null, null, null, null, null);
    }

    private void setScRecycler() {
        scRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given bean.getInfos(), so it is built only after the first reply has
        // replaced bean.
        adapter = new SelectCarListAdapter
                (getApplicationContext(),R.layout.item_select_car_list, bean.getInfos());
        scRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Values are read from bean at the tapped position, which matches the adapter's
                // rows because both use the same infos list.
                intent.putExtra("carId", bean.getInfos().get(position).getId());
                intent.putExtra("Distance", bean.getInfos().get(position).getDistance());
                intent.putExtra("StoreId", bean.getInfos().get(position).getStoreId());
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("StoreName", bean.getInfos().get(position).getStoreName());
                // Booking times are not chosen on this screen; they are passed on from the intent
                // that started it, with time defaulting to 0 when absent.
                intent.putExtra("time", getIntent().getIntExtra("time", 0));
                intent.putExtra("PrePickTime", getIntent().getStringExtra("PrePickTime"));
                intent.putExtra("PreBackTime", getIntent().getStringExtra("PreBackTime"));
                intent2Activity(CarDetailsForRentalActivity.class, intent);
            }
        });
    }

    @Event({R.id.sc_back, R.id.sc_price, R.id.sc_brand, R.id.sc_filter, R.id.sc_price_pad_confirm, R.id.sc_price_pad_cancel})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sc_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.sc_price:
                if (scPricePad.isShown()) {
                    scPricePad.setVisibility(View.GONE);
                } else if (!scPricePad.isShown()) {
                    scPricePad.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sc_brand:
                break;
            case R.id.sc_filter:
                break;
            case R.id.sc_price_pad_confirm:
                getSelectText();
                // Maps the option label to bounds: 500以上 gives minPrice 500 with no maximum, while
                // 不限 and 自定义 clear both bounds. Any other label is split on the hyphen, so a label
                // such as 100-200 gives minPrice 100 and maxPrice 200.
                if (choosed.equals("500以上")) {
                    minPrice = "500";
                    maxPrice = null;
                } else if (!choosed.equals("不限") && !choosed.equals("自定义")) {
                    minPrice = choosed.split("-")[0];
                    maxPrice = choosed.split("-")[1];
                } else {
                    minPrice = null;
                    maxPrice = null;
                }
                showLog(minPrice + " +++++ " + maxPrice);


                // Only the location and the price bounds are sent; every other filter stays null.
                getdatalist(null, lng, lat, null, null, null, null, minPrice, maxPrice, null, null, null, null, null);

            // With no break above, a confirm continues into this case, so the pad is hidden after
            // the new request is sent.
            case R.id.sc_price_pad_cancel:
                scPricePad.setVisibility(View.GONE);
                break;
        }
    }


    private void getdatalist(@Nullable String filter, String longtitude,
                             String latitude, @Nullable String brand, @Nullable String carSeries,
                             @Nullable String model, @Nullable String gearboxs,
                             @Nullable String minPrice, @Nullable String maxPrice,
                             @Nullable String carSize, @Nullable String carStore,
                             @Nullable String prePickUpTime, @Nullable String preReturnTime,
                             @Nullable String sortType) {
        CRNetUtils.getInstance().GetCarInfoListOnrent(this, filter, longtitude, latitude, brand,
                carSeries, model, gearboxs, minPrice, maxPrice, carSize, carStore, prePickUpTime,
                preReturnTime, sortType, new CRNetUtils.CallBack() {
                    @Override
                    public void onResponse(String response) {
                        showLog(response);
                        try {
                            if (firstgetdata) {
                                bean = gson.fromJson(response, CarRentalListBean.class);
                                setScRecycler();
                                firstgetdata = false;
                            } else {
                                // Later replies clear and refill the existing list instead of
                                // reassigning bean, keeping the list that the adapter and the
                                // click handler read.
                                bean.getInfos().clear();
                                bean.getInfos().addAll(gson.fromJson(response, CarRentalListBean.class).getInfos());
                            }

                        } catch (JsonSyntaxException e) {
                            // A reply that fails to parse is only logged, so the list keeps its
                            // previous rows.
                            e.printStackTrace();
                        }
                        Log.d("TAG", "onResponse: " + bean.toString());
                        // Runs after both branches and after a parse failure, redrawing from
                        // whatever the list now holds.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String ex) {

                    }
                });

    }

    /**
     * Makes the option views behave like one radio group. Tapping an unselected option clears
     * every id in its group, then selects the tapped one. Tapping the selected option clears it
     * and selects the group's first id instead. The first option is the exception and stays
     * selected. For example, tapping sc_jg_3 while it is already selected moves the selection back
     * to sc_jg_1.
     */
    public void select(View view) {
        if (!view.isSelected()) {
            for (int[] ids : id) {
                for (int id1 : ids) {
                    if (view.getId() == id1) {
                        for (int id2 : ids) {
                            findViewById(id2).setSelected(false);
                        }
                    }
                }
            }
            view.setSelected(true);
        } else {
            if (view.getId() == R.id.sc_jg_1) {
                if (!view.isSelected()) {
                    view.setSelected(true);
                }
            } else {

                for (int[] ids : id) {
                    for (int id1 : ids) {
                        if (view.getId() == id1) {
                            findViewById(ids[0]).setSelected(true);
                        }
                    }
                }
                view.setSelected(false);
            }
        }
    }

    /**
     * Reads the label of the selected view in the group whose first id is sc_jg_1. If several were
     * selected, the last in array order wins; if none is, choosed keeps its previous value.
     */
    public void getSelectText() {
        for (int[] ids : id) {
            if (ids[0] == R.id.sc_jg_1) {
                for (int id1 : ids) {
                    if (findViewById(id1).isSelected()) {
                        choosed = (String) ((TextView) findViewById(id1)).getText();
                    }
                }
            }
        }
        Log.d("czx", "select: " + choosed);
    }
}
