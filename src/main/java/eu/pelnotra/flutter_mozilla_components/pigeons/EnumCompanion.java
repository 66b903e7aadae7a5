package eu.pelnotra.flutter_mozilla_components.pigeons;

/**
 * The companion object of the channel's enums, with the number that the shrunk build gave it. It
 * holds nothing else: no caller looks an enum value up through it.
 */
public final class EnumCompanion {
    public final int classId;

    public EnumCompanion(int classId) {
        this.classId = classId;
    }
}
