/*
 * Pages through an event type's displayable templates, one child fragment per page, with an
 * indicator showing the current position and the count. Subclass newInstance methods set the
 * fields directly. onSaveInstanceState copies the type, position and edit flag into the state
 * Bundle, and onCreateView reads them back after recreation. The adapter counts pages from
 * type.templatesToDisplay() and asks the subclass for each page through getEventTemplateFragment.
 */
package com.brasator.poply.feature.event.management.design.template.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.EventType;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.old_structure.transition.CustPagerTransformer;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public abstract class BaseEventTemplatePagerFragment extends Fragment {
    private static final String TAG = BaseEventTemplatePagerFragment.class.getSimpleName();

    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;
    @BindView(R.id.pager_templates)
    protected ViewPager templatesPager;
    @BindView(R.id.indicator)
    protected TextView indicator;

    protected EventTypeItem type;
    protected boolean isInEditMode;
    protected int templatePosition;
    /**
     * Only the create pager sets this. It is not written to saved state, so after recreation it is
     * null.
     */
    protected String eventType;

    /**
     * Only selection matters here: each newly selected page refreshes the indicator, and scroll
     * callbacks are ignored.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateIndicatorTv();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restores the values newInstance had set. type is overwritten only when the saved value
        // is non-null.
        if (savedInstanceState != null) {
            isInEditMode = savedInstanceState.getBoolean("edit");
            templatePosition = savedInstanceState.getInt("templatePosition");
            EventType type = (EventType) savedInstanceState.getSerializable("type");
            if (type != null) {
                this.type = type;
            }
        }

        View view = inflater.inflate(R.layout.fragment_event_template_pager, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sizes the invisible placeholders to the toolbar and status bar heights, so the views
        // below are pushed down by those amounts while the placeholders draw nothing.
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.INVISIBLE);

        layoutParams = placeholderStatusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParams);
        placeholderStatusbar.setVisibility(View.INVISIBLE);

        templatesPager.setPageTransformer(false, new CustPagerTransformer(getActivity()));
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        TemplateAdapter frAdapter = new TemplateAdapter(getChildFragmentManager());
        templatesPager.setAdapter(frAdapter);
        templatesPager.addOnPageChangeListener(onPageChangeListener);
        // updateIndicatorTv then reads the page that was set here.
        templatesPager.setCurrentItem(templatePosition);

        updateIndicatorTv();
    }


    /**
     * Converts the zero-based pager index for display: on the third of five pages,
     * getCurrentItem() is 2 and the text receives 3 and 5.
     */
    private void updateIndicatorTv() {
        int templatesSize = templatesPager.getAdapter().getCount();
        int currPos = templatesPager.getCurrentItem() + 1; //start from 0

        indicator.setText(String.format(getString(R.string.create_event_template_indicator), currPos, templatesSize));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle = new Bundle();

        // The keys match those that onCreateView reads back. They are written before the
        // superclass call.
        bundle.putSerializable("templatePosition", templatePosition);
        bundle.putSerializable("type", type);
        bundle.putBoolean("edit",isInEditMode);
        outState.putAll(bundle);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        type = null;

        // Guarded because the view may never have been created. When it exists, the adapter and
        // listeners are detached.
        if (templatesPager != null) {
            templatesPager.setAdapter(null);
            templatesPager.clearOnPageChangeListeners();
        }
        onPageChangeListener = null;

        super.onDestroy();
    }

    /**
     * Builds the fragment for a page index from 0 to count minus 1, where count is
     * type.templatesToDisplay().size().
     */
    public abstract Fragment getEventTemplateFragment(int position);

    /**
     * A FragmentStatePagerAdapter can destroy and later recreate page fragments as the user
     * swipes, so getItem must build a new fragment on each call.
     */
    private class TemplateAdapter extends FragmentStatePagerAdapter {
        public TemplateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getEventTemplateFragment(position);
        }

        @Override
        public int getCount() {
            // Requires a non-null type. This count and getEventTemplateFragment index the same
            // list.
            return type.templatesToDisplay().size();
        }
    }
}
