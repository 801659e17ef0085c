/*
 * Shows the QR area by setting layout_2 under rootView to VISIBLE and, if the fragment has a
 * rightMenuQrScanning view, showing that too.
 */
package com.zalvolia.health.app.home.insurance

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.R

internal class ShowQrLayoutAction(private val rootView: View, private val fragment: InsuranceFragment) : () -> Unit {

    override fun invoke() {

        rootView.findViewById<ConstraintLayout>(R.id.layout_2).visibility = View.VISIBLE

        val qrScanning = fragment.rightMenuQrScanning

        qrScanning?.apply { visibility = View.VISIBLE }
    }
}
