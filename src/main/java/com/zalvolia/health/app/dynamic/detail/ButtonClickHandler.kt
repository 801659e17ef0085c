/*
 * Reacts to a tapped dynamic-detail button by choosing, from its jump and link types, a
 * presenter-view call: a dialog, a loading state or in-app navigation. Each dialog or loading call
 * gets an action object that wraps the presenter taken from activity.loader.
 */
package com.zalvolia.health.app.dynamic.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton
import app.dynamicdetail.DynamicDetailPresenter
import app.dynamicdetail.ReloadAction
import app.dynamicdetail.ReloadListAction
import app.dynamicdetail.RetryAction
import app.message.GBAMessage

class ButtonClickHandler(
    private val activity: DynamicDetailActivity
) : (DynamicDetailButton) -> Unit {

    override operator fun invoke(value: DynamicDetailButton) {
        val button = value
        val presenter: DynamicDetailPresenter = activity.loader

        // Jump type 1 opens a link by its link type, and jump type 2 navigates inside the app.
        // Other values do nothing.
        when (button.jumpType) {
            1 -> {
                // Link types other than 1, 2 and 3 do nothing.
                when (button.linkType) {
                    1 -> presenter.view.showButtonDialog(button, ReloadAction(presenter))
                    2 -> presenter.view.showCancelDialog(button, ReloadListAction(presenter))
                    3 -> presenter.view.showButtonLoading(button, RetryAction(presenter))
                }
            }

            2 -> {
                val route = GBAMessage.typeOf(button.internalJumpCode)
                // An internal jump code that typeOf cannot resolve returns null, so the tap is
                // ignored and no toast is shown.
                if (route != null) {
                    // Only the destinations at these two positions receive the article id.
                    val messageId: Bundle? = when (route.ordinal) {
                        // This depends on the declaration order of GBAMessage, so reordering that
                        // enum changes which destinations receive the id; the id is sent as text,
                        // so 42 becomes "42".
                        28, 29 -> bundleOf("id" to button.commonArticleId.toString())

                        else -> null
                    }

                    presenter.view.shareContent(route, messageId)

                    // The toast comes only after navigation, and only when the button has a
                    // tagging name.
                    val taggingName = button.getButtonTaggingName
                    if (taggingName != null) {
                        presenter.view.showToast(taggingName)
                    }
                }
            }
        }

    }

}
