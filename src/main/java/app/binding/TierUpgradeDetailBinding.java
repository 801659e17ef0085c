/*
 * Binds an SmsViewModel and a PhoneBindPresenter to a form with a region spinner, a phone field, a
 * code field with a clear icon, two error labels, and send-code and submit labels. Setting either
 * variable, or a change in one of ten observed LiveData fields, raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose inputs changed. Values flow back through the spinner listener and the text watchers taken
 * from the view model. The three click listeners route into onClick, which reads the current
 * values and calls the presenter.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.hangseng.gbawellness.R;

import app.bridge.NativeUtils;
import callback.ClickListener;
import watcher.TextWatcherAdapter;
import app.account.phonebind.PhoneBindPresenter;
import app.sms2.SmsViewModel;
import click.ViewClickBinder;

public class TierUpgradeDetailBinding extends FormBaseBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids of the views that take no bound values to fixed slots 9 to 16 of the array
     * that mapBindings fills. The constructor casts each slot to its view type.
     */
    public static final SparseIntArray sViewIndexes;
    /**
     * These three are built in the constructor and attached to their views only during the
     * full-invalidation pass of executeBindings.
     */
    public final View.OnClickListener clearCodeClickListener;
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener verifyClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;
    // Watchers currently attached to etFirst and etSecond, removed on the next rebind.
    private TextWatcherAdapter mBoundCodeWatcher;
    private TextWatcherAdapter mBoundPhoneWatcher;
    // writes the spinner selection back to the view model
    public androidx.databinding.InverseBindingListener spinnerListener;

    /**
     * Lets the binding library find the 17 views under root, tagged ones by their tag and the rest
     * through sViewIndexes. The filled array is then handed to the private constructor.
     */
    public TierUpgradeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewIndexes));
    }

    /**
     * Passes 10 to the base class as the number of observed local fields, matching the indices 0
     * to 9 that onFieldChange and updateLiveDataRegistration use.
     */
    private TierUpgradeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 10, (View) objArr[13], (View) objArr[11], (View) objArr[16],
                (EditText) objArr[4], (EditText) objArr[2], (Guideline) objArr[9], (Guideline) objArr[10],
                (ImageView) objArr[6], (AppCompatSpinner) objArr[1], (TextView) objArr[7], (TextView) objArr[15],
                (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[14], (TextView) objArr[8],
                (TextView) objArr[12]);
        // Fires when the spinner selection changes and stores the selected position in the view
        // model's countdown LiveData, which executeBindings reads back as the spinner position.
        // Nothing is written when the view model or that field is null.
        this.spinnerListener = new androidx.databinding.InverseBindingListener() {

            @Override
            public void onChange() {
                int selectedItemPosition = TierUpgradeDetailBinding.this.spinner.getSelectedItemPosition();
                SmsViewModel smsViewModel = TierUpgradeDetailBinding.this.viewModel;
                if (smsViewModel != null) {
                    androidx.lifecycle.MutableLiveData<Integer> regionIndex = smsViewModel.countdown;
                    if (regionIndex != null) {
                        regionIndex.setValue(selectedItemPosition);
                    }
                }
            }
        };

        // Clears the tags the library used to locate the bound views.
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.ivIcon.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.spinner.setTag(null);
        this.tvLabelOne.setTag(null);
        this.tvLabelTwo.setTag(null);
        this.tvLabelFour.setTag(null);
        this.tvLabelThree.setTag(null);
        // Tags the root with this binding under the dataBinding id, so the binding can be looked
        // up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids passed here select the branch in onClick: 1 requests a code, 2 clears the
        // code, 3 submits.
        clearCodeClickListener = new ClickListener(this, 2);
        verifyClickListener = new ClickListener(this, 1);
        submitClickListener = new ClickListener(this, 3);
        // Sets only the 0x1000 bit and schedules a pass, so the first executeBindings reads every
        // field and also attaches the click and spinner listeners.
        invalidateAll();
    }

    /**
     * Stores the presenter and raises bit 0x800. No block in executeBindings tests that bit, so no
     * view is redrawn for it; onClick reads callbacks at click time instead. 14 is the variable id
     * that setVariable also routes to this setter.
     */
    @Override
    public void setCallbacks(PhoneBindPresenter phoneBindPresenter) {
        callbacks = phoneBindPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    /**
     * Marks bit 1 (field 0, phoneClearVisible) dirty. Each handler below follows the same pattern
     * with its own bit: field 1 sets 2, field 2 sets 4, doubling up to field 9, which sets 0x200.
     * Only change id 0, the whole-value change a LiveData reports, counts. Any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeViewModelPhoneError(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeError(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 is countdown, which executeBindings applies as the spinner position.
     */
    private boolean onChangeViewModelRegionIndex(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendCodeText(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendCodeEnabled(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 7 is confirmText. Its bit 0x80 belongs to both 0x1484, the error-visibility mask, and
     * 0x1480, the label-text mask.
     */
    private boolean onChangeViewModelCodeErrorText(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneMaxLength(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneErrorText(androidx.lifecycle.MutableLiveData data, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 is part of every view mask, so swapping the view model rereads all ten LiveData
     * fields. It also moves each observer registration to the new model's fields.
     */
    @Override
    public void setViewModel(SmsViewModel smsViewModel) {
        viewModel = smsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    /**
     * Dispatches by local field index, the same index passed to updateLiveDataRegistration, to the
     * handler for that LiveData. An unknown index returns false.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelPhoneError((androidx.lifecycle.MutableLiveData) obj, i2);
            case 1:
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData) obj, i2);
            case 2:
                return onChangeViewModelCodeError((androidx.lifecycle.MutableLiveData) obj, i2);
            case 3:
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData) obj, i2);
            case 4:
                return onChangeViewModelRegionIndex((androidx.lifecycle.MutableLiveData) obj, i2);
            case 5:
                return onChangeViewModelSendCodeText((androidx.lifecycle.MutableLiveData) obj, i2);
            case 6:
                return onChangeViewModelSendCodeEnabled((androidx.lifecycle.MutableLiveData) obj, i2);
            case 7:
                return onChangeViewModelCodeErrorText((androidx.lifecycle.MutableLiveData) obj, i2);
            case 8:
                return onChangeViewModelPhoneMaxLength((androidx.lifecycle.MutableLiveData) obj, i2);
            case 9:
                return onChangeViewModelPhoneErrorText((androidx.lifecycle.MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    // Pushes the view model values into the views for every dirty bit.
    @Override
    public void executeBindings() {
        long j;
        // Takes the pending bits and clears them under the lock. A LiveData change that arrives
        // while the views are being updated then sets fresh bits and schedules another pass rather
        // than being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SmsViewModel smsViewModel = this.viewModel;
        TextWatcherAdapter codeWatcher;
        TextWatcherAdapter phoneWatcher;
        boolean phoneErrorTextNotEmpty;
        String codeErrorText;
        int codeClearVisibility;
        Boolean phoneErrorValue;
        String phone;
        int regionIndex;
        boolean codeErrorTextNotEmpty;
        int phoneMaxLength;
        boolean phoneNotEmpty;
        Boolean codeErrorValue;
        String phoneErrorText;
        LiveData phoneErrorData;
        String sendCodeText;
        boolean phoneError;
        LiveData codeErrorData;
        boolean sendCodeEnabled;
        boolean codeError;
        LiveData codeData;
        String code;
        // Each mask below is 0x1000 (full invalidation) plus 0x400 (view model set) plus the bit
        // of the field it reads. 0x17ff covers every field bit and both of those, but not 0x800,
        // so a callbacks-only change skips every read.
        if ((j & 0x17ffL) != 0L) {
            if ((j & 0x1401L) != 0L) {
                // updateLiveDataRegistration observes this field under index 0, or drops the
                // observer when the field is null. safeUnbox turns a null Boolean into false.
                phoneErrorData = smsViewModel != null ? smsViewModel.phoneClearVisible : null;
                updateLiveDataRegistration(0, phoneErrorData);
                phoneErrorValue = phoneErrorData != null ? (Boolean) phoneErrorData.getValue() : null;
                phoneError = ViewDataBinding.safeUnbox(phoneErrorValue);
            } else {
                phoneError = false;
                phoneErrorData = null;
                phoneErrorValue = null;
            }
            // When phoneText is non-empty, bit 0x10000 is set, which below causes passwordText to
            // be reread to decide whether the submit label is enabled. 0x8000 marks the empty case
            // and is not tested later.
            if ((j & 0x140aL) != 0L) {
                LiveData phoneData = smsViewModel != null ? smsViewModel.phoneText : null;
                updateLiveDataRegistration(1, phoneData);
                phone = phoneData != null ? (String) phoneData.getValue() : null;
                phoneNotEmpty = !TextUtils.isEmpty(phone);
                if ((j & 0x140aL) != 0L) {
                    if (phoneNotEmpty) {
                        j |= 0x10000L;
                    } else {
                        j |= 0x8000L;
                    }
                }
            } else {
                phoneNotEmpty = false;
                phone = null;
            }
            if ((j & 0x1404L) != 0L) {
                codeErrorData = smsViewModel != null ? smsViewModel.passwordVisible : null;
                updateLiveDataRegistration(2, codeErrorData);
                codeErrorValue = codeErrorData != null ? (Boolean) codeErrorData.getValue() : null;
                codeError = ViewDataBinding.safeUnbox(codeErrorValue);
            } else {
                codeError = false;
                codeErrorData = null;
                codeErrorValue = null;
            }
            if ((j & 0x1408L) != 0L) {
                codeData = smsViewModel != null ? smsViewModel.passwordText : null;
                updateLiveDataRegistration(3, codeData);
                code = codeData != null ? (String) codeData.getValue() : null;
                boolean codeEmpty = TextUtils.isEmpty(code);
                if ((j & 0x1408L) != 0L) {
                    if (codeEmpty) {
                        j |= 0x40000L;
                    } else {
                        j |= 0x20000L;
                    }
                }
                // An empty passwordText hides ivIcon with 8 (GONE); any text shows it with 0
                // (VISIBLE). For example, "" gives 8 and "1234" gives 0.
                codeClearVisibility = codeEmpty ? 8 : 0;
            } else {
                codeClearVisibility = 0;
                codeData = null;
                code = null;
            }
            // countdown holds the spinner position. A null value unboxes to 0, the first item.
            if ((j & 0x1410L) != 0L) {
                LiveData regionIndexData = smsViewModel != null ? smsViewModel.countdown : null;
                updateLiveDataRegistration(4, regionIndexData);
                regionIndex = ViewDataBinding.safeUnbox(regionIndexData != null ? (Integer) regionIndexData.getValue() : null);
            } else {
                regionIndex = 0;
            }
            if ((j & 0x1420L) != 0L) {
                LiveData sendCodeTextData = smsViewModel != null ? smsViewModel.tips : null;
                updateLiveDataRegistration(5, sendCodeTextData);
                sendCodeText = sendCodeTextData != null ? (String) sendCodeTextData.getValue() : null;
            } else {
                sendCodeText = null;
            }
            // The watchers are plain fields, read but not observed, so they are refreshed only on
            // full invalidation or when a new view model is set.
            if ((j & 0x1400L) != 0L && smsViewModel != null) {
                phoneWatcher = smsViewModel.phoneWatcher;
                codeWatcher = smsViewModel.passwordWatcher;
            } else {
                codeWatcher = null;
                phoneWatcher = null;
            }
            if ((j & 0x1440L) != 0L) {
                LiveData sendCodeEnabledData = smsViewModel != null ? smsViewModel.confirmEnabled : null;
                updateLiveDataRegistration(6, sendCodeEnabledData);
                sendCodeEnabled = ViewDataBinding.safeUnbox(sendCodeEnabledData != null ? (Boolean) sendCodeEnabledData.getValue() : null);
            } else {
                sendCodeEnabled = false;
            }
            // confirmText supplies the text of tvLabelOne. When it is non-empty, it also sets bit
            // 0x400000, which triggers a reread of passwordVisible for the error visibility.
            if ((j & 0x1484L) != 0L) {
                LiveData codeErrorTextData = smsViewModel != null ? smsViewModel.confirmText : null;
                updateLiveDataRegistration(7, codeErrorTextData);
                codeErrorText = codeErrorTextData != null ? (String) codeErrorTextData.getValue() : null;
                codeErrorTextNotEmpty = !TextUtils.isEmpty(codeErrorText);
                if ((j & 0x1484L) != 0L) {
                    if (codeErrorTextNotEmpty) {
                        j |= 0x400000L;
                    } else {
                        j |= 0x200000L;
                    }
                }
            } else {
                codeErrorText = null;
                codeErrorTextNotEmpty = false;
            }
            // A null maxLength unboxes to 0, which is then passed to etSecond as the limit.
            if ((j & 0x1500L) != 0L) {
                LiveData phoneMaxLengthData = smsViewModel != null ? smsViewModel.maxLength : null;
                updateLiveDataRegistration(8, phoneMaxLengthData);
                phoneMaxLength = ViewDataBinding.safeUnbox(phoneMaxLengthData != null ? (Integer) phoneMaxLengthData.getValue() : null);
            } else {
                phoneMaxLength = 0;
            }
            // codeText pairs with phoneClearVisible the same way. Non-empty text sets 0x4000,
            // which causes phoneClearVisible to be reread below; empty text sets 0x2000, which is
            // not tested later.
            if ((j & 0x1601L) != 0L) {
                LiveData phoneErrorTextData = smsViewModel != null ? smsViewModel.codeText : null;
                updateLiveDataRegistration(9, phoneErrorTextData);
                phoneErrorText = phoneErrorTextData != null ? (String) phoneErrorTextData.getValue() : null;
                phoneErrorTextNotEmpty = !TextUtils.isEmpty(phoneErrorText);
                if ((j & 0x1601L) != 0L) {
                    if (phoneErrorTextNotEmpty) {
                        j |= 0x4000L;
                    } else {
                        j |= 0x2000L;
                    }
                }
            } else {
                phoneErrorText = null;
                phoneErrorTextNotEmpty = false;
            }
        } else {
            // Reached only when j holds at most 0x800. Every later block also needs a bit that is
            // absent here, so all of them are skipped.
            phoneErrorText = null;
            codeErrorText = null;
            sendCodeEnabled = false;
            phoneErrorTextNotEmpty = false;
            phoneMaxLength = 0;
            phoneWatcher = null;
            codeWatcher = null;
            codeErrorTextNotEmpty = false;
            phone = null;
            codeClearVisibility = 0;
            regionIndex = 0;
            sendCodeText = null;
            phoneErrorData = null;
            codeData = null;
            codeErrorData = null;
            codeErrorValue = null;
            phoneErrorValue = null;
            phoneError = false;
            codeError = false;
            phoneNotEmpty = false;
            code = null;
        }
        // Reached only when codeText is non-empty. phoneClearVisible may not have been read above
        // if only codeText changed, so it is read here to give the visibility its current value.
        if ((j & 0x4000L) != 0L) {
            if (smsViewModel != null) {
                phoneErrorData = smsViewModel.phoneClearVisible;
            }
            updateLiveDataRegistration(0, phoneErrorData);
            phoneError = ViewDataBinding.safeUnbox(phoneErrorData != null ? (Boolean) phoneErrorData.getValue() : phoneErrorValue);
        }
        // Same for the code error: reached only when confirmText is non-empty, and rereads
        // passwordVisible.
        if ((j & 0x400000L) != 0L) {
            if (smsViewModel != null) {
                codeErrorData = smsViewModel.passwordVisible;
            }
            updateLiveDataRegistration(2, codeErrorData);
            codeError = ViewDataBinding.safeUnbox(codeErrorData != null ? (Boolean) codeErrorData.getValue() : codeErrorValue);
        }
        boolean submitEnabled;
        // Reached only when phoneText is non-empty; submitEnabled becomes true only if
        // passwordText is non-empty as well. For example, phone "5551234" with code "" gives
        // false, and with code "123456" gives true.
        if ((j & 0x10000L) != 0L) {
            if (smsViewModel != null) {
                codeData = smsViewModel.passwordText;
            }
            updateLiveDataRegistration(3, codeData);
            if (codeData != null) {
                code = (String) codeData.getValue();
            }
            boolean codeEmpty = TextUtils.isEmpty(code);
            if ((j & 0x1408L) != 0L) {
                j |= codeEmpty ? 0x40000L : 0x20000L;
            }
            submitEnabled = !codeEmpty;
        } else {
            submitEnabled = false;
        }
        int phoneErrorVisibility;
        // The phone error label is visible only when codeText is non-empty and phoneClearVisible
        // is true. For example, text "Invalid" with true gives 0 (VISIBLE), while the same text
        // with false, or empty text with true, gives 8 (GONE). The 0 in the else branch is never
        // applied, since the label write needs the same mask.
        if ((j & 0x1601L) != 0L) {
            boolean showPhoneError = phoneErrorTextNotEmpty ? phoneError : false;
            if ((j & 0x1601L) != 0L) {
                j |= showPhoneError ? 0x1000000L : 0x800000L;
            }
            phoneErrorVisibility = showPhoneError ? 0 : 8;
        } else {
            phoneErrorVisibility = 0;
        }
        // Forces submitEnabled off when phoneText was not part of this pass or is empty.
        if ((j & 0x140aL) == 0L || !phoneNotEmpty) {
            submitEnabled = false;
        }
        int codeErrorVisibility;
        // Same rule for tvLabelOne: confirmText must be non-empty and passwordVisible true to get
        // 0 (VISIBLE), otherwise 8 (GONE).
        if ((j & 0x1484L) != 0L) {
            boolean showCodeError = codeErrorTextNotEmpty ? codeError : false;
            if ((j & 0x1484L) != 0L) {
                j |= showCodeError ? 0x100000L : 0x80000L;
            }
            codeErrorVisibility = showCodeError ? 0 : 8;
        } else {
            codeErrorVisibility = 0;
        }
        // From here, each view is written only when a bit its value depends on is set. The
        // adapter's setText skips the write when the new text equals the current one.
        if ((j & 0x1408L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirst, code);
            this.ivIcon.setVisibility(codeClearVisibility);
        }
        if ((j & 0x1404L) != 0L) {
            // The error flag drives the field's selected state.
            this.etFirst.setSelected(codeError);
        }
        if ((j & 0x1400L) != 0L) {
            // Swaps the text watchers on both fields and remembers the new ones, so the next swap
            // is given exactly the watcher added here as the one to replace.
            PasswordFormBinding.replaceWatcher(this.etFirst, mBoundCodeWatcher, codeWatcher);
            mBoundCodeWatcher = codeWatcher;
            PasswordFormBinding.replaceWatcher(this.etSecond, mBoundPhoneWatcher, phoneWatcher);
            mBoundPhoneWatcher = phoneWatcher;
        }
        if ((j & 0x1500L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etSecond, phoneMaxLength);
        }
        if ((j & 0x1402L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSecond, phone);
        }
        if ((j & 0x1401L) != 0L) {
            this.etSecond.setSelected(phoneError);
        }
        // Listeners are attached only on full invalidation: the constructor's invalidateAll gives
        // one such pass, and later changes leave them in place. The spinner gets only the inverse
        // listener, with no selected or nothing-selected callbacks.
        if ((j & 0x1000L) != 0L) {
            ViewClickBinder.setOnClick(this.ivIcon, this.clearCodeClickListener);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.spinnerListener);
            ViewClickBinder.setOnClick(this.tvLabelTwo, this.verifyClickListener);
            ViewClickBinder.setOnClick(this.tvLabelThree, this.submitClickListener);
        }
        // Sets the selection only when it differs, so a position that came from the spinner
        // listener does not trigger another selection and write-back.
        if ((j & 0x1410L) != 0L && this.spinner.getSelectedItemPosition() != regionIndex) {
            this.spinner.setSelection(regionIndex);
        }
        if ((j & 0x1484L) != 0L) {
            this.tvLabelOne.setVisibility(codeErrorVisibility);
        }
        // The label's text needs only its string field, while its visibility above also depends on
        // the boolean field, hence the narrower mask.
        if ((j & 0x1480L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelOne, codeErrorText);
        }
        if ((j & 0x1440L) != 0L) {
            this.tvLabelTwo.setEnabled(sendCodeEnabled);
        }
        if ((j & 0x1420L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelTwo, sendCodeText);
        }
        if ((j & 0x1601L) != 0L) {
            this.tvLabelFour.setVisibility(phoneErrorVisibility);
        }
        if ((j & 0x1600L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelFour, phoneErrorText);
        }
        // Enabled only when phone and code are both non-empty, as computed above.
        if ((j & 0x140aL) != 0L) {
            this.tvLabelThree.setEnabled(submitEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = false;
            if (this.mDirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        boolean z = false;
        if (i == 1) {
            SmsViewModel smsViewModel = this.viewModel;
            PhoneBindPresenter phoneBindPresenter = this.callbacks;
            if (!(phoneBindPresenter != null)) {
                return;
            }
            if ((smsViewModel != null) && smsViewModel.phoneText != null) {
                phoneBindPresenter.sendCode((String) smsViewModel.phoneText.getValue(), smsViewModel.getLastPhone());
            }
        } else if (i == 2) {
            SmsViewModel smsViewModel2 = this.viewModel;
            if (smsViewModel2 != null) {
                z = true;
            }
            if (z) {
                smsViewModel2.passwordText.postValue(NativeUtils.getString(5675));
            }
        } else if (i == 3) {
            SmsViewModel smsViewModel3 = this.viewModel;
            PhoneBindPresenter phoneBindPresenter2 = this.callbacks;
            if (!(phoneBindPresenter2 != null)) {
                return;
            }
            if ((smsViewModel3 != null) && smsViewModel3.phoneText != null) {
                String phone = (String) smsViewModel3.phoneText.getValue();
                String areaCode = smsViewModel3.getLastPhone();
                // On this path z is still false, so the condition reduces to passwordText being
                // non-null.
                if ((smsViewModel3.passwordText != null ? true : z) ? true : z) {
                    phoneBindPresenter2.bindPhone(phone, areaCode, (String) smsViewModel3.passwordText.getValue());
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (23 == variableId) {
            setViewModel((SmsViewModel) variable);
        } else if (14 == variableId) {
            setCallbacks((PhoneBindPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    static {
        // Slots 9 to 16 follow the first nine, which the library fills from tags, giving the total
        // of 17 passed to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.glLeft, 9);
        sparseIntArray.put(R.id.glRight, 10);
        sparseIntArray.put(R.id.bg_old, 11);
        sparseIntArray.put(R.id.tv_old, 12);
        sparseIntArray.put(R.id.bg_content, 13);
        sparseIntArray.put(R.id.tv_mobile_title, 14);
        sparseIntArray.put(R.id.tv_code_title, 15);
        sparseIntArray.put(R.id.bottom_space, 16);
        sViewIndexes = sparseIntArray;
    }
}
