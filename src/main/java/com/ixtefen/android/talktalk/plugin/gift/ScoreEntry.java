/*
 * Ranking record for one gift sender: identity, gift config, multiplier, level and arrival index,
 * with the total cost computed once at construction. The natural order puts LEVEL0 lowest, then
 * COMBO entries ranked by their max combo, then LEVEL1 through LEVEL4. Any entry at COMBO level
 * must be a ComboEntry for that order to work.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class ScoreEntry implements Comparable {

    public enum Level {
        /**
         * The values feed the subtraction in compareLevel for non-combo levels. COMBO's 5 never
         * enters that subtraction because combos are handled before it.
         */
        LEVEL0(0), LEVEL1(1), LEVEL2(2), LEVEL3(3), LEVEL4(4), COMBO(5);

        private final int value;

        private Level(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String id;
    private String name;
    private int multiplier;
    private int baseScore;
    private GiftInfo config;
    private int total;
    private String label;

    private Level level;
    private int index;

    private long time;


    public ScoreEntry(String objectId, String objectName, String objectAvatarKey,
                      int multiplier, GiftInfo iconResId, Level level, int index) {

        this.index = index;
        this.id = objectId;
        this.name = objectName;
        this.multiplier = multiplier;
        // baseScore takes the gift's id field, not its price.
        this.baseScore = iconResId.id;
        this.config = iconResId;
        this.level = level;
        // For example, a silverCost of 50 with a multiplier of 3 gives 150. The value is fixed
        // here and is not recomputed if anything changes later.
        this.total = config.silverCost * multiplier;
        // The avatar key argument is stored as the label.
        this.label = objectAvatarKey;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public int getBaseScore() {
        return baseScore;
    }

    public GiftInfo getConfig() {
        return config;
    }

    public int getTotal() {
        return total;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public int getLevelScore() {
        int levelScore = 0;
        // COMBO's 4000 sits between LEVEL0 at 3000 and LEVEL1 at 10000, matching where
        // compareLevel places combos.
        switch (level) {
            case LEVEL1:
                levelScore = 10000;
                break;
            case LEVEL2:
                levelScore = 12000;
                break;
            case LEVEL3:
                levelScore = 14000;
                break;
            case LEVEL4:
                levelScore = 17000;
                break;
            case COMBO:
                levelScore = 4000;
                break;
            case LEVEL0:
                levelScore = 3000;
                break;
        }
        return levelScore;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public boolean isCombo() {
        // LEVEL0 also counts as a combo
        return Level.COMBO == level || Level.LEVEL0 == level;
    }

    public int compareTo(Object another) {
        // The argument is cast, so comparing with anything that is not a ScoreEntry throws
        // ClassCastException.
        return compareLevel((ScoreEntry) another);
    }

    /**
     * For example, COMBO compared with LEVEL2 returns -1, LEVEL0 compared with COMBO returns -1,
     * and LEVEL3 compared with LEVEL1 returns 2.
     */
    public int compareLevel(ScoreEntry that) {

        // two combos compare by max combo, other levels by level value
        if (Level.COMBO == this.level) {
            if (Level.COMBO == that.getLevel()) {
                // Both entries must be ComboEntry instances; max combos of 7 and 4 return 3.
                return ((ComboEntry) this).getMaxCombo() - ((ComboEntry) that).getMaxCombo();
            } else if (Level.LEVEL0 != that.getLevel()) {
                return -1;
            } else {
                return 1;
            }
        } else if (Level.COMBO == that.getLevel()) {
            if (Level.LEVEL0 == this.level) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return this.level.getValue() - that.getLevel().getValue();
        }
    }
}
