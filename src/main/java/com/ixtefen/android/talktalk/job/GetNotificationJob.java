/*
 * Builds the list behind the notification screen. It asks for the ids the current user follows,
 * then for those users' profiles, and wraps each profile as a Participant. The result goes out on
 * notificationListEvent exactly once per run, or once on cancellation. A null list means a step
 * failed; an empty list means the user follows nobody.
 */
package com.ixtefen.android.talktalk.job;

import com.ixtefen.android.talktalk.plugin.d.b.broadcast.FollowInfoRequest;
import com.ixtefen.android.talktalk.plugin.d.b.channel.UserInfoListJob;
import com.ixtefen.android.talktalk.plugin.gift.Participant;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoListResult;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoReply;
import com.ixtefen.android.talktalk.protocol.UserFollowInfoRequest;
import com.ixtefen.eventbus.NetworkEvents;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the broadcasters the user follows, the senders of the user's notifications, with their
 * profiles; a null list tells the screen that the fetch failed.
 */
public class GetNotificationJob extends BaseJob {

    public GetNotificationJob() {
        super(new Params(5).requireNetwork());
    }

    @Override
    protected void runJob() {
        List<Participant> senders = null;
        // awaitReply blocks this job's thread. A null reply means the follow list could not be
        // read, and senders stays null.
        UserFollowInfoReply follows = new FollowInfoRequest(new UserFollowInfoRequest(currentUser.getUserId())).awaitReply();
        if (follows != null) {
            // An empty follow list skips the profile request and yields an empty, non-null list,
            // so the screen shows no senders instead of a failure.
            List<RequestUserInfoListResult.MyInfo> infos = follows.FollowUsers.isEmpty()
                    ? new ArrayList<RequestUserInfoListResult.MyInfo>()
                    : new UserInfoListJob(follows.FollowUsers).getUserInfoList();
            // A null profile list leaves senders null as well, the same outcome as a missing
            // follow reply.
            if (infos != null) {
                senders = new ArrayList<>();
                for (RequestUserInfoListResult.MyInfo info : infos) {
                    senders.add(new Participant(info));
                }
            }
        }
        NetworkEvents.getInstance().notificationListEvent.setValue(senders).execute();
    }

    @Override
    protected void onCancelledHook() {
        // A cancelled job publishes null, so the screen receives the same signal as for a failed
        // fetch.
        NetworkEvents.getInstance().notificationListEvent.setValue(null).execute();
    }
}
