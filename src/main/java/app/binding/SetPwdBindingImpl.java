/*
 * Binds a password-setting form to an InputFormViewModel: two password inputs with show/hide
 * icons, a title, a hint, help text, a submit label and an error label. Eight LiveData values of
 * the model are observed in numbered slots 0 to 7. A change in one marks its bit through
 * onFieldChange, setViewModel marks 0x100 and invalidateAll marks 0x200. executeBindings takes and
 * clears the bits, re-registers the LiveData it reads, derives texts, input types, visibility and
 * enabled state, and writes only the views whose masks match. Clicks on the two icons reach
 * onClick, which toggles model values and so starts another rebind.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import click.ViewClickBinder;
import app.login3.InputFormViewModel;
import androidx.lifecycle.MutableLiveData;
import callback.ClickListener;
import com.zalvolia.health.app.login.pwd.SetPwdComponent;
import com.hangseng.gbawellness.R;
import watcher.TextWatcherAdapter;

public class SetPwdBindingImpl extends SetPwdBinding implements ClickListener.ClickHandler {

    /**
     * These are views with an id but no binding expression: the two guidelines and
     * tv_second_title. They sit at array indexes 10 to 12 so that mapBindings can fill them in.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glLeft, 10);
        sViewsWithIds.put(R.id.glRight, 11);
        sViewsWithIds.put(R.id.tv_second_title, 12);
    }
    /**
     * Bits 0x1 to 0x80 are LiveData slots 0 to 7: secondError, firstText, thirdValid, secondText,
     * thirdError, firstHint, thirdText and firstError. 0x100 marks a new view model and 0x200 a
     * full refresh. Bits above 0x200 exist only inside one executeBindings pass. The field starts
     * with all bits set until the constructor's invalidateAll writes 0x200.
     */
    public long mDirtyFlags = -1L;
    // Watchers currently attached to the two password inputs, removed on the next rebind.
    private TextWatcherAdapter mBoundFirstWatcher;
    private TextWatcherAdapter mBoundSecondWatcher;
    /**
     * Both listeners are built once in the constructor and attached to the icons only during a
     * full refresh.
     */
    public final View.OnClickListener mToggleConfirmListener;
    public final View.OnClickListener mTogglePasswordListener;

    public SetPwdBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills 13 view slots; indexes 10 to 12 are found through sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, null, sViewsWithIds));
    }

    private SetPwdBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 8 is the number of LiveData slots that onFieldChange switches on. The casts fix
        // which array index each view comes from.
        super(dataBindingComponent, view, 8, (SetPwdComponent) bindings[0], (EditText) bindings[3], (EditText) bindings[6], (Guideline) bindings[10], (Guideline) bindings[11], (ImageView) bindings[4], (ImageView) bindings[7], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[12], (TextView) bindings[1]);

        settingsComponent.setTag(null);
        newPasswordInput.setTag(null);
        confirmPasswordInput.setTag(null);
        showNewIcon.setTag(null);
        showConfirmIcon.setTag(null);
        titleText.setTag(null);
        submitText.setTag(null);
        hintText.setTag(null);
        errorText.setTag(null);
        helpText.setTag(null);
        // Tags the root view with this binding so the data binding library can find the binding
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1 and 2 are the sourceId values switched on in onClick. Changing one
        // requires changing the matching case.
        mToggleConfirmListener = new ClickListener(this, 2);
        mTogglePasswordListener = new ClickListener(this, 1);
        // Triggers the first executeBindings pass with 0x200, so every view, listener and LiveData
        // registration gets set up.
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id as the setter notifies it: 23 viewModel.
        if (variableId == 23) {
            setViewModel((InputFormViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InputFormViewModel inputFormViewModel) {
        // Only stores the model and marks 0x100. The model's LiveData are observed from the next
        // executeBindings on, which registers each slot against the new model's values in place of
        // the old ones.
        this.viewModel = inputFormViewModel;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called for a LiveData that executeBindings registered in a slot; localFieldId is that
        // slot number. Returning true requests a rebind, and any slot outside 0 to 7 returns
        // false.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelSecondError((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdValid((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelThirdError((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFirstHint((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelThirdText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelFirstError((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecondError(MutableLiveData<Boolean> mutableLiveData, int i) {
        // Only fieldId 0, a change of the whole value, counts. Every handler below follows the
        // same rule and marks its own slot bit.
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFirstText(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelThirdValid(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSecondText(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelThirdError(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFirstHint(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelThirdText(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFirstError(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }



    @Override
    public final void onClick(int sourceId, View view) {
        // available is always true, so the only guard is a non-null view model. Without a model a
        // click does nothing.
        boolean available = true;
        switch(sourceId) {
            case 1 :
                InputFormViewModel viewModel = this.viewModel;
                if (viewModel == null ? false : available) {
                    // Source 1 flips thirdError, which drives the new-password input type and
                    // showNewIcon. A null value counts as false, so the first click sets true.
                    MutableLiveData<Boolean> mutableLiveData = viewModel.thirdError;
                    Boolean bool = (Boolean) mutableLiveData.getValue();
                    if (bool == null) {
                        bool = Boolean.valueOf(false);
                    }
                    // Writing the LiveData notifies its observers, so while slot 4 observes it the
                    // change marks 0x10 and the input type and icon update on the next pass.
                    mutableLiveData.setValue(Boolean.valueOf(!bool.booleanValue()));
                }
                break;
            case 2 :
                InputFormViewModel model = this.viewModel;
                if (model == null ? false : available) {
                    // Source 2 flips thirdValid, which drives the confirm input type and
                    // showConfirmIcon.
                    MutableLiveData<Boolean> mutableLiveData2 = model.thirdValid;
                    Boolean bool2 = (Boolean) mutableLiveData2.getValue();
                    if (bool2 == null) {
                        bool2 = Boolean.valueOf(false);
                    }
                    mutableLiveData2.setValue(Boolean.valueOf(!bool2.booleanValue()));
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving during the pass marks a fresh
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InputFormViewModel viewModel = this.viewModel;
        boolean hasFirstHint;
        Boolean firstErrorValue;
        String firstHint;
        Boolean secondErrorValue;
        String thirdText;
        TextWatcherAdapter secondWatcher;
        String inputHint;
        boolean hasThirdText;
        boolean thirdError;
        int newPasswordInputType;
        boolean hasFirstText;
        TextWatcherAdapter firstWatcher;
        String helpText;
        String hintText;
        String titleText;
        boolean thirdValid;
        LiveData secondErrorData;
        int confirmPasswordInputType;
        boolean secondError;
        LiveData firstErrorData;
        boolean firstError;
        // 0x3ff covers all ten real bits. When none is set, every derived value stays at its
        // default and nothing is written.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Each block reads its LiveData when its own slot bit, 0x100 or 0x200 is set.
            // updateLiveDataRegistration keeps the slot on the current model's LiveData, so
            // swapping the model moves the observer. With a null model the value stays null, which
            // safeUnbox turns into false.
            if ((dirtyFlags & 0x301L) != 0L) {
                if (viewModel != null) {
                    secondErrorData = viewModel.secondError;
                } else {
                    secondErrorData = null;
                }
                updateLiveDataRegistration(0, secondErrorData);
                if (secondErrorData != null) {
                    secondErrorValue = (Boolean) secondErrorData.getValue();
                } else {
                    secondErrorValue = null;
                }
                secondError = ViewDataBinding.safeUnbox(secondErrorValue);
            } else {
                secondError = false;
                secondErrorData = null;
                secondErrorValue = null;
            }
            long firstTextBits = dirtyFlags & 0x30aL;
            if (firstTextBits != 0L) {
                LiveData firstTextData;
                if (viewModel != null) {
                    firstTextData = viewModel.firstText;
                } else {
                    firstTextData = null;
                }
                updateLiveDataRegistration(1, firstTextData);
                // Null and empty text both give false.
                hasFirstText = !TextUtils.isEmpty(firstTextData != null ? (String) firstTextData.getValue() : null);
                if (firstTextBits != 0L) {
                    if (hasFirstText) {
                        // The bit for non-empty firstText later lets secondText be read and
                        // observed in slot 3.
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                hasFirstText = false;
            }
            long modeBits = dirtyFlags & 0x300L;
            // isPhoneMode and the two watchers are plain fields, not LiveData, so a change to them
            // shows only after setViewModel or invalidateAll. With no model, phoneMode is false
            // and the non-phone strings are used.
            if (modeBits != 0L) {
                boolean phoneMode;
                if (viewModel != null) {
                    secondWatcher = viewModel.secondWatcher;
                    firstWatcher = viewModel.firstWatcher;
                    phoneMode = viewModel.isPhoneMode;
                } else {
                    phoneMode = false;
                    secondWatcher = null;
                    firstWatcher = null;
                }
                if (modeBits != 0L) {
                    long flagsWithMode;
                    long modeFlag;
                    if (phoneMode) {
                        flagsWithMode = dirtyFlags | 0x800L | 0x2000L | 0x80000L;
                        modeFlag = 2147483648L;
                    } else {
                        flagsWithMode = dirtyFlags | 0x400L | 0x1000L | 0x40000L;
                        modeFlag = 1073741824L;
                    }
                    dirtyFlags = flagsWithMode | modeFlag;
                }
                // Example: isPhoneMode true gives please_input_user_pwd, set_password, register
                // and input_pwd_first. False gives please_input_new_pwd, re_pwd, confirm_set_pwd
                // and input_new_pwd_first.
                if (phoneMode) {
                    inputHint = this.newPasswordInput.getResources().getString(R.string.please_input_user_pwd);
                } else {
                    inputHint = this.newPasswordInput.getResources().getString(R.string.please_input_new_pwd);
                }
                helpText = this.helpText.getResources().getString(phoneMode ? R.string.set_password : R.string.re_pwd);
                titleText = phoneMode ? this.titleText.getResources().getString(R.string.register)
                        : this.titleText.getResources().getString(R.string.confirm_set_pwd);
                hintText = this.hintText.getResources().getString(phoneMode ? R.string.input_pwd_first : R.string.input_new_pwd_first);
            } else {
                titleText = null;
                hintText = null;
                inputHint = null;
                helpText = null;
                secondWatcher = null;
                firstWatcher = null;
            }
            long thirdValidBits = dirtyFlags & 0x304L;
            if (thirdValidBits != 0L) {
                LiveData thirdValidData;
                if (viewModel != null) {
                    thirdValidData = viewModel.thirdValid;
                } else {
                    thirdValidData = null;
                }
                updateLiveDataRegistration(2, thirdValidData);
                // Example: thirdValid starts null, so the confirm input shows plain text (1). The
                // first icon click sets it true, which masks the input (129).
                thirdValid = ViewDataBinding.safeUnbox(thirdValidData != null ? (Boolean) thirdValidData.getValue() : null);
                if (thirdValidBits != 0L) {
                    dirtyFlags |= thirdValid ? 32768L : 16384L;
                }
                // 129 = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, 1 = TYPE_CLASS_TEXT
                if (thirdValid) {
                    confirmPasswordInputType = 129;
                } else {
                    confirmPasswordInputType = 1;
                }
            } else {
                confirmPasswordInputType = 0;
                thirdValid = false;
            }
            long thirdErrorBits = dirtyFlags & 0x310L;
            if (thirdErrorBits != 0L) {
                LiveData thirdErrorData;
                if (viewModel != null) {
                    thirdErrorData = viewModel.thirdError;
                } else {
                    thirdErrorData = null;
                }
                updateLiveDataRegistration(4, thirdErrorData);
                // The same rule applies to the new-password input: thirdError null or false gives
                // 1, and true gives 129.
                thirdError = ViewDataBinding.safeUnbox(thirdErrorData != null ? (Boolean) thirdErrorData.getValue() : null);
                if (thirdErrorBits != 0L) {
                    dirtyFlags |= thirdError ? 33554432L : 16777216L;
                }
                if (thirdError) {
                    newPasswordInputType = 129;
                } else {
                    newPasswordInputType = 1;
                }
            } else {
                thirdError = false;
                newPasswordInputType = 0;
            }
            // The mask includes firstError's bit 0x80 as well as firstHint's, because submitText's
            // visibility depends on both.
            long firstHintBits = dirtyFlags & 0x3a0L;
            if (firstHintBits != 0L) {
                LiveData firstHintData;
                if (viewModel != null) {
                    firstHintData = viewModel.firstHint;
                } else {
                    firstHintData = null;
                }
                updateLiveDataRegistration(5, firstHintData);
                if (firstHintData != null) {
                    firstHint = (String) firstHintData.getValue();
                } else {
                    firstHint = null;
                }
                hasFirstHint = !TextUtils.isEmpty(firstHint);
                if (firstHintBits != 0L) {
                    if (hasFirstHint) {
                        // A non-empty firstHint sets the bit that later makes firstError be read
                        // even when its own bit is clean.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                firstHint = null;
                hasFirstHint = false;
            }
            // The mask includes secondError's bit 0x1 because errorText's visibility also depends
            // on secondError.
            long thirdTextBits = dirtyFlags & 0x341L;
            if (thirdTextBits != 0L) {
                LiveData thirdTextData;
                if (viewModel != null) {
                    thirdTextData = viewModel.thirdText;
                } else {
                    thirdTextData = null;
                }
                updateLiveDataRegistration(6, thirdTextData);
                if (thirdTextData != null) {
                    thirdText = (String) thirdTextData.getValue();
                } else {
                    thirdText = null;
                }
                hasThirdText = !TextUtils.isEmpty(thirdText);
                if (thirdTextBits != 0L) {
                    if (hasThirdText) {
                        // A non-empty thirdText sets the bit that later makes secondError be read
                        // even when its own bit is clean.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                thirdText = null;
                hasThirdText = false;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                if (viewModel != null) {
                    firstErrorData = viewModel.firstError;
                } else {
                    firstErrorData = null;
                }
                updateLiveDataRegistration(7, firstErrorData);
                if (firstErrorData != null) {
                    firstErrorValue = (Boolean) firstErrorData.getValue();
                } else {
                    firstErrorValue = null;
                }
                firstError = ViewDataBinding.safeUnbox(firstErrorValue);
            } else {
                firstError = false;
                firstErrorValue = null;
                firstErrorData = null;
            }
        } else {
            thirdValid = false;
            thirdError = false;
            titleText = null;
            newPasswordInputType = 0;
            firstWatcher = null;
            hasThirdText = false;
            hintText = null;
            secondWatcher = null;
            confirmPasswordInputType = 0;
            hasFirstText = false;
            inputHint = null;
            helpText = null;
            firstErrorValue = null;
            firstError = false;
            firstErrorData = null;
            secondErrorData = null;
            thirdText = null;
            secondErrorValue = null;
            hasFirstHint = false;
            secondError = false;
            firstHint = null;
        }
        // Fills in secondError when only thirdText changed, since the earlier secondError block
        // runs only for 0x301. Example: thirdText becomes "x" while secondError is true. Only 0x40
        // is dirty, so the earlier block is skipped, this read gives true, and errorText becomes
        // visible.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (viewModel != null) {
                secondErrorData = viewModel.secondError;
            }
            updateLiveDataRegistration(0, secondErrorData);
            secondError = ViewDataBinding.safeUnbox(secondErrorData != null ? (Boolean) secondErrorData.getValue() : secondErrorValue);
        }
        boolean textsFilled;
        // This runs only when firstText was non-empty. textsFilled ends true only when firstText
        // and secondText both have text, and it enables titleText.
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData secondTextData;
            if (viewModel != null) {
                secondTextData = viewModel.secondText;
            } else {
                secondTextData = null;
            }
            updateLiveDataRegistration(3, secondTextData);
            textsFilled = !TextUtils.isEmpty(secondTextData != null ? (String) secondTextData.getValue() : null);
        } else {
            textsFilled = false;
        }
        // Fills in firstError the same way when only firstHint changed. With a null model it falls
        // back to the value read earlier, which is null unless 0x380 was set.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (viewModel != null) {
                firstErrorData = viewModel.firstError;
            }
            updateLiveDataRegistration(7, firstErrorData);
            firstError = ViewDataBinding.safeUnbox(firstErrorData != null ? (Boolean) firstErrorData.getValue() : firstErrorValue);
        }
        long firstHintVisibilityBits = dirtyFlags & 0x3a0L;
        int goneVisibility = 8;
        int firstHintVisibility;
        if (firstHintVisibilityBits != 0L) {
            boolean showFirstHint;
            // submitText is shown only when firstHint is non-empty and firstError is true. A
            // non-empty hint with firstError false or null gives 8.
            if (hasFirstHint) {
                showFirstHint = firstError;
            } else {
                showFirstHint = false;
            }
            if (firstHintVisibilityBits != 0L) {
                dirtyFlags |= showFirstHint ? 536870912L : 268435456L;
            }
            if (!showFirstHint) {
                firstHintVisibility = 8;
            } else {
                firstHintVisibility = 0;
            }
        } else {
            firstHintVisibility = 0;
        }
        // Clears textsFilled when the text bits were not dirty or firstText is empty, so
        // secondText alone never enables titleText.
        if ((dirtyFlags & 0x30aL) == 0L || !hasFirstText) {
            textsFilled = false;
        }
        long thirdTextVisibilityBits = dirtyFlags & 0x341L;
        int thirdTextVisibility;
        if (thirdTextVisibilityBits != 0L) {
            boolean showThirdText;
            // errorText is shown only when thirdText is non-empty and secondError is true.
            if (hasThirdText) {
                showThirdText = secondError;
            } else {
                showThirdText = false;
            }
            if (thirdTextVisibilityBits != 0L) {
                dirtyFlags |= showThirdText ? 134217728L : 67108864L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            thirdTextVisibility = showThirdText ? 0 : goneVisibility;
        } else {
            thirdTextVisibility = 0;
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // The hint, the watchers and the three mode-dependent texts change only with a new
            // model or a full refresh.
            this.newPasswordInput.setHint(inputHint);
            // The previously bound watcher is passed in along with the new one. The field then
            // records the new one, so the next swap knows which watcher to take off.
            PasswordFormBinding.replaceWatcher(this.newPasswordInput, mBoundFirstWatcher, firstWatcher);
            mBoundFirstWatcher = firstWatcher;
            PasswordFormBinding.replaceWatcher(this.confirmPasswordInput, mBoundSecondWatcher, secondWatcher);
            mBoundSecondWatcher = secondWatcher;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, helpText);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                this.newPasswordInput.setInputType(newPasswordInputType);
            }
            // The icon's selected state follows thirdError, the same value that sets the input
            // type, so the icon matches the current show/hide toggle.
            this.showNewIcon.setSelected(thirdError);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            // The inputs' selected state carries the error flags: firstError for the new-password
            // input and, below, secondError for the confirm input.
            this.newPasswordInput.setSelected(firstError);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                this.confirmPasswordInput.setInputType(confirmPasswordInputType);
            }
            this.showConfirmIcon.setSelected(thirdValid);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.confirmPasswordInput.setSelected(secondError);
        }
        // Click listeners are attached only on invalidateAll (0x200). They look up viewModel when
        // clicked, so swapping the model does not need this step.
        if ((dirtyFlags & 0x200L) != 0L) {
            ViewClickBinder.onClick(this.showNewIcon, this.mTogglePasswordListener);
            ViewClickBinder.onClick(this.showConfirmIcon, this.mToggleConfirmListener);
        }
        if ((dirtyFlags & 0x30aL) != 0L) {
            // titleText's text comes from the mode, but its enabled state comes from textsFilled.
            // Example: firstText "a" with empty secondText leaves it disabled; typing into both
            // enables it.
            this.titleText.setEnabled(textsFilled);
        }
        if ((dirtyFlags & 0x3a0L) != 0L) {
            this.submitText.setVisibility(firstHintVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // The text does not depend on firstError, so unlike the visibility it is not rewritten
            // when only 0x80 changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, firstHint);
        }
        if ((dirtyFlags & 0x341L) != 0L) {
            this.errorText.setVisibility(thirdTextVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // Likewise, errorText's text ignores secondError, so a change of only 0x1 updates its
            // visibility but not its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, thirdText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any slot change, setViewModel or invalidateAll has marked a bit that
            // executeBindings has not yet consumed.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x200, which every mask in executeBindings includes. The next
            // pass therefore rewrites all views, reattaches the click listeners and re-registers
            // every slot except secondText, which is read only when firstText has text.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }
}
