package com.zalvolia.health.app

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.DialogClickHandler
import com.hangseng.gbawellness.R

/**
 * Opened by RaspActivityListener when the runtime protection reports a threat ("type" extra). Its
 * one button closes every activity of the app.
 */
class RASPCallbackTypeErrorDialog : AppCompatActivity() {

    var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.rasp_error_message, intent.getStringExtra("type") ?: ""))
            .setCancelable(false)
            .setPositiveButton(R.string.ok, DialogClickHandler(this))
            .show()
    }

    override fun onDestroy() {
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }
}
