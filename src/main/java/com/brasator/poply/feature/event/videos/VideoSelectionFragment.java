/*
 * Shows the videos as a two-column grid and passes user actions to a presenter held in a final
 * field, so the loaded list, page and term survive when the view is destroyed and rebuilt. The
 * presenter is attached in onResume and detached in onPause, and while attached it drives
 * setupView and the show and hide methods. A GlobalSearchView sets the presenter's term on submit
 * or clear, and a keyboard listener collapses that search when the keyboard hides. Paging runs
 * through an endless scroll listener that asks for the next page.
 */
package com.brasator.poply.feature.event.videos;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.android.library.recyclerviewutils.endless.EndlessRecyclerViewOnScrollListener;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.feature.event.videos.ui.VideoAdapterItem;
import com.brasator.poply.feature.event.videos.ui.VideosAdapter;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.old_structure.widget.GlobalSearchView;

import java.util.List;

public class VideoSelectionFragment extends Fragment implements VideoSelectionContract.View , KeyboardListener.KeyboardListenerCallback{
    private final static String TAG = "VideoSelectionFragment";

    // Views
    @BindView(R.id.search_container)
    protected View searchViewContainer;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_container)
    View toolbarContainer;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.list_videos)
    RecyclerView list;
    /**
     * Not bound by ButterKnife; setupSearchView builds it on the activity's
     * global_search_root_container card.
     */
    GlobalSearchView searchView;

    /**
     * Built once in the first setupView and kept across view recreations; later setupView calls
     * only notify it.
     */
    private VideosAdapter adapter;
    private GridLayoutManager layoutManager;
    private EndlessRecyclerViewOnScrollListener endlessRecyclerViewOnScrollListener;
    private KeyboardListener keyboardListener;

    // Presenter
    private final VideoSelectionContract.Presenter presenter = new VideoSelectionPresenter();

    /**
     * Linear layout manager whose vertical scrolling can be switched off: after
     * setScrollEnabled(false), canScrollVertically returns false whatever the base class says.
     */
    public class CustomGridLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomGridLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    public static VideoSelectionFragment newInstance(){
        return new VideoSelectionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected, which supply the search
        // action, are not called.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_selection, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new manager per view; setupView attaches it, which works because onViewCreated runs
        // before onResume calls takeView.
        layoutManager = new GridLayoutManager(this.getContext(), 2);

        // The activity's fullscreen layout flags let content extend under the status bar; the
        // toolbar container's top padding comes from StatusBarUtils for that activity.
        Poply.get().navigator().getCurrentActivity().setSupportActionBar(toolbar);
        toolbarContainer.setPadding(0, StatusBarUtils.getToolbarPadding(Poply.get().navigator().getCurrentActivity()), 0, 0);

        ActionBar ab = Poply.get().navigator().getCurrentActivity().getSupportActionBar();
        // The action bar exists here because setSupportActionBar was just called; it shows up
        // navigation.
        ab.setDisplayHomeAsUpEnabled(true);

        setupSearchView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_videos, menu);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action only toggles the overlay; any other item goes to the default handling.
        if(item.getItemId() == R.id.action_search){
            searchView.toggle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from presenter.takeView on each resume. The first call builds the adapter from the
     * presenter's list, with a click callback that stores the chosen video. The layout manager is
     * set every time because each view gets a new one, and a freshly created list has no adapter
     * yet, so the existing adapter is attached to it.
     */
    @Override
    public void setupView(List<VideoAdapterItem> adapterData, String searchTerm) {
        list.setHasFixedSize(false);
        list.setLayoutManager(layoutManager);

        if(adapter == null){
            adapter = new VideosAdapter(adapterData, videoItem -> presenter.storeSelectedVideo(videoItem));
        } else {
            adapter.notifyDataSetChanged();
        }

        if(list.getAdapter() == null){
            list.setAdapter(adapter);
        }
    }

    @MainThread
    @Override
    public void onResume() {
        super.onResume();

        // Attaching makes the presenter call setupView and then start a load or restore the
        // progress, empty and list state.
        presenter.takeView(this);

        // A search overlay left open when the screen went away is collapsed on return.
        if(searchView != null && searchView.expanded()){
            searchView.toggle();
        }
    }

    private void setupSearchView(){
        View rootView = getActivity().getWindow().getDecorView();
        // Listens to global layouts of the whole activity window to detect the keyboard;
        // onDestroyView removes it again, because the window outlives this fragment's view.
        keyboardListener = new KeyboardListener(rootView, this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        searchView = new GlobalSearchView(
                getActivity(),
                (CardView) getActivity().findViewById(R.id.global_search_root_container),
                new GlobalSearchView.OnSearchListener() {
                    @Override
                    public void onSearchInputChanged(String text) {}

                    @Override
                    public boolean onSearchInputCleared() {
                        // Clearing sets the term to an empty string, which goes through the same
                        // 750 ms debounce as a submitted search.
                        presenter.setSearchTerm("");
                        return false;
                    }

                    @Override
                    public boolean onSearchTriggered(String searchVar) {
                        // Each submitted term replaces the previous one and leads to a debounced
                        // reload starting at page 1.
                        presenter.setSearchTerm(searchVar);
                        return true;
                    }

                    @Override
                    public void onSearchClosed() {}
                },
                false,
                null
        );
        searchView.shouldCloseActivityOnBackButtonClick(getActivity(), false);
        searchView.shouldCloseAfterSearching(false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the keyboard listener from the decor view it was added to in
        // setupSearchView.
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        // The rows stop first, then the players are released; setupView attaches the adapter to
        // the next view, which creates new rows.
        if (adapter != null) {
            list.setAdapter(null);
            adapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onKeyboardHidden() {
        // Hiding the keyboard collapses an expanded search, so the overlay does not stay open over
        // the grid.
        if(searchView.expanded()){
            searchView.toggle();
        }
    }

    @Override
    public void onKeyboardShown(int firstY, int secondY) {}

    @Override
    public void refreshAdapter() {
        // There is nothing to notify until setupView has built the adapter.
        if(adapter == null){
            return;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingVideosError(String errorMessage) {
        // Only the message is shown here; the presenter handles the progress and empty view
        // through separate calls.
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called after each loaded page that is not the last. Any previous listener is removed first,
     * so only one is ever attached.
     */
    @Override
    public void addScrollListener() {
        if(endlessRecyclerViewOnScrollListener != null){
            list.removeOnScrollListener(endlessRecyclerViewOnScrollListener);
        }

        endlessRecyclerViewOnScrollListener = new EndlessRecyclerViewOnScrollListener(10) {
            @Override
            public void onLoadMore(int page, int totalItemCount) {
                Log.i(TAG, "[onLoadMore]");
                // loadVideos(false) keeps the list and asks for the page at the presenter's
                // current pageIndex; it returns at once while a request is running.
                presenter.loadVideos(false);
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                // Progress is enabled only while the first fully visible item is position 0, or -1
                // when none is fully visible.
                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                progress.setEnabled(firstPosition <= 0);
            }
        };
        list.addOnScrollListener(endlessRecyclerViewOnScrollListener);
    }

    @Override
    public void removeScrollListener() {
        // Called once the last page is in. Progress is re-enabled because onScroll may have
        // disabled it, and the field keeps the listener, so a later addScrollListener removes it
        // again.
        progress.setEnabled(true);
        if(endlessRecyclerViewOnScrollListener != null){
            list.removeOnScrollListener(endlessRecyclerViewOnScrollListener);
        }
    }

    @MainThread
    @Override
    public void onPause(){
        super.onPause();

        // After detaching, the presenter stops touching this paused screen and drops a pending
        // debounced search. The term stays stored and marked stale, so the next takeView reloads
        // with it.
        presenter.dropView();
    }
}
