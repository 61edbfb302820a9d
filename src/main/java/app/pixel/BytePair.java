package app.pixel;

/**
 * This class represents a pair of byte-arrays.
 */
public final class BytePair {

    /**
     * The first of the byte arrays.
     */
    public final byte[] first;

    /**
     * The second of the byte arrays.
     */
    public final byte[] second;

    /**
     * Constructs a byte pair.
     *
     * @param first  the first byte array
     * @param second the second byte array
     */
    public BytePair(byte[] first, byte[] second) {
        // Both arrays are stored by reference, not copied, so later changes by the caller show
        // through. Either may be null.
        this.first = first;
        this.second = second;
    }
}
