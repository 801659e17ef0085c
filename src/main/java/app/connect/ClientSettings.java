/*
 * Settings for a client connection, usually made through Builder. The constructor keeps the
 * requested scopes as a read-only set, which is empty for null, and derives allowedScopes from
 * them. clientServices is always the empty map.
 */
package app.connect;

import android.accounts.Account;
import android.view.View;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ClientSettings {

    public final Account account;
    public final Set requestedScopes;
    public final Map clientServices;
    public final String packageName;
    public final String className;
    public final gf.a_2 apiMetadata;
    public final Set allowedScopes;
    /**
     * The only non-final field; the constructor never sets it, so it starts as null.
     */
    public Integer sessionId;

    public ClientSettings(Account account, Set scopes,
                          Map config,
                          int flags, View anchorView, String packageName, String operation,
                          gf.a_2 apiMetadata) {
        this.account = account;
        // unmodifiableSet gives a read-only view, so later changes the caller makes to its own set
        // still show through requestedScopes.
        this.requestedScopes = scopes == null ? Collections.emptySet()
                : Collections.unmodifiableSet(scopes);
        this.clientServices = Collections.emptyMap();
        this.packageName = packageName;
        this.className = operation;
        this.apiMetadata = apiMetadata;

        // allowedScopes is built from a fresh HashSet copy, so unlike requestedScopes it does not
        // follow later changes to the caller's set.
        Set combined = new HashSet<>(this.requestedScopes);
        // The services map is always empty, so this loop never runs
        for (ScopeEntry serviceFlag : (Collection<ScopeEntry>) this.clientServices.values()) {
            Objects.requireNonNull(serviceFlag);
            combined.addAll(null);
        }
        this.allowedScopes = Collections.unmodifiableSet(combined);
    }

    /**
     * Only account, scopes, packageName and className are set on the builder. build passes a null
     * map, flags 0, a null view and the static gf.a_2.a for the rest.
     */
    public static final class Builder {
        public Account account;

        /**
         * Handed to the constructor as its scope set; if left null, requestedScopes and
         * allowedScopes are empty.
         */
        public s.c_2 scopes;

        public String packageName;

        public String className;

        public final ClientSettings build() {
            return new ClientSettings(this.account,
                    this.scopes,
                    null,
                    0,
                    null,
                    this.packageName,
                    this.className, gf.a_2.a);
        }
    }
}
