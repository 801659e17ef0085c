/*
 * Runs one of two follow-ups on a DynamicLuckyDashboardActivity, chosen by type; both end by
 * passing a non-null TurnDrawData payload to dispatchDrawResult. Type 0 stops the spin: it resizes
 * and re-enables the go image and halts the CircleMenuLayout. If the activity's animator is
 * running, it also cancels it, rotates the go layout to a 45-degree step and may start
 * StopGoAnimCoroutine. Any other type asks the web view to run closePrize before dispatching.
 */
package app.health.luckydraw;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvolia.health.app.luckydraw.dynamiclucky.CircleMenuLayout;
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity;
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData;
import com.hangseng.gbawellness.R;

import app.ui2.TextSpanUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;


import java.util.Objects;

public final class LuckyDrawRunnable implements Runnable {

    public final DynamicLuckyDashboardActivity activity;
    public final Object payload;
    /**
     * 0 selects the spin-stop path; every other value selects the web view path.
     */
    public final int type;
    public LuckyDrawRunnable(DynamicLuckyDashboardActivity activity,Object payload,int type){
        this.activity = activity;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                final DynamicLuckyDashboardActivity activity2 = this.activity;
                final Object data = this.payload;
                // A finishing activity is left alone entirely, including the result dispatch.
                if (!activity2.isFinishing()) {
                    // 90 dp converted to pixels is used for both width and height, so the go image
                    // becomes square.
                    int pxValue = TextSpanUtils.dpToPx(activity2, 90);

                    ImageView diImage = (ImageView) ((ConstraintLayout) activity2.findViewCached(com.zalvolia.health.R.id.cLy)).findViewById(R.id.iv_ferris_go);
                    ViewGroup.LayoutParams layoutParams = diImage.getLayoutParams();
                    // Both lines edit the same params object from getLayoutParams, and
                    // setLayoutParams then applies it.
                    diImage.getLayoutParams().height = pxValue;
                    layoutParams.width = pxValue;
                    diImage.setLayoutParams(layoutParams);
                    diImage.setEnabled(true);

                    CircleMenuLayout circleMenuLayout = activity2.circleMenu;
                    if (circleMenuLayout != null) {
                        // The pending spinRunnable is removed before stopped is set, so no queued
                        // spin step runs after this point.
                        circleMenuLayout.removeCallbacks(circleMenuLayout.spinRunnable);
                        circleMenuLayout.stopped = true;
                        circleMenuLayout.requestLayout();
                    }
                    Boolean state = null;
                    if (activity2.animator != null) {
                        state = activity2.animator.isRunning();
                    }
                    // Skipped when no animator is set.
                    if (Boolean.TRUE.equals(state)) {

                        ObjectAnimator animator = activity2.animator;
                        if (animator != null) {
                            animator.cancel();
                        }

                        RelativeLayout goRl = (RelativeLayout) ((ConstraintLayout) activity2.findViewCached(com.zalvolia.health.R.id.cLy)).findViewById(R.id.rl_go);
                        // A FloatRef lets the lambda below capture the angle. It starts at 0, so a
                        // scale outside 0 to 360 leaves the rotation at 0.
                        final Ref.FloatRef angle = new Ref.FloatRef();
                        // For example, scale 100 falls between 90 and 135 and gives 135, while
                        // scale 45 gives 90 because each lower bound is inclusive.
                        final float fixedScale = activity2.scale;
                        // Snap to the next 45-degree step.
                        if (fixedScale >= 0.0F && fixedScale < 45.0F) {
                            angle.element = 45.0F;
                        } else if (fixedScale >= 45.0F && fixedScale < 90.0F) {
                            angle.element = 90.0F;
                        } else if (fixedScale >= 90.0F && fixedScale < 135.0F) {
                            angle.element = 135.0F;
                        } else if (fixedScale >= 135.0F && fixedScale < 180.0F) {
                            angle.element = 180.0F;
                        } else if (fixedScale >= 180.0F && fixedScale < 225.0F) {
                            angle.element = 225.0F;
                        } else if (fixedScale >= 225.0F && fixedScale < 270.0F) {
                            angle.element = 270.0F;
                        } else if (fixedScale >= 270.0F && fixedScale < 315.0F) {
                            angle.element = 315.0F;
                        } else if (fixedScale >= 315.0F && fixedScale < 360.0F) {
                            angle.element = 360.0F;
                        }

                        goRl.setRotation(angle.element);

                        // The coroutine runs only when getSpecialGiftFlag is true. It receives the
                        // activity, the snapped angle and the go layout, and launch returns
                        // without waiting for it.
                        if (activity2.getSpecialGiftFlag()) {
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> StopGoAnimCoroutineKt.StopGoAnimCoroutine(activity2, angle, goRl, continuation));
                        }

                    }

                    // The payload must be a TurnDrawData or null; a null payload skips the
                    // dispatch, and any other type throws ClassCastException.
                    final TurnDrawData prize = (TurnDrawData) data;
                    if (prize != null) {
                        DynamicLuckyDashboardActivity.dispatchDrawResult(activity2, prize);
                    }

                }
                return;
            default:
                final DynamicLuckyDashboardActivity dashboard = this.activity;
                final Object result = this.payload;

                WebView webView = dashboard.webView;
                if (webView != null) {
                    // evaluateJavascript runs the closePrize script asynchronously and hands its
                    // result to LuckyDrawCallback.TYPE_1, which ignores it. Without a web view the
                    // script is skipped, but the result is still dispatched.
                    webView.evaluateJavascript("javascript:closePrize('')", LuckyDrawCallback.TYPE_1);
                }

                // The same cast rule as the spin-stop path applies here: a null payload skips the
                // dispatch.
                TurnDrawData prize = (TurnDrawData) result;
                if (prize != null) {
                    DynamicLuckyDashboardActivity.dispatchDrawResult(dashboard, prize);
                }
        }
    }

}
