package app.basic.rx;

import android.content.Intent;

import com.zalvolia.health.basic.BaseActivity;
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp;

import app.bridge.NativeUtils;
import app.common.api.IntentProxyFactory;
import image.FragmentHelper;
import id.AppApiService;

/**
 * One class behind three interfaces. The constructor used decides what owner, key and apiService
 * hold, and each callback casts them back. A callback that doesn't match the constructor fails
 * with ClassCastException.
 */
public final class LevelRequestHandler implements dj.c_2, d.b_2, oo.f_2 {
    public final Object owner;
    public final Object key;
    public final Object apiService;

    public LevelRequestHandler(tk.p_2 onResult, IntentProxyFactory.ActivityLauncher launcher, String id) {
        this.owner = onResult;
        this.apiService = launcher;
        this.key = id;
    }

    @Override
    public void a(Object result) {
        tk.p_2 onResult = (tk.p_2) owner;
        IntentProxyFactory.ActivityLauncher launcher = (IntentProxyFactory.ActivityLauncher) apiService;
        String key = (String) this.key;

        androidx.activity.result.ActivityResult actResult = (androidx.activity.result.ActivityResult) result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onResult, NativeUtils.a(2437));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launcher, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
        // The result goes to onResult first. Only then is the launcher registered under key looked
        // up. A missing launcher is skipped.
        onResult.invoke(actResult.a_5, actResult.b);
        d.c_2<Intent> launch = (d.c_2<Intent>) launcher.getLaunchers().get(key);
        if (launch != null) {
            launch.b();
        }
    }

    public LevelRequestHandler(BaseActivity activity, String id, hk.e_2 service) {
        this.owner = activity;
        this.key = id;
        this.apiService = service;
    }

    @Override
    public Object apply(Object response) {
        BaseActivity activity = (BaseActivity) owner;
        String id = (String) key;
        hk.e_2 apiService = (hk.e_2) this.apiService;
        UserLevelResp resp = (UserLevelResp) response;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "$id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "$apiService$delegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resp, "it");
        // The report coroutine starts only on success. The collection-detail request is returned
        // either way.
        if (resp.isSuccess()) {
            kn.f_2.g(FragmentHelper.lifecycleScope(activity), null, 0, new ReportLevelCoroutine(resp, null), 3, null);
        }
        ActionRouter.Companion companion = ActionRouter.companion;
        return ((AppApiService) apiService.getValue()).getArticleCollectionDetail(id);
    }

    public LevelRequestHandler(oo.d_2 matcher, mo.j_2 needle, oo.c_2 out) {
        this.owner = matcher;
        this.key = needle;
        this.apiService = out;
    }

    @Override
    public void b(mo.n_2 node, int depth) {
        oo.d_2 matcher = (oo.d_2) owner;
        mo.j_2 needle = (mo.j_2) key;
        oo.c_2 out = (oo.c_2) apiService;
        // Only mo.j_2 nodes are tested against needle; depth is not used.
        if (node instanceof mo.j_2) {
            mo.j_2 filter = (mo.j_2) node;
            if (matcher.a(needle, filter)) {
                out.add(filter);
            }
        }
    }
}
