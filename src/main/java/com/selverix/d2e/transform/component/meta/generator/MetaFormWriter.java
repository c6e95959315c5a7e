/*
 * Handles one form reference for a page. When form pass-through is enabled and the form is a
 * Metacode form, it builds a DJDE record in a new output buffer. The record holds an optional
 * SHIFT keyword and a FORMS keyword, and the pass-through is marked as written. Otherwise the form
 * reference goes to the page writer. The record and the flag stay on the instance, where
 * isPassThroughWritten and getOutputBuffer read them.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.component.meta.common.DjdeRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.generator.resource.ResourceManager2;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.UnsupportedEncodingException;

public class MetaFormWriter
{
    private static final DebugContext debugContext=Debug.getDC("com.selverix.d2e.transform.component.meta.generator.a");
    private static final DebugContext writeDebugContext=Debug.getDC(debugContext, "writeTo");
	private PageMetaWriter context;
	private MetaGeneratorSettings options;
    /**
     * Set once a pass-through record is built and never cleared, so it stays true after later
     * calls that take the other branch.
     */
    private boolean passThroughWritten = false;
	
    /**
     * The SHIFT and FORMS command record
     */
    protected DjdeRecordOutputStream outputBuffer = null;
    
    private ResourceManager2 resourceManager;
    
	/**
	 * @param context the page writer
	 * @param resources the resource manager
	 */
	public MetaFormWriter(PageMetaWriter context, ResourceManager2 resources)
	{
		this.resourceManager = resources;
		this.context = context;
	}
		
	/**
	 * @param formRef the form reference element
	 * @param coordSys coordinate system used to convert the shift position
	 * @param options the generator settings
	 */
    public void writeFormPassThrough(XifFormRefElement formRef,
									CoordSys coordSys,
									MetaGeneratorSettings options) throws SelverixException
	{
		try
		{
			this.options = options;
            // Defaults to the origin, so without a meta shift no SHIFT keyword is written.
            Point fPos = new Point(0, 0);

			if (context.getMetaShift() != null)
			{
				fPos = coordSys.convert(context.getMetaShift());
			}
            
            if (options.getFormOptions().getEnableFrmPassThrough() &&
				formRef.getForm().getFormType() == XifFormType.METACODE_FRM)
            {
				if (formRef.isScaled() ||
					formRef.getNormalizedRotationDegrees() != 0)
				{
				}

				// A new buffer is made on each pass-through call, so getOutputBuffer returns only
				// the most recent record.
				outputBuffer = new DjdeRecordOutputStream();
			
				byte cc = options.getHeaderInfo().getPrintCc();
				byte[] identifier = options.getDjdeIdenBytes();
				String defaultShiftStr=null;
				// Only a shift with non-zero x and zero y builds a SHIFT string; the branches with
				// non-zero y leave defaultShiftStr null.
				if (fPos.x != 0 && fPos.y != 0);
				else if (fPos.x == 0 && fPos.y != 0);
				else if (fPos.x != 0 && fPos.y == 0)
				{
					XifForcePage forcePageSide = context.getXifPage().getForcePageSide();
					// On a back side, x goes into the second position and a negative x is lowered
					// by one more: x = -5 gives "=(0,-6),", while on a front side x = 5 gives
					// "=(5,0),".
					if (forcePageSide.equals(XifForcePage.BACK) || forcePageSide.equals(XifForcePage.NEW_BACK))
					{
						if (fPos.x < 0)
						{
							fPos.x--;
						}
						defaultShiftStr = "=(0," + fPos.x + "),";
					}
					else
					{
						defaultShiftStr = "=(" + fPos.x + ",0)," ;
					}
				}
				if (null != defaultShiftStr)
				{
					outputBuffer.writeKeyword(cc, identifier,JslKeyword.SHIFT, defaultShiftStr);
				}
				// the form name is used without its first 12 characters
				String myFormStr="=" + formRef.getForm().getName().substring(12).concat(",END;");

				outputBuffer.writeKeyword(cc,identifier, JslKeyword.FORMS,
					myFormStr);
											 
				// Both keywords are written before the record is ended, so SHIFT and FORMS share
				// one record.
				outputBuffer.endRecord();
                passThroughWritten = true;
            }
            else
            {
                // Forms not passed through, including every non-Metacode form, are handed to the
                // page writer instead.
                context.addFormRefElement(formRef);
            }
		}
		catch (UnsupportedEncodingException e)
		{
			// The checked encoding exception is wrapped so callers only deal with SelverixException.
			throw new SelverixException(e, e.getLocalizedMessage());
        }
    }

	
    /**
     * @return Returns the passThroughWritten.
     */
    public boolean isPassThroughWritten()
    {
        return passThroughWritten;
    }

    /**
     * @return Returns the outputBuffer.
     */
    public DjdeRecordOutputStream getOutputBuffer()
    {
        // Null until the first pass-through record is built.
        return outputBuffer;
    }
}
