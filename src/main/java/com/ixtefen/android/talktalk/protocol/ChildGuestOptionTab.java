/*
 * Immutable protocol-buffer message on the Wire runtime, carrying six required settings: three
 * integer limits, two integer option fields and a boolean flag. Instances come either from the
 * public constructor or from the nested Builder, whose build() first checks that every required
 * field is set and then passes its values to the private constructor. equals and hashCode cover
 * all six fields, and the hash is cached in the inherited hashCode field after its first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChildGuestOptionTab extends Message {

    /**
     * Neither constructor applies these defaults, so a field left null stays null.
     */
    public static final Integer DEFAULT_CHATLENGTH = 20;
    public static final Integer DEFAULT_CHATINTERVAL = 5;
    public static final Integer DEFAULT_WAITTIME = 60;
    public static final Integer DEFAULT_OPTION = 0;
    public static final Integer DEFAULT_VOICEOPTION = 0;
    public static final Boolean DEFAULT_FROMDB = false;
    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 6 identify the fields on the wire, so changing or reusing one makes encoded
     * messages decode into the wrong fields.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ChatLength;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ChatInterval;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer WaitTime;

    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer Option;

    @ProtoField(tag = 5, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer VoiceOption;

    @ProtoField(tag = 6, type = Datatype.BOOL, label = Label.REQUIRED)
    public final Boolean FromDb;

    /**
     * Stores the arguments as given with no required-field check, so unlike build() this path
     * accepts nulls.
     */
    public ChildGuestOptionTab(Integer ChatLength, Integer ChatInterval, Integer WaitTime, Integer Option, Integer VoiceOption, Boolean FromDb) {
        this.ChatLength = ChatLength;
        this.ChatInterval = ChatInterval;
        this.WaitTime = WaitTime;
        this.Option = Option;
        this.VoiceOption = VoiceOption;
        this.FromDb = FromDb;
    }

    /**
     * setBuilder carries the builder's unknown fields into the message, so tags this class does
     * not declare survive a round trip.
     */
    private ChildGuestOptionTab(Builder builder) {
        this(builder.ChatLength, builder.ChatInterval, builder.WaitTime, builder.Option, builder.VoiceOption, builder.FromDb);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChildGuestOptionTab)) return false;
        ChildGuestOptionTab o = (ChildGuestOptionTab) obj;
        return equals(ChatLength, o.ChatLength) && equals(ChatInterval, o.ChatInterval) && equals(WaitTime, o.WaitTime) && equals(Option, o.Option) && equals(VoiceOption, o.VoiceOption) && equals(FromDb, o.FromDb);
    }

    public int hashCode() {
        // Zero means not yet computed, so a message whose real hash is zero recomputes it on every
        // call. With the default values 20, 5, 60, 0, 0, false the chain runs 20, 745, 27625,
        // 1022125, 37818625, and ends at 37818625 * 37 + 1237 (the hash of false) = 1399290362.
        int result = hashCode;
        if (result == 0) {
            result = ChatLength != null ? ChatLength.hashCode() : 0;
            result = result * 37 + (ChatInterval != null ? ChatInterval.hashCode() : 0);
            result = result * 37 + (WaitTime != null ? WaitTime.hashCode() : 0);
            result = result * 37 + (Option != null ? Option.hashCode() : 0);
            result = result * 37 + (VoiceOption != null ? VoiceOption.hashCode() : 0);
            result = result * 37 + (FromDb != null ? FromDb.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChildGuestOptionTab> {

        public Integer ChatLength;
        public Integer ChatInterval;
        public Integer WaitTime;
        public Integer Option;
        public Integer VoiceOption;
        public Boolean FromDb;

        public Builder() {
        }

        public Builder(ChildGuestOptionTab message) {
            super(message);
            // A null source yields an empty builder instead of a NullPointerException.
            if (message == null) return;
            this.ChatLength = message.ChatLength;
            this.ChatInterval = message.ChatInterval;
            this.WaitTime = message.WaitTime;
            this.Option = message.Option;
            this.VoiceOption = message.VoiceOption;
            this.FromDb = message.FromDb;
        }

        /**
         * Each setter returns the same builder so calls can be chained, and none validates its
         * argument.
         */
        public com.ixtefen.android.talktalk.protocol.ChildGuestOptionTab.Builder ChatLength(Integer ChatLength) {
            this.ChatLength = ChatLength;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildGuestOptionTab.Builder ChatInterval(Integer ChatInterval) {
            this.ChatInterval = ChatInterval;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildGuestOptionTab.Builder WaitTime(Integer WaitTime) {
            this.WaitTime = WaitTime;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildGuestOptionTab.Builder Option(Integer Option) {
            this.Option = Option;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildGuestOptionTab.Builder VoiceOption(Integer VoiceOption) {
            this.VoiceOption = VoiceOption;
            return this;
        }

        public com.ixtefen.android.talktalk.protocol.ChildGuestOptionTab.Builder FromDb(Boolean FromDb) {
            this.FromDb = FromDb;
            return this;
        }

        public ChildGuestOptionTab build() {
            // Throws IllegalStateException if any of the six required fields is still null.
            checkRequiredFields();
            return new ChildGuestOptionTab(this);
        }
    }

}
