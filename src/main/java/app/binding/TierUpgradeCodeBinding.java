/*
 * Keeps a code-entry screen in step with its view model and presenter. Setters and onFieldChange
 * only set bits and request a rebind. executeBindings takes and clears the bits, reads each stale
 * LiveData, re-registers it under a fixed slot so later changes return through onFieldChange, and
 * writes the matching views. The one-time setup attaches the inverse text listener and two click
 * listeners, whose taps come back through onClick by source id. The submit control's enabled state
 * comes from a chained check of three LiveData values.
 */
package app.binding;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import click.ViewClickBinder;
import app.membership.tier.CodeInputViewModel;
import app.membership.tier.MembershipContract;
import watcher.TextWatcherAdapter;
import com.zalvolia.health.app.tier.detail.component.TierUpgradeCodeRewardComponent;
import com.hangseng.gbawellness.R;

/**
 * Binds the tier-upgrade code screen. View-model LiveData flows into the views, edits in
 * codeEditText flow back into viewModel.getCodeInput(), and two clicks go to the presenter. Each bit of
 * mDirtyFlags marks one stale input, as listed in the flag mapping at the end of the class.
 */
public class TierUpgradeCodeBinding extends TierUpgradeCodeRewardBinding implements ClickListener.ClickHandler {

    /**
     * Slots 8 to 18 of the 19-slot bindings array go to views without binding expressions; slots 0
     * to 7 hold the root and the seven tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both are created once in the constructor with source ids 2 and 1; executeBindings attaches
     * them to titleView and rewardContainer under bit 0x400, and onClick dispatches each by that
     * id.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
    // The view model's watcher currently attached to codeEditText, if any.
    private TextWatcherAdapter mBoundCodeWatcher;

    static {
        sViewsWithIds.put(R.id.iv_pic, 8);
        sViewsWithIds.put(R.id.bg_top, 9);
        sViewsWithIds.put(R.id.tips, 10);
        sViewsWithIds.put(R.id.top_space, 11);
        sViewsWithIds.put(R.id.bg_input, 12);
        sViewsWithIds.put(R.id.toDaasc, 13);
        sViewsWithIds.put(R.id.top_space2, 14);
        sViewsWithIds.put(R.id.tv_hs_code, 15);
        sViewsWithIds.put(R.id.tv_dm_content, 16);
        sViewsWithIds.put(R.id.space_input, 17);
        sViewsWithIds.put(R.id.tv_tips, 18);
    }

    public TierUpgradeCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root, the seven tagged views and the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private TierUpgradeCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots, 0 to 6, that executeBindings fills through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 7, (View) bindings[12], (View) bindings[9], (EditText) bindings[4],
                (TierUpgradeCodeRewardComponent) bindings[2], (ImageView) bindings[8],
                (TierUpgradeCodeRewardComponent) bindings[1], (View) bindings[17], (TextView) bindings[10],
                (TextView) bindings[13], (LinearLayout) bindings[3], (View) bindings[11], (View) bindings[14],
                (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[15],
                (TextView) bindings[7], (TextView) bindings[18]);
        // Clears the layout tags that mapBindings used to locate these views, then stores this
        // binding on the root view.
        this.codeEditText.setTag(null);
        this.firstRewardView.setTag(null);
        final NestedScrollView _root = (NestedScrollView) bindings[0];
        _root.setTag(null);
        this.secondRewardView.setTag(null);
        this.rewardContainer.setTag(null);
        this.titleView.setTag(null);
        this.hintView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // The listeners must exist before the first pass, which attaches them.
        mCallback1 = new ClickListener(this, 1);
        // Bit 0x400 is part of every mask that executeBindings tests against the stored flags, so
        // the first pass reads all view-model values and runs the one-time setup.
        invalidateAll();
    }

    /**
     * Bit 0x100 is in no mask of executeBindings, so a new presenter changes no view; onClick
     * reads the field at tap time. Id 14 is the one setVariable routes here.
     */
    @Override
    public void setPresenter(MembershipContract presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every view-model mask, so replacing the view model makes the next pass
     * re-read and re-register its LiveData and swap the text watcher attached to codeEditText. Id
     * 23 matches setVariable.
     */
    @Override
    public void setViewModel(CodeInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Reverse half of codeEditText's two-way text binding: copies the current text into
     * viewModel.getCodeInput(). Does nothing while the view model or its codeInput is null.
     */
    public InverseBindingListener codeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change once bit 0x400 has installed it. Writing codeInput sets bit
        // 0x4 through slot 2, and the next pass writes the same text back;
        // TextViewBindingAdapter.setText skips unchanged text, which stops the round trip.
        @Override
        public void onChange() {
            // Inverse of viewModel.getCodeInput().getValue()
            String codeEditTextTextValue = TextViewBindingAdapter.getTextString(codeEditText);
            // Inverse of viewModel.getCodeInput().setValue(codeEditTextTextValue)
            CodeInputViewModel viewModel = TierUpgradeCodeBinding.this.viewModel;
            // Text typed while no view model or codeInput is present is not copied anywhere.
            if (viewModel != null) {
                MutableLiveData<String> viewModelCodeInput = viewModel.getCodeInput();
                if (viewModelCodeInput != null) {
                    viewModelCodeInput.setValue(codeEditTextTextValue);
                }
            }
        }
    };

    /**
     * Source 2 comes from titleView and source 1 from rewardContainer, as bound under bit 0x400;
     * each case copies the fields into locals before the null checks.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel.getCodeSource().getValue()
                String viewModelCodeSourceGetValue = null;

                CodeInputViewModel viewModel = this.viewModel;
                MembershipContract presenter = this.presenter;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Submits only when the presenter, the view model and its codeSource LiveData all
                // exist. The code passed may still be null if codeSource holds no value, and the
                // retry count is read at tap time.
                if ((presenterJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {
                    if (viewModel.getCodeSource() != null) {
                        viewModelCodeSourceGetValue = viewModel.getCodeSource().getValue();

                        presenter.submitCode(viewModelCodeSourceGetValue, viewModel.getRetryCount());
                    }
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MembershipContract presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Only the presenter is needed here; the view model is not consulted.
                    presenter.openHaseApp();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; from here on only the local copy is read, and
        // it is extended below with derived bits.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeInputViewModel viewModel = this.viewModel;
        // viewModel.getCodeText().getValue()
        java.lang.String viewModelCodeTextGetValue = null;
        // !TextUtils.isEmpty(viewModel.getCodeText().getValue())
        boolean isCodeNotEmpty = false;
        // hasCode ? View.VISIBLE : View.GONE
        int isCodeNotEmptyViewVISIBLEViewGONE = 0;
        // viewModel.getCodeInput().getValue()
        java.lang.String viewModelCodeInputGetValue = null;
        // viewModel.getMessageText().getValue()
        java.lang.CharSequence viewModelMessageTextGetValue = null;
        // viewModel.getSubmitEnabled().getValue()
        boolean viewModelSubmitEnabledGetValueViewModelSubmitEnabledGetValueBoolean = false;
        // !TextUtils.isEmpty(viewModel.getCodeSource().getValue())
        boolean isCodeSourceNotEmpty = false;
        // viewModel.getDataSource()
        TextWatcherAdapter viewModelDataSource = null;

        // Mask 0x4ff covers the seven LiveData bits, the view-model bit and the invalidate-all
        // bit; if none is set, no view-model value is read.
        if ((dirtyFlags & 0x4ffL) != 0) {

            if ((dirtyFlags & 0x482L) != 0) {
                // viewModel.getCodeText()
                LiveData<java.lang.String> viewModelCodeText = null;
                if (viewModel != null) {
                    // read viewModel.getCodeText()
                    viewModelCodeText = viewModel.getCodeText();
                }
                // Registering under slot 1, with null when there is no view model, moves the
                // observer off any earlier codeText, so later changes arrive as bit 0x2.
                updateLiveDataRegistration(1, viewModelCodeText);

                if (viewModelCodeText != null) {
                    // read viewModel.getCodeText().getValue()
                    viewModelCodeTextGetValue = viewModelCodeText.getValue();
                }

                // read TextUtils.isEmpty(viewModel.getCodeText().getValue())
                boolean isCodeEmpty = TextUtils.isEmpty(viewModelCodeTextGetValue);
                if ((dirtyFlags & 0x482L) != 0) {
                    if (isCodeEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // Null or empty codeText hides hintView and leaves codeEditText unselected; for
                // example "" gives GONE, while "12" gives VISIBLE with the field selected.
                isCodeNotEmpty = !isCodeEmpty;
                // read hasCode ? View.VISIBLE : View.GONE
                isCodeNotEmptyViewVISIBLEViewGONE = ((isCodeEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x484L) != 0) {
                // viewModel.getCodeInput()
                LiveData<java.lang.String> viewModelCodeInput = null;
                if (viewModel != null) {
                    // read viewModel.getCodeInput()
                    viewModelCodeInput = viewModel.getCodeInput();
                }
                // Slot 2 ties codeInput changes, including those written by the inverse listener,
                // to bit 0x4.
                updateLiveDataRegistration(2, viewModelCodeInput);

                if (viewModelCodeInput != null) {
                    // read viewModel.getCodeInput().getValue()
                    viewModelCodeInputGetValue = viewModelCodeInput.getValue();
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {
                // viewModel.getMessageText()
                LiveData<java.lang.CharSequence> viewModelMessageText = null;
                if (viewModel != null) {
                    // read viewModel.getMessageText()
                    viewModelMessageText = viewModel.getMessageText();
                }
                // Slot 4 ties messageText changes to bit 0x10.
                updateLiveDataRegistration(4, viewModelMessageText);

                if (viewModelMessageText != null) {
                    // read viewModel.getMessageText().getValue()
                    viewModelMessageTextGetValue = viewModelMessageText.getValue();
                }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {
                // viewModel.getSubmitEnabled()
                LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    // read viewModel.getSubmitEnabled()
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                // safeUnbox turns a missing LiveData or a null value into false, so codeEditText
                // stays disabled until submitEnabled holds true.
                updateLiveDataRegistration(5, viewModelSubmitEnabled);

                // read viewModel.getSubmitEnabled().getValue()
                viewModelSubmitEnabledGetValueViewModelSubmitEnabledGetValueBoolean = safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
            // Mask 0x4c9 also contains the loading bit 0x1 and the buttonEnabled bit 0x8, so a
            // change to either one reruns this block and the whole submit check below, not only
            // changes to codeSource.
            if ((dirtyFlags & 0x4c9L) != 0) {
                // viewModel.getCodeSource()
                LiveData<java.lang.String> viewModelCodeSource = null;
                if (viewModel != null) {
                    // read viewModel.getCodeSource()
                    viewModelCodeSource = viewModel.getCodeSource();
                }
                updateLiveDataRegistration(6, viewModelCodeSource);

                // read !TextUtils.isEmpty(viewModel.getCodeSource().getValue())
                isCodeSourceNotEmpty = !TextUtils.isEmpty(viewModelCodeSource != null ? viewModelCodeSource.getValue() : null);
                if ((dirtyFlags & 0x4c9L) != 0) {
                    // Bit 0x1000 gates the loading read below: loading is consulted and registered
                    // under slot 0 only while codeSource holds a non-empty string.
                    if (isCodeSourceNotEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            // getDataSource returns a plain watcher, not LiveData, so it is refreshed only when
            // the view model is replaced or on invalidateAll.
            if ((dirtyFlags & 0x480L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDataSource()
                    viewModelDataSource = viewModel.getDataSource();
                }
            }
        }
        // !viewModel.loading.getValue(), later narrowed to: code source present and not loading
        boolean readyToSubmit = false;
        // When codeSource is empty this block is skipped and slot 0 keeps its existing
        // registration.
        if ((dirtyFlags & 0x1000L) != 0) {
            // viewModel.loading
            LiveData<java.lang.Boolean> viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoadingVisible();
            }
            // A null loading value unboxes to false, so it counts as not loading.
            updateLiveDataRegistration(0, viewModelLoading);

            // read !viewModel.loading.getValue()
            readyToSubmit = !safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0x4c9L) != 0) {
            // readyToSubmit ends true only when codeSource is non-empty and loading is false. For
            // example, "ABC" with loading false keeps it true and sets 0x10000; with loading true
            // it becomes false and sets 0x8000.
            if (!isCodeSourceNotEmpty) {
                readyToSubmit = false;
            }
            if ((dirtyFlags & 0x4c9L) != 0) {
                if (readyToSubmit) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            // Outside a 0x4c9 pass the value is not used, because titleView's enabled state is
            // written only inside such a pass.
            readyToSubmit = false;
        }
        // viewModel.getButtonEnabled().getValue()
        boolean viewModelButtonEnabledGetValue = false;
        // buttonEnabled is read, and registered under slot 3, only when the code source is present
        // and not loading.
        if ((dirtyFlags & 0x10000L) != 0) {
            // viewModel.getButtonEnabled()
            LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
            if (viewModel != null) {
                // read viewModel.getButtonEnabled()
                viewModelButtonEnabled = viewModel.getButtonEnabled();
            }
            updateLiveDataRegistration(3, viewModelButtonEnabled);

            viewModelButtonEnabledGetValue = safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
        }
        // The final state is codeSource non-empty and not loading and buttonEnabled. For example,
        // "ABC" with loading false and buttonEnabled null gives false through safeUnbox.
        if ((dirtyFlags & 0x4c9L) == 0 || !readyToSubmit) {
            viewModelButtonEnabledGetValue = false;
        }
        // batch finished
        if ((dirtyFlags & 0x4a0L) != 0) {
            this.codeEditText.setEnabled(viewModelSubmitEnabledGetValueViewModelSubmitEnabledGetValueBoolean);
        }
        // codeText drives both the selected state of codeEditText and hintView's text and
        // visibility.
        if ((dirtyFlags & 0x482L) != 0) {
            this.codeEditText.setSelected(isCodeNotEmpty);
            TextViewBindingAdapter.setText(this.hintView, viewModelCodeTextGetValue);
            this.hintView.setVisibility(isCodeNotEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            TextViewBindingAdapter.setText(this.codeEditText, viewModelCodeInputGetValue);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // The view model's watcher is attached whenever the view model is replaced or
            // everything is invalidated, replacing the one attached before.
            if (mBoundCodeWatcher != null) {
                // Removing the previous watcher before adding the new one keeps at most one
                // view-model watcher on the field across view-model swaps.
                this.codeEditText.removeTextChangedListener(mBoundCodeWatcher);
            }
            mBoundCodeWatcher = viewModelDataSource;
            if (viewModelDataSource != null) {
                this.codeEditText.addTextChangedListener(viewModelDataSource);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only when invalidateAll set bit 0x400: the inverse listener, the fixed tiers 2
            // and 1, both click listeners and link handling depend on no variable, so they are set
            // once per invalidation.
            TextViewBindingAdapter.setTextWatcher(this.codeEditText, null, null, null, codeEditTextandroidTextAttrChanged);
            this.firstRewardView.setTier(2);
            this.secondRewardView.setTier(1);
            ViewClickBinder.bind(this.rewardContainer, mCallback1);
            ViewClickBinder.bind(this.titleView, mCallback2);
            // LinkMovementMethod lets clickable spans in the footer message written below respond
            // to taps.
            this.footerView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if ((dirtyFlags & 0x4c9L) != 0) {
            // titleView carries the source 2 listener, so this enabled state governs the submit
            // tap.
            this.titleView.setEnabled(viewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, viewModelMessageTextGetValue);
        }
    }

    /**
     * Any remaining bit counts, including the presenter bit that no pass reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x400 alone selects every stored-flag mask.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Each case maps one LiveData slot to its bit, from slot 0 to 0x1 up to slot 6 to 0x40. Only
     * fieldId 0, the whole-value change a LiveData reports, sets the bit, and returning true lets
     * the framework schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> viewModelLoading = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                MutableLiveData<?> viewModelCodeText = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                MutableLiveData<?> viewModelCodeInput = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                MutableLiveData<?> viewModelButtonEnabled = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                MutableLiveData<?> viewModelMessageText = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                MutableLiveData<?> viewModelSubmitEnabled = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                // codeSource is the only slot observed as a MediatorLiveData.
                MediatorLiveData<?> viewModelCodeSource = (MediatorLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                // Slots outside 0 to 6 request no rebind.
                return false;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.getCodeText()
        flag 2 (0x4L): viewModel.getCodeInput()
        flag 3 (0x8L): viewModel.getButtonEnabled()
        flag 4 (0x10L): viewModel.getMessageText()
        flag 5 (0x20L): viewModel.getSubmitEnabled()
        flag 6 (0x40L): viewModel.getCodeSource()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): presenter
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.getCodeSource().getValue() is empty
        flag 12 (0x1000L): viewModel.getCodeSource().getValue() is not empty
        flag 13 (0x2000L): viewModel.getCodeText().getValue() is not empty
        flag 14 (0x4000L): viewModel.getCodeText().getValue() is empty
        flag 15 (0x8000L): code source empty or loading
        flag 16 (0x10000L): code source present and not loading
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Ids 14 and 23 are the ones setPresenter and setViewModel pass to notifyPropertyChanged; any
    // other id returns false so the caller knows this binding does not hold it.
    if (14 == variableId) {
      setPresenter((MembershipContract) variable);
      return true;
    }
    if (23 == variableId) {
      setViewModel((CodeInputViewModel) variable);
      return true;
    }
    return false;
  }
}
