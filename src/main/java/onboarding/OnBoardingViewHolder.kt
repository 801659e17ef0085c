/*
 * Plain holder for an onboarding page; it adds nothing beyond the view it wraps.
 */
package onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OnBoardingViewHolder(view: View) : RecyclerView.ViewHolder(view)
