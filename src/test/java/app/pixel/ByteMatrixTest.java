/*
 * Checks how ByteMatrix stores cells: a value keeps only its low eight bits and reads back as a
 * signed byte, setFlag writes 1 or 0, and toString prints 0 and 1 cells as digits and blanks any
 * other value.
 */
package app.pixel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteMatrixTest {

    @Test
    public void cellsAreIndexedByXThenYAndKeepTheLowEightBits() {
        ByteMatrix matrix = new ByteMatrix(3, 2);
        // 255 reads back as -1 once it is held as a signed byte, and 256 keeps only its low zero
        // byte.
        matrix.set(2, 1, 255);
        matrix.set(0, 1, 256);
        matrix.setFlag(1, 0, true);
        assertEquals(-1, matrix.get(2, 1));
        assertEquals(0, matrix.get(0, 1));
        // setFlag(1, 0) lands in cells[0][1], so the backing array is row first, cells[y][x].
        assertEquals(1, matrix.cells[0][1]);
        matrix.setFlag(1, 0, false);
        assertEquals(0, matrix.get(1, 0));
    }

    @Test
    public void toStringPrintsZeroAndOneAndBlanksForOtherValues() {
        ByteMatrix matrix = new ByteMatrix(3, 2);
        matrix.setFlag(1, 0, true);
        matrix.set(2, 1, 7);
        assertEquals(" 0 1 0\n 0 0  \n", matrix.toString());
    }
}
