/*
 * Hosts a web view that opens the homepage URL from resources, with a navigation drawer, an
 * options menu, pull-to-refresh and a banner ad around it. onCreate reads the SETTINGS
 * preferences, applies the stored theme before inflating the layout, builds the drawer, and sets
 * up the web view before the first load. onResume applies the web view preferences again each time
 * the activity comes back. Each clicked link is either kept in the web view or handed to another
 * app by a host and scheme check. AdvancedWebView.Listener callbacks drive the refresh spinner,
 * the progress bar, the action bar title and the error page, and resource booleans decide which
 * drawer entries, menu buttons and refresh features appear.
 */
package com.auto.posting.tool.gratis;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.auto.posting.tool.adapter.CustomAdapter;
import com.auto.posting.tool.model.NavigationIDrawerItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.dmoral.toasty.Toasty;

import im.delight.android.webview.AdvancedWebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdvancedWebView.Listener {
    /**
     * URL from the homepage string resource; the drawer Home entry, the home menu button and the
     * reload fallback all load it.
     */
    String HOMEPAGE;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mActionbarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * Title shown in the action bar whenever the drawer closes. It starts as the activity's own
     * title and is replaced by each non-empty page title.
     */
    private String actionbarTitle;
    AdvancedWebView mWebView;
    SwipeRefreshLayout mswipeRefreshLayout;
    ProgressBar progressBar;
    public AdView adView;
    String title;
    /**
     * Becomes true when a page finishes loading and goes back to false when noInternetText shows
     * the error page. It chooses between reload and loading HOMEPAGE in the reload menu action.
     */
    boolean iswebviewLoaded = false;
    /**
     * Private SETTINGS store. Its THEME, CACHE, LOCATION, COOCKIE, JAVASCRIPT, ZOOM and
     * DESKTOPMODE string keys are read here.
     */
    SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before checkThemepref(), which reads the THEME key from it.
        preferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        // setTheme only takes effect on views inflated after it, so the theme must be applied
        // before setContentView.
        checkThemepref();
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerLayout = findViewById(R.id.activity_main);
        mDrawerList = findViewById(R.id.list_item);
        // Keeps the starting title so the drawer-close handler can restore it before any page has
        // loaded.
        actionbarTitle = getSupportActionBar().getTitle().toString();
        // addItem needs mDrawerList to be found first, and setUpDrawer needs mDrawerLayout.
        addItem();
        setUpDrawer();
        getSupportActionBar().setHomeButtonEnabled(true);
        mswipeRefreshLayout = findViewById(R.id.refresh_browser);
        progressBar = findViewById(R.id.progressBar);
        HOMEPAGE = getResources().getString(R.string.homepage);//get url from string.xml file
        /////////////Adview ////////////////////////////////
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        ///ini webview
        mWebView = findViewById(R.id.webview);
        // Registers this activity for the page, error, download and external-request callbacks
        // below.
        mWebView.setListener(this, this);
        mWebView.setMixedContentAllowed(true);
        // Runs before the first loadUrl, so the stored cache, cookie, JavaScript, zoom, location
        // and desktop settings govern the homepage load.
        applyPrefs();
        /////////Webview methods here //////////////
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Sends the 0 to 100 load progress to the linear progress bar. onPageStarted and
                // onPageFinished decide whether that bar is visible.
                progressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean loadInWebView = false;
                try {
                    // A string that java.net.URL cannot parse throws here before any check runs.
                    // The flag then stays false, so that link also goes to an outside app.
                    String host = new URL(url).getHost();
                    // These are substring and prefix tests. For example, any host containing
                    // "youtube" or "play.google.com" is opened outside, and so is any tel:, geo:
                    // or mailto: link.
                    if (host.contains("play.google.com"))
                        loadInWebView = false;
                    else if (url.startsWith("telephone:"))
                        loadInWebView = false;
                    else if (url.startsWith("mailto:"))
                        loadInWebView = false;
                    else if (host.contains("youtube"))
                        loadInWebView = false;
                    else if (url.startsWith("tel:"))
                        loadInWebView = false;
                    else if (url.startsWith("geo:"))
                        loadInWebView = false;
                    else
                        loadInWebView = true;
                } catch (MalformedURLException e) {
                }
                // Only URLs matched by none of the checks above stay inside the web view.
                // Returning true after startActivity() stops the web view from loading the URL
                // itself.
                if (loadInWebView) {
                    // Returning the default result lets the web view load the URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // If no installed app can handle the intent, the exception is swallowed,
                        // and true is still returned, so the click does nothing.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
            }

            // Same URL rule as the String overload above. Change both together, or links will
            // behave differently depending on which overload the system calls.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request form carries the URL as a Uri, so it is turned into a string and run
                // through the same checks as the overload above.
                String url = request.getUrl().toString();
                boolean loadInWebView = false;
                try {
                    String host = new URL(url).getHost();
                    if (host.contains("play.google.com"))
                        loadInWebView = false;
                    else if (url.startsWith("telephone:"))
                        loadInWebView = false;
                    else if (url.startsWith("mailto:"))
                        loadInWebView = false;
                    else if (host.contains("youtube"))
                        loadInWebView = false;
                    else if (url.startsWith("tel:"))
                        loadInWebView = false;
                    else if (url.startsWith("geo:"))
                        loadInWebView = false;
                    else
                        loadInWebView = true;
                } catch (MalformedURLException e) {
                }
                if (loadInWebView)
                    return super.shouldOverrideUrlLoading(view, request);
                else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
            }
        });
        ///////////////////pull to refresh here /////////////
        int accentColor = getResources().getColor(R.color.colorAccent);
        int primaryColor = getResources().getColor(R.color.colorPrimary);
        mswipeRefreshLayout.setColorSchemeColors(accentColor, primaryColor);
        mswipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the resource flag is false the layout is also disabled further down, so
                // this check is a second guard.
                if (getResources().getBoolean(R.bool.pull_to_refresh_enabled))
                    mWebView.reload();
            }
        });

        // The alert does not block. The homepage load below is still started, and if it fails
        // onPageError shows the inline error page.
        if (!isConnected())
            noInternetAlert();
        mWebView.loadUrl(HOMEPAGE);
        // Only the gesture is disabled here. The spinner is still set on and off by the page
        // callbacks.
        if (!getResources().getBoolean(R.bool.pull_to_refresh_enabled))
            mswipeRefreshLayout.setEnabled(false);

    }

    /**
     * Each preference is a string compared with "true" or "false". Because of the else-if pair,
     * any other stored value, such as "yes", leaves that web view setting as it was. A missing key
     * reads as "true", so every feature here is on by default.
     */
    void applyPrefs() {
        if (preferences.getString("CACHE", "true").equals("true"))
            mWebView.getSettings().setAppCacheEnabled(true);
        else if (preferences.getString("CACHE", "false").equals("false"))
            mWebView.getSettings().setAppCacheEnabled(false);

        if (preferences.getString("LOCATION", "true").equals("true"))
            mWebView.setGeolocationEnabled(true);
        else if (preferences.getString("LOCATION", "false").equals("false"))
            mWebView.setGeolocationEnabled(false);


        // One flag controls both first-party and third-party cookies.
        if (preferences.getString("COOCKIE", "true").equals("true")) {
            mWebView.setThirdPartyCookiesEnabled(true);
            mWebView.setCookiesEnabled(true);
        } else if (preferences.getString("COOCKIE", "false").equals("false")) {
            mWebView.setThirdPartyCookiesEnabled(false);
            mWebView.setCookiesEnabled(false);
        }

        if (preferences.getString("JAVASCRIPT", "true").equals("true"))
            mWebView.getSettings().setJavaScriptEnabled(true);
        else if (preferences.getString("JAVASCRIPT", "false").equals("false"))
            mWebView.getSettings().setJavaScriptEnabled(false);

        if (preferences.getString("ZOOM", "true").equals("true")) {
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(true);
        } else if (preferences.getString("ZOOM", "false").equals("false")) {
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        // With DESKTOPMODE absent it defaults to "true", so pages are requested in desktop mode
        // unless the user has stored "false".
        if (preferences.getString("DESKTOPMODE", "true").equals("true"))
            mWebView.setDesktopMode(true);
        else if (preferences.getString("DESKTOPMODE", "false").equals("false"))
            mWebView.setDesktopMode(false);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are applied again here so changes made on the settings screen take effect
        // without rebuilding the web view.
        applyPrefs();
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause. exit and the Settings drawer
        // entry also call it before finishing.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results so the web view receives the outcome of activities it started.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The swipe spinner shows for every page load, whether or not pull-to-refresh is enabled.
        mswipeRefreshLayout.setRefreshing(true);
        // The linear bar is shown only when its resource flag is set, but onPageFinished always
        // hides it.
        if (getResources().getBoolean(R.bool.linear_progressbar_enabled))
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        iswebviewLoaded = true;
        mswipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        // getTitle can return null, which makes equals throw; the catch below then leaves the
        // title unchanged. An empty title also keeps the previous one.
        title = mWebView.getTitle();
        try {
            if (!title.equals("")) {
                getSupportActionBar().setTitle(title);
                // Storing the title here lets the drawer-close handler put the page title back
                // after the drawer shows "options".
                actionbarTitle = title;
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Any page error replaces the content with the local warning page and stops the spinner.
        noInternetText();
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        mswipeRefreshLayout.setRefreshing(false);
        try {
            // If the library's download handling throws, the URL is given to whatever app handles
            // ACTION_VIEW. The success toast below is shown in both cases.
            AdvancedWebView.handleDownload(MainActivity.this, url, suggestedFilename);
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        Toasty.success(MainActivity.this, getString(R.string.downloading_file), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        // Pages the library reports as external are still loaded in this same web view.
        mWebView.loadUrl(url);
        mswipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.activity_main);
        // A false result from the web view ends handling here. Only true lets the drawer close or
        // the exit dialog appear, so back never finishes the activity directly.
        if (!mWebView.onBackPressed()) {
            return;
        }

        // close navigation drawer if it is open on back pressed
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            exitAlert();
        }
    }

    private void addItem() {
        // Each item carries a fixed id from 0 to 7, whatever its position. Items turned off by
        // resource flags are left out, so list positions and ids can differ.
        final List<NavigationIDrawerItem> items = new ArrayList<>();
        if (getResources().getBoolean(R.bool.home_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.home), R.drawable.ic_home_black_24dp, 0));
        if (getResources().getBoolean(R.bool.settings_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.settings), R.drawable.ic_build_black_24dp, 1));
        if (getResources().getBoolean(R.bool.about_us_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.about_us), R.drawable.ic_info_black_24dp, 2));
        if (getResources().getBoolean(R.bool.call_us_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.call_us), R.drawable.ic_call_black_24dp, 3));
        if (getResources().getBoolean(R.bool.mail_us_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.email), R.drawable.ic_email_black_24dp, 4));
        if (getResources().getBoolean(R.bool.rate_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.rate), android.R.drawable.btn_star_big_on, 5));
        if (getResources().getBoolean(R.bool.share_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.share), R.drawable.ic_share_black_24dp, 6));
        if (getResources().getBoolean(R.bool.exit_menu_enable))
            items.add(new NavigationIDrawerItem(getString(R.string.exit), R.drawable.ic_power_settings_new_black_24dp, 7));
        CustomAdapter adapter = new CustomAdapter(this, items);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                String packageName = MainActivity.this.getPackageName();
                // The click position is mapped through items to get the id. For example, with Home
                // disabled, Settings sits at position 0 but still has id 1.
                if (items.get(i).id == 0) {
                    mWebView.loadUrl(HOMEPAGE);
                } else if (items.get(i).id == 1) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                    mWebView.onPause();
                    // This activity is finished after starting Settings, so a new MainActivity is
                    // created later, and its onCreate reads the theme again.
                    finish();
                } else if (items.get(i).id == 2) {
                    aboutdialog();
                } else if (items.get(i).id == 3) {
                    // The number comes from the ContactPhone string resource. A missing dialer
                    // only logs a stack trace.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getString(R.string.ContactPhone)));
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (items.get(i).id == 4) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + getString(R.string.ContactMail)));
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                    }
                } else if (items.get(i).id == 5) {
                    try {
                        // Tries the store app's market scheme first; if nothing handles it, opens
                        // the web store page. That fallback startActivity is not wrapped in a try.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else if (items.get(i).id == 6) {
                    // Shares the store page link for this package as plain text.
                    String text = "https://play.google.com/store/apps/details?id=" + packageName;
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    share.setType("text/plain");
                    startActivity(share);
                } else if (items.get(i).id == 7) {
                    exitAlert();
                }
                // Every drawer choice closes the drawer, including the ones that open dialogs.
                mDrawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Sets up the navigation drawer and its toggle.
     */
    private void setUpDrawer() {

        // On open, the title becomes the options string; on close, actionbarTitle comes back. Each
        // change rebuilds the options menu.
        mActionbarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(R.string.options);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getSupportActionBar().setTitle(actionbarTitle);
                invalidateOptionsMenu();
            }
        };

        mActionbarDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mActionbarDrawerToggle);
        // Runs after addItem has set up mDrawerList, which it colors to match the stored theme.
        setDrawerColor();
    }

    void setDrawerColor() {
        // Uses the same THEME codes as checkThemepref. For example, "3" gives the red primary
        // color, while "0" or an unknown code keeps the layout's default background.
        if (preferences.getString("THEME", "0").equals("1"))
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        else if (preferences.getString("THEME", "0").equals("2"))
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorBluePrimary));
        if (preferences.getString("THEME", "0").equals("3"))
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorRedPrimary));
        if (preferences.getString("THEME", "0").equals("4"))
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorOrangePrimary));
        if (preferences.getString("THEME", "0").equals("5"))
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorPurplePrimary));
        if (preferences.getString("THEME", "0").equals("6"))
            mDrawerList.setBackgroundColor(getResources().getColor(R.color.colorIndigoPrimary));
    }

    void checkThemepref() {
        // Codes "1" to "6" each pick one style. The codes cannot overlap, so the mix of else-if
        // and if still applies at most one setTheme. The default "0" applies none, leaving the
        // manifest theme.
        if (preferences.getString("THEME", "0").equals("1"))
            setTheme(R.style.AppTheme);
        else if (preferences.getString("THEME", "0").equals("2"))
            setTheme(R.style.BlueTheme);
        if (preferences.getString("THEME", "0").equals("3"))
            setTheme(R.style.RedTheme);
        if (preferences.getString("THEME", "0").equals("4"))
            setTheme(R.style.OrangeTheme);
        if (preferences.getString("THEME", "0").equals("5"))
            setTheme(R.style.PurpleTheme);
        if (preferences.getString("THEME", "0").equals("6"))
            setTheme(R.style.IndigoTheme);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate and state restore makes the toggle icon match whether the drawer
        // is open.
        mActionbarDrawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // Positions 0 to 5 depend on the item order in the home menu resource. If that file is
        // reordered, each flag controls a different button.
        menu.getItem(0).setVisible(getResources().getBoolean(R.bool.backward_button_enable));
        menu.getItem(1).setVisible(getResources().getBoolean(R.bool.reload_button_enable));
        menu.getItem(2).setVisible(getResources().getBoolean(R.bool.forward_button_enable));
        menu.getItem(3).setVisible(getResources().getBoolean(R.bool.home_button_enable));
        // The About button reuses the drawer's about_us flag, not a separate button flag.
        menu.getItem(4).setVisible(getResources().getBoolean(R.bool.about_us_menu_enable));
        menu.getItem(5).setVisible(getResources().getBoolean(R.bool.exit_button_enable));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (mActionbarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // normal on click operations here
        switch (item.getItemId()) {

            case R.id.menu_relaod:
                // Before the first finished load, or after the error page, this loads HOMEPAGE
                // instead of reloading.
                if (iswebviewLoaded)
                    mWebView.reload();
                else
                    mWebView.loadUrl(HOMEPAGE);
                break;

            case R.id.menu_back:
                // When there is no history to go back to, the back button offers to exit instead.
                if (mWebView.canGoBack())
                    mWebView.goBack();
                else exitAlert();
                break;

            case R.id.menu_forward:
                if (mWebView.canGoForward())
                    mWebView.goForward();
                break;

            case R.id.menu_home:
                mWebView.loadUrl(HOMEPAGE);
                break;

            case R.id.menu_exit:
                exitAlert();
                break;

            case R.id.menu_about:
                aboutdialog();
                break;
        }
        // The super call's result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /////////////////////////////exit alert dialog //////////////////////////
    public void exitAlert() {
        // Yes calls exit. No only closes the dialog, and the activity stays as it is.
        ColorDialog dialog = new ColorDialog(this);
        dialog.setTitle(getString(R.string.exit_asking));
        dialog.setContentText(getString(R.string.are_you_sure));
        dialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
        dialog.setPositiveListener(getString(R.string.yes), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                exit();
            }
        }).setNegativeListener(getString(R.string.no), new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    void exit() {
        // Shows the thank-you toast, pauses the web view, then finishes this activity.
        Toasty.success(MainActivity.this, getString(R.string.thank_you_for_downloading)).show();
        mWebView.onPause();
        finish();
    }

    void noInternetText() {
        // Inline HTML is loaded in place of the failed page, so no network is needed to show it.
        mWebView.loadData("<!DOCTYPE html><html><head>" +
                "<meta charset=\"utf-8\">" +
                "<title>No Internet</title></head><body " +
                "style=\"background-color:rgba(200,200,200,0.3)\"><h1 " +
                "style=\"color:#F0AD4E;text-align:center\"> Warning ! </h1" +
                "><h1 style=\"color:#337AB7;text-align:center\">There was an error!</h1>" +
                "<h3 style=\"color:#C44A7B;text-align:center\">Please Check Wi-Fi or Mobile Data</h3></body></html>\n", "text/html", "utf-8");
        // Clearing the flag makes the next reload menu action load HOMEPAGE instead of reloading.
        iswebviewLoaded = false;
    }

    public boolean isConnected() {
        ConnectivityManager connec = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connec.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline. A
        // network that is still connecting counts as connected.
        return nInfo != null && nInfo.isConnectedOrConnecting();
    }

    public void noInternetAlert() {
        // Not cancelable, so the user must pick a button. Yes opens the system Settings screen; No
        // just closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.no_internet)
                .setMessage(R.string.do_you_want_to)
                .setIcon(R.mipmap.icon_warning)
                .setPositiveButton(R.string.yes_caps_lock, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }).
                        setNegativeButton(R.string.no_caps_lock, null)
                .setCancelable(false)
                .show();
    }

    void aboutdialog() {
        // Type 0 is passed to PromptDialog as is. The body text comes from the AboutText string
        // resource.
        new PromptDialog(this)
                .setDialogType(0)
                .setAnimationEnable(true)
                .setTitleText(R.string.about_us)
                .setContentText(getString(R.string.AboutText))
                .setPositiveListener(R.string.ok, new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
