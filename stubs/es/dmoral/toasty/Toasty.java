/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which no reachable registry serves: the
 * success toast this app shows, as a plain Toast of the text.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        // Toasty itself styles a success toast green with a check icon; this one keeps the system
        // look.
        return Toast.makeText(context, message, duration);
    }
}
