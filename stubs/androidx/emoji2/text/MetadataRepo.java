// Stand-in for AndroidX emoji2's MetadataRepo as it stands in the shrunk build (an AAR that Maven
// Central does not serve): only the merged members that the code reads.
package androidx.emoji2.text;

/** Holds, in the shrunk build's merged shape, the object that a task executor posts through. */
public class MetadataRepo {
    public Object mRootNode;
    /** In its merged role of an action-mode callback wrapper: the wrapped callback, its menus, the context. */
    public Object mMetadataList;
    public Object mTypeface;
    public Object mEmojiCharArray;

    public MetadataRepo() {
    }

    /** In its merged role of a program-table reader for a transport stream and PID. */
    public MetadataRepo(Object owner, int pid) {
    }

    public android.view.ActionMode getActionModeWrapper(androidx.appcompat.view.ActionMode mode) {
        return null;
    }
}
