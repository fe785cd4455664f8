package com.brasator.poply.old_structure.drawer;

/**
 * One entry of the navigation drawer. The id is the entry's position constant from DrawerHelper;
 * the selection flag is kept here and set by DrawerAdapter.
 */
public class DrawerItem {

    private String name;
    private int id;
    private boolean selected;

    public static DrawerItem get(String name, int id) {
        DrawerItem item = new DrawerItem();
        item.name = name;
        item.id = id;
        return item;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
