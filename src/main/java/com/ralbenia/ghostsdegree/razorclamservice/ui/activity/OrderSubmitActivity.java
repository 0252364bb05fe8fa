/*
 * Shows an order summary before payment. It fetches the road rescue details for the current user
 * and the "RoadRescueGuid" extra. The reply's Infos is read as three arrays: Infos[0][0] holds the
 * detail object, Infos[1] the images and Infos[2] the parts. Details fill the text views and the
 * price, images go into a horizontal RecyclerView, and parts go into a NoScrollListview. Submit
 * forwards the price, the guid and the incoming order number to PayActivity.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.ImgListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.PartListAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescueDetailsBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescueImgListBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RoadRescuePartBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.view.NoScrollListview;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*订单提交*/
public class OrderSubmitActivity extends BaseActivity {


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
    @ViewInject(R.id.tv_accident_type)
    TextView tvAccidentType;
    @ViewInject(R.id.tv_recsueman)
    TextView tvRecsueman;
    @ViewInject(R.id.tv_recsueman_phone)
    TextView tvRecsuemanPhone;
    @ViewInject(R.id.tv_account)
    TextView tvAccount;
    @ViewInject(R.id.tv_carplate)
    TextView tvCarplate;
    @ViewInject(R.id.tv_accidetn_jude)
    TextView tvAccidetnJude;
    @ViewInject(R.id.tv_damagejuge_man_phone)
    TextView tvDamagejugeManPhone;
    @ViewInject(R.id.tv_damagejuge_man)
    TextView tvDamagejugeMan;
    @ViewInject(R.id.tv_repair_money)
    TextView tvRepairMoney;
    @ViewInject(R.id.tv_carmodel)
    TextView tvCarmodel;

    @ViewInject(R.id.tv_edit)
    TextView tvEdit;

    //顶部图片
    @ViewInject(R.id.recycleview)
    RecyclerView recycleview;

    //配件列表
    @ViewInject(R.id.listview)
    NoScrollListview mListview;

    /**
     * Filled inside the request callback and then handed to their adapters; the single call from
     * processLogic fills them once.
     */
    List<RoadRescueImgListBean> roadRescueImgListBean = new ArrayList<>();
    List<RoadRescuePartBean> roadRescuePartBean = new ArrayList<>();

    @ViewInject(R.id.tv_price)
    TextView tv_price;
    /**
     * Null until the details arrive, so a submit before then forwards a null price.
     */
    private String price;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_commit_order);
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);

        tvCenterName.setText("订单结算");

        mListview.setFocusable(false);
        recycleview.setFocusable(false);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        getContent();

    }

    private void getContent() {
        // getUserid comes from BaseActivity; the guid is passed through unchanged from the intent.
        GGUtils.getInstance().GetRoadRescueDetails(mContext, getUserid(), getIntent().getStringExtra("RoadRescueGuid"), new NetCallBack() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject obj = new JSONObject(s);

                    // A missing "Status" key throws JSONException and lands in the catch below; a
                    // value other than "true" leaves every view empty.
                    if (obj.getString("Status").equals("true")) {
                        JSONArray jsonArray = obj.getJSONArray("Infos");
                        // Expects a shape such as
                        // {"Status":"true","Infos":[[{details}],[{img},...],[{part},...]]}; the
                        // first inner array holds the single detail object.
                        JSONObject object = jsonArray.getJSONArray(0).getJSONObject(0);

                        //获取图片
                        JSONArray imgList = obj.getJSONArray("Infos").getJSONArray(1);
                        //获取配件
                        JSONArray partList = obj.getJSONArray("Infos").getJSONArray(2);

                        // The image and part arrays are read before this point. If Infos has fewer
                        // than three entries, the method throws before any view is filled.
                        RoadRescueDetailsBean roadRescueDetailsBean = GsonUtil.GsonToBean(object.toString(), RoadRescueDetailsBean.class);

                        parseContent(roadRescueDetailsBean);


                        // Each element is serialized back to a string and parsed on its own by
                        // Gson, then appended to the field list.
                        for (int i = 0; i < imgList.length(); i++) {
                            RoadRescueImgListBean img = GsonUtil.GsonToBean(imgList.get(i).toString(), RoadRescueImgListBean.class);
                            roadRescueImgListBean.add(img);
                        }
                        //解析顶部图片
                        parseImgList(roadRescueImgListBean);

                        //Gson解析 配件列表
                        for (int j = 0; j < partList.length(); j++) {
                            RoadRescuePartBean part = GsonUtil.GsonToBean(partList.get(j).toString(), RoadRescuePartBean.class);
                            roadRescuePartBean.add(part);
                        }
                        //解析配件列表
                        parsePartList(roadRescuePartBean);

                    }
                } catch (JSONException e) {
                    // Any missing key or index stops parsing here, and views filled before the
                    // failure stay as they are.
                    e.printStackTrace();
                }
            }

            // A failed request leaves the screen with its layout defaults and price null.
            @Override
            public void onError(String s) {

            }
        });


    }


    /*解析Gson*/
    private void parseContent(RoadRescueDetailsBean roadRescueDetailsBean) {

        tvAccidentPlace.setText(roadRescueDetailsBean.getAccidentPlace());
        tvAccidentTime.setText(roadRescueDetailsBean.getAccidentTime());
        tvAccidentType.setText(roadRescueDetailsBean.getAccidentType());

        tvAccidetnJude.setText(roadRescueDetailsBean.getAccidentJuge());
        tvAccount.setText(roadRescueDetailsBean.getAccount());
        tvCarplate.setText(roadRescueDetailsBean.getCarPlate());

        tvRecsueman.setText(roadRescueDetailsBean.getRecsueMan());
        tvRecsuemanPhone.setText(roadRescueDetailsBean.getRecsueManMobile());

        tvDamagejugeMan.setText(roadRescueDetailsBean.getDamageJugeMan());
        tvDamagejugeManPhone.setText(roadRescueDetailsBean.getDamageJugeManMobile());

        tvRepairMoney.setText(roadRescueDetailsBean.getRepairMoney());
        // Kept as the raw string, which serves both as the label and as the extra passed to
        // PayActivity. For example, "120" is shown as "¥120", while a null value is concatenated
        // as "¥null".
        price = roadRescueDetailsBean.getRepairMoney();

        tvCarmodel.setText(roadRescueDetailsBean.getCarModel());
        tvOrdernum.setText(roadRescueDetailsBean.getOrderNumber());

        tv_price.setText("¥" + price);

    }

    private void parsePartList(List<RoadRescuePartBean> roadRescuePartBean) {
        // The adapter wraps the field list itself.
        PartListAdapter adapter = new PartListAdapter(roadRescuePartBean, mContext, R.layout.item_liatview_part);

        mListview.setAdapter(adapter);
    }

    private void parseImgList(List<RoadRescueImgListBean> roadRescueImgListBean) {
        ImgListAdapter adapter = new ImgListAdapter(mContext, R.layout.item_img_list, roadRescueImgListBean);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Images scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);

    }

    @Override
    protected void bindViews() {

    }

    /**
     * ll_back is made visible in loadViewLayout; xUtils routes its clicks and the submit button's
     * clicks here.
     */
    @Event({R.id.ll_back, R.id.btn_submit})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_submit:
                Intent intent = new Intent();
                intent.putExtra("price", price);
                intent.putExtra("RoadRescueGuid",getIntent().getStringExtra("RoadRescueGuid"));
                // This is the order number from the incoming intent, not the one loaded into
                // tvOrdernum from the response.
                intent.putExtra("OrderNumber",getIntent().getStringExtra("OrderNumber"));
                intent2Activity(PayActivity.class,intent);
                break;
        }
    }

}
