/*
 * Turns a gift banner push (command 0xc4) into a ScoreEntry and posts it on the event bus.
 * onPacket decodes the reply first. A bolts Task then builds the entry: it looks up the gift in
 * GiftCache, resolves the sender avatar and picks a display level. A continuation on the UI thread
 * posts the entry, and posts nothing when the gift id is not cached. GiftBannerNotifyEvent wraps
 * the entry under the "data" key and unwraps it again.
 */
package com.ixtefen.android.talktalk.plugin.push.handlers;

import android.text.TextUtils;

import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.ScoreEntry;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.storage.GiftCache;
import com.ixtefen.android.talktalk.plugin.util.UrlResolver;
import com.ixtefen.android.talktalk.protocol.GiftBannerNotifyReply;

import java.io.IOException;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class GiftBannerNotifyHandler extends PacketHandler {
    @Override
    public int getCommandId() {
        return 0xc4;
    }

    @Override
    public void onPacket(byte[] data, int body_len) throws IOException {
        // Declared final so the anonymous Callable can capture it.
        final GiftBannerNotifyReply reply = PacketParser.parseFrom(data, 0, body_len, GiftBannerNotifyReply.class);
        Task.call(new Callable<ScoreEntry>() {
            @Override
            public ScoreEntry call() {
                // A null lookup means the gift id is not cached, so data stays null and the
                // continuation posts nothing.
                GiftInfo gift = GiftCache.getGift(reply.GiftId);
                ScoreEntry data;
                if (gift == null)
                    data = null;
                else {
                    // An empty string is the avatar fallback used when the sender or the icon is
                    // absent, because resolveAvatarUrl takes both.
                    String resolvedUrl = "";
                    if (reply.FromUser != null && !TextUtils.isEmpty(reply.FromIcon))
                        resolvedUrl = UrlResolver.resolveAvatarUrl(reply.FromIcon, reply.FromUser);
                    // LEVEL4 is only an initial value that the code below overwrites. A null
                    // ChannelId becomes 0.
                    data = new ScoreEntry(reply.FromName, reply.ToName, resolvedUrl, reply.Amount, gift, ScoreEntry.Level.LEVEL4, reply.ChannelId != null ? reply.ChannelId : 0);
                    if (reply.Level != null) {
                        // Level is unboxed for the switch. A value outside 1 to 4 matches no case
                        // and leaves the initial LEVEL4.
                        switch (reply.Level) {
                            case 1:
                                data.setLevel(ScoreEntry.Level.LEVEL1);
                                break;
                            case 2:
                                data.setLevel(ScoreEntry.Level.LEVEL2);
                                break;
                            case 3:
                                data.setLevel(ScoreEntry.Level.LEVEL3);
                                break;
                            case 4:
                                data.setLevel(ScoreEntry.Level.LEVEL4);
                                break;
                        }
                    } else {
                        // no level sent: derive it from the score
                        int score = data.getTotal();
                        // Thresholds are checked from highest to lowest. For example, a total of
                        // 300000 fails 1998000 and 499500 but passes 260000, giving LEVEL2.
                        // Exactly 1998000 gives LEVEL4, and anything under 260000 gives LEVEL1.
                        if (score >= 1998000) {
                            data.setLevel(ScoreEntry.Level.LEVEL4);
                        } else if (score >= 499500) {
                            data.setLevel(ScoreEntry.Level.LEVEL3);
                        } else if (score >= 260000) {
                            data.setLevel(ScoreEntry.Level.LEVEL2);
                        } else {
                            data.setLevel(ScoreEntry.Level.LEVEL1);
                        }
                    }
                }
                return data;
            }
        }).continueWith(new Continuation<ScoreEntry, Void>() {
            @Override
            public Void then(Task<ScoreEntry> task) {
                // With continueWith this runs even if the callable threw, and getResult is then
                // null. So a failed build is skipped here, just like an uncached gift.
                if (task.getResult() != null) {
                    eventDispatcher.post(GiftBannerNotifyEvent.toEvent(task.getResult()));
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Subscribers match on the "DataBannerNotifyEvent" name string, not on this class name.
     */
    public static class GiftBannerNotifyEvent {
        public static EventParams toEvent(ScoreEntry data) {
            EventParams params = new EventParams("DataBannerNotifyEvent");
            params.put("data", data);
            return params;
        }

        public static ScoreEntry fromEvent(EventParams params) {
            // The cast throws ClassCastException if "data" holds something other than a
            // ScoreEntry.
            return (ScoreEntry) params.getObject("data");
        }
    }
}
