/*
 * Shows one maintenance order and lets the user cancel it or go on to pay. bindViews reads the
 * "UpkeepGuid" extra and requests the order for the current user. A successful response fills the
 * header fields from infos[0][0] and adds one row per picture in infos[1]; each row takes the part
 * at the same index in infos[2] when that part exists. The guid is shared by the detail request,
 * the cancel request and the payment hand-off. The parsed bean is kept so that addMoreView can
 * read it after the response has stored it.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.NetWork.GGUtils;
import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.callback.NetCallBack;
import com.ralbenia.ghostsdegree.razorclamservice.domon.UserUpkeepDetailsBean;
import com.ralbenia.ghostsdegree.razorclamservice.domon.cancelorderBean;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.GsonUtil;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpkeepDetailsActivity extends BaseActivity {

    @ViewInject(R.id.ll_back)
    LinearLayout llBack;
    @ViewInject(R.id.tv_center_name)
    TextView tvCenterName;
    @ViewInject(R.id.tv_edit)
    TextView tvReturn;
    @ViewInject(R.id.ud_orderNum)
    TextView udOrderNum;
    @ViewInject(R.id.ud_carPlate)
    TextView udCarPlate;
    @ViewInject(R.id.ud_CreateUpkeepTime)
    TextView udCreateUpkeepTime;
    @ViewInject(R.id.ud_UpkeepPrice)
    TextView udUpkeepPrice;
    @ViewInject(R.id.ud_CarShopName)
    TextView udCarShopName;
    @ViewInject(R.id.ud_CounselorName)
    TextView udCounselorName;
    @ViewInject(R.id.ud_CounselorPhone)
    TextView udCounselorPhone;
    @ViewInject(R.id.ud_Telephone)
    TextView udTelephone;
    @ViewInject(R.id.ud_UpkeepState)
    TextView udUpkeepState;
    @ViewInject(R.id.ud_UpkeepCarModel)
    TextView udUpkeepCarModel;
    @ViewInject(R.id.ud_UpkeepContent)
    TextView udUpkeepContent;
    @ViewInject(R.id.ud_UpkeepPictureUrl)
    ImageView udUpkeepPictureUrl;
    @ViewInject(R.id.ud_UpkeepPictureDescribe)
    TextView udUpkeepPictureDescribe;
    @ViewInject(R.id.ud_UpkeepPartName)
    TextView udUpkeepPartName;
    @ViewInject(R.id.ud_UpkeepPartPrice)
    TextView udUpkeepPartPrice;
    @ViewInject(R.id.ud_more)
    LinearLayout udMore;
    @ViewInject(R.id.ud_cancelOrder)
    Button udCancelOrder;
    @ViewInject(R.id.ud_payOrder)
    Button udPayOrder;

    /**
     * Set once in bindViews from the launching intent and reused by the detail, cancel and pay
     * actions; it stays null when the extra is absent.
     */
    private String UpkeepGuid;
    /**
     * Assigned only inside the detail response callback, so addMoreView is only called from that
     * callback after the assignment.
     */
    private UserUpkeepDetailsBean upkeepDetailsBean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_upkeep_details);
        // Injection has to follow setContentView, because the @ViewInject fields are looked up in
        // the inflated layout and the next two lines already use them. The same call also
        // registers the @Event click handler.
        x.view().inject(this);
        llBack.setVisibility(View.VISIBLE);
        tvCenterName.setText("维保订单详情");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {
        UpkeepGuid = getIntent().getStringExtra("UpkeepGuid");
        // The user id and guid are sent together, so the server answers for this user's order
        // only.
        getUserUpkeepDetails(getUserid(), UpkeepGuid);

    }

    /**
     * Reached through the injection in loadViewLayout; the id of the tapped view picks the branch.
     */
    @Event({R.id.ud_cancelOrder, R.id.ud_payOrder,R.id.ll_back})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ud_cancelOrder:
                CancelOrder(UpkeepGuid);
                break;
            case R.id.ud_payOrder:
                if (TextUtils.isEmpty(udUpkeepPrice.getText()) | TextUtils.equals(udUpkeepPrice.getText(),"null")){
                    showToast("该订单暂时没有需要支付的金额");
                }else {
                    // This blocks a second tap from opening a second payment screen; onRestart makes
                    // the button clickable again.
                    udPayOrder.setClickable(false);
                    Intent intent = new Intent();
                    intent.putExtra("UpkeepGuid", UpkeepGuid);
                    // The price is sent as the displayed CharSequence, exactly as shown, not as a
                    // parsed number.
                    intent.putExtra("price", udUpkeepPrice.getText());
                    intent2Activity(PayUpkeepActivity.class, intent);
                }

                break;
            case R.id.ll_back:
                // Closing is handed to AppManager rather than calling finish() here.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        udPayOrder.setClickable(true); // back from the payment screen
    }

    private void getUserUpkeepDetails(String UserId, String UpkeepGuid) {
        // The fields are filled only when the parsed status is the string "true"; any other status
        // leaves the layout as inflated.
        GGUtils.getInstance().UserUpkeepDetails(mContext, UserId, UpkeepGuid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                upkeepDetailsBean = GsonUtil.GsonToBean(response, UserUpkeepDetailsBean.class);
                if (upkeepDetailsBean.getStatus().equals("true")) {
                    String upkeepstate = "";
                    // State codes arrive as strings and map to fixed labels; any code outside "1"
                    // to "5" and "-1", for example "6", gets the fallback label.
                    switch (upkeepDetailsBean.getInfos().get(0).get(0).getUpkeepState()){
                        case "1":
                            upkeepstate = "用户创建订单";
                            break;
                        case "2":
                            upkeepstate = "4s店指派顾问";
                            break;
                        case "3":
                            upkeepstate = "车辆进厂";
                            break;
                        case "4":
                            upkeepstate = "维修完成";
                            break;
                        case "5":
                            upkeepstate = "交付客户";
                            break;
                        case "-1":
                            upkeepstate = "用户取消订单";
                            break;
                        default:
                            upkeepstate = "未知";
                            break;

                    }
                    udOrderNum.setText(upkeepDetailsBean.getInfos().get(0).get(0).getUpkeepOrderNumber());
                    // Appending an empty string writes null values as the text "null" instead of
                    // passing null to setText.
                    udCarPlate.setText(upkeepDetailsBean.getInfos().get(0).get(0).getUpkeepCarPlate()+"");
                    udCreateUpkeepTime.setText(upkeepDetailsBean.getInfos().get(0).get(0).getCreateUpkeepTime());
                    udUpkeepPrice.setText(upkeepDetailsBean.getInfos().get(0).get(0).getUpkeepPrice()+"");
                    udCarShopName.setText(upkeepDetailsBean.getInfos().get(0).get(0).getCarShopName());
                    udCounselorName.setText(upkeepDetailsBean.getInfos().get(0).get(0).getCounselorName()+"");
                    udCounselorPhone.setText(upkeepDetailsBean.getInfos().get(0).get(0).getCounselorPhone()+"");
                    udUpkeepState.setText(upkeepstate);
                    udUpkeepCarModel.setText(upkeepDetailsBean.getInfos().get(0).get(0).getUpkeepCarModel());
                    udUpkeepContent.setText(upkeepDetailsBean.getInfos().get(0).get(0).getUpkeepContent()+"");

                    // Rows are driven by the picture count. Row i also shows part i where there is one.
                    if (upkeepDetailsBean.getInfos().get(1).size() > 0) {
                        // With 3 pictures and 2 parts, this adds 3 rows, and row 2 has no part
                        // name or price.
                        for (int i = 0; i < upkeepDetailsBean.getInfos().get(1).size(); i++) {
                            addMoreView(i);
                        }
                    }
                }
            }



            @Override
            public void onError(String error) {

            }
        });
    }

    private void addMoreView(int i) {
        // With no parent given, the item is inflated without layout params from a parent; it is
        // attached later through udMore.addView.
        View morView = LayoutInflater.from(this).inflate(R.layout.item_upkeepdetail, null);
        // The views below are searched inside this inner layout, which is the view added to udMore
        // at the end.
        LinearLayout morelayout = (LinearLayout) morView.findViewById(R.id.udi_more);

        ImageView imageview = (ImageView) morelayout.findViewById(R.id.udi_UpkeepPictureUrl);
        TextView udUpkeepPartName = (TextView) morelayout.findViewById(R.id.udi_UpkeepPartName);
        TextView udUpkeepPartPrice = (TextView) morelayout.findViewById(R.id.udi_UpkeepPartPrice);
        TextView udUpkeepPictureDescribe = (TextView) morelayout.findViewById(R.id.udi_UpkeepPictureDescribe);

        // The image binding is wrapped so that a failure here still lets the description and part
        // text be filled. The loading drawable shows while the picture loads and the failure
        // drawable shows if it cannot be fetched.
        try {
            ImageOptions options = new ImageOptions.Builder()
                    .setLoadingDrawableId(R.mipmap.loading)
                    .setFailureDrawableId(R.mipmap.load_fail)
                    .build();
            x.image().bind(imageview, upkeepDetailsBean.getInfos().get(1).get(i).getUpkeepPictureUrl(), options);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A description equal to the stock label is shown as blank; any other description is shown
        // as is.
        udUpkeepPictureDescribe.setText(upkeepDetailsBean.getInfos().get(1).get(i).getUpkeepPictureDescribe().equals("维保照片")?"":upkeepDetailsBean.getInfos().get(1).get(i).getUpkeepPictureDescribe());
        if (i < upkeepDetailsBean.getInfos().get(2).size()) { // pictures may outnumber parts
            udUpkeepPartName.setText(upkeepDetailsBean.getInfos().get(2).get(i).getUpkeepPartName());
            udUpkeepPartPrice.setText(upkeepDetailsBean.getInfos().get(2).get(i).getUpkeepPartPrice());
        }

        // The row is appended below rows already in udMore, in the order of the picture list.
        udMore.addView(morelayout);
    }

    private void CancelOrder(String UpkeepGuid) {
        // A cancel counts as successful only when both the outer status and infos.success are the
        // string "true"; any other combination shows the failure toast.
        GGUtils.getInstance().UserCancelUpkeep(mContext, UpkeepGuid, new NetCallBack() {
            @Override
            public void onResponse(String response) {
                showLog(response);
                cancelorderBean cancelorderBean = GsonUtil.GsonToBean(response, cancelorderBean.class);
                if (cancelorderBean.getStatus().equals("true")) {
                    if (cancelorderBean.getInfos().getSuccess().equals("true")) {
                        showToast("取消成功");
                        // The screen closes after a successful cancel, so the order shown is no
                        // longer the current one.
                        AppManager.getAppManager().finishActivity();
                    } else {
                        showToast("取消失败");
                    }
                } else {
                    showToast("取消失败");
                }


            }

            @Override
            public void onError(String error) {
                // A network error is logged and shows the same failure toast as a server refusal,
                // so the user sees no difference between the two.
                showLog(error);
                showToast("取消失败");
            }
        });
    }
}
