/*
 * Drives a RecyclerView navigation drawer in which adapter position 0 is a member header and each
 * later position p shows drawerItems[p - 1], so the item count is the list size plus one.
 * getItemViewType picks a view type (0 header, 2 premium, 1 regular), onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills the header and regular rows. setSelected flags
 * the items whose id matches and redraws the list. Row clicks and the header's profile click are
 * reported to the DrawerItemInteractionListener.
 */
package com.brasator.poply.old_structure.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.drawer.DrawerItem;
import com.brasator.poply.old_structure.util.DrawerHelper;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {

    /*
        Private variables
     */
    private final List<DrawerItem> drawerItems;
    private final DrawerItemInteractionListener interactionListener;

    /*
        Constructor
    */
    public DrawerAdapter(List<DrawerItem> drawerItems, DrawerItemInteractionListener interactionListener) {
        // The caller's items are added to a private ArrayList, so later changes to that list are
        // not seen; a null list gives a drawer holding only the header.
        this.drawerItems = new ArrayList<>();
        if (drawerItems != null) {
            this.drawerItems.addAll(drawerItems);
        }
        this.interactionListener = interactionListener;
    }

    /*
        Public methods
     */
    public void setSelected(int id) {
        // Every item's flag is rewritten, so any earlier selection is cleared, and an id that
        // matches nothing leaves no item selected. Example: items with ids 3, 5, 7 and
        // setSelected(5) give false, true, false.
        for (DrawerItem drawerItem : drawerItems) {
            drawerItem.setSelected(drawerItem.getId() == id);
        }
        // All rows are rebound because both the newly selected row and the previously selected one
        // change their indicator.
        notifyDataSetChanged();
    }

    /**
     * Returns the first flagged item in list order, or null when none is flagged.
     */
    public DrawerItem getSelectedItem() {
        for (DrawerItem drawerItem : drawerItems) {
            if (drawerItem.isSelected()) {
                return drawerItem;
            }
        }
        return null;
    }

    /*
        Adapter methods
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values come from getItemViewType: 0 inflates the header layout, 2 the premium
        // layout, and anything else the regular item layout. attachToRoot is false because
        // RecyclerView adds the view itself.
        if (viewType == 0) {
            return new HeaderViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.adapter_drawer_header, parent, false)
            );
        } else if (viewType == 2) {
            return new PremiumViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.adapter_drawer_item_premium, parent, false)
            );
        } else {
            return new ViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.adapter_drawer_item, parent, false)
            );
        }
    }

    // Position 0 is the header; the POPLY_PREMIUM item uses the premium layout.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            // position - 1 skips the header. Example: at position 3, drawerItems[2] is checked
            // against POPLY_PREMIUM.
            if (drawerItems.get(position - 1).getId() == DrawerHelper.POPLY_PREMIUM) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Uses the same one-slot offset as getItemViewType: row 1 binds drawerItems[0].
            DrawerItem drawerItem = drawerItems.get(position - 1);

            // An empty or null name leaves whatever text the recycled view already showed.
            if (!TextUtils.isEmpty(drawerItem.getName())) {
                viewHolder.name.setText(drawerItem.getName());
            }

            // INVISIBLE keeps the indicator's space, so the row lays out the same whether or not
            // it is selected.
            if (drawerItem.isSelected()) {
                viewHolder.indicator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.indicator.setVisibility(View.INVISIBLE);
            }


        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The avatar loads only when a member, a profile picture and a non-empty image URL are
            // all present. The progress view is shown first and hidden again by the Picasso
            // callback on either success or error.
            if (Poply.getMember() != null && Poply.getMember().profilePicture() != null && !TextUtils.isEmpty(Poply.getMember().profilePicture().imageUrl())) {
                headerViewHolder.imageProgress.setVisibility(View.VISIBLE);
                // Picasso centre-crops the image to fit the ImageView and shows the avatar
                // drawable while loading and on failure.
                Poply.picasso()
                        .load(Poply.getMember().profilePicture().imageUrl())
                        .centerCrop()
                        .fit()
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .into(headerViewHolder.image, new Callback() {
                            @Override
                            public void onSuccess() {
                                headerViewHolder.imageProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                headerViewHolder.imageProgress.setVisibility(View.GONE);
                            }
                        });
            }

            // Without a member or a first name, the header text is left as it was.
            if (Poply.getMember() != null && !TextUtils.isEmpty(Poply.getMember().firstName())) {
                headerViewHolder.name.setText(Poply.getMember().firstName());
            }

        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header at position 0.
        return drawerItems.size() + 1;
    }

    /*
        View Holders
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)               protected ImageView image;
        @BindView(R.id.progress_image)      protected View imageProgress;
        @BindView(R.id.first_name)          protected TextView name;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.profile)
        public void onClickedProfile() {
            // The profile area reports the account item to the listener, as if that drawer row had
            // been tapped.
            interactionListener.onDrawerItemClicked(getAccountDrawerItem());
        }

        // Looks for the MY_ACCOUNT item; otherwise falls back to the second-to-last item.
        private DrawerItem getAccountDrawerItem() {
            for (DrawerItem drawerItem : drawerItems) {
                if (drawerItem.getId() == DrawerHelper.MY_ACCOUNT) {
                    return drawerItem;
                }
            }
            // This fallback needs at least two items when MY_ACCOUNT is absent. For example, five
            // items with no match return drawerItems[3].
            return drawerItems.get(drawerItems.size() - 2);
        }
    }

    class PremiumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)                public TextView name;
        @BindView(R.id.indicator)           public View indicator;

        public PremiumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onClickedDrawerItem() {
            // getAdapterPosition is NO_POSITION while the row is being removed or the data is
            // mid-update. Such a click is dropped rather than indexing the list with -2.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // position - 1 maps the adapter row past the header back to its drawer item.
            interactionListener.onDrawerItemClicked(drawerItems.get(position - 1));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)                public TextView name;
        @BindView(R.id.indicator)           public View indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onClickedDrawerItem() {
            // Uses the same guard and header offset as the premium row's click handler.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            interactionListener.onDrawerItemClicked(drawerItems.get(position - 1));
        }

    }


    /*
        Interaction Listeners
     */
    public interface DrawerItemInteractionListener {
        /**
         * Called with the drawer item of a tapped row, or with the account item when the header is
         * tapped.
         */
        void onDrawerItemClicked(DrawerItem drawerItem);
    }

}
