/*
 * Binds an invitation-code entry layout to an InvitationCodeViewModel and an InvitationPresenter.
 * Setters and onFieldChange OR bits into dirtyFlags under synchronized(this), and executeBindings
 * takes and clears those bits under the same lock. It then re-registers observers on the view
 * model's LiveData and pushes code, hint, loading visibility, input filters, a text watcher and
 * the enabled state into the views. Text typed into mInputField flows back into viewModel.code
 * through textChangedListener, and the two click listeners route into onClick, which calls the
 * presenter.
 */
package app.binding;

import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import click.ViewClickBinder;
import app.invitation2.InvitationCodeViewModel;
import app.invitation2.InvitationPresenter;
import callback.ClickListener;
import com.hangseng.gbawellness.R;
import watcher.TextWatcherAdapter;

public class InputFieldBinding4 extends InputFieldBinding3 implements ClickListener.ClickHandler {

    /**
     * Maps the ids of views that have no binding expression to their indexes in the bindings
     * array, here 5 and 6.
     */
    public static final SparseIntArray sViewsWithIds3 = new SparseIntArray();
    /**
     * Both listeners are built once in the constructor but attached to views only on a full
     * invalidate (bit 128).
     */
    public final android.view.View.OnClickListener closeListener;
    public final android.view.View.OnClickListener submitListener;
    // Two-way binding: copies the edited text back into the view model's code.
    public androidx.databinding.InverseBindingListener textChangedListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            // Setting viewModel.code raises dirty bit 2 and rebinds the text, but the adapter's
            // setText leaves the view alone when the text already matches, so this write-back does
            // not loop.
            String code = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mInputField);
            InvitationCodeViewModel viewModel = mViewModel;
            boolean hasViewModel = (viewModel != null);

            // Nothing is stored while the view model or its code LiveData is null, so edits made
            // before a view model is set are not kept.
            if (hasViewModel) {

                androidx.lifecycle.MutableLiveData<String> codeData = viewModel.code;
                boolean hasCode = (codeData != null);

                if (hasCode) {
                    codeData.setValue(code);
                }
            }
        }
    };
    /**
     * Bits: 1 enabled, 2 code, 4 loading, 8 hint, 16 mediator (observer slots 0-4), 32 viewModel,
     * 64 handler, 128 full invalidate; 256/512 and 1024/2048 are set locally in executeBindings to
     * record which branch was taken.
     */
    public long dirtyFlags;
    // The view model's watcher currently attached to mInputField, if any.
    private TextWatcherAdapter boundTextWatcher;

    static {
        sViewsWithIds3.put(R.id.tv_title, 5);
        sViewsWithIds3.put(R.id.tv_tips, 6);
    }

    public InputFieldBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout into a 7-slot array, with the root at index 0 and the two
        // ids above at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds3));
    }

    private InputFieldBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots used by updateLiveDataRegistration: 0 enabled, 1
        // code, 2 loading, 3 hint, 4 mediator.
        super(bindingComponent,
                root,
                5,
                (EditText) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[5]
        );
        // Overwritten by invalidateAll below, which leaves only bit 128 set.
        this.dirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate these views.
        this.mInputField.setTag(null);
        this.mIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mTextTitle.setTag(null);
        this.mTextError.setTag(null);
        // Stores this binding on the root view so the library can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Ids 1 and 2 are the sourceId values that onClick switches on.
        this.closeListener = new ClickListener(this, 1);
        this.submitListener = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids as the setters notify them: 14 handler, 23 viewModel.
        if (variableId == 14) {
            setHandler((InvitationPresenter) variable);
            return true;
        }
        if (variableId == 23) {
            setViewModel((InvitationCodeViewModel) variable);
            return true;
        }
        // Other ids are not variables of this layout; false tells the caller nothing was set.
        return false;
    }

    @Override
    public void setHandler(InvitationPresenter handler) {
        this.mHandler = handler;

        synchronized (this) {
            // No mask in executeBindings tests bit 64; onClick reads mHandler when a click
            // happens, so a new handler takes effect without any view update.
            this.dirtyFlags |= 64L;
        }

        notifyPropertyChanged(14);

        requestRebind();
    }

    @Override
    public void setViewModel(InvitationCodeViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            // Bit 32 is part of every view-model mask (160, 162, 164, 168, 177), so a new view
            // model re-reads and re-registers every LiveData.
            this.dirtyFlags |= 32L;
        }

        notifyPropertyChanged(23);

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId 2 comes from submitListener on mTextTitle, and 1 from closeListener on mIcon.
        switch (sourceId) {
            case 2:
                InvitationCodeViewModel myViewModel = this.mViewModel;
                InvitationPresenter handler = this.mHandler;
                boolean hasHandler = (handler != null);
                boolean hasViewModel = (myViewModel != null);

                if (hasHandler && hasViewModel) {

                    LiveData mediator = myViewModel.mediator;

                    if (mediator != null) {
                        // Submits the mediator's current value, which may be null; nothing happens
                        // unless handler, view model and mediator are all non-null.
                        handler.commitInvitation((String) mediator.getValue());
                    }
                }

                return;
            case 1:
                InvitationPresenter handler2 = this.mHandler;
                boolean hasHandler2 = (handler2 != null);

                if (hasHandler2) {
                    handler2.close();
                }

                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            // Taking and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        InvitationCodeViewModel vm = this.mViewModel;
        Boolean isLoading;
        boolean btnEnabled = false;
        boolean btnVisible = false;

        boolean emptyString = false;

        String code = null, hint = null;
        boolean mediatorNotEmpty = false;

        InputFilter[] filters = null;

        int visibility = 0;

        TextWatcherAdapter textChangedOps = null;

        // 191 covers every source bit except 64, so a handler-only change skips all LiveData
        // reads.
        if ((191L & flags) != 0L) {

            // 162 is code (2) plus view model (32) plus full invalidate (128); each mask below is
            // one or two source bits plus those two.
            if ((flags & 162L) != 0L) {

                LiveData codeLD = (LiveData) null;
                if (vm != null) {
                	codeLD = vm.code;
                }

                // Moves observer slot 1 onto the current code LiveData, or clears it when there is
                // none.
                updateLiveDataRegistration(1, codeLD);

                if (codeLD != null) {
                    code = (String) codeLD.getValue();
                }
            }

            if ((flags & 164L) != 0L) {

                LiveData errorLD = null;

                if (vm != null) {
                    errorLD = vm.loading;
                }

                updateLiveDataRegistration(2, errorLD);

                if (errorLD == null) {
                    isLoading = null;
                } else {
                    isLoading = (Boolean) errorLD.getValue();
                }

                // A null loading LiveData or a null value both count as false.
                boolean error = ViewDataBinding.safeUnbox(isLoading);

                if ((flags & 164L) != 0L) {

                    if (error) {
                        flags |= 2048L;
                    } else {
                        flags |= 1024L;
                    }
                }

                // Example: loading null or false gives 8 (GONE) for mTextError; true leaves 0
                // (VISIBLE).
                if (!error) {
                    visibility = 8;
                }
            }

            if ((flags & 168L) != 0L) {

                LiveData hintLD = null;

                if (vm != null) {
                    hintLD = vm.hint;
                }

                updateLiveDataRegistration(3, hintLD);

                if (hintLD != null) {
                    hint = (String) hintLD.getValue();
                }
            }

            if ((flags & 160L) != 0L) {

                if (vm != null) {

                    // Filters and config are read here but not observed, so they refresh only when
                    // the view model changes or everything is invalidated.
                    filters = (InputFilter[]) vm.inputFilters.getValue();
                    textChangedOps = vm.config;

                }
            }

            // 177 includes bit 1, so a change in enabled also re-reads the mediator, which decides
            // below whether enabled is read at all.
            if ((flags & 177L) != 0L) {

                LiveData errorMessageLD = null;

                if (vm != null) {
                    errorMessageLD = vm.mediator;
                }

                updateLiveDataRegistration(4, errorMessageLD);

                String errorMessage = null;

                if (errorMessageLD != null) {
                    errorMessage = (String) errorMessageLD.getValue();
                }

                // Null and empty text both count as empty; the result picks bit 512 (has text) or
                // 256 (empty).
                emptyString = TextUtils.isEmpty(errorMessage);
                mediatorNotEmpty = !emptyString;

                if ((flags & 177L) != 0L) {
                    if (mediatorNotEmpty) {
                        flags |= 512L;
                    } else {
                        flags |= 256L;
                    }
                }
            }

        }

        // Only evaluated while the mediator holds text
        if ((flags & 512L) != 0L) {

            LiveData enabledLD = vm != null ? vm.enabled : null;

            // Slot 0 is re-registered only on this path, so while the mediator is empty the
            // enabled observer from an earlier pass stays in place.
            updateLiveDataRegistration(0, enabledLD);

            // The value is negated: enabled false or null gives true, and enabled true gives
            // false.
            btnEnabled = !ViewDataBinding.safeUnbox(enabledLD != null ? (Boolean) enabledLD.getValue() : null);
        }

        if ((flags & 177L) != 0L) {
            // Example: mediator "ABC" with enabled false gives true, so mTextTitle is enabled;
            // enabled true or an empty mediator leaves it disabled.
            btnVisible = btnEnabled && mediatorNotEmpty;
        }


        if ((flags & 162L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInputField, code);
        }

        if ((flags & 160L) != 0L) {
            // A null filter array leaves the field's existing filters in place.
            if (filters != null) {
                this.mInputField.setFilters(filters);
            }
            // Removing the previous watcher first keeps at most one view-model watcher on the
            // field; with no view model the old one is removed and none is added.
            if (boundTextWatcher != null) {
                this.mInputField.removeTextChangedListener(boundTextWatcher);
            }
            boundTextWatcher = textChangedOps;
            if (textChangedOps != null) {
                this.mInputField.addTextChangedListener(textChangedOps);
            }
        }

        if ((flags & 128L) != 0L) {

            // Bit 128 is set only by invalidateAll, so the inverse watcher and both click
            // listeners are attached once per full invalidate, not on every change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mInputField, null, null, null, textChangedListener);
            ViewClickBinder.bindClick(this.mIcon, this.closeListener);
            ViewClickBinder.bindClick(this.mTextTitle, this.submitListener);
        }

        if ((flags & 177L) != 0L) {
            // mTextTitle is both the submit click target and the view whose enabled state gates
            // that click.
            this.mTextTitle.setEnabled(btnVisible);
        }

        if ((flags & 168L) != 0L) {
            // mTextError shows the hint text, while its visibility follows loading.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextError, hint);
        }

        if ((flags & 164L) != 0L) {
            this.mTextError.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any bit counts as pending, including the handler bit that executeBindings never acts
            // on.
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs; bit 128 alone is enough because every source mask in
            // executeBindings includes it.
            this.dirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        androidx.lifecycle.MutableLiveData liveData = null;
        androidx.lifecycle.MediatorLiveData mediator = null;

        // Maps observer slot N to dirty bit 1<<N; fieldId 0 is the whole-value change that
        // LiveData reports, and returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {

                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            case 1:
                liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {

                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }

                return false;
            case 2:
                liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {

                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }

                return false;
            case 3:
                liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {

                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }

                return false;
            case 4:
                mediator = (androidx.lifecycle.MediatorLiveData) object;
                if (fieldId == 0) {

                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }

                return false;
        }

        // Unknown slots report no change.
        return false;
    }
}
