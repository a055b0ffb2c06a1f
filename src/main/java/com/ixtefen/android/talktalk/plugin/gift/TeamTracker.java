/*
 * Tracks one team's running silver total and its position in a list of team scores. addScore adds
 * a gift's silver to the total and to the matching team pair, then re-sorts the list with the
 * comparator and finds the team's new index.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.util.Pair;

import com.ixtefen.android.talktalk.protocol.TrueTeamBattleEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * utility for updating team battle ranking
 */
public class TeamTracker {
    private Comparator<Pair<Integer, Integer>> comparator;
    private ArrayList<Pair<Integer, Integer>> scores;
    private int totalScore;
    private int teamId;
    private int rankIndex;
    private TimeWindow state; //active or not
    private TrueTeamBattleEvent battleEvent;

    public boolean isActive() {
        // A tracker with no time window counts as inactive.
        return state != null && state.isWithinWindow();
    }

    public void addScore(GiftEvent ke) {
        // Gifts are ignored while no battle event is set, so neither the total nor the ranking
        // changes.
        if (null != battleEvent) {
            int value = ke.getTotalSilver();
            totalScore += value;
            // Pair is immutable, so the matching entry is replaced with a new pair holding the
            // added value; every pair with this team id is updated.
            for (int i = 0; i < scores.size(); i++) {
                if (scores.get(i).first == teamId) {
                    scores.set(i, new Pair<>(teamId, scores.get(i).second + value));
                }
            }

            // resort scores and update position index
            updateRank();
        }
    }

    private void updateRank() {
        Collections.sort(scores, comparator);
        rankIndex = 0;
        // If the team is not in the list, rankIndex ends equal to scores.size().
        while (rankIndex < scores.size() && scores.get(rankIndex).first != teamId) {
            rankIndex++;
        }
    }
}
