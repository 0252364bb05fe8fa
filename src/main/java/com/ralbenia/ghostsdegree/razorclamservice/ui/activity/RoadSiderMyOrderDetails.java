/*
 * Shows the read-only details of one rescue order. Both extras are read from the launching intent,
 * and two requests are sent, each keyed by the RoadRescueGuid extra. The accident-content response
 * fills the text fields from its first record. The image response is turned into a list of remark
 * and URL beans, which either fills a horizontal image strip or hides that section when it is
 * empty. The back button closes the screen through AppManager.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.ImgAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.ImgListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.AccidentContentBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescueImg;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescueImgListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescuePartBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RoadSiderMyOrderDetails extends BaseActivity {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.tv_ordernum)
    TextView tvOrdernum;
    @ViewInject(R.id.tv_accident_place)
    TextView tvAccidentPlace;
    @ViewInject(R.id.tv_accident_time)
    TextView tvAccidentTime;
    @ViewInject(R.id.tv_carplate)
    TextView tvCarplate;
    @ViewInject(R.id.tv_carmodel)
    TextView tvCarmodel;
    @ViewInject(R.id.tv_owner_)
    TextView tvOwner;
    @ViewInject(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @ViewInject(R.id.tv_accidetn_zeren)
    TextView tvAccidetnZeren;
    @ViewInject(R.id.tv_accident_type)
    TextView tvAccidentType;
    @ViewInject(R.id.tv_remark)
    TextView tvRemark;
    @ViewInject(R.id.btn_submit)
    Button btnSubmit;
    @ViewInject(R.id.ll_img)
    LinearLayout ll_img;
    @ViewInject(R.id.recycleview)
    private RecyclerView mRecycleView;

    ImgAdapter myAdapter;
    ArrayList<String> ListUrl;
    List<RoadRescueImgListBean> roadRescueImgListBean = new ArrayList<>();
    private String roadRescueid;
    private LocationHelper helper;
    private String roadRescueGuid;
    List<RoadRescuePartBean> roadRescuePartBean = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_dljy_my_orderdetails);
        // xUtils injection fills the @ViewInject fields, so it must run after setContentView and
        // before any field is touched, including inside the network callbacks started below.
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        tvCenterName.setText("救援详情");
        roadRescueid = getIntent().getStringExtra("RoadRescueid");
        roadRescueGuid = getIntent().getStringExtra("RoadRescueGuid");
        // Both requests are sent back to back. Each callback writes only its own views, so it does
        // not matter which response arrives first.
        getAccidentContent();
        getContent();
    }

    @Override
    protected void bindViews() {

    }

    private void getAccidentContent() {
        // The Guid, not the numeric-looking id, is what keys this lookup.
        GGUtils.getInstance().getAccidentContent(mContext, roadRescueGuid, new NetCallBack() {
            @Override
            public void onResponse(String response) {

                // Every field is taken from the first entry of infos only, so all ten views show
                // the same record.
                AccidentContentBean contentBean = GsonUtil.GsonToBean(response, AccidentContentBean.class);
                tvOrdernum.setText(contentBean.getInfos().get(0).getOrderNumber());
                tvAccidentPlace.setText(contentBean.getInfos().get(0).getAccidentPlace());
                tvAccidentTime.setText(contentBean.getInfos().get(0).getAccidentTime());
                tvCarplate.setText(contentBean.getInfos().get(0).getCarPlate());
                tvCarmodel.setText(contentBean.getInfos().get(0).getCarModel());
                tvOwner.setText(contentBean.getInfos().get(0).getCreateUserName());
                tvOwnerPhone.setText(contentBean.getInfos().get(0).getTelephone());
                tvAccidetnZeren.setText(contentBean.getInfos().get(0).getAccidentJuge());
                tvAccidentType.setText(contentBean.getInfos().get(0).getAccidentType());
                tvRemark.setText(contentBean.getInfos().get(0).getUserRemark());
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * xUtils routes clicks on each listed id to this private method. The switch then branches on
     * the clicked view's id.
     */
    @Event({R.id.ll_back, R.id.btn_submit})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;

        }
    }

    private void getContent() {
        // This reads the same RoadRescueGuid extra that is stored in roadRescueGuid.
        GGUtils.getInstance().getRoadRescueImg(mContext, getIntent().getStringExtra("RoadRescueGuid"), new NetCallBack() {
            @Override
            public void onResponse(String response) {
                // A fresh local list is built on every response, so a repeated call replaces the
                // strip rather than appending to it.
                List<RoadRescueImgListBean> Img = new ArrayList<>();
                RoadRescueImg roadRescueImg = GsonUtil.GsonToBean(response, RoadRescueImg.class);
                // Only the remark and the URL of each info entry are copied into the bean that the
                // adapter consumes.
                for (RoadRescueImg.InfosBean bean : roadRescueImg.getInfos()) {

                    // This local variable shadows the field of the same name, so the field list is
                    // not changed here.
                    RoadRescueImgListBean roadRescueImgListBean = new RoadRescueImgListBean();
                    roadRescueImgListBean.setImgRemark(bean.getImgRemark());
                    roadRescueImgListBean.setImgUrl(bean.getImgUrl());
                    Img.add(roadRescueImgListBean);

                }
                parseImgList(Img);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void parseImgList(List<RoadRescueImgListBean> Img) {
        // For example, three images make the section visible with a three-item strip, while zero
        // images set it to GONE, so no empty box shows.
        if (Img.size() > 0) {
            ll_img.setVisibility(View.VISIBLE);
            ImgListAdapter adapter = new ImgListAdapter(mContext, R.layout.item_img_list, Img);
            // A horizontal LinearLayoutManager turns the RecyclerView into a sideways scrolling
            // row of thumbnails.
            LinearLayoutManager linear = new LinearLayoutManager(mContext);
            linear.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycleView.setLayoutManager(linear);
            mRecycleView.setAdapter(adapter);
        } else {
            ll_img.setVisibility(View.GONE);
        }
    }
}
