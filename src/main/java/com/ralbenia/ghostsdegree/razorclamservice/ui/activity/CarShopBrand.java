/*
 * Shows a searchable, letter-sorted list of car brands and opens the nearby-shop screen for the
 * tapped brand. getdata fetches the brands through GGUtils, turns each entry into a SortModel, and
 * filledData tags each one with an index letter and creates the parser and comparator. The result
 * is stored in SourceDateList and bound to a SortAdapter. After that, each edit in the search box
 * runs filterData over SourceDateList and pushes the matching, re-sorted list into the same
 * adapter.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarBrandBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.HomeNearFourShop;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.sort.CharacterParser;
import com.ralbenia.ghostsdegree.razorclamservice.utils.sort.PinyinComparator;
import com.ralbenia.ghostsdegree.razorclamservice.utils.sort.SortAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.utils.sort.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarShopBrand extends BaseActivity {

    @ViewInject(R.id.et_search)
    EditText mEdittext;
    @ViewInject(R.id.listview)
    ListView listView;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.tv_edit)
    TextView tvEdit;
    //进行字母规则分类
    private CharacterParser characterParser;
    /**
     * Full brand list built from the server response. It stays null until the first successful
     * load, and filterData checks for that before filtering.
     */
    private List<SortModel> SourceDateList;
    //排序类
    private PinyinComparator pinyinComparator;
    //适配器
    private SortAdapter adapter;
    /**
     * Message code used to debounce typing in the search box: each edit removes any queued copy
     * before posting a new one.
     */
    private static final int MSG_SEARCH = 1;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_net_four_shop);
        // The @ViewInject fields stay null until this injection runs, so it has to come before the
        // title and back-button setup below.
        x.view().inject(this);
        tvCenterName.setText("4S店品牌");
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getdata();
    }

    @Override
    protected void bindViews() {
        // The cursor stays hidden until the user first presses the field, and it is hidden again
        // whenever the text becomes empty.
        mEdittext.setCursorVisible(false);
        mEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mEdittext.setCursorVisible(true);
                }
                // Returning false leaves the touch unconsumed, so the EditText still gets focus
                // and opens the keyboard as usual.
                return false;
            }
        });
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering runs on every keystroke, not after the debounce delay.
                filterData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only one MSG_SEARCH is ever pending: a fast run of edits keeps cancelling the
                // previous one, so only the last edit's message survives its 500 ms delay.
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                if (TextUtils.isEmpty(editable)) {
                    mEdittext.setCursorVisible(false);

                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 500);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("name", "4S店");
                // The brand id is read from the item the adapter view reports at the tapped
                // position, not from SourceDateList by index.
                intent.putExtra("brandId", ((SortModel) adapterView.getItemAtPosition(i)).getId());
                intent2Activity(HomeNearFourShop.class, intent);
            }
        });
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEARCH:
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Rebuilds the visible list from SourceDateList for the current search text, sorts it with
     * pinyinComparator, and hands it to the adapter.
     */
    private void filterData(String filterStr) {
        // 品牌数据尚未加载完成时不进行过滤
        if (SourceDateList == null || adapter == null) {
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // For empty text the source list itself is used, so the sort below reorders
            // SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A brand matches if its name contains the text, ignoring case, or if the
                // getSelling result for the name starts with it. For example, the text "b" matches
                // a name containing "B", and also any name whose getSelling result starts with
                // "B".
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1
                        || characterParser.getSelling(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @SuppressLint("DefaultLocale")
    private List<SortModel> filledData(List<SortModel> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        // The parser and comparator are created here, so filterData and the sort in getdata can
        // use them only after this method has run once.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = date.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(sortModel.getName()
                    .toString().trim());
            // The first character of the getSelling result, uppercased, becomes the index letter.
            // A result starting with "a" gets "A", while one starting with a digit fails the [A-Z]
            // test below and gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();


            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);

        }
        return mSortList;

    }


    private void getdata() {
        // Brand loading: parse the JSON response, map each InfosBean to a SortModel (id, name,
        // image address), tag the letters, sort, then bind a new adapter.
        GGUtils.getInstance().GetBrand(mContext, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                CarBrandBean carBrandBean = new Gson().fromJson(response, CarBrandBean.class);
                // Status is compared as the string "true"; any other value shows the no-brands
                // toast.
                if (carBrandBean.getStatus().equals("true")) {
                    List<CarBrandBean.InfosBean> list = carBrandBean.getInfos();
                    List<SortModel> sortModelList = new ArrayList<>();
                    for (CarBrandBean.InfosBean infosBean : list) {
                        SortModel sortModel = new SortModel();
                        sortModel.setId(infosBean.getCarBrandid());
                        sortModel.setName(infosBean.getCarBrandName());
                        sortModel.setImgaddress(infosBean.getEngineMission());
                        sortModelList.add(sortModel);
                    }
                    // filledData has to run before the sort, because it is what creates
                    // pinyinComparator.
                    SourceDateList = filledData(sortModelList);
                    Collections.sort(SourceDateList, pinyinComparator);
                    adapter = new SortAdapter(mContext, SourceDateList);
                    listView.setAdapter(adapter);
                } else {
                    showToast("暂时没有品牌信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                showToast("网络连接失败");
            }
        });
    }


}
