/*
 * A read-only adapter row that gives its contact and whether that contact was already added.
 */
package com.brasator.poply.old_structure.fragment.contacts.create.ui;

import com.brasator.poply.data.source.remote.Contact;

public interface ContactAdapterItem {
    Contact item();
    boolean alreadyAdded();
}
