/*
 * Builds the push notification screen by grouping the member's push options into sections by
 * section id. The sections are ordered by id, and an item made from each section's title is placed
 * ahead of that section's options. TempSection collects the options for one id, and the flattened
 * list goes to the adapter that the email screen also uses.
 */
package com.brasator.poply.feature.account.notifications;

import androidx.annotation.NonNull;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.EmailOption;
import com.brasator.poply.domain.EmailOptionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PushNotificationsFragment extends BaseNotificationsFragment {

    private static final String TAG = PushNotificationsFragment.class.getSimpleName();

    public static PushNotificationsFragment newInstance() {
        PushNotificationsFragment fragment = new PushNotificationsFragment();
        return fragment;
    }

    @Override
    protected void setup() {
        getActivity().setTitle(getString(R.string.push_notifications_title));

        List<EmailOptionItem> displayItems = new ArrayList<>();

        List<EmailOptionItem> options = Poply.getMember().pushOptions();
        if (options == null) {
            // Returning here skips setData, so the adapter keeps whatever it held before.
            return;
        }

        TreeSet<TempSection> sections = new TreeSet<>();

        // Get different sections
        for (EmailOptionItem option : options) {
            TempSection current = new TempSection();
            current.id = option.sectionId();
            current.title = option.sectionTitle();
            // TreeSet.add ignores a section whose id compares equal to one already in the set, so
            // the lookup below finds the first section created for that id. For example, options
            // with section ids "b", "a", "b" give two sections, ordered "a" then "b", with two
            // options under "b".
            sections.add(current);

            // Add option to section
            for (TempSection s : sections) {
                if (s.id.equals(option.sectionId())) {
                    s.options.add(option);
                    break;
                }
            }
        }

        // Transform list
        for (TempSection section : sections) {
            // Within each section, options keep the order they had in the member's list.
            displayItems.add(EmailOption.get(section.title));
            displayItems.addAll(section.options);
        }

        adapter.setData(displayItems);
    }
    
    /**
     * equals, hashCode and compareTo all use id alone, so title and options play no part in set
     * membership or order.
     */
    static class TempSection implements Comparable<TempSection> {
        
        String id;
        String title;
        List<EmailOptionItem> options = new ArrayList<>();

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TempSection) {
                return ((TempSection) obj).id.equals(this.id);
            }
            return false;
        }

        @Override
        public int compareTo(@NonNull TempSection o) {
            return this.id.compareTo(o.id);
        }
    }
}
