/*
 * Wire protobuf message holding one repeated field, tag 1, of Hoster entries. Callers either pass
 * a list to the public constructor or fill a Builder and call build(). Both paths end in the
 * public constructor, and the builder path then passes the builder to setBuilder. Equality and the
 * cached hash depend only on the list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 直播Host列表
 */
public final class LiveShowHosterList extends Message {

	private static final long serialVersionUID = 0L;

    public static final List<Hoster> DEFAULT_HOSTERS = Collections.emptyList();

    /**
     * Host用户列表
     */
    @ProtoField(label = Label.REPEATED, messageType = Hoster.class, tag = 1)
    public final List<Hoster> hosters;

    public LiveShowHosterList(List<Hoster> hosters) {
        this.hosters = immutableCopyOf(hosters);
    }

    private LiveShowHosterList(Builder builder) {
        this(builder.hosters);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof LiveShowHosterList && equals(hosters, ((LiveShowHosterList) o).hosters);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list hashes to 1, which is also what an empty List hashes to, so the two give the
        // same hash. The value is cached in the inherited field, where 0 means not yet computed.
        return result != 0 ? result : (hashCode = hosters != null ? hosters.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<LiveShowHosterList> {

        public List<Hoster> hosters;

        public Builder() {
        }

        public Builder(LiveShowHosterList message) {
            super(message);
            if (message == null) return;
            this.hosters = copyOf(message.hosters);
        }

        /**
         * Host用户列表
         */
        public Builder hosters(List<Hoster> hosters) {
            this.hosters = checkForNulls(hosters);
            return this;
        }

        @Override
        public LiveShowHosterList build() {
            return new LiveShowHosterList(this);
        }
    }
}
