/*
 * Tracks one channel and sub-channel session: its participants, the mic queue whose head is the
 * current singer, VIP entries for that singer, and per-user follow statuses and scores. Calls that
 * arrive while no session is valid are buffered: singer lists, single entries and the mic queue.
 * switchSession replays them into the new session. updateCurrentSinger runs after singer lists and
 * queue changes, posts a singer event and, when the local user becomes current singer in a
 * reserved-range channel, switches on the stream stats that setScore, onGiftSent and getStats then
 * fill.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.path.android.jobqueue.JobManager;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.talktalk.plugin.storage.PluginManager;
import com.ixtefen.android.talktalk.plugin.util.EventBusHelper;
import com.ixtefen.android.talktalk.plugin.util.SingletonState;
import com.ixtefen.android.talktalk.plugin.util.TextFormatter;
import com.ixtefen.android.talktalk.plugin.util.TimeUtils;
import com.ixtefen.android.talktalk.plugin.util.UserUtils;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.protocol.ChannelAllInfo;
import com.ixtefen.android.talktalk.protocol.ChannelTextControlInfo;
import com.ixtefen.android.talktalk.protocol.ChannelWeeklyTopGuardians;
import com.ixtefen.android.talktalk.protocol.FollowStatus;
import com.ixtefen.android.talktalk.protocol.JoinMicQueue;
import com.ixtefen.android.talktalk.protocol.MicQueueInfo;
import com.ixtefen.android.talktalk.protocol.SubChannelInfo;
import com.ixtefen.android.talktalk.protocol.UpdateVIP;
import com.ixtefen.android.talktalk.protocol.VIPshipInfo;
import com.ixtefen.android.talktalk.protocol.VIPshipList;
import com.common.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ChannelSingerManager {
	/**
	 * Participants of the current session keyed by user id; existing keys are never overwritten by
	 * later adds.
	 */
	private HashMap<Integer, Participant> singers = new HashMap<Integer, Participant>();
	private Session session = new Session();
	/**
	 * Singer lists received while no session was valid, replayed by switchSession together with
	 * pendingEntries.
	 */
	private ArrayList<Participant> pendingSingers = new ArrayList<Participant>();
	private List<Pair<Pair<Integer, Integer>, Participant>> pendingEntries = new ArrayList<Pair<Pair<Integer, Integer>, Participant>>();
	private List<VipEntry> vipEntries = new ArrayList<VipEntry>();
	private ChannelWeeklyTopGuardians topGuardians;
	private UpdateVIP vipUpdate = null;
	private HashMap<Pair<Integer, Integer>, String> nameCache = new HashMap<Pair<Integer, Integer>, String>();
	private String currentName = null;
	private int currentSingerId = -1;
	private HashMap<Integer, FollowStatus> followStatuses = new HashMap<Integer, FollowStatus>();
	private HashMap<Integer, Integer> scores = new HashMap<Integer, Integer>();
	private SingletonState cache = SingletonState.getInstance();
	private LinkedList<Integer> micQueue = new LinkedList<Integer>();
	/**
	 * Latest queue received before a session existed; each new call overwrites it.
	 */
	private MicQueueInfo pendingMicQueue = null;
	private HashSet<Integer> vipSingerIds = new HashSet<Integer>();
	/**
	 * VIP entries whose user is not in singers yet; addSingers and addSingerToSession promote them
	 * when the user arrives.
	 */
	private HashSet<VipEntry> pendingVips = new HashSet<VipEntry>();
	/**
	 * Set once the current singer's first score is written to stats; cleared by startStats.
	 */
	private boolean streamPending;
	private long startTime = -1;
	private MobileStreamStats stats = new MobileStreamStats();
	/**
	 * True only after the local user became current singer in a reserved-range channel; gates
	 * every stats update.
	 */
	private boolean ready = false;
	/**
	 * Sticky flag raised by VIP changes; stays set until clearChanged, and reset leaves it as it
	 * is.
	 */
	private boolean changed = false;
	/**
	 * Every id added since reset; removeSinger does not trim it, so counts based on it include
	 * users who left.
	 */
	private Set<Integer> singerIds = new HashSet<Integer>();
	private ChannelAllInfo channelInfo;
	JobManager connection = PluginManager.getInstance().getAnalytics();
	UserProfile singerSource = PluginManager.getInstance().getProfile();
	EventBusHelper eventBus = PluginManager.getInstance().getEventBus();

	/**
	 * A different pair wipes state through reset, then replays the buffered calls; entries
	 * buffered for another pair are dropped by the match checks. Calling again with the current
	 * pair changes nothing except possibly startTime.
	 */
	public void switchSession(int channelId, int subChannelId,
			String channelName, Bundle bundle) {
		if (!session.matches(channelId, subChannelId)) {
			reset();
			session = new Session(channelId, subChannelId, channelName, bundle);
			addSingers(pendingSingers);
			// Clearing after the replay stops the same singers being replayed on the next switch.
			pendingSingers.clear();
			for (Pair<Pair<Integer, Integer>, Participant> p : pendingEntries) {
				addSingerToSession(p.first.first, p.first.second, p.second);
			}
			pendingEntries.clear();
			if (pendingMicQueue != null) {
				setMicQueue(pendingMicQueue);
				pendingMicQueue = null;
			}
			// For reserved-range channels the current singer is recomputed even when no queue was
			// buffered.
			if (UserUtils.isInReservedRange(session.channelId)) {	
				updateCurrentSinger();
			}
		}
		// Set on the first call after construction or reset and kept on later calls.
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		}
	}

	/**
	 * Returns to the no-session state so later adds are buffered; pending buffers, stats and the
	 * changed flag are not touched, and the shared SingletonState is reset too.
	 */
	public void reset() {
		singers.clear();
		singerIds.clear();
		session = new Session();
		vipEntries.clear();
		topGuardians = null;
		vipUpdate = null;
		currentSingerId = -1;
		currentName = null;
		pendingVips.clear();
		vipSingerIds.clear();
		cache.reset();
		micQueue.clear();
		followStatuses.clear();
		scores.clear();
		ready = false;
		startTime = -1;
	}

	/**
	 * The whole list is accepted or ignored by the channel ids of its first element, so it must
	 * hold one session's participants. The local flag is OR-ed into the field so a call never
	 * clears an earlier change. updateCurrentSinger runs for any non-empty list, letting a queue
	 * head that was waiting for its participant become current.
	 */
	public void addSingers(ArrayList<Participant> singersList) {
		boolean changed = false;
		if (singersList == null || singersList.isEmpty()) {
			return;
		}
		if (!session.isValid()) {
			pendingSingers.addAll(singersList);
		} else if (session.matches(singersList.get(0).channelId,
				singersList.get(0).subChannelId)) {
			for (Participant info : singersList) {
				if (singers.get(info.userId) == null) {
					singers.put(info.userId, info);
					if (!singerIds.contains(info.userId)) {
						singerIds.add(info.userId);
					}
					// A pending VIP with this user id is promoted. The break right
					// after the remove keeps the HashSet iterator from being advanced after the
					// change.
					for (VipEntry vip : pendingVips) {
						if (vip.getUserId() == info.userId) {
							vip.setExtra(info);
							vipEntries.add(vip);
							vipSingerIds.add(vip.getUserId());
							pendingVips.remove(vip);
							changed = true;
							break;
						}
					}
				}
			}
		}
		this.changed |= changed;
		updateCurrentSinger();
	}

	// Returns false while no session is set or when the singer is already known.
	public boolean addSingerToSession(int channelId, int subChannelId,
			Participant participant) {
		boolean changed = false;
		if (!session.isValid()) {
			pendingEntries.add(new Pair<Pair<Integer, Integer>, Participant>(
					new Pair<Integer, Integer>(channelId, subChannelId),
					participant));
			return false;
		} else if (session.matches(channelId, subChannelId)) {
			if (singers.get(participant.userId) == null) {
				singers.put(participant.userId, participant);
				if (!singerIds.contains(participant.userId)) {
					singerIds.add(participant.userId);
				}
				for (VipEntry vip : pendingVips) {
					if (vip.getUserId() == participant.userId) {
						vip.setExtra(participant);
						vipEntries.add(vip);
						vipSingerIds.add(vip.getUserId());
						pendingVips.remove(vip);
						changed = true;
						break;
					}
				}
			} else {
				return false;
			}
		}
		this.changed |= changed;
		return true;
	}

	/**
	 * Only the singers map and VIP list change; singerIds, the mic queue and currentSingerId still
	 * hold the user. The VIP entry is parked in pendingVips, so it comes back when the user is
	 * added again.
	 */
	public void removeSinger(int channelId, int subChannelId, int singerId) {
		boolean changed = false;
		if (session.matches(channelId, subChannelId)) {
			singers.remove(singerId);
			VipEntry vip = findVipEntry(singerId);
			if (vip != null) {
				changed = true;
				removeVipEntry(vip);
			}
		}
		this.changed |= changed;
	}

	public boolean hasChanged() {
		return changed;
	}

	public void clearChanged() {
		changed = false;
	}

	public void setChannelInfo(ChannelAllInfo info) {
		this.channelInfo = info;
	}

	/**
	 * The queue head becomes current only once it is in singers. For example, queue [7,3] with 7
	 * unknown keeps the old id until 7 is added. An empty queue resets the id to -1 and posts an
	 * event with a null participant.
	 */
	public void updateCurrentSinger() {
		int singerId = getFirstQueuedUser();
		if (currentSingerId != singerId
				&& (singerId == -1 || singers.get(singerId) != null)) {
			currentSingerId = singerId;
			if (currentSingerId == -1) {
				eventBus.post(SingerInfoEvents.createEvent(null));
			} else if (singers.get(currentSingerId) != null) {
				currentName = getSingerName(currentSingerId);
				if (UserUtils.isInReservedRange(session.channelId)) {
					// Stats start only when the local user is the new current singer: ready turns
					// on and the singer's name is copied into stats.
					if (singerSource.getUserId() == currentSingerId) {
						ready = true;
						startStats();
					}
				}
				// VIP data received earlier is evaluated again for the new singer.
				if (vipUpdate != null) {
					updateVipEntries();
				}
				eventBus.post(SingerInfoEvents.createEvent(singers.get(currentSingerId)));
				FollowStatus followStatus = getFollowStatus(currentSingerId);
				int points = getScore(currentSingerId);
				if (followStatus != null && points != -1) {
				}
			}
		}
	}

	/**
	 * For each VIP list it takes the first entry for the current singer and keeps it only if now
	 * lies strictly between its birth and expire times, parsed as GMT. Kept entries are merged
	 * into vipEntries when the singer is known, otherwise into pendingVips. Expired entries are
	 * skipped, not removed, and changed is set even when nothing matched.
	 */
	private void updateVipEntries() {
		List<Integer> vipTypes = new ArrayList<Integer>();
		List<VipEntry> notFound = new ArrayList<VipEntry>();
		for (VIPshipList vip : vipUpdate.VIPship) {
			vipTypes.add(vip.VIPId);
			VIPshipInfo ship = null;
			// Only the first entry of the current singer in each list is considered.
			for (VIPshipInfo vipInfo : vip.VIPship) {
				if (vipInfo.VIPerId != currentSingerId) {
					continue;
				}
				long birthTime = TimeUtils.parseTimestamp(
						TextFormatter.decodeString(vipInfo.UTCBirthTime),
						"GMT");
				long expireTime = TimeUtils.parseTimestamp(
						TextFormatter.decodeString(vipInfo.UTCExpireTime),
						"GMT");
				long ts = System.currentTimeMillis();
				if (expireTime > ts && birthTime < ts) {
					ship = vipInfo;
				}
				break;
			}
			if (ship != null) {
				notFound.add(new VipEntry(vip.VIPId, ship));
			}
		}
		List<VipEntry> acknowledged = new ArrayList<VipEntry>();
		List<VipEntry> used = new ArrayList<VipEntry>();
		for (VipEntry vip : notFound) {
			// Unknown singers go to pending until they join.
			Participant singer = getSinger(vip.getUserId());
			if (singer != null) {
				vip.setExtra(singer);
				acknowledged.add(vip);
			} else {
				used.add(vip);
			}
		}
		mergeVipEntries(acknowledged);
		mergePendingVips(used);
		changed = true;
	}

	public int getCurrentSingerId() {
		return currentSingerId;
	}

	public String getCurrentName() {
		return currentName;
	}

	/**
	 * -1 marks an empty queue, the same value currentSingerId uses for no singer.
	 */
	private int getFirstQueuedUser() {
		return micQueue.size() == 0 ? -1 : micQueue.getFirst();
	}

	public void setFollowStatus(int singerId, FollowStatus followStatus) {
		followStatuses.put(singerId, followStatus);
	}

	/**
	 * Only the first score for the current singer after startStats reaches stats.setTxBytes;
	 * streamPending blocks later ones until the next singer start. Scores for other users are only
	 * stored.
	 */
	public void setScore(int singerId, int points) {
		scores.put(singerId, points);
		if (singerId == currentSingerId) {
			if (UserUtils.isInReservedRange(getChannelId())) {
				if (ready && stats != null) {
					if (!streamPending) {
						stats.setTxBytes(points);
						streamPending = true;
					}
				}
			}
		}
	}

	/**
	 * Linear scan returning the first entry with that user id, or null.
	 */
	public VipEntry findVipEntry(int singerId) {
		for (int i = 0; i < vipEntries.size(); ++i) {
			if (vipEntries.get(i).getUserId() == singerId) {
				return vipEntries.get(i);
			}
		}
		return null;
	}

	public boolean isVipSinger(int singerId) {
		return vipSingerIds.contains(singerId);
	}

	/**
	 * The entry is always added to pending, even when it was not in vipEntries.
	 */
	private void removeVipEntry(VipEntry vip) {
		for (int i = 0; i < vipEntries.size(); ++i) {
			if (vipEntries.get(i).getUserId() == vip.getUserId()) {
				vipEntries.remove(i);
				vipSingerIds.remove(vip.getUserId());
				break;
			}
		}
		pendingVips.add(vip);
	}
	
	/**
	 * Null when no channel info was set or no child matches the session's sub-channel id; the
	 * channel id is not compared.
	 */
	public ChannelTextControlInfo getTextControl() {
		if (channelInfo != null) {
			Logger.logFormat("text_control %d %d", session.channelId, session.subChannelId);
			for (SubChannelInfo info : channelInfo.Children) {
				if (info.SubChannelId == session.subChannelId) {
					Logger.logFormat("text_control found %d %d", session.channelId, session.subChannelId);
					return info.Control.MemberControl;
				}
			}
		}
		return null;
	}

	/**
	 * The no-argument form with -1 ids is the invalid placeholder used before any switch; isValid
	 * needs both ids set.
	 */
	private class Session {
		private final int channelId;
		private final int subChannelId;
		private String text;
		private final Bundle bundle;
		private long startTime;
		private long endTime;

		public Session() {
			channelId = -1;
			subChannelId = -1;
			text = "";
			bundle = null;
			startTime = -1;
			endTime = -1;
		}

		public Session(int channelId, int subChannelId, String name, Bundle b) {
			this.channelId = channelId;
			this.subChannelId = subChannelId;
			this.text = name;
			this.bundle = b;
			startTime = System.currentTimeMillis();
			endTime = -1;
		}

		public boolean matches(int channelId, int subChannelId) {
			return channelId == this.channelId
					&& subChannelId == this.subChannelId;
		}

		public boolean isValid() {
			return channelId != -1 && subChannelId != -1;
		}
	}

	/**
	 * Merges into the existing object instead of replacing it, so counters gathered so far stay.
	 */
	public void setStats(MobileStreamStats stats) {
		this.stats.merge(stats);
	}

	/**
	 * When ready, it marks the end and sets rx bytes to the singerIds size minus one, floored at 0
	 * (5 ids give 4, 1 id gives 0). Error count becomes the current singer's score, or -1 when
	 * none. Otherwise stats are returned untouched.
	 */
	public MobileStreamStats getStats() {
		if (ready && stats != null) {
			stats.markEnd();
			int singerCount = singerIds.size() - 1;
			stats.setRxBytes(singerCount > 0 ? singerCount : 0);
			stats.setErrorCount(getScore(currentSingerId));
		}
		return stats;
	}

	/**
	 * Counts a gift only when the session matches, the channel is in the reserved range and ready
	 * is set. Gifts with the enabled flag, which GiftEvent.setGiftId sets for the flower id, add
	 * their count as retries. All others add getTotalGold as packets.
	 */
	public void onGiftSent(int channelId, int subChannelId, GiftEvent gift) {
		if (session.matches(channelId, subChannelId)) {
			if (UserUtils.isInReservedRange(channelId)) {
				if (ready && stats != null) {
					if (gift.isEnabled()) {
						stats.addRetries(gift.getCount2());
					} else {
						stats.addPackets(gift.getTotalGold());
					}
				}
			}
		}
	}

	private void startStats() {
		stats.setName(currentName);
		streamPending = false;
	}

	/**
	 * With no current singer the update is only stored and evaluated by the next
	 * updateCurrentSinger.
	 */
	public void setVipUpdate(UpdateVIP vipUpdate) {
		this.vipUpdate = vipUpdate;
		if (currentSingerId != -1) {
			updateVipEntries();
		}
	}

	/**
	 * A new user id is appended and marked as VIP; an existing one only gets its ship info
	 * replaced and keeps its participant.
	 */
	public void mergeVipEntries(List<VipEntry> entries) {
		for (VipEntry e : entries) {
			VipEntry vip = findVipEntry(e.getUserId());
			if (vip == null) {
				vipEntries.add(e);
				vipSingerIds.add(e.getUserId());
			} else {
				vip.setShipInfo(e.getShipInfo());
			}
		}
	}

	public List<VipEntry> getVipEntries() {
		return vipEntries;
	}

	public void setTopGuardians(ChannelWeeklyTopGuardians weeklyTopGuardians) {
		this.topGuardians = weeklyTopGuardians;
	}

	/**
	 * Same rule for pendingVips: a match by user id replaces ship info, otherwise the entry is
	 * added.
	 */
	public void mergePendingVips(List<VipEntry> entries) {
		for (VipEntry a : entries) {
			boolean updated = false;
			for (VipEntry b : pendingVips) {
				if (b.getUserId() == a.getUserId()) {
					b.setShipInfo(a.getShipInfo());
					updated = true;
					break;
				}
			}
			if (!updated) {
				pendingVips.add(a);
			}
		}
	}

	public ChannelWeeklyTopGuardians getTopGuardians() {
		return topGuardians;
	}

	/**
	 * Subtracts one from the ids seen since reset and never returns less than 1: 0, 1 or 2 ids
	 * give 1, and 5 give 4.
	 */
	public int getSingerCount() {
		int size = singerIds.size() - 1;
		return size > 0 ? size : 1;
	}

	/**
	 * Replaces the queue wholesale, comparing only the sub-channel id; before a session exists the
	 * last queue is kept for switchSession.
	 */
	public void setMicQueue(MicQueueInfo m) {
		Logger.log("setMicQueue " + m);
		if (!session.isValid()) {
			pendingMicQueue = m;
			return;
		}

		if (m.SubChannelId == session.subChannelId) {
			micQueue.clear();
			micQueue.addAll(m.UserId);
			updateCurrentSinger();
		}
	}

	/**
	 * Each listed user moves to the tail, dropping any earlier place: [4,9,2] joined by 4 becomes
	 * [9,2,4], and 9 becomes the head. Nothing is buffered here when no session exists.
	 */
	public void joinMicQueue(final JoinMicQueue m) {
		Logger.log("joinMicQueue " + m);
		if (m.SubChannelId == session.subChannelId) {
			for (int user : m.UserId) {
				micQueue.removeFirstOccurrence(user);
				micQueue.addLast(user);
			}
			updateCurrentSinger();
		}
	}

	public int getChannelId() {
		return session.channelId;
	}

	public Bundle getSessionBundle() {
		return session.bundle;
	}

	/**
	 * -1 when no score was set for the user.
	 */
	public int getScore(int singerId) {
		return scores.get(singerId) == null ? -1 : scores.get(singerId);
	}

	public FollowStatus getFollowStatus(int singerId) {
		return followStatuses.get(singerId);
	}

	public Collection<Participant> getSingers() {
		return singers.values();
	}

	public String getSingerName(int singerId) {
		if (singers.get(singerId) == null) {
			return null;
		} else {
			Participant info = singers.get(singerId);
			String singerName = info.displayName;
			if (TextUtils.isEmpty(singerName)) {
				singerName = singers.get(singerId).displayName;
			}
			return singerName;
		}
	}

	public Participant getSinger(int singerId) {
		return singers.get(singerId);
	}

	public void setBubble(Integer singerId, BubbleInfo bubble) {
		Participant part = singers.get(singerId);
		if (part != null) {
			part.bubble = bubble;
		}
	}

	public BubbleInfo getBubble(Integer singerId) {
		Participant part = singers.get(singerId);
		return part != null ? singers.get(singerId).bubble : null;
	}

	public void setBadge(Integer singerId, BadgeInfo badge) {
		Participant part = singers.get(singerId);
		if (part != null) {
			part.addOrUpdateBadge(badge);
		}
	}

	/**
	 * Null while no current singer id above 0 is set; otherwise returns the first of the given
	 * user's badges whose singer field equals the current singer id.
	 */
	public BadgeInfo getBadge(Integer singerId) {
		int currentId = getCurrentSingerId();
		if (currentId > 0) {
			Participant part = singers.get(singerId);
			if (part != null && part.badges != null && part.badges.size() > 0) {
				for (BadgeInfo badge : part.badges) {
					if (currentId == badge.singer) {
						return badge;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Puts the participant under one key of a DataSingerInfoEvent and reads it back; a null
	 * participant means there is no current singer.
	 */
	public static class SingerInfoEvents {
		
		public static EventParams createEvent(Participant participant) {
			EventParams params = new EventParams("DataSingerInfoEvent");
			params.put("PARAM_SINGER_INFO", participant);
			return params;
		}
		
		public static Participant getSingerInfo(EventParams params) {
			return (Participant) params.getObject("PARAM_SINGER_INFO");
		}
	}

}
