/*
 * An abstract Fragment base that makes subclasses handle becoming visible and toggling a dummy
 * button.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import androidx.fragment.app.Fragment;

abstract class ContactImportFragment extends Fragment {
    public abstract void becameVisible();

    public abstract void setDummyButton(boolean z);

    ContactImportFragment() {
    }
}
