/*
 * A non-cancelable bottom-sheet dialog that offers share targets. On construction it adds a
 * dismiss listener and lets the ItemPicker view inflate the layout. It then launches a coroutine
 * that fetches targets for the view's labels, or for the default activity list. Callers set
 * subject, text, attachment and packageFilter, which ShareDialogView reads when a target is
 * picked.
 */
package app.share2

import android.content.Context
import app.mvp.MvpComponent
import app.select.ItemPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.bridge.Y

class ShareBottomSheet(context: Context, view: ItemPicker) :
    BottomSheetDialog(context, 0) {

    val contextProvider: Lazy<Context> = lazy { context }
    val viewProvider: Lazy<ItemPicker> = lazy { view }

    /**
     * A component with only a view; its other two slots are null.
     */
    val presenter = PresenterHolder(
        MvpComponent(
            view, null, null
        )
    )

    var mimeType: String = "image/*"
    var subject: String = ""
    var text: String = ""
    var attachment: File? = null
    /**
     * Cancelling this Job cancels the target fetch launched in init, because that coroutine's
     * scope is built on it.
     */
    var scope = Job()

    /**
     * Takes a package name and an activity name; when it returns true, the picked target is left
     * entirely to this filter.
     */
    var packageFilter: ((String, String) -> Boolean)? = null

    /**
     * Only a true result that arrives while the dialog is showing reaches the view, as
     * setMultiSelect(true); every call still dismisses.
     */
    fun dismissWithResult(result: Boolean?) {
        if (result == true) {
            if (isShowing) {
                presenter.store.view.setMultiSelect(result == true)
            }
        }
        dismiss()
    }

    /**
     * Runs after the properties above are initialised, so presenter and scope already exist;
     * bindItem sets the layout before the fetch is launched.
     */
    init {
        setCancelable(false)
        setOnDismissListener(DismissListener(this))
        presenter.store.view.bindItem(this)

        // A null label array from the view falls back to DEFAULT_SHARE_ACTIVITIES.
        val labels = presenter.store.view.getLabels() ?: DEFAULT_SHARE_ACTIVITIES
        CoroutineScope(scope).launch { ShareItemsFetcher(this, this@ShareBottomSheet, labels, presenter).fetch() }
    }


    companion object {
        /**
         * Activity names fetched when the view supplies no labels.
         */
        @JvmField
        val DEFAULT_SHARE_ACTIVITIES = arrayOf(
            Y.a(4218),
            "com.whatsapp.contact.picker.ContactPicker",
            "com.tencent.mm.ui.tools.ShareImgUI",
            "com.sina.weibo.composerinde.ComposerDispatchActivity",
            "com.huawei.email.activity.MessageCompose",
            "com.alipay.mobile.quinox.splash.ShareDispenseActivity",
            "com.huawei.sns.ui.selector.TransmitActivityAlias",
            "com.tencent.qqmail.launcher.third.LaunchComposeMail",
            "com.tencent.mobileqq.activity.JumpActivity",
            "com.tencent.mm.ui.tools.ShareToTimeLineUI",
            "com.twitter.android.composer.ComposerActivity",
            "com.google.android.gm.ComposeActivityGmailExternal"
        )

        /**
         * Activity names that receive the attachment even when the target is not an image share;
         * see ShareDialogView.bindItems.
         */
        @JvmField
        val SMS_OR_MAIL_ACTIVITIES = arrayOf(
            "com.whatsapp.ContactPicker",
            "com.whatsapp.contact.picker.ContactPicker",
            "com.android.mms.ui.ComposeMessageActivity",
            "com.sina.weibo.composerinde.ComposerDispatchActivity",
            "com.huawei.email.activity.MessageCompose",
            "com.tencent.mm.ui.tools.ShareToTimeLineUI",
            "com.twitter.android.composer.ComposerActivity",
            "com.google.android.gm.ComposeActivityGmailExternal",
            "-package_mail"
        )

        /**
         * Maps activity names and "-package_" pseudo-names to integer type codes; both
         * contact-picker keys share code 0.
         */
        @JvmField
        val PACKAGE_TYPES = HashMap<String, Int>().apply {
            put("com.whatsapp.ContactPicker", 0)
            put("com.whatsapp.contact.picker.ContactPicker", 0)
            put("com.tencent.mm.ui.tools.ShareImgUI", 2)
            put("-package_sms", 3)
            put("-package_mail", 4)
            put("com.huawei.email.activity.MessageCompose", 5)
            put("com.tencent.qqmail.launcher.third.LaunchComposeMail", 6)
            put("com.twitter.android.composer.ComposerActivity", 11)
            put(
                "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias",
                12
            )
            put("com.twitter.app.dm.DMActivity", 13)
            put("com.tencent.mm.ui.tools.ShareToTimeLineUI", 14)
            put("com.sina.weibo.composerinde.ComposerDispatchActivity", 15)
            put("com.tencent.mobileqq.activity.JumpActivity", 18)
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its sheet.
     */
    inner class PresenterHolder(val store: MvpComponent<ItemPicker, Any?, Any>)
}
