// Stand-in for the shrunk build's merged lambda mozilla.telemetry.glean.GleanInternalAPI$$ExternalSyntheticLambda2
// (called members only): in the code it builds a Room database's DAO lazily; no DAO of the top
// sites database is in the build, so it gives none.
package mozilla.telemetry.glean;

import kotlin.jvm.functions.Function0;

public final class GleanInternalAPI$$ExternalSyntheticLambda2 implements Function0<Object> {
    public final Object f$0;

    public GleanInternalAPI$$ExternalSyntheticLambda2(Object database) {
        this.f$0 = database;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
