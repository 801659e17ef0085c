/*
 * Declares the view fields and four variables for the fragment_register_and_pwd layout, as an
 * abstract base that a concrete binding class fills in. The constructor keeps references to the
 * inputs, icons, labels, info views, radio group and spinner it is handed. inflate leaves creation
 * to the data binding library. The four variables are read through plain getters and set only
 * through the abstract setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.hangseng.gbawellness.R;

import app.account.AccountViewModel;
import app.account.RegisterCallback;
import app.account.RegisterPresenter;
import areacode.AreaCodeAdapter;

public abstract class PersonalDetailsBinding extends ViewDataBinding {
    public final View container;
    public final EditText addressInput;
    public final EditText emailInput;
    public final EditText firstNameInput;
    public final ConstraintLayout formLayout;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final TextView info1;
    public final TextView info2;
    public final TextView info3;
    public final TextView info4;
    public final TextView info5;
    public final TextView info6;
    public final TextView info7;
    public final LinearLayout infoLayout;
    public final TextView label1;
    public final TextView label10;
    public final TextView label12;
    public final TextView label13;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final EditText lastNameInput;
    public final RadioButton maleButton;
    public final EditText phoneInput;
    public final RadioGroup genderGroup;
    public final AppCompatSpinner countrySpinner;
    /**
     * Field, getter and setter names do not follow the types: statePicker is an AccountViewModel
     * behind getState/setState, addressPicker an AreaCodeAdapter behind getAddress/setAddress,
     * countryPicker a RegisterCallback behind getCountry/setCountry, and genderPicker a
     * RegisterPresenter behind getGender/setGender.
     */
    public AccountViewModel statePicker;
    public AreaCodeAdapter addressPicker;
    public RegisterCallback countryPicker;
    public RegisterPresenter genderPicker;
    public static final int DEFAULT_TYPE = 0;

    /**
     * index is the number of observable slots passed to ViewDataBinding. formLayout is taken from
     * constraintLayout4 and infoLayout from linearLayout. The arguments are positional and many
     * share a type, so passing views in another order binds the wrong ones without any error.
     */
    public PersonalDetailsBinding(Object bindingComponent, View root, int index, ConstraintLayout constraintLayout, View container, EditText firstNameInput, EditText emailInput, EditText lastNameInput, EditText phoneInput, EditText addressInput, Guideline guideline, Guideline guideline3, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, RadioButton maleButton, RadioButton radioButton, RadioGroup genderGroup, AppCompatSpinner countrySpinner, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10, TextView label11, TextView label12, TextView label13, TextView label14, TextView label15, LinearLayout linearLayout, TextView info1, TextView info2, TextView info3, TextView info4, TextView info5, TextView info6, TextView info7) {
        super(bindingComponent, root, index);
        this.container = container;
        this.firstNameInput = firstNameInput;
        this.emailInput = emailInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.formLayout = constraintLayout4;
        this.maleButton = maleButton;
        this.genderGroup = genderGroup;
        this.countrySpinner = countrySpinner;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label12 = label12;
        this.label13 = label13;
        this.infoLayout = linearLayout;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
        this.info5 = info5;
        this.info6 = info6;
        this.info7 = info7;
    }

    /**
     * inflateInternal with a null component uses the default binding component, and the instance
     * returned is the concrete class the data binding mapper registers for this layout.
     * attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
     */
    public static PersonalDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_and_pwd, root, attachToRoot, null);
    }

    /**
     * Each getter returns its field as it stands, so it returns null until something assigns the
     * field.
     */
    public AreaCodeAdapter getAddress() {
        return addressPicker;
    }

    public RegisterPresenter getGender() {
        return genderPicker;
    }

    public RegisterCallback getCountry() {
        return countryPicker;
    }

    public AccountViewModel getState() {
        return statePicker;
    }

    /**
     * The setters are abstract; for the getters above to return a value, an implementation must
     * store its argument in the matching field.
     */
    public abstract void setAddress(AreaCodeAdapter address);

    public abstract void setGender(RegisterPresenter gender);

    public abstract void setCountry(RegisterCallback country);

    public abstract void setState(AccountViewModel state);
}
