/*
 * Declares the abstract binding for a code-entry form, holding the input field, clear icon, hint,
 * counter, confirm and next buttons, plus the view-model and callbacks variables that the abstract
 * setters assign.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login5.LoginPresenter;
import app.phoneverify.PhoneVerifyViewModel;

public abstract class FieldInputBaseBinding extends ViewDataBinding {
  /**
   * Of the views passed in, the background, spacer and code-title views are not kept as fields.
   */
  public FieldInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgContent, EditText etInput, ImageView ivClear, View space, TextView tvHint,
      TextView tvCodeTitle, TextView btnConfirm, TextView tvCounter, TextView btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvHint = tvHint;
    this.btnConfirm = btnConfirm;
    this.tvCounter = tvCounter;
    this.btnNext = btnNext;
  }

  public abstract void setViewModel(@Nullable PhoneVerifyViewModel viewModel);

  public abstract void setCallbacks(@Nullable LoginPresenter callbacks);

  public final EditText etInput;

  public final ImageView ivClear;

  public final TextView tvHint;

  public final TextView btnConfirm;

  public final TextView tvCounter;

  public final TextView btnNext;

  /**
   * Read by the concrete binding both when it rebinds views and when it handles clicks.
   */
  @Nullable
  public PhoneVerifyViewModel viewModel;

  @Nullable
  public LoginPresenter callbacks;
}
