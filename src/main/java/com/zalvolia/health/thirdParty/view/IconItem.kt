/*
 * A layout tile that reads an icon and a name resource from XML attributes when it is constructed.
 * It inflates its entrance layout with them each time it is attached to a window.
 */
package com.zalvolia.health.thirdParty.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.hangseng.gbawellness.R

/**
 * Entrance tile with an icon and a name read from the `IconItem` attributes;
 * falls back to a transparent drawable when the icon can't be loaded.
 */
class IconItem : ConstraintLayout {
    constructor(context: Context, set: AttributeSet) : super(context, set) {
        val arr = context.theme.obtainStyledAttributes(set, com.zalvolia.health.R.styleable.IconItem, 0, 0)
        // Indices 0 and 1 follow the attribute order in the IconItem styleable; an absent
        // attribute gives 0.
        val iconRes = arr.getResourceId(0, 0)
        val nameRes = arr.getResourceId(1, 0)
        // The transparent drawable is used only when getDrawable returns null for iconRes.
        icon = ContextCompat.getDrawable(context, iconRes)
            ?: ContextCompat.getDrawable(context, R.drawable.transparent)!!
        name = context.getString(nameRes)
    }

    /**
     * Both fields are assigned in the only constructor, so they are set before onAttachedToWindow
     * reads them.
     */
    lateinit var icon: Drawable
    lateinit var name: String

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val view = View.inflate(context, R.layout.custom_third_party_entrance, this)
        view.findViewById<ImageView>(com.zalvolia.health.R.id.img_Icon).setImageDrawable(icon)
        view.findViewById<TextView>(com.zalvolia.health.R.id.txt_Name).setText(name)
    }
}
