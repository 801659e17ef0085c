/*
 * Handles clicks inside a topic-editing bottom sheet. Depending on a mode fixed at construction,
 * it either submits the owning fragment's selected topics through its presenter or dismisses the
 * sheet.
 */
package app.handler;

import android.view.View;

import com.zalvolia.health.app.article.topic.TopicEditorFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import app.bridge.NativeUtils;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final TopicEditorFragment owner;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // The fetched string is used only as the parameter name reported if the owner null check
        // fails.
        String paramName = NativeUtils.getString(379);
        // Mode 0 hands the selection to the presenter; any other mode closes the sheet.
        switch (mode) {
            case 0:
                TopicEditorFragment owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, paramName);
                // The selection is read from the fragment at click time, so it reflects whatever
                // the user has picked so far.
                owner.getPresenter().submitTopics(owner.getSelectedList());
                return;
            default:
                // dismissAllowingStateLoss closes the sheet even after the fragment's state has
                // been saved, where a plain dismiss would throw.
                BottomSheetDialogFragment owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, paramName);
                owner2.dismissAllowingStateLoss();
                return;
        }
    }

    public DialogClickListener(TopicEditorFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
