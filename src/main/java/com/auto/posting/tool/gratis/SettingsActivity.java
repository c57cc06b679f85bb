/*
 * Lets the user change browser-style options and pick a colour theme, storing each choice in the
 * private "SETTINGS" preferences as soon as it is made. onCreate loads the preferences, applies
 * the saved theme, inflates the layout, pushes the stored values into the six switches through
 * applyPrefs and only then attaches the listeners that write changes back through one shared
 * editor. Every value is kept as a string: switches as "true"/"false", the theme as "1" to "6".
 * Leaving by back or the up arrow opens MainActivity and finishes this screen.
 */
package com.auto.posting.tool.gratis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import es.dmoral.toasty.Toasty;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsActivity extends AppCompatActivity {

    /**
     * One switch per stored option; each is read in applyPrefs and written by its own listener
     * under a fixed key.
     */
    SwitchView Cache, Loc, Javascript, Zoom, Cookie, desktop;
    SharedPreferences preferences;
    RadioButton button;
    RadioGroup radioGroup;
    TextView themeTile;
    /**
     * True while the theme radio list is shown; flipped on every tap of the theme title.
     */
    boolean isExpandedList = false;
    /**
     * Created once in onCreate and shared by all listeners, so it must not be used before
     * preferences is assigned.
     */
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /**
         * preferences holding the app settings
         * */
        preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        // setTheme only affects views inflated afterwards, so this must run after preferences is
        // loaded and before setContentView.
        checkThemepref();

        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editor = preferences.edit();

        Cache = findViewById(R.id.switchview_cache);
        radioGroup = findViewById(R.id.lblListItem);
        themeTile = findViewById(R.id.theme_text);

        Loc = findViewById(R.id.switchview_loc);
        Javascript = findViewById(R.id.switchview_javascipt);
        Zoom = findViewById(R.id.switchview_zoom);
        Cookie = findViewById(R.id.switchview_Cookie);
        desktop = findViewById(R.id.switchview_desktop);
        button = findViewById(R.id.default_theme_btn);

        // Needs the switches found above, and runs before any listener is attached, so any change
        // callback raised while loading is not written back.
        applyPrefs();


        /**
         * to update changes
         * */
        Cache.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                // Stored as the string "true" or "false", which is exactly what applyPrefs
                // compares against.
                editor.putString("CACHE","" + b);
                editor.apply();
            }
        });

        Loc.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putString("LOCATION","" + b);
                editor.apply();
            }
        });

        Cookie.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                // The key is spelled "COOCKIE" both here and in applyPrefs; any other reader must
                // use the same spelling.
                editor.putString("COOCKIE","" + b);
                editor.apply();
            }
        });

        Javascript.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putString("JAVASCRIPT","" + b);
                editor.apply();
            }
        });

        Zoom.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putString("ZOOM","" + b);
                editor.apply();
            }
        });

        desktop.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean b) {
                editor.putString("DESKTOPMODE","" + b);
                editor.apply();
            }
        });


        /**
         * to show themes in settings menu
         * */
        themeTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap hides the list again; the saved theme is only re-read when the list
                // is opened.
                if (isExpandedList) {
                    radioGroup.setVisibility(View.GONE);
                } else {
                    radioGroup.setVisibility(View.VISIBLE);

                    /**
                     * to get the saved theme position
                     * */

                    int pos = 1;
                    try {
                        // A missing key yields "1"; a value that is not a number leaves pos at 1,
                        // the default theme.
                        pos = Integer.parseInt(preferences.getString("THEME", "1"));
                    } catch (NumberFormatException ex) {}
                    /*
                     * for default theme selection
                     * */
                    button = (RadioButton)radioGroup.getChildAt(pos - 1);
                    button.setChecked(true);

                    // Attached after the preselection above, so checking the saved button does not
                    // re-store it; opening the list again replaces this listener. A new theme only
                    // shows the next time an activity runs checkThemepref.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int btn) {
                            if (btn == R.id.default_theme_btn) {
                                editor.putString("THEME", "1").apply();
                            } else if (btn == R.id.blue_theme_btn) {
                                editor.putString("THEME", "2").apply();
                            } else if (btn == R.id.red_theme_btn) {
                                editor.putString("THEME", "3").apply();
                            } else if (btn == R.id.orange_theme_btn) {
                                editor.putString("THEME", "4").apply();
                            } else if (btn == R.id.purple_theme_btn) {
                                editor.putString("THEME", "5").apply();
                            } else if (btn == R.id.indigo_theme_btn) {
                                editor.putString("THEME", "6").apply();
                            }
                        }
                    });


                }
                isExpandedList = !isExpandedList;
            }
        });





    }


    /**
     * For each key, a missing value falls back to "true" and checks the switch, "false" unchecks
     * it, and any other string matches neither branch, leaving the switch in its layout state.
     */
    void applyPrefs(){
        /*
         * for switches
         * */
        if (preferences.getString("CACHE", "true").equals("true")) {
            Cache.setChecked(true);
        } else if (preferences.getString("CACHE", "false").equals("false")) {
            Cache.setChecked(false);
        }

        if (preferences.getString("LOCATION", "true").equals("true")) {
            Loc.setChecked(true);
        } else if (preferences.getString("LOCATION", "false").equals("false")) {
            Loc.setChecked(false);
        }

        if (preferences.getString("COOCKIE", "true").equals("true")) {
            Cookie.setChecked(true);
        } else if (preferences.getString("COOCKIE", "false").equals("false")) {
            Cookie.setChecked(false);
        }

        if (preferences.getString("JAVASCRIPT", "true").equals("true")) {
            Javascript.setChecked(true);
        } else if (preferences.getString("JAVASCRIPT", "false").equals("false")) {
            Javascript.setChecked(false);
        }

        if (preferences.getString("ZOOM", "true").equals("true")) {
            Zoom.setChecked(true);
        } else if (preferences.getString("ZOOM", "false").equals("false")) {
            Zoom.setChecked(false);
        }

        if (preferences.getString("DESKTOPMODE", "true").equals("true")) {
            desktop.setChecked(true);
        } else if (preferences.getString("DESKTOPMODE", "false").equals("false")) {
            desktop.setChecked(false);
        }

    }


    /**
     * A missing key falls back to "0", which matches no branch, so the theme declared for the
     * activity stays; "1" to "6" each select exactly one style, in the same order as the radio
     * buttons.
     */
    void checkThemepref(){
        /*
         * for theme changes
         * */
        if (preferences.getString("THEME", "0").equals("1")) {
            setTheme(R.style.AppTheme);
        } else if (preferences.getString("THEME", "0").equals("2")) {
            setTheme(R.style.BlueTheme);
        }

        if (preferences.getString("THEME", "0").equals("3")) {
            setTheme(R.style.RedTheme);
        }

        if (preferences.getString("THEME", "0").equals("4")) {
            setTheme(R.style.OrangeTheme);
        }

        if (preferences.getString("THEME", "0").equals("5")) {
            setTheme(R.style.PurpleTheme);
        }

        if (preferences.getString("THEME", "0").equals("6")) {
            setTheme(R.style.IndigoTheme);
        }

    }

    @Override
    public void onBackPressed() {
        // Starts a new MainActivity and finishes this one, so returning does not depend on the
        // back stack.
        Toasty.success(this, getString(R.string.settings_saved)).show();
        startActivity(new Intent(SettingsActivity.this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Only confirms; every change was already written by its listener when made.
        if (id == R.id.menu_save) {
            Toasty.success(this, getString(R.string.settings_saved)).show();

            return true;
        }
        else if (id == android.R.id.home)
        {
            // The up arrow behaves like back, but without calling the superclass handler.
            Toasty.success(this, getString(R.string.settings_saved)).show();
            startActivity(new Intent(SettingsActivity.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
