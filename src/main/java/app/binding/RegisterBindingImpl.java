/*
 * Concrete data binding for the registration screen. It reads ten LiveData values and a few plain
 * fields from SmsViewModel, plus the enabled flag, and pushes them into the EditTexts, spinner and
 * text views. Click listeners and a spinner listener route user input back to RegisterActions or
 * the view model. Every input change sets a bit in dirtyFlags and requests a rebind;
 * executeBindings then takes and clears the bits under the object lock and refreshes only the
 * views whose masks match. Bit 0x2000 comes from invalidateAll and matches every view update, so
 * the constructor's call forces a full first pass.
 */
package app.binding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zalvolia.health.app.login.register.RegisterComponent;
import com.hangseng.gbawellness.R;

import click.ViewClickBinder;
import app.bridge.NativeUtils;
import app.sms2.SmsViewModel;
import watcher.TextWatcherAdapter;
import callback.ClickListener;

/**
 * 注册页面数据绑定实现类
 */
public class RegisterBindingImpl extends AbstractRegisterBinding implements ClickListener.ClickHandler {
    /**
     * Maps the ids of views the layout does not tag for binding to fixed slots 12 to 15 of the
     * array that mapBindings fills, so the constructor can cast them by index.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x2000. Bits 0x1 to 0x200 are the ten LiveData slots, 0x400 is
     * viewModel, 0x800 is enabled and 0x1000 is actions. Bits from 0x4000 upward are set only
     * inside executeBindings, to record which way a condition went.
     */
    public long dirtyFlags = -1L;
    // Watchers currently attached to mobileEdit and codeEdit, removed on the next rebind.
    private TextWatcherAdapter boundPasswordWatcher;
    private TextWatcherAdapter boundPhoneWatcher;

    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener agreeClickListener;
    public final View.OnClickListener registerClickListener;
    public final View.OnClickListener sendCodeClickListener;

    // 下拉框选中项变化时写回 ViewModel
    public androidx.databinding.InverseBindingListener spinnerListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way path for the spinner: the selected position is written into
            // viewModel.countdown, the same LiveData that executeBindings reads back into the
            // selection, so a user's pick survives the next rebind. With no view model, or no
            // countdown LiveData, the pick is not stored.
            int selectedPosition = countrySpinner.getSelectedItemPosition();
            final SmsViewModel viewModel = RegisterBindingImpl.this.viewModel;
            if (viewModel != null) {
                final androidx.lifecycle.MutableLiveData<Integer> countdown = viewModel.countdown;
                if (countdown != null) {
                    countdown.setValue(selectedPosition);
                }
            }
        }
    };

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.glLeft, 12);
        viewIdMap.put(R.id.glRight, 13);
        viewIdMap.put(R.id.tv_mobile_title, 14);
        viewIdMap.put(R.id.tv_code_title, 15);
    }

    /**
     * mapBindings walks the inflated layout and fills a 16-element array. Tagged views land at
     * their tag index, and untagged ones land at the slot viewIdMap gives them.
     */
    public RegisterBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, viewIdMap));
    }

    private RegisterBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The 10 passed to the base is the count of observable LiveData slots (0 to 9) used by
        // updateLiveDataRegistration. Array slots are cast in the base constructor's parameter
        // order; for example, slot 5 becomes mobileEdit and slot 1 becomes sendCodeButton, while
        // slots 12 to 15 are the guidelines and two title texts the base does not keep.
        super(dataBindingComponent, view, 10, (RegisterComponent) objects[0], (EditText) objects[5], (EditText) objects[10], (EditText) objects[3], (Guideline) objects[12], (Guideline) objects[13], (ImageView) objects[7], (AppCompatSpinner) objects[2], (TextView) objects[8], (TextView) objects[15], (TextView) objects[6], (TextView) objects[9], (TextView) objects[4], (TextView) objects[14], (TextView) objects[11], (TextView) objects[1]);
        // 清除各视图上的标签
        this.registerView.setTag(null);
        this.mobileEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.clearIcon.setTag(null);
        this.countrySpinner.setTag(null);
        this.hintText.setTag(null);
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.errorText.setTag(null);
        this.agreeButton.setTag(null);
        this.sendCodeButton.setTag(null);
        // Stores the binding on the root view under the library's dataBinding tag, so it can be
        // looked up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The id decides the branch in onClick, not the field name: 1 → onSendCodeClick, 2 →
        // onSubmitClick, 3 → write passwordText, 4 → onAgreeClick.
        this.submitClickListener = new ClickListener(this, 1);
        this.agreeClickListener = new ClickListener(this, 4);
        this.registerClickListener = new ClickListener(this, 2);
        this.sendCodeClickListener = new ClickListener(this, 3);
        // Leaves only bit 0x2000 set and schedules the first executeBindings. Click and spinner
        // listeners are attached only on passes that carry 0x2000, which means after an
        // invalidateAll.
        this.invalidateAll();
    }

    /**
     * Each accepted value is cast to its variable's type, so a value of the wrong type throws
     * ClassCastException. Any other id returns false, telling the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids as the setters notify them: 4 actions, 8 enabled, 23 viewModel.
        if (variableId == 4) {
            setActions((RegisterComponent.RegisterActions) variable);
            return true;
        }
        if (variableId == 8) {
            setEnabled((Boolean) variable);
            return true;
        }
        if (variableId == 23) {
            setViewModel((SmsViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 matches no update mask in executeBindings, so changing actions redraws nothing.
     * The click branches read this.actions at click time, so a new value takes effect with the
     * next click.
     */
    @Override
    public void setActions(RegisterComponent.RegisterActions registerActions) {
        this.actions = registerActions;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags. A change made during a pass is therefore kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = (dirtyFlags | 0x1000L);
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x800 drives only the visibility of passwordEdit and titleText. A null value unboxes to
     * false and hides both.
     */
    @Override
    public void setEnabled(Boolean bool) {
        this.enabled = bool;
        synchronized (this) {
            dirtyFlags = (dirtyFlags | 0x800L);
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is part of every LiveData mask, so a new view model makes each section reread its
     * LiveData and move its observer registration to the new instances. Passing null leaves every
     * view-model value at null, 0 or false.
     */
    @Override
    public void setViewModel(SmsViewModel smsViewModel) {
        this.viewModel = smsViewModel;
        synchronized (this) {
            dirtyFlags = (dirtyFlags | 0x400L);
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Branches on the id each ClickListener was built with: 1 calls onSubmit, 2 calls
     * onAgreeClick, 3 posts a fixed string into viewModel.passwordText, and 4 calls onBackClick. A
     * null actions or view model makes the click a no-op, and any other id does nothing.
     */
    @Override
    public final void onClick(int viewType, View view) {
        boolean zero = false;
        switch (viewType) {
            case 1: {
                final RegisterComponent.RegisterActions actions = this.actions;
                zero = (actions != null ? 1 : 0) != 0;
                if (zero) {
                    actions.onSubmit();
                }
                break;
            }
            case 2: {
                final RegisterComponent.RegisterActions actions2 = this.actions;
                zero = ((actions2 != null) ? 1 : 0) != 0;
                if (zero) {
                    actions2.onAgreeClick();
                }
                break;
            }
            case 3: {
                final SmsViewModel smsViewModel = this.viewModel;
                zero = ((smsViewModel != null) ? 1 : 0) != 0;
                if (zero) {
                    // postValue hands the value to the main thread, so the new text reaches the
                    // field on a later rebind, not inside this click.
                    smsViewModel.passwordText.postValue(NativeUtils.a(2882));
                }
                break;
            }
            case 4: {
                final RegisterComponent.RegisterActions actions3 = this.actions;
                zero = ((actions3 != null) ? 1 : 0) != 0;
                if (zero) {
                    actions3.onBackClick();
                }
                break;
            }
        }
    }

    /**
     * Works in two phases. The first reads each LiveData whose mask matches, registers it in its
     * slot and falls back to null, 0 or false when it is absent. The second writes the views.
     * Where a view depends on two values, the first phase adds branch bits to the local flags, and
     * later checks use those bits to decide whether to read the second value.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, then work only from the local copy. A change arriving
        // during the pass sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SmsViewModel viewModel = this.viewModel;
        final Boolean enabled = this.enabled;
        boolean hasConfirmText;
        String codeText;
        int maxLength;
        String phoneText;
        int clearIconVisibility;
        TextWatcherAdapter phoneWatcher;
        boolean hasPhoneText;
        Boolean phoneClearVisibleValue;
        Boolean passwordVisibleValue;
        boolean hasCodeText;
        int countdown;
        TextWatcherAdapter passwordWatcher;
        String sendCodeText;
        String tips;
        LiveData phoneClearVisibleData;
        boolean confirmEnabled;
        boolean phoneClearVisible;
        LiveData passwordVisibleData;
        String confirmText;
        boolean passwordVisible;
        LiveData passwordTextData;
        String passwordText;
        // 0x27FF covers the ten LiveData bits, viewModel and full invalidation. If none of them is
        // set, every view-model value keeps its default and only the enabled path below can update
        // views.
        if ((dirtyFlags & 0x27FFL) != 0x0L) {
            if ((dirtyFlags & 0x2401L) != 0x0L) {
                if (viewModel != null) {
                    phoneClearVisibleData = viewModel.phoneClearVisible;
                } else {
                    phoneClearVisibleData = null;
                }
                // Registering slot 0 makes a later change of this LiveData call onFieldChange(0,
                // …), which sets bit 0x1. Registering null drops the observer for this slot.
                this.updateLiveDataRegistration(0, phoneClearVisibleData);
                if (phoneClearVisibleData != null) {
                    phoneClearVisibleValue = (Boolean) phoneClearVisibleData.getValue();
                } else {
                    phoneClearVisibleValue = null;
                }
                // safeUnbox turns a missing or null Boolean into false.
                phoneClearVisible = ViewDataBinding.safeUnbox(phoneClearVisibleValue);
            } else {
                phoneClearVisible = false;
                phoneClearVisibleData = null;
                phoneClearVisibleValue = null;
            }
            // The mask also includes the passwordText bit 0x8, because agreeButton's enabled state
            // needs both texts.
            long phoneTextFlags = dirtyFlags & 0x240AL;
            if (phoneTextFlags != 0x0L) {
                LiveData phoneTextData;
                if (viewModel != null) {
                    phoneTextData = viewModel.phoneText;
                } else {
                    phoneTextData = null;
                }
                this.updateLiveDataRegistration(1, phoneTextData);
                if (phoneTextData != null) {
                    phoneText = (String) phoneTextData.getValue();
                } else {
                    phoneText = null;
                }
                hasPhoneText = !TextUtils.isEmpty(phoneText);
                // Records whether the phone text is present. Bit 0x20000 later decides whether
                // passwordText is read to compute agreeEnabled.
                if (phoneTextFlags != 0x0L) {
                    if (hasPhoneText) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                hasPhoneText = false;
                phoneText = null;
            }
            if ((dirtyFlags & 0x2404L) != 0x0L) {
                if (viewModel != null) {
                    passwordVisibleData = viewModel.passwordVisible;
                } else {
                    passwordVisibleData = null;
                }
                this.updateLiveDataRegistration(2, passwordVisibleData);
                if (passwordVisibleData != null) {
                    passwordVisibleValue = (Boolean) passwordVisibleData.getValue();
                } else {
                    passwordVisibleValue = null;
                }
                passwordVisible = ViewDataBinding.safeUnbox(passwordVisibleValue);
            } else {
                passwordVisible = false;
                passwordVisibleData = null;
                passwordVisibleValue = null;
            }
            long passwordTextFlags = dirtyFlags & 0x2408L;
            if (passwordTextFlags != 0x0L) {
                if (viewModel != null) {
                    passwordTextData = viewModel.passwordText;
                } else {
                    passwordTextData = null;
                }
                this.updateLiveDataRegistration(3, passwordTextData);
                if (passwordTextData != null) {
                    passwordText = (String) passwordTextData.getValue();
                } else {
                    passwordText = null;
                }
                boolean empty = TextUtils.isEmpty(passwordText);
                if (passwordTextFlags != 0x0L) {
                    if (empty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // An empty password text hides clearIcon (GONE, 8) and any text shows it (VISIBLE,
                // 0). For example, "" or null gives 8, while "a" gives 0.
                if (empty) {
                    clearIconVisibility = 8;
                } else {
                    clearIconVisibility = 0;
                }
            } else {
                clearIconVisibility = 0;
                passwordTextData = null;
                passwordText = null;
            }
            if ((dirtyFlags & 0x2410L) != 0x0L) {
                LiveData countdownData;
                if (viewModel != null) {
                    countdownData = viewModel.countdown;
                } else {
                    countdownData = null;
                }
                this.updateLiveDataRegistration(4, countdownData);
                // A null countdown unboxes to 0, so the spinner falls back to position 0.
                countdown = ViewDataBinding.safeUnbox(countdownData != null ? (Integer) countdownData.getValue() : null);
            } else {
                countdown = 0;
            }
            if ((dirtyFlags & 0x2420L) != 0x0L) {
                LiveData tipsData;
                if (viewModel != null) {
                    tipsData = viewModel.tips;
                } else {
                    tipsData = null;
                }
                this.updateLiveDataRegistration(5, tipsData);
                if (tipsData != null) {
                    tips = (String) tipsData.getValue();
                } else {
                    tips = null;
                }
            } else {
                tips = null;
            }
            // These view-model fields are plain fields, not LiveData. They are reread only when
            // the view model is replaced or everything is invalidated, never when they change on
            // their own.
            long watcherFlags = dirtyFlags & 0x2400L;
            if (watcherFlags != 0x0L) {
                boolean enableCountdown;
                if (viewModel != null) {
                    passwordWatcher = viewModel.passwordWatcher;
                    enableCountdown = viewModel.enableCountdown;
                    phoneWatcher = viewModel.phoneWatcher;
                } else {
                    phoneWatcher = null;
                    enableCountdown = false;
                    passwordWatcher = null;
                }
                if (watcherFlags != 0x0L) {
                    if (enableCountdown) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                Resources resources;
                int textId;
                // enableCountdown picks the send-code button label: true uses register_account and
                // false uses retrieve_pwd, both resolved from the button's resources.
                if (enableCountdown) {
                    resources = this.sendCodeButton.getResources();
                    textId = R.string.register_account;
                } else {
                    resources = this.sendCodeButton.getResources();
                    textId = R.string.retrieve_pwd;
                }
                sendCodeText = resources.getString(textId);
            } else {
                phoneWatcher = null;
                sendCodeText = null;
                passwordWatcher = null;
            }
            if ((dirtyFlags & 0x2440L) != 0x0L) {
                LiveData confirmEnabledData;
                if (viewModel != null) {
                    confirmEnabledData = viewModel.confirmEnabled;
                } else {
                    confirmEnabledData = null;
                }
                this.updateLiveDataRegistration(6, confirmEnabledData);
                // A null confirmEnabled unboxes to false, which disables submitButton.
                confirmEnabled = ViewDataBinding.safeUnbox(confirmEnabledData != null ? (Boolean) confirmEnabledData.getValue() : null);
            } else {
                confirmEnabled = false;
            }
            // The mask includes passwordVisible (0x4), because the hint's visibility combines
            // confirmText with passwordVisible.
            long confirmTextFlags = dirtyFlags & 0x2484L;
            if (confirmTextFlags != 0x0L) {
                LiveData confirmTextData;
                if (viewModel != null) {
                    confirmTextData = viewModel.confirmText;
                } else {
                    confirmTextData = null;
                }
                this.updateLiveDataRegistration(7, confirmTextData);
                if (confirmTextData != null) {
                    confirmText = (String) confirmTextData.getValue();
                } else {
                    confirmText = null;
                }
                hasConfirmText = !TextUtils.isEmpty(confirmText);
                if (confirmTextFlags != 0x0L) {
                    if (hasConfirmText) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                confirmText = null;
                hasConfirmText = false;
            }
            if ((dirtyFlags & 0x2500L) != 0x0L) {
                LiveData maxLengthData;
                if (viewModel != null) {
                    maxLengthData = viewModel.maxLength;
                } else {
                    maxLengthData = null;
                }
                this.updateLiveDataRegistration(8, maxLengthData);
                // Defaults to 0 when the view model or its maxLength LiveData is missing.
                maxLength = ViewDataBinding.safeUnbox(maxLengthData != null ? (Integer) maxLengthData.getValue() : null);
            } else {
                maxLength = 0;
            }
            // The mask includes phoneClearVisible (0x1), because errorText's visibility needs both
            // codeText and that flag.
            long codeTextFlags = dirtyFlags & 0x2601L;
            if (codeTextFlags != 0x0L) {
                LiveData codeTextData;
                if (viewModel != null) {
                    codeTextData = viewModel.codeText;
                } else {
                    codeTextData = null;
                }
                this.updateLiveDataRegistration(9, codeTextData);
                if (codeTextData != null) {
                    codeText = (String) codeTextData.getValue();
                } else {
                    codeText = null;
                }
                hasCodeText = !TextUtils.isEmpty(codeText);
                if (codeTextFlags != 0x0L) {
                    if (hasCodeText) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                codeText = null;
                hasCodeText = false;
            }
        } else {
            // Nothing from the view model changed, so every derived value takes its default. The
            // view writes below that would use these values all have masks inside 0x27FF, so none
            // of them runs.
            confirmEnabled = false;
            confirmText = null;
            phoneWatcher = null;
            passwordWatcher = null;
            hasCodeText = false;
            sendCodeText = null;
            maxLength = 0;
            countdown = 0;
            tips = null;
            phoneText = null;
            clearIconVisibility = 0;
            passwordVisibleData = null;
            passwordVisibleValue = null;
            phoneClearVisibleData = null;
            passwordTextData = null;
            phoneClearVisibleValue = null;
            phoneClearVisible = false;
            passwordVisible = false;
            hasPhoneText = false;
            passwordText = null;
            codeText = null;
            hasConfirmText = false;
        }
        // enabled is handled outside the view-model block: null or false gives 8 (GONE) and true
        // gives 0 (VISIBLE).
        long enabledFlags = dirtyFlags & 0x2800L;
        int enabledVisibility;
        if (enabledFlags != 0x0L) {
            boolean isEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0x0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if (!isEnabled) {
                enabledVisibility = 8;
            } else {
                enabledVisibility = 0;
            }
        } else {
            enabledVisibility = 0;
        }
        // Bit 0x8000 means codeText was non-empty. phoneClearVisible is then reread for the error
        // condition below, keeping the value read earlier if the LiveData is missing.
        if ((dirtyFlags & 0x8000L) != 0x0L) {
            if (viewModel != null) {
                phoneClearVisibleData = viewModel.phoneClearVisible;
            }
            this.updateLiveDataRegistration(0, phoneClearVisibleData);
            phoneClearVisible = ViewDataBinding.safeUnbox(phoneClearVisibleData != null ? (Boolean) phoneClearVisibleData.getValue() : phoneClearVisibleValue);
        }
        // Bit 0x8000000 means confirmText was non-empty, so passwordVisible is reread for the hint
        // condition, keeping the earlier value if the LiveData is missing.
        if ((dirtyFlags & 0x8000000L) != 0x0L) {
            if (viewModel != null) {
                passwordVisibleData = viewModel.passwordVisible;
            }
            this.updateLiveDataRegistration(2, passwordVisibleData);
            passwordVisible = ViewDataBinding.safeUnbox(passwordVisibleData != null ? (Boolean) passwordVisibleData.getValue() : passwordVisibleValue);
        }
        boolean agreeEnabled;
        // Runs only when phoneText is non-empty (0x20000). agreeEnabled then becomes true if
        // passwordText is also non-empty. For example, phone "138" with password "x" gives true;
        // phone "138" with password "" gives false; an empty phone skips this block and
        // agreeEnabled stays false.
        if ((dirtyFlags & 0x20000L) != 0x0L) {
            if (viewModel != null) {
                passwordTextData = viewModel.passwordText;
            }
            this.updateLiveDataRegistration(3, passwordTextData);
            if (passwordTextData != null) {
                passwordText = (String) passwordTextData.getValue();
            }
            boolean empty = TextUtils.isEmpty(passwordText);
            if ((dirtyFlags & 0x2408L) != 0x0L) {
                if (!empty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            agreeEnabled = !empty;
        } else {
            agreeEnabled = false;
        }
        long errorFlags = dirtyFlags & 0x2601L;
        int errorVisibility;
        if (errorFlags != 0x0L) {
            boolean showError;
            // errorText shows only when codeText is non-empty and phoneClearVisible is true. For
            // example, codeText "err" with the flag false gives 8 (GONE).
            if (hasCodeText) {
                showError = phoneClearVisible;
            } else {
                showError = false;
            }
            if (errorFlags != 0x0L) {
                if (showError) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if (!showError) {
                errorVisibility = 8;
            } else {
                errorVisibility = 0;
            }
        } else {
            errorVisibility = 0;
        }
        // Forces agreeEnabled to false when neither text bit is set or the phone text is empty, so
        // it is true only when both texts are non-empty.
        if ((dirtyFlags & 0x240AL) == 0x0L || !hasPhoneText) {
            agreeEnabled = false;
        }
        long hintFlags = dirtyFlags & 0x2484L;
        int hintVisibility;
        if (hintFlags != 0x0L) {
            boolean showHint;
            // hintText shows only when confirmText is non-empty and passwordVisible is true;
            // otherwise it is GONE.
            if (hasConfirmText) {
                showHint = passwordVisible;
            } else {
                showHint = false;
            }
            if (hintFlags != 0x0L) {
                if (showHint) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            hintVisibility = showHint ? 0 : 8;
        } else {
            hintVisibility = 0;
        }
        // mobileEdit receives passwordText, and clearIcon's visibility follows that same text, so
        // both are written under the passwordText mask.
        if ((dirtyFlags & 0x2408L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEdit, passwordText);
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 0x2404L) != 0x0L) {
            // passwordVisible is shown as mobileEdit's selected state.
            this.mobileEdit.setSelected(passwordVisible);
        }
        if ((dirtyFlags & 0x2400L) != 0x0L) {
            // Passes the previous and the new watcher for each field, then records the new one so
            // the next rebind passes it as the previous. mobileEdit gets passwordWatcher and
            // codeEdit gets phoneWatcher.
            PasswordFormBinding.replaceWatcher(this.mobileEdit, boundPasswordWatcher, passwordWatcher);
            boundPasswordWatcher = passwordWatcher;
            PasswordFormBinding.replaceWatcher(this.codeEdit, boundPhoneWatcher, phoneWatcher);
            boundPhoneWatcher = phoneWatcher;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeButton, sendCodeText);
        }
        if ((dirtyFlags & 0x2800L) != 0x0L) {
            this.passwordEdit.setVisibility(enabledVisibility);
            this.titleText.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x2500L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.codeEdit, maxLength);
        }
        if ((dirtyFlags & 0x2402L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, phoneText);
        }
        if ((dirtyFlags & 0x2401L) != 0x0L) {
            this.codeEdit.setSelected(phoneClearVisible);
        }
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            // Listeners are wired only on a full invalidation, with these ids: clearIcon gets 3,
            // submitButton gets 2, agreeButton gets 4 and sendCodeButton gets 1. The spinner gets
            // only the inverse listener, with no selected or nothing-selected callbacks.
            ViewClickBinder.setOnClick(this.clearIcon, this.sendCodeClickListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, this.spinnerListener);
            ViewClickBinder.setOnClick(this.submitButton, this.registerClickListener);
            ViewClickBinder.setOnClick(this.agreeButton, this.agreeClickListener);
            ViewClickBinder.setOnClick(this.sendCodeButton, this.submitClickListener);
        }
        // Skips setSelection when the spinner already shows countdown, so a position that
        // spinnerListener has just written back does not fire another selection.
        if ((dirtyFlags & 0x2410L) != 0x0L && this.countrySpinner.getSelectedItemPosition() != countdown) {
            this.countrySpinner.setSelection(countdown);
        }
        if ((dirtyFlags & 0x2480L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, confirmText);
        }
        if ((dirtyFlags & 0x2484L) != 0x0L) {
            this.hintText.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x2440L) != 0x0L) {
            this.submitButton.setEnabled(confirmEnabled);
        }
        // submitButton's label comes from tips, while its enabled state comes from confirmEnabled
        // just above.
        if ((dirtyFlags & 0x2420L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, tips);
        }
        // errorText takes codeText. Its visibility is written separately under 0x2601, because it
        // also depends on phoneClearVisible.
        if ((dirtyFlags & 0x2600L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, codeText);
        }
        if ((dirtyFlags & 0x2601L) != 0x0L) {
            this.errorText.setVisibility(errorVisibility);
        }
        // Written whenever either text or the view model changes, using the two-text rule computed
        // for agreeEnabled.
        if ((dirtyFlags & 0x240AL) != 0x0L) {
            this.agreeButton.setEnabled(agreeEnabled);
        }
    }

    /**
     * True while any flag bit is set, including right after construction, because the field starts
     * at -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the flags with 0x2000 rather than adding the bit, since that bit alone matches
     * every view update and makes executeBindings reread all inputs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8192L;
        }
        this.requestRebind();
    }

    /**
     * Called when a registered LiveData in slot n changes; n2 is the changed field id, and only 0
     * counts. Slot n sets bit 1 << n, for example slot 9 (codeText) sets 0x200. Returning true
     * lets the base schedule a rebind; an unknown slot or field id returns false.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final androidx.lifecycle.MutableLiveData mutableLiveData = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final androidx.lifecycle.MutableLiveData mutableLiveData2 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final androidx.lifecycle.MutableLiveData mutableLiveData3 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                final androidx.lifecycle.MutableLiveData mutableLiveData4 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                final androidx.lifecycle.MutableLiveData mutableLiveData5 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                final androidx.lifecycle.MutableLiveData mutableLiveData6 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                final androidx.lifecycle.MutableLiveData mutableLiveData7 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                final androidx.lifecycle.MutableLiveData mutableLiveData8 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                        return true;
                    }
                }
                return false;
            }
            case 8: {
                final androidx.lifecycle.MutableLiveData mutableLiveData9 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                        return true;
                    }
                }
                return false;
            }
            case 9: {
                final androidx.lifecycle.MutableLiveData mutableLiveData10 = (androidx.lifecycle.MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
