/*
 * Holds four text-handling job options: a text positioning override enum, a glyph raster
 * positioning override enum, and two integer glyph darkening settings. Each option sits in a
 * property item that keeps either a plain value or a pending value that is resolved when read.
 * Named string parameters come in through setParmByName and are parsed by the matching item; any
 * name not matched here is handed to the ParmHandler base class, and the other by-name lookups
 * mostly follow the same pattern. Initialisation, default checks, equality, reporting, cloning and
 * writing each walk the four items in the same order before calling the base class. The static
 * PropertyInfo fields are also collected by XifTextOptionsParmInfo, whose shared instance
 * getParmInfo returns.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.framework.util.JobVarResolver;

/**
 * Abstract, so only a subclass is ever instantiated; IHasPreferredDefaults is the interface behind
 * the boolean init overload and initPreferredDefaults below.
 */
abstract public class XifTextOptionsParmHandler
				extends com.selverix.d2e.parm.ParmHandler
				implements com.selverix.d2e.parm.IHasPreferredDefaults
{
				/**
				 * One debug context per traced method, looked up once for the class; entry and
				 * exit calls bracket those methods, and setParmByName also logs name and value at
				 * level 5 when that level is enabled.
				 */
				private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParmHandler.init");
				private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParmHandler.setParmByName");
				private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParmHandler.writeXml");
				private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParmHandler.toString");
				private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC ("com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParmHandler.clone");

				public XifTextOptionsParmHandler ()
				{
								super ();

								// Instance field initialisers have run by the time super()
								// returns, so the four items exist here; this sets each of them to
								// its plain default.
								privateInit (false);
				}

				public void init ()
				{
								m_dcInit.entry ();

								// This class's four items are reset before the base class resets
								// its own state.
								privateInit (false);
								super.init ();

								m_dcInit.exit ();
				}

				public void init (boolean bApplyPreferredDefaults)
				{
								m_dcInit.entry ();
								// First pass over the items, using the caller's flag.
								privateInit (bApplyPreferredDefaults);
								
								try
								{
												// If the base class init with the flag throws, the
												// catch below falls back to the plain base init, so
												// initialisation still completes.
												super.init (bApplyPreferredDefaults);
								}
								catch (Exception ex)
								{
												// Fall back to the plain initialization.
												super.init ();
								}
				
								// With the flag set, the items are reset twice, before and after
								// the base init, and the values they end with come from this
								// second pass.
								if (bApplyPreferredDefaults)
								{
												// Ensure that any preferred defaults for this 
												//  parm class was applied.
												privateInit (bApplyPreferredDefaults);
								}
								
								m_dcInit.exit ();
				}

				/**
				 * Unlike privateInit, only items whose handlesPreferredDefaults is true are
				 * touched here; the rest keep their current values instead of being reset with
				 * init().
				 */
				protected void initPreferredDefaults ()
				{
								if (this.m_textPositioningOverride.handlesPreferredDefaults ())
								{
												this.m_textPositioningOverride.init (true);
								}
								if (this.m_glyphRasterPositioningOverride.handlesPreferredDefaults ())
								{
												this.m_glyphRasterPositioningOverride.init (true);
								}
								if (this.m_glyphDarkeningThreshold.handlesPreferredDefaults ())
								{
												this.m_glyphDarkeningThreshold.init (true);
								}
								if (this.m_glyphDarkeningAmount.handlesPreferredDefaults ())
								{
												this.m_glyphDarkeningAmount.init (true);
								}
								
								try
								{
												// An exception from the base init is caught here and
												// not passed on, so the item values set above are
												// kept.
												super.init (true);
								}
								catch (Exception ex)
								{
									
								}
				}

				/**
				 * Each item gets init(flag) when it handles preferred defaults and init()
				 * otherwise. For the two enum items below, both overloads clear any pending value
				 * and set the same default, NONE and OUTPUTFONTMETRICS.
				 */
				private void privateInit (boolean bInitPreferredDefaults)
				{
								if (this.m_textPositioningOverride.handlesPreferredDefaults ())
								{
												this.m_textPositioningOverride.init (bInitPreferredDefaults);
								}
								else
								{
												this.m_textPositioningOverride.init ();
								}
								if (this.m_glyphRasterPositioningOverride.handlesPreferredDefaults ())
								{
												this.m_glyphRasterPositioningOverride.init (bInitPreferredDefaults);
								}
								else
								{
												this.m_glyphRasterPositioningOverride.init ();
								}
								if (this.m_glyphDarkeningThreshold.handlesPreferredDefaults ())
								{
												this.m_glyphDarkeningThreshold.init (bInitPreferredDefaults);
								}
								else
								{
												this.m_glyphDarkeningThreshold.init ();
								}
								if (this.m_glyphDarkeningAmount.handlesPreferredDefaults ())
								{
												this.m_glyphDarkeningAmount.init (bInitPreferredDefaults);
								}
								else
								{
												this.m_glyphDarkeningAmount.init ();
								}
				}

				/**
				 * Names are matched without regard to case, so "glyphdarkeningamount" selects the
				 * GlyphDarkeningAmount item. The name must not be null, because equalsIgnoreCase
				 * is called on it.
				 */
				public void setParmByName (String name, String value)
								throws com.selverix.d2e.parm.ParmException
				{
								m_dcSetParmByName.entry ();
					
								if (m_dcSetParmByName.isEnabled (5))
								{
												m_dcSetParmByName.log (5,
												"name=" + name + " : value=" + value);
								}

								// Only the final else clears this flag, so each call either parses
								// into one local item or delegates to the base class, never both.
								boolean bFound = true;

								if (name.equalsIgnoreCase ("TextPositioningOverride"))
								{
												// A ParmException from an item's parse propagates to
												// the caller unchanged.
												parseTextPositioningOverride (value);
								}
								else
								if (name.equalsIgnoreCase ("GlyphRasterPositioningOverride"))
								{
												parseGlyphRasterPositioningOverride (value);
								}
								else
								if (name.equalsIgnoreCase ("GlyphDarkeningThreshold"))
								{
												parseGlyphDarkeningThreshold (value);
								}
								else
								if (name.equalsIgnoreCase ("GlyphDarkeningAmount"))
								{
												parseGlyphDarkeningAmount (value);
								}
								else
								{
												bFound = false;
								}

								if (!bFound)
								{
												// Names not handled here, such as those of base
												// class parameters, are handed to ParmHandler.
												super.setParmByName (name, value);
								}

								m_dcSetParmByName.exit ();
				}

				//---------------------------------------------------------------------------
				// Start of code which handles the writing of a parm handler to a stream.
				//---------------------------------------------------------------------------
				
				public void toWriter (com.selverix.framework.util.parmobject.IParmObjectWriter writer,
								boolean bWriteClassName,
								java.lang.String strNodeName)
								throws java.io.IOException
				{
								// A null or empty node name falls back to getParmDefaultNode, so
								// toWriter(w, false, "") opens an element named "XifTextOptions".
								String strUseName;

								if ((strNodeName == null) || (strNodeName.length () == 0))
								{
												strUseName = getParmDefaultNode ();
								}
								else
								{
												strUseName = strNodeName;
								}

								// The tips are set before the element is started, so they apply to
								// this element's attributes.
								writer.setWritingTips (WRITING_TIPS);

								// With bWriteClassName the element also carries the concrete
								// class name, so a reader can tell which subclass wrote it.
								if (bWriteClassName)
								{
												// Here the element also records
												// this.getClass().getName(), which is the concrete
												// subclass, not this abstract class.
												writer.startElement (strUseName, this.getClass ().getName ());
								}
								else
								{
												writer.startElement (strUseName);
								}

								// Attributes (primitives) go out before nested objects, and the
								// element is closed with the same name it was opened with.
								writePrimatives (writer);
								writeObjects (writer);

								writer.endElement (strUseName);
				}

				/**
				 * Each attribute is written when the writer asks for defaults, when the item still
				 * holds a pending value, or when its value differs from the default. For example,
				 * with defaults off a threshold of 0 is left out and a threshold of 40 is written
				 * as "40". The unresolved form is written, so a pending value appears as it was
				 * given rather than as its resolved result.
				 */
				protected void writePrimatives (com.selverix.framework.util.parmobject.IParmObjectWriter writer)
								throws java.io.IOException
				{
								boolean bWantsDefaults = writer.wantsDefaults ();

								if (bWantsDefaults
												|| this.m_textPositioningOverride.isResolvable ()
												|| (!this.isTextPositioningOverrideDefaultValue ()))
								{
												writer.writePrimativeAsAttribute ("textPositioningOverride", this.m_textPositioningOverride.getUnresolvedValue ());
								}
								if (bWantsDefaults
												|| this.m_glyphRasterPositioningOverride.isResolvable ()
												|| (!this.isGlyphRasterPositioningOverrideDefaultValue ()))
								{
												writer.writePrimativeAsAttribute ("glyphRasterPositioningOverride", this.m_glyphRasterPositioningOverride.getUnresolvedValue ());
								}
								if (bWantsDefaults
												|| this.m_glyphDarkeningThreshold.isResolvable ()
												|| (!this.isGlyphDarkeningThresholdDefaultValue ()))
								{
												writer.writePrimativeAsAttribute ("glyphDarkeningThreshold", this.m_glyphDarkeningThreshold.getUnresolvedValue ());
								}
								if (bWantsDefaults
												|| this.m_glyphDarkeningAmount.isResolvable ()
												|| (!this.isGlyphDarkeningAmountDefaultValue ()))
								{
												writer.writePrimativeAsAttribute ("glyphDarkeningAmount", this.m_glyphDarkeningAmount.getUnresolvedValue ());
								}

								// The base class primitives follow this class's four attributes.
								super.writePrimatives (writer);
				}

				protected void writeObjects (com.selverix.framework.util.parmobject.IParmObjectWriter writer)
								throws java.io.IOException
				{
								boolean bWantsDefaults = writer.wantsDefaultObjects ();
								int i = 0;

								// This class adds no nested objects of its own, so only the base
								// class objects are written.
								super.writeObjects (writer);
				}

				/**
				 * Stops at the first item that is not at its default; returns true only if all
				 * four items and the base class report default.
				 */
				public boolean isDefault ()
				{
								if (!this.isTextPositioningOverrideDefaultValue ())
								{
												return false;
								}
								if (!this.isGlyphRasterPositioningOverrideDefaultValue ())
								{
												return false;
								}
								if (!this.isGlyphDarkeningThresholdDefaultValue ())
								{
												return false;
								}
								if (!this.isGlyphDarkeningAmountDefaultValue ())
								{
												return false;
								}
								return super.isDefault ();
				}

				/**
				 * The instanceof check accepts any subclass, so two handlers of different concrete
				 * classes can compare equal if their items and base state match.
				 */
				public boolean equals (Object obj)
				{
								// Start with the cheapest comparison ...
								if (obj == null)
								{
												return false;
								}

								// Make sure the right class type ....
								if (!(obj instanceof XifTextOptionsParmHandler))
								{
												return false;
								}

								XifTextOptionsParmHandler handler = (XifTextOptionsParmHandler)obj;

								// Item equals reads both values through getValue, so pending
								// values on either side are resolved before the comparison.
								if (!this.m_textPositioningOverride.equals (handler.m_textPositioningOverride))
								{
												return false;
								}
								if (!this.m_glyphRasterPositioningOverride.equals (handler.m_glyphRasterPositioningOverride))
								{
												return false;
								}
								if (!this.m_glyphDarkeningThreshold.equals (handler.m_glyphDarkeningThreshold))
								{
												return false;
								}
								if (!this.m_glyphDarkeningAmount.equals (handler.m_glyphDarkeningAmount))
								{
												return false;
								}

								return super.equals (obj);
				}

				public String toReportString (int nBaseIndex)
				{
								// A fresh buffer is filled and turned into a string; the
								// two-argument overload does the work.
								return toReportString (nBaseIndex, new StringBuffer ()).toString ();
				}

				/**
				 * Each item appends its own report text at indent nBaseIndex. A LINE_SEPARATOR is
				 * appended after each of the first three items, but none after the fourth before
				 * the base class text.
				 */
				public StringBuffer toReportString (int nBaseIndex, StringBuffer buff)
				{
								m_dcToString.entry ();

								this.m_textPositioningOverride.fillReportBuffer (buff, nBaseIndex);
								buff.append (LINE_SEPARATOR);

								this.m_glyphRasterPositioningOverride.fillReportBuffer (buff, nBaseIndex);
								buff.append (LINE_SEPARATOR);

								this.m_glyphDarkeningThreshold.fillReportBuffer (buff, nBaseIndex);
								buff.append (LINE_SEPARATOR);

								this.m_glyphDarkeningAmount.fillReportBuffer (buff, nBaseIndex);

								super.toReportString (nBaseIndex, buff);

								m_dcToString.exit ();

								return buff;
				}

				public Object clone ()
								throws CloneNotSupportedException
				{
								m_dcClone.entry ();

								// super.clone gives a copy whose four item fields still refer to
								// this handler's items; the lines below replace each one.
								XifTextOptionsParmHandler handler = (XifTextOptionsParmHandler)super.clone ();

								// Each item is cloned against the new handler, so the copy's items
								// name the copy, not this handler, as their parent.
								handler.m_textPositioningOverride = (PropertyItemEnum_TextPositioningOverride)m_textPositioningOverride.clone (handler);
								handler.m_glyphRasterPositioningOverride = (PropertyItemEnum_GlyphRasterPositioningOverride)m_glyphRasterPositioningOverride.clone (handler);
								handler.m_glyphDarkeningThreshold = (PropertyItemInt)m_glyphDarkeningThreshold.clone (handler);
								handler.m_glyphDarkeningAmount = (PropertyItemInt)m_glyphDarkeningAmount.clone (handler);

								m_dcClone.exit ();

								return handler;
				}

				/**
				 * Passed to the writer in toWriter before the element starts, so that element's
				 * attributes are laid out over many lines.
				 */
				private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

				//---------------------------------------------------------------------------
				// Start of per parm item code.
				//---------------------------------------------------------------------------
				//  TextPositioningOverride
				//---------------------------------------------------------------------------

				static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_TextPositioningOverride = com.selverix.d2e.parm.PropertyInfo.newEnum (
								"TextPositioningOverride",
								0,
								new String[]{"None","ForceRelativePositioning","ForceWordPositioning","ForceCharacterPositioning"},
								"com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum",
								"None",
								"This parameter allows users to override how all text strings in the job are created (this can be controlled at the individual font mapping level as well).  Word positioning is the default, where parser components break up text strings found in the input document into individual words (each having an absolute position on the page).  Space characters are discarded in word positioning. Like word positioning, character positioning forces text strings to be broken into individual characters. In relative positioning, the original strings in the input document are preserved intact.  There are unique advantages to both methods, and generally is recommended that relative positioning only be used when the font mapping cannot be improved to achieve the desired output document fidelity.", // description
								"None");

				/**
				 * Built with this handler as parent and the static info; its value starts at NONE,
				 * which isDefault treats as the default.
				 */
				protected PropertyItemEnum_TextPositioningOverride m_textPositioningOverride = new PropertyItemEnum_TextPositioningOverride (this, PROPERTY_INFO_TextPositioningOverride);

				/**
				 * Reading the value goes through getValue, which resolves a pending value first.
				 */
				public TextPositioningOverrideEnum getTextPositioningOverride ()
				{
								return m_textPositioningOverride.getValue ();
				}

				public void setTextPositioningOverride (TextPositioningOverrideEnum val)
								throws com.selverix.d2e.parm.ParmException
				{
								m_textPositioningOverride.setValue (val);
				}

				protected void parseTextPositioningOverride (String strValue)
								throws com.selverix.d2e.parm.ParmException
				{
								// Called from setParmByName; the item keeps the string and turns
								// it into the enum.
								m_textPositioningOverride.parse (strValue);
				}

				public boolean isTextPositioningOverrideDefaultValue ()
				{
								return m_textPositioningOverride.isDefault ();
				}

				/**
				 * Item for the text positioning enum. m_value holds the parsed enum, and the
				 * inherited m_resolvable holds a pending value until it is resolved.
				 * parseResolvedString turns text into the enum through
				 * TextPositioningOverrideEnum.parseString.
				 */
				private class PropertyItemEnum_TextPositioningOverride
								extends PropertyItemPrimitive
				{
								private TextPositioningOverrideEnum m_value = TextPositioningOverrideEnum.NONE;

								PropertyItemEnum_TextPositioningOverride (ParmHandler parent, PropertyInfo info)
								{
												super (parent, info);
								}

								public void init ()
								{
												// Clearing the pending value makes the plain NONE
												// default the one that is read.
												m_resolvable = null;
												m_value = TextPositioningOverrideEnum.NONE;
								}

								public void init (boolean bInitPreferredDefaults)
								{
												m_resolvable = null;

												if (bInitPreferredDefaults)
												{
																m_value = TextPositioningOverrideEnum.NONE;
												}
												else
												{
																m_value = TextPositioningOverrideEnum.NONE;
												}
								}

								public boolean isDefault ()
								{
												// Goes through getValue, so a pending value is
												// resolved before it is compared with NONE.
												return (this.getValue () == TextPositioningOverrideEnum.NONE);
								}

								protected void parseResolvedString (String strVal)
												throws com.selverix.d2e.parm.ParmException
								{
												m_value = TextPositioningOverrideEnum.parseString (strVal);
								}

								public TextPositioningOverrideEnum getValue ()
								{
												resolveAndParse ();
												return m_value;
								}

								public String getValueAsString ()
								{
												String str;

												// A pending value is returned as its own text, so,
												// unlike getValue, this does not trigger resolution.
												if (m_resolvable != null)
												{
																str = m_resolvable.toString ();
												}
												else
												{
																str = m_value.toString ();
												}

												return str;
								}

								public void setValue (TextPositioningOverrideEnum val)
								{
												// Setting a value directly drops any pending one, so
												// later reads return val as given.
												m_resolvable = null;
												m_value = val;
								}

								public boolean equals (Object obj)
								{
												boolean bEqual = false;

												if (obj instanceof PropertyItemEnum_TextPositioningOverride)
												{
																PropertyItemEnum_TextPositioningOverride pi = (PropertyItemEnum_TextPositioningOverride)obj;

																// Compare the actual int value, or string equivilant in case
																//  of different enum type but same enum definition.
																bEqual = (pi.getValue () == this.getValue ()) ||
																				(m_value.equals (pi.m_value.toString ()));
												}

												return bEqual;
								}

				}

				//---------------------------------------------------------------------------
				// Start of per parm item code.
				//---------------------------------------------------------------------------
				//  GlyphRasterPositioningOverride
				//---------------------------------------------------------------------------

				static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_GlyphRasterPositioningOverride = com.selverix.d2e.parm.PropertyInfo.newEnum (
								"GlyphRasterPositioningOverride",
								0,
								new String[]{"InputFontMetrics","OutputFontMetrics"},
								"com.selverix.d2e.transform.common.xif.parm.GlyphRasterPositioningOverrideEnum",
								"OutputFontMetrics",
								"This parameter allows users to override how character glyphs are positioned. OutputFontMetrics is the default, where generator uses output font metrics to position character glyphs. InputFontMetrics uses input font metrics to position character glyphs.", // description
								"OutputFontMetrics");

				/**
				 * Same item scheme as the text positioning item, with OUTPUTFONTMETRICS as both
				 * the starting value and the default.
				 */
				protected PropertyItemEnum_GlyphRasterPositioningOverride m_glyphRasterPositioningOverride = new PropertyItemEnum_GlyphRasterPositioningOverride (this, PROPERTY_INFO_GlyphRasterPositioningOverride);

				public GlyphRasterPositioningOverrideEnum getGlyphRasterPositioningOverride ()
				{
								return m_glyphRasterPositioningOverride.getValue ();
				}

				public void setGlyphRasterPositioningOverride (GlyphRasterPositioningOverrideEnum val)
								throws com.selverix.d2e.parm.ParmException
				{
								m_glyphRasterPositioningOverride.setValue (val);
				}

				protected void parseGlyphRasterPositioningOverride (String strValue)
								throws com.selverix.d2e.parm.ParmException
				{
								m_glyphRasterPositioningOverride.parse (strValue);
				}

				public boolean isGlyphRasterPositioningOverrideDefaultValue ()
				{
								return m_glyphRasterPositioningOverride.isDefault ();
				}

				private class PropertyItemEnum_GlyphRasterPositioningOverride
								extends PropertyItemPrimitive
				{
								/**
								 * Starting value, which isDefault also treats as the default.
								 */
								private GlyphRasterPositioningOverrideEnum m_value = GlyphRasterPositioningOverrideEnum.OUTPUTFONTMETRICS;

								PropertyItemEnum_GlyphRasterPositioningOverride (ParmHandler parent, PropertyInfo info)
								{
												super (parent, info);
								}

								public void init ()
								{
												m_resolvable = null;
												m_value = GlyphRasterPositioningOverrideEnum.OUTPUTFONTMETRICS;
								}

								public void init (boolean bInitPreferredDefaults)
								{
												m_resolvable = null;

												if (bInitPreferredDefaults)
												{
																m_value = GlyphRasterPositioningOverrideEnum.OUTPUTFONTMETRICS;
												}
												else
												{
																m_value = GlyphRasterPositioningOverrideEnum.OUTPUTFONTMETRICS;
												}
								}

								public boolean isDefault ()
								{
												// Resolves any pending value through getValue before
												// comparing with OUTPUTFONTMETRICS.
												return (this.getValue () == GlyphRasterPositioningOverrideEnum.OUTPUTFONTMETRICS);
								}

								protected void parseResolvedString (String strVal)
												throws com.selverix.d2e.parm.ParmException
								{
												m_value = GlyphRasterPositioningOverrideEnum.parseString (strVal);
								}

								public GlyphRasterPositioningOverrideEnum getValue ()
								{
												resolveAndParse ();
												return m_value;
								}

								public String getValueAsString ()
								{
												String str;

												// Returns pending text when present, otherwise the
												// enum's string, without resolving.
												if (m_resolvable != null)
												{
																str = m_resolvable.toString ();
												}
												else
												{
																str = m_value.toString ();
												}

												return str;
								}

								public void setValue (GlyphRasterPositioningOverrideEnum val)
								{
												m_resolvable = null;
												// A direct set drops any pending value.
												m_value = val;
								}

								public boolean equals (Object obj)
								{
												boolean bEqual = false;

												if (obj instanceof PropertyItemEnum_GlyphRasterPositioningOverride)
												{
																PropertyItemEnum_GlyphRasterPositioningOverride pi = (PropertyItemEnum_GlyphRasterPositioningOverride)obj;

																// Compare the actual int value, or string equivilant in case
																//  of different enum type but same enum definition.
																bEqual = (pi.getValue () == this.getValue ()) ||
																				(m_value.equals (pi.m_value.toString ()));
												}

												return bEqual;
								}

				}

				//---------------------------------------------------------------------------
				// Start of per parm item code.
				//---------------------------------------------------------------------------
				//  GlyphDarkeningThreshold
				//---------------------------------------------------------------------------

				static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_GlyphDarkeningThreshold = new com.selverix.d2e.parm.PropertyInfoInt (
								"GlyphDarkeningThreshold",
								0,
								"0",
								"This special parameter is used in 1 bit page rendering by the TIFF Generator and Image Generator (future release).  In the case of 1 bit rendering, any text that is not displayed as black in the input document will be dithered when converted to 1 bit black and white output.  This can cause some text strings to become illegible, especially at low DPI settings.  The values should be a number between 0 and 100 which indicate the percentage of white within the original color, where 0 is pure black and 100 is pure white.  When a text color meets the threshold, it is darkened as defined by the GlyphDarkeningAmount parameter.  A value of 0 essentially disables this feature.", // Description
								0,
								0, // min value
								100, // max value
								"0",
								0);

				/**
				 * Integer item built from info that declares 0 as the default and 0 to 100 as its
				 * range.
				 */
				protected PropertyItemInt m_glyphDarkeningThreshold = new PropertyItemInt (this, PROPERTY_INFO_GlyphDarkeningThreshold);

				public int getGlyphDarkeningThreshold ()
				{
								// Read through the item's getValue.
								return m_glyphDarkeningThreshold.getValue ();
				}

				public void setGlyphDarkeningThreshold (int val)
								throws com.selverix.d2e.parm.ParmException
				{
								m_glyphDarkeningThreshold.setValue (val);
				}

				protected void parseGlyphDarkeningThreshold (String strValue)
								throws com.selverix.d2e.parm.ParmException
				{
								m_glyphDarkeningThreshold.parse (strValue);
				}

				public boolean isGlyphDarkeningThresholdDefaultValue ()
				{
								// The integer items use isDefaultValue, where the enum items use
								// isDefault.
								return m_glyphDarkeningThreshold.isDefaultValue ();
				}

				//---------------------------------------------------------------------------
				// Start of per parm item code.
				//---------------------------------------------------------------------------
				//  GlyphDarkeningAmount
				//---------------------------------------------------------------------------

				static final com.selverix.d2e.parm.PropertyInfoInt PROPERTY_INFO_GlyphDarkeningAmount = new com.selverix.d2e.parm.PropertyInfoInt (
								"GlyphDarkeningAmount",
								0,
								"0",
								"This parameter is used in conjunction with the GlyphDarkeningTheshold parameter (see description).  This parameter must be a value between 0 and 100 that indicates how much to darken the color.  A value of 100 would keep the oringal colors, A value between 0 to 100 would result in a darker than orignal colors that meet the threshold to be turned darker, value 0 will cause the colors to be black. The text strings in the resulting color are then dithered into 1 bit output.", // Description
								0,
								0, // min value
								100, // max value
								"0",
								0);

				/**
				 * Built from info declaring the same 0 default and 0 to 100 range as the threshold
				 * item.
				 */
				protected PropertyItemInt m_glyphDarkeningAmount = new PropertyItemInt (this, PROPERTY_INFO_GlyphDarkeningAmount);

				public int getGlyphDarkeningAmount ()
				{
								return m_glyphDarkeningAmount.getValue ();
				}

				public void setGlyphDarkeningAmount (int val)
								throws com.selverix.d2e.parm.ParmException
				{
								m_glyphDarkeningAmount.setValue (val);
				}

				protected void parseGlyphDarkeningAmount (String strValue)
								throws com.selverix.d2e.parm.ParmException
				{
								m_glyphDarkeningAmount.parse (strValue);
				}

				public boolean isGlyphDarkeningAmountDefaultValue ()
				{
								return m_glyphDarkeningAmount.isDefaultValue ();
				}


				/**
				 * Returns each item's value as a string without resolving it. An unknown name, or
				 * an item that gives null, falls back to the base class lookup.
				 */
				public Object getParmByName (String strName)
				{
								Object obj = null;

								if (strName.equalsIgnoreCase ("textPositioningOverride"))
								{
												obj = m_textPositioningOverride.getValueAsString ();
								}
								else
								if (strName.equalsIgnoreCase ("glyphRasterPositioningOverride"))
								{
												obj = m_glyphRasterPositioningOverride.getValueAsString ();
								}
								else
								if (strName.equalsIgnoreCase ("glyphDarkeningThreshold"))
								{
												obj = m_glyphDarkeningThreshold.getValueAsString ();
								}
								else
								if (strName.equalsIgnoreCase ("glyphDarkeningAmount"))
								{
												obj = m_glyphDarkeningAmount.getValueAsString ();
								}

								if (obj == null)
								{
												obj = super.getParmByName (strName);
								}

								return obj;
				}

				/**
				 * Returns the raw, unresolved string for one of the four names; any other name
				 * gives null, because this method has no base class fallback.
				 */
				public Object getUnresolvedValueByName (String strName)
				{
								String strValue = null;

								if (strName.equalsIgnoreCase ("textPositioningOverride"))
								{
												strValue = m_textPositioningOverride.getUnresolvedValue ();
								}
								else
								if (strName.equalsIgnoreCase ("glyphRasterPositioningOverride"))
								{
												strValue = m_glyphRasterPositioningOverride.getUnresolvedValue ();
								}
								else
								if (strName.equalsIgnoreCase ("glyphDarkeningThreshold"))
								{
												strValue = m_glyphDarkeningThreshold.getUnresolvedValue ();
								}
								else
								if (strName.equalsIgnoreCase ("glyphDarkeningAmount"))
								{
												strValue = m_glyphDarkeningAmount.getUnresolvedValue ();
								}

								return strValue;
				}

				/**
				 * One shared instance; keep this declaration after the four PROPERTY_INFO fields,
				 * which that instance's properties array refers to.
				 */
				public static final XifTextOptionsParmInfo PARM_INFO = new XifTextOptionsParmInfo ();

				/**
				 * Gets the object which describes the attributes of this 
				 * ParmHandler.  The object returned is likely to be static
				 * for every object of this class type, so it should not
				 * be modified.
				 */
				public IParmInfo getParmInfo ()
				{
								return PARM_INFO;
				}

				/* (non-Javadoc)
				 * @see com.selverix.d2e.parm.ParmHandler#getParmInfoByName(java.lang.String)
				 */
				public PropertyInfo getParmInfoByName (String strName)
				{
								PropertyInfo pi = null;

								if (strName.equalsIgnoreCase ("textPositioningOverride"))
								{
												pi = XifTextOptionsParmHandler.PROPERTY_INFO_TextPositioningOverride;
								}
								else
								if (strName.equalsIgnoreCase ("glyphRasterPositioningOverride"))
								{
												pi = XifTextOptionsParmHandler.PROPERTY_INFO_GlyphRasterPositioningOverride;
								}
								else
								if (strName.equalsIgnoreCase ("glyphDarkeningThreshold"))
								{
												pi = XifTextOptionsParmHandler.PROPERTY_INFO_GlyphDarkeningThreshold;
								}
								else
								if (strName.equalsIgnoreCase ("glyphDarkeningAmount"))
								{
												pi = XifTextOptionsParmHandler.PROPERTY_INFO_GlyphDarkeningAmount;
								}

								if (pi == null)
								{
												pi = super.getParmInfoByName (strName);
								}

								return pi;
				}

				/**
				 * Determines whether this ParmHandler class should have the property 
				 * names represented with standard or nonstandard naming, i.e. does 
				 * some names start with an upper case character.
				 * @return A value indicating whether parameter names 
				 * are defined with standard (true) or non standard (false) 
				 * attribute style.
				 */
				public boolean isStandardStyle ()
				{
								return true;
				}

				public com.selverix.d2e.parm.ParmHandler getParmObjectByName (String strName)
				{
								com.selverix.d2e.parm.ParmHandler handler = null;

								// handler is still null at this point, so every name is looked up
								// in the base class.
								if (handler == null)
								{
												handler = super.getParmObjectByName (strName);
								}

								return handler;
				}

				public void applyParmObjectByName (String strName, com.selverix.d2e.parm.ParmHandler libobj)
								throws com.selverix.d2e.parm.ParmException
				{
				
								// No nested parm objects belong to this class, so applying one is
								// left entirely to the base class.
								super.applyParmObjectByName (strName, libobj);
				}

				public String getParmDefaultNode ()
				{
								// The element name toWriter uses when it is given no node name.
								return "XifTextOptions";
				}

				//---------------------------------------------------------------------------
				// Start of ParmHandler infrastructure
				//---------------------------------------------------------------------------

				public void setPoJobVarResolver (JobVarResolver resolver)
				{
								// Only forwards to the base class; the items read the resolver
								// through their parent handler.
								super.setPoJobVarResolver (resolver);
				}

}
