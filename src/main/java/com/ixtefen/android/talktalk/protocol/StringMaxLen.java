/*
 * Maps named text kinds to numeric length limits exposed through getValue; for example,
 * CHAT_LENGTH gives 200. These values are unrelated to the ordinals.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum StringMaxLen
    implements ProtoEnum
{
    NAME_LENGTH(32),
    EMAIL_LENGTH(50),
    ANNOUNCEMENT_LENGTH(30000),
    MEMO_LENGTH(100),
    PASSWORD_LENGTH(30),
    CHAT_LENGTH(200);
    private final int value;

    private StringMaxLen(int i)
    {
        value = i;
    }

    @Override
    public int getValue()
    {
        return value;
    }

}
