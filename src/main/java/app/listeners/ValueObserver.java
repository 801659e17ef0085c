/*
 * Routes LiveData emissions to one of four handlers chosen by kind, which the constructor sets
 * from its argument types. Kind 0 follows a login flag: it keeps the last value in a
 * caller-supplied ObjectRef, wipes the stored session when the flag turns false after not being
 * false, and caches the login state for tracking. Kind 1 reacts to a level by registering a kind 2
 * counter observer and a lifecycle observer. Kind 2 shows or hides the floating container from the
 * counter and that level. Kind 3 maps membership discount flags onto three boolean LiveData
 * values.
 */
package app.listeners;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.tier.TierViewModel;

import com.zalvolia.health.app.hotline.FinFitFloatingContainer;
import com.zalvolia.health.tealium.TrackManager;
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData;

import app.hotline.callback.FloatingCounterHolder;

import app.ui2.ClearUserAction;

import kotlin.jvm.internal.Intrinsics;

import lifecycleobserver.ContainerLifecycleObserver;

import app.bridge.NativeUtils;
import app.bridge.Y;


import app.common.api.KeyBox;

import app.ui.dialog.DialogManager;

import app.exception.InvalidViewTypeException;

/**
 * androidx.lifecycle.Observer shared by several live values. kind decides what first and second hold and how the
 * emitted value is cast.
 */
public final class ValueObserver implements androidx.lifecycle.Observer {
    /**
     * Takes values 0 to 3, one per constructor; kind 3 is served by the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Writes go to the caller's ObjectRef, so the last seen login flag persists across emissions.
     */
    public ValueObserver(kotlin.jvm.internal.Ref.ObjectRef currentValue, SessionManager sessionManager) {
        this.kind = 0;
        this.first = currentValue;
        this.second = sessionManager;
    }

    public ValueObserver(androidx.lifecycle.LifecycleOwner lifecycleOwner, FinFitFloatingContainer finFitFloatingContainer) {
        this.kind = 1;
        this.first = lifecycleOwner;
        this.second = finFitFloatingContainer;
    }

    /**
     * Built by kind 1 for each level it receives; the level stays fixed while the counter value
     * changes.
     */
    public ValueObserver(FinFitFloatingContainer finFitFloatingContainer, Integer num) {
        this.kind = 2;
        this.first = finFitFloatingContainer;
        this.second = num;
    }

    public ValueObserver(MediatorLiveData observable, TierViewModel tierViewModel) {
        this.kind = 3;
        this.first = observable;
        this.second = tierViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z;
        int i = this.kind;
        boolean z2 = false;
        boolean z3 = true;
        // s is used only as the parameter name in the null checks on the captured objects.
        String s = Y.a(4479);
        switch (i) {
            case 0:
                kotlin.jvm.internal.Ref.ObjectRef currentValue = (kotlin.jvm.internal.Ref.ObjectRef) this.first;
                SessionManager sessionManager = (SessionManager) this.second;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(currentValue, "$currentValue");
                Intrinsics.checkNotNullParameter(sessionManager, s);
                // TRUE is stored. FALSE clears the session only when the stored value is not
                // already FALSE, so the sequence true, false, false clears it once. A null value
                // takes neither branch.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    currentValue.element = Boolean.TRUE;
                } else if (Intrinsics.areEqual(bool, Boolean.FALSE) && !bool.booleanValue() && !Intrinsics.areEqual(currentValue.element, bool)) {
                    currentValue.element = Boolean.FALSE;
                    // Each read of SessionManager.instance throws if the singleton was never set.
                    // Region, token and customer id are blanked, the stored token part (the key TokenFetchCallback reads) is
                    // overwritten with an empty string, and open dialogs tagged "logon" are
                    // removed.
                    Context applicationContext = sessionManager.getApplication().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                    SessionManager sessionManager2 = SessionManager.instance;
                    if (sessionManager2 != null) {
                        sessionManager2.setEnvironmentName("");
                        if (sessionManager2 != null) {
                            sessionManager2.setRegion("");
                            SessionManager sessionManager3 = SessionManager.instance;
                            if (sessionManager3 != null) {
                                sessionManager3.setToken("");
                                SessionManager sessionManager4 = SessionManager.instance;
                                if (sessionManager4 != null) {
                                    sessionManager4.updateCustomerId("");
                                    SessionManager sessionManager5 = SessionManager.instance;
                                    if (sessionManager5 != null) {
                                        sessionManager5.setTokenRefreshed(false);
                                        new KeyBox(applicationContext).save(NativeUtils.a(0x1787), "", new ClearUserAction(applicationContext));
                                        DialogManager.removeDialogsByTag("logon");
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("instance");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                }
                TrackManager.Companion companion = TrackManager.Companion;
                // A null emission throws here, after the branches above have done nothing with it.
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                boolean booleanValue = bool.booleanValue();
                String loginState;
                if (booleanValue) {
                    loginState = "Wellness - Post-logon";
                } else {
                    if (booleanValue) {
                        throw new InvalidViewTypeException(2);
                    }
                    loginState = "Wellness - Pre-logon";
                }
                // Caches the label under login_state in TrackManager: true gives the post-logon
                // label, false the pre-logon one.
                companion.cache("login_state", loginState);
                return;
            case 1:
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.first;
                FinFitFloatingContainer finFitFloatingContainer = (FinFitFloatingContainer) this.second;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(lifecycleOwner, "$owner");
                Intrinsics.checkNotNullParameter(finFitFloatingContainer, s);
                FloatingCounterHolder floatingCounterHolder = FloatingCounterHolder.INSTANCE;
                // Each emitted level registers, on the shared counter and on lifecycleOwner, a new
                // kind 2 observer and a ContainerLifecycleObserver, both carrying that level.
                FloatingCounterHolder.getCounter().observe(lifecycleOwner, new ValueObserver(finFitFloatingContainer, num));
                lifecycleOwner.getLifecycle().addObserver(new ContainerLifecycleObserver(finFitFloatingContainer, num));
                return;
            case 2:
                FinFitFloatingContainer finFitFloatingContainer2 = (FinFitFloatingContainer) this.first;
                Integer num2 = (Integer) this.second;
                Integer num3 = (Integer) obj;
                Intrinsics.checkNotNullParameter(finFitFloatingContainer2, s);
                // The container is shown (0) only when the counter is 1 and the level is above 1.
                // Counter 1 with level 2 shows it; counter 1 with level 1, or a null counter,
                // hides it (8). A null level throws at the check.
                if (num3 != null && num3.intValue() == 1) {
                    Intrinsics.checkNotNullExpressionValue(num2, "level");
                    if (num2.intValue() <= 1) {
                        z3 = false;
                    }
                } else {
                    z3 = false;
                }
                finFitFloatingContainer2.setVisibility(z3 ? 0 : 8);
                return;
            default:
                MutableLiveData observable = (MediatorLiveData) this.first;
                TierViewModel tierViewModel = (TierViewModel) this.second;
                MembershipBeneFitEntranceData membershipBeneFitEntranceData = (MembershipBeneFitEntranceData) obj;
                Intrinsics.checkNotNullParameter(observable, "$this_apply");
                Intrinsics.checkNotNullParameter(tierViewModel, s);
                Intrinsics.checkNotNullExpressionValue(membershipBeneFitEntranceData, "data");
                // True when exactly one of the two discount flags is 1: one=1 and two=0 gives
                // true, while both 1 or neither gives false.
                if ((membershipBeneFitEntranceData.getDiscountOne() == 1 && membershipBeneFitEntranceData.getDiscountTwo() != 1) || (membershipBeneFitEntranceData.getDiscountOne() != 1 && membershipBeneFitEntranceData.getDiscountTwo() == 1)) {
                    z2 = true;
                }
                // postValue delivers the value on the main thread later, while the setValue calls
                // below apply at once, so loading and visible can change before observable does.
                observable.postValue(z2);
                boolean bothDiscounts = false;
                if (membershipBeneFitEntranceData.getDiscountOne() == 1 && membershipBeneFitEntranceData.getDiscountTwo() == 1) {
                    bothDiscounts = true;
                }
                // loading is true only when both flags are 1, and visible follows discountOne
                // alone; for example, one=1 and two=1 gives observable false, loading true and
                // visible true.
                tierViewModel.getLoading().setValue(bothDiscounts);
                if (membershipBeneFitEntranceData.getDiscountOne() == 1) {
                    z = true;
                } else {
                    z = false;
                }
                tierViewModel.getVisible().setValue(z);
                return;
        }
    }
}
