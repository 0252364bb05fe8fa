/*
 * Gathers the parts of a ride order and submits it. The start address and coordinates come from
 * the launching intent. The destination comes back from RCTDestinationActivity under request code
 * 9901, and the passenger count comes from a number dialog that defaults to "2". The call button
 * sends everything to CreateRazorOrder if the destination field is not empty, and on a "true"
 * status passes the returned RazorGuid to RazorClamMapActivity. eaddr, elat and elng are set only
 * in onActivityResult, so they stay null unless the destination picker has returned first.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbenia.ghostsdegree.razorclamservice.NetWork.RCTUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.RazorOrderResult;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describ:蛏子出行界面
 */

public class RazorClamTravelActivity extends BaseActivity {

    @ViewInject(R.id.rct_startPoint)
    EditText editsp;
    @ViewInject(R.id.rct_endPoint)
    EditText editep;
    @ViewInject(R.id.rct_peopleNum)
    LinearLayout peopleNum;
    @ViewInject(R.id.rct_callCar)
    Button callCar;
    @ViewInject(R.id.tv_other)
    TextView tvOther;
    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    /**
     * Start latitude and longitude, kept as the strings the intent carried and sent unchanged with
     * the order.
     */
    private String slat;
    private String slng;
    /**
     * Destination values set by onActivityResult; each stays null until a destination is picked.
     */
    private String elat;
    private String elng;
    private String eaddr;
    /**
     * Passenger count sent with the order as text. It starts at "2" and changes only when the
     * dialog returns non-empty input.
     */
    private String PN = "2";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_razor_clam_travel);
        x.view().inject(this);
        tvCenterName.setText("蛏子出行");
        llBack.setVisibility(View.VISIBLE);
        tvOther.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindViews() {

    }

    @Event(
            value = {
                    R.id.rct_endPoint,
                    R.id.rct_peopleNum,
                    R.id.rct_callCar,
                    R.id.ll_back,
                    R.id.tv_other},
            type = View.OnClickListener.class)
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_other:
                showLog("czxczxczxczxczxc");
                intent2Activity(HistoryOrderActivity.class);
                break;
            case R.id.rct_endPoint:
                // Request code 9901 must match the check in onActivityResult.
                intent2ActivityForResult(RCTDestinationActivity.class, 9901);
                break;
            case R.id.rct_peopleNum:
                inputTitleDialog();
                break;
            case R.id.rct_callCar:
                showLog(editep.getText().toString());
                // Only the destination field's text is checked here.
                if (TextUtils.isEmpty(editep.getText())) {
                    showToast("请输入目的地地址");
                } else {
                    showLoading("正在发送订单信息");
                    RCTUtils.getInstance().CreateRazorOrder(this,
                            getUserid(),
                            getIntent().getStringExtra("addstr"),
                            slng,
                            slat,
                            eaddr,
                            elat,
                            elng,
                            PN,
                            new NetCallBack() {
                                @Override
                                public void onResponse(String result) {

                                    RazorOrderResult bean = new Gson().fromJson(result, RazorOrderResult.class);

                                    showLog(result);
                                    // A status of "true" counts as success. This screen is not
                                    // finished, so going back from the map returns here. The
                                    // loading indicator is stopped after either branch.
                                    if (bean.getStatus().equals("true")) {
                                        //跳转到等待应答页面
                                        Intent intent = new Intent();
                                        intent.putExtra("RazorGuid", bean.getInfos().getRazorGuid());
                                        intent2Activity(RazorClamMapActivity.class, intent);
                                    } else {
                                        showToast("失败");
                                    }
                                    stopLoading();
                                }

                                @Override
                                public void onError(String ex) {
                                    stopLoading();
                                    showToast("发布失败");
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //获取首页传过来的位置
        String address = getIntent().getStringExtra("addstr");
        // Splits on the province character: "X省Y市" becomes ["X", "Y市"] and "Y市" is shown, and any
        // part after a second 省 is dropped. The "addstr" extra must be present, because split is
        // called on it directly.
        String addressParts[] = address.split("省");

        // 地址中没有省份时直接显示完整地址
        editsp.setText(addressParts.length > 1 ? addressParts[1] : address);
        slat = getIntent().getStringExtra("latitudeMA");
        slng = getIntent().getStringExtra("longitudeMA");
        showLog(slat + slng);
    }

    //输入拼车人数
    private void inputTitleDialog() {
        final EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        inputServer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_line));
        inputServer.setCursorVisible(false);
        inputServer.setGravity(Gravity.CENTER);
        // The number input type brings up the numeric keyboard.
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The hint shows the current count, so leaving the field empty keeps that value.
        inputServer.setHint(PN);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请输入乘车人数").setView(inputServer).setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String Num = inputServer.getText().toString();
                // Empty input leaves PN unchanged; any digits, including 0, replace it.
                if (!Num.equals("")) {
                    PN = Num;
                }
            }
        }).create();
        dialog.show();
        //确定，取消按钮字体修改
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.mian));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.mian));
    }

    /**
     * 返回目的地详细信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an accepted result from the 9901 request is used; a cancelled picker leaves the
        // earlier destination in place.
        if (requestCode == 9901 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            eaddr = data.getStringExtra("address");
            // A missing coordinate falls back to 0 and is stored as "0.0".
            elat = String.valueOf(data.getDoubleExtra("latitude", 0));
            elng = String.valueOf(data.getDoubleExtra("longitude", 0));
            // Shown as name(address): a name "Park" with address "Road 1" reads "Park(Road 1)".
            editep.setText(name + "(" + address + ")");
        }
    }
}
