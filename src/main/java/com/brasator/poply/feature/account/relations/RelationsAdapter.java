/*
 * Shows a flat list of MyRelation items in a RecyclerView, where each item's relationType picks
 * one of three row kinds: section headers, add buttons and real relations. getItemViewType maps
 * the type to a view type, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then hands the item at that position to the holder. Holder clicks go to the
 * MyRelationsInteractionListener given to the constructor, which owns navigation and deletion.
 */
package com.brasator.poply.feature.account.relations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.MyRelation;

import java.util.ArrayList;
import java.util.List;

public class RelationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own copy, filled only by setData. Later changes to the caller's list
     * therefore do not show until setData is called again.
     */
    private final List<MyRelation> myRelations = new ArrayList();
    private final MyRelationsInteractionListener interactionListener;

    /**
     * Local view type ids, used only between getItemViewType and onCreateViewHolder.
     */
    private static final int ITEM_TYPE_BUTTON = 2;
    private static final int ITEM_TYPE_SECTION = 0;
    private static final int ITEM_TYPE_RELATION = 1;

    public void setData(List<MyRelation> myRelations) {
        this.myRelations.clear();
        // A null list leaves the adapter empty instead of failing. notifyDataSetChanged then
        // redraws every row.
        if (myRelations != null) {
            this.myRelations.addAll(myRelations);
        }

        notifyDataSetChanged();
    }

    public interface MyRelationsInteractionListener {
        void onClickedAddChild();

        void onClickedAddPartner();

        void deleteRelation(int contactId);

        void onClickedRelation(MyRelation myRelation);
    }

    RelationsAdapter(MyRelationsInteractionListener listener) {
        this.interactionListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than button or section falls through to a relation row.
        if (viewType == ITEM_TYPE_BUTTON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_button_add_my_relation, parent, false);
            return new ButtonViewHolder(view, interactionListener);
        } else if (viewType == ITEM_TYPE_SECTION) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_section, parent, false);
            return new SectionHeaderViewHolder(view2);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_relation, parent, false);
        return new RelationViewHolder(view, interactionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen in onCreateViewHolder from the view type, decides which
        // onBind runs. getItemViewType and this check must therefore agree.
        if (holder instanceof SectionHeaderViewHolder) {
            ((SectionHeaderViewHolder) holder).onBind(myRelations.get(position));
        } else if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).onBind(myRelations.get(position));
        } else {
            ((RelationViewHolder) holder).onBind(myRelations.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Enum identity decides the row kind. BUTTON_ADD_CHILD gives 2 and a button row, and
        // SECTION_CHILD gives 0. PARTNER, CHILD, or a null type (unknown type text from getType)
        // give 1, a relation row.
        if (myRelations.get(position).relationType == MyRelationUtil.TYPE.BUTTON_ADD_PARTNER || myRelations.get(position).relationType == MyRelationUtil.TYPE.BUTTON_ADD_CHILD) {
            return ITEM_TYPE_BUTTON;
        }

        if (myRelations.get(position).relationType == MyRelationUtil.TYPE.SECTION_PARNTER || myRelations.get(position).relationType == MyRelationUtil.TYPE.SECTION_CHILD) {
            return ITEM_TYPE_SECTION;
        }

        return ITEM_TYPE_RELATION;
    }

    @Override
    public int getItemCount() {
        return myRelations.size();
    }


    static class RelationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        protected TextView name;

        private final MyRelationsInteractionListener interactionListener;
        /**
         * Set on each bind, so clicks act on the item that the recycled holder shows now.
         */
        MyRelation myRelation;

        RelationViewHolder(View itemView, MyRelationsInteractionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.interactionListener = listener;
        }

        void onBind(MyRelation myRelation) {
            this.myRelation = myRelation;

            name.setText(myRelation.fullName);
        }

        @OnClick(R.id.root)
        void onClickedMyRelation() {
            interactionListener.onClickedRelation(myRelation);
        }

        @OnClick(R.id.btn_delete)
        void onClickedDeleteRelation() {
            // Only the contact id goes to the listener, which performs the delete.
            interactionListener.deleteRelation(myRelation.contactId);
        }
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        protected TextView title;

        boolean isChild;

        private final MyRelationsInteractionListener interactionListener;

        ButtonViewHolder(View itemView, MyRelationsInteractionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.interactionListener = listener;
        }

        boolean isChild(MyRelation myRelation) {
            // Reads relationType.t without a null check. Only button rows reach this, and their
            // type is never null because getItemViewType needs a button type to pick this holder.
            // BUTTON_ADD_CHILD has t 5 and gives true; BUTTON_ADD_PARTNER has t 2 and gives false.
            return myRelation.relationType.t == MyRelationUtil.BUTTON_CHILD;
        }

        void onBind(MyRelation myRelation) {
            title.setText(myRelation.fullName);

            // Cached here so the click handler needs no item reference.
            isChild = isChild(myRelation);
        }

        @OnClick(R.id.root)
        void onClickedAddMyRelation() {
            if (isChild) {
                interactionListener.onClickedAddChild();
            } else {
                interactionListener.onClickedAddPartner();
            }
        }

    }

    static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_title)
        protected TextView sectionTitle;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void onBind(MyRelation myRelation) {
            sectionTitle.setText(myRelation.fullName);
        }
    }
}
