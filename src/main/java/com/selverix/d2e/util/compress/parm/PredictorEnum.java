package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Predictor applied to the samples before Flate or LZW compression (PDF /Predictor): none or horizontal differencing (TIFF predictor 2), one of the PNG filters, the optimum PNG filter per row, or adaptive.
 * The constructor is private, so the constants below are the only instances and may be
 * compared by identity.
 */
public class PredictorEnum implements Serializable
{
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.util.compress.parm.PredictorEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.util.compress.parm.PredictorEnum.equals");

	public static final PredictorEnum TIFFNONE = new PredictorEnum(1, "TiffNone");
	public static final PredictorEnum TIFFHORIZ = new PredictorEnum(2, "TiffHoriz");
	public static final PredictorEnum PNGNONE = new PredictorEnum(3, "PngNone");
	public static final PredictorEnum PNGSUB = new PredictorEnum(4, "PngSub");
	public static final PredictorEnum PNGUP = new PredictorEnum(5, "PngUp");
	public static final PredictorEnum PNGAVERAGE = new PredictorEnum(6, "PngAverage");
	public static final PredictorEnum PNGPAETH = new PredictorEnum(7, "PngPaeth");
	public static final PredictorEnum PNGOPT = new PredictorEnum(8, "PngOpt");
	public static final PredictorEnum ADAPTIVE = new PredictorEnum(9, "Adaptive");

	/**
	 * parseString searches only this array, so a constant left out of it can never be parsed from
	 * text.
	 */
	private static final PredictorEnum[] m_values = { TIFFNONE, TIFFHORIZ, PNGNONE, PNGSUB, PNGUP, PNGAVERAGE, PNGPAETH, PNGOPT, ADAPTIVE };

	private int m_id;
	private String m_name;

	private PredictorEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public final int getId()
	{
		return m_id;
	}

	/**
	 * Matches the name ignoring case; any other text throws INVALID_ENUM naming Predictor.
	 */
	public static PredictorEnum parseString(String value) throws ParmException
	{
		m_dcParseString.entry();
		for (int i = 0; i < m_values.length; i++)
		{
			// equalsIgnoreCase is false for null, so a null value falls through to the
			// INVALID_ENUM exception.
			if (m_values[i].m_name.equalsIgnoreCase(value))
			{
				m_dcParseString.exit(m_values[i]);
				return m_values[i];
			}
		}
		ParmException exception = new ParmException(
			new ParmMessage(ParmMessageID.INVALID_ENUM, "Predictor", value));
		m_dcParseString.exception(exception);
		throw exception;
	}

	/**
	 * Case-sensitive comparison with the name.
	 */
	public boolean equals(String value)
	{
		m_dcEquals.entry();
		// Unlike parseString, case matters here: "pngsub" parses to PNGSUB, but
		// PNGSUB.equals("pngsub") is false.
		boolean result = m_name.equals(value);
		m_dcEquals.exit(result);
		return result;
	}

	public String toString()
	{
		return m_name;
	}
}
