/*
 * Supplies a binder-service client with its extras and a settings check, and wraps the binder the
 * service returns in an AuthServiceProxy. The constructor fixes the extras Bundle once, and r()
 * hands back that same Bundle on every call.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import app.bridge.Y;

public final class AuthClient extends com.google.android.gms.common.internal.d_2 {
    public final Bundle extras;

    public AuthClient(Context context, Looper looper, ge.a_2 clientSettings, zd.c_2 signInOptions, fe.c_2 connectionCallbacks, fe.h_2 connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        Bundle bundle;
        // Without sign-in options the extras are an empty Bundle, never null; otherwise the
        // options' bundle is shallow-copied, so later changes to that bundle are not seen here.
        if (signInOptions == null) {
            bundle = new Bundle();
        } else {
            bundle = new Bundle(signInOptions.a);
        }
        this.extras = bundle;
    }

    @Override
    public final int h() {
        return 12451000;
    }

    @Override
    public final String u() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final Bundle r() {
        return this.extras;
    }

    @Override
    public final String v() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean k() {
        ge.a_2 settings = this.y;
        Account account = settings.a;
        // Returns true only when the settings carry an account with a non-empty name and
        // settings.b is non-empty; a null account gives false.
        if (!TextUtils.isEmpty(account != null ? account.name : null)) {
            com.google.android.gms.common.api.a_2 api = zd.b_2.a;
            if (settings.d.get(api) != null) {
                throw null;
            }
            if (!settings.b.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IInterface m(IBinder iBinder) {
        AuthServiceProxy n;
        // A null binder yields null; a local interface that is already an AuthServiceProxy is
        // reused, and any other binder is wrapped in a new proxy.
        if (iBinder == null) {
            n = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(Y.a(3664));
            if (queryLocalInterface instanceof AuthServiceProxy) {
                n = (AuthServiceProxy) queryLocalInterface;
            } else {
                n = new AuthServiceProxy(iBinder);
            }
        }
        return n;
    }
}
