/*
 * Binds a ProfileViewModel's LiveData fields and two click handlers to a profile screen made of
 * item rows, gift progress views and animations. Each LiveData has a slot from 0 to 7 with a dirty
 * bit from 0x1 to 0x80. The handler setters set 0x100 to 0x400, and invalidateAll sets 0x800.
 * executeBindings takes and clears the bits under the lock, re-registers only the slots whose bits
 * are set, and then pushes the values into the views. Click listeners with ids 1 to 8 route
 * through onClick to the dismiss or edit handler, and the fixed titles, hints and click bindings
 * are applied only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import click.ViewClickBinder;
import callback.ClickListener;
import app.profile.ProfilePresenter;
import app.profile.ProfileView;
import app.profile.ProfileViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.zalvolia.health.app.home.mine.profile.ProfileItemComponent;
import com.zalvolia.health.app.home.mine.profile.progress.GiftProgressBar;
import com.hangseng.gbawellness.R;

public class ProfileBinding extends GiftProfileBinding implements ClickListener.ClickHandler {

    /**
     * Bits 0x1 to 0x80 are the LiveData slots, 0x100 the upload handler, 0x200 the dismiss
     * handler, 0x400 the edit handler and 0x800 a full rebind; higher bits appear only in
     * executeBindings' local copy.
     */
    public long dirtyFlags = -1;
    public final View spacer;
    public final View.OnClickListener emailClick;
    public final View.OnClickListener nicknameClick;

    public final View.OnClickListener genderClick;
    public final View.OnClickListener birthdayClick;

    public final View.OnClickListener headerClick;

    public final View.OnClickListener footerClick;
    public final View.OnClickListener mobileClick;

    public final View.OnClickListener profileIconClick;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Gives views with no binding expressions a fixed index (14 to 16) in the array built by
        // mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.component, 14);
        VIEW_IDS.put(R.id.bg_base, 15);
        VIEW_IDS.put(R.id.tv_base, 16);
    }

    public ProfileBinding(DataBindingComponent component, View view) {
        // 17 is the array size, for indexes 0 to 16, which the private constructor casts to the
        // typed views it passes to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, VIEW_IDS));
    }

    private ProfileBinding(DataBindingComponent component, View view, Object[] views) {
        // The 8 is the number of observed LiveData slots, 0 to 7; index 0, the root ScrollView,
        // and index 7, the spacer, are handled here rather than passed up.
        super(component, view, 8, (View) views[15], (View) views[2], (ConstraintLayout) views[14], (ImageView) views[4], (LottieAnimationView) views[6], (LottieAnimationView) views[5], (ProfileItemComponent) views[11], (ProfileItemComponent) views[13], (ProfileItemComponent) views[10], (ProfileItemComponent) views[8], (ProfileItemComponent) views[12], (ProfileItemComponent) views[9], (GiftProgressBar) views[3], (TextView) views[16], (TextView) views[1]);

        headerDivider.setTag(null);
        avatarImage.setTag(null);
        progressAnimation.setTag(null);
        badgeAnimation.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        this.spacer = (View) views[7];
        this.spacer.setTag(null);
        this.nameItem.setTag(null);
        this.phoneItem.setTag(null);
        this.emailItem.setTag(null);
        this.genderItem.setTag(null);
        this.birthdayItem.setTag(null);
        this.addressItem.setTag(null);
        this.giftProgress.setTag(null);
        this.giftLabel.setTag(null);

        // Tags the root with this binding so that it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The second argument is the id that onClick switches on.
        emailClick = new ClickListener(this, 8);
        nicknameClick = new ClickListener(this, 4);
        genderClick = new ClickListener(this, 5);
        birthdayClick = new ClickListener(this, 6);
        headerClick = new ClickListener(this, 2);
        footerClick = new ClickListener(this, 1);
        mobileClick = new ClickListener(this, 7);
        profileIconClick = new ClickListener(this, 3);

        // Sets 0x800, so the first pass applies the titles, hints and click bindings as well as
        // every value.
        invalidateAll();
    }

    @Override
    public void setDismissHandler(ProfilePresenter handler) {
        this.dismissHandler = handler;
        synchronized (this) {
            // 0x200 is in no mask that executeBindings checks, so this only schedules a rebind;
            // the listeners read dismissHandler when a click happens.
            dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setEditHandler(ProfileView view) {
        this.editHandler = view;
        synchronized (this) {
            // Like 0x200, bit 0x400 changes no views; clicks read editHandler when they happen.
            dirtyFlags |= 0x400;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setUploadHandler(ProfileViewModel handler) {
        this.uploadHandler = handler;
        synchronized (this) {
            // 0x100 is in every value mask, so a new view model makes the next pass re-read and
            // re-register all eight LiveData slots.
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids 14, 22 and 23 match the ids the setters notify; any other id returns false, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (14 == variableId) {
            setDismissHandler((ProfilePresenter) variable);
        } else if (22 == variableId) {
            setEditHandler((ProfileView) variable);
        } else if (23 == variableId) {
            setUploadHandler((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int number, View view) {
        // Ids 1 and 2 both call claimReward; ids 3 to 8 all pass the clicked view to the edit
        // handler's onClick. A click is ignored while the matching handler is null.
        switch(number) {
            case 1:
                ProfilePresenter presenter1 = dismissHandler;
                if ((presenter1 == null ? 0 : 1) != 0) {
                    presenter1.claimReward();
                }
                break;
            case 2:
                ProfilePresenter presenter2 = dismissHandler;
                if ((presenter2 != null ? 1 : 0) != 0) {
                    presenter2.claimReward();
                }
                break;
            case 3:
                ProfileView edit = editHandler;
                if ((edit == null ? 0 : 1) != 0) {
                    edit.onClick(view);
                }
                break;
            case 4:
                ProfileView nick = editHandler;
                if ((nick == null ? 0 : 1) != 0) {
                    nick.onClick(view);
                }
                break;
            case 5:
                ProfileView genderEdit = editHandler;
                if ((genderEdit == null ? 0 : 1) != 0) {
                    genderEdit.onClick(view);
                }
                break;
            case 6:
                ProfileView input = editHandler;
                if ((input == null ? 0 : 1) != 0) {
                    input.onClick(view);
                }
                break;
            case 7:
                ProfileView output = editHandler;
                if ((output == null ? 0 : 1) != 0) {
                    output.onClick(view);
                }
                break;
            case 8:
                ProfileView send = editHandler;
                if ((send != null ? 1 : 0) != 0) {
                    send.onClick(view);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        int pVisible;
        String email;
        String password;
        String phone;
        Integer inputLimit;
        boolean saving;
        boolean notSaving;
        String nickname;
        boolean loading;
        Boolean loadingValue;
        String remark = null;
        LiveData<Boolean> loadingData = null;


        // The bits are taken and cleared under the lock, so changes made during binding set new
        // bits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        ProfileViewModel p = uploadHandler;
        // 0x9FF covers the eight slot bits plus 0x100 and 0x800, so the else branch runs only when
        // nothing but 0x200 or 0x400 is set.
        if ((flags & 0x9FF) != 0) {
            if ((flags & 0x901) != 0) {
                LiveData<String> ldEmail = p != null ? p.email : null;
                // Moves the slot 0 observer to the new LiveData, or drops it when that is null, so
                // later emails come back through onFieldChange(0).
                updateLiveDataRegistration(0, ldEmail);
                email = ldEmail != null ? ldEmail.getValue() : null;
            } else {
                email = null;
            }
            if ((flags & 0x902) != 0) {
                LiveData<String> ldMasked = p != null ? p.maskedPassword : null;
                updateLiveDataRegistration(1, ldMasked);
                password = ldMasked != null ? ldMasked.getValue() : null;
            } else {
                password = null;
            }
            if ((flags & 0x904) != 0) {
                LiveData<String> ldMobile = p != null ? p.mobile : null;
                updateLiveDataRegistration(2, ldMobile);
                phone = ldMobile != null ? ldMobile.getValue() : null;
            } else {
                phone = null;
            }
            if ((flags & 0x908) != 0) {
                LiveData<Integer> ldInput = p != null ? p.inputLimit : null;
                updateLiveDataRegistration(3, ldInput);
                inputLimit = ldInput != null ? ldInput.getValue() : null;
            } else {
                inputLimit = null;
            }
            // 0x950 includes both the saving bit 0x10 and the loading bit 0x40, because the avatar
            // and badge visibilities below depend on both.
            if ((flags & 0x950) != 0) {
                LiveData<Boolean> ldSaving = p != null ? p.isSaving : null;
                updateLiveDataRegistration(4, ldSaving);
                saving = ViewDataBinding.safeUnbox(ldSaving != null ? ldSaving.getValue() : null);
                if ((flags & 0x950) != 0) {
                    // Whether saving is true or false, one of 0x20000 and 0x200000 ends up set, so
                    // the loading block after this branch always runs when 0x950 matched.
                    flags |= saving ? 0x20000L : 0x10000L;
                }
                notSaving = !saving;
                if ((flags & 0x950) != 0) {
                    flags |= notSaving ? 0x200000L : 0x100000L;
                }
            } else {
                saving = false;
                notSaving = false;
            }
            if ((flags & 0x920) != 0) {
                LiveData<String> ldNick = p != null ? p.nickname : null;
                updateLiveDataRegistration(5, ldNick);
                nickname = ldNick != null ? ldNick.getValue() : null;
            } else {
                nickname = null;
            }
            if ((flags & 0x940) != 0) {
                loadingData = p != null ? p.isLoading : null;
                updateLiveDataRegistration(6, loadingData);
                loadingValue = loadingData != null ? loadingData.getValue() : null;
                loading = ViewDataBinding.safeUnbox(loadingValue);
                if ((flags & 0x940) != 0) {
                    flags |= loading ? 0x2000L : 0x1000L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; while loading, the header divider, spacer
                // and gift views are shown.
                pVisible = loading ? 0 : 8;
            } else {
                loadingData = null;
                loadingValue = null;
                // These defaults never reach a view, because each view update below is guarded by
                // the same mask that computed its value.
                pVisible = 0;
                loading = false;
            }
            if ((flags & 0x980) != 0) {
                LiveData<String> ldRemark = p != null ? p.remark : null;
                updateLiveDataRegistration(7, ldRemark);
                // remark stays null when there is no view model or no LiveData.
                if (ldRemark != null) {
                    remark = ldRemark.getValue();
                }
            }
        } else {
            remark = null;
            email = null;
            password = null;
            phone = null;
            inputLimit = null;
            nickname = null;
            loadingValue = null;
            saving = false;
            notSaving = false;
            pVisible = 0;
            loading = false;
        }


        // The loading state is also needed when only the saving state changed
        if ((flags & 0x220000) != 0) {
            // With no view model, this falls back to loadingData, which is then null; a null value
            // unboxes to false, so both saving-driven views become GONE.
            LiveData<Boolean> loadingOrFalse = p != null ? p.isLoading : loadingData;
            updateLiveDataRegistration(6, loadingOrFalse);
            loading = ViewDataBinding.safeUnbox(loadingOrFalse != null ? loadingOrFalse.getValue() : loadingValue);
            if ((flags & 0x940) != 0) {
                flags |= !loading ? 0x1000L : 0x2000L;
            }
        }

        int visibility1;
        int visibility2;
        if ((flags & 0x950) != 0) {
            // The badge shows only while loading and saving, and the avatar only while loading and
            // not saving; for example, loading true with saving false gives the avatar 0 and the
            // badge 8.
            boolean actualIsSaving = saving ? loading : false;
            boolean actualNotSaving = notSaving ? loading : false;
            if ((flags & 0x950) != 0) {
                flags |= actualIsSaving ? 0x80000L : 0x40000L;
            }
            if ((flags & 0x950) != 0) {
                flags |= actualNotSaving ? 0x8000L : 0x4000L;
            }
            visibility1 = actualIsSaving ? 0 : 8;
            visibility2 = actualNotSaving ? 0 : 8;
        } else {
            visibility2 = 0;
            visibility1 = 0;
        }

        if ((flags & 0x940) != 0) {
            headerDivider.setVisibility(pVisible);
            spacer.setVisibility(pVisible);
            giftProgress.setVisibility(pVisible);
            giftLabel.setVisibility(pVisible);
        }
        if ((flags & 0x950) != 0) {
            avatarImage.setVisibility(visibility2);
            badgeAnimation.setVisibility(visibility1);
        }

        // Only invalidateAll sets 0x800, so the click listeners and the title and hint strings,
        // read from each row's own resources, are applied once per full rebind.
        if ((flags & 0x800) != 0) {
            ViewClickBinder.bind(progressAnimation, headerClick);
            ViewClickBinder.bind(badgeAnimation, footerClick);
            ViewClickBinder.bind(nameItem, birthdayClick);
            nameItem.setHint(nameItem.getResources().getString(R.string.unselected));
            nameItem.setTitle(nameItem.getResources().getString(R.string.birthday));
            ViewClickBinder.bind(phoneItem, emailClick);
            phoneItem.setHint(phoneItem.getResources().getString(R.string.unbound));
            phoneItem.setTitle(phoneItem.getResources().getString(R.string.email));
            ViewClickBinder.bind(emailItem, genderClick);
            emailItem.setHint(emailItem.getResources().getString(R.string.unselected));
            emailItem.setTitle(emailItem.getResources().getString(R.string.gender));
            ViewClickBinder.bind(genderItem, profileIconClick);
            genderItem.setTitle(genderItem.getResources().getString(R.string.profile_icon));
            ViewClickBinder.bind(birthdayItem, mobileClick);
            birthdayItem.setTitle(birthdayItem.getResources().getString(R.string.mobile));
            ViewClickBinder.bind(addressItem, nicknameClick);
            addressItem.setTitle(addressItem.getResources().getString(R.string.nickname));
        }

        // Each row's value updates only when its own slot bit, 0x100 or 0x800 is set; a null value
        // is passed to the row unchanged.
        if ((flags & 0x904) != 0) {
            nameItem.setValue(phone);
        }
        if ((flags & 0x980) != 0) {
            phoneItem.setValue(remark);
        }
        if ((flags & 0x901) != 0) {
            emailItem.setValue(email);
        }
        if ((flags & 0x908) != 0) {
            // inputLimit comes from the view model's Integer LiveData and is null when there is no
            // view model or no value.
            genderItem.setIcon(inputLimit);
        }
        if ((flags & 0x902) != 0) {
            birthdayItem.setValue(password);
        }
        if ((flags & 0x920) != 0) {
            addressItem.setValue(nickname);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the handler-only bits 0x200 and 0x400.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x0800;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object changedObj, int type) {
        boolean match = false;
        // field is the slot passed to updateLiveDataRegistration, and each helper sets bit 1 <<
        // field; for example, slot 3 (inputLimit) marks 0x8 and slot 7 (remark) marks 0x80.
        switch (field) {
            case 0:
                match = changeEmail((LiveData<String>) changedObj, type);
                break;
            case 1:
                match = changePassword((LiveData<String>) changedObj, type);
                break;
            case 2:
                match = changePhone((LiveData<String>) changedObj, type);
                break;
            case 3:
                match = changeNickname((LiveData<Integer>) changedObj, type);
                break;
            case 4:
                match = changeSaving((LiveData<Boolean>) changedObj, type);
                break;
            case 5:
                match = changeRemark((LiveData<String>) changedObj, type);
                break;
            case 6:
                match = changeLoading((LiveData<Boolean>) changedObj, type);
                break;
            case 7:
                match = changeAddress((LiveData<String>) changedObj, type);
                break;
        }

        return match;
    }

    private boolean changeEmail(LiveData<String> liveData, int type) {
        // Only type 0 events mark the slot dirty; other event types return false, and the same
        // rule holds in every helper below.
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean changePassword(LiveData<String> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean changePhone(LiveData<String> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean changeNickname(LiveData<Integer> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean changeSaving(LiveData<Boolean> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean changeRemark(LiveData<String> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean changeLoading(LiveData<Boolean> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean changeAddress(LiveData<String> liveData, int type) {
        if (type == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

}
