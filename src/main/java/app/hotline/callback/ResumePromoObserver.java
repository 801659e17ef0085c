/*
 * Lifecycle observer that, on every ON_RESUME, posts a PromoCodeRunnable carrying the stored type
 * to the promo-code container's message queue. All other lifecycle events are ignored.
 */
package app.hotline.callback;

import androidx.lifecycle.Lifecycle;


import com.zalvolia.health.app.hotline.HotlineFloatingContainer4PromoCode;

import app.bridge.NativeUtils;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch.PromoCodeRunnable;

/**
 * 优惠码浮动容器生命周期监听回调
 * 在生命周期进入 ON_RESUME 时向容器投递任务
 */
public final class ResumePromoObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final /* synthetic */ HotlineFloatingContainer4PromoCode container;
    public final /* synthetic */ int type;

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        HotlineFloatingContainer4PromoCode container = this.container;
        int i = this.type;
        // A null container, owner or event throws here, before any task is posted.
        Intrinsics.checkNotNullParameter(container, NativeUtils.a(4603));
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_RESUME) {
            // post runs the task later on the container's UI thread rather than inside this
            // callback. Each resume queues a new task, so repeated resumes post repeatedly.
            container.post(new PromoCodeRunnable(i, container));
        }
    }

    public /* synthetic */ ResumePromoObserver(HotlineFloatingContainer4PromoCode hotlineFloatingContainer4PromoCode, int i) {
        this.container = hotlineFloatingContainer4PromoCode;
        this.type = i;
    }
}
