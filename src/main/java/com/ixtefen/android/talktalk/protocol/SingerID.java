/*
 * Wire protobuf message with a required unsigned uid and an optional second field of type Plus.
 * The Builder's build() checks uid, then the private constructor copies both values and passes the
 * builder to setBuilder. equals and the cached hashCode combine both fields in declaration order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SingerID
        extends Message {

    public static final Integer DEFAULT_UID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * uid is UINT32 held in an Integer, so an id above 2147483647 reads back negative; for example
     * 4294967295 appears as -1.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer uid;
    @ProtoField(tag = 2)
    public final Plus im;


    public SingerID(Integer uid, Plus im) {

        this.uid = uid;
        this.im = im;
    }


    private SingerID(Builder builder) {

        this(builder.uid, builder.im);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SingerID)) {
            return false;
        }
        SingerID o = (SingerID) other;
        return equals(this.uid, o.uid) && equals(this.im, o.im);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example: uid 3 with the second field null gives 3*37+0 = 111.
            result = uid != null ? uid.hashCode() : 0;
            result = result * 37 + (im != null ? im.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<SingerID> {

        public Integer uid;
        public Plus im;

        public Builder() {
        }

        public Builder(SingerID message) {
            super(message);
            if (message == null) {
                return;
            }
            this.uid = message.uid;
            this.im = message.im;
        }


        public Builder uid(Integer val) {

            uid = val;
            return this;
        }

        public Builder im(Plus val) {

            im = val;
            return this;
        }

        @Override
        public SingerID build() {
            // Throws IllegalStateException if uid is null; the second field is optional and may
            // stay null.
            checkRequiredFields();
            return new SingerID(this);
        }
    }

}
