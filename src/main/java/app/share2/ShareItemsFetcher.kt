/*
 * Collects share targets for a ShareBottomSheet and hands them to its presenter. Installed
 * activities that accept the sheet's MIME type are queried on the calling thread and kept only if
 * their class name contains one of packageFilters. On the main dispatcher, SMS and mail entries
 * are then added when some app handles smsto: or mailto:, and the list is ordered by
 * ShareBottomSheet.PACKAGE_TYPES. Finally, the presenter taken from callback.store.view receives
 * the list through setItems and then bindItems.
 */
package app.share2

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.select.ItemPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge.Y
import share.ShareTarget

class ShareItemsFetcher(
    private val scope: CoroutineScope,
    private val dialog: ShareBottomSheet,
    private val packageFilters: Array<String>,
    private val callback: ShareBottomSheet.PresenterHolder
) {
    fun fetch() {
        val mimeType = dialog.mimeType
        val action = Y.a(4203)
        val intent = Intent(action)
        intent.type = mimeType
        val context = dialog.context
        val packageManager = context.packageManager
        val infos = packageManager.queryIntentActivities(intent, 0)
        val filters = packageFilters
        val targets = ArrayList<ShareTarget>()
        for (info in infos) {
            // Only activities whose class name matches one of the filters are offered
            val filter = filters.firstOrNull {info.activityInfo.name.contains(it) }
            if (filter != null) {
                val label = info.loadLabel(packageManager).toString()
                // The icon is wrapped in a lambda, so it is loaded only when invoked, not during
                // this loop.
                val icon = { info.activityInfo.loadIcon(packageManager) }
                val packageName = info.activityInfo.packageName
                val activityName = info.activityInfo.name
                // Each target gets its own chooser intent, pinned to this activity's component,
                // with action and MIME type set again on it. Share type 4 sends it down the
                // controller's generic branch.
                val intent = Intent.createChooser(intent, "")
                val componentName = ComponentName(
                    info.activityInfo.packageName,
                    info.activityInfo.name
                )
                intent.component = componentName
                intent.action = action
                intent.type = mimeType

                targets.add(ShareTarget(label, packageName, activityName, icon, intent, 4))
            }
        }
        // From here the code runs on the main dispatcher, so the list changes and presenter calls
        // happen on the UI thread wherever fetch was called.
        scope.launch(Dispatchers.Main) {
            val contextView = dialog.context
            // Offer SMS only if some app can handle an smsto: intent
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            smsIntent.data = Uri.parse("smsto:")
            smsIntent.putExtra("sms_body", "test")
            val smsInfos = contextView.packageManager.queryIntentActivities(smsIntent, PackageManager.MATCH_ALL)
            if (smsInfos.isNotEmpty()) {
                // This entry has no real package; its marker activity name is the key
                // PACKAGE_TYPES is looked up by during sorting.
                targets.add(ShareTarget("", "", "-package_sms", null, Intent(Intent.ACTION_VIEW), 2))
            }
            // Offer mail only if some app can handle a mailto: intent
            val mailIntent = Intent(Intent.ACTION_SENDTO)
            mailIntent.data = Uri.parse("mailto:")
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "test")
            mailIntent.putExtra(Intent.EXTRA_TEXT, "test")
            val mailInfos = contextView.packageManager.queryIntentActivities(mailIntent, PackageManager.MATCH_ALL)
            if (mailInfos.isNotEmpty()) {
                targets.add(ShareTarget("", "", "-package_mail", null, Intent(Intent.ACTION_SEND), 1))
            }
            if (targets.size > 1) {
                // Names missing from PACKAGE_TYPES rank 99, so a target mapped to, say, 1 sorts
                // ahead of them. sortWith is stable, so targets with equal ranks keep their query
                // order.
                targets.sortWith(Comparator { o1: ShareTarget, o2: ShareTarget ->
                    val p1 = ShareBottomSheet.PACKAGE_TYPES[o1.activityName] ?: 99
                    val p2 = ShareBottomSheet.PACKAGE_TYPES[o2.activityName] ?: 99
                    compareValues(p1, p2)
                })
            }

            // The cast throws ClassCastException if the store's view is not an ItemPicker.
            // setItems must come first because it may add entries, such as the controller's "More"
            // target, before bindItems lays them out.
            val presenter = callback.store.view as ItemPicker
            presenter.setItems(targets)
            presenter.bindItems(dialog, targets)
        }
    }

}
