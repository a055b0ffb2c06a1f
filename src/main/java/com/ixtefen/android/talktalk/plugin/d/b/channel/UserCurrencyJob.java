/*
 * Requests the user's currency balance, optionally after a delay, and applies replies to the
 * stored profile. The job only sends command 85 through TalkRequest and holds no reply state. The
 * answer arrives separately in UserCurrencyResponseProcessor, which parses it, then on the UI
 * thread writes it into PluginManager's profile and posts a "UserCurrencyUpdateEvent" carrying the
 * reply.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.gift.UserProfile;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.TalkRequest;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.protocol.UserCurrencyReply;
import com.ixtefen.android.talktalk.protocol.UserCurrencyRequest;

import bolts.Continuation;
import bolts.Task;

import java.io.IOException;
import java.util.concurrent.Callable;

public class UserCurrencyJob extends TalkRequest {
    private UserCurrencyRequest request;
    /**
     * Milliseconds before the send; 0 means send at once.
     */
    private long delayMillis = 0;

    public UserCurrencyJob(UserCurrencyRequest request, long delayMillis) {
        this.request = request;
        this.delayMillis = delayMillis;
    }

    @Override
    public void execute() {
        // Zero sends on the calling thread; any other value schedules the send through
        // Task.delay(delayMillis).
        if (delayMillis == 0) {
            super.send(85, request);
        } else {
            // continueWith runs the send once the delay task finishes. UserCurrencyJob.super is
            // needed because a bare super inside the anonymous Continuation would name the
            // Continuation's superclass, not TalkRequest.
            Task.delay(delayMillis).continueWith(new Continuation<Void, Void>() {
                @Override
                public Void then(Task<Void> task) {
                    UserCurrencyJob.super.send(85, request);
                    return null;
                }
            });
        }
    }

    public static class UserCurrencyResponseProcessor extends PacketHandler {

        @Override
        public int getCommandId() {
            return 85;
        }

        /**
         * Parses the balance reply, then applies it to the stored profile on the UI thread executor.
         */
        @Override
        public void onPacket(byte[] data, int size) throws IOException {
            final UserCurrencyReply reply = PacketParser.parseFrom(data, 0, size, UserCurrencyReply.class);
            Logger.info("new balance %s", reply);
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    UserProfile profile = PluginManager.getInstance().getProfile();
                    // Replies for any other user are dropped. With a stored profile id of 42, a
                    // reply for 42 is applied, saved and announced, while a reply for 43 changes
                    // nothing and posts no event.
                    if (profile.getUserId() == reply.UserId.intValue()) {
                        profile.applyCurrency(reply);
                        PluginManager.getInstance().setProfile(profile);

                        // Posted after setProfile, so listeners that read the profile when this
                        // event arrives already see the new balance.
                        eventDispatcher.post(UserCurrencyEventFactory.createUserCurrencyEvent(reply));
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        public static class UserCurrencyEventFactory {
            public static final String UPDATE_USER_CURRENCY_ACTION = "UserCurrencyUpdateEvent";
            public static final String UPDATE_USER_CURRENCY_RESPONSE_KEY = "data";

            public static EventParams createUserCurrencyEvent(UserCurrencyReply reply){
                EventParams event = new EventParams(UPDATE_USER_CURRENCY_ACTION);
                event.put(UPDATE_USER_CURRENCY_RESPONSE_KEY, reply);
                return event;
            }

        }
    }
}
