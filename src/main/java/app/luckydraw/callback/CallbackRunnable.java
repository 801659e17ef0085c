/*
 * Runnable that invokes a stored no-argument callback once, on whatever thread runs it. The mode 0
 * branch and the default branch both null-check the callback and then invoke it, so the mode does
 * not change the outcome.
 */
package app.luckydraw.callback;

import com.zalvolia.health.app.luckydraw.view.LuckyDrawView;

import app.functions.ZeroArgFunction;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.NativeUtils;

/**
 * 抽奖模块回调执行任务
 * 各 mode 均执行传入的回调
 */
public final class CallbackRunnable implements Runnable {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ZeroArgFunction callback;

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                ZeroArgFunction function = this.callback;
                int defaultFlags = LuckyDrawView.DEFAULT_FLAGS;
                // A null callback throws here, before invoke is reached.
                Intrinsics.checkNotNullParameter(function, NativeUtils.a(325));
                function.invoke();
                return;
            case 0:
                ZeroArgFunction callbackFunction = this.callback;
                Intrinsics.checkNotNullParameter(callbackFunction, NativeUtils.a(325));
                callbackFunction.invoke();
                return;
        }
    }

    public /* synthetic */ CallbackRunnable(ZeroArgFunction function, int i2) {
        this.mode = i2;
        this.callback = function;
    }
}
