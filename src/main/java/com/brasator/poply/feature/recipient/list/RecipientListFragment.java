/*
 * Declares a package-private interface with no members of its own.
 */
package com.brasator.poply.feature.recipient.list;

interface RecipientListFragment {
}
