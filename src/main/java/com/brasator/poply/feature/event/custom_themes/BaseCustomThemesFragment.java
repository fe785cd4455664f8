/*
 * Shared theme-picker screen. Subclasses supply the toolbar layout through setUpButtons and the
 * premium button through showAsPremium, and this class does the rest: it inflates and binds the
 * layout with ButterKnife, builds a three-column grid and implements the remaining view contract.
 * The fragment owns one CustomThemesPresenter. On each onResume it passes the presenter the event
 * type from the arguments and then attaches itself. The presenter then fills the grid through
 * themesLoaded or themesEmpty and reports the chosen theme through themeSelected. Grid taps, the
 * reset button and activity results are all forwarded to it.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.brasator.poply.R;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCustomThemesFragment extends BaseEventTypeFragment implements CustomThemesContract.View {

    private static final String TAG = "BaseCustomThemesFragment";

    // UI container references
    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusBar;
    @BindView(R.id.toolbar)
    protected View toolbar;
    @BindView(R.id.container_theme_selection)
    protected View containerThemes;

    // UI element references
    @BindView(R.id.out_theme_premium_indicator)
    protected TextView themePremiumIndicatorOut;
    @BindView(R.id.image_theme_preview)
    protected ImageView themePreviewImage;
    @BindView(R.id.themes_grid)
    protected RecyclerView themesGrid;
    @BindView(R.id.out_theme_empty)
    protected TextView themeEmptyOut;
    @BindView(R.id.action_reset_theme)
    protected Button resetThemeAction;
    @BindView(R.id.progress)
    protected View progress;
    @BindView(R.id.progress_title)
    protected TextView progressTitle;
    @BindView(R.id.message_progress)
    protected TextView progressMessage;
    @BindView(R.id.progress_go_premium)
    protected View progressPremium;

    // Adapter reference
    private CustomThemeAdapter adapter;

    // Presenter for the custom theme selection
    protected final CustomThemesContract.Presenter presenter = new CustomThemesPresenter();

    //**********************************************************************************************
    //region LIFECYCLE
    //**********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_custom_theme, container, false);
        // Binding must happen here, because onViewCreated and every contract method use the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before super, so it can react to activities started with
        // this fragment, such as the premium screen.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fields are bound by now. The adapter is built here, before onResume attaches the
        // presenter, because themesLoaded and notifyDataSetChanged use it.
        setUpButtons();
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The event type is set before takeView, so it is already known when the view is attached.
        // Both steps repeat on every resume.
        presenter.setEventType(getEventType());
        presenter.takeView(this);
    }

    private void setupList() {
        themesGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The adapter starts with an empty list that themesLoaded fills in place. A tap sends only
        // the theme id to the presenter, and the listener must return a value, here null.
        adapter = new CustomThemeAdapter(new ArrayList<>(), item -> {
            presenter.selectedTheme(item.getTheme().getThemeId());
            return null;
        });
        themesGrid.setAdapter(adapter);
    }

    //endregion

    //**********************************************************************************************
    //region CLICK LISTENERS
    //**********************************************************************************************

    @OnClick(R.id.action_reset_theme)
    protected void resetTheme() {
        // The reset button is enabled only when the selected theme is not free (see
        // themeSelected).
        presenter.clearThemeSelection();
    }

    //endregion

    //**********************************************************************************************
    //region CONFIGURE UI
    //**********************************************************************************************

    public abstract void setUpButtons();

    //endregion

    //**********************************************************************************************
    //region CONTRACT IMPLEMENTATION
    //**********************************************************************************************

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setProgressMessage(String message) {
        progressMessage.setText(message);
    }

    @Override
    public void showProgress(int titleResource) {
        // The title comes from a string resource id, and the progress view stays visible until
        // hideProgress.
        progressTitle.setText(titleResource);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // getContext is null once the fragment is detached, so a late error is dropped rather than
        // shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void themesLoaded(List<CustomThemeAdapterItem> themeList) {
        // The grid container is shown and the empty message hidden, undoing a previous
        // themesEmpty.
        containerThemes.setVisibility(View.VISIBLE);
        themeEmptyOut.setVisibility(View.GONE);

        // The adapter's own list is replaced in place, since the adapter keeps the list it was
        // built with.
        adapter.getData().clear();
        adapter.getData().addAll(themeList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void themesEmpty() {
        // Only visibility changes here; the adapter keeps its old items.
        containerThemes.setVisibility(View.GONE);
        themeEmptyOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void themeSelected(String themePreviewResource, boolean isFree) {
        // Example: isFree true disables reset, and isFree false enables it.
        resetThemeAction.setEnabled(!isFree);

        // Show premium indicator
        if (getContext() != null) {
            themePremiumIndicatorOut.setText(getString(isFree ? R.string.select_themes_premium_indicator_free : R.string.select_themes_premium_indicator_premium));
        }

        // The preview string goes straight to Picasso. fit waits for the image view's size, and
        // centerCrop fills it without distortion.
        Picasso.get()
                .load(themePreviewResource)
                .noFade()
                .fit()
                .centerCrop()
                .into(themePreviewImage);
    }

    //endregion
}
