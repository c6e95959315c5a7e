package com.selverix.framework.util.tamperProof;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes tamper-evident log entries: an entry holds a label, a text and the SHA-256 digest of
 * both, "label: text {hash=...}", so that a change of the text in a written log can be found.
 * Used for the entries that must be forced into a report (the licence summary).
 */
public final class TamperProofLog
{
    private static final String HASH_START = " {hash=";
    private static final String HASH_END = "}";

    private TamperProofLog()
    {
    }

    /**
     * @param label label of the entry
     * @param data text of the entry
     * @return the entry: label, text and their digest
     */
    public static String getHashedMessage(String label, String data)
    {
        // A null label or text counts as empty, so null and "" give the same entry and the same
        // digest.
        String l = label == null ? "" : label;
        String d = data == null ? "" : data;
        // The digest covers the label and the text only, not the ": " between them or the hash
        // markers.
        return l + ": " + d + HASH_START + digest(l, d) + HASH_END;
    }

    /** The hex SHA-256 digest of label, a line feed and the text. */
    private static String digest(String label, String data)
    {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(label.getBytes("UTF-8"));
            // The line feed separates label and text, so ("ab", "c") and ("a", "bc") hash
            // differently.
            md.update((byte) '\n');
            md.update(data.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Each byte becomes two lowercase hex digits, high nibble first. The mask drops
                // sign extension, so byte -1 gives "ff", and 32 bytes give 64 chars.
                sb.append(Character.forDigit((bytes[i] >> 4) & 0x0F, 16));
                sb.append(Character.forDigit(bytes[i] & 0x0F, 16));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available: " + e.getMessage());
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8 not available: " + e.getMessage());
        }
    }
}
