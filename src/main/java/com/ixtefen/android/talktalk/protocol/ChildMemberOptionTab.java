/*
 * Immutable Wire message with four required fields: three integers and a boolean. Values flow from
 * the Builder's public fields or chained setters into build(), which checks that all four are
 * present and hands them to the private constructor, while the public constructor skips that
 * check. equals compares all four fields and hashCode combines them, caching the hash after the
 * first call.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChildMemberOptionTab extends Message {

    /**
     * These defaults are exposed to readers of the message, and neither constructor fills them in
     * for null fields.
     */
    public static final Integer DEFAULT_CHATLENGTH = 0;
    public static final Integer DEFAULT_CHATINTERVAL = 0;
    public static final Integer DEFAULT_OPTION = 0;
    public static final Boolean DEFAULT_FROMDB = false;
    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 4 and their datatypes fix the wire encoding and must stay in step with the peer's
     * schema.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Label.REQUIRED)
    public final Integer ChatLength;

    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Label.REQUIRED)
    public final Integer ChatInterval;

    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Label.REQUIRED)
    public final Integer Option;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean FromDb;

    public ChildMemberOptionTab(Integer ChatLength, Integer ChatInterval, Integer Option, Boolean FromDb) {
        this.ChatLength = ChatLength;
        this.ChatInterval = ChatInterval;
        this.Option = Option;
        this.FromDb = FromDb;
    }

    private ChildMemberOptionTab(Builder builder) {
        this(builder.ChatLength, builder.ChatInterval, builder.Option, builder.FromDb);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChildMemberOptionTab)) return false;
        ChildMemberOptionTab o = (ChildMemberOptionTab) obj;
        return equals(ChatLength, o.ChatLength) && equals(ChatInterval, o.ChatInterval) && equals(Option, o.Option) && equals(FromDb, o.FromDb);
    }

    public int hashCode() {
        // With every field at its default (0, 0, 0, false) the hash is 1237, because the three
        // zeros add nothing and the hash of false is 1237. If FromDb were null the hash would be
        // 0, which the cache reads as not computed, so it would be recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = ChatLength != null ? ChatLength.hashCode() : 0;
            result = result * 37 + (ChatInterval != null ? ChatInterval.hashCode() : 0);
            result = result * 37 + (Option != null ? Option.hashCode() : 0);
            result = result * 37 + (FromDb != null ? FromDb.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChildMemberOptionTab> {

        public Integer ChatLength;
        public Integer ChatInterval;
        public Integer Option;
        public Boolean FromDb;

        public Builder() {
        }

        public Builder(ChildMemberOptionTab message) {
            super(message);
            // Returning early on null leaves all four fields null, so build() on that builder
            // throws until they are set.
            if (message == null) return;
            this.ChatLength = message.ChatLength;
            this.ChatInterval = message.ChatInterval;
            this.Option = message.Option;
            this.FromDb = message.FromDb;
        }

        public com.ixtefen.android.talktalk.protocol.ChildMemberOptionTab.Builder ChatLength(Integer ChatLength) {
            this.ChatLength = ChatLength;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildMemberOptionTab.Builder ChatInterval(Integer ChatInterval) {
            this.ChatInterval = ChatInterval;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildMemberOptionTab.Builder Option(Integer Option) {
            this.Option = Option;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildMemberOptionTab.Builder FromDb(Boolean FromDb) {
            this.FromDb = FromDb;
            return this;
        }

        public ChildMemberOptionTab build() {
            // Fails with IllegalStateException when any field is still null.
            checkRequiredFields();
            return new ChildMemberOptionTab(this);
        }
    }

}
