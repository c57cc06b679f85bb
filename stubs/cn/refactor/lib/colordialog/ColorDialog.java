/*
 * Stand-in for the ColorDialog library's ColorDialog (cn.refactor.lib.colordialog), which no
 * reachable registry serves: a dialog with an image, a text and a positive and a negative button,
 * each calling its listener with the dialog.
 */
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ColorDialog extends ButtonDialog {

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    public ColorDialog(Context context) {
        super(context);
        title.setVisibility(View.GONE);
        image.setBackgroundColor(Color.rgb(244, 67, 54));
    }

    public ColorDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public ColorDialog setContentImage(Drawable drawable) {
        image.setImageDrawable(drawable);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        addButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }
}
