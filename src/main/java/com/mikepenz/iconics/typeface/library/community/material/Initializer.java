/*
 * Registers the CommunityMaterial icon font in the shared IconicsHolder font map during app
 * startup, keyed by its mapping prefix. create checks the prefix before storing the font, and
 * dependencies makes startup run IconicsInitializer first.
 */
package com.mikepenz.iconics.typeface.library.community.material;

import android.content.Context;

import com.mikepenz.iconics.typeface.IconicsHolder;
import com.mikepenz.iconics.typeface.IconicsInitializer;

import java.util.HashMap;
import java.util.List;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

import kotlin.collections.CollectionsKt;

public final class Initializer implements androidx.startup.Initializer {
    @Override
    public Object create(Context context) {
        // Calling getClass on context makes a null context throw NullPointerException before any
        // registration happens.
        context.getClass();
        CommunityMaterial font = CommunityMaterial.INSTANCE;
        font.getClass();
        HashMap fonts = IconicsHolder.FONTS;
        String mappingPrefix = font.getMappingPrefix();
        // Only a prefix of exactly three characters is stored. A prefix of length 2 or 4 skips the
        // put and reaches the throw helper instead.
        if (mappingPrefix.length() == 3) {
            fonts.put(mappingPrefix, font);
            return font;
        }
        AndroidImageDecoder$$ExternalSyntheticLambda0.throwIllegalArgument("The mapping prefix of a font must be 3 characters long.");
        return null;
    }

    @Override
    public List dependencies() {
        // androidx.startup initializes every listed dependency before calling create, so
        // IconicsInitializer has already run by then.
        return CollectionsKt.listOf(IconicsInitializer.class);
    }
}
