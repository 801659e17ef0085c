/*
 * Declares the abstract binding for a form with two text inputs, an icon, a spinner and five
 * labels, plus SmsViewModel and PhoneBindPresenter variables that a concrete subclass assigns
 * through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.phonebind.PhoneBindPresenter;
import app.sms2.SmsViewModel;

public abstract class FormBaseBinding extends ViewDataBinding {
  /**
   * Takes every view the layout maps, but only the two inputs, the icon, the spinner and the five
   * tvLabel views become fields; the spaces, guidelines and extra text views are accepted and not
   * kept.
   */
  public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spaceTop, View spaceMiddle, View spaceBottom, EditText etFirst, EditText etSecond,
      Guideline guidelineStart, Guideline guidelineEnd, ImageView ivIcon, AppCompatSpinner spinner,
      TextView tvLabelOne, TextView tvExtraOne, TextView tvLabelTwo, TextView tvLabelThree,
      TextView tvExtraTwo, TextView tvLabelFour, TextView tvLabelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.ivIcon = ivIcon;
    this.spinner = spinner;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelFour = tvLabelFour;
    this.tvLabelFive = tvLabelFive;
  }

  public abstract void setViewModel(@Nullable SmsViewModel viewModel);

  public abstract void setCallbacks(@Nullable PhoneBindPresenter callbacks);

  public final EditText etFirst;

  public final EditText etSecond;

  public final ImageView ivIcon;

  public final AppCompatSpinner spinner;

  public final TextView tvLabelOne;

  public final TextView tvLabelTwo;

  public final TextView tvLabelThree;

  public final TextView tvLabelFour;

  public final TextView tvLabelFive;

  @Nullable
  public SmsViewModel viewModel;

  @Nullable
  public PhoneBindPresenter callbacks;
}
