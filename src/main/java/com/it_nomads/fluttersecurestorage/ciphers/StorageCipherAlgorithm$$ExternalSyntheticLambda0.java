package com.it_nomads.fluttersecurestorage.ciphers;

/**
 * A lambda that the shrunk build merged under this name. Only AppLinkRuntime.SYSTEM names it
 * (id 16), and nothing calls it, so it holds its id and no more.
 */
public final class StorageCipherAlgorithm$$ExternalSyntheticLambda0 {
    public final int $r8$classId;

    public StorageCipherAlgorithm$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }
}
