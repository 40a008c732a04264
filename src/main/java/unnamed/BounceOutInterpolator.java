/*
 * Maps an animation progress value to a bouncing eased value, choosing one of four parabolic
 * segments by the range the input falls in; toString gives a fixed label.
 */
package unnamed;

final class BounceOutInterpolator extends BounceEase {

    @Override
    public final float compute(float keyFrame) {
        // Four parabolic segments, each with the same curvature
        float easedValue;

        if(keyFrame < 0.36363636363636365 ) {
            easedValue = 7.5625F * keyFrame * keyFrame;
        }
        else if(keyFrame < 0.7272727272727273 ) {
            // Neighbouring segments meet at 1.0: at 0.3636 the first branch gives 7.5625 × 0.1322
            // ≈ 1.0, and this branch gives 7.5625 × 0.0331 + 0.75 ≈ 1.0.
            float offset = keyFrame - 0.54545456F;
            easedValue = offset * ( 7.5625F * offset ) + 0.75F;
        }
        else if(keyFrame < 0.9090909090909091)  {
            float offset = keyFrame - 0.8181818F;
            easedValue = offset * ( 7.5625F * offset ) + 0.9375F;
        }
        else {
            // At keyFrame 1 the offset is 0.04545, which scales to about 0.015625, so the result
            // lands on 1.0.
            float offset = keyFrame - 0.95454544F;
            easedValue = offset * ( 7.5625F * offset ) + 0.984375F;
        }
        return easedValue;
    }

    @Override
    public final String toString() {
        return "Bounce.OUT";
    }
}
