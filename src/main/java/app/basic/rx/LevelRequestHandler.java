/*
 * Bundles three unrelated callbacks into one class, with the constructor deciding which role an
 * instance plays. As an activity-result callback, it forwards the result and releases its
 * launcher. As an Rx function, it reports a successful level response and returns the
 * article-collection-detail call for the stored id. As a jsoup visitor, it collects matching
 * elements. The three Object fields hold different types in each role, so only the method matching
 * the constructor used may be called; any other cast fails with ClassCastException.
 */
package app.basic.rx;

import android.content.Intent;

import com.zalvolia.health.basic.BaseActivity;
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp;

import app.bridge.NativeUtils;
import app.common.api.IntentProxyFactory;
import image.FragmentHelper;
import id.AppApiService;

public final class LevelRequestHandler implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, io.reactivex.functions.Function, org.jsoup.select.NodeVisitor {
    /**
     * Holds the callback, the activity or the evaluator, depending on the constructor; key holds
     * the string id or the needle element, and apiService holds the launcher, the lazy service or
     * the output list.
     */
    public final Object owner;
    public final Object key;
    public final Object apiService;

    public LevelRequestHandler(kotlin.jvm.functions.Function2 onResult, IntentProxyFactory.ActivityLauncher launcher, String id) {
        this.owner = onResult;
        this.apiService = launcher;
        this.key = id;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult result) {
        kotlin.jvm.functions.Function2 onResult = (kotlin.jvm.functions.Function2) owner;
        IntentProxyFactory.ActivityLauncher launcher = (IntentProxyFactory.ActivityLauncher) apiService;
        String key = (String) this.key;

        androidx.activity.result.ActivityResult actResult = (androidx.activity.result.ActivityResult) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onResult, NativeUtils.a(2437));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
        onResult.invoke(actResult.getResultCode(), actResult.getData());
        // The launcher is looked up by the same key only after the callback has run, and
        // unregistering it makes the registration one-shot; a missing entry is simply skipped.
        androidx.activity.result.ActivityResultLauncher<Intent> launch = launcher.getLauncherMap().getValue().get(key);
        if (launch != null) {
            launch.unregister();
        }
    }

    public LevelRequestHandler(BaseActivity activity, String id, kotlin.Lazy service) {
        this.owner = activity;
        this.key = id;
        this.apiService = service;
    }

    @Override
    public Object apply(Object response) {
        BaseActivity activity = (BaseActivity) owner;
        String id = (String) key;
        kotlin.Lazy apiService = (kotlin.Lazy) this.apiService;
        UserLevelResp resp = (UserLevelResp) response;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "$id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "$apiService$delegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resp, "it");
        // Only a successful response triggers the report, which runs in a coroutine on the
        // activity's lifecycle scope, so this function does not wait for it.
        if (resp.isSuccess()) {
            kotlinx.coroutines.BuildersKt.launch(FragmentHelper.lifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                new ReportLevelCoroutine(resp).invokeSuspend();
                return kotlin.Unit.INSTANCE;
            });
        }
        ActionRouter.Companion companion = ActionRouter.Companion;
        // The returned value does not depend on resp: whether or not the level request succeeded,
        // the result is the service's article-collection-detail call for id, with the service
        // taken from the lazy delegate.
        return ((AppApiService) apiService.getValue()).getArticleCollectionDetail(id);
    }

    public LevelRequestHandler(org.jsoup.select.Evaluator matcher, org.jsoup.nodes.Element needle, org.jsoup.select.Elements out) {
        this.owner = matcher;
        this.key = needle;
        this.apiService = out;
    }

    @Override
    public void head(org.jsoup.nodes.Node node, int depth) {
        org.jsoup.select.Evaluator matcher = (org.jsoup.select.Evaluator) owner;
        org.jsoup.nodes.Element needle = (org.jsoup.nodes.Element) key;
        org.jsoup.select.Elements out = (org.jsoup.select.Elements) apiService;
        // Only Element nodes are tested against needle; depth is not used.
        if (node instanceof org.jsoup.nodes.Element) {
            org.jsoup.nodes.Element filter = (org.jsoup.nodes.Element) node;
            // needle is passed as the first argument and the visited element as the candidate;
            // every match is appended to out in visit order.
            if (matcher.matches(needle, filter)) {
                out.add(filter);
            }
        }
    }
}
