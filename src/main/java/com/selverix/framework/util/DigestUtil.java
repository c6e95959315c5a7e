package com.selverix.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds an MD5 checksum over one or more blocks of data, given as hex text.
 */
public class DigestUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private final MessageDigest m_digest;

    public DigestUtil() {
        try {
            m_digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available: " + e);
        }
    }

    /** Adds a block of data to the checksum. */
    public void addNewDigest(byte[] data) {
        // A null block is skipped, so it leaves the checksum unchanged.
        if (data != null) {
            m_digest.update(data);
        }
    }

    /**
     * The checksum of all data added, as 32 upper case hex digits. The digest starts again empty
     * afterwards.
     */
    public String getFinalDigest() {
        byte[] d = m_digest.digest();
        char[] out = new char[d.length * 2];
        for (int i = 0; i < d.length; i++) {
            // The high four bits come first. The mask undoes the sign extension of negative bytes:
            // byte -1 gives "FF", not an index out of range.
            out[2 * i] = HEX[(d[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[d[i] & 0x0F];
        }
        return new String(out);
    }
}
