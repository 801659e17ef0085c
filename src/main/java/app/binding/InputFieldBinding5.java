/*
 * Keeps a form row's views in step with a FormViewModel through Android data binding. Setting the
 * view model, or a change in one of four LiveData values, sets a dirty bit and requests a rebind;
 * executeBindings then snapshots the bits and updates only the views they affect. Plain getters
 * supply the hint, four texts, a visibility and a text watcher. The LiveData values drive the
 * icon's selected state, the caption's text and visibility, the input text and the title's enabled
 * state. Clicking the icon flips loading, which comes back through onFieldChange and reselects the
 * icon.
 */
package app.binding;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.hangseng.gbawellness.R;

import click.ViewClickBinder;
import callback.ClickListener;
import app.profile3.FormViewModel;
import watcher.TextWatcherAdapter;

/**
 * Binds a form row to a FormViewModel. Hint, texts and watcher come from plain fields. loading,
 * submitEnabled, passwordInput (the caption) and phoneInput (the field) are LiveData observed in slots 0 to 3.
 */
public class InputFieldBinding5 extends EditFieldBinding implements ClickListener.ClickHandler {
    /**
     * Maps views that have an id but no binding tag to their slot in the bindings array;
     * R.id.space fills slot 8, which is handed to the parent as a plain View.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Dirty bits: 0x1 loading, 0x2 submitEnabled, 0x4 passwordInput, 0x8 phoneInput, 0x10 view model, 0x20 all.
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;
    /**
     * The watcher now attached to inputField, kept so the next view-model pass can detach it
     * before attaching a new one.
     */
    private TextWatcherAdapter boundTextWatcher;

    static {
        VIEW_IDS.put(R.id.space, 8);
    }

    public InputFieldBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array from the layout's binding tags and VIEW_IDS; the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private InputFieldBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, one per LiveData registered in executeBindings.
        super(bindingComponent, root, 4, (EditText) bindings[2], (ImageView) bindings[5], (View) bindings[8],
                (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[1]);
        // Clears the layout tags mapBindings used to find each view, now that the binding holds
        // direct references.
        this.inputField.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.hintView.setTag(null);
        this.captionView.setTag(null);
        this.counterView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1; onClick does not branch on it.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setInputHandler(FormViewModel viewModel) {
        this.inputHandler = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        FormViewModel viewModel = this.inputHandler;
        if (viewModel != null) {
            // Toggles the loading flag, treating an unset value as false.
            androidx.lifecycle.MutableLiveData<Boolean> loading = viewModel.loading;
            Boolean current = loading.getValue();
            loading.setValue(!(current == null ? Boolean.FALSE : current));
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Snapshot and clear under the lock; a change arriving during the pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FormViewModel viewModel = this.inputHandler;
        String titleText;
        String hint;
        TextWatcherAdapter textWatcher;
        String noteText;
        String buttonText;
        String linkText;
        int linkVisibility;
        boolean loading;
        boolean hasPhoneText;
        String passwordText;
        String trimmedPassword;
        boolean hasPassword;
        String phoneText;
        if ((0x3fL & flags) != 0L) {
            long viewModelFlags = flags & 0x30L;
            if (viewModelFlags != 0L) {
                boolean showIcon;
                if (viewModel != null) {
                    // Getters do not map to views by name: getName feeds counterView, getEmail the
                    // input hint, getPhone hintView, getCode titleView and getTitle subtitleView,
                    // as the 0x30 block below shows.
                    titleText = viewModel.getName();
                    hint = viewModel.getEmail();
                    textWatcher = viewModel.getFormState();
                    noteText = viewModel.getPhone();
                    buttonText = viewModel.getCode();
                    showIcon = viewModel.isChecked();
                    linkText = viewModel.getTitle();
                } else {
                    showIcon = false;
                    hint = null;
                    textWatcher = null;
                    linkText = null;
                    noteText = null;
                    buttonText = null;
                    titleText = null;
                }
                if (viewModelFlags != 0L) {
                    flags |= showIcon ? 512L : 256L;
                }
                linkVisibility = showIcon ? 0 : 8;
            } else {
                linkVisibility = 0;
                hint = null;
                textWatcher = null;
                linkText = null;
                noteText = null;
                buttonText = null;
                titleText = null;
            }
            // Registering slot 0 routes later loading changes to onFieldChange; safeUnbox turns an
            // unset value into false.
            if ((flags & 0x31L) != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.loading;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            } else {
                loading = false;
            }
            // Slot 2 holds passwordInput, the caption text. 0x2 is in the mask because caption
            // visibility needs this text as well as submitEnabled.
            long phoneFlags = flags & 0x36L;
            if (phoneFlags != 0L) {
                LiveData phoneData;
                if (viewModel != null) {
                    phoneData = viewModel.passwordInput;
                } else {
                    phoneData = null;
                }
                updateLiveDataRegistration(2, phoneData);
                if (phoneData != null) {
                    phoneText = (String) phoneData.getValue();
                } else {
                    phoneText = null;
                }
                hasPhoneText = !TextUtils.isEmpty(phoneText);
                if (phoneFlags != 0L) {
                    // 0x80 is set only when the caption has text, and it is what lets
                    // submitEnabled be read below.
                    flags |= hasPhoneText ? 128L : 64L;
                }
            } else {
                phoneText = null;
                hasPhoneText = false;
            }
            long passwordFlags = flags & 0x38L;
            if (passwordFlags != 0L) {
                LiveData passwordData;
                if (viewModel != null) {
                    // the typed text: the form's watcher writes it to phoneInput, which the screens prefill and submit
                    passwordData = viewModel.phoneInput;
                } else {
                    passwordData = null;
                }
                updateLiveDataRegistration(3, passwordData);
                if (passwordData != null) {
                    passwordText = (String) passwordData.getValue();
                } else {
                    passwordText = null;
                }
                // Only the trimmed copy feeds hasPassword and the getMessage check; inputField
                // still gets the untrimmed text. Whitespace-only input such as "  " trims to
                // empty, so the button stays disabled.
                if (passwordText != null) {
                    trimmedPassword = passwordText.trim();
                } else {
                    trimmedPassword = null;
                }
                hasPassword = !TextUtils.isEmpty(trimmedPassword);
                if (passwordFlags != 0L) {
                    if (hasPassword) {
                        flags |= 0x800L;
                    } else {
                        flags |= 0x400L;
                    }
                }
            } else {
                passwordText = null;
                trimmedPassword = null;
                hasPassword = false;
            }
        } else {
            phoneText = null;
            hasPhoneText = false;
            linkVisibility = 0;
            hint = null;
            textWatcher = null;
            linkText = null;
            loading = false;
            noteText = null;
            buttonText = null;
            titleText = null;
            passwordText = null;
            trimmedPassword = null;
            hasPassword = false;
        }
        boolean passwordChanged;
        if ((flags & 0x800L) != 0L) {
            String originalText;
            if (viewModel != null) {
                originalText = viewModel.getMessage();
            } else {
                originalText = null;
            }
            // TextUtils.equals accepts null on either side. Example: phoneInput " abc " trims to
            // "abc"; if getMessage returns "abc", passwordChanged is false and titleView is
            // disabled.
            passwordChanged = !TextUtils.equals(trimmedPassword, originalText);
        } else {
            passwordChanged = false;
        }
        boolean submitEnabled;
        // Slot 1 is read and registered only when bit 0x80 shows that passwordInput had text;
        // otherwise submitEnabled stays false.
        if ((flags & 0x80L) != 0L) {
            LiveData submitData;
            if (viewModel != null) {
                submitData = viewModel.submitEnabled;
            } else {
                submitData = null;
            }
            updateLiveDataRegistration(1, submitData);
            submitEnabled = ViewDataBinding.safeUnbox(submitData != null ? (Boolean) submitData.getValue() : null);
        } else {
            submitEnabled = false;
        }
        long captionFlags = flags & 0x36L;
        int captionVisibility;
        // The caption shows (0) only when passwordInput is non-empty and submitEnabled is true;
        // text "x" with submitEnabled false, or empty text with it true, both give 8 (GONE).
        if (captionFlags != 0L) {
            if (!hasPhoneText) {
                submitEnabled = false;
            }
            if (captionFlags != 0L) {
                flags |= submitEnabled ? 8192L : 4096L;
            }
            captionVisibility = submitEnabled ? 0 : 8;
        } else {
            captionVisibility = 0;
        }
        long inputFlags = flags & 0x38L;
        // The ternary binds after &&: titleView is enabled only when this pass read phoneInput,
        // its trimmed text is non-empty and it differs from getMessage.
        boolean buttonEnabled = inputFlags != 0L && hasPassword ? passwordChanged : false;
        if ((flags & 0x30L) != 0L) {
            this.inputField.setHint(hint);
            // Detaching the old watcher first keeps one watcher on inputField; otherwise each
            // view-model pass would add another, and each edit would fire them all.
            if (this.boundTextWatcher != null) {
                this.inputField.removeTextChangedListener(this.boundTextWatcher);
            }
            this.boundTextWatcher = textWatcher;
            if (textWatcher != null) {
                this.inputField.addTextChangedListener(textWatcher);
            }
            TextViewBindingAdapter.setText(this.titleView, buttonText);
            TextViewBindingAdapter.setText(this.subtitleView, linkText);
            this.subtitleView.setVisibility(linkVisibility);
            TextViewBindingAdapter.setText(this.hintView, noteText);
            TextViewBindingAdapter.setText(this.counterView, titleText);
        }
        if (inputFlags != 0L) {
            // TextViewBindingAdapter.setText skips the write when the content is unchanged, so
            // echoing back the text just typed does not reset the cursor.
            TextViewBindingAdapter.setText(this.inputField, passwordText);
            this.titleView.setEnabled(buttonEnabled);
        }
        if ((flags & 0x31L) != 0L) {
            this.iconView.setSelected(loading);
        }
        if ((0x20L & flags) != 0L) {
            // Only on full invalidation: the click listener and LinkMovementMethod, which makes
            // links in subtitleView respond to taps, are set once, not on every pass.
            ViewClickBinder.setOnClick(this.iconView, this.clickListener);
            this.subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if ((0x36L & flags) != 0L) {
            this.captionView.setVisibility(captionVisibility);
        }
        // 0x34 leaves out the submitEnabled bit, which changes the caption's visibility but not
        // its text.
        if ((flags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.captionView, phoneText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits is enough because 0x20 is part of every mask in executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Slots match the registrations: 0 loading, 1 submitEnabled, 2 passwordInput, 3
        // phoneInput. Only fieldId 0, the whole value, marks the binding dirty; other ids
        // return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    androidx.lifecycle.MutableLiveData passwordData = (androidx.lifecycle.MutableLiveData) observable;
                    if (fieldId == 0) {
                        synchronized (this) {
                            // 0x8 refreshes inputField's text and titleView's enabled state.
                            this.dirtyFlags |= 8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                androidx.lifecycle.MutableLiveData phoneData = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        // 0x4 refreshes the caption's text and visibility.
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            androidx.lifecycle.MutableLiveData submitData = (androidx.lifecycle.MutableLiveData) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    // 0x2 refreshes only the caption's visibility.
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.lifecycle.MutableLiveData loadingData = (androidx.lifecycle.MutableLiveData) observable;
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 refreshes only iconView's selected state.
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 23 is the property id setInputHandler notifies; other ids return false.
        if (23 == variableId) {
            setInputHandler((FormViewModel) variable);
            return true;
        }
        return false;
    }
}
