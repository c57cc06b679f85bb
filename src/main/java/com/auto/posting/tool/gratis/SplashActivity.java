/*
 * Runs at app start to reset and seed the shared "SETTINGS" preferences, then moves on to
 * MainActivity. It always forces desktop mode off and, when the settings menu is disabled by
 * resource, forces the theme to the resource default. Depending on the UseSplash string, it either
 * shows a full-screen splash that opens MainActivity after four seconds or starts MainActivity
 * immediately and finishes.
 */
package com.auto.posting.tool.gratis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import gr.net.maroulis.library.EasySplashScreen;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * splash screen
         * */
        setContentView(R.layout.activity_home);

        try{
            // getSupportActionBar returns null when the theme has no action bar; that case is
            // ignored.
            getSupportActionBar().hide();
        }catch (NullPointerException e){}

        SharedPreferences preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Desktop mode is turned off on every launch, whatever was saved in settings.
        editor.putString("DESKTOPMODE","false");


        if (!getResources().getBoolean(R.bool.settings_menu_enable))
        {
            // With the settings menu disabled the user cannot pick a theme, so the resource value
            // overrides any saved one.
            editor.putString("THEME", getResources().getString(R.string.default_theme));
        }
        editor.apply();


        if (getResources().getString(R.string.UseSplash).equals("true")) {

            EasySplashScreen splashScreen = new EasySplashScreen(this)
                    .withFullScreen()
                    .withTargetActivity(MainActivity.class)
                    .withSplashTimeOut(4000)
                    .withBackgroundResource(android.R.color.white)
                    .withLogo(R.drawable.img);

            View splash = splashScreen.create();
            setContentView(splash);
        }
        else
        {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }
}
