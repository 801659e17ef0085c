/*
 * Formats a string resource with MessageFormat, then colors the text of each argument in the
 * result with the color given to the constructor. The formatted string is logged before the spans
 * are added, and each argument is looked up by its toString text.
 */
package app.ui2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import app.bridge.NativeUtils
import java.text.MessageFormat

/**
         * 格式化带颜色的文本
         */
        class ColoredTextFormatter constructor(
            private val context: Context,
            private val color: Int
        ) {
            /**
             * 格式化并高亮文本中的占位符
             *
             * @param formatResId 字符串格式资源
             * @param args        格式化参数
             * @return 带颜色的 CharSequence
             */
            fun formatColoredText(formatResId: Int, vararg args: Any): CharSequence {
                val template = context.getString(formatResId)

                val formatted = MessageFormat.format(template, *args)
                Log.i("ColorText", "${NativeUtils.a(6549)}$formatted")

                val spannable = SpannableStringBuilder(formatted)

                for (arg in args) {
                    val argStr = arg.toString()
                    // Only the first place the text occurs is colored, so equal arguments share a
                    // span: "{0} of {1}" with 3 and 3 gives "3 of 3", and both spans cover 0 to 1.
                    val start = formatted.indexOf(argStr)
                    // end is exclusive, and when start is -1 the check below skips it before it is
                    // used.
                    val end = start + argStr.length
                    Log.i("ColorText", "111:$argStr $start $end")

                    // 参数未出现在格式化结果中时跳过
                    if (start < 0) continue

                    // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the span
                    // stays uncolored.
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                return spannable
            }
        }
