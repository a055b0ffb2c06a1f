// Stand-in for the Facebook SDK (no registry serves a copy the app can use): a login's outcome.
package com.facebook.login;

import java.util.Set;

public class LoginResult {
    private final Set<String> recentlyGranted;

    public LoginResult(Set<String> recentlyGranted) {
        this.recentlyGranted = recentlyGranted;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return recentlyGranted;
    }
}
