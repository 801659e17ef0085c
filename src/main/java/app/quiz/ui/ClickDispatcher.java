/*
 * One click listener shared by four list or page widgets, chosen by which constructor built it.
 * Each constructor fixes type to match the class of obj, which is why each branch's cast holds.
 * The stored position is the row the listener was bound to, and each branch passes it to its
 * owner's selection update, callback or handler.
 */
package app.quiz.ui;

import android.view.View;


import app.profile.avatar.AvatarPickerAdapter;

import app.ui.listpicker.ListPickerAdapter;

import com.zalvolia.health.app.home.home.fragments.DiscountInformationFragment;

import kotlin.Unit;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final int position;
    public final Object obj;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    // Case 0 sets the selection before calling onFinished, so the callback reads
                    // the new index. It redraws the list only after the callback returns.
                    QuestionOptionAdapter adapter = (QuestionOptionAdapter) this.obj;
                    int position = this.position;
                    adapter.setSelectedIndex(position);
                    adapter.getOnFinished().invoke(adapter);
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 1:
                // Case 1 leaves the work to the fragment, passing the bound position and the
                // clicked view.
                DiscountInformationFragment.onInternalJumpClicked((DiscountInformationFragment) this.obj, this.position, view);
                return;
            case 2:
                {
                    AvatarPickerAdapter adapter = (AvatarPickerAdapter) this.obj;
                    int position = this.position;
                    // Case 2 stores and redraws the selection before notifying, and skips the
                    // listener when none is set.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    kotlin.jvm.functions.Function1<Integer, Unit> listener = adapter.getOnAvatarSelected();
                    if (listener != null) {
                        listener.invoke(position);
                    }
                    return;
                }
            default:
                {
                    // The default case does not change any selection. It passes the item at the
                    // bound position and the position itself, so position must lie within
                    // getItems() or the array read throws.
                    ListPickerAdapter adapter = (ListPickerAdapter) this.obj;
                    int position = this.position;
                    adapter.notifyDataSetChanged();
                    kotlin.jvm.functions.Function2<String, Integer, Unit> listener = adapter.getOnItemSelected();
                    if (listener != null) {
                        listener.invoke(adapter.getItems()[position], position);
                    }
                    return;
                }
        }
    }

    public ClickDispatcher(DiscountInformationFragment discountInformationFragment, int position) {
        this.type = 1;
        this.obj = discountInformationFragment;
        this.position = position;
    }

    public ClickDispatcher(QuestionOptionAdapter questionOptionAdapter, int position) {
        this.type = 0;
        this.obj = questionOptionAdapter;
        this.position = position;
    }

    public ClickDispatcher(AvatarPickerAdapter avatarPickerAdapter, int position) {
        this.type = 2;
        this.obj = avatarPickerAdapter;
        this.position = position;
    }

    public ClickDispatcher(ListPickerAdapter listPickerAdapter, int position) {
        this.type = 3;
        this.obj = listPickerAdapter;
        this.position = position;
    }
}
