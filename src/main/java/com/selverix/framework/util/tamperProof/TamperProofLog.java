package com.selverix.framework.util.tamperProof;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes tamper-evident log entries: an entry holds a label, a text and the SHA-256 digest of
 * both, "label: text {hash=...}", so that a change of the text in a written log can be found by
 * {@link #verify(String)}. Used for the entries that must be forced into a report (the licence
 * summary).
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
        String l = label == null ? "" : label;
        String d = data == null ? "" : data;
        return l + ": " + d + HASH_START + digest(l, d) + HASH_END;
    }

    /**
     * Checks an entry made by {@link #getHashedMessage(String, String)}.
     *
     * @param hashedMessage the entry as written
     * @return true when its digest matches its label and text
     */
    public static boolean verify(String hashedMessage)
    {
        if (hashedMessage == null || !hashedMessage.endsWith(HASH_END)) return false;
        int hashPos = hashedMessage.lastIndexOf(HASH_START);
        int sep = hashedMessage.indexOf(": ");
        if (hashPos < 0 || sep < 0 || sep > hashPos) return false;
        String label = hashedMessage.substring(0, sep);
        String data = hashedMessage.substring(sep + 2, hashPos);
        String hash = hashedMessage.substring(hashPos + HASH_START.length(), hashedMessage.length() - HASH_END.length());
        return MessageDigest.isEqual(hash.getBytes(), digest(label, data).getBytes());
    }

    /** The hex SHA-256 digest of label, a line feed and the text. */
    private static String digest(String label, String data)
    {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(label.getBytes("UTF-8"));
            md.update((byte) '\n');
            md.update(data.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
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
