/*
 * Message grouping VIPshipInfo entries under a required uint32 VIP id. The Builder gathers the id
 * and the repeated entries, build checks the id, and the constructor stores the entries through
 * Wire's immutableCopyOf; equals and hashCode cover both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VIPshipList extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_VIPID = 0;
  /**
   * Fallbacks for readers of unset fields; nothing here applies them.
   */
  public static final List<VIPshipInfo> DEFAULT_VIPSHIP = Collections.emptyList();

  /**
   * VIP ID
   */
  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
  public final Integer VIPId;

  /**
   * VIP member
   */
  @ProtoField(tag = 2, messageType = VIPshipInfo.class, label = Message.Label.REPEATED)
  public final List<VIPshipInfo> VIPship;

  public VIPshipList(Integer VIPId, List<VIPshipInfo> VIPship) {
    this.VIPId = VIPId;
    this.VIPship = immutableCopyOf(VIPship);
  }

  private VIPshipList(Builder builder) {
    this(builder.VIPId, builder.VIPship);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VIPshipList)) return false;
    VIPshipList other = (VIPshipList) o;
    return equals(VIPId, other.VIPId)
        && equals(VIPship, other.VIPship);
  }

  /**
   * Unlike the scalar id, a null VIPship list counts as 1, the same as an empty list; VIPId 7 with
   * no entries gives 7 * 37 + 1 = 260.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = VIPId != null ? VIPId.hashCode() : 0;
      result = result * 37 + (VIPship != null ? VIPship.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<VIPshipList> {

    public Integer VIPId;
    public List<VIPshipInfo> VIPship;

    public Builder() {
    }

    public Builder(VIPshipList message) {
      super(message);
      if (message == null) return;
      this.VIPId = message.VIPId;
      this.VIPship = copyOf(message.VIPship);
    }

    /**
     * VIP ID
     */
    public Builder VIPId(Integer VIPId) {
      this.VIPId = VIPId;
      return this;
    }

    /**
     * VIP member
     */
    public Builder VIPship(List<VIPshipInfo> VIPship) {
      // checkForNulls screens the entries for null elements before storing them.
      this.VIPship = checkForNulls(VIPship);
      return this;
    }

    @Override
    public VIPshipList build() {
      // Only VIPId is REQUIRED, so a missing entry list does not stop build.
      checkRequiredFields();
      return new VIPshipList(this);
    }
  }
}
