/*
 * Immutable Wire message holding a required command and a repeated list of VIPshipList entries.
 * The constructor stores the list through immutableCopyOf, and a builder started from an existing
 * message takes the list through copyOf. build() requires only CommandId and goes through the same
 * constructor. Command is the enum encoded in field 1, and Add, with wire value 1, is its only
 * constant.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UpdateVIP extends Message {
    /**
     * Add is both the default and the only Command constant.
     */
    public static final Command DEFAULT_COMMANDID = Command.Add;
    public static final List<VIPshipList> DEFAULT_VIPSHIP = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.ENUM)    public final Command CommandId;
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = VIPshipList.class)    public final List<VIPshipList> VIPship;
    public UpdateVIP(Command commandId, List<VIPshipList> vipship) {
        CommandId = commandId;
        VIPship = immutableCopyOf(vipship);
    }
    private UpdateVIP(Builder builder) {
        this(builder.CommandId, builder.VIPship);
        setBuilder(builder); 
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateVIP)) return false;
        UpdateVIP other = (UpdateVIP) o;
        return equals(CommandId, other.CommandId)
                && equals(VIPship, other.VIPship);
    }
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = CommandId != null ? CommandId.hashCode() : 0;
            // An absent list contributes 1 rather than 0. A present list's hash depends on its
            // elements and their order.
            result = result * 37 + (VIPship != null ? VIPship.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
    public static final class Builder extends Message.Builder<UpdateVIP> {
        public Command CommandId;
        public List<VIPshipList> VIPship;
        public Builder() {
        }
        public Builder(UpdateVIP message) {
            super(message);
            if (message == null) return;
            this.CommandId = message.CommandId;
            this.VIPship = copyOf(message.VIPship);
        }
        public Builder CommandId(Command val) {
            CommandId = val;
            return this;
        }
        public Builder VIPship(List<VIPshipList> val) {
            // checkForNulls rejects a list containing null elements, so a bad element fails here
            // and not later during encoding.
            VIPship = checkForNulls(val);
            return this;
        }
        @Override
        public UpdateVIP build() {
            // Only CommandId carries the REQUIRED label, so an unset VIPship passes this check.
            checkRequiredFields();
            return new UpdateVIP(this);
        }
    }
    public enum Command implements ProtoEnum {
                        Add(1),
                ;
        private final int value;
        private Command(int value) {
            this.value = value;
        }
        /**
         * Returns the number written on the wire, which is 1 for Add.
         */
        @Override public int getValue() { return value; }
    }
}
