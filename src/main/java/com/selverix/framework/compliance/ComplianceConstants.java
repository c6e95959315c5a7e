package com.selverix.framework.compliance;

/**
 * Constants of the licence check.
 * <p>
 * The digests over the licence data (see LicenseLoader.updateDigest) start with one of the
 * seeds below; they guard the loaded data against change in memory. Whether a licence file is
 * genuine is decided by its signature, which LicenseLoader checks against the vendor's
 * verification key. That key is not part of this source: LICENSE_VERIFICATION_KEY is empty, so
 * no licence file passes the check in this build.
 */
public final class ComplianceConstants {

    /**
     * This name begins every line that getLicenseSummary returns.
     */
    public static final String PRODUCT_NAME = "d2e Vision";

    /** seed of the licence data digest */
    public static final byte[] DIGEST_SEED = "d2e Vision licence data".getBytes();

    /** the same seed, under the name some components use */
    public static final byte[] digestSeed = DIGEST_SEED;

    /** the same seed, under the name some components use */
    public static final byte[] DIGEST_PREFIX = DIGEST_SEED;

    /** seed of the TIFF parser's component digest */
    public static final byte[] TIFF_PARSER_LICENSE_KEY = DIGEST_SEED;

    /** the same seed, under the names further components use */
    public static final byte[] HASH_KEY = DIGEST_SEED;
    /**
     * The final modifier fixes only the reference. All these names share one array, so writing
     * into any of them changes the seed of every digest. getBytes() uses the platform charset; the
     * seed text is ASCII, so it encodes the same in the common charsets.
     */
    public static final byte[] licenseHashKey = DIGEST_SEED;
    public static final byte[] LICENSE_CHECK_DATA = DIGEST_SEED;
    public static final byte[] integrityData = DIGEST_SEED;
    public static final byte[] LICENSE_DIGEST_SEED = DIGEST_SEED;
    public static final byte[] HEADER_RESOLVER = DIGEST_SEED;
    public static final byte[] DIGEST_KEY = DIGEST_SEED;
    public static final byte[] COMPLIANCE_DATA = DIGEST_SEED;

    /** the magic bytes that begin a licence file */
    public static final String LICENSE_FILE_MAGIC = "D2EL";

    /** the signature algorithm of a licence file */
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /**
     * The vendor's public key (X.509 encoded) that verifies licence signatures. It is not
     * shipped with this source.
     */
    public static final byte[] LICENSE_VERIFICATION_KEY = new byte[0];

    /**
     * Not instantiable; holds constants only.
     */
    private ComplianceConstants() {
    }
}
