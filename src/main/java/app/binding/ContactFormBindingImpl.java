/*
 * Binds a contact form layout to an AccountViewModel: eleven LiveData values of the profile drive
 * the text, visibility, selection and enabled state of two edit fields, a country spinner, icons
 * and labels, while three inverse listeners write the edit texts and the spinner position back
 * into the profile. Each setter and each observed LiveData change sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then snapshots and clears those bits, reads only the values
 * whose bits are set, and writes only the views that depend on them. Clicks on six views reach
 * onClick through ClickListener source ids and call into the profile, an SmsRequester or an
 * SmsNavigator, all read at click time. Listeners and callbacks are attached only in a pass that
 * invalidateAll starts, the first of which comes from the constructor.
 */
package app.binding;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.hangseng.gbawellness.R;

import app.account.AccountViewModel;
import areacode.AreaCodeAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import androidx.lifecycle.MutableLiveData;
import app.bridge.NativeUtils;
import app.sms.SmsNavigator;
import app.sms.SmsRequester;
import click.ViewClickBinder;
import kotlin.Pair;
import watcher.TextWatcherAdapter;

/**
 * Implements ClickHandler so the six ClickListener instances built in the constructor can route
 * each click back into onClick together with their fixed source id.
 */
public class ContactFormBindingImpl extends ProfileFormBindingBase implements ClickListener.ClickHandler {

    /**
     * Maps layout ids of views that carry no binding expression to their slot in the bindings
     * array, so mapBindings can still hand them to the base constructor; those views use slots 14
     * to 23, while slots 0 to 13 hold the fourteen bound views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.glLeft, 14);
        sViewsWithIds.put(R.id.glRight, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.iv_pic, 17);
        sViewsWithIds.put(R.id.tv_code_title, 18);
        sViewsWithIds.put(R.id.error_space, 19);
        sViewsWithIds.put(R.id.txt_mobile_title, 20);
        sViewsWithIds.put(R.id.line1, 21);
        sViewsWithIds.put(R.id.divider_line, 22);
        sViewsWithIds.put(R.id.tv_ad_title, 23);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener primaryEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.code: writes the edited text back
            String callbackArg_0 = TextViewBindingAdapter.getTextString(primaryEdit);
            AccountViewModel profile = ContactFormBindingImpl.this.mProfile;
            // A null profile or a null LiveData drops the edit, so nothing is stored before
            // setProfile has been called; once slot 5 observes that LiveData, the stored value
            // comes back as bit 0x20 and a rebind.
            if (profile != null) {
                MutableLiveData<String> profileCode = profile.getPassword();
                if (profileCode != null) {
                    profileCode.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener secondaryEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.phone: writes the edited text back
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondaryEdit);
            AccountViewModel profile = ContactFormBindingImpl.this.mProfile;
            // With a profile present, the new value is observed in slot 0, so it marks bit 0x1 and
            // the following pass rechecks whether footerLabel may be enabled.
            if (profile != null) {
                MutableLiveData<String> profilePhone = profile.getPhoneNumber();
                if (profilePhone != null) {
                    profilePhone.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener countrySpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getAreaCodeSelection(): writes the selected position back
            int callbackArg_0 = ContactFormBindingImpl.this.countrySpinner.getSelectedItemPosition();
            AccountViewModel profile = ContactFormBindingImpl.this.mProfile;
            if (profile != null) {
                MutableLiveData<Integer> profileAreaCodeIndex = profile.getAreaCodeSelection();
                if (profileAreaCodeIndex != null) {
                    profileAreaCodeIndex.setValue(callbackArg_0);
                }
            }
        }
    };
    // Each bit marks a binding expression that needs re-evaluation
    public long mDirtyFlags = -1L;
    // Watchers currently attached to primaryEdit and secondaryEdit, removed on the next rebind.
    private TextWatcherAdapter mBoundCodeWatcher;
    private TextWatcherAdapter mBoundPhoneWatcher;
    // listeners
    public final View.OnClickListener mCallback1;
    /**
     * Source ids 1 to 6 are routed into onClick, so its switch must stay in step
     * with the ids given below.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    /**
     * Collects the 24 views of the inflated layout into one array, the bound views found by their
     * tags and the others through sViewsWithIds, then hands the array to the private constructor.
     */
    public ContactFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData registration slots, 0 to 10, that executeBindings registers
        // and onFieldChange dispatches on.
        super(bindingComponent, root, 11
            , (View) bindings[22]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (View) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (View) bindings[21]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        // The bound views carried tags only so mapBindings could locate them; they are reset to
        // null once the array is built.
        this.primaryEdit.setTag(null);
        this.secondaryEdit.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.toggleIcon.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.countrySpinner.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.errorLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.footerLabel.setTag(null);
        this.counterLabel.setTag(null);
        // Storing this binding under the dataBinding tag of the root lets
        // DataBindingUtil.getBinding on the root view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 6);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        // Runs last so the callback fields are assigned before the first pass, which attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x8000: every mask over the stored bits
                // in executeBindings contains this bit, so the next pass reads every value, and
                // the listener wiring guarded by 0x8000 alone runs too.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any stored bit remains; executeBindings clears them all at its
            // start, so this reports false after a pass unless a change arrived meanwhile.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setFormState(AreaCodeAdapter FormState) {
        // The adapter feeds both the spinner and the phone length limit; its bit 0x4000 lies in
        // mask 0xc804, so a new adapter re-reads the selection and recomputes the length. Id 1 is
        // the same id setVariable accepts for it.
        this.mFormState = FormState;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setAddressInfo(SmsRequester AddressInfo) {
        // Bit 0x1000 lies outside every view mask in executeBindings, so the rebind changes no
        // view; the requester is read only when errorLabel is clicked.
        this.mAddressInfo = AddressInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setContactInfo(SmsNavigator ContactInfo) {
        // Bit 0x2000 also changes no view in a pass; the navigator is read only when rightIcon or
        // footerLabel is clicked.
        this.mContactInfo = ContactInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setProfile(AccountViewModel Profile) {
        // Bit 0x800 lies in every profile-dependent mask, so the next pass fetches all eleven
        // LiveData from the new profile and registers them in their slots in place of those of the
        // previous profile.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The source ids map to views as follows: 1 rightIcon, 2 errorLabel, 3 clearIcon, 4
        // toggleIcon, 5 leftIcon, 6 footerLabel. Every branch reads the fields at click time.
        // Any null along the chain makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // rightIcon asks the navigator to close; with no navigator set the click does
                // nothing.
                SmsNavigator contactInfo = mContactInfo;
                if (contactInfo != null) {
                    contactInfo.close();
                }
                break;
            }
            case 2: {
                // errorLabel needs the requester, the profile and the adapter; the phone text may
                // still be null and is passed on as it is, while the area code pair is looked up
                // from the current spinner position. The label is enabled only while
                // getResendEnabled holds true, so a disabled label delivers no click here.
                AccountViewModel profile = mProfile;
                SmsRequester addressInfo = mAddressInfo;
                AreaCodeAdapter formState = mFormState;
                if (addressInfo != null && profile != null) {
                    LiveData profilePhone = profile.getPhoneNumber();
                    if (profilePhone != null) {
                        String profilePhoneValue = (String) profilePhone.getValue();
                        if (formState != null) {
                            LiveData profileAreaCodeIndex = profile.getAreaCodeSelection();
                            if (profileAreaCodeIndex != null) {
                                Pair areaCode = formState.getAreaCode((Integer) profileAreaCodeIndex.getValue());
                                if (areaCode != null) {
                                    // areaCode.getSecond() is the same value that executeBindings uses
                                    // as the phone field's max length.
                                    addressInfo.requestSmsCode(profilePhoneValue, (String) areaCode.getFirst(), (Integer) areaCode.getSecond());
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                // clearIcon replaces the getPassword value with the string NativeUtils returns for
                // its key; postValue hands the value to the main thread later, so primaryEdit and
                // the clearIcon visibility change in a later pass, not during this click.
                AccountViewModel profile = mProfile;
                if (profile != null) {
                    profile.getPassword().postValue(NativeUtils.getString(5631));
                }
                break;
            }
            case 4: {
                // toggleIcon flips getTermsChecked, with null counted as false: the first tap on
                // an unset value stores true, the next stores false. The same value sets the
                // icon's selected state and gates whether footerLabel is enabled.
                AccountViewModel profile = mProfile;
                if (profile != null) {
                    profile.getTermsChecked().setValue(!Boolean.TRUE.equals(profile.getTermsChecked().getValue()));
                }
                break;
            }
            case 5: {
                // leftIcon's selected state is bound to getPasswordVisible in slot 10, so whatever
                // this toggle changes there is shown on the icon in the next pass.
                AccountViewModel profile = mProfile;
                if (profile != null) {
                    profile.togglePasswordVisible();
                }
                break;
            }
            case 6: {
                // footerLabel uses the same lookups as errorLabel plus the getPassword text.
                // executeBindings enables it only when phone and password are both non-empty and
                // the terms are checked.
                SmsNavigator contactInfo = mContactInfo;
                AccountViewModel profile = mProfile;
                AreaCodeAdapter formState = mFormState;
                if (contactInfo != null && profile != null) {
                    LiveData profilePhone = profile.getPhoneNumber();
                    if (profilePhone != null) {
                        String profilePhoneValue = (String) profilePhone.getValue();
                        if (formState != null) {
                            LiveData profileAreaCodeIndex = profile.getAreaCodeSelection();
                            if (profileAreaCodeIndex != null) {
                                Pair areaCode = formState.getAreaCode((Integer) profileAreaCodeIndex.getValue());
                                if (areaCode != null) {
                                    String areaCodeValue = (String) areaCode.getFirst();
                                    LiveData profileCode = profile.getPassword();
                                    if (profileCode != null) {
                                        contactInfo.navigateToVerify(profilePhoneValue, areaCodeValue, (String) profileCode.getValue());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        // Stored bits: 0x1 phone, 0x2 terms, 0x4 area code index, 0x8 getCodeVisible, 0x10
        // getPasswordError, 0x20 password, 0x40 resend text, 0x80 resend enabled, 0x100
        // getNewPassword, 0x200 getVerificationCode, 0x400 getPasswordVisible, 0x800 profile,
        // 0x1000 requester, 0x2000 navigator, 0x4000 adapter, 0x8000 everything. Bits from 0x10000
        // up are set only on this local copy, to choose branches later in the same pass, and are
        // never stored back.
        long dirtyFlags;
        // Snapshot and clear under the lock: a LiveData change or a setter that arrives while
        // views are being written sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are read once into locals so the whole pass works on one profile and one
        // adapter even if a setter runs meanwhile.
        AccountViewModel profile = mProfile;
        AreaCodeAdapter formState = mFormState;
        long codeEmptyFlag = 8388608L;
        boolean phoneNotEmpty;
        Boolean termsCheckedValue;
        int areaCodeIndex;
        TextWatcherAdapter codeWatcher;
        Boolean codeInvalidValue;
        Boolean phoneInvalidValue;
        TextWatcherAdapter phoneWatcher;
        CharSequence titleText;
        int clearCodeVisibility;
        String phoneErrorMessage;
        boolean hasPhoneError;
        boolean hasCodeError;
        String sendCodeText;
        CharSequence descriptionText;
        boolean sendCodeEnabled;
        String codeErrorMessage;
        LiveData phoneInvalidData;
        boolean adChecked;
        LiveData codeInvalidData;
        boolean phoneInvalid;
        boolean codeInvalid;
        LiveData codeData;
        String phone;
        String code;
        LiveData termsCheckedData;
        boolean termsChecked;

        // 0xcfff leaves out 0x1000 and 0x2000, so a new requester or navigator alone skips every
        // value read; the defaults of the else branch then reach no view, because each later write
        // is guarded by a mask those bits fail as well.
        if ((0xcfffL & dirtyFlags) != 0L) {
            // The phone is read when the phone, terms, password, profile or full bit is set,
            // because footerLabel's enabled state, mask 0x8823, depends on all three values.
            long phoneFlags = dirtyFlags & 0x8823L;
            if (phoneFlags != 0L) {
                LiveData phoneData;
                if (profile != null) {
                    phoneData = profile.getPhoneNumber();
                } else {
                    phoneData = null;
                }
                // Registering slot 0 starts observing this LiveData in place of any earlier one in
                // that slot, so later changes come back through onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, phoneData);
                if (phoneData != null) {
                    phone = (String) phoneData.getValue();
                } else {
                    phone = null;
                }
                // 0x200000 marks a non-empty phone and later lets the pass read the password for
                // the submit check even when the password's own bit is clear; an empty or null
                // phone sets 0x100000 instead.
                phoneNotEmpty = !TextUtils.isEmpty(phone);
                if (phoneFlags != 0L) {
                    if (phoneNotEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                phoneNotEmpty = false;
                phone = null;
            }
            // Terms are read here only for their own, profile or full bit; when only the phone or
            // the password changed, the 0x2000000 branch further down reads them instead.
            if ((dirtyFlags & 0x8802L) != 0L) {
                if (profile != null) {
                    termsCheckedData = profile.getTermsChecked();
                } else {
                    termsCheckedData = null;
                }
                updateLiveDataRegistration(1, termsCheckedData);
                if (termsCheckedData != null) {
                    termsCheckedValue = (Boolean) termsCheckedData.getValue();
                } else {
                    termsCheckedValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset LiveData reads as
                // unchecked.
                termsChecked = ViewDataBinding.safeUnbox(termsCheckedValue);
            } else {
                termsChecked = false;
                termsCheckedData = null;
                termsCheckedValue = null;
            }
            // Mask 0xc804 includes the adapter bit 0x4000, because the same index is also looked
            // up in the adapter for the phone length limit.
            if ((dirtyFlags & 0xc804L) != 0L) {
                LiveData areaCodeIndexData;
                if (profile != null) {
                    areaCodeIndexData = profile.getAreaCodeSelection();
                } else {
                    areaCodeIndexData = null;
                }
                updateLiveDataRegistration(2, areaCodeIndexData);
                // A null profile, LiveData or value yields index 0, the first spinner position.
                areaCodeIndex = ViewDataBinding.safeUnbox(areaCodeIndexData != null ? (Integer) areaCodeIndexData.getValue() : null);
            } else {
                areaCodeIndex = 0;
            }
            // Watchers, title and hint come from plain getters, not LiveData, so they get no
            // registration slot and are refreshed only when the profile is set or on a full pass.
            if ((dirtyFlags & 0x8800L) != 0L && profile != null) {
                phoneWatcher = profile.getPhoneChanged();
                codeWatcher = profile.getPasswordChanged();
                titleText = profile.getTitle();
                descriptionText = profile.getHint();
            } else {
                titleText = null;
                descriptionText = null;
                phoneWatcher = null;
                codeWatcher = null;
            }
            // Slot 3, getCodeVisible, sets secondaryEdit's selected state and, together with a
            // phone error message, decides whether hintLabel is shown.
            if ((dirtyFlags & 0x8808L) != 0L) {
                if (profile != null) {
                    phoneInvalidData = profile.getCodeVisible();
                } else {
                    phoneInvalidData = null;
                }
                updateLiveDataRegistration(3, phoneInvalidData);
                if (phoneInvalidData != null) {
                    phoneInvalidValue = (Boolean) phoneInvalidData.getValue();
                } else {
                    phoneInvalidValue = null;
                }
                phoneInvalid = ViewDataBinding.safeUnbox(phoneInvalidValue);
            } else {
                phoneInvalidData = null;
                phoneInvalidValue = null;
                phoneInvalid = false;
            }
            // Slot 4, getPasswordError, sets primaryEdit's selected state and, together with a
            // message, decides whether subtitleLabel is shown.
            if ((dirtyFlags & 0x8810L) != 0L) {
                if (profile != null) {
                    codeInvalidData = profile.getPasswordError();
                } else {
                    codeInvalidData = null;
                }
                updateLiveDataRegistration(4, codeInvalidData);
                if (codeInvalidData != null) {
                    codeInvalidValue = (Boolean) codeInvalidData.getValue();
                } else {
                    codeInvalidValue = null;
                }
                codeInvalid = ViewDataBinding.safeUnbox(codeInvalidValue);
            } else {
                codeInvalidData = null;
                codeInvalidValue = null;
                codeInvalid = false;
            }
            long codeFlags = dirtyFlags & 0x8820L;
            if (codeFlags != 0L) {
                if (profile != null) {
                    codeData = profile.getPassword();
                } else {
                    codeData = null;
                }
                updateLiveDataRegistration(5, codeData);
                if (codeData != null) {
                    code = (String) codeData.getValue();
                } else {
                    code = null;
                }
                boolean empty = TextUtils.isEmpty(code);
                if (codeFlags != 0L) {
                    dirtyFlags |= empty ? 8388608L : 4194304L;
                }
                if (empty) {
                    // 8 is View.GONE and 0 is View.VISIBLE. The clear icon (clearIcon) is hidden
                    // while the code is empty.
                    clearCodeVisibility = 8;
                } else {
                    clearCodeVisibility = 0;
                }
            } else {
                codeData = null;
                code = null;
                clearCodeVisibility = 0;
            }
            // Slot 6 supplies the text of errorLabel.
            if ((dirtyFlags & 0x8840L) != 0L) {
                LiveData sendCodeTextData;
                if (profile != null) {
                    sendCodeTextData = profile.getResendText();
                } else {
                    sendCodeTextData = null;
                }
                updateLiveDataRegistration(6, sendCodeTextData);
                if (sendCodeTextData != null) {
                    sendCodeText = (String) sendCodeTextData.getValue();
                } else {
                    sendCodeText = null;
                }
            } else {
                sendCodeText = null;
            }
            // Slot 7 decides whether errorLabel is enabled; null reads as false, leaving the label
            // disabled.
            if ((dirtyFlags & 0x8880L) != 0L) {
                LiveData sendCodeEnabledData;
                if (profile != null) {
                    sendCodeEnabledData = profile.getResendEnabled();
                } else {
                    sendCodeEnabledData = null;
                }
                updateLiveDataRegistration(7, sendCodeEnabledData);
                sendCodeEnabled = ViewDataBinding.safeUnbox(sendCodeEnabledData != null ? (Boolean) sendCodeEnabledData.getValue() : null);
            } else {
                sendCodeEnabled = false;
            }
            // getNewPassword is the message shown in subtitleLabel; mask 0x8910 also holds 0x10
            // because the label's visibility needs both the message and getPasswordError.
            long codeErrorFlags = dirtyFlags & 0x8910L;
            if (codeErrorFlags != 0L) {
                LiveData codeErrorData;
                if (profile != null) {
                    codeErrorData = profile.getNewPassword();
                } else {
                    codeErrorData = null;
                }
                updateLiveDataRegistration(8, codeErrorData);
                if (codeErrorData != null) {
                    codeErrorMessage = (String) codeErrorData.getValue();
                } else {
                    codeErrorMessage = null;
                }
                // A non-empty message sets 0x8000000, which makes the pass re-read
                // getPasswordError below even when only the message changed.
                hasCodeError = !TextUtils.isEmpty(codeErrorMessage);
                if (codeErrorFlags != 0L) {
                    if (hasCodeError) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                codeErrorMessage = null;
                hasCodeError = false;
            }
            // getVerificationCode is the message shown in hintLabel; mask 0x8a08 also holds 0x8
            // because the label's visibility needs both the message and getCodeVisible.
            long phoneErrorFlags = dirtyFlags & 0x8a08L;
            if (phoneErrorFlags != 0L) {
                LiveData phoneErrorData;
                if (profile != null) {
                    phoneErrorData = profile.getVerificationCode();
                } else {
                    phoneErrorData = null;
                }
                updateLiveDataRegistration(9, phoneErrorData);
                if (phoneErrorData != null) {
                    phoneErrorMessage = (String) phoneErrorData.getValue();
                } else {
                    phoneErrorMessage = null;
                }
                hasPhoneError = !TextUtils.isEmpty(phoneErrorMessage);
                if (phoneErrorFlags != 0L) {
                    if (hasPhoneError) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                phoneErrorMessage = null;
                hasPhoneError = false;
            }
            // Slot 10, getPasswordVisible, sets leftIcon's selected state.
            if ((dirtyFlags & 0x8c00L) != 0L) {
                LiveData adCheckedData;
                if (profile != null) {
                    adCheckedData = profile.getPasswordVisible();
                } else {
                    adCheckedData = null;
                }
                updateLiveDataRegistration(10, adCheckedData);
                adChecked = ViewDataBinding.safeUnbox(adCheckedData != null ? (Boolean) adCheckedData.getValue() : null);
            } else {
                adChecked = false;
            }
        } else {
            adChecked = false;
            sendCodeEnabled = false;
            codeErrorMessage = null;
            clearCodeVisibility = 0;
            descriptionText = null;
            hasPhoneError = false;
            phone = null;
            areaCodeIndex = 0;
            phoneWatcher = null;
            titleText = null;
            codeWatcher = null;
            termsCheckedData = null;
            phoneNotEmpty = false;
            termsCheckedValue = null;
            termsChecked = false;
            phoneInvalidData = null;
            phoneInvalidValue = null;
            phoneErrorMessage = null;
            codeInvalidData = null;
            codeInvalidValue = null;
            codeData = null;
            code = null;
            phoneInvalid = false;
            codeInvalid = false;
            sendCodeText = null;
            hasCodeError = false;
        }
        int phoneMaxLength;
        // Example: if getAreaCode(2) returns a pair whose second value is 8, secondaryEdit gets a
        // maximum length of 8; a null adapter or a null pair gives 0.
        if ((dirtyFlags & 0xc804L) != 0L) {
            Pair areaCode;
            if (formState != null) {
                areaCode = formState.getAreaCode(areaCodeIndex);
            } else {
                areaCode = null;
            }
            phoneMaxLength = ViewDataBinding.safeUnbox(areaCode != null ? (Integer) areaCode.getSecond() : null);
        } else {
            phoneMaxLength = 0;
        }
        // 0x80000 is set only when the phone error message is non-empty; getCodeVisible is re-read
        // here because its block above ran only for its own, profile or full bit. If the LiveData
        // is absent, the value read above, possibly null, is unboxed instead.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (profile != null) {
                phoneInvalidData = profile.getCodeVisible();
            }
            updateLiveDataRegistration(3, phoneInvalidData);
            phoneInvalid = ViewDataBinding.safeUnbox(phoneInvalidData != null ? (Boolean) phoneInvalidData.getValue() : phoneInvalidValue);
        }
        // Same re-read for getPasswordError when the password error message is non-empty.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (profile != null) {
                codeInvalidData = profile.getPasswordError();
            }
            updateLiveDataRegistration(4, codeInvalidData);
            codeInvalid = ViewDataBinding.safeUnbox(codeInvalidData != null ? (Boolean) codeInvalidData.getValue() : codeInvalidValue);
        }
        boolean inputComplete;
        // 0x200000 means the phone is non-empty, and only then is the password read, so
        // inputComplete is true just when both are non-empty; a filled phone with an empty
        // password gives false.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (profile != null) {
                codeData = profile.getPassword();
            }
            updateLiveDataRegistration(5, codeData);
            if (codeData != null) {
                code = (String) codeData.getValue();
            }
            boolean empty = TextUtils.isEmpty(code);
            if ((dirtyFlags & 0x8820L) != 0L) {
                dirtyFlags |= !empty ? 4194304L : codeEmptyFlag;
            }
            inputComplete = !empty;
        } else {
            inputComplete = false;
        }
        long phoneErrorFlags = dirtyFlags & 0x8a08L;
        int phoneErrorVisibility;
        if (phoneErrorFlags != 0L) {
            boolean showPhoneError;
            // hintLabel is shown only when there is a message and getCodeVisible is true; a
            // message with getCodeVisible false or null hides it.
            if (hasPhoneError) {
                showPhoneError = phoneInvalid;
            } else {
                showPhoneError = false;
            }
            if (phoneErrorFlags != 0L) {
                dirtyFlags |= showPhoneError ? 536870912L : 268435456L;
            }
            if (!showPhoneError) {
                phoneErrorVisibility = 8;
            } else {
                phoneErrorVisibility = 0;
            }
        } else {
            phoneErrorVisibility = 0;
        }
        long inputFlags = dirtyFlags & 0x8823L;
        if (inputFlags != 0L) {
            // Clears inputComplete whenever the phone is empty, the case in which the password
            // read above was skipped.
            if (!phoneNotEmpty) {
                inputComplete = false;
            }
            if (inputFlags != 0L) {
                // 0x2000000 marks complete input and triggers the terms re-read below.
                if (inputComplete) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            inputComplete = false;
        }
        long codeErrorFlags = dirtyFlags & 0x8910L;
        int codeErrorVisibility;
        if (codeErrorFlags != 0L) {
            boolean showCodeError;
            // subtitleLabel follows the same rule: shown only when there is a message and
            // getPasswordError is true.
            if (hasCodeError) {
                showCodeError = codeInvalid;
            } else {
                showCodeError = false;
            }
            if (codeErrorFlags != 0L) {
                dirtyFlags |= showCodeError ? 131072L : 65536L;
            }
            codeErrorVisibility = showCodeError ? 0 : 8;
        } else {
            codeErrorVisibility = 0;
        }
        // Terms are re-read here because the earlier block skips them when only the phone or the
        // password changed; without this the submit check would use the default false.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (profile != null) {
                termsCheckedData = profile.getTermsChecked();
            }
            updateLiveDataRegistration(1, termsCheckedData);
            termsChecked = ViewDataBinding.safeUnbox(termsCheckedData != null ? (Boolean) termsCheckedData.getValue() : termsCheckedValue);
        }
        long submitFlags = dirtyFlags & 0x8823L;
        boolean submitEnabled;
        if (submitFlags != 0L) {
            // The result is phone non-empty and password non-empty and terms checked: with both
            // filled and terms null it is false, so footerLabel stays disabled until toggleIcon
            // stores true.
            submitEnabled = inputComplete ? termsChecked : false;
        } else {
            submitEnabled = false;
        }
        // From here on each view is written only when a bit it depends on is set, so unchanged
        // views are left alone.
        if ((dirtyFlags & 0x8810L) != 0L) {
            this.primaryEdit.setSelected(codeInvalid);
        }
        if ((dirtyFlags & 0x8820L) != 0L) {
            // The binding adapter's setText leaves the field alone when the text is unchanged,
            // which keeps the cursor in place when the inverse listener's write-back returns the
            // same text.
            TextViewBindingAdapter.setText(this.primaryEdit, code);
            this.clearIcon.setVisibility(clearCodeVisibility);
        }
        if ((0x8800L & dirtyFlags) != 0L) {
            // The previous watcher is handed over before the field is overwritten, so the next
            // pass receives this one as the previous watcher.
            PasswordFormBinding.replaceWatcher(this.primaryEdit, mBoundCodeWatcher, codeWatcher);
            mBoundCodeWatcher = codeWatcher;
            PasswordFormBinding.replaceWatcher(this.secondaryEdit, mBoundPhoneWatcher, phoneWatcher);
            mBoundPhoneWatcher = phoneWatcher;
            TextViewBindingAdapter.setText(this.titleLabel, titleText);
            TextViewBindingAdapter.setText(this.counterLabel, descriptionText);
        }
        if ((0x8000L & dirtyFlags) != 0L) {
            // Only a pass started by invalidateAll, such as the first one from the constructor,
            // attaches the inverse listeners and the click callbacks; later partial passes leave
            // them as they are.
            TextViewBindingAdapter.setTextWatcher(this.primaryEdit, null, null, null, primaryEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondaryEdit, null, null, null, secondaryEditandroidTextAttrChanged);
            ViewClickBinder.setOnClickListener(this.leftIcon, mCallback5);
            ViewClickBinder.setOnClickListener(this.rightIcon, mCallback1);
            ViewClickBinder.setOnClickListener(this.clearIcon, mCallback3);
            ViewClickBinder.setOnClickListener(this.toggleIcon, mCallback4);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, null, null, countrySpinnerandroidSelectedItemPositionAttrChanged);
            // LinkMovementMethod makes links in the title and hint text respond to taps.
            this.titleLabel.setMovementMethod(LinkMovementMethod.getInstance());
            ViewClickBinder.setOnClickListener(this.errorLabel, mCallback2);
            ViewClickBinder.setOnClickListener(this.footerLabel, mCallback6);
            this.counterLabel.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if ((dirtyFlags & 0xc804L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.secondaryEdit, phoneMaxLength);
            // setSelectedItemPosition also installs formState as the spinner's adapter when it
            // differs from the current one, then selects areaCodeIndex.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, areaCodeIndex, formState);
        }
        if ((0x8801L & dirtyFlags) != 0L) {
            // The phone text is written only for the phone, profile or full bit; the length limit
            // for the selected area code has already been applied above.
            TextViewBindingAdapter.setText(this.secondaryEdit, phone);
        }
        if ((dirtyFlags & 0x8808L) != 0L) {
            this.secondaryEdit.setSelected(phoneInvalid);
        }
        if ((dirtyFlags & 0x8c00L) != 0L) {
            // leftIcon's selected state shows getPasswordVisible, and toggleIcon's below shows the
            // terms value.
            this.leftIcon.setSelected(adChecked);
        }
        if ((0x8802L & dirtyFlags) != 0L) {
            this.toggleIcon.setSelected(termsChecked);
        }
        if ((0x8900L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleLabel, codeErrorMessage);
        }
        if ((dirtyFlags & 0x8910L) != 0L) {
            this.subtitleLabel.setVisibility(codeErrorVisibility);
        }
        if ((dirtyFlags & 0x8880L) != 0L) {
            // errorLabel is enabled from getResendEnabled and gets its text from getResendText.
            this.errorLabel.setEnabled(sendCodeEnabled);
        }
        if ((dirtyFlags & 0x8840L) != 0L) {
            TextViewBindingAdapter.setText(this.errorLabel, sendCodeText);
        }
        if ((0x8a00L & dirtyFlags) != 0L) {
            // hintLabel's text comes from getVerificationCode and its visibility from the rule
            // computed above.
            TextViewBindingAdapter.setText(this.hintLabel, phoneErrorMessage);
        }
        if ((dirtyFlags & 0x8a08L) != 0L) {
            this.hintLabel.setVisibility(phoneErrorVisibility);
        }
        if (submitFlags != 0L) {
            // Uses submitFlags from before the view writes, so footerLabel is updated whenever the
            // phone, terms or password changes.
            this.footerLabel.setEnabled(submitEnabled);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each handler sets bit 1 <<
        // slot, so slot 3 sets 0x8 and slot 10 sets 0x400. Returning true tells the base class to
        // schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfilePhone((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeProfileTermsChecked((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeProfileAreaCodeIndex((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeProfilePhoneInvalid((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeProfileCodeInvalid((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeProfileCode((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeProfileSendCodeText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeProfileSendCodeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeProfileCodeErrorMessage((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeProfilePhoneErrorMessage((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeProfileAdChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfilePhone(MutableLiveData<String> profilePhone, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other field id is ignored and returns false,
        // and every handler below follows the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileTermsChecked(MutableLiveData<Boolean> profileTermsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileAreaCodeIndex(MutableLiveData<Integer> profileAreaCodeIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfilePhoneInvalid(MutableLiveData<Boolean> profilePhoneInvalid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileCodeInvalid(MutableLiveData<Boolean> profileCodeInvalid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileCode(MutableLiveData<String> profileCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSendCodeText(MutableLiveData<String> profileSendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSendCodeEnabled(MutableLiveData<Boolean> profileSendCodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileCodeErrorMessage(MutableLiveData<String> profileCodeErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfilePhoneErrorMessage(MutableLiveData<String> profilePhoneErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileAdChecked(MutableLiveData<Boolean> profileAdChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match those the setters pass to notifyPropertyChanged; a matching id casts
        // without a check, so a value of the wrong type throws ClassCastException, while an
        // unknown id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setFormState((AreaCodeAdapter) variable);
            return true;
        }
        if (14 == variableId) {
            setAddressInfo((SmsRequester) variable);
            return true;
        }
        if (15 == variableId) {
            setContactInfo((SmsNavigator) variable);
            return true;
        }
        if (23 == variableId) {
            setProfile((AccountViewModel) variable);
            return true;
        }
        return false;
    }
}
