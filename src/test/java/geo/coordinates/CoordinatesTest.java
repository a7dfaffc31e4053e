/*
 * Tests the protobuf-style Coordinates message on hand-built bytes. message writes each field as a
 * one-byte tag followed by the little-endian double; the tag is the field number shifted left by
 * three, with wire type 1 for a 64-bit value. The tests check parsing, writing back, skipping of
 * unknown fields and omission of zero values.
 */
package geo.coordinates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class CoordinatesTest {
  /** Tag, then the double in little-endian order, for each field given as {number, value}. */
  private static byte[] message(double[]... fields) {
    // Nine bytes per field: one tag byte and eight for the double. A one-byte tag only works for
    // field numbers up to 15.
    ByteBuffer bytes = ByteBuffer.allocate(9 * fields.length).order(ByteOrder.LITTLE_ENDIAN);
    for (double[] field : fields) {
      bytes.put((byte) (((int) field[0] << 3) | 1)).putDouble(field[1]);
    }
    return bytes.array();
  }

  @Test
  public void bytesParseAndWriteBackTheSame() throws Exception {
    byte[] bytes = message(new double[] {1, 28.6139}, new double[] {2, 77.209});
    Coordinates coordinates = Coordinates.parser().parseFrom(bytes);
    assertEquals(28.6139, coordinates.getLatitude(), 0);
    assertEquals(77.209, coordinates.getLongitude(), 0);
    // Two fields of nine bytes each give 18.
    assertEquals(18, coordinates.getSerializedSize());
    assertArrayEquals(bytes, coordinates.toByteArray());
  }

  @Test
  public void unknownFieldsAreSkippedAndZeroFieldsNotWritten() throws Exception {
    byte[] known = message(new double[] {1, 0.0}, new double[] {2, -1.5});
    byte[] withUnknown = new byte[known.length + 2];
    // Field 3 with wire type 0 makes tag 24, and 42 fits in one varint byte, so the parser must
    // skip exactly two bytes.
    withUnknown[0] = 3 << 3; // field 3, a varint
    withUnknown[1] = 42;
    System.arraycopy(known, 0, withUnknown, 2, known.length);

    Coordinates coordinates = Coordinates.parser().parseFrom(withUnknown);
    assertEquals(-1.5, coordinates.getLongitude(), 0);
    // The latitude 0.0 equals the default and the unknown field 3 is not kept, so only the
    // longitude is written back.
    assertArrayEquals(message(new double[] {2, -1.5}), coordinates.toByteArray());
    assertEquals(0, Coordinates.getDefaultInstance().toByteArray().length);
  }
}
