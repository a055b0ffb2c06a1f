/*
 * Immutable Wire message holding a repeated list of nested ChildUserAddtionTab entries, each
 * pairing a required integer with an optional one. The outer message and the nested entry each
 * have their own Builder. Callers build each entry, collect the entries in a list and pass that
 * list to the outer Builder, which rejects null elements before build() wraps the list in an
 * immutable copy. Only the nested entry has a required field, so only its build() checks required
 * fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChildUserAddtionList extends Message {

    public static final List<ChildUserAddtionTab> DEFAULT_ADDITIONINFO = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, messageType = ChildUserAddtionTab.class, label = Label.REPEATED)
    public final List<ChildUserAddtionTab> AdditionInfo;

    public ChildUserAddtionList(List<ChildUserAddtionTab> AdditionInfo) {
        // The immutable copy shields the message from later edits to the caller's list.
        this.AdditionInfo = immutableCopyOf(AdditionInfo);
    }

    private ChildUserAddtionList(Builder builder) {
        this(builder.AdditionInfo);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChildUserAddtionList)) return false;
        ChildUserAddtionList o = (ChildUserAddtionList) obj;
        return equals(AdditionInfo, o.AdditionInfo);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty list hashes to 1 by the List contract, matching the null branch.
            result = (AdditionInfo != null ? AdditionInfo.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChildUserAddtionList> {

        public List<ChildUserAddtionTab> AdditionInfo;

        public Builder() {
        }

        public Builder(ChildUserAddtionList message) {
            super(message);
            if (message == null) return;
            // copyOf gives the builder its own list, so editing it does not touch the list held by
            // the message.
            this.AdditionInfo = copyOf(message.AdditionInfo);
        }

        public Builder AdditionInfo(List<ChildUserAddtionTab> AdditionInfo) {
            this.AdditionInfo = checkForNulls(AdditionInfo);
            return this;
        }

        public ChildUserAddtionList build() {
            return new ChildUserAddtionList(this);
        }
    }

    /**
     * Element type of the list, pairing a required UserId with an Option that may be left null.
     */
    public static final class ChildUserAddtionTab extends Message {

        public static final Integer DEFAULT_USERID = 0;
        public static final Integer DEFAULT_OPTION = 0;
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
        public final Integer UserId;

        /**
         * With no label the field is optional, so build() accepts a null Option, and equals treats
         * two null Options as equal.
         */
        @ProtoField(tag = 2, type = Datatype.INT32)
        public final Integer Option;

        public ChildUserAddtionTab(Integer UserId, Integer Option) {
            this.UserId = UserId;
            this.Option = Option;
        }

        private ChildUserAddtionTab(Builder builder) {
            this(builder.UserId, builder.Option);
            setBuilder(builder);
        }

        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ChildUserAddtionTab)) return false;
            ChildUserAddtionTab o = (ChildUserAddtionTab) obj;
            return equals(UserId, o.UserId) && equals(Option, o.Option);
        }

        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // For UserId 4 and a null Option the hash is 4 * 37 + 0 = 148, and with Option 2
                // it is 150.
                result = UserId != null ? UserId.hashCode() : 0;
                result = result * 37 + (Option != null ? Option.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<ChildUserAddtionTab> {

            public Integer UserId;
            public Integer Option;

            public Builder() {
            }

            public Builder(ChildUserAddtionTab message) {
                super(message);
                if (message == null) return;
                this.UserId = message.UserId;
                this.Option = message.Option;
            }

            public Builder UserId(Integer UserId) {
                this.UserId = UserId;
                return this;
            }

            public Builder Option(Integer Option) {
                this.Option = Option;
                return this;
            }

            public ChildUserAddtionTab build() {
                // Only UserId is checked here: a missing UserId raises IllegalStateException, a
                // missing Option does not.
                checkRequiredFields();
                return new ChildUserAddtionTab(this);
            }
        }

    }

}
