/*
 * Immutable Wire message holding three optional unsigned integers: an id, a start_time and an
 * end_time. It is created directly or through the nested Builder. build() performs no
 * required-field check, so any combination of values is accepted, including all null.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BubbleInfo extends Message {

    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_END_TIME = 0;
    private static final long serialVersionUID = 0;
    /**
     * UINT32 values are held in an Integer, so anything past 2147483647 reads back negative.
     * Nothing here checks that start_time comes before end_time.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer start_time;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer end_time;

    public BubbleInfo(final Integer id, final Integer start_time, final Integer end_time) {
        this.id = id;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    private BubbleInfo(Builder builder) {
        this(builder.id, builder.start_time, builder.end_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = false;
        if (obj == this) result = true;
        else if (!(obj instanceof BubbleInfo)) ;
        else {
            final BubbleInfo o = (BubbleInfo) obj;
            result = equals(this.id, o.id) && equals(this.start_time, o.start_time) && equals(this.end_time, o.end_time);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With id 1, start_time 2 and end_time 3, the hash is (1*37+2)*37+3 = 1446. It is
            // computed once and then cached in the inherited field.
            result = (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            result = result * 37 + (this.end_time != null ? this.end_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BubbleInfo> {

        public Integer id;
        public Integer start_time;
        public Integer end_time;

        public Builder() {
        }

        /**
         * Copies all three fields from an existing message for editing; a null message yields an
         * empty builder.
         */
        public Builder(final BubbleInfo message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.start_time = message.start_time;
                this.end_time = message.end_time;
            }
        }

        /**
         * No field is required, so this never throws for missing values.
         */
        @Override
        public BubbleInfo build() {
            return new BubbleInfo(this);
        }

        public Builder id(final Integer v) {
            this.id = v;
            return this;
        }

        public Builder start_time(final Integer v) {
            this.start_time = v;
            return this;
        }

        public Builder end_time(final Integer v) {
            this.end_time = v;
            return this;
        }

    }

}
