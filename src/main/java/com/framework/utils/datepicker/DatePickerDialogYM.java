/*
 * Shows a year-and-month wheel picker that reuses the full date-picker layout but reveals only its
 * year and month columns. initViews runs from onCreate; it fills both wheels from the current date
 * and sets a year-month header. Whenever either wheel stops, scrollListener rewrites the header,
 * and clickListener passes the selected year and month strings to OnOKClickListener before
 * dismissing.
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

public class DatePickerDialogYM extends Dialog {
    private static final String TAG = "DatePickerDialog";
    /**
     * Kept for initViews, which casts it to Activity to read screen metrics; any other context
     * type fails there with ClassCastException.
     */
    private Context context;

    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    private OnOKClickListener onOKClickListener;

    public DatePickerDialogYM(Context context) {
        this(context, R.style.Theme_Dialog_NoTitle);
    }

    public DatePickerDialogYM(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * Lets the back key and outside touches cancel the dialog; views are built later in onCreate.
     */
    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initViews so its findViewById calls can find the layout's views.
        setContentView(R.layout.dialog_date_picker);
        initViews();
    }

    private LinearLayout year_layout,month_layout;
    private WheelView year,month;
    private TextView dialog_date_picker_showStr,hourminitespace;
    private Button btn_left,btn_right;
    private void initViews() {
        dialog_date_picker_showStr = (TextView) findViewById(R.id.dialog_date_picker_showStr);
        // Looked up but left at whatever visibility the layout gives it.
        hourminitespace= (TextView) findViewById(R.id.hourminitespace);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(clickListener);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setOnClickListener(clickListener);
        //初始化时间
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Zero-based, e.g. January is 0, so it is used directly as the month wheel index below.
        int mMonth = c.get(Calendar.MONTH);
        String curYear = String.valueOf(mYear);
        String curMonth = mMonth < 10 ? "0" + mMonth : mMonth + "";


        // Turns the zero-based month into its display number, e.g. "00" becomes 1 and then "01".
        int TheMonth=Integer.parseInt(curMonth)+1;
        String NowMonth=TheMonth<10?("0"+TheMonth):(TheMonth+"");
        String curTime=curYear+"年"+ NowMonth+"月";
        //赋值初始化显示字符串
        dialog_date_picker_showStr.setText(curTime);

        year_layout = (LinearLayout) findViewById(R.id.year_layout);
        year = (WheelView) findViewById(R.id.year);
        // 21 years centred on now; e.g. year 2000 spans 1990 to 2010, and the index set next is
        // 10.
        year.setAdapter(new NumericWheelAdapter(mYear - 10, mYear + 10));
        year.setCyclic(true);//是否可循环滑动
        year.setCurrentItem(Integer.parseInt(curYear) - Integer.parseInt(year.getAdapter().getItem(0)));
        month_layout = (LinearLayout) findViewById(R.id.month_layout);
        month = (WheelView) findViewById(R.id.month);
        month.setAdapter(new NumericWheelAdapter(1, 12));
        month.setCyclic(true);
        // Index 0 holds month 1, so the zero-based month selects the current month.
        month.setCurrentItem(Integer.parseInt(curMonth));

        // Both wheels share one listener, so scrolling either refreshes the header.
        year.addScrollingListener(scrollListener);
        month.addScrollingListener(scrollListener);

        year_layout.setVisibility(View.VISIBLE);
        month_layout.setVisibility(View.VISIBLE);

        Window dialogWindow = getWindow();
        //获取屏幕实际密度
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The width becomes 85% of the screen, e.g. 1080 px gives 918.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽度占据屏幕的85%
        lp.width = (int) (outMetrics.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
    }
    /**
     * The left button closes without reporting; the right button sends the wheels' current item
     * strings to the listener, if one is set, then closes.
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
                    selectedYear = year.getAdapter().getItem(year.getCurrentItem());
                    selectedMonth = month.getAdapter().getItem(month.getCurrentItem());

                    if (onOKClickListener != null) {
                        onOKClickListener.onOKClick(selectedYear,selectedMonth);
                    }
                    dismiss();
                    break;
            }
        }
    };

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            String strTxt="";
            //获取当前年月的天数
            getDaysOfMonth();
            // The header is rebuilt from the wheels' current item strings each time scrolling
            // ends.
            strTxt=year.getAdapter().getItem(year.getCurrentItem()) + "年"
                    + month.getAdapter().getItem(month.getCurrentItem()) + "月";

            dialog_date_picker_showStr.setText(strTxt);
        }
    };

    //获取当前年月的天数
    private int getDaysOfMonth() {
        // Gives 31 or 30 by month; for February, 29 when the year wheel's value divides by 4, else
        // 28. Values outside 1 to 12 give -1. Both wheels must already have adapters.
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
     * Read only when the confirm button is pressed.
     */
    public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
        this.onOKClickListener = onOKClickListener;
    }
    public interface OnOKClickListener {
        public void onOKClick(String selectedYear, String selectedMonth);
    }
}
