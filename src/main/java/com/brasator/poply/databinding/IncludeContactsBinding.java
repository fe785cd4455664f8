/*
 * Binds the include_contacts layout, which holds a searchable, filterable contact list: search
 * input and buttons, a filter button inside a container with a selected-filters counter, two
 * empty-state views, a RecyclerView and the SwipeRefreshLayout around it. inflate creates the tree
 * and passes it to bind. bind checks all ten child IDs in order, then casts the root only when
 * building the binding. Unlike the header bindings, the root has no separate public field and is
 * reachable only through getRoot.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class IncludeContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClearSearch;

    @NonNull
    public final ImageView btnFilter;

    @NonNull
    public final LinearLayout btnSearch;

    @NonNull
    public final FrameLayout containerFilterBtn;

    @NonNull
    public final TextView counterSelectedFilters;

    /**
     * The layout has two separate empty-state views, empty_view and empty_view_search, and bind
     * requires both to exist even if only one is shown at a time.
     */
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final LinearLayout emptyViewSearch;

    @NonNull
    public final RecyclerView list;

    /**
     * This holds a SwipeRefreshLayout found by ID anywhere under the root, not the root itself.
     * The root is typed LinearLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final LightEditText search;

    private IncludeContactsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnClearSearch, @NonNull ImageView btnFilter,
            @NonNull LinearLayout btnSearch, @NonNull FrameLayout containerFilterBtn,
            @NonNull TextView counterSelectedFilters, @NonNull LinearLayout emptyView,
            @NonNull LinearLayout emptyViewSearch, @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout refresh, @NonNull LightEditText search) {
        this.rootView = rootView;
        this.btnClearSearch = btnClearSearch;
        this.btnFilter = btnFilter;
        this.btnSearch = btnSearch;
        this.containerFilterBtn = containerFilterBtn;
        this.counterSelectedFilters = counterSelectedFilters;
        this.emptyView = emptyView;
        this.emptyViewSearch = emptyViewSearch;
        this.list = list;
        this.refresh = refresh;
        this.search = search;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. If attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.include_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeContactsBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so after a break id names the first missing view.
        // If btn_clear_search through container_filter_btn exist but counter_selected_filters does
        // not, the message reports counter_selected_filters.
        missingId: {
            id = R.id.btn_clear_search;
            ImageView btnClearSearch = rootView.findViewById(id);
            if (btnClearSearch == null) {
                break missingId;
            }

            id = R.id.btn_filter;
            ImageView btnFilter = rootView.findViewById(id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_search;
            LinearLayout btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.container_filter_btn;
            FrameLayout containerFilterBtn = rootView.findViewById(id);
            if (containerFilterBtn == null) {
                break missingId;
            }

            id = R.id.counter_selected_filters;
            TextView counterSelectedFilters = rootView.findViewById(id);
            if (counterSelectedFilters == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.empty_view_search;
            LinearLayout emptyViewSearch = rootView.findViewById(id);
            if (emptyViewSearch == null) {
                break missingId;
            }

            id = R.id.list;
            // The view under list must be a RecyclerView or a subclass, otherwise this
            // assignment's cast throws ClassCastException.
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.search;
            LightEditText search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            // The root cast happens only here, after all ten lookups, so a missing view is always
            // reported before a wrong root type. A root that is not a LinearLayout throws
            // ClassCastException.
            return new IncludeContactsBinding((LinearLayout) rootView, btnClearSearch, btnFilter,
                    btnSearch, containerFilterBtn, counterSelectedFilters, emptyView,
                    emptyViewSearch, list, refresh, search);
        }
        // Converts the failing ID into its resource name for a readable NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
