/*
 * Holds two configurable properties, a Compress flag and a MaxRecordLength integer, and plugs them
 * into the ParmHandler framework. Each value lives in a PropertyItem whose static PropertyInfo
 * gives its name, default and bounds. init and privateInit reset the items, setParmByName and the
 * parse methods fill them from name/value strings, and the getters look them up
 * case-insensitively. toWriter serializes the handler as one element with the values as
 * attributes. isDefault, equals, toReportString and clone each handle these two items first and
 * then hand over to the superclass.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class CompressParmHandler
extends ParmHandler
implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.CompressParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.CompressParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.CompressParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.CompressParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.parm.CompressParmHandler.clone");

    /**
     * toWriter sets this layout on the writer before it starts the element.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public CompressParmHandler()
    {
        super();
        // Instance field initializers run after super() returns, so both property items already
        // exist by the time privateInit resets them here.
        this.privateInit(false);
    }

    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        this.privateInit(false);
        super.init();

        dc.exit();
    }

    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The two items are reset first; the superclass init that follows may throw, and its
        // exception is swallowed.
        this.privateInit(preferredDefaults);
        try
        {
          super.init(preferredDefaults);
        }
        catch(Exception exception)
        {
          // fall back to the parent's plain defaults
          super.init();
        }
        if (preferredDefaults)
        {
          // override the parent's choice of defaults with our own preferred defaults
          this.privateInit(preferredDefaults);
        }

        dc.exit();
    }

    /**
     * Unlike privateInit, this leaves untouched any item that does not handle preferred defaults,
     * and it discards any exception from the superclass init.
     */
    protected void initPreferredDefaults()
    {
      if (m_compress.handlesPreferredDefaults())
        m_compress.init(true);
      if (m_maxRecordLength.handlesPreferredDefaults())
        m_maxRecordLength.init(true);

      try
      {
        super.init(true);
      }
      catch (Exception ex)
      {
        // ignored
      }
    }

    /**
     * An item that handles preferred defaults is initialized with the given flag, and any other
     * item gets its plain init; passing false therefore gives the ordinary defaults for both
     * items.
     */
    private void privateInit(boolean preferredDefaults)
    {
      if (m_compress.handlesPreferredDefaults())
        m_compress.init(preferredDefaults);
      else
        m_compress.init();

      if (m_maxRecordLength.handlesPreferredDefaults())
        m_maxRecordLength.init(preferredDefaults);
      else
        m_maxRecordLength.init();

    }

    public void setParmByName(String name, String value)
    throws ParmException {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      // The name/value string is built only when level 5 is enabled, so normal runs skip the
      // concatenation.
      if (dc.isEnabled(5))
        dc.log(5, "name=" + name + " : value=" + value);
      // Names match ignoring case, so "compress" and "COMPRESS" both reach parseCompress. Unknown
      // names go to the superclass, and a null name throws NullPointerException from
      // equalsIgnoreCase.
      if (name.equalsIgnoreCase("Compress"))
        parseCompress(value);
      else if (name.equalsIgnoreCase("MaxRecordLength"))
        parseMaxRecordLength(value);
      else
        super.setParmByName(name, value);

      dc.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean writeClassNames, String nodeName)
    throws java.io.IOException
    {
      String tagName;
      // A null or empty node name falls back to the default tag "Compress".
      if ((nodeName != null) && (nodeName.length() != 0))
        tagName = nodeName;
      else
        tagName = this.getParmDefaultNode();

      // The tips are set before startElement, so the element and its attributes are laid out with
      // them.
      writer.setWritingTips(WRITING_TIPS);

      if (writeClassNames)
        writer.startElement(tagName, this.getClass().getName());
      else
        writer.startElement(tagName);

      // write out this' members as attribute strings
      this.writePrimatives(writer);

      // write out this' members as nested elements
      this.writeObjects(writer);

      writer.endElement(tagName);
    }

    protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
    {
      boolean wantDefaults = writer.wantsDefaults();

      // An attribute is written when the writer wants defaults, when the item is resolvable, or
      // when its value differs from the default. For example, a Compress left at "false" is
      // omitted for a writer that does not want defaults. The unresolved value is written, not the
      // resolved one.
      if (wantDefaults || m_compress.isResolvable() || !this.isCompressDefaultValue())
      {
        writer.writePrimativeAsAttribute("compress", m_compress.getUnresolvedValue());
      }
      if (wantDefaults || m_maxRecordLength.isResolvable() || !this.isMaxRecordLengthDefaultValue())
      {
        writer.writePrimativeAsAttribute("maxRecordLength", m_maxRecordLength.getUnresolvedValue());
      }

      // The superclass attributes follow these two.
      super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
    throws IOException
    {
      int numberDefaults = 0;
      writer.wantsDefaultObjects();
      // call superclass to write out subclass objects
      super.writeObjects(writer);
    }

    public boolean isDefault()
    {
      // True only if both items hold their defaults and the superclass also reports default; the
      // first false returns at once.
      boolean result = this.isCompressDefaultValue();
      // check values before checking subobjects for speed
      if (!result)
        return result;
      result = this.isMaxRecordLengthDefaultValue();
      // check values before checking subobjects for speed
      if (!result)
        return result;

      result = super.isDefault();

      return result;
    }

    public boolean equals(Object other)
    {
      boolean result = false;

      // Null and any object that is not a CompressParmHandler are unequal. instanceof also accepts
      // subclasses such as CompressParm; for those, both items must match before the superclass
      // comparison decides.
      if (other == null)
        result = false;
      else if (! (other instanceof CompressParmHandler) )
      {
        result = false;
      }
      else
      {
        // we know here that we are of an instance that we can cast and we are not null
        CompressParmHandler thr = (CompressParmHandler) other;

        if (!m_compress.equals(thr.m_compress))
        {
          result = false;
        }
        else if (!m_maxRecordLength.equals(thr.m_maxRecordLength))
        {
          result = false;
        }
        else
        {
          result = super.equals(other);
        }
      }

      return result;
    }

    public String toReportString(int depth)
    {
      return this.toReportString(depth, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int depth, StringBuffer sb)
    {
      // primatives (lowercase) 1st

      DebugContext dc = m_dcToString;
      dc.entry();

      // The report order is Compress, a line separator, MaxRecordLength, then whatever the
      // superclass appends at the same depth.
      m_compress.fillReportBuffer(sb, depth);
      sb.append(LINE_SEPARATOR);

      m_maxRecordLength.fillReportBuffer(sb, depth);

      // objects (upcase) 2nd
      super.toReportString(depth, sb);

       dc.exit();

       return sb;
    }

    public Object clone()
    throws CloneNotSupportedException
    {
      DebugContext dc = m_dcClone;
      dc.entry();

      CompressParmHandler copy =(CompressParmHandler)super.clone();

      // Each item is cloned against the new copy, so the copy gets its own items owned by it
      // instead of sharing this handler's.
      copy.m_compress = (PropertyItemBoolean)m_compress.clone(copy);
      copy.m_maxRecordLength = (PropertyItemInt)m_maxRecordLength.clone(copy);

      dc.exit();

      return copy;
    }

    /**
     * Defaults to "false" and is not required.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_Compress = new PropertyInfoBoolean(
	"Compress", // friendlyName
	0, // defaultNode
	"false", // defaultChoice
	"If set to true, compression is enabled.", // description
	false, // isRequired
	"false", // debugValue
	false // restartOnChange
    );
    protected PropertyItemBoolean m_compress = new PropertyItemBoolean(
	this,
	PROPERTY_INFO_Compress
    );
    public boolean getCompress()
    {
        return m_compress.getValue();
    }
    public void setCompress(boolean newValue)
      throws ParmException
    {
	m_compress.setValue(newValue);
    }
    protected void parseCompress(String newValue)
      throws ParmException
    {
	m_compress.parse(newValue);
    }
    public boolean isCompressDefaultValue()
    {
	return m_compress.isDefaultValue();
    }

    /**
     * Defaults to 0, which the description gives as no line breaking. The bounds span the whole
     * int range, so no value is out of range.
     */
    static final PropertyInfoInt PROPERTY_INFO_MaxRecordLength = new PropertyInfoInt(
	"MaxRecordLength", // friendlyName
	0, // defaultNode
	"0", // defaultChoice
	"Defines the maximum size of an output line. If compression is not enabled, this parameter has no effect. A value of 0 represents no line breaking.", // description
	0, // isRequired
	Integer.MIN_VALUE,// minimum
	Integer.MAX_VALUE,// maximum
	"0", // debugValue
	0 // restartOnChange
    );
    protected PropertyItemInt m_maxRecordLength = new PropertyItemInt(
	this,
	PROPERTY_INFO_MaxRecordLength
    );
    public int getMaxRecordLength()
    {
        return m_maxRecordLength.getValue();
    }
    public void setMaxRecordLength(int newValue)
      throws ParmException
    {
	m_maxRecordLength.setValue(newValue);
    }
    protected void parseMaxRecordLength(String newValue)
      throws ParmException
    {
	m_maxRecordLength.parse(newValue);
    }
    public boolean isMaxRecordLengthDefaultValue()
    {
	return m_maxRecordLength.isDefaultValue();
    }
    /**
     * Returns the string form of the value for the two names here, and falls back to the
     * superclass whenever this lookup leaves the result null.
     */
    public Object getParmByName(String friendlyName)
    {
      Object result = null;
      if (friendlyName.equalsIgnoreCase("compress"))
        result = m_compress.getValueAsString();
      else if (friendlyName.equalsIgnoreCase("maxRecordLength"))
        result = m_maxRecordLength.getValueAsString();
      // continue only if name is still not resolved
      if (result == null)
        result = super.getParmByName(friendlyName);
      return result;
    }
    /**
     * Only the two names here are answered; any other name returns null without asking the
     * superclass.
     */
    public Object getUnresolvedValueByName(String friendlyName)
    {
      String result = null;
      if (friendlyName.equalsIgnoreCase("compress"))
        result = m_compress.getUnresolvedValue();
      else if (friendlyName.equalsIgnoreCase("maxRecordLength"))
        result = m_maxRecordLength.getUnresolvedValue();
      return result;
    }
    /**
     * One static instance serves every handler, and it lists both PropertyInfo objects.
     */
    final static public CompressParmInfo PARM_INFO = new CompressParmInfo();
    public IParmInfo getParmInfo()
    {
	return PARM_INFO;
    }
    /**
     * Gives the static descriptor for the two names here, and otherwise asks the superclass.
     */
    public PropertyInfo getParmInfoByName(String friendlyName)
    {
      PropertyInfo propertyInfo = null;
      if (friendlyName.equalsIgnoreCase("compress"))
        propertyInfo = PROPERTY_INFO_Compress;
      else if (friendlyName.equalsIgnoreCase("maxRecordLength"))
        propertyInfo = PROPERTY_INFO_MaxRecordLength;
      // continue only if name is still not resolved
      if (propertyInfo == null)
        propertyInfo = super.getParmInfoByName(friendlyName);
      return propertyInfo;
    }
    public boolean isStandardStyle()
    {
	return true;
    }
    /**
     * Adds no nested parm objects of its own, so every lookup ends at the superclass.
     */
    public ParmHandler getParmObjectByName(String friendlyName)
    {
      ParmHandler result = null;

      // continue if result is still not resolved
      if (result == null)
        result = super.getParmObjectByName(friendlyName);

      return result;
    }
    public void applyParmObjectByName(String friendlyName, ParmHandler parmHandler)
    throws ParmException
    {
      super.applyParmObjectByName(friendlyName, parmHandler);
    }
    /**
     * toWriter uses this tag when it is given no node name.
     */
    public String getParmDefaultNode()
    {
	return "Compress";
    }

    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
    }
}
