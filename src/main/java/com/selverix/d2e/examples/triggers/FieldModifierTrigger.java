/*
 * Forwards each page batch unchanged after looking up the application's first FieldModifierParm.
 * It also has a helper that switches one named modifier entry on or off. The helper tries text
 * modifier entries first and object modifier entries second, and it logs failures as errors
 * instead of throwing them to the caller.
 */
package com.selverix.d2e.examples.triggers;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModEntryParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParm;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

public class FieldModifierTrigger extends BufferedBaseComponent implements ICleanUp
{


	private static final DebugContext m_dc = Debug.getDC("com.selverix.projects.generali.FieldModifierTrigger.processPageEvents");
	
	@Override
	public void processPageEvents(ArrayList pageEvents, IXdcProducer producer)
	{
		FieldModifierParm modifierParm = (FieldModifierParm) m_manager.getApplication().getFirstComponentParmByClass(FieldModifierParm.class);
		sendAllEvents(pageEvents, true);
	}

	private final void enableEntry(FieldModifierParm modifierParm, String entryName, boolean enable)
	{
		try
		{
			// A text entry wins over an object entry with the same name, because the object lookup
			// only runs when this one returns null.
			FieldModEntryParm modEntry = modifierParm.getTextModifierEntry(entryName);
			if (modEntry == null)
			{
				modEntry = modifierParm.getObjectModifierEntry(entryName);
			}
			
			if (modEntry == null)
			{
				// Thrown only to reach the catch below, which turns it into an error message
				// naming the entry.
				throw new RuntimeException("No mod entry exists with name '"+entryName+"'");
				
			}
			else
			{
				modEntry.getActionParms().setEnabled(enable);
			}
		}
		catch (Exception ex)
		{
			// Because the error is logged rather than rethrown, a missing or failing entry leaves
			// its enabled flag as it was and processing continues.
			m_messageHandler.logSimpleMessage('E', "Error attempting to trigger mod entry '"+entryName+"'. ("+ExceptionUtil.getRootCauseDescription(ex)+")");
		}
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
