/*
 * Groups a Context, a FragmentManager and a container view id.
 */
package app.common.api

import android.content.Context

import androidx.fragment.app.FragmentManager

class FragmentHost(
    val context: Context,
    val fragmentManager: FragmentManager,
    val containerId: Int
)
