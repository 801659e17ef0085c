/*
 * Defers one of two boolean callbacks, with the constructor fixing the kind. The WebView
 * constructor sets kind 0, and run() forwards the flag to the page's setCollect function. The
 * activity constructor sets kind 1, and run() passes the flag to the activity's verification
 * callback.
 */
package app.webcallback;

import android.webkit.WebView;

import com.zalvolia.health.app.article.detail.ArticleDetailComponent;
import com.zalvolia.health.app.card.benefits.CardVerifyActivity;

import app.bridge.NativeUtils;

public final class WebCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public WebCallbackTask(WebView webView, boolean state) {
        this.kind = 0;
        this.target = webView;
        this.flag = state;
    }

    public WebCallbackTask(CardVerifyActivity activity, boolean result) {
        this.kind = 1;
        this.target = activity;
        this.flag = result;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebCallbackTask.invokeSetCollect((WebView) target, flag);
                break;
            default:
                WebCallbackTask.invokeOnVerified((CardVerifyActivity) target, flag);
                break;
        }
    }

    private static void invokeSetCollect(WebView webView, boolean state) {
        int defaultId = ArticleDetailComponent.DEFAULT_ID;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, NativeUtils.a(4202));
        // The boolean is concatenated as text, so true yields javascript:setCollect(true); the
        // result callback is null, so the script's return value is ignored.
        webView.evaluateJavascript("javascript:setCollect(" + state + ")", null);
    }

    private static void invokeOnVerified(CardVerifyActivity activity, boolean result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback = activity.getOnVerified();
        // A callback that is not yet assigned raises UninitializedPropertyAccessException naming
        // lazyCall, rather than being skipped.
        if (callback == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lazyCall");
            throw null;
        }
        callback.invoke(result);
    }
}
