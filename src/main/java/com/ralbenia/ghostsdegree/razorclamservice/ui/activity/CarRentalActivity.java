/*
 * Collects rental criteria and passes them on to SelectCarActivity: pick-up and return dates, a
 * day count, and one chosen label from each of two view groups, plus coordinates copied from the
 * launching intent. The pick-up label starts at today. PrePickTime comes from the pick-up dialog,
 * or from that label on the first tap of the return field. The return dialog opens only once
 * PrePickTime exists, and it sets daysB. select and getSelectText keep exactly one view selected
 * per group and copy the selected labels into choosed.
 */
package com.ralbenia.ghostsdegree.razorclamservice.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenia.ghostsdegree.razorclamservice.R;
import com.ralbenia.ghostsdegree.razorclamservice.base.BaseActivity;
import com.ralbenia.ghostsdegree.razorclamservice.utils.AppManager;
import com.ralbenia.ghostsdegree.razorclamservice.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarRentalActivity extends BaseActivity {

    @ViewInject(R.id.toolbar_new_back)
    ImageView toolbarBack;
    @ViewInject(R.id.toolbar_new_head)
    TextView toolbarHead;
    @ViewInject(R.id.cr_placeDetail)
    TextView crPlaceDetail;
    @ViewInject(R.id.cr_sDate_1)
    TextView crSDate1;
    @ViewInject(R.id.cr_sDate_2)
    TextView crSDate2;
    @ViewInject(R.id.cr_eDate_1)
    TextView crEDate1;
    @ViewInject(R.id.cr_eDate_2)
    TextView crEDate2;
    @ViewInject(R.id.cr_cx_1)
    TextView crCx1;
    @ViewInject(R.id.cr_bs_1)
    TextView crBs1;
    @ViewInject(R.id.cr_button_finish)
    Button buttonFinish;
    @ViewInject(R.id.cr_city)
    TextView crCity;
    @ViewInject(R.id.cr_sDate)
    LinearLayout crSDate;
    @ViewInject(R.id.cr_eDate)
    LinearLayout crEDate;
    @ViewInject(R.id.cr_time)
    TextView crTime;
    /**
     * Index 0 holds the label chosen in the bs group and index 1 the one in the cx group; they are
     * sent joined as "bs|cx".
     */
    String choosed[] = {"不限", "不限"};
    /**
     * Each row is one selection group, and its first id is the default that processLogic selects
     * and that select falls back to.
     */
    int id[][] = {
            {R.id.cr_bs_1, R.id.cr_bs_2, R.id.cr_bs_3, R.id.cr_bs_4},
            {R.id.cr_cx_1, R.id.cr_cx_2, R.id.cr_cx_3, R.id.cr_cx_4, R.id.cr_cx_5, R.id.cr_cx_6, R.id.cr_cx_7, R.id.cr_cx_8,}
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_rental);
        x.view().inject(this);

    }


    @Override
    protected void bindViews() {

    }

    /**
     * Stored as year-month-day without zero padding and parsed back through
     * DateUtils.StringToDate.
     */
    private String PrePickTime = null;
    private String PreBackTime = null;

    /**
     * Captured when the activity is created; it seeds today's label and the starting date of both
     * dialogs.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        crSDate1.setText("");
        // Calendar months count from 0, hence the +1.
        crSDate1.append(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        crSDate1.append("月");
        crSDate1.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        crSDate1.append("日");
        crSDate2.setVisibility(View.GONE);
        crEDate2.setVisibility(View.GONE);
        toolbarHead.setText("租车");
        // Marks each group's default so both groups start with one selection.
        crCx1.setSelected(true);
        crBs1.setSelected(true);
        String addstr = getIntent().getStringExtra("addstr");
        String bulidingName = getIntent().getStringExtra("bulidingName");
        String latitudeMA = getIntent().getStringExtra("latitudeMA");
        String longitudeMA = getIntent().getStringExtra("longitudeMA");
        crPlaceDetail.setText(getIntent().getStringExtra("addstr"));
    }


    @Event({R.id.toolbar_new_back, R.id.cr_sDate, R.id.cr_eDate, R.id.cr_button_finish})
    private void onViewClicked(View view) {
        // Built on every tap but only filled and used by the finish button.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.toolbar_new_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.cr_sDate:
                // Sets the pick-up label and PrePickTime; daysB is not recomputed here, only when
                // a return date is chosen.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        StringBuilder str = new StringBuilder();
                        month++;
                        str.append(month)
                                .append("月")
                                .append(dayOfMonth)
                                .append("日");
                        crSDate1.setText(str);
                        PrePickTime = year + "-" + month + "-" + dayOfMonth;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.cr_eDate:
                // With no pick-up date chosen yet, the first tap only derives PrePickTime from the
                // label: 月 becomes a dash and 日 is dropped, so M月D日 turns into year-M-D. The
                // dialog opens on the next tap.
                if (PrePickTime == null) {
                    PrePickTime = calendar.get(Calendar.YEAR) + "-" + String.valueOf(crSDate1.getText()).replace("月", "-").replace("日", "");
                } else {
                    new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                            try {
                                StringBuilder str = new StringBuilder();
                                showLog(str.toString());
                                month++;
                                str.append(month)
                                        .append("月")
                                        .append(dayOfMonth)
                                        .append("日");
                                showLog(str.toString());
                                crEDate1.setText(str);
                                showLog(crEDate1.getText().toString());
                                PreBackTime = year + "-" + month + "-" + dayOfMonth;
                                showLog(PreBackTime);
                                // Counts inclusively: a return on the pick-up day gives 0 + 1 = 1
                                // day, and a return two days later gives 3. A return before
                                // pick-up gives 0 or less, which triggers the toast, and daysB
                                // keeps that value, so finish stays blocked.
                                daysB = CarRentalActivity.daysBetween(DateUtils.StringToDate(PrePickTime), DateUtils.StringToDate(PreBackTime));
                                // both the pick-up and the return day are counted
                                daysB++;
                                showLog(String.valueOf(daysB));
                                if (daysB < 1) {
                                    showToast("还车日期不可早于取车日期");
                                } else {
                                    showToast(String.valueOf(daysB));
                                    crTime.setText("");
                                    crTime.setText(daysB + "天");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

                }
                break;
            case R.id.cr_button_finish:
                // daysB starts at 0, so a valid return date is required before moving on.
                if(daysB<1){
                    showToast("请先选择租车时间");
                }else {
                    intent.putExtra("filter", choosed[0] + "|" + choosed[1]);
                    intent.putExtra("latitudeMA", getIntent().getStringExtra("latitudeMA"));
                    intent.putExtra("longitudeMA", getIntent().getStringExtra("longitudeMA"));
                    intent.putExtra("time", daysB);
                    intent.putExtra("PrePickTime", PrePickTime);
                    intent.putExtra("PreBackTime", PreBackTime);
                    intent2Activity(SelectCarActivity.class, intent);
                }
                break;
        }
    }

    /**
     * An unselected tap clears every view in its group and selects the tapped view. Tapping an
     * already selected default leaves it selected. Tapping any other selected view reselects its
     * group's default and clears the tapped view; for example, with cx_3 selected, tapping it
     * again selects cx_1.
     */
    public void select(View view) {
        if (view.isSelected() == false) {
            for (int[] i : id) {
                for (int j : i) {
                    if (view.getId() == j) {
                        for (int k : i) {
                            findViewById(k).setSelected(false);
                        }
                    }
                }
            }
            view.setSelected(true);
        } else {
            if (view.getId() == R.id.cr_bs_1 || view.getId() == R.id.cr_cx_1) {
                if (!view.isSelected()) {
                    view.setSelected(true);
                }
            } else {
                for (int[] i : id) {
                    for (int j : i) {
                        if (view.getId() == j) {
                            findViewById(i[0]).setSelected(true);
                        }
                    }
                }
                view.setSelected(false);
            }
        }
        getSelectText();
    }

    /**
     * For each group, the text of the selected view is copied; if several were selected, the last
     * one in id order would win.
     */
    public void getSelectText() {
        for (int[] i : id) {
            if (i[0] == R.id.cr_cx_1) {
                for (int j : i) {
                    if (findViewById(j).isSelected()) {
                        TextView t = (TextView) findViewById(j);
                        choosed[1] = (String) t.getText();
                    }
                }
            } else if (i[0] == R.id.cr_bs_1) {
                for (int j : i) {
                    if (findViewById(j).isSelected()) {
                        TextView t = (TextView) findViewById(j);
                        choosed[0] = (String) t.getText();
                    }
                }

            }
        }
        Log.d("czx", "select: ");
        for (String a : choosed) {
            Log.d("czx", "select: " + a);
        }
    }

    /**
     * The format-and-parse round trip drops milliseconds. The millisecond difference is then
     * divided by 86,400,000 and truncated toward zero: two midnights 2 days apart give 2, 36 hours
     * give 1, and minus 36 hours give -1.
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Holds the inclusive day count; it stays 0 until a return date is chosen.
     */
    private int daysB = 0;
}
