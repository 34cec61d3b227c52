/*
 * Opens date-picker dialogs and writes the chosen values into a text view as hyphen- and
 * colon-joined strings, and gives a static weekday label for a "yyyy-MM-dd" string. Each ShowTime
 * call builds a new dialog, stores it in a field and attaches an OK listener. That listener
 * formats the picked parts according to stateFalg and sets the result on the given view. The
 * TextView overloads also switch the text to a fixed colour.
 */
package com.framework.utils.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevex.jkrgyl.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ToolTime {
	/**
	 * Hold only the most recently opened dialog. Each call replaces the previous one.
	 */
	private DatePickerDialog datePickerDialog;
	private DatePickerDialogYM datePickerDialogYM;

	public static String getWeekOfDate(String time) {
		String Week = "";
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String[] weeks = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// Calendar numbers Sunday as 1 and Saturday as 7, so subtracting 1 indexes the array,
		// which starts on Sunday. For example, Saturday gives 7 - 1 = 6, the last entry.
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;

		Week += weeks[week_index];
		return Week;
	}

	/**
	 * 切换日期时间
	 * 
	 * @param context
	 * @param stateFalg
	 *            0:日期 1:日期时间 2:时间
	 * @param view
	 */

	public void ShowTime(Context context, final int stateFalg, final EditText view) {
		// Flag 0 gives year-month-day, flag 1 appends " hour:minutes", and any other flag gives
		// only hour:minutes. This overload sets the text but leaves its colour unchanged.
		datePickerDialog = new DatePickerDialog(context,
				R.style.Theme_Dialog_NoTitle, stateFalg);
		datePickerDialog
				.setOnOKClickListener(new DatePickerDialog.OnOKClickListener() {
					@Override
					public void onOKClick(String year, String month, String day,
							String hour, String minutes) {
						System.out.println("year===" + year);
						System.out.println("month===" + month);
						System.out.println("day===" + day);
						System.out.println("hour===" + hour);
						System.out.println("minite===" + minutes);
						String result = "";
						if (stateFalg == 0 || stateFalg == 1) {
							result = year + "-" + month + "-" + day;
							if (stateFalg == 1) {
								result += " " + hour + ":" + minutes;
							}

						} else {
							result = hour + ":" + minutes;
						}

						view.setText(result);

					}
				});
		datePickerDialog.show();
	}

	/**
	 * 切换日期时间
	 * 
	 * @param context
	 * @param stateFalg
	 *            0:日期 1:日期时间 2:时间
	 * @param view
	 */

	public void ShowTime(Context context, final int stateFalg,
			final TextView view) {
		// Same formatting as the EditText overload. It also sets a fixed text colour, presumably
		// replacing a hint-style colour once a value is chosen.
		datePickerDialog = new DatePickerDialog(context,
				R.style.Theme_Dialog_NoTitle, stateFalg);
		datePickerDialog
				.setOnOKClickListener(new DatePickerDialog.OnOKClickListener() {
					@Override
					public void onOKClick(String year, String month, String day,
							String hour, String minutes) {

						System.out.println("year===" + year);
						System.out.println("month===" + month);
						System.out.println("day===" + day);
						System.out.println("hour===" + hour);
						System.out.println("minite===" + minutes);
						String result = "";
						if (stateFalg == 0 || stateFalg == 1) {
							result = year + "-" + month + "-" + day;
							if (stateFalg == 1) {
								result += " " + hour + ":" + minutes;
							}

						} else {
							result = hour + ":" + minutes;
						}

						view.setText(result);
						view.setTextColor(Color.parseColor("#130c0e"));

					}
				});
		datePickerDialog.show();
	}

	/**
	 * 年月选择器
	 * 
	 * @param context
	 * @param view
	 */

	public void ShowTimeYM(Context context, final TextView view) {
		// Uses the year-and-month dialog and writes "year-month" with the same fixed text colour.
		datePickerDialogYM = new DatePickerDialogYM(context,
				R.style.Theme_Dialog_NoTitle);
		datePickerDialogYM
				.setOnOKClickListener(new DatePickerDialogYM.OnOKClickListener() {
					@Override
					public void onOKClick(String year, String month) {

						System.out.println("year===" + year);
						System.out.println("month===" + month);
						String result = "";
						result = year + "-" + month;

						view.setText(result);
						view.setTextColor(Color.parseColor("#130c0e"));

					}
				});
		datePickerDialogYM.show();
	}

}
