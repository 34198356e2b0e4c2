/*
 * The `alertType` argument is ignored in this stub, so no type icon appears, unlike KAlertDialog,
 * which shows one per type.
 */
package com.kinda.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the KAlertDialog library, which no registry serves: a plain dialog with a title,
 * a text, and confirm and cancel buttons (ids android.R.id.button1 and button2) whose listeners
 * get the dialog.
 */
public class KAlertDialog extends Dialog {
    public static final int WARNING_TYPE = 3;

    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;

    public interface OnSweetClickListener {
        void onClick(KAlertDialog kAlertDialog);
    }

    public KAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        title = new TextView(context);
        title.setTextSize(20);
        content = new TextView(context);
        confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setVisibility(View.GONE);
        layout.addView(title);
        layout.addView(content);
        layout.addView(confirm);
        layout.addView(cancel);
        setContentView(layout);
    }

    public KAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public KAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public KAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public KAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    public KAlertDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public KAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        confirm.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    public KAlertDialog setCancelClickListener(final OnSweetClickListener listener) {
        cancel.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    /**
     * Closes at once in this stub, whereas the library plays a closing animation before
     * dismissing.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
