/*
 * Shows a two-page screen for picking a car maintenance dealer and listing the user's maintenance
 * orders. On start it asks the server whether the user already has a car brand and insurer on
 * file. If so, it loads nearby dealers for that brand. If not, it first shows a popup where the
 * user picks both from server-supplied lists, saves them, and then loads the dealers. Only a
 * successful dealer load builds the ViewPager: page 0 lets the user select one dealer and place an
 * order, and page 1 lists existing orders, each opening a details screen. The bottom tabs and the
 * title follow the visible page.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.AgenciesAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.UpKeepListAdpter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.DialogCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.AgenciesBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarBrandBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.CarCompanyBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserUpkeepListBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.activityAboutBDMap.UpKeepShopLocation;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.CustomPopupWindow;
import com.ralbenia.ghostsdegree.razorclamservice.ui.popup.PopUpWindow;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DialogUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MaintenanceAgenciesActivity extends BaseActivity {
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.tv_edit)
    TextView tvEdit;
    @ViewInject(R.id.ma_bb_weibaojiuyuan)
    LinearLayout wbjy;
    @ViewInject(R.id.ma_bb_weibaodingdan)
    LinearLayout wbdd;
    @ViewInject(R.id.ma_bb_weibaodingdan_text)
    TextView wbddText;
    @ViewInject(R.id.ma_bb_weibaojiuyuan_text)
    TextView wbjyText;
    @ViewInject(R.id.ma_viewPager)
    ViewPager maViewPager;
    /**
     * Inflated page roots; view1 and view2 are filled in initViewPager and added to viewList in
     * that order, so page index 0 is the dealer page and 1 the order page.
     */
    private View view1, view2, view3;
    private List<View> viewList;
    //机构界面的内容
    private AgenciesAdapter adapter1;
    /**
     * Dealer rows shown by adapter1; getList appends to it, so it must be non-null before the
     * first dealer response arrives.
     */
    private List<AgenciesBean.InfosBean> data;

    private CustomPopupWindow selectpopupWindow;
    private LoopView loopViewBrand;
    private CustomPopupWindow selectBottom;
    private LoopView loopViewCompany;
    private CustomPopupWindow selectBottomShop;
    private Button btn_ok1;
    private Button btn_cancle1;
    private Button btn_ok;
    private Button btn_cancle;
    private TextView tv_brand;
    private TextView tv_shop;
    private TextView tv_submit;
    private boolean checkband = false;
    /**
     * Id of the chosen dealer, or "" when none is chosen; the order button checks for "" before
     * creating an order, and declining a dealer dialog resets it to "".
     */
    private String shopId = "";
    private String DealerName = "";
    /**
     * Passed unchanged to the dealer query in getList; they come from intent extras and are null
     * if the caller did not put them.
     */
    private String latitude;
    private String longitude;
    //    百度地图定位相关
    private LocationHelper helper;
    private String locAddress;
    /**
     * Brand id, insurer id and brand text sent to the server; filled either from the stored
     * profile in isHaveBrand or from the picker popups.
     */
    private String BrandId = "";
    private String CompanyId = "";
    private String Brand = "";
    private String Company = "";
    private String TAG = "czx";
    UserUpkeepListBean upkeepListBean;
    UpKeepListAdpter adapter;
    /**
     * Backing list of the order adapter; getUpKeepList replaces its contents on each successful
     * response rather than appending.
     */
    List<UserUpkeepListBean.InfosBean> mData = new ArrayList<>();
    //  百度地图路线规划
    private RoutePlanSearch mSearch;

    @Override
    protected void loadViewLayout() {
        // Views must be injected right after setContentView, because the title and back button are
        // used on the next lines.
        setContentView(R.layout.activity_maintenance_agencies);
        x.view().inject(this);

        tvCenterName.setText("维保机构");
        llBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews() {
        // Coordinates of the search point for dealers.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
//        初始化界面

        isHaveBrand();

        // Highlights the dealer tab from the start, matching page 0, before the pager is built.
        bottomBarChange(0);
        data = new ArrayList<>();

    }

    /**
     * Builds both pages and their adapters from already-inflated views, then attaches the pager
     * adapter; it is called from getList after data has been filled.
     */
    private void initViewPager() {
        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.frame_ma_1, null);
        view2 = inflater.inflate(R.layout.frame_ma_2, null);

        // The adapter wraps the shared data list itself, so later changes to data only need
        // notifyDataSetChanged to show.
        adapter1 = new AgenciesAdapter(view1.getContext(), R.layout.item_agencies, data);
        //识别机构部分代码
        RecyclerView list1 = view1.findViewById(R.id.fma1_recycle);
        list1.setLayoutManager(new LinearLayoutManager(view1.getContext()));
        list1.setAdapter(adapter1);

        ((Button) view1.findViewById(R.id.fma1_call)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dealer has been confirmed yet, so the user is asked to choose one before an
                // order can be made.
                if (shopId.equals("")) {
                    showToast("请选择救援机构");
                } else {
                    DialogUtils.getInstance().showDialog(mContext, "提示", "确认选择" + DealerName + "进行保养", new DialogCallBack() {
                        @Override
                        public void onSubmit(boolean isPositive) {
                            if (isPositive) {
                                // Creates a maintenance order for the current user at the chosen
                                // dealer; the server reply is JSON whose Status field is the text
                                // "true" on success.
                                GGUtils.getInstance().UserCreateUpkeep(mContext, getUserid(), shopId, new NetCallBack() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("cesi", "onResponse: " + response);
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject(response);
                                            String status = json.getString("Status");
                                            if (status.equals("true")) {
                                                showToast("维保订单已下单");
                                                // On success it opens the dealer location screen,
                                                // sets result code 101 for the caller, then closes
                                                // this screen; setResult must come before finishing
                                                // for the caller to receive it.
                                                intent2Activity(UpKeepShopLocation.class);
                                                setResult(101);
                                                AppManager.getAppManager().finishActivity();
                                            } else {
                                                showToast("维保订单下单失败");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        Log.d("cesi", "onError: " + error);
                                    }
                                });
                            } else {
                                showToast("订单取消");
                            }
                        }
                    });
                }

            }
        });
        // Only taps on the ll_more child of a dealer row are handled; taps elsewhere in the row do
        // nothing here.
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ll_more) {
                    DialogUtils.getInstance().showDialog(mContext, "提示", "选择 " + data.get(position).getDealerName() + " 进行保养维护？", new DialogCallBack() {
                        @Override
                        public void onSubmit(boolean isPositive) {
                            if (isPositive) {
                                // Clearing every flag before setting one keeps at most one dealer
                                // marked; for example choosing dealer 2 after dealer 0 leaves only
                                // index 2 selected.
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setSelected(false);
                                }
                                data.get(position).setSelected(true);
                                adapter1.notifyDataSetChanged();
                                shopId = data.get(position).getDealerid();
                                DealerName = data.get(position).getDealerName();

                            } else {
                                // Declining clears all selection, including a dealer chosen
                                // earlier: with dealer 0 selected, tapping dealer 3 and declining
                                // leaves none selected and shopId empty.
                                for (int i = 0; i < data.size(); i++) {
                                    data.get(i).setSelected(false);
                                }
                                adapter1.notifyDataSetChanged();
                                shopId = "";
                                DealerName = "";
                            }
                        }
                    });


                }
            }
        });

        //维保订单
        RecyclerView fma2_UpKeepList = view2.findViewById(R.id.fma2_UpKeepList);
        // Starts loading the user's orders; the reply fills mData, which the adapter created below
        // displays.
        getUpKeepList(getUserid());

        adapter = new UpKeepListAdpter(mContext, R.layout.item_upkeep, mData);
        fma2_UpKeepList.setLayoutManager(new LinearLayoutManager(mContext));
        fma2_UpKeepList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Uses the position against upkeepListBean's list; mData was copied from that same
                // list in the same order, so the row tapped and the id sent match.
                intent.putExtra("UpkeepGuid", upkeepListBean.getInfos().get(position).getUpkeepGuid());
                intent2Activity(UpkeepDetailsActivity.class, intent);
            }
        });


        // Page titles, indexed the same way as viewList, so the page-scroll listener can pick the
        // title by position.
        final List<String> viewName = new ArrayList<>();
        viewName.add("维保机构");
        viewName.add("维保订单");
        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        // Serves the prebuilt views: instantiateItem adds the stored view and returns it as the
        // page key, isViewFromObject matches by identity, and destroyItem removes it, so page
        // views are reused rather than re-inflated.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        maViewPager.setAdapter(pagerAdapter);
        maViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // In onPageScrolled, position is the index of the leftmost visible page. During a swipe
                // from page 0 to page 1 the title and tab colours stay on page 0 until page 1
                // fills the screen. This runs on every scroll frame.
                Log.d(TAG, "onPageScrolled: " + position);
                // viewName has two entries and the pager has two pages, so position stays inside
                // the list.
                tvCenterName.setText(viewName.get(position));
                bottomBarChange(position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged: " + state);
            }
        });
    }

    /**
     * Fetches the user's orders; on Status "true" it replaces mData with the returned list and
     * refreshes the order adapter, otherwise the list stays unchanged.
     */
    private void getUpKeepList(String userId) {
        GGUtils.getInstance().getUpKeepList(mContext, userId, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                // Assumes the parsed bean and its Status are non-null; a body that parses to null
                // would throw here.
                upkeepListBean = GsonUtil.GsonToBean(response, UserUpkeepListBean.class);
                if (upkeepListBean.getStatus().equals("true")) {
                    mData.clear();
                    List<UserUpkeepListBean.InfosBean> infos = upkeepListBean.getInfos();
                    mData.addAll(infos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * xUtils binds this method to clicks on the two bottom tabs and the back button.
     */
    @Event(value = {R.id.ma_bb_weibaodingdan, R.id.ma_bb_weibaojiuyuan
            , R.id.ll_back
    })
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.ma_bb_weibaodingdan:
                // Tab clicks set the page and recolor the tabs directly, so the colors change at
                // once instead of waiting for the scroll callback.
                maViewPager.setCurrentItem(1);
                bottomBarChange(1);
                break;
            case R.id.ma_bb_weibaojiuyuan:
                maViewPager.setCurrentItem(0);
                bottomBarChange(0);
                break;

        }
    }

    /*底部改色*/
    private void bottomBarChange(int i) {
        // Index 0 is the dealer tab and 1 the order tab; the active tab gets a blue background
        // with light text and the other the reverse. Any other value changes nothing.
        switch (i) {

            case 0:
                wbjy.setBackgroundColor(Color.parseColor("#22a8ff"));
                wbjyText.setTextColor(Color.parseColor("#f5f5f5"));
                wbdd.setBackgroundColor(Color.parseColor("#f5f5f5"));
                wbddText.setTextColor(Color.parseColor("#22a8ff"));

                break;
            case 1:
                wbdd.setBackgroundColor(Color.parseColor("#22a8ff"));
                wbddText.setTextColor(Color.parseColor("#f5f5f5"));
                wbjy.setBackgroundColor(Color.parseColor("#f5f5f5"));
                wbjyText.setTextColor(Color.parseColor("#22a8ff"));
                break;

        }
    }

    /*调用接口查询是否已有品牌信息*/
    private void isHaveBrand() {
        Log.d("czx", "isHaveBrand: ");
        // Asks whether the user already has a stored car brand and insurer; Status "true" means
        // yes and Infos holds the stored values.
        GGUtils.getInstance().GetIsHaveCompanyAndBrand(mContext, getUserid(), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    String status = json.getString("Status");
                    if (status.equals("true")) {
                        // Brand takes the CarModel value here, while the brand picker sets it to
                        // the brand name.
                        BrandId = json.getJSONObject("Infos").getString("CarBrandid");
                        CompanyId = json.getJSONObject("Infos").getString("Insurerid");
                        Brand = json.getJSONObject("Infos").getString("CarModel");

                        Log.d(TAG, "onResponse: true");
                        // With a stored brand the dealer list can be loaded at once; otherwise
                        // showPop asks the user to choose first.
                        getList();
                    } else {
                        showPop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.d("czx", "onError: error");
            }
        });
    }

    private void getList() {
        // Queries dealers near latitude and longitude for BrandId; on Status "true" it copies them
        // into data and builds the pager.
        GGUtils.getInstance().GetCarDealerPos(mContext, latitude, longitude, BrandId, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("czx", "onResponse: " + response);
                AgenciesBean agenciesBean = GsonUtil.GsonToBean(response, AgenciesBean.class);
                if (agenciesBean.getStatus().equals("true")) {
                    List<AgenciesBean.InfosBean> dataBean = new ArrayList<>();
                    List<AgenciesBean.InfosBean> infos = agenciesBean.getInfos();
                    // Each dealer is copied into a fresh bean carrying only address, id, name,
                    // telephone, the engine field and selected set to false, so no row starts out
                    // selected.
                    for (AgenciesBean.InfosBean bean : infos) {
                        AgenciesBean.InfosBean newbean = new AgenciesBean.InfosBean();
                        newbean.setAddress(bean.getAddress());
                        newbean.setDealerid(bean.getDealerid());
                        newbean.setDealerName(bean.getDealerName());
                        newbean.setTelephone(bean.getTelephone());
                        newbean.setEngineMission(bean.getEngineMission());


                        newbean.setSelected(false);
                        dataBean.add(newbean);
                    }
                    // Appends rather than replaces, so data grows by the returned dealers each
                    // time this succeeds.
                    data.addAll(dataBean);
                    //维保机构界面
                    initViewPager();
                    Log.d(TAG, "onResponse: " + data.size());
                    adapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /*更换品牌信息*/
    private void showPop() {
        // Popup for choosing brand and insurer; the two labels open their pickers and submit sends
        // the choice to the server.
        selectpopupWindow = PopUpWindow.getPopWindow(this, R.layout.popup_selectbrand, R.id.ll_include);
        tv_brand = (TextView) selectpopupWindow.getItemView(R.id.tv_brand);

        tv_shop = (TextView) selectpopupWindow.getItemView(R.id.tv_shop);
        tv_submit = (TextView) selectpopupWindow.getItemView(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDataCompanyAndBrand();
            }
        });
        tv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrand();
            }
        });
        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showshop();
            }
        });
    }

    /**
     * Saves the chosen brand and insurer, then loads dealers with the new BrandId.
     */
    private void upDataCompanyAndBrand() {
        // The labels keep their prompt text until a picker's OK button sets a name, so matching
        // the prompt means nothing was chosen.
        if (tv_brand.getText().toString().equals("选择汽车品牌")) {
            showToast("请选择汽车品牌");
            return;
        } else if (tv_shop.getText().toString().equals("选择汽车保险公司")) {
            showToast("请选择汽车保险公司");
            return;
        }
        // Sends BrandId, CompanyId and Brand; the insurer name held in Company is not part of this
        // request.
        GGUtils.getInstance().UpdataCompanyAndBrand(mContext, getUserid(), BrandId, CompanyId, Brand, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("Status").equals("true")) {
                        showToast("已提交");
                        // The popup closes only on a successful save; on failure it stays open for
                        // another try.
                        selectpopupWindow.dismiss();
                        getList();
                    } else {
                        showToast("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Each call creates a new bottom popup and fetches brands again; the OK and cancel buttons get
     * listeners only after a successful reply.
     */
    private void showBrand() {
        selectBottom = PopUpWindow.getPopWindow(this, R.layout.popup_selectbottom, R.id.ll_include);
        loopViewBrand = (LoopView) selectBottom.getItemView(R.id.loopView);
        btn_cancle1 = (Button) selectBottom.getItemView(R.id.btn_cancle);
        btn_ok1 = (Button) selectBottom.getItemView(R.id.btn_ok);
        //设置不循环
        loopViewBrand.setNotLoop();
        GGUtils.getInstance().GetBrand(mContext, new NetCallBack() {
            private List<CarBrandBean.InfosBean> listBrand;

            @Override
            public void onResponse(String response) {
                // Parsed with a plain Gson instance; a null result or null Status would throw on
                // the next line.
                CarBrandBean carBrandBean = new Gson().fromJson(response, CarBrandBean.class);
                if (carBrandBean.getStatus().equals("true")) {
                    listBrand = carBrandBean.getInfos();
                    List<String> brandNames = new ArrayList<>();
                    for (CarBrandBean.InfosBean info : listBrand) {
                        brandNames.add(info.getCarBrandName());
                    }
                    // brandNames holds one name per listBrand entry in the same order, which the
                    // OK handler depends on.
                    loopViewBrand.setItems(brandNames);

                    btn_ok1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getSelectedItem indexes listBrand directly. brandNames was built from
                            // listBrand in the same order, so the name shown and the id saved
                            // refer to the same entry.
                            tv_brand.setText(listBrand.get(loopViewBrand.getSelectedItem()).getCarBrandName());
                            // Brand gets the brand name and BrandId the matching id; both are read
                            // by upDataCompanyAndBrand.
                            Brand = listBrand.get(loopViewBrand.getSelectedItem()).getCarBrandName();
                            BrandId = listBrand.get(loopViewBrand.getSelectedItem()).getCarBrandid();
                            selectBottom.dismiss();
                        }
                    });
                    btn_cancle1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectBottom.dismiss();
                        }
                    });
                } else {
                    // When Status is not "true" the popup shows no items and its buttons have no
                    // listeners set here.
                    showToast("暂时没有品牌信息");
                }
            }

            @Override
            public void onError(String error) {

            }
        });


    }

    /**
     * Insurer picker, built the same way as the brand picker; a new popup and a new fetch happen
     * on every tap.
     */
    private void showshop() {
        selectBottomShop = PopUpWindow.getPopWindow(this, R.layout.popup_selectbottom, R.id.ll_include);
        loopViewCompany = (LoopView) selectBottomShop.getItemView(R.id.loopView);
        btn_cancle = (Button) selectBottomShop.getItemView(R.id.btn_cancle);
        btn_ok = (Button) selectBottomShop.getItemView(R.id.btn_ok);
        //设置不循环
        loopViewCompany.setNotLoop();
        GGUtils.getInstance().GetCompany(mContext, new NetCallBack() {
            private List<CarCompanyBean.InfosBean> listCompany;

            @Override
            public void onResponse(String response) {
                CarCompanyBean carCompanyBean = new Gson().fromJson(response, CarCompanyBean.class);
                if (carCompanyBean.getStatus().equals("true")) {
                    // The reply's list is kept in listCompany so the OK handler can map the wheel
                    // index back to an insurer id.
                    listCompany = carCompanyBean.getInfos();
                    List<String> companyNames = new ArrayList<>();
                    for (CarCompanyBean.InfosBean info : listCompany) {
                        companyNames.add(info.getInsurerName());

                    }
                    loopViewCompany.setItems(companyNames);


                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same index mapping as the brand picker: companyNames mirrors the order of
                            // listCompany, so the name shown and the insurer id saved come from
                            // one entry.
                            tv_shop.setText(listCompany.get(loopViewCompany.getSelectedItem()).getInsurerName());
                            // CompanyId is what upDataCompanyAndBrand sends; Company keeps only
                            // the name for display.
                            CompanyId = listCompany.get(loopViewCompany.getSelectedItem()).getInsurerid();
                            Company = listCompany.get(loopViewCompany.getSelectedItem()).getInsurerName();
                            selectBottomShop.dismiss();
                        }
                    });
                    btn_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectBottomShop.dismiss();
                        }
                    });
                } else {
                    // The failure message is the same text the brand picker shows.
                    showToast("暂时没有品牌信息");
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
