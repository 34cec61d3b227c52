package com.bratevex.jkrgyl.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bratevex.jkrgyl.R;

/**
 * A confirm dialog with a message and two buttons. Either button closes the dialog and is then
 * passed to the listener; the confirm button has the id R.id.dialog_btn_sure.
 */
public class TipDialog extends Dialog {

    private TextView tvMessage;
    private TextView btnSure;
    private TextView btnCancel;

    public TipDialog(Context context, final View.OnClickListener listener) {
        super(context, R.style.Theme_Dialog_NoTitle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        tvMessage = findViewById(R.id.dialog_tv_message);
        btnSure = findViewById(R.id.dialog_btn_sure);
        btnCancel = findViewById(R.id.dialog_btn_cancel);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        };
        btnSure.setOnClickListener(onClick);
        btnCancel.setOnClickListener(onClick);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setBtnSure(String text) {
        btnSure.setText(text);
    }

    public void setBtnCancel(String text) {
        btnCancel.setText(text);
    }
}
