/*
 * Inflates the bind-email statement layout and, once attached, replaces the third and fourth
 * statement texts with spanned versions built by TextSpanHelper, using StatementSpanOne and
 * StatementSpanTwo as span factories.
 */
package com.zalvolia.health.app.home.mine.profile.email

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.zalvolia.health.basic.component.BaseComponent
import com.hangseng.gbawellness.R
import app.ui2.TextSpanHelper

class EmailStatementComponent(
    context: Context,
    attributeSet: AttributeSet
) : BaseComponent(
    context,
    attributeSet
) {
    init {
        inflateLayout(R.layout.view_bind_email_statement, true)
        // The text is styled in the attach callback rather than right after inflation, so the
        // TextViews only get their spans once the component is attached.
        setAttachCallback {
            findViewById<TextView>(com.zalvolia.health.R.id.tv_statement_3).text = TextSpanHelper.applySpans(
                context.getString(R.string.bind_email_statement_3),
                spanFactory = StatementSpanOne(context)
            )

            findViewById<TextView>(com.zalvolia.health.R.id.tv_statement_4).text = TextSpanHelper.applySpans(
                context.getString(R.string.bind_email_statement_4),
                spanFactory = StatementSpanTwo(context)
            )
        }
    }
}
