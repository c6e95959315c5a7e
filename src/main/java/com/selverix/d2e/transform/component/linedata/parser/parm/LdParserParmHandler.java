/*
 * Holds the settings for a line-data parsing step as an abstract ParmHandler: a page range, input
 * and ASCII output file lists, optional tuning, printer-option and font child objects, a list of
 * page setups, a carriage-control type and a flag for creating XifText. Name/value text comes in
 * through setParmByName, and whole child objects come in through the getParmObjectByName and
 * applyParmObjectByName pair. Most name lookups first pass through fixAlias and fall back to the
 * superclass for names not handled here. toWriter writes primitives as attributes and then child
 * objects, leaving out values that still equal their defaults unless the writer asks for them. The
 * init methods, privateInit and initPreferredDefaults reset the children in field order, while
 * setPoJobVarResolver and the setters give one job-variable resolver to every child.
 */
package com.selverix.d2e.transform.component.linedata.parser.parm;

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
import com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Subclasses must supply setEncoding; the rest of the parameter set is implemented here. The
 * optional children tuning, printerOptions, fontNameAndAtts and shiftOutFontNameAndAtts start as
 * new objects but their setters accept null, so methods touching them check for null first.
 * m_fdInput and m_fdAsciiOutput are instead recreated by privateInit on every reset.
 */
public abstract class LdParserParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    // -----------------------------------------------------------------------
    // debug contexts
    // -----------------------------------------------------------------------
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.init");
    /**
     * Each context is looked up once, when the class loads, under a full method path; methods
     * bracket their work with entry and exit, and detailed values are logged only when the context
     * reports level 5 enabled.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.clone");
    private static final DebugContext m_dcGetFdInput = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getFdInput");
    private static final DebugContext m_dcSetFdInput = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setFdInput");
    private static final DebugContext m_dcGetTuning = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getTuning");
    private static final DebugContext m_dcSetTuning = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setTuning");
    private static final DebugContext m_dcGetPrinterOptions = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getPrinterOptions");
    private static final DebugContext m_dcSetPrinterOptions = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setPrinterOptions");
    private static final DebugContext m_dcGetFontNameAndAtts = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getFontNameAndAtts");
    private static final DebugContext m_dcSetFontNameAndAtts = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setFontNameAndAtts");
    private static final DebugContext m_dcGetShiftOutFontNameAndAtts = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getShiftOutFontNameAndAtts");
    private static final DebugContext m_dcSetShiftOutFontNameAndAtts = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setShiftOutFontNameAndAtts");
    private static final DebugContext m_dcGetPageSetupArrayCount = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getPageSetupArrayCount");
    private static final DebugContext m_dcGetPageSetupArray = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getPageSetupArray");
    private static final DebugContext m_dcAddPageSetupArray = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.addPageSetupArray");
    private static final DebugContext m_dcRemovePageSetupArray = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.removePageSetupArray");
    private static final DebugContext m_dcRemoveAllPageSetupArray = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.removeAllPageSetupArray");
    private static final DebugContext m_dcGetFdAsciiOutput = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.getFdAsciiOutput");
    private static final DebugContext m_dcSetFdAsciiOutput = Debug.getDC("com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParmHandler.setFdAsciiOutput");

    // -----------------------------------------------------------------------
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // -----------------------------------------------------------------------
    public LdParserParmHandler()
    {
        // Field initializers have already run when this body executes, so the PropertyItem fields
        // exist. privateInit also creates m_fdInput and m_fdAsciiOutput, which have no initializer
        // of their own and would otherwise be null.
        privateInit(false);
    }

    // -----------------------------------------------------------------------
    public void init()
    {
        // Resets this class's fields to plain defaults before the superclass resets its own. After
        // the call both levels hold non-preferred defaults and the page setup list is empty.
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     *@see IHasPreferredDefaults
     */
    public void init(boolean bUsePreferred)
    {
        // Order matters here. privateInit resets this level, then the superclass is reset with the
        // preferred flag. When preferred defaults are wanted, privateInit runs a second time, so
        // any value the superclass init touched is overwritten by this class's preferred values.
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(bUsePreferred);

        try
        {
            super.init(bUsePreferred);
        }
        catch (Exception e)
        {
            // An exception from the preferred superclass reset is swallowed and replaced by a
            // plain reset, so the superclass still ends in a known state; the exception is neither
            // logged nor rethrown.
            super.init();
        }
        // ensure our preferred defaults take precedence
        if(bUsePreferred)
        {
            privateInit(bUsePreferred);
        }
        dc.exit();
    }

    /**
     *@see IHasPreferredDefaults
     */
    protected void initPreferredDefaults()
    {
        // Unlike privateInit, this touches only children that report handlesPreferredDefaults and
        // leaves the others with their current values. It walks the existing page setup entries
        // rather than clearing the list, and it does not recreate the file lists.
        if(m_startPage.handlesPreferredDefaults() == true)
        {
            m_startPage.init(true);
        }
        if(m_stopPage.handlesPreferredDefaults() == true)
        {
            m_stopPage.init(true);
        }
        if(getFdInput().handlesPreferredDefaults() == true)
        {
            getFdInput().init(true);
        }
        if(m_tuning != null)
        {
            if(getTuning().handlesPreferredDefaults() == true)
            {
                getTuning().init(true);
            }
        }
        if(m_previewFontAndPageSizes.handlesPreferredDefaults() == true)
        {
            m_previewFontAndPageSizes.init(true);
        }
        if(m_printerOptions != null)
        {
            if(getPrinterOptions().handlesPreferredDefaults() == true)
            {
                getPrinterOptions().init(true);
            }
        }
        if(m_fontNameAndAtts != null)
        {
            if(getFontNameAndAtts().handlesPreferredDefaults() == true)
            {
                getFontNameAndAtts().init(true);
            }
        }
        if(m_shiftOutFontNameAndAtts != null)
        {
            if(getShiftOutFontNameAndAtts().handlesPreferredDefaults() == true)
            {
                getShiftOutFontNameAndAtts().init(true);
            }
        }
        if(getPageSetupArrayCount() != 0)
        {
            for(int i = 0; i < getPageSetupArrayCount(); i++)
            {
                if(getPageSetupArray(i).handlesPreferredDefaults() == true)
                {
                    getPageSetupArray(i).init(true);
                }
            }
        }
        if(m_carriageControlType.handlesPreferredDefaults() == true)
        {
            m_carriageControlType.init(true);
        }
        if(getFdAsciiOutput().handlesPreferredDefaults() == true)
        {
            getFdAsciiOutput().init(true);
        }
        if(m_createXifText.handlesPreferredDefaults() == true)
        {
            m_createXifText.init(true);
        }

        // The superclass preferred reset runs last, and any exception from it is ignored, so the
        // children above keep the values just set even when that reset fails.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    // ------------------------------------------------------------------------
    // initialize the values to their defaults.
    // ------------------------------------------------------------------------
    private void privateInit(boolean bUsePreferred)
    {
        // Each item gets the preferred flag only if it handles preferred defaults; the others get
        // their plain init. Optional children that are currently null stay null, because nothing
        // here recreates them.
        if(m_startPage.handlesPreferredDefaults() == true)
        {
            m_startPage.init(bUsePreferred);
        }
        else
        {
            m_startPage.init();
        }
        if(m_stopPage.handlesPreferredDefaults() == true)
        {
            m_stopPage.init(bUsePreferred);
        }
        else
        {
            m_stopPage.init();
        }
        // A fresh FileDefList replaces whatever list was there, so earlier entries are discarded
        // rather than reset in place.
        m_fdInput = new FileDefList("FdInput",
                                     FILEDEF_INFO_FdInput);
        if(m_tuning != null)
        {
            if(m_tuning.handlesPreferredDefaults() == true)
            {
                m_tuning.init(bUsePreferred);
            }
            else
            {
                m_tuning.init();
            }
        }
        if(m_previewFontAndPageSizes.handlesPreferredDefaults() == true)
        {
            m_previewFontAndPageSizes.init(bUsePreferred);
        }
        else
        {
            m_previewFontAndPageSizes.init();
        }
        if(m_printerOptions != null)
        {
            if(m_printerOptions.handlesPreferredDefaults() == true)
            {
                m_printerOptions.init(bUsePreferred);
            }
            else
            {
                m_printerOptions.init();
            }
        }
        if(m_fontNameAndAtts != null)
        {
            if(m_fontNameAndAtts.handlesPreferredDefaults() == true)
            {
                m_fontNameAndAtts.init(bUsePreferred);
            }
            else
            {
                m_fontNameAndAtts.init();
            }
        }
        if(m_shiftOutFontNameAndAtts != null)
        {
            if(m_shiftOutFontNameAndAtts.handlesPreferredDefaults() == true)
            {
                m_shiftOutFontNameAndAtts.init(bUsePreferred);
            }
            else
            {
                m_shiftOutFontNameAndAtts.init();
            }
        }
        // Removes every page setup entry. The default state has no page setups, and isDefault
        // relies on that.
        m_pageSetupArrayVector.clear();
        if(m_carriageControlType.handlesPreferredDefaults() == true)
        {
            m_carriageControlType.init(bUsePreferred);
        }
        else
        {
            m_carriageControlType.init();
        }
        m_fdAsciiOutput = new FileDefList("FdAsciiOutput",
                                     FILEDEF_INFO_FdAsciiOutput);
        if(m_createXifText.handlesPreferredDefaults() == true)
        {
            m_createXifText.init(bUsePreferred);
        }
        else
        {
            m_createXifText.init();
        }
    }
    
    // ------------------------------------------------------------------------
    // setParmByName()
    // ------------------------------------------------------------------------
    public void setParmByName(String psPropertyName,
                              String psValue)
        throws ParmException
    {
        // The name is first normalized by fixAlias and then matched without regard to case. Only
        // the six primitive-style names below are handled here; every other name, including the
        // file and child-object names, goes to the superclass with the normalized name. For
        // example "stoppage" with "10" reaches parseStopPage("10").
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        
        if(dc.isEnabled(5))
        {
            dc.log(5,
                   "name=" + psPropertyName
                   + " : value=" + psValue);
        }

        String sNameFixed = fixAlias(psPropertyName);
        
        if(sNameFixed.equalsIgnoreCase("StartPage"))
        {
            parseStartPage(psValue);
        }
        else if(sNameFixed.equalsIgnoreCase("StopPage"))
        {
            parseStopPage(psValue);
        }
        else if(sNameFixed.equalsIgnoreCase("PreviewFontAndPageSizes"))
        {
            parsePreviewFontAndPageSizes(psValue);
        }
        else if(sNameFixed.equalsIgnoreCase("CarriageControlType"))
        {
            parseCarriageControlType(psValue);
        }
        else if(sNameFixed.equalsIgnoreCase("Encoding"))
        {
            // This class has no storage for Encoding. The text is converted to an EncodingEnum and
            // handed to the subclass's setEncoding.
            parseEncoding(psValue);
        }
        else if(sNameFixed.equalsIgnoreCase("CreateXifText"))
        {
            parseCreateXifText(psValue);
        }
        else
        {
            super.setParmByName(sNameFixed,
                                psValue);
        }
        dc.exit();
    }

    /**
     *@param poWriter IParmObjectWriter
     *@param pbWriteClassName boolean
     *@param psNodeName String
     */
    public void toWriter(IParmObjectWriter poWriter,
                         boolean           pbWriteClassName,
                         String            psNodeName)
        throws IOException
    {
        // A null or empty node name falls back to getParmDefaultNode, so toWriter(w, false, "")
        // opens an element named LdParser. Writing tips are set before the element starts, and
        // primitives go before objects because they are written as attributes of the element just
        // opened.
        String sNode = null;
            
        if((psNodeName == null) || (psNodeName.length() == 0))
        {
            sNode = getParmDefaultNode();
        }
        else
        {
            sNode = psNodeName;
        }
        poWriter.setWritingTips(WRITING_TIPS);
        if(pbWriteClassName == true)
        {
            // The class name written is the runtime class of this object, which is always a
            // concrete subclass because this class is abstract.
            poWriter.startElement(sNode,
                                  getClass().getName());
        }
        else
        {
            poWriter.startElement(sNode);
        }
        writePrimatives(poWriter);
        writeObjects(poWriter);
        poWriter.endElement(sNode);
    }

    /**
     * A primitive is written when the writer wants defaults, when the item is resolvable, or when
     * its value differs from the default. The unresolved form is written, so resolvable text is
     * kept as it was entered. For example, with a writer that does not want defaults, a
     * non-resolvable startPage of 1 (its default) is left out, while startPage 5 is written.
     */
    protected void writePrimatives(IParmObjectWriter poWriter)
        throws IOException
    {
        boolean bWriteDefaults = false;

        bWriteDefaults = poWriter.wantsDefaults();

        if((bWriteDefaults== true)
        || (m_startPage.isResolvable() == true)
        || (isStartPageDefaultValue() == false))
        {
            poWriter.writePrimativeAsAttribute("startPage",
                                                   m_startPage.getUnresolvedValue());
        }
        if((bWriteDefaults== true)
        || (m_stopPage.isResolvable() == true)
        || (isStopPageDefaultValue() == false))
        {
            poWriter.writePrimativeAsAttribute("stopPage",
                                                   m_stopPage.getUnresolvedValue());
        }
        if((bWriteDefaults== true)
        || (m_previewFontAndPageSizes.isResolvable() == true)
        || (isPreviewFontAndPageSizesDefaultValue() == false))
        {
            poWriter.writePrimativeAsAttribute("previewFontAndPageSizes",
                                                   m_previewFontAndPageSizes.getUnresolvedValue());
        }
        if((bWriteDefaults== true)
        || (m_carriageControlType.isResolvable() == true)
        || (isCarriageControlTypeDefaultValue() == false))
        {
            poWriter.writePrimativeAsAttribute("carriageControlType",
                                                   m_carriageControlType.getUnresolvedValue());
        }
        if((bWriteDefaults== true)
        || (m_createXifText.isResolvable() == true)
        || (isCreateXifTextDefaultValue() == false))
        {
            poWriter.writePrimativeAsAttribute("createXifText",
                                                   m_createXifText.getUnresolvedValue());
        }

        // Superclass primitives follow this class's own, so they come later among the attributes
        // of the same element.
        super.writePrimatives(poWriter);

    }

    /**
     * Child objects are written in a fixed order: fdInput, tuning, printerOptions,
     * fontNameAndAtts, shiftOutFontNameAndAtts, the page setup array, fdAsciiOutput, then the
     * superclass objects. A child's own toWriter may set other writing tips, so WRITING_TIPS is
     * restored after each child to keep this element's later output in its style.
     */
    protected void writeObjects(IParmObjectWriter poWriter)
        throws IOException
    {
        boolean bWriteDefaultObjects = false;

        bWriteDefaultObjects = poWriter.wantsDefaultObjects();

        if((bWriteDefaultObjects== true)
        || (getFdInput().isDefault() == false))
        {
            // File lists are written under a fixed node name and without a class name, unlike the
            // other children, which go through writeObject.
            getFdInput().toWriter(poWriter,
                                  false,
                                  "fdInput");
            poWriter.setWritingTips(WRITING_TIPS);
        }
        if(m_tuning != null)
        {
            boolean b = false;
            // When resolveSubTypes finds anything for the tuning type, b becomes true and the
            // child is written even if it only holds defaults; the same flag is passed on to
            // writeObject.
            b = (resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm") != null);
            if((b == true)
            || (bWriteDefaultObjects == true)
            || (getTuning().isDefault() == false))
            {
                writeObject(poWriter,
                            getTuning(),
                            b,
                            "tuning");
                poWriter.setWritingTips(WRITING_TIPS);
            }
        }
        if(m_printerOptions != null)
        {
            boolean b = false;
            b = (resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm") != null);
            if((b == true)
            || (bWriteDefaultObjects == true)
            || (getPrinterOptions().isDefault() == false))
            {
                writeObject(poWriter,
                            getPrinterOptions(),
                            b,
                            "printerOptions");
                poWriter.setWritingTips(WRITING_TIPS);
            }
        }
        if(m_fontNameAndAtts != null)
        {
            boolean b = false;
            b = (resolveSubTypes("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm") != null);
            if((b == true)
            || (bWriteDefaultObjects == true)
            || (getFontNameAndAtts().isDefault() == false))
            {
                writeObject(poWriter,
                            getFontNameAndAtts(),
                            b,
                            "fontNameAndAtts");
                poWriter.setWritingTips(WRITING_TIPS);
            }
        }
        if(m_shiftOutFontNameAndAtts != null)
        {
            boolean b = false;
            // The shift-out font uses the same type as fontNameAndAtts, so it makes the same
            // subtype lookup but writes under its own node name.
            b = (resolveSubTypes("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm") != null);
            if((b == true)
            || (bWriteDefaultObjects == true)
            || (getShiftOutFontNameAndAtts().isDefault() == false))
            {
                writeObject(poWriter,
                            getShiftOutFontNameAndAtts(),
                            b,
                            "shiftOutFontNameAndAtts");
                poWriter.setWritingTips(WRITING_TIPS);
            }
        }
        {
            // The page setup array is written every time. beginArray receives the current count,
            // which may be 0, and each entry follows in list order under the node name
            // pageSetupArray.
            Iterator iter = null;
            boolean b = false;
            iter = m_pageSetupArrayVector.iterator();
            b = (resolveSubTypes("com.selverix.d2e.transform.component.linedata.parser.parm.PageSetupParm") != null);
            poWriter.beginArray(getPageSetupArrayCount());
            while(iter.hasNext())
            {
                writeObject(poWriter,
                            (PageSetupParm)iter.next(),
                            b,
                            "pageSetupArray");
                poWriter.setWritingTips(WRITING_TIPS);
            }
            poWriter.endArray();
        }
        if((bWriteDefaultObjects== true)
        || (getFdAsciiOutput().isDefault() == false))
        {
            getFdAsciiOutput().toWriter(poWriter,
                                  false,
                                  "fdAsciiOutput");
            poWriter.setWritingTips(WRITING_TIPS);
        }

        super.writeObjects(poWriter);

    }

    // ------------------------------------------------------------------------
    // isDefault()
    // ------------------------------------------------------------------------
    public boolean isDefault()
    {
        // Returns false at the first field found away from its default, checking primitives before
        // children. A null optional child counts as default, but any page setup entry makes the
        // handler non-default, whatever that entry holds. Only when every check passes does the
        // superclass decide.
        if(isStartPageDefaultValue() == false)
        {
            return false;
        }
        if(isStopPageDefaultValue() == false)
        {
            return false;
        }
        if(isPreviewFontAndPageSizesDefaultValue() == false)
        {
            return false;
        }
        if(isCarriageControlTypeDefaultValue() == false)
        {
            return false;
        }
        if(isCreateXifTextDefaultValue() == false)
        {
            return false;
        }
        if(getFdInput().isDefault() == false)
        {
            return false;
        }
        if((m_tuning != null)
        && (getTuning().isDefault() == false))
        {
            return false;
        }
        if((m_printerOptions != null)
        && (getPrinterOptions().isDefault() == false))
        {
            return false;
        }
        if((m_fontNameAndAtts != null)
        && (getFontNameAndAtts().isDefault() == false))
        {
            return false;
        }
        if((m_shiftOutFontNameAndAtts != null)
        && (getShiftOutFontNameAndAtts().isDefault() == false))
        {
            return false;
        }
        if(getPageSetupArrayCount() > 0)
        {
            return false;
        }
        if(getFdAsciiOutput().isDefault() == false)
        {
            return false;
        }
        
        return super.isDefault();
    }

    // ------------------------------------------------------------------------
    // equals()
    // ------------------------------------------------------------------------
    public boolean equals(Object poOther)
    {
        // Two handlers are equal only if every field matches and the superclass agrees; the other
        // object may be any LdParserParmHandler subclass. The page setup lists are compared by
        // Vector.equals, which pairs entries by position, so the same entries in another order are
        // not equal.
        if(poOther == null)
        {
            return false;
        }
        if((poOther instanceof LdParserParmHandler) == false)
        {
            return false;
        }
        LdParserParmHandler objOther = (LdParserParmHandler)poOther;

        if(m_startPage.equals(objOther.m_startPage) == false)
        {
            return false;
        }
            
        if(m_stopPage.equals(objOther.m_stopPage) == false)
        {
            return false;
        }
            
        if(m_fdInput.equals(objOther.m_fdInput) == false)
        {
            return false;
        }
            
        // Like isDefault and clone, this checks m_tuning and the other optional children for null.
        // Those fields may be null after their setters are called with null.
        if((m_tuning == null) ? (objOther.m_tuning != null) : (m_tuning.equals(objOther.m_tuning) == false))
        {
            return false;
        }
            
        if(m_previewFontAndPageSizes.equals(objOther.m_previewFontAndPageSizes) == false)
        {
            return false;
        }
            
        if((m_printerOptions == null) ? (objOther.m_printerOptions != null) : (m_printerOptions.equals(objOther.m_printerOptions) == false))
        {
            return false;
        }
            
        if((m_fontNameAndAtts == null) ? (objOther.m_fontNameAndAtts != null) : (m_fontNameAndAtts.equals(objOther.m_fontNameAndAtts) == false))
        {
            return false;
        }
            
        if((m_shiftOutFontNameAndAtts == null) ? (objOther.m_shiftOutFontNameAndAtts != null) : (m_shiftOutFontNameAndAtts.equals(objOther.m_shiftOutFontNameAndAtts) == false))
        {
            return false;
        }
            
        if(m_pageSetupArrayVector.equals(objOther.m_pageSetupArrayVector) == false)
        {
            return false;
        }
            
        if(m_carriageControlType.equals(objOther.m_carriageControlType) == false)
        {
            return false;
        }
            
        if(m_fdAsciiOutput.equals(objOther.m_fdAsciiOutput) == false)
        {
            return false;
        }
            
        if(m_createXifText.equals(objOther.m_createXifText) == false)
        {
            return false;
        }
            
        return super.equals(poOther);
    }

    // ------------------------------------------------------------------------
    // toReportString()
    // ------------------------------------------------------------------------
    public String toReportString(int piIndent)
    {
        // Starts a fresh buffer, fills it through the two-argument form and returns its text.
        return toReportString(piIndent,
                              new StringBuffer()).toString();
    }

    // ------------------------------------------------------------------------
    // toReportString()
    // ------------------------------------------------------------------------
    public StringBuffer toReportString(int piIndent,
                                       StringBuffer poBuffer)
    {
        // Appends one section per field in declaration order, each at piIndent, with child objects
        // nested 4 columns deeper. For piIndent 2, the FdInput heading is indented 2 and its
        // contents 6. A null optional child prints one line such as "Tuning = null". The
        // superclass report is appended last to the same buffer, which is also returned.
        DebugContext dc = m_dcToString;
        dc.entry();

        m_startPage.fillReportBuffer(poBuffer,
                                     piIndent);
        poBuffer.append(LINE_SEPARATOR);
        m_stopPage.fillReportBuffer(poBuffer,
                                    piIndent);
        poBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(poBuffer,
                            piIndent);
        poBuffer.append("FdInput...");
        poBuffer.append(LINE_SEPARATOR);
        getFdInput().toReportString(piIndent+4,
                                    poBuffer);
        poBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(poBuffer,
                            piIndent);
        if(m_tuning != null)
        {
            poBuffer.append("Tuning...");
            poBuffer.append(LINE_SEPARATOR);
            getTuning().toReportString(piIndent+4,
                                    poBuffer);
        }
        else
        {
            poBuffer.append("Tuning = null");
        }
        poBuffer.append(LINE_SEPARATOR);
        m_previewFontAndPageSizes.fillReportBuffer(poBuffer,
                                                   piIndent);
        poBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(poBuffer,
                            piIndent);
        if(m_printerOptions != null)
        {
            poBuffer.append("PrinterOptions...");
            poBuffer.append(LINE_SEPARATOR);
            getPrinterOptions().toReportString(piIndent+4,
                                    poBuffer);
        }
        else
        {
            poBuffer.append("PrinterOptions = null");
        }
        poBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(poBuffer,
                            piIndent);
        if(m_fontNameAndAtts != null)
        {
            poBuffer.append("FontNameAndAtts...");
            poBuffer.append(LINE_SEPARATOR);
            getFontNameAndAtts().toReportString(piIndent+4,
                                    poBuffer);
        }
        else
        {
            poBuffer.append("FontNameAndAtts = null");
        }
        poBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(poBuffer,
                            piIndent);
        if(m_shiftOutFontNameAndAtts != null)
        {
            poBuffer.append("ShiftOutFontNameAndAtts...");
            poBuffer.append(LINE_SEPARATOR);
            getShiftOutFontNameAndAtts().toReportString(piIndent+4,
                                    poBuffer);
        }
        else
        {
            poBuffer.append("ShiftOutFontNameAndAtts = null");
        }
        poBuffer.append(LINE_SEPARATOR);
        // An empty list prints a single "PageSetupArray...0 items." line; otherwise each entry
        // gets a numbered heading such as "PageSetupArray[0]..." followed by its own report.
        if(getPageSetupArrayCount() == 0)
        {
            fillWithIndentation(poBuffer,
                                piIndent);
            poBuffer.append("PageSetupArray...0 items.");
        }
        else
        {
            for(int n = 0;
        n < getPageSetupArrayCount(); n++)
            {
                // The separator before the first entry was already appended above, so only the
                // later entries need one here.
                if(n != 0)
                {
                    poBuffer.append(LINE_SEPARATOR);
                }
                fillWithIndentation(poBuffer,
                                    piIndent);
                poBuffer.append("PageSetupArray[");
                poBuffer.append(n);
                poBuffer.append("]...");
                poBuffer.append(LINE_SEPARATOR);
                getPageSetupArray(n).toReportString(piIndent+4,
                                            poBuffer);
            }
        }
        poBuffer.append(LINE_SEPARATOR);
        m_carriageControlType.fillReportBuffer(poBuffer,
                                                   piIndent);
        poBuffer.append(LINE_SEPARATOR);
        fillWithIndentation(poBuffer,
                            piIndent);
        poBuffer.append("FdAsciiOutput...");
        poBuffer.append(LINE_SEPARATOR);
        getFdAsciiOutput().toReportString(piIndent+4,
                                    poBuffer);
        poBuffer.append(LINE_SEPARATOR);
        m_createXifText.fillReportBuffer(poBuffer,
                                                   piIndent);
        super.toReportString(piIndent,
                             poBuffer);
        dc.exit();
        return poBuffer;
    }

    // ------------------------------------------------------------------------
    // clone()
    // ------------------------------------------------------------------------
    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone makes a shallow copy, so each mutable field is then replaced by its own
        // copy. Without this, the clone and the original would share items, lists and child
        // objects, and a change to one would show in the other. PropertyItem copies are made with
        // clone(objNew), which passes the new handler as their parent. Null optional children need
        // no work, because the shallow copy already holds null.
        DebugContext dc = m_dcClone;
        dc.entry();

        LdParserParmHandler objNew = (LdParserParmHandler)super.clone();

        objNew.m_startPage = (PropertyItemInt)m_startPage.clone(objNew);
        objNew.m_stopPage = (PropertyItemInt)m_stopPage.clone(objNew);
        objNew.m_fdInput = (FileDefList)m_fdInput.clone();
        if(m_tuning != null)
        {
            objNew.m_tuning = (TuningParm)m_tuning.clone();
        }
        objNew.m_previewFontAndPageSizes = (PropertyItemBoolean)m_previewFontAndPageSizes.clone(objNew);
        if(m_printerOptions != null)
        {
            objNew.m_printerOptions = (PrinterOptionsParm)m_printerOptions.clone();
        }
        if(m_fontNameAndAtts != null)
        {
            objNew.m_fontNameAndAtts = (FontNamesAndAttsParm)m_fontNameAndAtts.clone();
        }
        if(m_shiftOutFontNameAndAtts != null)
        {
            objNew.m_shiftOutFontNameAndAtts = (FontNamesAndAttsParm)m_shiftOutFontNameAndAtts.clone();
        }
        // A new Vector is built and filled with copies of each entry. Copying only the Vector
        // would still leave both handlers sharing the same PageSetupParm objects.
        objNew.m_pageSetupArrayVector = new Vector();
        for(int n = 0; n < m_pageSetupArrayVector.size(); n++ )
        {
            objNew.m_pageSetupArrayVector.addElement(((PageSetupParm)m_pageSetupArrayVector.elementAt(n)).clone());
        }
        objNew.m_carriageControlType = (PropertyItemEnum_CarriageControlType)m_carriageControlType.clone(objNew);
        objNew.m_fdAsciiOutput = (FileDefList)m_fdAsciiOutput.clone();
        objNew.m_createXifText = (PropertyItemBoolean)m_createXifText.clone(objNew);

        dc.exit();
        return objNew;
    }

/**
 * Static descriptor shared by every instance. m_startPage is built from it, and getParmInfoByName
 * returns it for "startPage"; its default text is "1".
 */
static final PropertyInfoInt PROPERTY_INFO_StartPage = new PropertyInfoInt
            ("StartPage",
             0,
             "1",
             "Sets the first page to process.",
             1,
             1,
             Integer.MAX_VALUE,
             "1",
             1);

    /**
     * Created by a field initializer with this handler as parent, so it already exists when the
     * constructor body calls privateInit.
     */
    protected PropertyItemInt m_startPage = new PropertyItemInt
        (this,
         PROPERTY_INFO_StartPage);

    /**
     * The setter and the parser are declared to throw ParmException. parse takes the text form
     * that setParmByName receives, while setValue takes an int directly.
     */
    public int getStartPage() { return m_startPage.getValue(); }
    public void setStartPage(int piStartPage)
        throws ParmException
    {
        m_startPage.setValue(piStartPage); }
    protected void parseStartPage(String psStartPage)
        throws ParmException
    { m_startPage.parse(psStartPage); }
    public boolean isStartPageDefaultValue()
    { return m_startPage.isDefaultValue(); }

/**
 * The descriptor's text says 0 stands for the end of file, and "0" is also its default text, so an
 * unset StopPage means processing runs to the end.
 */
static final PropertyInfoInt PROPERTY_INFO_StopPage = new PropertyInfoInt
            ("StopPage",
             0,
             "0",
             "Sets the last page to process. (Use 0 for end of file.)",
             0,
             0,
             Integer.MAX_VALUE,
             "0",
             0);

    protected PropertyItemInt m_stopPage = new PropertyItemInt
        (this,
         PROPERTY_INFO_StopPage);

    public int getStopPage() { return m_stopPage.getValue(); }
    public void setStopPage(int piStopPage)
        throws ParmException
    {
        m_stopPage.setValue(piStopPage); }
    protected void parseStopPage(String psStopPage)
        throws ParmException
    { m_stopPage.parse(psStopPage); }
    public boolean isStopPageDefaultValue()
    { return m_stopPage.isDefaultValue(); }

/**
 * Input file lists use READ mode; the FdAsciiOutput info further down is the same apart from WRITE
 * mode.
 */
static final FiledefInfo FILEDEF_INFO_FdInput = new FiledefInfo
            (ModeEnum.READ,
             ResourceSubEnum.ALLOW,
             false,
             "",
             null);
   static final PropertyInfo PROPERTY_INFO_FdInput = PropertyInfo.newFileDef
            ("FdInput",
             0,
             "Sets the path and name of the input file to be parsed.  See \"Setting File Paths\" in the online help.",
             FILEDEF_INFO_FdInput);

    /**
     * Has no initializer. privateInit creates it at construction and on every init, and setFdInput
     * can replace it, including with null.
     */
    protected FileDefList m_fdInput;

    public FileDefList getFdInput()
    {
        DebugContext dc = m_dcGetFdInput;
        dc.entry();
        FileDefList obReturn = m_fdInput;
        dc.exit(obReturn);
        return obReturn;
    }

    public void setFdInput(FileDefList pobValue)
        throws ParmException
    {
        // Stores the given list itself, without copying, then gives it this handler's current
        // resolver so it resolves job variables the same way as its parent. Null is stored without
        // error, and getFdInput then returns null.
        DebugContext dc = m_dcSetFdInput;
        dc.entry();

            if(dc.isEnabled(5) == true)
        {
            dc.log(5,
                    "value = " + pobValue);
        }
    
        m_fdInput = pobValue; 

        if(null != m_fdInput)
        {
            m_fdInput.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit();
    }
    /**
     * resolveSubTypes is called here in a static initializer, so it is a static method;
     * writeObjects repeats the same call to decide whether the child is always written.
     */
    static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject
            ("Tuning",
             0,
             "com.selverix.d2e.transform.common.parm.TuningParm",
             resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
             "Sets tuning parameters for the parser.");

    /**
     * Starts as a new TuningParm, but setTuning(null) can clear it, which is why the other methods
     * check it for null.
     */
    protected TuningParm m_tuning = new TuningParm();

    public TuningParm getTuning()
    {
        DebugContext dc = m_dcGetTuning;
        dc.entry();
        TuningParm obReturn = m_tuning;
        dc.exit(obReturn);
        return obReturn;
    }

    public void setTuning(TuningParm pobValue)
    {
        // Same pattern as setFdInput, but it declares no ParmException and logs nothing; exit
        // records the stored value.
        DebugContext dc = m_dcSetTuning;
        dc.entry();
        m_tuning = pobValue; 

        if(null != m_tuning)
        {
            m_tuning.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(m_tuning);
    }
/**
 * PreviewFontAndPageSizes defaults to false, so writePrimatives leaves it out unless it is set
 * true, is resolvable, or the writer wants defaults.
 */
static final PropertyInfoBoolean PROPERTY_INFO_PreviewFontAndPageSizes = new PropertyInfoBoolean
            ("PreviewFontAndPageSizes",
             0,
             "false",
             "",
             false,
             "false",
             false);

    protected PropertyItemBoolean m_previewFontAndPageSizes = new PropertyItemBoolean
        (this,
         PROPERTY_INFO_PreviewFontAndPageSizes);

    public boolean getPreviewFontAndPageSizes() { return m_previewFontAndPageSizes.getValue(); }
    public void setPreviewFontAndPageSizes(boolean pzPreviewFontAndPageSizes)
        throws ParmException
    {
        m_previewFontAndPageSizes.setValue(pzPreviewFontAndPageSizes); }
    protected void parsePreviewFontAndPageSizes(String pzPreviewFontAndPageSizes)
        throws ParmException
    { m_previewFontAndPageSizes.parse(pzPreviewFontAndPageSizes); }
    public boolean isPreviewFontAndPageSizesDefaultValue()
    { return m_previewFontAndPageSizes.isDefaultValue(); }
    static final PropertyInfo PROPERTY_INFO_PrinterOptions = PropertyInfo.newObject
            ("PrinterOptions",
             0,
             "com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm",
             resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.PrinterOptionsParm"),
             "Used to control the ShiftOut/ShiftIn mechanism for double byte processing.");

    protected PrinterOptionsParm m_printerOptions = new PrinterOptionsParm();

    public PrinterOptionsParm getPrinterOptions()
    {
        DebugContext dc = m_dcGetPrinterOptions;
        dc.entry();
        PrinterOptionsParm obReturn = m_printerOptions;
        dc.exit(obReturn);
        return obReturn;
    }

    public void setPrinterOptions(PrinterOptionsParm pobValue)
    {
        DebugContext dc = m_dcSetPrinterOptions;
        dc.entry();
        m_printerOptions = pobValue; 

        if(null != m_printerOptions)
        {
            m_printerOptions.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(m_printerOptions);
    }
    static final PropertyInfo PROPERTY_INFO_FontNameAndAtts = PropertyInfo.newObject
            ("FontNameAndAtts",
             0,
             "com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm",
             resolveSubTypes("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm"),
             "Defines the font name and vertical/horizontal spacing values.");

    /**
     * Both font fields use FontNamesAndAttsParm but start as separate instances, so changing one
     * never changes the other.
     */
    protected FontNamesAndAttsParm m_fontNameAndAtts = new FontNamesAndAttsParm();

    public FontNamesAndAttsParm getFontNameAndAtts()
    {
        DebugContext dc = m_dcGetFontNameAndAtts;
        dc.entry();
        FontNamesAndAttsParm obReturn = m_fontNameAndAtts;
        dc.exit(obReturn);
        return obReturn;
    }

    public void setFontNameAndAtts(FontNamesAndAttsParm pobValue)
    {
        DebugContext dc = m_dcSetFontNameAndAtts;
        dc.entry();
        m_fontNameAndAtts = pobValue; 

        if(null != m_fontNameAndAtts)
        {
            m_fontNameAndAtts.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(m_fontNameAndAtts);
    }
    static final PropertyInfo PROPERTY_INFO_ShiftOutFontNameAndAtts = PropertyInfo.newObject
            ("ShiftOutFontNameAndAtts",
             0,
             "com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm",
             resolveSubTypes("com.selverix.d2e.transform.component.linedata.parser.parm.FontNamesAndAttsParm"),
             "Defines the font name and vertical/horizontal spacing values for shift out font name.");

    protected FontNamesAndAttsParm m_shiftOutFontNameAndAtts = new FontNamesAndAttsParm();

    public FontNamesAndAttsParm getShiftOutFontNameAndAtts()
    {
        DebugContext dc = m_dcGetShiftOutFontNameAndAtts;
        dc.entry();
        FontNamesAndAttsParm obReturn = m_shiftOutFontNameAndAtts;
        dc.exit(obReturn);
        return obReturn;
    }

    public void setShiftOutFontNameAndAtts(FontNamesAndAttsParm pobValue)
    {
        DebugContext dc = m_dcSetShiftOutFontNameAndAtts;
        dc.entry();
        m_shiftOutFontNameAndAtts = pobValue; 

        if(null != m_shiftOutFontNameAndAtts)
        {
            m_shiftOutFontNameAndAtts.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit(m_shiftOutFontNameAndAtts);
    }
    /**
     * Describes the page setup list. writeObjects, isDefault and getParmObjectByName treat this
     * name as a list of entries rather than a single child.
     */
    static final PropertyInfo PROPERTY_INFO_PageSetupArray = PropertyInfo.newObject
            ("PageSetupArray",
             1,
             "com.selverix.d2e.transform.component.linedata.parser.parm.PageSetupParm",
             resolveSubTypes("com.selverix.d2e.transform.component.linedata.parser.parm.PageSetupParm"),
             "Defines the valid papersizes, margins and font size ranges.");

    /**
     * Raw Vector of PageSetupParm entries, filled through addPageSetupArray. getPageSetupArray,
     * clone and writeObjects cast each element back on the way out.
     */
    protected Vector m_pageSetupArrayVector = new Vector();

    public int getPageSetupArrayCount()
    {
        DebugContext dc = m_dcGetPageSetupArrayCount;
        dc.entry();
        int iReturn = -9999;
        iReturn = m_pageSetupArrayVector.size();
        dc.exit(iReturn);
        return iReturn;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or at or beyond
     * getPageSetupArrayCount.
     */
    public PageSetupParm getPageSetupArray(int i)
    {
        DebugContext dc = m_dcGetPageSetupArray;
        dc.entry();
        PageSetupParm poReturn = null;
        poReturn = (PageSetupParm)m_pageSetupArrayVector.elementAt(i);
        dc.exit(poReturn);
        return poReturn;
    }

    public void addPageSetupArray(PageSetupParm poPageSetupArray)
        throws ParmException
    {
        // The resolver is set before the entry is stored, so a null argument fails there with
        // NullPointerException and the list stays unchanged. Duplicates are allowed: adding the
        // same object twice gives two positions that refer to it.
        DebugContext dc = m_dcAddPageSetupArray;
        dc.entry();
        poPageSetupArray.setPoJobVarResolver(getPoJobVarResolver());
        m_pageSetupArrayVector.addElement(poPageSetupArray);
        dc.exit();
    }
    
    public void removePageSetupArray(int iIndex)
    {
        DebugContext dc = m_dcRemovePageSetupArray;
        dc.entry();
        // Later entries shift down one place, so removing index 0 of three leaves the former
        // entries 1 and 2 at 0 and 1.
        m_pageSetupArrayVector.removeElementAt(iIndex);
        dc.exit();
    }
    
    public void removeAllPageSetupArray()
    {
        DebugContext dc = m_dcRemoveAllPageSetupArray;
        dc.entry();
        m_pageSetupArrayVector.removeAllElements();
        dc.exit();
    }
/**
 * Lists the carriage-control names that are accepted, with AUTO_DETECT as the default text.
 */
static final PropertyInfo PROPERTY_INFO_CarriageControlType = PropertyInfo.newEnum
            ("CarriageControlType",
             0,
             new String[] { "AUTO_DETECT", "ANSI", "MACHINE", "STREAM" },
             "com.selverix.d2e.transform.component.linedata.parser.parm.CarriageControlTypeEnum",
             "AUTO_DETECT",
             "Specifies the type of CC bytes contained in the file.",
             "AUTO_DETECT");
    /**
     * Built from the private inner class below, which stores a CarriageControlTypeEnum instead of
     * a Java primitive.
     */
    protected PropertyItemEnum_CarriageControlType m_carriageControlType = new PropertyItemEnum_CarriageControlType
        (this,
         PROPERTY_INFO_CarriageControlType);

    public CarriageControlTypeEnum getCarriageControlType() { return m_carriageControlType.getValue(); }
    public void setCarriageControlType(CarriageControlTypeEnum pzCarriageControlType)
        throws ParmException
    {
        m_carriageControlType.setValue(pzCarriageControlType); }
    protected void parseCarriageControlType(String pzCarriageControlType)
        throws ParmException
    { m_carriageControlType.parse(pzCarriageControlType); }
    /**
     * Uses the item's isDefault, which compares the resolved value with AUTO_DETECT. A resolvable
     * value that resolves to AUTO_DETECT therefore also counts as default.
     */
    public boolean isCarriageControlTypeDefaultValue()
    { return m_carriageControlType.isDefault(); }
    /**
     * Subclasses decide where the encoding is kept. This class has no encoding field, and nothing
     * here writes, compares or reports it.
     */
    public abstract void setEncoding(EncodingEnum pzEncoding)
        throws ParmException;

    /**
     * Keeps the carriage-control value as an enum on top of PropertyItemPrimitive, whose
     * m_resolvable field holds pending text. Because it is a non-static inner class, each instance
     * is tied to its enclosing handler.
     */
    private class PropertyItemEnum_CarriageControlType
        extends PropertyItemPrimitive
    {
            PropertyItemEnum_CarriageControlType(ParmHandler poParent,
                                       PropertyInfo poInfo)
        {
            super(poParent, poInfo);
            m_value = CarriageControlTypeEnum.AUTO_DETECT;
        }

        public void init()
        {
            // Clearing m_resolvable drops any pending text, so the reset enum value is what
            // getValue and getValueAsString report afterwards.
            super.m_resolvable = null;
            m_value = CarriageControlTypeEnum.AUTO_DETECT;
        }

        public void init(boolean bUsePreferred)
        {
            super.m_resolvable = null;
            // Both branches assign AUTO_DETECT, so preferred and plain defaults are the same for
            // this item.
            if(bUsePreferred == true)
            {
                m_value = CarriageControlTypeEnum.AUTO_DETECT;
            }
            else
            {
                m_value = CarriageControlTypeEnum.AUTO_DETECT;
            }
        }

        public boolean isDefault()
        {
            return (getValue() == CarriageControlTypeEnum.AUTO_DETECT);
        }

        protected void parseResolvedString(String pzValue)
            throws ParmException
        {
            // Converts resolved text into the enum through CarriageControlTypeEnum.parseString; a
            // ParmException from that call propagates to the caller.
            m_value = CarriageControlTypeEnum.parseString(pzValue);
        }

        public CarriageControlTypeEnum getValue()
        {
            // resolveAndParse runs before every read, so pending resolvable text gets its chance
            // to be turned into m_value before the value is returned.
            resolveAndParse();
            return m_value;
        }
        
        public String getValueAsString()
        {
            String sReturn;
            
            // Returns the pending text without resolving it when there is some; otherwise it
            // returns the enum's string form, for example AUTO_DETECT.
            if(super.m_resolvable != null)
            {
                sReturn = super.m_resolvable.toString();
            }
            else
            {
                sReturn = m_value.toString();
            }
            return sReturn;
        }

        public void setValue(CarriageControlTypeEnum pzCarriageControlType)
        {
            // A direct set discards pending resolvable text, so it always wins over text that was
            // parsed earlier.
            super.m_resolvable = null;
            m_value = pzCarriageControlType;
        }

        public boolean equals(Object pzValue)
        {
            boolean bReturn = false;
            
            // Objects of any other type are never equal. For two items, getValue resolves both
            // sides before their enums are compared.
            if(pzValue instanceof PropertyItemEnum_CarriageControlType)
            {
                PropertyItemEnum_CarriageControlType val = (PropertyItemEnum_CarriageControlType)pzValue; 
                bReturn = (val.getValue() == getValue()) || (m_value.equals((val.m_value.toString())));
            }
            return bReturn;
        }

        /**
         * Holds the current value. The constructor sets it to AUTO_DETECT, so getValueAsString has
         * something to report before any init.
         */
        private CarriageControlTypeEnum m_value;
    }
    /**
     * Static descriptor for Encoding, listing its accepted names. It is returned by
     * getParmInfoByName even though the value itself lives in the subclass.
     */
    static final PropertyInfo PROPERTY_INFO_Encoding = PropertyInfo.newEnum
            ("Encoding",
             0,
             new String[] { "AUTO_DETECT", "ASCII", "EBCDIC" },
             "com.selverix.d2e.transform.component.linedata.parser.parm.EncodingEnum",
             "AUTO_DETECT",
             "Specifies the encoding of the input file.",
             "AUTO_DETECT");

    /**
     * The text is parsed first, so if EncodingEnum.parseString throws, setEncoding is never called
     * and the subclass keeps its previous encoding.
     */
    protected void parseEncoding(String pzEncoding)
        throws ParmException
    { setEncoding(EncodingEnum.parseString(pzEncoding)); }
static final FiledefInfo FILEDEF_INFO_FdAsciiOutput = new FiledefInfo
            (ModeEnum.WRITE,
             ResourceSubEnum.ALLOW,
             false,
             "",
             null);
   static final PropertyInfo PROPERTY_INFO_FdAsciiOutput = PropertyInfo.newFileDef
            ("FdAsciiOutput",
             0,
             "Sets the path and filename of the output file using ASCII encoding.  See \"Setting File Paths\" in the online help. The \"Directives\" uses {NOCRLF} although other directives can be chosen.",
             FILEDEF_INFO_FdAsciiOutput);

    /**
     * Same lifecycle as m_fdInput: created by privateInit, replaceable through its setter, and
     * able to hold null after setFdAsciiOutput(null).
     */
    protected FileDefList m_fdAsciiOutput;

    public FileDefList getFdAsciiOutput()
    {
        DebugContext dc = m_dcGetFdAsciiOutput;
        dc.entry();
        FileDefList obReturn = m_fdAsciiOutput;
        dc.exit(obReturn);
        return obReturn;
    }

    public void setFdAsciiOutput(FileDefList pobValue)
        throws ParmException
    {
        DebugContext dc = m_dcSetFdAsciiOutput;
        dc.entry();

            if(dc.isEnabled(5) == true)
        {
            dc.log(5,
                    "value = " + pobValue);
        }
    
        m_fdAsciiOutput = pobValue; 

        if(null != m_fdAsciiOutput)
        {
            m_fdAsciiOutput.setPoJobVarResolver(getPoJobVarResolver());
        }

        dc.exit();
    }
/**
 * CreateXifText defaults to true, so writePrimatives and isDefault treat only a false, resolvable
 * or non-default value as something to record.
 */
static final PropertyInfoBoolean PROPERTY_INFO_CreateXifText = new PropertyInfoBoolean
            ("CreateXifText",
             0,
             "true",
             "If set to \"false\" XifText / XifPages will not be created.  This is for the processing where LineData Parser is used without generators and the desired output is the FdAsciiOut file i.e. ascii line data.  In such processing XifText / XifPages are not necessary and the \"false\" setting will improve performance.  The default setting is \"true\" which will result in normal (slower) processing and create XifText / XifPages that can be used by other components downstream from the LineData parser.",
             true,
             "true",
             true);

    protected PropertyItemBoolean m_createXifText = new PropertyItemBoolean
        (this,
         PROPERTY_INFO_CreateXifText);

    public boolean getCreateXifText() { return m_createXifText.getValue(); }
    public void setCreateXifText(boolean pzCreateXifText)
        throws ParmException
    {
        m_createXifText.setValue(pzCreateXifText); }
    protected void parseCreateXifText(String pzCreateXifText)
        throws ParmException
    { m_createXifText.parse(pzCreateXifText); }
    public boolean isCreateXifTextDefaultValue()
    { return m_createXifText.isDefaultValue(); }

    // ------------------------------------------------------------------------
    // getParmByName()
    // ------------------------------------------------------------------------
    public Object getParmByName(String psPropertyName)
    {
        // Returns the string form of primitive items, and the live object for children and for the
        // page setup Vector itself, not a copy. Names are matched without regard to case but do
        // not pass through fixAlias, and fdInput, fdAsciiOutput and encoding are not handled here.
        // Any name still mapped to null, including tuning or a font child that was set to null, is
        // looked up in the superclass.
        Object obResult = null;
        if(psPropertyName.equalsIgnoreCase("startPage"))
        {
            obResult = m_startPage.getValueAsString();
            
        }
        else if(psPropertyName.equalsIgnoreCase("stopPage"))
        {
            obResult = m_stopPage.getValueAsString();
            
        }
        else if(psPropertyName.equalsIgnoreCase("tuning"))
        {
            obResult = m_tuning;
            
        }
        else if(psPropertyName.equalsIgnoreCase("previewFontAndPageSizes"))
        {
            obResult = m_previewFontAndPageSizes.getValueAsString();
            
        }
        else if(psPropertyName.equalsIgnoreCase("printerOptions"))
        {
            obResult = m_printerOptions;
            
        }
        else if(psPropertyName.equalsIgnoreCase("fontNameAndAtts"))
        {
            obResult = m_fontNameAndAtts;
            
        }
        else if(psPropertyName.equalsIgnoreCase("shiftOutFontNameAndAtts"))
        {
            obResult = m_shiftOutFontNameAndAtts;
            
        }
        else if(psPropertyName.equalsIgnoreCase("pageSetupArray"))
        {
            obResult = m_pageSetupArrayVector;
            
        }
        else if(psPropertyName.equalsIgnoreCase("carriageControlType"))
        {
            obResult = m_carriageControlType.getValueAsString();
            
        }
        else if(psPropertyName.equalsIgnoreCase("createXifText"))
        {
            obResult = m_createXifText.getValueAsString();
            
        }
        if(obResult == null)
        {
            obResult = super.getParmByName(psPropertyName);
        }
        return obResult;
    }

    // ------------------------------------------------------------------------
    // getUnresolvedValueByName()
    // ------------------------------------------------------------------------
    public Object getUnresolvedValueByName(String psPropertyName)
    {
        // Mirrors getParmByName but returns unresolved text for primitives. Names not matched here
        // give null without asking the superclass.
        Object obResult = null;
        if(psPropertyName.equalsIgnoreCase("startPage"))
        {
            obResult = m_startPage.getUnresolvedValue();
            
        }
        else if(psPropertyName.equalsIgnoreCase("stopPage"))
        {
            obResult = m_stopPage.getUnresolvedValue();
            
        }
        else if(psPropertyName.equalsIgnoreCase("tuning"))
        {
            obResult = m_tuning;
            
        }
        else if(psPropertyName.equalsIgnoreCase("previewFontAndPageSizes"))
        {
            obResult = m_previewFontAndPageSizes.getUnresolvedValue();
            
        }
        else if(psPropertyName.equalsIgnoreCase("printerOptions"))
        {
            obResult = m_printerOptions;
            
        }
        else if(psPropertyName.equalsIgnoreCase("fontNameAndAtts"))
        {
            obResult = m_fontNameAndAtts;
            
        }
        else if(psPropertyName.equalsIgnoreCase("shiftOutFontNameAndAtts"))
        {
            obResult = m_shiftOutFontNameAndAtts;
            
        }
        else if(psPropertyName.equalsIgnoreCase("pageSetupArray"))
        {
            obResult = m_pageSetupArrayVector;
            
        }
        else if(psPropertyName.equalsIgnoreCase("carriageControlType"))
        {
            obResult = m_carriageControlType.getUnresolvedValue();
            
        }
        else if(psPropertyName.equalsIgnoreCase("createXifText"))
        {
            obResult = m_createXifText.getUnresolvedValue();
            
        }
        return obResult;
    }

    // ------------------------------------------------------------------------
    // getParmInfo()
    // ------------------------------------------------------------------------
    public static final LdParserParmInfo PARM_INFO = new LdParserParmInfo();
    /**
     * Every instance returns the same static LdParserParmInfo.
     */
    public IParmInfo getParmInfo() {return PARM_INFO;}
    
    // ------------------------------------------------------------------------
    // fixAlias()
    // ------------------------------------------------------------------------
    private final String fixAlias(String sName)
    {
        // Maps the plural spelling FontNamesAndAtts, in any case, to FontNameAndAtts; for example
        // "fontnamesandatts" becomes "FontNameAndAtts". Any other name comes back unchanged, with
        // its case kept.
        String sNameFixed = sName;
                
                if(sName.equalsIgnoreCase("FontNamesAndAtts"))
                {
                    sNameFixed = "FontNameAndAtts";
                }
                
        return sNameFixed;
    }

    // ------------------------------------------------------------------------
    // getParmInfoByName()
    // ------------------------------------------------------------------------
    public PropertyInfo getParmInfoByName(String psPropertyName)
    {
        // Covers every property of this class, including fdInput, encoding and fdAsciiOutput,
        // which getParmByName does not handle. Unknown names go to the superclass with the alias
        // already applied.
        String sNameFixed = fixAlias(psPropertyName);
        PropertyInfo obPropertyInfo = null;
        if(sNameFixed.equalsIgnoreCase("startPage"))
        {
            obPropertyInfo = PROPERTY_INFO_StartPage;
        }
        else if(sNameFixed.equalsIgnoreCase("stopPage"))
        {
            obPropertyInfo = PROPERTY_INFO_StopPage;
        }
        else if(sNameFixed.equalsIgnoreCase("fdInput"))
        {
            obPropertyInfo = PROPERTY_INFO_FdInput;
        }
        else if(sNameFixed.equalsIgnoreCase("tuning"))
        {
            obPropertyInfo = PROPERTY_INFO_Tuning;
        }
        else if(sNameFixed.equalsIgnoreCase("previewFontAndPageSizes"))
        {
            obPropertyInfo = PROPERTY_INFO_PreviewFontAndPageSizes;
        }
        else if(sNameFixed.equalsIgnoreCase("printerOptions"))
        {
            obPropertyInfo = PROPERTY_INFO_PrinterOptions;
        }
        else if(sNameFixed.equalsIgnoreCase("fontNameAndAtts"))
        {
            obPropertyInfo = PROPERTY_INFO_FontNameAndAtts;
        }
        else if(sNameFixed.equalsIgnoreCase("shiftOutFontNameAndAtts"))
        {
            obPropertyInfo = PROPERTY_INFO_ShiftOutFontNameAndAtts;
        }
        else if(sNameFixed.equalsIgnoreCase("pageSetupArray"))
        {
            obPropertyInfo = PROPERTY_INFO_PageSetupArray;
        }
        else if(sNameFixed.equalsIgnoreCase("carriageControlType"))
        {
            obPropertyInfo = PROPERTY_INFO_CarriageControlType;
        }
        else if(sNameFixed.equalsIgnoreCase("encoding"))
        {
            obPropertyInfo = PROPERTY_INFO_Encoding;
        }
        else if(sNameFixed.equalsIgnoreCase("fdAsciiOutput"))
        {
            obPropertyInfo = PROPERTY_INFO_FdAsciiOutput;
        }
        else if(sNameFixed.equalsIgnoreCase("createXifText"))
        {
            obPropertyInfo = PROPERTY_INFO_CreateXifText;
        }
        if(obPropertyInfo == null)
        {
            obPropertyInfo = super.getParmInfoByName(sNameFixed);
        }
        return obPropertyInfo;
    }

    // ------------------------------------------------------------------------
    // isStandardStyle()
    // ------------------------------------------------------------------------
    public boolean isStandardStyle()
    {
        // Always reports the standard style for this handler and its subclasses unless a subclass
        // overrides it.
        return true;
    }

    // ------------------------------------------------------------------------
    // getParmObjectByName()
    // ------------------------------------------------------------------------
    public ParmHandler getParmObjectByName(String name)
    {
            // Hands out the live child object for a name so a reader can fill it in place. For
            // pageSetupArray it returns a fresh PageSetupParm carrying this handler's resolver
            // instead, and the list only grows once that entry is passed to applyParmObjectByName.
            // A child currently set to null falls through to the superclass.
            ParmHandler poResult = null;
            String sNameFixed = fixAlias(name);
                if(sNameFixed.equalsIgnoreCase("fdInput"))
                {
                    poResult = m_fdInput;
                }
                else if(sNameFixed.equalsIgnoreCase("tuning"))
                {
                    poResult = m_tuning;
                }
                else if(sNameFixed.equalsIgnoreCase("printerOptions"))
                {
                    poResult = m_printerOptions;
                }
                else if(sNameFixed.equalsIgnoreCase("fontNameAndAtts"))
                {
                    poResult = m_fontNameAndAtts;
                }
                else if(sNameFixed.equalsIgnoreCase("shiftOutFontNameAndAtts"))
                {
                    poResult = m_shiftOutFontNameAndAtts;
                }
                else if(sNameFixed.equalsIgnoreCase("pageSetupArray"))
                {
            poResult = new PageSetupParm();
                    poResult.setPoJobVarResolver(getPoJobVarResolver());
                }
                else if(sNameFixed.equalsIgnoreCase("fdAsciiOutput"))
                {
                    poResult = m_fdAsciiOutput;
                }
            if(poResult == null)
            {
                poResult = super.getParmObjectByName(sNameFixed);
            }
            return poResult;
    }

    // ------------------------------------------------------------------------
    // applyParmObjectByName()
    // ------------------------------------------------------------------------
    public void applyParmObjectByName(String name,
    ParmHandler parmHandler)
    throws ParmException
    {
        // Casts the handler to the type the name requires, so an object of the wrong type throws
        // ClassCastException. Each name replaces its child through the matching setter, except
        // pageSetupArray, which appends; applying it twice leaves two entries.
        String sNameFixed = fixAlias(name);
        if(sNameFixed.equalsIgnoreCase("fdInput"))
        {
            setFdInput((FileDefList)parmHandler);
        }
        else
        if(sNameFixed.equalsIgnoreCase("tuning"))
        {
            setTuning((TuningParm)parmHandler);
        }
        else
        if(sNameFixed.equalsIgnoreCase("printerOptions"))
        {
            setPrinterOptions((PrinterOptionsParm)parmHandler);
        }
        else
        if(sNameFixed.equalsIgnoreCase("fontNameAndAtts"))
        {
            setFontNameAndAtts((FontNamesAndAttsParm)parmHandler);
        }
        else
        if(sNameFixed.equalsIgnoreCase("shiftOutFontNameAndAtts"))
        {
            setShiftOutFontNameAndAtts((FontNamesAndAttsParm)parmHandler);
        }
        else
        if(sNameFixed.equalsIgnoreCase("pageSetupArray"))
        {
            addPageSetupArray((PageSetupParm)parmHandler);
        }
        else
        if(sNameFixed.equalsIgnoreCase("fdAsciiOutput"))
        {
            setFdAsciiOutput((FileDefList)parmHandler);
        }
        else
        {
            super.applyParmObjectByName(sNameFixed, parmHandler);
        }
    }

    // ------------------------------------------------------------------------
    // getParmDefaultNode()
    // ------------------------------------------------------------------------
    public String getParmDefaultNode()
    {
        // Element name that toWriter uses when it gets no node name.
        return "LdParser";
    }

    // ------------------------------------------------------------------------
    // setPoJobVarResolver()
    // ------------------------------------------------------------------------
    public void setPoJobVarResolver(JobVarResolver poParameterResolver)
    {
        // The superclass gets the resolver first, then each child in field order, including every
        // page setup entry. Null optional children are skipped, while the two file lists are
        // called directly because privateInit always creates them.
        super.setPoJobVarResolver(poParameterResolver);
        m_fdInput.setPoJobVarResolver(poParameterResolver);
        if(m_tuning != null)
        {
            m_tuning.setPoJobVarResolver(poParameterResolver);
        }
        if(m_printerOptions != null)
        {
            m_printerOptions.setPoJobVarResolver(poParameterResolver);
        }
        if(m_fontNameAndAtts != null)
        {
            m_fontNameAndAtts.setPoJobVarResolver(poParameterResolver);
        }
        if(m_shiftOutFontNameAndAtts != null)
        {
            m_shiftOutFontNameAndAtts.setPoJobVarResolver(poParameterResolver);
        }
        for(int i = 0;i < m_pageSetupArrayVector.size(); i++)
        {
            PageSetupParm temp = getPageSetupArray(i);
            temp.setPoJobVarResolver(poParameterResolver);
        }
        m_fdAsciiOutput.setPoJobVarResolver(poParameterResolver);
    }
}
