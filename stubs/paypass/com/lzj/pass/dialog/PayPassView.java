/*
 * Stand-in for AlipayPassDialog (com.lzj.pass.dialog), a pay-password dialog library not served
 * here: six digit boxes over a numeric keypad, with a close and a "忘记密码" control.
 */
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a white vertical panel in code: a title row with a close mark, six bordered boxes, a
 * "忘记密码" link and a three-column keypad. onKey keeps the typed digits in a buffer, puts a dot in
 * the next box for each digit, clears the last box on "删除", ignores the blank key, and passes the
 * six digits to the listener once the sixth arrives; set the listener before any tap.
 */
public class PayPassView extends LinearLayout {

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    private static final int LENGTH = 6;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder digits = new StringBuilder();
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout titleRow = new LinearLayout(context);
        TextView close = text("×", padding);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayClose();
            }
        });
        titleRow.addView(close);
        titleRow.addView(text("请输入支付密码", padding), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleRow);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(padding, 0, padding, 0);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", padding);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            boxes[i].setBackground(border);
            boxRow.addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(boxRow);

        TextView forget = text("忘记密码", padding);
        forget.setTextColor(Color.BLUE);
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayForget();
            }
        });
        addView(forget, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0));
        ((LayoutParams) forget.getLayoutParams()).gravity = Gravity.END;

        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        for (final String key : KEYS) {
            TextView keyView = text(key, padding);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            keypad.addView(keyView, params);
        }
        addView(keypad);
    }

    private TextView text(String text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void onKey(String key) {
        if (key.equals("删除")) {
            if (digits.length() > 0) {
                digits.deleteCharAt(digits.length() - 1);
                boxes[digits.length()].setText("");
            }
        } else if (!key.isEmpty() && digits.length() < LENGTH) {
            boxes[digits.length()].setText("●");
            digits.append(key);
            if (digits.length() == LENGTH) {
                listener.onPassFinish(digits.toString());
            }
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}
