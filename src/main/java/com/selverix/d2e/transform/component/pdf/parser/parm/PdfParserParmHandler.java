package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Objects;

public abstract class PdfParserParmHandler
	extends ParmHandler
	implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit =
			Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.init");

	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.writeXml");

	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.toString");

	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.clone");

	private static final DebugContext m_dcGetFdInput =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getFdInput");
	private static final DebugContext m_dcSetFdInput =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setFdInput");
	private static final DebugContext m_dcGetFdCmap =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getFdCmap");
	private static final DebugContext m_dcSetFdCmap =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setFdCmap");
	private static final DebugContext m_dcGetDecryptionOptions =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getDecryptionOptions");
	private static final DebugContext m_dcSetDecryptionOptions =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setDecryptionOptions");
	private static final DebugContext m_dcGetTuning =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getTuning");
	private static final DebugContext m_dcSetTuning =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setTuning");
	private static final DebugContext m_dcGetNormalizingOptions =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getNormalizingOptions");
	private static final DebugContext m_dcSetNormalizingOptions =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setNormalizingOptions");
	private static final DebugContext m_dcGetOptimizationOptions =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getOptimizationOptions");
	private static final DebugContext m_dcSetOptimizationOptions =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setOptimizationOptions");
	private static final DebugContext m_dcGetDeviceNColor =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.getDeviceNColor");
	private static final DebugContext m_dcSetDeviceNColor =
		Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParmHandler.setDeviceNColor");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;



	public PdfParserParmHandler()
	{
		super();
		// This runs after the field initializers, so every PropertyItem and complex parm field
		// exists. It is also the first place where m_fdInput and m_fdCmap get a value.
		privateInit(false);
	}



	public void init()
	{
		m_dcInit.entry();
		// privateInit comes before super.init here, the reverse of a subclass-last order, so
		// superclass init sees fully built members.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Initializes this handler.
	 * @param useDefaults see interface docs.
	 */
	public void init(boolean useDefaults)
	{
		m_dcInit.entry();

		// apply preferred defaults
		privateInit(useDefaults);

		// perform default initialization of the rest so that we don't end up with any null objects
		try {
			// The order here matters. privateInit has already applied the preferred defaults, but
			// super.init may call back into this class and reset those items. If the version that
			// takes useDefaults throws, the plain init() still runs, so no member is left
			// uninitialised.
			super.init(useDefaults);
		} catch (Exception e) {
			/* fall back to plain initialization */
			super.init();
		}

		// revert back our preferred defaults
		if (useDefaults) {privateInit(useDefaults);}

		m_dcInit.exit();
	}

	/**
	 * Sets the parameters to their preferred default setting.
	 */
	protected void initPreferredDefaults()
	{

		// init all
		if (m_startPage.handlesPreferredDefaults()) {m_startPage.init(true);}
		if (m_stopPage.handlesPreferredDefaults()) {m_stopPage.init(true);}
		if (getFdInput().handlesPreferredDefaults()) {getFdInput().init(true);}
		if (m_autoMapFonts.handlesPreferredDefaults())
			{m_autoMapFonts.init(true);}
		if (m_preserveOriginalText.handlesPreferredDefaults())
			{m_preserveOriginalText.init(true);}
		if (getFdCmap().handlesPreferredDefaults()) {getFdCmap().init(true);}
		// Complex parms can be set to null through their setters, so each one is checked before
		// use. A null parm is skipped rather than recreated.
		if (m_decryptionOptions != null
			&& getDecryptionOptions().handlesPreferredDefaults())
			{getDecryptionOptions().init(true);}

		if (m_tuning != null
			&& getTuning().handlesPreferredDefaults())
			{getTuning().init(true);}
		if (m_transferResources.handlesPreferredDefaults())
			{m_transferResources.init(true);}
		if (m_normalizingOptions != null
			&& getNormalizingOptions().handlesPreferredDefaults())
			{getNormalizingOptions().init(true);}
		if (m_optimizationOptions != null
			&& getOptimizationOptions().handlesPreferredDefaults())
			{getOptimizationOptions().init(true);}
		if (m_useCharSpacing.handlesPreferredDefaults())
			{m_useCharSpacing.init(true);}
		if (m_processAnnotations.handlesPreferredDefaults())
			{m_processAnnotations.init(true);}
		if (m_deviceNColor != null
			&& getDeviceNColor().handlesPreferredDefaults())
			{getDeviceNColor().init(true);}
		if (m_createDocumentBreaks.handlesPreferredDefaults())
			{m_createDocumentBreaks.init(true);}



		// Init class parms...
		try
			{
			// A failure in the superclass preferred-default setup is swallowed. The items of this
			// class have already been set above and stay as they are.
			super.init(true);
			}
		catch (Exception E1)
			{
			// not a big deal
			}
	}



	/**
	 * Core initialization method for this class.
	 * @param useDefaults if true, default objects are used for the default values
	 *		of the parms that allow preferredDefaults.
	 */
	private void privateInit(boolean useDefaults)
	{
		// property items
		if (m_startPage.handlesPreferredDefaults())
			{m_startPage.init(useDefaults);}
		else
			{m_startPage.init();}
		if (m_stopPage.handlesPreferredDefaults())
			{m_stopPage.init(useDefaults);}
		else
			{m_stopPage.init();}

		// Single object
		m_fdInput = new FileDefList("FdInput", FILEDEF_INFO_FdInput);

		if (m_autoMapFonts.handlesPreferredDefaults())
			{m_autoMapFonts.init(useDefaults);}
		else
			{m_autoMapFonts.init();}
		if (m_preserveOriginalText.handlesPreferredDefaults())
			{m_preserveOriginalText.init(useDefaults);}
		else
			{m_preserveOriginalText.init();}

		m_fdCmap = new FileDefList("FdCmap", FILEDEF_INFO_FdCmap);

		// A null complex parm stays null through init. Only a non-null object is reset in place,
		// and a new one is never created.
		if (m_decryptionOptions != null)
			{
			if (m_decryptionOptions.handlesPreferredDefaults())
				{m_decryptionOptions.init(useDefaults);}
			else
				{m_decryptionOptions.init();}
			}

		if (m_tuning != null)
			{
			if (m_tuning.handlesPreferredDefaults())
				{m_tuning.init(useDefaults);}
			else
				{m_tuning.init();}
			}
		if (m_transferResources.handlesPreferredDefaults())
			{m_transferResources.init(useDefaults);}
		else
			{m_transferResources.init();}

		if (m_normalizingOptions != null)
			{
			if (m_normalizingOptions.handlesPreferredDefaults())
				{m_normalizingOptions.init(useDefaults);}
			else
				{m_normalizingOptions.init();}

			}
		if (m_optimizationOptions != null)
			{
			if (m_optimizationOptions.handlesPreferredDefaults())
				{m_optimizationOptions.init(useDefaults);}
			else
				{m_optimizationOptions.init();}
			}
		if (m_useCharSpacing.handlesPreferredDefaults())
			{m_useCharSpacing.init(useDefaults);}
		else
			{m_useCharSpacing.init();}

		if (m_processAnnotations.handlesPreferredDefaults())
			{m_processAnnotations.init(useDefaults);}
		else
			{m_processAnnotations.init();}

		if (m_deviceNColor != null)
			{
			if (m_deviceNColor.handlesPreferredDefaults())
				{m_deviceNColor.init(useDefaults);}
			else
				{m_deviceNColor.init();}
			}

		if (m_createDocumentBreaks.handlesPreferredDefaults())
			{m_createDocumentBreaks.init(useDefaults);}
		else
			{m_createDocumentBreaks.init();}
	}



	/**
	 * Names are matched without regard to case. A name not listed here goes to the superclass,
	 * which decides whether it is an error.
	 */
	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			{m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);}

		// For each property, locate the right name to parm mapping
		if (name.equalsIgnoreCase("StartPage"))
			{parseStartPage(value);}
		else if (name.equalsIgnoreCase("StopPage"))
			{parseStopPage(value);}
		else if (name.equalsIgnoreCase("AutoMapBase14Fonts"))
			{parseAutoMapBase14Fonts(value);}
		else if (name.equalsIgnoreCase("AutoMapFonts"))
			{parseAutoMapFonts(value);}
		else if (name.equalsIgnoreCase("PreserveOriginalText"))
			{parsePreserveOriginalText(value);}
		else if (name.equalsIgnoreCase("TransferResources"))
			{parseTransferResources(value);}
		else if (name.equalsIgnoreCase("UseCharSpacing"))
			{parseUseCharSpacing(value);}
		else if (name.equalsIgnoreCase("ProcessAnnotations"))
			{parseProcessAnnotations(value);}
		else if (name.equalsIgnoreCase("CreateDocumentBreaks"))
			{parseCreateDocumentBreaks(value);}
		else
			{
			super.setParmByName(name, value);
			}


		m_dcSetParmByName.exit();
		return;
	}


	/**
	 *		Public method to write this object to XML.
	 */
	public void toWriter(
		IParmObjectWriter writer, boolean withClassName, String nodeName)
		throws IOException
	{
		String node;
		// A null or empty node name falls back to getParmDefaultNode, so the element is written as
		// "PdfParser".
		if (nodeName == null || nodeName.length() == 0)
			{node = getParmDefaultNode();}
		else
			{node = nodeName;}
		// The tips are set before the start element so that the attributes written by
		// writePrimatives use the many-lines layout.
		writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);

		// With withClassName true, the runtime class name is written, not PdfParserParmHandler. On
		// reading back, the concrete subclass can then be rebuilt.
		if (withClassName)
			{writer.startElement(node, this.getClass().getName());}
		else
			{writer.startElement(node);}

		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);

		return;
	}

	/**
	 * Writes the properties of this class as attributes in an XML tag.
	 * @param writer the writer to write this object in
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// wantsDefaults forces every attribute out. Without it, an attribute is written only if it
		// still holds an unresolved job-variable expression or differs from its default.
		boolean all = writer.wantsDefaults();
    // The unresolved value is written, not the resolved one, so a job-variable reference survives
    // a write and read round trip.
    if (all || m_startPage.isResolvable() || !isStartPageDefaultValue())
      {writer.writePrimativeAsAttribute(
				"startPage", m_startPage.getUnresolvedValue());
      }
    if (all || m_stopPage.isResolvable() || !isStopPageDefaultValue())
      {writer.writePrimativeAsAttribute(
				"stopPage", m_stopPage.getUnresolvedValue());
      }
    if (all || m_autoMapFonts.isResolvable() || !isAutoMapFontsDefaultValue())
      {writer.writePrimativeAsAttribute(
				"autoMapFonts", m_autoMapFonts.getUnresolvedValue());
      }
    if (all ||
        m_preserveOriginalText.isResolvable() ||
        !isPreserveOriginalTextDefaultValue())
      {writer.writePrimativeAsAttribute(
				"preserveOriginalText", m_preserveOriginalText.getUnresolvedValue());
      }
    if (all ||
        m_transferResources.isResolvable() ||
        !isTransferResourcesDefaultValue())
      {writer.writePrimativeAsAttribute(
				"transferResources", m_transferResources.getUnresolvedValue());
      }
    if (all || m_useCharSpacing.isResolvable() || !isUseCharSpacingDefaultValue())
      {writer.writePrimativeAsAttribute(
				"useCharSpacing", m_useCharSpacing.getUnresolvedValue());
      }
    if (all ||
        m_processAnnotations.isResolvable() ||
        !isProcessAnnotationsDefaultValue())
      {writer.writePrimativeAsAttribute(
				"processAnnotations", m_processAnnotations.getUnresolvedValue());
      }
    if (all ||
        m_createDocumentBreaks.isResolvable() ||
        !isCreateDocumentBreaksDefaultValue())
      {writer.writePrimativeAsAttribute(
				"createDocumentBreaks", m_createDocumentBreaks.getUnresolvedValue());
      }

    // The superclass attributes are written after the attributes of this class, because all
    // attributes must precede the child elements written in writeObjects.
    super.writePrimatives(writer);
	}

	/**
	 * Writes the object properties of this class as child elements.
	 * @param writer the writer to write this object in
	 */
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		boolean hasClass = false;
		// This is a separate switch from wantsDefaults in writePrimatives. A writer may want
		// default attributes without default child objects, or the reverse.
		boolean all = writer.wantsDefaultObjects();


		if (all || !getFdInput().isDefault())
			{getFdInput().toWriter(writer, false, "fdInput");
			// Writing a child may change the writer's tips. They are restored after each child so
			// later siblings keep this class's layout.
			writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);}

		if (all || !getFdCmap().isDefault())
			{getFdCmap().toWriter(writer, false, "fdCmap");
			writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);}

		// A null complex parm writes nothing at all, not even an empty element.
		if (m_decryptionOptions != null)
			{
			// hasClass is recomputed for every complex parm and is not carried over from the
			// previous one. When subtypes are registered, the object is written even at its
			// default, and writeObject records its class so the right subtype can be rebuilt.
			hasClass =
				this.resolveSubTypes(
					"com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParm") != null;
			if (hasClass || all || !getDecryptionOptions().isDefault())
				{
				this.writeObject(writer, getDecryptionOptions(), hasClass, "decryptionOptions");
				writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);
				}
			}

		if (m_tuning != null)
			{
			hasClass =
				this.resolveSubTypes(
					"com.selverix.d2e.transform.common.parm.TuningParm") != null;
			if (hasClass || all || !getTuning().isDefault())
				{
				this.writeObject(writer, getTuning(), hasClass, "tuning");
				writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);
				}
			}

		if (m_normalizingOptions != null)
			{
			hasClass =
				this.resolveSubTypes(
					"com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParm") != null;
			if (hasClass || all || !getNormalizingOptions().isDefault())
				{
				this.writeObject(writer, getNormalizingOptions(), hasClass, "normalizingOptions");
				writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);
				}
			}
		if (m_optimizationOptions != null)
			{
			hasClass =
				this.resolveSubTypes(
					"com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParm") != null;
			if (hasClass || all || !getOptimizationOptions().isDefault())
				{
				this.writeObject(writer, getOptimizationOptions(), hasClass, "optimizationOptions");
				writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);
				}
			}

		if (m_deviceNColor != null)
			{
			hasClass =
				this.resolveSubTypes(
					"com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParm") != null;
			if (hasClass || all || !getDeviceNColor().isDefault())
				{
				this.writeObject(writer, getDeviceNColor(), hasClass, "deviceNColor");
				writer.setWritingTips(PdfParserParmHandler.WRITING_TIPS);
				}
			}

    // The superclass children go after the children of this class, which keeps the element order
    // stable across writes.
    super.writeObjects(writer);
	}



	/**
	 * Tells if this class should be considered the default value
	 * of its property item
	 *
	 * NOTE:
	 * If this method is unable to say for sure if the object is the
	 * default, it should return false (saying that it is NOT default).
	 *
	 * @returns boolean that tells whether the object is the default.
	 */
	public boolean isDefault()
	{
		if (!isStartPageDefaultValue()) {return false;}
		if (!isStopPageDefaultValue()) {return false;}
		if (!isAutoMapFontsDefaultValue()) {return false;}
		if (!isPreserveOriginalTextDefaultValue()) {return false;}
		if (!isTransferResourcesDefaultValue()) {return false;}
		if (!isUseCharSpacingDefaultValue()) {return false;}
		if (!isProcessAnnotationsDefaultValue()) {return false;}
		if (!isCreateDocumentBreaksDefaultValue()) {return false;}
		if (!getFdInput().isDefault()) {return false;}
		if (!getFdCmap().isDefault()) {return false;}
		if (m_decryptionOptions != null
			&& !getDecryptionOptions().isDefault()) {return false;}
		if (m_tuning != null
			&& !getTuning().isDefault()) {return false;}
		if (m_normalizingOptions != null
			&& !getNormalizingOptions().isDefault()) {return false;}
		if (m_optimizationOptions != null
			&& !getOptimizationOptions().isDefault()) {return false;}
		if (m_deviceNColor != null
			&& !getDeviceNColor().isDefault()) {return false;}

		// All local members are default, so the result now depends only on the superclass state.
		return super.isDefault();
	}


	/**
	 * Tells if this parm object is equal to another parm object.
	 */
	public boolean equals(Object o)
	{
		if (o == null) {return false;}
		// The instanceof check lets a subclass instance compare equal to an instance of another
		// subclass, provided all members shown here and the superclass state agree.
		if (!(o instanceof PdfParserParmHandler)) {return false;}

		PdfParserParmHandler otherParmObj = (PdfParserParmHandler) o;

		// start comparing!!!

		if (!m_startPage.equals(otherParmObj.m_startPage)) {return false;}
		if (!m_stopPage.equals(otherParmObj.m_stopPage)) {return false;}
		// m_fdInput and m_fdCmap are compared directly, without a null check. Both are assumed
		// non-null, as privateInit leaves them.
		if (!m_fdInput.equals(otherParmObj.m_fdInput)) {return false;}
		if (!m_autoMapFonts.equals(otherParmObj.m_autoMapFonts)) {return false;}
		if (!m_preserveOriginalText.equals(otherParmObj.m_preserveOriginalText))
			{return false;}
		if (!m_fdCmap.equals(otherParmObj.m_fdCmap)) {return false;}
		// the complex parms may be null
		if (!Objects.equals(m_decryptionOptions, otherParmObj.m_decryptionOptions))
			{return false;}
		if (!Objects.equals(m_tuning, otherParmObj.m_tuning)) {return false;}
		if (!m_transferResources.equals(otherParmObj.m_transferResources))
			{return false;}
		if (!Objects.equals(m_normalizingOptions, otherParmObj.m_normalizingOptions))
			{return false;}
		if (!Objects.equals(m_optimizationOptions, otherParmObj.m_optimizationOptions))
			{return false;}
		if (!m_useCharSpacing.equals(otherParmObj.m_useCharSpacing))
			{return false;}
		if (!m_processAnnotations.equals(otherParmObj.m_processAnnotations))
			{return false;}
		if (!Objects.equals(m_deviceNColor, otherParmObj.m_deviceNColor))
			{return false;}
		if (!m_createDocumentBreaks.equals(otherParmObj.m_createDocumentBreaks))
			{return false;}

		// This is reached only when every local member matches. The superclass then compares its
		// own state.
		return super.equals(o);
	}



	/**
	 *	Method to write the state of this object out to a string for reporting
	 *	purposes, such as error messages.
	 */
	public String toReportString(int indentLevel)
	{
	  // This creates a fresh buffer on each call. The overload below appends into a caller's
	  // buffer instead.
	  return this.toReportString(indentLevel, new StringBuffer()).toString();
	}
	/**
	 *	Method to append a report string for this object out to an existing
	 *  string buffer for reporting purposes, such as error messages.
	 *  Returns the buffer.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		m_dcToString.entry();

		m_startPage.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_stopPage.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		// FdInput
		fillWithIndentation(buffer, indent);
		buffer.append("FdInput...");
		buffer.append(LINE_SEPARATOR);
		this.getFdInput().toReportString(indent + 4, buffer);
		buffer.append(LINE_SEPARATOR);

		m_autoMapFonts.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_preserveOriginalText.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		// FdCmap
		fillWithIndentation(buffer, indent);
		buffer.append("FdCmap...");
		buffer.append(LINE_SEPARATOR);
		this.getFdCmap().toReportString(indent + 4, buffer);
		buffer.append(LINE_SEPARATOR);


		// DECRYPT OPTIONS
		fillWithIndentation(buffer, indent);
		// The indent is written before the null test, so the "= null" line lines up with the
		// headers of non-null parms.
		if (m_decryptionOptions != null)
			{
			buffer.append("DecryptionOptions...");
			buffer.append(LINE_SEPARATOR);
			this.getDecryptionOptions().toReportString(indent + 4, buffer);
			}
		else
			{buffer.append("DecryptionOptions = null");}
		buffer.append(LINE_SEPARATOR);

		// TUNING
		fillWithIndentation(buffer, indent);
		if (m_tuning != null)
			{
			buffer.append("Tuning...");
			buffer.append(LINE_SEPARATOR);
			this.getTuning().toReportString(indent + 4, buffer);
			}
		else
			{buffer.append("Tuning = null");}
		buffer.append(LINE_SEPARATOR);

		m_transferResources.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		// NORMALIZING
		fillWithIndentation(buffer, indent);
		if (m_normalizingOptions != null)
			{
			buffer.append("NormalizingOptions...");
			buffer.append(LINE_SEPARATOR);
			this.getNormalizingOptions().toReportString(indent + 4, buffer);
			}
		else
			{buffer.append("NormalizingOptions = null");}
		buffer.append(LINE_SEPARATOR);

		// OPTIMIZATION
		fillWithIndentation(buffer, indent);
		if (m_optimizationOptions != null)
			{
			buffer.append("OptimizationOptions...");
			buffer.append(LINE_SEPARATOR);
			this.getOptimizationOptions().toReportString(indent + 4, buffer);
			}
		else
			{buffer.append("OptimizationOptions = null");}
		buffer.append(LINE_SEPARATOR);

		m_useCharSpacing.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_processAnnotations.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		// DEVICE_N
		fillWithIndentation(buffer, indent);
		if (m_deviceNColor != null)
			{
			buffer.append("DeviceNColor...");
			buffer.append(LINE_SEPARATOR);
			this.getDeviceNColor().toReportString(indent + 4, buffer);
			}
		else
			{buffer.append("DeviceNColor = null");}
		buffer.append(LINE_SEPARATOR);

		// No separator follows the last item, because the superclass output starts straight after
		// it.
		m_createDocumentBreaks.fillReportBuffer(buffer, indent);

		// Have the Base Class write itself out next, so that it
		// comes out after the object's properties/att's
		super.toReportString(indent, buffer);

		m_dcToString.exit();
		return buffer;
	}



	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// super.clone makes a shallow copy. Every mutable member below must be replaced, or the
		// clone and the original would share state.
		PdfParserParmHandler clonePO = (PdfParserParmHandler) super.clone();

		// Property items are cloned with the new object as owner, so changes through the clone are
		// reported to the clone and not to the original.
		clonePO.m_startPage =
			(PropertyItemInt) m_startPage.clone(clonePO);
		clonePO.m_stopPage =
			(PropertyItemInt) m_stopPage.clone(clonePO);

		// File lists and complex parms are cloned without an owner argument. They do not refer
		// back to their container.
		clonePO.m_fdInput = (FileDefList) m_fdInput.clone();

		clonePO.m_autoMapFonts =
			(PropertyItemBoolean) m_autoMapFonts.clone(clonePO);
		clonePO.m_preserveOriginalText =
			(PropertyItemBoolean) m_preserveOriginalText.clone(clonePO);

		clonePO.m_fdCmap = (FileDefList) m_fdCmap.clone();

		// When the source holds null, the shallow copy already carries null, so nothing needs
		// doing.
		if (m_decryptionOptions != null)
			{clonePO.m_decryptionOptions =
				(DecryptionOptionsParm) m_decryptionOptions.clone();}

		if (m_tuning != null) {clonePO.m_tuning = (TuningParm) m_tuning.clone();}

		clonePO.m_transferResources =
			(PropertyItemBoolean) m_transferResources.clone(clonePO);

		if (m_normalizingOptions != null)
			{
			clonePO.m_normalizingOptions =
				(NormalizingOptionsParm) m_normalizingOptions.clone();
			}

		if (m_optimizationOptions != null)
			{
			clonePO.m_optimizationOptions =
				(OptimizationOptionsParm) m_optimizationOptions.clone();
			}

		clonePO.m_useCharSpacing =
			(PropertyItemBoolean) m_useCharSpacing.clone(clonePO);
		clonePO.m_processAnnotations =
			(PropertyItemBoolean) m_processAnnotations.clone(clonePO);
		if (m_deviceNColor != null)
			{clonePO.m_deviceNColor = (DeviceNColorParm) m_deviceNColor.clone();}

		clonePO.m_createDocumentBreaks =
			(PropertyItemBoolean) m_createDocumentBreaks.clone(clonePO);

		m_dcClone.exit();
		return clonePO;
	}



	// Property Start Page
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoInt PROPERTY_INFO_StartPage =
		new PropertyInfoInt(
			"StartPage",
			0,
			"1",
			"Sets the first page to process.",
			1,
			1,
			Integer.MAX_VALUE,
			"1",
			1);

	/**
	 * This field is built during instance initialization with this as owner, which is before any
	 * constructor body runs. privateInit relies on it being non-null.
	 */
	protected PropertyItemInt m_startPage =
		new PropertyItemInt(this, PROPERTY_INFO_StartPage);

	/**
	 *
	 * Sets the first page to process.
	 */
	public int getStartPage()
	{
		return m_startPage.getValue();
	}
	/**
	 * Sets the first page to process.
	 * @param startPage - (int)
	 */
	public void setStartPage(int startPage) throws ParmException
	{
		m_startPage.setValue(startPage);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseStartPage(String start) throws ParmException
	{
		m_startPage.parse(start);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isStartPageDefaultValue()
	{
		return m_startPage.isDefaultValue();
	}
	// Property Stop Page
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoInt PROPERTY_INFO_StopPage =
		new PropertyInfoInt(
			"StopPage",
			0,
			"0",
			"Sets the last page to process. (Use 0 for end of file.)",
			0,
			0,
			Integer.MAX_VALUE,
			"0",
			0);

	/**
	 * The description gives 0 as the stop page meaning end of file. A value of 0 is therefore not
	 * an empty range.
	 */
	protected PropertyItemInt m_stopPage =
		new PropertyItemInt(this, PROPERTY_INFO_StopPage);

	/**
	 *
	 * Sets the last page to process. (Use 0 for end of file.)
	 */
	public int getStopPage()
	{
		return m_stopPage.getValue();
	}
	/**
	 * Sets the last page to process. (Use 0 for end of file.)
	 * @param stopPage - (int)
	 */
	public void setStopPage(int stopPage) throws ParmException
	{
		m_stopPage.setValue(stopPage);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseStopPage(String stop) throws ParmException
	{
		m_stopPage.parse(stop);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isStopPageDefaultValue()
	{
		return m_stopPage.isDefaultValue();
	}
	// Single File Def List
	// - Property get/set
	// - Property info
	static final FiledefInfo FILEDEF_INFO_FdInput = new FiledefInfo(
		ModeEnum.READ,
		ResourceSubEnum.ALLOW,
		false,
		"",
		new String[] { "pdf" });

	static final PropertyInfo PROPERTY_INFO_FdInput =
		PropertyInfo.newFileDef(
			"FdInput",
			0,
			"Sets the path and name of the input file to be parsed.  See \"Setting File Paths\" in the online help.",
			FILEDEF_INFO_FdInput);

	protected FileDefList m_fdInput;

	/**
	 * Gets a reference to the object.
	 */
	public FileDefList getFdInput()
	{
		m_dcGetFdInput.entry();
		FileDefList list = m_fdInput;
		m_dcGetFdInput.exit(list);
		return list;
	}
	/**
	 * Sets the single object.
	 *
	 * Sets the path and name of the input file to be parsed.  See "Setting File Paths" in the online help.
	 * @param value object to assign
	 */
	public void setFdInput(FileDefList value)
		throws ParmException
	{
		m_dcSetFdInput.entry();
		if (m_dcSetFdInput.isEnabled(5))
			{m_dcSetFdInput.log(5, "value = " + value);}

		// Assign value
		m_fdInput = value;
		// The new list gets this handler's current job-variable resolver, so its paths resolve the
		// same way as the rest of the parm tree. A null value is stored as it is.
		if (m_fdInput != null)
			{m_fdInput.setPoJobVarResolver(getPoJobVarResolver());}

		m_dcSetFdInput.exit();
		return;
	}
	// Property Auto Map Base 14 Fonts
	// - Property get/set
	// - Property parse
	// - Property info

	/**
	* When enabled this method will cause the PdfParser to attempt to map any
	* Base14 fonts which are not already mapped to one of the MFCT output
	* fonts of the same type.
	*/
	public abstract void setAutoMapBase14Fonts(boolean value)
		throws ParmException;

	static final PropertyInfoBoolean PROPERTY_INFO_AutoMapBase14Fonts =
		new PropertyInfoBoolean(
			"AutoMapBase14Fonts",
			0,
			"false",
			"When enabled, the PdfParser will map any Base14 fonts which "
				+ "are not already mapped to one of the standard MFCT OutputFonts "
				+ "of the same type.",
			false,
			"true",
			true);

	/**
	 * (Do not use!) Sets the property by parsing a string
	 */
	protected void parseAutoMapBase14Fonts(String value) throws ParmException
	{
		// BooleanParser reports bad text with NumberFormatException. It is turned into a
		// ParmException carrying the INVALID_BOOLEAN message, the property name and the rejected
		// value.
		try
			{
			setAutoMapBase14Fonts(BooleanParser.parseBoolean(value));
			}
		catch(NumberFormatException ex)
			{
			throw new ParmException(new ParmMessage(
				ParmMessageID.INVALID_BOOLEAN, "AutoMapBase14Fonts", value));
			}
	}
	// Property Auto Map Fonts
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoBoolean PROPERTY_INFO_AutoMapFonts =
		new PropertyInfoBoolean(
			"AutoMapFonts",
			0,
			"false",
			"When enabled, the PdfParser will attempt to map any fonts which "
				+ "are not already mapped to one of the MFCT OutputFonts using "
				+ "advanced mapping rules such as (1) mapping similar names "
				+ "(same names if dashes and blanks are removed) (2) mapping "
				+ "if names are substrings of each other (3) mapping if 1st "
				+ "token of names matches (tokens are delimited by dash or "
				+ "blank).  Also, when enabled, the PdfParser will map any "
				+ "Base14 fonts which are not already mapped to one of the "
				+ "standard MFCT OutputFonts of the same type.",
			false,
			"true",
			true);

	protected PropertyItemBoolean m_autoMapFonts =
		new PropertyItemBoolean(this, PROPERTY_INFO_AutoMapFonts);

	/**
	 *
	 * When enabled, the PdfParser will attempt to map any fonts which are not already mapped to one of the MFCT OutputFonts using advanced mapping rules such as (1) mapping similar names (same names if dashes and blanks are removed) (2) mapping if names are substrings of each other (3) mapping if 1st token of names matches (tokens are delimited by dash or blank).  Also, when enabled, the PdfParser will map any Base14 fonts which are not already mapped to one of the standard MFCT OutputFonts of the same type.
	 */
	public boolean getAutoMapFonts()
	{
		return m_autoMapFonts.getValue();
	}
	/**
	 * When enabled, the PdfParser will attempt to map any fonts which are not already mapped to one of the MFCT OutputFonts using advanced mapping rules such as (1) mapping similar names (same names if dashes and blanks are removed) (2) mapping if names are substrings of each other (3) mapping if 1st token of names matches (tokens are delimited by dash or blank).  Also, when enabled, the PdfParser will map any Base14 fonts which are not already mapped to one of the standard MFCT OutputFonts of the same type.
	 * @param autoMapFonts - (boolean)
	 */
	public void setAutoMapFonts(boolean autoMapFonts)
		throws ParmException
	{
		m_autoMapFonts.setValue(autoMapFonts);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseAutoMapFonts(String map)
		throws ParmException
	{
		m_autoMapFonts.parse(map);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isAutoMapFontsDefaultValue()
	{
		return m_autoMapFonts.isDefaultValue();
	}
	// Property Preserve Original Text
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoBoolean PROPERTY_INFO_PreserveOriginalText =
		new PropertyInfoBoolean(
			"PreserveOriginalText",
			0,
			"false",
			"When enabled, the PdfParser will process text specified by PDF text rendering mode "
			+ "operator as invisible. The created XifTextElement will be added to page content and "
			+ "marked as invisible. When the option is disabled the invisible text will be ignored "
			+ "by PdfParser.",
			false,
			"false",
			false);

	protected PropertyItemBoolean m_preserveOriginalText =
		new PropertyItemBoolean(this, PROPERTY_INFO_PreserveOriginalText);

	/**
	 *
	 * When enabled, the PdfParser will process text specified by PDF text rendering mode operator as invisible. The created XifTextElement will be added to page content and marked as invisible. When the option is disabled the invisible text will be ignored by PdfParser.
	 */
	public boolean getPreserveOriginalText()
	{
		return m_preserveOriginalText.getValue();
	}
	/**
	 * When enabled, the PdfParser will process text specified by PDF text rendering mode operator as invisible. The created XifTextElement will be added to page content and marked as invisible. When the option is disabled the invisible text will be ignored by PdfParser.
	 * @param preserveOriginalText - (boolean)
	 */
	public void setPreserveOriginalText(boolean preserveOriginalText)
		throws ParmException
	{
		m_preserveOriginalText.setValue(preserveOriginalText);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parsePreserveOriginalText(String preserve)
		throws ParmException
	{
		m_preserveOriginalText.parse(preserve);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isPreserveOriginalTextDefaultValue()
	{
		return m_preserveOriginalText.isDefaultValue();
	}
	// Single File Def List
	// - Property get/set
	// - Property info
	static final FiledefInfo FILEDEF_INFO_FdCmap = new FiledefInfo(
		ModeEnum.READ,
		ResourceSubEnum.ALLOW,
		false,
		"",
		null);

	static final PropertyInfo PROPERTY_INFO_FdCmap =
		PropertyInfo.newFileDef(
			"FdCmap",
			0,
			"Sets the path that specifies where the CMAP files are located.",
			FILEDEF_INFO_FdCmap);

	protected FileDefList m_fdCmap;

	/**
	 * Gets a reference to the object.
	 */
	public FileDefList getFdCmap()
	{
		m_dcGetFdCmap.entry();
		FileDefList list = m_fdCmap;
		m_dcGetFdCmap.exit(list);
		return list;
	}
	/**
	 * Sets the single object.
	 *
	 * Sets the path that specifies where the CMAP files are located.
	 * @param value object to assign
	 */
	public void setFdCmap(FileDefList value)
		throws ParmException
	{
		m_dcSetFdCmap.entry();
		if (m_dcSetFdCmap.isEnabled(5))
			{m_dcSetFdCmap.log(5, "value = " + value);}

		// Assign value
		m_fdCmap = value;
		if (m_fdCmap != null)
			{m_fdCmap.setPoJobVarResolver(getPoJobVarResolver());}

		m_dcSetFdCmap.exit();
		return;
	}
	// Single Complex Parm
	//	- Property get/set
	//	- Property info

	static final PropertyInfo PROPERTY_INFO_DecryptionOptions =
		PropertyInfo.newObject(
			"DecryptionOptions",
			0,
			"com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParm"),
			"Options to control how the input PDF is decrypted");

	/**
	 * This is created eagerly, so the parm is non-null unless a caller later sets null through
	 * setDecryptionOptions or applyParmObjectByName.
	 */
	protected DecryptionOptionsParm m_decryptionOptions =
			new DecryptionOptionsParm();

	/**
	 * Gets a reference to the object.
	 */
	public DecryptionOptionsParm getDecryptionOptions()
	{
		m_dcGetDecryptionOptions.entry();
		DecryptionOptionsParm obj = m_decryptionOptions;
		m_dcGetDecryptionOptions.exit(obj);
		return obj;
	}
	/**
	 * Sets the single object.
	 *
	 * Options to control how the input PDF is decrypted
	 * @param value object to assign
	 */
	public void setDecryptionOptions(DecryptionOptionsParm value)
	{
		m_dcSetDecryptionOptions.entry();

		 // Assign value
		m_decryptionOptions = value;
		// The current resolver is attached to the incoming object, not the one being replaced, so
		// a swapped-in parm resolves job variables at once.
		if (m_decryptionOptions != null)
			{m_decryptionOptions.setPoJobVarResolver(getPoJobVarResolver());}
		m_dcSetDecryptionOptions.exit(value);
		return;
	}
	// Single Complex Parm
	//	- Property get/set
	//	- Property info

	static final PropertyInfo PROPERTY_INFO_Tuning =
		PropertyInfo.newObject(
			"Tuning",
			0,
			"com.selverix.d2e.transform.common.parm.TuningParm",
			resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
			"Defines parameters used to tune the performance of the parser.");

	protected TuningParm m_tuning =
			new TuningParm();

	/**
	 * Gets a reference to the object.
	 */
	public TuningParm getTuning()
	{
		m_dcGetTuning.entry();
		TuningParm obj = m_tuning;
		m_dcGetTuning.exit(obj);
		return obj;
	}
	/**
	 * Sets the single object.
	 *
	 * Defines parameters used to tune the performance of the parser.
	 * @param value object to assign
	 */
	public void setTuning(TuningParm value)
	{
		m_dcSetTuning.entry();

		 // Assign value
		m_tuning = value;
		if (m_tuning != null)
			{m_tuning.setPoJobVarResolver(getPoJobVarResolver());}
		m_dcSetTuning.exit(value);
		return;
	}
	// Property Transfer Resources
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoBoolean PROPERTY_INFO_TransferResources =
		new PropertyInfoBoolean(
			"TransferResources",
			0,
			"false",
			"Transfer embedded fonts (Type 1 and TrueType), including subsets "
			+ "and their encoding schemes, into the output document(s). Used "
			+ "for pdf-to-pdf only, where a fast preview is desired, or if no "
			+ "replacement font could be easily mapped.",
			false,
			"false",
			false);

	protected PropertyItemBoolean m_transferResources =
		new PropertyItemBoolean(this, PROPERTY_INFO_TransferResources);

	/**
	 *
	 * Transfer embedded fonts (Type 1 and TrueType), including subsets and their encoding schemes, into the output document(s). Used for pdf-to-pdf only, where a fast preview is desired, or if no replacement font could be easily mapped.
	 */
	public boolean getTransferResources()
	{
		return m_transferResources.getValue();
	}
	/**
	 * Transfer embedded fonts (Type 1 and TrueType), including subsets and their encoding schemes, into the output document(s). Used for pdf-to-pdf only, where a fast preview is desired, or if no replacement font could be easily mapped.
	 * @param transferResources - (boolean)
	 */
	public void setTransferResources(boolean transferResources)
		throws ParmException
	{
		m_transferResources.setValue(transferResources);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseTransferResources(String transfer)
		throws ParmException
	{
		m_transferResources.parse(transfer);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isTransferResourcesDefaultValue()
	{
		return m_transferResources.isDefaultValue();
	}
	// Single Complex Parm
	//	- Property get/set
	//	- Property info

	static final PropertyInfo PROPERTY_INFO_NormalizingOptions =
		PropertyInfo.newObject(
			"NormalizingOptions",
			0,
			"com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParm"),
			"This parameter controls how the PdfParser processes page content "
			+ "to be represented in the Examplesoft Intermediate Format (XIF).  It is "
			+ "sometimes required for the PdfParser to normalize and simplify "
			+ "certain content as it is being parsed so that the target generator(s) "
			+ "can represent the content in their native format.  Normalization is "
			+ "not usually required for pdf2pdf transformations.");

	protected NormalizingOptionsParm m_normalizingOptions =
			new NormalizingOptionsParm();

	/**
	 * Gets a reference to the object.
	 */
	public NormalizingOptionsParm getNormalizingOptions()
	{
		m_dcGetNormalizingOptions.entry();
		NormalizingOptionsParm obj = m_normalizingOptions;
		m_dcGetNormalizingOptions.exit(obj);
		return obj;
	}
	/**
	 * Sets the single object.
	 *
	 * Controls how the PdfParser processes page content to be represented in the intermediate format (XIF).  It is sometimes required for the PdfParser to normalize and simplify certain content as it is being parsed so that the target generator(s) can represent the content in their native format.  Normalization is not usually required for pdf2pdf transformations.
	 * @param value object to assign
	 */
	public void setNormalizingOptions(NormalizingOptionsParm value)
	{
		m_dcSetNormalizingOptions.entry();

		 // Assign value
		m_normalizingOptions = value;
		if (m_normalizingOptions != null)
			{m_normalizingOptions.setPoJobVarResolver(getPoJobVarResolver());}
		m_dcSetNormalizingOptions.exit(value);
		return;
	}
	// Single Complex Parm
	//	- Property get/set
	//	- Property info

	static final PropertyInfo PROPERTY_INFO_OptimizationOptions =
		PropertyInfo.newObject(
			"OptimizationOptions",
			0,
			"com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParm",
			resolveSubTypes("com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParm"),
			"This advanced parameter provides options to tune the PdfParser for "
			+ "optimal performance.  This generally requires knowledge of the "
			+ "parser's inner functionality and the characteristics of the data "
			+ "being parsed.");

	protected OptimizationOptionsParm m_optimizationOptions =
			new OptimizationOptionsParm();

	/**
	 * Gets a reference to the object.
	 */
	public OptimizationOptionsParm getOptimizationOptions()
	{
		m_dcGetOptimizationOptions.entry();
		OptimizationOptionsParm obj = m_optimizationOptions;
		m_dcGetOptimizationOptions.exit(obj);
		return obj;
	}
	/**
	 * Sets the single object.
	 *
	 * This advanced parameter provides options to tune the PdfParser for optimal performance.  This generally requires knowledge of the parser's inner functionality and the characteristics of the data being parsed.
	 * @param value object to assign
	 */
	public void setOptimizationOptions(OptimizationOptionsParm value)
	{
		m_dcSetOptimizationOptions.entry();

		 // Assign value
		m_optimizationOptions = value;
		if (m_optimizationOptions != null)
			{m_optimizationOptions.setPoJobVarResolver(getPoJobVarResolver());}
		m_dcSetOptimizationOptions.exit(value);
		return;
	}
	// Property Use Character Spacing
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoBoolean PROPERTY_INFO_UseCharSpacing =
		new PropertyInfoBoolean(
			"UseCharSpacing",
			0,
			"true",
			"When set to true, inter-character spacing is used to fine-tune "
				+ "the positioning of letters in a text element, reducing the "
				+ "number of text elements. When set to false, any input text "
				+ "with such setting is broken into single-character strings so "
				+ "that when texts are joined the setting doesn't affect the "
				+ "visual appearance. Leave it enabled unless text joining is "
				+ "desired.",
			true,
			"true",
			true);

	protected PropertyItemBoolean m_useCharSpacing =
		new PropertyItemBoolean(this, PROPERTY_INFO_UseCharSpacing);

	/**
	 *
	 * When set to true, inter-character spacing is used to fine-tune the positioning of letters in a text element, reducing the number of text elements. When set to false, any input text with such setting is broken into single-character strings so that when texts are joined the setting doesn't affect the visual appearance. Leave it enabled unless text joining is desired.
	 */
	public boolean getUseCharSpacing()
	{
		return m_useCharSpacing.getValue();
	}
	/**
	 * When set to true, inter-character spacing is used to fine-tune the positioning of letters in a text element, reducing the number of text elements. When set to false, any input text with such setting is broken into single-character strings so that when texts are joined the setting doesn't affect the visual appearance. Leave it enabled unless text joining is desired.
	 * @param useCharSpacing - (boolean)
	 */
	public void setUseCharSpacing(boolean useCharSpacing)
		throws ParmException
	{
		m_useCharSpacing.setValue(useCharSpacing);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseUseCharSpacing(String use)
		throws ParmException
	{
		m_useCharSpacing.parse(use);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isUseCharSpacingDefaultValue()
	{
		return m_useCharSpacing.isDefaultValue();
	}
	// Property Process Annotations
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoBoolean PROPERTY_INFO_ProcessAnnotations =
		new PropertyInfoBoolean(
			"ProcessAnnotations",
			0,
			"true",
			"Indicates whether or not PDF annotation objects should be "
			+ "processed by the PdfParser.",
			true,
			"true",
			true);

	protected PropertyItemBoolean m_processAnnotations =
		new PropertyItemBoolean(this, PROPERTY_INFO_ProcessAnnotations);

	/**
	 *
	 * Indicates whether or not PDF annotation objects should be processed by the PdfParser.
	 */
	public boolean getProcessAnnotations()
	{
		return m_processAnnotations.getValue();
	}
	/**
	 * Indicates whether or not PDF annotation objects should be processed by the PdfParser.
	 * @param processAnnotations - (boolean)
	 */
	public void setProcessAnnotations(boolean processAnnotations)
		throws ParmException
	{
		m_processAnnotations.setValue(processAnnotations);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseProcessAnnotations(String process)
		throws ParmException
	{
		m_processAnnotations.parse(process);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isProcessAnnotationsDefaultValue()
	{
		return m_processAnnotations.isDefaultValue();
	}
	// Single Complex Parm
	//	- Property get/set
	//	- Property info

	static final PropertyInfo PROPERTY_INFO_DeviceNColor =
		PropertyInfo.newObject(
			"DeviceNColor",
			0,
			"com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParm",
			resolveSubTypes("com.selverix.d2e.transform.component.pdf.parser.parm.DeviceNColorParm"),
			"Options to control shades that use DeviceN color");

	protected DeviceNColorParm m_deviceNColor =
			new DeviceNColorParm();

	/**
	 * Gets a reference to the object.
	 */
	public DeviceNColorParm getDeviceNColor()
	{
		m_dcGetDeviceNColor.entry();
		DeviceNColorParm obj = m_deviceNColor;
		m_dcGetDeviceNColor.exit(obj);
		return obj;
	}
	/**
	 * Sets the single object.
	 *
	 * Options to control shades that use DeviceN color
	 * @param value object to assign
	 */
	public void setDeviceNColor(DeviceNColorParm value)
	{
		m_dcSetDeviceNColor.entry();

		 // Assign value
		m_deviceNColor = value;
		if (m_deviceNColor != null)
			{m_deviceNColor.setPoJobVarResolver(getPoJobVarResolver());}
		m_dcSetDeviceNColor.exit(value);
		return;
	}
	// Property Create Multiple Document Breaks
	// - Property get/set
	// - Property parse
	// - Property info

	static final PropertyInfoBoolean PROPERTY_INFO_CreateDocumentBreaks =
		new PropertyInfoBoolean(
			"CreateDocumentBreaks",
			0,
			"false",
			"When enabled (preferred default), the PdfParser will preserve input "
			+ "document structure so that multiple input documents will generate "
			+ "multiple output documents.  When disabled (default) all input "
			+ "documents will be merged into one output document.",
			false,
			"true",
			true);

	protected PropertyItemBoolean m_createDocumentBreaks =
		new PropertyItemBoolean(this, PROPERTY_INFO_CreateDocumentBreaks);

	/**
	 *
	 * When enabled (preferred default), the PdfParser will preserve input document structure so that multiple input documents will generate multiple output documents.  When disabled (default) all input documents will be merged into one output document.
	 */
	public boolean getCreateDocumentBreaks()
	{
		return m_createDocumentBreaks.getValue();
	}
	/**
	 * When enabled (preferred default), the PdfParser will preserve input document structure so that multiple input documents will generate multiple output documents.  When disabled (default) all input documents will be merged into one output document.
	 * @param createDocumentBreaks - (boolean)
	 */
	public void setCreateDocumentBreaks(boolean createDocumentBreaks)
		throws ParmException
	{
		m_createDocumentBreaks.setValue(createDocumentBreaks);
	}
	/**
	 * (Do not use!)
	 * Sets the property by parsing a string
	 */
	protected void parseCreateDocumentBreaks(String create)
		throws ParmException
	{
		m_createDocumentBreaks.parse(create);
	}

	/**
	 * Check to see if the property has its default value
	 */
	public boolean isCreateDocumentBreaksDefaultValue()
	{
		return m_createDocumentBreaks.isDefaultValue();
	}
	// Method to get the value of a property by name
	/**
	 * Infrastructure method for getting the value of a property.
	 */
	public Object getParmByName(String propName)
	{
		// This is the value to return
		Object response = null;

		// For each property, locate the right name to parm mapping
		if (propName.equalsIgnoreCase("startPage")) {
			// Simple properties come back as strings. Complex parms come back as the object
			// reference itself, or null if unset.
			response = m_startPage.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("stopPage")) {
			response = m_stopPage.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("autoMapFonts")) {
			response = m_autoMapFonts.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("preserveOriginalText")) {
			response = m_preserveOriginalText.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("decryptionOptions")) {
			// When the complex parm is null, the response stays null and the lookup below asks the
			// superclass for the same name.
			response = m_decryptionOptions;
		}
		else if (propName.equalsIgnoreCase("tuning")) {
			response = m_tuning;
		}
		else if (propName.equalsIgnoreCase("transferResources")) {
			response = m_transferResources.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("normalizingOptions")) {
			response = m_normalizingOptions;
		}
		else if (propName.equalsIgnoreCase("optimizationOptions")) {
			response = m_optimizationOptions;
		}
		else if (propName.equalsIgnoreCase("useCharSpacing")) {
			response = m_useCharSpacing.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("processAnnotations")) {
			response = m_processAnnotations.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("deviceNColor")) {
			response = m_deviceNColor;
		}
		else if (propName.equalsIgnoreCase("createDocumentBreaks")) {
			response = m_createDocumentBreaks.getValueAsString();
		}

		// If not found in this class, send up the Class Chain
		if (response == null)
			{response = super.getParmByName(propName);}

		return response;
	}
	// Method to get the unresolved value of a named property
	public Object getUnresolvedValueByName(String propName)
	{
		// This is the value to return
		Object response = null;

		// For each property, locate the right name to parm mapping
		if (propName.equalsIgnoreCase("startPage")) {
			response = m_startPage.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("stopPage")) {
			response = m_stopPage.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("autoMapFonts")) {
			response = m_autoMapFonts.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("preserveOriginalText")) {
			response = m_preserveOriginalText.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("decryptionOptions")) {
			response = m_decryptionOptions;
		}
		else if (propName.equalsIgnoreCase("tuning")) {
			response = m_tuning;
		}
		else if (propName.equalsIgnoreCase("transferResources")) {
			response = m_transferResources.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("normalizingOptions")) {
			response = m_normalizingOptions;
		}
		else if (propName.equalsIgnoreCase("optimizationOptions")) {
			response = m_optimizationOptions;
		}
		else if (propName.equalsIgnoreCase("useCharSpacing")) {
			response = m_useCharSpacing.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("processAnnotations")) {
			response = m_processAnnotations.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("deviceNColor")) {
			response = m_deviceNColor;
		}
		else if (propName.equalsIgnoreCase("createDocumentBreaks")) {
			response = m_createDocumentBreaks.getUnresolvedValue();
		}
		return response;
	}

	/**
	 * Local override of the ParmHandler Class's infrastructure field. This field
	 * is shadowed so that the correct ParmInfo instance is referenced from
	 * objects of the various specialized classs of the class family of
	 * this class.
	 */
	public static final PdfParserParmInfo PARM_INFO =
			new PdfParserParmInfo();

	/**
	 * Tells the caller what ParmInfo object to use for finding information
	 * about this object.
	 *
	 * This is an infrastructure method intended for internal use.
	 */
	public IParmInfo getParmInfo()
	{
		// This returns the shadowed static PARM_INFO, so callers see the information for this
		// class family, not the base ParmHandler one.
		return PARM_INFO;
	}

	// Method to get the information object for a property
	/**
	 * Infrastructure method for getting property info object for a property.
	 */
	public PropertyInfo getParmInfoByName(String propName)
	{
		// This is the value to return
		PropertyInfo pi = null;

		// For each property, locate the right name to parm mapping
		if (propName.equalsIgnoreCase("startPage")) {
			pi = PROPERTY_INFO_StartPage;
		}
		else if (propName.equalsIgnoreCase("stopPage")) {
			pi = PROPERTY_INFO_StopPage;
		}
		else if (propName.equalsIgnoreCase("fdInput")) {
			pi = PROPERTY_INFO_FdInput;
		}
		else if (propName.equalsIgnoreCase("autoMapBase14Fonts")) {
			pi = PROPERTY_INFO_AutoMapBase14Fonts;
		}
		else if (propName.equalsIgnoreCase("autoMapFonts")) {
			pi = PROPERTY_INFO_AutoMapFonts;
		}
		else if (propName.equalsIgnoreCase("preserveOriginalText")) {
			pi = PROPERTY_INFO_PreserveOriginalText;
		}
		else if (propName.equalsIgnoreCase("fdCmap")) {
			pi = PROPERTY_INFO_FdCmap;
		}
		else if (propName.equalsIgnoreCase("decryptionOptions")) {
			pi = PROPERTY_INFO_DecryptionOptions;
		}
		else if (propName.equalsIgnoreCase("tuning")) {
			pi = PROPERTY_INFO_Tuning;
		}
		else if (propName.equalsIgnoreCase("transferResources")) {
			pi = PROPERTY_INFO_TransferResources;
		}
		else if (propName.equalsIgnoreCase("normalizingOptions")) {
			pi = PROPERTY_INFO_NormalizingOptions;
		}
		else if (propName.equalsIgnoreCase("optimizationOptions")) {
			pi = PROPERTY_INFO_OptimizationOptions;
		}
		else if (propName.equalsIgnoreCase("useCharSpacing")) {
			pi = PROPERTY_INFO_UseCharSpacing;
		}
		else if (propName.equalsIgnoreCase("processAnnotations")) {
			pi = PROPERTY_INFO_ProcessAnnotations;
		}
		else if (propName.equalsIgnoreCase("deviceNColor")) {
			pi = PROPERTY_INFO_DeviceNColor;
		}
		else if (propName.equalsIgnoreCase("createDocumentBreaks")) {
			pi = PROPERTY_INFO_CreateDocumentBreaks;
		}

		// If not found in this class, send up the Class Chain
		if (pi == null)
			{pi = super.getParmInfoByName(propName);}

		return pi;
	}

	/**
	 * Tells whether this parm object uses a "standard" ParmInfo object.
	 */
	public boolean isStandardStyle()
		{return true;}

	/**
	 * Access to object properties by String name.
	 * @param objName the name
	 */
	public ParmHandler getParmObjectByName(String objName)
	{
		// Perform the lookup as normal
		ParmHandler obj  = null;
		// Only object-valued members are listed here. Simple properties are reached through
		// getParmByName.
		if (objName.equalsIgnoreCase("fdInput")) {
			obj  = m_fdInput;
		}
		else if (objName.equalsIgnoreCase("fdCmap")) {
			obj  = m_fdCmap;
		}
		else if (objName.equalsIgnoreCase("decryptionOptions")) {
			obj  = m_decryptionOptions;
		}
		else if (objName.equalsIgnoreCase("tuning")) {
			obj  = m_tuning;
		}
		else if (objName.equalsIgnoreCase("normalizingOptions")) {
			obj  = m_normalizingOptions;
		}
		else if (objName.equalsIgnoreCase("optimizationOptions")) {
			obj  = m_optimizationOptions;
		}
		else if (objName.equalsIgnoreCase("deviceNColor")) {
			obj  = m_deviceNColor;
		}

		// If not found, ask the super class to give it a try...
		if (obj  == null)
			{obj  = super.getParmObjectByName(objName);}

		return obj;
	}

	/**
	 * Access to object properties by String name.
	 * @param objName is the name
	 * @param objVal is the value
	 */
	public void applyParmObjectByName(String objName,
																		ParmHandler objVal)
		throws ParmException
	{
		// Perform the lookup as normal
		if (objName.equalsIgnoreCase("fdInput")) {
			setFdInput((FileDefList)objVal);
		}
		else if (objName.equalsIgnoreCase("fdCmap")) {
			setFdCmap((FileDefList)objVal);
		}
		else if (objName.equalsIgnoreCase("decryptionOptions")) {
			setDecryptionOptions((DecryptionOptionsParm)objVal);
		}
		else if (objName.equalsIgnoreCase("tuning")) {
			setTuning((TuningParm)objVal);
		}
		else if (objName.equalsIgnoreCase("normalizingOptions")) {
			setNormalizingOptions((NormalizingOptionsParm)objVal);
		}
		else if (objName.equalsIgnoreCase("optimizationOptions")) {
			setOptimizationOptions((OptimizationOptionsParm)objVal);
		}
		else if (objName.equalsIgnoreCase("deviceNColor")) {
			setDeviceNColor((DeviceNColorParm)objVal);
		}

		else {
			super.applyParmObjectByName(objName, objVal);}
	}


	/**
	 * Returns the default node name for this parm object.
	 *
	 * This is an infrastructure method intended for internal use.
	 *
	 * @returns name of the default node where this parm object is found.
	 */
	public String getParmDefaultNode()
	{
		return "PdfParser";
	}


	  // external location of this object, or null if it is not external
		private String m_poExternalLocation = null;
	/**
	 * Infrastructure method for telling if this obejct is an external object.
	 */
	public boolean isExternal()                  {return m_poExternalLocation != null;}

	/**
	 * Infrastructure method for telling if this object can be an external object.
	 */
	public boolean canBeExternal()               {return true;}

	/**
	 * Infrastructure method for setting the external location of this
	 * parm handler object, if the external location is known.
	 * @param path the path to where this object is found, if any.
	 */
	public void setPoExternalLocation(String path)
	{
		// An empty path is stored as null, so isExternal reports false for both null and "".
		if (path == null || path.length() == 0)
			{m_poExternalLocation = null;}
		else
			{m_poExternalLocation = path;}
		return;
	}

	/**
	 * Infrastructure method for getting the external location of this
	 * parm handler object, if the external location is known.
	 */
	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}


	/**
	 * Infrastructure method - this method shouldn't be called directly*
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// The superclass is updated first, then every child gets the same resolver. Job variables
		// then resolve the same way throughout the tree.
		super.setPoJobVarResolver(resolver);

		// No null check is made here. These lists are expected to exist because privateInit always
		// creates them.
		m_fdInput.setPoJobVarResolver(resolver);
		m_fdCmap.setPoJobVarResolver(resolver);
		// Complex parms may be null and are skipped. A parm set later picks up the resolver
		// through its setter.
		if (m_decryptionOptions != null)
			{m_decryptionOptions.setPoJobVarResolver(resolver);}
		if (m_tuning != null)
			{m_tuning.setPoJobVarResolver(resolver);}
		if (m_normalizingOptions != null)
			{m_normalizingOptions.setPoJobVarResolver(resolver);}
		if (m_optimizationOptions != null)
			{m_optimizationOptions.setPoJobVarResolver(resolver);}
		if (m_deviceNColor != null)
			{m_deviceNColor.setPoJobVarResolver(resolver);}
	}
}
