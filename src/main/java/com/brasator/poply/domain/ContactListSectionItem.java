/*
 * ContactListItem that also reports a section title, a status string and a count.
 */
package com.brasator.poply.domain;

public interface ContactListSectionItem extends ContactListItem {
    String getTitle();
    String getStatus();
    int getCount();
}
