/*
 * Holds a binder for the callbacks interface and returns it unchanged from asBinder.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;

public final class IGmsCallbacks$Stub$Proxy implements IGmsCallbacks {
    public IBinder mRemote;

    public final IBinder asBinder() {
        return this.mRemote;
    }
}
