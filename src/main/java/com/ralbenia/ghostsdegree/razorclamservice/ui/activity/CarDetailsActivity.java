/*
 * Shows one car's details, fetched by the "id" intent extra, on a single screen. The response is
 * read twice: as raw JSON for the image carousel from the second "Infos" entry, and as a Gson bean
 * for the spec, payment and shop text from the first. The phone field links the response callback
 * to the dial button's click listener.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.MyImageViewPagerAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.NetFourShop.CarDetailsBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarDetailsActivity extends BaseActivity {


    @ViewInject(R.id.ll_back)
    LinearLayout llBack;

    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;

    @ViewInject(R.id.viewpager)
    ViewPager mViewPager;

    @ViewInject(R.id._indicator)
    CirclePageIndicator mIndicator;


    @ViewInject(R.id.tv_linglilv)
    TextView tv_linglilv;

    @ViewInject(R.id.tv_lingshoufu)
    TextView tv_lingshoufu;


    @ViewInject(R.id.tv_60)
    TextView tv_60;

    @ViewInject(R.id.tv_20)
    TextView tv_20;

    @ViewInject(R.id.tv_pinpai)
    TextView tvPinpai;

    @ViewInject(R.id.tv_chicun)
    TextView tvChicun;

    @ViewInject(R.id.tv_jiegou)
    TextView tvJiegou;

    @ViewInject(R.id.tv_youhao)
    TextView tvYouhao;

    @ViewInject(R.id.tv_zongheyouhao)
    TextView tvZongheyouhao;

    @ViewInject(R.id.tv_pingfen)
    TextView tvPingfen;

    @ViewInject(R.id.tv_zhibao)
    TextView tvZhibao;

    @ViewInject(R.id.tv_fadongji)
    TextView tvFadongji;

    @ViewInject(R.id.tv_biansuxiang)
    TextView tvBiansuxiang;

    @ViewInject(R.id.tv_qudong)
    TextView tvQudong;


    @ViewInject(R.id.iv_img)
    ImageView img;


    /**
     * Set in onResponse and read when tv_call is clicked. The listener is attached only after a
     * "true" response, so the number is already stored by the time a click can happen.
     */
    private String phone;


    /**
     * Left empty because the views are injected in loadViewLayout instead.
     */
    @Override
    protected void bindViews() {

    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cardetails);
        // xUtils finds the annotated ids in the current content view, so this call must follow
        // setContentView or the fields stay null.
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // Placeholder title that a successful response replaces with the shop name.
        tvCenterName.setText("汽车详情");


    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

        GGUtils.getInstance().GetCarModelDetail(mContext, getIntent().getStringExtra("id"), new NetCallBack() {
            @Override
            public void onResponse(String response) {

                try {
                    // The second entry of "Infos" holds the car image list
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("Infos").getJSONArray(1);

                    CarDetailsBean bean = GsonUtil.GsonToBean(response, CarDetailsBean.class);
                    List imageUrls = new ArrayList();
                    // Status is compared as the string "true". Any other value leaves the pager
                    // and all text views untouched.
                    if (bean.getStatus().equals("true")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The key is spelled "CarIamgeUrl", exactly as the code reads it from
                            // each image object.
                            imageUrls.add(jsonArray.getJSONObject(i).getString("CarIamgeUrl"));
                        }
                        // With a single image the dots are hidden. With two or more they stay
                        // visible.
                        if (imageUrls.size() == 1) {
                            mIndicator.setVisibility(View.GONE);
                        }

                        List<View> views = new ArrayList<View>();
                        int length = imageUrls.size();
                        // Each URL becomes one FIT_XY page, and x.image().bind loads it
                        // asynchronously into that view.
                        for (int i = 0; i < length; i++) {
                            String imageUrl = (String) imageUrls.get(i);


                            ImageView view = new ImageView(mContext);

                            view.setScaleType(ImageView.ScaleType.FIT_XY);

                            x.image().bind(view, imageUrl);


                            views.add(view);

                        }

                        // The adapter is set first because CirclePageIndicator.setViewPager,
                        // called next, throws IllegalStateException when the pager has no adapter.
                        mViewPager.setAdapter(new MyImageViewPagerAdapter(mContext, views));




        /*使用CirclePageIndicator显示ViewPager*/

                        mIndicator.setViewPager(mViewPager);


                        // "Infos" is a list of lists: element [0][0] holds the car data, while [1]
                        // holds the images read above.
                        CarDetailsBean.InfosBean infosBean = bean.getInfos().get(0).get(0);
                        tvPinpai.setText(infosBean.getVersionName());//车款型号
                        tvChicun.setText(infosBean.getCarBodySize());//车身尺寸
                        tvJiegou.setText(infosBean.getCarBodyStructure());//车身结构
                        tvYouhao.setText(infosBean.getCarCostOil());//每百公里油耗
                        tvZongheyouhao.setText(infosBean.getCarMainWear());//综合保养费用
                        tvPingfen.setText(infosBean.getUserGrade());//车友评分
                        tvZhibao.setText(infosBean.getCarMassEnsure());//延保详情
                        tvFadongji.setText(infosBean.getCarEngine());//发动机
                        tvBiansuxiang.setText(infosBean.getCarGearbox());//变速箱
                        tvQudong.setText(infosBean.getDrive());//驱动方式


                        tv_lingshoufu.setText(infosBean.getRatioFirstPay());//零首付金额
                        // Builds the monthly text. For example, RatioMonthPay "1200" and RatioNum
                        // "36" give "1200/月（36期）".
                        tv_20.setText(infosBean.getRatioMonthPay()+"/月（"+infosBean.getRatioNum()+"期）");
                        tv_linglilv.setText(infosBean.getRateFirstPay());
                        // Same format as tv_20, using the Rate fields.
                        tv_60.setText(infosBean.getRateMonthPay()+"/月（"+infosBean.getRateNum()+"期）");
                        x.image().bind(img, infosBean.getBackImg());
                        //分店信息


                        tvCenterName.setText(infosBean.getCarShopName());

                        // The number is read from the same first info object as the spec fields.
                        phone = infosBean.getTelephone();

                        CarDetailsActivity.this.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                // resolveActivity returns null when no installed app handles
                                // dialing. Skipping startActivity in that case avoids an
                                // ActivityNotFoundException.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }

                            }
                        });


                    }


                } catch (JSONException e) {
                    // Parse failures are only logged. The screen keeps the placeholder title and
                    // empty views.
                    e.printStackTrace();
                }

            }

            // Network errors are ignored, leaving the screen unfilled and giving the user no
            // message.
            @Override
            public void onError(String msg) {

            }
        });

    }


}
