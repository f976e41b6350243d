/*
 * Implements MD4 hashing over 64-byte blocks. update buffers partial input and hands every
 * complete block to processBlock, which decodes sixteen little-endian words and folds them into
 * the four-word state through three rounds of sixteen steps. The class has no finishing method: a
 * caller appends PADDING and the bit length into buffer and processes that last block itself, as
 * NtlmCodec.computeNtHash does. reset must be called before hashing new input with the same
 * instance.
 */
package app.ntlm;

public final class Md4Digest {
    /**
     * Starts with byte 0x80 followed by zeros; finishing code takes at most 64 bytes of it (120 -
     * 56 when the partial block holds 56 bytes).
     */
    public static final byte[] PADDING;
    /**
     * Scratch space for the current block's sixteen decoded words, overwritten on each
     * processBlock call.
     */
    public final int[] words;
    /**
     * Keeps the first bufferLength bytes of an incomplete block between update calls; finishing
     * code also writes the length bytes directly into it.
     */
    public final byte[] buffer = new byte[64];
    public int bufferLength;
    /**
     * Total bytes fed since reset; finishing code reads it for the bit length and the position
     * within the last block.
     */
    public long byteCount;
    public final int[] state;

    /**
     * Each bit of the mixed value comes from c where b has a 1 and from d where b has a 0; the
     * result is rotated left by s, e.g. sum 0x80000001 with s 3 gives 0x0000000C.
     */
    public static int round1(int a, int b, int c, int d, int k, int s) {
        int sum = a + ((b & c) | (~b & d)) + k;
        return (sum << s) | (sum >>> (32 - s));
    }

    /**
     * Each bit of the mixed value is the one held by at least two of b, c and d, then a fixed
     * constant is added before the rotation.
     */
    public static int round2(int a, int b, int c, int d, int k, int s) {
        int sum = a + ((b & d) | (b & c) | (c & d)) + k + 1518500249;
        return (sum << s) | (sum >>> (32 - s));
    }

    /**
     * Mixes by XOR of b, c and d, adds a different fixed constant, then rotates left by s.
     */
    public static int round3(int a, int b, int c, int d, int k, int s) {
        int sum = a + (b ^ c ^ d) + k + 1859775393;
        return (sum << s) | (sum >>> (32 - s));
    }

    public Md4Digest() {
        int[] initialState = new int[4];
        this.state = initialState;
        this.words = new int[16];
        reset();
    }

    /**
     * Reads exactly 64 bytes starting at offset, so the caller must keep offset + 64 within the
     * array; bytes 01 02 03 04 become the word 0x04030201.
     */
    public final void processBlock(int offset, byte[] block) {
        int wordIndex = 0;
        while (true) {
            int[] wordArray = this.words;
            if (wordIndex < wordArray.length) {
                wordArray[wordIndex] = (block[offset] & 255) | ((block[offset + 1] & 255) << 8) | ((block[offset + 2] & 255) << 16) | ((block[offset + 3] & 255) << 24);
                offset += 4;
                wordIndex++;
            } else {
                // Each step replaces one of the four working values in the order a, d, c, b, which
                // is why every call below shifts its arguments by one position.
                int[] current = this.state;
                int stateA = current[0];
                int stateB = current[1];
                int stateC = current[2];
                int stateD = current[3];
                int round1 = round1(stateA, stateB, stateC, stateD, wordArray[0], 3);
                int round12 = round1(stateD, round1, stateB, stateC, this.words[1], 7);
                int round13 = round1(stateC, round12, round1, stateB, this.words[2], 11);
                int round14 = round1(stateB, round13, round12, round1, this.words[3], 19);
                int round15 = round1(round1, round14, round13, round12, this.words[4], 3);
                int round16 = round1(round12, round15, round14, round13, this.words[5], 7);
                int round17 = round1(round13, round16, round15, round14, this.words[6], 11);
                int round18 = round1(round14, round17, round16, round15, this.words[7], 19);
                int round19 = round1(round15, round18, round17, round16, this.words[8], 3);
                int round110 = round1(round16, round19, round18, round17, this.words[9], 7);
                int round111 = round1(round17, round110, round19, round18, this.words[10], 11);
                int round112 = round1(round18, round111, round110, round19, this.words[11], 19);
                int round113 = round1(round19, round112, round111, round110, this.words[12], 3);
                int round114 = round1(round110, round113, round112, round111, this.words[13], 7);
                int round115 = round1(round111, round114, round113, round112, this.words[14], 11);
                int round116 = round1(round112, round115, round114, round113, this.words[15], 19);
                // Round two takes the words column-wise: 0, 4, 8, 12, then 1, 5, 9, 13, and so on.
                int round21 = round2(round113, round116, round115, round114, this.words[0], 3);
                int round22 = round2(round114, round21, round116, round115, this.words[4], 5);
                int round23 = round2(round115, round22, round21, round116, this.words[8], 9);
                int round24 = round2(round116, round23, round22, round21, this.words[12], 13);
                int round25 = round2(round21, round24, round23, round22, this.words[1], 3);
                int round26 = round2(round22, round25, round24, round23, this.words[5], 5);
                int round27 = round2(round23, round26, round25, round24, this.words[9], 9);
                int round28 = round2(round24, round27, round26, round25, this.words[13], 13);
                int round29 = round2(round25, round28, round27, round26, this.words[2], 3);
                int round210 = round2(round26, round29, round28, round27, this.words[6], 5);
                int round211 = round2(round27, round210, round29, round28, this.words[10], 9);
                int round212 = round2(round28, round211, round210, round29, this.words[14], 13);
                int round213 = round2(round29, round212, round211, round210, this.words[3], 3);
                int round214 = round2(round210, round213, round212, round211, this.words[7], 5);
                int round215 = round2(round211, round214, round213, round212, this.words[11], 9);
                int round216 = round2(round212, round215, round214, round213, this.words[15], 13);
                // Round three takes the words in the order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13,
                // 3, 11, 7, 15.
                int round31 = round3(round213, round216, round215, round214, this.words[0], 3);
                int round32 = round3(round214, round31, round216, round215, this.words[8], 9);
                int round33 = round3(round215, round32, round31, round216, this.words[4], 11);
                int round34 = round3(round216, round33, round32, round31, this.words[12], 15);
                int round35 = round3(round31, round34, round33, round32, this.words[2], 3);
                int round36 = round3(round32, round35, round34, round33, this.words[10], 9);
                int round37 = round3(round33, round36, round35, round34, this.words[6], 11);
                int round38 = round3(round34, round37, round36, round35, this.words[14], 15);
                int round39 = round3(round35, round38, round37, round36, this.words[1], 3);
                int round310 = round3(round36, round39, round38, round37, this.words[9], 9);
                int round311 = round3(round37, round310, round39, round38, this.words[5], 11);
                int round312 = round3(round38, round311, round310, round39, this.words[13], 15);
                int round313 = round3(round39, round312, round311, round310, this.words[3], 3);
                int round314 = round3(round310, round313, round312, round311, this.words[11], 9);
                int round315 = round3(round311, round314, round313, round312, this.words[7], 11);
                int round316 = round3(round312, round315, round314, round313, this.words[15], 15);
                // The last values of a, b, c and d (steps 13, 16, 15 and 14 of round three) are
                // added into the state, wrapping modulo 2^32 through int overflow.
                int[] result = this.state;
                result[0] = result[0] + round313;
                result[1] = result[1] + round316;
                result[2] = result[2] + round315;
                result[3] = result[3] + round314;
                return;
            }
        }
    }

    /**
     * Restores the four starting state words and empties the buffer and count; the constructor
     * calls it, so a new instance is ready for update.
     */
    public final void reset() {
        int[] initial = this.state;
        initial[0] = 1732584193;
        initial[1] = -271733879;
        initial[2] = -1732584194;
        initial[3] = 271733878;
        this.bufferLength = 0;
        this.byteCount = 0L;
    }

    static {
        byte[] padding = new byte[136];
        PADDING = padding;
        padding[0] = Byte.MIN_VALUE;
    }

    /**
     * Hashes the first length bytes of b, always reading from index 0; a zero length returns
     * before any check or state change.
     */
    public final void update(int length, byte[] b) {
        if (length == 0) {
            return;
        }
        // Throws when length is negative or larger than the array.
        if (length < 0 || b.length - length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // A negative count, reachable only after the long total overflows, restarts the digest
        // from its initial state before counting on.
        if (this.byteCount < 0) {
            reset();
        }
        this.byteCount += length;
        byte[] buf = this.buffer;
        int offset = 0;
        if (this.bufferLength != 0) {
            // Tops up the partial block first: with bufferLength 60 and length 10, four bytes
            // complete and process the block, the loop is skipped, and the remaining six are
            // stored at the buffer start.
            int toCopy = Math.min(length, 64 - this.bufferLength);
            System.arraycopy(b, 0, buf, this.bufferLength, toCopy);
            this.bufferLength += toCopy;
            length -= toCopy;
            offset = toCopy;
            if (this.bufferLength >= 64) {
                processBlock(0, buf);
                this.bufferLength = 0;
            }
        }
        while (length >= 64) {
            processBlock(offset, b);
            length -= 64;
            offset += 64;
        }
        // The buffer is empty by this point, because any partial block was either flushed above or
        // absorbed all the input and left length at 0.
        if (length > 0) {
            System.arraycopy(b, offset, buf, 0, length);
            this.bufferLength = length;
        }
    }
}
