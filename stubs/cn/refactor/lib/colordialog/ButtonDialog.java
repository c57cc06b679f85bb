/*
 * Part of the stand-in for the ColorDialog library (cn.refactor.lib.colordialog), which no
 * reachable registry serves: the body that ColorDialog and PromptDialog share, a title, an image,
 * the content text and a row of buttons.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class ButtonDialog extends Dialog {
    final TextView title;
    final ImageView image;
    final TextView content;
    private final LinearLayout buttons;

    ButtonDialog(Context context) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setPadding(24, 24, 24, 24);
        image = new ImageView(context);
        content = new TextView(context);
        content.setPadding(24, 24, 24, 24);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        body.addView(title);
        body.addView(image);
        body.addView(content);
        body.addView(buttons);
        setContentView(body);
    }

    void addButton(CharSequence text, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }
}
