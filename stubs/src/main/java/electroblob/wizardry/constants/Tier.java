// Stand-in for Electroblob's Wizardry (not the real mod): spell and wand tiers, in ascending order.
package electroblob.wizardry.constants;

public enum Tier {
    NOVICE(0, 0, 100, "Novice"),
    APPRENTICE(1, 20, 250, "Apprentice"),
    ADVANCED(2, 50, 500, "Advanced"),
    MASTER(3, 100, 1000, "Master");

    /** 0 for NOVICE up to 3 for MASTER. */
    public final int level;
    /** Progression a wand needs to reach this tier from the one below. */
    private final int progression;
    /** Mana a wand of this tier holds. */
    public final int maxCharge;
    private final String displayName;

    Tier(int level, int progression, int maxCharge, String displayName) {
        this.level = level;
        this.progression = progression;
        this.maxCharge = maxCharge;
        this.displayName = displayName;
    }

    public int getProgression() { return progression; }

    public String getDisplayName() { return displayName; }

    /** The tier above this one; MASTER stays MASTER. */
    public Tier next() {
        Tier[] all = values();
        return ordinal() + 1 < all.length ? all[ordinal() + 1] : this;
    }
}
