package com.brasator.poply.feature.help;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Fragment class which contains a WebView to show.
 */
public class WebFragment extends Fragment {

    private static final String TAG = WebFragment.class.getSimpleName();
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";

    private Unbinder unbinder;

    //the targeted url to preview inside this webview
    private String url;
    //the title of the currently shown page
    private String title;

    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;
    @BindView(R.id.progress) protected View progress;
    @BindView(R.id.web_view) protected WebView webView;

    public WebFragment() {
    }

    /**
     * Creates a new instance of this class.
     *
     * @param url   Represents the web-url to show inside the instance.
     * @param title Represents the title of the page. Will be showed in toolbar.
     * @return A new instance of this class.
     * @see #WebFragment()
     */
    public static WebFragment newInstance(String url, String title) {
        // url and title are also stored in the fragment arguments, so they survive recreation.
        WebFragment fragment = new WebFragment();
        fragment.url = url;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout serves every page this fragment shows.
        final View fragmentView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            title = getArguments().getString(ARG_TITLE);
        }

        //show the page title as fragment title
        getActivity().setTitle(title);

        // Set correct height, visibility and background color of toolbar placeholder
        ViewGroup.LayoutParams toolbarPlaceholderLayoutParams = toolbarPlaceholder.getLayoutParams();
        toolbarPlaceholderLayoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarPlaceholderLayoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Set correct height, visibility and background color of Status bar placeholder
        ViewGroup.LayoutParams placeholderStatusbarLayoutParams = placeholderStatusbar.getLayoutParams();
        placeholderStatusbarLayoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(placeholderStatusbarLayoutParams);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All settings, including JavaScript, are applied before loadUrl so the first page already
        // loads with them.
        webView.getSettings().setUserAgentString("poply-webview");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a shouldOverrideUrlLoading override, links open inside this web view and toggle
        // the progress view like the first page.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Clears the WebView's data, destroys it and releases the resources allocated to it.
     */
    public void releaseWebView() {
        // The null check and the reset below make a second call do nothing.
        if (webView != null) {
            webView.setTag(null);
            webView.clearHistory();
            webView.clearFormData();
            // Passing true also removes cached files on disk. The WebView cache is shared by the
            // whole app, so other web views lose it too.
            webView.clearCache(true);
            // No WebView method may be used after destroy, which is why the field is cleared right
            // after.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The web view is released before super so it is torn down while the fragment still holds
        // it.
        releaseWebView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
