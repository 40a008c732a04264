/*
 * A ByteArrayOutputStream that can be built with the default or a given starting capacity.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class BufferedByteStream extends ByteArrayOutputStream
{
   public BufferedByteStream()
   {
      super();
   }

   public BufferedByteStream(final int capacityInitial)
   {
      super(capacityInitial);
   }
}
