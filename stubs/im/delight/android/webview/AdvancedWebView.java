/*
 * Stand-in for the AdvancedWebView library (im.delight.android.webview), which no reachable
 * registry serves: a WebView with the members this app calls, written from how the app calls them.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Unlike the library, whose setup also turns on JavaScript and DOM storage, this stub leaves the
 * WebView's own default settings unchanged.
 */
public class AdvancedWebView extends WebView {

    /** What the view reports of its pages and downloads. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        /**
         * This stub never calls onExternalPageRequest; the library calls it for links to hosts
         * outside a list of permitted hostnames, which this stub does not have.
         */
        void onExternalPageRequest(String url);
    }

    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    private Listener listener;
    // The client the app set; the view keeps its own client, which reports to the listener and
    // hands every call on to this one.
    private WebViewClient appClient;
    // Set by a failed main page; the failed page and the page shown in its stead (loaded as data)
    // are not reported as started or finished, until another page starts.
    private boolean pageFailed;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageFailed && !url.startsWith("data:"))
                    pageFailed = false;
                if (!pageFailed && listener != null)
                    listener.onPageStarted(url, favicon);
                if (appClient != null)
                    appClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!pageFailed && listener != null)
                    listener.onPageFinished(url);
                if (appClient != null)
                    appClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                pageFailed = true;
                if (listener != null)
                    listener.onPageError(errorCode, description, failingUrl);
                if (appClient != null)
                    appClient.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return appClient != null && appClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return appClient != null && appClient.shouldOverrideUrlLoading(view, request);
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (listener != null)
                    listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * The activity is ignored here, while the library keeps it to open a file chooser for upload
     * fields and takes the chosen file back through onActivityResult, which in this stub does
     * nothing.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        appClient = client;
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    /** Desktop mode asks for pages with a desktop browser's user agent, laid out at full width. */
    public void setDesktopMode(boolean enabled) {
        WebSettings settings = getSettings();
        settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
    }

    public void onDestroy() {
        destroy();
    }

    /** This view starts no activity for a result, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** Goes back in the history and returns false where it can; true leaves the press to the activity. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /** Hands the file to the system's download manager, saved under Downloads. */
    public static void handleDownload(Context context, String url, String suggestedFilename) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
