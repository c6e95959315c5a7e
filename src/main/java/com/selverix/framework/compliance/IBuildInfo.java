package com.selverix.framework.compliance;

/**
 * Version and build facts of a product build, which the licence check compares with the
 * licence.
 */
public interface IBuildInfo {

    /**
     * Version numbers of the build, which the licence check compares with the licence.
     */
    int getMajor();

    int getMinor();

    String getBuildName();

    /** 'G' for a general availability build */
    char getCodeLevel();

    char getBuildType();

    /** true if the build itself stops working after codeExpiresOn() */
    boolean codeExpires();

    /** the time (ms since 1970) the build stops working, or -1 */
    long codeExpiresOn();

    /**
     * Product identifier of the build.
     */
    int getProductId();
}
