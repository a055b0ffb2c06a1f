/*
 * Immutable Wire protobuf message for a public chat line received on a sub-channel. It carries the
 * sender's id, the raw message bytes, and optional font and extension info. Instances come from
 * the public constructor or from Builder.build(), which first validates the three required fields
 * and then calls the private constructor. equals compares all five fields, and hashCode folds them
 * with a factor of 37 and caches the result in the base class's hashCode field.
 * Builder(RecvPublicChat) seeds a builder from an existing message, so one field can be changed
 * and a new instance built.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RecvPublicChat extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * Defaults for readers of the fields. The constructors store whatever they are given, so an
   * unset field stays null rather than taking these values.
   */
  public static final Integer DEFAULT_SUBCHANNELID = Integer.valueOf(0);
  public static final Integer DEFAULT_USERID = Integer.valueOf(0);
  public static final ByteString DEFAULT_MESSAGE = ByteString.EMPTY;

  // Fully qualified: the field named Message hides the Message type inside this class.
  @ProtoField(tag=1, type=com.squareup.wire.Message.Datatype.INT32, label=com.squareup.wire.Message.Label.REQUIRED)
  public final Integer SubChannelId;

  @ProtoField(tag=2, type=com.squareup.wire.Message.Datatype.INT32, label=com.squareup.wire.Message.Label.REQUIRED)
  public final Integer UserId;

  @ProtoField(tag=3, type=com.squareup.wire.Message.Datatype.BYTES, label=com.squareup.wire.Message.Label.REQUIRED)
  public final ByteString Message;

  /**
   * No datatype or label is given, so Font and ExtInfo are embedded messages and optional; either
   * may be null.
   */
  @ProtoField(tag=4)
  public final FontStyleInfo Font;

  @ProtoField(tag=5)
  public final ChannelUserExtInfo ExtInfo;

  public RecvPublicChat(Integer subChannelId, Integer userId, ByteString message, FontStyleInfo font, ChannelUserExtInfo extInfo)
  {
    this.SubChannelId = subChannelId;
    this.UserId = userId;
    this.Message = message;
    this.Font = font;
    this.ExtInfo = extInfo;
  }

  private RecvPublicChat(Builder builder)
  {
    this(builder.SubChannelId, builder.UserId, builder.Message, builder.Font, builder.ExtInfo);
    // setBuilder runs after the fields are assigned. It hands the builder to the base class, so
    // data the builder carried beyond these fields, such as unknown fields, stays with the
    // message.
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RecvPublicChat))
      return false;
    RecvPublicChat chat = (RecvPublicChat)other;
    return (equals(this.SubChannelId, chat.SubChannelId)) && (equals(this.UserId, chat.UserId)) && (equals(this.Message, chat.Message)) && (equals(this.Font, chat.Font)) && (equals(this.ExtInfo, chat.ExtInfo));
  }

  public int hashCode()
  {
    // 0 means the hash is not yet computed. A message whose fields really hash to 0 is recomputed
    // on every call, which gives the same result each time because the fields are final.
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.SubChannelId != null ? this.SubChannelId.hashCode() : 0;
      i = i * 37 + (this.UserId != null ? this.UserId.hashCode() : 0);
      i = i * 37 + (this.Message != null ? this.Message.hashCode() : 0);
      i = i * 37 + (this.Font != null ? this.Font.hashCode() : 0);
      i = i * 37 + (this.ExtInfo != null ? this.ExtInfo.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<RecvPublicChat>
  {
    public ChannelUserExtInfo ExtInfo;
    public FontStyleInfo Font;
    public ByteString Message;
    public Integer SubChannelId;
    public Integer UserId;

    public Builder()
    {
    }

    public Builder(RecvPublicChat chat)
    {
      super(chat);
      // A null source leaves every field null, the same as the no-arg constructor.
      if (chat != null)
      {
        this.SubChannelId = chat.SubChannelId;
        this.UserId = chat.UserId;
        this.Message = chat.Message;
        this.Font = chat.Font;
        this.ExtInfo = chat.ExtInfo;
      }
    }

    public Builder ExtInfo(ChannelUserExtInfo extInfo)
    {
      this.ExtInfo = extInfo;
      return this;
    }

    public Builder Font(FontStyleInfo font)
    {
      this.Font = font;
      return this;
    }

    public Builder Message(ByteString message)
    {
      this.Message = message;
      return this;
    }

    public Builder SubChannelId(Integer subChannelId)
    {
      this.SubChannelId = subChannelId;
      return this;
    }

    public Builder UserId(Integer userId)
    {
      this.UserId = userId;
      return this;
    }

    public RecvPublicChat build()
    {
      // Throws if SubChannelId, UserId or Message is null, so a built message always has its three
      // required fields.
      checkRequiredFields();
      return new RecvPublicChat(this);
    }
  }
}
