/*
 * Gives a fixed set of image compression choices for the PCL generator, each pairing a numeric id
 * with a display name. The constructor is private, so NONE (1), RUNLENGTH (2) and TIFF (3) are the
 * only instances. parseString maps configuration text to one of them and rejects anything else
 * with a ParmException.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class ImageCompressionEnum implements Serializable {

	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageCompressionEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.parm.ImageCompressionEnum.equals");

	public static final ImageCompressionEnum NONE = new ImageCompressionEnum(1, "None");

	public static final ImageCompressionEnum RUNLENGTH = new ImageCompressionEnum(2, "RunLength");

	public static final ImageCompressionEnum TIFF = new ImageCompressionEnum(3, "TIFF");

	private String m_name;
	private int m_id;

	private ImageCompressionEnum(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public final int getId() {
		return m_id;
	}

	/**
	 * Matching ignores case, so tiff returns TIFF. An unknown name such as Zip is logged and
	 * raised as INVALID_ENUM, naming ImageCompression and the bad value. The name must not be
	 * null.
	 */
	public static ImageCompressionEnum parseString(String name) throws ParmException {
		m_dcParseString.entry();
		if (name.equalsIgnoreCase("None"))
			return NONE;
		if (name.equalsIgnoreCase("RunLength"))
			return RUNLENGTH;
		if (name.equalsIgnoreCase("TIFF"))
			return TIFF;
		ParmException e = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "ImageCompression", name));
		m_dcParseString.exception(e);
		throw e;
	}

	/**
	 * This is a case-sensitive compare against the display name, so RunLength matches but
	 * runlength does not. Because it takes a String, it overloads Object.equals rather than
	 * overriding it.
	 */
	public boolean equals(String name) {
		m_dcEquals.entry();
		boolean rc = name.equals(m_name);
		m_dcEquals.exit(rc);
		return rc;
	}

	/**
	 * Returns the display name, which is text that parseString accepts.
	 */
	public String toString() {
		return m_name;
	}

}
