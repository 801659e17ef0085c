/*
 * Hides the QR area by setting layout_2 under rootView to GONE and, if the fragment has a
 * rightMenuQrScanning view, hiding that as well.
 */
package com.zalvolia.health.app.home.insurance

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.R

internal class HideQrLayoutAction(private val rootView: View, private val fragment: InsuranceFragment) : () -> Unit {

    override fun invoke() {

        rootView.findViewById<ConstraintLayout>(R.id.layout_2).visibility = View.GONE

        val qrScanning = fragment.rightMenuQrScanning

        qrScanning?.apply { visibility = View.GONE }
    }
}
