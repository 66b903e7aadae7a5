// Stand-in for ConstraintLayout core's SolverVariable (an AAR that Maven Central does not serve): called members only.
package androidx.constraintlayout.core;

public class SolverVariable {
    public float[] mGoalStrengthVector = new float[9];
}
