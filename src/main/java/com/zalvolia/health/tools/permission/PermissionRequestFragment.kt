package com.zalvolia.health.tools.permission

import android.os.Bundle
import androidx.fragment.app.Fragment
import s.d_2
import s.i_2

class PermissionRequestFragment : Fragment() {
    companion object {
        private const val REQUEST_CODE: Int = 0x100
    }

    private var counter: Int = 0

    private val sparseArray: i_2<(Array<String>, IntArray) -> Unit> by lazy {
        i_2<(Array<String>, IntArray) -> Unit>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its registered callbacks across configuration changes, so a
        // result arriving after recreation still reaches its callback.
        retainInstance = true
    }

    override fun onDestroy() {
        super.onDestroy()
        sparseArray.e()
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (sparseArray.a) {
            sparseArray.g()
        }
        val idx = d_2.a(sparseArray.b, sparseArray.d, requestCode)
        if (idx >= 0) {
            sparseArray.j(requestCode, null)?.invoke(permissions, grantResults)
            // drop the callback that has just been handled
            val idx2 = d_2.a(sparseArray.b, sparseArray.d, requestCode)
            if (idx2 >= 0) {
                if (sparseArray.c[idx2] != i_2.e) {
                    sparseArray.c[idx2] = i_2.e
                    sparseArray.a = true
                }

            }
        }
    }


    fun request(permissions: Array<String>, result: (Array<String>, IntArray) -> Unit) {
        // Each call gets a fresh code above REQUEST_CODE, first 0x101 (257), then 258, so
        // overlapping requests keep separate callbacks.
        val requestCode = ++counter + REQUEST_CODE
        // Registered before the request is made so the result can always find its callback.
        sparseArray.l(requestCode, result)
        requestPermissions(permissions, requestCode)

    }


}
