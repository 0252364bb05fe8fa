/*
 * Lets the user search for a place by keyword and return it as an activity result. The keyboard's
 * search action starts a Baidu POI search in one fixed city; the listener replaces the contents of
 * the shared data list with the point-type hits and refreshes rctdAdapter, which displays that
 * list. Tapping an item returns RESULT_OK with the place's name, address, latitude and longitude.
 * processLogic uses arrayAdapter, so it depends on bindViews having created it first, and
 * mPoiSearch lives from processLogic until onDestroy.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.rctdAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RCTDestinationActivity extends BaseActivity {
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.rctd_search)
    EditText rctd_search;
    @ViewInject(R.id.rctd_list)
    RecyclerView rctd_list;
    private PoiSearch mPoiSearch;
    private SuggestionSearch mSuggestionSearch;
    private String TAG = "CZX";
    /**
     * The same list object is given to the adapter and is changed in place by the search listener;
     * item click positions index into it.
     */
    List<PoiInfo> data = new ArrayList<>();
    private BaseQuickAdapter arrayAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rctdestination);
        x.view().inject(this);
        tvCenterName.setText("目的地选择");
        llBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews() {
        // The adapter keeps this data list, so a clear or add followed by notifyDataSetChanged is
        // enough to redraw.
        arrayAdapter = new rctdAdapter(RCTDestinationActivity.this, R.layout.item_rctdlist, data);
        rctd_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rctd_list.setAdapter(arrayAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 创建PoI检索实例
        mPoiSearch = PoiSearch.newInstance();
        // 设置PoI检索监听器
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null result or any error code shows a toast and empties the list, so hits from
                // an earlier search do not stay on screen.
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(getApplication(), "搜索不到你需要的信息！", Toast.LENGTH_SHORT).show();
                    data.clear();
                    arrayAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // Cleared before refilling, so each search replaces the previous results
                    // instead of adding to them.
                    data.clear();
                    Log.d(TAG, "onGetPoiResult: " + poiResult.getTotalPoiNum());
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    for (PoiInfo poiInfo : allPoi) {
                        Log.d(TAG, "onGetSuggestionResult: " + poiInfo.name + ":" + poiInfo.address);
                        // Only POINT entries are kept, so the list can be shorter than
                        // getTotalPoiNum, or even empty with no toast.
                        if (poiInfo.type == PoiInfo.POITYPE.POINT) {
                            data.add(poiInfo);
                        }
                    }
                    arrayAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        rctd_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action starts a query and is consumed; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs asynchronously and its results arrive in onGetPoiResult; the
                    // current text is sent as the keyword even when it is empty.
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city("宁波")
                            .keyword(String.valueOf(rctd_search.getText())));
                    return true;
                }
                return false;
            }
        });

        arrayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Extras are name and address as strings and latitude and longitude as doubles,
                // taken from the tapped entry.
                intent.putExtra("name",data.get(position).name);
                intent.putExtra("address",data.get(position).address);
                intent.putExtra("latitude",data.get(position).location.latitude);
                intent.putExtra("longitude",data.get(position).location.longitude);
                // The result is set before finishing so the calling activity receives RESULT_OK
                // with these extras.
                setResult(RESULT_OK,intent);
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    @Event({R.id.ll_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The search instance created in processLogic is destroyed before the base class teardown
        // runs.
        mPoiSearch.destroy();
        super.onDestroy();
    }
}
