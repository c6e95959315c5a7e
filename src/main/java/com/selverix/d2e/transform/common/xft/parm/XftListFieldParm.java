/*
 * Adds lookups over the identifier list to the generated list-field handler, plus an adapter that
 * turns a row-breaker class name and its settings into typed row-breaker parm objects.
 * getStartIdentifier and getEndIdentifier scan the identifiers in index order and return the first
 * entry of the matching type. getLocatorUsage combines those two with the field positioner into
 * one report line. setRowBreakerClass and setRowBreakerSettings may arrive in either order,
 * because settings that come before a single breaker exists are kept in the temp field.
 * setRowBreakerClass then applies them. getRowBreakerClass and getRowBreakerSettings return fixed
 * values, not the configured breakers.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

////////////////////////////////////////////////////////////////////////////////
//
//	XftListFieldParm
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftListField parameter object class.
*	</b></dt>
*
*	</dl> 
*/ 


public class XftListFieldParm extends XftListFieldParmHandler 

{
	////////////////////////////////////////////////////////////////////////////
	//
	//	Instance and Class Variables
	//
	////////////////////////////////////////////////////////////////////////////
	private static final DebugContext m_dcGetStartIdentifier = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftTableFieldParm" + ".getStartIdentifier");
	private static final DebugContext m_dcGetEndIdentifier = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftTableFieldParm" + ".getEndIdentifier");
	private static final DebugContext m_dcGetThresholdUsage = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftTableFieldParm" + ".getThresholdUsage");
	private static final DebugContext m_dcGetLocatorUsage = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftTableFieldParm" + ".getLocatorUsage");
	// row breaker settings kept until a row breaker is added
	private XftRowBreakerSettingsParm temp;


	////////////////////////////////////////////////////////////////////////////
	//
	//	Public Methods
	//
	////////////////////////////////////////////////////////////////////////////
	



	public XftIdentificationProcessParm getStartIdentifier()
	{
		DebugContext dc = m_dcGetStartIdentifier;
		dc.entry();
	
		// This is a linear scan by index, so with several start identifiers the lowest index wins.
		// It returns null when none has the start type.
		for(int i = 0;i<getListIdentifiersCount();i++)
		{
			XftIdentificationProcessParm parm = getListIdentifiers(i);
			if(parm.getIdentifierType().equals(IdentifierTypeEnum.START_IDENTIFIER))
			{
				// The matching entry is passed to the debug exit so the trace shows what was
				// returned.
				dc.exit(parm);
				return parm;
			}	
		}
		dc.exit(null);
		return null;
	}
	
	public XftIdentificationProcessParm getEndIdentifier()
	{
		DebugContext dc = m_dcGetEndIdentifier;
		dc.entry();
		
		// Same scan as getStartIdentifier, matching the end type instead. It returns null when the
		// list holds no end identifier.
		for(int i = 0;i<getListIdentifiersCount();i++)
		{
			XftIdentificationProcessParm parm = getListIdentifiers(i);
			if(parm.getIdentifierType().equals(IdentifierTypeEnum.END_IDENTIFIER))
			{
				dc.exit(parm);
				return parm;
			}	
		}
		dc.exit(null);
		return null;
	}
	

	
	/**
	 * For example, when the locator is used by the start identifier and by the positioner, the
	 * result is "\t\tTable:" plus the name, a space, then "(StartIdentifier)(Positioner)" and a
	 * newline. The result is the empty string when the locator is used nowhere. getField and its
	 * positioner must be non-null, since both are dereferenced unconditionally.
	 */
	public String getLocatorUsage(String locatorName)
	{
		 DebugContext dc = m_dcGetLocatorUsage;    
		 dc.entry();
		
		 StringBuffer sb = new StringBuffer();
		 
		 // This local variable hides the row-breaker temp field of the same name for the rest of
		 // the method.
		 XftIdentificationProcessParm temp = getStartIdentifier();
		 if(temp != null && temp.isLocatorUsed(locatorName))
		 {
			sb.append("(StartIdentifier)");
		 }
		
		 temp = getEndIdentifier();
		 
		 if(temp != null && temp.isLocatorUsed(locatorName))
		 {
			sb.append("(EndIdentifier)");
		 }			

		 if(getField().getFieldPositioner().isLocatorUsed(locatorName))
		 {
			sb.append("(Positioner)");
		 }
		 
		 // The table prefix and trailing newline are added only when at least one usage tag was
		 // appended.
		 if(sb.length()>0)
		 {
			sb.insert(0, "\t\tTable:"+ getName() + " ");
			sb.append("\n");
		 }
		 dc.exit();
		 return sb.toString();
	 }

	public String getRowBreakerClass()
	{
		// Returns this fixed string whatever row breakers are configured.
		return "Depricated";
	}
	public com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParm getRowBreakerSettings()
	{
		// Each call builds a new, separate settings object. It reports neither the stored temp
		// settings nor those of any breaker.
		return new XftRowBreakerSettingsParm();
	}
	
	public void setRowBreakerClass(String className) throws ParmException
	{
		Object parm = null;
		// The class name is compared exactly and case-sensitively. A name that matches neither the
		// simple nor the graphic breaker becomes a custom breaker that records that name.
		if (className.equals("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker"))
		{
			parm = new XftSimpleRowbreakerParm();
			
			if(temp!=null)
			{
				// The first stored setting is parsed as the row height, so a value "12" gives
				// setRowHeight(12). A non-numeric value throws NumberFormatException.
				String rowHeight = temp.getBreakerSettingsForIndex(0).getValue();
				((XftSimpleRowbreakerParm)parm).setRowHeight(Integer.parseInt(rowHeight));
			}
			
		}
		else if(className.equals("com.selverix.d2e.transform.common.xft.XftGraphicRowBreaker"))
		{
			// A graphic breaker takes nothing from the stored settings.
			parm = new XftGraphicRowbreakerParm();
		}
		else
		{
			parm = new XftCustomRowbreakerParm();
			((XftCustomRowbreakerParm)parm).setClassName(className);
			
			if(temp!=null)
			{
				// Every stored setting is copied into the custom breaker's settings in index
				// order.
				int temp2 = temp.getBreakerSettingsSize();
				CustomRowbreakerSettingsParm newSettings = ((XftCustomRowbreakerParm)parm).getRowbreakerSettings();
				
				for (int g = 0; g < temp2; g++)
				{
					newSettings.putSettings(temp.getBreakerSettingsForIndex(g));
				}
			}
		} 
		// The breaker built by whichever branch ran is handed to addRowbreakers.
		addRowbreakers((XftBaseRowbreakerParm) parm);
	}
	
	public void setRowBreakerSettings(XftRowBreakerSettingsParm settings) throws ParmException
	{
		// Settings are applied directly only when exactly one breaker exists. With zero or several
		// breakers they are kept in temp for a later setRowBreakerClass.
		if(getRowbreakersCount() == 1)
		{
			XftBaseRowbreakerParm breaker = getRowbreakers(0);
			
			if(breaker instanceof XftSimpleRowbreakerParm)
			{
				// As in setRowBreakerClass, only the first setting is read, and it must parse as
				// an int.
				String rowHeight = settings.getBreakerSettingsForIndex(0).getValue();
				((XftSimpleRowbreakerParm)breaker).setRowHeight(Integer.parseInt(rowHeight));
			}
			else if (breaker instanceof XftCustomRowbreakerParm)
			{
				// Every setting in the given object is copied into the custom breaker. A graphic
				// breaker matches neither branch, so the settings are ignored for it.
				int temp2 = settings.getBreakerSettingsSize();
				CustomRowbreakerSettingsParm newSettings = ((XftCustomRowbreakerParm)breaker).getRowbreakerSettings();
				
				for (int g = 0; g < temp2; g++)
				{
					newSettings.putSettings(settings.getBreakerSettingsForIndex(g));
				}
			} 
			
			
		}
		else 
		{
			// A later call replaces any settings stored earlier.
			temp = settings;
		}
		
		
	}
}
