package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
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
 * Parameter handler holding the base PDF generator settings: plain values (enums, ints, booleans)
 * wrapped in property items, nested parameter objects, five file definition lists and a keyed,
 * ordered collection of shade maps. Subclasses inherit the parsing, writing, comparing, reporting
 * and cloning of all of these.
 */
public abstract class PdfGeneratorBaseParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    //========================================================================
    // Member data
    //========================================================================

    //------------------------------------------------------------------------
    // debugging objects
    //------------------------------------------------------------------------
    private final static DebugContext
            m_dcInit = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.init");
    /**
     * Each accessor has its own debug context, so tracing can be turned on for a single parameter
     * without flooding the log with the others.
     */
    private final static DebugContext
            m_dcSetParmByName = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setParmByName");
    private final static DebugContext
            m_dcWriteXml = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.writeXml");
    private final static DebugContext
            m_dcToString = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.toString");
    private final static DebugContext
            m_dcClone = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.clone");

    private final static DebugContext
            m_dcGetAcrobatOpen = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getAcrobatOpen");
    private final static DebugContext
            m_dcSetAcrobatOpen = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setAcrobatOpen");

    private final static DebugContext
            m_dcGetFdOutput = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getFdOutput");
    private final static DebugContext
            m_dcSetFdOutput = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setFdOutput");

    private final static DebugContext
            m_dcGetFdAfm = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getFdAfm");
    private final static DebugContext
            m_dcSetFdAfm = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setFdAfm");

    private final static DebugContext
            m_dcGetFdPfb = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getFdPfb");
    private final static DebugContext
            m_dcSetFdPfb = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setFdPfb");

    private final static DebugContext
            m_dcGetFdTtf = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getFdTtf");
    private final static DebugContext
            m_dcSetFdTtf = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setFdTtf");

    private final static DebugContext
            m_dcGetFdEncoding = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getFdEncoding");
    private final static DebugContext
            m_dcSetFdEncoding = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setFdEncoding");

    private final static DebugContext
            m_dcGetCompress = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getCompress");
    private final static DebugContext
            m_dcSetCompress = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setCompress");

    private final static DebugContext
            m_dcGetTuning = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getTuning");
    private final static DebugContext
            m_dcSetTuning = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setTuning");

    private final static DebugContext
            m_dcGetShadeMapSize = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getShadeMapSize");
    private final static DebugContext
            m_dcGetShadeMapKeys = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getShadeMapKeys");
    private final static DebugContext
            m_dcGetShadeMap = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getShadeMap");
    private final static DebugContext
            m_dcPutShadeMap = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.putShadeMap");
    private final static DebugContext
            m_dcRemoveShadeMap = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.removeShadeMap");
    private final static DebugContext
            m_dcClearShadeMap = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.clearShadeMap");

    private final static DebugContext
            m_dcGetShiftBy = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getShiftBy");
    private final static DebugContext
            m_dcSetShiftBy = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setShiftBy");

    private final static DebugContext
            m_dcGetElementPlacementPrecision = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.getElementPlacementPrecision");
    private final static DebugContext
            m_dcSetElementPlacementPrecision = Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParmHandler.setElementPlacementPrecision");

    /**
     * Every nested write may leave other writing tips on the shared writer, so this value is put
     * back after each one.
     */
    private final static WritingTips
            WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    //========================================================================
    // Constructors
    //========================================================================
    public PdfGeneratorBaseParmHandler()
    {
        // Field initializers run before this body, so every property item already exists when
        // privateInit resets it.
        privateInit(false);
    }

    //========================================================================
    // Initialization
    //========================================================================
    /**
    * Clears out all of the class level data and
    * re-initializes it to a default state.
    */
    @Override
    public void init()
    {
        m_dcInit.entry();

        // Reset this class's own values first, then let the base class reset its values.
        privateInit(false);

        super.init();

        m_dcInit.exit();
    }

    @Override
    public void init(boolean usePreferredDefaults)
    {
        // The order is own values, then base values, then own values again when preferred defaults
        // are asked for. That keeps the preferred values here from being overwritten by anything
        // the base initialization touches.
        m_dcInit.entry();

        privateInit(usePreferredDefaults);

        // Load in any default items from our base class.
        //
        try {
            // If the base class cannot apply preferred defaults, plain initialization is used
            // instead, so the base still ends up in a defined state.
            super.init(usePreferredDefaults);
        } catch (Exception e) {
            super.init();
        }

        // Initialize again after the base class has applied its defaults.
        //
        if(usePreferredDefaults)
        {
            // This second pass runs only for preferred defaults. The plain path already ended with
            // this class's standard values.
            privateInit(usePreferredDefaults);
        }

        m_dcInit.exit();
    }


    //------------------------------------------------------------------------
    // Standard Interface Methods
    //------------------------------------------------------------------------
    protected void initPreferredDefaults()
    {
        // Nested objects can be set to null through their setters, so each one is checked for null
        // before it is used. The file definition lists are rebuilt by privateInit and are never
        // null after it runs.
        if(m_acrobatOpen != null && getAcrobatOpen().handlesPreferredDefaults() ) getAcrobatOpen().init(true);
        if(getFdOutput().handlesPreferredDefaults() ) getFdOutput().init(true);
        if(getFdAfm().handlesPreferredDefaults() ) getFdAfm().init(true);
        if(getFdPfb().handlesPreferredDefaults() ) getFdPfb().init(true);
        if(getFdTtf().handlesPreferredDefaults() ) getFdTtf().init(true);
        if(getFdEncoding().handlesPreferredDefaults() ) getFdEncoding().init(true);
        if(m_aSCIIEncoding.handlesPreferredDefaults() ) m_aSCIIEncoding.init(true);
        if(m_compress != null && getCompress().handlesPreferredDefaults() ) getCompress().init(true);
        if(m_bookmarks.handlesPreferredDefaults() ) m_bookmarks.init(true);
        if(m_tuning != null && getTuning().handlesPreferredDefaults() ) getTuning().init(true);
        if(m_imageCacheSize.handlesPreferredDefaults() ) m_imageCacheSize.init(true);
        if(m_imageDpi.handlesPreferredDefaults() ) m_imageDpi.init(true);
        if(m_enableInlineImages.handlesPreferredDefaults() ) m_enableInlineImages.init(true);
        if(m_forceImagesInline.handlesPreferredDefaults() ) m_forceImagesInline.init(true);
        if(m_maxInlineImageSize.handlesPreferredDefaults() ) m_maxInlineImageSize.init(true);
        if(m_type3FontDpi.handlesPreferredDefaults() ) m_type3FontDpi.init(true);
        if(m_scaleBy.handlesPreferredDefaults() ) m_scaleBy.init(true);
        // @@ shadeMap(HashArray)
        if(getShadeMapSize() != 0)
        {
            for(int i = 0; i < getShadeMapSize(); i++)
            {
                if(getShadeMapForIndex(i).handlesPreferredDefaults() ) getShadeMapForIndex(i).init(true);
            }
        }
        if(m_shadeMode.handlesPreferredDefaults() ) m_shadeMode.init(true);
        if(m_shiftBy != null && getShiftBy().handlesPreferredDefaults() ) getShiftBy().init(true);
        if(m_elementPlacementPrecision != null && getElementPlacementPrecision().handlesPreferredDefaults() ) getElementPlacementPrecision().init(true);
        if(m_suppressDuplicateImages.handlesPreferredDefaults() ) m_suppressDuplicateImages.init(true);
        if(m_ttfSubsetMode.handlesPreferredDefaults() ) m_ttfSubsetMode.init(true);
        if(m_suppressBlankDuplexPages.handlesPreferredDefaults() ) m_suppressBlankDuplexPages.init(true);

        // The base class preferred defaults are applied last.
        //
        try {
            // Base preferred defaults come last. Any failure here is ignored, so the values
            // already set above stay in effect.
            super.init(true);
        } catch (Exception ex) {}
    }

    /**
     * Initializes the parameter handler class.
     * @param usePreferredDefaults If true, uses the preferred default values.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        // AcrobatOpenParm
        if(m_acrobatOpen != null)
        {
            // Items that do not support preferred defaults always get their plain default,
            // whatever the flag says.
            if(m_acrobatOpen.handlesPreferredDefaults())
            {
                m_acrobatOpen.init(usePreferredDefaults);
            }
            else
            {
                m_acrobatOpen.init();
            }
        }

        // FileDefList
        m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);

        // FileDefList
        m_fdAfm = new FileDefList("FdAfm", FILEDEF_INFO_FdAfm);

        // FileDefList
        m_fdPfb = new FileDefList("FdPfb", FILEDEF_INFO_FdPfb);

        // FileDefList
        m_fdTtf = new FileDefList("FdTtf", FILEDEF_INFO_FdTtf);

        // FileDefList
        m_fdEncoding = new FileDefList("FdEncoding", FILEDEF_INFO_FdEncoding);

        // ASCIIEncodingEnum
        if(m_aSCIIEncoding.handlesPreferredDefaults())
        {
            m_aSCIIEncoding.init(usePreferredDefaults);
        }
        else
        {
            m_aSCIIEncoding.init();
        }

        // CompressParm
        if(m_compress != null)
        {
            if(m_compress.handlesPreferredDefaults())
            {
                m_compress.init(usePreferredDefaults);
            }
            else
            {
                m_compress.init();
            }
        }

        // BookmarksEnum
        if(m_bookmarks.handlesPreferredDefaults())
        {
            m_bookmarks.init(usePreferredDefaults);
        }
        else
        {
            m_bookmarks.init();
        }

        // TuningParm
        if(m_tuning != null)
        {
            if(m_tuning.handlesPreferredDefaults())
            {
                m_tuning.init(usePreferredDefaults);
            }
            else
            {
                m_tuning.init();
            }
        }

        // int
        if(m_imageCacheSize.handlesPreferredDefaults())
        {
            m_imageCacheSize.init(usePreferredDefaults);
        }
        else
        {
            m_imageCacheSize.init();
        }

        // int
        if(m_imageDpi.handlesPreferredDefaults())
        {
            m_imageDpi.init(usePreferredDefaults);
        }
        else
        {
            m_imageDpi.init();
        }

        // boolean
        if(m_enableInlineImages.handlesPreferredDefaults())
        {
            m_enableInlineImages.init(usePreferredDefaults);
        }
        else
        {
            m_enableInlineImages.init();
        }

        // boolean
        if(m_forceImagesInline.handlesPreferredDefaults())
        {
            m_forceImagesInline.init(usePreferredDefaults);
        }
        else
        {
            m_forceImagesInline.init();
        }

        // int
        if(m_maxInlineImageSize.handlesPreferredDefaults())
        {
            m_maxInlineImageSize.init(usePreferredDefaults);
        }
        else
        {
            m_maxInlineImageSize.init();
        }

        // int
        if(m_type3FontDpi.handlesPreferredDefaults())
        {
            m_type3FontDpi.init(usePreferredDefaults);
        }
        else
        {
            m_type3FontDpi.init();
        }

        // int
        if(m_scaleBy.handlesPreferredDefaults())
        {
            m_scaleBy.init(usePreferredDefaults);
        }
        else
        {
            m_scaleBy.init();
        }

        // ShadeMapParm
        m_shadeMapHashArray.clear();

        // ShadeModeEnum
        if(m_shadeMode.handlesPreferredDefaults())
        {
            m_shadeMode.init(usePreferredDefaults);
        }
        else
        {
            m_shadeMode.init();
        }

        // ShiftByParm
        if(m_shiftBy != null)
        {
            if(m_shiftBy.handlesPreferredDefaults())
            {
                m_shiftBy.init(usePreferredDefaults);
            }
            else
            {
                m_shiftBy.init();
            }
        }

        // ElementPlacementPrecisionParm
        if(m_elementPlacementPrecision != null)
        {
            if(m_elementPlacementPrecision.handlesPreferredDefaults())
            {
                m_elementPlacementPrecision.init(usePreferredDefaults);
            }
            else
            {
                m_elementPlacementPrecision.init();
            }
        }

        // boolean
        if(m_suppressDuplicateImages.handlesPreferredDefaults())
        {
            m_suppressDuplicateImages.init(usePreferredDefaults);
        }
        else
        {
            m_suppressDuplicateImages.init();
        }

        // TtfSubsetModeEnum
        if(m_ttfSubsetMode.handlesPreferredDefaults())
        {
            m_ttfSubsetMode.init(usePreferredDefaults);
        }
        else
        {
            m_ttfSubsetMode.init();
        }

        // boolean
        if(m_suppressBlankDuplexPages.handlesPreferredDefaults())
        {
            m_suppressBlankDuplexPages.init(usePreferredDefaults);
        }
        else
        {
            m_suppressBlankDuplexPages.init();
        }
    }


    //------------------------------------------------------------------------
    // Parsing Methods
    //------------------------------------------------------------------------
    /**
    * Sets a parm given its name using the associated string value for its value.
    */
    @Override
    public void setParmByName(String parmName, String parmValue)
        throws ParmException
    {
        // Only the primitive parameters are parsed here, and names match case-insensitively. Every
        // other name, including nested objects and file lists, goes to the base class, which
        // throws ParmException for names it does not know.
        m_dcSetParmByName.entry();

        // Level 5 logging echoes each name and value pair. The check avoids building the string
        // when that level is off.
        if(m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name="+parmName + " : value="+parmValue);
        }

        if(parmName.equalsIgnoreCase("ASCIIEncoding"))
        {
            parseASCIIEncoding(parmValue);
        }
        else if(parmName.equalsIgnoreCase("Bookmarks"))
        {
            parseBookmarks(parmValue);
        }
        else if(parmName.equalsIgnoreCase("ImageCacheSize"))
        {
            parseImageCacheSize(parmValue);
        }
        else if(parmName.equalsIgnoreCase("ImageDpi"))
        {
            parseImageDpi(parmValue);
        }
        else if(parmName.equalsIgnoreCase("EnableInlineImages"))
        {
            parseEnableInlineImages(parmValue);
        }
        else if(parmName.equalsIgnoreCase("ForceImagesInline"))
        {
            parseForceImagesInline(parmValue);
        }
        else if(parmName.equalsIgnoreCase("MaxInlineImageSize"))
        {
            parseMaxInlineImageSize(parmValue);
        }
        else if(parmName.equalsIgnoreCase("Type3FontDpi"))
        {
            parseType3FontDpi(parmValue);
        }
        else if(parmName.equalsIgnoreCase("ScaleBy"))
        {
            parseScaleBy(parmValue);
        }
        else if(parmName.equalsIgnoreCase("ShadeMode"))
        {
            parseShadeMode(parmValue);
        }
        else if(parmName.equalsIgnoreCase("SuppressDuplicateImages"))
        {
            parseSuppressDuplicateImages(parmValue);
        }
        else if(parmName.equalsIgnoreCase("TtfSubsetMode"))
        {
            parseTtfSubsetMode(parmValue);
        }
        else if(parmName.equalsIgnoreCase("SuppressBlankDuplexPages"))
        {
            parseSuppressBlankDuplexPages(parmValue);
        }
        else
        {
            // An unknown name is passed up rather than rejected, so base class parameters can be
            // set through the same entry point.
            super.setParmByName(parmName,parmValue);
        }

        m_dcSetParmByName.exit();

        return;
    }


    //------------------------------------------------------------------------
    // Writer method
    //------------------------------------------------------------------------
    /**
     * Writes this parameter handler object to an xml writer.
     * @param writer the xml writer
     * @param writeClassAttribute if true, writes a class attribute in the
     *        returned node.
     * @param xmlNodeName the name of the returned node; if null or empty,
     *        the default node name is used.
     */
    public void toWriter(IParmObjectWriter writer,
                              boolean writeClassAttribute,
                              String xmlNodeName) throws IOException
    {
        // A null or empty node name falls back to getParmDefaultNode, which returns
        // "PdfGeneratorBase".
        if(xmlNodeName == null || xmlNodeName.length() == 0)
        {
            xmlNodeName = getParmDefaultNode();
        }

        // Force this writer to use attributes on many lines.
        writer.setWritingTips(WRITING_TIPS);

        if(writeClassAttribute)
        {
            // The class attribute lets a reader rebuild the exact subclass, not just this base
            // type.
            writer.startElement( xmlNodeName, getClass().getName());
        }
        else
        {
            writer.startElement( xmlNodeName );
        }

        // Attributes must be written before child objects, because child elements close the start
        // tag.
        writePrimatives(writer);

        writeObjects(writer);

        writer.endElement(xmlNodeName);

        return;
    }

    /**
     * A primitive is written when the writer asks for defaults, when it holds a job variable still
     * to be resolved, or when its value differs from the default. The unresolved text is written,
     * so a value given as a variable keeps the variable, not the value it resolved to for this
     * job.
     */
    @Override
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean wantDefaults = writer.wantsDefaults();

        if(wantDefaults || m_aSCIIEncoding.isResolvable()  || !isASCIIEncodingDefaultValue() )
        {
            writer.writePrimativeAsAttribute("aSCIIEncoding", m_aSCIIEncoding.getUnresolvedValue());
        }
        if(wantDefaults || m_bookmarks.isResolvable()  || !isBookmarksDefaultValue() )
        {
            writer.writePrimativeAsAttribute("bookmarks", m_bookmarks.getUnresolvedValue());
        }
        if(wantDefaults || m_imageCacheSize.isResolvable()  || !isImageCacheSizeDefaultValue() )
        {
            writer.writePrimativeAsAttribute("imageCacheSize", m_imageCacheSize.getUnresolvedValue());
        }
        if(wantDefaults || m_imageDpi.isResolvable()  || !isImageDpiDefaultValue() )
        {
            writer.writePrimativeAsAttribute("imageDpi", m_imageDpi.getUnresolvedValue());
        }
        if(wantDefaults || m_enableInlineImages.isResolvable()  || !isEnableInlineImagesDefaultValue() )
        {
            writer.writePrimativeAsAttribute("enableInlineImages", m_enableInlineImages.getUnresolvedValue());
        }
        if(wantDefaults || m_forceImagesInline.isResolvable()  || !isForceImagesInlineDefaultValue() )
        {
            writer.writePrimativeAsAttribute("forceImagesInline", m_forceImagesInline.getUnresolvedValue());
        }
        if(wantDefaults || m_maxInlineImageSize.isResolvable()  || !isMaxInlineImageSizeDefaultValue() )
        {
            writer.writePrimativeAsAttribute("maxInlineImageSize", m_maxInlineImageSize.getUnresolvedValue());
        }
        if(wantDefaults || m_type3FontDpi.isResolvable()  || !isType3FontDpiDefaultValue() )
        {
            writer.writePrimativeAsAttribute("type3FontDpi", m_type3FontDpi.getUnresolvedValue());
        }
        if(wantDefaults || m_scaleBy.isResolvable()  || !isScaleByDefaultValue() )
        {
            writer.writePrimativeAsAttribute("scaleBy", m_scaleBy.getUnresolvedValue());
        }
        if(wantDefaults || m_shadeMode.isResolvable()  || !isShadeModeDefaultValue() )
        {
            writer.writePrimativeAsAttribute("shadeMode", m_shadeMode.getUnresolvedValue());
        }
        if(wantDefaults || m_suppressDuplicateImages.isResolvable()  || !isSuppressDuplicateImagesDefaultValue() )
        {
            writer.writePrimativeAsAttribute("suppressDuplicateImages", m_suppressDuplicateImages.getUnresolvedValue());
        }
        if(wantDefaults || m_ttfSubsetMode.isResolvable()  || !isTtfSubsetModeDefaultValue() )
        {
            writer.writePrimativeAsAttribute("ttfSubsetMode", m_ttfSubsetMode.getUnresolvedValue());
        }
        if(wantDefaults || m_suppressBlankDuplexPages.isResolvable()  || !isSuppressBlankDuplexPagesDefaultValue() )
        {
            writer.writePrimativeAsAttribute("suppressBlankDuplexPages", m_suppressBlankDuplexPages.getUnresolvedValue());
        }
        // Base class attributes follow this class's attributes on the same element.
        super.writePrimatives(writer);
    }

    @Override
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        // Object output uses its own flag, so default primitives and default objects can be kept
        // or left out independently.
        boolean wantDefaults = writer.wantsDefaultObjects();

        // AcrobatOpenParm
        if(m_acrobatOpen != null)
        {
            String classNameAcrobatOpen = "com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParm";
            // When subtypes are registered for the declared type, the object is always written so
            // its concrete class is recorded, even if it holds only defaults. Otherwise a default
            // object would be read back as the base type.
            boolean typeAdded = resolveSubTypes( classNameAcrobatOpen ) != null;
            if(typeAdded || wantDefaults || !getAcrobatOpen().isDefault())
            {
                writeObject(writer, getAcrobatOpen(), typeAdded, "acrobatOpen");
                // The nested write may have left its own writing tips on the writer, so attribute
                // formatting is put back for the siblings that follow.
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // FileDefList
        if(wantDefaults || !getFdOutput().isDefault())
        {
            // false: the list type is fixed, so no class attribute is needed on the list element.
            getFdOutput().toWriter(writer, false, "fdOutput");
            writer.setWritingTips(WRITING_TIPS);
        }

        // FileDefList
        if(wantDefaults || !getFdAfm().isDefault())
        {
            getFdAfm().toWriter(writer, false, "fdAfm");
            writer.setWritingTips(WRITING_TIPS);
        }

        // FileDefList
        if(wantDefaults || !getFdPfb().isDefault())
        {
            getFdPfb().toWriter(writer, false, "fdPfb");
            writer.setWritingTips(WRITING_TIPS);
        }

        // FileDefList
        if(wantDefaults || !getFdTtf().isDefault())
        {
            getFdTtf().toWriter(writer, false, "fdTtf");
            writer.setWritingTips(WRITING_TIPS);
        }

        // FileDefList
        if(wantDefaults || !getFdEncoding().isDefault())
        {
            getFdEncoding().toWriter(writer, false, "fdEncoding");
            writer.setWritingTips(WRITING_TIPS);
        }

        // CompressParm
        if(m_compress != null)
        {
            String classNameCompress = "com.selverix.d2e.transform.component.pdf.generator.parm.CompressParm";
            boolean typeAdded = resolveSubTypes( classNameCompress ) != null;
            if(typeAdded || wantDefaults || !getCompress().isDefault())
            {
                writeObject(writer, getCompress(), typeAdded, "compress");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // TuningParm
        if(m_tuning != null)
        {
            String classNameTuning = "com.selverix.d2e.transform.common.parm.TuningParm";
            boolean typeAdded = resolveSubTypes( classNameTuning ) != null;
            if(typeAdded || wantDefaults || !getTuning().isDefault())
            {
                writeObject(writer, getTuning(), typeAdded, "tuning");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // ShadeMapParm
        Object item;
        // The shade map is written as an array even when it is empty. beginArray receives the
        // count first, for example 3 entries give beginArray(3) followed by three shadeMap
        // elements. Entries come out in the collection's own iteration order.
        Iterator iterShadeMap = m_shadeMapHashArray.iterator();
        String classNameShadeMap = "com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParm";
        boolean typeAdded = resolveSubTypes( classNameShadeMap ) != null;
        writer.beginArray( getShadeMapSize() );
        while(iterShadeMap.hasNext())
        {
            item = iterShadeMap.next();
            // Each entry is cast to ShadeMapParm. Only putShadeMap and putShadeMapForIndex add
            // entries, and both take a ShadeMapParm.
            writeObject(writer, (ShadeMapParm) item, typeAdded, "shadeMap");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        // ShiftByParm
        if(m_shiftBy != null)
        {
            String classNameShiftBy = "com.selverix.d2e.transform.component.pdf.generator.parm.ShiftByParm";
            // A separate local name is used because typeAdded is already declared in this method
            // scope for the shade map.
            boolean shiftByTypeAdded = resolveSubTypes( classNameShiftBy ) != null;
            if(shiftByTypeAdded || wantDefaults || !getShiftBy().isDefault())
            {
                writeObject(writer, getShiftBy(), shiftByTypeAdded, "shiftBy");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // ElementPlacementPrecisionParm
        if(m_elementPlacementPrecision != null)
        {
            String classNameElementPlacementPrecision = "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParm";
            boolean precisionTypeAdded = resolveSubTypes( classNameElementPlacementPrecision ) != null;
            if(precisionTypeAdded || wantDefaults || !getElementPlacementPrecision().isDefault())
            {
                writeObject(writer, getElementPlacementPrecision(), precisionTypeAdded, "elementPlacementPrecision");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // Base class child objects are written after this class's children.
        super.writeObjects(writer);
    }


    //------------------------------------------------------------------------
    // Comparison Methods
    //------------------------------------------------------------------------
    /**
     * Checks to see if all values in this parameter handler are default values.
     * @return true if all values in this parameter handler are default values.
     */
    @Override
    public boolean isDefault()
    {
        // Every check must pass for the handler to count as default. A handler is non-default as
        // soon as it holds at least one shade map entry, whatever that entry contains.
        if(!isASCIIEncodingDefaultValue() ) return false;
        if(!isBookmarksDefaultValue() ) return false;
        if(!isImageCacheSizeDefaultValue() ) return false;
        if(!isImageDpiDefaultValue() ) return false;
        if(!isEnableInlineImagesDefaultValue() ) return false;
        if(!isForceImagesInlineDefaultValue() ) return false;
        if(!isMaxInlineImageSizeDefaultValue() ) return false;
        if(!isType3FontDpiDefaultValue() ) return false;
        if(!isScaleByDefaultValue() ) return false;
        if(!isShadeModeDefaultValue() ) return false;
        if(!isSuppressDuplicateImagesDefaultValue() ) return false;
        if(!isTtfSubsetModeDefaultValue() ) return false;
        if(!isSuppressBlankDuplexPagesDefaultValue() ) return false;
        // Null nested objects are treated as default and do not count against it.
        if(m_acrobatOpen != null && !getAcrobatOpen().isDefault()) return false;
        if(!getFdOutput().isDefault()) return false;
        if(!getFdAfm().isDefault()) return false;
        if(!getFdPfb().isDefault()) return false;
        if(!getFdTtf().isDefault()) return false;
        if(!getFdEncoding().isDefault()) return false;
        if(m_compress != null && !getCompress().isDefault()) return false;
        if(m_tuning != null && !getTuning().isDefault()) return false;
        if(getShadeMapSize() > 0 ) return false;
        if(m_shiftBy != null && !getShiftBy().isDefault()) return false;
        if(m_elementPlacementPrecision != null && !getElementPlacementPrecision().isDefault()) return false;

        // The handler is default only if the base class values are also all default.
        return super.isDefault();
    }

    /**
    * Checks for equality between two parameter objects.
    * They are considered equal if the other object is a
    * PdfGeneratorBaseParmHandler and all their data values are equivalent.
    */
    @Override
    public boolean equals(Object o)
    {
        if(o == null) return false;

        // A subclass instance can equal a plain instance of this class, because only this class's
        // fields and the base class check are compared.
        if( !(o instanceof PdfGeneratorBaseParmHandler))
        {
            return false;
        }

        PdfGeneratorBaseParmHandler test = (PdfGeneratorBaseParmHandler) o;

        if(m_acrobatOpen == null ? test.m_acrobatOpen != null : !m_acrobatOpen.equals( test.m_acrobatOpen )) return false;
        if(!m_fdOutput.equals( test.m_fdOutput )) return false;
        if(!m_fdAfm.equals( test.m_fdAfm )) return false;
        if(!m_fdPfb.equals( test.m_fdPfb )) return false;
        if(!m_fdTtf.equals( test.m_fdTtf )) return false;
        if(!m_fdEncoding.equals( test.m_fdEncoding )) return false;
        if(!m_aSCIIEncoding.equals( test.m_aSCIIEncoding )) return false;
        if(m_compress == null ? test.m_compress != null : !m_compress.equals( test.m_compress )) return false;
        if(!m_bookmarks.equals( test.m_bookmarks )) return false;
        if(m_tuning == null ? test.m_tuning != null : !m_tuning.equals( test.m_tuning )) return false;
        if(!m_imageCacheSize.equals( test.m_imageCacheSize )) return false;
        if(!m_imageDpi.equals( test.m_imageDpi )) return false;
        if(!m_enableInlineImages.equals( test.m_enableInlineImages )) return false;
        if(!m_forceImagesInline.equals( test.m_forceImagesInline )) return false;
        if(!m_maxInlineImageSize.equals( test.m_maxInlineImageSize )) return false;
        if(!m_type3FontDpi.equals( test.m_type3FontDpi )) return false;
        if(!m_scaleBy.equals( test.m_scaleBy )) return false;
        // The shade map collections are compared with HashArray's own equality.
        if(!m_shadeMapHashArray.equals( test.m_shadeMapHashArray )) return false;
        if(!m_shadeMode.equals( test.m_shadeMode )) return false;
        if(m_shiftBy == null ? test.m_shiftBy != null : !m_shiftBy.equals( test.m_shiftBy )) return false;
        if(m_elementPlacementPrecision == null ? test.m_elementPlacementPrecision != null : !m_elementPlacementPrecision.equals( test.m_elementPlacementPrecision )) return false;
        if(!m_suppressDuplicateImages.equals( test.m_suppressDuplicateImages )) return false;
        if(!m_ttfSubsetMode.equals( test.m_ttfSubsetMode )) return false;
        if(!m_suppressBlankDuplexPages.equals( test.m_suppressBlankDuplexPages )) return false;
        // The base class comparison is also required for the two to be equal.
        if(!super.equals(o)) return false;

        return true;
    }


    //------------------------------------------------------------------------
    // String Methods
    //------------------------------------------------------------------------
    /**
     * Same as toReportString except simplified and
     * returned as a string instead of putting it into a buffer.
     * @param indentCount number of spaces of indentation
     * @return parm information as a string.
     */
    public String toReportString(int indentCount)
    {
        // A convenience form that writes into a fresh buffer and returns it as text.
        return toReportString(indentCount,
                new StringBuffer()).toString();
    }

    /**
     * Gets the information from this parm and adds it to a text list.
     * Each parameter is either placed on its own line, or in the case of
     * a parameter object, the results from a call to toReportString
     * on that object is added to the text list.
     * @param buffer The text list to add parm information to.
     * @param indentCount number of spaces of indentation
     * @return the given buffer, with this classes parm data added to it.
     */
    @Override
    public StringBuffer toReportString(int indentCount,
                                       StringBuffer buffer)
    {
        // The layout is one line per primitive. Nested objects get a "Name..." header line and
        // then their own report, indented 4 more spaces. For example, at indent 2 a nested
        // object's lines start at column 6. A null object is reported as "Name = null" so that the
        // gap still shows.
        m_dcToString.entry();

        int idx;
        fillWithIndentation(buffer, indentCount);
        if(m_acrobatOpen != null)
        {
            buffer.append("AcrobatOpen...");
            buffer.append(LINE_SEPARATOR);
            getAcrobatOpen().toReportString(indentCount+4,buffer);
        }
        else
        {
            buffer.append("AcrobatOpen = null");
        }
        buffer.append(LINE_SEPARATOR);
        // FileDefList
        fillWithIndentation(buffer, indentCount);

        buffer.append("FdOutput...");

        buffer.append(LINE_SEPARATOR);
        getFdOutput().toReportString(indentCount+4,buffer);
        buffer.append(LINE_SEPARATOR);
        // FileDefList
        fillWithIndentation(buffer, indentCount);

        buffer.append("FdAfm...");

        buffer.append(LINE_SEPARATOR);
        getFdAfm().toReportString(indentCount+4,buffer);
        buffer.append(LINE_SEPARATOR);
        // FileDefList
        fillWithIndentation(buffer, indentCount);

        buffer.append("FdPfb...");

        buffer.append(LINE_SEPARATOR);
        getFdPfb().toReportString(indentCount+4,buffer);
        buffer.append(LINE_SEPARATOR);
        // FileDefList
        fillWithIndentation(buffer, indentCount);

        buffer.append("FdTtf...");

        buffer.append(LINE_SEPARATOR);
        getFdTtf().toReportString(indentCount+4,buffer);
        buffer.append(LINE_SEPARATOR);
        // FileDefList
        fillWithIndentation(buffer, indentCount);

        buffer.append("FdEncoding...");

        buffer.append(LINE_SEPARATOR);
        getFdEncoding().toReportString(indentCount+4,buffer);
        buffer.append(LINE_SEPARATOR);
        // @@ aSCIIEncoding = ASCIIEncodingEnum
        m_aSCIIEncoding.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer, indentCount);
        if(m_compress != null)
        {
            buffer.append("Compress...");
            buffer.append(LINE_SEPARATOR);
            getCompress().toReportString(indentCount+4,buffer);
        }
        else
        {
            buffer.append("Compress = null");
        }
        buffer.append(LINE_SEPARATOR);
        // @@ bookmarks = BookmarksEnum
        m_bookmarks.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer, indentCount);
        if(m_tuning != null)
        {
            buffer.append("Tuning...");
            buffer.append(LINE_SEPARATOR);
            getTuning().toReportString(indentCount+4,buffer);
        }
        else
        {
            buffer.append("Tuning = null");
        }
        buffer.append(LINE_SEPARATOR);
        // @@ ImageCacheSize = int
        m_imageCacheSize.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ ImageDpi = int
        m_imageDpi.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ EnableInlineImages = boolean
        m_enableInlineImages.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ ForceImagesInline = boolean
        m_forceImagesInline.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ MaxInlineImageSize = int
        m_maxInlineImageSize.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ Type3FontDpi = int
        m_type3FontDpi.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ ScaleBy = int
        m_scaleBy.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // ShadeMapParm
        if( getShadeMapSize() == 0 )
        {
            fillWithIndentation(buffer, indentCount);
            buffer.append("ShadeMap... 0 items.");
        }
        else
        {
            for(idx=0; idx < getShadeMapSize(); idx++)
            {
                // The separator goes between entries, not after the last one. The shared line
                // separator below ends the block.
                if(idx != 0) buffer.append(LINE_SEPARATOR);
                fillWithIndentation(buffer, indentCount);
                buffer.append("ShadeMap[");
                // The entry's key is shown in brackets, for example "ShadeMap[key]...", followed
                // by the entry's report.
                buffer.append(m_shadeMapHashArray.getKeyFor(idx));
                buffer.append("]...");

                buffer.append(LINE_SEPARATOR);
                getShadeMapForIndex(idx).toReportString(indentCount+4,buffer);
            }
        }
        buffer.append(LINE_SEPARATOR);
        // @@ shadeMode = ShadeModeEnum
        m_shadeMode.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer, indentCount);
        if(m_shiftBy != null)
        {
            buffer.append("ShiftBy...");
            buffer.append(LINE_SEPARATOR);
            getShiftBy().toReportString(indentCount+4,buffer);
        }
        else
        {
            buffer.append("ShiftBy = null");
        }
        buffer.append(LINE_SEPARATOR);
        fillWithIndentation(buffer, indentCount);
        if(m_elementPlacementPrecision != null)
        {
            buffer.append("ElementPlacementPrecision...");
            buffer.append(LINE_SEPARATOR);
            getElementPlacementPrecision().toReportString(indentCount+4,buffer);
        }
        else
        {
            buffer.append("ElementPlacementPrecision = null");
        }
        buffer.append(LINE_SEPARATOR);
        // @@ suppressDuplicateImages = boolean
        m_suppressDuplicateImages.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ ttfSubsetMode = TtfSubsetModeEnum
        m_ttfSubsetMode.fillReportBuffer(buffer, indentCount);
        buffer.append(LINE_SEPARATOR);
        // @@ suppressBlankDuplexPages = boolean
        m_suppressBlankDuplexPages.fillReportBuffer(buffer, indentCount);

        // Base class values are appended to the same buffer after this class's values.
        super.toReportString(indentCount,buffer);

        m_dcToString.exit();

        return buffer;
    }

    /**
    * Overridden from java.lang.Object
    * to support cloning of parm handler object.
    * @throws java.lang.CloneNotSupportedException
    * @return Returns the cloned parm handler.
    */
    @Override
    public Object clone()
            throws java.lang.CloneNotSupportedException
    {
        m_dcClone.entry();

        // super.clone copies field references only. Every mutable member is replaced below, so the
        // clone shares no mutable state with this handler.
        PdfGeneratorBaseParmHandler clone = (PdfGeneratorBaseParmHandler) super.clone();


        // AcrobatOpenParm
        if(m_acrobatOpen != null)
        {
            // A null nested object stays null in the clone, because super.clone already copied the
            // null reference.
            clone.m_acrobatOpen = (AcrobatOpenParm) m_acrobatOpen.clone();
        }
        // FileDefList
        clone.m_fdOutput = (FileDefList) m_fdOutput.clone();
        // FileDefList
        clone.m_fdAfm = (FileDefList) m_fdAfm.clone();
        // FileDefList
        clone.m_fdPfb = (FileDefList) m_fdPfb.clone();
        // FileDefList
        clone.m_fdTtf = (FileDefList) m_fdTtf.clone();
        // FileDefList
        clone.m_fdEncoding = (FileDefList) m_fdEncoding.clone();
        // ASCIIEncodingEnum
        clone.m_aSCIIEncoding = (PropertyItemEnum_ASCIIEncoding) m_aSCIIEncoding.clone(clone);
        // CompressParm
        if(m_compress != null)
        {
            clone.m_compress = (CompressParm) m_compress.clone();
        }
        // BookmarksEnum
        clone.m_bookmarks = (PropertyItemEnum_Bookmarks) m_bookmarks.clone(clone);
        // TuningParm
        if(m_tuning != null)
        {
            clone.m_tuning = (TuningParm) m_tuning.clone();
        }
        // int
        clone.m_imageCacheSize = (PropertyItemInt) m_imageCacheSize.clone(clone);
        // int
        clone.m_imageDpi = (PropertyItemInt) m_imageDpi.clone(clone);
        // boolean
        clone.m_enableInlineImages = (PropertyItemBoolean) m_enableInlineImages.clone(clone);
        // boolean
        clone.m_forceImagesInline = (PropertyItemBoolean) m_forceImagesInline.clone(clone);
        // int
        clone.m_maxInlineImageSize = (PropertyItemInt) m_maxInlineImageSize.clone(clone);
        // int
        clone.m_type3FontDpi = (PropertyItemInt) m_type3FontDpi.clone(clone);
        // int
        clone.m_scaleBy = (PropertyItemInt) m_scaleBy.clone(clone);
        // HashArray
        clone.m_shadeMapHashArray = new HashArray();
        for(Enumeration iter = m_shadeMapHashArray.keys(); iter.hasMoreElements(); )
        {
            Object key = iter.nextElement();
            clone.m_shadeMapHashArray.put((String)key,
                        ((ShadeMapParm) m_shadeMapHashArray.get((String)key)).clone());
        }
        // ShadeModeEnum
        clone.m_shadeMode = (PropertyItemEnum_ShadeMode) m_shadeMode.clone(clone);
        // ShiftByParm
        if(m_shiftBy != null)
        {
            clone.m_shiftBy = (ShiftByParm) m_shiftBy.clone();
        }
        // ElementPlacementPrecisionParm
        if(m_elementPlacementPrecision != null)
        {
            clone.m_elementPlacementPrecision = (ElementPlacementPrecisionParm) m_elementPlacementPrecision.clone();
        }
        // boolean
        clone.m_suppressDuplicateImages = (PropertyItemBoolean) m_suppressDuplicateImages.clone(clone);
        // TtfSubsetModeEnum
        clone.m_ttfSubsetMode = (PropertyItemEnum_TtfSubsetMode) m_ttfSubsetMode.clone(clone);
        // boolean
        clone.m_suppressBlankDuplexPages = (PropertyItemBoolean) m_suppressBlankDuplexPages.clone(clone);

        m_dcClone.exit();

        return clone;
    }


        // @@ AcrobatOpen = AcrobatOpenParm
    static final PropertyInfo PROPERTY_INFO_AcrobatOpen
        = PropertyInfo.newObject("AcrobatOpen",
                                0,
                               "com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParm",
                               resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.AcrobatOpenParm"),
                                "Defines the display options for when the PDF file is initially opened and options that are part of the entire document such as creator and author.");

   /**
    * Created eagerly so that a fresh handler has a usable value. It can later be set to null
    * through setAcrobatOpen, which is why the code elsewhere checks it for null.
    */
   protected AcrobatOpenParm m_acrobatOpen = new AcrobatOpenParm();
    /**
     * Reads the AcrobatOpen parameter value.
     * Defines the display options for when the PDF file is initially opened and options that are part of the entire document such as creator and author.
     *
     * @return AcrobatOpenParm The parameter value.
     */
    public AcrobatOpenParm getAcrobatOpen()
    {
        m_dcGetAcrobatOpen.entry();

        AcrobatOpenParm result = m_acrobatOpen;

        m_dcGetAcrobatOpen.exit(result);

        return result;
    }

    /**
     * Sets the AcrobatOpen parameter value.
     * Defines the display options for when the PDF file is initially opened and options that are part of the entire document such as creator and author.
     *
     * @param value - the value to set the parameter to
     */
    public void setAcrobatOpen(AcrobatOpenParm value)
    {
        m_dcSetAcrobatOpen.entry();

        // Null is accepted. Writing, reporting and isDefault then skip the object, and
        // getParmByName falls through to the base class.
        m_acrobatOpen = value;
        if(m_acrobatOpen != null)
        {
            // The new object gets this handler's current resolver, so job variables inside it
            // resolve the same way as the handler's own variables.
            m_acrobatOpen.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetAcrobatOpen.exit(m_acrobatOpen);

        return;
    }

    /**
     * The output file is opened for writing with a "pdf" extension. The input files below are
     * read-only and typed as afm, pfb, ttf and enc.
     */
    static final FiledefInfo FILEDEF_INFO_FdOutput =
            new FiledefInfo(ModeEnum.WRITE,
                    ResourceSubEnum.ALLOW, false, "",
                    new String[] {"pdf"});
        // @@ FdOutput = FileDefList
    static final PropertyInfo PROPERTY_INFO_FdOutput
        = PropertyInfo.newFileDef("FdOutput",
                                0,
                                "Sets path and filename of the output PDF file.  See \"Setting File Paths\" in the online help.",
                               FILEDEF_INFO_FdOutput);
    protected FileDefList m_fdOutput;
    /**
     * Reads the FdOutput parameter value.
     * Sets path and filename of the output PDF file.  See "Setting File Paths" in the online help.
     *
     * @return FileDefList The parameter value.
     */
    public FileDefList getFdOutput()
    {
        m_dcGetFdOutput.entry();

        FileDefList result = m_fdOutput;


        m_dcGetFdOutput.exit(result);

        return result;
    }

    /**
     * Sets the FdOutput parameter value.
     * Sets path and filename of the output PDF file.  See "Setting File Paths" in the online help.
     *
     * @param value - the value to set the parameter to
     */
    public void setFdOutput(FileDefList value)
            throws ParmException
    {
        m_dcSetFdOutput.entry();

        if(m_dcSetFdOutput.isEnabled(5))
        {
            m_dcSetFdOutput.log(5, "value = " + value);
        }

        // Null is accepted, but the rest of the class calls the file lists without null checks.
        // Callers pass a list here, which then takes over the handler's resolver.
        m_fdOutput = value;
        if(m_fdOutput != null)
        {
            m_fdOutput.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetFdOutput.exit();

        return;
    }

    static final FiledefInfo FILEDEF_INFO_FdAfm =
            new FiledefInfo(ModeEnum.READ,
                    ResourceSubEnum.ALLOW, false, "",
                    new String[] {"afm"});
        // @@ FdAfm = FileDefList
    static final PropertyInfo PROPERTY_INFO_FdAfm
        = PropertyInfo.newFileDef("FdAfm",
                                0,
                                "Optional font metrics file. See \"Setting File Paths\" in the online help.",
                               FILEDEF_INFO_FdAfm);
    protected FileDefList m_fdAfm;
    /**
     * Reads the FdAfm parameter value.
     * Optional font metrics file. See "Setting File Paths" in the online help.
     *
     * @return FileDefList The parameter value.
     */
    public FileDefList getFdAfm()
    {
        m_dcGetFdAfm.entry();

        FileDefList result = m_fdAfm;


        m_dcGetFdAfm.exit(result);

        return result;
    }

    /**
     * Sets the FdAfm parameter value.
     * Optional font metrics file. See "Setting File Paths" in the online help.
     *
     * @param value - the value to set the parameter to
     */
    public void setFdAfm(FileDefList value)
            throws ParmException
    {
        m_dcSetFdAfm.entry();

        if(m_dcSetFdAfm.isEnabled(5))
        {
            m_dcSetFdAfm.log(5, "value = " + value);
        }

        m_fdAfm = value;
        if(m_fdAfm != null)
        {
            m_fdAfm.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetFdAfm.exit();

        return;
    }

    static final FiledefInfo FILEDEF_INFO_FdPfb =
            new FiledefInfo(ModeEnum.READ,
                    ResourceSubEnum.ALLOW, false, "",
                    new String[] {"pfb"});
        // @@ FdPfb = FileDefList
    static final PropertyInfo PROPERTY_INFO_FdPfb
        = PropertyInfo.newFileDef("FdPfb",
                                0,
                                "Optional font binary data file. See \"Setting File Paths\" in the online help.",
                               FILEDEF_INFO_FdPfb);
    protected FileDefList m_fdPfb;
    /**
     * Reads the FdPfb parameter value.
     * Optional font binary data file. See "Setting File Paths" in the online help.
     *
     * @return FileDefList The parameter value.
     */
    public FileDefList getFdPfb()
    {
        m_dcGetFdPfb.entry();

        FileDefList result = m_fdPfb;


        m_dcGetFdPfb.exit(result);

        return result;
    }

    /**
     * Sets the FdPfb parameter value.
     * Optional font binary data file. See "Setting File Paths" in the online help.
     *
     * @param value - the value to set the parameter to
     */
    public void setFdPfb(FileDefList value)
            throws ParmException
    {
        m_dcSetFdPfb.entry();

        if(m_dcSetFdPfb.isEnabled(5))
        {
            m_dcSetFdPfb.log(5, "value = " + value);
        }

        m_fdPfb = value;
        if(m_fdPfb != null)
        {
            m_fdPfb.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetFdPfb.exit();

        return;
    }

    static final FiledefInfo FILEDEF_INFO_FdTtf =
            new FiledefInfo(ModeEnum.READ,
                    ResourceSubEnum.ALLOW, false, "",
                    new String[] {"ttf"});
        // @@ FdTtf = FileDefList
    static final PropertyInfo PROPERTY_INFO_FdTtf
        = PropertyInfo.newFileDef("FdTtf",
                                0,
                                "Optional font binary data file for TrueType fonts. See \"Setting File Paths\" in the online help.",
                               FILEDEF_INFO_FdTtf);
    protected FileDefList m_fdTtf;
    /**
     * Reads the FdTtf parameter value.
     * Optional font binary data file for TrueType fonts. See "Setting File Paths" in the online help.
     *
     * @return FileDefList The parameter value.
     */
    public FileDefList getFdTtf()
    {
        m_dcGetFdTtf.entry();

        FileDefList result = m_fdTtf;


        m_dcGetFdTtf.exit(result);

        return result;
    }

    /**
     * Sets the FdTtf parameter value.
     * Optional font binary data file for TrueType fonts. See "Setting File Paths" in the online help.
     *
     * @param value - the value to set the parameter to
     */
    public void setFdTtf(FileDefList value)
            throws ParmException
    {
        m_dcSetFdTtf.entry();

        if(m_dcSetFdTtf.isEnabled(5))
        {
            m_dcSetFdTtf.log(5, "value = " + value);
        }

        m_fdTtf = value;
        if(m_fdTtf != null)
        {
            m_fdTtf.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetFdTtf.exit();

        return;
    }

    static final FiledefInfo FILEDEF_INFO_FdEncoding =
            new FiledefInfo(ModeEnum.READ,
                    ResourceSubEnum.ALLOW, false, "",
                    new String[] {"enc"});
        // @@ FdEncoding = FileDefList
    static final PropertyInfo PROPERTY_INFO_FdEncoding
        = PropertyInfo.newFileDef("FdEncoding",
                                0,
                                "Optional file that maps code points to glyph names.  See \"Setting File Paths\" in the online help.",
                               FILEDEF_INFO_FdEncoding);
    protected FileDefList m_fdEncoding;
    /**
     * Reads the FdEncoding parameter value.
     * Optional file that maps code points to glyph names.  See "Setting File Paths" in the online help.
     *
     * @return FileDefList The parameter value.
     */
    public FileDefList getFdEncoding()
    {
        m_dcGetFdEncoding.entry();

        FileDefList result = m_fdEncoding;


        m_dcGetFdEncoding.exit(result);

        return result;
    }

    /**
     * Sets the FdEncoding parameter value.
     * Optional file that maps code points to glyph names.  See "Setting File Paths" in the online help.
     *
     * @param value - the value to set the parameter to
     */
    public void setFdEncoding(FileDefList value)
            throws ParmException
    {
        m_dcSetFdEncoding.entry();

        if(m_dcSetFdEncoding.isEnabled(5))
        {
            m_dcSetFdEncoding.log(5, "value = " + value);
        }

        m_fdEncoding = value;
        if(m_fdEncoding != null)
        {
            m_fdEncoding.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetFdEncoding.exit();

        return;
    }

        // @@ ASCIIEncoding = ASCIIEncodingEnum
    static final PropertyInfo PROPERTY_INFO_ASCIIEncoding
        = PropertyInfo.newEnum("ASCIIEncoding",
                                0,
                                new String[] { "None","ASCII85" },
                                "com.selverix.d2e.transform.component.pdf.generator.parm.ASCIIEncodingEnum",
                                "None",
                                "This parameter can be used to apply an ASCII based encoding filter to all object streams in the generated PDF files.  The purpose is to avoid the use of non-ASCII binary bytes in the PDF stream, which is a requirement of some document archive systems.  If PDF Encryption is enabled, ASCII encoding is typically not required.",
                                "None");
    protected PropertyItemEnum_ASCIIEncoding m_aSCIIEncoding
        = new PropertyItemEnum_ASCIIEncoding(this,
                PROPERTY_INFO_ASCIIEncoding);

    /**
     * Reads the ASCIIEncoding parameter value.
     *
     * This parameter can be used to apply an ASCII based encoding filter to all object streams in the generated PDF files.  The purpose is to avoid the use of non-ASCII binary bytes in the PDF stream, which is a requirement of some document archive systems.  If PDF Encryption is enabled, ASCII encoding is typically not required.
     *
     * @return ASCIIEncodingEnum The parameter value.
     */
    public ASCIIEncodingEnum getASCIIEncoding()
    {
        // Returns the resolved value, so a job variable given as the value is resolved and parsed
        // first.
        return(m_aSCIIEncoding.getValue());
    }

    /**
     * Sets the ASCIIEncoding parameter value.
     *
     * This parameter can be used to apply an ASCII based encoding filter to all object streams in the generated PDF files.  The purpose is to avoid the use of non-ASCII binary bytes in the PDF stream, which is a requirement of some document archive systems.  If PDF Encryption is enabled, ASCII encoding is typically not required.
     *
     * @param value - the value to set the parameter to
     */
    public void setASCIIEncoding(ASCIIEncodingEnum value)
            throws ParmException
    {
        m_aSCIIEncoding.setValue (value);

        return;
    }

    /**
     * Sets the ASCIIEncoding parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseASCIIEncoding(String value )
            throws ParmException
    {
        // The text may contain job variables, which are resolved later when the value is read.
        m_aSCIIEncoding.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isASCIIEncodingDefaultValue()
    {
        return( m_aSCIIEncoding.isDefault());
    }

    /**
     * Property item class for ASCIIEncoding.
     *
     * This parameter can be used to apply an ASCII based encoding filter to all object streams in the generated PDF files.  The purpose is to avoid the use of non-ASCII binary bytes in the PDF stream, which is a requirement of some document archive systems.  If PDF Encryption is enabled, ASCII encoding is typically not required.
     */
    private class PropertyItemEnum_ASCIIEncoding
        extends PropertyItemPrimitive
    {

        private ASCIIEncodingEnum m_value = ASCIIEncodingEnum.NONE;

        /**
         * Constructs a new property item.
         * @param handler The parameter handler associated with this property
         *        item instance.
         * @param propertyInfo The property info object describing
         *        the parameter that this property item implements.
         */
        PropertyItemEnum_ASCIIEncoding(ParmHandler handler,
                                        PropertyInfo propertyInfo)
        {
            super(handler, propertyInfo);
            return;
        }


        /**
         * Re initializes this property item to its default state.
         * This overrides the behavior of the base class
         * because enums have to be handled differently.
         */
        public void init()
        {
            // The pending variable text is cleared first. Otherwise the next read would parse it
            // again and overwrite the default.
            super.m_resolvable = null;

            m_value = ASCIIEncodingEnum.NONE;

            return;
        }


        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set NONE. The preferred default and the plain default are the same for
            // this parameter.
            if(usePreferredDefaults)
            {
                m_value = ASCIIEncodingEnum.NONE;
            }
            else
            {
                m_value = ASCIIEncodingEnum.NONE;
            }
            return;
        }


        /**
         * Checks to see if the current parmater value is the default value.
         * @return true if the current parameter value is the default value,
         *          otherwise false.
         */
        public boolean isDefault()
        {
            // The default check goes through getValue, so a pending variable that resolves to NONE
            // also counts as default.
            return(
                (getValue() == ASCIIEncodingEnum.NONE )
                );
        }

        /**
         * Parses and sets a parameter value from its input string.
         * @param resolvedValue The fully resolved parameter string.
         * @throws ParmException if there is a problem with parsing or
         *         with the given parameter value.
         */
        protected void parseResolvedString(String resolvedValue )
                 throws ParmException
        {
            // parseString decides which text matches which constant. A failure comes back as
            // ParmException.
            m_value = ASCIIEncodingEnum.parseString(resolvedValue);

            return;
        }


        /**
         * Resolves variables and returns the property item's parameter value.
         * @return The resolved parameter value.
         */
        public ASCIIEncodingEnum getValue()
        {
            // Resolution happens on each read, so the same item can return different values under
            // different job resolvers.
            resolveAndParse();
            return (m_value);
        }


        /**
         * Stringifies (converts to text) the parameter value,
         * the unresolved one if it is set.
         * @return The string representation of the parameter value.
         */
        public String getValueAsString()
        {
            String buffer;
            // Pending variable text is preferred, so round trips through text keep the variable
            // and not its current value.
            if(super.m_resolvable != null)
            {
                buffer = m_resolvable.toString();
            }
            else
            {
                buffer = m_value.toString();
            }
            return(buffer);
        }

        /**
         * Sets the parameter value.
         * @param value The new parameter value.
         */
        public void setValue(ASCIIEncodingEnum value)
        {
            // A directly set value replaces any pending variable text. Otherwise the next getValue
            // would resolve the old variable and overwrite the new value.
            super.m_resolvable = null;

            m_value = value;

            return;
        }

        /**
         * Checks for equality between two property items of this type
         * by their values.
         */
        @Override
        public boolean equals(Object o)
        {
            if(o == null) return false;
            boolean eval = false;
            if(o instanceof PropertyItemEnum_ASCIIEncoding)
            {
                PropertyItemEnum_ASCIIEncoding test = (PropertyItemEnum_ASCIIEncoding) o;

                // Both sides are resolved before the identity comparison, so two items hold the
                // same value when both resolve to the same constant.
                if(test.getValue() == this.getValue() ||
                   this.m_value.equals(test.m_value.toString())
                  )
                {
                    eval = true;
                }
            }
            return eval;
        }
    }   // end of parm value support for ASCIIEncoding

            // @@ Compress = CompressParm
    static final PropertyInfo PROPERTY_INFO_Compress
        = PropertyInfo.newObject("Compress",
                                0,
                               "com.selverix.d2e.transform.component.pdf.generator.parm.CompressParm",
                               resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.CompressParm"),
                                "Sets compression method. Uncompressed PDF can be extremely large. FLATE compression requires Acrobat 3.0 or higher to view.");

   /**
    * Created eagerly. It may later be set to null through setCompress.
    */
   protected CompressParm m_compress = new CompressParm();
    /**
     * Reads the Compress parameter value.
     * Sets compression method. Uncompressed PDF can be extremely large. FLATE compression requires Acrobat 3.0 or higher to view.
     *
     * @return CompressParm The parameter value.
     */
    public CompressParm getCompress()
    {
        m_dcGetCompress.entry();

        CompressParm result = m_compress;

        m_dcGetCompress.exit(result);

        return result;
    }

    /**
     * Sets the Compress parameter value.
     * Sets compression method. Uncompressed PDF can be extremely large. FLATE compression requires Acrobat 3.0 or higher to view.
     *
     * @param value - the value to set the parameter to
     */
    public void setCompress(CompressParm value)
    {
        m_dcSetCompress.entry();

        m_compress = value;
        if(m_compress != null)
        {
            m_compress.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetCompress.exit(m_compress);

        return;
    }

        // @@ Bookmarks = BookmarksEnum
    static final PropertyInfo PROPERTY_INFO_Bookmarks
        = PropertyInfo.newEnum("Bookmarks",
                                0,
                                new String[] { "Closed","Open" },
                                "com.selverix.d2e.transform.component.pdf.generator.parm.BookmarksEnum",
                                "Closed",
                                "Select Closed to display nested bookmarks or select Open to display only one level of bookmarks.",
                                "Closed");
    /**
     * The item holds Bookmarks as a BookmarksEnum, with CLOSED as its only default, plain or
     * preferred.
     */
    protected PropertyItemEnum_Bookmarks m_bookmarks
        = new PropertyItemEnum_Bookmarks(this,
                PROPERTY_INFO_Bookmarks);

    /**
     * Reads the Bookmarks parameter value.
     *
     * Select Closed to display nested bookmarks or select Open to display only one level of bookmarks.
     *
     * @return BookmarksEnum The parameter value.
     */
    public BookmarksEnum getBookmarks()
    {
        return(m_bookmarks.getValue());
    }

    /**
     * Sets the Bookmarks parameter value.
     *
     * Select Closed to display nested bookmarks or select Open to display only one level of bookmarks.
     *
     * @param value - the value to set the parameter to
     */
    public void setBookmarks(BookmarksEnum value)
            throws ParmException
    {
        m_bookmarks.setValue (value);

        return;
    }

    /**
     * Sets the Bookmarks parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseBookmarks(String value )
            throws ParmException
    {
        m_bookmarks.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isBookmarksDefaultValue()
    {
        return( m_bookmarks.isDefault());
    }

    /**
     * Property item class for Bookmarks.
     *
     * Select Closed to display nested bookmarks or select Open to display only one level of bookmarks.
     */
    private class PropertyItemEnum_Bookmarks
        extends PropertyItemPrimitive
    {

        /**
         * Holds Bookmarks as a BookmarksEnum. An unresolved job variable is kept in the base class
         * field m_resolvable until the value is read.
         */
        private BookmarksEnum m_value = BookmarksEnum.CLOSED;

        /**
         * Constructs a new property item.
         * @param handler The parameter handler associated with this property
         *        item instance.
         * @param propertyInfo The property info object describing
         *        the parameter that this property item implements.
         */
        PropertyItemEnum_Bookmarks(ParmHandler handler,
                                        PropertyInfo propertyInfo)
        {
            super(handler, propertyInfo);
            return;
        }


        /**
         * Re initializes this property item to its default state.
         * This overrides the behavior of the base class
         * because enums have to be handled differently.
         */
        public void init()
        {
            // The pending variable text is cleared first, so the next read does not parse it again
            // over the default.
            super.m_resolvable = null;

            m_value = BookmarksEnum.CLOSED;

            return;
        }


        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set CLOSED. The preferred default and the plain default are the same
            // for this parameter.
            if(usePreferredDefaults)
            {
                m_value = BookmarksEnum.CLOSED;
            }
            else
            {
                m_value = BookmarksEnum.CLOSED;
            }
            return;
        }


        /**
         * Checks to see if the current parmater value is the default value.
         * @return true if the current parameter value is the default value,
         *          otherwise false.
         */
        public boolean isDefault()
        {
            // A pending variable that resolves to CLOSED also counts as default.
            return(
                (getValue() == BookmarksEnum.CLOSED )
                );
        }

        /**
         * Parses and sets a parameter value from its input string.
         * @param resolvedValue The fully resolved parameter string.
         * @throws ParmException if there is a problem with parsing or
         *         with the given parameter value.
         */
        protected void parseResolvedString(String resolvedValue )
                 throws ParmException
        {
            m_value = BookmarksEnum.parseString(resolvedValue);

            return;
        }


        /**
         * Resolves variables and returns the property item's parameter value.
         * @return The resolved parameter value.
         */
        public BookmarksEnum getValue()
        {
            resolveAndParse();
            return (m_value);
        }


        /**
         * Stringifies (converts to text) the parameter value,
         * the unresolved one if it is set.
         * @return The string representation of the parameter value.
         */
        public String getValueAsString()
        {
            String buffer;
            if(super.m_resolvable != null)
            {
                buffer = m_resolvable.toString();
            }
            else
            {
                buffer = m_value.toString();
            }
            return(buffer);
        }

        /**
         * Sets the parameter value.
         * @param value The new parameter value.
         */
        public void setValue(BookmarksEnum value)
        {
            // A direct value replaces any pending variable text.
            super.m_resolvable = null;

            m_value = value;

            return;
        }

        /**
         * Checks for equality between two property items of this type
         * by their values.
         */
        @Override
        public boolean equals(Object o)
        {
            if(o == null) return false;
            boolean eval = false;
            if(o instanceof PropertyItemEnum_Bookmarks)
            {
                PropertyItemEnum_Bookmarks test = (PropertyItemEnum_Bookmarks) o;

                // Both sides are resolved before comparing, so the result depends on the resolver
                // currently attached to each item.
                if(test.getValue() == this.getValue() ||
                   this.m_value.equals(test.m_value.toString())
                  )
                {
                    eval = true;
                }
            }
            return eval;
        }
    }   // end of parm value support for Bookmarks

            // @@ Tuning = TuningParm
    static final PropertyInfo PROPERTY_INFO_Tuning
        = PropertyInfo.newObject("Tuning",
                                0,
                               "com.selverix.d2e.transform.common.parm.TuningParm",
                               resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
                                "Sets tuning parameters for the generator.");

   /**
    * Created eagerly. It may later be set to null through setTuning.
    */
   protected TuningParm m_tuning = new TuningParm();
    /**
     * Reads the Tuning parameter value.
     * Sets tuning parameters for the generator.
     *
     * @return TuningParm The parameter value.
     */
    public TuningParm getTuning()
    {
        m_dcGetTuning.entry();

        TuningParm result = m_tuning;

        m_dcGetTuning.exit(result);

        return result;
    }

    /**
     * Sets the Tuning parameter value.
     * Sets tuning parameters for the generator.
     *
     * @param value - the value to set the parameter to
     */
    public void setTuning(TuningParm value)
    {
        m_dcSetTuning.entry();

        m_tuning = value;
        if(m_tuning != null)
        {
            m_tuning.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetTuning.exit(m_tuning);

        return;
    }

        // @@ ImageCacheSize = int
    static final PropertyInfoInt PROPERTY_INFO_ImageCacheSize
        = new PropertyInfoInt("ImageCacheSize",
                                0,
                                "0",
                               "Maximum number of images which will be cached by the PDF generator.",
                               0,
                               Integer.MIN_VALUE,
                               Integer.MAX_VALUE,
                                "0",
                               0);
    protected PropertyItemInt m_imageCacheSize
        = new PropertyItemInt(this,
                PROPERTY_INFO_ImageCacheSize);

    /**
     * Reads the ImageCacheSize parameter value.
     *
     * Maximum number of images which will be cached by the PDF generator.
     *
     * @return int The parameter value.
     */
    public int getImageCacheSize()
    {
        // The value is resolved on every read.
        return(m_imageCacheSize.getValue());
    }

    /**
     * Sets the ImageCacheSize parameter value.
     *
     * Maximum number of images which will be cached by the PDF generator.
     *
     * @param value - the value to set the parameter to
     */
    public void setImageCacheSize(int value)
            throws ParmException
    {
        m_imageCacheSize.setValue (value);

        return;
    }

    /**
     * Sets the ImageCacheSize parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseImageCacheSize(String value )
            throws ParmException
    {
        m_imageCacheSize.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isImageCacheSizeDefaultValue()
    {
        return( m_imageCacheSize.isDefaultValue());
    }

        // @@ ImageDpi = int
    static final PropertyInfoInt PROPERTY_INFO_ImageDpi
        = new PropertyInfoInt("ImageDpi",
                                0,
                                "0",
                               "Forces images to be in the specified dots per inch.",
                               0,
                               0,
                               Integer.MAX_VALUE,
                                "0",
                               0);
    protected PropertyItemInt m_imageDpi
        = new PropertyItemInt(this,
                PROPERTY_INFO_ImageDpi);

    /**
     * Reads the ImageDpi parameter value.
     *
     * Forces images to be in the specified dots per inch.
     *
     * @return int The parameter value.
     */
    public int getImageDpi()
    {
        return(m_imageDpi.getValue());
    }

    /**
     * Sets the ImageDpi parameter value.
     *
     * Forces images to be in the specified dots per inch.
     *
     * @param value - the value to set the parameter to
     */
    public void setImageDpi(int value)
            throws ParmException
    {
        m_imageDpi.setValue (value);

        return;
    }

    /**
     * Sets the ImageDpi parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseImageDpi(String value )
            throws ParmException
    {
        m_imageDpi.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isImageDpiDefaultValue()
    {
        return( m_imageDpi.isDefaultValue());
    }

        // @@ EnableInlineImages = boolean
    static final PropertyInfoBoolean PROPERTY_INFO_EnableInlineImages
        = new PropertyInfoBoolean("EnableInlineImages",
                                0,
                                "true",
                               "If true, images are allowed to put within page content stream, otherwise they are created in their own resources which are referenced by the page. Touch-up tool may have trouble with some inline images, and the binary data may sometimes become indistinguishable from textual information.",
                               true,
                                "true",
                               true);
    protected PropertyItemBoolean m_enableInlineImages
        = new PropertyItemBoolean(this,
                PROPERTY_INFO_EnableInlineImages);

    /**
     * Reads the EnableInlineImages parameter value.
     *
     * If true, images are allowed to put within page content stream, otherwise they are created in their own resources which are referenced by the page. Touch-up tool may have trouble with some inline images, and the binary data may sometimes become indistinguishable from textual information.
     *
     * @return boolean The parameter value.
     */
    public boolean getEnableInlineImages()
    {
        return(m_enableInlineImages.getValue());
    }

    /**
     * Sets the EnableInlineImages parameter value.
     *
     * If true, images are allowed to put within page content stream, otherwise they are created in their own resources which are referenced by the page. Touch-up tool may have trouble with some inline images, and the binary data may sometimes become indistinguishable from textual information.
     *
     * @param value - the value to set the parameter to
     */
    public void setEnableInlineImages(boolean value)
            throws ParmException
    {
        m_enableInlineImages.setValue (value);

        return;
    }

    /**
     * Sets the EnableInlineImages parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseEnableInlineImages(String value )
            throws ParmException
    {
        m_enableInlineImages.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isEnableInlineImagesDefaultValue()
    {
        return( m_enableInlineImages.isDefaultValue());
    }

        // @@ ForceImagesInline = boolean
    static final PropertyInfoBoolean PROPERTY_INFO_ForceImagesInline
        = new PropertyInfoBoolean("ForceImagesInline",
                                0,
                                "false",
                               "If true, all images are forced to be inline with the page that references them.  If false only images less than 4k are inline, otherwise they are created in their own form which is referenced by the page.  Forcing images inline may counteract a bug in Acrobat 6 which does not refresh the page properly when the hand tool is used to move the page.",
                               false,
                                "false",
                               false);
    protected PropertyItemBoolean m_forceImagesInline
        = new PropertyItemBoolean(this,
                PROPERTY_INFO_ForceImagesInline);

    /**
     * Reads the ForceImagesInline parameter value.
     *
     * If true, all images are forced to be inline with the page that references them.  If false only images less than 4k are inline, otherwise they are created in their own form which is referenced by the page.  Forcing images inline may counteract a bug in Acrobat 6 which does not refresh the page properly when the hand tool is used to move the page.
     *
     * @return boolean The parameter value.
     */
    public boolean getForceImagesInline()
    {
        return(m_forceImagesInline.getValue());
    }

    /**
     * Sets the ForceImagesInline parameter value.
     *
     * If true, all images are forced to be inline with the page that references them.  If false only images less than 4k are inline, otherwise they are created in their own form which is referenced by the page.  Forcing images inline may counteract a bug in Acrobat 6 which does not refresh the page properly when the hand tool is used to move the page.
     *
     * @param value - the value to set the parameter to
     */
    public void setForceImagesInline(boolean value)
            throws ParmException
    {
        m_forceImagesInline.setValue (value);

        return;
    }

    /**
     * Sets the ForceImagesInline parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseForceImagesInline(String value )
            throws ParmException
    {
        m_forceImagesInline.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isForceImagesInlineDefaultValue()
    {
        return( m_forceImagesInline.isDefaultValue());
    }

        // @@ MaxInlineImageSize = int
    static final PropertyInfoInt PROPERTY_INFO_MaxInlineImageSize
        = new PropertyInfoInt("MaxInlineImageSize",
                                0,
                                "4",
                               "This value specifies the maximum size (in kilobytes) of images that will be put inline into the page.  Any image that is larger than this value will be placed into its own form and referenced by the page.  In most cases, the default value should be acceptable.",
                               4,
                               0,
                               Integer.MAX_VALUE,
                                "4",
                               4);
    protected PropertyItemInt m_maxInlineImageSize
        = new PropertyItemInt(this,
                PROPERTY_INFO_MaxInlineImageSize);

    /**
     * Reads the MaxInlineImageSize parameter value.
     *
     * This value specifies the maximum size (in kilobytes) of images that will be put inline into the page.  Any image that is larger than this value will be placed into its own form and referenced by the page.  In most cases, the default value should be acceptable.
     *
     * @return int The parameter value.
     */
    public int getMaxInlineImageSize()
    {
        return(m_maxInlineImageSize.getValue());
    }

    /**
     * Sets the MaxInlineImageSize parameter value.
     *
     * This value specifies the maximum size (in kilobytes) of images that will be put inline into the page.  Any image that is larger than this value will be placed into its own form and referenced by the page.  In most cases, the default value should be acceptable.
     *
     * @param value - the value to set the parameter to
     */
    public void setMaxInlineImageSize(int value)
            throws ParmException
    {
        m_maxInlineImageSize.setValue (value);

        return;
    }

    /**
     * Sets the MaxInlineImageSize parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseMaxInlineImageSize(String value )
            throws ParmException
    {
        m_maxInlineImageSize.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isMaxInlineImageSizeDefaultValue()
    {
        return( m_maxInlineImageSize.isDefaultValue());
    }

        // @@ Type3FontDpi = int
    static final PropertyInfoInt PROPERTY_INFO_Type3FontDpi
        = new PropertyInfoInt("Type3FontDpi",
                                0,
                                "300",
                               "Indicates what the DPI value (resolution) should be when Type3 bitmap fonts are created from scalable fonts.  The default value is 300 DPI.  You may wish to increase this value if the resulting fonts do not have enough detail.  Note however, that when the original fonts are raster fonts (such as AFP or Metacode raster fonts), this parameter has no effect.",
                               300,
                               72,
                               4800,
                                "300",
                               300);
    protected PropertyItemInt m_type3FontDpi
        = new PropertyItemInt(this,
                PROPERTY_INFO_Type3FontDpi);

    /**
     * Reads the Type3FontDpi parameter value.
     *
     * Indicates what the DPI value (resolution) should be when Type3 bitmap fonts are created from scalable fonts.  The default value is 300 DPI.  You may wish to increase this value if the resulting fonts do not have enough detail.  Note however, that when the original fonts are raster fonts (such as AFP or Metacode raster fonts), this parameter has no effect.
     *
     * @return int The parameter value.
     */
    public int getType3FontDpi()
    {
        return(m_type3FontDpi.getValue());
    }

    /**
     * Sets the Type3FontDpi parameter value.
     *
     * Indicates what the DPI value (resolution) should be when Type3 bitmap fonts are created from scalable fonts.  The default value is 300 DPI.  You may wish to increase this value if the resulting fonts do not have enough detail.  Note however, that when the original fonts are raster fonts (such as AFP or Metacode raster fonts), this parameter has no effect.
     *
     * @param value - the value to set the parameter to
     */
    public void setType3FontDpi(int value)
            throws ParmException
    {
        m_type3FontDpi.setValue (value);

        return;
    }

    /**
     * Sets the Type3FontDpi parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseType3FontDpi(String value )
            throws ParmException
    {
        m_type3FontDpi.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isType3FontDpiDefaultValue()
    {
        return( m_type3FontDpi.isDefaultValue());
    }

        // @@ ScaleBy = int
    static final PropertyInfoInt PROPERTY_INFO_ScaleBy
        = new PropertyInfoInt("ScaleBy",
                                0,
                                "100",
                               "Determines the size of the PDF page and scales the text by the same percentage.",
                               100,
                               Integer.MIN_VALUE,
                               Integer.MAX_VALUE,
                                "100",
                               100);
    protected PropertyItemInt m_scaleBy
        = new PropertyItemInt(this,
                PROPERTY_INFO_ScaleBy);

    /**
     * Reads the ScaleBy parameter value.
     *
     * Determines the size of the PDF page and scales the text by the same percentage.
     *
     * @return int The parameter value.
     */
    public int getScaleBy()
    {
        return(m_scaleBy.getValue());
    }

    /**
     * Sets the ScaleBy parameter value.
     *
     * Determines the size of the PDF page and scales the text by the same percentage.
     *
     * @param value - the value to set the parameter to
     */
    public void setScaleBy(int value)
            throws ParmException
    {
        m_scaleBy.setValue (value);

        return;
    }

    /**
     * Sets the ScaleBy parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseScaleBy(String value )
            throws ParmException
    {
        m_scaleBy.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isScaleByDefaultValue()
    {
        return( m_scaleBy.isDefaultValue());
    }

    // @@ ShadeMap = HashArray(ShadeMapParm)
    static final PropertyInfo PROPERTY_INFO_ShadeMap
        = PropertyInfo.newObject("ShadeMap",
                                2,
                               "com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParm",
                               resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParm"),
                                "Maps a shade pattern to a specified color command.");

    /**
     * Entries are keyed by each entry's getPoKey value and can also be reached by position.
     * Initialization empties this collection.
     */
    protected HashArray m_shadeMapHashArray = new HashArray();

    /**
     * Gets the number of ShadeMap parameters in the container.
     * @return The number of items in the container.
     */
    public int getShadeMapSize()
    {
        m_dcGetShadeMapSize.entry();

        int result = m_shadeMapHashArray.size();

        m_dcGetShadeMapSize.exit(result);

        return result;
    }

    /**
    * Returns an enumeration of the key objects for the hash table.
    * @return an enumeration of the key objects for the hash table.
    */
    public Enumeration getShadeMapKeys()
    {
        m_dcGetShadeMapKeys.entry();

        // The exit is logged before the enumeration is built, so the trace does not show the
        // result.
        m_dcGetShadeMapKeys.exit();

        return( m_shadeMapHashArray.keys());
    }

    /**
     * Gets the array elements iterator.
     * @return the array elements iterator.
     */
    public Iterator getShadeMapElements()
    {
        // This returns the live iterator of the collection itself, not a copy.
        return(m_shadeMapHashArray.elements());
    }

    /**
    * Gets the key for an index.
    * @param index The index of the item whose key is to be found.
    * @return The key of the indexed item.
    */
    public Object getShadeMapKeyFor(int index)
    {
        return( m_shadeMapHashArray.getKeyFor(index));
    }

    /**
    * Gets the index for a key.
    * @param key The key that items are indexed by.
    * @return The index of the item in the hash array.
    */
    public int getShadeMapIndexFor(Object key)
    {
        return( m_shadeMapHashArray.getIndexFor(key));
    }

    /**
     * Gets a ShadeMapParm parameter from the container at a given index.
     * Maps a shade pattern to a specified color command.
     *
     * @param index The index of the item to get.
     * @return The ShadeMapParm parameter gotten.
     */
    public ShadeMapParm getShadeMapForIndex(int index)
    {
        m_dcGetShadeMap.entry();

        // Lookup by position. The accepted index range and the result for a bad index are decided
        // by HashArray.
        ShadeMapParm result = (ShadeMapParm) m_shadeMapHashArray.get(index);

        m_dcGetShadeMap.exit(result);

        return result;
    }

    /**
     * Puts a ShadeMapParm parameter into the container at the given index.
     * @param value The ShadeMapParm parameter which is to be put into the container.
     * @param index The position in the list to put the new item.
     * @throws com.selverix.d2e.parm.ParmException if the item cannot be put
     *         into the hash array.
     */
    public void putShadeMapForIndex(ShadeMapParm value, int index)
            throws ParmException
    {
        m_dcPutShadeMap.entry();

        // The entry takes this handler's resolver before it is stored, so its variables resolve
        // like the rest of the handler. A null value fails on this line before anything is stored.
        value.setPoJobVarResolver( getPoJobVarResolver() );
        // The key always comes from the entry itself. What happens when the key is already present
        // is decided by HashArray.put.
        m_shadeMapHashArray.put( value.getPoKey(), value, index);

        m_dcPutShadeMap.exit();

        return;
    }

    /**
     * Removes a ShadeMapParm parameter from the container at a given index.
     * @param index The index of the item to remove.
     */
    public void removeShadeMapForIndex(int index)
    {
        m_dcRemoveShadeMap.entry();

        m_shadeMapHashArray.remove(index);

        m_dcRemoveShadeMap.exit();

        return;
    }

    /**
     * Gets a ShadeMapParm parameter from the container given its key.
     * @param key The key of the ShadeMapParm parameter whose value is to be gotten.
     * @return The ShadeMapParm parameter gotten from the container.
     */
    public ShadeMapParm getShadeMap(String key)
    {
        m_dcGetShadeMap.entry();

        ShadeMapParm result = (ShadeMapParm) m_shadeMapHashArray.get(key);

        m_dcGetShadeMap.exit(result);

        return result;
    }

    /**
     * Puts a ShadeMapParm parameter into the container.
     * @param value The ShadeMapParm parameter which is to be put into the container.
     * @throws com.selverix.d2e.parm.ParmException if the item cannot be put
     *         into the hash array.
     */
    public void putShadeMap(ShadeMapParm value)
            throws ParmException
    {
        m_dcPutShadeMap.entry();

        value.setPoJobVarResolver( getPoJobVarResolver() );
        // Insertion uses the entry's own key, with no position given. This is also the path used
        // when an entry is read back from XML through applyParmObjectByName.
        m_shadeMapHashArray.put( value.getPoKey(), value);

        m_dcPutShadeMap.exit();

        return;
    }

    /**
     * Removes a ShadeMapParm parameter from the container given its key.
     * @param key The key of the ShadeMapParm parameter which is to be removed.
     */
    public void removeShadeMap(String key)
    {
        m_dcRemoveShadeMap.entry();

        // Removes by key. Other entries keep their keys, but their positions may change.
        m_shadeMapHashArray.remove(key);

        m_dcRemoveShadeMap.exit();

        return;
    }

    /**
     * Removes all the ShadeMapParm parameters from the container.
     */
    public void clearShadeMap()
    {
        m_dcClearShadeMap.entry();

        m_shadeMapHashArray.clear();

        m_dcClearShadeMap.exit();

        return;
    }

        // @@ ShadeMode = ShadeModeEnum
    static final PropertyInfo PROPERTY_INFO_ShadeMode
        = PropertyInfo.newEnum("ShadeMode",
                                0,
                                new String[] { "Map","Raster","Image" },
                                "com.selverix.d2e.transform.component.pdf.generator.parm.ShadeModeEnum",
                                "raster",
                                "Determines the technique used for shading.  Raster uses a native Pdf bitmap tiling pattern. The Image option creates a solid image for the shade pattern and typically results in the largest filesize.  Map uses the shade maps defined by the ShadeMap parameter to fill in the shade area with a solid color.  Map often results in the most aesthetically pleasing output.",
                                "raster");
    protected PropertyItemEnum_ShadeMode m_shadeMode
        = new PropertyItemEnum_ShadeMode(this,
                PROPERTY_INFO_ShadeMode);

    /**
     * Reads the ShadeMode parameter value.
     *
     * Determines the technique used for shading.  Raster uses a native Pdf bitmap tiling pattern. The Image option creates a solid image for the shade pattern and typically results in the largest filesize.  Map uses the shade maps defined by the ShadeMap parameter to fill in the shade area with a solid color.  Map often results in the most aesthetically pleasing output.
     *
     * @return ShadeModeEnum The parameter value.
     */
    public ShadeModeEnum getShadeMode()
    {
        return(m_shadeMode.getValue());
    }

    /**
     * Sets the ShadeMode parameter value.
     *
     * Determines the technique used for shading.  Raster uses a native Pdf bitmap tiling pattern. The Image option creates a solid image for the shade pattern and typically results in the largest filesize.  Map uses the shade maps defined by the ShadeMap parameter to fill in the shade area with a solid color.  Map often results in the most aesthetically pleasing output.
     *
     * @param value - the value to set the parameter to
     */
    public void setShadeMode(ShadeModeEnum value)
            throws ParmException
    {
        m_shadeMode.setValue (value);

        return;
    }

    /**
     * Sets the ShadeMode parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseShadeMode(String value )
            throws ParmException
    {
        m_shadeMode.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isShadeModeDefaultValue()
    {
        return( m_shadeMode.isDefault());
    }

    /**
     * Property item class for ShadeMode.
     *
     * Determines the technique used for shading.  Raster uses a native Pdf bitmap tiling pattern. The Image option creates a solid image for the shade pattern and typically results in the largest filesize.  Map uses the shade maps defined by the ShadeMap parameter to fill in the shade area with a solid color.  Map often results in the most aesthetically pleasing output.
     */
    private class PropertyItemEnum_ShadeMode
        extends PropertyItemPrimitive
    {

        /**
         * Holds ShadeMode as a ShadeModeEnum. RASTER is the start value and the only default.
         */
        private ShadeModeEnum m_value = ShadeModeEnum.RASTER;

        /**
         * Constructs a new property item.
         * @param handler The parameter handler associated with this property
         *        item instance.
         * @param propertyInfo The property info object describing
         *        the parameter that this property item implements.
         */
        PropertyItemEnum_ShadeMode(ParmHandler handler,
                                        PropertyInfo propertyInfo)
        {
            super(handler, propertyInfo);
            return;
        }


        /**
         * Re initializes this property item to its default state.
         * This overrides the behavior of the base class
         * because enums have to be handled differently.
         */
        public void init()
        {
            // The pending variable text is cleared, so the next read does not parse it again over
            // RASTER.
            super.m_resolvable = null;

            m_value = ShadeModeEnum.RASTER;

            return;
        }


        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set RASTER. Preferred and plain defaults are the same.
            if(usePreferredDefaults)
            {
                m_value = ShadeModeEnum.RASTER;
            }
            else
            {
                m_value = ShadeModeEnum.RASTER;
            }
            return;
        }


        /**
         * Checks to see if the current parmater value is the default value.
         * @return true if the current parameter value is the default value,
         *          otherwise false.
         */
        public boolean isDefault()
        {
            // Resolved before comparing, so a variable that evaluates to RASTER counts as default.
            return(
                (getValue() == ShadeModeEnum.RASTER )
                );
        }

        /**
         * Parses and sets a parameter value from its input string.
         * @param resolvedValue The fully resolved parameter string.
         * @throws ParmException if there is a problem with parsing or
         *         with the given parameter value.
         */
        protected void parseResolvedString(String resolvedValue )
                 throws ParmException
        {
            m_value = ShadeModeEnum.parseString(resolvedValue);

            return;
        }


        /**
         * Resolves variables and returns the property item's parameter value.
         * @return The resolved parameter value.
         */
        public ShadeModeEnum getValue()
        {
            resolveAndParse();
            return (m_value);
        }


        /**
         * Stringifies (converts to text) the parameter value,
         * the unresolved one if it is set.
         * @return The string representation of the parameter value.
         */
        public String getValueAsString()
        {
            String buffer;
            if(super.m_resolvable != null)
            {
                buffer = m_resolvable.toString();
            }
            else
            {
                buffer = m_value.toString();
            }
            return(buffer);
        }

        /**
         * Sets the parameter value.
         * @param value The new parameter value.
         */
        public void setValue(ShadeModeEnum value)
        {
            // A direct value replaces any pending variable text.
            super.m_resolvable = null;

            m_value = value;

            return;
        }

        /**
         * Checks for equality between two property items of this type
         * by their values.
         */
        @Override
        public boolean equals(Object o)
        {
            if(o == null) return false;
            boolean eval = false;
            if(o instanceof PropertyItemEnum_ShadeMode)
            {
                PropertyItemEnum_ShadeMode test = (PropertyItemEnum_ShadeMode) o;

                if(test.getValue() == this.getValue() ||
                   this.m_value.equals(test.m_value.toString())
                  )
                {
                    eval = true;
                }
            }
            return eval;
        }
    }   // end of parm value support for ShadeMode

            // @@ ShiftBy = ShiftByParm
    static final PropertyInfo PROPERTY_INFO_ShiftBy
        = PropertyInfo.newObject("ShiftBy",
                                0,
                               "com.selverix.d2e.transform.component.pdf.generator.parm.ShiftByParm",
                               resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.ShiftByParm"),
                                "Offsets the origin of each page in the PDF document.");

   /**
    * Created eagerly. It may later be set to null through setShiftBy.
    */
   protected ShiftByParm m_shiftBy = new ShiftByParm();
    /**
     * Reads the ShiftBy parameter value.
     * Offsets the origin of each page in the PDF document.
     *
     * @return ShiftByParm The parameter value.
     */
    public ShiftByParm getShiftBy()
    {
        m_dcGetShiftBy.entry();

        ShiftByParm result = m_shiftBy;

        m_dcGetShiftBy.exit(result);

        return result;
    }

    /**
     * Sets the ShiftBy parameter value.
     * Offsets the origin of each page in the PDF document.
     *
     * @param value - the value to set the parameter to
     */
    public void setShiftBy(ShiftByParm value)
    {
        m_dcSetShiftBy.entry();

        m_shiftBy = value;
        if(m_shiftBy != null)
        {
            m_shiftBy.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetShiftBy.exit(m_shiftBy);

        return;
    }

        // @@ ElementPlacementPrecision = ElementPlacementPrecisionParm
    static final PropertyInfo PROPERTY_INFO_ElementPlacementPrecision
        = PropertyInfo.newObject("ElementPlacementPrecision",
                                0,
                               "com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParm",
                               resolveSubTypes("com.selverix.d2e.transform.component.pdf.generator.parm.ElementPlacementPrecisionParm"),
                                "Sets the precision of the placement of elements on the page. By increasing the precision of elements, you will be increasing the size of the PDF file generated.");

   /**
    * Created eagerly. It may later be set to null through setElementPlacementPrecision.
    */
   protected ElementPlacementPrecisionParm m_elementPlacementPrecision = new ElementPlacementPrecisionParm();
    /**
     * Reads the ElementPlacementPrecision parameter value.
     * Sets the precision of the placement of elements on the page. By increasing the precision of elements, you will be increasing the size of the PDF file generated.
     *
     * @return ElementPlacementPrecisionParm The parameter value.
     */
    public ElementPlacementPrecisionParm getElementPlacementPrecision()
    {
        m_dcGetElementPlacementPrecision.entry();

        ElementPlacementPrecisionParm result = m_elementPlacementPrecision;

        m_dcGetElementPlacementPrecision.exit(result);

        return result;
    }

    /**
     * Sets the ElementPlacementPrecision parameter value.
     * Sets the precision of the placement of elements on the page. By increasing the precision of elements, you will be increasing the size of the PDF file generated.
     *
     * @param value - the value to set the parameter to
     */
    public void setElementPlacementPrecision(ElementPlacementPrecisionParm value)
    {
        m_dcSetElementPlacementPrecision.entry();

        m_elementPlacementPrecision = value;
        if(m_elementPlacementPrecision != null)
        {
            m_elementPlacementPrecision.setPoJobVarResolver( getPoJobVarResolver() );
        }

        m_dcSetElementPlacementPrecision.exit(m_elementPlacementPrecision);

        return;
    }

        // @@ SuppressDuplicateImages = boolean
    static final PropertyInfoBoolean PROPERTY_INFO_SuppressDuplicateImages
        = new PropertyInfoBoolean("SuppressDuplicateImages",
                                0,
                                "false",
                               "If set to true all images go to global resource store.  This means duplicate images will only be stored once making the size of the generated PDF smaller.  However if the input is a large document with a different image on every page this option is unsuitable because it will use up all of the available memory.",
                               false,
                                "false",
                               false);
    protected PropertyItemBoolean m_suppressDuplicateImages
        = new PropertyItemBoolean(this,
                PROPERTY_INFO_SuppressDuplicateImages);

    /**
     * Reads the SuppressDuplicateImages parameter value.
     *
     * If set to true all images go to global resource store.  This means duplicate images will only be stored once making the size of the generated PDF smaller.  However if the input is a large document with a different image on every page this option is unsuitable because it will use up all of the available memory.
     *
     * @return boolean The parameter value.
     */
    public boolean getSuppressDuplicateImages()
    {
        return(m_suppressDuplicateImages.getValue());
    }

    /**
     * Sets the SuppressDuplicateImages parameter value.
     *
     * If set to true all images go to global resource store.  This means duplicate images will only be stored once making the size of the generated PDF smaller.  However if the input is a large document with a different image on every page this option is unsuitable because it will use up all of the available memory.
     *
     * @param value - the value to set the parameter to
     */
    public void setSuppressDuplicateImages(boolean value)
            throws ParmException
    {
        m_suppressDuplicateImages.setValue (value);

        return;
    }

    /**
     * Sets the SuppressDuplicateImages parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseSuppressDuplicateImages(String value )
            throws ParmException
    {
        m_suppressDuplicateImages.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isSuppressDuplicateImagesDefaultValue()
    {
        return( m_suppressDuplicateImages.isDefaultValue());
    }

        // @@ TtfSubsetMode = TtfSubsetModeEnum
    static final PropertyInfo PROPERTY_INFO_TtfSubsetMode
        = PropertyInfo.newEnum("TtfSubsetMode",
                                0,
                                new String[] { "Document","Progressive","Full" },
                                "com.selverix.d2e.transform.component.pdf.generator.parm.TtfSubsetModeEnum",
                                "document",
                                "Global override for how subsetting is accomplished.  TTF subsetting is activated on a per font basis from the MFCT.  This setting determines how to subset occurs.  Document is the default and original behavior meaning the subset is the smallest possible for each document.  Progressive means characters are added to the shared subset as needed.  Full means a complete subset based on the input font's characters is created and shared.  The later two modes are more efficient as the subset is shared between documents, and shared between jobs if the original TTF font is cached.",
                                "document");
    /**
     * The item holds TtfSubsetMode, with DOCUMENT as its only default.
     */
    protected PropertyItemEnum_TtfSubsetMode m_ttfSubsetMode
        = new PropertyItemEnum_TtfSubsetMode(this,
                PROPERTY_INFO_TtfSubsetMode);

    /**
     * Reads the TtfSubsetMode parameter value.
     *
     * Global override for how subsetting is accomplished.  TTF subsetting is activated on a per font basis from the MFCT.  This setting determines how to subset occurs.  Document is the default and original behavior meaning the subset is the smallest possible for each document.  Progressive means characters are added to the shared subset as needed.  Full means a complete subset based on the input font's characters is created and shared.  The later two modes are more efficient as the subset is shared between documents, and shared between jobs if the original TTF font is cached.
     *
     * @return TtfSubsetModeEnum The parameter value.
     */
    public TtfSubsetModeEnum getTtfSubsetMode()
    {
        return(m_ttfSubsetMode.getValue());
    }

    /**
     * Sets the TtfSubsetMode parameter value.
     *
     * Global override for how subsetting is accomplished.  TTF subsetting is activated on a per font basis from the MFCT.  This setting determines how to subset occurs.  Document is the default and original behavior meaning the subset is the smallest possible for each document.  Progressive means characters are added to the shared subset as needed.  Full means a complete subset based on the input font's characters is created and shared.  The later two modes are more efficient as the subset is shared between documents, and shared between jobs if the original TTF font is cached.
     *
     * @param value - the value to set the parameter to
     */
    public void setTtfSubsetMode(TtfSubsetModeEnum value)
            throws ParmException
    {
        m_ttfSubsetMode.setValue (value);

        return;
    }

    /**
     * Sets the TtfSubsetMode parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseTtfSubsetMode(String value )
            throws ParmException
    {
        m_ttfSubsetMode.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isTtfSubsetModeDefaultValue()
    {
        return( m_ttfSubsetMode.isDefault());
    }

    /**
     * Property item class for TtfSubsetMode.
     *
     * Global override for how subsetting is accomplished.  TTF subsetting is activated on a per font basis from the MFCT.  This setting determines how to subset occurs.  Document is the default and original behavior meaning the subset is the smallest possible for each document.  Progressive means characters are added to the shared subset as needed.  Full means a complete subset based on the input font's characters is created and shared.  The later two modes are more efficient as the subset is shared between documents, and shared between jobs if the original TTF font is cached.
     */
    private class PropertyItemEnum_TtfSubsetMode
        extends PropertyItemPrimitive
    {

        /**
         * Holds TtfSubsetMode as a TtfSubsetModeEnum, starting at DOCUMENT.
         */
        private TtfSubsetModeEnum m_value = TtfSubsetModeEnum.DOCUMENT;

        /**
         * Constructs a new property item.
         * @param handler The parameter handler associated with this property
         *        item instance.
         * @param propertyInfo The property info object describing
         *        the parameter that this property item implements.
         */
        PropertyItemEnum_TtfSubsetMode(ParmHandler handler,
                                        PropertyInfo propertyInfo)
        {
            super(handler, propertyInfo);
            return;
        }


        /**
         * Re initializes this property item to its default state.
         * This overrides the behavior of the base class
         * because enums have to be handled differently.
         */
        public void init()
        {
            // The pending variable text is cleared, so the next read does not parse it again over
            // DOCUMENT.
            super.m_resolvable = null;

            m_value = TtfSubsetModeEnum.DOCUMENT;

            return;
        }


        public void init(boolean usePreferredDefaults)
        {
            super.m_resolvable = null;
            // Both branches set DOCUMENT. Preferred and plain defaults are the same.
            if(usePreferredDefaults)
            {
                m_value = TtfSubsetModeEnum.DOCUMENT;
            }
            else
            {
                m_value = TtfSubsetModeEnum.DOCUMENT;
            }
            return;
        }


        /**
         * Checks to see if the current parmater value is the default value.
         * @return true if the current parameter value is the default value,
         *          otherwise false.
         */
        public boolean isDefault()
        {
            // Resolved before comparing, so a variable that evaluates to DOCUMENT counts as
            // default.
            return(
                (getValue() == TtfSubsetModeEnum.DOCUMENT )
                );
        }

        /**
         * Parses and sets a parameter value from its input string.
         * @param resolvedValue The fully resolved parameter string.
         * @throws ParmException if there is a problem with parsing or
         *         with the given parameter value.
         */
        protected void parseResolvedString(String resolvedValue )
                 throws ParmException
        {
            m_value = TtfSubsetModeEnum.parseString(resolvedValue);

            return;
        }


        /**
         * Resolves variables and returns the property item's parameter value.
         * @return The resolved parameter value.
         */
        public TtfSubsetModeEnum getValue()
        {
            resolveAndParse();
            return (m_value);
        }


        /**
         * Stringifies (converts to text) the parameter value,
         * the unresolved one if it is set.
         * @return The string representation of the parameter value.
         */
        public String getValueAsString()
        {
            String buffer;
            if(super.m_resolvable != null)
            {
                buffer = m_resolvable.toString();
            }
            else
            {
                buffer = m_value.toString();
            }
            return(buffer);
        }

        /**
         * Sets the parameter value.
         * @param value The new parameter value.
         */
        public void setValue(TtfSubsetModeEnum value)
        {
            // A direct value replaces any pending variable text.
            super.m_resolvable = null;

            m_value = value;

            return;
        }

        /**
         * Checks for equality between two property items of this type
         * by their values.
         */
        @Override
        public boolean equals(Object o)
        {
            if(o == null) return false;
            boolean eval = false;
            if(o instanceof PropertyItemEnum_TtfSubsetMode)
            {
                PropertyItemEnum_TtfSubsetMode test = (PropertyItemEnum_TtfSubsetMode) o;

                if(test.getValue() == this.getValue() ||
                   this.m_value.equals(test.m_value.toString())
                  )
                {
                    eval = true;
                }
            }
            return eval;
        }
    }   // end of parm value support for TtfSubsetMode

        // @@ SuppressBlankDuplexPages = boolean
    static final PropertyInfoBoolean PROPERTY_INFO_SuppressBlankDuplexPages
        = new PropertyInfoBoolean("SuppressBlankDuplexPages",
                                0,
                                "true",
                               "By default PDF output files will not contain blank pages that come from a duplex enabled print format such as AFP or Metacode.  In those formats pages can be formatted for Duplex printing and can contain commands such as Eject-Sheet which can be used to print data on the front side of the sheet but leave the back side blank.  Those blank pages can be preserved in PDF by turning off this parameter.",
                               true,
                                "true",
                               true);
    protected PropertyItemBoolean m_suppressBlankDuplexPages
        = new PropertyItemBoolean(this,
                PROPERTY_INFO_SuppressBlankDuplexPages);

    /**
     * Reads the SuppressBlankDuplexPages parameter value.
     *
     * By default PDF output files will not contain blank pages that come from a duplex enabled print format such as AFP or Metacode.  In those formats pages can be formatted for Duplex printing and can contain commands such as Eject-Sheet which can be used to print data on the front side of the sheet but leave the back side blank.  Those blank pages can be preserved in PDF by turning off this parameter.
     *
     * @return boolean The parameter value.
     */
    public boolean getSuppressBlankDuplexPages()
    {
        return(m_suppressBlankDuplexPages.getValue());
    }

    /**
     * Sets the SuppressBlankDuplexPages parameter value.
     *
     * By default PDF output files will not contain blank pages that come from a duplex enabled print format such as AFP or Metacode.  In those formats pages can be formatted for Duplex printing and can contain commands such as Eject-Sheet which can be used to print data on the front side of the sheet but leave the back side blank.  Those blank pages can be preserved in PDF by turning off this parameter.
     *
     * @param value - the value to set the parameter to
     */
    public void setSuppressBlankDuplexPages(boolean value)
            throws ParmException
    {
        m_suppressBlankDuplexPages.setValue (value);

        return;
    }

    /**
     * Sets the SuppressBlankDuplexPages parameter value from a string.
     * @param value - the string to parse
     */
    protected void parseSuppressBlankDuplexPages(String value )
            throws ParmException
    {
        m_suppressBlankDuplexPages.parse(value);

        return;
    }

    /**
     * Checks to see if the current parmater value is the default value.
     * @return true if the current parameter value is the default value,
     *          otherwise false.
     */
    public boolean isSuppressBlankDuplexPagesDefaultValue()
    {
        return( m_suppressBlankDuplexPages.isDefaultValue());
    }


    /**
     * Gets the value of a parameter by its name, as a string for
     * primitive parameters or as the object for parameter objects.
     * Falls back to the base class if the name is not handled here.
     * @param name The name of the parameter whose value is to be gotten.
     * @return Returns the parameter value, or null if it was not found.
     */
    @Override
    public Object getParmByName(String name)
    {
        Object value = null;

        // Primitives come back as strings, preferring pending variable text. Nested objects and
        // the shade map come back as the live objects, not copies. The file lists are not handled
        // here and are left to the base class.
        if(name.equalsIgnoreCase("acrobatOpen"))
        {
            value = (Object) m_acrobatOpen;
        }
        else if(name.equalsIgnoreCase("aSCIIEncoding"))
        {
            value = m_aSCIIEncoding.getValueAsString();
        }
        else if(name.equalsIgnoreCase("compress"))
        {
            value = (Object) m_compress;
        }
        else if(name.equalsIgnoreCase("bookmarks"))
        {
            value = m_bookmarks.getValueAsString();
        }
        else if(name.equalsIgnoreCase("tuning"))
        {
            value = (Object) m_tuning;
        }
        else if(name.equalsIgnoreCase("imageCacheSize"))
        {
            value = m_imageCacheSize.getValueAsString();
        }
        else if(name.equalsIgnoreCase("imageDpi"))
        {
            value = m_imageDpi.getValueAsString();
        }
        else if(name.equalsIgnoreCase("enableInlineImages"))
        {
            value = m_enableInlineImages.getValueAsString();
        }
        else if(name.equalsIgnoreCase("forceImagesInline"))
        {
            value = m_forceImagesInline.getValueAsString();
        }
        else if(name.equalsIgnoreCase("maxInlineImageSize"))
        {
            value = m_maxInlineImageSize.getValueAsString();
        }
        else if(name.equalsIgnoreCase("type3FontDpi"))
        {
            value = m_type3FontDpi.getValueAsString();
        }
        else if(name.equalsIgnoreCase("scaleBy"))
        {
            value = m_scaleBy.getValueAsString();
        }
        else if(name.equalsIgnoreCase("shadeMap"))
        {
            value = (Object) m_shadeMapHashArray;
        }
        else if(name.equalsIgnoreCase("shadeMode"))
        {
            value = m_shadeMode.getValueAsString();
        }
        else if(name.equalsIgnoreCase("shiftBy"))
        {
            value = (Object) m_shiftBy;
        }
        else if(name.equalsIgnoreCase("elementPlacementPrecision"))
        {
            value = (Object) m_elementPlacementPrecision;
        }
        else if(name.equalsIgnoreCase("suppressDuplicateImages"))
        {
            value = m_suppressDuplicateImages.getValueAsString();
        }
        else if(name.equalsIgnoreCase("ttfSubsetMode"))
        {
            value = m_ttfSubsetMode.getValueAsString();
        }
        else if(name.equalsIgnoreCase("suppressBlankDuplexPages"))
        {
            value = m_suppressBlankDuplexPages.getValueAsString();
        }

        // A null result, from an unknown name or a nested object set to null, is passed on to the
        // base class lookup.
        if(value == null)
        {
            value = super.getParmByName(name);
        }
        return value;
    }


    /**
     * Gets the unresolved value of a parameter by its name.
     * @param name The name of the parameter to find.
     * @return Returns the parameter's unresolved value, or null if not found.
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, this has no base class fallback. Base class names and the file
        // list names return null.
        Object value = null;

        if(name.equalsIgnoreCase("acrobatOpen"))
        {
            value = (Object) m_acrobatOpen;
        }
        else if(name.equalsIgnoreCase("aSCIIEncoding"))
        {
            value = m_aSCIIEncoding.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("compress"))
        {
            value = (Object) m_compress;
        }
        else if(name.equalsIgnoreCase("bookmarks"))
        {
            value = m_bookmarks.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("tuning"))
        {
            value = (Object) m_tuning;
        }
        else if(name.equalsIgnoreCase("imageCacheSize"))
        {
            value = m_imageCacheSize.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("imageDpi"))
        {
            value = m_imageDpi.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("enableInlineImages"))
        {
            value = m_enableInlineImages.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("forceImagesInline"))
        {
            value = m_forceImagesInline.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("maxInlineImageSize"))
        {
            value = m_maxInlineImageSize.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("type3FontDpi"))
        {
            value = m_type3FontDpi.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("scaleBy"))
        {
            value = m_scaleBy.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("shadeMap"))
        {
            value = (Object) m_shadeMapHashArray;
        }
        else if(name.equalsIgnoreCase("shadeMode"))
        {
            value = m_shadeMode.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("shiftBy"))
        {
            value = (Object) m_shiftBy;
        }
        else if(name.equalsIgnoreCase("elementPlacementPrecision"))
        {
            value = (Object) m_elementPlacementPrecision;
        }
        else if(name.equalsIgnoreCase("suppressDuplicateImages"))
        {
            value = m_suppressDuplicateImages.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("ttfSubsetMode"))
        {
            value = m_ttfSubsetMode.getUnresolvedValue();
        }
        else if(name.equalsIgnoreCase("suppressBlankDuplexPages"))
        {
            value = m_suppressBlankDuplexPages.getUnresolvedValue();
        }
        return value;
    }

    // Shared parm info instance for this handler class.

    public final static PdfGeneratorBaseParmInfo PARM_INFO
            = new PdfGeneratorBaseParmInfo();

    /**
     * Every instance returns the same shared PARM_INFO object.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Gets the property info of a child parameter by its name.
     * @param name The name of the property info to find.
     * @return The property info found, or null if not found
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        // The file lists are handled here as well, so their property info is found even though
        // getParmByName does not handle them.
        PropertyInfo info = null;

        if(name.equalsIgnoreCase("acrobatOpen"))
        {
            info = PROPERTY_INFO_AcrobatOpen;
        }
        else if(name.equalsIgnoreCase("fdOutput"))
        {
            info = PROPERTY_INFO_FdOutput;
        }
        else if(name.equalsIgnoreCase("fdAfm"))
        {
            info = PROPERTY_INFO_FdAfm;
        }
        else if(name.equalsIgnoreCase("fdPfb"))
        {
            info = PROPERTY_INFO_FdPfb;
        }
        else if(name.equalsIgnoreCase("fdTtf"))
        {
            info = PROPERTY_INFO_FdTtf;
        }
        else if(name.equalsIgnoreCase("fdEncoding"))
        {
            info = PROPERTY_INFO_FdEncoding;
        }
        else if(name.equalsIgnoreCase("aSCIIEncoding"))
        {
            info = PROPERTY_INFO_ASCIIEncoding;
        }
        else if(name.equalsIgnoreCase("compress"))
        {
            info = PROPERTY_INFO_Compress;
        }
        else if(name.equalsIgnoreCase("bookmarks"))
        {
            info = PROPERTY_INFO_Bookmarks;
        }
        else if(name.equalsIgnoreCase("tuning"))
        {
            info = PROPERTY_INFO_Tuning;
        }
        else if(name.equalsIgnoreCase("imageCacheSize"))
        {
            info = PROPERTY_INFO_ImageCacheSize;
        }
        else if(name.equalsIgnoreCase("imageDpi"))
        {
            info = PROPERTY_INFO_ImageDpi;
        }
        else if(name.equalsIgnoreCase("enableInlineImages"))
        {
            info = PROPERTY_INFO_EnableInlineImages;
        }
        else if(name.equalsIgnoreCase("forceImagesInline"))
        {
            info = PROPERTY_INFO_ForceImagesInline;
        }
        else if(name.equalsIgnoreCase("maxInlineImageSize"))
        {
            info = PROPERTY_INFO_MaxInlineImageSize;
        }
        else if(name.equalsIgnoreCase("type3FontDpi"))
        {
            info = PROPERTY_INFO_Type3FontDpi;
        }
        else if(name.equalsIgnoreCase("scaleBy"))
        {
            info = PROPERTY_INFO_ScaleBy;
        }
        else if(name.equalsIgnoreCase("shadeMap"))
        {
            info = PROPERTY_INFO_ShadeMap;
        }
        else if(name.equalsIgnoreCase("shadeMode"))
        {
            info = PROPERTY_INFO_ShadeMode;
        }
        else if(name.equalsIgnoreCase("shiftBy"))
        {
            info = PROPERTY_INFO_ShiftBy;
        }
        else if(name.equalsIgnoreCase("elementPlacementPrecision"))
        {
            info = PROPERTY_INFO_ElementPlacementPrecision;
        }
        else if(name.equalsIgnoreCase("suppressDuplicateImages"))
        {
            info = PROPERTY_INFO_SuppressDuplicateImages;
        }
        else if(name.equalsIgnoreCase("ttfSubsetMode"))
        {
            info = PROPERTY_INFO_TtfSubsetMode;
        }
        else if(name.equalsIgnoreCase("suppressBlankDuplexPages"))
        {
            info = PROPERTY_INFO_SuppressBlankDuplexPages;
        }

        // An unknown name falls back to the base class, which decides what a name known to neither
        // class returns.
        if(info == null)
        {
            info = super.getParmInfoByName(name);
        }
        return info;
    }

    /**
     * Indicates if this object uses standard style commands
     * or non standard style commands.
     * @return True, this parameter handler uses standard style commands
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Gets a contained parameter object by its name.
     * @param parmName The name of the parameter object to be found.
     * @return The parameter object found, or null if it was not found.
     */
    @Override
    public ParmHandler getParmObjectByName(String parmName)
    {
        ParmHandler handler = null;

        // Returns the live nested objects, so a caller that fills them in changes this handler
        // directly.
        if(parmName.equalsIgnoreCase("acrobatOpen"))
        {
            handler = (ParmHandler) m_acrobatOpen;
        }
        else if(parmName.equalsIgnoreCase("fdOutput"))
        {
            handler = (ParmHandler) m_fdOutput;
        }
        else if(parmName.equalsIgnoreCase("fdAfm"))
        {
            handler = (ParmHandler) m_fdAfm;
        }
        else if(parmName.equalsIgnoreCase("fdPfb"))
        {
            handler = (ParmHandler) m_fdPfb;
        }
        else if(parmName.equalsIgnoreCase("fdTtf"))
        {
            handler = (ParmHandler) m_fdTtf;
        }
        else if(parmName.equalsIgnoreCase("fdEncoding"))
        {
            handler = (ParmHandler) m_fdEncoding;
        }
        else if(parmName.equalsIgnoreCase("compress"))
        {
            handler = (ParmHandler) m_compress;
        }
        else if(parmName.equalsIgnoreCase("tuning"))
        {
            handler = (ParmHandler) m_tuning;
        }
        else if(parmName.equalsIgnoreCase("shadeMap"))
        {
            // The shade map has no single object to return. A new, unattached entry is handed out
            // with this handler's resolver. It becomes part of the handler only when it is passed
            // back through applyParmObjectByName.
            handler = (ParmHandler) new ShadeMapParm();
            handler.setPoJobVarResolver( getPoJobVarResolver() );
        }
        else if(parmName.equalsIgnoreCase("shiftBy"))
        {
            handler = (ParmHandler) m_shiftBy;
        }
        else if(parmName.equalsIgnoreCase("elementPlacementPrecision"))
        {
            handler = (ParmHandler) m_elementPlacementPrecision;
        }

        // A null handler, from an unknown name or a nested object set to null, falls back to the
        // base class.
        if(handler == null)
        {
            handler = super.getParmObjectByName(parmName);
        }
        return handler;
    }


    /**
     * Applies a contained parameter object for a given name
     * @param parmName The name of the parameter object to be applied.
     * @param newParmObject The new parameter object to be applied.
     */
    @Override
    public void applyParmObjectByName(String parmName,
                                      ParmHandler newParmObject)
            throws ParmException
    {
        // Each cast must match the name, otherwise a ClassCastException is thrown. Nested objects
        // replace the current ones through their setters, which also attach the resolver. A shade
        // map is added, not replaced.
        if(parmName.equalsIgnoreCase("acrobatOpen"))
        {
            setAcrobatOpen( (AcrobatOpenParm) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("fdOutput"))
        {
            setFdOutput( (FileDefList) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("fdAfm"))
        {
            setFdAfm( (FileDefList) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("fdPfb"))
        {
            setFdPfb( (FileDefList) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("fdTtf"))
        {
            setFdTtf( (FileDefList) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("fdEncoding"))
        {
            setFdEncoding( (FileDefList) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("compress"))
        {
            setCompress( (CompressParm) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("tuning"))
        {
            setTuning( (TuningParm) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("shadeMap"))
        {
            // Adding uses the entry's own key, so applying several shade map objects builds up the
            // collection one entry at a time.
            putShadeMap( (ShadeMapParm) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("shiftBy"))
        {
            setShiftBy( (ShiftByParm) newParmObject );
        }
        else if(parmName.equalsIgnoreCase("elementPlacementPrecision"))
        {
            setElementPlacementPrecision( (ElementPlacementPrecisionParm) newParmObject );
        }
        else
        {
            // Names not handled here are passed to the base class, which may throw ParmException.
            super.applyParmObjectByName(parmName,newParmObject);
        }
    }

    /**
     * Gets the node name to use for the parameter class when
     * this parm handler does not use an explicit node name.
     * @return the default node name to use
     */
    public String getParmDefaultNode()
    {
        // This name is used by toWriter when no node name is given.
        return "PdfGeneratorBase";
    }


    /**
     * This handler may be stored in a separate file and referenced from elsewhere.
     */
    public boolean canBeExternal()
    {
        return true;
    }

    // External object file location
    private String m_poExternalLocation = null;

    public void setPoExternalLocation(String value)
    {
        // An empty location is stored as null, so isExternal reports false for both null and "".
        if(value == null || value.length() == 0)
        {
            m_poExternalLocation = null;
        }
        else
        {
            m_poExternalLocation = value;
        }
    }

    public String getPoExternalLocation()
    {
        return m_poExternalLocation;
    }


    /**
     * The handler counts as external exactly when a non-empty location has been set.
     */
    public boolean isExternal()
    {
        return( m_poExternalLocation != null );
    }

    /**
    * Sets the JobVarResolver which resolves any dynamic
    * property item parameter values.
    * @param resolver The JobVarResolver which is to be used to resolve
    * any dynamic property item values.
    */
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        // The base class gets the resolver first. Then every nested object and every shade map
        // entry gets the same one, so all variables in the tree resolve against one job context.
        super.setPoJobVarResolver(resolver);
        if(m_acrobatOpen != null)
        {
            m_acrobatOpen.setPoJobVarResolver( resolver );
        }
        // These calls have no null check. The file lists are always present after privateInit and
        // are only replaced through their setters.
        m_fdOutput.setPoJobVarResolver(resolver);
        m_fdAfm.setPoJobVarResolver(resolver);
        m_fdPfb.setPoJobVarResolver(resolver);
        m_fdTtf.setPoJobVarResolver(resolver);
        m_fdEncoding.setPoJobVarResolver(resolver);
        if(m_compress != null)
        {
            m_compress.setPoJobVarResolver( resolver );
        }
        if(m_tuning != null)
        {
            m_tuning.setPoJobVarResolver( resolver );
        }
        // The resolver only reaches entries present now. Entries added later get it through
        // putShadeMap or putShadeMapForIndex.
        for(int idx = 0; idx < m_shadeMapHashArray.size(); idx++)
        {
            getShadeMapForIndex(idx).setPoJobVarResolver(resolver);
        }
        if(m_shiftBy != null)
        {
            m_shiftBy.setPoJobVarResolver( resolver );
        }
        if(m_elementPlacementPrecision != null)
        {
            m_elementPlacementPrecision.setPoJobVarResolver( resolver );
        }

        return;
    }

}
