/*
 * Presents a dialog from R.layout.dialog with an optional title, message, icon and two buttons,
 * and forwards their clicks to an OnButtonClickListener. The chainable setters only store fields.
 * onCreate runs bindViews, updateViews and setButtonListeners in that order, and show() calls
 * updateViews again so values changed between shows are applied. Neither button dismisses the
 * dialog by itself.
 */
package app.ads;

import ak.fire.pp.dmm.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class PermissionDialog extends Dialog {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public OnButtonClickListener listener;
    public Button negativeButton;
    public Button positiveButton;
    public TextView messageView;
    public TextView titleView;
    public ImageView imageView;
    /**
     * -1 means no icon; any other value is used as a drawable resource id.
     */
    public int iconRes = -1;
    /**
     * Hides only the negative button and the divider line; the positive button always stays
     * visible.
     */
    public boolean hideButtons = false;
    public View dividerLine;
    public final void setButtonListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set or replaced after the
                // dialog is created.
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Must run after setContentView, since these ids come from the inflated layout.
     */
    public final void bindViews() {
        negativeButton = findViewById(R.id.per_negtive);
        positiveButton = findViewById(R.id.per_positive);
        titleView = findViewById(R.id.per_title);
        messageView = findViewById(R.id.per_message);
        imageView = findViewById(R.id.per_image);
        dividerLine = findViewById(R.id.per_column_line);
    }

    public final void updateViews() {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 设置消息内容
        if (!TextUtils.isEmpty(message)) {
            // An empty message leaves whatever text the layout already holds.
            messageView.setText(message);
        }

        // 设置按钮文字
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定"); // 默认值
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消"); // 默认值
        }

        // 设置图标
        if (iconRes != -1) {
            imageView.setImageResource(iconRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // 设置按钮显示/隐藏
        if (hideButtons) {
            dividerLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    public PermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);

        // Outside touches do not close it; the back key still cancels, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);

        // 初始化视图
        bindViews();
        // 更新视图内容
        updateViews();
        // 设置按钮点击事件
        setButtonListeners();
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, which binds the views; updateViews must
        // come after it or the view fields would still be null.
        super.show();
        updateViews(); // 在显示时更新视图
    }

    public PermissionDialog setListener(OnButtonClickListener listener){
        this.listener = listener;
        return this;
    }

    public PermissionDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    public PermissionDialog setHideButtons(boolean hideButtons) {
        this.hideButtons = hideButtons;
        return this;
    }

    public PermissionDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public PermissionDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    // 按钮点击事件监听器
    public interface OnButtonClickListener{
        void onPositiveClick();
        void onNegativeClick();
    }
}
