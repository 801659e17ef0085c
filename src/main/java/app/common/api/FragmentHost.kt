package app.common.api

import android.content.Context

import androidx.fragment.app.o_2

/**
 * Groups the context, fragment manager and container view id that fragments are placed into.
 */
class FragmentHost(
    val context: Context,
    val fragmentManager: o_2,
    val containerId: Int
)
