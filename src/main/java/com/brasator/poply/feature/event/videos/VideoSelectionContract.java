/*
 * Defines the two sides of the video selection screen: the presenter loads pages of videos and
 * tracks the search term, then tells the view which list, progress, empty view, error and paging
 * listener to show.
 */
package com.brasator.poply.feature.event.videos;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.feature.event.videos.ui.VideoAdapterItem;

import java.util.List;

public interface VideoSelectionContract {
    interface View extends BaseView<Presenter>{
        void setupView(List<VideoAdapterItem> adapterData, String searchTerm);
        void showProgress();
        void hideProgress();
        void refreshAdapter();
        void showEmptyView();
        void hideEmptyView();
        void showLoadingVideosError(String errorMessage);
        void addScrollListener();
        void removeScrollListener();
    }

    /**
     * takeView and dropView come from BasePresenter.
     */
    interface Presenter extends BasePresenter<View>{
        void setSearchTerm(String searchTerm);
        void loadVideos(boolean reset);
        void storeSelectedVideo(HitItem videoItem);
        void destroyMe();
    }
}
