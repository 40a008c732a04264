/*
 * Quadratic ease-out curve: t=0.5 gives 0.75, and t=1 gives 1.
 */
package unnamed;

final class QuadOut extends Quad {

  @Override
  public final float compute(float t) {
    return -t * (t - 2);
  }

  @Override
  public final String toString() {
    return "Quad.OUT";
  }

}
