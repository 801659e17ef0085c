/*
 * Binds a password-and-confirmation form to a PasswordViewModel held in stateModel and an
 * ActionHandler held in actionHandler, keeping two text fields, their show/hide icons, two error
 * labels and a submit view in step with the model's LiveData. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, then updates just the views whose inputs changed. Clicks arrive through
 * three ClickListener instances whose ids select a branch of onClick, which either toggles masking
 * state in the model or passes both entered passwords to the handler. The handler is read only at
 * click time, so no view update depends on it.
 */
package app.binding;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.api.PasswordVisibility;
import callback.ClickListener;
import click.ViewClickBinder;
import com.hangseng.gbawellness.R;
import password.validation.ActionHandler;
import password.validation.PasswordViewModel;
import watcher.TextWatcherAdapter;

public class PasswordFormBinding extends ProfileEditBinding implements ClickListener.ClickHandler {

    /**
     * Maps ids of layout views that carry no binding expressions to slots 8 to 13 of the 14-slot
     * array built by mapBindings. Slots 0 to 7 are the tagged views the constructor casts and
     * untags.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

    /**
     * Bit set of pending rebind work: 0x1 to 0x80 are the eight observed LiveData fields (local
     * ids 0 to 7), 0x100 the model, 0x200 the handler and 0x400 a full invalidation. Higher bits
     * are scratch flags derived inside executeBindings. It starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x400.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each listener carries an id that selects a case in onClick: 3 submits, while 1 and 2 toggle
     * the masking of the first and second fields.
     */
    public final View.OnClickListener mSubmitClickListener;
    public final View.OnClickListener mShowPasswordClickListener;
    public final View.OnClickListener mShowConfirmClickListener;
    // Watchers currently attached to the two fields, so they can be removed on the next rebind.
    private TextWatcherAdapter mFirstWatcherAttached;
    private TextWatcherAdapter mSecondWatcherAttached;

    static {
        VIEW_ID_INDEX.put(R.id.bg_content, 8);
        VIEW_ID_INDEX.put(R.id.glLeft, 9);
        VIEW_ID_INDEX.put(R.id.glRight, 10);
        VIEW_ID_INDEX.put(R.id.tv_first_title, 11);
        VIEW_ID_INDEX.put(R.id.tv_second_title, 12);
        VIEW_ID_INDEX.put(R.id.space, 13);
    }

    /**
     * Maps the inflated layout into a 14-slot array once, then hands it to the private constructor
     * so every view is cast from that same array.
     */
    public PasswordFormBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_ID_INDEX));
    }

    // Receives the views mapped once from the layout.
    private PasswordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Eight is the number of LiveData slots this binding observes, matching the local field
        // ids 0 to 7 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8, (View) bindings[8],
                (EditText) bindings[1],
                (EditText) bindings[4],
                (Guideline) bindings[9],
                (Guideline) bindings[10],
                (ImageView) bindings[2],
                (ImageView) bindings[5],
                (View) bindings[13],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[12]);
        // Clears the binding tags that mapBindings used to find these views once they have been
        // mapped.
        nameField.setTag(null);
        valueField.setTag(null);
        avatarView.setTag(null);
        iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        labelView.setTag(null);
        subtitleView.setTag(null);
        hintView.setTag(null);
        // Storing the binding on the root lets the data binding library return this instance for
        // that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mSubmitClickListener = new ClickListener(this, 3);
        mShowPasswordClickListener = new ClickListener(this, 1);
        mShowConfirmClickListener = new ClickListener(this, 2);
        // Schedules the first full bind, so every view starts from the current model state even
        // before any setter runs.
        invalidateAll();
    }

    /**
     * Marks only bit 0x200, which no view mask in executeBindings contains. The new handler takes
     * effect on the next submit click, because onClick reads the field at that time.
     */
    @Override
    public void setActionHandler(ActionHandler actionHandler)
    {
        this.actionHandler = actionHandler;
        synchronized(this)
        {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Marks bit 0x100, which is part of every data mask in executeBindings. A new model therefore
     * re-reads the model's LiveData, re-points the observer registrations at it and swaps the text
     * watchers. The click wiring under 0x400 alone is left untouched.
     */
    @Override
    public void setStateModel(PasswordViewModel stateModel)
    {
        this.stateModel = stateModel;
        synchronized(this)
        {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Dispatches on the listener id given at construction; ids other than 1, 2 and 3 do nothing.
     */
    @Override
    public final void onClick(int sourceId, View view)
    {
        switch(sourceId)
        {
            default:
                break;

            // Uses getSubmitEnabled as the first field's masking flag. A null value counts as
            // false, so the first click yields true and installs PasswordTransformationMethod
            // (masked), and the next click yields false and HideReturnsTransformationMethod
            // (plain). The transform is set before the flag. Writing the flag fires local field 4,
            // whose rebind passes the inverse to PasswordVisibility.setPasswordVisible and selects
            // avatarView.
            case 1:
            {
                PasswordViewModel viewModel = stateModel;
                if(viewModel != null)
                {
                    MutableLiveData<Boolean> hiddenState = viewModel.getSubmitEnabled();
                    Boolean current = hiddenState.getValue();
                    Boolean toggled = !(current == null ? Boolean.FALSE : current);
                    boolean hidden = toggled;
                    viewModel.getFirstPasswordTransform().setValue(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                    hiddenState.setValue(toggled);
                }
                break;
            }

            // Same toggle for the confirmation field, using getSubmitEnabledState as its flag and
            // getSecondPasswordTransform for the transform. The flag change arrives as local field
            // 2 and updates valueField and iconView.
            case 2:
            {
                PasswordViewModel viewModel = stateModel;
                if(viewModel != null)
                {
                    MutableLiveData<Boolean> hiddenState = viewModel.getSubmitEnabledState();
                    Boolean current = hiddenState.getValue();
                    Boolean toggled = !(current == null ? Boolean.FALSE : current);
                    boolean hidden = toggled;
                    viewModel.getSecondPasswordTransform().setValue(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                    hiddenState.setValue(toggled);
                }
                break;
            }

            // Submits only when both the handler and the model are set and both password LiveData
            // objects exist. The values inside those objects may still be null and are passed on
            // as they are.
            case 3:
            {
                PasswordViewModel viewModel = stateModel;
                ActionHandler handler = actionHandler;
                if(handler != null && viewModel != null)
                {
                    LiveData firstPasswordData = viewModel.getFirstPassword();
                    if(firstPasswordData != null)
                    {
                        String firstPassword = (String) firstPasswordData.getValue();
                        LiveData secondPasswordData = viewModel.getSecondPassword();
                        if(secondPasswordData != null)
                        {
                            handler.submit(firstPassword, (String) secondPasswordData.getValue());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Works in three stages. The first reads each LiveData whose own bit, the model bit or the
     * invalidation bit is set, and records derived bits: 0x2000 or 0x4000 for an empty or filled
     * first password, and 0x800/0x1000 and 0x8000/0x10000 for each error text. The second reads
     * values needed only when those derived bits call for them. The last writes only the views
     * whose mask matches.
     */
    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock. Changes that arrive while views
        // are being updated then set fresh bits and schedule another pass instead of being lost.
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PasswordViewModel viewModel = stateModel;
        String noText = null;
        Boolean firstErrorVisibleValue;
        boolean secondPasswordShown;
        boolean firstPasswordShown;
        boolean hasFirstPassword;
        boolean hasFirstError;
        TextWatcherAdapter secondWatcher;
        boolean hasSecondError;
        boolean firstPasswordHidden;
        TextWatcherAdapter firstWatcher;
        boolean secondPasswordHidden;
        Boolean secondErrorVisibleValue;
        LiveData secondErrorVisibleData;
        String secondError;
        boolean secondErrorVisible;
        String firstError;
        LiveData firstErrorVisibleData;
        boolean firstErrorVisible;
        // 0x5ff covers every observed field, the model and full invalidation but not the handler
        // bit, so a handler change alone skips all reads.
        if((0x5ffL & dirtyFlags) != 0L)
        {
            if((dirtyFlags & 0x501L) != 0L)
            {
                if(viewModel != null)
                    secondErrorVisibleData = viewModel.getSecondPwdErrorVisible();
                else
                    secondErrorVisibleData = null;
                // Re-pointing registration 0 at the current LiveData, or at null, keeps
                // observation on the model's own object. A later value change there comes back
                // through onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, secondErrorVisibleData);
                if(secondErrorVisibleData != null)
                    secondErrorVisibleValue = (Boolean) secondErrorVisibleData.getValue();
                else
                    secondErrorVisibleValue = null;
                // safeUnbox turns a missing value into false, so a null flag leaves the second
                // field unselected.
                secondErrorVisible = ViewDataBinding.safeUnbox(secondErrorVisibleValue);
            } else
            {
                secondErrorVisible = false;
                secondErrorVisibleData = null;
                secondErrorVisibleValue = null;
            }
            // 0x50a joins the first password (0x2), the second password (0x8), the model and
            // invalidation, because the submit view's enabled state needs both texts.
            long firstPasswordFlags = dirtyFlags & 0x50aL;
            if(firstPasswordFlags != 0L)
            {
                LiveData firstPasswordData;
                if(viewModel != null)
                    firstPasswordData = viewModel.getFirstPassword();
                else
                    firstPasswordData = null;
                updateLiveDataRegistration(1, firstPasswordData);
                // An empty or null first password gives false. The result picks bit 0x4000 (has
                // text) or 0x2000 (empty), and only 0x4000 leads to the second password being read
                // below.
                hasFirstPassword = !TextUtils.isEmpty(firstPasswordData != null ? (String) firstPasswordData.getValue() : null);
                if(firstPasswordFlags != 0L)
                    if(hasFirstPassword)
                        dirtyFlags |= 0x4000L;
                    else
                        dirtyFlags |= 0x2000L;
            } else
            {
                hasFirstPassword = false;
            }
            // Watchers come from the model only on a model change or a full invalidation, never on
            // text changes, so typing does not re-attach them.
            if((dirtyFlags & 0x500L) != 0L && viewModel != null)
            {
                secondWatcher = viewModel.getSecondInputEvent();
                firstWatcher = viewModel.getFirstInputEvent();
            } else
            {
                secondWatcher = null;
                firstWatcher = null;
            }
            if((dirtyFlags & 0x504L) != 0L)
            {
                LiveData secondHiddenData;
                if(viewModel != null)
                    secondHiddenData = viewModel.getSubmitEnabledState();
                else
                    secondHiddenData = null;
                updateLiveDataRegistration(2, secondHiddenData);
                // The flag from getSubmitEnabledState is the confirmation field's masked state;
                // the shown value passed to the view is its inverse.
                secondPasswordHidden = ViewDataBinding.safeUnbox(secondHiddenData != null ? (Boolean) secondHiddenData.getValue() : null);
                secondPasswordShown = ViewDataBinding.safeUnbox(!secondPasswordHidden);
            } else
            {
                secondPasswordHidden = false;
                secondPasswordShown = false;
            }
            if((dirtyFlags & 0x510L) != 0L)
            {
                LiveData firstHiddenData;
                if(viewModel != null)
                    firstHiddenData = viewModel.getSubmitEnabled();
                else
                    firstHiddenData = null;
                updateLiveDataRegistration(4, firstHiddenData);
                firstPasswordHidden = ViewDataBinding.safeUnbox(firstHiddenData != null ? (Boolean) firstHiddenData.getValue() : null);
                firstPasswordShown = ViewDataBinding.safeUnbox(!firstPasswordHidden);
            } else
            {
                firstPasswordHidden = false;
                firstPasswordShown = false;
            }
            // 0x5a0 pairs the first error text (0x20) with its visibility flag (0x80), because the
            // error label's visibility needs both.
            long firstErrorFlags = dirtyFlags & 0x5a0L;
            if(firstErrorFlags != 0L)
            {
                LiveData firstErrorData;
                if(viewModel != null)
                    firstErrorData = viewModel.getFirstPwdError();
                else
                    firstErrorData = null;
                updateLiveDataRegistration(5, firstErrorData);
                if(firstErrorData != null)
                    firstError = (String) firstErrorData.getValue();
                else
                    firstError = null;
                // A non-empty error text sets 0x1000, which makes the visibility flag be read
                // again below. Empty text sets 0x800, and the label then stays hidden whatever the
                // flag says.
                hasFirstError = !TextUtils.isEmpty(firstError);
                if(firstErrorFlags != 0L)
                    if(hasFirstError)
                        dirtyFlags |= 0x1000L;
                    else
                        dirtyFlags |= 0x800L;
            } else
            {
                firstError = null;
                hasFirstError = false;
            }
            long secondErrorFlags = dirtyFlags & 0x541L;
            if(secondErrorFlags != 0L)
            {
                LiveData secondErrorData;
                if(viewModel != null)
                    secondErrorData = viewModel.getSecondPwdError();
                else
                    secondErrorData = null;
                updateLiveDataRegistration(6, secondErrorData);
                if(secondErrorData != null)
                    secondError = (String) secondErrorData.getValue();
                else
                    secondError = null;
                // Same rule for the second error: 0x10000 when there is text, 0x8000 when there is
                // none.
                hasSecondError = !TextUtils.isEmpty(secondError);
                if(secondErrorFlags != 0L)
                    if(hasSecondError)
                        dirtyFlags |= 0x10000L;
                    else
                        dirtyFlags |= 0x8000L;
            } else
            {
                secondError = null;
                hasSecondError = false;
            }
            if((dirtyFlags & 0x580L) != 0L)
            {
                if(viewModel != null)
                    firstErrorVisibleData = viewModel.getFirstPwdErrorVisible();
                else
                    firstErrorVisibleData = null;
                updateLiveDataRegistration(7, firstErrorVisibleData);
                if(firstErrorVisibleData != null)
                    firstErrorVisibleValue = (Boolean) firstErrorVisibleData.getValue();
                else
                    firstErrorVisibleValue = null;
                firstErrorVisible = ViewDataBinding.safeUnbox(firstErrorVisibleValue);
            } else
            {
                firstErrorVisibleValue = null;
                firstErrorVisible = false;
                firstErrorVisibleData = null;
            }
        } else
        {
            secondWatcher = null;
            firstError = null;
            secondError = null;
            firstWatcher = null;
            secondErrorVisibleValue = null;
            firstErrorVisibleData = null;
            firstErrorVisibleValue = null;
            secondErrorVisibleData = null;
            secondPasswordShown = false;
            hasFirstError = false;
            hasFirstPassword = false;
            firstPasswordHidden = false;
            firstPasswordShown = false;
            hasSecondError = false;
            secondPasswordHidden = false;
            secondErrorVisible = false;
            firstErrorVisible = false;
        }
        // Re-reads the second error-visibility flag only when the second error has text. If the
        // model gives no LiveData, it falls back to the value read above, which safeUnbox turns
        // into false when null.
        if((dirtyFlags & 0x10000L) != 0L)
        {
            if(viewModel != null)
                secondErrorVisibleData = viewModel.getSecondPwdErrorVisible();
            updateLiveDataRegistration(0, secondErrorVisibleData);
            secondErrorVisible = ViewDataBinding.safeUnbox(secondErrorVisibleData != null ? (Boolean) secondErrorVisibleData.getValue() : secondErrorVisibleValue);
        }
        boolean passwordsFilled;
        // Reached only when the first password has text, so passwordsFilled ends up true only when
        // both passwords are non-empty. Example: first "abc" and second "" give false, so
        // labelView.setEnabled(false); first "abc" and second "abc" give true.
        if((dirtyFlags & 0x4000L) != 0L)
        {
            LiveData secondPasswordData;
            if(viewModel != null)
                secondPasswordData = viewModel.getSecondPassword();
            else
                secondPasswordData = null;
            updateLiveDataRegistration(3, secondPasswordData);
            passwordsFilled = !TextUtils.isEmpty(secondPasswordData != null ? (String) secondPasswordData.getValue() : noText);
        } else
        {
            passwordsFilled = false;
        }
        if((dirtyFlags & 0x1000L) != 0L)
        {
            if(viewModel != null)
                firstErrorVisibleData = viewModel.getFirstPwdErrorVisible();
            updateLiveDataRegistration(7, firstErrorVisibleData);
            firstErrorVisible = ViewDataBinding.safeUnbox(firstErrorVisibleData != null ? (Boolean) firstErrorVisibleData.getValue() : firstErrorVisibleValue);
        }
        long firstErrorFlags = dirtyFlags & 0x5a0L;
        // 8 and 0 are the values of View.GONE and View.VISIBLE.
        int gone = 8;
        int firstErrorVisibility;
        if(firstErrorFlags != 0L)
        {
            boolean showFirstError;
            // The first error label is shown only when its text is non-empty and its visibility
            // flag is true. For example, text "Too short" with the flag false still yields GONE.
            if(hasFirstError)
                showFirstError = firstErrorVisible;
            else
                showFirstError = false;
            if(firstErrorFlags != 0L)
                dirtyFlags |= showFirstError ? 1048576L : 524288L;
            if(!showFirstError)
                firstErrorVisibility = 8;
            else
                firstErrorVisibility = 0;
        } else
        {
            // Default only: the visibility is applied below under the same 0x5a0 mask, so this
            // value is never written to a view.
            firstErrorVisibility = 0;
        }
        // Works with the 0x4000 branch: the submit view is enabled only when the first password
        // has text and the second-password read above also found text.
        if((dirtyFlags & 0x50aL) == 0L || !hasFirstPassword)
            passwordsFilled = false;
        long secondErrorFlags = dirtyFlags & 0x541L;
        int secondErrorVisibility;
        if(secondErrorFlags != 0L)
        {
            boolean showSecondError;
            if(hasSecondError)
                showSecondError = secondErrorVisible;
            else
                showSecondError = false;
            if(secondErrorFlags != 0L)
                dirtyFlags |= showSecondError ? 262144L : 131072L;
            // Same rule for the second error label: VISIBLE only with non-empty text and a true
            // flag, otherwise GONE.
            secondErrorVisibility = showSecondError ? 0 : gone;
        } else
        {
            secondErrorVisibility = 0;
        }
        // The first field's selected state follows the raw visibility flag, without the text check
        // used for the label.
        if((dirtyFlags & 0x580L) != 0L)
            nameField.setSelected(firstErrorVisible);

        // Applies the first field's masking: the field receives the shown state, and avatarView's
        // selected state marks the field as masked.
        if((dirtyFlags & 0x510L) != 0L)
        {
            PasswordVisibility.setPasswordVisible(nameField, firstPasswordShown);
            avatarView.setSelected(firstPasswordHidden);
        }

        // Runs on every model change or full invalidation. addTextChangedListener adds a listener
        // rather than replacing one, so the previously attached watcher is removed first.
        if((dirtyFlags & 0x500L) != 0L)
        {
            // Remembering the attached watcher is what lets the next rebind remove it. With a null
            // model both watchers are removed and none are added.
            replaceWatcher(nameField, mFirstWatcherAttached, firstWatcher);
            mFirstWatcherAttached = firstWatcher;
            replaceWatcher(valueField, mSecondWatcherAttached, secondWatcher);
            mSecondWatcherAttached = secondWatcher;
        }

        if((dirtyFlags & 0x501L) != 0L)
            valueField.setSelected(secondErrorVisible);
        if((dirtyFlags & 0x504L) != 0L)
        {
            PasswordVisibility.setPasswordVisible(valueField, secondPasswordShown);
            iconView.setSelected(secondPasswordHidden);
        }

        // Click listeners are attached only on full invalidation, because the listener objects are
        // final and never change. avatarView toggles the first field, iconView the second, and
        // labelView submits.
        if((dirtyFlags & 0x400L) != 0L)
        {
            ViewClickBinder.setOnClick(avatarView, mShowPasswordClickListener);
            ViewClickBinder.setOnClick(iconView, mShowConfirmClickListener);
            ViewClickBinder.setOnClick(labelView, mSubmitClickListener);
        }

        // labelView is the submit target, so its enabled state tracks whether both passwords have
        // text.
        if((dirtyFlags & 0x50aL) != 0L)
            labelView.setEnabled(passwordsFilled);
        if((dirtyFlags & 0x5a0L) != 0L)
            subtitleView.setVisibility(firstErrorVisibility);
        // Error text is written under 0x520 and 0x540, which leave out the visibility flags, so a
        // flag change alone updates visibility but not text.
        if((dirtyFlags & 0x520L) != 0L)
            TextViewBindingAdapter.setText(subtitleView, firstError);
        if((dirtyFlags & 0x541L) != 0L)
            hintView.setVisibility(secondErrorVisibility);
        if((dirtyFlags & 0x540L) != 0L)
            TextViewBindingAdapter.setText(hintView, secondError);
    }

    /**
     * Swaps one text watcher for another on an EditText, and either side may be null. The first
     * bind therefore only adds, and a null replacement only removes. Passing the same watcher as
     * both removes it and re-adds it, leaving a single copy attached.
     */
    static void replaceWatcher(EditText field, TextWatcherAdapter previous, TextWatcherAdapter next)
    {
        if(previous != null)
            field.removeTextChangedListener(previous);
        if(next != null)
            field.addTextChangedListener(next);
    }

    /**
     * Reports pending work whenever any bit of mDirtyFlags is still set.
     */
    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    /**
     * Assigns rather than ORs: 0x400 belongs to every view mask in executeBindings, so that bit
     * alone recomputes every view and earlier bits need not be kept.
     */
    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 1024L;
        }
        super.requestRebind();
    }

    /**
     * Translates a change in observed LiveData number localFieldId into its bit, 1 shifted left by
     * that id (0x1 to 0x80). Only fieldId 0 counts as a change. Any other fieldId or an unknown
     * local field returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch(localFieldId)
        {
            case 0:
            {
                MutableLiveData secondErrorVisibleData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            }
            case 1:
            {
                MutableLiveData firstPasswordData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
            }
            case 2:
            {
                MutableLiveData secondHiddenData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                break;
            }
            case 3:
            {
                MutableLiveData secondPasswordData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                break;
            }
            case 4:
            {
                MutableLiveData firstHiddenData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 16L;
                    }
                    return true;
                }
                break;
            }
            case 5:
            {
                MutableLiveData firstErrorData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 32L;
                    }
                    return true;
                }
                break;
            }
            case 6:
            {
                MutableLiveData secondErrorData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 64L;
                    }
                    return true;
                }
                break;
            }
            case 7:
            {
                MutableLiveData firstErrorVisibleData = (MutableLiveData) object;
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        mDirtyFlags |= 128L;
                    }
                    return true;
                }
                break;
            }
            default:
                return false;
        }
        return false;
    }

    /**
     * Routes layout variable ids 14 and 23, the same ids the setters pass to
     * notifyPropertyChanged, to the handler and model setters; any other id is refused with false.
     * A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            setActionHandler((ActionHandler) variable);
            return true;
        }
        if (23 == variableId) {
            setStateModel((PasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
