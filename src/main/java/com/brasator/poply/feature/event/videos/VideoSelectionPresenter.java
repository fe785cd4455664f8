/*
 * Loads videos page by page for the selection screen and keeps the list, page number and search
 * term between view attachments. A search change is debounced on a Handler and then calls
 * loadVideos(true), which resets the state and queues a GetVideos use case through the app's
 * request allowance handler. The result fills the list and tells the attached view what to show. A
 * generation counter ties each callback to the request that started it, so results of superseded
 * requests are dropped. Picking a video closes the activity with its URL and picture id.
 */
package com.brasator.poply.feature.event.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.videos.GetVideos;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.feature.event.videos.ui.VideoAdapterDataItem;
import com.brasator.poply.feature.event.videos.ui.VideoAdapterItem;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class VideoSelectionPresenter implements VideoSelectionContract.Presenter{
    /**
     * The list passed to view.setupView; it is cleared on reset and on a first page, and appended
     * to for later pages.
     */
    private List<VideoAdapterItem> adapterData;
    private VideoSelectionContract.View view;
    private String currentlySetSearchTerm;

    /**
     * Set from the start of loadVideos until the current request's callback; while it is set,
     * loadVideos without refresh returns at once.
     */
    private boolean isRequestRunning;
    /**
     * True after a successful load; false after a term change, an error or destroyMe, and takeView
     * reloads while it is false.
     */
    private boolean areLoadedDataValid;
    private Future currentlyRunningRequest;
    /**
     * Example: request 1 runs, a new term calls loadVideos(true), resetList cancels it, and the
     * new request gets id 2; request 1's late callback sees 1 != 2 and returns.
     */
    private int requestGeneration;
    /**
     * One-based page to request next; it goes up by one after each successful load.
     */
    private int pageIndex;
    /**
     * True once the list holds at least overallListSize items, which stops paging.
     */
    private boolean listEndReached;

    private final Handler searchTermHandler;
    private final Runnable searchTermRunnable;

    @SuppressWarnings("Convert2MethodRef")
    public VideoSelectionPresenter(){
        this.adapterData = new ArrayList<>();
        this.view = null;
        // Built with the no-argument constructor, so the runnable runs on the looper of the thread
        // that creates the presenter.
        searchTermHandler = new Handler();
        this.searchTermRunnable = () -> this.loadVideos(true);
        isRequestRunning = false;
        areLoadedDataValid = false;
        currentlyRunningRequest = null;
        pageIndex = 1;
        listEndReached = false;
    }

    @Override
    public void takeView(VideoSelectionContract.View view) {
        this.view = view;

        this.view.setupView(adapterData, currentlySetSearchTerm);

        // If nothing is loaded or running and the data is stale, a fresh load starts. A running
        // request shows progress unless its future is already cancelled. Otherwise progress is
        // hidden, and the list is reloaded if stale, or shown as empty or refreshed.
        if(this.adapterData.isEmpty() && !isRequestRunning && !areLoadedDataValid){
            this.loadVideos(true);
        } else if(this.isRequestRunning) {
            if(currentlyRunningRequest != null && currentlyRunningRequest.isCancelled()){
                this.view.hideProgress();
            } else {
                this.view.showProgress();
            }
            this.view.hideEmptyView();
        } else {
            this.view.hideProgress();

            if(!areLoadedDataValid){
                loadVideos(true);
            } else if(this.adapterData.isEmpty()){
                this.view.showEmptyView();
            } else{
                this.view.refreshAdapter();
                this.view.hideEmptyView();
            }
        }

    }

    @Override
    public void setSearchTerm(String newSearchTerm) {
        this.currentlySetSearchTerm = newSearchTerm;
        // Marking the data stale makes takeView reload if the view comes back before the debounce
        // fires.
        this.areLoadedDataValid = false;

        // debounce: only search once typing pauses
        this.searchTermHandler.removeCallbacks(this.searchTermRunnable);
        // Two calls 300 ms apart cancel the first post and load once, 750 ms after the second.
        this.searchTermHandler.postDelayed(this.searchTermRunnable, 750L);
    }

    @Override
    public void loadVideos(boolean refresh) {
        if(refresh){
            // resetList clears isRequestRunning, so a refresh gets past the next check and starts
            // a new request even while an old one is in flight.
            this.resetList();
        }

        if(this.isRequestRunning){
            return;
        }

        this.isRequestRunning = true;
        // Captured by the callbacks below to recognise a superseded request.
        final int requestId = ++this.requestGeneration;

        if(this.view != null) {
            this.view.showProgress();
        }

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                // Runs when the allowance handler calls execute; the term and pageIndex are read
                // at that point, not when the listener was registered.
                currentlyRunningRequest = UseCaseHandler.getInstance().execute(new GetVideos(),
                        new GetVideos.RequestValues(currentlySetSearchTerm, pageIndex), new UseCase.UseCaseCallback<GetVideos.ResponseValues>() {
                            @Override
                            public void onSuccess(GetVideos.ResponseValues response) {
                                // Reported as done before any early return, so the handler hears
                                // of every finished request, including dropped ones.
                                Poply.get().requestAllowanceHandler().done(tag);

                                // A result from a superseded request is dropped.
                                if(requestId != requestGeneration){
                                    return;
                                }

                                isRequestRunning = false;

                                // A missing or cancelled future counts as cancelled, and its data
                                // is discarded.
                                boolean requestCancelled = currentlyRunningRequest == null || currentlyRunningRequest.isCancelled();
                                currentlyRunningRequest = null;

                                if(requestCancelled){
                                    return;
                                }

                                onVideosLoaded(response.videos, response.overallListSize);
                            }

                            @Override
                            public void onError(GetVideos.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);

                                // A result from a superseded request is dropped.
                                if(requestId != requestGeneration){
                                    return;
                                }

                                isRequestRunning = false;
                                // Stale data makes the next takeView retry from page 1.
                                areLoadedDataValid = false;

                                boolean requestCancelled = currentlyRunningRequest == null || currentlyRunningRequest.isCancelled();
                                currentlyRunningRequest = null;

                                if(requestCancelled){
                                    return;
                                }

                                if(view != null) {
                                    view.hideProgress();
                                    // The empty view appears only when nothing was loaded before;
                                    // items already loaded stay visible under the toast.
                                    if(adapterData.isEmpty()) {
                                        view.showEmptyView();
                                    }
                                    view.showLoadingVideosError(response.errorMessage);
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetVideos";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    private void resetList(){
        // Cancels the in-flight future with interruption and empties the list without notifying
        // the view; the next load result refreshes it.
        this.pageIndex = 1;

        this.listEndReached = false;

        if(this.currentlyRunningRequest != null){
            this.currentlyRunningRequest.cancel(true);
        }
        this.isRequestRunning = false;

        this.adapterData.clear();
    }

    private void onVideosLoaded(List<HitItem> loadedHits, int overallListSize){
        this.areLoadedDataValid = true;

        // A first page replaces the list; later pages append to it.
        if(this.pageIndex == 1){
            this.adapterData.clear();
        }

        List<VideoAdapterItem> loadedPages = new ArrayList<>();
        for (HitItem currentHit : loadedHits) {
            loadedPages.add(new VideoAdapterDataItem(currentHit));
        }

        this.adapterData.addAll(loadedPages);
        this.pageIndex += 1;

        // Example with pages of 20 and overallListSize 45: after pages 1 and 2 the list holds 40,
        // so scrolling keeps loading; after page 3 it holds 45 and the scroll listener is removed.
        // An overallListSize of 0 ends paging at once.
        this.listEndReached = this.adapterData.size() >= overallListSize;

        if(this.view != null) {
            this.view.hideProgress();

            if(!this.adapterData.isEmpty()){
                this.view.hideEmptyView();
            } else {
                this.view.showEmptyView();
            }

            if(this.listEndReached){
                this.view.removeScrollListener();
            } else {
                this.view.addScrollListener();
            }

            this.view.refreshAdapter();
        }
    }

    @Override
    public void storeSelectedVideo(HitItem videoItem) {
        // A video without a picture id or URL is ignored, and the screen stays open.
        if(videoItem.pictureId() == null){
            return;
        }

        Intent data = new Intent();

        String videoUrl = videoItem.getVideoUrl();

        if(TextUtils.isEmpty(videoUrl)){
            return;
        }

        data.putExtra("video_url", videoUrl);
        data.putExtra("picture_id", videoItem.pictureId());

        // The calling screen receives RESULT_OK with the extras video_url and picture_id.
        Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, data);
    }

    @Override
    public void dropView() {
        // Results that arrive while detached still update the list and flags, and the next
        // takeView shows them.
        this.view = null;

        this.searchTermHandler.removeCallbacks(this.searchTermRunnable);
    }

    @Override
    public void destroyMe() {
        // Cancels the running request and the pending search and forgets the term; resetList then
        // returns the page, list and flags to their starting values.
        if(this.currentlyRunningRequest != null){
            this.currentlyRunningRequest.cancel(true);
        }

        this.searchTermHandler.removeCallbacks(this.searchTermRunnable);

        this.currentlySetSearchTerm = null;
        this.areLoadedDataValid = false;

        this.resetList();
    }
}
