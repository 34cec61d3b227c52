/*
 * Inflates dialog_common2 in the constructor and attaches click handlers to both buttons. Each
 * handler calls whatever listener setOnClickBottomListener stored last. The setters return the
 * dialog, so setup chains before show. setSingle hides the cancel button together with its divider
 * line.
 */
package com.bratevex.jkrgyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bratevex.jkrgyl.R;

/**
 * A message dialog with a confirm button and, unless single, a cancel button. The buttons only
 * call the listener; the listener closes the dialog.
 */
public class CommonDialog2 extends Dialog {

    private TextView tvMessage;
    private TextView btnNegative;
    private View line;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog2(Context context) {
        // The no-title style and requestWindowFeature remove the title bar. requestWindowFeature
        // has to run before setContentView, or Android throws.
        super(context, R.style.Theme_Dialog_NoTitle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common2);
        tvMessage = findViewById(R.id.tv_common_message);
        btnNegative = findViewById(R.id.tv_common_negative);
        line = findViewById(R.id.v_common_line);
        findViewById(R.id.tv_common_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive view is not kept in a field, since it is never changed after this
                // handler is set.
                onClickBottomListener.onPositiveClick();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Chaining works like this, for example: new
     * CommonDialog2(ctx).setMessage(m).setSingle(true).setOnClickBottomListener(l).show().
     */
    public CommonDialog2 setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public CommonDialog2 setSingle(boolean single) {
        // GONE takes the view out of layout instead of only hiding it, and the line follows the
        // same flag so no stray divider remains.
        btnNegative.setVisibility(single ? View.GONE : View.VISIBLE);
        line.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog2 setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
