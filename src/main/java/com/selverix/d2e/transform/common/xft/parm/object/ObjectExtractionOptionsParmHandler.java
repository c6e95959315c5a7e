/*
 * Groups five nested option objects, for barcodes, images, lines, shades and vectors, under one
 * parameter handler and carries each ParmHandler operation into them before handing off to the
 * base class: initialization with or without preferred defaults, default detection, equality,
 * cloning, report text, writer output and lookup by name. The five fields are the shared state.
 * Each is created eagerly, but a setter can replace it or set it to null, so every method checks
 * for null before touching one. Most methods handle the nested objects first and the base last.
 * The setters and setPoJobVarResolver keep one job variable resolver across the whole tree.
 */
package com.selverix.d2e.transform.common.xft.parm.object;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Objects;

/**
 * Abstract, so instances come only from subclasses. Beyond what ParmHandler holds, each instance
 * carries the five nested option fields declared further down.
 */
public abstract class ObjectExtractionOptionsParmHandler
		extends ParmHandler
		implements IHasPreferredDefaults
	{
		/**
		 * Trace context shared by both init overloads, so their entry and exit records appear
		 * under one name.
		 */
		private static final DebugContext m_dcInit =
				Debug.getDC
						("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.init");
		private static final DebugContext m_dcSetParmByName =
				Debug.getDC
						("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.setParmByName");
		private static final DebugContext m_dcWriteXml =
				Debug.getDC
						("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.writeXml");
		private static final DebugContext m_dcToString =
				Debug.getDC
						("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.toString");
		private static final DebugContext m_dcClone =
				Debug.getDC
						("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.clone");

          /**
           * Per-accessor trace contexts. Each getter and setter records its entry and its exit,
           * and the exit record carries the value returned or stored.
           */
          private static final DebugContext m_dcGetBarcodeOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.getBarcodeOptions");
          private static final DebugContext m_dcSetBarcodeOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.setBarcodeOptions");
          private static final DebugContext m_dcGetImageOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.getImageOptions");
          private static final DebugContext m_dcSetImageOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.setImageOptions");
          private static final DebugContext m_dcGetLineOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.getLineOptions");
          private static final DebugContext m_dcSetLineOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.setLineOptions");
          private static final DebugContext m_dcGetShadeOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.getShadeOptions");
          private static final DebugContext m_dcSetShadeOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.setShadeOptions");
          private static final DebugContext m_dcGetVectorOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.getVectorOptions");
          private static final DebugContext m_dcSetVectorOptions = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler.setVectorOptions");
		/**
		 * Applied before this object's element is opened. It is applied again after every nested
		 * write in writeObjects, so later output at this level keeps this layout even if a nested
		 * handler set other tips on the same writer.
		 */
		private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

		/**
		 * Field initializers have already run when this body executes, so privateInit finds the
		 * five freshly created nested objects and gives each its plain initialization (flag
		 * false).
		 */
		public ObjectExtractionOptionsParmHandler()
			{
				privateInit(false);
			}

		/**
		 * Nested objects are initialized first and the base last, matching the order used by
		 * init(boolean).
		 */
		public void init()
			{
				m_dcInit.entry();
				privateInit(false);
				super.init();
				m_dcInit.exit();
			}


		/**
		 * Runs in this order: nested objects with the flag, then the base with the flag, then,
		 * only when the flag is true, the nested objects once more. The second pass means the
		 * nested objects finish in their preferred-default state whatever the base init did.
		 */
		public void init(boolean withPreferredDefaults)
			{
				m_dcInit.entry();
				privateInit(withPreferredDefaults);

				// fall back to the plain init if the base cannot apply preferred defaults
				try
					{
						// Some base setups may throw here; any exception from the flagged base
						// init is caught below.
						super.init(withPreferredDefaults);
					}
				catch (Exception e)
					{
						// Fallback keeps the base initialized even when it cannot take the flag,
						// so init(boolean) itself never fails at this step.
						super.init();
					}

				// With false the first privateInit already did the only work needed, so the second
				// pass is skipped.
				if (withPreferredDefaults)
					{
						privateInit(withPreferredDefaults);
					}

				m_dcInit.exit();
			}


		/**
		 * Unlike privateInit, a nested object that does not report handlesPreferredDefaults is
		 * left untouched here rather than given a plain init(). A null field is skipped. The null
		 * test reads the field and the call goes through the getter, which returns that same
		 * field.
		 */
		protected void initPreferredDefaults()
			{
				// apply to all contained objects (if we have any)
				//
				if ((m_barcodeOptions != null) &&
						getBarcodeOptions().handlesPreferredDefaults())
					{
						getBarcodeOptions().init(true);
					}

				if ((m_imageOptions != null) &&
						getImageOptions().handlesPreferredDefaults())
					{
						getImageOptions().init(true);
					}

				if ((m_lineOptions != null) &&
						getLineOptions().handlesPreferredDefaults())
					{
						getLineOptions().init(true);
					}

				if ((m_shadeOptions != null) &&
						getShadeOptions().handlesPreferredDefaults())
					{
						getShadeOptions().init(true);
					}

				if ((m_vectorOptions != null) &&
						getVectorOptions().handlesPreferredDefaults())
					{
						getVectorOptions().init(true);
					}

				// Any exception from the base is discarded, so this method never ends with an
				// exception from this step.
				try
					{
						// apply to this object
						super.init(true);
					}
				catch (Exception e)
					{
					}
			}


		/**
		 * For each non-null nested object, picks the flagged init when that object reports it
		 * handles preferred defaults and plain init() otherwise. Example: with the flag false and
		 * image options handling preferred defaults, it calls init(false); if they did not, it
		 * would call init().
		 */
		private void privateInit(boolean withPreferredDefaults)
			{
				if ( m_barcodeOptions != null )
					{
						if ( m_barcodeOptions.handlesPreferredDefaults() )
							{
								m_barcodeOptions.init(withPreferredDefaults);
							}
						else
							{
								m_barcodeOptions.init();
							}
					}

				if ( m_imageOptions != null )
					{
						if ( m_imageOptions.handlesPreferredDefaults() )
							{
								m_imageOptions.init(withPreferredDefaults);
							}
						else
							{
								m_imageOptions.init();
							}
					}

				if ( m_lineOptions != null )
					{
						if ( m_lineOptions.handlesPreferredDefaults() )
							{
								m_lineOptions.init(withPreferredDefaults);
							}
						else
							{
								m_lineOptions.init();
							}
					}

				if ( m_shadeOptions != null )
					{
						if ( m_shadeOptions.handlesPreferredDefaults() )
							{
								m_shadeOptions.init(withPreferredDefaults);
							}
						else
							{
								m_shadeOptions.init();
							}
					}

				if ( m_vectorOptions != null )
					{
						if ( m_vectorOptions.handlesPreferredDefaults() )
							{
								m_vectorOptions.init(withPreferredDefaults);
							}
						else
							{
								m_vectorOptions.init();
							}
					}

			}


		/**
		 * Only adds tracing and then delegates everything to the base. The five nested option
		 * names are not matched here; whole nested objects are replaced through
		 * applyParmObjectByName.
		 */
		public void setParmByName(String name, String sval)
				throws ParmException
			{
				m_dcSetParmByName.entry();

				// Guarding on level 5 avoids building the concatenated message when that level is
				// off.
				if (m_dcSetParmByName.isEnabled(5))
					{
						m_dcSetParmByName.log(5, "name=" + name + " : value=" + sval);
					}

                super.setParmByName(name, sval);

				m_dcSetParmByName.exit();
			}


		/**
		 * Writes one element holding this object's primitives and then its nested objects, opened
		 * and closed with the same node name. A null or empty nodeName falls back to
		 * getParmDefaultNode, so "" becomes "ObjectExtractionOptions" unless a subclass overrides
		 * that method. With withClassName the runtime class, which is always a subclass, is
		 * written with the start tag.
		 */
		public void toWriter(IParmObjectWriter writer,
		                     boolean withClassName,
		                     String nodeName)
				throws IOException
			{
				// If no node name has been provided, use the default node
				String writeWithNodeName = (((nodeName == null) || (nodeName.length() == 0)) ? getParmDefaultNode() : nodeName);

				// Set before startElement so the opening element itself uses this layout.
				writer.setWritingTips(WRITING_TIPS);

				if (withClassName)
					{
						writer.startElement(writeWithNodeName, this.getClass().getName());
					}
				else
					{
						writer.startElement(writeWithNodeName);
					}


				// Primitives and nested objects both go between startElement and endElement, so
				// they end up inside this object's element.
				writePrimatives(writer);


				writeObjects(writer);


				writer.endElement(writeWithNodeName);
			}


		protected void writePrimatives(IParmObjectWriter poWriter)
				throws IOException
			{
				poWriter.wantsDefaults();

                super.writePrimatives(poWriter);
			}


		/**
		 * A nested object is written only when its field is non-null and at least one of three
		 * things holds: subtypes resolve for its declared class, the writer wants default objects,
		 * or the object is not at its defaults. Example: barcode options left at defaults, a
		 * writer that does not want default objects, and resolveSubTypes returning null mean
		 * barcodeOptions is skipped entirely. After the five nested objects the base writes its
		 * own objects.
		 */
		protected void writeObjects(IParmObjectWriter poWriter)
				throws IOException
			{
				// Declared class names, used only to ask resolveSubTypes whether subtypes exist
				// for each nested type.
				final String BARCODEEXTRACTIONOPTIONSPARM = "com.selverix.d2e.transform.common.xft.parm.object.BarcodeExtractionOptionsParm";
				final String IMAGEEXTRACTIONOPTIONSPARM = "com.selverix.d2e.transform.common.xft.parm.object.ImageExtractionOptionsParm";
				final String LINEEXTRACTIONOPTIONSPARM = "com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParm";
				final String SHADEEXTRACTIONOPTIONSPARM = "com.selverix.d2e.transform.common.xft.parm.object.ShadeExtractionOptionsParm";
				final String VECTOREXTRACTIONOPTIONSPARM = "com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParm";

				// Read once and reused for all five decisions below.
				boolean wantsDefaultObjects = poWriter.wantsDefaultObjects();

								// nested object [ BarcodeExtractionOptions ]
				if (m_barcodeOptions != null)
					{
						// A non-null result forces a write even of a default object. The same
						// value tells writeObject to include the class reference.
						boolean doWriteRefClass = (resolveSubTypes(BARCODEEXTRACTIONOPTIONSPARM) != null);

						if (doWriteRefClass || wantsDefaultObjects || !getBarcodeOptions().isDefault())
							{
								writeObject(poWriter, getBarcodeOptions(), doWriteRefClass, "barcodeOptions");
								// Restores this level's tips after the nested write.
								poWriter.setWritingTips(WRITING_TIPS);
							}
					}

				// nested object [ ImageExtractionOptions ]
				if (m_imageOptions != null)
					{
						boolean doWriteRefClass = (resolveSubTypes(IMAGEEXTRACTIONOPTIONSPARM) != null);

						if (doWriteRefClass || wantsDefaultObjects || !getImageOptions().isDefault())
							{
								writeObject(poWriter, getImageOptions(), doWriteRefClass, "imageOptions");
								poWriter.setWritingTips(WRITING_TIPS);
							}
					}

				// nested object [ LineExtractionOptions ]
				if (m_lineOptions != null)
					{
						boolean doWriteRefClass = (resolveSubTypes(LINEEXTRACTIONOPTIONSPARM) != null);

						if (doWriteRefClass || wantsDefaultObjects || !getLineOptions().isDefault())
							{
								writeObject(poWriter, getLineOptions(), doWriteRefClass, "lineOptions");
								poWriter.setWritingTips(WRITING_TIPS);
							}
					}

				// nested object [ ShadeExtractionOptions ]
				if (m_shadeOptions != null)
					{
						boolean doWriteRefClass = (resolveSubTypes(SHADEEXTRACTIONOPTIONSPARM) != null);

						if (doWriteRefClass || wantsDefaultObjects || !getShadeOptions().isDefault())
							{
								writeObject(poWriter, getShadeOptions(), doWriteRefClass, "shadeOptions");
								poWriter.setWritingTips(WRITING_TIPS);
							}
					}

				// nested object [ VectorExtractionOptions ]
				if (m_vectorOptions != null)
					{
						boolean doWriteRefClass = (resolveSubTypes(VECTOREXTRACTIONOPTIONSPARM) != null);

						if (doWriteRefClass || wantsDefaultObjects || !getVectorOptions().isDefault())
							{
								writeObject(poWriter, getVectorOptions(), doWriteRefClass, "vectorOptions");
								poWriter.setWritingTips(WRITING_TIPS);
							}
					}

				// allow base to write
                super.writeObjects(poWriter);
			}


		/**
		 * True only if every non-null nested object is default and the base reports default. A
		 * null nested field counts as default. The checks return false at the first non-default
		 * nested object, so the base is consulted only when all five pass.
		 */
		public boolean isDefault()
			{
				// nested object [ BarcodeExtractionOptions ]
				if (m_barcodeOptions != null)
					{
						if (!getBarcodeOptions().isDefault())
							{
								return false;
							}
					}

				// nested object [ ImageExtractionOptions ]
				if (m_imageOptions != null)
					{
						if (!getImageOptions().isDefault())
							{
								return false;
							}
					}

				// nested object [ LineExtractionOptions ]
				if (m_lineOptions != null)
					{
						if (!getLineOptions().isDefault())
							{
								return false;
							}
					}

				// nested object [ ShadeExtractionOptions ]
				if (m_shadeOptions != null)
					{
						if (!getShadeOptions().isDefault())
							{
								return false;
							}
					}

				// nested object [ VectorExtractionOptions ]
				if (m_vectorOptions != null)
					{
						if (!getVectorOptions().isDefault())
							{
								return false;
							}
					}


				// allow base to compare
				return super.isDefault();
			}


		/**
		 * Matches any instance of this class or a subclass. Objects.equals treats two null fields
		 * as equal and a field null on only one side as unequal. The base comparison runs only
		 * after all five nested pairs match.
		 */
		public boolean equals(Object aHandler)
			{
				if (aHandler == null) return false;
				if (aHandler instanceof ObjectExtractionOptionsParmHandler == false) return false;

				ObjectExtractionOptionsParmHandler other = (ObjectExtractionOptionsParmHandler) aHandler;


				// if our objects don't match.
				if (!Objects.equals(m_barcodeOptions, other.m_barcodeOptions))
					{
						return false;
					}

				// if our objects don't match.
				if (!Objects.equals(m_imageOptions, other.m_imageOptions))
					{
						return false;
					}

				// if our objects don't match.
				if (!Objects.equals(m_lineOptions, other.m_lineOptions))
					{
						return false;
					}

				// if our objects don't match.
				if (!Objects.equals(m_shadeOptions, other.m_shadeOptions))
					{
						return false;
					}

				// if our objects don't match.
				if (!Objects.equals(m_vectorOptions, other.m_vectorOptions))
					{
						return false;
					}


                // allow base to compare
                return super.equals(aHandler);
			}


		/**
		 * Convenience form that starts an empty buffer and returns its text.
		 */
		public String toReportString(int indentLevel)
			{
				StringBuffer report = new StringBuffer();
				return toReportString(indentLevel, report).toString();
			}


		/**
		 * Appends to the caller's buffer and returns that same buffer. Each nested option gets one
		 * indented line: either its label followed by "...", a line break and its own report at
		 * indentLevel + 4 (2 becomes 6), or "= null". A line separator follows every entry except
		 * the vector one. The base then appends its own entries to the same buffer.
		 */
		public StringBuffer toReportString(int indentLevel, StringBuffer report)
			{
				m_dcToString.entry();

				fillWithIndentation(report, indentLevel);

				if (m_barcodeOptions != null)
					{
						report.append("BarcodeOptions...");
						report.append(ParmHandler.LINE_SEPARATOR);
						getBarcodeOptions().toReportString(indentLevel + 4, report);
					}
				else
					{
						report.append("BarcodeOptions = null");
					}

				report.append(ParmHandler.LINE_SEPARATOR);

				fillWithIndentation(report, indentLevel);

				if (m_imageOptions != null)
					{
						report.append("ImageOptions...");
						report.append(ParmHandler.LINE_SEPARATOR);
						getImageOptions().toReportString(indentLevel + 4, report);
					}
				else
					{
						report.append("ImageOptions = null");
					}

				report.append(ParmHandler.LINE_SEPARATOR);

				fillWithIndentation(report, indentLevel);

				if (m_lineOptions != null)
					{
						report.append("LineOptions...");
						report.append(ParmHandler.LINE_SEPARATOR);
						getLineOptions().toReportString(indentLevel + 4, report);
					}
				else
					{
						report.append("LineOptions = null");
					}

				report.append(ParmHandler.LINE_SEPARATOR);

				fillWithIndentation(report, indentLevel);

				if (m_shadeOptions != null)
					{
						report.append("ShadeOptions...");
						report.append(ParmHandler.LINE_SEPARATOR);
						getShadeOptions().toReportString(indentLevel + 4, report);
					}
				else
					{
						report.append("ShadeOptions = null");
					}

				report.append(ParmHandler.LINE_SEPARATOR);

				fillWithIndentation(report, indentLevel);

				if (m_vectorOptions != null)
					{
						report.append("VectorOptions...");
						report.append(ParmHandler.LINE_SEPARATOR);
						getVectorOptions().toReportString(indentLevel + 4, report);
					}
				else
					{
						report.append("VectorOptions = null");
					}

				// The base report is appended directly after the vector entry, at the caller's
				// indent level.
				super.toReportString(indentLevel, report);

				m_dcToString.exit();
				return report;
			}


		/**
		 * After the base clone, each non-null nested object is replaced by its own clone, so the
		 * copy and the original do not share nested option objects. A null field stays null in the
		 * copy. Each cast assumes the nested clone returns its own type.
		 */
		public Object clone()
				throws CloneNotSupportedException
			{
				m_dcClone.entry();

				ObjectExtractionOptionsParmHandler d = (ObjectExtractionOptionsParmHandler) super.clone();

				if ( m_barcodeOptions != null )
					{
						d.m_barcodeOptions = (BarcodeExtractionOptionsParm) m_barcodeOptions.clone();
					}

				if ( m_imageOptions != null )
					{
						d.m_imageOptions = (ImageExtractionOptionsParm) m_imageOptions.clone();
					}

				if ( m_lineOptions != null )
					{
						d.m_lineOptions = (LineExtractionOptionsParm) m_lineOptions.clone();
					}

				if ( m_shadeOptions != null )
					{
						d.m_shadeOptions = (ShadeExtractionOptionsParm) m_shadeOptions.clone();
					}

				if ( m_vectorOptions != null )
					{
						d.m_vectorOptions = (VectorExtractionOptionsParm) m_vectorOptions.clone();
					}

				m_dcClone.exit();

				return d;
			}


		// ----------------------------------------------------------------------
		// nested object [ ObjectExtractionOptions.BarcodeOptions ]
		// ----------------------------------------------------------------------
		//
		static final PropertyInfo PROPERTY_INFO_BarcodeOptions
				= PropertyInfo.newObject("BarcodeOptions",
				                         0,
				                         "com.selverix.d2e.transform.common.xft.parm.object.BarcodeExtractionOptionsParm",
				                         resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.BarcodeExtractionOptionsParm"),
				                         "");

		/**
		 * The class holding optional parameters that control how barcodes are handled, where applicable.
		 */
		protected BarcodeExtractionOptionsParm m_barcodeOptions =
				new BarcodeExtractionOptionsParm();

		/**
		 * The <em>get</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_barcodeOptions}
		 * property.
		 *
		 * @return The object of class BarcodeExtractionOptionsParm which holds optional parameters that control how barcodes are handled, where applicable. .
		 */

		public BarcodeExtractionOptionsParm getBarcodeOptions()
			{
				// Returns the live nested object rather than a copy. This is null after
				// setBarcodeOptions(null).
				m_dcGetBarcodeOptions.entry();
				m_dcGetBarcodeOptions.exit(m_barcodeOptions);
				return m_barcodeOptions;
			}

		/**
		 * The <em>set</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_barcodeOptions}
		 * property.
		 */

		public void setBarcodeOptions(BarcodeExtractionOptionsParm barcodeOptions)
			{
				m_dcSetBarcodeOptions.entry();
				// The argument is stored as given. A null clears the option, and every other
				// method then skips it.
				m_barcodeOptions = barcodeOptions;

				if ( m_barcodeOptions != null )
					{
						// give the nested object the same job var resolver as this object.
						m_barcodeOptions.setPoJobVarResolver(getPoJobVarResolver());

					}

				m_dcSetBarcodeOptions.exit(barcodeOptions);
			}

		// ----------------------------------------------------------------------
		// nested object [ ObjectExtractionOptions.ImageOptions ]
		// ----------------------------------------------------------------------
		//
		static final PropertyInfo PROPERTY_INFO_ImageOptions
				= PropertyInfo.newObject("ImageOptions",
				                         0,
				                         "com.selverix.d2e.transform.common.xft.parm.object.ImageExtractionOptionsParm",
				                         resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.ImageExtractionOptionsParm"),
				                         "");

		/**
		 * The class holding optional parameters that control how images are handled, where applicable.
		 */
		protected ImageExtractionOptionsParm m_imageOptions =
				new ImageExtractionOptionsParm();

		/**
		 * The <em>get</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_imageOptions}
		 * property.
		 *
		 * @return The object of class ImageExtractionOptionsParm which holds optional parameters that control how images are handled, where applicable. .
		 */

		public ImageExtractionOptionsParm getImageOptions()
			{
				// Returns the live nested object rather than a copy. This is null after
				// setImageOptions(null).
				m_dcGetImageOptions.entry();
				m_dcGetImageOptions.exit(m_imageOptions);
				return m_imageOptions;
			}

		/**
		 * The <em>set</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_imageOptions}
		 * property.
		 */

		public void setImageOptions(ImageExtractionOptionsParm imageOptions)
			{
				m_dcSetImageOptions.entry();
				// The argument is stored as given. A null clears the option, and every other
				// method then skips it.
				m_imageOptions = imageOptions;

				if ( m_imageOptions != null )
					{
						// give the nested object the same job var resolver as this object.
						m_imageOptions.setPoJobVarResolver(getPoJobVarResolver());

					}

				m_dcSetImageOptions.exit(imageOptions);
			}

		// ----------------------------------------------------------------------
		// nested object [ ObjectExtractionOptions.LineOptions ]
		// ----------------------------------------------------------------------
		//
		static final PropertyInfo PROPERTY_INFO_LineOptions
				= PropertyInfo.newObject("LineOptions",
				                         0,
				                         "com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParm",
				                         resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.LineExtractionOptionsParm"),
				                         "");

		/**
		 * The class holding parameters that controls how lines are handled, where applicable.
		 */
		protected LineExtractionOptionsParm m_lineOptions =
				new LineExtractionOptionsParm();

		/**
		 * The <em>get</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_lineOptions}
		 * property.
		 *
		 * @return The object of class LineExtractionOptionsParm which holds parameters that controls how lines are handled, where applicable. .
		 */

		public LineExtractionOptionsParm getLineOptions()
			{
				// Returns the live nested object rather than a copy. This is null after
				// setLineOptions(null).
				m_dcGetLineOptions.entry();
				m_dcGetLineOptions.exit(m_lineOptions);
				return m_lineOptions;
			}

		/**
		 * The <em>set</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_lineOptions}
		 * property.
		 */

		public void setLineOptions(LineExtractionOptionsParm lineOptions)
			{
				m_dcSetLineOptions.entry();
				// The argument is stored as given. A null clears the option, and every other
				// method then skips it.
				m_lineOptions = lineOptions;

				if ( m_lineOptions != null )
					{
						// give the nested object the same job var resolver as this object.
						m_lineOptions.setPoJobVarResolver(getPoJobVarResolver());

					}

				m_dcSetLineOptions.exit(lineOptions);
			}

		// ----------------------------------------------------------------------
		// nested object [ ObjectExtractionOptions.ShadeOptions ]
		// ----------------------------------------------------------------------
		//
		static final PropertyInfo PROPERTY_INFO_ShadeOptions
				= PropertyInfo.newObject("ShadeOptions",
				                         0,
				                         "com.selverix.d2e.transform.common.xft.parm.object.ShadeExtractionOptionsParm",
				                         resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.ShadeExtractionOptionsParm"),
				                         "");

		/**
		 * The class holding parameters that controls how shades are handled, where applicable.
		 */
		protected ShadeExtractionOptionsParm m_shadeOptions =
				new ShadeExtractionOptionsParm();

		/**
		 * The <em>get</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_shadeOptions}
		 * property.
		 *
		 * @return The object of class ShadeExtractionOptionsParm which holds parameters that controls how shades are handled, where applicable. .
		 */

		public ShadeExtractionOptionsParm getShadeOptions()
			{
				// Returns the live nested object rather than a copy. This is null after
				// setShadeOptions(null).
				m_dcGetShadeOptions.entry();
				m_dcGetShadeOptions.exit(m_shadeOptions);
				return m_shadeOptions;
			}

		/**
		 * The <em>set</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_shadeOptions}
		 * property.
		 */

		public void setShadeOptions(ShadeExtractionOptionsParm shadeOptions)
			{
				m_dcSetShadeOptions.entry();
				// The argument is stored as given. A null clears the option, and every other
				// method then skips it.
				m_shadeOptions = shadeOptions;

				if ( m_shadeOptions != null )
					{
						// give the nested object the same job var resolver as this object.
						m_shadeOptions.setPoJobVarResolver(getPoJobVarResolver());

					}

				m_dcSetShadeOptions.exit(shadeOptions);
			}

		// ----------------------------------------------------------------------
		// nested object [ ObjectExtractionOptions.VectorOptions ]
		// ----------------------------------------------------------------------
		//
		static final PropertyInfo PROPERTY_INFO_VectorOptions
				= PropertyInfo.newObject("VectorOptions",
				                         0,
				                         "com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParm",
				                         resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.object.VectorExtractionOptionsParm"),
				                         "");

		/**
		 * The class holding a parameters that controls how vectors are handled, where applicable.
		 */
		protected VectorExtractionOptionsParm m_vectorOptions =
				new VectorExtractionOptionsParm();

		/**
		 * The <em>get</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_vectorOptions}
		 * property.
		 *
		 * @return The object of class VectorExtractionOptionsParm which holds parameters that controls how vectors are handled, where applicable. .
		 */

		public VectorExtractionOptionsParm getVectorOptions()
			{
				// Returns the live nested object rather than a copy. This is null after
				// setVectorOptions(null).
				m_dcGetVectorOptions.entry();
				m_dcGetVectorOptions.exit(m_vectorOptions);
				return m_vectorOptions;
			}

		/**
		 * The <em>set</em> method for
		 * {@link com.selverix.d2e.transform.common.xft.parm.object.ObjectExtractionOptionsParmHandler#m_vectorOptions}
		 * property.
		 */

		public void setVectorOptions(VectorExtractionOptionsParm vectorOptions)
			{
				m_dcSetVectorOptions.entry();
				// The argument is stored as given. A null clears the option, and every other
				// method then skips it.
				m_vectorOptions = vectorOptions;

				if ( m_vectorOptions != null )
					{
						// give the nested object the same job var resolver as this object.
						m_vectorOptions.setPoJobVarResolver(getPoJobVarResolver());

					}

				m_dcSetVectorOptions.exit(vectorOptions);
			}


		/**
		 * Matches the five nested names without regard to case and returns the field itself. The
		 * base is asked whenever the result is null, so a matched name whose field is null also
		 * falls through. Example: "BARCODEOPTIONS" with a null field becomes
		 * super.getParmByName("BARCODEOPTIONS").
		 */
		public Object getParmByName(String name)
			{
				Object result = null;

				if (name.equalsIgnoreCase("barcodeOptions"))
					{
						result = m_barcodeOptions;
					}
				else
					{
						if (name.equalsIgnoreCase("imageOptions"))
							{
								result = m_imageOptions;
							}
						else
							{
								if (name.equalsIgnoreCase("lineOptions"))
									{
										result = m_lineOptions;
									}
								else
									{
										if (name.equalsIgnoreCase("shadeOptions"))
											{
												result = m_shadeOptions;
											}
										else
											{
												if (name.equalsIgnoreCase("vectorOptions"))
													{
														result = m_vectorOptions;
													}
											}
									}
							}
					}


                // check base for result
                if (result == null)
                    {
                        result = super.getParmByName(name);
                    }

				return result;
			}


		/**
		 * Same case-insensitive matching as getParmByName but with no fallback to the base. Any
		 * other name, or a matched name whose field is null, yields null.
		 */
		public Object getUnresolvedValueByName(String name)
			{
				Object result = null;

				if (name.equalsIgnoreCase("barcodeOptions"))
					{
						result = m_barcodeOptions;
					}
				else
					{
						if (name.equalsIgnoreCase("imageOptions"))
							{
								result = m_imageOptions;
							}
						else
							{
								if (name.equalsIgnoreCase("lineOptions"))
									{
										result = m_lineOptions;
									}
								else
									{
										if (name.equalsIgnoreCase("shadeOptions"))
											{
												result = m_shadeOptions;
											}
										else
											{
												if (name.equalsIgnoreCase("vectorOptions"))
													{
														result = m_vectorOptions;
													}
											}
									}
							}
					}


				return result;
			}


		/**
		 * One shared metadata instance for the class, returned by getParmInfo for every object.
		 */
		public static final ObjectExtractionOptionsParmInfo PARM_INFO =
				new ObjectExtractionOptionsParmInfo();

		public IParmInfo getParmInfo()
			{
				return PARM_INFO;
			}


		/**
		 * The five PropertyInfo constants are assigned at class load, so in practice the base is
		 * consulted only for names outside the five matched here.
		 */
		public PropertyInfo getParmInfoByName(String name)
			{
				PropertyInfo result = null;

				if (name.equalsIgnoreCase("barcodeOptions"))
					{
						result = PROPERTY_INFO_BarcodeOptions;
					}
				else
					{
						if (name.equalsIgnoreCase("imageOptions"))
							{
								result = PROPERTY_INFO_ImageOptions;
							}
						else
							{
								if (name.equalsIgnoreCase("lineOptions"))
									{
										result = PROPERTY_INFO_LineOptions;
									}
								else
									{
										if (name.equalsIgnoreCase("shadeOptions"))
											{
												result = PROPERTY_INFO_ShadeOptions;
											}
										else
											{
												if (name.equalsIgnoreCase("vectorOptions"))
													{
														result = PROPERTY_INFO_VectorOptions;
													}
											}
									}
							}
					}


                // check base for result
                if (result == null)
                    {
                        result = super.getParmInfoByName(name);
                    }


				return result;
			}


		public boolean isStandardStyle()
			{
				return true;
			}


		/**
		 * Same lookup as getParmByName, typed as ParmHandler. A null field again falls through to
		 * the base lookup.
		 */
		public ParmHandler getParmObjectByName (String name)
			{
				ParmHandler result = null;

				if (name.equalsIgnoreCase("barcodeOptions"))
					{
						result = m_barcodeOptions;
					}
				else
					{
						if (name.equalsIgnoreCase("imageOptions"))
							{
								result = m_imageOptions;
							}
						else
							{
								if (name.equalsIgnoreCase("lineOptions"))
									{
										result = m_lineOptions;
									}
								else
									{
										if (name.equalsIgnoreCase("shadeOptions"))
											{
												result = m_shadeOptions;
											}
										else
											{
												if (name.equalsIgnoreCase("vectorOptions"))
													{
														result = m_vectorOptions;
													}
											}
									}
							}
					}


                // check base for result
	            if (result == null)
	                {
                        result = super.getParmObjectByName(name);
	                }

				return result;
			}


		/**
		 * Routes through the setters, so a replaced nested object also receives this object's job
		 * variable resolver. A null obj clears the matching field. An obj of the wrong type fails
		 * the cast with ClassCastException. Names not matched here go to the base.
		 */
		public void applyParmObjectByName(String name, ParmHandler obj)
				throws ParmException
			{
				if (name.equalsIgnoreCase("barcodeOptions"))
					{
						setBarcodeOptions((BarcodeExtractionOptionsParm) obj);
					}
				else
					{
						if (name.equalsIgnoreCase("imageOptions"))
							{
								setImageOptions((ImageExtractionOptionsParm) obj);
							}
						else
							{
								if (name.equalsIgnoreCase("lineOptions"))
									{
										setLineOptions((LineExtractionOptionsParm) obj);
									}
								else
									{
										if (name.equalsIgnoreCase("shadeOptions"))
											{
												setShadeOptions((ShadeExtractionOptionsParm) obj);
											}
										else
											{
												if (name.equalsIgnoreCase("vectorOptions"))
													{
														setVectorOptions((VectorExtractionOptionsParm) obj);
													}
												else
													{
														// apply to base
														super.applyParmObjectByName(name, obj);
													}
											}
									}
							}
					}
			}

		/**
		 * Element name toWriter uses when the caller passes no node name.
		 */
		public String getParmDefaultNode()
			{
				return "ObjectExtractionOptions";
			}

		/**
		 * Sets the base first, then every non-null nested object. A nested object assigned later
		 * gets the resolver from its setter, which reads getPoJobVarResolver at that time.
		 */
		public void setPoJobVarResolver(JobVarResolver jobVarResolver)
			{
				super.setPoJobVarResolver(jobVarResolver);

				if (m_barcodeOptions != null)
					{
						m_barcodeOptions.setPoJobVarResolver(jobVarResolver);
					}

				if (m_imageOptions != null)
					{
						m_imageOptions.setPoJobVarResolver(jobVarResolver);
					}

				if (m_lineOptions != null)
					{
						m_lineOptions.setPoJobVarResolver(jobVarResolver);
					}

				if (m_shadeOptions != null)
					{
						m_shadeOptions.setPoJobVarResolver(jobVarResolver);
					}

				if (m_vectorOptions != null)
					{
						m_vectorOptions.setPoJobVarResolver(jobVarResolver);
					}
			}

	}
