/*
 * Sets the screen title and fills the shared notification list with the member's email options.
 * EmailNotificationsAdapter turns each item into one row by its type, and a null list shows no
 * rows.
 */
package com.brasator.poply.feature.account.notifications;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;

public class EmailNotificationsFragment extends BaseNotificationsFragment {

    private static final String TAG = EmailNotificationsFragment.class.getSimpleName();

    public static EmailNotificationsFragment newInstance() {
        EmailNotificationsFragment fragment = new EmailNotificationsFragment();
        return fragment;
    }

    @Override
    protected void setup() {
        getActivity().setTitle(getString(R.string.email_notifications_title));

        adapter.setData(Poply.getMember().emailOptions());
    }
}
