/*
 * Builds, once when the class loads, a table from each Orientation constant's ordinal to a fixed
 * case number from 1 to 8, so a switch can branch on those numbers instead of on ordinals. Slots
 * for constants not listed keep the default 0.
 */
package mozilla.components.feature.pwa.ext;

import mozilla.components.concept.engine.manifest.WebAppManifest.Orientation;

public abstract class ActivityKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Orientation.values().length];
        // Each store sits in its own try, so a constant missing from Orientation at run time
        // leaves its slot at 0 instead of failing the whole static initializer.
        try {
            mapping[Orientation.NATURAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.ANY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.LANDSCAPE_PRIMARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.LANDSCAPE_SECONDARY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.PORTRAIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.PORTRAIT_PRIMARY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.PORTRAIT_SECONDARY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
