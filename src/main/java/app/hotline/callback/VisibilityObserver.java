/*
 * Observer that maps a LiveData value to the VIP floating container's visibility, with mode
 * choosing how. Mode 0 reads an Integer count; any other mode reads a Boolean.
 */
package app.hotline.callback;


import com.zalvolia.health.app.hotline.BaseFloatingContainer;
import com.zalvolia.health.app.hotline.HotlineFloatingContainer4VIP;

import app.bridge.NativeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * VIP浮动按钮可见性监听回调
 * 根据观察到的值切换容器的可见性
 */
public final class VisibilityObserver implements androidx.lifecycle.Observer {
    public final /* synthetic */ int mode;
    public final /* synthetic */ HotlineFloatingContainer4VIP container;

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            default: {
                BaseFloatingContainer baseFloatingContainer = this.container;
                Boolean hidden = (Boolean) value;
                Intrinsics.checkNotNullParameter(baseFloatingContainer, NativeUtils.a(4595));
                // A Boolean false makes the container VISIBLE, true leaves its current visibility
                // unchanged, and a null value throws on unboxing.
                if (!hidden) {
                    baseFloatingContainer.setVisibility(0);
                }
                return;
            }
            case 0: {
                BaseFloatingContainer baseFloatingContainer = this.container;
                Integer count = (Integer) value;
                Intrinsics.checkNotNullParameter(baseFloatingContainer, NativeUtils.a(4595));
                Intrinsics.checkNotNullExpressionValue(count, "it");
                // Counts above 1 hide the container (GONE, 8), while 0 or 1 show it; for example,
                // 2 gives 8 and 1 gives 0. A null count fails the not-null check first.
                baseFloatingContainer.setVisibility(count > 1 ? 8 : 0);
                return;
            }
        }
    }

    public /* synthetic */ VisibilityObserver(HotlineFloatingContainer4VIP hotlineFloatingContainer4VIP, int i) {
        this.mode = i;
        this.container = hotlineFloatingContainer4VIP;
    }
}
