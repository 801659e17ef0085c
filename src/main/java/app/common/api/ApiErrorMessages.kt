/*
 * Turns ApiException values into user-facing text and exposes the code and payload carried by a
 * ServerErrorException cause. getApiErrorMessage picks text by error type; for internal errors it
 * passes the code from getErrorCode to getMessageForCode. The show helpers display either the
 * server's own message or this local text through Toaster. The @JvmName functions give Java
 * callers static entry points to the same extension functions.
 */
package app.common.api

import android.content.Context
import android.widget.Toast
import app.network.ApiException
import app.network.ErrorType
import app.network.ServerErrorException
import app.ui.Toaster
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.hangseng.gbawellness.R
import java.text.MessageFormat

/**
 * Branches are checked in order and the first match wins. For example, 100_205 falls in
 * 100_201..100_216 and gives err_server_busy. An unlisted code such as 123456 reaches the default
 * branch. There MessageFormat formats it as argument 0, so if err_default has a {0} placeholder
 * the code appears with locale grouping, as in 123,456 for English.
 */
fun Context.getMessageForCode(code: Int): String = when (code) {
    in listOf(999_995, 999_996, 999_998, 999_999, 999_994) -> this.getString(R.string.err_login_timeout)
    999_990 -> this.getString(R.string.message_center_redirection_error)
    in 100_201..100_216, in 100_405..100_409, in 100_413..100_414,
    in 100_416..100_418, in 100_602..100_603, 999_997, 999_992,
    999_991, 100_009, 100_010, 100_016, 100_017 -> this.getString(R.string.err_server_busy)
    999_988, 999_993 -> this.getString(R.string.err_token_login_expired)
    in listOf(100_002, 100_005, 100_006,
            100_020, 100_021, 100_022, 100_023,
            100_217, 100_218, 999_888,
            100_024
    ) -> this.getString(R.string.err_input_incorrect)
    100_000 -> this.getString(R.string.err_sms_sent_fail)
    100_004 -> this.getString(R.string.err_sms_bind_fail)
    100_001 -> this.getString(R.string.err_sms_time_out)
    100_007 -> this.getString(R.string.err_validate_type_error)
    100_008 -> this.getString(R.string.err_logout_fail)
    100_802 -> this.getString(R.string.err_membership_code_thrice)
    100_804 -> this.getString(R.string.err_membership_code_used)
    100_801 -> this.getString(R.string.err_membership_code_fail)
    100_803 -> this.getString(R.string.err_membership_code_incorrect)
    100_003 -> this.getString(R.string.err_sms_verify_fail)
    100_012, 100_013 -> this.getString(R.string.err_email_send_fail)
    100_014 -> this.getString(R.string.err_email_code_error)
    100_015 -> this.getString(R.string.err_email_bind_fail)
    100_028 -> this.getString(R.string.err_email_send_five_min)
    100_027 -> this.getString(R.string.err_email_has_bind)
    100_038 -> this.getString(R.string.repeat_binding)
    100_029 -> this.getString(R.string.wx_login_fail)
    100_032 -> this.getString(R.string.wx_login_fail)
    100_033 -> this.getString(R.string.wx_login_fail)
    100_034 -> this.getString(R.string.err_wx_has_bound)
    101_001, 101_003, 101_005 -> this.getString(R.string.card_bind_fail_message)

    110_012 -> getString( R.string.lucky_draw_promo_code_exchange_used)
    110_013 -> getString( R.string.lucky_draw_promo_code_exchange_invalid)
    110_015 -> getString( R.string.lucky_draw_promo_code_exchange_level_too_low)
    110_014 -> getString( R.string.lucky_draw_promo_code_exchange_expired)
    else -> MessageFormat.format(this.getString(R.string.err_default), code)
}

fun Context.getApiErrorMessage(apiException: ApiException): String = when (apiException.errorType) {
    ErrorType.HTTP_EXCEPTION ->
        this.getString(R.string.err_http)
    ErrorType.CONNECT_EXCEPTION, ErrorType.UNKNOWN_HOST_EXCEPTION ->
        this.getString(R.string.err_connection)
    ErrorType.SOCKET_TIME_OUT ->
        this.getString(R.string.err_timeout)
    // If the cause is not a ServerErrorException, getErrorCode returns -999. No branch lists that
    // code, so the default message is shown with -999.
    ErrorType.INTERNAL_EXCEPTION ->
        this.getMessageForCode(getErrorCode(apiException))
    else ->
        MessageFormat.format(this.getString(R.string.err_default), apiException.errorType)
}

@JvmName("getApiErrorMessageOf")
fun getApiErrorMessage(context: Context, apiException: ApiException): String = context.getApiErrorMessage(apiException)

/**
 * True only when the cause is a ServerErrorException; a null cause gives false.
 */
val ApiException.isApiException: Boolean
    get() = (cause as? ServerErrorException)?.let {
        true
    } ?: false

@JvmName("isApiExceptionCall")
fun ApiException.isApiException(): Boolean = isApiException

@JvmName("isApiExceptionOf")
fun isApiException(apiException: ApiException): Boolean = apiException.isApiException

/**
 * The isApiException check keeps the -999 fallback from matching, so isErrorCode(-999, e) is false
 * for non-server errors.
 */
fun isErrorCode(code: Int, apiException: ApiException): Boolean =
        apiException.isApiException && getErrorCode(apiException) == code

/**
 * Requires the server payload to be a BaseResp or null; any other payload type makes the cast
 * throw. A null payload or a null message gives null.
 */
fun ApiException.getErrorMessage(): String? = if (isApiException) {
    ((this.cause as ServerErrorException).data as BaseResp?)?.message
} else {
    null
}

fun ApiException.getErrorCodeString(): String? = if (isApiException) {
    ((this.cause as ServerErrorException).data as BaseResp?)?.code?.toString()
} else {
    null
}

fun <T> ApiException.getErrorData(): T? = (this.cause as? ServerErrorException)?.data as? T

/**
 * Uses the server's own message first and falls back to the locally mapped text only when that
 * message is null.
 */
fun Context.showErrorDialog(apiException: ApiException) {
    Toaster.DialogBuilder.makeToast(
            this,
            apiException.getErrorMessage() ?: this.getApiErrorMessage(apiException),
            Toast.LENGTH_LONG
    ).show()
}

@JvmName("showErrorDialogOf")
fun showErrorDialog(context: Context, apiException: ApiException) = context.showErrorDialog(apiException)

@JvmName("showErrorToastOf")
fun showErrorToast(context: Context, apiException: ApiException) = context.showErrorToast(apiException)

/**
 * Unlike showErrorDialog, this always shows the locally mapped text and ignores any server
 * message.
 */
fun Context.showErrorToast(apiException: ApiException) {
    Toaster.DialogBuilder.makeToast(
            this,
            this.getApiErrorMessage(apiException),
            Toast.LENGTH_LONG
    ).show()
}

/**
 * -999 marks an exception that carries no server error code.
 */
fun getErrorCode(apiException: ApiException): Int =
        (apiException.cause as? ServerErrorException)?.code
                ?: -999
