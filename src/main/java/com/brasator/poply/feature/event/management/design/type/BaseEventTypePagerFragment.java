package com.brasator.poply.feature.event.management.design.type;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.old_structure.util.ColorUtil;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.old_structure.widget.LightTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tab and page per event type. The types are loaded from the server once and then kept
 * in the types cache; each page is a template pager for its type. The background shows the colours
 * of the selected type.
 */
public abstract class BaseEventTypePagerFragment extends BaseEventTypeFragment {
    private static final String TAG = BaseEventTypePagerFragment.class.getSimpleName();

    @BindView(R.id.colored_bg) protected ImageView coloredBg;
    @BindView(R.id.colored_bg_fill_after) protected ImageView coloredBgFilledAfter;
    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;
    @BindView(R.id.tabs_event_type) protected LightTabLayout eventTypeTabs;
    @BindView(R.id.pager_event_type) protected ViewPager eventTypePager;
    @BindView(R.id.progress) protected View progress;

    /**
     * Pages are opened at these positions: the selected type, and within it the selected template.
     */
    protected int typePosition;
    protected int templatePosition;
    /**
     * When true, the pager scrolls to the selected type visibly instead of jumping there. It is
     * used once.
     */
    protected boolean scrollToShowAnimation;

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showColoredBg(position, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.INVISIBLE);

        layoutParams = placeholderStatusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParams);
        placeholderStatusbar.setVisibility(View.INVISIBLE);

        if (areTypesLoaded()) {
            setupPager();
        } else {
            loadTypes();
        }
    }

    private void loadTypes() {
        progress.setVisibility(View.VISIBLE);
        // Nothing is cached yet, so every type since time 0 is requested.
        Poply.webservice().getEventTypeList(0, new OnLoadListListener() {
            @Override
            public void onListLoaded(List<PoplyApiModel> list, boolean isLoadedAll) {
                // Another page may have filled the cache meanwhile; the types are then not added
                // twice.
                if (!areTypesLoaded()) {
                    for (PoplyApiModel model : list) {
                        if (model instanceof EventTypeItem && ((EventTypeItem) model).displayEventType()) {
                            addLoadedEventTypeToManager((EventTypeItem) model);
                        }
                    }
                    setTypesLoaded(true);
                }

                if (getActivity() == null || getView() == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                setupPager();
            }

            @Override
            public void onListLoadError(int errorCode, String responseMsg, Throwable t) {
                Log.w(TAG, "[loadTypes] " + errorCode + " " + responseMsg);
                if (getActivity() == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.general_error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupPager() {
        progress.setVisibility(View.GONE);
        if (getTypes().isEmpty()) {
            return;
        }

        typePosition = getPositionOfSelectedType();
        templatePosition = getPositionOfSelectedTemplate(typePosition);

        // The tab colours must be set before setupWithViewPager, which reads them.
        List<String> colors = new ArrayList<>();
        for (EventTypeItem type : getTypes()) {
            colors.add(type.endColor());
        }
        eventTypeTabs.setTextColors(colors);

        eventTypePager.setAdapter(new TypeAdapter(getChildFragmentManager()));
        eventTypeTabs.setupWithViewPager(eventTypePager);
        eventTypePager.addOnPageChangeListener(onPageChangeListener);

        showColoredBg(typePosition, false);
        eventTypePager.setCurrentItem(typePosition, scrollToShowAnimation);
        scrollToShowAnimation = false;
    }

    /**
     * Draws the type's colours as a gradient. With fade, the new colours are faded in over the
     * old ones and then become the background.
     */
    private void showColoredBg(int position, boolean fade) {
        if (position < 0 || position >= getTypes().size()) {
            return;
        }
        EventTypeItem type = getTypes().get(position);
        final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor(ColorUtil.getHexColor(type.startColor())),
                Color.parseColor(ColorUtil.getHexColor(type.endColor()))});

        if (!fade) {
            coloredBg.setImageDrawable(gradient);
            coloredBgFilledAfter.setAlpha(0f);
            return;
        }

        coloredBgFilledAfter.animate().cancel();
        coloredBgFilledAfter.setImageDrawable(gradient);
        coloredBgFilledAfter.setAlpha(0f);
        coloredBgFilledAfter.animate().alpha(1f).withEndAction(() -> {
            if (coloredBg != null) {
                coloredBg.setImageDrawable(gradient);
                coloredBgFilledAfter.setAlpha(0f);
            }
        });
    }

    /**
     * Touches on the touch container are not consumed, so they reach the pages below.
     */
    @OnTouch(R.id.container_touch)
    boolean onTouch(MotionEvent event) {
        return false;
    }

    protected List<EventTypeItem> getTypes() {
        return Poply.get().data().types();
    }

    @Override
    public void onDestroyView() {
        if (eventTypePager != null) {
            // Detaching the adapter lets the pager drop its page fragments with this view.
            eventTypePager.removeOnPageChangeListener(onPageChangeListener);
            eventTypePager.setAdapter(null);
        }
        super.onDestroyView();
    }

    protected abstract boolean areTypesLoaded();

    protected abstract void addLoadedEventTypeToManager(EventTypeItem eventType);

    protected abstract void setTypesLoaded(boolean isTypesLoaded);

    protected abstract int getPositionOfSelectedType();

    protected abstract int getPositionOfSelectedTemplate(int typePosition);

    protected abstract boolean isInEditMode();

    public abstract Fragment getEventTemplatePagerFragment(int position);

    /**
     * Uses the child fragment manager, so the template pagers belong to this fragment.
     */
    private class TypeAdapter extends FragmentStatePagerAdapter {
        TypeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getEventTemplatePagerFragment(position);
        }

        @Override
        public int getCount() {
            return getTypes().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTypes().get(position).eventTypeName();
        }
    }
}
