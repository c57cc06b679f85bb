/*
 * Stand-in for Google Mobile Ads' banner view: no ad service is rebuilt here. The view takes
 * loadAd(), and as no ad can come, it shows none and gives its room back to the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored here; Google's AdView sends it to fetch an ad and does not hide
     * itself.
     */
    public void loadAd(AdRequest request) {
        setVisibility(GONE);
    }
}
