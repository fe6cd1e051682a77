package com.elsavel.Weddingg.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elsavel.Weddingg.R;

/**
 * A bottom sheet with two choices and 取消 (e.g. 相册 / 拍照, or 男 / 女). A choice closes the
 * sheet first, then btnPickBySelect (first) or btnPickByTake (second) runs; 取消 runs btnCancel.
 */
public abstract class Dialogchoosephoto extends Dialog {

    private final String firstText;
    private final String secondText;

    public Dialogchoosephoto(Context context, String firstText, String secondText) {
        super(context);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /** The first choice. */
    public abstract void btnPickBySelect();

    /** The second choice. */
    public abstract void btnPickByTake();

    public abstract void btnCancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_photo);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView first = findViewById(R.id.btnPickBySelect);
        TextView second = findViewById(R.id.btnPickByTake);
        first.setText(firstText);
        second.setText(secondText);
        first.setOnClickListener(v -> {
            dismiss();
            btnPickBySelect();
        });
        second.setOnClickListener(v -> {
            dismiss();
            btnPickByTake();
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            dismiss();
            btnCancel();
        });
    }
}
