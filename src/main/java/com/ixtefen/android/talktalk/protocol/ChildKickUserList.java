/*
 * Immutable Wire message wrapping one repeated field, a list of ChildKickUserTab entries. The
 * constructor stores an immutable copy of the given list, the Builder can be seeded from an
 * existing message, and build() performs no required-field check because the only field is
 * repeated.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChildKickUserList extends Message {

    public static final List<ChildKickUserTab> DEFAULT_USER = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, messageType = ChildKickUserTab.class, label = Label.REPEATED)
    public final List<ChildKickUserTab> User;

    public ChildKickUserList(List<ChildKickUserTab> User) {
        // Copying keeps later changes to the caller's list from showing through this message.
        this.User = immutableCopyOf(User);
    }

    private ChildKickUserList(Builder builder) {
        this(builder.User);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChildKickUserList)) return false;
        ChildKickUserList o = (ChildKickUserList) obj;
        return equals(User, o.User);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty list hashes to 1 by the List contract, the same value the null branch uses.
            result = (User != null ? User.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChildKickUserList> {

        public List<ChildKickUserTab> User;

        public Builder() {
        }

        public Builder(ChildKickUserList message) {
            super(message);
            if (message == null) return;
            this.User = copyOf(message.User);
        }

        public com.ixtefen.android.talktalk.protocol.ChildKickUserList.Builder User(List<ChildKickUserTab> User) {
            // checkForNulls rejects a list that holds null elements, so a bad entry fails when it
            // is set.
            this.User = checkForNulls(User);
            return this;
        }

        public ChildKickUserList build() {
            return new ChildKickUserList(this);
        }
    }

}
