package com.brasator.poply.feature.onboarding.apple;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brasator.poply.R;

/**
 * Shows Apple's authorize page in a WebView. Apple posts the result to REDIRECT_URL, and once that
 * page has loaded the login is complete and the dialog closes.
 */
public class AppleDialog extends DialogFragment {

    private static final String TAG = AppleDialog.class.getSimpleName();

    private String authUrl;
    private AppleLoginListener listener;
    /**
     * Stays true unless the redirect page loaded, so closing the dialog by hand counts as a
     * dismissal.
     */
    private boolean isErrorThrown = true;

    /**
     * url and listener are kept in fields, not arguments, so they are set only through this
     * method.
     */
    public static AppleDialog newInstance(String authUrl, AppleLoginListener listener) {
        AppleDialog dialog = new AppleDialog();
        dialog.authUrl = authUrl;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            if (getParentFragment() instanceof AppleLoginListener) {
                listener = (AppleLoginListener) getParentFragment();
            } else if (getActivity() instanceof AppleLoginListener) {
                listener = (AppleLoginListener) getActivity();
            } else {
                dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_apple, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The server has received Apple's form post once its redirect page is loaded.
                if (url != null && url.startsWith(getString(R.string.REDIRECT_URL))) {
                    isErrorThrown = false;
                    listener.onComplete();
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failing main page closes the dialog, failing sub-resources are ignored.
                if (request.isForMainFrame()) {
                    isErrorThrown = true;
                    dismissAllowingStateLoss();
                }
            }
        });
        webView.loadUrl(authUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The web page needs the whole screen; a dialog would otherwise wrap its content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(isErrorThrown);
        }
    }

    public interface AppleLoginListener {
        void onComplete();

        /**
         * True when the dialog closed without the login being completed.
         */
        void onDismiss(Boolean isErrorThrown);
    }
}
