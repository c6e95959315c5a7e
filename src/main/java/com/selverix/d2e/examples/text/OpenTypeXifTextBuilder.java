package com.selverix.d2e.examples.text;

import com.selverix.d2e.Job;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.StringUtil;

import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * {@.en The OpenTypeXifTextBuilder class is a utility for generating XifTextElement's
 * from an OpenType font.}
 * 
 * {@.ja OpenTypeXifTextBuilder は、OpenTypeフォントから XifTextElementを生成するユーティリティークラスです。}
 */
public class OpenTypeXifTextBuilder
{
    /**
     * Construct an XifTextElement
     * 
     * @param job the current Job
     * @param page the parent XifPage (should generally have just been created by caller)
     * @param fontName the name of the OpenType font to associate with this text
     * @param text a java String representing the text to add. There should be no trailing newline
     * @param ptSize the point size of the font
     * @param offset the location on the page of the upper left of the baseline
     * 
     * @throws Exception if there's an issue laying out the text
     */
    public void createTextForXifPage(Job job,
				     XifPage page,
				     String fontName,
				     String text,
				     float ptSize,
				     Point2D offset)
	throws Exception
    {
	try
	{
	    // The zoom factor is fixed at 1.0, so only ptSize sets the size of the glyphs.
	    OpenTypeXifFont font = resolveOpenTypeXifFont(job, fontName, ptSize, 1.0f);

	    // Each char becomes two bytes in big-endian order with no byte order mark, so "AB" gives
	    // four bytes.
	    byte[] utf16Bytes = text.getBytes("UTF-16BE");

	    // receives the bounding box of the created text
	    Rectangle bbox = new Rectangle();

	    // page coordinates use 72000 units per inch
	    XifTextElement[] elementList = font.createXifTextElements(
		text,
		utf16Bytes,
		(int)(offset.getX() * 72000.0),
		(int)(offset.getY() * 72000.0),
		XifTextPrintDirection.LEFT_TO_RIGHT,
		new ModifiableInt(0),
		(OpenTypeMfctXifFont)font.getMfctFont(),
		MfctColor.BLACK,
		0,
		null,
		bbox);

	    // A null result adds nothing to the page and is logged, not treated as an error.
	    if(null != elementList)
	    {
		page.addArrayOfElements(elementList);

		job.getMessageHandler().logSimpleMessage('I',
							 "Added " + elementList.length +
							 " text elements from text string " + text +
							 " with bbox " +
							 StringUtil.toDebugString(bbox) +
							 " to page " + page.toString());
	    }
	    else
	    {
		job.getMessageHandler().logSimpleMessage('I',
							 "No text elements added with text <" + text +
							 ">");
	    }
	}
	catch(Exception ex)
	{
	    // Every failure, including font loading, is rethrown with the font name and the original
	    // cause.
	    throw new Exception("Error creating text using font <" + fontName +
				">", ex);
	}
    }


    /**
     * @param job the current Job
     * @param fontName the name of the OpenType font
     * @param ptSize the point size of the font
     * @param zoomFactor the zoom factor of the font instance
     * @return the OpenTypeXifFont for the given font and size
     * @throws Exception if the font cannot be loaded
     */
    public OpenTypeXifFont resolveOpenTypeXifFont(Job job,
						  String fontName,
						  float ptSize,
						  float zoomFactor)
	throws Exception
    {
	OpenTypeXifFont openTypeXifFont = null;

	try
	{
	    OpenTypeFontResource fontResource = resolveFontResource(job, fontName);

	    // Any failure here is wrapped once more, so a caller sees the font name at two levels of
	    // cause.
	    openTypeXifFont = fontResource.getXifFontInstance(
 		ptSize,
		zoomFactor,
		0,
		null,
		null);
	}
	catch(Exception ex)
	{
	    throw new Exception("Could not load XifFont for font <" + fontName +
				">", ex);
	}
	// On success this is the instance from the resource; a failure never reaches this return.
	return openTypeXifFont;
    }

    /**
     * 
     * @param job the current Job
     * @param fontName the name of the font
     * 
     * @return an OpenTypeFontResource from the specified TrueType font file
     * 
     * @throws Exception if the font cannot be loaded
     */
    public OpenTypeFontResource resolveFontResource(Job job,
						    String fontName)
	throws Exception
    {
	OpenTypeFontResource result = null;

	IoUtility ioUtility = job.getIOUtility();
	FontEnvironmentSession session = job.getFontEnvironmentSession();
	OpenTypeFontResourceLoader creator = new OpenTypeFontResourceLoader(ioUtility);
	OpenTypeFontResourceLoader.LoadContext context = new OpenTypeFontResourceLoader.LoadContext();
	context.setFontName(fontName);
	context.setSession(session);

	// The flag is fixed to false, so the cached branch below never runs and a new resource is
	// built on every call.
	boolean bCacheFonts = false;
	if (bCacheFonts)
	{
	    // just have to make sure that we provide *some* key that is based on the font name
	    // otherwise, the same OpenTypeFontResource could be used for all fonts on the page
	    String cacheKey = "OpenTypeXifTextBuilder-font-" + fontName;
	    // The cache key must differ per font name, or one resource would serve every font on the
	    // page.
	    ResourceRecord record = job.loadResourceRecord(cacheKey, creator, context);
	    if (record.hadErrorLoading())
	    {
		throw new Exception("Error loading OpenType font <" + fontName + ">", record.getLoaderException());
	    }
	    result = (OpenTypeFontResource)record.getResource();
	    if(null != result)
	    {
		result.setComplete(true); // signal that the results are filled out
	    }
	    else
	    {
		// This branch runs only when result is null, so the call on it throws a
		// NullPointerException.
		result.setComplete(false); // signal that the results are NOT filled out
	    }
	}
	else
	{
	    try
	    {
		// A ResourceLoaderException is wrapped with the font name; other exceptions pass through
		// unchanged.
		result = (OpenTypeFontResource) creator.load(context);

		if(null != result)
		{
		    result.setComplete(true); // signal that the results are filled out
		}
		else
		{
		    // Reached only with a null result, so this call throws a NullPointerException rather
		    // than marking it incomplete.
		    result.setComplete(false); // signal that the results are NOT filled out
		}
	    }
	    catch(ResourceLoaderException ex)
	    {
		throw new Exception("Error loading OpenType font <" + fontName + ">", ex);
	    }
	}

	return result;
    }
}
