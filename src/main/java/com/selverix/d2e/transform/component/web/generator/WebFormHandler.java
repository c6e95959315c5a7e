/*
 * Draws the forms referenced from a web page. handleForms converts each reference's origin through
 * the current coordinate system and adds up the rotations. It then hands the referenced form
 * page's text, shade, line, vector, image and nested form elements to one handler per kind under a
 * temporary coordinate system. After that it writes their output into a local buffer. Nested
 * references recurse through a new WebFormHandler. writeTo copies the buffer to a stream and
 * empties it.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 
 * This class is intented to support forms.
 * 
 * 
 **/
public class WebFormHandler
{
	private static final DebugContext debug =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.e");

	private static final DebugContext handleFormsDebug =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebFormHandler.handleForms");

	private static final DebugContext processFormsDebug =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebFormHandler.processFormElements");

	private static final DebugContext writeFormsDebug =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebFormHandler.writeFormElements");

	private static final DebugContext writeToDebug =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebFormHandler.writeTo");


	private WebPage context;
	private WebGeneratorParm parameters;

	/**
	 * The local buffer to hold output as it is being produced.
	 */
	protected D2eByteArrayOutputStream buffer = new D2eByteArrayOutputStream(null);

	// Transformation parameters
	private CoordSys coords;
	/**
	 * Output dpi from the parameters; it sets the target resolution of each form's coordinate
	 * system and scales the origin.
	 */
	private int dpi;


	/**
	 * Each handler field keeps the last handler created for its kind. It is replaced only when a
	 * form page has elements of that kind.
	 */
	private WebTextHandler textHandler;
  
	private ShadeWriter shadeHandler;

	private WebLineHandler lineHandler;

	private WebVectorHandler vectorHandler;
  
	private WebImageHandler imageHandler;

	/**
	 * Handles forms nested inside a form page, with the form page's coordinate system as its
	 * parent.
	 */
	private WebFormHandler formHandler;



	/**
	 *  Constructor.
	 */
	public WebFormHandler(
            WebPage context, WebGeneratorParm parameters,CoordSys parent)
	{
		DebugContext dc = debug;
		dc.entry();
		this.parameters = parameters;
		this.context = context;

		this.coords = parent;
		this.dpi = this.parameters.getOutputDpi();
		dc.exit();
	}


	public void handleForms(
            XifFormRefElement [] formRefs, XifWorkArea ops)
            throws SelverixException
	{
		DebugContext dc = handleFormsDebug;
		dc.entry();

		Rectangle bbox = new Rectangle(0, 0, 0, 0);

		for (int i = 0; i < formRefs.length; i++)
		{
			XifFormRefElement fre = formRefs[i];
			int mx = fre.getBboxX();
			int my = fre.getBboxY();
			int Mx = mx+fre.getBboxWidth();
			int My = my+fre.getBboxHeight();
      
			bbox.add(mx, my);
			bbox.add(Mx, My);
		}

		for (int i = 0; i < formRefs.length; i++)
		{
			XifFormRefElement fre = formRefs[i];
			// The origin is converted with the parent system, before processFormElements swaps in
			// the form's own system.
			Point org = coords.convert(fre.getBboxX(), fre.getBboxY());
			// Rotation is counted in quarter turns. A reference at 270 degrees inside a parent
			// rotated by 1 gives 3 + 1 = 4, and the value is not reduced here.
			int rotation =
                (fre.getNormalizedRotationDegrees() / 90)+coords.getRotation();
			processFormElements(fre.getForm().getPage(), (short)rotation, org, ops);
			// Output is written into the buffer after each reference is processed, one reference
			// at a time.
			writeFormElements();
		}

		dc.exit();
	}


	private final void processFormElements(
            XifPage page, 
            short rotation,
            Point org,
            XifWorkArea ops) throws SelverixException
	{
		DebugContext dc = processFormsDebug;
		dc.entry();
		// Saved and restored at the end, so the next reference and the caller still see the parent
		// system.
		CoordSys previous = coords;
		coords = new CoordSys(page.getPageSizeX(),
                page.getPageSizeY(),
                page.getPageDPI(),
                dpi,
                rotation);
		// Scales the origin to 1/72000 units with rounding. At dpi 300, x = 150 gives (10800000 +
		// 150) / 300 = 36000. The Point passed in is changed in place.
		org.x = (org.x * 72000 + dpi / 2) / dpi;
		org.y = (org.y * 72000 + dpi / 2) / dpi;
		coords.setOrigin(org);

		XifTextElement [] textElements =
            page.getTextElementsSortedByDirection(false);
		if (textElements != null && textElements.length > 0)
		{
			// Unlike the other handlers, the text handler also gets the page size of the context.
			textHandler = new WebTextHandler(
                        context, parameters, coords,
                        context.getPageSize());
			textHandler.handleTextElements(textElements, ops);
		}

		XifShadeElement [] shades = page.getShadeElements();
		if (shades != null && shades.length > 0)
		{
			shadeHandler = new ShadeWriter(
                    context, parameters, coords);
			shadeHandler.handleShades(shades);
		}

		XifLineElement [] lines = page.getLineElements();
		if (lines != null && lines.length > 0)
		{
			lineHandler = new WebLineHandler(
                    context, parameters, coords);
			lineHandler.handleLines(lines);
		}

		XifVectorElement [] vectors = page.getVectorElements();
		if (vectors != null && vectors.length > 0)
		{
			vectorHandler = new WebVectorHandler(
                    context, parameters, coords);
			vectorHandler.handleVectors(vectors);
		}

		XifImageElement [] images = page.getImageElements();
		if (images != null && images.length > 0)
		{
			imageHandler = new WebImageHandler(
                            context, parameters, coords);
			imageHandler.handleImages(images);
		}

		XifFormRefElement [] forms = page.getFormRefElements();
		if (forms != null && forms.length > 0)
		{
			// The nested handler builds its own buffer, which is copied out when writeFormElements
			// calls its writeTo.
			formHandler = new WebFormHandler(context, parameters, coords);
			formHandler.handleForms(forms, ops);
		}

		coords = previous;
		dc.exit();
	}

	private final void writeFormElements() throws SelverixException
	{
		DebugContext dc = writeFormsDebug;
		dc.entry();
		// Output order is text, shades, lines, vectors, images, then nested forms, so later kinds
		// follow earlier ones in the buffer.
		try
		{
			if (textHandler != null)
			{
				textHandler.writeTo(buffer);
			}
			if (shadeHandler != null)
			{
				shadeHandler.writeTo(buffer);
			}
			if (lineHandler != null)
			{
				lineHandler.writeTo(buffer);
			}
			if (vectorHandler != null)
			{
				vectorHandler.writeTo(buffer);
			}
			if (imageHandler != null)
			{
				imageHandler.writeTo(buffer);
			}
			if (formHandler != null)
			{
				formHandler.writeTo(buffer);
			}
		}
		catch (IOException io)
		{
			// I/O failures while buffering are rethrown as the project's own exception type.
			throw new SelverixIOException(io,"Error processing form");
		}

		dc.exit();
	}

	public void writeTo(OutputStream os) throws IOException
	{
		DebugContext dc = writeToDebug;
		dc.entry();

		// Resetting after copying means each buffered piece of output is sent only once.
		buffer.writeTo(os);
		buffer.reset();

		dc.exit();
	}

}
