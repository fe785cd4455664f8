/*
 * Holds typed references to the home screen's drawer layout and its children, found by id in an
 * inflated activity_home tree. inflate builds the tree and then calls bind. bind looks up each
 * required child and throws if one is missing, so a binding it returns always has every field set.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.brasator.poply.R;

public final class ActivityHomeBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final RecyclerView navViewList;

    private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
                                @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout mainContent,
                                @NonNull NavigationView navView, @NonNull RecyclerView navViewList) {
        this.rootView = rootView;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.mainContent = mainContent;
        this.navView = navView;
        this.navViewList = navViewList;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; passing parent still lets it build layout
        // params, and the view is added afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // The root is itself the drawer layout, so it fills both rootView and drawerLayout; a
            // root of another type throws ClassCastException here.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.main_content;
            LinearLayout mainContent = rootView.findViewById(id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.nav_view_list;
            RecyclerView navViewList = rootView.findViewById(id);
            if (navViewList == null) {
                break missingId;
            }

            return new ActivityHomeBinding((DrawerLayout) rootView, container, drawerLayout, mainContent,
                    navView, navViewList);
        }
        // The message uses the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
