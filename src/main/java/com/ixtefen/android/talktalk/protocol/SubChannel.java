/*
 * Describes one sub channel as a Wire message with two required unsigned ids, channelid and
 * subchannelid. It also has five optional fields: two UINT64 icons, a signed user limit, a
 * password held as raw bytes, and a title string. Callers set the fields through the Builder and
 * call build(), which checks both required ids and then hands every field to the public
 * constructor in declaration order. equals compares all seven fields, and hashCode folds them into
 * one int that it caches in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SubChannel extends Message
{
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Long DEFAULT_ICON = 0L;
    public static final Integer DEFAULT_USERLIMIT = 0;
    public static final ByteString DEFAULT_PASSWORD = ByteString.EMPTY;
    public static final Long DEFAULT_GAME_ICON = 0L;
    public static final String DEFAULT_TITLE = "";
    /**
     * Both channelid and subchannelid carry the REQUIRED label, so build() fails when either is
     * null.
     */
    @ProtoField(tag = 1, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer channelid;
    @ProtoField(tag = 2, label = Label.REQUIRED, type = Datatype.UINT32)
    public final Integer subchannelid;
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long icon;
    /**
     * userlimit is INT32, unlike the two UINT32 ids, so a negative limit keeps its sign when
     * encoded and decoded.
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer userlimit;
    /**
     * The password travels as raw bytes rather than as a string, so no character encoding is
     * applied to it.
     */
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString password;
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long game_icon;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String title;

    /**
     * The parameters follow tag order 1 to 7, and the private constructor depends on that order
     * when it forwards the builder fields.
     */
    public SubChannel(final Integer channelid, final Integer subchannelid, final Long icon, final Integer userlimit, final ByteString password, final Long gameIcon, final String title)
    {
        this.channelid = channelid;
        this.subchannelid = subchannelid;
        this.icon = icon;
        this.userlimit = userlimit;
        this.password = password;
        this.game_icon = gameIcon;
        this.title = title;
    }

    private SubChannel(final Builder builder)
    {
        this(builder.channelid, builder.subchannelid, builder.icon, builder.userlimit, builder.password, builder.game_icon, builder.title);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof SubChannel))
        {
            return false;
        } else {
            return equals(channelid, ((SubChannel) (other)).channelid)
                    && equals(subchannelid, ((SubChannel) (other)).subchannelid)
                    && equals(icon, ((SubChannel) (other)).icon)
                    && equals(userlimit, ((SubChannel) (other)).userlimit)
                    && equals(password, ((SubChannel) (other)).password)
                    && equals(game_icon, ((SubChannel) (other)).game_icon)
                    && equals(title, ((SubChannel) (other)).title);
        }
    }

    @Override
    public int hashCode()
    {
        int i = hashCode;
        if (i == 0)
        {
            int k;
            if (channelid != null)
            {
                k = channelid.hashCode();
            } else
            {
                k = 0;
            }
            // Adding 0 leaves k*37 unchanged, so the running sum starts as the channelid hash
            // times 37.
            int j = k * 37 + 0;
            int l;
            int i1;
            if (subchannelid != null)
            {
                l = subchannelid.hashCode();
            } else
            {
                l = 0;
            }
            if (icon != null)
            {
                k = icon.hashCode();
            } else
            {
                k = 0;
            }
            if (userlimit != null)
            {
                i1 = userlimit.hashCode();
            } else
            {
                i1 = 0;
            }
            if (password != null)
            {
                // i is reused as scratch for the password hash and later the title hash. The
                // cached value it held is no longer needed because this branch runs only when that
                // value was 0.
                i = password.hashCode();
            } else
            {
                i = 0;
            }
            // Adds subchannelid, icon, userlimit and password in turn, multiplying by 37 before
            // each one and once more ready for game_icon. For channelid 1, subchannelid 2 and all
            // else null, j becomes (1*37+2)*37^4 = 73092279.
            j = ((((j + l) * 37 + k) * 37 + i1) * 37 + i) * 37;
            if (game_icon != null)
            {
                k = game_icon.hashCode();
            } else
            {
                k = 0;
            }
            if (title != null)
            {
                i = title.hashCode();
            } else
            {
                i = 0;
            }
            // The final step adds game_icon and title. In the example above, 73092279*37 overflows
            // int and wraps to -1590552973, which is the value then cached.
            i = (j + k) * 37 + i;
            hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SubChannel>
    {

        public Integer channelid;
        public Integer subchannelid;
        public Long icon;
        public Integer userlimit;
        public ByteString password;
        public Long game_icon;
        public String title;

        public Builder()
        {
        }

        public Builder(final SubChannel message)
        {
            super(message);
            if (message != null)
            {
                channelid = message.channelid;
                subchannelid = message.subchannelid;
                icon = message.icon;
                userlimit = message.userlimit;
                password = message.password;
                game_icon = message.game_icon;
                title = message.title;
            }
        }

        public Builder channelid(final Integer channelid)
        {
            this.channelid = channelid;
            return this;
        }

        public Builder subchannelid(final Integer subchannelid)
        {
            this.subchannelid = subchannelid;
            return this;
        }

        public Builder icon(final Long icon)
        {
            this.icon = icon;
            return this;
        }

        public Builder userlimit(final Integer userlimit)
        {
            this.userlimit = userlimit;
            return this;
        }

        public Builder password(final ByteString password)
        {
            this.password = password;
            return this;
        }

        public Builder game_icon(final Long gameIcon)
        {
            game_icon = gameIcon;
            return this;
        }

        public Builder title(final String title)
        {
            this.title = title;
            return this;
        }

        @Override
        public SubChannel build()
        {
            // Throws if channelid or subchannelid is still null, so a built SubChannel always has
            // both ids set.
            checkRequiredFields();
            return new SubChannel(this);
        }
    }

}
