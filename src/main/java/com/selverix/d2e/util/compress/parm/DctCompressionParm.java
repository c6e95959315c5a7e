package com.selverix.d2e.util.compress.parm;

/**
 * Concrete DctCompression parameters; all behaviour comes from DctCompressionParmHandler.
 */
public class DctCompressionParm extends DctCompressionParmHandler
{
	/**
	 * @return the quality as the 0.0 to 1.0 value JPEG encoders take.
	 */
	public float getQualityAsFloat()
	{
		// Float division, so a quality of 75 gives 0.75 rather than the 0 of integer division.
		return getQuality() / 100.0f;
	}
}
