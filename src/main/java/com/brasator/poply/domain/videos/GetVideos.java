/*
 * Loads one page of video search hits for a search term and passes them to the use-case callback.
 * executeUseCase forwards the term and page number to the data layer's loadVideos. The result
 * lambda branches on info.isSuccessful(): success copies the hits and the total result count into
 * a new ResponseValues and calls onSuccess, failure records the HTTP status and message and calls
 * onError.
 */
package com.brasator.poply.domain.videos;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

import java.util.ArrayList;
import java.util.List;

public class GetVideos extends UseCase<GetVideos.RequestValues, GetVideos.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().loadVideos(values.searchTerm, values.currentPage, (hits, info) -> {
            ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {
                // Hits are copied into the response's own list rather than the list being stored,
                // so the response never shares the data layer's list.
                responseValues.videos.addAll(hits);
                // The total across all pages, not hits.size(), lets callers decide whether more
                // pages remain.
                responseValues.overallListSize = info.overallSize();
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = info.httpStatusCode();
                responseValues.errorMessage = info.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }

        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        String searchTerm;
        int currentPage;

        public RequestValues(String searchTerm, int currentPage) {
            this.searchTerm = searchTerm;
            this.currentPage = currentPage;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;
        public String errorMessage;
        /**
         * Final and created empty, so on the error path callers get an empty list rather than
         * null.
         */
        public final List<HitItem> videos = new ArrayList<>();
        public int overallListSize;

        public ResponseValues() {
        }
    }
}
