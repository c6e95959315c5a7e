package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Parameter handler for the AcifOptions node, holding the BuildAcif, BuildInlineResgroup,
 * IncludeFonts, ReblockResources and FormdefName flags plus the FdAcifOutput file list. The four
 * deprecated Fd* lists are accepted on read and handed to abstract setters, but are never stored
 * or written here.
 */
public abstract class AcifOptionsParmHandler
            extends ParmHandler
            implements IHasPreferredDefaults
{
    /**
     * The constructor runs only the local init with plain defaults; the superclass init is not
     * called here.
     */
    public AcifOptionsParmHandler() { privateInit(false); }

    @Override
    public void init() {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit(false /* don't use preferred */);
      super.init();
      dc.exit();
    }

    @Override
    public void init(boolean bUsePreferred) {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(bUsePreferred);
        // If the preferred-default init of the superclass throws, the handler falls back to the
        // plain superclass init rather than failing the whole init.
        try {
            super.init(bUsePreferred);
        } catch (Exception exp) {
            super.init();
        }
        // Runs again after super.init(bUsePreferred) so that these local properties end up with
        // their preferred defaults, whatever the superclass init did to the shared state in
        // between.
        if(bUsePreferred) // repeat after the superclass init
            privateInit(bUsePreferred);
        dc.exit();
    }
    
    /**
     * Re-inits only those properties that support preferred defaults and leaves the others
     * untouched. Unlike privateInit, the existing FdAcifOutput list is re-inited in place and not
     * replaced.
     */
    protected void initPreferredDefaults() {
        if (m_buildAcif.handlesPreferredDefaults())
            m_buildAcif.init(true);
        if (m_buildInlineResgroup.handlesPreferredDefaults())
            m_buildInlineResgroup.init(true);
        if (m_includeFonts.handlesPreferredDefaults())
            m_includeFonts.init(true);
        if (m_reblockResources.handlesPreferredDefaults())
            m_reblockResources.init(true);
        // Goes through the getter rather than the field, so a subclass that overrides
        // getFdAcifOutput is the one that gets re-inited.
        if (getFdAcifOutput().handlesPreferredDefaults())
            getFdAcifOutput().init(true);
        if (m_formdefName.handlesPreferredDefaults())
            m_formdefName.init(true);
        // failures of the superclass init are ignored
        try { super.init(true); } catch (Exception x) { } 
    } // initPreferredDefaults

    /**
     * Resets every local property and replaces m_fdAcifOutput with a fresh empty list. A property
     * that does not handle preferred defaults always gets the plain init(), even when
     * bUsePreferred is true. This also runs from the constructor, so the field initializers of the
     * property items must already have run, which Java guarantees before the constructor body.
     */
    private void privateInit(boolean bUsePreferred)
    {
        // Init primitives and local property list
        if (m_buildAcif.handlesPreferredDefaults())
            m_buildAcif.init(bUsePreferred);
        else
            m_buildAcif.init();
        if (m_buildInlineResgroup.handlesPreferredDefaults())
            m_buildInlineResgroup.init(bUsePreferred);
        else
            m_buildInlineResgroup.init();
        if (m_includeFonts.handlesPreferredDefaults())
            m_includeFonts.init(bUsePreferred);
        else
            m_includeFonts.init();
        if (m_reblockResources.handlesPreferredDefaults())
            m_reblockResources.init(bUsePreferred);
        else
            m_reblockResources.init();

        // init sub objects
        m_fdAcifOutput = new FileDefList(PN_FD_ACIF_OUTPUT, FILEDEF_INFO_FdAcifOutput );

        if (m_formdefName.handlesPreferredDefaults())
            m_formdefName.init(bUsePreferred);
        else
            m_formdefName.init();
    }
    
    /**
     * Applies one named parameter from its string form. FdAcifOutput is not handled here because
     * it is an object and arrives through applyParmObjectByName.
     */
    @Override
    public void setParmByName( String name, String value ) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        if( dc.isEnabled(5) )
            dc.log(5, "name=" + name + " : value=" + value);

        // Names match case-insensitively, so "buildacif" and "BUILDACIF" both reach
        // parseBuildAcif. Names not handled here go to the superclass, which decides what to do
        // with them.
        if(       name.equalsIgnoreCase( PN_BUILD_ACIF ) )
            parseBuildAcif(value);
        else if(  name.equalsIgnoreCase( PN_BUILD_INLINE_RESGROUP ) )
            parseBuildInlineResgroup(value);
        else if(  name.equalsIgnoreCase( PN_INCLUDE_FONTS ) )
            parseIncludeFonts(value);
        else if(  name.equalsIgnoreCase( PN_REBLOCK_RESOURCES ) )
            parseReblockResources(value);
        else if(  name.equalsIgnoreCase( PN_FORMDEF_NAME ) )
            parseFormdefName(value);
        else
            super.setParmByName(name, value);

        dc.exit();
    }

    public void toWriter(IParmObjectWriter writer, boolean bWriteClassInfo, String node )
                                                         throws java.io.IOException
    {
        // A null or empty node name falls back to "AcifOptions".
        String nodeName = (node == null || node.length() == 0) ? getParmDefaultNode() : node;
        writer.setWritingTips( WRITING_TIPS );
        
        if( bWriteClassInfo )
            writer.startElement( nodeName, getClass().getName() );
        else
            writer.startElement( nodeName );

        // Attributes must be written before child elements; after a child is written, the element
        // can no longer take attributes.
        writePrimatives(writer); 
        writeObjects(writer);    
        writer.endElement(nodeName);
    }
  
    /**
     * Each property is written when defaults are wanted, when it holds an unresolved job-variable
     * reference, or when its value differs from the default. The unresolved text is written so
     * that a reference survives a save and reload; writing the resolved value would turn it into a
     * fixed value.
     */
    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
    {
        boolean bWantDefaults = writer.wantsDefaults();
        // bool: buildAcif
        if( bWantDefaults || m_buildAcif.isResolvable() || ! isBuildAcifDefaultValue() )
            writer.writePrimativeAsAttribute( "buildAcif", 
                                              m_buildAcif.getUnresolvedValue() );
        // bool: buildInlineResgroup
        if( bWantDefaults || m_buildInlineResgroup.isResolvable() || ! isBuildInlineResgroupDefaultValue() )
            writer.writePrimativeAsAttribute( "buildInlineResgroup", 
                                              m_buildInlineResgroup.getUnresolvedValue() );
        // bool: includeFonts
        if( bWantDefaults || m_includeFonts.isResolvable() || ! isIncludeFontsDefaultValue() )
            writer.writePrimativeAsAttribute( "includeFonts", 
                                              m_includeFonts.getUnresolvedValue() );
        // bool: reblockResources
        if( bWantDefaults || m_reblockResources.isResolvable() || ! isReblockResourcesDefaultValue() )
            writer.writePrimativeAsAttribute( "reblockResources", 
                                              m_reblockResources.getUnresolvedValue() );
        if(bWantDefaults || m_formdefName.isResolvable() || !isFormdefNameDefaultValue())
            writer.writePrimativeAsAttribute("formdefName",
                                             m_formdefName.getUnresolvedValue());
        
        super.writePrimatives(writer);
    }

    @Override
    protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
    {
        // nElement is never read.
        int nElement = 0;
        
        // FileDefList
        if(writer.wantsDefaultObjects() || !getFdAcifOutput().isDefault()) {
            getFdAcifOutput().toWriter( writer, false, "fdAcifOutput" );
            // The nested list writer may change the writer's tips, so this node's tips are
            // restored before the superclass writes its own children.
            writer.setWritingTips( WRITING_TIPS );
        }
        
        super.writeObjects(writer);    
    }

    /**
     * A handler counts as default only when every local property, the FdAcifOutput list and the
     * superclass state are all at their defaults.
     */
    @Override
    public boolean isDefault()
    {
        // bool: buildAcif
        if( ! isBuildAcifDefaultValue() )
            return false;
        // bool: buildInlineResgroup
        if( ! isBuildInlineResgroupDefaultValue() )
            return false;
        // bool: includeFonts
        if( ! isIncludeFontsDefaultValue() )
            return false;
        // bool: reblockResources
        if( ! isReblockResourcesDefaultValue() )
            return false;
        if( !isFormdefNameDefaultValue() )
            return false;
        
        // Like writeObjects, this goes through getFdAcifOutput(), while equals and clone read the
        // field directly.
        if( ! getFdAcifOutput().isDefault() )
            return false;

        return super.isDefault();
    }

    /**
     * hashCode is not overridden in this class, so equal handlers are not guaranteed to share a
     * hash code.
     */
    @Override
    public boolean equals( Object other )
    {
        if( other == null )
            return false;
        // Any subclass instance is accepted, so two different subclasses with the same values
        // compare equal here unless the superclass equals tells them apart.
        if( ! (other instanceof AcifOptionsParmHandler) )
            return false;
        
        AcifOptionsParmHandler that = (AcifOptionsParmHandler)other;
    
        if( ! this.m_buildAcif.equals( that.m_buildAcif ) )
            return false;
        
        if( ! this.m_buildInlineResgroup.equals( that.m_buildInlineResgroup ) )
            return false;
        
        if( ! this.m_includeFonts.equals( that.m_includeFonts ) )
            return false;
        
        if( ! this.m_reblockResources.equals( that.m_reblockResources ) )
            return false;
        
        // Throws NullPointerException if this list was set to null through setFdAcifOutput.
        if( ! this.m_fdAcifOutput.equals( that.m_fdAcifOutput ) )
            return false;
        
        if(!this.m_formdefName.equals(that.m_formdefName))
            return false;

        return super.equals(other);
    }

    /**
     * Convenience form that builds the report into a fresh buffer.
     */
    public String toReportString(int fillCount)
    {
        return toReportString(fillCount, new StringBuffer()).toString();
    }
    
    @Override
    public StringBuffer toReportString( int fillCount, StringBuffer result )
    {
        DebugContext dc = m_dcToString;
        dc.entry();


        m_buildAcif.fillReportBuffer( result, fillCount );
        result.append(LINE_SEPARATOR);

        m_buildInlineResgroup.fillReportBuffer( result, fillCount );
        result.append(LINE_SEPARATOR);

        m_includeFonts.fillReportBuffer( result, fillCount );
        result.append(LINE_SEPARATOR);

        m_reblockResources.fillReportBuffer( result, fillCount );
        result.append(LINE_SEPARATOR);

        fillWithIndentation( result, fillCount );
        result.append( "FdAcifOutput..." );
        result.append(LINE_SEPARATOR);
        // The nested list is indented 4 columns deeper than this handler's own lines.
        getFdAcifOutput().toReportString( fillCount + 4, result );
        result.append(LINE_SEPARATOR);

        // No line separator is added after this entry, so the superclass output continues on the
        // same line.
        m_formdefName.fillReportBuffer(result, fillCount);

        super.toReportString( fillCount, result );

        dc.exit();
        return result;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        
        // super.clone() copies only the references. Each property item is cloned against the new
        // owner, so the copy does not share mutable state with the original or point back to it.
        AcifOptionsParmHandler result = (AcifOptionsParmHandler)super.clone();
        
        result.m_buildAcif = (PropertyItemBoolean)this.m_buildAcif.clone(result);
        result.m_buildInlineResgroup = (PropertyItemBoolean)this.m_buildInlineResgroup.clone(result);
        result.m_includeFonts = (PropertyItemBoolean)this.m_includeFonts.clone(result);
        result.m_reblockResources = (PropertyItemBoolean)this.m_reblockResources.clone(result);
        // The file list clone takes no owner argument, unlike the property items.
        result.m_fdAcifOutput = (FileDefList)this.m_fdAcifOutput.clone();
        result.m_formdefName = (PropertyItemString)this.m_formdefName.clone(result);

        dc.exit();
        
        return result;
    }

    /**
     * The deprecated FdFonts, FdFormdefs, FdPagesegs and FdOverlays lists are handed to these
     * abstract setters; it is up to the subclass to store or redirect them.
     */
    public abstract void setFdFonts(FileDefList fonts) throws ParmException;

    public abstract void setFdFormdefs(FileDefList formdefs) throws ParmException;

    public abstract void setFdPagesegs(FileDefList pagesegs) throws ParmException;

    public abstract void setFdOverlays(FileDefList overlays) throws ParmException;

    /** bool buildAcif
  * @return value from m_buildAcif
  * @see #setBuildAcif(boolean)
  * @see #parseBuildAcif(String)
  * @see #isBuildAcifDefaultValue()
  */
    public boolean getBuildAcif()
    {
        return m_buildAcif.getValue();
    }
    
    /** set the value of property buildAcif
     * @see #getBuildAcif()
     * @see #parseBuildAcif(String)
     * @see #isBuildAcifDefaultValue()
     */
    public void setBuildAcif( boolean value ) throws ParmException
    {
        // Set new value
        m_buildAcif.setValue( value );
    }
    
    /** parse the value of property buildAcif from a string
     * 
     *  @param value - string representation to be parsed into a value
     *         that will be stored in this property
     *  @see #setBuildAcif(boolean)
     *  @see #getBuildAcif()
     *  @see #isBuildAcifDefaultValue()
     */
    protected void parseBuildAcif( String value ) throws ParmException
    {
        m_buildAcif.parse(value);
    }
    
    /** This method indicates whether the value set using 
     * setBuildAcif() or parseBuildAcif() is equal to the default value.
     * 
     *  @return true if property buildAcif is the same as the default value for this property.
     *  @see #setBuildAcif(boolean)
     *  @see #parseBuildAcif( String )
     *  @see #getBuildAcif()
     */
    public boolean isBuildAcifDefaultValue()
    {
        // Test to see whether the current value is equal to default value
        return m_buildAcif.isDefaultValue();
    }
    static final String PN_BUILD_ACIF = "BuildAcif";
    
    /**
     * Property info of BuildAcif.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_BuildAcif = new PropertyInfoBoolean(
                    /*name*/             PN_BUILD_ACIF,
                    /*PropertyFlags*/    0,
                    /*default value*/    "false",
                    /*description  */    "Set to true to build an ACIF resource file." ,
                    /*openEnded    */    false,
                    /*typicalValue*/     "false",
                    /*reserved     */    false);

    /**
     * m_buildAcif records and controls the value of BuildAcif
     */
    protected PropertyItemBoolean m_buildAcif = new PropertyItemBoolean(this, PROPERTY_INFO_BuildAcif );
    


    /** bool buildInlineResgroup
  * @return value from m_buildInlineResgroup
  * @see #setBuildInlineResgroup(boolean)
  * @see #parseBuildInlineResgroup(String)
  * @see #isBuildInlineResgroupDefaultValue()
  */
    public boolean getBuildInlineResgroup()
    {
        return m_buildInlineResgroup.getValue();
    }
    
    /** set the value of property buildInlineResgroup
     * @see #getBuildInlineResgroup()
     * @see #parseBuildInlineResgroup(String)
     * @see #isBuildInlineResgroupDefaultValue()
     */
    public void setBuildInlineResgroup( boolean value ) throws ParmException
    {
        // Set new value
        m_buildInlineResgroup.setValue( value );
    }
    
    /** parse the value of property buildInlineResgroup from a string
     * 
     *  @param value - string representation to be parsed into a value
     *         that will be stored in this property
     *  @see #setBuildInlineResgroup(boolean)
     *  @see #getBuildInlineResgroup()
     *  @see #isBuildInlineResgroupDefaultValue()
     */
    protected void parseBuildInlineResgroup( String value ) throws ParmException
    {
        m_buildInlineResgroup.parse(value);
    }
    
    /** This method indicates whether the value set using 
     * setBuildInlineResgroup() or parseBuildInlineResgroup() is equal to the default value.
     * 
     *  @return true if property buildInlineResgroup is the same as the default value for this property.
     *  @see #setBuildInlineResgroup(boolean)
     *  @see #parseBuildInlineResgroup( String )
     *  @see #getBuildInlineResgroup()
     */
    public boolean isBuildInlineResgroupDefaultValue()
    {
        // Test to see whether the current value is equal to default value
        return m_buildInlineResgroup.isDefaultValue();
    }
    static final String PN_BUILD_INLINE_RESGROUP = "BuildInlineResgroup";
    
    /**
     * Property info of BuildInlineResgroup.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_BuildInlineResgroup = new PropertyInfoBoolean(
                    /*name*/             PN_BUILD_INLINE_RESGROUP,
                    /*PropertyFlags*/    0,
                    /*default value*/    "false",
                    /*description  */    "" +
                            "When set to true, this parameter triggers the AfpGenerator to create an inline resource group (resgroup) for all output " +
                            "documents.  Such resource groups must physically occur at the beginning of the output file, before the first page of data.  " +
                            "Because of this requirement, the AfpGenerator must utilize a series of temporary files to buffer the resource group and the " +
                            "output documents.  Once the AfpGenerator finishes generating all of the data, it then assembles the final output document(s) " +
                            "and the temporary files are deleted.  This impacts the overall transform time for the document(s), as well as requiring " +
                            "additional physical memory (disk space) and virtual memory (RAM/Java Heap size).  This functionality is provided for " +
                            "convenience to produce a single output file.  However, if performance is a key concern in your process, you may wish to " +
                            "consider building a separate ACIF file and concatenate them in a post process step.  Also note, that when this parameter " +
                            "is enabled, the BuildAcif/FdAcifOutput parameters are ignored; a separate ACIF file cannot be constructed when an inline " +
                            "resource group is enabled.",
                    /*openEnded    */    false,
                    /*typicalValue*/     "false",
                    /*reserved     */    false);

    /**
     * m_buildInlineResgroup records and controls the value of BuildInlineResgroup
     */
    protected PropertyItemBoolean m_buildInlineResgroup = new PropertyItemBoolean(this, PROPERTY_INFO_BuildInlineResgroup );
    


    /** bool includeFonts
  * @return value from m_includeFonts
  * @see #setIncludeFonts(boolean)
  * @see #parseIncludeFonts(String)
  * @see #isIncludeFontsDefaultValue()
  */
    public boolean getIncludeFonts()
    {
        return m_includeFonts.getValue();
    }
    
    /** set the value of property includeFonts
     * @see #getIncludeFonts()
     * @see #parseIncludeFonts(String)
     * @see #isIncludeFontsDefaultValue()
     */
    public void setIncludeFonts( boolean value ) throws ParmException
    {
        // Set new value
        m_includeFonts.setValue( value );
    }
    
    /** parse the value of property includeFonts from a string
     * 
     *  @param value - string representation to be parsed into a value
     *         that will be stored in this property
     *  @see #setIncludeFonts(boolean)
     *  @see #getIncludeFonts()
     *  @see #isIncludeFontsDefaultValue()
     */
    protected void parseIncludeFonts( String value ) throws ParmException
    {
        m_includeFonts.parse(value);
    }
    
    /** This method indicates whether the value set using 
     * setIncludeFonts() or parseIncludeFonts() is equal to the default value.
     * 
     *  @return true if property includeFonts is the same as the default value for this property.
     *  @see #setIncludeFonts(boolean)
     *  @see #parseIncludeFonts( String )
     *  @see #getIncludeFonts()
     */
    public boolean isIncludeFontsDefaultValue()
    {
        // Test to see whether the current value is equal to default value
        return m_includeFonts.isDefaultValue();
    }
    static final String PN_INCLUDE_FONTS = "IncludeFonts";
    
    /**
     * Property info of IncludeFonts.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeFonts = new PropertyInfoBoolean(
                    /*name*/             PN_INCLUDE_FONTS,
                    /*PropertyFlags*/    0,
                    /*default value*/    "false",
                    /*description  */    "Set to true to include fonts in the ACIF resource file." ,
                    /*openEnded    */    false,
                    /*typicalValue*/     "false",
                    /*reserved     */    false);

    /**
     * m_includeFonts records and controls the value of IncludeFonts
     */
    protected PropertyItemBoolean m_includeFonts = new PropertyItemBoolean(this, PROPERTY_INFO_IncludeFonts );
    


    /** bool reblockResources
  * @return value from m_reblockResources
  * @see #setReblockResources(boolean)
  * @see #parseReblockResources(String)
  * @see #isReblockResourcesDefaultValue()
  */
    public boolean getReblockResources()
    {
        return m_reblockResources.getValue();
    }
    
    /** set the value of property reblockResources
     * @see #getReblockResources()
     * @see #parseReblockResources(String)
     * @see #isReblockResourcesDefaultValue()
     */
    public void setReblockResources( boolean value ) throws ParmException
    {
        // Set new value
        m_reblockResources.setValue( value );
    }
    
    /** parse the value of property reblockResources from a string
     * 
     *  @param value - string representation to be parsed into a value
     *         that will be stored in this property
     *  @see #setReblockResources(boolean)
     *  @see #getReblockResources()
     *  @see #isReblockResourcesDefaultValue()
     */
    protected void parseReblockResources( String value ) throws ParmException
    {
        m_reblockResources.parse(value);
    }
    
    /** This method indicates whether the value set using 
     * setReblockResources() or parseReblockResources() is equal to the default value.
     * 
     *  @return true if property reblockResources is the same as the default value for this property.
     *  @see #setReblockResources(boolean)
     *  @see #parseReblockResources( String )
     *  @see #getReblockResources()
     */
    public boolean isReblockResourcesDefaultValue()
    {
        // Test to see whether the current value is equal to default value
        return m_reblockResources.isDefaultValue();
    }
    static final String PN_REBLOCK_RESOURCES = "ReblockResources";
    
    /**
     * Property info of ReblockResources.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_ReblockResources = new PropertyInfoBoolean(
                    /*name*/             PN_REBLOCK_RESOURCES,
                    /*PropertyFlags*/    0,
                    /*default value*/    "false",
                    /*description  */    "This parameter enables the re-blocking of records from existing resources (such as overlays or pagesegs) which are not " +
                            "generated by the AfpGenerator but are imported into the ACIF/Resgroup.   The records are re-blocked only when they " +
                            "exceed the length specified by the MaxRecordLength parameter.  Note that only certain record types can be re-blocked, " +
                            "such as PTX and IPD.  Fortunately, the supported record types are typically the only records which exceed 8188 bytes (the " +
                            "minimum value allowed for the MaxRecordLength parameter).  In the rare circumstance that the AfpGenerator encounters a " +
                            "record which cannot be re-blocked, the job will terminate with a related error message." ,
                    /*openEnded    */    false,
                    /*typicalValue*/     "false",
                    /*reserved     */    false);

    /**
     * m_reblockResources records and controls the value of ReblockResources
     */
    protected PropertyItemBoolean m_reblockResources = new PropertyItemBoolean(this, PROPERTY_INFO_ReblockResources );
    


    /** filedef-list (write) fdAcifOutput
  * @return value from m_fdAcifOutput
  * @see #setFdAcifOutput(FileDefList)
  */
    public FileDefList getFdAcifOutput()
    {
        DebugContext dc = m_dcGetFdAcifOutput;
        dc.entry();
        FileDefList var = m_fdAcifOutput;
        dc.exit( var );
        return var;
    }
    
    /** set the value of property fdAcifOutput
     * @see #getFdAcifOutput()
     */
    public void setFdAcifOutput( FileDefList value ) throws ParmException
    {
        DebugContext dc = m_dcSetFdAcifOutput;
        dc.entry();
        if( dc.isEnabled(5) )
            dc.log(5, "value = " + value);
        // null is accepted and stored as is. The resolver is propagated only to a non-null list,
        // so a list supplied later picks up the resolver that is current at that time.
        m_fdAcifOutput = value;
        if( m_fdAcifOutput != null )
            m_fdAcifOutput.setPoJobVarResolver( getPoJobVarResolver() );
        dc.exit();
    }
    
    /**
     * Also the element name matched on read, while writeObjects writes the element as
     * "fdAcifOutput". The name match is case-insensitive, so both spellings find the same list.
     */
    static final String PN_FD_ACIF_OUTPUT = "FdAcifOutput";

    /**
     * File def info of FdAcifOutput.
     */
    static final FiledefInfo FILEDEF_INFO_FdAcifOutput = new FiledefInfo(
                    /*mode      */ ModeEnum.WRITE,
                    /*allowAppend*/ ResourceSubEnum.ALLOW,
                    /*allowMember*/ false,
                    /*typicalFormat*/ "",
                    // default file extensions
                    new String[]{"*.res"});

    /**
     * Property info of FdAcifOutput.
     */
    static final PropertyInfo PROPERTY_INFO_FdAcifOutput = PropertyInfo.newFileDef(
                    /*name*/             PN_FD_ACIF_OUTPUT,
                    /*PropertyFlags*/    0,
                    /*description*/      "Specifies the filename of the ACIF file.",
                    FILEDEF_INFO_FdAcifOutput);
    
    /**
     * m_fdAcifOutput records and controls the value of FdAcifOutput
     */
    protected FileDefList m_fdAcifOutput;


    // Deprecated InputOptions releted members

    static final String PN_FD_FONTS = "FdFonts";

    static final String PN_FD_FORMDEFS = "FdFormdefs";

    static final String PN_FD_PAGESEGS = "FdPagesegs";

    static final String PN_FD_OVERLAYS = "FdOverlays";
    
    /**
     * The deprecated lists allow read-write access and have no default extensions.
     */
    static final FiledefInfo FILEDEF_INFO_FdFonts = new FiledefInfo(
            /*mode      */ ModeEnum.READ_WRITE,
            /*allowAppend*/ ResourceSubEnum.ALLOW,
            /*allowMember*/ false,
            /*typicalFormat*/ "",
            // default file extensions
            null);

    /**
    * PROPERTY_INFO_FdFonts - Deprecated property, see FdFonts in InputResources.
    */
    static final PropertyInfo PROPERTY_INFO_FdFonts = PropertyInfo.newFileDef(
            /*name*/             PN_FD_FONTS,
            /*PropertyFlags*/    0,
            /*description*/      "Deprecated - See FdFonts in InputResources parameter.",
            FILEDEF_INFO_FdFonts );
    
    static final FiledefInfo FILEDEF_INFO_FdFormdefs = new FiledefInfo(
            /*mode      */ ModeEnum.READ_WRITE,
            /*allowAppend*/ ResourceSubEnum.ALLOW,
            /*allowMember*/ false,
            /*typicalFormat*/ "",
            // default file extensions
            null);

    /**
     * PROPERTY_INFO_FdFormdefs - Deprecated property, see FdFormdefs in InputResources.
     */
    static final PropertyInfo PROPERTY_INFO_FdFormdefs = PropertyInfo.newFileDef(
            /*name*/             PN_FD_FORMDEFS,
            /*PropertyFlags*/    0,
            /*description*/      "Deprecated - See FdFormdefs in InputResources parameter.",
            FILEDEF_INFO_FdFormdefs );
    
    static final FiledefInfo FILEDEF_INFO_FdPagesegs = new FiledefInfo(
            /*mode      */ ModeEnum.READ_WRITE,
            /*allowAppend*/ ResourceSubEnum.ALLOW,
            /*allowMember*/ false,
            /*typicalFormat*/ "",
            // default file extensions
            null);

    /** 
     * PROPERTY_INFO_FdPagesegs - Deprecated property, see FdPagesegs in InputResources.
     */
    static final PropertyInfo PROPERTY_INFO_FdPagesegs = PropertyInfo.newFileDef(
            /*name*/             PN_FD_PAGESEGS,
            /*PropertyFlags*/    0,
            /*description*/      "Deprecated - See FdPagesegs in InputResources parameter.",
            FILEDEF_INFO_FdPagesegs );
    
    static final FiledefInfo FILEDEF_INFO_FdOverlays = new FiledefInfo(
            /*mode      */ ModeEnum.READ_WRITE,
            /*allowAppend*/ ResourceSubEnum.ALLOW,
            /*allowMember*/ false,
            /*typicalFormat*/ "",
            // default file extensions
            null);

    /**
    * PROPERTY_INFO_FdOverlays - Deprecated property, see FdOverlays in InputResources.
    */
    static final PropertyInfo PROPERTY_INFO_FdOverlays = PropertyInfo.newFileDef(
            /*name*/             PN_FD_OVERLAYS,
            /*PropertyFlags*/    0,
            /*description*/      "Deprecated - See FdOverlays in InputResources parameter.",
            FILEDEF_INFO_FdOverlays);

    // End Deprecated InputOptions releted members

    /**
     * formdefName is used to provide default formName 
     */
    static final PropertyInfoString PROPERTY_INFO_FormdefName = new PropertyInfoString(
            /*name*/          "FormdefName",
            /*flags*/         0,
            /*defaultValue*/  "",
            /*description*/   "The formdef name to use as the default form name",
            /*dataType*/      StringTypeEnum.ANY,
            /*typicalValue*/  ""
            );
    /**
     * This PropertyItemString is built with an empty default, so isFormdefNameDefaultValue is true
     * until a non-empty name is set or parsed.
     */
    protected PropertyItemString m_formdefName = new PropertyItemString(this, PROPERTY_INFO_FormdefName);
    /**
     * Get formdef name
     * @return String in m_formdefName
     */
    public String getFormdefName() { return m_formdefName.getValue(); }
    /**
     * Set formdef name to String value
     * @param value new formdef name
     */
    public void setFormdefName( String value ) throws ParmException {
        m_formdefName.setValue( value );
    }
    /**
     * Parse formdef name from a String value
     * @param value string to parse
     */
    protected void parseFormdefName( String value ) throws ParmException {
        m_formdefName.parse(value);
    }
    /**
     * This method indicates if formdef name is default property value
     * @return boolean - true if so; false if not
     */
    public boolean isFormdefNameDefaultValue() {
        return m_formdefName.isDefaultValue();
    }
    /**
     * Must stay equal to the name in PROPERTY_INFO_FormdefName, because lookups use this constant
     * while the property info carries its own literal.
     */
    static final String PN_FORMDEF_NAME = "FormdefName";
    
    // _______________ STATICS ________________

    static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.init");
    static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.setParmByName");
    /**
     * m_dcWriteXml is not used by any method in this class.
     */
    static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.writeXml");
    static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.toString");
    static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.clone");
    static private final DebugContext m_dcGetFdAcifOutput = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.getFdAcifOutput");
    
    static private final DebugContext m_dcSetFdAcifOutput = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParmHandler.setFdAcifOutput");

    /**
     * Applied on every write, both at the start of toWriter and again after the nested list is
     * written.
     */
    static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


    @Override
    public Object getParmByName( String name )
    {
        // If a name is not one of the local ones, the lookup falls through to the superclass. A
        // local property whose string value is null also falls through.
        Object value = null;
        
        if(       name.equalsIgnoreCase( PN_BUILD_ACIF ) )
            value = m_buildAcif.getValueAsString();
        else if(  name.equalsIgnoreCase( PN_BUILD_INLINE_RESGROUP ) )
            value = m_buildInlineResgroup.getValueAsString();
        else if(  name.equalsIgnoreCase( PN_INCLUDE_FONTS ) )
            value = m_includeFonts.getValueAsString();
        else if(  name.equalsIgnoreCase( PN_REBLOCK_RESOURCES ) )
            value = m_reblockResources.getValueAsString();
        else if(  name.equalsIgnoreCase( PN_FORMDEF_NAME ) )
            value = m_formdefName.getValueAsString();
        
        if( value == null )
            value = super.getParmByName( name );
        
        return value;
    }
    
    /**
     * Returns the raw text before job-variable substitution. For a name that is not a local
     * property it returns null and does not ask the superclass.
     */
    public Object getUnresolvedValueByName( String name )
    {
        String value = null;
        
        if(       name.equalsIgnoreCase( PN_BUILD_ACIF ) )
            value = m_buildAcif.getUnresolvedValue();
        else if(  name.equalsIgnoreCase( PN_BUILD_INLINE_RESGROUP ) )
            value = m_buildInlineResgroup.getUnresolvedValue();
        else if(  name.equalsIgnoreCase( PN_INCLUDE_FONTS ) )
            value = m_includeFonts.getUnresolvedValue();
        else if(  name.equalsIgnoreCase( PN_REBLOCK_RESOURCES ) )
            value = m_reblockResources.getUnresolvedValue();
        else if(  name.equalsIgnoreCase( PN_FORMDEF_NAME ) )
            value = m_formdefName.getUnresolvedValue();
        
        return value;
    }
    
    public static final AcifOptionsParmInfo PARM_INFO = new AcifOptionsParmInfo();
    
    /**
     * Returns a shared static instance, so every handler reports the same parm info.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
    
    @Override
    public PropertyInfo getParmInfoByName( String name )
    {   
        PropertyInfo info = null;
        
        // Try leaf node
        if(       name.equalsIgnoreCase( PN_BUILD_ACIF ) )
            info = PROPERTY_INFO_BuildAcif;
        else if(  name.equalsIgnoreCase( PN_BUILD_INLINE_RESGROUP ) )
            info = PROPERTY_INFO_BuildInlineResgroup;
        else if(  name.equalsIgnoreCase( PN_INCLUDE_FONTS ) )
            info = PROPERTY_INFO_IncludeFonts;
        else if(  name.equalsIgnoreCase( PN_REBLOCK_RESOURCES ) )
            info = PROPERTY_INFO_ReblockResources;
        else if(  name.equalsIgnoreCase( PN_FD_ACIF_OUTPUT ) )
            info = PROPERTY_INFO_FdAcifOutput;
        else if(  name.equalsIgnoreCase( PN_FD_FONTS ) )
            info = PROPERTY_INFO_FdFonts;
        else if(  name.equalsIgnoreCase( PN_FD_FORMDEFS ) )
            info = PROPERTY_INFO_FdFormdefs;
        else if(  name.equalsIgnoreCase( PN_FD_PAGESEGS ) )
            info = PROPERTY_INFO_FdPagesegs;
        else if(  name.equalsIgnoreCase( PN_FD_OVERLAYS ) )
            info = PROPERTY_INFO_FdOverlays;
        else if(  name.equalsIgnoreCase( PN_FORMDEF_NAME ) )
            info = PROPERTY_INFO_FormdefName;
        
        if( info == null )
            info = super.getParmInfoByName( name );
        
        return info;
    }
    
    /**
     * This handler always reports standard style.
     */
    public boolean isStandardStyle() { return true; }
    
    /**
     * Returns the object a reader should fill for a child element. The deprecated names get a
     * throwaway new list that carries the current resolver; the filled list then comes back
     * through applyParmObjectByName to the abstract setters.
     */
    @Override
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler obj = null;
        
        if(  name.equalsIgnoreCase( PN_FD_ACIF_OUTPUT ) ) {
            // This can be null if null was applied earlier, and null then falls through to the
            // superclass lookup.
            obj = m_fdAcifOutput;
        } else if(  name.equalsIgnoreCase( PN_FD_FONTS ) ) {
            obj = new FileDefList();
            obj.setPoJobVarResolver( getPoJobVarResolver() );
        } else if(  name.equalsIgnoreCase( PN_FD_FORMDEFS ) ) {
            obj = new FileDefList();
            obj.setPoJobVarResolver( getPoJobVarResolver() );
        } else if(  name.equalsIgnoreCase( PN_FD_PAGESEGS ) ) {
            obj = new FileDefList();
            obj.setPoJobVarResolver( getPoJobVarResolver() );
        } else if(  name.equalsIgnoreCase( PN_FD_OVERLAYS ) ) {
            obj = new FileDefList();
            obj.setPoJobVarResolver( getPoJobVarResolver() );
        }
        
        if( obj == null )
            obj = super.getParmObjectByName(name);
        
        return obj;
    }
    
    @Override
    public void applyParmObjectByName( String name, ParmHandler obj) throws ParmException
    {
        if(  name.equalsIgnoreCase( PN_FD_ACIF_OUTPUT ) ) {
            // The cast throws ClassCastException if obj is not a FileDefList.
            setFdAcifOutput( (FileDefList)obj );
        } else if(  name.equalsIgnoreCase( PN_FD_FONTS ) ) {
            setFdFonts( (FileDefList)obj );
        } else if(  name.equalsIgnoreCase( PN_FD_FORMDEFS ) ) {
            setFdFormdefs( (FileDefList)obj );
        } else if(  name.equalsIgnoreCase( PN_FD_PAGESEGS ) ) {
            setFdPagesegs( (FileDefList)obj );
        } else if(  name.equalsIgnoreCase( PN_FD_OVERLAYS ) ) {
            setFdOverlays( (FileDefList)obj );
        } else
            super.applyParmObjectByName( name, obj );
    }
    
    public String getParmDefaultNode()
    {
        return "AcifOptions";
    }
    
    @Override
    public void setPoJobVarResolver( JobVarResolver resolver ) {
        super.setPoJobVarResolver(resolver);
        // m_fdAcifOutput is dereferenced without a null check. setFdAcifOutput accepts null, so a
        // resolver set after a null list was applied throws NullPointerException.
        m_fdAcifOutput.setPoJobVarResolver( resolver );
    }
}
