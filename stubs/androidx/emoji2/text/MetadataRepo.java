// Stand-in for AndroidX emoji2's MetadataRepo as it stands in the shrunk build (an AAR that Maven
// Central does not serve): only the merged field that the app's code reads.
package androidx.emoji2.text;

/** Holds, in the shrunk build's merged shape, the object that a task executor posts through. */
public class MetadataRepo {
    public Object mRootNode;
}
