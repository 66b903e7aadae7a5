// Stand-in for Compose runtime's OperationErrorContext (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.composer.gapbuffer.changelist;

import java.util.List;

public interface OperationErrorContext {
    List<Object> buildStackTrace(Integer currentOffset);

    boolean getSourceInformationEnabled();
}
