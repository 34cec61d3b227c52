/*
 * Wraps the platform DatePicker in an AlertDialog whose year, month and day columns can each be
 * hidden by constructor flags. init inflates the layout, wires both buttons to onClick, hides the
 * requested columns by reaching into the picker's child views, and measures the content so
 * hideOrShow can size the window. On confirm, onClick maps the flag combination to type 1, 2 or 3,
 * and onOkButtonClick reports the picked date with that type through MyOnDateSetListener.
 */
package com.framework.utils.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bratevex.jkrgyl.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期
 */
public class DateTimeDialogOnlyYMD extends AlertDialog implements
        View.OnClickListener {
    private Button cancleButton;// 取消按钮
    private Button okButton;// 确定按钮
    private DatePicker mDatePicker;
    /**
     * Read by init to hide columns and by onClick to choose the type; they must be set before init
     * runs.
     */
    private boolean isDayVisible = true;
    private boolean isMonthVisible = true;
    private boolean isYearVisible = true;
    /**
     * The larger of the button row's and the picker's unconstrained widths; hideOrShow adds 100 px
     * to it.
     */
    private int measureWidth;

    /**
     * 日期时间弹出选择框构造函数
     *
     * @param context 上下文
     * @param onDateSetListener 日期选择监听
     */
    public DateTimeDialogOnlyYMD(Context context,
                                 MyOnDateSetListener onDateSetListener,
                                 boolean isDayVisible,
                                 boolean isMonthVisible,
                                 boolean isYearVisible) {
        super(context);
        this.isDayVisible = isDayVisible;
        this.isMonthVisible = isMonthVisible;
        this.isYearVisible = isYearVisible;
        this.onDateSetListener = onDateSetListener;
        // Runs only after the flags and listener are stored, because it reads the flags.
        init();
    }

    private MyOnDateSetListener onDateSetListener;

    protected DateTimeDialogOnlyYMD(Context context) {
        super(context);
    }

    protected DateTimeDialogOnlyYMD(Context context, boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 初始化操作
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and handed to setView, so the AlertDialog hosts it as its custom
        // content.
        View viewDiaView = inflater.inflate(R.layout.view_date_picker_dialog,
                null);
        setView(viewDiaView);
        mDatePicker = (DatePicker) viewDiaView.findViewById(R.id.datePicker);
        LinearLayout buttonGroup = (LinearLayout) viewDiaView
                .findViewById(R.id.buttonGroup);
        cancleButton = (Button) viewDiaView.findViewById(R.id.cancelButton);
        okButton = (Button) viewDiaView.findViewById(R.id.okButton);
        // 获取当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // 设置按钮点击事件
        cancleButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // 按需隐藏年、月、日列
        if (!isYearVisible) {
            ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0))
                    .getChildAt(0).setVisibility(View.GONE);
        }
        // Each column is hidden by position inside the picker's first child's first child: 0 for
        // year, 1 for month, 2 for day, as these flags assume. This depends on the view tree the
        // platform DatePicker builds.
        if (!isMonthVisible) {
            ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0))
                    .getChildAt(1).setVisibility(View.GONE);
        }

        if (!isDayVisible) {
            ((ViewGroup) ((ViewGroup) mDatePicker.getChildAt(0)).getChildAt(0))
                    .getChildAt(2).setVisibility(View.GONE);
        }

        // UNSPECIFIED specs let each view report its natural width before the dialog is shown.
        int measureSpecWidthRight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measureSpecHeightRight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        buttonGroup.measure(measureSpecWidthRight, measureSpecHeightRight);
        mDatePicker.measure(measureSpecWidthRight, measureSpecHeightRight);

        // Example: a 500 px button row and a 620 px picker give measureWidth 620.
        if (buttonGroup.getMeasuredWidth() > mDatePicker.getMeasuredWidth()) {
            measureWidth = buttonGroup.getMeasuredWidth();
        } else {
            measureWidth = mDatePicker.getMeasuredWidth();
        }
    }

    /**
     * Toggles visibility. The width is applied only after show, e.g. 620 becomes 720.
     */
    public void hideOrShow() {
        if (this == null) {
            return;
        }
        if (!this.isShowing()) {
            this.show();
            WindowManager.LayoutParams params = this.getWindow()
                    .getAttributes();
            params.width = measureWidth + 100;
            this.getWindow().setAttributes(params);
        } else {
            this.dismiss();
        }
    }

    /**
     * 点击事件的处理操作
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.okButton:
                // Only these three flag combinations send a result; any other, such as a hidden
                // year, just dismisses.
                if (isYearVisible && !isMonthVisible && !isDayVisible) {
                    Log.e("type", "年选择器");
                    onOkButtonClick(1);
                } else if (isYearVisible && isMonthVisible && !isDayVisible) {
                    Log.e("type", "年月选择器");
                    onOkButtonClick(2);
                } else if (isYearVisible && isMonthVisible && isDayVisible) {
                    Log.e("type", "年月日选择器");
                    onOkButtonClick(3);
                }
                dismiss();
                break;
        }
    }

    /**
     * 确定后执行的操作
     */
    private void onOkButtonClick(int type) {
        // Starts from the current time, so hour, minute and second come from now; only year, month
        // (zero-based in both DatePicker and Calendar) and day are replaced.
        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.YEAR, mDatePicker.getYear());
        currentCal.set(Calendar.MONTH, mDatePicker.getMonth());
        currentCal.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        // getTime makes the Calendar recompute its fields after the three sets.
        currentCal.getTime();
        if (onDateSetListener != null) {
            if (type == 1) {
                onDateSetListener.onDateSet(currentCal.getTime(), 1);// 年
            } else if (type == 2) {
                onDateSetListener.onDateSet(currentCal.getTime(), 2);// 年月
            } else if (type == 3) {
                onDateSetListener.onDateSet(currentCal.getTime(), 3);// 年月日
            }
        }
        // Logs the month plus one because DatePicker months are zero-based.
        Log.i("testss", mDatePicker.getYear() + "===="
                + (mDatePicker.getMonth() + 1) + "=="
                + mDatePicker.getDayOfMonth());
    }

    // ==============接口定义
    public interface MyOnDateSetListener {
        /**
         * date carries the picked day with the current time of day; type 1, 2 or 3 tells which
         * columns were visible.
         */
        void onDateSet(Date date, int type);
    }
}
