/*
 * Lets the user enter a card number and an expiry month and year, then submit them to bind the
 * card. A text watcher regroups the number while it is typed, and the submit button is enabled
 * only while isInputValid passes. Submitting calls a CardBindApi proxy from IntentProxyFactory,
 * whose annotations tie the call to CardVerifyActivity and key each value. Results arrive as
 * messages: 13 closes the screen, while 14 and 15 carry an exception. That exception either opens
 * a retry dialog or marks the three fields, logs tracking and shows a popup over the date group.
 * Any later edit clears that marked state.
 */
package com.zalvolia.health.app.card.benefits

import click.bind
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import com.hangseng.gbawellness.R
import kotlinx.android.synthetic.main.activity_card_information_input.*
import app.bridge.Y
import annotations.ClassBinding
import annotations.SourceKey
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.cardresult.CardErrorHelper
import app.card.BindFailTracker
import app.card.ApiException as CardBindException
import app.card.CardImageSizer
import app.card.DatePickerClickListener
import app.card.DialogDismissHandler
import app.card.FocusClickListener
import app.dialog.listeners.LoginErrorPopup
import java.text.SimpleDateFormat

class CardInformationInputActivity : BaseActivity() {
    interface CardBindApi {
        @ClassBinding(clazz = CardVerifyActivity::class)
        fun bindCard(
            @SourceKey(key = "cardNumber") cardNumber: String,
            @SourceKey(key = "year") year: String,
            @SourceKey(key = "month") month: String
        )
    }

    companion object {
        /**
         * An exception with this code is ignored by the message handler.
         */
        const val defaultErrorCode = 0
    }

    val dateFormat =
        SimpleDateFormat(Y.a(1435))

    private val viewModel: CardBindApi by lazy { IntentProxyFactory.createForActivity(this, CardBindApi::class.java) }

    private val bindController by lazy { LoginErrorPopup(this) }

    /**
     * A null result is stored, but getOrPut treats null as absent, so an id that is not found is
     * looked up again on every call.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Looks a view of this screen up once and keeps it; the date picker and its result use it.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {

        secure = true

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_card_information_input)

        ToolbarHelper(this, toolBar).setTitleRes(R.string.title_bind_hang_seng_credit_card)

        // setText inside afterTextChanged fires the watcher again; while this flag is false, that
        // nested call skips formatting and only updates the button.
        var formatting = true

        edit_card_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (formatting) {
                    resetErrorState()
                    formatting = false

                    s?.let { string ->
                        // Keep a separator after every group of four digits
                        intArrayOf(5, 10, 15).forEach {
                            val separator = Y.a(127)
                            // For group ends 5, 10 and 15 the separator belongs at index 4, 9 or
                            // 14; the search starts at 0, 5 or 10. For example, "12345" has no
                            // separator, so one is inserted at index 4, giving "1234", separator,
                            // "5".
                            val index = string.indexOf(separator, it - 5)

                            if (string.length > it - 1 && index != it - 1) {
                                if (index != -1) {
                                    // A separator found in the wrong place is removed before the
                                    // right one is inserted, so a group never holds two
                                    // separators.
                                    string.delete(index, index + 1)
                                }
                                string.insert(it - 1, separator)
                            }
                        }

                        // At most 19 characters are kept, which is 16 digits plus three
                        // separators.
                        val alphaStr = string.trim().let { editable ->
                            if (editable.length > 19) editable.substring(0, 19) else editable
                        }

                        edit_card_number.setText(alphaStr)
                        // The cursor is put back at the end, since setText moves it.
                        edit_card_number.setSelection(alphaStr.length)
                    }
                    formatting = true
                }

                // Runs on every change, nested ones too, so the button always matches the current
                // text.
                btn_submit.isEnabled = isInputValid()
            }

        })

        // The same picker listener handles taps on the date group and, through FocusClickListener,
        // focus on the month or year field.
        val datePickerClickListener = DatePickerClickListener(this, 0)

        val dateWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                resetErrorState()
            }

        }

        txt_month.addTextChangedListener(dateWatcher)

        txt_year.addTextChangedListener(dateWatcher)

        val focusClickListener = FocusClickListener(datePickerClickListener)

        txt_month.onFocusChangeListener = focusClickListener

        txt_year.onFocusChangeListener = focusClickListener

        group_date.bind(datePickerClickListener)

        btn_submit.bind {
            // cardNumber has its spaces removed; the year is passed before the month, matching the
            // order of bindCard's parameters.
            viewModel.bindCard(cardNumber, txt_year.text.toString(), txt_month.text.toString())
        }

        registerMessageHandler { msg, _ ->
            when (msg.what) {
                13 -> finish()
                14, 15 -> {
                    // Messages 14 and 15 must carry this exception type in obj, or the cast
                    // throws.
                    val exception = msg.obj as CardBindException
                    when (exception.code) {
                        defaultErrorCode -> return@registerMessageHandler
                        else -> {
                            // A retryable error gets a dialog that reports to BindFailTracker and
                            // watches its own dismissal; any other error is shown inline on the
                            // form.
                            if (exception.retryable) {
                                CardErrorHelper.buildErrorDialog(this@CardInformationInputActivity, exception.code).apply {
                                    contentListener = BindFailTracker
                                    observeDismiss(DialogDismissHandler(this))
                                }.show(supportFragmentManager, null)
                            } else {

                                // The server's detail text is used only for code 330111; for other
                                // codes this is null and the mapped message is shown instead.
                                val secondaryMessage = exception.detail.takeIf {
                                    exception.code == 330111
                                }

                                space_date.visibility = View.VISIBLE

                                val errorViews = arrayOf<View>(edit_card_number, txt_month, txt_year)

                                // Being selected marks a field as being in error; resetErrorState
                                // checks exactly this flag.
                                errorViews.forEach { view ->
                                    view.isSelected = true
                                }

                                val result = CardErrorHelper.buildErrorInfo(
                                    this@CardInformationInputActivity,
                                    exception.code,
                                    CardErrorHelper.mapErrorType(exception.code)
                                ).message

                                // buildErrorInfo is called a second time with the same arguments,
                                // this time to get the tagging text.
                                val errorTagging = CardErrorHelper.buildErrorInfo(
                                    this@CardInformationInputActivity,
                                    exception.code,
                                    CardErrorHelper.mapErrorType(exception.code)
                                ).tagging

                                // Old error keys are cleared, the event is tracked, and then the
                                // new code and tagging are cached.
                                TrackManager.run {
                                    clear("error_code")
                                    clear("error_detail")
                                    instance.trackByName("ntt_error_on_input_page")
                                    cache("error_code", exception.code.toString())
                                    cache("error_detail", errorTagging)
                                }

                                // Detaching first means a repeated error replaces the popup rather
                                // than stacking a second one on group_date.
                                bindController.detach()
                                bindController.showLoginError(secondaryMessage ?: result)
                                bindController.attachTo(group_date, CardImageSizer(this@CardInformationInputActivity))
                            }
                        }
                    }
                }

                else -> return@registerMessageHandler
            }
        }

    }

    private fun resetErrorState() {
        // This only acts when a field is marked, so normal typing does not detach the popup on
        // every keystroke.
        if (
            edit_card_number.isSelected ||
            txt_month.isSelected ||
            txt_year.isSelected
        ) {
            edit_card_number.isSelected = false
            txt_month.isSelected = false
            txt_year.isSelected = false
            space_date.visibility = View.GONE
            bindController.detach()
        }
    }

    // Spaces may only follow complete groups of four digits
    fun isInputValid(): Boolean {

        var cardString = edit_card_number.text.toString().trim()

        // Each space found must sit at index 4, 8 or 12 of what is left, and the text after it is
        // then checked the same way. "1234 5678" passes, while "12 345" fails at index 2.
        var index = cardString.indexOf(' ')

        var isFormatValid = true

        if (index != -1) {
            while (index != -1) {
                index = cardString.indexOf(' ')
                if (index in arrayOf(4, 8, 12)) {
                    cardString = cardString.substring(index + 1)
                } else if (index != -1) {
                    isFormatValid = false
                    break
                }
            }
        }

        // The digits alone must number exactly 16, and both month and year must be filled.
        return isFormatValid && cardNumber.length == 16 && !TextUtils.isEmpty(txt_month.text) && !TextUtils.isEmpty(txt_year.text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Error keys cached for tracking are cleared when the screen goes away.
        TrackManager.run {
            clear("error_code")
            clear("error_detail")
        }
    }

    /**
     * Only spaces are removed, so any other separator character stays in the value.
     */
    private val cardNumber: String
        get() = edit_card_number.text.toString().replace(" ", "")

}
