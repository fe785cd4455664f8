/*
 * Shows a live web preview of an event and steers users whose event has custom, non-premium
 * content toward the premium screen. The view is inflated and bound, then the WebView is
 * configured and loaded with the subclass's preview URL; when the page finishes, the progress view
 * and coloured background are dropped and the subclass hook runs. On resume either the banner is
 * shown and the info overlay hidden, or the banner is hidden and the overlay left to a subclass
 * check, based on whether the event has a custom theme or a custom image. Premium screen requests
 * carry RC_GO_PREMIUM: a successful result turns the preview premium and a cancelled one opens the
 * custom photos editor.
 */
package com.brasator.poply.feature.event.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.feature.event.custom_photos.CreateCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_themes.CreateCustomThemesFragment;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;

import java.util.List;

public abstract class BaseEventPreviewFragment extends BaseEventTypeFragment {
	private static final String TAG = BaseEventPreviewFragment.class.getSimpleName();
	public static String KEY_OPEN_THEMES = "key_open_themes";

	/**
	 * Request code for the custom photos screen, which is opened after the premium screen is
	 * cancelled.
	 */
	static final int RC_EDIT_EVENT = 501;
	/**
	 * Matched in onActivityResult to tell premium screen results apart from other results.
	 */
	private static final int RC_GO_PREMIUM = 98012;

	@BindView(R.id.web_live_preview) protected WebView livePreviewWeb;
	@BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
	@BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;
	@BindView(R.id.btn_close) protected View closeBtn;
	@BindView(R.id.container_buttons) protected View buttonsContainer;
	@BindView(R.id.progress) protected View progress;
	@BindView(R.id.bg) protected View bg;
	@BindView(R.id.empty_title) protected TextView loadingTitle;
	@BindView(R.id.empty_message) protected TextView loadingMessage;
	@BindView(R.id.transition_image) protected ImageView transitionImage;
	@BindView(R.id.out_premium_banner) protected TextView premiumBanner;
	@BindView(R.id.group_premium_info) protected Group premiumInfoOverlay;
	@BindView(R.id.action_close_premium_info) protected ImageView closePremiumInfoAction;
	@BindView(R.id.action_premium_info) protected LinearLayout premiumInfoAction;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		// The up arrow is turned off only when the host is an AppCompatActivity with a support
		// action bar; other hosts are left untouched.
		if (getActivity() instanceof AppCompatActivity &&
			((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState
	) {
		// A WebView from an earlier view of this fragment is released before the field is rebound.
		releaseWebView();
		View view = inflater.inflate(R.layout.fragment_event_live_preview, container, false);
		FirebaseAnalyticsUtils.trackCustomizeEventStep("preview");
		// Binding must come before setupPremiumInfoOverlay, which sets listeners on the bound
		// views.
		ButterKnife.bind(this, view);
		setupPremiumInfoOverlay();
		return view;
	}

	private void setupPremiumInfoOverlay() {
		// Tapping the info action records the dismissal for this event type, then picks the
		// premium screen mode from what is custom: theme only gives THEMES, photo only gives
		// PHOTOS, both give RESET_INVITE with PHOTOS_THEMES, and neither gives NAN with PHOTOS.
		premiumInfoAction.setOnClickListener(v -> {
			Poply.get().eventDetailData().setPremiumOverlayInfoDismissed(getEventType());
			if (hasCustomThemeContent() && !hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages())) {
				startPremiumActivityForResult(
						GoPremiumActivity.StayFreeState.THEMES,
						GoPremiumActivity.FeaturePriority.THEMES,
						getEventType()
				);
			} else if (!hasCustomThemeContent() && hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages())) {
				startPremiumActivityForResult(
						GoPremiumActivity.StayFreeState.PHOTOS,
						GoPremiumActivity.FeaturePriority.PHOTOS,
						getEventType()
				);
			} else if (hasCustomThemeContent() && hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages())) {
				startPremiumActivityForResult(
						GoPremiumActivity.StayFreeState.RESET_INVITE,
						GoPremiumActivity.FeaturePriority.PHOTOS_THEMES,
						getEventType()
				);
			} else  {
				startPremiumActivityForResult(
						GoPremiumActivity.StayFreeState.NAN,
						GoPremiumActivity.FeaturePriority.PHOTOS,
						getEventType()
				);
			}
			// Runs after the dismissal is stored, so the subclass can hide the overlay at once.
			showPremiumInfoOverlayIfNecessary();
		});
		// Closing records the same dismissal as the info action but opens no premium screen.
		closePremiumInfoAction.setOnClickListener(v -> {
			Poply.get().eventDetailData().setPremiumOverlayInfoDismissed(getEventType());
			showPremiumInfoOverlayIfNecessary();
		});
	}

	@Override
	public void onActivityResult(
		int requestCode,
		int resultCode,
		@Nullable Intent data
	) {
		if (requestCode == RC_GO_PREMIUM) {
			// Any other result code, like any other request code, only reaches the super call
			// below.
			if (resultCode == Activity.RESULT_OK) {
				showAsPremium();
				premiumBanner.setVisibility(View.GONE);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				FirebaseAnalyticsUtils.trackCustomizeEventStep("photos");
				Poply.get().eventDetailData().setDetail(getEventType(), Poply.get().eventDetailData().getDetail(getEventType()));
				// A screenshot of the current screen becomes the photos screen's background before
				// that screen starts.
				CustomPhotosActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
				Intent intent = new Intent(getActivity(), CustomPhotosActivity.class);
				// Theme-only custom content opens the themes editor; every other combination opens
				// the photos editor.
				Class<?> fragmentClass = hasCustomThemeContent() && !(hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages()))
						? CreateCustomThemesFragment.class
						: CreateCustomPhotosFragment.class;
				// The fragment is named by its simple class name, so the receiving screen has to
				// match on that exact string.
				intent.putExtra("fragment", fragmentClass.getSimpleName());
				intent.putExtra("event_type", getEventType());
				startActivityForResult(intent, RC_EDIT_EVENT);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onViewCreated(
		View view,
		Bundle savedInstanceState
	) {
		super.onViewCreated(view, savedInstanceState);
		setupButtons();
		handleColoredBg(true);
		// The client and settings are in place before loadUrl, so the first load already uses the
		// custom user agent, JavaScript and the page-finished handling.
		setupWebView();
		loadUrl();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner needs a non-empty event type, an existing detail that is not premium, and at
		// least one custom image or theme; the null check on the detail guards the calls after it.
		if (!TextUtils.isEmpty(getEventType()) &&
			Poply.get().eventDetailData().getDetail(getEventType()) != null &&
			!(Poply.get().eventDetailData().getDetail(getEventType()).isPremium()) &&
			((hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages())) || hasCustomThemeContent())) {
			showBanner();
			// Whichever of banner and overlay is shown, the other is hidden here.
			premiumInfoOverlay.setVisibility(View.GONE);
		} else {
			showPremiumInfoOverlayIfNecessary();
			premiumBanner.setVisibility(View.GONE);
		}
	}

	private void showBanner() {
		String bannerText;
		// Text choice: both custom gives the image-and-theme text, theme alone gives the theme
		// text, and anything else gives the image text.
		if (hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages()) && hasCustomThemeContent())
			bannerText = getString(R.string.event_preview_go_premium_banner_image_and_theme);
		else if (hasCustomThemeContent()) bannerText = getString(R.string.event_preview_go_premium_banner_theme);
		else bannerText = getString(R.string.event_preview_go_premium_banner_image);
		String moreText = getString(R.string.event_preview_go_premium_banner_clickable_text);
		SpannableString ss = new SpannableString(bannerText);
		// The span's onClick is empty; taps are handled by the banner's own click binding, and the
		// span only draws the linked part underlined and bold.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View view) {
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
				ds.setFakeBoldText(true);
			}
		};
		// Each banner string must contain the clickable text, or indexOf returns -1 and setSpan
		// rejects the negative start.
		ss.setSpan(clickableSpan,
			bannerText.indexOf(moreText),
			bannerText.indexOf(moreText) + moreText.length(),
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		premiumBanner.setVisibility(View.VISIBLE);
		premiumBanner.setText(ss);
		premiumBanner.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@OnClick(R.id.out_premium_banner)
	protected void onClickedPremiumBanner() {
		// The banner is shown only when something is custom, so the final branch here covers the
		// case where both are custom.
		if (hasCustomThemeContent() && !hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages())) {
			startPremiumActivityForResult(
					GoPremiumActivity.StayFreeState.THEMES,
					GoPremiumActivity.FeaturePriority.THEMES,
					getEventType()
			);
		} else if (!hasCustomThemeContent() && hasCustomImageContent(Poply.get().eventDetailData().getDetail(getEventType()).schematicImages())) {
			startPremiumActivityForResult(
					GoPremiumActivity.StayFreeState.PHOTOS,
					GoPremiumActivity.FeaturePriority.PHOTOS,
					getEventType()
			);
		} else  {
			startPremiumActivityForResult(
					GoPremiumActivity.StayFreeState.RESET_INVITE,
					GoPremiumActivity.FeaturePriority.PHOTOS_THEMES,
					getEventType()
			);
		}
	}

	public void startPremiumActivityForResult(
			GoPremiumActivity.StayFreeState openType,
			GoPremiumActivity.FeaturePriority featurePriority,
			String eventType
	) {
		// The three values travel under fixed keys, which the premium screen has to read under the
		// same names.
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_openType", openType);
		bundle.putSerializable("key_featurePriority", featurePriority);
		bundle.putString("key_eventType", eventType);
		// The navigator starts the screen for a result delivered to this fragment, so
		// onActivityResult receives RC_GO_PREMIUM.
		Poply.get().navigator().startActivityForResult(this, bundle, RC_GO_PREMIUM, GoPremiumActivity.class);
	}

	protected boolean hasCustomImageContent(List<SchematicImageItem> schematicImages){
		// Returns true at the first item whose custom image has source 1; an empty list, or one
		// with no such item, yields false. For items with no custom image, source 0 and source 1,
		// the loop returns on the third.
		for (SchematicImageItem image : schematicImages){
			if (image.customImage() != null && image.customImage().source() == 1) {
				return true;
			}
		}
		return false;
	}

	protected boolean hasCustomThemeContent(){
		// A theme counts as custom whenever the detail's theme id is non-null; the detail must
		// exist for this event type.
		return Poply.get().eventDetailData().getDetail(getEventType()).themeId() != null;
	}

	protected abstract void showPremiumInfoOverlayIfNecessary();

	protected abstract void showAsPremium();

	protected abstract void setupButtons();

	protected abstract void handleColoredBg(boolean hasColorBg);

	private void setupWebView() {
		// A fixed user agent string marks the requests made from this preview WebView.
		livePreviewWeb.getSettings().setUserAgentString("poply-webview");
		livePreviewWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(
				WebView view,
				String url,
				Bitmap favicon
			) {
			}

			@Override
			public void onPageFinished(
				WebView view,
				String url
			) {
				// The page can finish after the fragment has left its activity; returning early
				// keeps the views from being touched then.
				if (getActivity() == null) {
					return;
				}

				progress.setVisibility(View.GONE);
				handleColoredBg(false);
				BaseEventPreviewFragment.this.onPageFinished();
			}
		});

		WebSettings webSettings = livePreviewWeb.getSettings();
		// JavaScript is enabled for the preview page, with zoom controls off and overview mode on.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLoadWithOverviewMode(true);
	}

	public void setBg(
		boolean fill,
		String bgColorHex
	) {
		if (fill) {
			// The fill colour is applied only when the app's event type colour is set; otherwise
			// the background turns transparent but is still shown.
			if (!TextUtils.isEmpty(Poply.get().data().getEventTypeColor())) {
				if(bgColorHex.contains("#")) {
					bgColorHex = bgColorHex.substring(1);
				}

				// Worked example: "#FF112233" loses the # to give "FF112233", whose eight
				// characters drop the leading two to leave "112233", giving "#DD112233"; "#AABBCC"
				// becomes "#DDAABBCC". Any incoming alpha is replaced by DD.
				String bgHex = "#DD" + (bgColorHex.length() == 8 ? bgColorHex.substring(2) : bgColorHex);

				bg.setBackgroundColor(Color.parseColor(bgHex));
			} else {
				bg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
			}

			bg.setVisibility(View.VISIBLE);
		} else {
			bg.setVisibility(View.GONE);
		}
	}

	protected abstract void onPageFinished();

	@Override
	public void onDestroy() {
		releaseWebView();
		super.onDestroy();
	}

	public void releaseWebView() {
		// Nulling the field at the end makes a second call do nothing, which lets both
		// onCreateView and onDestroy call this.
		if (livePreviewWeb != null) {
			livePreviewWeb.setTag(null);
			livePreviewWeb.clearHistory();
			livePreviewWeb.removeAllViews();
			livePreviewWeb.clearFormData();
			livePreviewWeb.clearCache(true);
			// After destroy the WebView can no longer be used, so the field is cleared straight
			// away.
			livePreviewWeb.destroy();
			livePreviewWeb = null;
		}
	}

	void loadUrl() {
		// An empty or null URL leaves the WebView blank instead of loading anything.
		if (!TextUtils.isEmpty(getPreviewUrl())){
			livePreviewWeb.loadUrl(getPreviewUrl());
		}
	}

	/**
	 * Supplies the address loaded into the preview; loadUrl calls it twice.
	 */
	protected abstract String getPreviewUrl();
}
