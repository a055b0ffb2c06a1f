/*
 * Fetches profile records for a list of user ids and hands them to a caller that waits. The
 * constructor builds a RequestUserInfoList with one entry per id, and execute sends it as command
 * 129. UserInfoListResponseProcessor parses the reply and posts it under USER_LIST_ARRIVAL_ACTION.
 * The job's receiver copies the reply's UserInfoList and calls release(), so getUserInfoList can
 * return it.
 */
package com.ixtefen.android.talktalk.plugin.d.b.channel;

import android.content.Context;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.plugin.network.PacketParser;
import com.ixtefen.android.talktalk.plugin.network.push.PacketHandler;
import com.ixtefen.android.talktalk.plugin.requests.BlockingRequest;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoList;
import com.ixtefen.android.talktalk.protocol.RequestUserInfoListResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoListJob extends BlockingRequest {

    private RequestUserInfoList request;
    private List<RequestUserInfoListResult.MyInfo> userInfoList;

    public UserInfoListJob(List<Integer> userIds) {
        // Each id becomes one entry with a null first field. Ids [7, 9] give two entries in that
        // order; an empty list gives a request with no entries.
        ArrayList<RequestUserInfoList.UserInfo> userInfos = new ArrayList<>();
        for (Integer userId : userIds) {
            userInfos.add(new RequestUserInfoList.UserInfo(null, userId));
        }
        request = new RequestUserInfoList(userInfos, 1);
    }

    /**
     * Declared after the constructor, but a field initializer still runs before the constructor
     * body, so it is already set when that body runs.
     */
    private EventReceiver eventHandler = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams event) {
            RequestUserInfoListResult result = (RequestUserInfoListResult) event.getObject("data");
            userInfoList = result.UserInfoList;
            release();
        }

        @Override
        protected EventFilter getFilter() {
            EventFilter filter = new EventFilter();
            // Uses the same constant the factory posts under, so sender and receiver cannot drift
            // apart.
            filter.addAction(UserInfoListEventFactory.USER_LIST_ARRIVAL_ACTION);
            return filter;
        }

    };

    @Override
    protected EventReceiver createEvent() {
        return eventHandler;
    }

    @Override
    public void execute() {
        super.send(129, request);
    }

    public List<RequestUserInfoListResult.MyInfo> getUserInfoList() {
        runAndWait();
        return userInfoList;
    }

    public static class UserInfoListResponseProcessor extends PacketHandler {

        @Override
        public int getCommandId() {
            return 129;
        }

        @Override
        public void onPacket(byte[] data, int size) {
            // A parse failure is only logged and nothing is posted, so that packet never reaches
            // the receiver and userInfoList keeps its earlier value, null at first.
            try {
                RequestUserInfoListResult result = PacketParser.parseFrom(data, 0, size, RequestUserInfoListResult.class);
                eventDispatcher.post(UserInfoListEventFactory.createUserInfoListEvent(result));
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }

    public static class UserInfoListEventFactory {

        public static final String USER_LIST_ARRIVAL_ACTION = "ACTION_USER_LIST_ARRIVAL";
        public static final String USER_LIST_RESPONSE_KEY = "data";

        public static EventParams createUserInfoListEvent(RequestUserInfoListResult result) {
            EventParams eventParams = new EventParams(USER_LIST_ARRIVAL_ACTION);
            eventParams.put(USER_LIST_RESPONSE_KEY, result);
            return eventParams;
        }
    }

}
