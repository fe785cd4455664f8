/*
 * RecipientItem that also acts as a section with a selection flag, a count, a title and a status.
 */
package com.brasator.poply.domain;

public interface SectionItem extends RecipientItem {
    boolean isSelected();
    void setSelected(boolean isSelected);

    int getCount();
    String getTitle();
    String getSectionStatus();
}
