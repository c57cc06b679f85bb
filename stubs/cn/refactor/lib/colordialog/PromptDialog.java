/*
 * Stand-in for the ColorDialog library's PromptDialog (cn.refactor.lib.colordialog), which no
 * reachable registry serves: a dialog with a coloured title, a text and one button that calls its
 * listener with the dialog.
 */
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PromptDialog extends ButtonDialog {

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    // Title colours by dialog type: info, help, wrong, success, warning.
    private static final int[] TYPE_COLORS = {
            Color.rgb(33, 150, 243), Color.rgb(156, 39, 176), Color.rgb(244, 67, 54),
            Color.rgb(76, 175, 80), Color.rgb(255, 152, 0)};

    public PromptDialog(Context context) {
        super(context);
        image.setVisibility(View.GONE);
    }

    public PromptDialog setDialogType(int type) {
        title.setBackgroundColor(TYPE_COLORS[type]);
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    public PromptDialog setTitleText(int resId) {
        title.setText(resId);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(int textResId, final OnPositiveListener listener) {
        addButton(getContext().getText(textResId), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }
}
