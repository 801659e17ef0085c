/*
 * Hosts permission requests on a fragment and routes each system result to the callback registered
 * for it. request gives every call its own request code and stores the callback under it;
 * onRequestPermissionsResult runs and removes that callback, and onDestroy drops any still
 * pending.
 */
package com.zalvolia.health.tools.permission

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.collection.SparseArrayCompat

class PermissionRequestFragment : Fragment() {
    companion object {
        private const val REQUEST_CODE: Int = 0x100
    }

    private var counter: Int = 0

    private val sparseArray: SparseArrayCompat<(Array<String>, IntArray) -> Unit> by lazy {
        SparseArrayCompat<(Array<String>, IntArray) -> Unit>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its counter and callbacks, across configuration changes.
        retainInstance = true
    }

    override fun onDestroy() {
        super.onDestroy()
        sparseArray.clear()
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (sparseArray.containsKey(requestCode)) {
            sparseArray.get(requestCode)?.invoke(permissions, grantResults)
            // drop the callback that has just been handled
            sparseArray.remove(requestCode)
        }
    }


    fun request(permissions: Array<String>, result: (Array<String>, IntArray) -> Unit) {
        // Codes start above the base: the first request gets 1 + 0x100 = 257, the next 258.
        val requestCode = ++counter + REQUEST_CODE
        sparseArray.put(requestCode, result)
        requestPermissions(permissions, requestCode)

    }


}
