/*
 * Shows a wheel-based picker dialog whose columns depend on stateFlag: year, month and day with a
 * weekday label (0), those plus hour and minute (1), or hour and minute alone (any other value).
 * initViews runs from onCreate; it fills each wheel from the current clock time, shows the
 * matching layouts and sets the header text. Whenever a wheel stops, scrollListener rebuilds the
 * day wheel and the header, and clickListener hands the chosen values as strings to
 * OnOKClickListener. stateFlag is read by all three and decides which wheel fields are non-null,
 * so setup and listeners must agree on it.
 */
package com.framework.utils.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.utils.datepicker.wheel.NumericWheelAdapter;
import com.framework.utils.datepicker.wheel.OnWheelScrollListener;
import com.framework.utils.datepicker.wheel.WheelView;
import com.bratevex.jkrgyl.R;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {
    private static final String TAG = "DatePickerDialog";
    /**
     * Kept for initViews, which casts it to Activity to read screen metrics; a non-Activity
     * context fails there with ClassCastException.
     */
    private Context context;

    /**
     * Optional; when null, the confirm button only dismisses the dialog.
     */
    private OnOKClickListener onOKClickListener;

    //控制界面的变量，stateFlag=0 表示日期、星期；stateFlag=1 表示日期、当前时分；其他值表示当前时分
    private int stateFlag=0;
    /**
     * Uses the no-title dialog theme from resources.
     */
    public DatePickerDialog(Context context,int stateFlag) {
        this(context, R.style.Theme_Dialog_NoTitle,stateFlag);
    }

    public DatePickerDialog(Context context, int theme,int stateFlag) {
        super(context, theme);
        this.context = context;
        this.stateFlag=stateFlag;
        init();
    }

    /**
     * Lets the back key and touches outside the window cancel the dialog; the views themselves are
     * not built until onCreate.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise find
        // nothing.
        setContentView(R.layout.dialog_date_picker);
        initViews();
    }

    /**
     * Only the wheels and layouts for the active stateFlag are looked up: mode 0 leaves hour and
     * minite null, and modes other than 0 or 1 leave year, month and day null.
     */
    private LinearLayout year_layout,month_layout,day_layout,hour_layout,minite_layout;
    private WheelView year,month,day,hour,minite;
    private TextView dialog_date_picker_showStr,hourminitespace;
    private Button btn_left,btn_right;
    private void initViews() {
        dialog_date_picker_showStr = (TextView) findViewById(R.id.dialog_date_picker_showStr);
        hourminitespace= (TextView) findViewById(R.id.hourminitespace);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(clickListener);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setOnClickListener(clickListener);
        //初始化时间
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (March is 2), so curMonth holds the raw index and is
        // shifted by one only where a month number is displayed.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        String curYear = String.valueOf(mYear);
        // Values below 10 get a leading zero, e.g. day 5 becomes "05", so the header and the
        // string passed to ToolTime keep two-digit fields.
        String curMonth = mMonth < 10 ? "0" + mMonth : mMonth + "";
        String curDay = mDay < 10 ? "0" + mDay : mDay + "";
        String curHour = mHour < 10 ? "0" + mHour : mHour + "";
        String curMinute = mMinute < 10 ? "0" + mMinute : mMinute + "";

        String curTime="";
        if(stateFlag==0||stateFlag==1){
            // Example: March gives curMonth "02", TheMonth 3 and NowMonth "03" in the header.
            int TheMonth=Integer.parseInt(curMonth)+1;
            String NowMonth=TheMonth<10?("0"+TheMonth):(TheMonth+"");
            curTime=curYear+"年"+ NowMonth+"月"+curDay+"日";
            if(stateFlag==1){
                curTime+=" "+curHour + ":" + curMinute + ":00";
            }else{
                // The weekday text comes from ToolTime for a year-month-day string built from the
                // padded fields.
                curTime+=" "+ ToolTime.getWeekOfDate(curYear+"-"+NowMonth+"-"+curDay);
            }
        }else{
            curTime=curHour + ":" + curMinute + ":00";
        }
        //赋值初始化显示字符串
        dialog_date_picker_showStr.setText(curTime);


        if(stateFlag==0||stateFlag==1){
            year_layout = (LinearLayout) findViewById(R.id.year_layout);
            year = (WheelView) findViewById(R.id.year);
            // Offers 21 years centred on the current one; e.g. year 2000 gives items 1990 to 2010.
            year.setAdapter(new NumericWheelAdapter(mYear - 10, mYear + 10));
            year.setCyclic(true);//是否可循环滑动
            // The index is the current year's offset from the first item, which is 10 when item 0
            // is mYear - 10.
            year.setCurrentItem(Integer.parseInt(curYear) - Integer.parseInt(year.getAdapter().getItem(0)));
            month_layout = (LinearLayout) findViewById(R.id.month_layout);
            month = (WheelView) findViewById(R.id.month);
            month.setAdapter(new NumericWheelAdapter(1, 12));
            month.setCyclic(true);
            // Index 0 holds month 1, so the zero-based Calendar month used as the index selects
            // the current month; March (2) picks item 2, value 3.
            month.setCurrentItem(Integer.parseInt(curMonth));

            //获取当前年月的天数
            int curMonthCount = getDaysOfMonth();
            day_layout = (LinearLayout) findViewById(R.id.day_layout);
            day = (WheelView) findViewById(R.id.day);
            // getDaysOfMonth reads the month and year wheels, so this must come after their
            // setCurrentItem calls; February in a year divisible by 4 yields items 1 to 29.
            day.setAdapter(new NumericWheelAdapter(1, curMonthCount));
            day.setCyclic(true);
            // Day items start at 1 on index 0, hence the minus one.
            day.setCurrentItem(Integer.parseInt(curDay) - 1);

            // All active wheels share scrollListener, so any change refreshes both the header and
            // the day range.
            year.addScrollingListener(scrollListener);
            month.addScrollingListener(scrollListener);
            day.addScrollingListener(scrollListener);

            year_layout.setVisibility(View.VISIBLE);
            month_layout.setVisibility(View.VISIBLE);
            day_layout.setVisibility(View.VISIBLE);

            if(stateFlag==1){
                hour_layout = (LinearLayout) findViewById(R.id.hour_layout);
                hour = (WheelView) findViewById(R.id.hour);
                hour.setAdapter(new NumericWheelAdapter(0, 23));
                hour.setCyclic(true);//是否可循环滑动
                // Hour and minute wheels start at 0, so each value is its own index.
                hour.setCurrentItem(Integer.parseInt(curHour));
                minite_layout = (LinearLayout) findViewById(R.id.minite_layout);
                minite = (WheelView) findViewById(R.id.minite);
                minite.setAdapter(new NumericWheelAdapter(0, 59));
                minite.setCyclic(true);//是否可循环滑动
                minite.setCurrentItem(Integer.parseInt(curMinute));
                hour.addScrollingListener(scrollListener);
                minite.addScrollingListener(scrollListener);
                hour_layout.setVisibility(View.VISIBLE);
                minite_layout.setVisibility(View.VISIBLE);
            }
        }else{
            hour_layout = (LinearLayout) findViewById(R.id.hour_layout);
            hour = (WheelView) findViewById(R.id.hour);
            hour.setAdapter(new NumericWheelAdapter(0, 23));
            hour.setCyclic(true);//是否可循环滑动
            hour.setCurrentItem(Integer.parseInt(curHour));
            minite_layout = (LinearLayout) findViewById(R.id.minite_layout);
            minite = (WheelView) findViewById(R.id.minite);
            minite.setAdapter(new NumericWheelAdapter(0, 59));
            minite.setCyclic(true);//是否可循环滑动
            minite.setCurrentItem(Integer.parseInt(curMinute));
            hour.addScrollingListener(scrollListener);
            minite.addScrollingListener(scrollListener);
            hour_layout.setVisibility(View.VISIBLE);
            minite_layout.setVisibility(View.VISIBLE);
            // Only the time-only mode reveals the hourminitespace view.
            hourminitespace.setVisibility(View.VISIBLE);
        }
        Window dialogWindow = getWindow();
        //获取屏幕实际密度
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Relies on the Activity cast above; the width then becomes 85% of the screen, e.g. a 1080
        // px wide screen gives 918.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽度占据屏幕的85%
        lp.width = (int) (outMetrics.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
    }
    /**
     * The left button closes without reporting. The right button reads the active wheels, passes
     * empty strings for the columns its mode does not show, and closes after notifying the
     * listener.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_left:
                    dismiss();
                    break;
                case R.id.btn_right:
                    String selectedYear = "";
                    String selectedMonth = "";
                    String selectedDay = "";
                    String selectedHour = "";
                    String selectedMinute = "";
                    if(stateFlag==0||stateFlag==1){
                        selectedYear = year.getAdapter().getItem(year.getCurrentItem());
                        selectedMonth = month.getAdapter().getItem(month.getCurrentItem());
                        selectedDay = day.getAdapter().getItem(day.getCurrentItem());
                        // Falls back to "01" if the day adapter yields no text for the current
                        // index.
                        if (selectedDay == null || selectedDay.length() == 0) {
                            selectedDay = "01";
                        }
                        if(stateFlag==1){
                            selectedHour = hour.getAdapter().getItem(hour.getCurrentItem());
                            selectedMinute = minite.getAdapter().getItem(minite.getCurrentItem());
                        }
                    }else{
                        selectedHour = hour.getAdapter().getItem(hour.getCurrentItem());
                        selectedMinute = minite.getAdapter().getItem(minite.getCurrentItem());
                    }

                    if (onOKClickListener != null) {
                        onOKClickListener.onOKClick(selectedYear,selectedMonth,selectedDay,selectedHour,selectedMinute);
                    }
                    // Dismisses whether or not a listener is set.
                    dismiss();
                    break;
            }
        }
    };

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        // Runs when any wheel stops. The day wheel is rebuilt for the chosen month, e.g. moving
        // from January to April shrinks it from 31 to 30 items, then the header is rebuilt from
        // the wheels' current items.
        public void onScrollingFinished(WheelView wheel) {
            String strTxt="";
            if(stateFlag==0||stateFlag==1){
                //获取当前年月的天数
                int curMonthCount = getDaysOfMonth();
                day.setAdapter(new NumericWheelAdapter(1, curMonthCount));
                day.setCurrentItem(day.getCurrentItem());

                // Computed in both date modes but only appended in mode 0.
                String mWeek=ToolTime.getWeekOfDate(year.getAdapter().getItem(year.getCurrentItem()) + "-"
                        + month.getAdapter().getItem(month.getCurrentItem()) + "-"
                        + day.getAdapter().getItem(day.getCurrentItem()));
                strTxt=year.getAdapter().getItem(year.getCurrentItem()) + "年"
                        + month.getAdapter().getItem(month.getCurrentItem()) + "月"
                        + day.getAdapter().getItem(day.getCurrentItem()) + "日";
                if(stateFlag==1){
                    strTxt+=" "+hour.getAdapter().getItem(hour.getCurrentItem()) + ":" +
                            minite.getAdapter().getItem(minite.getCurrentItem())+":00";
                }else{
                    strTxt+=mWeek;
                }
            }else{
                strTxt=hour.getAdapter().getItem(hour.getCurrentItem()) + ":" +
                        minite.getAdapter().getItem(minite.getCurrentItem())+":00";
            }
            dialog_date_picker_showStr.setText(strTxt);
        }
    };

    //获取当前年月的天数
    private int getDaysOfMonth() {
        // Returns the day count for the month wheel's current value: 31 or 30 by month, and for
        // February 29 when the year wheel's value divides by 4, else 28 (e.g. 2023 gives 28). Any
        // value outside 1 to 12 returns -1. Both wheels must have adapters set before this is
        // called.
        int daysCount = 31;
        int selectedMonth = Integer.parseInt(month.getAdapter().getItem(month.getCurrentItem()));

        switch(selectedMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysCount = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysCount = 30;
                break;
            case 2:
                int selectedYear = Integer.parseInt(year.getAdapter().getItem(year.getCurrentItem()));
                if(selectedYear % 4 == 0) {
                    daysCount = 29;
                } else {
                    daysCount = 28;
                }
                break;
            default:
                daysCount = -1;
                break;
        }
        return daysCount;
    }

    /**
     * The listener is read only when the confirm button is pressed, so it can be set before or
     * after showing.
     */
    public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
        this.onOKClickListener = onOKClickListener;
    }
    /**
     * Receives the picked values as the wheel adapters' item strings; fields the active mode does
     * not show arrive as empty strings.
     */
    public interface OnOKClickListener {
        public void onOKClick(String selectedYear, String selectedMonth, String selectedDay,
                              String hour, String minute);
    }
}
