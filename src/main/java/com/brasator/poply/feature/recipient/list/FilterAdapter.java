/*
 * Shows a list of selectable filters in a RecyclerView, one row per FilterAdapterItem. The adapter
 * copies the given items once in the constructor and never changes them afterwards. Every
 * FilterViewHolder shares the adapter's listener and remembers the item it was last bound to. Each
 * row is styled as selected or unselected from that item's SectionItem, and a click passes the
 * item to onFilterChanged. The adapter only reads selection and never changes it, so a new
 * selection shows only after rows are bound again.
 */
package com.brasator.poply.feature.recipient.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private final static String TAG = FilterAdapter.class.getSimpleName();
    @NonNull
    private final FilterInteractionListener interactionListener;
    /**
     * This is the adapter's own list, filled by addAll, so later adds or removes on the caller's
     * list do not change the rows.
     */
    @NonNull
    private final List<FilterAdapterItem> filterItems = new ArrayList<>();

    FilterAdapter(@NonNull List<FilterAdapterItem> filterAdapterItems, @NonNull FilterInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        filterItems.addAll(filterAdapterItems);
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout because getItemViewType is not overridden. Passing false
        // for attachToRoot leaves adding the view to the RecyclerView.
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_my_list, parent, false), interactionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder viewHolder, int position) {
        viewHolder.setData(filterItems.get(position));
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        @BindView(R.id.stroke)
        protected View stroke;

        @NonNull
        @BindView(R.id.list_title)
        protected TextView listTitle;

        @NonNull
        private FilterInteractionListener interactionListener;

        FilterViewHolder(@NonNull final View itemView, @NonNull FilterInteractionListener interactionListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.interactionListener = interactionListener;
        }

        /**
         * setData sets this and onClickedContact reads it, so after recycling a click reports the
         * item the row currently shows.
         */
        @Nullable
        private FilterAdapterItem filter;

        @OnClick(R.id.root)
        public void onClickedContact() {
            interactionListener.onFilterChanged(filter);
        }

        void setData(final @NonNull FilterAdapterItem filter) {
            this.filter = filter;
            // TextUtils.isEmpty is true for null as well as "", and either case clears the text so
            // a recycled row does not keep the previous title.
            if (!TextUtils.isEmpty(filter.filter().getTitle())) {
                listTitle.setText(this.filter.filter().getTitle());
            } else {
                listTitle.setText("");
            }

            // Both branches set the background, the text color and the text appearance, so a
            // recycled row never keeps the look of the other state.
            if (this.filter.filter().isSelected()) {
                stroke.setBackground(ContextCompat.getDrawable(stroke.getContext(), R.drawable.shape_rect_transparent_filled_dark_gray_stroke_round_corners));
                listTitle.setTextColor(ContextCompat.getColor(listTitle.getContext(), R.color.gray_dark));
                listTitle.setTextAppearance(Poply.get(), R.style.Poply_Text_Regular);
            } else {
                stroke.setBackground(ContextCompat.getDrawable(stroke.getContext(), R.drawable.shape_rect_transparent_filled_light_gray_stroke_round_corners));
                listTitle.setTextColor(ContextCompat.getColor(listTitle.getContext(), R.color.gray_light));
                listTitle.setTextAppearance(Poply.get(), R.style.Poply_Text_Light);
            }
        }
    }

    interface FilterInteractionListener {

        void onFilterChanged(@NonNull FilterAdapterItem filter);
    }
}
