// Test hooks of the Facebook SDK stand-in (no registry serves a copy the app can use). By default
// the Facebook app grants what a login asks for and takes every share; a test's own call makes the
// next login or share answer otherwise. Posted shares are kept in order.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FacebookStandIn {
    public enum Answer { OK, DENY, CANCEL, ERROR }

    /** What the share dialog and ShareApi posted, in order. */
    public static final List<Object> posts = new CopyOnWriteArrayList<>();
    private static volatile Answer nextLogin;
    private static volatile Answer nextShare;

    private FacebookStandIn() {
    }

    /** No access token, no posts, every answer OK. */
    public static void reset() {
        AccessToken.setCurrentAccessToken(null);
        posts.clear();
        nextLogin = null;
        nextShare = null;
    }

    /** The next login: DENY grants none of the permissions asked for; CANCEL; ERROR. */
    public static void answerNextLogin(Answer answer) {
        nextLogin = answer;
    }

    /** The next share: CANCEL or ERROR (DENY counts as ERROR). */
    public static void answerNextShare(Answer answer) {
        nextShare = answer;
    }

    public static Answer takeLoginAnswer() {
        Answer answer = nextLogin;
        nextLogin = null;
        return answer == null ? Answer.OK : answer;
    }

    public static Answer takeShareAnswer() {
        Answer answer = nextShare;
        nextShare = null;
        return answer == null ? Answer.OK : answer;
    }

    /** Records a post the Facebook app took; its post id. */
    public static String post(Object content) {
        posts.add(content);
        return "post-" + posts.size();
    }
}
