/*
 * Turns referenced forms into PCL resources that are defined once and then called by id.
 * createReference renders the form page in form mode, registers it under a key built from the form
 * and the output state, and returns the escape command that calls it. writeResource later writes
 * the stored page between the id and framing commands. The escape strings and the key buffer are
 * reused across calls.
 */
package com.selverix.d2e.transform.component.pcl.generator.resource;

import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeString;
import com.selverix.d2e.transform.component.pcl.generator.PclGenerator;
import com.selverix.d2e.transform.component.pcl.generator.PclGeneratorJob;
import com.selverix.d2e.transform.component.pcl.generator.PclGeneratorState;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;
import com.selverix.d2e.transform.component.pcl.generator.PclPage;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;

public class PclFormResource extends PclResource
{
	public PclFormResource(PclGenerator generator, PclGeneratorJob form)
	{
		super(generator, generator.getParameters());
		xCommand	= new PclEscapeString("&","f","Y");
		yCommand	= new PclEscapeString("&","f","X");
		keyBuffer	= new StringBuffer();
		formSource = form;
	}

	/**
	 * The key is the form name, a colon, then the output dpi, duplex side, duplex setting and last
	 * update appended with no separators, so a change in any of them yields a new resource.
	 */
	private final String buildKey(XifForm form, CoordSys coordSys, PclGeneratorState formState)
	{
		keyBuffer.setLength(0);
		keyBuffer.append(form.getName());
		keyBuffer.append(":");
		keyBuffer.append(coordSys.getOutputDpi());
		keyBuffer.append(formState.getDuplexSide());
		keyBuffer.append(formState.getDuplex());
		keyBuffer.append(formState.getLastUpdate());
		return keyBuffer.toString();
	}

	public PclEscapeString createReference(XifFormRefElement refElement, CoordSys coordSys, PclGeneratorState formState, int yPos)
		throws Exception
	{
		PclEscapeString ref	= new PclEscapeString("&","f","X");
		XifPage xifPage		= refElement.getForm().getPage();
		// A page is built on every call, but registerResource keeps only the first page stored
		// under a given key.
		PclPage page		= new PclPage(generator, xifPage, formSource, yPos, 0);
		page.setFormMode(true);
		page.setPageControl(formState);
		page.setCoordSys(coordSys);
		page.setTranslationContext((TranslationContext) null);
		int id = registerResource(buildKey(refElement.getForm(), coordSys, formState), page, yPos);
		// The suffix joins the id with y and 3, so id 4 gives 4y3 ahead of the closing X.
		ref.setSuffix(Integer.toString(id) + "y" + "3");
		return ref;
	}

	public void writeFormTo(PclOutputStream os, ResourceEntry2 re, int id)
		throws IOException
	{
	    formDebugContext.entry();
		// Produces the same output as writeResource; the cast expects the entry to have been
		// stored by createReference.
		PclPage page = (PclPage) re.getValue();
		xCommand.setSuffixNumber(id);
		xCommand.writeTo(os);
		// The suffix must be reset before each write because yCommand keeps whatever was set last;
		// the page output sits between the 0 and the 1 commands.
		yCommand.setSuffix("0");
		yCommand.writeTo(os);
		page.writeTo(os);
		yCommand.setSuffix("1");
		yCommand.writeTo(os);
		yCommand.setSuffix("9");
		yCommand.writeTo(os);
		formDebugContext.exit();
	}

	@Override
	public void writeResource(OutputStream os, ResourceEntry2 re, int id)
		throws IOException
	{
	    formDebugContext.entry();
		PclPage page	= (PclPage) re.getValue();
		xCommand.setSuffixNumber(id);
		xCommand.writeTo(os);
		yCommand.setSuffix("0");
		yCommand.writeTo(os);
		page.writeTo(os);
		yCommand.setSuffix("1");
		yCommand.writeTo(os);
		yCommand.setSuffix("9");
		yCommand.writeTo(os);
		formDebugContext.exit();
	}

	private static final DebugContext formDebugContext = Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.PclFormResource.writeTo");
	
	
	private PclEscapeString xCommand;
	private PclEscapeString yCommand;
	private PclGeneratorJob formSource;
	private StringBuffer keyBuffer;
}
