/*
 * Routes a click in a PromptDialogFragment to its cancel or confirm handler by type, passing the
 * fragment and the clicked view to the fragment's static methods.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalvolia.health.basic.dialog.PromptDialogFragment;

/**
 * 提示对话框监听器
 */
public final class PromptClickListener implements View.OnClickListener {
    public final PromptDialogFragment fragment;

    public PromptClickListener(PromptDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    public final int type;

    @Override
    public final void onClick(View view) {
        // Type 0 is cancel; any other value is confirm.
        switch (type){
            case 0:
                PromptDialogFragment.onCancelClick(fragment, view);
                return;
            default:
                PromptDialogFragment.onConfirmClick(fragment, view);
        }
    }
}
