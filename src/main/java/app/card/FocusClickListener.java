/*
 * Lets a view's focus gain run the same click handler as a tap, by forwarding the focused view to
 * the wrapped OnClickListener.
 */
package app.card;

import android.view.View;

/**
 * Treats gaining focus like a click.
 */
public final class FocusClickListener implements View.OnFocusChangeListener {

    public final View.OnClickListener clickListener;

    public FocusClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        final View.OnClickListener listener = this.clickListener;

        // Losing focus is ignored, so the handler runs once per focus gain.
        if (hasFocus) {
            listener.onClick(v);
        }

    }
}
