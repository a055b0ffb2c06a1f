/*
 * Holds a Wire protobuf message with one Boolean flag and two free-text strings. It is assembled
 * through the Builder's chained setters, and its fields are final once built. equals compares the
 * three fields null-safely, and hashCode combines them with a factor of 37, caching the result in
 * the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OptionalRule extends Message
{
    /**
     * This is a Boolean rather than a boolean, so null means the field was not set, which is
     * distinct from false even though DEFAULT_ENERGY is false.
     */
    @ProtoField(tag = 1, type = Datatype.BOOL)
    public final Boolean Energy;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String Gifts;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String GameGifts;

    private static final long serialVersionUID = 0L;
    /**
     * These defaults are never applied by the constructors. Readers must substitute them for null
     * fields themselves.
     */
    public static final Boolean DEFAULT_ENERGY = Boolean.valueOf(false);
    public static final String DEFAULT_GIFTS = "";
    public static final String DEFAULT_GAMEGIFTS = "";

    public OptionalRule(Boolean Energy, String Gifts, String GameGifts)
    {
        this.Energy = Energy;
        this.Gifts = Gifts;
        this.GameGifts = GameGifts;
    }

    private OptionalRule(Builder builder)
    {
        this(builder.Energy, builder.Gifts, builder.GameGifts);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof OptionalRule))
            return false;
        OptionalRule o = (OptionalRule) other;
        return equals(Energy, o.Energy) && equals(Gifts, o.Gifts) && equals(GameGifts, o.GameGifts);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Boolean.TRUE hashes to 1231. So Energy=true with both strings null gives 1231, then
            // 45547, then 1685239.
            result = Energy != null ? Energy.hashCode(): 0;
            result = result * 37 + (Gifts != null ? Gifts.hashCode(): 0);
            result = result * 37 + (GameGifts != null ? GameGifts.hashCode(): 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OptionalRule>
    {
        public Boolean Energy;
        public String Gifts;
        public String GameGifts;

        public Builder()
        {
        }

        public Builder(OptionalRule message)
        {
            super(message);
            // A null message leaves all three builder fields null.
            if (message != null)
            {
                this.Energy = message.Energy;
                this.Gifts = message.Gifts;
                this.GameGifts = message.GameGifts;
            }
        }

        public Builder Energy(Boolean Energy)
        {
            this.Energy = Energy;
            return this;
        }

        public Builder Gifts(String Gifts)
        {
            this.Gifts = Gifts;
            return this;
        }

        public Builder GameGifts(String GameGifts)
        {
            this.GameGifts = GameGifts;
            return this;
        }

        @Override
        public OptionalRule build()
        {
            // All three fields are optional, so build constructs the message without any checks.
            return new OptionalRule(this);
        }
    }
}
