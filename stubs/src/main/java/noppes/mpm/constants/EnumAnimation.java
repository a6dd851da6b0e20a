// Stand-in for More Player Models (not the real mod): the player animations.
package noppes.mpm.constants;

public enum EnumAnimation {
    NONE, SITTING, SLEEPING, HUG, CRAWLING, DANCING, WAVING, BOW, CRY, WAG;
}
