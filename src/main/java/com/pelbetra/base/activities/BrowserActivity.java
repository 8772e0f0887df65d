/*
 * Shows a web page taken from the launching intent inside a WebView, under an action bar tinted
 * with the cached community's accent color. onCreate inflates and binds the views, injects and
 * attaches the presenter, then configures the WebView, loads the URL through the community's
 * redirect route and logs a view event. Page scripts reach the activity through a JavaScript
 * interface whose callbacks switch back navigation and the action bar, share, close and
 * authenticate, with UI work posted to the main thread. The WebView client and chrome client keep
 * the title, the progress animation, intent links, downloads and file picks in step with the page.
 */
package com.pelbetra.base.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.modals.Modal;
import com.pelbetra.base.utils.JavaScriptInterceptor;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.views.HoneyDialogModal;
import com.pelbetra.base.views.animations.ProgressAnimationView;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class BrowserActivity extends InjectedActivity<BrowserContract.Presenter> implements
    BrowserContract.View, JavaScriptInterceptor.InterceptorCallback, DownloadListener {

  private static final String TAG = "BrowserActivity";

  /**
   * This is the request code used to obtain files from the activity result.
   */
  private static final int REQUEST_CODE = 3005;

  @BindView(R.id.activity_browser_animation)
  protected ProgressAnimationView animationView;

  @BindView(R.id.activity_browser_web_view)
  protected WebView webView;

  // This extra can be added to the browser Intent to identify the URL that should be opened.
  public static final String EXTRA_URL = "BrowserActivity.extra_url";

  // Whether back navigation is allowed.
  protected boolean canNavigate = true;

  // Used to run the JavaScript interface callbacks on the UI thread.
  protected Handler handler;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_browser);
    ButterKnife.bind(this);

    // Injection must come before setUpActionBar and setUpWebView, since both read
    // presenter.getCachedCommunity().
    getViewComponent().inject(this);
    presenter.onViewAttached(this);

    setUpActionBar();
    setUpWebView();

    // Prepare to run on the UI thread.
    handler = new Handler(Looper.getMainLooper());

    // Track the event.
    Map<String, Object> props = new HashMap<>();
    // The logged url is the raw intent extra, before redirector wraps it, and is null when the
    // extra is absent.
    props.put("url", getIntentUrl());
    presenter.logEvent("browser_viewed", props);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_browser, menu);
    // Every menu icon is tinted white with SRC_IN; items without an icon are skipped.
    for (int i = 0; i < menu.size(); i++) {
      Drawable icon = menu.getItem(i).getIcon();
      if (icon != null) {
        icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.menu_browser_refresh:
        webView.reload();
        return true;
      case R.id.menu_browser_open_external:
        // Opens the page the WebView currently shows in another app, not the original intent URL.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getUrl())));
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public List<Modal> getModals() {
    return Collections.emptyList();
  }

  @Override public void authenticationClose() {
    finish();
  }

  @Override public void authenticationError() {
    authenticateError(null);
  }

  @Override public void authenticate(String url) {
    presenter.authenticate(url);
  }

  /**
   * Shows a dialog whose only button closes the browser.
   */
  @Override public void authenticateError(String message) {
    // Provide a default message.
    if (TextUtils.isEmpty(message)) {
      // A null or empty message falls back to the default failure text; authenticationError always
      // arrives here with null.
      message = getString(R.string.activity_browser_authentication_failed_body);
    }

    // Ask the user what they want to do.
    HoneyDialogModal
        .make(this, presenter.getCachedCommunity().getAccentColor())
        .withHeaderText(R.string.activity_browser_authentication_failed_title)
        .withBodyText(message)
        .withPositiveOnClick(R.string.activity_browser_authentication_failed_accept, v -> finish())
        .display();
  }

  @Override public void setShowNavigation(boolean showNavigation) {
    // The flag is written on the main thread, the same thread onBackPressed reads it on.
    handler.post(() -> canNavigate = showNavigation);
  }

  @Override public void setShowTitle(boolean shouldShow) {
    handler.post(() -> {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        if (shouldShow) {
          actionBar.show();
        } else {
          actionBar.hide();
        }
      }
    });
  }

  /**
   * One flag drives both back navigation and the action bar: true shows the bar and allows back,
   * false hides the bar and blocks back.
   */
  @Override public void setFullscreen(boolean shouldShow) {
    setShowNavigation(shouldShow);
    setShowTitle(shouldShow);
  }

  @Override public void share(String url, String title) {
    ShareCompat.IntentBuilder.from(this).setSubject(title).setText(url).setType("text/plain").startChooser();
  }

  @Override public void close() {
    // Posted so that a call from the script bridge finishes the activity on the main thread.
    handler.post(this::finish);
  }

  @Override public void onDownloadStart(final String url, String userAgent,
      String contentDisposition, String mimetype, long contentLength) {
    // The dialog names the URL's host and the extension MimeTypeMap reads from the URL, which is
    // empty when the URL has none. Accepting hands the URL to any app that handles ACTION_VIEW,
    // and declining only dismisses.
    final Uri uri = Uri.parse(url);
    final String ext = MimeTypeMap.getFileExtensionFromUrl(url);
    new AlertDialog.Builder(this)
        .setTitle(getString(R.string.activity_browser_download_title))
        .setMessage(getString(R.string.activity_browser_download_message, uri.getHost(), ext))
        .setPositiveButton(R.string.activity_browser_download_positive, (dialog, which) -> {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(uri);
          startActivity(intent);
        })
        .setNegativeButton(R.string.activity_browser_download_negative, null)
        .show();
  }

  //
  // File Upload
  //

  // Callback for openFileChooser.
  protected ValueCallback<Uri> valueCallbackAPI4;

  // Callback for onShowFileChooser.
  protected ValueCallback<Uri[]> valueCallbackAPI5;

  WebViewClient webViewClient = new WebViewClient() {
    @Override public void onPageFinished(WebView view, String url) {
      Uri uri = Uri.parse(url);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(view.getTitle());
        actionBar.setSubtitle(String.format("%s://%s", uri.getScheme(), uri.getHost()));
      }
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("intent://")) {
        try {
          Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
          if (intent != null) {
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (!TextUtils.isEmpty(fallbackUrl)) {
              view.loadUrl(fallbackUrl);
              return true;
            }
          }
        } catch (URISyntaxException e) {
          Timber.e(e, "Could not parse browser intent.");
        }

      }
      return false;
    }
  };

  final WebChromeClient webChromeClient = new WebChromeClient() {
    @Override public void onProgressChanged(WebView view, int newProgress) {
      // Any progress below 100 keeps the animation running; it stops only at 100.
      if (newProgress < 100) {
        animationView.start();
      } else {
        animationView.stop();
      }
    }

    // Always launches an image pick from external media storage and ignores the accept type and
    // capture arguments.
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
      valueCallbackAPI4 = valueCallback;
      Intent file = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(file, REQUEST_CODE);
    }

    // For 5.0 and up.
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
      valueCallbackAPI5 = filePathCallback;
      // Returning true tells the WebView the request is handled, so filePathCallback must later
      // receive a value, which onActivityResult supplies.
      startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE);
      return true;
    }
  };

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE) {
      // A cancelled pick or a missing intent yields null. The older callback is served first when
      // set; otherwise the newer one gets a one-element array, or null to report cancellation.
      // Both are cleared so that a later chooser never reuses a stale callback.
      Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
      if (valueCallbackAPI4 != null) {
        valueCallbackAPI4.onReceiveValue(result);
      } else if (valueCallbackAPI5 != null) {
        valueCallbackAPI5.onReceiveValue(result == null ? null : new Uri[]{result});
      }
      valueCallbackAPI4 = null;
      valueCallbackAPI5 = null;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    if (canNavigate) {
      // While canNavigate is false the back key does nothing. Otherwise it steps back through web
      // history and leaves the activity only when no history is left.
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        super.onBackPressed();
      }
    }
  }

  private void setUpActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setBackgroundDrawable(new ColorDrawable(presenter.getCachedCommunity().getAccentColor()));
    }
  }

  @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"}) private void setUpWebView() {
    webView.setWebChromeClient(webChromeClient);
    webView.setWebViewClient(webViewClient);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setAllowFileAccess(true);
    // Scripts run with DOM and database storage and cannot open windows on their own.
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webView.getSettings().setUserAgentString(getUserAgent());
    webView.setDownloadListener(this);
    // Pages see an object named Lantenia, which reports to this activity through
    // InterceptorCallback.
    webView.addJavascriptInterface(new JavaScriptInterceptor(this), "Lantenia");
    // The first load goes through redirector, so the intent URL may be wrapped rather than opened
    // directly.
    webView.loadUrl(redirector(getIntentUrl()));
  }

  private String getIntentUrl() {
    return getIntent().getStringExtra(EXTRA_URL);
  }

  private String getUserAgent() {
    String version = "1.47.2";
    String userAgent = webView.getSettings().getUserAgentString();
    // Appends a LanteniaEmbedded token with a fixed version to the WebView's default user agent,
    // formatted with Locale.US so the text is not localized.
    return String.format(Locale.US, "%s LanteniaEmbedded/%s", userAgent, version);
  }

  private String redirector(String url) {
    // With no redirect_url route the URL is used as is. Otherwise it becomes the url query
    // parameter of the template, encoded: a template without a query gains ?url= and one with a
    // query gains &url=.
    String template = presenter.getCachedCommunity().getRoute("redirect_url");
    if (TextUtils.isEmpty(template)) {
      return url;
    }

    return Uri
        .parse(template)
        .buildUpon()
        .appendQueryParameter("url", url)
        .toString();
  }

}
