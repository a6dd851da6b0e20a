// Stand-in for Electroblob's Wizardry (not the real mod): the schools of magic.
package electroblob.wizardry.constants;

public enum Element {
    MAGIC("Magic"),
    FIRE("Fire"),
    ICE("Ice"),
    LIGHTNING("Lightning"),
    NECROMANCY("Necromancy"),
    EARTH("Earth"),
    SORCERY("Sorcery"),
    HEALING("Healing");

    Element(String displayName) {
    }

    /** Lower-case name used in ids, e.g. "fire". */
    public String getName() { return name().toLowerCase(); }
}
