package com.zalvolia.health.basic.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.tools.LifecycleData

/**
 * A search box whose keyword can be observed: observers get the keyword each time the text
 * changes, until the owner is destroyed.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    // Keyed to this view, so its observers hear only this box (unkeyed data share one notifier).
    private val keyword = LifecycleData("", "search_view_keyword@" + System.identityHashCode(this))

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                keyword.notifyValue(s?.toString().orEmpty())
            }
        })
    }

    fun observe(owner: LifecycleOwner, observer: (LifecycleData<String>, LifecycleData<String>) -> Unit) {
        keyword.bindLifecycle(owner)
        keyword.observe(observer)
    }
}
