/*
 * Builds a section record holding a status, a title and a count, and exposes them through the
 * ContactListSectionItem getters; the fields are private with no setters, so the static factory is
 * the only place they are set.
 */
package com.brasator.poply.data.source.remote;

import com.brasator.poply.domain.ContactListSectionItem;

public class ContactListSection extends ContactList
        implements ContactListSectionItem {

    private String title;

    private String status;

    private int count;

    /**
     * Argument order is status, title, count; swapping the two strings compiles silently and gives
     * the section the wrong title.
     */
    public static ContactListSection get(String status, String title, int count) {
        ContactListSection section = new ContactListSection();
        section.status = status;
        section.count = count;
        section.title = title;
        return section;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override public int getCount() {
        return count;
    }
}
