// Stand-in for the Iconics Community Material typeface (an AAR that Maven Central does not serve):
// the font object and its mapping prefix, as far as the app's initializer reads them.
package com.mikepenz.iconics.typeface.library.community.material;

/** The Community Material icon font. */
public final class CommunityMaterial {
    public static final CommunityMaterial INSTANCE = new CommunityMaterial();

    private CommunityMaterial() {
    }

    public String getMappingPrefix() {
        return "cmd";
    }
}
