/*
 * Shows an announcement in the home fragment's announcement text view, makes the view visible and
 * binds a click listener that carries the announcement id, text and fragment.
 */
package com.zalvolia.health.app.home.home

import android.view.View
import android.widget.TextView
import click.ViewClickBinder
import com.zalvolia.health.R
import app.datasource.MultiClickListener
import app.ui2.TextViewBinder

class UpdateAnnouncementAction(
    private val fragment: HomeFragment,
    private val announcementId: String
) : (CharSequence) -> Unit {
    override fun invoke(announcement: CharSequence) {
        // view!! throws if the fragment has no view yet or its view was destroyed, so call this
        // only while the view exists.
        val txtAnnouncement = fragment.view!!.findViewById<TextView>(R.id.txt_Announcement)
        txtAnnouncement.visibility = View.VISIBLE
        TextViewBinder.applyText(txtAnnouncement, announcement)
        ViewClickBinder.bind(txtAnnouncement, MultiClickListener(announcementId, announcement, fragment))
    }
}
