/*
 * Drives MainActivity under Robolectric: each test builds a fresh activity with start(), raises
 * page, download and menu events by calling the WebViewClient, DownloadListener or menu directly,
 * and reads the outcome back from shadows: the last loaded URL, the reload and history counts, the
 * next started intent, and the latest dialog and toast. getNextStartedActivity removes the intent
 * it returns, so each read sees the next one in order. The settings and splash tests reuse prefs()
 * and colorPrimaryOf().
 */
package com.auto.posting.tool.gratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The tests expect the activity to open HOME at start; PAGE is another address on the same
     * host, so it must stay inside the web view.
     */
    static final String HOME = "https://www.example.com/";
    static final String PAGE = "https://www.example.com/page";

    /**
     * Tests write this file before start() so the new activity reads the values; the name and mode
     * must match what the app opens, or the writes go unseen.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the menu, drawer
     * and web view exist when this returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ShadowWebView web(MainActivity a) {
        return shadowOf(a.mWebView);
    }

    static WebViewClient client(MainActivity a) {
        return web(a).getWebViewClient();
    }

    /**
     * Row views are built from the adapter first, so a click at a position reaches a real row and
     * the list's item-click listener.
     */
    static void clickDrawer(MainActivity a, int position) {
        ListView list = a.findViewById(R.id.list_item);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case, so only
     * exact matches are clicked: "NO" alone would also match a label holding "not". If nothing
     * matches, nothing is clicked.
     */
    static Dialog clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found)
            if (((TextView) view).getText().toString().equals(text))
                view.performClick();
        // Runs whatever the click posted to the main looper before the caller checks the dialog.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * With resolveRefs true the attribute is followed to its colour, so data holds the same ARGB
     * value that getColor returns for the theme's colour resource.
     */
    static int colorPrimaryOf(Activity a) {
        TypedValue value = new TypedValue();
        a.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * Request for the WebResourceRequest overload of shouldOverrideUrlLoading: a main-frame GET
     * with a gesture, no redirect and no headers.
     */
    static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void browseLoadsHomepageShowsProgressAndPutsTitleInActionBar() {
        MainActivity a = start();
        assertEquals(HOME, web(a).getLastLoadedUrl());
        View progress = a.findViewById(R.id.progressBar);
        a.mWebView.loadUrl(PAGE);
        // onPageStarted must show the progress bar; onPageFinished must hide it and put the page
        // URL in the action bar title.
        client(a).onPageStarted(a.mWebView, PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client(a).onPageFinished(a.mWebView, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(PAGE, a.getSupportActionBar().getTitle());

        DrawerLayout drawer = a.findViewById(R.id.activity_main);
        // false skips the slide, so the drawer's listeners run at once: opening shows the options
        // string as title, and closing brings back the page URL.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals(a.getString(R.string.options), a.getSupportActionBar().getTitle());
        drawer.closeDrawer(GravityCompat.START, false);
        assertEquals(PAGE, a.getSupportActionBar().getTitle());
    }

    @Test
    public void linksToOutsideHostsOpenOutsideInBothForms() {
        MainActivity a = start();
        // Each address must be kept out of the web view (true) through both overloads and leave as
        // an intent whose data is that address.
        String[] outside = {"https://play.google.com/store", "https://www.youtube.com/watch", "tel:123",
                "geo:0,0", "mailto:a@example.com"};
        for (String url : outside) {
            assertTrue(url, client(a).shouldOverrideUrlLoading(a.mWebView, url));
            assertEquals(Uri.parse(url), shadowOf(a).getNextStartedActivity().getData());
            assertTrue(url, client(a).shouldOverrideUrlLoading(a.mWebView, request(url)));
            assertEquals(Uri.parse(url), shadowOf(a).getNextStartedActivity().getData());
        }
        // These hosts hold "tel", "geo" and "mailto" inside their names, so keeping them in the
        // web view shows the outside check is not a bare substring match.
        for (String url : new String[] {PAGE, "https://www.hotels.example/", "https://telephone.example/",
                "https://geology.example/", "https://mailtool.example/"}) {
            assertFalse(url, client(a).shouldOverrideUrlLoading(a.mWebView, url));
            assertFalse(url, client(a).shouldOverrideUrlLoading(a.mWebView, request(url)));
        }
        // A URL java.net.URL cannot parse has no host to keep it inside.
        assertTrue(client(a).shouldOverrideUrlLoading(a.mWebView, "intent:#Intent;end"));
        // Only one plain VIEW intent may be started for it; the following null shows nothing else
        // was queued.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        MainActivity a = start();
        // A swipe ends in an animation that Robolectric does not draw: its listener is called as
        // the end of that animation calls it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.refresh_browser))).onRefresh();
        assertEquals(1, web(a).getReloadInvocations());
    }

    @Test
    public void pageErrorShowsErrorPageAndReloadAsksForHomepage() {
        MainActivity a = start();
        a.mWebView.loadUrl(PAGE);
        client(a).onPageStarted(a.mWebView, PAGE, null);
        // The int-code onReceivedError overload, called between start and finish as in a failed
        // load, must make the finish show the error page through loadData.
        client(a).onReceivedError(a.mWebView, WebViewClient.ERROR_HOST_LOOKUP, "not found", PAGE);
        client(a).onPageFinished(a.mWebView, PAGE);
        assertTrue(web(a).getLastLoadData().data.contains("There was an error!"));
        shadowOf(a).clickMenuItem(R.id.menu_relaod);
        // With the last load failed, the reload item must request HOME instead of calling reload,
        // so the reload count stays 0.
        assertEquals(HOME, web(a).getLastLoadedUrl());
        assertEquals(0, web(a).getReloadInvocations());
        // Once a page has finished, reload reloads it.
        client(a).onPageStarted(a.mWebView, HOME, null);
        client(a).onPageFinished(a.mWebView, HOME);
        shadowOf(a).clickMenuItem(R.id.menu_relaod);
        assertEquals(1, web(a).getReloadInvocations());
    }

    @Test
    public void offlineStartAsksToOpenSettingsAndStillRequestsHomepage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity a = start();
        assertEquals(HOME, web(a).getLastLoadedUrl());
        // The offline question must not close on back or an outside touch, leaving only its
        // buttons.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        clickInLatestDialog("YES");
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // A second activity shows a second question, now the latest dialog, so the NO button is
        // tested alone.
        start();
        Dialog dialog = clickInLatestDialog("NO");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadGoesToDownloadManagerOrElseToAViewer() {
        MainActivity a = start();
        // An https URL with an empty content disposition and a length of 10 must be enqueued once
        // and announced with the downloading toast.
        web(a).getDownloadListener().onDownloadStart("https://www.example.com/file.pdf", "agent", "", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(a.getString(R.string.downloading_file), ShadowToast.getTextOfLatestToast());
        // The download manager takes only http and https.
        web(a).getDownloadListener().onDownloadStart("ftp://example.com/file.pdf", "agent", "", "application/pdf", 10);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The refused URL must instead leave as a VIEW intent carrying it as data.
        assertEquals(Uri.parse("ftp://example.com/file.pdf"), shadowOf(a).getNextStartedActivity().getData());
    }

    @Test
    public void backKeyGoesBackThenClosesDrawerThenAsksToExit() {
        MainActivity a = start();
        // Two history entries give the web view a page to go back to, so back must call goBack.
        web(a).pushEntryToHistory(HOME);
        web(a).pushEntryToHistory(PAGE);
        a.onBackPressed();
        assertEquals(1, web(a).getGoBackInvocations());

        DrawerLayout drawer = a.findViewById(R.id.activity_main);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back must close it and not ask to exit, which the null dialog
        // check after the slide confirms.
        a.onBackPressed();
        // The drawer slides shut as it is drawn; here each frame is run by hand.
        for (int frame = 0; frame < 20; frame++) {
            // 20 frames of 50 ms give one second of looper time, and computeScroll moves the
            // drawer one step a frame until it is shut.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerEntriesDoTheirJobs() {
        MainActivity a = start();
        // Loading PAGE first means the HOME check proves the home entry loaded it again, not the
        // start.
        a.mWebView.loadUrl(PAGE);
        clickDrawer(a, 0);
        assertEquals(HOME, web(a).getLastLoadedUrl());
        // Positions follow the drawer's order: 2 must show a dialog, 3 dial the contact phone, 4
        // mail the contact address, 6 share the store link and 7 ask to exit.
        clickDrawer(a, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDrawer(a, 3);
        assertEquals(Uri.parse("tel:" + a.getString(R.string.ContactPhone)), shadowOf(a).getNextStartedActivity().getData());
        clickDrawer(a, 4);
        assertEquals(Uri.parse("mailto:" + a.getString(R.string.ContactMail)), shadowOf(a).getNextStartedActivity().getData());
        clickDrawer(a, 6);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String store = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        clickDrawer(a, 7);
        assertEquals("ColorDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());

        // Rate opens the store app, or the store's web page where no store app is there.
        clickDrawer(a, 5);
        // By default Robolectric starts any intent without looking for a handler, so the first
        // rate click lets the market URI through.
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), shadowOf(a).getNextStartedActivity().getData());
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        // Now an intent with no handler throws on start; only the store web page has one, so the
        // second click must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickDrawer(a, 5);
        assertEquals(Uri.parse(store), shadowOf(a).getNextStartedActivity().getData());

        // Settings comes last since it must open SettingsActivity and finish this one.
        clickDrawer(a, 1);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void actionBarMenuShowsItsItemsAndDoesTheirJobs() {
        MainActivity a = start();
        // A RoboMenu lets the inflated items be read back: the six ids must appear in this order,
        // all visible.
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        int[] ids = {R.id.menu_back, R.id.menu_relaod, R.id.menu_forward, R.id.menu_home, R.id.menu_about, R.id.menu_exit};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], menu.getItem(i).getItemId());
            assertTrue(menu.getItem(i).isVisible());
        }
        web(a).pushEntryToHistory(HOME);
        web(a).pushEntryToHistory(PAGE);
        shadowOf(a).clickMenuItem(R.id.menu_back);
        assertEquals(1, web(a).getGoBackInvocations());
        shadowOf(a).clickMenuItem(R.id.menu_forward);
        assertEquals(1, web(a).getGoForwardInvocations());
        shadowOf(a).clickMenuItem(R.id.menu_home);
        assertEquals(HOME, web(a).getLastLoadedUrl());
        shadowOf(a).clickMenuItem(R.id.menu_about);
        assertEquals("PromptDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        shadowOf(a).clickMenuItem(R.id.menu_exit);
        assertEquals("ColorDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        // The exit dialog is dismissed so that a showing latest dialog afterwards is a new one:
        // with no page to go back to, the back item must show a dialog.
        ShadowDialog.getLatestDialog().dismiss();
        web(a).setCanGoBack(false);
        shadowOf(a).clickMenuItem(R.id.menu_back);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogYesThanksAndClosesNoStays() {
        MainActivity a = start();
        a.exitAlert();
        assertFalse(clickInLatestDialog(a.getString(R.string.no)).isShowing());
        assertFalse(a.isFinishing());
        a.exitAlert();
        clickInLatestDialog(a.getString(R.string.yes));
        assertEquals(a.getString(R.string.thank_you_for_downloading), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutDialogShowsAboutTextAndOkCloses() {
        MainActivity a = start();
        a.aboutdialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, a.getString(R.string.AboutText), View.FIND_VIEWS_WITH_TEXT);
        // As matching is by substring, exactly one hit means the about text appears once.
        assertEquals(1, found.size());
        clickInLatestDialog(a.getString(R.string.ok));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storedSettingsApplyToTheWebViewOnResume() {
        prefs().edit().putString("JAVASCRIPT", "other").commit();
        // setup() includes resume, so stored values are applied before the checks; the same
        // WebSettings object is read again after pause and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebSettings settings = controller.get().mWebView.getSettings();
        // A value other than "true" or "false" leaves the web view's default (off); a missing key is on.
        assertFalse(settings.getJavaScriptEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        prefs().edit().putString("JAVASCRIPT", "true").putString("ZOOM", "false").commit();
        // A pause and resume must reread the file and apply the new JAVASCRIPT and ZOOM values.
        controller.pause().resume();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.getBuiltInZoomControls());
    }

    @Test
    public void storedThemeGivesTheScreenAndTheDrawerItsColour() {
        int[] colors = {R.color.colorPrimary, R.color.colorBluePrimary, R.color.colorRedPrimary,
                R.color.colorOrangePrimary, R.color.colorPurplePrimary, R.color.colorIndigoPrimary};
        // THEME "1" to "6" picks colors[theme - 1]: "4" must give colorOrangePrimary both as the
        // theme's colorPrimary and as the drawer list's background.
        for (int theme = 1; theme <= 6; theme++) {
            prefs().edit().putString("THEME", "" + theme).commit();
            MainActivity a = start();
            int color = a.getResources().getColor(colors[theme - 1]);
            assertEquals(color, colorPrimaryOf(a));
            assertEquals(color, ((ColorDrawable) a.findViewById(R.id.list_item).getBackground()).getColor());
        }
    }

    @Test
    public void bannerAdIsAskedToLoad() {
        // In the AdView used here only loadAd sets GONE, so GONE shows the activity asked it to
        // load.
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void externalPageLoadsInTheWebView() {
        MainActivity a = start();
        // A page handed in this way must load in the web view as given, even on another host.
        a.onExternalPageRequest("https://other.example.org/");
        assertEquals("https://other.example.org/", web(a).getLastLoadedUrl());
    }
}
