/*
 * Runs ApiClient's fetches against the hosts started in setUp, where account 8 has a room named
 * Night show, and checks the parsed results. These are the DJ id as the room's channel id, an rtmp
 * URL under that room, the league and daily ranks, an empty spend rank and three daily missions.
 * Every call runs through offMain, away from the main thread. The last test points both ports at a
 * just-closed socket to show that a failed connection yields null.
 */
package com.ixtefen.android.talktalk.plugin.network;

import static com.ixtefen.android.talktalk.plugin.PluginHarness.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtefen.android.talktalk.plugin.PluginHarness;
import com.ixtefen.host.Hosts;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApiClient's calls against the HTTP(S) stand-in, and their failure results. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private Hosts hosts;
    private int room;

    @Before
    public void setUp() throws Exception {
        hosts = Hosts.start();
        hosts.data.addAccount("sign-in-dj", 8, "dj", 0);
        room = hosts.data.createRoom(8, "Night show").channelId;
        PluginHarness.init();
        PluginHarness.pointAt(hosts);
    }

    @After
    public void tearDown() {
        PluginHarness.stop();
        hosts.stop();
    }

    @Test
    public void theAuthApiGivesTheDjIdAndTheStreamingUrl() throws Exception {
        // fetchDjId returns a string, so the room's channel id is compared as text.
        assertEquals(String.valueOf(room), offMain(() -> ApiClient.fetchDjId(8)));
        UrlResponse stream = offMain(() -> ApiClient.fetchStreamingRequest("sign-in-dj"));
        assertEquals(0, stream.statusCode);
        assertTrue(stream.url.startsWith("rtmp://127.0.0.1/live/" + room));
    }

    @Test
    public void theRankingApiGivesTheDjLeagueAndTheDailyAndSpendRanks() throws Exception {
        LeagueInfo league = offMain(() -> ApiClient.fetchDjRank(8));
        assertEquals(8L, league.userId);
        assertEquals("Bronze", league.leagueName);

        // The daily rank is asked for with the league id and user id taken from the league reply,
        // so this call depends on the one above.
        DjRank daily = offMain(() -> ApiClient.fetchDjDailyRank(league.leagueId, league.userId));
        assertEquals("Bronze", daily.title);
        assertEquals("8", daily.entries.get(0).uid);
        DjRank spend = offMain(() -> ApiClient.fetchSpendDjDaily(8));
        assertEquals("Top fans", spend.title);
        assertTrue(spend.entries.isEmpty());
    }

    @Test
    public void theMissionApiGivesTheDailyMissions() throws Exception {
        MissionInfo missions = offMain(() -> ApiClient.fetchDailyMission(8));
        assertEquals(3, missions.missions.size());
        assertEquals("Receive 10 flowers", missions.missions.get(0).title);
        assertEquals(10L, missions.missions.get(0).target);
    }

    @Test
    public void aRefusedCallOrAServerThatIsDownGivesNull() throws Exception {
        // An unknown sign-in key yields null, the same result as a server that is down.
        assertNull(offMain(() -> ApiClient.fetchStreamingRequest("no-such-key")));
        // Port 0 lets the system pick a free port. Closing the socket at the end of the try leaves
        // a port with nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiClient.rankingPort = socket.getLocalPort();
            ApiClient.authPort = socket.getLocalPort();
        }
        assertNull(offMain(() -> ApiClient.fetchDjRank(8)));
        assertNull(offMain(() -> ApiClient.fetchStreamingRequest("sign-in-dj")));
    }
}
