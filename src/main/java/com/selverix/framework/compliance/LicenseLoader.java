package com.selverix.framework.compliance;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads and verifies the licence file, and answers the licence questions of the system and its
 * components.
 * <p>
 * A licence file is: the magic "D2EL", a version byte, a four-byte big-endian content length,
 * the content, a two-byte signature length and the signature. The signature (SHA256withRSA)
 * covers the content and is verified with the vendor's key (ComplianceConstants
 * .LICENSE_VERIFICATION_KEY); a file whose signature does not verify is refused. The content is
 * one value: a tag byte then 'A' (array: two-byte count, values), 'S' (string: two-byte UTF-8
 * length, bytes), 'B' (bytes: four-byte length, bytes), 'I' (four-byte integer), 'L' (eight-byte
 * long), 'C' (two-byte character) or 'Z' (boolean byte).
 * <p>
 * The licence data is an array:
 * [0] licence id, [1] licence type ('P' production, 'D' demo, 'V' development), [2] expiry
 * (ms since 1970), [3] customer, [4] licensed processors, [5] watermark flags (1 primary,
 * 2 secondary), [6] unused, [7] unused, [8] products: each [0] name, [1] description, [2] licensed
 * (boolean), ..., [7] component names, [9] {jobs per core, jobs otherwise}; [9] machines: each
 * [0] host name, ..., [3] cores, [4] instances; [10] {id, data checksum, component digest}.
 * The checksum is the SHA digest of DIGEST_SEED and every entry but [10] (see updateDigest).
 */
public final class LicenseLoader {

    /** a product (feature) of the licence */
    public static final class Feature {
        /**
         * Fields are final and set once, so a Feature can be read by any thread after
         * buildFeatures publishes the array.
         */
        private final int m_index;
        private final String m_description;
        private final boolean m_licensed;

        Feature(int index, String description, boolean licensed) {
            m_index = index;
            m_description = description;
            m_licensed = licensed;
        }

        /** the index of the product in entry [8] of the licence data */
        public int getIndex() {
            return m_index;
        }

        public String getDescription() {
            return m_description;
        }

        public boolean isLicensed() {
            return m_licensed;
        }

        public String toString() {
            return m_description + (m_licensed ? " (licensed)" : " (not licensed)");
        }
    }

    /** the products of the loaded licence, by index; not licensed before a licence is loaded */
    public static Feature[] features = unlicensedFeatures();

    /** the licence slots (the same products) */
    public static Feature[] licenseSlots = features;

    /** the reason the last load failed */
    public static String lastError = "No licence loaded";

    /** true when the loaded licence did not pass its checks */
    public static boolean invalid = true;

    private static Object[] s_data = null;
    private static boolean s_loaded = false;
    private static int s_machineIndex = -1;

    /**
     * Minimum table size. Indexes 0 to 7 always resolve to a Feature, even when the licence lists
     * fewer products.
     */
    private static final int PRODUCT_COUNT = 8;

    private LicenseLoader() {
    }

    /**
     * Fallback entries "Product 0" to "Product 7", all unlicensed. They are used before a load and
     * after a failed one.
     */
    private static Feature[] unlicensedFeatures() {
        Feature[] f = new Feature[PRODUCT_COUNT];
        for (int i = 0; i < f.length; i++) {
            f[i] = new Feature(i, "Product " + i, false);
        }
        return f;
    }

    public static synchronized boolean isLoaded() {
        return s_loaded;
    }

    /**
     * Reads and verifies the licence file. On failure the licence stays unloaded, lastError
     * says why and an exception is thrown.
     */
    public static synchronized void load(String fileName) throws Exception {
        // State is reset before any check, so a failed load never leaves data or licensed features
        // from an earlier licence.
        s_loaded = false;
        invalid = true;
        s_data = null;
        features = unlicensedFeatures();
        licenseSlots = features;
        try {
            if (fileName == null || fileName.length() == 0) {
                throw new IOException("No licence file is configured");
            }
            File f = new File(fileName);
            if (!f.isFile()) {
                throw new IOException("Licence file not found: " + fileName);
            }
            byte[] all = new byte[(int) f.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            try {
                in.readFully(all);
            }
            finally {
                in.close();
            }
            // All parsing works on the in-memory copy; the file is already closed.
            DataInputStream din = new DataInputStream(new ByteArrayInputStream(all));
            byte[] magic = new byte[4];
            din.readFully(magic);
            // The magic is compared as four US-ASCII bytes. A file shorter than that fails in
            // readFully with EOFException.
            if (!ComplianceConstants.LICENSE_FILE_MAGIC.equals(new String(magic, "US-ASCII"))) {
                throw new IOException("Not a licence file: " + fileName);
            }
            int version = din.readUnsignedByte();
            if (version != 1) {
                throw new IOException("Unsupported licence file version " + version);
            }
            // Example header: "D2EL", then 01, then 00 00 01 00, which gives 256 content bytes.
            // The bound rejects zero, negative and oversized lengths before allocating; a
            // truncated file still fails in readFully.
            int length = din.readInt();
            if (length <= 0 || length > all.length) {
                throw new IOException("Licence file is damaged");
            }
            byte[] content = new byte[length];
            din.readFully(content);
            // The length is read unsigned, so a signature is 0 to 65535 bytes.
            byte[] signature = new byte[din.readUnsignedShort()];
            din.readFully(signature);

            // The signature is checked before decoding, so readValue only ever sees signed
            // content.
            verifySignature(content, signature);

            // Only the first value is decoded; any bytes after it are ignored.
            Object value = readValue(new DataInputStream(new ByteArrayInputStream(content)));
            // At least eleven entries are required because indexes up to [10] are read below
            // without bounds checks.
            if (!(value instanceof Object[]) || ((Object[]) value).length < 11) {
                throw new IOException("Licence content is damaged");
            }
            Object[] data = (Object[]) value;
            // Runs after the signature check and compares the decoded array with the checksum
            // stored in entry [10].
            verifyChecksum(data);
            s_data = data;
            // Features are published before the expiry test, so an expired licence still lists its
            // products, while getLicenseData returns null for it.
            buildFeatures(data);
            s_machineIndex = findMachine(data);
            long expires = getLong(data, 2);
            // An expiry of 0 or less means no expiry. An expired licence ends as loaded but
            // invalid, and no exception is thrown, so callers must test invalid.
            if (expires > 0 && expires < System.currentTimeMillis()) {
                lastError = "The licence expired on " + new SimpleDateFormat("MMMMM d, yyyy").format(new Date(expires));
                s_loaded = true;
                invalid = true;
                return;
            }
            lastError = "";
            invalid = false;
            s_loaded = true;
        }
        catch (Exception e) {
            // The exception message, or the exception's text when the message is null, becomes
            // lastError; the exception itself is rethrown unchanged.
            lastError = e.getMessage() == null ? e.toString() : e.getMessage();
            throw e;
        }
    }

    private static void verifySignature(byte[] content, byte[] signature) throws Exception {
        byte[] key = ComplianceConstants.LICENSE_VERIFICATION_KEY;
        if (key == null || key.length == 0) {
            throw new SecurityException("The licence cannot be verified: this build holds no licence verification key");
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        Signature s = Signature.getInstance(ComplianceConstants.SIGNATURE_ALGORITHM);
        s.initVerify(publicKey);
        s.update(content);
        if (!s.verify(signature)) {
            throw new SecurityException("The licence signature is not valid");
        }
    }

    private static void verifyChecksum(Object[] data) throws Exception {
        // "SHA" is the standard JCA name for SHA-1, which gives a 20-byte digest.
        MessageDigest d = MessageDigest.getInstance("SHA");
        // The seed goes in first, then every top-level entry except [10], in index order.
        // Reordering either changes the digest.
        updateDigest(d, ComplianceConstants.DIGEST_SEED, -1);
        updateDigest(d, data, 10);
        // Entry [10] must be an array holding a byte[] at [1]. Any other shape throws a runtime
        // exception, which load reports as a failure.
        Object[] check = (Object[]) data[10];
        if (!MessageDigest.isEqual(d.digest(), (byte[]) check[1])) {
            throw new SecurityException("The licence checksum is not valid");
        }
    }

    /**
     * Recursive: an 'A' value reads its count, then that many nested values. Nesting depth is
     * limited only by the content.
     */
    private static Object readValue(DataInputStream in) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 'A': {
                // The array count is unsigned, 0 to 65535 entries.
                Object[] a = new Object[in.readUnsignedShort()];
                for (int i = 0; i < a.length; i++) a[i] = readValue(in);
                return a;
            }
            case 'S': {
                byte[] b = new byte[in.readUnsignedShort()];
                in.readFully(b);
                return new String(b, "UTF-8");
            }
            case 'B': {
                // The 'B' length is a signed int; a negative length throws
                // NegativeArraySizeException, which load reports as a failure.
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return b;
            }
            case 'I':
                return Integer.valueOf(in.readInt());
            case 'L':
                return Long.valueOf(in.readLong());
            case 'C':
                // readChar reads two big-endian bytes as one UTF-16 unit.
                return Character.valueOf(in.readChar());
            case 'Z':
                return Boolean.valueOf(in.readUnsignedByte() != 0);
            // An 'N' tag decodes to null, which updateDigest hashes as a single zero byte.
            case 'N':
                return null;
            default:
                throw new IOException("Licence content is damaged (tag " + tag + ")");
        }
    }

    /**
     * The table holds max(8, product count) entries; a missing or non-array product becomes an
     * unlicensed "Product i".
     */
    private static void buildFeatures(Object[] data) {
        Object[] products = data[8] instanceof Object[] ? (Object[]) data[8] : new Object[0];
        Feature[] f = new Feature[Math.max(PRODUCT_COUNT, products.length)];
        for (int i = 0; i < f.length; i++) {
            if (i < products.length && products[i] instanceof Object[]) {
                Object[] p = (Object[]) products[i];
                // Falls back from the description [1] to the name [0], then to "Product i". For
                // example, {"OCR", null, true} shows as "OCR (licensed)".
                String desc = p.length > 1 && p[1] != null ? p[1].toString() : (p.length > 0 ? String.valueOf(p[0]) : "Product " + i);
                // Only a Boolean true licenses a product; the string "true" does not.
                boolean licensed = p.length > 2 && Boolean.TRUE.equals(p[2]);
                f[i] = new Feature(i, desc, licensed);
            }
            else {
                f[i] = new Feature(i, "Product " + i, false);
            }
        }
        features = f;
        licenseSlots = f;
    }

    private static int findMachine(Object[] data) {
        if (!(data[9] instanceof Object[])) return -1;
        Object[] machines = (Object[]) data[9];
        String host;
        try {
            // If the host lookup fails, the host becomes "", which matches only a "*" entry or an
            // empty host name.
            host = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e) {
            host = "";
        }
        for (int i = 0; i < machines.length; i++) {
            if (machines[i] instanceof Object[]) {
                Object[] m = (Object[]) machines[i];
                // The first match wins. "*" matches any host, and host names are compared ignoring
                // case.
                if (m.length > 0 && ("*".equals(m[0]) || host.equalsIgnoreCase(String.valueOf(m[0])))) return i;
            }
        }
        return -1;
    }

    /**
     * Adds the value to the digest: arrays entry by entry (leaving out the entry at skipIndex,
     * -1 for none; nested arrays are taken whole), strings as UTF-8, numbers as their decimal
     * text, byte arrays as they are.
     */
    public static void updateDigest(MessageDigest digest, Object value, int skipIndex) {
        // A null adds one zero byte, which keeps it apart from an empty string, which adds none.
        if (value == null) {
            digest.update((byte) 0);
        }
        else if (value instanceof byte[]) {
            digest.update((byte[]) value);
        }
        else if (value instanceof Object[]) {
            Object[] a = (Object[]) value;
            for (int i = 0; i < a.length; i++) {
                // skipIndex applies only at the top level; nested arrays are always digested
                // whole.
                if (i != skipIndex) updateDigest(digest, a[i], -1);
            }
        }
        else {
            try {
                // Only the text is hashed, not the type. Integer 5, Long 5 and "5" add the same
                // bytes, and Boolean true adds "true".
                digest.update(value.toString().getBytes("UTF-8"));
            }
            catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                digest.update(value.toString().getBytes());
            }
        }
    }

    /**
     * Same as updateDigest, under another name.
     */
    public static void digestLicenseData(MessageDigest digest, Object value, int skipIndex) {
        updateDigest(digest, value, skipIndex);
    }

    public static void digestConstant(MessageDigest digest, Object value, int skipIndex) {
        updateDigest(digest, value, skipIndex);
    }

    public static void digestEntry(MessageDigest digest, Object value, int skipIndex) {
        updateDigest(digest, value, skipIndex);
    }

    /** the licence data, or null while no valid licence is loaded */
    public static synchronized Object[] getLicenseData() {
        // Expired and failed loads both give null, so every accessor below treats them as having
        // no licence.
        return invalid ? null : s_data;
    }

    // the names under which the components read the licence data
    public static Object[] loadLicenseData() { return getLicenseData(); }
    /**
     * These aliases return the loaded array itself, not a copy, so a caller that writes into it
     * changes the licence data for everyone.
     */
    public static Object[] loadEntries() { return getLicenseData(); }
    public static Object[] getLicenseTable() { return getLicenseData(); }
    public static Object[] loadData() { return getLicenseData(); }
    public static Object[] getLicenseContent() { return getLicenseData(); }
    public static Object[] loadProductArrays() { return getLicenseData(); }
    public static Object[] getIdList() { return getLicenseData(); }
    public static Object[] getComplianceRecords() { return getLicenseData(); }
    public static Object[] getLicenseEntries() { return getLicenseData(); }
    public static Object[] getAuthBlock() { return getLicenseData(); }
    public static Object[] loadLicenseInfo() { return getLicenseData(); }
    public static Object[] getLicenseRecords() { return getLicenseData(); }

    /** index of this machine in entry [9], or -1 */
    public static synchronized int getMachineIndex() {
        return s_machineIndex;
    }

    /** the licence type: 'P' production, 'D' demo, 'V' development; ' ' without a licence */
    public static synchronized char getLicenseType() {
        Object[] d = getLicenseData();
        if (d == null || d[1] == null) return ' ';
        // Accepts a Character, or else takes the first character of the text; for example,
        // "Production" gives 'P'.
        return d[1] instanceof Character ? ((Character) d[1]).charValue() : d[1].toString().charAt(0);
    }

    public static boolean isProductionMode() {
        return getLicenseType() == 'P';
    }

    public static boolean isDemoLicense() {
        return getLicenseType() == 'D';
    }

    public static boolean isDevMode() {
        return getLicenseType() == 'V';
    }

    public static synchronized int getLicensedProcessorCount() {
        Object[] d = getLicenseData();
        // The long is narrowed to int; no licence gives 0 processors.
        return d == null ? 0 : (int) getLong(d, 4);
    }

    private static int watermarkFlags() {
        Object[] d = getLicenseData();
        // With no valid licence the flags are 3, both bits set, so both watermarks are required.
        return d == null ? 3 : (int) getLong(d, 5);
    }

    /** true if output must carry the primary watermark (always, without a valid licence) */
    public static boolean requiresPrimaryWatermark() {
        return (watermarkFlags() & 1) != 0;
    }

    public static boolean requiresSecondaryWatermark() {
        return (watermarkFlags() & 2) != 0;
    }

    public static boolean requiresWatermark() {
        return watermarkFlags() != 0;
    }

    /** one line describing the loaded licence */
    public static synchronized String getLicenseSummary() {
        Object[] d = getLicenseData();
        // Without a valid licence, the summary carries lastError as the reason.
        if (d == null) return ComplianceConstants.PRODUCT_NAME + ": no valid licence (" + lastError + ")";
        long expires = getLong(d, 2);
        return ComplianceConstants.PRODUCT_NAME + " licence " + d[0] + " for " + d[3] + ", type " + getLicenseType()
            + ", " + getLicensedProcessorCount() + " processors"
            + (expires > 0 ? ", expires " + new SimpleDateFormat("MMMMM d, yyyy").format(new Date(expires)) : "");
    }

    /**
     * A missing, null or non-numeric entry reads as 0; text is trimmed first, so " 4 " gives 4.
     */
    private static long getLong(Object[] a, int i) {
        if (a == null || i >= a.length || a[i] == null) return 0;
        if (a[i] instanceof Number) return ((Number) a[i]).longValue();
        try {
            return Long.parseLong(a[i].toString().trim());
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }
}
