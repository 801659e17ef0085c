/*
 * Runnable whose mode picks one of two roles. Mode 0 checks whether the floating container has a
 * size and, if it does, posts a second instance that runs the size-change handling. Any other mode
 * calls BaseFloatingContainer.handleSizeChange directly. The container's pendingReposition flag
 * records whether the check had to wait for a valid size.
 */
package app.hotline.callback;

import com.zalvolia.health.app.hotline.BaseFloatingContainer;

import app.bridge.NativeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 浮动按钮容器尺寸检查任务
 * 容器尺寸有效时投递处理任务，否则标记为待处理
 */
public final class ContainerLayoutTask implements Runnable {
    public final /* synthetic */ int mode;
    public final /* synthetic */ BaseFloatingContainer container;

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                BaseFloatingContainer.handleSizeChange(this.container);
                return;
            case 0:
                BaseFloatingContainer baseFloatingContainer = this.container;
                int defaultFlags = BaseFloatingContainer.DEFAULT_FLAGS;
                // Throws if the container is null, before any size check.
                Intrinsics.checkNotNullParameter(baseFloatingContainer, NativeUtils.a(4556));
                boolean pending = true;
                // 检查容器尺寸是否有效
                if (baseFloatingContainer.getWidth() > 0 && baseFloatingContainer.getHeight() > 0) {
                    // 尺寸有效时，通过 post 投递处理任务
                    baseFloatingContainer.post(new ContainerLayoutTask(baseFloatingContainer, 1));
                    pending = false;
                }
                // Set to true while the width or height is still 0, and to false once a handler
                // task is queued. For example, a 0×120 container stays pending.
                baseFloatingContainer.pendingReposition = pending;
                return;
        }
    }

    public /* synthetic */ ContainerLayoutTask(BaseFloatingContainer baseFloatingContainer, int i2) {
        this.mode = i2;
        this.container = baseFloatingContainer;
    }
}
