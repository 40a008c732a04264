/*
 * Quadratic ease-in curve: t=0.5 gives 0.25, and t=1 gives 1.
 */
package unnamed;

final class QuadIn extends Quad {

  @Override
  public final float compute(float t) {
    return t * t;
  }

  @Override
  public final String toString() {
    return "Quad.IN";
  }

}
