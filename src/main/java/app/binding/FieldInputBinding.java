/*
 * Connects a code-entry form to a PhoneVerifyViewModel and a LoginPresenter. Setters and LiveData
 * observers OR bits into mDirtyFlags under the instance lock; executeBindings snapshots and clears
 * those bits, re-reads only the LiveData whose bits are set, and pushes text, visibility and
 * enabled state into the views. Bits 0x1 to 0x10 are the five LiveData slots (inputCode,
 * errorVisible, resendEnabled, resendText, countdownActive), 0x20 the view model, 0x40 the
 * callbacks and 0x80 a full invalidation. Clicks arrive through three ClickListener instances
 * whose ids route onClick to send, clear or confirm actions.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.hangseng.gbawellness.R;

import app.login5.LoginPresenter;
import app.phoneverify.PhoneVerifyViewModel;
import watcher.TextWatcherAdapter;
import click.ViewClickBinder;
import app.bridge.Y;

public class FieldInputBinding extends FieldInputBaseBinding implements callback.ClickListener.ClickHandler {
  /**
   * Slots 7 to 9 hold the id-only views; slots 0 to 6 are filled from binding tags, with slot 0
   * the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_content, 7);
    sViewsWithIds.put(R.id.tv_code_title, 8);
    sViewsWithIds.put(R.id.space, 9);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80.
   */
  public long mDirtyFlags = -1L;
  /**
   * The watcher currently attached to etInput, remembered so the next rebind can detach it before
   * attaching a new one.
   */
  private TextWatcherAdapter mBoundTextWatcher;
  /**
   * Final click listeners created once in the constructor; each carries a source id (mCallback25
   * id 1, mCallback26 id 2, mCallback27 id 3) that onClick switches on.
   */
  public final android.view.View.OnClickListener mCallback27;
  public final android.view.View.OnClickListener mCallback25;
  public final android.view.View.OnClickListener mCallback26;

  public FieldInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private FieldInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 5 reserves the LiveData registration slots 0 to 4 that executeBindings
    // registers and onFieldChange dispatches on.
    super(bindingComponent, root, 5
        , (android.view.View) bindings[7]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.etInput.setTag(null);
    this.ivClear.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.btnConfirm.setTag(null);
    this.tvHint.setTag(null);
    this.tvCounter.setTag(null);
    this.btnNext.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback27 = new callback.ClickListener(this, 3);
    mCallback25 = new callback.ClickListener(this, 1);
    mCallback26 = new callback.ClickListener(this, 2);
    // The three listeners are created before invalidateAll because the first pass attaches them to
    // the buttons.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask executeBindings tests, so a full invalidation recomputes and
        // pushes every value.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PhoneVerifyViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x20 reaches every view-model-dependent branch but not the click-listener branch; notify
      // id 23 matches the id setVariable accepts.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
  @Override
  public void setCallbacks(@Nullable LoginPresenter Callbacks) {
    this.callbacks = Callbacks;
    synchronized(this) {
      // 0x40 appears in none of the masks executeBindings tests, so a new presenter updates no
      // view; onClick reads callbacks directly at click time.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a registered LiveData emits; the slot number picks which bit to set, and
    // returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelInputCode((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelResendEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelResendText((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeViewModelCountdownActive((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelInputCode(androidx.lifecycle.MutableLiveData ViewModelInputCode, int fieldId) {
    // Only fieldId 0, the whole value changing, counts; any other id returns false and schedules
    // nothing, and the four handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData ViewModelErrorVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResendEnabled(androidx.lifecycle.MutableLiveData ViewModelResendEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResendText(androidx.lifecycle.MutableLiveData ViewModelResendText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCountdownActive(androidx.lifecycle.MutableLiveData ViewModelCountdownActive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PhoneVerifyViewModel viewModel = this.viewModel;
    int viewModelErrorVisibleVisibility = 0;
    java.lang.CharSequence viewModelSentText = null;
    boolean viewModelErrorVisibleGetValueBoolean = false;
    TextWatcherAdapter viewModelApiHolder = null;
    java.lang.String viewModelInputCodeGetValue = null;
    boolean viewModelInputCodeGetValueTrimNotEmpty = false;
    int viewModelInputCodeGetValueIsEmptyVisibility = 0;
    boolean viewModelResendEnabledGetValueBoolean = false;
    java.lang.String viewModelResendTextGetValue = null;
    int viewModelCountdownActiveVisibility = 0;

    // 0xbf is every bit except 0x40, so a callbacks-only change skips all view-model reads.
    if ((dirtyFlags & 0xbfL) != 0) {

        // sentText and apiHolder come from plain getters, not LiveData, so they refresh only when
        // the view model changes or on a full invalidation (0xa0).
        if ((dirtyFlags & 0xa0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sentText
                    viewModelSentText = viewModel.getSentText();
                    // read viewModel.apiHolder
                    viewModelApiHolder = viewModel.getApiHolder();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            LiveData viewModelInputCode = null;
                if (viewModel != null) {
                    // read viewModel.inputCode
                    viewModelInputCode = viewModel.getInputCode();
                }
            // Re-registers slot 0 against the current LiveData, so swapping the view model moves
            // the observer to the new inputCode; a null LiveData drops the registration.
            updateLiveDataRegistration(0, viewModelInputCode);

            // Worked case: a value of two spaces trims to "", so btnConfirm is disabled while
            // ivClear stays visible because the untrimmed string is not empty; null or "" hides
            // ivClear and disables the button.
            viewModelInputCodeGetValue = viewModelInputCode != null ? (java.lang.String) viewModelInputCode.getValue() : null;

            java.lang.String viewModelInputCodeGetValueTrim = viewModelInputCodeGetValue != null ? viewModelInputCodeGetValue.trim() : null;

            boolean viewModelInputCodeGetValueIsEmpty = TextUtils.isEmpty(viewModelInputCodeGetValue);
        if((dirtyFlags & 0xa1L) != 0) {
            if(viewModelInputCodeGetValueIsEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            viewModelInputCodeGetValueIsEmptyVisibility = ((viewModelInputCodeGetValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            viewModelInputCodeGetValueTrimNotEmpty = !TextUtils.isEmpty(viewModelInputCodeGetValueTrim);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            LiveData viewModelErrorVisible = null;
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
            updateLiveDataRegistration(1, viewModelErrorVisible);

            // safeUnbox turns a null Boolean into false, so a missing or unset errorVisible hides
            // tvHint and clears etInput's selected state.
            viewModelErrorVisibleGetValueBoolean = safeUnbox(viewModelErrorVisible != null ? (java.lang.Boolean) viewModelErrorVisible.getValue() : null);
        if((dirtyFlags & 0xa2L) != 0) {
            if(viewModelErrorVisibleGetValueBoolean) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
            viewModelErrorVisibleVisibility = ((viewModelErrorVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            LiveData viewModelResendEnabled = null;
                if (viewModel != null) {
                    // read viewModel.resendEnabled
                    viewModelResendEnabled = viewModel.getResendEnabled();
                }
            updateLiveDataRegistration(2, viewModelResendEnabled);

            viewModelResendEnabledGetValueBoolean = safeUnbox(viewModelResendEnabled != null ? (java.lang.Boolean) viewModelResendEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            LiveData viewModelResendText = null;
                if (viewModel != null) {
                    // read viewModel.resendText
                    viewModelResendText = viewModel.getResendText();
                }
            updateLiveDataRegistration(3, viewModelResendText);

            viewModelResendTextGetValue = viewModelResendText != null ? (java.lang.String) viewModelResendText.getValue() : null;
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            LiveData viewModelCountdownActive = null;
                if (viewModel != null) {
                    // read viewModel.countdownActive
                    viewModelCountdownActive = viewModel.getCountdownActive();
                }
            updateLiveDataRegistration(4, viewModelCountdownActive);

            boolean viewModelCountdownActiveGetValueBoolean = safeUnbox(viewModelCountdownActive != null ? (java.lang.Boolean) viewModelCountdownActive.getValue() : null);
        if((dirtyFlags & 0xb0L) != 0) {
            if(viewModelCountdownActiveGetValueBoolean) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
            viewModelCountdownActiveVisibility = ((viewModelCountdownActiveGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        // TextViewBindingAdapter.setText leaves etInput alone when the text has not changed, so
        // echoing the user's own typing back does not reset the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelInputCodeGetValue);
        this.ivClear.setVisibility(viewModelInputCodeGetValueIsEmptyVisibility);
        this.btnConfirm.setEnabled(viewModelInputCodeGetValueTrimNotEmpty);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
        // etInput is marked selected exactly when the error hint is shown.
        this.etInput.setSelected(viewModelErrorVisibleGetValueBoolean);
        this.tvHint.setVisibility(viewModelErrorVisibleVisibility);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        // Detaching the old watcher before attaching the new one means reassigning the view model
        // never leaves two of this binding's watchers on etInput.
        if (mBoundTextWatcher != null) {
            this.etInput.removeTextChangedListener(mBoundTextWatcher);
        }
        if (viewModelApiHolder != null) {
            this.etInput.addTextChangedListener(viewModelApiHolder);
        }
        mBoundTextWatcher = viewModelApiHolder;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounter, viewModelSentText);
    }
    // The listeners depend on no variable, so they are attached only on a full invalidation.
    if ((dirtyFlags & 0x80L) != 0) {
        ViewClickBinder.setOnClick(this.ivClear, mCallback26);
        ViewClickBinder.setOnClick(this.btnConfirm, mCallback27);
        ViewClickBinder.setOnClick(this.btnNext, mCallback25);
    }
    // tvCounter shows sentText but is visible only while countdownActive holds true.
    if ((dirtyFlags & 0xb0L) != 0) {
        this.tvCounter.setVisibility(viewModelCountdownActiveVisibility);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
        // btnNext's enabled state and its label come from separate LiveData (bits 0x4 and 0x8), so
        // each can change without touching the other.
        this.btnNext.setEnabled(viewModelResendEnabledGetValueBoolean);
    }
    if ((dirtyFlags & 0xa8L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, viewModelResendTextGetValue);
    }
  }

  // 1: next, 2: clear input, 3: confirm
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Each case copies the fields into locals and checks them for null, so a click arriving before
    // the view model (and, for send and confirm, the callbacks) is set does nothing.
    switch(sourceId) {
      case 3: {
        PhoneVerifyViewModel viewModel = this.viewModel;
        LoginPresenter callbacks = this.callbacks;
        if (callbacks != null && viewModel != null) {
          LiveData viewModelInputCode = viewModel.getInputCode();
          if (viewModelInputCode != null) {
            // Hands the current input code, together with the view model's page source, mobile and
            // area code, to the presenter's login method.
            callbacks.loginWithWeChat((java.lang.String) viewModelInputCode.getValue(), (java.lang.String) viewModel.getPageSource(), viewModel.getMobile(), viewModel.getAreaCode());
          }
        }
        break;
      }
      case 1: {
        PhoneVerifyViewModel viewModel = this.viewModel;
        LoginPresenter callbacks = this.callbacks;
        if (callbacks != null && viewModel != null) {
          // Asks the presenter to send a code for the view model's mobile and area code.
          callbacks.sendCode(viewModel.getMobile(), viewModel.getAreaCode());
        }
        break;
      }
      case 2: {
        PhoneVerifyViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Writes the result of Y.a(5690) into inputCode; when a lifecycle owner is set, the slot
          // 0 observer then marks 0x1 and the next pass updates etInput, ivClear and btnConfirm.
          viewModel.getInputCode().setValue(Y.a(5690));
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 23 and 14 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (23 == variableId) {
            setViewModel((PhoneVerifyViewModel) variable);
            return true;
        }
        if (14 == variableId) {
            setCallbacks((LoginPresenter) variable);
            return true;
        }
        return false;
    }
}
