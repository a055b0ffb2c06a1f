/*
 * A Wire message with a REQUIRED RequestId and Approved flag plus an optional Announcement string.
 * Callers fill the Builder and call build, which rejects a missing RequestId or Approved before
 * calling the private constructor. That constructor delegates to the public one and attaches the
 * builder. equals compares all three fields, and hashCode combines them in declaration order and
 * caches the result in the base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestVideoBroadcastPermissionResponse extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_REQUESTID = Integer.valueOf(0);
    /**
     * The defaults false and "" are never applied by the constructors, so an Announcement left
     * unset stays null rather than empty.
     */
    public static final Boolean DEFAULT_APPROVED = Boolean.valueOf(false);
    public static final String DEFAULT_ANNOUNCEMENT = "";

    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.INT32
    )
    public final Integer RequestId;

    /**
     * A Boolean rather than a boolean, so an unset value (null) stays distinct from false until
     * build rejects it.
     */
    @ProtoField(
            tag = 2,
            label = Label.REQUIRED,
            type = Datatype.BOOL
    )
    public final Boolean Approved;

    @ProtoField(
            tag = 3,
            type = Datatype.STRING
    )
    public final String Announcement;

    public RequestVideoBroadcastPermissionResponse(Integer RequestId, Boolean Approved, String Announcement) {
        this.RequestId = RequestId;
        this.Approved = Approved;
        this.Announcement = Announcement;
    }

    private RequestVideoBroadcastPermissionResponse(RequestVideoBroadcastPermissionResponse.Builder builder) {
        this(builder.RequestId, builder.Approved, builder.Announcement);
        this.setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof RequestVideoBroadcastPermissionResponse)) {
            return false;
        } else {
            RequestVideoBroadcastPermissionResponse other = (RequestVideoBroadcastPermissionResponse)obj;
            return this.equals(this.RequestId, other.RequestId) && this.equals(this.Approved, other.Approved) && this.equals(this.Announcement, other.Announcement);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            int hashCode = this.RequestId != null?this.RequestId.hashCode():0;
            // Boolean.hashCode is 1231 for true and 1237 for false. For example, RequestId 1,
            // Approved true and no Announcement give (1*37+1231)*37 = 46,916.
            hashCode = hashCode * 37 + (this.Approved != null?this.Approved.hashCode():0);
            result = hashCode * 37 + (this.Announcement != null?this.Announcement.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestVideoBroadcastPermissionResponse> {
        public Integer RequestId;
        public Boolean Approved;
        public String Announcement;

        public Builder() {
        }

        /**
         * A null message leaves all three fields null, the same as the no-argument constructor.
         */
        public Builder(RequestVideoBroadcastPermissionResponse message) {
            super(message);
            if(message != null) {
                this.RequestId = message.RequestId;
                this.Approved = message.Approved;
                this.Announcement = message.Announcement;
            }

        }

        public RequestVideoBroadcastPermissionResponse.Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public RequestVideoBroadcastPermissionResponse.Builder Approved(Boolean Approved) {
            this.Approved = Approved;
            return this;
        }

        public RequestVideoBroadcastPermissionResponse.Builder Announcement(String Announcement) {
            this.Announcement = Announcement;
            return this;
        }

        public RequestVideoBroadcastPermissionResponse build() {
            // Throws when RequestId or Approved is null; Announcement may be left out.
            this.checkRequiredFields();
            return new RequestVideoBroadcastPermissionResponse(this);
        }
    }
}
