// Stand-in for the Facebook SDK (no registry serves a copy the app can use): the signed-in user's
// token, set by the LoginManager stand-in when a login grants permissions.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static volatile AccessToken current;
    private final Set<String> permissions;

    /**
     * Unlike the SDK's, this token holds only permissions: no token string or ids.
     */
    public AccessToken(Set<String> permissions) {
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
