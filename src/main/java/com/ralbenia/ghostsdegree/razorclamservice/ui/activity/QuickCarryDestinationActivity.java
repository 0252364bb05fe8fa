/*
 * Shows a contact form whose title and name and phone labels follow the "type" extra. "s" gives
 * sender wording and "d" gives receiver wording; any other value, including a missing extra,
 * leaves the layout's own text unchanged.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickCarryDestinationActivity extends BaseActivity {
    @ViewInject(R.id.qcd_title)
    TextView qcdTitle;
    @ViewInject(R.id.qcd_back)
    TextView qcdBack;
    @ViewInject(R.id.qcd_name_text)
    TextView qcdNameText;
    @ViewInject(R.id.qcd_phone_text)
    TextView qcdPhoneText;
    /**
     * Overwritten in processLogic with the "type" extra, which may be null.
     */
    private String type = "null";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quick_carry_destination);
        x.view().inject(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; calling equals on the literals
        // keeps a null type from throwing.
        type = intent.getStringExtra("type");
        if ("s".equals(type)) {
            qcdTitle.setText("发件信息");
            qcdNameText.setText("发件人姓名");
            qcdPhoneText.setText("发件人电话");
        } else if ("d".equals(type)) {
            qcdTitle.setText("收件信息");
            qcdNameText.setText("收件人姓名");
            qcdPhoneText.setText("收件人电话");
        }
    }

    @Event({R.id.qcd_back, R.id.ks_sPoint, R.id.ks_dPoint})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            // Only qcd_back has a case; clicks on the other ids listed in the annotation do
            // nothing.
            case R.id.qcd_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

}
