/*
 * Computes NTLM authentication values: the NT hash (MD4 through Md4Digest), the LM hash (DES of a
 * fixed 8-byte text), the 24-byte DES response built from either hash, and the NTLMv2 HMAC-MD5
 * response, plus little-endian field helpers and a hex dump. The compute methods use the password,
 * user, domain, keyFactory, desCipher and md4Digest fields, which must be set beforehand. Both
 * hash methods return 21 bytes so that desEncrypt24 can cut three 7-byte DES keys from them.
 */
package app.ntlm;

import com.sun.mail.util.MailLogger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class NtlmCodec {
    /**
     * Uppercase digits used by toHex.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final byte[] ZERO_PAD_4 = new byte[]{0, 0, 0, 0};
    public static final byte[] ZERO_PAD_6 = new byte[]{0, 0, 0, 0, 0, 0};
    public byte[] keyMaterial;
    public String password;
    public SecretKeyFactory keyFactory;
    public Cipher desCipher;
    public MailLogger logger;
    public byte[] responseBuffer;
    public Mac hmacMd5;
    public Md4Digest md4Digest;
    public String workstation;
    public String domain;
    public String user;

    /**
     * Masking each byte with 255 stops sign extension; bytes 78 56 34 12 read as 0x12345678.
     */
    public static int readIntLE(int offset, byte[] data) {
        return (data[offset] & 255) | ((data[offset + 1] & 255) << 8) | ((data[offset + 2] & 255) << 16) | ((data[offset + 3] & 255) << 24);
    }

    /**
     * Inverse of readIntLE: stores the value's four bytes lowest first.
     */
    public static void writeIntLE(int offset, int value, byte[] data) {
        data[offset] = (byte) (value & 255);
        data[offset + 1] = (byte) ((value >> 8) & 255);
        data[offset + 2] = (byte) ((value >> 16) & 255);
        data[offset + 3] = (byte) ((value >> 24) & 255);
    }

    /**
     * Stores only the low 16 bits, lowest byte first.
     */
    public static void writeShortLE(int offset, int value, byte[] data) {
        data[offset] = (byte) (value & 255);
        data[offset + 1] = (byte) ((value >> 8) & 255);
    }

    /**
     * An unsupported charset leaves dest unchanged without any error; dest must have room for the
     * whole encoding, or arraycopy throws.
     */
    public static void copyEncoded(String text, String charset, int offset, byte[] dest) {
        try {
            byte[] bytes = text.getBytes(charset);
            System.arraycopy(bytes, 0, dest, offset, bytes.length);
        } catch (UnsupportedEncodingException ignored) {
        }
    }

    /**
     * The password is encoded as UTF-16LE without a byte-order mark; if that encoding were
     * unavailable, the null array would throw NullPointerException at update.
     */
    public final byte[] computeNtHash() {
        byte[] passwordUnicode = null;
        try {
            passwordUnicode = this.password.getBytes("UnicodeLittleUnmarked");
        } catch (UnsupportedEncodingException ignored) {
        }
        Md4Digest md4 = this.md4Digest;
        md4.reset();
        md4.update(passwordUnicode.length, passwordUnicode);
        byte[] digest = new byte[16];
        int index = 0;
        // The bit count is taken before padding, which raises byteCount. For a 4-byte input, pos
        // is 4, so 52 padding bytes fill the buffer to 56 and 32 is written as the length.
        long bitCount = md4.byteCount << 3;
        int pos = (int) md4.byteCount & 63;
        // When pos is 56 or more, 120 - pos pads past one full block, which update processes, and
        // leaves exactly 56 bytes buffered for the length.
        md4.update(pos < 56 ? 56 - pos : 120 - pos, Md4Digest.PADDING);
        byte[] buf = md4.buffer;
        buf[56] = (byte) bitCount;
        buf[57] = (byte) (bitCount >> 8);
        buf[58] = (byte) (bitCount >> 16);
        buf[59] = (byte) (bitCount >> 24);
        buf[60] = (byte) (bitCount >> 32);
        buf[61] = (byte) (bitCount >> 40);
        buf[62] = (byte) (bitCount >> 48);
        buf[63] = (byte) (bitCount >> 56);
        md4.processBlock(0, buf);
        // The state words are emitted lowest byte first, giving the 16-byte digest.
        for (int i = 0; i < md4.state.length; i++) {
            int value = md4.state[i];
            digest[index++] = (byte) value;
            digest[index++] = (byte) (value >> 8);
            digest[index++] = (byte) (value >> 16);
            digest[index++] = (byte) (value >> 24);
        }
        // Zero-extended to 21 bytes so desEncrypt24 can take three 7-byte keys from it.
        byte[] hash = new byte[21];
        System.arraycopy(digest, 0, hash, 0, 16);
        return hash;
    }

    /**
     * Uppercases the password, encodes it as ISO-8859-1, truncates or zero-pads it to 14 bytes,
     * and makes a DES key from each 7-byte half. Each key encrypts the same fixed 8-byte text
     * (mode 1 is Cipher.ENCRYPT_MODE), and the two results are joined and zero-extended to 21
     * bytes.
     */
    public final byte[] computeLmHash() throws InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        String password = this.password;
        byte[] stdText = {75, 71, 83, 33, 64, 35, 36, 37};
        byte[] passwordOem = null;
        try {
            passwordOem = password.toUpperCase(Locale.ENGLISH).getBytes("iso-8859-1");
        } catch (UnsupportedEncodingException ignored) {
        }
        byte[] passwordOem14 = new byte[14];

        int length = password.length();
        System.arraycopy(passwordOem, 0, passwordOem14, 0, length <= 14 ? length : 14);
        DESKeySpec keySpecH = new DESKeySpec(expandDesKey(0, passwordOem14));
        DESKeySpec keySpecL = new DESKeySpec(expandDesKey(7, passwordOem14));
        SecretKey keyH = keyFactory.generateSecret(keySpecH);
        SecretKey keyL = keyFactory.generateSecret(keySpecL);
        desCipher.init(1, keyH);
        byte[] resultH = desCipher.doFinal(stdText, 0, 8);
        desCipher.init(1, keyL);
        byte[] resultL = desCipher.doFinal(stdText, 0, 8);
        byte[] lmHash = new byte[21];
        System.arraycopy(resultH, 0, lmHash, 0, 8);
        System.arraycopy(resultL, 0, lmHash, 8, 8);
        return lmHash;
    }

    /**
     * Needs a key of at least 21 bytes: slices at 0, 7 and 14 become three DES keys, each
     * encrypting the first 8 bytes of data, and the three 8-byte results are joined into 24 bytes.
     */
    public final byte[] desEncrypt24(byte[] key, byte[] data) throws InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        DESKeySpec keySpecA = new DESKeySpec(expandDesKey(0, key));
        DESKeySpec keySpecB = new DESKeySpec(expandDesKey(7, key));
        DESKeySpec keySpecC = new DESKeySpec(expandDesKey(14, key));
        SecretKey keyA = keyFactory.generateSecret(keySpecA);
        SecretKey keyB = keyFactory.generateSecret(keySpecB);
        SecretKey keyC = keyFactory.generateSecret(keySpecC);
        desCipher.init(1, keyA);
        byte[] result3 = desCipher.doFinal(data, 0, 8);
        desCipher.init(1, keyB);
        byte[] result9 = desCipher.doFinal(data, 0, 8);
        desCipher.init(1, keyC);
        byte[] result24 = desCipher.doFinal(data, 0, 8);
        byte[] combined = new byte[24];
        System.arraycopy(result3, 0, combined, 0, 8);
        System.arraycopy(result9, 0, combined, 8, 8);
        System.arraycopy(result24, 0, combined, 16, 8);
        return combined;
    }

    /**
     * Spreads the 56 bits of data[offset..offset+6] over 8 bytes, seven bits each in the high
     * positions; DES ignores each low bit. Seven 0xFF bytes give FF FF FF FF FF FF FF FE.
     */
    public static byte[] expandDesKey(int offset, byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < values.length; i++) {
            int b = data[i];
            // Values are kept in the 0..255 range, so the right shifts below bring in zeros
            // instead of sign bits.
            values[i] = b < 0 ? b + 256 : b;
        }
        byte[] sKey = new byte[8];
        sKey[0] = (byte) (values[offset]);
        sKey[1] = (byte) ((values[offset] << 7) & 255 | values[offset + 1] >> 1);
        sKey[2] = (byte) ((values[offset + 1] << 6) & 255 | values[offset + 2] >> 2);
        sKey[3] = (byte) ((values[offset + 2] << 5) & 255 | values[offset + 3] >> 3);
        sKey[4] = (byte) ((values[offset + 3] << 4) & 255 | values[offset + 4] >> 4);
        sKey[5] = (byte) ((values[offset + 4] << 3) & 255 | values[offset + 5] >> 5);
        sKey[6] = (byte) ((values[offset + 5] << 2) & 255 | values[offset + 6] >> 6);
        sKey[7] = (byte) ((values[offset + 6] << 1) & 255);
        return sKey;
    }

    /**
     * Uses key (the NT hash) to HMAC the uppercased user plus the domain as UTF-16LE, then uses
     * that result to HMAC the first 8 nonce bytes followed by the blob. It returns the 16-byte MAC
     * followed by the blob.
     */
    public final byte[] computeNtlmv2Response(byte[] key, byte[] blob, byte[] nonce) {
        byte[] userUnicode = null;
        try {
            userUnicode = (this.user.toUpperCase(Locale.ENGLISH) + this.domain).getBytes("UnicodeLittleUnmarked");
        } catch (UnsupportedEncodingException ignored) {
        }
        byte[] context = hmacMd5(key, userUnicode);
        byte[] concat = new byte[blob.length + 8];
        System.arraycopy(nonce, 0, concat, 0, 8);
        System.arraycopy(blob, 0, concat, 8, blob.length);
        byte[] mac = hmacMd5(context, concat);
        byte[] output = new byte[blob.length + 16];
        System.arraycopy(mac, 0, output, 0, 16);
        System.arraycopy(blob, 0, output, 16, blob.length);
        return output;
    }

    /**
     * The Mac is created on the first call and reused. The key is truncated or zero-filled to 16
     * bytes, and any InvalidKeyException or runtime failure during init or doFinal returns null.
     */
    public final byte[] hmacMd5(byte[] key, byte[] data) {
        try {
            if (this.hmacMd5 == null) {
                this.hmacMd5 = Mac.getInstance("HmacMD5");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError();
        }
        try {
            byte[] paddedKey = new byte[16];
            System.arraycopy(key, 0, paddedKey, 0, key.length <= 16 ? key.length : 16);
            SecretKey secretKey = new SecretKeySpec(paddedKey, "HmacMD5");
            hmacMd5.init(secretKey);
            return hmacMd5.doFinal(data);
        } catch (InvalidKeyException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Writes two uppercase digits and a space for each byte, trailing space included; masking with
     * 15 handles negative bytes, so {0x0A, (byte) 0xFF} gives "0A FF ".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 3);
        for (byte value : bytes) {
            hex.append(HEX_DIGITS[(value >> 4) & 15]);
            hex.append(HEX_DIGITS[value & 15]);
            hex.append(' ');
        }
        return hex.toString();
    }
}
