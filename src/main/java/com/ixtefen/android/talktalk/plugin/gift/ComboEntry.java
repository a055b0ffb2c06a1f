/*
 * Score entry for a gift combo that tracks the starting combo, the highest combo reached, a bonus
 * and whether the run has ended. It always forces its level to COMBO, which
 * ScoreEntry.compareLevel relies on when it casts COMBO entries to this type.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class ComboEntry extends ScoreEntry {

    private int baseCombo;
    private int maxCombo;
    private int bonus;
    private boolean finished;

    public ComboEntry(String objectId, String objectName, String objectAvatarKey,
                      int multiplier, GiftInfo gift, Level level,
                      int baseCombo, int maxCombo, int bonus, int index) {
        super(objectId, objectName, objectAvatarKey, multiplier,
                gift, level, index);

        this.baseCombo = baseCombo;
        this.maxCombo = maxCombo;
        this.bonus = bonus;
        this.finished = false;

        // Overwrites whatever level the caller passed to super.
        setLevel(Level.COMBO);
    }

    public int getBaseCombo() {
        return baseCombo;
    }

    public int getMaxCombo() {
        return maxCombo;
    }

    public int getBonus() {
        return bonus;
    }

    /**
     * Never lowers the value: with a max of 5, updateMaxCombo(3) keeps 5 and updateMaxCombo(8)
     * sets 8.
     */
    public void updateMaxCombo(int newCombo) {
        maxCombo = Math.max(maxCombo, newCombo);
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * One-way; nothing shown here resets finished to false.
     */
    public void finish() {
        finished = true;
    }
}
