// Stand-in for the shrunk build's merged lambda mozilla.components.feature.pwa.ManifestStorage$$ExternalSyntheticLambda0
// (called members only): in the code it is the notification permission dialog's positive action.
package mozilla.components.feature.pwa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ManifestStorage$$ExternalSyntheticLambda0 implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
