/*
 * Holds the recipients for the new-message screen and a derived sections list: a built-in "ALL"
 * section first, then every recipient that is a SectionItem, in list order. setRecipients rebuilds
 * both lists, size and get expose the sections list by position, and the selection flags live on
 * the section objects themselves, so the select and deselect methods change state that every
 * caller sees. getRecipientsBySelectedSections expands the selected sections into their matching
 * non-section recipients.
 */
package com.brasator.poply.feature.messaging.newmessage;

import com.brasator.poply.data.source.remote.Section;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SectionItem;
import com.brasator.poply.old_structure.util.RecipientUtils;

import java.util.ArrayList;
import java.util.List;

public final class NewMultipleMessagesManager {

	public static final String SECTION_ALL = "ALL";
	/**
	 * Mixes contacts and section items; sections holds a subset of these plus the "ALL" entry.
	 */
	private final List<RecipientItem> recipients = new ArrayList<>();
	private final List<RecipientItem> sections = new ArrayList<>();

	private void reset() {
		recipients.clear();
		sections.clear();
	}

	/**
	 * A null list leaves recipients empty, but the "ALL" section is still added, so sections never
	 * has fewer than one entry after this call.
	 */
	public void setRecipients(List<RecipientItem> lists) {
		reset();
		if (lists != null) {
			recipients.addAll(lists);
		}
		setSections();
	}

	private void setSections() {
		// The count given to "ALL" is the size of the whole recipient list, section items
		// included, and the new entry starts unselected.
		sections.add(Section.get(SECTION_ALL, "All", recipients.size(), false));
		for (RecipientItem itemRecipient : recipients) {
			if (itemRecipient instanceof SectionItem) {
				sections.add(itemRecipient);
			}
		}
	}

	/**
	 * Returns a new list each call, in section order; callers may change it without touching the
	 * manager.
	 */
	public List<SectionItem> getSelectedSections() {
		List<SectionItem> add = new ArrayList<>();
		for (RecipientItem itemRecipient : sections) {
			if (itemRecipient instanceof  SectionItem) {
				if (((SectionItem) itemRecipient).isSelected()) {
					add.add((SectionItem) itemRecipient);
				}
			}
		}
		return add;
	}

	/**
	 * Returns the internal list itself, not a copy, so it changes on the next setRecipients.
	 */
	public List<RecipientItem> getRecipients() {
		return recipients;
	}

	public List<RecipientItem> getRecipientsBySelectedSections() {
		List<RecipientItem> listListItem = new ArrayList<>();
		for (RecipientItem tmpList : sections) {
			if (!(tmpList instanceof SectionItem)) {
				continue;
			}
			SectionItem section = (SectionItem) tmpList;
			if (!section.isSelected()) {
				continue;
			}
			for (RecipientItem listItem : recipients) {
				if ((listItem instanceof SectionItem)) {
					continue;
				}
				// A recipient whose invite status counts as sent is matched by a section whose
				// status counts as maybe; otherwise the statuses must be equal, and a recipient
				// matched by two selected sections is added twice.
				if (RecipientUtils.isSent(listItem.inviteStatus()) && RecipientUtils.isMaybe(section.getSectionStatus())) {
					listListItem.add(listItem);
				} else if (listItem.inviteStatus().equals(section.getSectionStatus())) {
					listListItem.add(listItem);
				}
			}
		}
		return listListItem;
	}

	public int size() {
		return sections.size();
	}

	/**
	 * Positions follow the sections list, with 0 for the "ALL" entry after setRecipients.
	 */
	public RecipientItem get(int position) {
		return sections.get(position);
	}

	public void deselectAllSections() {
		for (RecipientItem itemRecipient : sections) {
			if (itemRecipient instanceof SectionItem) {
				((SectionItem) itemRecipient).setSelected(false);
			}
		}
	}

	/**
	 * Stops at the first section whose status is "ALL", so only one is changed.
	 */
	public void deselectSectionWithStatusAll() {
		for (RecipientItem itemRecipient : sections) {
			if (!(itemRecipient instanceof SectionItem)) {
				continue;
			}
			SectionItem section = (SectionItem) itemRecipient;
			if (section.getSectionStatus().equals(SECTION_ALL)) {
				section.setSelected(false);
				break;
			}
		}
	}

	public boolean isAtLeastOneSectionSelected() {
		for (RecipientItem itemRecipient : sections) {
			if (itemRecipient instanceof SectionItem && ((SectionItem) itemRecipient).isSelected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like deselectSectionWithStatusAll, it stops at the first "ALL" section and leaves all other
	 * selections as they are.
	 */
	public void selectSectionWithSatusAll() {
		for (RecipientItem itemRecipient : sections) {
			if (!(itemRecipient instanceof SectionItem)) {
				continue;
			}
			SectionItem section = (SectionItem) itemRecipient;
			if (section.getSectionStatus().equals(SECTION_ALL)) {
				section.setSelected(true);
				break;
			}
		}
	}
}
