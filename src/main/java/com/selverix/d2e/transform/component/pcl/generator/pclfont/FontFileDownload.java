/*
 * Copies a downloadable font into the PCL output from a file named by the font name, located
 * through the generator parameters. The file is parsed into PCL elements, and only escape codes
 * matching two fixed patterns of code, parameter and sub-code are passed through; all other
 * elements are dropped. writeFontTo and writeFontToStream apply the same filter to different
 * stream types.
 */
package com.selverix.d2e.transform.component.pcl.generator.pclfont;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.mfct.parm.PclFontTypeEnum;
import com.selverix.d2e.transform.component.pcl.common.PclElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeCode;
import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;
import com.selverix.d2e.transform.component.pcl.parser.PclParser2;

import java.io.OutputStream;

public class FontFileDownload extends AbstractFont
{

	/**
	 * The scalable flag is stored, but isScalable here returns true whatever it holds.
	 */
	public FontFileDownload(PclFontTypeEnum pclFontTypeEnum, String name, boolean scalable)
	{
		super();
		fontType = pclFontTypeEnum;
		fontName = name;
		this.scalable = scalable;
	}

	@Override
	public void writeFontToStream(OutputStream os, PclGenerator pc)
	{
		try
		{
			// Any failure opening or parsing the file is rethrown by the catch below as an
			// unchecked exception, so a missing font file is reported to the caller.
			D2EInputStream iStream = new IoUtility().createInputStream(pc.getParameters().getFdPclFnt(), fontName);
			PclParser2 parser = new PclParser2(iStream);
			PclElement pclelement;
			while ((pclelement = parser.next()) != null)
				if (pclelement instanceof PclEscapeCode)
				{
					PclEscapeCode code = (PclEscapeCode) pclelement;
					int subCode = code.getSubCode();
					int parm = code.getParameter();
					int cd = code.getCode();
					float value = code.getValue();
					// The two tests are independent, and they cannot both hold for one code
					// because they need parameters 99 and 115.
					if (cd == 42 && parm == 99 && subCode == 69)
						code.writeTo(os);
					if (parm == 115 && (subCode == 87 || subCode == 119) && (cd == 40 || cd == 41))
						code.writeTo(os);
				}

			// Reached only after the parser returns null at the end of the input.
			iStream.close();
		}
		catch (Exception e)
		{
			// Every failure, checked or not, becomes an IllegalStateException naming the font, so
			// callers need not handle checked exceptions.
			throw new IllegalStateException("Font file could not be written: " + fontName, e);
		}
		return;
	}

	@Override
	public String translateName(String parFontName)
	{
		return parFontName;
	}

	@Override
	public boolean isScalable()
	{
		//scale should be true for download file fonts
		return true;
	}

	@Override
	public void writeFontTo(PclOutputStream os, PclGenerator pc)
	{
		try
		{
			// Same filter as writeFontToStream, but written to a PclOutputStream.
			D2EInputStream iStream = new IoUtility().createInputStream(pc.getParameters().getFdPclFnt(), fontName);
			PclParser2 parser = new PclParser2(iStream);
			PclElement pclelement;
			while ((pclelement = parser.next()) != null)
				if (pclelement instanceof PclEscapeCode)
				{
					PclEscapeCode code = (PclEscapeCode) pclelement;
					int subCode = code.getSubCode();
					int parm = code.getParameter();
					int cd = code.getCode();
					float value = code.getValue();
					if (cd == 42 && parm == 99 && subCode == 69)
						code.writeTo(os);
					if (parm == 115 && (subCode == 87 || subCode == 119) && (cd == 40 || cd == 41))
						code.writeTo(os);
				}

			iStream.close();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Font file could not be written: " + fontName, e);
		}
		return;
	}
}
