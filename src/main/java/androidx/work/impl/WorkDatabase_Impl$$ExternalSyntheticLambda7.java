package androidx.work.impl;

import eu.pelnotra.flutter_mozilla_components.GlobalComponents;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * One of the app's lambdas under a name of WorkManager's in the shrunk build; with classId 18 it
 * gives the components of the profile (NativeFragmentView reads them lazily).
 */
public final class WorkDatabase_Impl$$ExternalSyntheticLambda7 implements Function0 {
    public final int $r8$classId;

    public WorkDatabase_Impl$$ExternalSyntheticLambda7(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke() {
        // Id 18: the components must be set up by then.
        return Objects.requireNonNull(GlobalComponents._components, "Components not initialized");
    }
}
