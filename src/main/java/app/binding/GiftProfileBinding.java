/*
 * Holds the views of a profile screen layout for data binding: an avatar image, a header divider,
 * two Lottie animation views, a gift progress bar with its label, and six ProfileItemComponent
 * rows, all fixed at construction. Three handler variables are declared with abstract setters, so
 * a concrete subclass decides how assigning them affects the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvolia.health.app.home.mine.profile.ProfileItemComponent;
import com.zalvolia.health.app.home.mine.profile.progress.GiftProgressBar;

import app.profile.ProfilePresenter;
import app.profile.ProfileView;
import app.profile.ProfileViewModel;

public abstract class GiftProfileBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final View headerDivider;

    public final LottieAnimationView badgeAnimation;

    public final TextView giftLabel;

    public final GiftProgressBar giftProgress;

    public final LottieAnimationView progressAnimation;

    /**
     * Unlike the view fields, the three handler fields are mutable and start as null.
     */
    public ProfileView editHandler;

    public ProfilePresenter dismissHandler;

    public ProfileViewModel uploadHandler;

    public final ProfileItemComponent nameItem;
    public final ProfileItemComponent phoneItem;
    public final ProfileItemComponent emailItem;
    public final ProfileItemComponent genderItem;
    public final ProfileItemComponent birthdayItem;
    public final ProfileItemComponent addressItem;

    /**
     * Passes the binding component, the root and the local field count to ViewDataBinding, then
     * keeps each view reference in a final field, so the references stay fixed for the binding's
     * life.
     */
    public GiftProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View backgroundView
        , View headerDivider
        , ConstraintLayout content
        , ImageView avatarImage
        , LottieAnimationView progressAnimation
        , LottieAnimationView badgeAnimation
        , ProfileItemComponent nameItem
        , ProfileItemComponent phoneItem
        , ProfileItemComponent emailItem
        , ProfileItemComponent genderItem
        , ProfileItemComponent birthdayItem
        , ProfileItemComponent addressItem
        , GiftProgressBar giftProgress
        , TextView giftDesc
        , TextView giftLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerDivider = headerDivider;
        this.avatarImage = avatarImage;
        this.progressAnimation = progressAnimation;
        this.badgeAnimation = badgeAnimation;
        this.nameItem = nameItem;
        this.phoneItem = phoneItem;
        this.emailItem = emailItem;
        this.genderItem = genderItem;
        this.birthdayItem = birthdayItem;
        this.addressItem = addressItem;
        this.giftProgress = giftProgress;
        this.giftLabel = giftLabel;
    }

    /**
     * Abstract, so the effect of setting a handler depends on the concrete binding.
     */
    public abstract void setEditHandler(ProfileView editHandler);

    public abstract void setDismissHandler(ProfilePresenter dismissHandler);

    public abstract void setUploadHandler(ProfileViewModel uploadHandler);
}
