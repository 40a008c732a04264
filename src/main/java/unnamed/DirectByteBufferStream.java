/*
 * OutputStream that writes into a direct ByteBuffer and swaps in a larger one when a write would
 * overrun it; callers flip the buffer to read what was written and clear it to reuse the same
 * storage.
 */
package unnamed;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@SuppressWarnings("javadoc")
public final class DirectByteBufferStream extends OutputStream
{
   private final int initialSize;
   private final int growIncrement;
   /**
    * Replaced on growth, so a reference taken earlier from getBuffer no longer sees new writes.
    */
   private ByteBuffer buffer;

   public DirectByteBufferStream()
   {
      this(128 * 1024, 64 * 1024);
   }
   /**
    * @param initialSize capacity of the first direct buffer
    * @param growIncrement the capacity grows in multiples of this
    */
   public DirectByteBufferStream(final int initialSize, final int growIncrement)
   {
      this.initialSize = initialSize;
      this.growIncrement = growIncrement;
      this.buffer = ByteBuffer.allocateDirect(this.initialSize);
      ((Buffer)this.buffer).clear();
   }
   /**
    * Copies the old buffer's whole capacity into a new one sized to the next multiple of
    * growIncrement above the request, then restores the write position; growIncrement must be
    * nonzero or the division throws.
    */
   private synchronized void ensureCapacity(final int capacity)
   {
      if (capacity > this.buffer.capacity())
      {
         final ByteBuffer oldBuffer = this.buffer;
         final int oldPosition = this.buffer.position();
         // With the defaults, a full 131072-byte buffer asked for 131073 bytes becomes 196608:
         // 131073 / 65536 = 2, plus 1, times 65536.
         this.buffer = ByteBuffer.allocateDirect((capacity / this.growIncrement + 1) * this.growIncrement);
         ((Buffer)oldBuffer).clear();
         ((Buffer)this.buffer).clear();
         this.buffer.put(oldBuffer);
         ((Buffer)this.buffer).position(oldPosition);
      }
   }

   public final ByteBuffer getBuffer()
   {
      return this.buffer;
   }

   public final synchronized void writeString(final String string) throws UnsupportedEncodingException
   {
      // UTF-8 is supported on every Java platform, so the declared exception does not arise here.
      this.write(string.getBytes("UTF-8"));
   }

   public final Buffer flipForReading()
   {
      return ((Buffer)this.buffer).flip();
   }

   public final Buffer resetBuffer()
   {
      return ((Buffer)this.buffer).clear();
   }

   public final int remaining()
   {
      return this.buffer.remaining();
   }

   public final synchronized void writeNewline()
   {
      this.write('\r');
      this.write('\n');
   }
   @Override
   public final synchronized void write(final int oneByte)
   {
      if (this.buffer.position() + 1 > this.buffer.capacity())
         this.ensureCapacity(this.buffer.capacity() + 1);
      // Only the low eight bits of the int are stored.
      this.buffer.put((byte)oneByte);
   }
   @Override
   public final synchronized void write(final byte[] bytes)
   {
      this.write(bytes, 0, bytes.length);
   }
   @Override
   public final synchronized void write(final byte[] bytes, final int offset, final int length)
   {
      // Growth asks for capacity plus length, which is at least position plus length, so the new
      // buffer always has room for the whole write.
      if (this.buffer.position() + length > this.buffer.capacity())
         this.ensureCapacity(this.buffer.capacity() + length);
      this.buffer.put(bytes, offset, length);
   }
}
