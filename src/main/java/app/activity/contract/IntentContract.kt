package app.activity.contract

import android.content.Context
import android.content.Intent
import d.a_2

class IntentContract : ResultContract<Intent, a_2>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): a_2 {
        return a_2(resultCode, intent)
    }
}
