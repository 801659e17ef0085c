/*
 * Click listener for five membership card components and a toolbar back button, chosen by the
 * constructor used. Each constructor fixes type to match obj's class, so the casts in onClick
 * hold. The card branches check the session token and either open a benefits route or the login
 * route.
 */
package app.routes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import app.common.api.ToolbarHelper;

import app.listeners.SessionManager;

import com.zalvolia.health.componentization.Membership1Component;
import com.zalvolia.health.componentization.Membership2Component;
import com.zalvolia.health.componentization.Membership4Component;
import com.zalvolia.health.componentization.Membership5Component;
import com.zalvolia.health.componentization.Membership6Component;
import com.zalvolia.health.componentization.WhetherUiComponent;

import tier.TierCacheHolder;

public final class MembershipClickListener implements View.OnClickListener {
    public final int type;
    public final Object obj;

    /* Signed-in users are routed to the membership page, others to login. */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    WhetherUiComponent component = (Membership1Component) this.obj;
                    SessionManager session = SessionManager.instance;
                    // TextUtils.isEmpty treats both a null token and an empty token as signed out.
                    if (!TextUtils.isEmpty(session.getToken())) {
                        DetailRoutes route = component.getRoute();
                        // The tier level comes from a shared cache. If the cache holds no value,
                        // -1 is passed, so a signed-in user with nothing cached opens tier 1
                        // benefits with level -1.
                        Integer level = (Integer) TierCacheHolder.INSTANCE.getCache().getValue();
                        route.openMembershipBenefits(1, level != null ? level : -1);
                    } else {
                        component.getRoute().openLoginOption();
                    }
                    return;
                }
            case 1:
                {
                    WhetherUiComponent component = (Membership2Component) this.obj;
                    SessionManager session = SessionManager.instance;
                    if (!TextUtils.isEmpty(session.getToken())) {
                        DetailRoutes route = component.getRoute();
                        Integer level = (Integer) TierCacheHolder.INSTANCE.getCache().getValue();
                        // The same as case 0, except that 2 is passed as the first argument.
                        route.openMembershipBenefits(2, level != null ? level : -1);
                    } else {
                        component.getRoute().openLoginOption();
                    }
                    return;
                }
            case 2:
                {
                    WhetherUiComponent component = (Membership4Component) this.obj;
                    SessionManager session = SessionManager.instance;
                    if (!TextUtils.isEmpty(session.getToken())) {
                        // Cases 2 to 4 use openMembershipBenefits4 with fixed values 5, 6 and 7,
                        // and pass no cached level.
                        component.getRoute().openMembershipBenefits4(5);
                    } else {
                        component.getRoute().openLoginOption();
                    }
                    return;
                }
            case 3:
                {
                    WhetherUiComponent component = (Membership5Component) this.obj;
                    SessionManager session = SessionManager.instance;
                    if (!TextUtils.isEmpty(session.getToken())) {
                        component.getRoute().openMembershipBenefits4(6);
                    } else {
                        component.getRoute().openLoginOption();
                    }
                    return;
                }
            case 4:
                {
                    WhetherUiComponent component = (Membership6Component) this.obj;
                    SessionManager session = SessionManager.instance;
                    if (!TextUtils.isEmpty(session.getToken())) {
                        component.getRoute().openMembershipBenefits4(7);
                    } else {
                        component.getRoute().openLoginOption();
                    }
                    return;
                }
            default:
                // ToolbarHelper keeps its activity private; the clicked view's context leads to it.
                Context context = view.getContext();
                // Walks the ContextWrapper chain by getBaseContext until it reaches an Activity,
                // then asks that Activity to go back.
                while (!(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                ((Activity) context).onBackPressed();
                return;
        }
    }

    public MembershipClickListener(Membership1Component membership1Component) {
        this.type = 0;
        this.obj = membership1Component;
    }

    public MembershipClickListener(Membership2Component membership2Component) {
        this.type = 1;
        this.obj = membership2Component;
    }

    public MembershipClickListener(Membership4Component membership4Component) {
        this.type = 2;
        this.obj = membership4Component;
    }

    public MembershipClickListener(Membership5Component membership5Component) {
        this.type = 3;
        this.obj = membership5Component;
    }

    public MembershipClickListener(Membership6Component membership6Component) {
        this.type = 4;
        this.obj = membership6Component;
    }

    public MembershipClickListener(ToolbarHelper toolbarHelper) {
        this.type = 5;
        this.obj = toolbarHelper;
    }
}
