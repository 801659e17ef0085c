/*
 * Builds the intent the WeChat app would deliver to the app's wxapi.WXEntryActivity after an
 * allowed authorisation. A SendAuth.Resp with the given code and errCode 0 is written into the
 * extras, together with the message fields the SDK reads: command type, SDK version, sender
 * package, content and checksum. Tests pass the intent to Robolectric.buildActivity to play back
 * that answer.
 */
package com.zalvolia.health.app.login.wx

import android.content.Intent
import com.tencent.mm.opensdk.constants.Build
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth

/** What the WeChat app sends back to <package>.wxapi.WXEntryActivity once the user allows the authorisation. */
fun weChatAnswers(code: String): Intent {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val extras = Bundle()
    SendAuth.Resp().apply { this.code = code; errCode = 0 }.toBundle(extras)
    val content = "weixin://sendresp"
    return Intent().setClassName(context.packageName, context.packageName + ".wxapi.WXEntryActivity").putExtras(extras)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
}
