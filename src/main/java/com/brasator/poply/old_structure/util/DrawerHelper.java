package com.brasator.poply.old_structure.util;

import android.content.Context;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.drawer.DrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions are consecutive from 0 and equal the order in which getItems adds entries, so a
 * position doubles as a list index.
 */
public final class DrawerHelper {
    /** My Events position in Drawer interface. */
    public static final int MY_EVENTS = 0;
    /** Poply Contacts position in Drawer interface. */
    public static final int POPLY_CONTACTS = MY_EVENTS + 1;
    /** Manage Lists position in Drawer interface. */
    public static final int MANAGE_LISTS = POPLY_CONTACTS + 1;
    /** My Account position in Drawer interface. */
    public static final int MY_ACCOUNT = MANAGE_LISTS + 1;
    /** Poply Premium position in Drawer interface. */
    public static final int POPLY_PREMIUM = MY_ACCOUNT + 1;
    /** What's New position in Drawer interface. */
    public static final int WHATS_NEW = POPLY_PREMIUM + 1;

    private DrawerHelper() {
        // do nothing
    }

    /**
     * Reordering these adds without renumbering the constants breaks the index match. A new
     * mutable list is built on each call.
     */
    public static List<DrawerItem> getItems(Context context) {
        List<DrawerItem> items = new ArrayList<>();
        items.add(DrawerItem.get(context.getString(R.string.nav_my_events), MY_EVENTS));
        items.add(DrawerItem.get(context.getString(R.string.nav_poply_contacts), POPLY_CONTACTS));
        items.add(DrawerItem.get(context.getString(R.string.nav_manage_lists), MANAGE_LISTS));
        items.add(DrawerItem.get(context.getString(R.string.nav_my_account), MY_ACCOUNT));
        items.add(DrawerItem.get(context.getString(R.string.nav_poply_premium), POPLY_PREMIUM));
        items.add(DrawerItem.get(context.getString(R.string.nav_whats_new), WHATS_NEW));
        return items;
    }
}
