/*
 * Handles clicks on the set-password screen. Type 0 checks the two password fields in the
 * component's view model in order: first field, then second, then whether they match. It sets
 * error flags and messages at the first failure and submits only when all checks pass. Any other
 * type dismisses the fragment found for the component.
 */
package app.login3;

import android.text.TextUtils;
import android.view.View;

import image.FragmentHelper;
import app.ui2.Utils;

import com.zalvolia.health.app.login.pwd.SetPwdComponent;
import com.zalvolia.health.app.login.pwd.SetPwdFragment;
import com.hangseng.gbawellness.R;

public final class SetPwdClickListener implements View.OnClickListener {
    public final int type;
    public final SetPwdComponent component;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SetPwdComponent setPwdComponent = this.component;
                InputFormViewModel inputFormViewModel = setPwdComponent.viewModel;
                String str = inputFormViewModel.firstText.getValue();
                InputFormViewModel inputFormViewModel2 = setPwdComponent.viewModel;
                String str2 = inputFormViewModel2.secondText.getValue();
                // A password passes only if it is non-empty, at least 8 characters after trimming
                // whitespace at both ends, and accepted by isValidPassword; "  abc1234 " trims to
                // 7 and fails. isEmpty also guards null before getTrimmedLength.
                if (!TextUtils.isEmpty(str) && TextUtils.getTrimmedLength(str) >= 8 && Utils.INSTANCE.isValidPassword(str)) {
                    if (!TextUtils.isEmpty(str2) && TextUtils.getTrimmedLength(str2) >= 8 && Utils.INSTANCE.isValidPassword(str2)) {
                        InputFormViewModel inputFormViewModel3 = setPwdComponent.viewModel;
                        boolean equals = TextUtils.equals(inputFormViewModel3.firstText.getValue(), inputFormViewModel3.secondText.getValue());
                        // Both fields passed on their own but differ: the first field is flagged
                        // with its hint cleared, and the mismatch message goes to thirdText with
                        // the second field flagged.
                        if (!equals) {
                            InputFormViewModel inputFormViewModel4 = setPwdComponent.viewModel;
                            inputFormViewModel4.firstError.setValue(Boolean.TRUE);
                            inputFormViewModel4.firstHint.setValue("");
                            InputFormViewModel inputFormViewModel5 = setPwdComponent.viewModel;
                            String string = setPwdComponent.getContext().getString(R.string.two_pwd_not_match);
                            inputFormViewModel5.secondError.setValue(Boolean.TRUE);
                            inputFormViewModel5.thirdText.setValue(string);
                            return;
                        }
                        LoginContract setPwdPresenter = setPwdComponent.presenter;
                        InputFormViewModel inputFormViewModel6 = setPwdComponent.viewModel;
                        // At this point both texts are equal and non-empty, so only the first is
                        // submitted.
                        setPwdPresenter.submitForm(String.valueOf(inputFormViewModel6.firstText.getValue()));
                        return;
                    }
                    // The second field's message goes to thirdText, while a failure in the first
                    // field puts its message in firstHint.
                    InputFormViewModel inputFormViewModel7 = setPwdComponent.viewModel;
                    String string2 = setPwdComponent.getContext().getString(R.string.pwd_des);
                    inputFormViewModel7.secondError.setValue(Boolean.TRUE);
                    inputFormViewModel7.thirdText.setValue(string2);
                    return;
                }
                InputFormViewModel inputFormViewModel8 = setPwdComponent.viewModel;
                String string3 = setPwdComponent.getContext().getString(R.string.pwd_des);
                inputFormViewModel8.firstError.setValue(Boolean.TRUE);
                inputFormViewModel8.firstHint.setValue(string3);
                return;
            // Any type other than 0 closes the screen; the cast assumes the component's fragment
            // is a SetPwdFragment.
            default:
                SetPwdComponent setPwdComponent2 = this.component;
                ((SetPwdFragment) FragmentHelper.getFragment(setPwdComponent2)).dismiss();
                return;
        }
    }

    public SetPwdClickListener(SetPwdComponent setPwdComponent, int type) {
        this.type = type;
        this.component = setPwdComponent;
    }
}
