package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Iterator;

/**
 * Generated-style parameter handler for a Condition element. It holds Name, Enabled and Placement
 * as primitives and When, Image, Text, Grid, Background, Form, Project and PdfPage as child
 * objects, with Image and Text stored as lists. It is abstract, so only subclasses are created.
 */
public abstract class ConditionParmHandler extends com.selverix.d2e.parm.ParmHandler implements com.selverix.d2e.parm.IHasPreferredDefaults
{

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.clone");


	private static final DebugContext m_dcGetWhen = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getWhen");
	private static final DebugContext m_dcSetWhen = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setWhen");

	private static final DebugContext m_dcGetImageCount = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getImageCount");
	private static final DebugContext m_dcGetImage = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getImage");
	private static final DebugContext m_dcAddImage = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.addImage");
	private static final DebugContext m_dcRemoveImage = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.removeImage");
	private static final DebugContext m_dcRemoveAllImage = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.removeAllImage");

	private static final DebugContext m_dcGetTextCount = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getTextCount");
	private static final DebugContext m_dcGetText = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getText");
	private static final DebugContext m_dcAddText = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.addText");
	private static final DebugContext m_dcRemoveText = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.removeText");
	private static final DebugContext m_dcRemoveAllText = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.removeAllText");

	private static final DebugContext m_dcGetGrid = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getGrid");
	private static final DebugContext m_dcSetGrid = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setGrid");

	private static final DebugContext m_dcGetBackground = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getBackground");
	private static final DebugContext m_dcSetBackground = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setBackground");

	private static final DebugContext m_dcGetForm = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getForm");
	private static final DebugContext m_dcSetForm = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setForm");

	private static final DebugContext m_dcGetProject = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getProject");
	private static final DebugContext m_dcSetProject = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setProject");


	private static final DebugContext m_dcGetPdfPage = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.getPdfPage");
	private static final DebugContext m_dcSetPdfPage = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.setPdfPage");

	/**
	 * Writing tips are reapplied after each child is written, because children may change the
	 * writer's tips.
	 */
	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;


	/** Constructor */
	public ConditionParmHandler()
	{
		// Field initializers have already created every member by this point, so privateInit can
		// dereference m_name, m_enabled and m_placement without a null check. Only plain defaults
		// are applied here, never preferred ones.
		privateInit(false);
	}


	/**
	 * Initializes the instance variables and calls super.init().
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
        dc.entry();
        
		boolean preferredDefaults = false;
		privateInit(preferredDefaults);
        
	    super.init();

        dc.exit();
	}


	/**
	 * Initializes the instance variables.  Attempts to call super.init(boolean).
	 * @param preferredDefaults not guaranteed to be used; defaults are used if false
	 */
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
        dc.entry();

		// call our local privateInit first, so that our children are
		// initialized that implement IHasPreferredDefaults, which
		// may choose to ignore the incoming preferredDefaults value.
		privateInit(preferredDefaults);
        try
        {
		    // Not every superclass overload is guaranteed to accept the flag, so a failure falls
		    // back to the plain init and construction continues with ordinary defaults.
		    super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }

		// Must call privateInit again in case super inits these.
		if (preferredDefaults)
		{
			// The super call above may reset members that privateInit already set to preferred
			// defaults, so privateInit runs again to restore them. With false there is nothing to
			// restore, because both paths leave plain defaults.
			privateInit(preferredDefaults);
		}

        dc.exit();
	}


	/**
	 *  Initialize any members that can handled their own preferred default values.
	 */
	protected void initPreferredDefaults()
	{
        if (m_name.handlesPreferredDefaults())
        	m_name.init(true);

        if (m_enabled.handlesPreferredDefaults())
        	m_enabled.init(true);

        if (m_when != null && getWhen().handlesPreferredDefaults())
        	getWhen().init(true);

        // The guard is redundant with the loop condition. The count is re-read on every pass, so
        // the list must not change while this loop runs.
        if (getImageCount() != 0)
        {
            for (int i = 0; i < getImageCount(); i++)
            {
                if (getImage(i).handlesPreferredDefaults())
                	getImage(i).init(true);
            }
        }

        if (getTextCount() != 0)
        {
            for (int i = 0; i < getTextCount(); i++)
            {
                if (getText(i).handlesPreferredDefaults())
                	getText(i).init(true);
            }
        }

        if (m_grid != null && getGrid().handlesPreferredDefaults())
        	getGrid().init(true);

        if (m_background != null && getBackground().handlesPreferredDefaults())
        	getBackground().init(true);

        if (m_form != null && getForm().handlesPreferredDefaults())
        	getForm().init(true);

        if (m_project != null && getProject().handlesPreferredDefaults())
        	getProject().init(true);

        if (m_placement.handlesPreferredDefaults())
        	m_placement.init(true);

        if (m_pdfPage != null && getPdfPage().handlesPreferredDefaults())
        	getPdfPage().init(true);

        try
        {
		    // Unlike init(boolean), a failure in the superclass here is ignored completely, with
		    // no fallback to super.init(). Members already set above keep their preferred
		    // defaults.
		    super.init(true);
        }
        catch (Exception e)
        {
            // Swallow
        }
	}


	/**
	 * Initializes the instance variables.
	 * @param preferredDefaults not guaranteed to be used; defaults are used if false
	 */
	private void privateInit(boolean preferredDefaults)
	{
        // Each member takes the preferred-defaults flag only when it reports that it handles
        // preferred defaults; otherwise it gets the plain no-argument init.
        if (m_name.handlesPreferredDefaults())
        	m_name.init(preferredDefaults);
        else
        	m_name.init();

        if (m_enabled.handlesPreferredDefaults())
        	m_enabled.init(preferredDefaults);
        else
        	m_enabled.init();

        // m_when and the other object members can become null through their setters, so each one
        // is checked before init. The primitive items m_name, m_enabled and m_placement are never
        // reassigned to null by this class, so they are called directly.
        if (m_when != null)
        {
            if (m_when.handlesPreferredDefaults())
            	m_when.init(preferredDefaults);
            else
            	m_when.init();
        }

        // Image and Text entries are list members rather than fixed children, so resetting means
        // emptying both lists. The ImageParm and TextParm objects removed here are not
        // reinitialized.
        m_imageVector.clear();
        m_textVector.clear();

        if (m_grid != null)
        {
            if (m_grid.handlesPreferredDefaults())
            	m_grid.init(preferredDefaults);
            else
            	m_grid.init();
        }

        if (m_background != null)
        {
            if (m_background.handlesPreferredDefaults())
            	m_background.init(preferredDefaults);
            else
            	m_background.init();
        }

        if (m_form != null)
        {
            if (m_form.handlesPreferredDefaults())
            	m_form.init(preferredDefaults);
            else
            	m_form.init();
        }

        if (m_project != null)
        {
            if (m_project.handlesPreferredDefaults())
            	m_project.init(preferredDefaults);
            else
            	m_project.init();
        }

        if (m_placement.handlesPreferredDefaults())
        	m_placement.init(preferredDefaults);
        else
        	m_placement.init();

        if (m_pdfPage != null)
        {
            if (m_pdfPage.handlesPreferredDefaults())
            	m_pdfPage.init(preferredDefaults);
            else
            	m_pdfPage.init();
        }
	}


    /**
	 * Sets the object's <i>simple</i> parameters from the XML element passed in
	 * - assumes all parameters have a private String equivalent.
	 *
	 * @param sName the name of the parameter
	 * @param sValue the string representation of the parameter
	 */
	public void setParmByName(String sName, String sValue) throws com.selverix.d2e.parm.ParmException
	{
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetParmByName;
        dc.entry();

	    // The raw value is logged only when level 5 is enabled, which avoids building the string
	    // otherwise.
	    if (dc.isEnabled(5))
		    dc.log(5, "name=" + sName + " : value=" + sValue);

		// Only the primitive parameters Name, Enabled and Placement are parsed here, matched
		// without regard to case. Every other name goes to the superclass.
		if (sName.equalsIgnoreCase("Name"))
		{
			this.parseName(sValue);
		}
		else if (sName.equalsIgnoreCase("Enabled"))
		{
			this.parseEnabled(sValue);
		}
		else if (sName.equalsIgnoreCase("Placement"))
		{
			this.parsePlacement(sValue);
		}
		else
	    	super.setParmByName(sName,  sValue);

        dc.exit();
	}


    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer, 
                         boolean bIncludeClassName, 
                         String elementName) 
        throws java.io.IOException
    {
		// A null or empty element name falls back to "Condition" from getParmDefaultNode.
		if (elementName == null || elementName.length() == 0) elementName = this.getParmDefaultNode();
		writer.setWritingTips(WRITING_TIPS);
		if (bIncludeClassName) 
			writer.startElement(elementName, this.getClass().getName());
		else
			writer.startElement(elementName);

		// Attributes must come before child elements, so primitives are written before objects.
		// Both are written before endElement.
		this.writePrimatives(writer);
		this.writeObjects(writer);

		writer.endElement(elementName);
    }

	/**
	 * Intended for subclasses to overrride.
	 * Allow <code>ParmHandler</code>objects to write out their name/value pairs in
	 * primative (<i>SimpleType</i>) form.  Any <code>ParmHandler</code>objects will be ingored.
	 * @param writer
	 */
	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
	{
		boolean withDefaults = writer.wantsDefaults();

		// An attribute is written if the writer asks for defaults, if it holds a resolvable
		// expression, or if its value differs from the default. A resolvable value is always kept
		// so that the expression survives a round trip.
		if (withDefaults || m_name.isResolvable() || !this.isNameDefaultValue())
			writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());

		if (withDefaults || m_enabled.isResolvable() || !this.isEnabledDefaultValue())
			writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());

		if (withDefaults || m_placement.isResolvable() || !this.isPlacementDefaultValue())
			writer.writePrimativeAsAttribute("placement", m_placement.getUnresolvedValue());


    	super.writePrimatives(writer);
	}


	/**
	 * Intended for subclasses to overrride.
	 * Allow <code>ParmHandler</code>objects to write out their name/value pairs in
	 * complex (<i>trivial</i>) form.  Any primatives will be ingored.
	 * 
	 * @param writer
	 * @throws java.io.IOException
	 */
	protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer) throws java.io.IOException
	{
		boolean writeDefaultObjects = writer.wantsDefaultObjects();

		if (m_when != null)
		{
			// When resolveSubTypes finds subtypes, the element has to carry its class name so a
			// reader can rebuild the right subclass. That forces the node to be written even when
			// its value is the default.
			final boolean nodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.WhenParm") != null) ? true : false;
		
			if (nodeHasClassAttribute || writeDefaultObjects || !this.getWhen().isDefault())
			{
				this.writeObject(writer, this.getWhen(), nodeHasClassAttribute, "when");
				// writeObject may leave the writer set to a child's writing tips, so this class's
				// tips are reapplied after every child. Without that, the following attributes
				// would be formatted in the child's style.
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		Iterator it = null;

		it = m_imageVector.iterator();
		final boolean imageNodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.ImageParm") != null) ? true : false;
		// Image and Text arrays are opened even when they are empty, so the writer always receives
		// a begin/end pair, with a count of zero in that case. Unlike single objects, list items
		// are written regardless of whether they are default.
		writer.beginArray(this.getImageCount());
		while (it.hasNext())
		{
	    	com.selverix.d2e.xdc.component.cprint.parm.ImageParm p = (com.selverix.d2e.xdc.component.cprint.parm.ImageParm)it.next();
	    	this.writeObject(writer, p, imageNodeHasClassAttribute, "image");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		it = m_textVector.iterator();
		final boolean textNodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.TextParm") != null) ? true : false;
		writer.beginArray(this.getTextCount());
		while (it.hasNext())
		{
	    	com.selverix.d2e.xdc.component.cprint.parm.TextParm p = (com.selverix.d2e.xdc.component.cprint.parm.TextParm)it.next();
	    	this.writeObject(writer, p, textNodeHasClassAttribute, "text");
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		if (m_grid != null)
		{
			final boolean nodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.GridParm") != null) ? true : false;
		
			if (nodeHasClassAttribute || writeDefaultObjects || !this.getGrid().isDefault())
			{
				this.writeObject(writer, this.getGrid(), nodeHasClassAttribute, "grid");
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		if (m_background != null)
		{
			final boolean nodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm") != null) ? true : false;
		
			if (nodeHasClassAttribute || writeDefaultObjects || !this.getBackground().isDefault())
			{
				this.writeObject(writer, this.getBackground(), nodeHasClassAttribute, "background");
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		if (m_form != null)
		{
			final boolean nodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.FormParm") != null) ? true : false;
		
			if (nodeHasClassAttribute || writeDefaultObjects || !this.getForm().isDefault())
			{
				this.writeObject(writer, this.getForm(), nodeHasClassAttribute, "form");
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		if (m_project != null)
		{
			final boolean nodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.ProjectParm") != null) ? true : false;
		
			if (nodeHasClassAttribute || writeDefaultObjects || !this.getProject().isDefault())
			{
				this.writeObject(writer, this.getProject(), nodeHasClassAttribute, "project");
				writer.setWritingTips(WRITING_TIPS);
			}
		}

		if (m_pdfPage != null)
		{
			final boolean nodeHasClassAttribute = (resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm") != null) ? true : false;
		
			if (nodeHasClassAttribute || writeDefaultObjects || !this.getPdfPage().isDefault())
			{
				this.writeObject(writer, this.getPdfPage(), nodeHasClassAttribute, "pdfPage");
				writer.setWritingTips(WRITING_TIPS);
			}
		}


    	super.writeObjects(writer);
	}


/*
 *  Objects are tested for default equivalence if they are not null.
 *
**/
    /**
	 * Gets whether the values of the instance variables are default values.
     *
	 * @return true only if all the values of the instance variables are their default values.
	 */	
	public boolean isDefault()
	{
        if (!this.isNameDefaultValue()) return false;
        if (!this.isEnabledDefaultValue()) return false;
        if (!this.isPlacementDefaultValue()) return false;

        // A null child counts as default and is skipped. A present child must itself be default.
        if (m_when != null && !this.getWhen().isDefault()) return false;
        // Any Image or Text entry at all makes the handler non-default, because those lists are
        // empty after init.
        if (this.getImageCount() > 0) return false;
        if (this.getTextCount() > 0) return false;
        if (m_grid != null && !this.getGrid().isDefault()) return false;
        if (m_background != null && !this.getBackground().isDefault()) return false;
        if (m_form != null && !this.getForm().isDefault()) return false;
        if (m_project != null && !this.getProject().isDefault()) return false;
        if (m_pdfPage != null && !this.getPdfPage().isDefault()) return false;

        return super.isDefault();
	}    
    

	/**
	 * Tests equivalence of the object with another object.
     * After comparing its own members, the test is passed on to the superclass.
     *
     * @param oOther An object instance to compare this one to.
	 * @return true if this object is equivalent to the other object.
	 */
	public boolean equals(Object oOther)
	{
        if (oOther == null) return false;
        if (!(oOther instanceof com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler)) return false;

        com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler pho = (com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler)oOther;

		if (!m_name.equals(pho.m_name)) return false;
		if (!m_enabled.equals(pho.m_enabled)) return false;
		// As in isDefault, the object children may be null. Two null members are equal, and a
		// null member never equals a present one.
		if (!childEquals(m_when, pho.m_when)) return false;
		// Vector.equals compares size and then the elements in order, so the same images in a
		// different order are not equal.
		if (!m_imageVector.equals(pho.m_imageVector)) return false;
		if (!m_textVector.equals(pho.m_textVector)) return false;
		if (!childEquals(m_grid, pho.m_grid)) return false;
		if (!childEquals(m_background, pho.m_background)) return false;
		if (!childEquals(m_form, pho.m_form)) return false;
		if (!childEquals(m_project, pho.m_project)) return false;
		if (!m_placement.equals(pho.m_placement)) return false;
		if (!childEquals(m_pdfPage, pho.m_pdfPage)) return false;

        // Superclass members are compared only after every member of this class has matched.
        return super.equals(oOther);

	}


	/**
	 * Compares two child objects, either of which may be null.
	 */
	private static boolean childEquals(Object a, Object b)
	{
		return (a == null) ? (b == null) : a.equals(b);
	}


    /**
     * Provides debugging for generated objects.
     * @param iIndentSize the number of space characters to indent the output.
	 * @return The contents of the parameter name and value pairs.
	 */	
	public String toReportString(int iIndentSize) 
    {
        StringBuffer sb = new StringBuffer();
        sb = this.toReportString(iIndentSize, sb);
        return sb.toString();
    }


	/**
     * Provides debugging for generated objects.
     * @param iIndentSize the number of space characters to indent the output.
     * @param sb a StringBuffer to fill and return.
	 * @return The contents of the parameter name and value pairs.
	 */	
	public StringBuffer toReportString(int iIndentSize, StringBuffer sb)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcToString;
        dc.entry();

		m_name.fillReportBuffer(sb, iIndentSize);
        sb.append(LINE_SEPARATOR);
		m_enabled.fillReportBuffer(sb, iIndentSize);
        sb.append(LINE_SEPARATOR);

        // Each block ends with a line separator except the last one, PdfPage. The superclass
        // output is appended directly after it.
        this.fillWithIndentation(sb, iIndentSize);
        if (m_when != null)
        {
            sb.append("When").append("...");
            sb.append(LINE_SEPARATOR);
            // Nested objects are indented four more spaces than this handler's own lines.
            this.getWhen().toReportString(iIndentSize + 4, sb);
        }
        else
        {
            // A null child is reported as "= null" rather than being skipped, so the report always
            // lists every member.
            sb.append("When = null");
        }
        sb.append(LINE_SEPARATOR);

        if (this.getImageCount() == 0)
        {
			this.fillWithIndentation(sb, iIndentSize);
            sb.append("Image").append("...0 items.");
        }
        else
        {
            for (int i = 0; i < this.getImageCount(); i++)
            {
                // Entries are separated from each other but not followed by a separator of their
                // own. The separator after the loop closes the last entry.
                if (i != 0) sb.append(LINE_SEPARATOR);

			    this.fillWithIndentation(sb, iIndentSize);

                sb.append("Image").append("[");
                sb.append(i);
                sb.append("]...");

                sb.append(LINE_SEPARATOR);
                this.getImage(i).toReportString(iIndentSize + 4, sb);
            }
        }
        sb.append(LINE_SEPARATOR);

        if (this.getTextCount() == 0)
        {
			this.fillWithIndentation(sb, iIndentSize);
            sb.append("Text").append("...0 items.");
        }
        else
        {
            for (int i = 0; i < this.getTextCount(); i++)
            {
                if (i != 0) sb.append(LINE_SEPARATOR);

			    this.fillWithIndentation(sb, iIndentSize);

                sb.append("Text").append("[");
                sb.append(i);
                sb.append("]...");

                sb.append(LINE_SEPARATOR);
                this.getText(i).toReportString(iIndentSize + 4, sb);
            }
        }
        sb.append(LINE_SEPARATOR);

        this.fillWithIndentation(sb, iIndentSize);
        if (m_grid != null)
        {
            sb.append("Grid").append("...");
            sb.append(LINE_SEPARATOR);
            this.getGrid().toReportString(iIndentSize + 4, sb);
        }
        else
        {
            sb.append("Grid = null");
        }
        sb.append(LINE_SEPARATOR);

        this.fillWithIndentation(sb, iIndentSize);
        if (m_background != null)
        {
            sb.append("Background").append("...");
            sb.append(LINE_SEPARATOR);
            this.getBackground().toReportString(iIndentSize + 4, sb);
        }
        else
        {
            sb.append("Background = null");
        }
        sb.append(LINE_SEPARATOR);

        this.fillWithIndentation(sb, iIndentSize);
        if (m_form != null)
        {
            sb.append("Form").append("...");
            sb.append(LINE_SEPARATOR);
            this.getForm().toReportString(iIndentSize + 4, sb);
        }
        else
        {
            sb.append("Form = null");
        }
        sb.append(LINE_SEPARATOR);

        this.fillWithIndentation(sb, iIndentSize);
        if (m_project != null)
        {
            sb.append("Project").append("...");
            sb.append(LINE_SEPARATOR);
            this.getProject().toReportString(iIndentSize + 4, sb);
        }
        else
        {
            sb.append("Project = null");
        }
        sb.append(LINE_SEPARATOR);
		m_placement.fillReportBuffer(sb, iIndentSize);
        sb.append(LINE_SEPARATOR);

        this.fillWithIndentation(sb, iIndentSize);
        if (m_pdfPage != null)
        {
            sb.append("PdfPage").append("...");
            sb.append(LINE_SEPARATOR);
            this.getPdfPage().toReportString(iIndentSize + 4, sb);
        }
        else
        {
            sb.append("PdfPage = null");
        }

        // super
    	super.toReportString(iIndentSize, sb);

        dc.exit();
        return sb;
    }
    

    /**
     *  Overridden clone method for this <code>ParmHandler</code>.
     *
     *  @return A clone of this object.
     *  @throws CloneNotSupportedException if the object's class does not support the Cloneable interface. 
     *  Subclasses that override the clone method can also throw this exception to indicate 
     *  that an instance cannot be cloned. 
     */
    public Object clone() throws CloneNotSupportedException
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone leaves the clone sharing every member with this object, so each member is
        // replaced below with its own copy.
        com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler clone = (com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler)super.clone();
		// Primitive items are cloned with the clone as their new owner, so they refer back to the
		// copy rather than to this handler.
		clone.m_name = (PropertyItemString)m_name.clone(clone);
		clone.m_enabled = (PropertyItemBoolean)m_enabled.clone(clone);
		// When a child is null, the clone keeps the null it received from super.clone, so the null
		// state is preserved.
		if (m_when != null) clone.m_when = (com.selverix.d2e.xdc.component.cprint.parm.WhenParm)m_when.clone();
		// New lists are built so that adding or removing items on the clone does not affect this
		// object. Each element is cloned as well.
		clone.m_imageVector = new java.util.Vector();
		for (int i = 0; i < m_imageVector.size(); i++)
		{
		    clone.m_imageVector.addElement(((com.selverix.d2e.xdc.component.cprint.parm.ImageParm)m_imageVector.elementAt(i)).clone());
		}
		clone.m_textVector = new java.util.Vector();
		for (int i = 0; i < m_textVector.size(); i++)
		{
		    clone.m_textVector.addElement(((com.selverix.d2e.xdc.component.cprint.parm.TextParm)m_textVector.elementAt(i)).clone());
		}
		if (m_grid != null) clone.m_grid = (com.selverix.d2e.xdc.component.cprint.parm.GridParm)m_grid.clone();
		if (m_background != null) clone.m_background = (com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm)m_background.clone();
		if (m_form != null) clone.m_form = (com.selverix.d2e.xdc.component.cprint.parm.FormParm)m_form.clone();
		if (m_project != null) clone.m_project = (com.selverix.d2e.xdc.component.cprint.parm.ProjectParm)m_project.clone();
		clone.m_placement = (com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.PropertyItemEnum_Placement)m_placement.clone(clone);
		if (m_pdfPage != null) clone.m_pdfPage = (com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm)m_pdfPage.clone();

        dc.exit();
        return clone;
    }

/*
 *  The following block contains the individual parameter fields of this object.
**/
	/** Holds the property meta data for "Name" */
    static final com.selverix.d2e.parm.PropertyInfoString PROPERTY_INFO_Name = new com.selverix.d2e.parm.PropertyInfoString(
        "Name",                                   // Parameter Name
        0,                                        // Description of reqiurement.
        "",                                            // Default Value
        "",                                             // Preferred Default Value
        com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY,                                  // String Type
        ""                                                // Enum Values List
    );

	/** The instance member variable that holds the parameter value "Name" */
    protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

	/**
	 * Gets the value of the parameter Name.
	 * <br>Default Value: 
	 * <br>Preferred Default Value: 
     * <br>This is a String parameter
	 */
    public String getName()
    {
        return m_name.getValue();
    }


	/**
	 * Sets the value of the parameter Name.
	 * <br>Default Value: 
	 * <br>Preferred Default Value: 
     * <br>This is a String parameter
     * @see getName
	 */
    public void setName(String sName) throws com.selverix.d2e.parm.ParmException
    {
        m_name.setValue(sName);
    }

	/** 
	 * Parses the string value of the parameter(s) represented by this class. 
	 */
	protected void parseName(String sName) throws com.selverix.d2e.parm.ParmException
	{
        m_name.parse(sName);
	}


    /**
     * Returns whether the value of this parameter is its default value.
     * @return true if the in-memory value of this paramter is equal to its default value.
     */
    public boolean isNameDefaultValue()
    {
        return m_name.isDefaultValue();
    }
	/** Holds the property meta data for "Enabled" */
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_Enabled = new com.selverix.d2e.parm.PropertyInfoBoolean(
        "Enabled",                                   // Parameter Name
        0,                                           // Description of reqiurement.
        "true",                                            // Default Value
        "",                                             // Preferred Default Value
        true,                                  // Boolean Value
        "true",                                  // String Value
        true
    );

	/** The instance member variable that holds the parameter value "Enabled" */
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

	/**
	 * Gets the value of the parameter Enabled.
	 * <br>Default Value: true
	 * <br>Preferred Default Value: 
     * <br>This is a Boolean parameter.
	 */
    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }


	/**
	 * Sets the value of the parameter Enabled.
	 * <br>Default Value: true
	 * <br>Preferred Default Value: 
     * <br>This is a Boolean parameter.
     * @see getEnabled
	 */
    public void setEnabled(boolean bEnabled) throws com.selverix.d2e.parm.ParmException
    {
        m_enabled.setValue(bEnabled);
    }

	/** 
	 * Parses the string value of the parameter(s) represented by this class. 
	 */
	protected void parseEnabled(String sEnabled) throws com.selverix.d2e.parm.ParmException
	{
        m_enabled.parse(sEnabled);

	}


    /**
     * Returns whether the value of this parameter is its default value.
     * @return true if the in-memory value of this paramter is equal to its default value.
     */
    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }
	/** Holds the property meta data for "When" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_When = com.selverix.d2e.parm.PropertyInfo.newObject(
        "When",                                   // Parameter Name
        0,                                        // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.WhenParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.WhenParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "When" */
    protected com.selverix.d2e.xdc.component.cprint.parm.WhenParm m_when = new com.selverix.d2e.xdc.component.cprint.parm.WhenParm();

	/**
	 * <strong>Un-Resolved (i.e. native)</strong> accessor method to retrieve the object 
	 * when.
     * <br>WhenParm object.  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.WhenParm getWhen()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetWhen;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.WhenParm when = m_when;
        dc.exit(when);
        return when;
    }


	/**
	 * Set method to apply an object of the type when
	 * when.
     * <br>WhenParm object.
     * @see getWhen
	 */
    public void setWhen(com.selverix.d2e.xdc.component.cprint.parm.WhenParm when)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetWhen;
        dc.entry();

        m_when = when;

		if (m_when != null)
		{
        	// The new child takes the resolver this handler currently has. A null argument simply
        	// removes the member, and later writes, defaults checks and reports skip it.
        	m_when.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit(when);
    }

	/** Holds the property meta data for "Image" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Image = com.selverix.d2e.parm.PropertyInfo.newObject(
        "Image",                                   // Parameter Name
        1,                                         // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.ImageParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.ImageParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "Image" */
    protected java.util.Vector m_imageVector = new java.util.Vector();

	/**
	 * Gets the number of ImageParm objects.
     * <br>This is a complex type parameter.
     * @return the number of ImageParm objects instances.
     */
    public int getImageCount()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetImageCount;
        dc.entry();
        
        int result = m_imageVector.size();
        dc.exit(result);
        return result;
    }


	/**
	 * Gets a ImageParm object, given an zero-based index.
     * <br>This is a complex type parameter.
     * @param iIndex the zero-based index of the desired ImageParm object.
     */
    public com.selverix.d2e.xdc.component.cprint.parm.ImageParm getImage(int iIndex)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetImage;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.ImageParm result = (com.selverix.d2e.xdc.component.cprint.parm.ImageParm)m_imageVector.elementAt(iIndex);

        dc.exit(result);
        return result;
    }


    /**
	 * Adds an object of the type ImageParm to the ImageParm collection.
     * @param p com.selverix.d2e.xdc.component.cprint.parm.ImageParm object to hold the parameters.
     * <br>This is a complex type parameter.
     * @see getImageCount
     * @see getImage
     * @see removeImage
     * @see removeAllImage
     */
    public void addImage(com.selverix.d2e.xdc.component.cprint.parm.ImageParm p) throws com.selverix.d2e.parm.ParmException
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcAddImage;
        dc.entry();

		// The resolver is passed down before the item is stored, so a newly added image resolves
		// with the same job variables as this handler.
		p.setPoJobVarResolver(getPoJobVarResolver());
        m_imageVector.addElement(p);

        dc.exit();
    }


    /**
     * Remove a ImageParm object.  Removes the indexed object from the
     * list of com.selverix.d2e.xdc.component.cprint.parm.ImageParm object.
	 *
     * @param iRemoveIndex an index into the list of existing ImageParm objects.
     * <br>This is a complex type parameter.
     * @see addImage
     * @see getImageCount
     */
    public void removeImage(int iRemoveIndex)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcRemoveImage;
        dc.entry();

        m_imageVector.removeElementAt( iRemoveIndex );

        dc.exit();
    }


    /**
     * Remove all objects in the com.selverix.d2e.xdc.component.cprint.parm.ImageParm Vector.
     * <br>This is a complex type parameter.
     * @see addImage
     * @see getImageCount
     * @see getImage
     * @see removeImage
     */
    public void removeAllImage()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcRemoveAllImage;
        dc.entry();

        m_imageVector.removeAllElements();

        dc.exit();
    }

	/** Holds the property meta data for "Text" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Text = com.selverix.d2e.parm.PropertyInfo.newObject(
        "Text",                                   // Parameter Name
        1,                                        // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.TextParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.TextParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "Text" */
    protected java.util.Vector m_textVector = new java.util.Vector();

	/**
	 * Gets the number of TextParm objects.
     * <br>This is a complex type parameter.
     * @return the number of TextParm objects instances.
     */
    public int getTextCount()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetTextCount;
        dc.entry();
        
        int result = m_textVector.size();
        dc.exit(result);
        return result;
    }


	/**
	 * Gets a TextParm object, given an zero-based index.
     * <br>This is a complex type parameter.
     * @param iIndex the zero-based index of the desired TextParm object.
     */
    public com.selverix.d2e.xdc.component.cprint.parm.TextParm getText(int iIndex)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetText;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.TextParm result = (com.selverix.d2e.xdc.component.cprint.parm.TextParm)m_textVector.elementAt(iIndex);

        dc.exit(result);
        return result;
    }


    /**
	 * Adds an object of the type TextParm to the TextParm collection.
     * @param p com.selverix.d2e.xdc.component.cprint.parm.TextParm object to hold the parameters.
     * <br>This is a complex type parameter.
     * @see getTextCount
     * @see getText
     * @see removeText
     * @see removeAllText
     */
    public void addText(com.selverix.d2e.xdc.component.cprint.parm.TextParm p) throws com.selverix.d2e.parm.ParmException
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcAddText;
        dc.entry();

		// The resolver is passed down before the item is stored, so a newly added text resolves
		// with the same job variables as this handler.
		p.setPoJobVarResolver(getPoJobVarResolver());
        m_textVector.addElement(p);

        dc.exit();
    }


    /**
     * Remove a TextParm object.  Removes the indexed object from the
     * list of com.selverix.d2e.xdc.component.cprint.parm.TextParm object.
	 *
     * @param iRemoveIndex an index into the list of existing TextParm objects.
     * <br>This is a complex type parameter.
     * @see addText
     * @see getTextCount
     */
    public void removeText(int iRemoveIndex)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcRemoveText;
        dc.entry();

        m_textVector.removeElementAt( iRemoveIndex );

        dc.exit();
    }


    /**
     * Remove all objects in the com.selverix.d2e.xdc.component.cprint.parm.TextParm Vector.
     * <br>This is a complex type parameter.
     * @see addText
     * @see getTextCount
     * @see getText
     * @see removeText
     */
    public void removeAllText()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcRemoveAllText;
        dc.entry();

        m_textVector.removeAllElements();

        dc.exit();
    }

	/** Holds the property meta data for "Grid" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Grid = com.selverix.d2e.parm.PropertyInfo.newObject(
        "Grid",                                   // Parameter Name
        0,                                        // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.GridParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.GridParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "Grid" */
    protected com.selverix.d2e.xdc.component.cprint.parm.GridParm m_grid = new com.selverix.d2e.xdc.component.cprint.parm.GridParm();

	/**
	 * <strong>Un-Resolved (i.e. native)</strong> accessor method to retrieve the object 
	 * grid.
     * <br>GridParm object.  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.GridParm getGrid()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetGrid;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.GridParm grid = m_grid;
        dc.exit(grid);
        return grid;
    }


	/**
	 * Set method to apply an object of the type grid
	 * grid.
     * <br>GridParm object.
     * @see getGrid
	 */
    public void setGrid(com.selverix.d2e.xdc.component.cprint.parm.GridParm grid)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetGrid;
        dc.entry();

        m_grid = grid;

		if (m_grid != null)
		{
        	m_grid.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit(grid);
    }

	/** Holds the property meta data for "Background" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Background = com.selverix.d2e.parm.PropertyInfo.newObject(
        "Background",                                   // Parameter Name
        0,                                              // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "Background" */
    protected com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm m_background = new com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm();

	/**
	 * <strong>Un-Resolved (i.e. native)</strong> accessor method to retrieve the object 
	 * background.
     * <br>BackgroundParm object.  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm getBackground()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetBackground;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm background = m_background;
        dc.exit(background);
        return background;
    }


	/**
	 * Set method to apply an object of the type background
	 * background.
     * <br>BackgroundParm object.
     * @see getBackground
	 */
    public void setBackground(com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm background)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetBackground;
        dc.entry();

        m_background = background;

		if (m_background != null)
		{
        	m_background.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit(background);
    }

	/** Holds the property meta data for "Form" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Form = com.selverix.d2e.parm.PropertyInfo.newObject(
        "Form",                                   // Parameter Name
        0,                                        // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.FormParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.FormParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "Form" */
    protected com.selverix.d2e.xdc.component.cprint.parm.FormParm m_form = new com.selverix.d2e.xdc.component.cprint.parm.FormParm();

	/**
	 * <strong>Un-Resolved (i.e. native)</strong> accessor method to retrieve the object 
	 * form.
     * <br>FormParm object.  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.FormParm getForm()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetForm;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.FormParm form = m_form;
        dc.exit(form);
        return form;
    }


	/**
	 * Set method to apply an object of the type form
	 * form.
     * <br>FormParm object.
     * @see getForm
	 */
    public void setForm(com.selverix.d2e.xdc.component.cprint.parm.FormParm form)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetForm;
        dc.entry();

        m_form = form;

		if (m_form != null)
		{
        	m_form.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit(form);
    }

	/** Holds the property meta data for "Project" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Project = com.selverix.d2e.parm.PropertyInfo.newObject(
        "Project",                                   // Parameter Name
        0,                                           // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.ProjectParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.ProjectParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "Project" */
    protected com.selverix.d2e.xdc.component.cprint.parm.ProjectParm m_project = new com.selverix.d2e.xdc.component.cprint.parm.ProjectParm();

	/**
	 * <strong>Un-Resolved (i.e. native)</strong> accessor method to retrieve the object 
	 * project.
     * <br>ProjectParm object.  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.ProjectParm getProject()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetProject;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.ProjectParm project = m_project;
        dc.exit(project);
        return project;
    }


	/**
	 * Set method to apply an object of the type project
	 * project.
     * <br>ProjectParm object.
     * @see getProject
	 */
    public void setProject(com.selverix.d2e.xdc.component.cprint.parm.ProjectParm project)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetProject;
        dc.entry();

        m_project = project;

		if (m_project != null)
		{
        	m_project.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit(project);
    }

	/** Holds the property meta data for "Placement" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_Placement = com.selverix.d2e.parm.PropertyInfo.newEnum(
        "Placement",                                   // Parameter Name
        0,                                             // Description of reqiurement.
        (new String[] {"Foreground", "Background"}),                                        // Enum Values List
        "com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum",                                           // Enum Class Name
        "Foreground",                                            // Default Value
        "",                                             // Preferred Default Value
        "Foreground"                                                // Default Name
    );

	/** The instance member variable that holds the parameter value "Placement" */
    protected com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.PropertyItemEnum_Placement m_placement = new com.selverix.d2e.xdc.component.cprint.parm.ConditionParmHandler.PropertyItemEnum_Placement(this, PROPERTY_INFO_Placement);

	/**
	 * Gets the value of the parameter Placement.
	 * <br>Default Value: Foreground
	 * <br>Preferred Default Value: 
     * <br>This is an enumerated parameter.
     * <br>Possible values include: "Foreground" ,"Background".  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum getPlacement()
    {
        return m_placement.getValue();
    }


	/**
	 * Sets the value of the parameter Placement.
	 * <br>Default Value: Foreground
	 * <br>Preferred Default Value: 
     * <br>This is an enumerated parameter.
     * <br>Possible values include: "Foreground" ,"Background".  
     * @see getPlacement
	 */
    public void setPlacement(com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum place) throws com.selverix.d2e.parm.ParmException
    {
        m_placement.setValue(place);
    }

	/** 
	 * Parses the string value of the parameter(s) represented by this class. 
	 */
	protected void parsePlacement(String sPlacement) throws com.selverix.d2e.parm.ParmException
	{
        m_placement.parse(sPlacement);
	}


    /**
     * Returns whether the value of this parameter is its default value.
     * @return true if the in-memory value of this paramter is equal to its default value.
     */
    public boolean isPlacementDefaultValue()
    {
        return m_placement.isDefault();
    }


    /**
     * This is a private/local helper class built for dealing with parameter 
     * values of type PlacementEnum.  This
     * class holds the value of this parameter, and maintains
     * its extra variables pertaining to whether this primitive is resolvable.
     */
    private class PropertyItemEnum_Placement extends PropertyItemPrimitive
    {
        /**
         * The field initializer runs before the constructor body, so m_value is FOREGROUND before
         * privateInit calls init on this item.
         */
        private com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum m_value = com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.FOREGROUND;

        PropertyItemEnum_Placement(ParmHandler ph, PropertyInfo pi)
        {
			super(ph, pi);
        }


        /** Initializes this object with the default value. */
        public void init()
        {
            // Clearing m_resolvable drops any job-variable expression. getValue then returns the
            // literal m_value without resolving.
            super.m_resolvable = null;
            m_value = com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.FOREGROUND;
        }


		/**  Initializes this object with default/preferred default values, depending on the flag. */

		public void init(boolean preferredDefaults)
		{
        	super.m_resolvable = null;
        	// Preferred and plain defaults are both FOREGROUND, so the flag has no effect on this
        	// item.
        	if (preferredDefaults)
        	{
        		m_value = com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.FOREGROUND;
        	}
        	else
        	{
            	m_value = com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.FOREGROUND;
        	}
		}


		/**
		 * Overridden implementation of isDefault().	
		 * 
		 * Determines whether this parameter equates to its default value.
		 *
		 * @return boolean indicating whether this parameter represents a default
		 */	
		public boolean isDefault()
		{
			// The enum constant is compared by reference. This is a default only when the resolved
			// value is exactly the FOREGROUND instance.
			return (this.getValue() == com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.FOREGROUND);
		}	

        /**
         * Parses the parameter string for its value(s) and loads up the object's in-memory value.
         * @param s a string to take the value from.
         * @throws ParmException if the string cannot be parsed.
         */
        protected void parseResolvedString(String s) throws com.selverix.d2e.parm.ParmException
        {
            // parseString decides which strings are accepted. Its failure propagates as
            // ParmException to the caller of parse or getValue.
            m_value = com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum.parseString(s);
        }


	    /**
         * Gets the contents of the value of this parameter.  If it is found to be resolvable,
         * it will be resolved before returning the value.
	     * @return the PlacementEnum object contained in this class.
	     */	
        public com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum getValue()
        {
            // Any pending resolvable expression is resolved and parsed into m_value before
            // returning. As a result, a lookup or parse failure can surface from a simple read.
            this.resolveAndParse();
            return m_value;
        }

        
	    /**
         * Gets the unresolved contents of the value of this parameter.
	     * @return the parameter value in native format.  Value could be a resolvable string.
	     */	
		public String getValueAsString()
		{
			String s = null;
			
			// While an expression is present, the expression text is returned instead of the last
			// parsed value.
			if (super.m_resolvable != null)
			{
				s = super.m_resolvable.toString();
			}
			else
			{
				s = m_value.toString();
			}

			return s;
		}  
				  		 
		
        /**
         * Sets the value of this parameter.
         * @param e the PlacementEnum to set the return value to.
         */
        public void setValue(com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum e)
        {
            // If an literal (non-resolvable) is set, remove the resolvable data
            super.m_resolvable = null;
            m_value = e;
        }


        /**
         * Tests equivalence of the object with another object.
         * @param oOther An object instance to compare this one to.
         * @return true if this object is equivalent to the other object.
         */
        public boolean equals(Object oOther)
        {
            boolean bEquivalent = false;

            if (oOther instanceof PropertyItemEnum_Placement)
            {
                PropertyItemEnum_Placement pie = (PropertyItemEnum_Placement)oOther;

				// Both sides are resolved through getValue before comparing, so two items are
				// equal when their current values match, even if their expressions differ.
				if (pie.getValue() == this.getValue())
				{
                	bEquivalent = true;
				}
				else
				{
                	if (m_value.equals(pie.m_value.toString()))
                	{
                    	bEquivalent = true;
                	}
				}
            }

            return bEquivalent;
        }
    }
	/** Holds the property meta data for "PdfPage" */
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_PdfPage = com.selverix.d2e.parm.PropertyInfo.newObject(
        "PdfPage",                                   // Parameter Name
        0,                                           // Description of reqiurement.
        "com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm",                                            // Class Name
        resolveSubTypes("com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm"),                                             // Sub Types
        ""
    );

	/** The instance member variable that holds the parameter object "PdfPage" */
    protected com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm m_pdfPage = new com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm();

	/**
	 * <strong>Un-Resolved (i.e. native)</strong> accessor method to retrieve the object 
	 * pdfPage.
     * <br>PdfPageParm object.  
	 */
    public com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm getPdfPage()
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcGetPdfPage;
        dc.entry();

        com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm pdfPage = m_pdfPage;
        dc.exit(pdfPage);
        return pdfPage;
    }


	/**
	 * Set method to apply an object of the type pdfPage
	 * pdfPage.
     * <br>PdfPageParm object.
     * @see getPdfPage
	 */
    public void setPdfPage(com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm pdfPage)
    {
        com.selverix.d2e.util.debug.DebugContext dc = m_dcSetPdfPage;
        dc.entry();

        m_pdfPage = pdfPage;

		if (m_pdfPage != null)
		{
        	m_pdfPage.setPoJobVarResolver(getPoJobVarResolver());
		}

        dc.exit(pdfPage);
    }



	/**
	 *  Gets a parameter by name, returning the common object pointed to by the parameter.
	 */
	public Object getParmByName(String name)
	{
		Object result = null;

		if (name.equalsIgnoreCase("Name"))
		{
			result = m_name.getValueAsString();
		}
		else if (name.equalsIgnoreCase("Enabled"))
		{
			result = m_enabled.getValueAsString();
		}
		else if (name.equalsIgnoreCase("When"))
		{
			result = m_when;
		}
		else if (name.equalsIgnoreCase("Image"))
		{
			result = m_imageVector;
		}
		else if (name.equalsIgnoreCase("Text"))
		{
			result = m_textVector;
		}
		else if (name.equalsIgnoreCase("Grid"))
		{
			result = m_grid;
		}
		else if (name.equalsIgnoreCase("Background"))
		{
			result = m_background;
		}
		else if (name.equalsIgnoreCase("Form"))
		{
			result = m_form;
		}
		else if (name.equalsIgnoreCase("Project"))
		{
			result = m_project;
		}
		else if (name.equalsIgnoreCase("Placement"))
		{
			result = m_placement.getValueAsString();
		}
		else if (name.equalsIgnoreCase("PdfPage"))
		{
			result = m_pdfPage;
		}

		// A name this class does not handle falls through to the superclass. A handled child that
		// is currently null also falls through, because null is indistinguishable from "not
		// found".
		if (result == null)
		    result = super.getParmByName(name);

		return result;
	}


	/**
	 *  Gets a parameter by name, returning the unresolved value or object of the parameter.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;

		if (name.equalsIgnoreCase("Name"))
		{
			result = m_name.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("Enabled"))
		{
			result = m_enabled.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("When"))
		{
			result = m_when;
		}
		else if (name.equalsIgnoreCase("Image"))
		{
			result = m_imageVector;
		}
		else if (name.equalsIgnoreCase("Text"))
		{
			result = m_textVector;
		}
		else if (name.equalsIgnoreCase("Grid"))
		{
			result = m_grid;
		}
		else if (name.equalsIgnoreCase("Background"))
		{
			result = m_background;
		}
		else if (name.equalsIgnoreCase("Form"))
		{
			result = m_form;
		}
		else if (name.equalsIgnoreCase("Project"))
		{
			result = m_project;
		}
		else if (name.equalsIgnoreCase("Placement"))
		{
			result = m_placement.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("PdfPage"))
		{
			result = m_pdfPage;
		}

		// Unlike getParmByName, a name not handled here returns null and is never passed to the
		// superclass.
		return result;
	}


    /**
     * One shared metadata instance serves every ConditionParmHandler.
     */
    public static final ConditionParmInfo PARM_INFO = new ConditionParmInfo();

    /**
     *   Get meta information for the parameterized object.
     *   @return IParmInfo object that contains all the meta information about
     *   this implmentation of ParmHandler.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }


    /**
     *   Get the information as a PropertyInfo object for a given parameter name.
     *   @param name the name of the parameter to return info about.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pi = null;

        if (name.equalsIgnoreCase("Name"))
        {
            pi = PROPERTY_INFO_Name;
        }
        else if (name.equalsIgnoreCase("Enabled"))
        {
            pi = PROPERTY_INFO_Enabled;
        }
        else if (name.equalsIgnoreCase("When"))
        {
            pi = PROPERTY_INFO_When;
        }
        else if (name.equalsIgnoreCase("Image"))
        {
            pi = PROPERTY_INFO_Image;
        }
        else if (name.equalsIgnoreCase("Text"))
        {
            pi = PROPERTY_INFO_Text;
        }
        else if (name.equalsIgnoreCase("Grid"))
        {
            pi = PROPERTY_INFO_Grid;
        }
        else if (name.equalsIgnoreCase("Background"))
        {
            pi = PROPERTY_INFO_Background;
        }
        else if (name.equalsIgnoreCase("Form"))
        {
            pi = PROPERTY_INFO_Form;
        }
        else if (name.equalsIgnoreCase("Project"))
        {
            pi = PROPERTY_INFO_Project;
        }
        else if (name.equalsIgnoreCase("Placement"))
        {
            pi = PROPERTY_INFO_Placement;
        }
        else if (name.equalsIgnoreCase("PdfPage"))
        {
            pi = PROPERTY_INFO_PdfPage;
        }

        // If it's not found here, check super's parms.
        if (pi == null) pi = super.getParmInfoByName(name);

        return pi;
    }


    /**
     * This class always reports itself as standard style.
     */
    public boolean isStandardStyle() { return true; }


    public com.selverix.d2e.parm.ParmHandler getParmObjectByName(String name)
    {
        ParmHandler ph = null;

        if (name.equalsIgnoreCase("When"))
        {
            // Single children are returned as they are, so the reader fills in the existing
            // instance. If the member is null, the superclass is asked instead.
            ph = m_when;
        }
        else if (name.equalsIgnoreCase("Image"))
        {
            // Image and Text are lists, so each request creates a fresh item for the reader to
            // fill in. The item is added to the list only when it is passed to
            // applyParmObjectByName.
            ph = new com.selverix.d2e.xdc.component.cprint.parm.ImageParm();
			ph.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (name.equalsIgnoreCase("Text"))
        {
            ph = new com.selverix.d2e.xdc.component.cprint.parm.TextParm();
			ph.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (name.equalsIgnoreCase("Grid"))
        {
            ph = m_grid;
        }
        else if (name.equalsIgnoreCase("Background"))
        {
            ph = m_background;
        }
        else if (name.equalsIgnoreCase("Form"))
        {
            ph = m_form;
        }
        else if (name.equalsIgnoreCase("Project"))
        {
            ph = m_project;
        }
        else if (name.equalsIgnoreCase("PdfPage"))
        {
            ph = m_pdfPage;
        }

		if (ph == null)
		{
			ph = super.getParmObjectByName(name);
		}

        return ph;
    }


    public void applyParmObjectByName(String name, ParmHandler ph) throws com.selverix.d2e.parm.ParmException
    {
        if (name.equalsIgnoreCase("When"))
        {
            // The cast fails with ClassCastException if ph is not of the expected type. A null ph
            // sets the member to null.
            this.setWhen((com.selverix.d2e.xdc.component.cprint.parm.WhenParm)ph);
        }
        else if (name.equalsIgnoreCase("Image"))
        {
            // Image and Text are appended, so applying the same name repeatedly adds more entries;
            // the others replace the current child.
            this.addImage((com.selverix.d2e.xdc.component.cprint.parm.ImageParm)ph);
        }
        else if (name.equalsIgnoreCase("Text"))
        {
            this.addText((com.selverix.d2e.xdc.component.cprint.parm.TextParm)ph);
        }
        else if (name.equalsIgnoreCase("Grid"))
        {
            this.setGrid((com.selverix.d2e.xdc.component.cprint.parm.GridParm)ph);
        }
        else if (name.equalsIgnoreCase("Background"))
        {
            this.setBackground((com.selverix.d2e.xdc.component.cprint.parm.BackgroundParm)ph);
        }
        else if (name.equalsIgnoreCase("Form"))
        {
            this.setForm((com.selverix.d2e.xdc.component.cprint.parm.FormParm)ph);
        }
        else if (name.equalsIgnoreCase("Project"))
        {
            this.setProject((com.selverix.d2e.xdc.component.cprint.parm.ProjectParm)ph);
        }
        else if (name.equalsIgnoreCase("PdfPage"))
        {
            this.setPdfPage((com.selverix.d2e.xdc.component.cprint.parm.PdfPageParm)ph);
        }
		else
		{
			super.applyParmObjectByName(name, ph);
		}

    }


    public java.lang.String getParmDefaultNode()
    {
        // This is the element name used by toWriter when no name is supplied.
        return "Condition";
    }


	/**
	 * Sets the JobVarResolver object.  The Job-Var resolver is used in conjunction with
	 * resolvable parameters to obtain the real data value that a parm represents.
     * This overridden version of the method will propagate the call to any
     * child objects as well.
	 *
	 * @param resolver a JobVarResolver to use to obtain real data values.
	 */
	public void setPoJobVarResolver(com.selverix.framework.util.JobVarResolver resolver)
	{
		// The superclass stores the resolver first. Every present child is then updated, so the
		// whole tree shares one resolver.
		super.setPoJobVarResolver(resolver);

		if (m_when != null)
		{
			m_when.setPoJobVarResolver(resolver);
		}

		// List items are reached through getImage and getText; null entries in either list would
		// throw here.
		for (int i = 0; i < m_imageVector.size(); i++)
		{
			this.getImage(i).setPoJobVarResolver(resolver);
		}

		for (int i = 0; i < m_textVector.size(); i++)
		{
			this.getText(i).setPoJobVarResolver(resolver);
		}

		if (m_grid != null)
		{
			m_grid.setPoJobVarResolver(resolver);
		}

		if (m_background != null)
		{
			m_background.setPoJobVarResolver(resolver);
		}

		if (m_form != null)
		{
			m_form.setPoJobVarResolver(resolver);
		}

		if (m_project != null)
		{
			m_project.setPoJobVarResolver(resolver);
		}

		if (m_pdfPage != null)
		{
			m_pdfPage.setPoJobVarResolver(resolver);
		}

	}
    
}
