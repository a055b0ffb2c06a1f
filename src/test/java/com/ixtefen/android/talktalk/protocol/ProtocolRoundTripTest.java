/*
 * Checks that the Wire-generated protocol messages survive encoding and keep value semantics. A
 * JoinChannelResult with a nested user, a bytes field and a repeated list is encoded with
 * toByteArray and parsed back equal, with the same hash code and the same inner values. A Builder
 * copy of a UserJoinChannel stays equal, while swapping its nested user breaks equality. Bytes
 * that do not carry the fields JoinSubChannelResult needs are refused with IllegalStateException.
 */
package com.ixtefen.android.talktalk.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.squareup.wire.Wire;

import java.util.Arrays;

import okio.ByteString;

import org.junit.Test;

public class ProtocolRoundTripTest {
    /**
     * One Wire instance does the parsing for every test; no test changes it.
     */
    private final Wire wire = new Wire();

    @Test
    public void nestedRepeatedAndBytesFieldsSurviveARoundTrip() throws Exception {
        // ExtraData is a bytes field, so the round trip must give back the same UTF-8 payload,
        // "extra".
        ChannelUserInfo user = new ChannelUserInfo.Builder().UserId(7).Name("ann")
                .ExtraData(ByteString.encodeUtf8("extra")).build();
        JoinChannelResult sent = new JoinChannelResult.Builder().ChannelId(100)
                .JoinSubChannelResult(new JoinSubChannelResult.Builder().SubChannelId(2).UserInfo(user).build())
                .UdpToken("udp").SubChannels(new SubChannelAdminList(Arrays.asList(1, 2, 3))).build();

        byte[] bytes = sent.toByteArray();
        JoinChannelResult read = wire.parseFrom(bytes, JoinChannelResult.class);

        // Equality and hash code must both match, so the parsed copy can stand in for the sent one
        // as a map key.
        assertEquals(sent, read);
        assertEquals(sent.hashCode(), read.hashCode());
        assertEquals("extra", read.JoinSubChannelResult.UserInfo.ExtraData.utf8());
        // The repeated SubChannelId list keeps its order: 1, 2, 3 in and 1, 2, 3 out.
        assertEquals(Arrays.asList(1, 2, 3), read.SubChannels.SubChannelId);
    }

    @Test
    public void joinedUserIsPartOfEqualityAndCopy() {
        ChannelUserInfo ann = new ChannelUserInfo.Builder().UserId(1).Name("ann").build();
        ChannelUserInfo bob = new ChannelUserInfo.Builder().UserId(2).Name("bob").build();
        UserJoinChannel join = new UserJoinChannel.Builder().ChannelId(5).SubChannelId(0).UserInfo(ann).build();

        // The Builder(join) copy constructor carries every field, including the nested UserInfo.
        assertEquals(join, new UserJoinChannel.Builder(join).build());
        assertNotEquals(join, new UserJoinChannel.Builder(join).UserInfo(bob).build());
    }

    @Test(expected = IllegalStateException.class)
    public void payloadLackingARequiredFieldIsRefused() throws Exception {
        // A SubChannelAdminList holding only the id 9 is encoded and then read as a
        // JoinSubChannelResult, a message these bytes do not fill out.
        byte[] idOnly = new SubChannelAdminList(Arrays.asList(9)).toByteArray();
        wire.parseFrom(idOnly, JoinSubChannelResult.class);
    }
}
