/*
 * Holds one AFP glyph mapping as three typed properties: a glyph string, a Unicode int and a
 * force-raster boolean. Each property is a PropertyItem bound to this handler, and every operation
 * works on the three items and then hands the rest to ParmHandler. Text input arrives through
 * setParmByName, and output goes through toWriter, which writes one element whose attributes come
 * from writePrimatives. Initialisation, default checks, equality, reporting and cloning all visit
 * the items in the same order (glyph, unicode, forceRaster) before the superclass step.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class AfpGlyphParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * Each traced method has its own debug context, bracketed by entry() and exit() calls;
     * setParmByName also logs each name and value at level 5.
     */
    private final static DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParmHandler.init");
    private final static DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParmHandler.writeXml");
    private final static DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParmHandler.toString");
    private final static DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpGlyphParmHandler.clone");

    public final static String XML_ELEMENT = "afpglyph";

    /**
     * Set on the writer in toWriter before the element is started, so this handler's attributes
     * are written on a single line.
     */
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE; 
    
    public
    AfpGlyphParmHandler()
    {
        super();
        // The field initialisers below have already run by this point, so the three items exist
        // and get their plain or preferred defaults here.
        privateInit( false);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    
    public void init() {
        m_dcInit.entry();
        privateInit( false);
        super.init();
        m_dcInit.exit();
    }


	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#init(boolean preferred)
	 */
    public void init( boolean preferred) {
        m_dcInit.entry();

        // The three items are set first, before the superclass step. If super.init(preferred)
        // throws, the code falls back to super.init().
        privateInit( preferred);
        try {
            // init objects
            super.init( preferred);
        } catch( Exception e) {
            super.init();
        }
        // When preferred is true, the items are initialised again after the superclass step, so
        // their preferred values are the last ones set whichever superclass branch ran.
        if( preferred)
            privateInit( preferred);

        m_dcInit.exit();
    }

    /**
     * Unlike privateInit, only items that support preferred defaults are touched here; the other
     * items keep their current values instead of being reset.
     */
    protected void initPreferredDefaults() {
        if( m_glyph.handlesPreferredDefaults())
            m_glyph.init( true);
        if( m_unicode.handlesPreferredDefaults())
            m_unicode.init( true);
        if( m_forceRaster.handlesPreferredDefaults())
            m_forceRaster.init( true);

        try {
            // init objects
            super.init( true);
        } catch( Exception e) { /* exception occurs if at least one one the objects doesn't handle preferred defaults */ 
        }
    }

    /**
     * Chooses per item: an item that supports preferred defaults gets init(preferred), and any
     * other item gets its plain init() whatever the flag is.
     */
    private void privateInit( boolean preferred) { 
        if( m_glyph.handlesPreferredDefaults())
            m_glyph.init( preferred);
        else
            m_glyph.init();
        if( m_unicode.handlesPreferredDefaults())
            m_unicode.init( preferred);
        else
            m_unicode.init();
        if( m_forceRaster.handlesPreferredDefaults())
            m_forceRaster.init( preferred);
        else
            m_forceRaster.init();
    }

    public void setParmByName( String name, String value)
        throws ParmException
    {
        m_dcSetParmByName.entry();

        if( m_dcSetParmByName.isEnabled( 5))
            m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value);

        // Names match regardless of case, so "UNICODE" with "65" is parsed by the Unicode item.
        // Any name that is not one of the three goes to ParmHandler.
        if( name.equalsIgnoreCase( "Glyph"))
            parseGlyph( value);

        
        else if( name.equalsIgnoreCase( "Unicode"))
            parseUnicode( value);

        
        else if( name.equalsIgnoreCase( "ForceRaster"))
            parseForceRaster( value);
 else
            super.setParmByName( name, value);


        m_dcSetParmByName.exit();
    }

    // XML support
    /**
     * Writes the Object to an IParmObjectWriter
     * @param objectWriter
     * @param fWithClassName
     * @param root node name to use (if null or empty then the default node name will be used)
     * @throws IOException
     */
    public void toWriter( IParmObjectWriter objectWriter, boolean fWithClassName, String root) 
    	throws IOException 
    {
        // A null or empty root falls back to getParmDefaultNode(), "AfpGlyph". The same root
        // string is passed to endElement, so the element always closes under the name it opened
        // with.
        if( root == null || root.length() == 0)
            root = getParmDefaultNode();
        objectWriter.setWritingTips( WRITING_TIPS);
        if( fWithClassName)
            objectWriter.startElement( root, this.getClass().getName());
        else
            objectWriter.startElement( root);
        // Attributes are written before child objects, because they belong on the start element.
        writePrimatives( objectWriter);
        writeObjects( objectWriter);
        objectWriter.endElement( root);

    }

    protected void writePrimatives( IParmObjectWriter objectWriter)
    	throws IOException
    {
        // A property is written when the writer asks for defaults, when its value is resolvable,
        // or when it differs from its default. For example, a Unicode value of 0 that is not
        // resolvable is left out unless defaults are wanted. The unresolved form is what gets
        // written.
        boolean writingDefaults = objectWriter.wantsDefaults();

        if( writingDefaults || m_glyph.isResolvable() || !isGlyphDefaultValue())
            objectWriter.writePrimativeAsAttribute("glyph", m_glyph.getUnresolvedValue());

        
        if( writingDefaults || m_unicode.isResolvable() || !isUnicodeDefaultValue())
            objectWriter.writePrimativeAsAttribute("unicode", m_unicode.getUnresolvedValue());

        
        if( writingDefaults || m_forceRaster.isResolvable() || !isForceRasterDefaultValue())
            objectWriter.writePrimativeAsAttribute("forceRaster", m_forceRaster.getUnresolvedValue());


        super.writePrimatives( objectWriter);
    }
    protected void writeObjects( IParmObjectWriter objectWriter )
        throws IOException
    {
		boolean bWantsDefaultObjects = objectWriter.wantsDefaultObjects();



        // This handler has no nested parm objects of its own, so only the superclass's objects are
        // written.
        super.writeObjects( objectWriter);
    }

    public boolean isDefault()
    {
        // The result is true only when all three items hold their defaults and the superclass also
        // reports default; the first non-default one ends the check.
        if( isGlyphDefaultValue() == false)
            return( false);
        if( isUnicodeDefaultValue() == false)
            return( false);
        if( isForceRasterDefaultValue() == false)
            return( false);

        boolean value;

        if( (value=super.isDefault()) == false)
            return( value);

        return( true);
    }

    public boolean equals( Object obj)
    {
        if( obj == null)
            return( false);
        // Any AfpGlyphParmHandler subclass instance can compare equal. The three items are
        // compared first and the superclass state last.
        if( ( obj instanceof AfpGlyphParmHandler) == false)
            return( false);
        AfpGlyphParmHandler other = (AfpGlyphParmHandler)obj;

        if( m_glyph.equals( other.m_glyph) == false)
            return( false);
        if( m_unicode.equals( other.m_unicode) == false)
            return( false);
        if( m_forceRaster.equals( other.m_forceRaster) == false)
            return( false);

        if( super.equals( obj) == false)
            return( false);
        return( true);
    }
    public String toReportString( int indent)
    {
        // A fresh buffer is used, so the returned string holds only this handler's report.
        return( toReportString( indent, new StringBuffer())).toString();
    }
    public StringBuffer toReportString( int indent, StringBuffer sb)
    {
        m_dcToString.entry();

        // A line separator follows glyph and unicode only; the superclass appends its own part
        // right after forceRaster.
        m_glyph.fillReportBuffer( sb, indent); sb.append( LINE_SEPARATOR);
        m_unicode.fillReportBuffer( sb, indent); sb.append( LINE_SEPARATOR);
        m_forceRaster.fillReportBuffer( sb, indent);
        super.toReportString( indent, sb);

        m_dcToString.exit();
        return( sb);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // super.clone() gives a copy whose item fields still point at this object's items. Each
        // item is cloned with the new handler as its owner, so the copy's items report to the
        // copy.
        AfpGlyphParmHandler clone = (AfpGlyphParmHandler)super.clone();
        // copy the property items so the clone does not share them
        clone.m_glyph = (PropertyItemString)m_glyph.clone( clone);
        clone.m_unicode = (PropertyItemInt)m_unicode.clone( clone);
        clone.m_forceRaster = (PropertyItemBoolean)m_forceRaster.clone( clone);

        m_dcClone.exit();
        return( clone);
    }

    // ************************************************
    // * Glyph
    // ************************************************

    static final PropertyInfoString PROPERTY_INFO_Glyph =
        new PropertyInfoString(
            "Glyph", 0, "", 
            "The afp glyph (GCGID)", 
            StringTypeEnum.ANY, "");
    /**
     * Bound to this handler and described by PROPERTY_INFO_Glyph; the default is the empty string.
     */
    protected PropertyItemString m_glyph
        = new PropertyItemString(
            this, PROPERTY_INFO_Glyph);
    public String getGlyph()
    {
        return( m_glyph.getValue());
    }
    public void setGlyph( String newval)
        throws ParmException
    {
        m_glyph.setValue( newval);
    }
    protected void parseGlyph( String value)
        throws ParmException
    {
        m_glyph.parse( value);
    }
    public boolean isGlyphDefaultValue()
    {
        return( m_glyph.isDefaultValue());
    }


    // ************************************************
    // * Unicode
    // ************************************************

    static final PropertyInfoInt PROPERTY_INFO_Unicode =
        new PropertyInfoInt(
            "Unicode", 0, "0", 
            "The unicode value", 
            0, 0, 0x10000, "0", 0);
    /**
     * Holds an int whose default is 0. Text goes through parse, and typed values go through
     * setValue.
     */
    protected PropertyItemInt m_unicode
        = new PropertyItemInt(
            this, PROPERTY_INFO_Unicode);
    public int getUnicode()
    {
        return( m_unicode.getValue());
    }
    public void setUnicode( int newval)
        throws ParmException
    {
        m_unicode.setValue( newval);
    }
    protected void parseUnicode( String value)
        throws ParmException
    {
        m_unicode.parse( value);
    }
    public boolean isUnicodeDefaultValue()
    {
        return( m_unicode.isDefaultValue());
    }


    // ************************************************
    // * ForceRaster
    // ************************************************

    static final PropertyInfoBoolean PROPERTY_INFO_ForceRaster =
        new PropertyInfoBoolean(
            "ForceRaster", 0, "false",
            "True will cause the AFP Glyph to be rasterrized in output generators (excapt AFP)",
            false, "false", false);
    /**
     * Boolean item with a default of false, set by parse or setForceRaster.
     */
    protected PropertyItemBoolean m_forceRaster
        = new PropertyItemBoolean(
            this, PROPERTY_INFO_ForceRaster);
    public boolean getForceRaster()
    {
        return( m_forceRaster.getValue());
    }
    public void setForceRaster( boolean newval)
        throws ParmException
    {
        m_forceRaster.setValue( newval);
    }
    protected void parseForceRaster( String value)
        throws ParmException
    {
        m_forceRaster.parse( value);
    }
    public boolean isForceRasterDefaultValue()
    {
        return( m_forceRaster.isDefaultValue());
    }


    /**
     * Retrieves the stringified representation of the parm object
     * @param name - the name of the parameter to retrieve
     * @return - the stringified representation of the parm
     */
    public Object getParmByName( String name)
    {
        Object value = null;
        
        // check for Primatives
        if( name.equalsIgnoreCase("glyph"))
            value = m_glyph.getValueAsString();
        else if( name.equalsIgnoreCase("unicode"))
            value = m_unicode.getValueAsString();
        else if( name.equalsIgnoreCase("forceRaster"))
            value = m_forceRaster.getValueAsString();

        if( value == null)
            value = super.getParmByName( name);

        return( value);
    }

    /**
     * Unlike getParmByName, there is no superclass fallback here: any name other than the three
     * returns null.
     */
    public Object getUnresolvedValueByName( String name)
    {
        String value = null;
        
        // check for Primatives
        if( name.equalsIgnoreCase("glyph"))
            value = m_glyph.getUnresolvedValue();
        else if( name.equalsIgnoreCase("unicode"))
            value = m_unicode.getUnresolvedValue();
        else if( name.equalsIgnoreCase("forceRaster"))
            value = m_forceRaster.getUnresolvedValue();

        return( value);
    }
    
    
    
    // ************************************************
    // * Parm Info 
    // ************************************************
    public static final AfpGlyphParmInfo PARM_INFO = new AfpGlyphParmInfo();

    public IParmInfo getParmInfo()
    {
        // Every handler shares the one static AfpGlyphParmInfo, which lists the same three
        // property infos.
        return( AfpGlyphParmHandler.PARM_INFO);
    }

    /**
     * @param name
     * @return - the property info of the parm
     */
    public PropertyInfo getParmInfoByName( String name)
    {
        PropertyInfo info = null;

            // check for Primatives
            if( name.equalsIgnoreCase("glyph"))
                info = PROPERTY_INFO_Glyph;
            else if( name.equalsIgnoreCase("unicode"))
                info = PROPERTY_INFO_Unicode;
            else if( name.equalsIgnoreCase("forceRaster"))
                info = PROPERTY_INFO_ForceRaster;

        // Names other than the three are looked up in ParmHandler, so inherited properties can
        // still be found.
        if( info == null)
            info = super.getParmInfoByName( name);

        return( info);
    }

    
    public boolean isStandardStyle() {
        return( false);
    }
    
    public ParmHandler getParmObjectByName( String name) {
        ParmHandler poParm = null;

        // poParm always starts null because this class has no child parm objects, so the lookup
        // always goes to the superclass.
        if( poParm == null)
            poParm = super.getParmObjectByName( name);
        return( poParm);
    }
    public void applyParmObjectByName( String name, ParmHandler poParm)
    	throws ParmException 
    {
        super.applyParmObjectByName( name, poParm);
    }
    public String getParmDefaultNode() {
        // toWriter uses this as the element name when no root is given.
        return( "AfpGlyph");
    }
    
    public void setPoJobVarResolver( JobVarResolver poJvr) 
    {
        super.setPoJobVarResolver( poJvr);
    }
}
