/*
 * One click listener serves several screens: the constructor used sets a type tag and fills three
 * untyped slots, and onClick switches on that tag to cast the slots back and act. Type 0 checks
 * that a listed app is installed before passing it to the adapter's selection callback. Type 1
 * shows an announcement prompt dialog. Types 2 to 4 pass an item and the holder's adapter position
 * to a two-argument callback. What first, second and third hold depends on the type, so a
 * constructor and its switch branch must change together.
 */
package app.datasource;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.listeners.PromptDialogBuilder;
import app.lanlefen.MelriLixAppInfo;
import app.alvano.DiscountInfoDelegate;
import app.messages.MessageCenterAdapter;

import com.zalvolia.health.app.home.home.DismissPromptAction;
import com.zalvolia.health.app.home.home.HomeFragment;
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoBtnItem;
import com.zalvolia.retrofit_data.entity.resposne.MessageCenterInfo;
import com.hangseng.gbawellness.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 (app entry), 1 (announcement), 2 (discount button), 3
     * (message with a fixed callback) or 4 (message through its adapter); 4 is handled by the
     * default branch.
     */
    public final int type;
    /**
     * These slots hold whatever the matching constructor was given; onClick casts them without
     * checking, so a mismatch between type and contents throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MelriLixAppInfo melriLixAppInfo = (MelriLixAppInfo) this.first;
                DataSourceAdapter dataSourceAdapter = (DataSourceAdapter) this.second;
                View view2 = (View) this.third;
                int melriLixType = melriLixAppInfo.melriLixType;
                // Apps of type 3 or 5 skip the install check and go straight to the selection
                // callback; every other type must name an installed package.
                if (melriLixType != 3 && melriLixType != 5) {
                    Context context = view2.getContext();
                    String pkgName = melriLixAppInfo.pkgName;
                    // an empty package name counts as not installed
                    boolean installed = false;
                    if (pkgName.length() != 0) {
                        installed = true;
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            // API 33 and later use the PackageInfoFlags overload, while older
                            // releases use the int flags form; either call throws
                            // NameNotFoundException for a missing package, which resets installed
                            // to false.
                            if (Build.VERSION.SDK_INT >= 33) {
                                packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0));
                            } else {
                                packageManager.getPackageInfo(pkgName, 0);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                    }
                    // The install prompt is the localized message followed by the app name, and
                    // the early return keeps the selection callback from running.
                    if (!installed) {
                        new AlertDialog.Builder(view2.getContext())
                                .setMessage(view2.getContext().getString(R.string.plealseInstall) + melriLixAppInfo.appName)
                                .create()
                                .show();
                        return;
                    }
                }
                // If the adapter has no callback set, the click does nothing more.
                Function1 function1 = dataSourceAdapter.getOnItemSelected();
                if (function1 != null) {
                    function1.invoke(melriLixAppInfo);
                    return;
                }
                return;
            case 1:
                String str = (String) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                HomeFragment homeFragment = (HomeFragment) this.third;
                PromptDialogBuilder promptDialogBuilder = new PromptDialogBuilder();
                promptDialogBuilder.setTitle(str, true, 2, null);
                promptDialogBuilder.setContent(charSequence);
                String string = homeFragment.getString(R.string.btn_understand_announcement);
                promptDialogBuilder.setConfirmButton(string, DismissPromptAction.INSTANCE);
                FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
                // The dialog goes through the fragment's child fragment manager, so it belongs to
                // the home fragment rather than its activity.
                promptDialogBuilder.show(childFragmentManager);
                return;
            case 2:
                DiscountInfoDelegate discountInfoDelegate = (DiscountInfoDelegate) this.first;
                AlvaNoBtnItem alvaNoBtnItem = (AlvaNoBtnItem) this.second;
                // The type 2 constructor stores a ButtonsViewHolder, but only the generic adapter
                // position is read here.
                RecyclerView.ViewHolder buttonsViewHolder = (DiscountInfoDelegate.ButtonsViewHolder) this.third;
                Function2 function2 = discountInfoDelegate.getButtonTapHandler();
                if (function2 != null) {
                    // The position is read at click time, not when the listener was created.
                    function2.invoke(alvaNoBtnItem, buttonsViewHolder.getAdapterPosition());
                    return;
                }
                return;
            case 3:
                // Unlike type 4, the callback here was captured when the listener was built, so
                // replacing the adapter's listener later does not affect this instance.
                MessageCenterInfo messageCenterInfo = (MessageCenterInfo) this.second;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.third;
                // type 3 holds the message item click listener itself
                Function2 function22 = (Function2) this.first;
                if (function22 != null) {
                    function22.invoke(messageCenterInfo, viewHolder.getAdapterPosition());
                    return;
                }
                return;
            default:
                // The default branch handles type 4: the adapter's item listener is looked up on
                // every click, so a listener set after binding still receives clicks.
                MessageCenterAdapter messageCenterAdapter = (MessageCenterAdapter) this.first;
                MessageCenterInfo messageCenterInfo2 = (MessageCenterInfo) this.second;
                RecyclerView.ViewHolder viewHolder2 = (RecyclerView.ViewHolder) this.third;
                Function2 function23 = messageCenterAdapter.getItemClickListener();
                if (function23 != null) {
                    function23.invoke(messageCenterInfo2, viewHolder2.getAdapterPosition());
                    return;
                }
                return;
        }
    }

    /**
     * Type 2 constructor, one for each discount button binding.
     */
    public MultiClickListener(DiscountInfoDelegate discountInfoDelegate, AlvaNoBtnItem alvaNoBtnItem, DiscountInfoDelegate.ButtonsViewHolder buttonsViewHolder) {
        this.type = 2;
        this.first = discountInfoDelegate;
        this.second = alvaNoBtnItem;
        this.third = buttonsViewHolder;
    }

    public MultiClickListener(String title, CharSequence message, HomeFragment homeFragment) {
        this.type = 1;
        this.first = title;
        this.second = message;
        this.third = homeFragment;
    }

    public MultiClickListener(Function2<? super MessageCenterInfo, ? super Integer, kotlin.Unit> itemClickListener, MessageCenterInfo messageCenterInfo, RecyclerView.ViewHolder viewHolder) {
        this.type = 3;
        this.first = itemClickListener;
        this.second = messageCenterInfo;
        this.third = viewHolder;
    }

    /**
     * Type 0 constructor; the view supplies the context for the package lookup and the dialog.
     */
    public MultiClickListener(MelriLixAppInfo melriLixAppInfo, DataSourceAdapter dataSourceAdapter, View view) {
        this.type = 0;
        this.first = melriLixAppInfo;
        this.second = dataSourceAdapter;
        this.third = view;
    }

    public MultiClickListener(MessageCenterAdapter messageCenterAdapter, MessageCenterInfo messageCenterInfo, RecyclerView.ViewHolder viewHolder) {
        this.type = 4;
        this.first = messageCenterAdapter;
        this.second = messageCenterInfo;
        this.third = viewHolder;
    }
}
