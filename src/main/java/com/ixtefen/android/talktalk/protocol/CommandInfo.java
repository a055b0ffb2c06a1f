/*
 * Immutable Wire message pairing a required command string with a repeated list of ParameterInfo
 * entries. The Builder sets the command and a parameter list free of nulls, and build() checks
 * that the command is present. The constructor stores an immutable copy of the list, and equals
 * and hashCode cover both fields, with the hash cached after its first use.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommandInfo extends Message {

    public static final String DEFAULT_COMMAND = "";
    private static final long serialVersionUID = 0L;
    public static final List<ParameterInfo> DEFAULT_PARAMTERS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String Command;

    @ProtoField(tag = 2, messageType = ParameterInfo.class, label = Label.REPEATED)
    public final List<ParameterInfo> Paramters;

    public CommandInfo(String Command, List<ParameterInfo> Paramters) {
        this.Command = Command;
        // Copying keeps later edits of the caller's list out of this message.
        this.Paramters = immutableCopyOf(Paramters);
    }

    private CommandInfo(Builder builder) {
        this(builder.Command, builder.Paramters);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CommandInfo)) return false;
        CommandInfo o = (CommandInfo) obj;
        return equals(Command, o.Command) && equals(Paramters, o.Paramters);
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = Command != null ? Command.hashCode() : 0;
            // A null Paramters falls back to 1, the hash of an empty list, so null and empty add
            // the same amount.
            result = result * 37 + (Paramters != null ? Paramters.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CommandInfo> {

        public String Command;
        public List<ParameterInfo> Paramters;

        public Builder() {
        }

        public Builder(CommandInfo message) {
            super(message);
            if (message == null) return;
            this.Command = message.Command;
            this.Paramters = copyOf(message.Paramters);
        }

        public Builder Command(String Command) {
            this.Command = Command;
            return this;
        }

        public Builder Paramters(List<ParameterInfo> Paramters) {
            // checkForNulls rejects a list that contains null elements.
            this.Paramters = checkForNulls(Paramters);
            return this;
        }

        public CommandInfo build() {
            // Only Command is required, so an empty or unset Paramters list passes.
            checkRequiredFields();
            return new CommandInfo(this);
        }
    }

}
