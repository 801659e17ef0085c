/*
 * Bundles many unrelated callbacks into one class. Each constructor captures a single owner object
 * in target and tags it with caseId, and each interface method casts target back to the type it
 * expects. accept, apply and onSuccess serve several owners and branch on caseId. visit,
 * onApplyWindowInsets, onComplete and onResult cast unconditionally, so an instance may only be
 * registered where its owner's type is what that method casts to; otherwise a ClassCastException
 * follows. visit produces ThreatEvent objects, and the default branch of accept consumes them and
 * reports their type.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.zalvolia.health.app.article.ArticleTabComponent;
import com.zalvolia.health.app.card.conversion.QuadeDorActivity;
import com.zalvolia.health.app.heath.ranking.RankingComponent;
import com.zalvolia.health.app.home.MainService;
import com.zalvolia.health.app.login.tools.RouteLoginListenableFragment;
import com.zalvolia.health.app.tier.coupon.MyCouponActivity;
import com.zalvolia.health.extension.APIToolExtensiojKt$bindLifeCycle$1$1$1;
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendItem;
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendMoreData;
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendMoreResp;
import com.zalvolia.retrofit_data.entity.resposne.BaseResp;
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryData;
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryItem;
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryMonth;
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryResp;
import com.google.android.gms.tasks.Task;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.health.aaci;
import com.huawei.hms.hihealth.data.aabc;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import app.health.sync.SilentSignInHandler;
import actions.ActionCallback;
import activityresult.LoginResult;
import activityresult.ResultCallback;
import app.common.api.ApiCallbackBuilder;
import app.webcallback.ArticleDetailPresenterImpl;
import app.challenge.history.ChallengeHistoryPresenter;
import app.challenge.history.ChallengeTitle;
import changes.ChangeListener;
import collectionutil.CollectionUtils;
import app.coroutines.ContinuationInterceptorBase;
import app.coroutines.CoroutineBuilders;
import coroutines.DispatcherDefaults;
import app.coroutines.EmptyScope;
import dispatching.DispatcherHolder;
import disposables.Disposable;
import events.EventCallback;
import events.EventListener;
import app.friend.FriendBoardItem;
import app.friend.FriendBoardResult;
import graphics.Insets;
import androidx.lifecycle.LifecycleOwner;
import app.ui2.LogDebugAction;
import app.bridge.AppInit;
import app.bridge.DebuggerSetting;
import app.bridge.DisplaySetting;
import app.bridge.EnabledSetting;
import app.bridge.FilesystemScanSetting;
import app.bridge.HookingFrameworkSetting;
import app.bridge.IntTripleSetting;
import app.bridge.NativeHookSetting;
import app.bridge.NativeUtils;
import app.bridge.PackageEntryList;
import app.bridge.ServiceConfig;
import app.bridge.SettingBase;
import app.bridge.SettingVisitor;
import results.ErrorResult;
import kotlin.jvm.internal.Intrinsics;
import security.AppSecurityMonitor;
import security.ThreatReporter;
import security.ThreatType;
import app.home.hooks.LogTokenRefreshFail;
import app.home.hooks.LogTokenRefreshSuccess;
import app.home.hooks.RefreshDeviceTokenCall;
import text.TextBuilder;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;
import viewcompat.WindowInsetsListener;
import viewcompat.WindowInsetsTag;

public final class ListenerAdapter implements com.google.android.material.tabs.b_2.b_3, EventListener, WindowInsetsListener, ChangeListener, ResultCallback, EventCallback, OnSuccessListener, SettingVisitor, ActionCallback {
    // Selects which captured callback this instance runs.
    public final int caseId;
    /**
     * Owner captured by the constructor and never reassigned; every handler reads it through a
     * cast.
     */
    public final Object target;

    static {
        // Runs once when the class is loaded, so initialization happens before any constructor or
        // handler here executes.
        AppInit.ensureInitialized();
    }

    @Override
    public void visit(SettingBase settingBase) {
        // visit ignores caseId and always treats target as AppSecurityMonitor, so only the
        // instance built from that constructor may be used as a visitor.
        AppSecurityMonitor this$0 = (AppSecurityMonitor) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Exactly one branch matches per call, chosen by the setting's runtime class. Each branch
        // emits at most one ThreatEvent carrying the monitor's context, and a setting matching
        // none of these classes emits nothing.
        if (settingBase instanceof IntTripleSetting) {
            IntTripleSetting intTripleSetting = (IntTripleSetting) settingBase;
            boolean enabled = intTripleSetting.isEnabled();
            int value2 = intTripleSetting.getValue2();
            // Both conditions are required: for example, enabled with value2 = 3 emits nothing,
            // while enabled with value2 = 4 or higher emits a ROOTING event.
            if (enabled && value2 >= 4) {
                // Throws NullPointerException when context is null, so no event is ever emitted
                // without a context.
                Objects.requireNonNull(this$0.context);
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.ROOTING, this$0.context));
            }
        } else if (settingBase instanceof DisplaySetting) {
            if (((DisplaySetting) settingBase).isDisplayed()) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.REPACKAGING, this$0.context));
            }
        } else if (settingBase instanceof EnabledSetting) {
            boolean isEnabled = ((EnabledSetting) settingBase).isEnabled();
            // The emulator status is logged on every check, before deciding whether to emit.
            Log.d("AppSecurityMonitor-->>", "Emulator Status: " + isEnabled);
            if (isEnabled) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.EMULATOR, this$0.context));
            }
        } else if (settingBase instanceof DebuggerSetting) {
            if (((DebuggerSetting) settingBase).isEnabled()) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.DEBUGGER, this$0.context));
            }
        } else if (settingBase instanceof ServiceConfig) {
            if (((ServiceConfig) settingBase).isEnabled()) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.KEYBOARD, this$0.context));
            }
        } else if (settingBase instanceof PackageEntryList) {
            if (((PackageEntryList) settingBase).hasEntries()) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.SCREEN_READER, this$0.context));
            }
        } else if (settingBase instanceof NativeHookSetting) {
            if (((NativeHookSetting) settingBase).isStarted()) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.NATIVE_CODE_HOOKS, this$0.context));
            }
        } else if (settingBase instanceof HookingFrameworkSetting) {
            if (((HookingFrameworkSetting) settingBase).isDetected()) {
                Objects.requireNonNull(this$0.context);
                this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.HOOKING_FRAMEWORKS, this$0.context));
            }
        } else if (settingBase instanceof FilesystemScanSetting && ((FilesystemScanSetting) settingBase).isDetected()) {
            Objects.requireNonNull(this$0.context);
            this$0.eventBus.emit(new AppSecurityMonitor.ThreatEvent(ThreatType.FILESYSTEM_SCANNING, this$0.context));
        }
    }

    @Override
    public void accept(Object obj) {
        // caseId 10, from the LifecycleOwner constructor, takes the disposable branch; any other
        // id is handled as a threat event for ThreatReporter.
        switch (this.caseId) {
            case 10 -> {
                LifecycleOwner $this$bindLifeCycle = (LifecycleOwner) this.target;
                Disposable it = (Disposable) obj;
                // A null owner or a null lifecycle leaves the disposable untouched.
                if ($this$bindLifeCycle != null) {
                    Lifecycle lifecycle = $this$bindLifeCycle.getLifecycle();
                    if (lifecycle != null) {
                        // Disposes at once only when the owner is already DESTROYED and the
                        // disposable is still live. A live owner, and a destroyed owner whose
                        // disposable is already disposed, both go to the else branch.
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED && !it.isDisposed()) {
                            it.dispose();
                        } else {
                            EmptyScope scope = EmptyScope.instance;
                            ContinuationInterceptorBase dispatcher = DispatcherDefaults.dispatcher;
                            // Launches a coroutine in the empty scope on the dispatcher held by
                            // DispatcherHolder, handing it the lifecycle and the disposable.
                            CoroutineBuilders.launch(scope, DispatcherHolder.dispatcher, 0, new APIToolExtensiojKt$bindLifeCycle$1$1$1(lifecycle, it, null), 2, null);
                        }
                    }
                }
            }
            default -> {
                ThreatReporter this$0 = (ThreatReporter) this.target;
                AppSecurityMonitor.ThreatEvent event = (AppSecurityMonitor.ThreatEvent) obj;
                ThreatReporter instance = ThreatReporter.INSTANCE;
                Intrinsics.checkNotNullParameter(this$0, NativeUtils.getString(4894));
                // Dispatches on the event type's ordinal. Ordinals 1 through 10 each report one
                // ThreatType; any other ordinal, including 0, reports nothing.
                switch (event.threatType.ordinal()) {
                    case 1 -> {
                        this$0.report(ThreatType.ROOTING);
                    }
                    case 2 -> {
                        this$0.report(ThreatType.REPACKAGING);
                    }
                    case 3 -> {
                        this$0.report(ThreatType.EMULATOR);
                    }
                    case 4 -> {
                        this$0.report(ThreatType.DEBUGGER);
                    }
                    case 5 -> {
                        this$0.report(ThreatType.KEYBOARD);
                    }
                    case 6 -> {
                        this$0.report(ThreatType.SCREEN_READER);
                    }
                    case 7 -> {
                        this$0.report(ThreatType.NATIVE_CODE_HOOKS);
                    }
                    case 8 -> {
                        this$0.report(ThreatType.HOOKING_FRAMEWORKS);
                    }
                    case 9 -> {
                        this$0.report(ThreatType.SCREEN_MIRRORING);
                    }
                    case 10 -> {
                        this$0.report(ThreatType.FILESYSTEM_SCANNING);
                    }
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // caseId 2 and 4 select the article and challenge-history mappers. Any other id, such as 5
        // from the RankingComponent constructor, treats target as RankingComponent.
        switch (this.caseId) {
            case 2 -> {
                ArticleDetailPresenterImpl this$0 = (ArticleDetailPresenterImpl) this.target;
                BaseResp it = (BaseResp) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // On a successful response, the result of fetch for the presenter's articleId is
                // returned in place of the response. On failure the response is wrapped in an
                // ErrorResult, so callers receive one object of either kind.
                return it.isSuccess() ? this$0.articleDetailRepository.api.fetch(this$0.articleId) : new ErrorResult<>(it);
            }
            case 4 -> {
                ChallengeHistoryPresenter this$02 = (ChallengeHistoryPresenter) this.target;
                ChallengeHistoryResp it2 = (ChallengeHistoryResp) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(it2, "it");
                ChallengeHistoryData data = it2.getData();
                // The show list is replaced with a fresh list on each call, so mapping the same
                // response twice does not duplicate rows.
                data.setShowList(new ArrayList<>());
                // Flattens the months into one list: a ChallengeTitle row followed by that month's
                // items, with empty months skipped. Example: Jan [a, b], Feb [], Mar [c] gives
                // [title Jan, a, b, title Mar, c].
                if (!data.getMonthsList().isEmpty()) {
                    for (ChallengeHistoryMonth month : data.getMonthsList()) {
                        if (!month.getHistoryList().isEmpty()) {
                            // The title depends on both the presenter's pageIndex and the month,
                            // and the same string is stored on each item of that month.
                            String monthTitle = this$02.mvpHolder.formatter.formatMonthTitle(this$02.pageIndex, month.getMonth());
                            data.getShowList().add(new ChallengeTitle(monthTitle));
                            for (ChallengeHistoryItem item : month.getHistoryList()) {
                                item.setFormatMonth(monthTitle);
                                data.getShowList().add(item);
                            }
                        }
                    }
                }
                // Returns the data object it received, mutated in place.
                return data;
            }
            default -> {
                RankingComponent this$03 = (RankingComponent) this.target;
                ActivityFriendMoreResp it5 = (ActivityFriendMoreResp) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(it5, "it");
                ActivityFriendMoreData $this$toUiEntity = it5.getData();
                // The current user's entry and each friend entry go through the same toBoardItem
                // conversion, and friends keep their original order.
                FriendBoardItem uiBoardVo = RankingComponent.toBoardItem(this$03, $this$toUiEntity.getSelf());
                Iterable friend = $this$toUiEntity.getFriend();
                // Presized from collectionSizeOrDefault with 10 as the fallback; the size only
                // affects allocation, not the result.
                ArrayList<FriendBoardItem> arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(friend, 10));
                for (ActivityFriendItem item : (Iterable<ActivityFriendItem>) friend) {
                    arrayList.add(RankingComponent.toBoardItem(this$03, item));
                }
                return new FriendBoardResult(uiBoardVo, arrayList);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat CONSUMED;
        // Unconditional cast: this listener must only be installed for the QuadeDorActivity
        // instance.
        QuadeDorActivity this$0 = (QuadeDorActivity) this.target;
        int i = QuadeDorActivity.initMarker;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        WeakHashMap<View, WindowInsetsTag> weakHashMap = ViewCompat.tags;
        WindowInsetsCompat rootWindowInsets = ViewCompat.RootWindowInsetsHelper.getRootWindowInsets(view);
        // When no root insets are available, the keyboard is treated as hidden.
        boolean isVisible = rootWindowInsets != null ? rootWindowInsets.visibility.isVisible(8) : false;
        String tag = "isImeVisibility: " + isVisible;
        Intrinsics.checkNotNullParameter(tag, "msg");
        LogDebugAction logDebugAction = new LogDebugAction("QuadeDor", tag);
        // Debug logs run only outside the PRO build.
        if (!Intrinsics.areEqual("PRO", "PRO")) {
            logDebugAction.invoke();
        }
        // Reads the insets for the mask that the check message names as system bars, and later
        // applies them as the view's padding.
        Insets insets = windowInsetsCompat.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowsInsetsCompat.getI…Compat.Type.systemBars())");
        StringBuilder sb = new StringBuilder();
        sb.append("insets: ");
        sb.append(insets);
        String tag2 = sb.toString();
        Intrinsics.checkNotNullParameter(tag2, "msg");
        LogDebugAction logDebugAction2 = new LogDebugAction("QuadeDor", tag2);
        if (!Intrinsics.areEqual("PRO", "PRO")) {
            logDebugAction2.invoke();
        }
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // A refresh fires only when the keyboard goes from shown to hidden. A first call with the
        // keyboard shown sets isReady to true without refreshing; the next call with it hidden
        // refreshes and sets isReady back to false.
        if (this$0.isReady && !isVisible) {
            this$0.getPresenter().refresh();
        }
        this$0.isReady = isVisible;
        // Returning CONSUMED stops these insets from being dispatched further to child views.
        CONSUMED = WindowInsetsCompat.CONSUMED;
        return CONSUMED;
    }

    @Override
    public void onComplete(Task task) {
        // Handles the result of the token task; target must be the MainService instance.
        MainService this$0 = (MainService) this.target;
        int i = MainService.initMarker;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task is only logged, together with its exception, and no token refresh is sent.
        if (!task.isSuccessful()) {
            String tag = TextBuilder.startWith("Fetching FCM registration token failed").append(task.getException()).toString();
            Intrinsics.checkNotNullParameter("MainService", "tag");
            Intrinsics.checkNotNullParameter(tag, "msg");
            LogDebugAction logDebugAction = new LogDebugAction("MainService", tag);
            if (!Intrinsics.areEqual("PRO", "PRO")) {
                logDebugAction.invoke();
                return;
            }
            return;
        }
        String str = (String) task.getResult();
        // A null result becomes the empty string, so the refresh below always receives a non-null
        // token.
        if (str == null) {
            str = "";
        }
        String fcmToken = str;
        // LogHelper null-checks the token under the name msg before it builds the log action.
        LogDebugAction logDebugAction2 = LogHelper.newLogAction("MainService", "tag", fcmToken, "msg", "MainService", fcmToken);
        if (!Intrinsics.areEqual("PRO", "PRO")) {
            logDebugAction2.invoke();
        }
        // Builds the server call that sends the token along with the service, attaches the success
        // and failure handlers, and subscribes last, after both handlers are set.
        ApiCallbackBuilder apiCallbackBuilder = new ApiCallbackBuilder<>(false, new RefreshDeviceTokenCall(this$0, fcmToken));
        apiCallbackBuilder.setOnSuccess(new LogTokenRefreshSuccess(fcmToken));
        apiCallbackBuilder.setOnFail(LogTokenRefreshFail.INSTANCE);
        apiCallbackBuilder.subscribe();
    }

    @Override
    public void onSuccess(Object obj) {
        // caseId 11 handles the silent sign-in result; any other id, such as 14, passes target and
        // the result to aaci.b.
        switch (this.caseId) {
            case 11 -> {
                SilentSignInHandler this$0 = (SilentSignInHandler) this.target;
                AuthHuaweiId authHuaweiId = (AuthHuaweiId) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Log.i("HuaweiAccountUtil", "silentSignIn success");
                // Reports success to the handler's callback as true; the signed-in account object
                // itself is not passed on.
                this$0.callback.invoke(true);
            }
            default -> aaci.b((aaci) this.target, (aabc) obj);
        }
    }

    /**
     * Each constructor fixes one caseId for the owner type it captures, and that id decides which
     * branch accept, apply and onSuccess take.
     */
    public ListenerAdapter(LifecycleOwner lifecycleOwner) {
        this.caseId = 10;
        this.target = lifecycleOwner;
    }

    public ListenerAdapter(ArticleTabComponent articleTabComponent) {
        this.caseId = 1;
        this.target = articleTabComponent;
    }

    public ListenerAdapter(QuadeDorActivity quadeDorActivity) {
        this.caseId = 3;
        this.target = quadeDorActivity;
    }

    public ListenerAdapter(RankingComponent rankingComponent) {
        this.caseId = 5;
        this.target = rankingComponent;
    }

    public ListenerAdapter(MainService mainService) {
        this.caseId = 6;
        this.target = mainService;
    }

    public ListenerAdapter(RouteLoginListenableFragment routeLoginListenableFragment) {
        this.caseId = 7;
        this.target = routeLoginListenableFragment;
    }

    public ListenerAdapter(MyCouponActivity myCouponActivity) {
        this.caseId = 9;
        this.target = myCouponActivity;
    }

    public ListenerAdapter(aaci aaciVar) {
        this.caseId = 14;
        this.target = aaciVar;
    }

    public ListenerAdapter(ChallengeHistoryPresenter challengeHistoryPresenter) {
        this.caseId = 4;
        this.target = challengeHistoryPresenter;
    }

    public ListenerAdapter(ArticleDetailPresenterImpl articleDetailPresenterImpl) {
        this.caseId = 2;
        this.target = articleDetailPresenterImpl;
    }

    public ListenerAdapter(SilentSignInHandler silentSignInHandler) {
        this.caseId = 11;
        this.target = silentSignInHandler;
    }

    public ListenerAdapter(AppSecurityMonitor appSecurityMonitor) {
        this.caseId = 12;
        this.target = appSecurityMonitor;
    }

    public ListenerAdapter(ThreatReporter threatReporter) {
        this.caseId = 13;
        this.target = threatReporter;
    }

    @Override
    public void onResult(Object obj) {
        // Forwards the login result to the fragment's static handler; target must be the
        // RouteLoginListenableFragment instance.
        RouteLoginListenableFragment.handleLoginResult((RouteLoginListenableFragment) this.target, (LoginResult) obj);
    }
}
