/*
 * Acts on the camera permission result: with nothing denied or permanently denied it starts the
 * scanner, otherwise it shows the prompt dialog.
 */
package com.zalvolia.health.basic

import permission.PermissionState

class ScanStatusCallback(private val fragment: QrScanFragment) : (PermissionState) -> Unit {
    override fun invoke(state: PermissionState) {
        if (state.deniedPermissions.isEmpty() && state.alwaysDeniedPermissions.isEmpty()) {
            fragment.initView()
        } else {
            fragment.promptDialog.show(fragment.childFragmentManager)
        }
    }
}
