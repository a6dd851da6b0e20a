// Stand-in for More Player Models (not the real mod): the extra model parts.
package noppes.mpm.constants;

public enum EnumParts {
    EARS("ears"), HORNS("horns"), HAIR("hair"), MOHAWK("mohawk"), SNOUT("snout"), BEARD("beard"),
    TAIL("tail"), CLAWS("claws"), LEGS("legs"), FIN("fin"), SKIRT("skirt"), WINGS("wings");

    public final String name;

    EnumParts(String name) {
        this.name = name;
    }
}
