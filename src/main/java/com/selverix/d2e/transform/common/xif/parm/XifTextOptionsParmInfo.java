/*
 * Describes the text options parameter set, giving its name, a one-line description and the four
 * PropertyInfo entries; XifTextOptionsParmHandler.getParmInfo returns a shared instance.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class XifTextOptionsParmInfo
				implements com.selverix.d2e.parm.IParmInfo
{
				private static final java.lang.String m_name = "com.selverix.d2e.transform.common.xif.parm.XifTextOptions";
				private static final java.lang.String m_description = "Options which control the how text is processed in the job.";

				/**
				 * Same order in which the handler walks its items. getProperties returns this
				 * array itself, so a change made to it by any caller is seen by every caller.
				 */
				private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = {
								XifTextOptionsParmHandler.PROPERTY_INFO_TextPositioningOverride,
								XifTextOptionsParmHandler.PROPERTY_INFO_GlyphRasterPositioningOverride,
								XifTextOptionsParmHandler.PROPERTY_INFO_GlyphDarkeningThreshold,
								XifTextOptionsParmHandler.PROPERTY_INFO_GlyphDarkeningAmount};

				public java.lang.String getDescription ()
				{
								return m_description;
				}

				public java.lang.String getName ()
				{
								return m_name;
				}

				public com.selverix.d2e.parm.PropertyInfo[] getProperties ()
				{
								return m_properties;
				}

}
