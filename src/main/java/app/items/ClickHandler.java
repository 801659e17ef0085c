/*
 * Forwards a view click to a stored Kotlin callback, with the behaviour picked by the variant
 * given at construction: variant 2 hands the callback and view to RDPBannerDynamic.onBannerClick,
 * and every other value invokes the callback with the view after a null check.
 */
package app.items;

import android.view.View;

import com.zalvolia.health.rdp.impl.RDPBannerDynamic;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Y;

public final class ClickHandler implements View.OnClickListener {

    public final Function1 callback;
    public final int kind;

    /**
     * All three branches store the same callback, so the variant matters only in onClick.
     */
    public ClickHandler(final Function1 callback, int variant) {
        kind = variant;

        if (variant == 1) {
            this.callback = callback;
        } else if (variant != 2) {
            this.callback = callback;
        } else {
            this.callback = callback;
        }
    }

    @Override public void onClick(View view) {
        switch (kind) {
            case 0: {
                final Function1 targetCallback = this.callback;
                Intrinsics.checkNotNullParameter(targetCallback, Y.a(3609));
                targetCallback.invoke(view);
                break;
            }
            case 1: {
                final Function1 targetCallback = this.callback;
                Intrinsics.checkNotNullParameter(targetCallback, Y.a(3609));
                targetCallback.invoke(view);
                break;
            }
            case 2: {
                RDPBannerDynamic.onBannerClick(this.callback, view);
                break;
            }
            // Any variant besides 0, 1 and 2 lands here and, unlike cases 0 and 1, also rejects a
            // null view.
            default: {
                Function1 clickCallback = this.callback;
                Intrinsics.checkNotNullParameter(clickCallback, "$click");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                clickCallback.invoke(view);
                break;
            }
        }
    }
}
