package com.brasator.poply.feature.recipient.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.RecipientItem;

import java.util.List;

/**
 * Contract between the recipients list view and its presenter.
 */
public interface RecipientsListContract {
    interface View extends BaseView<Presenter> {
        /**
         * The expired flag and event type are needed to build RecipientAdapter, which sets swipe and
         * lock behavior from them.
         */
        void showRecipients(@NonNull List<RecipientAdapterItem> adapterItems, boolean isExpired, @NonNull String eventType);
        void showDeleteRecipientError(@NonNull String message);
        void notifyFilterList();
        /**
         * Filters are passed as a new list; FilterAdapter copies it once and does not follow later
         * changes.
         */
        void showFilters(@NonNull List<FilterAdapterItem> filters);

        void setSectionTitle(@NonNull String sectionTitle);

        void hideSectionTitle();
    }

    interface Presenter extends BasePresenter<View> {

        void openRecipientDetail(@NonNull RecipientItem recipient);

        void openEmailBouncedScreen(@NonNull RecipientItem recipient);

        void destroyMe();

        void deleteRecipient(@NonNull RecipientItem recipient);

        void changeTheFilter(@NonNull FilterAdapterItem filter);

        /**
         * recipientsType may be null; the other arguments must not be.
         */
        void setup(@NonNull String eventType, @Nullable final String recipientsType, boolean isDraft, boolean isExpired, @NonNull final RecipientsListFragment.RecipientsListCallback callback);
    }
}
