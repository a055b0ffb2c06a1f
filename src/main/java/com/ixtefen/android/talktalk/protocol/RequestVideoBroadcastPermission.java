/*
 * A Wire message with a REQUIRED RequestId and VideoBroadcastInfo, plus an optional
 * MobileShowInfo. Callers set fields on the Builder and call build, which checks the REQUIRED ones
 * before calling the private constructor. That constructor delegates to the public one and
 * attaches the builder. equals and hashCode cover all three fields, and the hash is cached in the
 * base class.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestVideoBroadcastPermission extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_REQUESTID = Integer.valueOf(0);

    /**
     * REQUIRED: build throws if this is null, but the public constructor does not check.
     */
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.INT32
    )
    public final Integer RequestId;

    @ProtoField(
            tag = 2,
            label = Label.REQUIRED
    )
    public final VideoBroadcastInfo BroadcastInfo;

    /**
     * Optional, so it may stay null even after build.
     */
    @ProtoField(
            tag = 3
    )
    public final MobileShowInfo MobileInfo;

    public RequestVideoBroadcastPermission(Integer RequestId, VideoBroadcastInfo BroadcastInfo, MobileShowInfo MobileInfo) {
        this.RequestId = RequestId;
        this.BroadcastInfo = BroadcastInfo;
        this.MobileInfo = MobileInfo;
    }

    private RequestVideoBroadcastPermission(RequestVideoBroadcastPermission.Builder builder) {
        this(builder.RequestId, builder.BroadcastInfo, builder.MobileInfo);
        this.setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof RequestVideoBroadcastPermission)) {
            return false;
        } else {
            RequestVideoBroadcastPermission other = (RequestVideoBroadcastPermission)obj;
            return this.equals(this.RequestId, other.RequestId) && this.equals(this.BroadcastInfo, other.BroadcastInfo) && this.equals(this.MobileInfo, other.MobileInfo);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // For example, with only RequestId 2 set the hash is 2*37*37 = 2,738. BroadcastInfo
            // and MobileInfo contribute their own hashCode values.
            int hashCode = this.RequestId != null?this.RequestId.hashCode():0;
            hashCode = hashCode * 37 + (this.BroadcastInfo != null?this.BroadcastInfo.hashCode():0);
            result = hashCode * 37 + (this.MobileInfo != null?this.MobileInfo.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestVideoBroadcastPermission> {
        public Integer RequestId;
        public VideoBroadcastInfo BroadcastInfo;
        public MobileShowInfo MobileInfo;

        public Builder() {
        }

        /**
         * Seeding from a null message leaves all fields null, and submessages are shared by
         * reference, not copied.
         */
        public Builder(RequestVideoBroadcastPermission message) {
            super(message);
            if(message != null) {
                this.RequestId = message.RequestId;
                this.BroadcastInfo = message.BroadcastInfo;
                this.MobileInfo = message.MobileInfo;
            }

        }

        public RequestVideoBroadcastPermission.Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public RequestVideoBroadcastPermission.Builder BroadcastInfo(VideoBroadcastInfo BroadcastInfo) {
            this.BroadcastInfo = BroadcastInfo;
            return this;
        }

        public RequestVideoBroadcastPermission.Builder MobileInfo(MobileShowInfo MobileInfo) {
            this.MobileInfo = MobileInfo;
            return this;
        }

        public RequestVideoBroadcastPermission build() {
            // Throws if RequestId or BroadcastInfo is missing; MobileInfo may be left out.
            this.checkRequiredFields();
            return new RequestVideoBroadcastPermission(this);
        }
    }
}
