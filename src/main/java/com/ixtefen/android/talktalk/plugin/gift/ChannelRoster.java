/*
 * Keeps a channel's participants and sub-channels in lists, with two id ordering lists, a map from
 * sub-channel id, and two id sets that clear() resets.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelRoster {
    private List<Integer> order = new ArrayList();
    private List<Integer> rankOrder = new ArrayList();
    private ArrayList<Participant> participants = new ArrayList();
    private ArrayList<SubChannel> subChannels = new ArrayList();
    private Map<Integer, com.ixtefen.android.talktalk.plugin.gift.SubChannel> subChannelsById = new HashMap();
    private Set<Integer> seenIds = new HashSet();
    private Set<Integer> knownIds = new HashSet();

    /**
     * Empties both ordering lists, both object lists and seenIds; subChannelsById and knownIds
     * keep their contents.
     */
    public void clear() {
        this.order.clear();
        this.rankOrder.clear();
        this.participants.clear();
        this.subChannels.clear();
        this.seenIds.clear();
    }
}
