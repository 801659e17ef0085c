/*
 * Bundles several unrelated callbacks into one class. Each constructor stores two objects in first
 * and second, plus a type number that only apply switches on. In apply, type 0 maps a QR code type
 * response to an observable scan result, and type 2 applies a function to a pull-refresh layout.
 * Every other type builds a placard action or returns the dismiss function. onFailure and
 * onSuccess ignore type and cast first and second directly, so they expect objects from the
 * sign-in handler constructor and the account callback constructor respectively.
 */
package app.health.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bridge.NativeUtils;
import app.cardbind.ErrorLogger;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import app.functions.ZeroArgFunction;
import app.handler.ResultMapper;
import app.health.auth.AccountResultCallback;
import app.health.data.HealthDataSource;
import app.health.sync.HuaweiHealthDataSource;
import app.health.sync.SilentSignInHandler;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import com.baoyz.widget.PullRefreshLayout;
import com.zalvolia.health.app.home.home.ShowPlacardAction;
import com.zalvolia.retrofit_data.entity.resposne.BaseResp;
import com.zalvolia.retrofit_data.entity.resposne.HomePlacardData;
import com.zalvolia.retrofit_data.entity.resposne.HomePlacardResp;
import com.zalvolia.retrofit_data.entity.resposne.QrCodeTypeResp;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.feature.service.AuthService;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

public final class AuthCallback implements Function, OnSuccessListener, OnFailureListener {
    /**
     * Set only by the constructors, to one of 0 through 4, and read only by apply.
     */
    public final int type;
    /**
     * Held as plain Objects; each method casts them back to the types its constructor stored, so
     * an object of the wrong kind throws ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    public AuthCallback(QrScanApi qrScanApi, String str) {
        this.type = 0;
        this.first = qrScanApi;
        this.second = str;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.type;
        int flag = 0;
        // Type 2 runs its function on its pull-refresh layout. Any other type takes the placard
        // branch. Only the constructor that takes the two functions sets type 1.
        switch (i) {
            case 0: {
                QrScanApi qrScanApi = (QrScanApi) this.first;
                String code = (String) this.second;
                QrCodeTypeResp qrCodeTypeResp = (QrCodeTypeResp) obj;
                Intrinsics.checkNotNullParameter(qrScanApi, NativeUtils.a(4362));
                Intrinsics.checkNotNullParameter(code, "$code");
                Intrinsics.checkNotNullParameter(qrCodeTypeResp, "typeResp");
                // A failed type response skips the data check and yields a kind 0 result carrying
                // the response's own code and message.
                if (qrCodeTypeResp.isSuccess()) {
                    String data = qrCodeTypeResp.getData();
                    // The hash tests pick one candidate string, and equals then confirms it, so a
                    // string that only shares a hash falls through to the generic result below.
                    // For example, data "bank" passes the middle test and returns the bank query
                    // mapped through ErrorLogger. A null data string throws NullPointerException
                    // here.
                    int hashCode = data.hashCode();
                    if (hashCode != -1474995297) {
                        if (hashCode != 3016252) {
                            if (hashCode == 1959784951 && data.equals("invalid")) {
                                // Only the "invalid" type produces a result of kind 3; every other
                                // locally built result uses kind 0.
                                BaseResp qrScanResult = new QrScanPresenter.QrScanResult(3, 0, null);
                                qrScanResult.setCode(qrCodeTypeResp.getCode());
                                qrScanResult.setMessage(qrCodeTypeResp.getMessage());
                                return new ObservableJust<>(qrScanResult);
                            }
                        } else if (data.equals("bank")) {
                            // The bank and appointment types issue a second query with the scanned
                            // code and map its items with ErrorLogger or the qrScan ResultMapper
                            // respectively.
                            Observable queryScanResult = qrScanApi.queryScanResult(code);
                            ErrorLogger errorLogger = ErrorLogger.INSTANCE;
                            Objects.requireNonNull(queryScanResult);
                            return new ObservableMap<>(queryScanResult, errorLogger);
                        }
                    } else if (data.equals("appointment")) {
                        Observable queryAppointmentResult = qrScanApi.queryAppointmentResult(code);
                        ResultMapper resultMapper = ResultMapper.qrScanMapper;
                        Objects.requireNonNull(queryAppointmentResult);
                        return new ObservableMap<>(queryAppointmentResult, resultMapper);
                    }
                    // Reached when data matches none of the three strings, for example an empty
                    // string, giving a kind 0 result with the response's code and message.
                    BaseResp qrScanResult2 = new QrScanPresenter.QrScanResult(0, 0, null);
                    qrScanResult2.setCode(qrCodeTypeResp.getCode());
                    qrScanResult2.setMessage(qrCodeTypeResp.getMessage());
                    return new ObservableJust<>(qrScanResult2);
                }
                BaseResp qrScanResult3 = new QrScanPresenter.QrScanResult(0, 0, null);
                qrScanResult3.setCode(qrCodeTypeResp.getCode());
                qrScanResult3.setMessage(qrCodeTypeResp.getMessage());
                return new ObservableJust<>(qrScanResult3);
            }
            case 2: {
                OneArgFunction action = (OneArgFunction) this.first;
                PullRefreshLayout layout = (PullRefreshLayout) this.second;
                // The function's return value becomes apply's result unchanged.
                return action.invoke(layout);
            }
            default: {
                ZeroArgFunction dismiss = (ZeroArgFunction) this.first;
                TwoArgFunction show = (TwoArgFunction) this.second;
                HomePlacardResp homePlacardResp = (HomePlacardResp) obj;
                Intrinsics.checkNotNullParameter(dismiss, "$dismiss");
                Intrinsics.checkNotNullParameter(show, "$show");
                Intrinsics.checkNotNullParameter(homePlacardResp, "it");
                List<HomePlacardData> data = homePlacardResp.getData();
                // Non-empty data yields a ShowPlacardAction whose callback forwards title and url
                // to show and returns Unit. Null or an empty list returns the dismiss function
                // object itself. For example, a list of two placards makes the test 0 == 0 and
                // shows them, while null makes it 1 == 0 and picks dismiss.
                return (data == null || data.isEmpty() ? 1 : flag) == 0
                        ? new ShowPlacardAction(data, (title, url) -> {
                            show.invoke(title, url);
                            return Unit.INSTANCE;
                        }) : dismiss;
            }
        }
    }

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        SilentSignInHandler signInHandler = (SilentSignInHandler) this.first;
        AuthService authService = (HuaweiIdAuthService) this.second;
        Intrinsics.checkNotNullParameter(signInHandler, "this$0");
        Intrinsics.checkNotNullParameter(authService, "$authService");
        // The handler's callback hears false before the interactive sign-in starts, so it is told
        // even if the activity lookup below throws.
        signInHandler.callback.invoke(Boolean.FALSE);
        Intent signInIntent = authService.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "authService.signInIntent");
        Objects.requireNonNull(signInHandler.getContext());
        Activity activity = signInHandler.getContext().getActivity();
        Intrinsics.checkNotNull(activity);
        // checkNotNull above throws when getActivity returns null. The sign-in result then comes
        // back to that activity's onActivityResult under request code 666.
        activity.startActivityForResult(signInIntent, 666);
    }

    @Override // com.huawei.hmf.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        AccountResultCallback callback = (AccountResultCallback) this.first;
        HuaweiHealthDataSource healthDataSource = (HuaweiHealthDataSource) this.second;
        Boolean result = (Boolean) obj;
        final HuaweiHealthDataSource.Companion companion = HuaweiHealthDataSource.Companion;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(healthDataSource, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        // A true result reports code 0 with no data and stops. A false result falls through to
        // storing the callback and trying the deep link below.
        if (result.booleanValue()) {
            callback.onResult(0, null);
            return;
        }
        HealthDataSource.ContextProvider contextProvider;
        try {
            // HuaweiHealthDataSource keeps authListener and contextProvider private with no
            // accessors, so both are reached by reflection.
            Field listenerField = HuaweiHealthDataSource.class.getDeclaredField("authListener");
            listenerField.setAccessible(true);
            // The callback is written into the data source's authListener field before any
            // activity is started. A missing field or an access failure is rethrown as an
            // unchecked IllegalStateException that wraps it.
            listenerField.set(healthDataSource, callback);
            Field providerField = HuaweiHealthDataSource.class.getDeclaredField("contextProvider");
            providerField.setAccessible(true);
            contextProvider = (HealthDataSource.ContextProvider) providerField.get(healthDataSource);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Uri parse = Uri.parse("huaweischeme://healthapp/achievement?module=kit");
        Intrinsics.checkNotNullExpressionValue(parse, "parse(HEALTH_APP_SETTING\u2026EALTHKIT_ACTIVITY_SCHEME)");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // resolveActivity returns null when no installed app handles the VIEW intent, and the
        // callback then gets -1 at once. When an app resolves but the provider has no activity,
        // the method returns without calling the callback. Otherwise the screen starts with
        // request code 1003.
        if (intent.resolveActivity(contextProvider.getContext().getPackageManager()) != null) {
            Activity activity = contextProvider.getActivity();
            if (activity != null) {
                activity.startActivityForResult(intent, 1003);
                return;
            }
            return;
        }
        callback.onResult(-1, null);
    }

    public AuthCallback(ZeroArgFunction zeroArgFunction, TwoArgFunction twoArgFunction) {
        this.type = 1;
        this.first = zeroArgFunction;
        this.second = twoArgFunction;
    }

    public AuthCallback(OneArgFunction oneArgFunction, PullRefreshLayout pullRefreshLayout) {
        this.type = 2;
        this.first = oneArgFunction;
        this.second = pullRefreshLayout;
    }

    public AuthCallback(AccountResultCallback accountResultCallback, HuaweiHealthDataSource huaweiHealthDataSource) {
        this.type = 3;
        this.first = accountResultCallback;
        this.second = huaweiHealthDataSource;
    }

    public AuthCallback(SilentSignInHandler silentSignInHandler, HuaweiIdAuthService huaweiIdAuthService) {
        this.type = 4;
        this.first = silentSignInHandler;
        this.second = huaweiIdAuthService;
    }
}
