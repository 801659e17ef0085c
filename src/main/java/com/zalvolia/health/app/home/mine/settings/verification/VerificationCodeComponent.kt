/*
 * Six-cell verification-code display driven by a single edit field: after every text change each
 * cell is repainted from the entered value, and then codeChangeListener is notified. The cell
 * after the last typed digit gets the focus background, and setShowError can paint every cell with
 * the error background until the next edit repaints them.
 */
package com.zalvolia.health.app.home.mine.settings.verification

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.views.NoneDoubleClickEditText
import com.hangseng.gbawellness.R
import app.bridge.NativeUtils
import app.activity.ViewRunnable
import app.common.intent.IntentProvider

class VerificationCodeComponent(context: Context, attrs: AttributeSet?) :
    BaseComponent(context, attrs) {

    init {
        inflateLayout(R.layout.view_verification_code)
        // Before any input, the first cell shows the focus background, matching what an empty
        // value would produce.
        findViewById<TextView>(R.id.tv_num1).setBackgroundResource(R.drawable.bg_verification_code_input_focus)
        findViewById<NoneDoubleClickEditText>(R.id.edit_input).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()

                // Every cell is first reset to the grey background; the focus cell then overrides
                // it with a drawable.
                tvList.forEachIndexed { index, textView ->
                    textView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_bg))
                    // For example, with value "12", cells 0 and 1 show 1 and 2, cell 2 is blank
                    // and focused, and cells 3 to 5 are blank and grey.
                    if (index in 0..<value.length) {
                        textView.text = value[index].toString()
                    } else if (index == value.length) {
                        textView.text = NativeUtils.a(2989)
                        textView.setBackgroundResource(R.drawable.bg_verification_code_input_focus)
                    } else {
                        textView.text = NativeUtils.a(2989)
                    }
                }

                // The external listener runs after the repaint, so it sees the cells already
                // updated.
                codeChangeListener?.afterTextChanged(s)
            }
        })
    }

    /**
     * Declared after the init block, so it is only safe to read from callbacks that fire after
     * construction, such as the text watcher.
     */
    private val tvList: List<TextView> by lazy {
        listOf<TextView>(
            findViewById(R.id.tv_num1),
            findViewById(R.id.tv_num2),
            findViewById(R.id.tv_num3),
            findViewById(R.id.tv_num4),
            findViewById(R.id.tv_num5),
            findViewById(R.id.tv_num6))
    }

    var codeChangeListener: TextWatcher? = null

    /**
     * Passing false does nothing; the error look is cleared only by the next text change.
     */
    fun setShowError(isShow: Boolean) {
        if (isShow) {
            tvList.forEach {
                it.setBackgroundResource(R.drawable.bg_verification_code_input_error)
            }
        }
    }

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        val editText = findViewById<NoneDoubleClickEditText>(R.id.edit_input)
        // Posting delays the ViewRunnable until the view's message queue runs, after the component
        // is attached.
        editText.post(ViewRunnable(this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
