/*
 * Card view with a title and up to three value blocks, each made of a value, a unit and a
 * description. The caller fills the card through setters, and each setter finds the block by its
 * id and then the text view inside it. The second block starts hidden, and any setter for the
 * second or third block that gets a value makes that block visible. The right-hand arrow on the
 * title belongs to the title's compound drawables, which setIcon sets up and the hiding methods
 * remove.
 */
package com.zalvolia.health.app.heath.daily

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import kotlinx.android.synthetic.main.view_heath_daily_data_card.view.*

class DataCardComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs) {

    // data2 stays hidden until one of its setters receives a non-null value or a non-empty
    // description.
    init {
        inflateLayout(com.hangseng.gbawellness.R.layout.view_heath_daily_data_card, true)
        findViewById<View>(R.id.data2).visibility = GONE
    }

    // Puts the given icon on the left and the forward arrow on the right; any top or bottom
    // drawable is cleared.
    fun setIcon(iconDrawable: Drawable) {
        val drawable =
            ContextCompat.getDrawable(context, com.hangseng.gbawellness.R.mipmap.icon_forward_black)
        tv_title.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, drawable, null)
    }
    // Only false does anything: it removes the right drawable and keeps the others, which are
    // indexed left, top, right, bottom. To show the arrow again, call setIcon.
    fun setArrowVisibility(visibility: Boolean) {
        if (!visibility) {
            val compoundDrawables = tv_title.compoundDrawables
            tv_title.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3])
        }
    }

    fun setTitle(title: String?) {
        tv_title.setText(title)
    }

    // A null value leaves the old text in place. Unlike blocks 2 and 3, this does not change the
    // block's visibility.
    fun setData1Data(data1: String?) {
        if (data1 != null) {
            findViewById<View>(R.id.data1).findViewById<TextView>(R.id.tv_data).setText(data1)
        }
    }

    fun setData1Unit(unit: CharSequence?) {
        if (unit != null) {
            findViewById<View>(R.id.data1).findViewById<TextView>(R.id.tv_unit).setText(unit)
        }
    }

    // Sets the text even when desc is null, so a null clears the description.
    fun setData1Desc(desc: String?) {
        findViewById<View>(R.id.data1).findViewById<TextView>(R.id.tv_desc).setText(desc)
    }

    // guide1 is shown and hidden along with data1.
    fun setData1Visibility(show: Boolean) {
        if (show) {
            findViewById<View>(R.id.data1).visibility = VISIBLE
            findViewById<View>(R.id.guide1).visibility = VISIBLE
        } else {
            findViewById<View>(R.id.data1).visibility = GONE
            findViewById<View>(R.id.guide1).visibility = GONE
        }
    }

    fun setData2Data(data2: String?) {
        if (data2 != null) {
            findViewById<View>(R.id.data2).visibility = VISIBLE
            findViewById<View>(R.id.data2).findViewById<TextView>(R.id.tv_data).setText(data2)
        }
    }

    fun setData2Unit(unit: String?) {
        if (unit != null) {
            findViewById<View>(R.id.data2).visibility = VISIBLE
            findViewById<View>(R.id.data2).findViewById<TextView>(R.id.tv_unit).setText(unit)
        }
    }

    // A null or empty description hides only the description view and leaves the block as it was.
    // For example, "" hides tv_desc while data2 stays visible if setData2Data has already shown
    // it.
    fun setData2Desc(desc: String?) {
        if (TextUtils.isEmpty(desc)) {
            findViewById<View>(R.id.data2).findViewById<TextView>(R.id.tv_desc).visibility = GONE
        } else {
            findViewById<View>(R.id.data2).visibility = VISIBLE
            findViewById<View>(R.id.data2).findViewById<TextView>(R.id.tv_desc).visibility = VISIBLE
            findViewById<View>(R.id.data2).findViewById<TextView>(R.id.tv_desc).text = desc
        }
    }

    // data3 starts with whatever visibility the layout gives it, and this setter only ever makes
    // it visible.
    fun setData3Data(data3: String?) {
        if (data3 != null) {
            findViewById<View>(R.id.data3).visibility = VISIBLE
            findViewById<View>(R.id.data3).findViewById<TextView>(R.id.tv_data).setText(data3)
        }
    }

    fun setData3Unit(unit: String?) {
        if (unit != null) {
            findViewById<View>(R.id.data3).visibility = VISIBLE
            findViewById<View>(R.id.data3).findViewById<TextView>(R.id.tv_unit).setText(unit)
        }
    }

    fun setData3Desc(desc: String?) {
        if (TextUtils.isEmpty(desc)) {
            findViewById<View>(R.id.data3).findViewById<TextView>(R.id.tv_desc).visibility = GONE
        } else {
            findViewById<View>(R.id.data3).visibility = VISIBLE
            findViewById<View>(R.id.data3).findViewById<TextView>(R.id.tv_desc).visibility = VISIBLE
            findViewById<View>(R.id.data3).findViewById<TextView>(R.id.tv_desc).text = desc
        }
    }

    // Removes the right arrow and keeps the other three drawables, whatever the argument is.
    fun setHideRightArrow(hideRightArrow: String?) {
        val compoundDrawables = tv_title.compoundDrawables
        compoundDrawables[2] = null
        tv_title.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }
}
