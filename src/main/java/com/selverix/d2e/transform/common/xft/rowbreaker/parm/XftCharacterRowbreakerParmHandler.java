/*
 * Holds the settings of a character-driven row breaker, a break string and a flag that marks it as
 * a regular expression, and layers them over the base row-breaker parameters. Values come in by
 * name through setParmByName, which parses text, or through the typed setters. Every by-name
 * lookup checks the two local names case-insensitively before deferring to the superclass.
 * Serialization, default checks, equality, reports and cloning each handle the two local items
 * first and then hand the rest to the superclass.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only concrete subclasses are instantiated; PARM_INFO and getParmDefaultNode
 * describe this parameter set for all of them.
 */
abstract public class XftCharacterRowbreakerParmHandler extends XftBaseRowbreakerParm implements IHasPreferredDefaults
{
    
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =  Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCharacterRowbreakerParmHandler.clone");

    public XftCharacterRowbreakerParmHandler()
    {
        // Field initializers run before the constructor body, so both property items already exist
        // when they are reset here to plain defaults.
        privateInit(false);
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    @Override
    public void init()
    {
        m_dcInit.entry();
        // Local items are reset before the base init, so one call restores the whole handler to
        // its ordinary defaults.
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
     */
    @Override
    public void init(boolean preferredDefaults)
    {
        m_dcInit.entry();
        // Local items go to the requested defaults first; if the base init with preferred defaults
        // throws, it falls back to the plain base init instead of failing.
        privateInit(preferredDefaults);
        
        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }
        
        // Repeats the local reset after whichever base init ran, so the two local items finish on
        // their preferred values.
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }
        
        m_dcInit.exit();
    }

    /**
     * Only items that support preferred defaults are switched to them; the rest keep their current
     * values. An exception from the base init is swallowed, so local values set here stay in
     * place.
     */
    @Override
    protected void initPreferredDefaults()
    {
        if (m_lineBreakCharacter.handlesPreferredDefaults())
        {
            m_lineBreakCharacter.init(true);
        }
        if (m_regularExpression.handlesPreferredDefaults())
        {
            m_regularExpression.init(true);
        }
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Items that do not support preferred defaults get the plain init whatever the flag is, so
     * passing true never reaches them.
     */
    private void privateInit(boolean preferredDefaults)
    {
        if (m_lineBreakCharacter.handlesPreferredDefaults())
        {
            m_lineBreakCharacter.init(preferredDefaults);
        }
        else
        {
            m_lineBreakCharacter.init();
        }
        if (m_regularExpression.handlesPreferredDefaults())
        {
            m_regularExpression.init(preferredDefaults);
        }
        else
        {
            m_regularExpression.init();
        }
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
     */
    @Override
    public void setParmByName(String name, String value) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The message is built only when level 5 is enabled, which skips the string concatenation
        // otherwise.
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        }
        
        // Names match case-insensitively, so "linebreakcharacter" also lands here. Values are
        // parsed from text by the item, and any name not listed goes to the superclass, which
        // handles base names or raises ParmException.
        if (name.equalsIgnoreCase("LineBreakCharacter"))
        {
            parseLineBreakCharacter(value);
        }
        else if (name.equalsIgnoreCase("RegularExpression"))
        {
            parseRegularExpression(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        
        m_dcSetParmByName.exit();
    }

    @Override
    public void toWriter(IParmObjectWriter writer, boolean writeClass, String tag)
        throws IOException
    {      
        // A null or empty tag falls back to the default node, so a tag of "" opens an element
        // named "XftCharacterRowbreaker".
        String parmTag = (tag != null && tag.length() != 0) ? tag : getParmDefaultNode();
        
        writer.setWritingTips(WRITING_TIPS);

        if (writeClass)
        {
            // getClass() records the runtime subclass name, not this abstract class.
            writer.startElement(parmTag, getClass().getName());
        }
        else
        {
            writer.startElement(parmTag);
        }
        // Attributes go out before nested objects, because the element's attributes must be
        // complete before any child is written.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(parmTag);
    }    
    
    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean writeDefault = writer.wantsDefaults();

        // An attribute is written if the writer asks for defaults, if the value holds something to
        // resolve, or if it differs from its default. For example, regularExpression left at
        // false, unresolvable, with no defaults wanted, is omitted. The unresolved form is written
        // so a resolvable reference is saved as entered, not as its resolved result.
        if (writeDefault || m_lineBreakCharacter.isResolvable() || !isLineBreakCharacterDefaultValue())
        {
            writer.writePrimativeAsAttribute("lineBreakCharacter", m_lineBreakCharacter.getUnresolvedValue());
        }
        if (writeDefault || m_regularExpression.isResolvable() || !isRegularExpressionDefaultValue())
        {
            writer.writePrimativeAsAttribute("regularExpression", m_regularExpression.getUnresolvedValue());
        }

        super.writePrimatives(writer);
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter)
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean writeDefault = writer.wantsDefaultObjects();
        {
            // no ParmObjects here
        }
        // No local nested objects exist, so only the base objects are written.
        super.writeObjects(writer);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#isDefault()
     */
    @Override
    public boolean isDefault()
    {
        // The result is true only when both local items and the base state are at their defaults;
        // the first local item found off its default ends the check before the superclass is
        // asked.
        boolean result = true;
        if (result)
        {
            if (!isLineBreakCharacterDefaultValue())
            {
                result = false;
            }
            else if (!isRegularExpressionDefaultValue())
            {
                result = false;
            }
            else
            {
                result = super.isDefault();
            }
        }
        return result;
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result = true;
        if (obj == null)
        {
            result = false;
        }
        else if (!(obj instanceof XftCharacterRowbreakerParmHandler))
        {
            result = false;
        }
        else
        {
            XftCharacterRowbreakerParmHandler trobj = 
                (XftCharacterRowbreakerParmHandler) obj;
            
            // Local items are compared first, and the superclass is consulted only when both
            // match.
            if (!m_lineBreakCharacter.equals(trobj.m_lineBreakCharacter))
            {
                result = false;
            }
            else if (!m_regularExpression.equals(trobj.m_regularExpression))
            {
                result = false;
            }
            else
            {
                result = super.equals(obj);
            }
        }
        return result;
    }

    @Override
    public String toReportString(int tlevel)
    {
        // A fresh buffer is filled by the two-argument form and turned into the returned string.
        StringBuffer sb = new StringBuffer();
        return toReportString(tlevel, sb).toString();
    }
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer)
     */
    @Override
    public StringBuffer toReportString(int tlevel, StringBuffer sb)
    {
        m_dcToString.entry();
        // Appends into the caller's buffer: the break string, a separator, the flag, then the base
        // properties. The same buffer is returned for chaining.
        m_lineBreakCharacter.fillReportBuffer(sb, tlevel);
        sb.append(LINE_SEPARATOR);
        m_regularExpression.fillReportBuffer(sb, tlevel);
        super.toReportString(tlevel, sb);
        m_dcToString.exit();
        return sb;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        
        // super.clone copies field references, so without the next steps the copy would share its
        // property items with this object.
        XftCharacterRowbreakerParmHandler result = (XftCharacterRowbreakerParmHandler) super.clone();
        
        if (true)
        {
            // Each item is cloned with the copy passed as its new owner, so changes to the copy's
            // values do not touch the original.
            result.m_lineBreakCharacter = (PropertyItemString) m_lineBreakCharacter.clone(result);
            result.m_regularExpression = (PropertyItemBoolean) m_regularExpression.clone(result);

        }
        m_dcClone.exit();
        
        return result;
    }

    // string
    static final PropertyInfoString
    PROPERTY_INFO_LineBreakCharacter = 
        new PropertyInfoString(
            "LineBreakCharacter", 
            0, //properties,
            "", 
            "A character string which can be used to break rows.", 
            StringTypeEnum.ANY, 
            ""
        );
    protected PropertyItemString m_lineBreakCharacter =
        new PropertyItemString(this, PROPERTY_INFO_LineBreakCharacter); 
    
    public String getLineBreakCharacter()
    {
        return m_lineBreakCharacter.getValue();
    }
    
    public void setLineBreakCharacter(String value) throws ParmException
    {
        m_lineBreakCharacter.setValue(value);
    }

    /**
     * Used by setParmByName for text input; setLineBreakCharacter takes the value directly.
     */
    protected void parseLineBreakCharacter(String value) throws ParmException
    {
        m_lineBreakCharacter.parse(value);
    }

    public boolean isLineBreakCharacterDefaultValue()
    {
        return m_lineBreakCharacter.isDefaultValue();
    }
    
    
    // boolean
    static final PropertyInfoBoolean
    PROPERTY_INFO_RegularExpression = 
        new PropertyInfoBoolean(
            "RegularExpression", 
            0, //properties,
            // next 5 properties are like mask
            "false",                //== Default string representation
            "When set to true indicates using regular expression for this row breaker", //== Description
            false,                   //== Default value
            "false",                //== Default value's string representation
            false                   //== DefaultValueUseful
        );
    protected PropertyItemBoolean m_regularExpression =
        new PropertyItemBoolean(this, PROPERTY_INFO_RegularExpression); 
    
    public boolean getRegularExpression()
    {
        return m_regularExpression.getValue();
    }
    
    public void setRegularExpression(boolean value) throws ParmException
    {
        m_regularExpression.setValue(value);
    }
    
    protected void parseRegularExpression(String value) throws ParmException
    {
        m_regularExpression.parse(value);
    }
    
    public boolean isRegularExpressionDefaultValue()
    {
        return m_regularExpression.isDefaultValue();
    }        
    

        

    @Override
    public Object getParmByName(String name)
    {
        Object property = null;
        // The value comes back as a string. A local name whose string form is null also falls
        // through to the superclass lookup.
        if (name.equalsIgnoreCase("lineBreakCharacter"))
        {
            property = m_lineBreakCharacter.getValueAsString();
        }
        else if (name.equalsIgnoreCase("regularExpression"))
        {
            property = m_regularExpression.getValueAsString();
        }
        if (property == null)
        {
            property = super.getParmByName(name);
        }
        return property;
    }
    
    /**
     * The two local names return raw, unresolved values; other names fall back to
     * super.getUnresolvedValueByName.
     */
    @Override
    public Object getUnresolvedValueByName(String name)
    {
        Object property = null;
        if (name.equalsIgnoreCase("lineBreakCharacter"))
        {
        	property = m_lineBreakCharacter.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("regularExpression"))
        {
        	property = m_regularExpression.getUnresolvedValue();
        }
        if (property == null)
        {
        	property = super.getUnresolvedValueByName(name);
        }
        return property;
    }    

    public static final XftCharacterRowbreakerParmInfo 
    PARM_INFO = new XftCharacterRowbreakerParmInfo();
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmInfo()
     */
    @Override
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmInfoByName(java.lang.String)
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        // Returns the shared static descriptor for a local name; any other name, including an
        // unknown one, is resolved by the superclass.
        PropertyInfo result = null;
        if (name.equalsIgnoreCase("lineBreakCharacter"))
        {
            result = PROPERTY_INFO_LineBreakCharacter;
        }
        else if (name.equalsIgnoreCase("regularExpression"))
        {
            result = PROPERTY_INFO_RegularExpression;
        }
        if (result == null)
        {
            result = super.getParmInfoByName(name);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#isStandardStyle()
     */
    @Override
    public boolean isStandardStyle()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmObjectByName(java.lang.String)
     */
    @Override
    public ParmHandler getParmObjectByName(String name)
    {
        // With no local nested objects, po is still null at the check, so every name is resolved
        // by the superclass.
        ParmHandler po = null;
        if (po == null)
        {
            po = super.getParmObjectByName(name);
        }
        return po;
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#applyParmObjectByName(java.lang.String, com.selverix.d2e.parm.ParmHandler)
     */
    @Override
    public void applyParmObjectByName(
            String name,
            ParmHandler po)
        throws ParmException
    {
        super.applyParmObjectByName(name, po);
    }
    

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmDefaultNode()
     */
    @Override
    public String getParmDefaultNode()
    {
        // Element name used by toWriter whenever the caller gives no tag.
        return "XftCharacterRowbreaker";
    }

    @Override
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
    }
    
    /**
     * Shared by all instances and set on the writer in toWriter, before the element starts, so the
     * attributes are laid out over many lines.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
