/*
 * Binds an account settings screen made of a title and three included item_settings rows. A full
 * refresh sets each row's title from string resources and hooks each row's root to a click
 * listener that forwards to the AccountSettingsView model. It also hides the title and the third
 * row on first launch, as reported by SessionManager. Every pass of executeBindings flushes the
 * three included bindings, and invalidation, pending-binding checks and the lifecycle owner are
 * passed down to them, keeping the rows in step with this binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hangseng.gbawellness.R;

import account.settings.AccountSettingsView;
import click.ViewClickBinder;
import app.listeners.SessionManager;
import callback.ClickListener;
import app.bridge.Y;

public class SettingsBindingImpl extends AbstractModelBinding implements ClickListener.ClickHandler {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;


    static  {
        // Seven binding slots. Slot 1, the inner ConstraintLayout, contains the three included
        // rows at slots 3, 4 and 5, all tagged with the same name from Y.a(5830).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);

        java.lang.String includedLayoutName = Y.a(5830);
        sIncludes.setIncludes(1
                , new String[]{includedLayoutName, includedLayoutName, includedLayoutName}
                , new int[]{3, 4, 5}
                , new int[]{ R.layout.item_settings,  R.layout.item_settings,  R.layout.item_settings});

        sViewsWithIds = new android.util.SparseIntArray();

        // The account title is found by view id, into slot 6.
        sViewsWithIds.put(R.id.account_title, 6);

    }




    /**
     * Bits 1, 2 and 4 mark changes in the third, second and first rows, 8 marks a new model and 16
     * a full refresh. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;



    public final android.view.View.OnClickListener wechatListener;
    public final android.view.View.OnClickListener pwdListener;
    public final android.view.View.OnClickListener deletionListener;


    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (app.binding.TitleTipsBindingBase) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (app.binding.TitleTipsBindingBase) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (app.binding.TitleTipsBindingBase) bindings[5]
                );

        // Marking each row as contained makes its own rebind requests go through this binding.
        setContainedBinding(this.primaryInput);

        android.widget.LinearLayout mallocal0 = (android.widget.LinearLayout) bindings[0];
        mallocal0.setTag(null);
        ConstraintLayout mallocal1 = (ConstraintLayout) bindings[1];
        mallocal1.setTag(null);
        setContainedBinding(this.secondaryInput);

        this.title.setTag(null);

        setContainedBinding(this.tertiaryInput);


        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Source ids 1, 2 and 3 are attached in executeBindings to the second, first and third
        // rows respectively.
        this.wechatListener = new ClickListener( this, 3);
        this.pwdListener = new ClickListener( this, 1);
        this.deletionListener = new ClickListener( this, 2);



        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The rows share this owner, so any LiveData they observe follows the same lifecycle.
        this.secondaryInput.setLifecycleOwner(lifecycleOwner);
        this.primaryInput.setLifecycleOwner(lifecycleOwner);
        this.tertiaryInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable AccountSettingsView model) {

        this.model = model;
        synchronized(this) {

            // No branch of executeBindings tests bit 8. The model is read only inside onClick, so
            // a new model takes effect on the next tap.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(22);
        requestRebind();

    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // All three source ids call the same model.onClick with the tapped row's view, so the
        // model tells the rows apart by that view. With no model, the tap is ignored.
        boolean modelJavaLangObjectNull = (( model) != null);
        AccountSettingsView androidDatabindingCollectionsModelCast0 = null;
        // model != null
        switch(sourceId) {
            case 1: {



                if (modelJavaLangObjectNull) {

                    androidDatabindingCollectionsModelCast0 = model;
                    androidDatabindingCollectionsModelCast0.onClick(
                            callbackArg_0);
                }

                break;
            }
            case 2: {



                if (modelJavaLangObjectNull) {

                    androidDatabindingCollectionsModelCast0 = model;
                    androidDatabindingCollectionsModelCast0.onClick(
                            callbackArg_0);
                }

                break;
            }
            case 3: {



                if (modelJavaLangObjectNull) {

                    androidDatabindingCollectionsModelCast0 = model;
                    androidDatabindingCollectionsModelCast0.onClick(
                            callbackArg_0);
                }

                break;
            }

        }
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Apart from flushing the included rows, everything here depends on bit 16 alone, which
        // only invalidateAll sets.
        long andLocal3 = dirtyFlags & 16L;
        int  viewGONEInt0 = 0;



        if (andLocal3 != 0) {



                SessionManager sessionManager = SessionManager.instance;
                boolean firstLaunch;
                // A missing SessionManager instance counts as not first launch, so the title and
                // the third row stay visible.
                if (sessionManager != null) {

                    firstLaunch = sessionManager.getFirstLaunch();
                } else {

                    firstLaunch = false;
                }
                if (andLocal3 != 0) {

                    dirtyFlags |= firstLaunch ? 64L : 32L;
                }
                if (firstLaunch) {

                    // viewGONEInt0 stays 0, which is View.VISIBLE, unless this is the first
                    // launch. Because the first-launch state is read only on a full refresh, a
                    // later change in it shows only after the next invalidateAll.
                    viewGONEInt0 = View.GONE;
                }
        }

        if ((dirtyFlags & 16L) != 0) {

            ViewClickBinder.setOnClick(this.primaryInput.getRoot(), this.deletionListener);
            java.lang.String mallocal02 = getRoot().getResources().getString(R.string.account_settings_deletion);

            this.primaryInput.setTitle(mallocal02);
            ViewClickBinder.setOnClick(this.secondaryInput.getRoot(), this.pwdListener);
            java.lang.String mallocal11 = getRoot().getResources().getString(R.string.account_settings_pwd);

            this.secondaryInput.setTitle(mallocal11);
            this.title.setVisibility(viewGONEInt0);
            ViewClickBinder.setOnClick(this.tertiaryInput.getRoot(), this.wechatListener);
            java.lang.String mallocal21 = getRoot().getResources().getString(R.string.account_settings_wechat);

            this.tertiaryInput.setTitle(mallocal21);
            this.tertiaryInput.getRoot().setVisibility(viewGONEInt0);
        }

        // The included rows are flushed on every pass, including passes where only their own flags
        // changed.
        executeBindingsOn(this.secondaryInput);
        executeBindingsOn(this.primaryInput);
        executeBindingsOn(this.tertiaryInput);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {

                return true;
            }
        }
        // A pending change in any row counts as pending for the whole screen.
        if (this.secondaryInput.hasPendingBindings()) {

            return true;
        }
        if (this.primaryInput.hasPendingBindings()) {

            return true;
        }
        if (this.tertiaryInput.hasPendingBindings()) {

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {

            mDirtyFlags = 16L;
        }

        this.secondaryInput.invalidateAll();
        this.primaryInput.invalidateAll();
        this.tertiaryInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setModel((AccountSettingsView) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Only field id 0, a whole-object change, is handled. Each row then sets its own bit and
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTertiaryInput((app.binding.TitleTipsBindingBase) object, fieldId);
            case 1 :
                return onChangeSecondaryInput((app.binding.TitleTipsBindingBase) object, fieldId);
            case 2 :
                return onChangePrimaryInput((app.binding.TitleTipsBindingBase) object, fieldId);
        }
        return false;
    }


    private boolean onChangeTertiaryInput(app.binding.TitleTipsBindingBase TertiaryInput, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this)  {
                    mDirtyFlags |= 1L;

                }
                return true;
        }
        return false;
    }
    private boolean onChangeSecondaryInput(app.binding.TitleTipsBindingBase SecondaryInput, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this)  {
                    mDirtyFlags |= 2L;

                }
                return true;
        }
        return false;
    }
    private boolean onChangePrimaryInput(app.binding.TitleTipsBindingBase PrimaryInput, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this)  {
                    mDirtyFlags |= 4L;

                }
                return true;
        }
        return false;
    }



}
