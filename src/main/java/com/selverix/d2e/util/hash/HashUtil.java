package com.selverix.d2e.util.hash;

/**
 * Hash codes of text for cache keys. The 64 bit FNV-1a hash of the UTF-16 characters is used:
 * it is wider than String.hashCode(), so that distinct keys collide far less often, and it is
 * the same in every run.
 */
public class HashUtil {

    private static final long FNV_OFFSET_BASIS = 0xcbf29ce484222325L;
    private static final long FNV_PRIME = 0x100000001b3L;

    /** The 64 bit hash of the characters of the sequence. */
    public static long generateHashCode(CharSequence text) {
        long hash = FNV_OFFSET_BASIS;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            // Each UTF-16 character goes in as two bytes, low byte then high byte, so the result
            // is FNV-1a over the UTF-16LE bytes of the text. The products wrap on overflow, as FNV
            // expects.
            hash ^= (c & 0xFF);
            hash *= FNV_PRIME;
            hash ^= (c >>> 8);
            hash *= FNV_PRIME;
        }
        return hash;
    }
}
