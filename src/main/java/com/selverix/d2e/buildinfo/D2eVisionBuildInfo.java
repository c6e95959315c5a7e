/*
 * Supplies fixed version and build constants through the IBuildInfo getters, each of which returns
 * one static constant, except the product id, which is the literal 2. A main method prints the
 * current time in milliseconds and that time plus ninety days.
 */
package com.selverix.d2e.buildinfo;

import com.selverix.framework.compliance.IBuildInfo;

public final class D2eVisionBuildInfo implements IBuildInfo {
    
    public static final int BUILD_ID                = 2403;
    
    public static final int MAJOR                   = 5;
    public static final int MINOR                   = 0;
    
    public static final long BUILD_TIMESTAMP        = 1386604021209L;
    public static final String BUILD_NAME           = "5.0.00_2013-12-09b (build 2403)";
    
    public static final char BUILD_TYPE = 'S';
    public static final boolean CODE_EXPIRES = false;
    public static final char CODE_LEVEL = 'G';
    
    public static final long EXPIRES_ON = -1;
   
    public static void main(String[] args) {
        long ms = System.currentTimeMillis();
        // Every factor is a long literal, so 1000*60*60*24*90 = 7,776,000,000 ms is computed in
        // long arithmetic; done in int, it would pass the 2,147,483,647 limit and wrap around.
        System.out.println("Now is " + ms + ", Today + 90 days is " + (ms + 1000L * 60L * 60L * 24L * 90L));
    }

    public D2eVisionBuildInfo() { }

    @Override
	public int getMajor() {
        return MAJOR;
    }

    @Override
	public int getMinor() {
        return MINOR;
    }

    @Override
	public String getBuildName() {
        return BUILD_NAME;
    }
    
    @Override
	public char getCodeLevel() {
    	return CODE_LEVEL;
    }
    
    @Override
	public char getBuildType() {
    	return BUILD_TYPE;
    }

    @Override
	public boolean codeExpires() {
        return CODE_EXPIRES;
    }
    
    @Override
	public long codeExpiresOn() {
        return EXPIRES_ON;
    }

	@Override
	public int getProductId() {
		return 2;
	}

}
