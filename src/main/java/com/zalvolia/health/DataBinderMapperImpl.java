/*
 * Maps inflated layouts to their data-binding classes for the data-binding framework, and maps
 * root tags back to layout ids. A static SparseIntArray turns each R.layout id into a local
 * constant from 1 to 30. getDataBinder switches on that constant, checks the root view's tag
 * against the expected "layout/<name>_0" form (or a string-store value for some included layouts),
 * and then either constructs the matching binding or throws. The View[] overload does the same for
 * the one multi-root layout. getLayoutId runs the reverse path, from a tag string to a layout id,
 * through InnerLayoutIdLookup. Both tables are filled once, in static initializers, when their
 * class is first used.
 */
package com.zalvolia.health;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ContactFormBindingImpl;
import app.binding.DailyHealthBindingImpl;
import app.binding.DetailDialogBinding;
import app.binding.FieldInputBinding;
import app.binding.FragmentRegisterAndPwdBinding;
import app.binding.HomePushDialogBinding;
import app.binding.InputBindingImpl;
import app.binding.InputFieldBinding2;
import app.binding.InputFieldBinding4;
import app.binding.InputFieldBinding5;
import app.binding.ListItemBindingImpl;
import app.binding.OverlayBinding;
import app.binding.PasswordFormBinding;
import app.binding.ProfileBinding;
import app.binding.RegisterBindingImpl;
import app.binding.SetPwdBindingImpl;
import app.binding.SettingsBinding;
import app.binding.SettingsBindingImpl;
import app.binding.TierCardBindingImpl;
import app.binding.TierDetailBinding;
import app.binding.TierDetailBinding3;
import app.binding.TierDiscountInfoBindingImpl;
import app.binding.TierItemBindingImpl;
import app.binding.TierStrategyBinding;
import app.binding.TierUpgradeDetailBinding;
import app.binding.TierUpgradeCodeBinding;
import app.binding.TitleBindingImpl;
import app.binding.TitleBinding2;
import app.binding.TitleTipsBinding;
import app.binding.VerificationCodeFullBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bridge.Y;

import androidx.databinding.DataBinderMapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles only the 30 layouts in its table; any other layout id yields null rather than an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not one of these layouts". No constant may be 0, and each must be
     * distinct, since duplicate case labels are not allowed in the switch.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 1;
    private static final int LAYOUT_ACTIVITYERRORWARNINGPAGE = 2;
    private static final int LAYOUT_ACTIVITYHEATHDAILY = 3;
    private static final int LAYOUT_ACTIVITYPWDSETUP = 4;
    private static final int LAYOUT_ACTIVITYTC = 5;
    private static final int LAYOUT_ACTIVITYWXBIND = 6;
    private static final int LAYOUT_FRAGMENTCHANGEMOBILE = 7;
    private static final int LAYOUT_FRAGMENTHOMEPUSHDIALOG = 8;
    private static final int LAYOUT_FRAGMENTINVITATIONINPUT = 9;
    private static final int LAYOUT_FRAGMENTMOBILEBINDING = 10;
    private static final int LAYOUT_FRAGMENTMYPROFILE = 11;
    private static final int LAYOUT_FRAGMENTMYTIER = 12;
    private static final int LAYOUT_FRAGMENTREGISTER = 13;
    private static final int LAYOUT_FRAGMENTREGISTERANDPWD = 14;
    private static final int LAYOUT_FRAGMENTSETBODYDATA = 15;
    private static final int LAYOUT_FRAGMENTSETPWD = 16;
    private static final int LAYOUT_FRAGMENTSETTINGS = 17;
    private static final int LAYOUT_FRAGMENTTIERPREVIEW = 18;
    private static final int LAYOUT_FRAGMENTTIERSTRATEGY = 19;
    private static final int LAYOUT_FRAGMENTTIERSTRATEGYDIALOG = 20;
    private static final int LAYOUT_FRAGMENTTIERUPGRADE = 21;
    private static final int LAYOUT_FRAGMENTVERIFYMOBILEDIALOG = 22;
    private static final int LAYOUT_ITEMSETTINGS = 23;
    private static final int LAYOUT_VIEWMESSAGEENTRANCE = 24;
    private static final int LAYOUT_VIEWPROFILEINPUT = 25;
    private static final int LAYOUT_VIEWTIERDISCOUNTINFO = 26;
    private static final int LAYOUT_VIEWTIERGRAYCOMPONENT = 27;
    private static final int LAYOUT_VIEWTIERMEMBERSHIPOFFER = 28;
    private static final int LAYOUT_VIEWTIERSTRATEGYTOPCARD = 29;
    private static final int LAYOUT_VIEWVERIFYPWD = 30;
    /**
     * Maps each layout resource id to its local constant and is sized for the 30 entries put
     * below. Both getDataBinder overloads read it, and a lookup of any unlisted id returns 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);
    static {
        // Each put pairs one R.layout id with its constant. A second put for the same resource id
        // would overwrite the first in the SparseIntArray, so each layout must appear only once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.activity_error_warning_page, LAYOUT_ACTIVITYERRORWARNINGPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.activity_heath_daily, LAYOUT_ACTIVITYHEATHDAILY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.activity_pwd_setup, LAYOUT_ACTIVITYPWDSETUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.activity_t_c, LAYOUT_ACTIVITYTC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.activity_wx_bind, LAYOUT_ACTIVITYWXBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_change_mobile, LAYOUT_FRAGMENTCHANGEMOBILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.home_push_dialog, LAYOUT_FRAGMENTHOMEPUSHDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_invitation_input, LAYOUT_FRAGMENTINVITATIONINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_mobile_binding, LAYOUT_FRAGMENTMOBILEBINDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_my_tier, LAYOUT_FRAGMENTMYTIER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_register_and_pwd, LAYOUT_FRAGMENTREGISTERANDPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_set_body_data, LAYOUT_FRAGMENTSETBODYDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_set_pwd, LAYOUT_FRAGMENTSETPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_tier_preview, LAYOUT_FRAGMENTTIERPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_tier_strategy, LAYOUT_FRAGMENTTIERSTRATEGY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_tier_strategy_dialog, LAYOUT_FRAGMENTTIERSTRATEGYDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_tier_upgrade, LAYOUT_FRAGMENTTIERUPGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.fragment_verify_mobile_dialog, LAYOUT_FRAGMENTVERIFYMOBILEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_message_entrance, LAYOUT_VIEWMESSAGEENTRANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_profile_input, LAYOUT_VIEWPROFILEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_tier_discount_info, LAYOUT_VIEWTIERDISCOUNTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_tier_gray_component, LAYOUT_VIEWTIERGRAYCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_tier_membership_offer, LAYOUT_VIEWTIERMEMBERSHIPOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_tier_strategy_top_card, LAYOUT_VIEWTIERSTRATEGYTOPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.hangseng.gbawellness.R.layout.view_verify_pwd, LAYOUT_VIEWVERIFYPWD);
    }
    /**
     * Returns a new one-element list holding the data-binding library's base-adapters mapper, so
     * that mapper's bindings are available alongside these. A fresh list and mapper are built on
     * each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    /**
     * Builds the binding for a single-root layout. For example, the id of fragment_my_tier maps to
     * 12, and the switch reaches LAYOUT_FRAGMENTMYTIER. A root tagged "layout/fragment_my_tier_0"
     * then yields a TierDetailBinding3. The same id with any other tag throws, and an id absent
     * from the table returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // A missing key reads as 0, which the check below rejects.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive constants are handled. A layout that is not in the table reads as 0 here
        // and goes straight to the null return, so its tag is never read.
        if(localizedLayoutId > 0) {
            // The root's tag is what ties the inflated view to the expected layout. It is read
            // once here and compared with the expected string in each case.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched, so this fails with a
            // RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case either returns a binding or throws, so no case falls through to the next.
            // Cases also need not follow numeric order: LAYOUT_FRAGMENTMYTIER (12) sits after the
            // case for 17.
            switch(localizedLayoutId) {
                // The binding class for each constant is fixed in its case, so giving a layout a
                // different binding means editing that case.
                case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
                    // The literal is the receiver of equals, so a tag that is not a String simply
                    // fails the match and reaches the throw instead of causing a cast error.
                    if("layout/activity_account_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    // stringPlus appends String.valueOf(tag), so the message shows the tag
                    // actually found, for example "...Received: layout/other_0".
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_account_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYERRORWARNINGPAGE: {
                    if("layout/activity_error_warning_page_0".equals(tag)) {
                        return new TitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_error_warning_page is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYHEATHDAILY: {
                    if("layout/activity_heath_daily_0".equals(tag)) {
                        return new DailyHealthBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_heath_daily is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPWDSETUP: {
                    if("layout/activity_pwd_setup_0".equals(tag)) {
                        return new PasswordFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_pwd_setup is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYTC: {
                    if("layout/activity_t_c_0".equals(tag)) {
                        return new TitleBinding2(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_t_c is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYWXBIND: {
                    if("layout/activity_wx_bind_0".equals(tag)) {
                        return new FieldInputBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_wx_bind is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTCHANGEMOBILE: {
                    if("layout/fragment_change_mobile_0".equals(tag)) {
                        return new TierUpgradeDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_change_mobile is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTHOMEPUSHDIALOG: {
                    if("layout/home_push_dialog_0".equals(tag)) {
                        return new HomePushDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_home_push_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTINVITATIONINPUT: {
                    if("layout/fragment_invitation_input_0".equals(tag)) {
                        return new InputFieldBinding4(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_invitation_input is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTMOBILEBINDING: {
                    if("layout/fragment_mobile_binding_0".equals(tag)) {
                        return new ContactFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_mobile_binding is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTMYPROFILE: {
                    if("layout/fragment_my_profile_0".equals(tag)) {
                        return new ProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_my_profile is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTREGISTER: {
                    if("layout/fragment_register_0".equals(tag)) {
                        return new RegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_register is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTREGISTERANDPWD: {
                    if("layout/fragment_register_and_pwd_0".equals(tag)) {
                        return new FragmentRegisterAndPwdBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_register_and_pwd is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSETBODYDATA: {
                    if("layout/fragment_set_body_data_0".equals(tag)) {
                        return new InputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_set_body_data is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSETPWD: {
                    if("layout/fragment_set_pwd_0".equals(tag)) {
                        return new SetPwdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_set_pwd is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_settings is invalid. Received: ", tag));
                }
                // Dispatch is by value, so this out-of-order position for constant 12 has no
                // effect on which case runs.
                case  LAYOUT_FRAGMENTMYTIER: {
                    if("layout/fragment_my_tier_0".equals(tag)) {
                        return new TierDetailBinding3(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_my_tier is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTIERPREVIEW: {
                    if("layout/fragment_tier_preview_0".equals(tag)) {
                        return new TierDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_tier_preview is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTIERSTRATEGY: {
                    if("layout/fragment_tier_strategy_0".equals(tag)) {
                        return new TierStrategyBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_tier_strategy is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTIERSTRATEGYDIALOG: {
                    if("layout/fragment_tier_strategy_dialog_0".equals(tag)) {
                        return new DetailDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_tier_strategy_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTIERUPGRADE: {
                    if("layout/fragment_tier_upgrade_0".equals(tag)) {
                        return new TierUpgradeCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_tier_upgrade is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTVERIFYMOBILEDIALOG: {
                    if("layout/fragment_verify_mobile_dialog_0".equals(tag)) {
                        return new VerificationCodeFullBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_verify_mobile_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMSETTINGS: {
                    // An included row's root is tagged with the name its including binding gives
                    // it, a string-store value (SettingsBindingImpl: Y.a(5830), SettingsBinding:
                    // NativeUtils.get(32)); the same expressions read it here.
                    if("layout/item_settings_0".equals(tag) || ("layout/" + Y.a(5830) + "_0").equals(tag)
                            || ("layout/" + app.bridge.NativeUtils.get(32) + "_0").equals(tag)) {
                        // All three accepted tags build the same TitleTipsBinding, so the row
                        // binds the same way whether it is inflated on its own or included under
                        // either name.
                        return new TitleTipsBinding(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWMESSAGEENTRANCE: {
                    if("layout/view_message_entrance_0".equals(tag)) {
                        // This single-view path wraps the root in a one-element array because
                        // OverlayBinding takes a View array. This matches the multi-root overload
                        // below.
                        return new OverlayBinding(component, new View[]{view});
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_message_entrance is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWPROFILEINPUT: {
                    if("layout/view_profile_input_0".equals(tag)) {
                        return new InputFieldBinding5(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_profile_input is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWTIERDISCOUNTINFO: {
                    // included under the name TierDetailBinding3 gives it (Y.a(5660))
                    if(("layout/" + Y.a(5660) + "_0").equals(tag)) {
                        // Only the composed tag is accepted here; a root tagged with the plain
                        // "layout/view_tier_discount_info_0" string reaches the throw.
                        return new TierDiscountInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_tier_discount_info is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWTIERGRAYCOMPONENT: {
                    // included under the name TierDetailBinding gives it (Y.a(488)), so its root carries that tag
                    if(("layout/" + Y.a(488) + "_0").equals(tag)) {
                        // As with the discount-info case, only the tag composed from Y.a(488)
                        // matches; the plain layout tag throws.
                        return new TierItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_tier_gray_component is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWTIERMEMBERSHIPOFFER: {
                    if("layout/view_tier_membership_offer_0".equals(tag)) {
                        // This layout, by contrast, is matched only by its plain literal tag.
                        return new TierCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_tier_membership_offer is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWTIERSTRATEGYTOPCARD: {
                    // included under the name TierStrategyBinding gives it (Y.a(990))
                    if(("layout/" + Y.a(990) + "_0").equals(tag)) {
                        // Only the composed tag matches here, so a root inflated directly with the
                        // plain layout tag throws.
                        return new ListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_tier_strategy_top_card is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWVERIFYPWD: {
                    // Here the string-store value is compared with the tag as it is, with no
                    // "layout/" prefix or "_0" suffix added. That value alone must therefore equal
                    // the root's whole tag.
                    if(Y.a(884).equals(tag)) {
                        return new InputFieldBinding2(component, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_verify_pwd is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for a layout id absent from INTERNAL_LAYOUT_ID_LOOKUP. A null return
        // signals that no binding here fits the layout.
        return null;
    }

    /**
     * Builds a binding for a layout inflated as several root views. Only view_message_entrance is
     * handled on this path.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same rule as the single-view overload: 0 means the layout is not in the table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked; the remaining views are passed to the binding
            // unchecked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Any known id other than LAYOUT_VIEWMESSAGEENTRANCE matches no case and falls through
            // to the null return, even though the single-view overload would bind it.
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWMESSAGEENTRANCE: {
                    if("layout/view_message_entrance_0".equals(tag)) {
                        // The whole array goes to OverlayBinding, so a layout with three roots
                        // yields one binding over all three views.
                        return new OverlayBinding(component, views);
                    }
                    // A tag mismatch on the first root throws, just as it does on the single-view
                    // path.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_message_entrance is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    /**
     * Returns null for every id, so this class supplies no names for binding ids.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Reverse lookup from a root tag to its layout resource id. For example,
     * "layout/fragment_settings_0" gives R.layout.fragment_settings, while a null tag or
     * "layout/unknown_0" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Lookup is by exact string equality, so a tag differing only in case or suffix, such as
        // "_1", finds nothing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives null, which is mapped to 0 here instead of being unboxed into a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps layout tags to layout resource ids.
    public static class InnerLayoutIdLookup {
        /**
         * Keyed by the full tag string and sized for 30 entries, one for each layout in
         * INTERNAL_LAYOUT_ID_LOOKUP. It is filled once, when InnerLayoutIdLookup is first used.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

        static {
            // This key is a string-store value rather than a literal, so getLayoutId returns the
            // account-settings layout id only for a tag equal to Y.a(6035).
            sKeys.put(Y.a(6035), Integer.valueOf(com.hangseng.gbawellness.R.layout.activity_account_settings));
            // The remaining keys are literal "layout/<resource name>_0" strings, each paired with
            // the resource of that same name.
            sKeys.put("layout/activity_error_warning_page_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.activity_error_warning_page));
            sKeys.put("layout/activity_heath_daily_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.activity_heath_daily));
            sKeys.put("layout/activity_pwd_setup_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.activity_pwd_setup));
            sKeys.put("layout/activity_t_c_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.activity_t_c));
            sKeys.put("layout/activity_wx_bind_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.activity_wx_bind));
            sKeys.put("layout/fragment_change_mobile_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_change_mobile));
            // The key follows the resource name home_push_dialog, which is the same tag
            // getDataBinder accepts for LAYOUT_FRAGMENTHOMEPUSHDIALOG.
            sKeys.put("layout/home_push_dialog_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.home_push_dialog));
            sKeys.put("layout/fragment_invitation_input_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_invitation_input));
            sKeys.put("layout/fragment_mobile_binding_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_mobile_binding));
            sKeys.put("layout/fragment_my_profile_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_my_profile));
            sKeys.put("layout/fragment_my_tier_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_my_tier));
            sKeys.put("layout/fragment_register_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_register));
            sKeys.put("layout/fragment_register_and_pwd_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_register_and_pwd));
            sKeys.put("layout/fragment_set_body_data_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_set_body_data));
            sKeys.put("layout/fragment_set_pwd_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_set_pwd));
            sKeys.put("layout/fragment_settings_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_settings));
            sKeys.put("layout/fragment_tier_preview_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_tier_preview));
            sKeys.put("layout/fragment_tier_strategy_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_tier_strategy));
            sKeys.put("layout/fragment_tier_strategy_dialog_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_tier_strategy_dialog));
            sKeys.put("layout/fragment_tier_upgrade_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_tier_upgrade));
            sKeys.put("layout/fragment_verify_mobile_dialog_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.fragment_verify_mobile_dialog));
            // Only the plain item_settings tag is a key here. getLayoutId finds other tags for
            // this row only if they equal this string.
            sKeys.put("layout/item_settings_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.item_settings));
            sKeys.put("layout/view_message_entrance_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_message_entrance));
            sKeys.put("layout/view_profile_input_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_profile_input));
            sKeys.put("layout/view_tier_discount_info_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_tier_discount_info));
            sKeys.put("layout/view_tier_gray_component_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_tier_gray_component));
            sKeys.put("layout/view_tier_membership_offer_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_tier_membership_offer));
            sKeys.put("layout/view_tier_strategy_top_card_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_tier_strategy_top_card));
            // The final entry brings the table to 30 keys, matching its initial capacity and the
            // size of INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/view_verify_pwd_0", Integer.valueOf(com.hangseng.gbawellness.R.layout.view_verify_pwd));
        }
    }
}
