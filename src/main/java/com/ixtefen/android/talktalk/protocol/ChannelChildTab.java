/*
 * Holds one immutable protocol message made of ten nested messages, mapped to protobuf tags 1 to
 * 10 through Wire's ProtoField annotations. A caller either passes all ten parts to the public
 * constructor, or fills a Builder through its chained setters and calls build(). build() first
 * checks that the three REQUIRED parts are present; the private constructor then copies the
 * builder's values and registers the builder with the base class. Equality and hashing cover all
 * ten fields, and the hash is cached in the inherited hashCode field after the first nonzero
 * result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChannelChildTab extends Message {

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 3)
  public final ChildMemberOptionTab MemberOption;

  @ProtoField(tag = 4)
  public final ChildGuestOptionTab GuestOption;

  @ProtoField(tag = 6)
  public final ChannelChildAnnTab Announcement;
  @ProtoField(tag = 7)
  public final ChannelMuteIdList MuteIdList;
  @ProtoField(tag = 8)
  public final ChannelBanIdList BanId;
  @ProtoField(tag = 9)
  public final ChannelBanMacList BanMac;
  @ProtoField(tag = 10)
  public final ChannelVoiceTab VoiceOption ;
  /**
   * Tags 1, 2 and 5 are REQUIRED, so build() fails when any of them is null; the public
   * constructor accepts null for them without any check.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1)
  public final ChannelChildBasicInfoTab BasicInfo;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2)
  public final ChannelChildAdminList AdminList;

  @ProtoField(label = Message.Label.REQUIRED, tag = 5)
  public final ChildKickUserList KickList;


  /**
   * Parameters follow tag order 1 through 10, not the order the fields are declared in, and the
   * private constructor below passes the builder's values in this same sequence.
   */
  public ChannelChildTab(final ChannelChildBasicInfoTab BasicInfo, final ChannelChildAdminList AdminList,
                         final ChildMemberOptionTab MemberOption, final ChildGuestOptionTab GuestOption,
                         final ChildKickUserList KickList, final ChannelChildAnnTab Announcement,
                         final ChannelMuteIdList MuteIdList, final ChannelBanIdList BanId,
                         final ChannelBanMacList BanMac,final ChannelVoiceTab VoiceOption) {
    this.BasicInfo = BasicInfo;
    this.AdminList = AdminList;
    this.MemberOption = MemberOption;
    this.GuestOption = GuestOption;
    this.KickList = KickList;
    this.Announcement = Announcement;
    this.MuteIdList = MuteIdList;
    this.BanId = BanId;
    this.BanMac = BanMac;
    this.VoiceOption = VoiceOption;
  }

  private ChannelChildTab(final ChannelChildTab.Builder builder) {
    this(builder.BasicInfo, builder.AdminList, builder.MemberOption, builder.GuestOption, builder.KickList, builder.Announcement, builder.MuteIdList, builder.BanId, builder.BanMac,builder.VoiceOption);
    // setBuilder lets the Wire base class take over the unknown fields held by the builder. It
    // comes after this(...) because that call has to be the first statement.
    setBuilder(builder);
  }

  @Override
  public boolean equals(final Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ChannelChildTab)) {
      return false;
    }
    final ChannelChildTab o = (ChannelChildTab) other;
    // The Message.equals(Object, Object) helper treats two null parts as equal. Two tabs with
    // equal parts in all ten fields are equal however they were built.
    return equals(BasicInfo, o.BasicInfo)&& equals(AdminList, o.AdminList)&&
            equals(MemberOption, o.MemberOption) && equals(GuestOption, o.GuestOption) &&
            equals(KickList, o.KickList) && equals(Announcement, o.Announcement) &&
              equals(MuteIdList, o.MuteIdList) && equals(BanId, o.BanId) &&
              equals(BanMac, o.BanMac) && equals(VoiceOption, o.VoiceOption);
  }

  @Override
  public int hashCode() {
    // Reuses the value cached in the inherited hashCode field, where 0 means not yet computed, so
    // a tab whose combined hash really is 0 is recomputed on every call. Each step multiplies by
    // 37 and adds the next part's hash, with null counting as 0. For example, with BasicInfo
    // hashing to 2, AdminList to 3 and every other part null, the result is 77*37^8, wrapped to
    // int.
    int result = hashCode;
    if (result == 0) {
      result = BasicInfo != null ? BasicInfo.hashCode() : 0;
      result = result * 37 + (AdminList != null ? AdminList.hashCode() : 0);
      result = result * 37 + (MemberOption != null ? MemberOption.hashCode() : 0);
      result = result * 37 + (GuestOption != null ? GuestOption.hashCode() : 0);
      result = result * 37 + (KickList != null ? KickList.hashCode() : 0);
      result = result * 37 + (Announcement != null ? Announcement.hashCode() : 0);
      result = result * 37 + (MuteIdList != null ? MuteIdList.hashCode() : 0);
      result = result * 37 + (BanId != null ? BanId.hashCode() : 0);
      result = result * 37 + (BanMac != null ? BanMac.hashCode() : 0);
      result = result * 37 + (VoiceOption != null ? VoiceOption.hashCode() : 0);

      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable staging object whose public fields can be set directly or through the chained setters;
   * nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<ChannelChildTab> {
    public ChannelChildBasicInfoTab BasicInfo;
    public ChannelChildAdminList AdminList;
    public ChildMemberOptionTab MemberOption;
    public ChildGuestOptionTab GuestOption;
    public ChildKickUserList KickList;
    public ChannelChildAnnTab Announcement;
    public ChannelMuteIdList MuteIdList;
    public ChannelBanIdList BanId;
    public ChannelBanMacList BanMac;
    public ChannelVoiceTab VoiceOption;


    public Builder() {
    }

    /**
     * Starts from an existing tab so a caller can change a few parts and build a new tab; a null
     * message leaves every field null.
     */
    public Builder(final ChannelChildTab message) {
      super(message);
      if (message == null) {
        return;
      }
      BasicInfo = message.BasicInfo;
      AdminList = message.AdminList;
      MemberOption = message.MemberOption;
      GuestOption = message.GuestOption;
      KickList = message.KickList;
      Announcement = message.Announcement;
      MuteIdList = message.MuteIdList;
      BanId = message.BanId;
      BanMac = message.BanMac;
      VoiceOption = message.VoiceOption;
    }

    public ChannelChildTab.Builder BasicInfo(final ChannelChildBasicInfoTab BasicInfo) {
      this.BasicInfo = BasicInfo;
      return this;
    }

    public ChannelChildTab.Builder AdminList(final ChannelChildAdminList AdminList) {
      this.AdminList = AdminList;
      return this;
    }

    public ChannelChildTab.Builder MemberOption(final ChildMemberOptionTab MemberOption) {
      this.MemberOption = MemberOption;
      return this;
    }

    public ChannelChildTab.Builder GuestOption(final ChildGuestOptionTab GuestOption) {
      this.GuestOption = GuestOption;
      return this;
    }

    public ChannelChildTab.Builder KickList(final ChildKickUserList KickList) {
      this.KickList = KickList;
      return this;
    }

    public ChannelChildTab.Builder Announcement(final ChannelChildAnnTab Announcement) {
      this.Announcement = Announcement;
      return this;
    }

    public ChannelChildTab.Builder MuteIdList(final ChannelMuteIdList MuteIdList) {
      this.MuteIdList = MuteIdList;
      return this;
    }

    public ChannelChildTab.Builder BanId(final ChannelBanIdList BanId) {
      this.BanId = BanId;
      return this;
    }

    public ChannelChildTab.Builder BanMac(final ChannelBanMacList BanMac) {
      this.BanMac = BanMac;
      return this;
    }

    public ChannelChildTab.Builder VoiceOption(final ChannelVoiceTab VoiceOption) {
      this.VoiceOption = VoiceOption;
      return this;
    }

    @Override
    public ChannelChildTab build() {
      // Throws when BasicInfo, AdminList or KickList is still null, so a tab returned by build()
      // always carries those three parts.
      checkRequiredFields();
      return new ChannelChildTab(this);
    }
  }
}
