/*
 * Carries a repeated list of VsSet entries plus two optional unsigned numbers, Hoster and Timer,
 * as one Wire message. Values reach the fields through the public constructor or through the
 * Builder, whose build() passes its fields to that same constructor. No field is required, so
 * build() runs no check. equals compares all three fields, and hashCode caches a combined value in
 * the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StartVS extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * This is the empty default for the repeated field; the two numeric fields default to 0.
     */
    public static final List<VsSet> DEFAULT_SETS = Collections.emptyList();
    public static final Integer DEFAULT_HOSTER = 0;
    public static final Integer DEFAULT_TIMER = 0;
    @ProtoField(tag = 1, messageType = VsSet.class, label = Label.REPEATED)
    public final List<VsSet> Sets;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer Hoster;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer Timer;

    public StartVS(final List<VsSet> sets, final Integer hoster, final Integer timer)
    {
        Sets = immutableCopyOf(sets);
        Hoster = hoster;
        Timer = timer;
    }

    private StartVS(final Builder builder)
    {
        this(builder.Sets, builder.Hoster, builder.Timer);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof StartVS))
        {
            return false;
        } else {
            return equals(Sets, ((StartVS) (other)).Sets)
                    && equals(Hoster, ((StartVS) (other)).Hoster)
                    && equals(Timer, ((StartVS) (other)).Timer);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            int j;
            int l;
            if (Sets != null)
            {
                j = Sets.hashCode();
            } else
            {
                // Unlike the numeric fields, a null list counts as 1, which is the List contract
                // hash of an empty list, so null and empty Sets hash alike.
                j = 1;
            }
            i = j * 37;
            if (Hoster != null)
            {
                l = Hoster.hashCode();
            } else
            {
                l = 0;
            }
            if (Timer != null)
            {
                j = Timer.hashCode();
            } else
            {
                j = 0;
            }
            // The result is (Sets*37 + Hoster)*37 + Timer. With an empty Sets list, Hoster 3 and
            // Timer 10, it is (37+3)*37+10 = 1490.
            i = (i + l) * 37 + j;
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<StartVS>
    {

        public List<VsSet> Sets;
        public Integer Hoster;
        public Integer Timer;

        public Builder()
        {
        }

        public Builder(final StartVS message)
        {
            super(message);
            if (message != null)
            {
                Sets = copyOf(message.Sets);
                Hoster = message.Hoster;
                Timer = message.Timer;
            }
        }

        public Builder Sets(final List<VsSet> sets)
        {
            // Only this setter passes the list through checkForNulls; writing the public field
            // directly bypasses it.
            Sets = checkForNulls(sets);
            return this;
        }

        public Builder Hoster(final Integer hoster)
        {
            Hoster = hoster;
            return this;
        }

        public Builder Timer(final Integer timer)
        {
            Timer = timer;
            return this;
        }

        @Override
        public StartVS build()
        {
            // No field is marked required, so build() never throws for missing values.
            return new StartVS(this);
        }
    }

}
