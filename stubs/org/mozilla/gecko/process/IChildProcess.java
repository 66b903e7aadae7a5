// Stand-in for GeckoView's IChildProcess (the child process's binder interface) (a host: no engine runs): called members only.
package org.mozilla.gecko.process;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IChildProcess {
    int start(Object processManager, String mainProcessId, String[] args, Bundle extras, int flags,
            String userSerialNumber, String crashHandlerService, ParcelFileDescriptor[] fds) throws RemoteException;
}
