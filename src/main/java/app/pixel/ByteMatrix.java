package app.pixel;

/**
 * Provides an implementation of a simple byte-matrix.
 */
public final class ByteMatrix {

    /**
     * The two-dimensional array of bytes, indexed as [y][x].
     */
    public final byte[][] cells;

    /**
     * The width of the matrix.
     */
    public final int width;

    /**
     * The height of the matrix.
     */
    public final int height;

    /**
     * Constructs a new byte matrix.
     *
     * @param width  The width of the matrix.
     * @param height The height of the matrix.
     */
    public ByteMatrix(int width, int height) {
        // Height comes first, so cells is indexed [y][x]. For example, width 3 and height 2 gives
        // two rows of three bytes, every cell set to 0. A negative width or height throws
        // NegativeArraySizeException.
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /**
     * Gets the byte value at a specified (x, y) index in the matrix.
     *
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @return The value at the specified location.
     */
    public byte get(int x, int y) {
        return cells[y][x];
    }

    /**
     * Sets a byte value at a specified (x, y) index in the matrix.
     *
     * @param x     The x-coordinate.
     * @param y     The y-coordinate.
     * @param value The value to set.
     */
    public void set(int x, int y, int value) {
        // Only the low eight bits are kept. For example, 256 stores 0, and 255 reads back from get
        // as -1.
        cells[y][x] = (byte) value;
    }

    /**
     * Sets a boolean value as a byte value at a specified (x, y) index in the matrix.
     *
     * @param x     The x-coordinate.
     * @param y     The y-coordinate.
     * @param value The value to set.
     */
    public void setFlag(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Reserves two characters per cell. For example, a 3x2 matrix reserves 3*2*2+2 = 14.
        StringBuilder builder = new StringBuilder((width * 2 * height) + 2);

        String mark;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only 0 and 1 print as digits. Any other byte prints as two blanks, so every cell
                // stays two characters wide.
                switch (cells[y][x]) {
                    case 0:
                        mark = " 0";
                        break;
                    case 1:
                        mark = " 1";
                        break;
                    default:
                        mark = "  ";
                        break;
                }

                builder.append(mark);
            }

            // Every row ends with a newline, including the last one.
            builder.append('\n');
        }

        return builder.toString();
    }
}
