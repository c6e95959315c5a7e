/*
 * Holds a set of field-extraction settings and moves them between text, XML-style output, reports
 * and copies. The settings are flags, two enumerations, a list of font filter strings and three
 * nested parameter objects. Values arrive by name through setParmByName and applyParmObjectByName,
 * or through typed setters. They are kept in property items that can hold text not yet resolved,
 * and leave through toWriter, toReportString and the by-name getters. Many operations handle this
 * class's properties and then call the same ParmHandler method for the inherited part. The nested
 * objects may be null, and they take the job variable resolver of this handler from their setters
 * and from setPoJobVarResolver.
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
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Abstract base for field property handlers, holding thirteen properties and their by-name
 * dispatch. As an IHasPreferredDefaults it can be reset either to plain defaults or to preferred
 * ones.
 */
public abstract class XftFieldPropertiesParmHandler
                      extends ParmHandler
                      implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method. Each traced method brackets its work with entry and
     * exit on its own context, so tracing can be switched on for one method at a time.
     */
    private static final DebugContext m_dcInit                                                
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.init");
    private static final DebugContext m_dcSetParmByName                                       
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml                                            
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.writeXml");
    private static final DebugContext m_dcToString                                            
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.toString");
    private static final DebugContext m_dcClone                                               
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.clone");
    private static final DebugContext m_dcGetBoundingBox                                      
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.getBoundingBox");
    private static final DebugContext m_dcSetBoundingBox                                      
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.setBoundingBox");
    private static final DebugContext m_dcGetFieldPositioner                                  
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.getFieldPositioner");
    private static final DebugContext m_dcSetFieldPositioner                                  
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.setFieldPositioner");
    private static final DebugContext m_dcGetFieldDuplicateSuppressionBoundingBoxThreshold    
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.getFieldDuplicateSuppressionBoundingBoxThreshold");
    private static final DebugContext m_dcSetFieldDuplicateSuppressionBoundingBoxThreshold    
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParmHandler.setFieldDuplicateSuppressionBoundingBoxThreshold");
    
    /**
     * Set before this element is started and set again after each nested object is written to the
     * same writer. This puts this handler's tips back in force whatever the nested write left
     * behind.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
    /** Creates a new instance of XftFieldPropertiesParmHandler */
    public XftFieldPropertiesParmHandler()
    {
        // Field initializers run before this body, so every property item and nested object
        // already exists when initCommon touches them. The false argument asks for plain defaults,
        // not preferred ones.
        initCommon(false);
    }
    
    public void init()
    {
        // Resets this class's properties to plain defaults first, then lets ParmHandler reset its
        // own.
        m_dcInit.entry();
        initCommon(false);
        
        super.init();
        m_dcInit.exit();
    }
    
    public void init(boolean isPreferred)
    {
        m_dcInit.entry();
        
        // Property items are reset before the superclass init so the handler's own properties are
        // ready whatever that init does.
        initCommon(isPreferred);
        
        // If the superclass preferred init throws, the plain init is used instead, so that failure
        // does not reach the caller.
        try
        {
            super.init(isPreferred);
        }
        catch (Exception ee)
        {
            super.init();
        }
        
        // initCommon runs a second time after the superclass init. With isPreferred set, the
        // property items end in their preferred state whatever that init did to them.
        if (isPreferred)
        {
            initCommon(isPreferred);
        }
        
        m_dcInit.exit();
    }
    
    /**
     * Puts only the items that report handlesPreferredDefaults into their preferred state. Unlike
     * initCommon, the other items keep their current values rather than being reset. Nested
     * objects that are null are skipped, and the getters only add trace output around the field
     * read.
     */
    protected void initPreferredDefaults()
    {
        if (m_fixedPosition.handlesPreferredDefaults())
            m_fixedPosition.init(true);
        if (m_textPrintDirection.handlesPreferredDefaults())
            m_textPrintDirection.init(true);
        if (m_boundingBox != null && getBoundingBox().handlesPreferredDefaults())
            getBoundingBox().init(true);
        if (m_includeFormText.handlesPreferredDefaults())
            m_includeFormText.init(true);
        if (m_includeConstantFormText.handlesPreferredDefaults())
            m_includeConstantFormText.init(true);
        if (m_includeFormObjects.handlesPreferredDefaults())
            m_includeFormObjects.init(true);
        if (m_includeConstantFormObjects.handlesPreferredDefaults())
            m_includeConstantFormObjects.init(true);
        if (m_fieldPositioner != null && getFieldPositioner().handlesPreferredDefaults())
            getFieldPositioner().init(true);
        if (m_fontFilter.handlesPreferredDefaults())
            m_fontFilter.init(true);
        if (m_fontFilterInclusive.handlesPreferredDefaults())
            m_fontFilterInclusive.init(true);
        if (m_invalidAction.handlesPreferredDefaults())
            m_invalidAction.init(true);
        if (m_suppressDuplicateFields.handlesPreferredDefaults())
            m_suppressDuplicateFields.init(true);
        if (m_fieldDuplicateSuppressionBoundingBoxThreshold != null && getFieldDuplicateSuppressionBoundingBoxThreshold().handlesPreferredDefaults())
            getFieldDuplicateSuppressionBoundingBoxThreshold().init(true);
        
        // Any exception from the superclass preferred init is swallowed, so the items already set
        // above stay as they are.
        try
        {
            super.init(true);
        }
        catch (Exception ee)
        {
        }
    }
    
    /**
     * Resets every property item. Items that handle preferred defaults get init(isPreferred) and
     * the rest get the plain init(). The three nested objects are reset only when present, so a
     * handler whose bounding box was set to null does not fail here.
     */
    private void initCommon(boolean isPreferred)
    {
        // Initialize all primatives for this object.
        if (m_fixedPosition.handlesPreferredDefaults())
            m_fixedPosition.init(isPreferred);
        else
            m_fixedPosition.init();
         
        if (m_textPrintDirection.handlesPreferredDefaults())
            m_textPrintDirection.init(isPreferred);
        else
            m_textPrintDirection.init();
         
        if (m_boundingBox != null)
        {
            if (m_boundingBox.handlesPreferredDefaults())
                m_boundingBox.init(isPreferred);
            else
                m_boundingBox.init();
             
        }
        if (m_includeFormText.handlesPreferredDefaults())
            m_includeFormText.init(isPreferred);
        else
            m_includeFormText.init();
         
        if (m_includeConstantFormText.handlesPreferredDefaults())
            m_includeConstantFormText.init(isPreferred);
        else
            m_includeConstantFormText.init();
         
        if (m_includeFormObjects.handlesPreferredDefaults())
            m_includeFormObjects.init(isPreferred);
        else
            m_includeFormObjects.init();
         
        if (m_includeConstantFormObjects.handlesPreferredDefaults())
            m_includeConstantFormObjects.init(isPreferred);
        else
            m_includeConstantFormObjects.init();
         
        if (m_fieldPositioner != null)
        {
            if (m_fieldPositioner.handlesPreferredDefaults())
                m_fieldPositioner.init(isPreferred);
            else
                m_fieldPositioner.init();
             
        }
        if (m_fontFilter.handlesPreferredDefaults())
            m_fontFilter.init(isPreferred);
        else
            m_fontFilter.init();
         
        if (m_fontFilterInclusive.handlesPreferredDefaults())
            m_fontFilterInclusive.init(isPreferred);
        else
            m_fontFilterInclusive.init();
         
        if (m_invalidAction.handlesPreferredDefaults())
            m_invalidAction.init(isPreferred);
        else
            m_invalidAction.init();
         
        if (m_suppressDuplicateFields.handlesPreferredDefaults())
            m_suppressDuplicateFields.init(isPreferred);
        else
            m_suppressDuplicateFields.init();
         
        if (m_fieldDuplicateSuppressionBoundingBoxThreshold != null)
        {
            if (m_fieldDuplicateSuppressionBoundingBoxThreshold.handlesPreferredDefaults())
                m_fieldDuplicateSuppressionBoundingBoxThreshold.init(isPreferred);
            else
                m_fieldDuplicateSuppressionBoundingBoxThreshold.init();
             
        }
    }
    
    /**
     * Routes a textual setting to the matching property's parser, with names matched
     * case-insensitively; for example "fixedposition" reaches parseFixedPosition. Only the ten
     * primitive properties are handled here, and nested object names and unknown names go to
     * ParmHandler. A null name throws NullPointerException from equalsIgnoreCase.
     */
    public void setParmByName ( String name, String value )
    throws ParmException
    {
        m_dcSetParmByName.entry();
        // The level check keeps the log string from being built when level 5 tracing is off.
        if ( m_dcSetParmByName.isEnabled( 5 ) )
        {
            m_dcSetParmByName.log( 5,
                "name=" + name + " : value=" + value);
        }
        
        // Check for primatives
        if       ( name.equalsIgnoreCase ( "FixedPosition" ))
            parseFixedPosition( value );
        else if  ( name.equalsIgnoreCase ( "TextPrintDirection" ))
            parseTextPrintDirection( value );
        else if  ( name.equalsIgnoreCase ( "IncludeFormText" ))
            parseIncludeFormText( value );
        else if  ( name.equalsIgnoreCase ( "IncludeConstantFormText" ))
            parseIncludeConstantFormText( value );
        else if  ( name.equalsIgnoreCase ( "IncludeFormObjects" ))
            parseIncludeFormObjects( value );
        else if  ( name.equalsIgnoreCase ( "IncludeConstantFormObjects" ))
            parseIncludeConstantFormObjects( value );
        else if  ( name.equalsIgnoreCase ( "FontFilter" ))
            parseFontFilter( value );
        else if  ( name.equalsIgnoreCase ( "FontFilterInclusive" ))
            parseFontFilterInclusive( value );
        else if  ( name.equalsIgnoreCase ( "InvalidAction" ))
            parseInvalidAction( value );
        else if  ( name.equalsIgnoreCase ( "SuppressDuplicateFields" ))
            parseSuppressDuplicateFields( value );
        else
            super.setParmByName( name, value );
        
        m_dcSetParmByName.exit();
    }
    
    /**
     * A non-empty node replaces the default node name. Null or "" falls back to
     * getParmDefaultNode(). With addType, the element also records the concrete class name, so a
     * subclass can be rebuilt when read back.
     */
    public void toWriter ( IParmObjectWriter writer,
                           boolean addType,
                           String node )
    throws java.io.IOException
    {
        String nodeName;
        
        if (node != null && node.length() != 0)
            nodeName = node;
        else
            nodeName = getParmDefaultNode();
        
        // Set before the element is started so the same tips cover this element's attributes and
        // are restored after each nested object.
        writer.setWritingTips( WRITING_TIPS );
        
        // With addType the runtime class name is written next to the node name. A subclass
        // therefore records its own class, not this abstract one.
        if (addType)
            writer.startElement( nodeName, getClass().getName() );
        else
            writer.startElement( nodeName );
        
        // Attributes are written before any child objects, since an element's attributes must come
        // before its content.
        writePrimatives( writer );
        writeObjects( writer );
        
        writer.endElement ( nodeName );
    }
    
    protected void writePrimatives( IParmObjectWriter writer )
    throws java.io.IOException
    {
        // When the writer wants defaults, every attribute is written whatever its value.
        boolean useDefaults = writer.wantsDefaults();
        
        // Each attribute is written when defaults are wanted, when the item is resolvable, or when
        // its value differs from the default. For example, with useDefaults false and
        // fixedPosition at its default and not resolvable, no fixedPosition attribute appears. The
        // item's getUnresolvedValue is written, not its resolved value.
        if (useDefaults || m_fixedPosition.isResolvable() || !isFixedPositionDefaultValue())
            writer.writePrimativeAsAttribute( "fixedPosition",  m_fixedPosition.getUnresolvedValue() );
        if (useDefaults || m_textPrintDirection.isResolvable() || !isTextPrintDirectionDefaultValue())
            writer.writePrimativeAsAttribute( "textPrintDirection",  m_textPrintDirection.getUnresolvedValue() );
        if (useDefaults || m_includeFormText.isResolvable() || !isIncludeFormTextDefaultValue())
            writer.writePrimativeAsAttribute( "includeFormText",  m_includeFormText.getUnresolvedValue() );
        if (useDefaults || m_includeConstantFormText.isResolvable() || !isIncludeConstantFormTextDefaultValue())
            writer.writePrimativeAsAttribute( "includeConstantFormText",  m_includeConstantFormText.getUnresolvedValue() );
        if (useDefaults || m_includeFormObjects.isResolvable() || !isIncludeFormObjectsDefaultValue())
            writer.writePrimativeAsAttribute( "includeFormObjects",  m_includeFormObjects.getUnresolvedValue() );
        if (useDefaults || m_includeConstantFormObjects.isResolvable() || !isIncludeConstantFormObjectsDefaultValue())
            writer.writePrimativeAsAttribute( "includeConstantFormObjects",  m_includeConstantFormObjects.getUnresolvedValue() );
        // fontFilter is skipped among the attributes because it is a list; writeObjects writes it
        // as an array.
        if (useDefaults || m_fontFilterInclusive.isResolvable() || !isFontFilterInclusiveDefaultValue())
            writer.writePrimativeAsAttribute( "fontFilterInclusive",  m_fontFilterInclusive.getUnresolvedValue() );
        if (useDefaults || m_invalidAction.isResolvable() || !isInvalidActionDefaultValue())
            writer.writePrimativeAsAttribute( "invalidAction",  m_invalidAction.getUnresolvedValue() );
        if (useDefaults || m_suppressDuplicateFields.isResolvable() || !isSuppressDuplicateFieldsDefaultValue())
            writer.writePrimativeAsAttribute( "suppressDuplicateFields",  m_suppressDuplicateFields.getUnresolvedValue() );
        
        // Superclass attributes follow this class's own, still before any child content.
        super.writePrimatives( writer );
    }
    
    protected void writeObjects( IParmObjectWriter writer )
    throws java.io.IOException
    {
        int idx;
        // Separate from wantsDefaults: this flag governs nested objects, while writePrimatives
        // uses wantsDefaults for attributes.
        boolean useDefaultObjects = writer.wantsDefaultObjects();
        
        
        // A null bounding box writes nothing.
        if( m_boundingBox != null )
        {
            // A non-null result from resolveSubTypes makes the object always written, and that
            // flag is passed on as its type flag. Otherwise the object is written only if default
            // objects are wanted or it differs from its default.
            boolean isPolymorphic = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm") != null;
            if( isPolymorphic || useDefaultObjects || !getBoundingBox().isDefault() )
            {
                writeObject( writer, getBoundingBox(), isPolymorphic, "boundingBox" );
                // Restores this handler's tips after the nested object was written on the same
                // writer.
                writer.setWritingTips( WRITING_TIPS );
            }
        }
        if( m_fieldPositioner != null )
        {
            // Same rule as the bounding box, using the XftLocatorPositionerParm subtype lookup.
            boolean isPolymorphic = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm") != null;
            if( isPolymorphic || useDefaultObjects || !getFieldPositioner().isDefault() )
            {
                writeObject( writer, getFieldPositioner(), isPolymorphic, "fieldPositioner" );
                writer.setWritingTips( WRITING_TIPS );
            }
        }
        
        // The array is opened even when there are no filters, so an empty list gives beginArray(0)
        // followed at once by endArray. With two filters, two fontFilter entries are written.
        int count = getFontFilterCount();
        writer.beginArray( count );
        
        for ( idx = 0; idx < count; idx++ )
            writer.writePrimativeAsCData( "fontFilter", m_fontFilter.getUnresolvedValue( idx ) );
        
        writer.endArray();
        if( m_fieldDuplicateSuppressionBoundingBoxThreshold != null )
        {
            // Same rule as the bounding box, with the same XftRectangleParm type lookup.
            boolean isPolymorphic = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRectangleParm") != null;
            if( isPolymorphic || useDefaultObjects || !getFieldDuplicateSuppressionBoundingBoxThreshold().isDefault() )
            {
                writeObject( writer, getFieldDuplicateSuppressionBoundingBoxThreshold(), isPolymorphic, "fieldDuplicateSuppressionBoundingBoxThreshold" );
                writer.setWritingTips( WRITING_TIPS );
            }
        }
        
        // Superclass children come last, after all of this class's objects.
        super.writeObjects( writer );
    }
    
    /**
     * True only when every primitive holds its default, each present nested object is itself
     * default and the font filter list is empty; then the superclass decides. A null nested object
     * does not count against being default. The enum checks go through the inner items' isDefault,
     * which resolves pending text before comparing.
     */
    public boolean isDefault()
    {
        if (!isFixedPositionDefaultValue())
            return false;
        if (!isTextPrintDirectionDefaultValue())
            return false;
        if (!isIncludeFormTextDefaultValue())
            return false;
        if (!isIncludeConstantFormTextDefaultValue())
            return false;
        if (!isIncludeFormObjectsDefaultValue())
            return false;
        if (!isIncludeConstantFormObjectsDefaultValue())
            return false;
        if (!isFontFilterInclusiveDefaultValue())
            return false;
        if (!isInvalidActionDefaultValue())
            return false;
        if (!isSuppressDuplicateFieldsDefaultValue())
            return false;
        // The nested checks come after the primitives, so a primitive already away from its
        // default returns false without visiting the objects.
        if ( m_boundingBox != null && !getBoundingBox().isDefault() )
            return false;
        if ( m_fieldPositioner != null && !getFieldPositioner().isDefault() )
            return false;
        // Any font filter entry at all makes the handler non-default, since the list has no
        // default content.
        if ( getFontFilterCount() > 0 )
            return false;
        if ( m_fieldDuplicateSuppressionBoundingBoxThreshold != null && !getFieldDuplicateSuppressionBoundingBoxThreshold().isDefault() )
            return false;
        
        return super.isDefault();
    }
    
    /**
     * The instanceof check lets an instance of any subclass match, and the final super.equals lets
     * ParmHandler compare its own state. Every property must match; the first difference returns
     * false.
     */
    public boolean equals( Object obj )
    {
        if ( obj == null )
            return false;
        if ( !(obj instanceof XftFieldPropertiesParmHandler ))
            return false;
        
        XftFieldPropertiesParmHandler ph = (XftFieldPropertiesParmHandler) obj;
        
        if ( !m_fixedPosition.equals( ph.m_fixedPosition ) )
            return false;
        if ( !m_textPrintDirection.equals( ph.m_textPrintDirection ) )
            return false;
        // Nested objects compare null-safely. If this box is null and the other present, the
        // result is false. If both are null, the check passes on to the next property.
        if ( m_boundingBox == null ? ph.m_boundingBox != null : !m_boundingBox.equals( ph.m_boundingBox ) )
            return false;
        if ( !m_includeFormText.equals( ph.m_includeFormText ) )
            return false;
        if ( !m_includeConstantFormText.equals( ph.m_includeConstantFormText ) )
            return false;
        if ( !m_includeFormObjects.equals( ph.m_includeFormObjects ) )
            return false;
        if ( !m_includeConstantFormObjects.equals( ph.m_includeConstantFormObjects ) )
            return false;
        if ( m_fieldPositioner == null ? ph.m_fieldPositioner != null : !m_fieldPositioner.equals( ph.m_fieldPositioner ) )
            return false;
        // The font filter lists are compared through the list item's own equals.
        if ( !m_fontFilter.equals( ph.m_fontFilter ) )
            return false;
        if ( !m_fontFilterInclusive.equals( ph.m_fontFilterInclusive ) )
            return false;
        if ( !m_invalidAction.equals( ph.m_invalidAction ) )
            return false;
        if ( !m_suppressDuplicateFields.equals( ph.m_suppressDuplicateFields ) )
            return false;
        if ( m_fieldDuplicateSuppressionBoundingBoxThreshold == null ? ph.m_fieldDuplicateSuppressionBoundingBoxThreshold != null : !m_fieldDuplicateSuppressionBoundingBoxThreshold.equals( ph.m_fieldDuplicateSuppressionBoundingBoxThreshold ) )
            return false;
        
        return super.equals( obj );
    }
    
    public String toReportString( int originLevel )
    {
        // Convenience form that fills a fresh buffer and returns its text.
        return toReportString( originLevel, new StringBuffer() ).toString();
    }
    
    /**
     * Appends one line per property at the given indent. Each nested object gets a header line and
     * then its own report at originLevel+4, or a "= null" line when absent. The buffer passed in
     * is the one returned, so callers can keep appending to it.
     */
    public StringBuffer toReportString( int originLevel,
                                        StringBuffer strReport )
    {
        m_dcToString.entry();
        
        // Each primitive writes its line through fillReportBuffer at originLevel, and the
        // separators here end each line.
        m_fixedPosition.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_textPrintDirection.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        
        // Indentation is written here because the header text is appended directly rather than
        // through fillReportBuffer. With originLevel 0, the box's own lines are indented by 4.
        fillWithIndentation( strReport, originLevel );
        if( m_boundingBox != null )
        {
            strReport.append( "BoundingBox..." );
            strReport.append( LINE_SEPARATOR );
            getBoundingBox().toReportString( originLevel+4, strReport );
        }
        else
            strReport.append( "BoundingBox = null" );
        strReport.append( LINE_SEPARATOR );
        m_includeFormText.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_includeConstantFormText.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_includeFormObjects.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_includeConstantFormObjects.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        
        fillWithIndentation( strReport, originLevel );
        if( m_fieldPositioner != null )
        {
            strReport.append( "FieldPositioner..." );
            strReport.append( LINE_SEPARATOR );
            getFieldPositioner().toReportString( originLevel+4, strReport );
        }
        else
            strReport.append( "FieldPositioner = null" );
        strReport.append( LINE_SEPARATOR );
        // The font filter list reports through its own fillReportBuffer, like the single items.
        m_fontFilter.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_fontFilterInclusive.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_invalidAction.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        m_suppressDuplicateFields.fillReportBuffer( strReport, originLevel );
        strReport.append( LINE_SEPARATOR );
        
        fillWithIndentation( strReport, originLevel );
        if( m_fieldDuplicateSuppressionBoundingBoxThreshold != null )
        {
            strReport.append( "FieldDuplicateSuppressionBoundingBoxThreshold..." );
            strReport.append( LINE_SEPARATOR );
            getFieldDuplicateSuppressionBoundingBoxThreshold().toReportString( originLevel+4, strReport );
        }
        else
            strReport.append( "FieldDuplicateSuppressionBoundingBoxThreshold = null" );
        
        // Superclass lines follow, appended to the same buffer.
        super.toReportString( originLevel, strReport );
        m_dcToString.exit();
        return strReport;
    }
    
    public Object clone()
    throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // super.clone gives a shallow copy that still refers to this object's property items and
        // nested objects. Each is then replaced by its own copy. Property items are cloned with
        // the new handler passed in, matching the owner argument they take at construction. Nested
        // objects that are null stay null, since the shallow copy already holds null.
        XftFieldPropertiesParmHandler clone = (XftFieldPropertiesParmHandler) super.clone();
        clone.m_fixedPosition = (PropertyItemBoolean) m_fixedPosition.clone( clone );
        clone.m_textPrintDirection = (PropertyItemEnum_TextPrintDirection) m_textPrintDirection.clone( clone );
        if( m_boundingBox != null )
            clone.m_boundingBox = (XftRectangleParm) m_boundingBox.clone();
        clone.m_includeFormText = (PropertyItemBoolean) m_includeFormText.clone( clone );
        clone.m_includeConstantFormText = (PropertyItemBoolean) m_includeConstantFormText.clone( clone );
        clone.m_includeFormObjects = (PropertyItemBoolean) m_includeFormObjects.clone( clone );
        clone.m_includeConstantFormObjects = (PropertyItemBoolean) m_includeConstantFormObjects.clone( clone );
        if( m_fieldPositioner != null )
            clone.m_fieldPositioner = (XftLocatorPositionerParm) m_fieldPositioner.clone();
        clone.m_fontFilter = (PropertyItemStringVector) m_fontFilter.clone( clone );
        clone.m_fontFilterInclusive = (PropertyItemBoolean) m_fontFilterInclusive.clone( clone );
        clone.m_invalidAction = (PropertyItemEnum_InvalidAction) m_invalidAction.clone( clone );
        clone.m_suppressDuplicateFields = (PropertyItemBoolean) m_suppressDuplicateFields.clone( clone );
        if( m_fieldDuplicateSuppressionBoundingBoxThreshold != null )
            clone.m_fieldDuplicateSuppressionBoundingBoxThreshold = (XftRectangleParm) m_fieldDuplicateSuppressionBoundingBoxThreshold.clone();
        
        m_dcClone.exit();
        return clone;
    }
    
    // FixedPosition property
    static final PropertyInfoBoolean PROPERTY_INFO_FixedPosition
        = new PropertyInfoBoolean ( "FixedPosition", 0,
        "true", "", true, "true", true );
    /**
     * Each boolean property is an item bound to this handler and its static PropertyInfo. The
     * getter, setter, parser and default check below all go through that item.
     */
    protected PropertyItemBoolean m_fixedPosition
        = new PropertyItemBoolean ( this, PROPERTY_INFO_FixedPosition );
    public boolean getFixedPosition()
    {
        return m_fixedPosition.getValue();
    }
    /**
     * The value is stored on the item, and any ParmException from the item reaches the caller.
     */
    public void setFixedPosition( boolean vfixedPosition ) throws ParmException
    {
        m_fixedPosition.setValue( vfixedPosition );
    }
    /**
     * Reached from setParmByName for the name FixedPosition.
     */
    protected void parseFixedPosition( String str ) throws ParmException
    {
        m_fixedPosition.parse( str );
    }
    /**
     * Used by writePrimatives and isDefault to decide whether the property counts as changed.
     */
    public boolean isFixedPositionDefaultValue()
    {
        return m_fixedPosition.isDefaultValue();
    }
    // TextPrintDirection property
    static final PropertyInfo PROPERTY_INFO_TextPrintDirection
        = PropertyInfo.newEnum ( "TextPrintDirection", 0,
        new String[] { "0", "90", "180", "270", }, "com.selverix.d2e.transform.common.xft.parm.TextPrintDirectionEnum", "VALUE_0", "", "VALUE_0" );
    /**
     * Stored in the inner item type below, which keeps the value as a TextPrintDirectionEnum
     * constant.
     */
    protected PropertyItemEnum_TextPrintDirection m_textPrintDirection
        = new PropertyItemEnum_TextPrintDirection( this, PROPERTY_INFO_TextPrintDirection );
    public TextPrintDirectionEnum getTextPrintDirection()
    {
        return m_textPrintDirection.getValue();
    }
    public void setTextPrintDirection( TextPrintDirectionEnum vtextPrintDirection )
    throws ParmException
    {
        m_textPrintDirection.setValue( vtextPrintDirection );
    }
    /**
     * The text goes to the item's parse, and the constant itself is set from text in
     * parseResolvedString.
     */
    protected void parseTextPrintDirection( String str ) throws ParmException
    {
        m_textPrintDirection.parse( str );
    }
    /**
     * Uses the item's isDefault, which compares against VALUE_0 after resolving.
     */
    public boolean isTextPrintDirectionDefaultValue()
    {
        return m_textPrintDirection.isDefault();
    }
    /**
     * Enum-valued item: m_value holds the current constant, and m_resolvable, from the superclass,
     * holds any text still pending. Setting or resetting clears m_resolvable, so getValueAsString
     * then reports the constant and not older text.
     */
    private class PropertyItemEnum_TextPrintDirection extends PropertyItemPrimitive
    {
        /**
         * Starts at VALUE_0, the same constant that both init forms and isDefault use.
         */
        private TextPrintDirectionEnum m_value = TextPrintDirectionEnum.VALUE_0;
        PropertyItemEnum_TextPrintDirection( ParmHandler parmHandler,
                                             PropertyInfo propertyInfo )
        {
            super( parmHandler, propertyInfo );
        }
        public void init()
        {
            m_resolvable = null;
            m_value = TextPrintDirectionEnum.VALUE_0;
        }
        /**
         * Either flag gives VALUE_0, so preferred and plain defaults are the same for this
         * property.
         */
        public void init( boolean useDefault )
        {
            m_resolvable = null;
            if ( useDefault )
            {
                m_value = TextPrintDirectionEnum.VALUE_0;
            }
            else
            {
                m_value = TextPrintDirectionEnum.VALUE_0;
            }
        }
        /**
         * Calls getValue rather than reading m_value, so pending text is resolved before the
         * comparison.
         */
        public boolean isDefault()
        {
            return ( getValue() == TextPrintDirectionEnum.VALUE_0 );
        }
        /**
         * Hook that turns resolved text into the constant through
         * TextPrintDirectionEnum.parseString.
         */
        protected void parseResolvedString( String str ) throws ParmException
        {
            m_value = TextPrintDirectionEnum.parseString( str );
        }
        public TextPrintDirectionEnum getValue()
        {
            // The superclass resolveAndParse runs first, so m_value reflects any pending text
            // before it is returned.
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            // While text is pending, that text is returned as is; otherwise the constant's
            // toString is used.
            if ( m_resolvable != null )
                return m_resolvable.toString();
            else
                return m_value.toString();
        }
        /**
         * Callers must pass a non-null constant, since getValueAsString calls toString on m_value.
         */
        public void setValue( TextPrintDirectionEnum value )
        {
            m_resolvable = null;
            m_value = value;
        }
        /**
         * Only another item of this inner type can be equal. Both sides are resolved through
         * getValue before the constants are compared with ==.
         */
        public boolean equals( Object obj )
        {
            boolean retVal = false;
            if (obj instanceof PropertyItemEnum_TextPrintDirection)
            {
                PropertyItemEnum_TextPrintDirection other = (PropertyItemEnum_TextPrintDirection)obj;
                retVal = ( other.getValue() == this.getValue()) ||
                ( m_value.equals( other.m_value.toString() ) );
            }
            return retVal;
        }
    }
    
    /**
     * Metadata for the object property. Its subtype list is looked up once, when the class is
     * initialized.
     */
    static final PropertyInfo PROPERTY_INFO_BoundingBox
        = PropertyInfo.newObject ( "BoundingBox", 0,
        "com.selverix.d2e.transform.common.xft.parm.XftRectangleParm",
        resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftRectangleParm" ), "" );
    
    /**
     * Present from construction. If setBoundingBox later stores null, writing, default checks,
     * equals and reporting all skip or handle the missing box.
     */
    protected XftRectangleParm m_boundingBox
        = new XftRectangleParm();
    public XftRectangleParm getBoundingBox()
    {
        // Trace entry and exit around a plain read; the result may be null.
        m_dcGetBoundingBox.entry();
        m_dcGetBoundingBox.exit( m_boundingBox );
        return m_boundingBox;
    }
    public void setBoundingBox( XftRectangleParm vboundingBox )
    {
        m_dcSetBoundingBox.entry();
        // The new object gets this handler's current resolver, so it resolves job variables the
        // same way as the rest. A null argument is stored without that step.
        m_boundingBox = vboundingBox;
        if (m_boundingBox != null)
            m_boundingBox.setPoJobVarResolver( getPoJobVarResolver() );
        m_dcSetBoundingBox.exit( vboundingBox );
    }
    
    // IncludeFormText property
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeFormText
        = new PropertyInfoBoolean ( "IncludeFormText", 0,
        "false", "", false, "false", false );
    /**
     * Same pattern as fixedPosition: the item is bound to this handler and its own PropertyInfo.
     */
    protected PropertyItemBoolean m_includeFormText
        = new PropertyItemBoolean ( this, PROPERTY_INFO_IncludeFormText );
    public boolean getIncludeFormText()
    {
        return m_includeFormText.getValue();
    }
    public void setIncludeFormText( boolean vincludeFormText ) throws ParmException
    {
        m_includeFormText.setValue( vincludeFormText );
    }
    protected void parseIncludeFormText( String str ) throws ParmException
    {
        m_includeFormText.parse( str );
    }
    public boolean isIncludeFormTextDefaultValue()
    {
        return m_includeFormText.isDefaultValue();
    }
    // IncludeConstantFormText property
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeConstantFormText
        = new PropertyInfoBoolean ( "IncludeConstantFormText", 0,
        "false", "", false, "false", false );
    /**
     * Same pattern as fixedPosition.
     */
    protected PropertyItemBoolean m_includeConstantFormText
        = new PropertyItemBoolean ( this, PROPERTY_INFO_IncludeConstantFormText );
    public boolean getIncludeConstantFormText()
    {
        return m_includeConstantFormText.getValue();
    }
    public void setIncludeConstantFormText( boolean vincludeConstantFormText ) throws ParmException
    {
        m_includeConstantFormText.setValue( vincludeConstantFormText );
    }
    protected void parseIncludeConstantFormText( String str ) throws ParmException
    {
        m_includeConstantFormText.parse( str );
    }
    public boolean isIncludeConstantFormTextDefaultValue()
    {
        return m_includeConstantFormText.isDefaultValue();
    }
    // IncludeFormObjects property
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeFormObjects
        = new PropertyInfoBoolean ( "IncludeFormObjects", 0,
        "true", "", true, "true", true );
    /**
     * Same pattern as fixedPosition.
     */
    protected PropertyItemBoolean m_includeFormObjects
        = new PropertyItemBoolean ( this, PROPERTY_INFO_IncludeFormObjects );
    public boolean getIncludeFormObjects()
    {
        return m_includeFormObjects.getValue();
    }
    public void setIncludeFormObjects( boolean vincludeFormObjects ) throws ParmException
    {
        m_includeFormObjects.setValue( vincludeFormObjects );
    }
    protected void parseIncludeFormObjects( String str ) throws ParmException
    {
        m_includeFormObjects.parse( str );
    }
    public boolean isIncludeFormObjectsDefaultValue()
    {
        return m_includeFormObjects.isDefaultValue();
    }
    // IncludeConstantFormObjects property
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeConstantFormObjects
        = new PropertyInfoBoolean ( "IncludeConstantFormObjects", 0,
        "false", "", false, "false", false );
    /**
     * Same pattern as fixedPosition.
     */
    protected PropertyItemBoolean m_includeConstantFormObjects
        = new PropertyItemBoolean ( this, PROPERTY_INFO_IncludeConstantFormObjects );
    public boolean getIncludeConstantFormObjects()
    {
        return m_includeConstantFormObjects.getValue();
    }
    public void setIncludeConstantFormObjects( boolean vincludeConstantFormObjects ) throws ParmException
    {
        m_includeConstantFormObjects.setValue( vincludeConstantFormObjects );
    }
    protected void parseIncludeConstantFormObjects( String str ) throws ParmException
    {
        m_includeConstantFormObjects.parse( str );
    }
    public boolean isIncludeConstantFormObjectsDefaultValue()
    {
        return m_includeConstantFormObjects.isDefaultValue();
    }
    
    /**
     * Metadata for the positioner object, with the subtype lookup done at class initialization.
     */
    static final PropertyInfo PROPERTY_INFO_FieldPositioner
        = PropertyInfo.newObject ( "FieldPositioner", 0,
        "com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm",
        resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftLocatorPositionerParm" ), "" );
    
    /**
     * Present from construction, and may be replaced with null through setFieldPositioner.
     */
    protected XftLocatorPositionerParm m_fieldPositioner
        = new XftLocatorPositionerParm();
    public XftLocatorPositionerParm getFieldPositioner()
    {
        m_dcGetFieldPositioner.entry();
        m_dcGetFieldPositioner.exit( m_fieldPositioner );
        return m_fieldPositioner;
    }
    public void setFieldPositioner( XftLocatorPositionerParm vfieldPositioner )
    {
        m_dcSetFieldPositioner.entry();
        // As with the bounding box, a non-null positioner receives this handler's resolver at
        // once.
        m_fieldPositioner = vfieldPositioner;
        if (m_fieldPositioner != null)
            m_fieldPositioner.setPoJobVarResolver( getPoJobVarResolver() );
        m_dcSetFieldPositioner.exit( vfieldPositioner );
    }
    
    // FontFilter property
    static final PropertyInfoString PROPERTY_INFO_FontFilter
        = new PropertyInfoString ( "FontFilter", 1,
        "", "", StringTypeEnum.ANY, "" );
    /**
     * A list of strings rather than a single value. It has count, indexed access, add, modify and
     * remove instead of get and set, and no default check; isDefault treats any entry as
     * non-default.
     */
    protected PropertyItemStringVector m_fontFilter
        = new PropertyItemStringVector ( this, PROPERTY_INFO_FontFilter );
    /**
     * Also sets the loop bound writeObjects uses for the array it writes.
     */
    public int getFontFilterCount()
    {
        return m_fontFilter.size();
    }
    public String getFontFilter( int index )
    {
        return m_fontFilter.get( index );
    }
    public void addFontFilter( String str )
    throws ParmException
    {
        m_fontFilter.add( str );
    }
    public void modifyFontFilter( int index,
                                  String str )
    throws ParmException
    {
        m_fontFilter.modify( index, str );
    }
    public void modifyAsIsFontFilter( int index,
                                      String str )
    throws ParmException
    {
        m_fontFilter.modifyAsIs( index, str );
    }
    public void removeFontFilter( int index )
    {
        m_fontFilter.remove( index );
    }
    public void removeAllFontFilter()
    {
        m_fontFilter.removeAll();
    }
    /**
     * Reached from setParmByName for the name FontFilter; the text goes to the list item's parse.
     */
    protected void parseFontFilter( String str ) throws ParmException
    {
        m_fontFilter.parse( str );
    }
    
    // FontFilterInclusive property
    static final PropertyInfoBoolean PROPERTY_INFO_FontFilterInclusive
        = new PropertyInfoBoolean ( "FontFilterInclusive", 0,
        "false", "", false, "false", false );
    /**
     * Same pattern as fixedPosition; written as an attribute next to the filter array.
     */
    protected PropertyItemBoolean m_fontFilterInclusive
        = new PropertyItemBoolean ( this, PROPERTY_INFO_FontFilterInclusive );
    public boolean getFontFilterInclusive()
    {
        return m_fontFilterInclusive.getValue();
    }
    public void setFontFilterInclusive( boolean vfontFilterInclusive ) throws ParmException
    {
        m_fontFilterInclusive.setValue( vfontFilterInclusive );
    }
    protected void parseFontFilterInclusive( String str ) throws ParmException
    {
        m_fontFilterInclusive.parse( str );
    }
    public boolean isFontFilterInclusiveDefaultValue()
    {
        return m_fontFilterInclusive.isDefaultValue();
    }
    // InvalidAction property
    static final PropertyInfo PROPERTY_INFO_InvalidAction
        = PropertyInfo.newEnum ( "InvalidAction", 0,
        new String[] { "IGNORE", "LOG", "STOPJOB", }, "com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum", "IGNORE", "", "IGNORE" );
    /**
     * Enum item over the three listed names, with IGNORE as its starting and default constant.
     */
    protected PropertyItemEnum_InvalidAction m_invalidAction
        = new PropertyItemEnum_InvalidAction( this, PROPERTY_INFO_InvalidAction );
    public InvalidActionEnum getInvalidAction()
    {
        return m_invalidAction.getValue();
    }
    public void setInvalidAction( InvalidActionEnum vinvalidAction )
    throws ParmException
    {
        m_invalidAction.setValue( vinvalidAction );
    }
    protected void parseInvalidAction( String str ) throws ParmException
    {
        m_invalidAction.parse( str );
    }
    public boolean isInvalidActionDefaultValue()
    {
        return m_invalidAction.isDefault();
    }
    /**
     * Same shape as the TextPrintDirection item, with IGNORE in place of VALUE_0.
     */
    private class PropertyItemEnum_InvalidAction extends PropertyItemPrimitive
    {
        private InvalidActionEnum m_value = InvalidActionEnum.IGNORE;
        PropertyItemEnum_InvalidAction( ParmHandler parmHandler,
                                        PropertyInfo propertyInfo )
        {
            super( parmHandler, propertyInfo );
        }
        public void init()
        {
            m_resolvable = null;
            m_value = InvalidActionEnum.IGNORE;
        }
        /**
         * Either flag gives IGNORE, so preferred and plain defaults match.
         */
        public void init( boolean useDefault )
        {
            m_resolvable = null;
            if ( useDefault )
            {
                m_value = InvalidActionEnum.IGNORE;
            }
            else
            {
                m_value = InvalidActionEnum.IGNORE;
            }
        }
        /**
         * Resolves first through getValue, then compares with IGNORE.
         */
        public boolean isDefault()
        {
            return ( getValue() == InvalidActionEnum.IGNORE );
        }
        protected void parseResolvedString( String str ) throws ParmException
        {
            m_value = InvalidActionEnum.parseString( str );
        }
        public InvalidActionEnum getValue()
        {
            // Pending text is resolved through the superclass before the constant is read.
            resolveAndParse();
            return m_value;
        }
        public String getValueAsString()
        {
            if ( m_resolvable != null )
                return m_resolvable.toString();
            else
                return m_value.toString();
        }
        /**
         * Callers must pass a non-null constant, since getValueAsString calls toString on m_value.
         */
        public void setValue( InvalidActionEnum value )
        {
            m_resolvable = null;
            m_value = value;
        }
        /**
         * Only another item of this inner type can be equal, and both sides are resolved before
         * the == comparison.
         */
        public boolean equals( Object obj )
        {
            boolean retVal = false;
            if (obj instanceof PropertyItemEnum_InvalidAction)
            {
                PropertyItemEnum_InvalidAction other = (PropertyItemEnum_InvalidAction)obj;
                retVal = ( other.getValue() == this.getValue()) ||
                ( m_value.equals( other.m_value.toString() ) );
            }
            return retVal;
        }
    }
    
    // SuppressDuplicateFields property
    static final PropertyInfoBoolean PROPERTY_INFO_SuppressDuplicateFields
        = new PropertyInfoBoolean ( "SuppressDuplicateFields", 0,
        "false", "If field value and location is the same as another field filter out the duplicate field.  " +
        "Location can be similar, not exactly the same.", false, "false", false );
    /**
     * Same pattern as fixedPosition; only the flag is stored here.
     */
    protected PropertyItemBoolean m_suppressDuplicateFields
        = new PropertyItemBoolean ( this, PROPERTY_INFO_SuppressDuplicateFields );
    public boolean getSuppressDuplicateFields()
    {
        return m_suppressDuplicateFields.getValue();
    }
    public void setSuppressDuplicateFields( boolean vsuppressDuplicateFields ) throws ParmException
    {
        m_suppressDuplicateFields.setValue( vsuppressDuplicateFields );
    }
    protected void parseSuppressDuplicateFields( String str ) throws ParmException
    {
        m_suppressDuplicateFields.parse( str );
    }
    public boolean isSuppressDuplicateFieldsDefaultValue()
    {
        return m_suppressDuplicateFields.isDefaultValue();
    }
    
    /**
     * Metadata for the threshold rectangle, checked against the same XftRectangleParm subtypes as
     * the bounding box.
     */
    static final PropertyInfo PROPERTY_INFO_FieldDuplicateSuppressionBoundingBoxThreshold
        = PropertyInfo.newObject ( "FieldDuplicateSuppressionBoundingBoxThreshold", 0,
        "com.selverix.d2e.transform.common.xft.parm.XftRectangleParm",
        resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftRectangleParm" ),
        "The difference between bounding boxes that is still considered the same location for the purpose of suppression of duplicate fields." );
    
    /**
     * Starts as a separate instance from m_boundingBox, so changing one rectangle leaves the other
     * as constructed.
     */
    protected XftRectangleParm m_fieldDuplicateSuppressionBoundingBoxThreshold
        = new XftRectangleParm();
    public XftRectangleParm getFieldDuplicateSuppressionBoundingBoxThreshold()
    {
        m_dcGetFieldDuplicateSuppressionBoundingBoxThreshold.entry();
        m_dcGetFieldDuplicateSuppressionBoundingBoxThreshold.exit( m_fieldDuplicateSuppressionBoundingBoxThreshold );
        return m_fieldDuplicateSuppressionBoundingBoxThreshold;
    }
    public void setFieldDuplicateSuppressionBoundingBoxThreshold( XftRectangleParm vfieldDuplicateSuppressionBoundingBoxThreshold )
    {
        m_dcSetFieldDuplicateSuppressionBoundingBoxThreshold.entry();
        // As with the other nested objects, a non-null threshold receives this handler's resolver.
        m_fieldDuplicateSuppressionBoundingBoxThreshold = vfieldDuplicateSuppressionBoundingBoxThreshold;
        if (m_fieldDuplicateSuppressionBoundingBoxThreshold != null)
            m_fieldDuplicateSuppressionBoundingBoxThreshold.setPoJobVarResolver( getPoJobVarResolver() );
        m_dcSetFieldDuplicateSuppressionBoundingBoxThreshold.exit( vfieldDuplicateSuppressionBoundingBoxThreshold );
    }
    
    /**
     * Case-insensitive lookup. Primitives come back as strings through getValueAsString, nested
     * objects as the objects themselves, and fontFilter as a vector. An unmatched name, and also a
     * matched nested object that is null, falls through to ParmHandler; "boundingBox" after
     * setBoundingBox(null) is looked up in the superclass.
     */
    public Object getParmByName ( String name )
    {
        Object obj = null;
        
        if ( name.equalsIgnoreCase( "fixedPosition" ))
            obj = m_fixedPosition.getValueAsString();
        else if ( name.equalsIgnoreCase( "textPrintDirection" ))
            obj = m_textPrintDirection.getValueAsString();
        else if ( name.equalsIgnoreCase( "boundingBox" ))
            obj = m_boundingBox;
        else if ( name.equalsIgnoreCase( "includeFormText" ))
            obj = m_includeFormText.getValueAsString();
        else if ( name.equalsIgnoreCase( "includeConstantFormText" ))
            obj = m_includeConstantFormText.getValueAsString();
        else if ( name.equalsIgnoreCase( "includeFormObjects" ))
            obj = m_includeFormObjects.getValueAsString();
        else if ( name.equalsIgnoreCase( "includeConstantFormObjects" ))
            obj = m_includeConstantFormObjects.getValueAsString();
        else if ( name.equalsIgnoreCase( "fieldPositioner" ))
            obj = m_fieldPositioner;
        else if ( name.equalsIgnoreCase( "fontFilter" ))
            obj = m_fontFilter.getValuesAsVector();
        else if ( name.equalsIgnoreCase( "fontFilterInclusive" ))
            obj = m_fontFilterInclusive.getValueAsString();
        else if ( name.equalsIgnoreCase( "invalidAction" ))
            obj = m_invalidAction.getValueAsString();
        else if ( name.equalsIgnoreCase( "suppressDuplicateFields" ))
            obj = m_suppressDuplicateFields.getValueAsString();
        else if ( name.equalsIgnoreCase( "fieldDuplicateSuppressionBoundingBoxThreshold" ))
            obj = m_fieldDuplicateSuppressionBoundingBoxThreshold;
        
        if ( obj == null )
            obj = super.getParmByName( name );
        
        return obj;
    }
    
    /**
     * Takes the same names as getParmByName, but primitives give their unresolved values and
     * fontFilter its unresolved vector. There is no superclass fallback here, so an unknown name
     * or a null nested object yields null.
     */
    public Object getUnresolvedValueByName ( String name )
    {
        Object obj = null;
        
        if ( name.equalsIgnoreCase( "fixedPosition" ))
            obj = m_fixedPosition.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "textPrintDirection" ))
            obj = m_textPrintDirection.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "boundingBox" ))
            obj = m_boundingBox;
        else if ( name.equalsIgnoreCase( "includeFormText" ))
            obj = m_includeFormText.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "includeConstantFormText" ))
            obj = m_includeConstantFormText.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "includeFormObjects" ))
            obj = m_includeFormObjects.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "includeConstantFormObjects" ))
            obj = m_includeConstantFormObjects.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "fieldPositioner" ))
            obj = m_fieldPositioner;
        else if ( name.equalsIgnoreCase( "fontFilter" ))
            obj = m_fontFilter.getUnresolvedValuesAsVector();
        else if ( name.equalsIgnoreCase( "fontFilterInclusive" ))
            obj = m_fontFilterInclusive.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "invalidAction" ))
            obj = m_invalidAction.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "suppressDuplicateFields" ))
            obj = m_suppressDuplicateFields.getUnresolvedValue();
        else if ( name.equalsIgnoreCase( "fieldDuplicateSuppressionBoundingBoxThreshold" ))
            obj = m_fieldDuplicateSuppressionBoundingBoxThreshold;
        
        return obj;
    }
    
    /**
     * Shared by all instances; getParmInfo returns this one object.
     */
    public static final XftFieldPropertiesParmInfo PARM_INFO = new XftFieldPropertiesParmInfo();
    public IParmInfo getParmInfo(){ return PARM_INFO; }
    
    /**
     * Maps a property name, case-insensitively, to its static metadata. Names not listed here go
     * to ParmHandler.
     */
    public PropertyInfo getParmInfoByName ( String name )
    {
        PropertyInfo pi = null;
        
        if ( name.equalsIgnoreCase( "fixedPosition" ))
            pi = PROPERTY_INFO_FixedPosition;
        else if ( name.equalsIgnoreCase( "textPrintDirection" ))
            pi = PROPERTY_INFO_TextPrintDirection;
        else if ( name.equalsIgnoreCase( "boundingBox" ))
            pi = PROPERTY_INFO_BoundingBox;
        else if ( name.equalsIgnoreCase( "includeFormText" ))
            pi = PROPERTY_INFO_IncludeFormText;
        else if ( name.equalsIgnoreCase( "includeConstantFormText" ))
            pi = PROPERTY_INFO_IncludeConstantFormText;
        else if ( name.equalsIgnoreCase( "includeFormObjects" ))
            pi = PROPERTY_INFO_IncludeFormObjects;
        else if ( name.equalsIgnoreCase( "includeConstantFormObjects" ))
            pi = PROPERTY_INFO_IncludeConstantFormObjects;
        else if ( name.equalsIgnoreCase( "fieldPositioner" ))
            pi = PROPERTY_INFO_FieldPositioner;
        else if ( name.equalsIgnoreCase( "fontFilter" ))
            pi = PROPERTY_INFO_FontFilter;
        else if ( name.equalsIgnoreCase( "fontFilterInclusive" ))
            pi = PROPERTY_INFO_FontFilterInclusive;
        else if ( name.equalsIgnoreCase( "invalidAction" ))
            pi = PROPERTY_INFO_InvalidAction;
        else if ( name.equalsIgnoreCase( "suppressDuplicateFields" ))
            pi = PROPERTY_INFO_SuppressDuplicateFields;
        else if ( name.equalsIgnoreCase( "fieldDuplicateSuppressionBoundingBoxThreshold" ))
            pi = PROPERTY_INFO_FieldDuplicateSuppressionBoundingBoxThreshold;
        
        if ( pi == null )
            pi = super.getParmInfoByName( name );
        
        return pi;
    }
    
    public boolean isStandardStyle()
    {
        return true;
    }
    
    /**
     * Only the three nested objects are handed out here. A null object, or any other name, is
     * looked up in ParmHandler.
     */
    public ParmHandler getParmObjectByName ( String name )
    {
        ParmHandler obj = null;
        
        if ( name.equalsIgnoreCase( "boundingBox" ))
            obj = m_boundingBox;
        else if ( name.equalsIgnoreCase( "fieldPositioner" ))
            obj = m_fieldPositioner;
        else if ( name.equalsIgnoreCase( "fieldDuplicateSuppressionBoundingBoxThreshold" ))
            obj = m_fieldDuplicateSuppressionBoundingBoxThreshold;
        
        if ( obj == null )
            obj = super.getParmObjectByName( name );
        
        return obj;
    }
    public void applyParmObjectByName ( String name, ParmHandler parmObject )
    throws ParmException
    {
        
        // Goes through the setters so a replaced object receives this handler's resolver. The cast
        // throws ClassCastException when the object is of another type, for example a positioner
        // passed for boundingBox.
        if ( name.equalsIgnoreCase( "boundingBox" ))
            setBoundingBox((XftRectangleParm) parmObject);
        else if ( name.equalsIgnoreCase( "fieldPositioner" ))
            setFieldPositioner((XftLocatorPositionerParm) parmObject);
        else if ( name.equalsIgnoreCase( "fieldDuplicateSuppressionBoundingBoxThreshold" ))
            setFieldDuplicateSuppressionBoundingBoxThreshold((XftRectangleParm) parmObject);
        else
            super.applyParmObjectByName( name, parmObject );
    }
    
    /**
     * Element name toWriter uses when the node name given is null or empty.
     */
    public String getParmDefaultNode()
    {
        return "XftFieldProperties";
    }
    
    public void setPoJobVarResolver( JobVarResolver poJobVarResolver )
    {
        // The superclass receives the resolver first, then each nested object that is present.
        // This way a resolver set after construction reaches them too, while objects set later get
        // it through their setters.
        super.setPoJobVarResolver( poJobVarResolver );
        if ( m_boundingBox != null )
            m_boundingBox.setPoJobVarResolver( poJobVarResolver );
        if ( m_fieldPositioner != null )
            m_fieldPositioner.setPoJobVarResolver( poJobVarResolver );
        if ( m_fieldDuplicateSuppressionBoundingBoxThreshold != null )
            m_fieldDuplicateSuppressionBoundingBoxThreshold.setPoJobVarResolver( poJobVarResolver );
    }
}
