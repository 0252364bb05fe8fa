/*
 * Lets the rescuer complete a rescue order. It loads the accident details into views, with the
 * responsibility field editable, and collects up to 8 compressed photos in a grid. While the
 * screen is visible it tracks the current location. On submit it checks the responsibility text
 * and then posts one multipart request. That request carries the order ids, the responsibility,
 * the coordinates, the user id and every photo. When the server answers Status "true", it closes
 * both the order list screen and itself. ListUrl is shared state: the grid adapter displays it,
 * the picker and the remove dialog change it, and the upload reads it.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baidu.location.BDLocation;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GetPosyInfos;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.adapter.ImgAdapter;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.DialogCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.AccidentContentBean;
import com.ralbenia.ghostsdegree.razorclamservice.ui.view.NoScrollGridView;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DialogUtils;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;
import com.ralbenia.ghostsdegree.razorclamservice.utils.LocationHelper;
import com.ralbenia.ghostsdegree.razorclamservice.utils.PhotoUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RoadSiderOrderDetails extends BaseActivity implements LocationHelper.LocationCallBack {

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
    /**
     * This is an EditText, unlike the read-only screen, because the rescuer may change the
     * responsibility text before submitting.
     */
    @ViewInject(R.id.tv_accidetn_zeren)
    EditText etAccidetnZeren;
    @ViewInject(R.id.tv_accident_type)
    TextView tvAccidentType;
    @ViewInject(R.id.tv_remark)
    TextView tvRemark;
    @ViewInject(R.id.gridview)
    private NoScrollGridView mGridView;
    @ViewInject(R.id.btn_submit)
    Button btnSubmit;
    ImgAdapter myAdapter;
    ArrayList<String> ListUrl;
    /**
     * latitude and longitude hold two-decimal strings written by callBack. They stay null until
     * the first location arrives.
     */
    private String latitude;
    private String longitude;
    private String roadRescueid;
    private DecimalFormat df;
    private LocationHelper helper;
    private String roadRescueGuid;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_dljy_orderdetails);
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        tvCenterName.setText("完成救援");
        roadRescueid = getIntent().getStringExtra("RoadRescueid");
        // Both extras are later sent back to the server in the upload map.
        roadRescueGuid = getIntent().getStringExtra("RoadRescueGuid");
        getAccidentContent();
        // "######0.00" keeps at least one integer digit and exactly two decimals, so for example
        // 116.40739 becomes "116.41". It must exist before callBack runs, and location only starts
        // in onStart.
        df = new DecimalFormat("######0.00");
    }

    @Override
    protected void bindViews() {
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter holds this same list instance, so adding to or removing from ListUrl and
        // then calling notifyDataSetChanged is how the grid updates.
        ListUrl = new ArrayList<>();
        myAdapter = new ImgAdapter(mContext, ListUrl, new ImgAdapter.CloseClick() {
            @Override
            public void CloseClick(final View view) {
                DialogUtils.getInstance().showDialogCenter(mContext, "提示", "是否移除当前照片？", new DialogCallBack() {
                    @Override
                    public void onSubmit(boolean which) {
                        if (which) {
                            // The clicked close view's tag is cast to a primitive int, which makes
                            // List.remove pick the index overload instead of removing by object.
                            int position = (int) view.getTag();
                            ListUrl.remove(position);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        mGridView.setAdapter(myAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 8 is the ninth cell. Tapping it shows only the limit toast and never opens
                // the picker.
                if (position == 8) {
                    Toast.makeText(mContext, "亲，最多添加8张照片", Toast.LENGTH_SHORT).show();
                } else if (position == parent.getChildCount() - 1) {

                    // The picker is asked for only the remaining slots. With 3 photos already in
                    // ListUrl it may return at most 8 - 3 = 5.
                    PhotoUtils.getInstance().Show(mContext, 8 - ListUrl.size(), new PhotoUtils.CallBack() {
                        @Override
                        public void OnSuccess(int requestCode, List<PhotoInfo> list) {
                            for (PhotoInfo pi : list) {
                                // Paths whose file no longer exists are skipped without any
                                // message.
                                if (new File(pi.getPhotoPath()).exists()) {
                                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                                    // Each file is compressed on its own, and it is added to the
                                    // list only when its own callback fires.
                                    Tiny.getInstance().source(pi.getPhotoPath()).asFile().withOptions(options).compress(new FileCallback() {
                                        @Override
                                        public void callback(boolean isSuccess, String outfile) {
                                            ListUrl.add(isSuccess ? outfile : pi.getPhotoPath()); // the original when compressing fails
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void OnFailure(int requestCode, String errorMsg) {
                            showToast("获取照片失败，请重新上传");
                        }
                    });
                } else {
                    // Any other cell opens the full-size viewer with the whole list and the tapped
                    // index.
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("data", ListUrl);
                    intent.putExtra("index", position);
                    intent2Activity(BigImgShowActivity.class, intent);
                }
            }
        });
    }

    private void getAccidentContent() {
        GGUtils.getInstance().getAccidentContent(mContext, roadRescueGuid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                AccidentContentBean contentBean = GsonUtil.GsonToBean(response, AccidentContentBean.class);
                tvOrdernum.setText(contentBean.getInfos().get(0).getOrderNumber());
                tvAccidentPlace.setText(contentBean.getInfos().get(0).getAccidentPlace());
                tvAccidentTime.setText(contentBean.getInfos().get(0).getAccidentTime());
                tvCarplate.setText(contentBean.getInfos().get(0).getCarPlate());
                tvCarmodel.setText(contentBean.getInfos().get(0).getCarModel());
                tvOwner.setText(contentBean.getInfos().get(0).getCreateUserName());
                tvOwnerPhone.setText(contentBean.getInfos().get(0).getTelephone());
                etAccidetnZeren.setText(contentBean.getInfos().get(0).getAccidentJuge());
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

    @Event({R.id.ll_back, R.id.btn_submit})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_submit:
                // The text is trimmed first, so whitespace alone counts as empty and blocks the
                // upload.
                if (etAccidetnZeren.getText().toString().trim().equals("")) {
                    showToast("请填写责任判定");

                } else {
                    upLoadImg();
                }
                break;
        }
    }

    private void upLoadImg() {
        // If no location has arrived yet, ImgLng and ImgLat are put into the map as null.
        Map<String, String> map = new HashMap<>();
        map.put("RoadRescueid", roadRescueid);
        map.put("RoadRescueGuid", roadRescueGuid);
        map.put("AccidentJuge", etAccidetnZeren.getText().toString().trim());
        map.put("ImgLng", longitude);
        map.put("ImgLat", latitude);
        map.put("RescueCarUserid", getUserid());
        // The encoded map is wrapped in square brackets, so PostInfos is sent as a one-element
        // array.
        String postInfos = "[" + GetPosyInfos.getInfo(map) + "]";
        String URL = "http://203.0.113.1:1796/WebService/WebService.ashx";
        RequestParams params = new RequestParams(URL);
        // Action and PostInfos go in the query string, while the photos go in the request body.
        params.addQueryStringParameter("Action", "UploadSceneImg");
        params.addQueryStringParameter("PostInfos", postInfos);
        // Every photo path becomes its own file part under the same "WebSiteUrl" name. With an
        // empty ListUrl the request carries no files.
        for (int i = 0; i < ListUrl.size(); i++) {
            params.addBodyParameter("WebSiteUrl", new File(ListUrl.get(i)));
        }
        // Multipart must be on for the File body parts to be sent as file uploads.
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);

                    // A reply without "Status" makes getString throw. That exception is caught
                    // below and only printed, so no toast appears.
                    String status = obj.getString("Status");
                    //判断是否上传成功
                    if (status.equals("true")) {
                        showToast("完成救援");
                        // The order list activity is finished first, then this one, so the user
                        // does not land back on the list.
                        AppManager.getAppManager().finishActivity(RoadSiderOrderListActivity.class);
                        AppManager.getAppManager().finishActivity();
                    } else {
                        showToast("上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String message = ex.getMessage();
                showToast("上传失败，请检查网络");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void callBack(BDLocation bdlocation) {
        //处理位置请求后返回的内容
        latitude = df.format(bdlocation.getLatitude());//Gps纬度
        longitude = df.format(bdlocation.getLongitude());//Gps经度
    }

    public void startLocation() {
        // A new LocationHelper is created on every call, registered with this activity as its
        // callback, and started.
        helper = new LocationHelper();
        helper.setCallBack(this);
        helper.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location is tracked only while the screen is visible: it starts here and is stopped in
        // onStop.
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.stop(); // onStart starts a new one
    }

    @Override
    public void onDestroy() {
        // helper is assigned in onStart, which runs before the activity can be destroyed.
        helper.stop();
        super.onDestroy();
    }
}
