// Stand-in: Google Fit (play-services-fitness) is served by no registry here. Only the members the
// app calls, written from its callers; the Google Fit service is treated as absent on this machine.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
