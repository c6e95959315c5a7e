/*
 * Rewrites a constant-print header on each page before passing that page's events on. When a batch
 * contains a page, the code takes the application's first ConstantPrintParm, calls
 * disableAllConditions, re-enables the condition named HeaderText and sets that condition's first
 * text from the page's file page number. All events of the batch are then sent on, whether or not
 * that update ran or failed.
 */
package com.selverix.d2e.examples.triggers;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.component.cprint.parm.ConditionParm;
import com.selverix.d2e.xdc.component.cprint.parm.ConstantPrintParm;
import com.selverix.d2e.xdc.component.cprint.parm.TextParm;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

public class ConstantPrintTrigger extends BufferedBaseComponent implements ICleanUp
{


	/**
	 * Receives the old and new header text at level 5.
	 */
	private static final DebugContext m_dc = Debug.getDC("com.selverix.projects.generali.ConstantPrintTrigger.processPageEvents");
	
	@Override
	public void processPageEvents(ArrayList pageEvents, IXdcProducer producer)
	{
		XifPage page;
		page = super.getXifPageFromList(pageEvents);
		if (page != null)
		{
			try
			{
				// If this lookup yields null, the next call throws and the catch below only prints
				// the trace.
				ConstantPrintParm constantPrint = (ConstantPrintParm) m_manager.getApplication().getFirstComponentParmByClass(ConstantPrintParm.class);
				
				// This runs before the name lookup, so it takes effect even when no HeaderText
				// condition is found.
				constantPrint.disableAllConditions();

				ConditionParm headerText = constantPrint.getConditionByName("HeaderText");
				if (headerText != null)
				{
					headerText.setEnabled(true);
					
					TextParm text = headerText.getText(0);
					// For file page 3 this gives "PAGE 3".
					String newText = "PAGE "+page.getFilePageNumber();
						
					m_dc.log(5, "Updating text from: "+text.getString());
					m_dc.log(5, "                to: "+newText);
					text.setString(newText);
					headerText.refresh();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		// This sits outside the page check and the try, so every batch is forwarded even when no
		// page was found or the update threw.
		sendAllEvents(pageEvents, true);
	}

	public String getComponentClass()
	{
		return "ConstantPrintTrigger";
	}

	public String getDescription()
	{
		return "ConstantPrintTrigger";
	}

	public int getMaxProducers()
	{
		return 1;
	}

	public int getMaxConsumers()
	{
		return 1;
	}

	@Override
	public void cleanUp()
	{
		super.cleanUp();
		
	}

}
