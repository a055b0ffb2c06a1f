package com.ixtefen.host;

import com.google.gson.Gson;
import com.ixtefen.android.talktalk.plugin.gift.GiftInfo;
import com.ixtefen.android.talktalk.plugin.gift.GiftList;
import com.ixtefen.android.talktalk.protocol.RequestVideoBroadcastPermission;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the backend's shared state behind the lobby, channel and HTTP API servers:
 * accounts and their balances, the tokens the lobby hands out, rooms, the gift table and the
 * ledger of gifts the channel server saw, follows, confirmed payments and uploaded files.
 * One instance is shared by {@link LobbyServer}, {@link ChannelServer} and {@link ApiServer}.
 */
public class HostData {

    /** A signed-in user of the stand-in backend. */
    public static class Account {
        public final int userId;
        public final String signInToken;
        public final String name;
        public String nickName;
        public String icon = "";
        public long silver;
        public long gold;
        public long shells;
        /** The free-flower clock as the channel server announced it at the last join (ms; no start: -1). */
        long flowerStart = -1, flowerInterval;
        public int experience;
        /** Gift id → quantity of the user's own gift package ({@code /auth/mygiftpackage}). */
        public final Map<Integer, Integer> giftPackage = new LinkedHashMap<>();

        Account(int userId, String signInToken, String name, long silver) {
            this.userId = userId;
            this.signInToken = signInToken;
            this.name = name;
            this.nickName = name;
            this.silver = silver;
        }
    }

    /** A live room; its owner is the singer (DJ). */
    public static class Room {
        public final int channelId;
        public final int ownerId;
        public final String title;
        /** The owner's last go-live request that the channel server approved (null: none yet). */
        public volatile RequestVideoBroadcastPermission show;
        /** Whether that show is on: approved and not ended by the owner's end command. */
        public volatile boolean live;

        Room(int channelId, int ownerId, String title) {
            this.channelId = channelId;
            this.ownerId = ownerId;
            this.title = title;
        }
    }

    /** One gift send that the channel server accepted. */
    public static class GiftSent {
        public final int fromUser, toUser, channelId, giftId, quantity;
        public final long cost;

        GiftSent(int fromUser, int toUser, int channelId, int giftId, int quantity, long cost) {
            this.fromUser = fromUser;
            this.toUser = toUser;
            this.channelId = channelId;
            this.giftId = giftId;
            this.quantity = quantity;
            this.cost = cost;
        }
    }

    /** A daily mission: receive {@code target} of a gift. */
    public static class Mission {
        public final String title;
        public final int giftId;
        public final int target;

        Mission(String title, int giftId, int target) {
            this.title = title;
            this.giftId = giftId;
            this.target = target;
        }
    }

    public static final int FLOWER_GIFT = 1;
    public static final int GIFT_LIST_VERSION = 3;

    /** The gift table (also served by {@code /pub/fullgiftlist}): the app's own catalogue, and its VIP gift. */
    public final List<GiftInfo> gifts = giftTable();

    /** League id → lowest received silver of the league (a DJ with a room is at least in league 1). */
    public final int[] leagueFloors = {0, 0, 10000, 100000, 1000000};
    public final String[] leagueNames = {"", "Bronze", "Silver", "Gold", "Diamond"};

    public final List<Mission> missions = List.of(
            new Mission("Receive 10 flowers", FLOWER_GIFT, 10),
            new Mission("Receive 5 kisses", 6, 5),
            new Mission("Receive a crown", 11, 1));

    /** The key ReportKeyEventJob signs with; the report endpoint checks signatures against it. */
    public String reportSigningKey = "YOUR_SIGNING_KEY";
    /** Base of the RTMP publish URL handed out by {@code /auth/streamingrequest}. */
    public String rtmpBase = "rtmp://127.0.0.1/live";
    /** Seconds a DJ waits between two notices to followers. */
    public int notifyInterval = 600;
    /** User → when (epoch seconds) the channel server last sent their followers a notice. */
    public final Map<Integer, Integer> lastNotified = new java.util.concurrent.ConcurrentHashMap<>();

    private final Map<String, Account> bySignIn = new HashMap<>();
    private final Map<Integer, Account> byUser = new LinkedHashMap<>();
    private final Map<String, Integer> sessionKeys = new HashMap<>();
    private final Map<String, Integer> channelTokens = new HashMap<>();
    private final Map<String, Integer> fileTokens = new HashMap<>();
    private final Map<String, int[]> mediaTokens = new HashMap<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final List<GiftSent> ledger = new ArrayList<>();
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final Map<Integer, Integer> followVersions = new HashMap<>();
    private final Set<String> paidTransactions = new HashSet<>();
    private final Set<String> creditedTransactions = new HashSet<>();
    private final List<String> reportedEvents = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextChannelId = 10001;
    /** Mobile rooms are numbered in the range the app counts as mobile (UserUtils.isInReservedRange). */
    private int nextMobileChannelId = 1200000001;
    volatile int channelPort;

    // ---- accounts and tokens

    /** Registers a user the lobby signs in when it is handed {@code signInToken}. */
    public synchronized Account addAccount(String signInToken, int userId, String name, long silver) {
        Account account = new Account(userId, signInToken, name, silver);
        bySignIn.put(signInToken, account);
        byUser.put(userId, account);
        return account;
    }

    public synchronized Account account(int userId) {
        return byUser.get(userId);
    }

    public synchronized Account accountByName(String name) {
        for (Account account : byUser.values()) {
            if (account.name.equals(name)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account accountBySignIn(String signInToken) {
        return signInToken == null ? null : bySignIn.get(signInToken);
    }

    /** The user of an HTTP {@code skey}: a sign-in token or a session key from the lobby's login reply. */
    public synchronized Account accountBySkey(String skey) {
        if (skey == null) {
            return null;
        }
        Account account = bySignIn.get(skey);
        Integer uid = sessionKeys.get(skey);
        return account != null ? account : uid == null ? null : byUser.get(uid);
    }

    synchronized String newSessionKey(int userId) {
        return put(sessionKeys, "sk-", userId);
    }

    /** The channel token (lobby cmd 48) that the channel server accepts for {@code userId}. */
    synchronized String newChannelToken(int userId) {
        return put(channelTokens, "ch-", userId);
    }

    public synchronized Integer userOfChannelToken(String token) {
        return token == null ? null : channelTokens.get(token);
    }

    /** An upload token (lobby cmd 49, Type 5) that the upload endpoint accepts for {@code userId}. */
    synchronized String newFileToken(int userId) {
        return put(fileTokens, "file-", userId);
    }

    public synchronized Integer userOfFileToken(String token) {
        return token == null ? null : fileTokens.get(token);
    }

    /** A join's token (its UdpToken) that the media server accepts for {@code userId} in the room. */
    synchronized String newMediaToken(int userId, int channelId) {
        String token = "md-" + userId + "-" + UUID.randomUUID().toString().replace("-", "");
        mediaTokens.put(token, new int[] {userId, channelId});
        return token;
    }

    /** {userId, channelId} of a media token, or null. */
    public synchronized int[] mediaSession(String token) {
        return token == null ? null : mediaTokens.get(token);
    }

    private static String put(Map<String, Integer> tokens, String prefix, int userId) {
        String token = prefix + userId + "-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    // ---- rooms

    public synchronized Room createRoom(int ownerId, String title) {
        Room room = new Room(nextChannelId++, ownerId, title);
        rooms.put(room.channelId, room);
        return room;
    }

    /** A room for a broadcaster's phone (lobby cmd 30). */
    public synchronized Room createMobileRoom(int ownerId, String title) {
        Room room = new Room(nextMobileChannelId++, ownerId, title);
        rooms.put(room.channelId, room);
        return room;
    }

    public synchronized Room room(int channelId) {
        return rooms.get(channelId);
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    public synchronized List<Room> roomsOf(int ownerId) {
        List<Room> mine = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.ownerId == ownerId) {
                mine.add(room);
            }
        }
        return mine;
    }

    public int channelPort() {
        return channelPort;
    }

    // ---- gifts

    private static List<GiftInfo> giftTable() {
        // The path is relative to the working directory, so a run outside the project root throws
        // UncheckedIOException; the VIP gift always comes last.
        try (Reader in = Files.newBufferedReader(Paths.get("src/main/assets/gifts.json"))) {
            List<GiftInfo> table = new ArrayList<>(new Gson().fromJson(in, GiftList.class).gifts);
            table.add(GiftInfo.createVipGift());
            return table;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public GiftInfo gift(int id) {
        for (GiftInfo gift : gifts) {
            if (gift.id == id) {
                return gift;
            }
        }
        return null;
    }

    /** The error code the channel server answers for a gift that the sender cannot pay (null: paid). */
    synchronized Integer pay(int fromUser, int toUser, int channelId, GiftInfo gift, int quantity, int currency) {
        Account from = byUser.get(fromUser);
        long cost = (long) gift.silverCost * quantity;
        if (from == null) {
            return 1; // UserNotLogined
        }
        if (gift.id == FLOWER_GIFT || currency == 4) {
            long now = System.currentTimeMillis();
            // With a 60 000 ms interval and flowerStart 200 000 ms ago, flowers gives min(3, 3) =
            // 3. Sending 2 sets flowerStart to max(now−200 000, now−180 000) + 120 000 = now−60
            // 000, which leaves 1 flower.
            if (flowers(from, now) < quantity) {
                return 9; // NotEnoughFlowers
            }
            // time at the cap earns nothing; each flower sent spends one interval
            from.flowerStart = Math.max(from.flowerStart, now - 3 * from.flowerInterval) + quantity * from.flowerInterval;
        } else if (currency == 1) {
            if (from.shells < (long) gift.getPoints() * quantity) {
                return 12; // NotEnoughShells
            }
            from.shells -= (long) gift.getPoints() * quantity;
        } else if (currency == 2) {
            if (from.gold < cost) {
                return 17; // NotEnough
            }
            from.gold -= cost;
        } else {
            if (from.silver < cost) {
                return 10; // NotEnoughSilverCoins
            }
            from.silver -= cost;
        }
        from.experience += gift.expGain * quantity;
        Account to = byUser.get(toUser);
        if (to != null) {
            to.gold += (long) gift.goldGain * quantity;
        }
        ledger.add(new GiftSent(fromUser, toUser, channelId, gift.id, quantity, cost));
        return null;
    }

    /** Starts the user's free-flower clock as announced: seconds already earned, seconds per flower (null: no clock). */
    synchronized void startFlowerClock(int userId, Integer earnedSeconds, Integer intervalSeconds) {
        Account account = byUser.get(userId);
        if (account == null) {
            return;
        }
        boolean clock = earnedSeconds != null && intervalSeconds != null;
        account.flowerStart = clock ? System.currentTimeMillis() - earnedSeconds * 1000L : -1;
        account.flowerInterval = clock ? intervalSeconds * 1000L : 0;
    }

    /** The free flowers the user's clock has granted by {@code now}: one per interval, three at most. */
    synchronized long flowers(Account account, long now) {
        return account.flowerStart < 0 || account.flowerInterval <= 0 ? 0
                : Math.min((now - account.flowerStart) / account.flowerInterval, 3);
    }

    public synchronized List<GiftSent> ledger() {
        return new ArrayList<>(ledger);
    }

    /** Silver value of the gifts {@code userId} received today. */
    public synchronized long received(int userId) {
        long sum = 0;
        // Nothing here removes ledger entries, so the sum covers every gift since this HostData
        // was made.
        for (GiftSent g : ledger) {
            sum += g.toUser == userId ? g.cost : 0;
        }
        return sum;
    }

    public synchronized int receivedCount(int userId, int giftId) {
        int sum = 0;
        for (GiftSent g : ledger) {
            sum += g.toUser == userId && g.giftId == giftId ? g.quantity : 0;
        }
        return sum;
    }

    /** Sender → silver spent on {@code singerId} today, largest first. */
    public synchronized List<Map.Entry<Integer, Long>> spenders(int singerId) {
        Map<Integer, Long> spent = new HashMap<>();
        for (GiftSent g : ledger) {
            if (g.toUser == singerId) {
                spent.merge(g.fromUser, g.cost, Long::sum);
            }
        }
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(spent.entrySet());
        list.sort(Map.Entry.<Integer, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        return list;
    }

    // ---- leagues (DJs: room owners and anyone who received gifts)

    /** 0 when {@code userId} is no DJ. */
    public synchronized int league(int userId) {
        if (!djs().contains(userId)) {
            return 0;
        }
        long score = received(userId);
        int league = 1;
        for (int i = 1; i < leagueFloors.length; i++) {
            // floors[1] is 0, so every DJ is at least in league 1, and the highest floor reached
            // wins. A score of 150 000 passes 10 000 and 100 000 but not 1 000 000, which gives
            // league 3.
            league = score >= leagueFloors[i] ? i : league;
        }
        return league;
    }

    /** The DJs of a league, best first. */
    public synchronized List<Integer> leagueTable(int league) {
        List<Integer> table = new ArrayList<>();
        for (int dj : djs()) {
            if (league(dj) == league) {
                table.add(dj);
            }
        }
        table.sort(Comparator.comparingLong((Integer dj) -> -received(dj)).thenComparing(dj -> dj));
        return table;
    }

    private Set<Integer> djs() {
        Set<Integer> djs = new HashSet<>();
        for (Room room : rooms.values()) {
            djs.add(room.ownerId);
        }
        for (GiftSent g : ledger) {
            djs.add(g.toUser);
        }
        return djs;
    }

    // ---- follows

    /** Returns the number of followers {@code followee} has afterwards. */
    public synchronized int follow(int follower, int followee, boolean on) {
        Set<Integer> mine = follows.computeIfAbsent(follower, k -> new HashSet<>());
        // The version rises only when the set changes, so following twice or unfollowing a
        // stranger leaves followVersion as it was.
        if (on ? mine.add(followee) : mine.remove(followee)) {
            followVersions.merge(follower, 1, Integer::sum);
        }
        return followers(followee).size();
    }

    public synchronized List<Integer> followees(int follower) {
        List<Integer> list = new ArrayList<>(follows.getOrDefault(follower, Set.of()));
        list.sort(null);
        return list;
    }

    public synchronized int followVersion(int follower) {
        return followVersions.getOrDefault(follower, 0);
    }

    public synchronized List<Integer> followers(int followee) {
        List<Integer> list = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(followee)) {
                list.add(e.getKey());
            }
        }
        list.sort(null);
        return list;
    }

    // ---- payments: unpaid unless a test confirms the transaction

    /** Marks a top-up transaction as paid, as the payment backend would. */
    public synchronized void confirmPayment(String transactionId) {
        paidTransactions.add(transactionId);
    }

    /** True when the transaction is paid; its points are credited to silver once. */
    synchronized boolean creditTopup(int userId, String transactionId, int points) {
        Account account = byUser.get(userId);
        // Until a test calls confirmPayment for the id, this is false. A repeated call with a paid
        // id returns true but adds the points only once, guarded by creditedTransactions.
        if (account == null || !paidTransactions.contains(transactionId)) {
            return false;
        }
        if (creditedTransactions.add(transactionId)) {
            account.silver += points;
        }
        return true;
    }

    // ---- reports and files

    synchronized void report(String event) {
        reportedEvents.add(event);
    }

    public synchronized List<String> reportedEvents() {
        return new ArrayList<>(reportedEvents);
    }

    synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
