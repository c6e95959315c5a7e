/*
 * Stores and serialises the settings of an Xft application as a tree of parameter objects. It
 * holds four keyed collections of child parm handlers (thresholds, locators, documents, font
 * filters), four single-valued string or boolean items and an ordered list of event-handler
 * strings. Values arrive as name/value text through setParmByName, through the typed put/set/add
 * methods, or as child objects built by getParmObjectByName and then stored by
 * applyParmObjectByName. Every child stored through a put method receives this handler's
 * job-variable resolver, and setPoJobVarResolver passes a new one down to all existing children.
 * toWriter, toReportString, clone, equals and isDefault each walk the same members and then
 * delegate to ParmHandler, which handles any name or member this class does not know.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Abstract, so only subclasses are ever instantiated; it supplies the Xft-application members and
 * the ParmHandler hooks for them, and reaches everything inherited through the super calls in each
 * hook.
 */
public abstract class XftApplicationParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * Default Constructor that sets internal properties to their default
	 * values.
	 */
	public XftApplicationParmHandler()
	{
		// Instance field initialisers run before this body, so the property items and HashArrays
		// already exist when privateInit touches them; passing false selects the plain defaults.
		privateInit(false);
	}

	/**
	 * Initializes the Properties contained in this ParmHandler to their default values.
	 */
	public void init()
	{
		// Order matters: local members are reset first, then the superclass resets its own, with
		// the debug context bracketing the whole call for tracing.
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Initializes the Properties contained in this ParmHandler to their default values or 
	 * alternate values recorded in a Preferred Defaults File.
	 */
	public void init(boolean preferredDefaults)
	{

		m_dcInit.entry();

		// Local members are set once before the superclass step, so they hold a defined value even
		// when super.init(preferredDefaults) fails and the plain super.init() fallback runs
		// instead.
		privateInit(preferredDefaults);

		// A failure in the superclass preferred-defaults path is not passed on; any Exception
		// drops the superclass back to its ordinary defaults, so callers never see an error from
		// this method.
		try
		{
			super.init(preferredDefaults);
		}
		catch (Exception e)
		{
			// if we have no Preferred Defaults then just do 
			// regular Defaults
			super.init();
		}

		// With preferred defaults requested, the local items are initialised a second time after
		// the superclass step, so their final state comes from this class rather than from
		// anything done in between; with false the single earlier pass is enough.
		if (preferredDefaults)
		{
			privateInit(preferredDefaults);
		}

		m_dcInit.exit();
	}

	/**
	* initializes items that  reporesent sub elements to their Preferred Default values
	*/
	protected void initPreferredDefaults()
	{
		// Unlike privateInit, this walks the existing children instead of clearing them,
		// re-initialising with preferred defaults only those whose handlesPreferredDefaults
		// answers true; every other child keeps its current values.
		if (getThresholdsSize() != 0)
		{
			for (int i = 0; i < getThresholdsSize(); i++)
			{
				if (getThresholdsForIndex(i).handlesPreferredDefaults())
				    getThresholdsForIndex(i).init(true);
			}
		}
		if (getLocatorsSize() != 0)
		{
			for (int i = 0; i < getLocatorsSize(); i++)
			{
				if (getLocatorsForIndex(i).handlesPreferredDefaults())
				    getLocatorsForIndex(i).init(true);
			}
		}
		if (getDocumentsSize() != 0)
		{
			for (int i = 0; i < getDocumentsSize(); i++)
			{
				if (getDocumentsForIndex(i).handlesPreferredDefaults())
				    getDocumentsForIndex(i).init(true);
			}
		}
		// Scalar items and the event-handler list follow the same rule: an item that does not
		// handle preferred defaults is left untouched here, whereas privateInit would give it a
		// plain init().
		if (m_wholePageThreshold.handlesPreferredDefaults())
		    m_wholePageThreshold.init(true);
		if (m_cacheAllResults.handlesPreferredDefaults())
		    m_cacheAllResults.init(true);
		if (m_wholePageIncFormText.handlesPreferredDefaults())
		    m_wholePageIncFormText.init(true);
		if (m_wholePageIncConstantFormText.handlesPreferredDefaults())
		    m_wholePageIncConstantFormText.init(true);
		if (m_eventHandlers.handlesPreferredDefaults())
		    m_eventHandlers.init(true);
		if (getFontFilterSize() != 0)
		{
			for (int i = 0; i < getFontFilterSize(); i++)
			{
				if (getFontFilterForIndex(i).handlesPreferredDefaults())
				    getFontFilterForIndex(i).init(true);
			}
		}
		// The superclass step comes last and its failure is ignored, so a missing
		// preferred-defaults source leaves the child and item values already applied above in
		// place.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// we dont care if no pref defaults exist
		}
	}

	/**
	 * Shared by the constructor and both init methods. The three child collections and the
	 * font-filter collection are emptied, and each of the five property items is initialised
	 * either with the flag passed through, when the item supports preferred defaults, or with its
	 * plain init().
	 */
	private void privateInit(boolean preferredDefaults)
	{
		m_thresholdsHashArray.clear();
		m_locatorsHashArray.clear();
		m_documentsHashArray.clear();
		// The branch is chosen by the item's own capability, not by the flag; the flag only
		// reaches items that report handlesPreferredDefaults, and the others always get init()
		// whatever the caller asked for.
		if (m_wholePageThreshold.handlesPreferredDefaults())
		{
			m_wholePageThreshold.init(preferredDefaults);
		}
		else
		{
			m_wholePageThreshold.init();
		}
		if (m_cacheAllResults.handlesPreferredDefaults())
		{
			m_cacheAllResults.init(preferredDefaults);
		}
		else
		{
			m_cacheAllResults.init();
		}
		if (m_wholePageIncFormText.handlesPreferredDefaults())
		{
			m_wholePageIncFormText.init(preferredDefaults);
		}
		else
		{
			m_wholePageIncFormText.init();
		}
		if (m_wholePageIncConstantFormText.handlesPreferredDefaults())
		{
			m_wholePageIncConstantFormText.init(preferredDefaults);
		}
		else
		{
			m_wholePageIncConstantFormText.init();
		}
		if (m_eventHandlers.handlesPreferredDefaults())
		{
			m_eventHandlers.init(preferredDefaults);
		}
		else
		{
			m_eventHandlers.init();
		}
		m_fontFilterHashArray.clear();
	}

	/**
	 * Key/Value Load Entry Point. This is the main method to call in order to load values
	 * using name/value pairs.
	 * @param p_name   String:	 name of the Parm whose value is to be set
	 * @param p_value	String:	 the value to set on the parm
	 * @throws ParmException If the name is not recognized as a valid parm property
	 * or if the value cannot be converted to a valid value.
	 */
	public void setParmByName(String p_name, String p_value)
	    throws ParmException
	{
		// Names are matched case-insensitively against the five local scalar and list properties;
		// each match hands the text to its parse helper, where the owning item converts it and may
		// throw ParmException.
		m_dcSetParmByName.entry();

		// The guard avoids building the concatenated log string when level 5 tracing is off.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5,
			    "name=" + p_name + " : value=" + p_value);
		}

		// try to find local parms first
		if (p_name.equalsIgnoreCase("WholePageThreshold"))
		{
			// Each local property is delegated to its own parse helper, so the text-to-value
			// conversion stays in the property item.
			parseWholePageThreshold(p_value);
		}
		else if (p_name.equalsIgnoreCase("CacheAllResults"))
		{
			parseCacheAllResults(p_value);
		}
		else if (p_name.equalsIgnoreCase("WholePageIncFormText"))
		{
			parseWholePageIncFormText(p_value);
		}
		else if (p_name.equalsIgnoreCase("WholePageIncConstantFormText"))
		{
			parseWholePageIncConstantFormText(p_value);
		}
		else if (p_name.equalsIgnoreCase("EventHandlers"))
		{
			// The whole value text is handed to the list item in a single call.
			parseEventHandlers(p_value);
		}

		//if parm property not found then use super to try
		else
		{
			// Collection names (thresholds, locators, documents, fontFilter) are not matched
			// above, so they fall through here together with every name this class does not know.
			super.setParmByName(p_name, p_value);
		}
		// When a parse throws, this exit is skipped, so the debug trace then shows an entry
		// without a matching exit.
		m_dcSetParmByName.exit();
	}

	/** 
	 * Inheriting class must specify default node for Parm handlers. for a 
	 * stand-alone handler, default node is whatever tag uniquely defines the 
	 * handler extending class, for a tree handler, default node is the tag
	 * used to represent this handler when contained within its parent handler.
	 */

	public String getParmDefaultNode()
	{
		// toWriter uses this tag whenever the caller passes no element name.
		return "XftApplication";
	}

	// -----------------------------------------------------------------------
	/**
	 * Writes out a XML representation of this class.
	 * 
	 * @param p_pow   IParmObjectWriter:	    the parm object writer object
	 * @param p_writeClassName   boolean:	    if true the class name is passed along with the element name
	 * @param p_elementName   String:	    the root element name; the default node is used if null or empty
	 * @throws IOException   
	 */
	// -----------------------------------------------------------------------

	public void toWriter(
	    IParmObjectWriter p_pow,
	    boolean p_writeClassName,
	    String p_elementName)
	    throws IOException
	{

		String elementName;
		// Example: toWriter(pow, false, "") and toWriter(pow, false, null) both open an
		// XftApplication element, while a non-empty name such as "app" is used exactly as given.
		if (p_elementName == null || p_elementName.length() == 0)
		{
			elementName = this.getParmDefaultNode();
		}
		else
		{
			elementName = p_elementName;
		}
		// Tips are set before startElement so the opening tag and the attributes written next
		// follow this handler's layout.
		p_pow.setWritingTips(WRITING_TIPS);
		// With p_writeClassName true the runtime class name is written with the element; since
		// this class is abstract that is always the name of a subclass.
		if (p_writeClassName)
		{
			p_pow.startElement(elementName, getClass().getName());
		}
		else
		{
			p_pow.startElement(elementName);
		}
		// Attributes must precede nested content, so primitives are written before objects, and
		// the element is closed only after both.
		writePrimatives(p_pow);
		writeObjects(p_pow);
		// The closing tag uses the same name chosen above, including a caller-supplied one.
		p_pow.endElement(elementName);
	}

	protected void writePrimatives(IParmObjectWriter p_pow)
	    throws IOException
	{
		// When the writer asks for defaults every attribute is written; otherwise an attribute
		// appears only if its item is resolvable or its value differs from the default. Example:
		// cacheAllResults left at false and not resolvable is omitted, while set to true it is
		// written using getUnresolvedValue.
		boolean bWantCondImpInfo = p_pow.wantsDefaults();

		if (bWantCondImpInfo
		    || m_wholePageThreshold.isResolvable()
		    || !isWholePageThresholdDefaultValue())
		    p_pow.writePrimativeAsAttribute("wholePageThreshold", m_wholePageThreshold.getUnresolvedValue());

		if (bWantCondImpInfo
		    || m_cacheAllResults.isResolvable()
		    || !isCacheAllResultsDefaultValue())
		    p_pow.writePrimativeAsAttribute("cacheAllResults", m_cacheAllResults.getUnresolvedValue());

		if (bWantCondImpInfo
		    || m_wholePageIncFormText.isResolvable()
		    || !isWholePageIncFormTextDefaultValue())
		    p_pow.writePrimativeAsAttribute("wholePageIncFormText", m_wholePageIncFormText.getUnresolvedValue());

		if (bWantCondImpInfo
		    || m_wholePageIncConstantFormText.isResolvable()
		    || !isWholePageIncConstantFormTextDefaultValue())
		    p_pow.writePrimativeAsAttribute("wholePageIncConstantFormText", m_wholePageIncConstantFormText.getUnresolvedValue());

		// Local attributes come first, then the superclass adds its own attributes to the same
		// element.
		super.writePrimatives(p_pow);
	}

	protected void writeObjects(IParmObjectWriter p_pow)
	    throws IOException
	{
		int index = 0;

		p_pow.wantsDefaultObjects();

		Object obj = null;

		// now write objects
		Iterator ThresholdsItr = m_thresholdsHashArray.iterator();

		// The flag records whether resolveSubTypes returned anything for the declared element
		// class, and the same flag is handed to writeObject for every element of this collection.
		boolean bThresholdsHasSubTypes = (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftThresholdParm") != null);

		// The array is opened with the collection size even when that is zero, so an empty
		// collection is still written as an empty array.
		p_pow.beginArray(getThresholdsSize());
		while (ThresholdsItr.hasNext())
		{
			obj = ThresholdsItr.next();

			writeObject(p_pow, (XftThresholdParm)obj, bThresholdsHasSubTypes, "thresholds");
			// Tips are re-applied after each child so the next element, and the rest of this
			// handler's output, use this handler's tips whatever the child's own writing left set.
			p_pow.setWritingTips(WRITING_TIPS);
		}
		p_pow.endArray();

		// now write objects
		Iterator LocatorsItr = m_locatorsHashArray.iterator();

		boolean bLocatorsHasSubTypes = (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorParm") != null);

		p_pow.beginArray(getLocatorsSize());
		while (LocatorsItr.hasNext())
		{
			obj = LocatorsItr.next();

			writeObject(p_pow, (XftLocatorParm)obj, bLocatorsHasSubTypes, "locators");
			p_pow.setWritingTips(WRITING_TIPS);
		}
		p_pow.endArray();

		// now write objects
		Iterator DocumentsItr = m_documentsHashArray.iterator();

		boolean bDocumentsHasSubTypes = (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftDocumentParm") != null);

		p_pow.beginArray(getDocumentsSize());
		while (DocumentsItr.hasNext())
		{
			obj = DocumentsItr.next();

			writeObject(p_pow, (XftDocumentParm)obj, bDocumentsHasSubTypes, "documents");
			p_pow.setWritingTips(WRITING_TIPS);
		}
		p_pow.endArray();

		// write List
		int iCount = getEventHandlersCount();
		// Event handlers are plain strings, so they are written as CDATA entries by index rather
		// than through writeObject, each in its unresolved form.
		int i = 0;

		p_pow.beginArray(iCount);
		for (i = 0; i < iCount; i++)
		    p_pow.writePrimativeAsCData("eventHandlers", m_eventHandlers.getUnresolvedValue(i));
		// The array header and the number of CDATA entries both come from getEventHandlersCount,
		// so they agree; an empty list still yields an empty array.
		p_pow.endArray();

		// now write objects
		Iterator FontFilterItr = m_fontFilterHashArray.iterator();

		boolean bFontFilterHasSubTypes = (resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFontFilterParm") != null);

		// Font filters are the last local array, written the same way as the first three
		// collections.
		p_pow.beginArray(getFontFilterSize());
		while (FontFilterItr.hasNext())
		{
			obj = FontFilterItr.next();

			writeObject(p_pow, (XftFontFilterParm)obj, bFontFilterHasSubTypes, "fontFilter");
			p_pow.setWritingTips(WRITING_TIPS);
		}
		p_pow.endArray();

		// Superclass objects follow all local arrays, inside the same element.
		super.writeObjects(p_pow);
	}

	public boolean isDefault()
	{
		// Any non-default scalar or any non-empty collection makes the handler non-default, and
		// only when every local check passes does the superclass decide. Example: a handler whose
		// only change is one added event handler returns false at the count check.
		if (!isWholePageThresholdDefaultValue())
			return false;
		if (!isCacheAllResultsDefaultValue())
			return false;
		if (!isWholePageIncFormTextDefaultValue())
			return false;
		if (!isWholePageIncConstantFormTextDefaultValue())
			return false;
		if (getThresholdsSize() > 0)
			return false;
		if (getLocatorsSize() > 0)
			return false;
		if (getDocumentsSize() > 0)
			return false;
		// The event-handler list counts as non-default as soon as it holds any entry, whatever the
		// strings are.
		if (getEventHandlersCount() > 0)
			return false;
		if (getFontFilterSize() > 0)
			return false;
		return super.isDefault();
	}

	/**
	* Equals comparison for this object including inherited items.
	*
	* @param p_ParmHandler Object:	The object whom this objects values will be compared to.
	* @return boolean:	True if equal, otherwise false.
	*/
	public boolean equals(Object p_ParmHandler)
	{
		// instanceof accepts any subclass, so objects of two different subclasses pass this check;
		// the outcome then rests on the member comparisons and super.equals.
		if (p_ParmHandler == null)
			return false;

		// must be of instance ParmHandler
		if (!(p_ParmHandler instanceof XftApplicationParmHandler))
			return false;

		XftApplicationParmHandler ParmHandler = (XftApplicationParmHandler)p_ParmHandler;

		// Collections compare through HashArray.equals and the scalars through their PropertyItem
		// equals, so what counts as equal for each member is decided by those classes.
		if (!m_thresholdsHashArray.equals(ParmHandler.m_thresholdsHashArray))
			return false;
		if (!m_locatorsHashArray.equals(ParmHandler.m_locatorsHashArray))
			return false;
		if (!m_documentsHashArray.equals(ParmHandler.m_documentsHashArray))
			return false;
		if (!m_wholePageThreshold.equals(ParmHandler.m_wholePageThreshold))
			return false;
		if (!m_cacheAllResults.equals(ParmHandler.m_cacheAllResults))
			return false;
		if (!m_wholePageIncFormText.equals(ParmHandler.m_wholePageIncFormText))
			return false;
		if (!m_wholePageIncConstantFormText.equals(ParmHandler.m_wholePageIncConstantFormText))
			return false;
		if (!m_eventHandlers.equals(ParmHandler.m_eventHandlers))
			return false;
		// All local members must match before the superclass is asked; the first mismatch returns
		// false without checking the rest.
		if (!m_fontFilterHashArray.equals(ParmHandler.m_fontFilterHashArray))
			return false;

		//call super last
		return super.equals(p_ParmHandler);
	}

	/**
	 * Gives a report of the values in this Parehandler using indentations
	 *
	 * @param p_indent   int	: the number of indent levels for this Parm Handler
	 * @return String : the formatted report string
	 */
	public String toReportString(int p_indent)
	{
		// Convenience overload that starts a fresh buffer and returns its text.
		return this.toReportString(p_indent, new StringBuffer()).toString();
	}

	/**
	 * Gives a report of the values in this ParmHandler using indentations
	 *
	 * @param p_indent	int : the number of indent levels for this Parm Handler
	 * @param p_sb	StringBuffer : the buffer the report is appended to
	 * @return StringBuffer : the buffer holding the formatted report
	 */
	public StringBuffer toReportString(int p_indent, StringBuffer p_sb)
	{
		// Output order is thresholds, locators, documents, the four scalars, the event-handler
		// list, font filters, then the superclass report, with sections separated by
		// LINE_SEPARATOR.
		m_dcToString.entry();

		// Example at indent 2 with keys "a" and "b": an indented "Thresholds[a]..." line, a's
		// report at indent 6, a separator, an indented "Thresholds[b]..." line and b's report;
		// with no thresholds a single "Thresholds... 0 items." line is written instead.
		if (getThresholdsSize() == 0)
		{
			fillWithIndentation(p_sb, p_indent);
			p_sb.append("Thresholds... 0 items.");
		}
		else
		{
			for (int i = 0; i < getThresholdsSize(); i++)
			{
				if (i != 0)
					p_sb.append(ParmHandler.LINE_SEPARATOR);
				fillWithIndentation(p_sb, p_indent);
				p_sb.append("Thresholds[");
				// The key is looked up by index so the heading shows the entry's key, not its
				// position.
				p_sb.append(m_thresholdsHashArray.getKeyFor(i));
				p_sb.append("]...");
				p_sb.append(ParmHandler.LINE_SEPARATOR);
				// Children are indented four levels deeper than this handler and append into the
				// same buffer.
				getThresholdsForIndex(i).toReportString(p_indent + 4, p_sb);
			}
		}
		// A separator closes each collection section; inside a section separators go only between
		// entries, so the last child's report is not followed by one of its own.
		p_sb.append(ParmHandler.LINE_SEPARATOR);
		if (getLocatorsSize() == 0)
		{
			fillWithIndentation(p_sb, p_indent);
			p_sb.append("Locators... 0 items.");
		}
		else
		{
			for (int i = 0; i < getLocatorsSize(); i++)
			{
				if (i != 0)
					p_sb.append(ParmHandler.LINE_SEPARATOR);
				fillWithIndentation(p_sb, p_indent);
				p_sb.append("Locators[");
				p_sb.append(m_locatorsHashArray.getKeyFor(i));
				p_sb.append("]...");
				p_sb.append(ParmHandler.LINE_SEPARATOR);
				getLocatorsForIndex(i).toReportString(p_indent + 4, p_sb);
			}
		}
		p_sb.append(ParmHandler.LINE_SEPARATOR);
		if (getDocumentsSize() == 0)
		{
			fillWithIndentation(p_sb, p_indent);
			p_sb.append("Documents... 0 items.");
		}
		else
		{
			for (int i = 0; i < getDocumentsSize(); i++)
			{
				if (i != 0)
					p_sb.append(ParmHandler.LINE_SEPARATOR);
				fillWithIndentation(p_sb, p_indent);
				p_sb.append("Documents[");
				p_sb.append(m_documentsHashArray.getKeyFor(i));
				p_sb.append("]...");
				p_sb.append(ParmHandler.LINE_SEPARATOR);
				getDocumentsForIndex(i).toReportString(p_indent + 4, p_sb);
			}
		}
		p_sb.append(ParmHandler.LINE_SEPARATOR);

		// Each scalar item renders itself at the current indent.
		m_wholePageThreshold.fillReportBuffer(p_sb, p_indent);

		p_sb.append(ParmHandler.LINE_SEPARATOR);

		m_cacheAllResults.fillReportBuffer(p_sb, p_indent);

		p_sb.append(ParmHandler.LINE_SEPARATOR);

		m_wholePageIncFormText.fillReportBuffer(p_sb, p_indent);

		p_sb.append(ParmHandler.LINE_SEPARATOR);

		m_wholePageIncConstantFormText.fillReportBuffer(p_sb, p_indent);

		p_sb.append(ParmHandler.LINE_SEPARATOR);

		// The whole event-handler list reports through this single call.
		m_eventHandlers.fillReportBuffer(p_sb, p_indent);

		p_sb.append(ParmHandler.LINE_SEPARATOR);
		if (getFontFilterSize() == 0)
		{
			fillWithIndentation(p_sb, p_indent);
			p_sb.append("FontFilter... 0 items.");
		}
		else
		{
			for (int i = 0; i < getFontFilterSize(); i++)
			{
				if (i != 0)
					p_sb.append(ParmHandler.LINE_SEPARATOR);
				fillWithIndentation(p_sb, p_indent);
				p_sb.append("FontFilter[");
				p_sb.append(m_fontFilterHashArray.getKeyFor(i));
				p_sb.append("]...");
				p_sb.append(ParmHandler.LINE_SEPARATOR);
				getFontFilterForIndex(i).toReportString(p_indent + 4, p_sb);
			}
		}
		// No separator is appended after the font-filter section, so the superclass output
		// continues directly after it.
		super.toReportString(p_indent, p_sb);

		m_dcToString.exit();

		return p_sb;
	}

	// -----------------------------------------------------------------------
	/**
	 * Returns a deep cloned instance of this class.
	 * 
	 * @return Object:	    a cloned copy of this class
	 * @throws CloneNotSupportedException   
	 */
	// -----------------------------------------------------------------------

	public Object clone()
	    throws CloneNotSupportedException
	{

		m_dcClone.entry();

		// super.clone gives a field-by-field copy, so each collection and property-item field of
		// thisClone still points at the original's objects until it is replaced below.
		XftApplicationParmHandler thisClone =
		    (XftApplicationParmHandler)super.clone();

		// Thresholds - clone each item in the hash array so there are no references in common with the original
		thisClone.m_thresholdsHashArray =
		    new HashArray();
		// Each entry is cloned and stored under the same key in a fresh HashArray, so the clone's
		// collection holds its own copies of the children rather than the original's objects.
		Enumeration enum0 = m_thresholdsHashArray.keys();
		while (enum0.hasMoreElements())
		{
			// Keys are cast to String, so every key in the collection must be a String for cloning
			// to succeed.
			String key = (String)enum0.nextElement();
			thisClone.m_thresholdsHashArray.put(
			    key,
			    ((XftThresholdParm)m_thresholdsHashArray.get(key)).clone());
		}

		// Locators - clone each item in the hash array so there are no references in common with the original
		thisClone.m_locatorsHashArray =
		    new HashArray();
		Enumeration enum1 = m_locatorsHashArray.keys();
		while (enum1.hasMoreElements())
		{
			String key = (String)enum1.nextElement();
			thisClone.m_locatorsHashArray.put(
			    key,
			    ((XftLocatorParm)m_locatorsHashArray.get(key)).clone());
		}

		// Documents - clone each item in the hash array so there are no references in common with the original
		thisClone.m_documentsHashArray =
		    new HashArray();
		Enumeration enum2 = m_documentsHashArray.keys();
		while (enum2.hasMoreElements())
		{
			String key = (String)enum2.nextElement();
			thisClone.m_documentsHashArray.put(
			    key,
			    ((XftDocumentParm)m_documentsHashArray.get(key)).clone());
		}

		// cloneMethod for WholePageThreshold
		thisClone.m_wholePageThreshold =
		    (PropertyItemString)m_wholePageThreshold.clone(thisClone);

		// cloneMethod for CacheAllResults
		thisClone.m_cacheAllResults =
		    (PropertyItemBoolean)m_cacheAllResults.clone(thisClone);

		// cloneMethod for WholePageIncFormText
		thisClone.m_wholePageIncFormText =
		    (PropertyItemBoolean)m_wholePageIncFormText.clone(thisClone);

		// cloneMethod for WholePageIncConstantFormText
		thisClone.m_wholePageIncConstantFormText =
		    (PropertyItemBoolean)m_wholePageIncConstantFormText.clone(thisClone);

		// cloneMethod for EventHandlers
		thisClone.m_eventHandlers =
		    (PropertyItemStringVector)m_eventHandlers.clone(thisClone);

		// FontFilter - clone each item in the hash array so there are no references in common with the original
		thisClone.m_fontFilterHashArray =
		    new HashArray();
		// Font filters get the same treatment as the first three collections; the property items
		// above are cloned with thisClone as argument, just as the originals were built with this.
		Enumeration enum13 = m_fontFilterHashArray.keys();
		while (enum13.hasMoreElements())
		{
			String key = (String)enum13.nextElement();
			thisClone.m_fontFilterHashArray.put(
			    key,
			    ((XftFontFilterParm)m_fontFilterHashArray.get(key)).clone());
		}
		m_dcClone.exit();
		return thisClone;
	}

	// *** Property Members and convenience methods for Property Thresholds of type Standard Style ***

	static final PropertyInfo PROPERTY_INFO_Thresholds =
	    PropertyInfo.newObject(
	        "Thresholds",
	        2,
	        "com.selverix.d2e.transform.common.xft.parm.XftThresholdParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftThresholdParm"),
	        "The Thresholds which are used within this application");

	/**
	 * Threshold children keyed by each child's getPoKey and also reachable by position; the
	 * index-based and key-based methods below all work on this one HashArray.
	 */
	protected HashArray m_thresholdsHashArray = new HashArray();

	public int getThresholdsSize()
	{
		m_dcGetThresholdsSize.entry();
		// The debug context records the size as its exit value.
		int retVal = m_thresholdsHashArray.size();
		m_dcGetThresholdsSize.exit(retVal);
		return retVal;
	}

	public Enumeration getThresholdsKeys()
	{
		// The exit trace is recorded before keys() runs, so it carries no return value.
		m_dcGetThresholdsKeys.entry();
		m_dcGetThresholdsKeys.exit();
		return m_thresholdsHashArray.keys();
	}

	public Iterator getThresholdsElements()
	{
		return m_thresholdsHashArray.elements();
	}

	public Object getThresholdsKeyFor(int p_index)
	{
		// Translates a position into the key stored there; getThresholdsIndexFor does the reverse.
		return m_thresholdsHashArray.getKeyFor(p_index);
	}

	public int getThresholdsIndexFor(Object p_poKey)
	{
		return m_thresholdsHashArray.getIndexFor(p_poKey);
	}

	public XftThresholdParm getThresholdsForIndex(int p_index)
	{
		m_dcGetThresholds.entry();
		// The cast assumes every entry is an XftThresholdParm, which the typed put methods keep
		// true; an entry of another type raises ClassCastException here.
		XftThresholdParm retVal =
		    (
		        XftThresholdParm)
		        m_thresholdsHashArray
		        .get(
		        p_index);
		m_dcGetThresholds.exit(retVal);
		return retVal;
	}

	public void putThresholdsForIndex(
	    XftThresholdParm p_Thresholds,
	    int p_index)
	    throws ParmException
	{
		m_dcPutThresholds.entry();
		// The resolver is attached before insertion so a stored child shares this handler's
		// resolver; setPoJobVarResolver later keeps all children in step.
		p_Thresholds.setPoJobVarResolver(getPoJobVarResolver());
		// The key is taken from the child itself, not from the caller, and the entry is stored at
		// the given position.
		m_thresholdsHashArray.put(p_Thresholds.getPoKey(), p_Thresholds, p_index);
		m_dcPutThresholds.exit();
	}

	public void removeThresholdsForIndex(int p_index)
	{
		m_dcRemoveThresholds.entry();
		m_thresholdsHashArray.remove(p_index);
		m_dcRemoveThresholds.exit();
	}

	public XftThresholdParm getThresholds(String p_requestedKey)
	{
		m_dcGetThresholds.entry();
		// Lookup by key; the result is whatever HashArray.get returns for that key, cast to the
		// child type.
		XftThresholdParm retVal =
		    (XftThresholdParm)m_thresholdsHashArray.get(p_requestedKey);
		m_dcGetThresholds.exit(retVal);
		return retVal;
	}

	public void putThresholds(XftThresholdParm p_Thresholds)
	    throws ParmException
	{
		m_dcPutThresholds.entry();
		// Same as the indexed put but without a position, again attaching the resolver first.
		p_Thresholds.setPoJobVarResolver(getPoJobVarResolver());
		m_thresholdsHashArray.put(p_Thresholds.getPoKey(), p_Thresholds);
		m_dcPutThresholds.exit();
	}

	public void removeThresholds(String p_requestedKey)
	{
		m_dcRemoveThresholds.entry();
		m_thresholdsHashArray.remove(p_requestedKey);
		m_dcRemoveThresholds.exit();
	}

	public void clearThresholds()
	{
		m_dcClearThresholds.entry();
		m_thresholdsHashArray.clear();
		m_dcClearThresholds.exit();
	}

	// *** Property Members and convenience methods for Property Locators of type Standard Style ***

	static final PropertyInfo PROPERTY_INFO_Locators =
	    PropertyInfo.newObject(
	        "Locators",
	        2,
	        "com.selverix.d2e.transform.common.xft.parm.XftLocatorParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorParm"),
	        "The collection of Locators which are used within this application.");

	/**
	 * Locator children, kept and accessed exactly like the thresholds.
	 */
	protected HashArray m_locatorsHashArray = new HashArray();

	public int getLocatorsSize()
	{
		m_dcGetLocatorsSize.entry();
		int retVal = m_locatorsHashArray.size();
		m_dcGetLocatorsSize.exit(retVal);
		return retVal;
	}

	public Enumeration getLocatorsKeys()
	{
		m_dcGetLocatorsKeys.entry();
		m_dcGetLocatorsKeys.exit();
		return m_locatorsHashArray.keys();
	}

	public Iterator getLocatorsElements()
	{
		return m_locatorsHashArray.elements();
	}

	public Object getLocatorsKeyFor(int p_index)
	{
		return m_locatorsHashArray.getKeyFor(p_index);
	}

	public int getLocatorsIndexFor(Object p_poKey)
	{
		return m_locatorsHashArray.getIndexFor(p_poKey);
	}

	public XftLocatorParm getLocatorsForIndex(int p_index)
	{
		m_dcGetLocators.entry();
		XftLocatorParm retVal =
		    (
		        XftLocatorParm)
		        m_locatorsHashArray
		        .get(
		        p_index);
		m_dcGetLocators.exit(retVal);
		return retVal;
	}

	public void putLocatorsForIndex(
	    XftLocatorParm p_Locators,
	    int p_index)
	    throws ParmException
	{
		m_dcPutLocators.entry();
		p_Locators.setPoJobVarResolver(getPoJobVarResolver());
		m_locatorsHashArray.put(p_Locators.getPoKey(), p_Locators, p_index);
		m_dcPutLocators.exit();
	}

	public void removeLocatorsForIndex(int p_index)
	{
		m_dcRemoveLocators.entry();
		m_locatorsHashArray.remove(p_index);
		m_dcRemoveLocators.exit();
	}

	public XftLocatorParm getLocators(String p_requestedKey)
	{
		m_dcGetLocators.entry();
		XftLocatorParm retVal =
		    (XftLocatorParm)m_locatorsHashArray.get(p_requestedKey);
		m_dcGetLocators.exit(retVal);
		return retVal;
	}

	public void putLocators(XftLocatorParm p_Locators)
	    throws ParmException
	{
		m_dcPutLocators.entry();
		p_Locators.setPoJobVarResolver(getPoJobVarResolver());
		m_locatorsHashArray.put(p_Locators.getPoKey(), p_Locators);
		m_dcPutLocators.exit();
	}

	public void removeLocators(String p_requestedKey)
	{
		m_dcRemoveLocators.entry();
		m_locatorsHashArray.remove(p_requestedKey);
		m_dcRemoveLocators.exit();
	}

	public void clearLocators()
	{
		m_dcClearLocators.entry();
		m_locatorsHashArray.clear();
		m_dcClearLocators.exit();
	}

	// *** Property Members and convenience methods for Property Documents of type Standard Style ***

	static final PropertyInfo PROPERTY_INFO_Documents =
	    PropertyInfo.newObject(
	        "Documents",
	        2,
	        "com.selverix.d2e.transform.common.xft.parm.XftDocumentParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftDocumentParm"),
	        "The Collection of documents which the Application is made up of");

	/**
	 * Document children, kept and accessed exactly like the thresholds.
	 */
	protected HashArray m_documentsHashArray = new HashArray();

	public int getDocumentsSize()
	{
		m_dcGetDocumentsSize.entry();
		int retVal = m_documentsHashArray.size();
		m_dcGetDocumentsSize.exit(retVal);
		return retVal;
	}

	public Enumeration getDocumentsKeys()
	{
		m_dcGetDocumentsKeys.entry();
		m_dcGetDocumentsKeys.exit();
		return m_documentsHashArray.keys();
	}

	public Iterator getDocumentsElements()
	{
		return m_documentsHashArray.elements();
	}

	public Object getDocumentsKeyFor(int p_index)
	{
		return m_documentsHashArray.getKeyFor(p_index);
	}

	public int getDocumentsIndexFor(Object p_poKey)
	{
		return m_documentsHashArray.getIndexFor(p_poKey);
	}

	public XftDocumentParm getDocumentsForIndex(int p_index)
	{
		m_dcGetDocuments.entry();
		XftDocumentParm retVal =
		    (
		        XftDocumentParm)
		        m_documentsHashArray
		        .get(
		        p_index);
		m_dcGetDocuments.exit(retVal);
		return retVal;
	}

	public void putDocumentsForIndex(
	    XftDocumentParm p_Documents,
	    int p_index)
	    throws ParmException
	{
		m_dcPutDocuments.entry();
		p_Documents.setPoJobVarResolver(getPoJobVarResolver());
		m_documentsHashArray.put(p_Documents.getPoKey(), p_Documents, p_index);
		m_dcPutDocuments.exit();
	}

	public void removeDocumentsForIndex(int p_index)
	{
		m_dcRemoveDocuments.entry();
		m_documentsHashArray.remove(p_index);
		m_dcRemoveDocuments.exit();
	}

	public XftDocumentParm getDocuments(String p_requestedKey)
	{
		m_dcGetDocuments.entry();
		XftDocumentParm retVal =
		    (XftDocumentParm)m_documentsHashArray.get(p_requestedKey);
		m_dcGetDocuments.exit(retVal);
		return retVal;
	}

	public void putDocuments(XftDocumentParm p_Documents)
	    throws ParmException
	{
		m_dcPutDocuments.entry();
		p_Documents.setPoJobVarResolver(getPoJobVarResolver());
		m_documentsHashArray.put(p_Documents.getPoKey(), p_Documents);
		m_dcPutDocuments.exit();
	}

	public void removeDocuments(String p_requestedKey)
	{
		m_dcRemoveDocuments.entry();
		m_documentsHashArray.remove(p_requestedKey);
		m_dcRemoveDocuments.exit();
	}

	public void clearDocuments()
	{
		m_dcClearDocuments.entry();
		m_documentsHashArray.clear();
		m_dcClearDocuments.exit();
	}

	// *** Property Members and convenience methods for Property WholePageThreshold of type Standard Style ***

	static final PropertyInfoString PROPERTY_INFO_WholePageThreshold =
	    new PropertyInfoString(
	        "WholePageThreshold",
	        0,
	        "",
	        "The Threshold that will be used to create the XftPage Result string which the XftLocators can optionally use to locate patterns with.",
	        StringTypeEnum.ANY,
	        "");

	/**
	 * Each property item is built with this handler as owner and paired with its static
	 * PropertyInfo; statics are initialised at class load, so the info exists before any instance
	 * field is created.
	 */
	protected PropertyItemString m_wholePageThreshold = new PropertyItemString(this, PROPERTY_INFO_WholePageThreshold);

	public String getWholePageThreshold()
	{
		return m_wholePageThreshold.getValue();
	}

	public void setWholePageThreshold(String p_value)
	    throws ParmException
	{
		// setValue takes an already typed value, while the parse helper below takes text from
		// setParmByName; both write the same item.
		m_wholePageThreshold.setValue(p_value);
	}

	protected void parseWholePageThreshold(String p_value)
	    throws ParmException
	{
		m_wholePageThreshold.parse(p_value);
	}

	public boolean isWholePageThresholdDefaultValue()
	{
		// Consulted by writePrimatives and isDefault to decide whether this value counts as
		// changed.
		return m_wholePageThreshold.isDefaultValue();
	}

	// *** Property Members and convenience methods for Property CacheAllResults of type Standard Style ***

	static final PropertyInfoBoolean PROPERTY_INFO_CacheAllResults =
	    new PropertyInfoBoolean(
	        "CacheAllResults",
	        0,
	        "false",
	        "By default, text, table and section results are not added to the higher level result object to save memory. Use this parm to override this behaviour and cause add results to be cached in their higher level result object.",
	        false,
	        "false",
	        false);

	/**
	 * Boolean item whose default is declared as false in its PropertyInfo; the other two boolean
	 * items below follow the same pattern.
	 */
	protected PropertyItemBoolean m_cacheAllResults = new PropertyItemBoolean(this, PROPERTY_INFO_CacheAllResults);

	public boolean getCacheAllResults()
	{
		return m_cacheAllResults.getValue();
	}

	public void setCacheAllResults(boolean p_value)
	    throws ParmException
	{
		m_cacheAllResults.setValue(p_value);
	}

	protected void parseCacheAllResults(String p_value)
	    throws ParmException
	{
		m_cacheAllResults.parse(p_value);
	}

	public boolean isCacheAllResultsDefaultValue()
	{
		return m_cacheAllResults.isDefaultValue();
	}

	// *** Property Members and convenience methods for Property WholePageIncFormText of type Standard Style ***

	static final PropertyInfoBoolean PROPERTY_INFO_WholePageIncFormText =
	    new PropertyInfoBoolean(
	        "WholePageIncFormText",
	        0,
	        "false",
	        "The attribute that determines if the whole page field includes Form Text elements as well.",
	        false,
	        "false",
	        false);

	protected PropertyItemBoolean m_wholePageIncFormText = new PropertyItemBoolean(this, PROPERTY_INFO_WholePageIncFormText);

	public boolean getWholePageIncFormText()
	{
		return m_wholePageIncFormText.getValue();
	}

	public void setWholePageIncFormText(boolean p_value)
	    throws ParmException
	{
		m_wholePageIncFormText.setValue(p_value);
	}

	protected void parseWholePageIncFormText(String p_value)
	    throws ParmException
	{
		m_wholePageIncFormText.parse(p_value);
	}

	public boolean isWholePageIncFormTextDefaultValue()
	{
		return m_wholePageIncFormText.isDefaultValue();
	}

	// *** Property Members and convenience methods for Property WholePageIncConstantFormText of type Standard Style ***

	static final PropertyInfoBoolean PROPERTY_INFO_WholePageIncConstantFormText =
	    new PropertyInfoBoolean(
	        "WholePageIncConstantFormText",
	        0,
	        "false",
	        "The attribute that determines if the whole page field includes Constant Form Text elements as well.",
	        false,
	        "false",
	        false);

	protected PropertyItemBoolean m_wholePageIncConstantFormText = new PropertyItemBoolean(this, PROPERTY_INFO_WholePageIncConstantFormText);

	public boolean getWholePageIncConstantFormText()
	{
		return m_wholePageIncConstantFormText.getValue();
	}

	public void setWholePageIncConstantFormText(boolean p_value)
	    throws ParmException
	{
		m_wholePageIncConstantFormText.setValue(p_value);
	}

	protected void parseWholePageIncConstantFormText(String p_value)
	    throws ParmException
	{
		m_wholePageIncConstantFormText.parse(p_value);
	}

	public boolean isWholePageIncConstantFormTextDefaultValue()
	{
		return m_wholePageIncConstantFormText.isDefaultValue();
	}

	// 	Property Collection EventHandlers using TemplateEnum IXFTEVENTHANDLER

	static final PropertyInfoString PROPERTY_INFO_EventHandlers =
	    new PropertyInfoString(
	        "EventHandlers",
	        1,
	        "",
	        "The Event Handlers that will be called when events occur within the Xft processing cycle.",
	        TemplateEnum.IXFTEVENTHANDLER,
	        "");

	/**
	 * Ordered list of event-handler strings; unlike the keyed collections it has no keys and is
	 * addressed only by index.
	 */
	protected PropertyItemStringVector m_eventHandlers = new PropertyItemStringVector(this, PROPERTY_INFO_EventHandlers);

	public int getEventHandlersCount()
	{
		// Entry count of the list; isDefault and writeObjects both rely on this value.
		return m_eventHandlers.size();
	}

	public String getEventHandlers(int p_index)
	{
		return m_eventHandlers.get(p_index);
	}

	public void addEventHandlers(String value)
	    throws ParmException
	{
		// add, modify and modifyAsIs all go through the list item, which may throw ParmException
		// for a value it rejects.
		m_eventHandlers.add(value);
	}

	public void modifyEventHandlers(int p_index, String value)
	    throws ParmException
	{
		m_eventHandlers.modify(p_index, value);
	}

	public void modifyAsIsEventHandlers(int p_index, String value)
	    throws ParmException
	{
		m_eventHandlers.modifyAsIs(p_index, value);
	}

	public void removeEventHandlers(int p_index)
	{
		// Removes one entry by position; removeAllEventHandlers empties the whole list.
		m_eventHandlers.remove(p_index);
	}

	public void removeAllEventHandlers()
	{
		m_eventHandlers.removeAll();
	}

	// internal use to allow to parse as list
	protected void parseEventHandlers(String value)
	    throws ParmException
	{
		m_eventHandlers.parse(value);
	}

	// *** Property Members and convenience methods for Property FontFilter of type Standard Style ***

	static final PropertyInfo PROPERTY_INFO_FontFilter =
	    PropertyInfo.newObject(
	        "FontFilter",
	        2,
	        "com.selverix.d2e.transform.common.xft.parm.XftFontFilterParm",
	        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFontFilterParm"),
	        "The collection of FontFilters which are used within this application.");

	/**
	 * Font-filter children, kept and accessed exactly like the thresholds.
	 */
	protected HashArray m_fontFilterHashArray = new HashArray();

	public int getFontFilterSize()
	{
		m_dcGetFontFilterSize.entry();
		int retVal = m_fontFilterHashArray.size();
		m_dcGetFontFilterSize.exit(retVal);
		return retVal;
	}

	public Enumeration getFontFilterKeys()
	{
		m_dcGetFontFilterKeys.entry();
		m_dcGetFontFilterKeys.exit();
		return m_fontFilterHashArray.keys();
	}

	public Iterator getFontFilterElements()
	{
		return m_fontFilterHashArray.elements();
	}

	public Object getFontFilterKeyFor(int p_index)
	{
		return m_fontFilterHashArray.getKeyFor(p_index);
	}

	public int getFontFilterIndexFor(Object p_poKey)
	{
		return m_fontFilterHashArray.getIndexFor(p_poKey);
	}

	public XftFontFilterParm getFontFilterForIndex(int p_index)
	{
		m_dcGetFontFilter.entry();
		XftFontFilterParm retVal =
		    (
		        XftFontFilterParm)
		        m_fontFilterHashArray
		        .get(
		        p_index);
		m_dcGetFontFilter.exit(retVal);
		return retVal;
	}

	public void putFontFilterForIndex(
	    XftFontFilterParm p_FontFilter,
	    int p_index)
	    throws ParmException
	{
		m_dcPutFontFilter.entry();
		p_FontFilter.setPoJobVarResolver(getPoJobVarResolver());
		// As with the other collections, the resolver is attached before the child is stored.
		m_fontFilterHashArray.put(p_FontFilter.getPoKey(), p_FontFilter, p_index);
		m_dcPutFontFilter.exit();
	}

	public void removeFontFilterForIndex(int p_index)
	{
		m_dcRemoveFontFilter.entry();
		m_fontFilterHashArray.remove(p_index);
		m_dcRemoveFontFilter.exit();
	}

	public XftFontFilterParm getFontFilter(String p_requestedKey)
	{
		m_dcGetFontFilter.entry();
		XftFontFilterParm retVal =
		    (XftFontFilterParm)m_fontFilterHashArray.get(p_requestedKey);
		m_dcGetFontFilter.exit(retVal);
		return retVal;
	}

	public void putFontFilter(XftFontFilterParm p_FontFilter)
	    throws ParmException
	{
		m_dcPutFontFilter.entry();
		p_FontFilter.setPoJobVarResolver(getPoJobVarResolver());
		m_fontFilterHashArray.put(p_FontFilter.getPoKey(), p_FontFilter);
		m_dcPutFontFilter.exit();
	}

	public void removeFontFilter(String p_requestedKey)
	{
		m_dcRemoveFontFilter.entry();
		m_fontFilterHashArray.remove(p_requestedKey);
		m_dcRemoveFontFilter.exit();
	}

	public void clearFontFilter()
	{
		m_dcClearFontFilter.entry();
		m_fontFilterHashArray.clear();
		m_dcClearFontFilter.exit();
	}

	/**
	 * Allows access to parm members using string names, even for Collection members using numeric index names
	 */
	public Object getParmByName(String p_name)
	{
		// Names match case-insensitively. Collections return the live HashArray, so changes made
		// through the returned object alter this handler; scalars return text and the event
		// handlers a vector.
		Object value = null;
		if (p_name.equalsIgnoreCase("thresholds"))
		{
			value = m_thresholdsHashArray;
		}
		else if (p_name.equalsIgnoreCase("locators"))
		{
			value = m_locatorsHashArray;
		}
		else if (p_name.equalsIgnoreCase("documents"))
		{
			value = m_documentsHashArray;
		}
		else if (p_name.equalsIgnoreCase("wholePageThreshold"))
		{
			value = m_wholePageThreshold.getValueAsString();
		}
		else if (p_name.equalsIgnoreCase("cacheAllResults"))
		{
			value = m_cacheAllResults.getValueAsString();
		}
		else if (p_name.equalsIgnoreCase("wholePageIncFormText"))
		{
			value = m_wholePageIncFormText.getValueAsString();
		}
		else if (p_name.equalsIgnoreCase("wholePageIncConstantFormText"))
		{
			value = m_wholePageIncConstantFormText.getValueAsString();
		}
		else if (p_name.equalsIgnoreCase("eventHandlers"))
		{
			// Uses getValuesAsVector, whereas getUnresolvedValueByName uses
			// getUnresolvedValuesAsVector for the same list.
			value = m_eventHandlers.getValuesAsVector();
		}
		else if (p_name.equalsIgnoreCase("fontFilter"))
		{
			value = m_fontFilterHashArray;
		}
		// The superclass is asked whenever value is still null, which also covers a recognised
		// scalar whose getValueAsString returns null.
		if (value == null)
			value = super.getParmByName(p_name);
		return value;
	}

	/**
	 * Gets Unresolved values of items from this ParmHandler
	 * 
	 * @param p_name		String:	The name of the Parm property whose value is requested
	 */
	public Object getUnresolvedValueByName(String p_name)
	{
		// Same name table as getParmByName, but each scalar and the list give their unresolved
		// form.
		Object value = null;
		if (p_name.equalsIgnoreCase("thresholds"))
		{
			value = m_thresholdsHashArray;
		}
		else if (p_name.equalsIgnoreCase("locators"))
		{
			value = m_locatorsHashArray;
		}
		else if (p_name.equalsIgnoreCase("documents"))
		{
			value = m_documentsHashArray;
		}
		else if (p_name.equalsIgnoreCase("wholePageThreshold"))
		{
			value = m_wholePageThreshold.getUnresolvedValue();
		}
		else if (p_name.equalsIgnoreCase("cacheAllResults"))
		{
			value = m_cacheAllResults.getUnresolvedValue();
		}
		else if (p_name.equalsIgnoreCase("wholePageIncFormText"))
		{
			value = m_wholePageIncFormText.getUnresolvedValue();
		}
		else if (p_name.equalsIgnoreCase("wholePageIncConstantFormText"))
		{
			value = m_wholePageIncConstantFormText.getUnresolvedValue();
		}
		else if (p_name.equalsIgnoreCase("eventHandlers"))
		{
			value = m_eventHandlers.getUnresolvedValuesAsVector();
		}
		else if (p_name.equalsIgnoreCase("fontFilter"))
		{
			value = m_fontFilterHashArray;
		}
		// No superclass lookup follows, so any name not listed above yields null.
		return value;
	}

	/**
	 * Returns the ParmInfo for this ParmHandler
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Returns the ParmInfo for a specific property of this ParmHandler
	 * @param p_name   String:	The name of the property to find the ParmInfo for
	 */
	public PropertyInfo getParmInfoByName(String p_name)
	{
		// Maps each local name case-insensitively to its static PropertyInfo and falls back to the
		// superclass for the rest.
		PropertyInfo propInfo = null;
		if (p_name.equalsIgnoreCase("thresholds"))
		{
			propInfo = PROPERTY_INFO_Thresholds;
		}
		else if (p_name.equalsIgnoreCase("locators"))
		{
			propInfo = PROPERTY_INFO_Locators;
		}
		else if (p_name.equalsIgnoreCase("documents"))
		{
			propInfo = PROPERTY_INFO_Documents;
		}
		else if (p_name.equalsIgnoreCase("wholePageThreshold"))
		{
			propInfo = PROPERTY_INFO_WholePageThreshold;
		}
		else if (p_name.equalsIgnoreCase("cacheAllResults"))
		{
			propInfo = PROPERTY_INFO_CacheAllResults;
		}
		else if (p_name.equalsIgnoreCase("wholePageIncFormText"))
		{
			propInfo = PROPERTY_INFO_WholePageIncFormText;
		}
		else if (p_name.equalsIgnoreCase("wholePageIncConstantFormText"))
		{
			propInfo = PROPERTY_INFO_WholePageIncConstantFormText;
		}
		else if (p_name.equalsIgnoreCase("eventHandlers"))
		{
			propInfo = PROPERTY_INFO_EventHandlers;
		}
		else if (p_name.equalsIgnoreCase("fontFilter"))
		{
			propInfo = PROPERTY_INFO_FontFilter;
		}
		if (propInfo == null)
			propInfo = super.getParmInfoByName(p_name);
		return propInfo;
	}

	/**
	 * Determines if this Object is part of the Standard Style Class Tree
	 */
	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Returns Object whose value represents a Standard Style type property.
	 */
	public ParmHandler getParmObjectByName(String p_name)
	{
		// Only the four collection names produce an object here: a new, empty child that already
		// carries this handler's resolver; applyParmObjectByName stores such a child once it has
		// been filled.
		ParmHandler value = null;
		if (p_name.equalsIgnoreCase("thresholds"))
		{
			value = new XftThresholdParm();
			value.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (p_name.equalsIgnoreCase("locators"))
		{
			value = new XftLocatorParm();
			value.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (p_name.equalsIgnoreCase("documents"))
		{
			value = new XftDocumentParm();
			value.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (p_name.equalsIgnoreCase("fontFilter"))
		{
			value = new XftFontFilterParm();
			value.setPoJobVarResolver(getPoJobVarResolver());
		}
		// Any other name, including the scalar and list properties, is passed to the superclass.
		if (value == null)
			value = super.getParmObjectByName(p_name);
		return value;
	}

	/**
	 * Applys Object whose value represents a Standard Style type property.
	 */
	public void applyParmObjectByName(String p_name, ParmHandler p_value)
	    throws ParmException
	{
		// The cast follows the name, so a handler of the wrong type for the name raises
		// ClassCastException; storing goes through the put methods, which attach the resolver
		// again.
		if (p_name.equalsIgnoreCase("thresholds"))
		{
			putThresholds((XftThresholdParm)p_value);
		}
		else if (p_name.equalsIgnoreCase("locators"))
		{
			putLocators((XftLocatorParm)p_value);
		}
		else if (p_name.equalsIgnoreCase("documents"))
		{
			putDocuments((XftDocumentParm)p_value);
		}
		else if (p_name.equalsIgnoreCase("fontFilter"))
		{
			putFontFilter((XftFontFilterParm)p_value);
		}
		else
			super.applyParmObjectByName(p_name, p_value);
	}

	/**
	 * Called to establish the mechanism for resolving JobVar references.
	 */
	public void setPoJobVarResolver(JobVarResolver p_resolver)
	{
		// The superclass receives the resolver first, then every existing child in each of the
		// four collections; children added later get it through the put methods, so all stored
		// children share one resolver.
		super.setPoJobVarResolver(p_resolver);

		// Recurse any Parm Item tree
		for (int i = 0; i < m_thresholdsHashArray.size(); i++)
		{
			// Children are reached by index from zero to size minus one, so each stored child is
			// visited once.
			getThresholdsForIndex(i).setPoJobVarResolver(p_resolver);
		}
		for (int i = 0; i < m_locatorsHashArray.size(); i++)
		{
			getLocatorsForIndex(i).setPoJobVarResolver(p_resolver);
		}
		for (int i = 0; i < m_documentsHashArray.size(); i++)
		{
			getDocumentsForIndex(i).setPoJobVarResolver(p_resolver);
		}
		for (int i = 0; i < m_fontFilterHashArray.size(); i++)
		{
			getFontFilterForIndex(i).setPoJobVarResolver(p_resolver);
		}
	}

	/**
	 * Debug contexts are static and shared by all instances; each is named after the method it
	 * traces.
	 */
	private static final DebugContext m_dcInit =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.init");

	private static final DebugContext m_dcSetParmByName =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.writeXml");

	private static final DebugContext m_dcToString =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.toString");

	private static final DebugContext m_dcClone =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.clone");

	// Thresholds debuggers
	private static final DebugContext m_dcGetThresholdsSize =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getThresholdsSize");
	private static final DebugContext m_dcGetThresholdsKeys =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getThresholdsKeys");
	private static final DebugContext m_dcGetThresholds =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getThresholds");
	private static final DebugContext m_dcPutThresholds =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.putThresholds");
	private static final DebugContext m_dcRemoveThresholds =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.removeThresholds");
	private static final DebugContext m_dcClearThresholds =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.clearThresholds");
	// Locators debuggers
	private static final DebugContext m_dcGetLocatorsSize =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getLocatorsSize");
	private static final DebugContext m_dcGetLocatorsKeys =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getLocatorsKeys");
	private static final DebugContext m_dcGetLocators =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getLocators");
	private static final DebugContext m_dcPutLocators =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.putLocators");
	private static final DebugContext m_dcRemoveLocators =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.removeLocators");
	private static final DebugContext m_dcClearLocators =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.clearLocators");
	// Documents debuggers
	private static final DebugContext m_dcGetDocumentsSize =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getDocumentsSize");
	private static final DebugContext m_dcGetDocumentsKeys =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getDocumentsKeys");
	private static final DebugContext m_dcGetDocuments =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getDocuments");
	private static final DebugContext m_dcPutDocuments =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.putDocuments");
	private static final DebugContext m_dcRemoveDocuments =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.removeDocuments");
	private static final DebugContext m_dcClearDocuments =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.clearDocuments");
	// FontFilter debuggers
	private static final DebugContext m_dcGetFontFilterSize =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getFontFilterSize");
	private static final DebugContext m_dcGetFontFilterKeys =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getFontFilterKeys");
	private static final DebugContext m_dcGetFontFilter =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.getFontFilter");
	private static final DebugContext m_dcPutFontFilter =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.putFontFilter");
	private static final DebugContext m_dcRemoveFontFilter =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.removeFontFilter");
	private static final DebugContext m_dcClearFontFilter =
	    Debug
	        .getDC("com.selverix.d2e.transform.common.xft.parm.XftApplicationParmHandler.clearFontFilter");

	/**
	 * Applied in toWriter and again after every child written in writeObjects.
	 */
	private static final WritingTips WRITING_TIPS =
	    WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Single shared instance returned by getParmInfo for every handler of this class.
	 */
	public static final XftApplicationParmInfo PARM_INFO =
	    new XftApplicationParmInfo();

}
