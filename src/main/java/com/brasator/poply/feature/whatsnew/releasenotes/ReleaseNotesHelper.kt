/*
 * Supplies the fixed content of the current release notes and the version check that decides
 * whether a user has already seen them.
 */
package com.brasator.poply.feature.whatsnew.releasenotes

import com.brasator.poply.R

@Suppress("MemberVisibilityCanBePrivate")
object ReleaseNotesHelper {

    fun version(): Float? {
        return "2.27".toFloatOrNull()
    }

    fun needToShowReleaseNotes(version: Float): Boolean {
        // With a stored 2.26 and a parsed 2.27 the result is true; an equal or higher stored
        // value, or an unparseable current version, gives false.
        val currentVersion = version() ?: version
        return version < currentVersion
    }

    fun backgroundImageRes(): Int {
        return R.drawable.whats_new_notes_background
    }

    fun markdownText(): String {
        return "\n\n## what’s new\n\n#### A Brand New Template\n\nWe’re in love with our newest template - *Elegant Invitation*. Graceful scrollwork shows off your horizontal custom photos. Perfect for a variety of event types!\n\n#### New Summer Colors\n\nWe’ve refreshed our designer color palette to compliment all your summer events. From bold brights to soft pastels – there’s something to highlight every type of party\n\n"
    }

}
