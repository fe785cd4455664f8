/*
 * Runs the four information steps of event creation (about, where, when, settings) in a ViewPager
 * steered by four bottom navigation buttons, and uploads the "create" event detail from the last
 * step. Button selection moves the pager and records selectedPage. Page changes notify the visible
 * page through BecameVisibleListener. The Next menu action moves forward one step. On settings it
 * saves and calls next, which checks the title and reminder days and then queues a Create or
 * Update request through the request allowance handler. A valid result opens the preview, and an
 * error shows a toast.
 */
package com.brasator.poply.feature.event.management.information;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.event.management.information.about.CreateAboutFragment;
import com.brasator.poply.feature.event.management.information.settings.BaseSettingsFragment;
import com.brasator.poply.feature.event.management.information.settings.CreateSettingsFragment;
import com.brasator.poply.feature.event.management.information.when.CreateWhenFragment;
import com.brasator.poply.feature.event.management.information.where.CreateWhereFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.old_structure.activity.NavigationActivity;
import com.brasator.poply.old_structure.transition.StackPagerTransformer;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.widget.button.BottomNavigationButton;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class EventInformationFragment extends Fragment implements BottomNavigationButton.SelectionListener {
    private static final String TAG = EventInformationFragment.class.getSimpleName();

    @BindView(R.id.placeholder_bg) protected ImageView placeholderBg;
    @BindView(R.id.progress) protected View progress;
    @BindView(R.id.information_pager) protected ViewPager pager;
    @BindView(R.id.btn_about) protected BottomNavigationButton aboutBtn;
    @BindView(R.id.btn_where) protected BottomNavigationButton whereBtn;
    @BindView(R.id.btn_when) protected BottomNavigationButton whenBtn;
    @BindView(R.id.btn_settings) protected BottomNavigationButton settingsBtn;

    /**
     * Created in onAttach, so it exists before the view; it outlives view recreation until
     * onDestroy clears it.
     */
    private InformationPagerAdapter adapter;

    /**
     * Last page chosen through the buttons. setupViewPager uses it to pick the initially selected
     * button, and the default 0 means about.
     */
    private int selectedPage;

    /**
     * Keeps next from queueing a second request while one is running; both result handlers reset
     * it.
     */
    private boolean isUploadingData = false;
    /**
     * Screenshot drawable shown in placeholderBg. Its bitmap is recycled before it is replaced and
     * in onDestroy.
     */
    private BitmapDrawable bd;

    private ViewPager.OnPageChangeListener pageChangeListener;


    public static EventInformationFragment newInstance() {
        return new EventInformationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The child fragment manager makes the step pages children of this fragment.
        adapter = new InformationPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The up arrow is shown only when the host is an AppCompatActivity with a support action
        // bar.
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_event_information, container, false);

        ButterKnife.bind(this, v);

        // Every button reports to selectionChanged.
        aboutBtn.setSelectedListener(this);
        whereBtn.setSelectedListener(this);
        whenBtn.setSelectedListener(this);
        settingsBtn.setSelectedListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after ButterKnife binding, so pager and the buttons are set.
        setupViewPager();
    }

    private void setupViewPager() {
        // The true argument makes the pager draw its pages in reverse order for this transformer.
        pager.setPageTransformer(true, new StackPagerTransformer());
        pager.setAdapter(adapter);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Reads the list entry that instantiateItem replaced with the fragment the manager
                // really holds, so the callback reaches the live page.
                if (adapter.informationFragments.get(position) instanceof BecameVisibleListener) {
                    ((BecameVisibleListener) adapter.informationFragments.get(position)).becameVisible();
                } else {
                    Log.w(TAG, "The fragment has to implement BecameVisibleListener!");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };

        // Restores the button for the remembered page. Any value other than 1 to 3 falls back to
        // about.
        switch (selectedPage) {
            case 1:
                whereBtn.setSelected(true);
                break;
            case 2:
                whenBtn.setSelected(true);
                break;
            case 3:
                settingsBtn.setSelected(true);
                break;
            default:
                aboutBtn.setSelected(true);
        }

        pager.addOnPageChangeListener(pageChangeListener);
        // Posted so it runs after the pager has instantiated its pages; the first visible page is
        // told even though no page change fired.
        pager.post(() -> ((BecameVisibleListener) adapter.informationFragments.get(pager.getCurrentItem())).becameVisible());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_event_information, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next moves to the next step by selecting that step's button and deselecting the others.
        // On settings (page 3) it saves settings and then starts the upload.
        if (item.getItemId() == R.id.action_next) {
            if (getActivity() instanceof NavigationActivity)
                ((NavigationActivity) getActivity()).hideKeyboard();

            final int position = pager.getCurrentItem();

            if (position == 3) {
                // saveData runs only when page 3 is a settings fragment; next runs either way.
                if (adapter.informationFragments.get(position) instanceof BaseSettingsFragment) {
                    ((BaseSettingsFragment) adapter.informationFragments.get(3)).saveData();
                }

                next();
            } else if (position == 0) {
                whereBtn.setSelected(true);
                aboutBtn.setSelected(false);
                whenBtn.setSelected(false);
                settingsBtn.setSelected(false);
            } else if (position == 1) {
                whenBtn.setSelected(true);
                aboutBtn.setSelected(false);
                whereBtn.setSelected(false);
                settingsBtn.setSelected(false);
            } else if (position == 2) {
                settingsBtn.setSelected(true);
                aboutBtn.setSelected(false);
                whereBtn.setSelected(false);
                whenBtn.setSelected(false);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void selectionChanged(int id) {
        // Each branch logs the step to analytics, moves the pager with animation and deselects the
        // other three buttons. The tapped button's own state is left to the button.
        if (id == aboutBtn.getId()) {
            FirebaseAnalyticsUtils.trackCustomizeEventStep("about");
            pager.setCurrentItem(0, true);
            whereBtn.setSelected(false);
            whenBtn.setSelected(false);
            settingsBtn.setSelected(false);
        } else if (id == whereBtn.getId()) {
            FirebaseAnalyticsUtils.trackCustomizeEventStep("where");
            pager.setCurrentItem(1, true);
            aboutBtn.setSelected(false);
            whenBtn.setSelected(false);
            settingsBtn.setSelected(false);
        } else if (id == whenBtn.getId()) {
            FirebaseAnalyticsUtils.trackCustomizeEventStep("when");
            pager.setCurrentItem(2, true);
            aboutBtn.setSelected(false);
            whereBtn.setSelected(false);
            settingsBtn.setSelected(false);
        } else if (id == settingsBtn.getId()) {
            FirebaseAnalyticsUtils.trackCustomizeEventStep("settings");
            pager.setCurrentItem(3, true);
            aboutBtn.setSelected(false);
            whereBtn.setSelected(false);
            whenBtn.setSelected(false);
        }

        // Read back from the pager, so an unknown id leaves selectedPage at the current page.
        selectedPage = pager.getCurrentItem();
    }

    /**
     * Returns false on the first page so the caller handles back itself. Otherwise it selects the
     * previous step's button and returns true; for example, from page 2 (when) it selects where.
     */
    public boolean navigateBack() {
        final int position = pager.getCurrentItem();

        if (position == 0) {
            return false;
        } else if (position == 1) {
            aboutBtn.setSelected(true);
            whereBtn.setSelected(false);
            whenBtn.setSelected(false);
            settingsBtn.setSelected(false);
        } else if (position == 2) {
            whereBtn.setSelected(true);
            aboutBtn.setSelected(false);
            whenBtn.setSelected(false);
            settingsBtn.setSelected(false);
        } else if (position == 3) {
            whenBtn.setSelected(true);
            aboutBtn.setSelected(false);
            whereBtn.setSelected(false);
            settingsBtn.setSelected(false);
        }
        return true;
    }

    /**
     * Captures the activity screen and shows it in placeholderBg after recycling the previous
     * screenshot and any bitmap placeholderBg held.
     */
    public void setBackgroundImage() {
        if (bd != null && bd.getBitmap() != null)
            bd.getBitmap().recycle();
        bd = new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity()));

        // The catch covers a null drawable or one that is not a BitmapDrawable.
        try {((BitmapDrawable) placeholderBg.getDrawable()).getBitmap().recycle(); } catch (Exception e) {
            Log.w(TAG, "[setBackgroundImage] cannot recycle bitmap of placeholderBg\n" + e.getMessage());
        }
        placeholderBg.setImageDrawable(bd);
    }

    /**
     * Does nothing while an upload is running. A failed check shows a bottom sheet whose callback
     * selects the step holding the bad value (about for the title, settings for reminder days),
     * and it returns before progress is shown.
     */
    private void next() {
        if (isUploadingData)
            return;

        if (!InviteUtils.isEventNameValid(Poply.get().eventDetailData().getDetail("create").titleTx())) {
            TitleMissingBottomSheet.newInstance(() -> {
                aboutBtn.setSelected(true);
                whereBtn.setSelected(false);
                whenBtn.setSelected(false);
                settingsBtn.setSelected(false);
            }).show(getChildFragmentManager(), "TitleMissingBottomSheet");
            return;
        }

        if (!InviteUtils.areReminderDaysValid(
                Poply.get().eventDetailData().getDetail("create").reminderDays(),
                Poply.get().eventDetailData().getDetail("create").clientStartDttm())) {

            ReminderDaysInvalidBottomSheet.newInstance(() -> {
                aboutBtn.setSelected(false);
                whereBtn.setSelected(false);
                whenBtn.setSelected(false);
                settingsBtn.setSelected(true);
            }).show(getChildFragmentManager(), "ReminderDaysInvalidBottomSheet");
            return;
        }

        // Set before queueing, so repeated Next taps are ignored until a result arrives.
        progress.setVisibility(View.VISIBLE);
        isUploadingData = true;

        // An invite id of zero or less takes the create path with status "D"; any positive id is
        // updated instead.
        if (Poply.get().eventDetailData().getDetail("create").inviteId() <= 0) {
            Poply.get().eventDetailData().statusCd("create", "D");
            // The request runs only when the allowance handler calls execute. Each result handler
            // reports done with the same tag before doing anything else.
            final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(String tag) {
                    UseCaseHandler.getInstance().execute(new Create(), new Create.RequestValues(Poply.get().eventDetailData().getDetail("create")),
                            new UseCase.UseCaseCallback<Create.ResponseValues>() {
                                @Override
                                public void onSuccess(Create.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    // Stored draft data is reset only after a successful create,
                                    // not after an update.
                                    Poply.get().eventDetailData().resetDataStored();
                                    onDetailLoaded(response.event);
                                }

                                @Override
                                public void onError(Create.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    onDetailLoadError(response.errorCode, response.errorMessage);
                                }
                            });
                }

                @Override
                public String tag() {
                    return "CreateEventInformation";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(listener);
        } else {
            final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(String tag) {
                    UseCaseHandler.getInstance().execute(new Update(), new Update.RequestValues(Poply.get().eventDetailData().getDetail("create")),
                            new UseCase.UseCaseCallback<Update.ResponseValues>() {
                                @Override
                                public void onSuccess(Update.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    onDetailLoaded(response.event);
                                }

                                @Override
                                public void onError(Update.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    onDetailLoadError(response.errorCode, response.errorMessage);
                                }
                            });
                }

                @Override
                public String tag() {
                    return "UpdateEventInformation";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(listener);
        }
    }

    private void onDetailLoaded(EventItem event) {
        Log.i(TAG, "[onDetailLoaded]" + event);

        // Results can arrive after the fragment has detached; then no view is touched.
        if (getActivity() == null)
            return;

        progress.setVisibility(View.GONE);

        isUploadingData = false;

        // Only an Invite is accepted. Any other result, null included, shows the generic error and
        // skips the preview.
        if (!(event instanceof Invite)) {
            Toast.makeText(getActivity(), getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
            return;
        }

        // The returned event replaces the create detail, so the preview reads it.
        Poply.get().eventDetailData().setDetail("create", event);

        openPreview();
    }

    private void onDetailLoadError(int errorCode, String message) {
        Log.i(TAG, "[onDetailLoadError] errorCode = " + errorCode + "; message = " + message);

        if (getActivity() == null)
            return;

        progress.setVisibility(View.GONE);

        isUploadingData = false;

        // Errors without a message are only logged.
        if (!TextUtils.isEmpty(message))
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void openPreview() {
        // The screenshot is taken before navigating away.
        setBackgroundImage();

        if(getActivity() instanceof CreateInviteActivity)
            ((CreateInviteActivity) getActivity()).navigateToFragment(EventPreviewFragment.newInstance("create"), true);
    }

    @Override
    public void onDestroyView() {
        // Listeners go with the view, but the adapter and its pages stay until onDestroy.
        pager.clearOnPageChangeListeners();
        pageChangeListener = null;

        // Drops only the reference; the bitmap stays set on placeholderBg.
        bd = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null-checked because the view may never have been bound.
        if (pager != null)
            pager.setAdapter(null);
        if (adapter != null) {
            // Clearing the list releases the step fragments held by the adapter.
            adapter.informationFragments.clear();
            adapter = null;
        }

        if (bd != null && bd.getBitmap() != null) {
            bd.getBitmap().recycle();
            bd = null;
        }

        try {((BitmapDrawable) placeholderBg.getDrawable()).getBitmap().recycle(); } catch (Exception e) {
            Log.w(TAG, "[setBackgroundImage] cannot recycle bitmap of placeholderBg\n" + e.getMessage());
        }
        placeholderBg = null;

        super.onDestroy();
    }

    /**
     * Holds one instance of each step in a fixed order: about 0, where 1, when 2, settings 3. The
     * page numbers used in the button handlers and menu logic depend on this order.
     */
    private class InformationPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> informationFragments = new ArrayList<>();

        public InformationPagerAdapter(FragmentManager fm) {
            super(fm);

            informationFragments.add(CreateAboutFragment.newInstance());
            informationFragments.add(CreateWhereFragment.newInstance());
            informationFragments.add(CreateWhenFragment.newInstance());
            informationFragments.add(CreateSettingsFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return informationFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After a restore the manager can return an existing fragment instead of the one
            // getItem built; storing it keeps informationFragments pointing at the pages actually
            // shown.
            final Fragment fragment = (Fragment) super.instantiateItem(container, position);
            informationFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return informationFragments.size();
        }
    }
}
