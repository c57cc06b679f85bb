/*
 * Stand-in for the EasySplashScreen library (gr.net.maroulis.library), which no reachable registry
 * serves: builds the splash view for an activity and, after the time-out, opens the target
 * activity and finishes the splash.
 */
package gr.net.maroulis.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The with setters just store values on this builder, and create() reads them, so they must be
 * called first; the posted runnable reads targetActivity when it fires, after timeOut milliseconds
 * on the main thread.
 */
public class EasySplashScreen {
    private final Activity activity;
    private boolean fullScreen;
    private Class<?> targetActivity;
    private int timeOut;
    private int backgroundResource;
    private int logo;

    public EasySplashScreen(Activity activity) {
        this.activity = activity;
    }

    public EasySplashScreen withFullScreen() {
        fullScreen = true;
        return this;
    }

    public EasySplashScreen withTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    public EasySplashScreen withSplashTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public EasySplashScreen withBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }

    public EasySplashScreen withLogo(int logo) {
        this.logo = logo;
        return this;
    }

    /** Builds the splash view and starts its time-out. */
    public View create() {
        if (fullScreen)
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundResource(backgroundResource);
        ImageView logoView = new ImageView(activity);
        logoView.setImageResource(logo);
        view.addView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, targetActivity));
                activity.finish();
            }
        }, timeOut);
        return view;
    }
}
