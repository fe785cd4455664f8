/*
 * Shows the GDPR consent page in a WebView inside a bottom sheet that stays fully expanded, and
 * passes the user's Accept or Decline taps to a presenter. The presenter is attached in onResume
 * and detached in onPause, so its answers (a warning, a saved-success call or an error) only reach
 * the sheet while it is resumed. A decline first shows a warning dialog, and only that dialog's
 * negative button dismisses the sheet and reports declined to the listener. An accept reports
 * accepted once the presenter confirms the save, and then dismisses the sheet.
 */
package com.brasator.poply.feature.gdpr;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brasator.poply.R;

/**
 * Represents the bottom-sheet with GDPR-consent.
 */
public class ConsentBottomSheet extends BottomSheetDialogFragment implements ConsentContract.View {

    @BindView(R.id.web_view) protected WebView webView;
    @BindView(R.id.progress) protected View progress;

    /**
     * Each sheet gets its own presenter from this initializer. A sheet the system rebuilds after
     * recreation therefore starts with the presenter's default save flag, not the value passed to
     * getInstance.
     */
    private final ConsentContract.Presenter presenter = ConsentPresenter.getInstance();
    /**
     * Null until getInstance or onCreate fills it, so every callback checks it before use.
     */
    private ConsentInteractionListener listener;

    /**
     * Receives the sheet's final outcome: accepted() after a successful or skipped save,
     * declined() after the user confirms the decline in the warning dialog.
     */
    public interface ConsentInteractionListener {

        /**
         * User accepted the GDPR-consent.
         */
        void accepted();

        /**
         * User declined the GDPR-consent.
         */
        void declined();
    }

    /**
     * The listener is kept in a field and the flag on the presenter, not in the fragment
     * arguments. Both are set when the sheet is built through this method; after recreation the
     * listener is taken from the host if it implements the interface, else the sheet closes.
     */
    public static ConsentBottomSheet getInstance(ConsentInteractionListener listener, boolean saveAcceptance) {
        ConsentBottomSheet sheet = new ConsentBottomSheet();
        sheet.listener = listener;
        sheet.presenter.setSaveResult(saveAcceptance);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is checked before the activity, so a parent that implements the
        // interface wins when both do.
        if (listener == null) {
            if (getParentFragment() instanceof ConsentInteractionListener) {
                listener = (ConsentInteractionListener) getParentFragment();
            } else if (getActivity() instanceof ConsentInteractionListener) {
                listener = (ConsentInteractionListener) getActivity();
            } else {
                // Nobody would hear the answer: the sheet closes, and its host asks again.
                dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        final View fragmentView = inflater.inflate(R.layout.bottom_sheet_consent, container, false);
        // Binding has to happen before setupWebView, which reads webView and progress.
        ButterKnife.bind(this, fragmentView);
        setupWebView();
        return fragmentView;
    }

    private void setupWebView() {
        webView.getSettings().setUserAgentString("poply-webview");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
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
        // JavaScript is switched on before loadUrl, so the consent page's scripts run from the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getString(R.string.gdpr_url));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback runs after layout, when the dialog's bottom-sheet container exists. It is
        // never removed, so each later layout pass sets the expanded state and the callback again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Keep the sheet expanded; dragging is not allowed to collapse it
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // The start of any drag forces the state back to expanded, so the user cannot
                    // swipe the sheet down or away.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            // With a peek height of 0, a collapsed sheet would show none of its content.
            behavior.setPeekHeight(0);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with dropView in onPause. Save results that arrive while the sheet is paused find
        // no view in the presenter and are not shown.
        presenter.takeView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dropView();
    }

    @OnClick(R.id.action_decline)
    protected void onClickedDecline() {
        // The sheet stays open here; it only closes from the warning dialog's negative button.
        presenter.gdprDeclined();
    }

    @OnClick(R.id.action_accept)
    protected void onClickedAccept() {
        presenter.saveAcceptedGDPR();
    }

    /**
     * The positive button has no listener, so it only closes the dialog and leaves the sheet open
     * for another choice.
     */
    @Override
    public void showWarning() {
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.gdpr_warning_description))
                .setPositiveButton(getString(R.string.gdpr_warning_accept), null)
                .setNegativeButton(getString(R.string.gdpr_warning_decline), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The sheet is dismissed before the listener hears declined.
                        dismiss();
                        if (listener != null) {
                            listener.declined();
                        }
                    }
                })
                .show();
    }

    @Override
    public void acceptedSavedSuccess() {
        // Here the listener hears accepted before the sheet is dismissed, the reverse of the
        // decline order.
        if (listener != null) {
            listener.accepted();
        }
        dismiss();
    }

    @Override
    public void showSavingConsentDefaultError() {
        // The sheet stays open after the error, so the user can tap Accept again.
        Toast.makeText(getContext(), R.string.gdpr_consent_saving_error_default, Toast.LENGTH_SHORT).show();
    }
}
