/*
 * Holds a Wire protobuf message that pairs a name with a raw byte value and an optional integer
 * ValueType. Name and Value are REQUIRED, so Builder.build runs checkRequiredFields before it
 * creates the message, while the public constructor accepts whatever it is given. equals and
 * hashCode cover all three fields, with the hash cached in the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ParameterInfo extends Message
{
    /**
     * This field is REQUIRED, so a builder that leaves it null fails in build.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String Name;

    /**
     * INT32 is signed, so negative values are allowed, but protobuf encodes a negative int32 in
     * ten bytes.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer ValueType;

    /**
     * This field is REQUIRED. Its bytes are held as is, and nothing in this class interprets them
     * or checks them against ValueType.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString Value;

    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_VALUETYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

    /**
     * This constructor skips the required-field check, so a message with a null Name or Value can
     * still be created through it.
     */
    public ParameterInfo(String Name, Integer ValueType, ByteString Value)
    {
        this.Name = Name;
        this.ValueType = ValueType;
        this.Value = Value;
    }

    private ParameterInfo(Builder builder)
    {
        this(builder.Name, builder.ValueType, builder.Value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof ParameterInfo))
            return false;
        ParameterInfo o = (ParameterInfo) other;
        return equals(Name, o.Name) && equals(ValueType, o.ValueType) && equals(Value, o.Value);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: Name null, ValueType=2 and Value null give 0, then 0*37+2 = 2, then 2*37+0
            // = 74.
            result = Name != null ? Name.hashCode(): 0;
            result = result * 37 + (ValueType != null ? ValueType.hashCode(): 0);
            result = result * 37 + (Value != null ? Value.hashCode(): 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ParameterInfo>
    {
        public String Name;
        public Integer ValueType;
        public ByteString Value;

        public Builder()
        {
        }

        public Builder(ParameterInfo message)
        {
            super(message);
            if (message != null)
            {
                this.Name = message.Name;
                this.ValueType = message.ValueType;
                this.Value = message.Value;
            }
        }

        public Builder Name(String Name)
        {
            this.Name = Name;
            return this;
        }

        public Builder ValueType(Integer ValueType)
        {
            this.ValueType = ValueType;
            return this;
        }

        public Builder Value(ByteString Value)
        {
            this.Value = Value;
            return this;
        }

        @Override
        public ParameterInfo build()
        {
            // This check must run before construction. It throws if Name or Value is null, so
            // build never returns a message missing either one.
            checkRequiredFields();
            return new ParameterInfo(this);
        }
    }
}
