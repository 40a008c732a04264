/*
 * Quadratic ease-in-out curve mapping 0 to 0, 0.5 to 0.5 and 1 to 1.
 */
package unnamed;

final class QuadInOutInterpolator extends Quad
{
   @Override
   public final float compute(final float in)
   {
      float time = in;
      time *= 2.0F;
      if (time < 1.0F)
         return 0.5F * time * time;
      else
      {
         --time;
         // Example: in 0.75 gives time 0.5 here, so -0.5 * (0.5 * -1.5 - 1) = 0.875.
         return -0.5F * (time * (time - 2.0F) - 1.0F);
      }
   }
   @Override
   public final String toString()
   {
      return "Quad.INOUT";
   }
}
