/*
 * Handles clicks on the register-success screen, with the action number fixed at construction
 * deciding what happens. Action 0 opens an invitation-code dialog. Action 1 starts the identity
 * flow through the screen's presenter. Every other value either goes to the main page or closes
 * the screen. The listener holds no state beyond the action and the activity it was built with.
 */
package app.eid;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.bridge.NativeUtils;
import app.common.api.ApiCallbackBuilder;
import app.home.presenter.HomePresenter;
import kotlin.jvm.internal.Intrinsics;
import com.zalvolia.health.app.login.registerPwd.referral.InvitationInputDialogFragment;
import com.zalvolia.health.app.login.registerPwd.success.RegisterSuccessActivity;
import com.zalvolia.retrofit_data.entity.resposne.EidResultData;

import java.util.Objects;

public final class RegisterSuccessClickListener implements View.OnClickListener {
    public final int action;
    public final RegisterSuccessActivity activity;

    public RegisterSuccessClickListener(RegisterSuccessActivity registerSuccessActivity, int action) {
        this.action = action;
        this.activity = registerSuccessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        String paramName = NativeUtils.a(3094);
        RegisterSuccessActivity registerSuccessActivity = this.activity;
        // Any action other than 0 or 1 falls to the default branch, so any new action number gets
        // the leave-screen behavior.
        switch (action) {
            case 0: {
                int defaultInt = RegisterSuccessActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(registerSuccessActivity, paramName);
                InvitationInputDialogFragment.Companion companion = InvitationInputDialogFragment.Companion;
                InvitationVisibilityAction t = new InvitationVisibilityAction(registerSuccessActivity);
                Objects.requireNonNull(companion);
                InvitationInputDialogFragment invitationInputDialogFragment = new InvitationInputDialogFragment();
                // The result function is set before show, so it is attached when the dialog is
                // added to the activity's fragment manager under the tag "invitation".
                invitationInputDialogFragment.setResultFun(t);
                FragmentManager supportFragmentManager = registerSuccessActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                invitationInputDialogFragment.show(supportFragmentManager, "invitation");
                return;
            }
            case 1: {
                int defaultInt = RegisterSuccessActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(registerSuccessActivity, paramName);
                EidPresenter eidPresenter = (EidPresenter) registerSuccessActivity.getPresenter().getValue();
                // The route is launched directly when a result is already cached or when there is
                // no code to look up. Only a non-empty code with no cached result takes the
                // request path. For example, a null result with code "abc" goes to the else
                // branch, while a null result with an empty code calls launchEid.
                if (eidPresenter.getEidResult() != null || TextUtils.isEmpty(eidPresenter.getEidCode())) {
                    // When a cached result exists it is passed to launchEidWithResult. Either way,
                    // the same callback bound to this presenter receives the outcome.
                    EidResultCallback callback = new EidResultCallback(eidPresenter);
                    EidResultData eidResultData = eidPresenter.getEidResult();
                    if (eidResultData == null) {
                        eidPresenter.getRoute().launchEid(callback);
                    } else {
                        eidPresenter.getRoute().launchEidWithResult(eidResultData, callback);
                    }
                } else {
                    ApiCallbackBuilder apiCallbackBuilder = new ApiCallbackBuilder(false, new EidRequestAction(eidPresenter));
                    // Both handlers are bound to the same presenter that supplied the code, and
                    // both are set on the builder before subscribe is called.
                    apiCallbackBuilder.setOnSuccess(new EidParseSuccessHandler(eidPresenter));
                    apiCallbackBuilder.setOnFail(new EidParseErrorHandler(eidPresenter));
                    apiCallbackBuilder.subscribe();
                }
                return;
            }
            default: {
                int defaultInt = RegisterSuccessActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(registerSuccessActivity, paramName);
                // The terms flag is read from HomePresenter's companion at click time, so the
                // branch follows whatever value it holds when the button is pressed.
                if (HomePresenter.Companion.getTermsShown()) {
                    registerSuccessActivity.goToMainPage();
                    return;
                } else {
                    registerSuccessActivity.finish();
                    return;
                }
            }
        }
    }
}
