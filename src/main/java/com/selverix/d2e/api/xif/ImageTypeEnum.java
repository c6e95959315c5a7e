package com.selverix.d2e.api.xif;

import com.selverix.d2e.util.ArrayCompare;

/**
 *  ImageTypeEnum is used to determine the type of image. It currently knows about JPG BMP PNG GIF and TIF format.
 *  The image types are defined by the header bytes unique to each type.
 *
 *  ImageTypeEnum provides isType methods that take an image (passed as a byte[] for the first part of the image stream) and
 *  determine if the given image matches the image type this ImageTypeEnum represents. In addition ImageTypeEnum
 *  provides getType() and getName() methods.
 *
 *  ImageTypeEnum derives from Object. It overrides the default equals() and hashCode() methods to return equality if and
 *  only if the two ImageTypeEnum objects are of the same image type.
 */

public class ImageTypeEnum
{
	/**
	 * Each type keeps a list of alternative header sequences, and a stream matches if it starts
	 * with any one of them. TIF has two alternatives; the others have one.
	 */
	private static byte[][] TIFF_M_HEADER = { { 0x4D, 0x4D, 0x00, 0x2A }, { 0x49, 0x49, 0x2A, 0x00 } };
	private static byte[][] JPG_HEADER = { { (byte) 0xFF, (byte) 0xD8 } };
	private static byte[][] BMP_HEADER = { { 0x42, 0x4D } };
	private static byte[][] PNG_HEADER = { { (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A } };
	private static byte[][] GIF_HEADER = { { 0x47, 0x49, 0x46, 0x38 } };
	
	/**
	 * TIFF Image Type
	 */
	public static final ImageTypeEnum IMAGE_TYPE_TIF = new ImageTypeEnum(1, "TIF", TIFF_M_HEADER);
    /**
	 * JPG Image Type
	 */
    public static final ImageTypeEnum IMAGE_TYPE_JPG = new ImageTypeEnum(2, "JPG", JPG_HEADER);
    /**
	 * BMP Image Type
	 */
    public static final ImageTypeEnum IMAGE_TYPE_BMP = new ImageTypeEnum(3, "BMP", BMP_HEADER);
    /**
	 * PNG Image Type
	 */
    public static final ImageTypeEnum IMAGE_TYPE_PNG = new ImageTypeEnum(4, "PNG", PNG_HEADER);
    /**
	 * GIF Image Type
	 */
    public static final ImageTypeEnum IMAGE_TYPE_GIF = new ImageTypeEnum(5, "GIF", GIF_HEADER);
    

	private int m_type;
	private String m_name;
	private byte[][] m_headers;

	/**
	 * Despite its name, tiffHeader receives the header list of whichever type is being built.
	 */
	private ImageTypeEnum(int type, String name, byte[][] tiffHeader)
	{
		m_type = type;
		m_name = name;
		m_headers = tiffHeader;
	}

	/**
	 * Gets the integer ID corresponding to this image type.
	 * The IDs are simple increasing integers starting at 1.
	 * 
	 * @return the integer value corresponding to this image type.
	 */
	public int getType()
	{
		return m_type;
	}
	
    /**
	 * Gets the string representation of the type of this image.
	 *
	 * @return the string representation of the type of this image, e.g. "JPG" for Jpeg files
	 */	
	public String getName()
	{
		return m_name;
	}

	/**
	 * Attempts to find a user friendly String to describe this image type
	 * @return a user friendly String describing this image type
	 */
	public String toReportString()
	{
		return "ImageType: "+m_type+"<"+m_name+">";
	}

	/** Attempts to determine if the given image matches the image type this ImageTypeEnum represents
	 *
	 * @param	image	image to test type against (beginning of the image bitstream)
	 * @return  true if we can determine the bitstream is of this image type
	 */
	public boolean isType(byte[] image)
	{
		boolean same = false;
		int i;

		// Alternatives longer than the supplied bytes are skipped, so an array shorter than every
		// header yields false rather than an exception.
		for(i=0; i<m_headers.length; i++)
		{
			// there must be at least enough bytes to check
			if(image.length >= m_headers[i].length)
			{
				same = ArrayCompare.equals(m_headers[i], 0, image, 0, m_headers[i].length);
				// if true no need to continue
				if (same)
					return same;
			}
		}

		return same;
	}

	/** Attempts to determine if the given image matches the image type this ImageTypeEnum represents
	 *
	 * @param	image	image to test type against
	 * @param   offset  offset into the image bitstream where to to attempt the compare
	 * @return  true if we can determine the bitstream is of this image type
	 */
	public boolean isType(byte[] image, int offset)
	{
		boolean same = false;
		int i;

		for(i=0; i<m_headers.length; i++)
		{
			// there must be at least enough bytes to check
			if(image.length - offset >= m_headers[i].length)
			{
				same = ArrayCompare.equals(m_headers[i], 0, image, offset, m_headers[i].length);
				// if true no need to continue
				if (same)
					return same;
			}
		}

		return same;
	}

	/**
	 * Returns a hash based on type and name. Overridden from Object to reflect equality based on value
	 * instead of object identity comparison.
	 *
	 * @return a hashCode for this ImageTypeEnum object. Images of this type are guaranteed to have the same hashCode.
	 */
	public int hashCode()
	{
		// The constructor is private, so only the five constants exist, and each id pairs with one
		// name; objects equal by id therefore also hash alike. Example for TIF: 71 * 3 + 1 = 214,
		// then 71 * 214 plus the hash of "TIF".
		int hashCode = 3;
		hashCode = 71 * hashCode + m_type;
		hashCode = 71 * hashCode + ((m_name != null) ? m_name.hashCode() : 0);
		return hashCode;
	}

	/**
	 * Determines if the passed in object is equal to this object. Equality is based on the image type
	 * instead of object identity.
	 *
	 * @param obj Object to be compared for equality
	 * @return Returns true if the passed in object is an ImageTypeEnum of the same image type
	 */
	public boolean equals(Object obj)
	{
		boolean isTypeEq = false;
		// Only the id is compared; the name and headers play no part.
		if(obj instanceof ImageTypeEnum)
			if (((ImageTypeEnum) obj).getType() == this.getType())
				isTypeEq = true;
		return isTypeEq;
	}

	/**
	 * Returns the number of bytes necessary to compare when matching the image format.
	 * This is really only meaningful for images that only have a single header format.
	 *
	 * @return length of the header used for matching this image type
	 */
	public int getHeaderLength()
	{
		// Only the first alternative is measured. For TIF both alternatives are four bytes long,
		// so the value holds for either.
		int HeaderLength = 0;
		if(m_headers != null && m_headers.length > 0 && m_headers[0] != null)
		{
			HeaderLength = m_headers[0].length;
		}
		return HeaderLength;
	}
}
