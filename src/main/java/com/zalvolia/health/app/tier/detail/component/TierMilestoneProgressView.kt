/*
 * Declares TierMilestoneProgressView, a plain View with no drawing or measuring of its own.
 */
package com.zalvolia.health.app.tier.detail.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TierMilestoneProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs)
