/*
 * Holds the MetaGenerator's settings and moves them between text, writer output, reports and
 * copies: eight scalar property items, an output file list, six nested parameter objects and a
 * vector of tray/mode entries. Values come in by name through setParmByName and
 * applyParmObjectByName, or through the typed setters. init and privateInit reset everything, and
 * initPreferredDefaults applies preferred values only to the items that support them. toWriter
 * writes the scalar items as attributes first, then the nested objects and tray entries, and uses
 * the default checks to decide what a sparse write can leave out. Each object attached through a
 * setter takes this handler's job variable resolver, and setPoJobVarResolver pushes a new resolver
 * down to all of them.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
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
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Parameter handler for the MetaGenerator. It holds scalar properties (DJDE strings, printer mode,
 * carriage control, font name, record size and others), a set of nested parameter objects, and a
 * list of tray/mode mappings. It reads them by name, writes them through an IParmObjectWriter,
 * reports, compares and clones them. Nested objects may be null; every method checks for that
 * before using one.
 */
public abstract class MetaGeneratorParmHandler
    extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * Each debug context is keyed by this class's qualified name plus the method it traces. Both
     * init overloads share this one, and toReportString uses the toString context.
     */
    private static final DebugContext   m_dcInit              = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.init");
    private static final DebugContext   m_dcSetParmByName     = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setParmByName");
    private static final DebugContext   m_dcWriteXml          = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.writeXml");
    private static final DebugContext   m_dcToString          = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.toString");
    private static final DebugContext   m_dcClone             = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.clone");

    /**
     * The get/set pairs below trace entry and exit through their own contexts, so tracing for one
     * accessor can be turned on without the others.
     */
    private static final DebugContext   m_dcGetFdOutput       = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getFdOutput");
    private static final DebugContext   m_dcSetFdOutput       = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setFdOutput");

    private static final DebugContext   m_dcGetJslMappingTable = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getJslMappingTable");
    private static final DebugContext   m_dcSetJslMappingTable = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setJslMappingTable");

    private static final DebugContext   m_dcGetInputResources = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getInputResources");
    private static final DebugContext   m_dcSetInputResources = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setInputResources");

    private static final DebugContext   m_dcGetFormOptions     = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getFormOptions");
    private static final DebugContext   m_dcSetFormOptions     = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setFormOptions");

    private static final DebugContext   m_dcGetImageOptions    = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getImageOptions");
    private static final DebugContext   m_dcSetImageOptions    = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setImageOptions");

    private static final DebugContext   m_dcGetShadeOptions    = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getShadeOptions");
    private static final DebugContext   m_dcSetShadeOptions    = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setShadeOptions");

    private static final DebugContext   m_dcGetTuning      = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getTuning");
    private static final DebugContext   m_dcSetTuning      = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.setTuning");

    /**
     * Separate contexts for each tray-list operation: count, indexed get, add, remove by index and
     * remove all.
     */
    private static final DebugContext   m_dcGetTrayModeMappingListCount    = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getTrayModeMappingListCount");
    private static final DebugContext   m_dcGetTrayModeMappingList         = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.getTrayModeMappingList");
    private static final DebugContext   m_dcAddTrayModeMappingList         = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.addTrayModeMappingList");
    private static final DebugContext   m_dcRemoveTrayModeMappingList      = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.removeTrayModeMappingList");
    private static final DebugContext   m_dcRemoveAllTrayModeMappingList   = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParmHandler.removeAllTrayModeMappingList");

    /**
     * Set at the start of toWriter and set again after every nested write, because a nested write
     * on the shared writer can leave different tips behind.
     */
    private static final WritingTips    WRITING_TIPS         = WritingTips.ATTS_ON_MANY_LINES;

    public MetaGeneratorParmHandler()
    {
        // Field initializers run before a constructor body in Java, so every property item and
        // nested object already exists when privateInit resets them here.
        privateInit(false);
    }

    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        // This class's items are reset first, then the parent resets its own state. Unlike the
        // boolean overload, nothing here catches a failure from the parent.
        privateInit(false);
        super.init();
        dc.exit();
    }

    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The first privateInit puts this class's items into their starting state before the
        // parent is initialised with the same flag.
        privateInit(preferredDefaults);
        try
        {
            // If the parent's preferred-default init throws any exception, the plain parent init
            // runs instead, so no failure escapes this method.
            super.init(preferredDefaults);
        }
        catch (Exception ex)
        {
            super.init(); //Ok, just let it run again.
        }
        // privateInit runs a second time after the parent's init, so with preferredDefaults true
        // this class's preferred values are the last ones applied, whatever the parent's init
        // changed in between. With the flag false the single earlier call is enough.
        if (preferredDefaults)
            privateInit(preferredDefaults);
        dc.exit();
    }

    /**
     * Unlike privateInit, items that do not report handlesPreferredDefaults are left exactly as
     * they are instead of being reset, and only the items that do report it get init(true). Nested
     * objects that are null are skipped. FdOutput is used without a check, so it must be non-null
     * when this runs.
     */
    protected void initPreferredDefaults()
    {
        if (getFdOutput().handlesPreferredDefaults())
            getFdOutput().init(true);
        if (m_djdeIdenString.handlesPreferredDefaults())
            m_djdeIdenString.init(true);
        if (m_firstDjdeEncoding.handlesPreferredDefaults())
            m_firstDjdeEncoding.init(true);
        // The field is tested and the getter is then used. Both read the same reference, because
        // getJslMappingTable returns the field unchanged.
        if ((m_jslMappingTable != null) && (getJslMappingTable().handlesPreferredDefaults()))
            getJslMappingTable().init(true);
        if (m_printerMode.handlesPreferredDefaults())
            m_printerMode.init(true);
        if (m_ccType.handlesPreferredDefaults())
            m_ccType.init(true);
        if ((m_inputResources != null) && (getInputResources().handlesPreferredDefaults()))
            getInputResources().init(true);
        if ((m_formOptions != null) && (getFormOptions().handlesPreferredDefaults()))
            getFormOptions().init(true);
        if ((m_imageOptions != null) && (getImageOptions().handlesPreferredDefaults()))
            getImageOptions().init(true);
        if ((m_shadeOptions != null) && (getShadeOptions().handlesPreferredDefaults()))
            getShadeOptions().init(true);
        if (m_lineDrawFontName.handlesPreferredDefaults())
            m_lineDrawFontName.init(true);
        if ((m_tuning != null) && (getTuning().handlesPreferredDefaults()))
            getTuning().init(true);
        if (m_noTranslate.handlesPreferredDefaults())
            m_noTranslate.init(true);
        if (m_maxRecordSize.handlesPreferredDefaults())
            m_maxRecordSize.init(true);
        if (m_rStack.handlesPreferredDefaults())
            m_rStack.init(true);
        // The outer test only skips the loop when the list is empty. The loop reads the count
        // again on each pass, so an entry's init must not add or remove entries.
        if (getTrayModeMappingListCount() != 0)
        {
            for (int i = 0; i < getTrayModeMappingListCount(); i++)
            {
                if (getTrayModeMappingList(i).handlesPreferredDefaults())
                    getTrayModeMappingList(i).init(true);
            }
        }
        // Now handle our parents default...
        try
        {
            // The parent's preferred-default init runs last, and any exception from it is
            // discarded.
            super.init(true);
        }
        catch (Exception ex)
        {
            // ignored
        }
    }

    /**
     * Resets every item of this class. Items that handle preferred defaults get
     * init(preferredDefaults), and the rest get the plain init(). Nested objects that are
     * currently null stay null, and the tray list is emptied. Example: PrinterMode ends as ONLINE
     * whatever the flag, because its item assigns ONLINE on every init path.
     */
    private void privateInit(boolean preferredDefaults)
    {
        // FdOutput is replaced by a new list built from FILEDEF_INFO_FdOutput instead of being
        // reset in place. A reference to the old list held elsewhere therefore no longer reflects
        // this handler.
        m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);
        if (m_djdeIdenString.handlesPreferredDefaults())
            m_djdeIdenString.init(preferredDefaults);
        else
            m_djdeIdenString.init();
        if (m_firstDjdeEncoding.handlesPreferredDefaults())
            m_firstDjdeEncoding.init(preferredDefaults);
        else
            m_firstDjdeEncoding.init();
        // The jslMappingTable and the other nested objects are reset in place only when present; a
        // handler whose object was set to null keeps it null across init.
        if (m_jslMappingTable != null)
        {
            if (m_jslMappingTable.handlesPreferredDefaults())
                m_jslMappingTable.init(preferredDefaults);
            else
                m_jslMappingTable.init();
        }
        if (m_printerMode.handlesPreferredDefaults())
            m_printerMode.init(preferredDefaults);
        else
            m_printerMode.init();
        if (m_ccType.handlesPreferredDefaults())
            m_ccType.init(preferredDefaults);
        else
            m_ccType.init();
        if (m_inputResources != null)
        {
            if (m_inputResources.handlesPreferredDefaults())
                m_inputResources.init(preferredDefaults);
            else
                m_inputResources.init();
        }
        if (m_formOptions != null)
        {
            if (m_formOptions.handlesPreferredDefaults())
                m_formOptions.init(preferredDefaults);
            else
                m_formOptions.init();
        }
        if (m_imageOptions != null)
        {
            if (m_imageOptions.handlesPreferredDefaults())
                m_imageOptions.init(preferredDefaults);
            else
                m_imageOptions.init();
        }
        if (m_shadeOptions != null)
        {
            if (m_shadeOptions.handlesPreferredDefaults())
                m_shadeOptions.init(preferredDefaults);
            else
                m_shadeOptions.init();
        }
        if (m_lineDrawFontName.handlesPreferredDefaults())
            m_lineDrawFontName.init(preferredDefaults);
        else
            m_lineDrawFontName.init();
        if (m_tuning != null)
        {
            if (m_tuning.handlesPreferredDefaults())
                m_tuning.init(preferredDefaults);
            else
                m_tuning.init();
        }
        if (m_noTranslate.handlesPreferredDefaults())
            m_noTranslate.init(preferredDefaults);
        else
            m_noTranslate.init();
        if (m_maxRecordSize.handlesPreferredDefaults())
            m_maxRecordSize.init(preferredDefaults);
        else
            m_maxRecordSize.init();
        if (m_rStack.handlesPreferredDefaults())
            m_rStack.init(preferredDefaults);
        else
            m_rStack.init();

        // The tray entries are dropped from the vector, not reset, so any outside reference to one
        // still sees its old settings.
        m_trayModeMappingListVector.clear();
    }

    /**
     * Only the eight scalar properties are parsed here, and names are compared ignoring case, so
     * both "printermode" and "PrinterMode" reach parsePrinterMode. Nested objects and the tray
     * list cannot be set from text here. Those names and all others go to the parent, which
     * decides whether to accept them. A ParmException from parsing propagates before dc.exit is
     * reached.
     */
    public void setParmByName(String parmName, String parmValue)
        throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();

        // The name and value are logged only at debug level 5, so the string concatenation is
        // skipped when that level is off.
        if (dc.isEnabled(5)) dc.log(5, "name=" + parmName + " : value=" + parmValue);

        if (parmName.equalsIgnoreCase("DjdeIdenString"))
        {
            parseDjdeIdenString(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("FirstDjdeEncoding"))
        {
            parseFirstDjdeEncoding(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("PrinterMode"))
        {
            parsePrinterMode(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("CcType"))
        {
            parseCcType(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("LineDrawFontName"))
        {
            parseLineDrawFontName(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("NoTranslate"))
        {
            parseNoTranslate(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("MaxRecordSize"))
        {
            parseMaxRecordSize(parmValue);
        }
        else
        if (parmName.equalsIgnoreCase("RStack"))
        {
            parseRStack(parmValue);
        }
        else
            super.setParmByName(parmName, parmValue);
        dc.exit();
    }

    /**
     * Writes this handler as one element named nodeName, or MetaGenerator when nodeName is null or
     * empty. writePrimatives writes the scalar items as attributes before writeObjects adds the
     * nested objects and tray entries. The same name then closes the element, so the start and end
     * names always match.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
    {
        if ((nodeName == null) ||
            (nodeName.length() == 0))
        {
          nodeName = getParmDefaultNode();
        }
        writer.setWritingTips(WRITING_TIPS);
        // With writeClassName true, the runtime class name is recorded next to the node name.
        // Because this class is abstract, that name is always a concrete subclass.
        if (writeClassName)
            writer.startElement(nodeName, getClass().getName());
        else
            writer.startElement(nodeName);
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // An attribute is written when the writer asks for defaults, when the item reports
        // isResolvable, or when its value differs from the default. The unresolved value is what
        // gets written. Example: MaxRecordSize set to 200 is written even if the writer skips
        // defaults, while the declared 150 with nothing resolvable is left out.
        boolean writeAll = writer.wantsDefaults();
        if (writeAll ||
            (m_djdeIdenString.isResolvable()) ||
            (!isDjdeIdenStringDefaultValue()))
            writer.writePrimativeAsAttribute("djdeIdenString", m_djdeIdenString.getUnresolvedValue());
        if (writeAll ||
            (m_firstDjdeEncoding.isResolvable()) ||
            (!isFirstDjdeEncodingDefaultValue()))
            writer.writePrimativeAsAttribute("firstDjdeEncoding", m_firstDjdeEncoding.getUnresolvedValue());
        if (writeAll ||
            (m_printerMode.isResolvable()) ||
            (!isPrinterModeDefaultValue()))
            writer.writePrimativeAsAttribute("printerMode", m_printerMode.getUnresolvedValue());
        if (writeAll ||
            (m_ccType.isResolvable()) ||
            (!isCcTypeDefaultValue()))
            writer.writePrimativeAsAttribute("ccType", m_ccType.getUnresolvedValue());
        if (writeAll ||
            (m_lineDrawFontName.isResolvable()) ||
            (!isLineDrawFontNameDefaultValue()))
            writer.writePrimativeAsAttribute("lineDrawFontName", m_lineDrawFontName.getUnresolvedValue());
        if (writeAll ||
            (m_noTranslate.isResolvable()) ||
            (!isNoTranslateDefaultValue()))
            writer.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
        if (writeAll ||
            (m_maxRecordSize.isResolvable()) ||
            (!isMaxRecordSizeDefaultValue()))
            writer.writePrimativeAsAttribute("maxRecordSize", m_maxRecordSize.getUnresolvedValue());
        if (writeAll ||
            (m_rStack.isResolvable()) ||
            (!isRStackDefaultValue()))
            writer.writePrimativeAsAttribute("rStack", m_rStack.getUnresolvedValue());
        // The parent's attributes come after this class's attributes, on the same element.
        super.writePrimatives(writer);
    }

    /**
     * Nested objects become child elements in a fixed order: fdOutput, jslMappingTable,
     * inputResources, formOptions, imageOptions, shadeOptions, tuning, then the tray array. Nested
     * objects that are null are skipped. Default objects are written only when wantsDefaultObjects
     * asks for them, unless a class name is forced.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean writeAll = writer.wantsDefaultObjects();
        if (writeAll ||
            !getFdOutput().isDefault())
        {
            // FdOutput is written without a class name and without the forced-class check that the
            // other objects go through.
            getFdOutput().toWriter(writer, false, "fdOutput");
            // Restores this handler's tips after the nested write, which may have changed them on
            // the same writer.
            writer.setWritingTips(WRITING_TIPS);
        }
        if (m_jslMappingTable != null)
        {
            String className = "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParm";
            // When resolveSubTypes gives a non-null result for the declared class, the object is
            // written with its class name, and is written even when it is default.
            boolean forceClassName = ((resolveSubTypes(className) != null));
            if (forceClassName ||
                writeAll ||
                !getJslMappingTable().isDefault())
            {
                writeObject(writer, getJslMappingTable(), forceClassName, "jslMappingTable");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_inputResources != null)
        {
            String className = "com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParm";
            boolean forceClassName = ((resolveSubTypes(className) != null));
            if (forceClassName ||
                writeAll ||
                !getInputResources().isDefault())
            {
                writeObject(writer, getInputResources(), forceClassName, "inputResources");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_formOptions != null)
        {
            String className = "com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParm";
            boolean forceClassName = ((resolveSubTypes(className) != null));
            if (forceClassName ||
                writeAll ||
                !getFormOptions().isDefault())
            {
                writeObject(writer, getFormOptions(), forceClassName, "formOptions");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_imageOptions != null)
        {
            String className = "com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParm";
            boolean forceClassName = ((resolveSubTypes(className) != null));
            if (forceClassName ||
                writeAll ||
                !getImageOptions().isDefault())
            {
                writeObject(writer, getImageOptions(), forceClassName, "imageOptions");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_shadeOptions != null)
        {
            String className = "com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParm";
            boolean forceClassName = ((resolveSubTypes(className) != null));
            if (forceClassName ||
                writeAll ||
                !getShadeOptions().isDefault())
            {
                writeObject(writer, getShadeOptions(), forceClassName, "shadeOptions");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_tuning != null)
        {
            String className = "com.selverix.d2e.transform.common.parm.TuningParm";
            boolean forceClassName = ((resolveSubTypes(className) != null));
            if (forceClassName ||
                writeAll ||
                !getTuning().isDefault())
            {
                writeObject(writer, getTuning(), forceClassName, "tuning");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        // The array is opened with the current entry count even when that count is zero, so an
        // empty list still gives a begin/end pair. Each entry is written under the node name
        // trayModeMappingList, with one forced-class decision shared by all entries.
        Iterator itr = m_trayModeMappingListVector.iterator();
        String className = "com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParm";
        boolean forceClassName = ((resolveSubTypes(className) != null));
        writer.beginArray(getTrayModeMappingListCount());
        while (itr.hasNext())
        {
            // Each element is cast to TrayModeMappingParm, so any other object in the vector would
            // raise ClassCastException here.
            writeObject(writer, (TrayModeMappingParm) itr.next(), forceClassName, "trayModeMappingList");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        // The parent's objects are written after the tray array, still inside this element.
        super.writeObjects(writer);
    }

    /**
     * Scalar items are checked first, and the method returns false at the first difference. A null
     * nested object counts as default. Any tray entry at all makes the handler non-default, even
     * an entry whose own settings are all default. Example: adding one untouched
     * TrayModeMappingParm makes this return false.
     */
    public boolean isDefault()
    {
        if (!isDjdeIdenStringDefaultValue()) return false;
        if (!isFirstDjdeEncodingDefaultValue()) return false;
        if (!isPrinterModeDefaultValue()) return false;
        if (!isCcTypeDefaultValue()) return false;
        if (!isLineDrawFontNameDefaultValue()) return false;
        if (!isNoTranslateDefaultValue()) return false;
        if (!isMaxRecordSizeDefaultValue()) return false;
        if (!isRStackDefaultValue()) return false;
        if (!getFdOutput().isDefault()) return false;
        if ((m_jslMappingTable != null) &&
            !getJslMappingTable().isDefault()) return false;
        if ((m_inputResources != null) &&
            !getInputResources().isDefault()) return false;
        if ((m_formOptions != null) &&
            !getFormOptions().isDefault()) return false;
        if ((m_imageOptions != null) &&
            !getImageOptions().isDefault()) return false;
        if ((m_shadeOptions != null) &&
            !getShadeOptions().isDefault()) return false;
        if ((m_tuning != null) &&
            !getTuning().isDefault()) return false;
        if (getTrayModeMappingListCount() > 0) return false;
        return super.isDefault();
    }

    /**
     * Two handlers match only when every scalar item, FdOutput, each nested object and the tray
     * vectors match, and then the parent's fields too; a nested object that is null on both sides
     * counts as equal. Vector.equals compares the tray entries in order, so the same entries in
     * another order are unequal. The runtime classes are not compared here, so instances of two
     * different subclasses can be equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
          return false;
        if (!(obj instanceof MetaGeneratorParmHandler))
          return false;
        MetaGeneratorParmHandler otherPh = (MetaGeneratorParmHandler) obj;
        // FdOutput is compared without a null check, so this handler's m_fdOutput must be
        // non-null.
        if (!m_fdOutput.equals(otherPh.m_fdOutput)) return false;
        if (!m_djdeIdenString.equals(otherPh.m_djdeIdenString)) return false;
        if (!m_firstDjdeEncoding.equals(otherPh.m_firstDjdeEncoding)) return false;
        if (!nullSafeEquals(m_jslMappingTable, otherPh.m_jslMappingTable)) return false;
        if (!m_printerMode.equals(otherPh.m_printerMode)) return false;
        if (!m_ccType.equals(otherPh.m_ccType)) return false;
        if (!nullSafeEquals(m_inputResources, otherPh.m_inputResources)) return false;
        if (!nullSafeEquals(m_formOptions, otherPh.m_formOptions)) return false;
        if (!nullSafeEquals(m_imageOptions, otherPh.m_imageOptions)) return false;
        if (!nullSafeEquals(m_shadeOptions, otherPh.m_shadeOptions)) return false;
        if (!m_lineDrawFontName.equals(otherPh.m_lineDrawFontName)) return false;
        if (!nullSafeEquals(m_tuning, otherPh.m_tuning)) return false;
        if (!m_noTranslate.equals(otherPh.m_noTranslate)) return false;
        if (!m_maxRecordSize.equals(otherPh.m_maxRecordSize)) return false;
        if (!m_rStack.equals(otherPh.m_rStack)) return false;
        if (!m_trayModeMappingListVector.equals(otherPh.m_trayModeMappingListVector)) return false;
        return super.equals(obj);
    }

    /**
     * Both null gives true, exactly one null gives false, and otherwise the first argument's
     * equals decides.
     */
    private static boolean nullSafeEquals(Object a, Object b)
    {
        return (a == null) ? (b == null) : a.equals(b);
    }

    public String toReportString(int level)
    {
        // Builds a fresh buffer, fills it through the two-argument form and returns its text.
        StringBuffer buff = new StringBuffer();
        buff = toReportString(level, buff);
        return buff.toString();
    }

    /**
     * Appends one section per property in declaration order, ending each section with
     * LINE_SEPARATOR. Scalar items print themselves at the given level. A nested object gets a
     * heading line at that level and its own report at level + 4, or one "Name = null" line if
     * absent. Example: at level 2, the FdOutput heading is indented for level 2 and its contents
     * for level 6.
     */
    public StringBuffer toReportString(int level, StringBuffer buff)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        fillWithIndentation(buff, level);
        buff.append("FdOutput...");
        buff.append(LINE_SEPARATOR);
        getFdOutput().toReportString(level + 4, buff);
        buff.append(LINE_SEPARATOR);
        m_djdeIdenString.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        m_firstDjdeEncoding.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        // The indentation is written before the null test, so both the heading and the null line
        // start at the same column.
        fillWithIndentation(buff, level);
        if (m_jslMappingTable != null)
        {
            buff.append("JslMappingTable...");
            buff.append(LINE_SEPARATOR);
            getJslMappingTable().toReportString(level + 4, buff);
        }
        else
        {
            buff.append("JslMappingTable = null");
        }
        buff.append(LINE_SEPARATOR);
        m_printerMode.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        m_ccType.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        fillWithIndentation(buff, level);
        if (m_inputResources != null)
        {
            buff.append("InputResources...");
            buff.append(LINE_SEPARATOR);
            getInputResources().toReportString(level + 4, buff);
        }
        else
        {
            buff.append("InputResources = null");
        }
        buff.append(LINE_SEPARATOR);
        fillWithIndentation(buff, level);
        if (m_formOptions != null)
        {
            buff.append("FormOptions...");
            buff.append(LINE_SEPARATOR);
            getFormOptions().toReportString(level + 4, buff);
        }
        else
        {
            buff.append("FormOptions = null");
        }
        buff.append(LINE_SEPARATOR);
        fillWithIndentation(buff, level);
        if (m_imageOptions != null)
        {
            buff.append("ImageOptions...");
            buff.append(LINE_SEPARATOR);
            getImageOptions().toReportString(level + 4, buff);
        }
        else
        {
            buff.append("ImageOptions = null");
        }
        buff.append(LINE_SEPARATOR);
        fillWithIndentation(buff, level);
        if (m_shadeOptions != null)
        {
            buff.append("ShadeOptions...");
            buff.append(LINE_SEPARATOR);
            getShadeOptions().toReportString(level + 4, buff);
        }
        else
        {
            buff.append("ShadeOptions = null");
        }
        buff.append(LINE_SEPARATOR);
        m_lineDrawFontName.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        fillWithIndentation(buff, level);
        if (m_tuning != null)
        {
            buff.append("Tuning...");
            buff.append(LINE_SEPARATOR);
            getTuning().toReportString(level + 4, buff);
        }
        else
        {
            buff.append("Tuning = null");
        }
        buff.append(LINE_SEPARATOR);
        m_noTranslate.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        m_maxRecordSize.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        m_rStack.fillReportBuffer(buff, level);
        buff.append(LINE_SEPARATOR);
        // An empty list prints one summary line. Otherwise each entry gets an indexed heading,
        // with a separator before every heading except the first. Example: two entries give the
        // headings TrayModeMappingList[0]... and TrayModeMappingList[1]..., each followed by that
        // entry's report at level + 4.
        if (getTrayModeMappingListCount() == 0)
        {
            fillWithIndentation(buff, level);
            buff.append("TrayModeMappingList...0 items.");
        }
        else
        {
            for (int i = 0; i < getTrayModeMappingListCount(); i++)
            {
                if (i != 0)
                    buff.append(LINE_SEPARATOR);
                fillWithIndentation(buff, level);
                buff.append("TrayModeMappingList[");
                buff.append(i);
                buff.append("]...");
                buff.append(LINE_SEPARATOR);
                getTrayModeMappingList(i).toReportString(level + 4, buff);
            }
        }
        // No separator is added after the tray section, so the parent's text starts right after it
        // in the same buffer.
        super.toReportString(level, buff);

        dc.exit();
        return buff;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // Starts from the parent's copy, then gives the clone its own copy of every item, nested
        // object and tray entry, so changes to one handler do not reach the other. Nested objects
        // that are null are left as the parent's copy has them.
        MetaGeneratorParmHandler h = (MetaGeneratorParmHandler) super.clone();
        h.m_fdOutput = (FileDefList) m_fdOutput.clone();
        // clone(h) is given the new handler, just as the field initializers pass this as the
        // owner, so each copied item belongs to the clone and not to the original.
        h.m_djdeIdenString = (PropertyItemString) m_djdeIdenString.clone(h);
        h.m_firstDjdeEncoding = (PropertyItemEnum_FirstDjdeEncoding) m_firstDjdeEncoding.clone(h);
        if (m_jslMappingTable != null)
        {
            h.m_jslMappingTable = (JslMappingTableParm) m_jslMappingTable.clone();
        }
        h.m_printerMode = (PropertyItemEnum_PrinterMode) m_printerMode.clone(h);
        h.m_ccType = (PropertyItemEnum_CcType) m_ccType.clone(h);
        if (m_inputResources != null)
        {
            h.m_inputResources = (InputResourcesParm) m_inputResources.clone();
        }
        if (m_formOptions != null)
        {
            h.m_formOptions = (FormOptionsParm) m_formOptions.clone();
        }
        if (m_imageOptions != null)
        {
            h.m_imageOptions = (ImageOptionsParm) m_imageOptions.clone();
        }
        if (m_shadeOptions != null)
        {
            h.m_shadeOptions = (ShadeOptionsParm) m_shadeOptions.clone();
        }
        h.m_lineDrawFontName = (PropertyItemString) m_lineDrawFontName.clone(h);
        if (m_tuning != null)
        {
            h.m_tuning = (TuningParm) m_tuning.clone();
        }
        h.m_noTranslate = (PropertyItemBoolean) m_noTranslate.clone(h);
        h.m_maxRecordSize = (PropertyItemInt) m_maxRecordSize.clone(h);
        h.m_rStack = (PropertyItemString) m_rStack.clone(h);
        // A new vector is built so that adding to or removing from the clone's tray list cannot
        // change the original's. Each entry is cloned in order, which keeps the clone equal to the
        // original under equals.
        h.m_trayModeMappingListVector = new Vector();
        for (int i = 0; i < m_trayModeMappingListVector.size(); i++)
        {
            TrayModeMappingParm ph = (TrayModeMappingParm) m_trayModeMappingListVector.elementAt(i);
            h.m_trayModeMappingListVector.addElement(ph.clone());
        }
        dc.exit();
        return h;
    }

    /**
     * One description shared by PROPERTY_INFO_FdOutput and by every FdOutput list that privateInit
     * builds, so both always use the same mode, flags and single-entry "mta" array.
     */
    static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(
                            ModeEnum.WRITE,
                            ResourceSubEnum.NO,
                            true,
                            "",
                            new String[] {
                                "mta"
                            }
                        );
    /**
     * Passed to getParmInfoByName under fdOutput. The help text is the only place the output's
     * purpose is stated.
     */
    static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef(
                            "FdOutput",
                            0,
                            "The destination for the generated document(s).",
                            FILEDEF_INFO_FdOutput
                        );
    /**
     * Replaced on every privateInit and by setFdOutput. Several methods use it without a null
     * check, so it is expected to stay non-null.
     */
    protected FileDefList m_fdOutput;

    public FileDefList getFdOutput()
    {
        DebugContext dc = m_dcGetFdOutput;
        dc.entry();
        FileDefList result = m_fdOutput;
        dc.exit(result);
        return result;
    }

    public void setFdOutput(FileDefList value)
        throws ParmException
    {
        DebugContext dc = m_dcSetFdOutput;
        dc.entry();
        // The new list is logged only at debug level 5.
        if (dc.isEnabled(5)) dc.log(5, "value = "+value);
        // The new list takes this handler's current job variable resolver. A null value is stored
        // without one.
        m_fdOutput = value;
        if (m_fdOutput != null)
          m_fdOutput.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit();
    }

    /**
     * The default text is given in both the third and the last argument. getParmInfoByName hands
     * out this description under the name djdeIdenString.
     */
    static final PropertyInfoString PROPERTY_INFO_DjdeIdenString = new PropertyInfoString(
                                    "DjdeIdenString",
                                    0,
                                    "'$$DJDE '",
                                    "This parameter lets the user specify a particular string to be used as a DJDE IDEN string (which is prepended to every DJDE record).  This value should be identical to the IDEN string defined in the JSL that will be associated with the generated Metacode data.  The format used for this string is the Xerox PDL/JSL string format, which allows strings to be specified as ASCII or EBCDIC encoded, or in Hexidecimal notation.  To specify that this string should be ASCII endcoded, the string $$DJDE$$ would be entered as A'$$DJDE$$'.  To specify an EBCDIC encoding, the same string would be entered as E'$$DJDE$$'.  Alternately, because EBCDIC is the default encoding, simply using $$DJDE$$ would specify an EBCDIC encoding.  In rare occassions when hexidecimal format is required, you should provide two hex characters for each byte, and wrap it with a X' ' as follows:  X'2424444a44452424'",
                                    StringTypeEnum.ANY,
                                    "'$$DJDE '");
    /**
     * This handler is passed as the owner. The item is reset by privateInit and filled from text
     * by setParmByName under DjdeIdenString.
     */
    protected PropertyItemString m_djdeIdenString = new PropertyItemString(this, PROPERTY_INFO_DjdeIdenString);

    public String getDjdeIdenString()
    {
        return m_djdeIdenString.getValue();
    }

    public void setDjdeIdenString(String value)
        throws ParmException
    {
        m_djdeIdenString.setValue(value);
    }

    /**
     * Parsing and its error reporting are left to the property item, and a bad value surfaces as
     * ParmException.
     */
    protected void parseDjdeIdenString(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_djdeIdenString.parse(value);
    }

    /**
     * Delegates to the item's own default test; writePrimatives and isDefault both rely on it.
     */
    public boolean isDjdeIdenStringDefaultValue()
    {
        return m_djdeIdenString.isDefaultValue();
    }

    /**
     * Enum property with the choices DEFAULT, ASCII and EBCDIC, backed by FirstDjdeEncodingEnum,
     * with DEFAULT as its starting value.
     */
    static final PropertyInfo PROPERTY_INFO_FirstDjdeEncoding = PropertyInfo.newEnum(
                                                "FirstDjdeEncoding",
                                                0,
                                                new String[] {"DEFAULT", "ASCII", "EBCDIC"},
                                                "com.selverix.d2e.transform.component.meta.generator.parm.FirstDjdeEncodingEnum",
                                                "DEFAULT",
                                                "Specifies the format of the first DJDE statement. A setting of Default will force EBCDIC encoding if the Online parameter is false, ASCII if the Online Parameter is true.",
                                                "DEFAULT"
                                            );
    protected PropertyItemEnum_FirstDjdeEncoding m_firstDjdeEncoding = new PropertyItemEnum_FirstDjdeEncoding(this, PROPERTY_INFO_FirstDjdeEncoding);

    public FirstDjdeEncodingEnum getFirstDjdeEncoding()
    {
        return m_firstDjdeEncoding.getValue();
    }

    public void setFirstDjdeEncoding(FirstDjdeEncodingEnum value)
        throws ParmException
    {
        m_firstDjdeEncoding.setValue(value);
    }

    protected void parseFirstDjdeEncoding(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_firstDjdeEncoding.parse(value);
    }

    public boolean isFirstDjdeEncodingDefaultValue()
    {
        // Unlike the string properties, this uses the inner item's isDefault, which goes through
        // getValue and so resolves pending text before comparing with DEFAULT.
        return m_firstDjdeEncoding.isDefault();
    }

    /**
     * Holds FirstDjdeEncoding as a FirstDjdeEncodingEnum constant, alongside the inherited
     * m_resolvable text. getValue runs the inherited resolveAndParse before returning m_value, so
     * isDefault and equals compare resolved constants and not raw text.
     */
    private class PropertyItemEnum_FirstDjdeEncoding
        extends PropertyItemPrimitive
    {
        private FirstDjdeEncodingEnum m_value = FirstDjdeEncodingEnum.DEFAULT;

        PropertyItemEnum_FirstDjdeEncoding(ParmHandler handler, PropertyInfo info)
        {
            super(handler, info);
        }

        public void init()
        {
            // Clearing m_resolvable drops any pending unresolved text along with the old value.
            m_resolvable = null;
            m_value = FirstDjdeEncodingEnum.DEFAULT;
        }

        public void init(boolean preferredDefaults)
        {
            m_resolvable = null;
            // Both branches assign DEFAULT, so the preferred-default flag does not change this
            // property's starting value.
            if (preferredDefaults)
                m_value = FirstDjdeEncodingEnum.DEFAULT;
            else
                m_value = FirstDjdeEncodingEnum.DEFAULT;
        }

        public boolean isDefault()
        {
            return getValue() == FirstDjdeEncodingEnum.DEFAULT;
        }

        protected void parseResolvedString(String value)
            throws ParmException
        {
            // The text is converted with FirstDjdeEncodingEnum.parseString, and any ParmException
            // it raises propagates to the caller.
            m_value = FirstDjdeEncodingEnum.parseString(value);
        }

        public FirstDjdeEncodingEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Reports the unresolved text when there is some, so getParmByName shows it as entered.
         * Otherwise it reports the constant's toString.
         */
        public String getValueAsString()
        {
            String result;
            if (m_resolvable != null)
                result = m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }

        public void setValue(FirstDjdeEncodingEnum value)
        {
            // A direct value clears any unresolved text, so the two cannot disagree.
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
            boolean result = false;
            // Only another item of this same inner class can match, and both sides go through
            // getValue before the identity comparison.
            if (obj instanceof PropertyItemEnum_FirstDjdeEncoding)
            {
                PropertyItemEnum_FirstDjdeEncoding other = (PropertyItemEnum_FirstDjdeEncoding) obj;
                result = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
            }
            return result;
        }
    }

    /**
     * Object property of class JslMappingTableParm with empty help text. resolveSubTypes is
     * evaluated once when the class is initialised, and writeObjects makes the same call again to
     * decide whether to force the class name.
     */
    static final PropertyInfo PROPERTY_INFO_JslMappingTable = PropertyInfo.newObject(
                            "JslMappingTable",
                            0,
            "com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParm",
                            resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.JslMappingTableParm"),
                            ""
                        );
    /**
     * Starts as a new instance, but setJslMappingTable and applyParmObjectByName can set it to
     * null, and the methods here check for null before using it.
     */
    protected JslMappingTableParm m_jslMappingTable = new JslMappingTableParm();

    public JslMappingTableParm getJslMappingTable()
    {
        DebugContext dc = m_dcGetJslMappingTable;
        dc.entry();
        JslMappingTableParm result = m_jslMappingTable;
        dc.exit(result);
        return result;
    }

    public void setJslMappingTable(JslMappingTableParm value)
    {
        DebugContext dc = m_dcSetJslMappingTable;
        dc.entry();
        // The assigned table takes this handler's current resolver. Passing null removes the
        // table, which is then skipped by writing, reporting, isDefault and setPoJobVarResolver.
        m_jslMappingTable = value;
        if (m_jslMappingTable != null)
          m_jslMappingTable.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit(value);
    }

    /**
     * Enum property with the choices Online and Offline, backed by PrinterModeEnum, starting as
     * Online.
     */
    static final PropertyInfo PROPERTY_INFO_PrinterMode = PropertyInfo.newEnum(
                                                "PrinterMode",
                                                0,
                                                new String[] {"Online", "Offline"},
                                                "com.selverix.d2e.transform.component.meta.generator.parm.PrinterModeEnum",
                                                "Online",
                                                "This parameter indicates if the data should be generated specifically for printing on an Online or Offline printer.",
                                                "Online"
                                            );
    /**
     * Filled from text under PrinterMode and compared through the inner item's equals.
     */
    protected PropertyItemEnum_PrinterMode m_printerMode = new PropertyItemEnum_PrinterMode(this, PROPERTY_INFO_PrinterMode);

    public PrinterModeEnum getPrinterMode()
    {
        return m_printerMode.getValue();
    }

    public void setPrinterMode(PrinterModeEnum value)
        throws ParmException
    {
        m_printerMode.setValue(value);
    }

    protected void parsePrinterMode(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_printerMode.parse(value);
    }

    public boolean isPrinterModeDefaultValue()
    {
        return m_printerMode.isDefault();
    }

    /**
     * Same shape as the FirstDjdeEncoding item. It holds a PrinterModeEnum that starts as ONLINE
     * and counts as default only while the resolved value is ONLINE.
     */
    private class PropertyItemEnum_PrinterMode
        extends PropertyItemPrimitive
    {
        private PrinterModeEnum m_value = PrinterModeEnum.ONLINE;

        PropertyItemEnum_PrinterMode(ParmHandler handler, PropertyInfo info)
        {
            super(handler, info);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = PrinterModeEnum.ONLINE;
        }

        public void init(boolean preferredDefaults)
        {
            m_resolvable = null;
            // ONLINE on both branches, so the flag has no effect on this property.
            if (preferredDefaults)
                m_value = PrinterModeEnum.ONLINE;
            else
                m_value = PrinterModeEnum.ONLINE;
        }

        public boolean isDefault()
        {
            return getValue() == PrinterModeEnum.ONLINE;
        }

        protected void parseResolvedString(String value)
            throws ParmException
        {
            // PrinterModeEnum.parseString does the conversion, and its ParmException propagates.
            m_value = PrinterModeEnum.parseString(value);
        }

        public PrinterModeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        /**
         * Unresolved text takes priority over the constant, just as in the FirstDjdeEncoding item.
         */
        public String getValueAsString()
        {
            String result;
            if (m_resolvable != null)
                result = m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }

        public void setValue(PrinterModeEnum value)
        {
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
            boolean result = false;
            if (obj instanceof PropertyItemEnum_PrinterMode)
            {
                PropertyItemEnum_PrinterMode other = (PropertyItemEnum_PrinterMode) obj;
                result = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
            }
            return result;
        }
    }

    /**
     * Enum property with four choices, AsciiANSI, EbcdicANSI, Machine and Default, backed by
     * CcTypeEnum, with Default as its starting value.
     */
    static final PropertyInfo PROPERTY_INFO_CcType = PropertyInfo.newEnum(
                                                "CcType",
                                                0,
                                                new String[] {"AsciiANSI", "EbcdicANSI", "Machine", "Default"},
                                                "com.selverix.d2e.transform.component.meta.generator.parm.CcTypeEnum",
                                                "Default",
                                                "This parameter specifies the style of Carriage Control bytes that will be used for each data record.",
                                                "Default"
                                            );
    protected PropertyItemEnum_CcType m_ccType = new PropertyItemEnum_CcType(this, PROPERTY_INFO_CcType);

    public CcTypeEnum getCcType()
    {
        return m_ccType.getValue();
    }

    public void setCcType(CcTypeEnum value)
        throws ParmException
    {
        m_ccType.setValue(value);
    }

    protected void parseCcType(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_ccType.parse(value);
    }

    public boolean isCcTypeDefaultValue()
    {
        return m_ccType.isDefault();
    }

    /**
     * Same shape again, for CcTypeEnum, with DEFAULT as both the starting value and the value
     * isDefault tests for.
     */
    private class PropertyItemEnum_CcType
        extends PropertyItemPrimitive
    {
        private CcTypeEnum m_value = CcTypeEnum.DEFAULT;

        PropertyItemEnum_CcType(ParmHandler handler, PropertyInfo info)
        {
            super(handler, info);
        }

        public void init()
        {
            m_resolvable = null;
            m_value = CcTypeEnum.DEFAULT;
        }

        public void init(boolean preferredDefaults)
        {
            m_resolvable = null;
            // Both branches assign DEFAULT, so preferredDefaults does not change CcType.
            if (preferredDefaults)
                m_value = CcTypeEnum.DEFAULT;
            else
                m_value = CcTypeEnum.DEFAULT;
        }

        public boolean isDefault()
        {
            return getValue() == CcTypeEnum.DEFAULT;
        }

        protected void parseResolvedString(String value)
            throws ParmException
        {
            // CcTypeEnum.parseString does the conversion, and its ParmException propagates.
            m_value = CcTypeEnum.parseString(value);
        }

        public CcTypeEnum getValue()
        {
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String result;
            if (m_resolvable != null)
                result = m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }

        public void setValue(CcTypeEnum value)
        {
            m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object obj)
        {
            boolean result = false;
            if (obj instanceof PropertyItemEnum_CcType)
            {
                PropertyItemEnum_CcType other = (PropertyItemEnum_CcType) obj;
                result = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
            }
            return result;
        }
    }

    /**
     * Object property for InputResourcesParm. Its subtype lookup is made once at class
     * initialisation, like the other object properties.
     */
    static final PropertyInfo PROPERTY_INFO_InputResources = PropertyInfo.newObject(
                            "InputResources",
                            0,
            "com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParm",
                            resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.InputResourcesParm"),
                            "This parameter holds sub-parameters that tell the MetaGenerator where to find resources it needs to read."
                        );
    /**
     * Starts non-null. setInputResources and applyParmObjectByName can set it to null, after which
     * writing and reporting skip it.
     */
    protected InputResourcesParm m_inputResources = new InputResourcesParm();

    public InputResourcesParm getInputResources()
    {
        DebugContext dc = m_dcGetInputResources;
        dc.entry();
        InputResourcesParm result = m_inputResources;
        dc.exit(result);
        return result;
    }

    public void setInputResources(InputResourcesParm value)
    {
        DebugContext dc = m_dcSetInputResources;
        dc.entry();
        // As in the other object setters, the new object takes the current resolver, and null is
        // allowed.
        m_inputResources = value;
        if (m_inputResources != null)
          m_inputResources.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit(value);
    }

    static final PropertyInfo PROPERTY_INFO_FormOptions = PropertyInfo.newObject(
                            "FormOptions",
                            0,
            "com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParm",
                            resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.FormOptionsParm"),
                            "This parameter holds sub-parameters related to form processing."
                        );
    /**
     * Starts non-null and can be cleared through setFormOptions.
     */
    protected FormOptionsParm m_formOptions = new FormOptionsParm();

    public FormOptionsParm getFormOptions()
    {
        DebugContext dc = m_dcGetFormOptions;
        dc.entry();
        FormOptionsParm result = m_formOptions;
        dc.exit(result);
        return result;
    }

    public void setFormOptions(FormOptionsParm value)
    {
        DebugContext dc = m_dcSetFormOptions;
        dc.entry();
        // The new form options take the current resolver. Null removes them from writing,
        // reporting and isDefault.
        m_formOptions = value;
        if (m_formOptions != null)
          m_formOptions.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit(value);
    }

    static final PropertyInfo PROPERTY_INFO_ImageOptions = PropertyInfo.newObject(
                            "ImageOptions",
                            0,
            "com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParm",
                            resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParm"),
                            "This parameter holds sub-parameters related to image processing."
                        );
    /**
     * Starts non-null and can be cleared through setImageOptions.
     */
    protected ImageOptionsParm m_imageOptions = new ImageOptionsParm();

    public ImageOptionsParm getImageOptions()
    {
        DebugContext dc = m_dcGetImageOptions;
        dc.entry();
        ImageOptionsParm result = m_imageOptions;
        dc.exit(result);
        return result;
    }

    public void setImageOptions(ImageOptionsParm value)
    {
        DebugContext dc = m_dcSetImageOptions;
        dc.entry();
        // The new image options take the current resolver, and null is allowed.
        m_imageOptions = value;
        if (m_imageOptions != null)
          m_imageOptions.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit(value);
    }

    static final PropertyInfo PROPERTY_INFO_ShadeOptions = PropertyInfo.newObject(
                            "ShadeOptions",
                            0,
            "com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParm",
                            resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.ShadeOptionsParm"),
                            "This parameter holds sub-parameters related to shade element processing."
                        );
    /**
     * Starts non-null and can be cleared through setShadeOptions.
     */
    protected ShadeOptionsParm m_shadeOptions = new ShadeOptionsParm();

    public ShadeOptionsParm getShadeOptions()
    {
        DebugContext dc = m_dcGetShadeOptions;
        dc.entry();
        ShadeOptionsParm result = m_shadeOptions;
        dc.exit(result);
        return result;
    }

    public void setShadeOptions(ShadeOptionsParm value)
    {
        DebugContext dc = m_dcSetShadeOptions;
        dc.entry();
        // The new shade options take the current resolver, and null is allowed.
        m_shadeOptions = value;
        if (m_shadeOptions != null)
          m_shadeOptions.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit(value);
    }

    /**
     * String property whose default text FORMSX is given in both the third and the last argument.
     */
    static final PropertyInfoString PROPERTY_INFO_LineDrawFontName = new PropertyInfoString(
                                    "LineDrawFontName",
                                    0,
                                    "FORMSX",
                                    "This parameter specifies the name of the font to be used for line drawing commands.  The value should correspond to the name of this font used by the printer that will print the generated Metacode document(s).  Common values are FORMSX and FORMS$.",
                                    StringTypeEnum.ANY,
                                    "FORMSX");
    /**
     * Filled from text under LineDrawFontName and written as the lineDrawFontName attribute.
     */
    protected PropertyItemString m_lineDrawFontName = new PropertyItemString(this, PROPERTY_INFO_LineDrawFontName);

    public String getLineDrawFontName()
    {
        return m_lineDrawFontName.getValue();
    }

    public void setLineDrawFontName(String value)
        throws ParmException
    {
        m_lineDrawFontName.setValue(value);
    }

    protected void parseLineDrawFontName(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_lineDrawFontName.parse(value);
    }

    public boolean isLineDrawFontNameDefaultValue()
    {
        return m_lineDrawFontName.isDefaultValue();
    }

    /**
     * Object property using the shared TuningParm type from the common parm package. writeObjects
     * writes it under the node name tuning.
     */
    static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject(
                            "Tuning",
                            0,
            "com.selverix.d2e.transform.common.parm.TuningParm",
                            resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
                            "Sets tuning parameters for the generator."
                        );
    /**
     * Starts non-null. setTuning can clear it, after which initPreferredDefaults, privateInit and
     * writeObjects skip it.
     */
    protected TuningParm m_tuning = new TuningParm();

    public TuningParm getTuning()
    {
        DebugContext dc = m_dcGetTuning;
        dc.entry();
        TuningParm result = m_tuning;
        dc.exit(result);
        return result;
    }

    public void setTuning(TuningParm value)
    {
        DebugContext dc = m_dcSetTuning;
        dc.entry();
        // The new tuning object takes the current resolver, and null is allowed.
        m_tuning = value;
        if (m_tuning != null)
          m_tuning.setPoJobVarResolver( getPoJobVarResolver());
        dc.exit(value);
    }

    /**
     * Boolean property whose default text is "false", filled from text under NoTranslate.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate = new PropertyInfoBoolean(
                                            "NoTranslate",
                                            0,
                                            "false",
                                            "Turning on this parameter tells the generator to discard all of the data it recieves from the parser (no output is generated).  The primary function of this parameter is to facilitate performance/thread tuning of a project.",
                                            false, "false", false);
    /**
     * Written as the noTranslate attribute when it is not default or reports isResolvable.
     */
    protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this, PROPERTY_INFO_NoTranslate);

    public boolean getNoTranslate()
    {
        return m_noTranslate.getValue();
    }

    public void setNoTranslate(boolean value)
        throws ParmException
    {
        m_noTranslate.setValue(value);
    }

    protected void parseNoTranslate(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_noTranslate.parse(value);
    }

    public boolean isNoTranslateDefaultValue()
    {
        return m_noTranslate.isDefaultValue();
    }

    /**
     * Integer property whose default text and value are both 150, filled from text under
     * MaxRecordSize.
     */
    static final PropertyInfoInt PROPERTY_INFO_MaxRecordSize = new PropertyInfoInt(
                                    "MaxRecordSize",
                                    0,
                                    "150",
                                    "This parameter specifies the maximum length of a Metacode record.  All records in the output document will be less than this amount.",
                                    150,
                                    80,
                                    2048,
                                    "150", 150);
    /**
     * Written as the maxRecordSize attribute and compared in equals and isDefault.
     */
    protected PropertyItemInt m_maxRecordSize = new PropertyItemInt(this, PROPERTY_INFO_MaxRecordSize);

    public int getMaxRecordSize()
    {
        return m_maxRecordSize.getValue();
    }

    public void setMaxRecordSize(int value)
        throws ParmException
    {
        m_maxRecordSize.setValue(value);
    }

    protected void parseMaxRecordSize(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_maxRecordSize.parse(value);
    }

    public boolean isMaxRecordSizeDefaultValue()
    {
        return m_maxRecordSize.isDefaultValue();
    }

    /**
     * String property whose default text is the quoted PDL string shown, given in both the third
     * and the last argument.
     */
    static final PropertyInfoString PROPERTY_INFO_RStack = new PropertyInfoString(
                                    "RStack",
                                    0,
                                    "E'REPORT END'",
                                    "This parameter lets the user specify a particular string to be used to indicate the end of a the Metacode document.  The MetaGenerator will include a non-printable record at the end of the document that contains this string.  The JSL for this report should define an RSTACK command that uses this string.  The format used for this string is the Xerox PDL/JSL string format, which allows strings to be specified as ASCII or EBCDIC encoded, or in Hexidecimal notation.  To specify that this string should be ASCII endcoded, the string ENDDOCUMENT would be entered as A'ENDDOCUMENT'.  To specify an EBCDIC encoding, the same string would be entered as E'ENDDOCUMENT'.  Alternately, because EBCDIC is the default encoding, simply using ENDDOCUMENT would specify an EBCDIC encoding.  In rare occassions when hexidecimal format is required, you should provide two hex characters for each byte, and wrap it with a X' ' as follows:  X'2424444a44452424'",
                                    StringTypeEnum.ANY,
                                    "E'REPORT END'");
    /**
     * Filled from text under RStack and written as the rStack attribute.
     */
    protected PropertyItemString m_rStack = new PropertyItemString(this, PROPERTY_INFO_RStack);

    public String getRStack()
    {
        return m_rStack.getValue();
    }

    public void setRStack(String value)
        throws ParmException
    {
        m_rStack.setValue(value);
    }

    protected void parseRStack(String value)
        throws com.selverix.d2e.parm.ParmException
    {
        m_rStack.parse(value);
    }

    public boolean isRStackDefaultValue()
    {
        return m_rStack.isDefaultValue();
    }

    /**
     * Describes the tray list under the name trayModeMappingList for getParmInfoByName.
     */
    static final PropertyInfo PROPERTY_INFO_TrayModeMappingList = PropertyInfo.newObject(
                            "TrayModeMappingList",
                            1,
            "com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParm",
                            resolveSubTypes("com.selverix.d2e.transform.component.meta.generator.parm.TrayModeMappingParm"),
                            "This list specifies a"
                        );
    /**
     * Keeps the tray entries in insertion order. addElement does not look for duplicates, and
     * getParmByName and getUnresolvedValueByName return this live vector, not a copy.
     */
    protected java.util.Vector m_trayModeMappingListVector = new Vector();

    public int getTrayModeMappingListCount()
    {
        DebugContext dc = m_dcGetTrayModeMappingListCount;
        dc.entry();
        int result = m_trayModeMappingListVector.size();
        dc.exit(result);
        return result;
    }

    public TrayModeMappingParm getTrayModeMappingList(int index)
    {
        DebugContext dc = m_dcGetTrayModeMappingList;
        dc.entry();
        // The index must be in 0..count-1, otherwise Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        TrayModeMappingParm result = (TrayModeMappingParm) m_trayModeMappingListVector.elementAt(index);
        dc.exit(result);
        return result;
    }

    public void addTrayModeMappingList(TrayModeMappingParm value)
        throws ParmException
    {
        DebugContext dc = m_dcAddTrayModeMappingList;
        dc.entry();
        // The entry takes this handler's resolver before it is appended at the end. A null value
        // fails with NullPointerException at this call, before anything is added.
        value.setPoJobVarResolver( getPoJobVarResolver());
        m_trayModeMappingListVector.addElement(value);
        dc.exit();
    }

    public void removeTrayModeMappingList(int index)
    {
        DebugContext dc = m_dcRemoveTrayModeMappingList;
        dc.entry();
        // Later entries shift down by one. Example: removing index 1 from three entries moves the
        // old index 2 to index 1. An out-of-range index throws ArrayIndexOutOfBoundsException.
        m_trayModeMappingListVector.removeElementAt(index);
        dc.exit();
    }

    public void removeAllTrayModeMappingList()
    {
        DebugContext dc = m_dcRemoveAllTrayModeMappingList;
        dc.entry();
        // Empties the list; the removed entries keep whatever resolver they had.
        m_trayModeMappingListVector.removeAllElements();
        dc.exit();
    }


    /**
     * Scalar items come back as text from getValueAsString. Nested objects and the tray vector
     * come back as the live objects themselves. A null result is retried on the parent, whether it
     * comes from an unknown name or from a nested object that is currently null. fdOutput is not
     * matched here, so that name always goes to the parent.
     */
    public Object getParmByName(String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase("djdeIdenString"))
        {
            result = m_djdeIdenString.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("firstDjdeEncoding"))
        {
            result = m_firstDjdeEncoding.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("jslMappingTable"))
        {
            result = m_jslMappingTable;
        }
        else
        if (name.equalsIgnoreCase("printerMode"))
        {
            result = m_printerMode.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("ccType"))
        {
            result = m_ccType.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("inputResources"))
        {
            result = m_inputResources;
        }
        else
        if (name.equalsIgnoreCase("formOptions"))
        {
            result = m_formOptions;
        }
        else
        if (name.equalsIgnoreCase("imageOptions"))
        {
            result = m_imageOptions;
        }
        else
        if (name.equalsIgnoreCase("shadeOptions"))
        {
            result = m_shadeOptions;
        }
        else
        if (name.equalsIgnoreCase("lineDrawFontName"))
        {
            result = m_lineDrawFontName.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("tuning"))
        {
            result = m_tuning;
        }
        else
        if (name.equalsIgnoreCase("noTranslate"))
        {
            result = m_noTranslate.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("maxRecordSize"))
        {
            result = m_maxRecordSize.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("rStack"))
        {
            result = m_rStack.getValueAsString();
        }
        else
        if (name.equalsIgnoreCase("trayModeMappingList"))
        {
            result = m_trayModeMappingListVector;
        }

        if (result == null)
            result = super.getParmByName(name);
        return result;
    }

    /**
     * Uses the same names as getParmByName, but scalar items give their unresolved value and
     * nothing is passed on to the parent. Unknown names and fdOutput therefore give null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase("djdeIdenString"))
        {
            result = m_djdeIdenString.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("firstDjdeEncoding"))
        {
            result = m_firstDjdeEncoding.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("jslMappingTable"))
        {
            result = m_jslMappingTable;
        }
        else
        if (name.equalsIgnoreCase("printerMode"))
        {
            result = m_printerMode.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("ccType"))
        {
            result = m_ccType.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("inputResources"))
        {
            result = m_inputResources;
        }
        else
        if (name.equalsIgnoreCase("formOptions"))
        {
            result = m_formOptions;
        }
        else
        if (name.equalsIgnoreCase("imageOptions"))
        {
            result = m_imageOptions;
        }
        else
        if (name.equalsIgnoreCase("shadeOptions"))
        {
            result = m_shadeOptions;
        }
        else
        if (name.equalsIgnoreCase("lineDrawFontName"))
        {
            result = m_lineDrawFontName.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("tuning"))
        {
            result = m_tuning;
        }
        else
        if (name.equalsIgnoreCase("noTranslate"))
        {
            result = m_noTranslate.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("maxRecordSize"))
        {
            result = m_maxRecordSize.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("rStack"))
        {
            result = m_rStack.getUnresolvedValue();
        }
        else
        if (name.equalsIgnoreCase("trayModeMappingList"))
        {
            result = m_trayModeMappingListVector;
        }

        return result;
    }

    /**
     * One shared description instance for every handler of this type, returned by getParmInfo.
     */
    public static final MetaGeneratorParmInfo PARM_INFO = new MetaGeneratorParmInfo();
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Returns the static description for each of this class's sixteen names, fdOutput included,
     * ignoring case; any other name is looked up in the parent.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String name)
    {
        com.selverix.d2e.parm.PropertyInfo result = null;

        if (name.equalsIgnoreCase("fdOutput"))
        {
            result = PROPERTY_INFO_FdOutput;
        }
        else
        if (name.equalsIgnoreCase("djdeIdenString"))
        {
            result = PROPERTY_INFO_DjdeIdenString;
        }
        else
        if (name.equalsIgnoreCase("firstDjdeEncoding"))
        {
            result = PROPERTY_INFO_FirstDjdeEncoding;
        }
        else
        if (name.equalsIgnoreCase("jslMappingTable"))
        {
            result = PROPERTY_INFO_JslMappingTable;
        }
        else
        if (name.equalsIgnoreCase("printerMode"))
        {
            result = PROPERTY_INFO_PrinterMode;
        }
        else
        if (name.equalsIgnoreCase("ccType"))
        {
            result = PROPERTY_INFO_CcType;
        }
        else
        if (name.equalsIgnoreCase("inputResources"))
        {
            result = PROPERTY_INFO_InputResources;
        }
        else
        if (name.equalsIgnoreCase("formOptions"))
        {
            result = PROPERTY_INFO_FormOptions;
        }
        else
        if (name.equalsIgnoreCase("imageOptions"))
        {
            result = PROPERTY_INFO_ImageOptions;
        }
        else
        if (name.equalsIgnoreCase("shadeOptions"))
        {
            result = PROPERTY_INFO_ShadeOptions;
        }
        else
        if (name.equalsIgnoreCase("lineDrawFontName"))
        {
            result = PROPERTY_INFO_LineDrawFontName;
        }
        else
        if (name.equalsIgnoreCase("tuning"))
        {
            result = PROPERTY_INFO_Tuning;
        }
        else
        if (name.equalsIgnoreCase("noTranslate"))
        {
            result = PROPERTY_INFO_NoTranslate;
        }
        else
        if (name.equalsIgnoreCase("maxRecordSize"))
        {
            result = PROPERTY_INFO_MaxRecordSize;
        }
        else
        if (name.equalsIgnoreCase("rStack"))
        {
            result = PROPERTY_INFO_RStack;
        }
        else
        if (name.equalsIgnoreCase("trayModeMappingList"))
        {
            result = PROPERTY_INFO_TrayModeMappingList;
        }

        if (result == null)
            result = super.getParmInfoByName(name);
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }


    /**
     * For single objects this returns the current instance, so a caller can fill it in place. For
     * trayModeMappingList it returns a new empty entry that already carries this handler's
     * resolver but is not yet in the list; applyParmObjectByName under the same name appends it. A
     * null current object falls through to the parent.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler result = null;

        if (name.equalsIgnoreCase("fdOutput"))
        {
            result = m_fdOutput;
        }
        else
        if (name.equalsIgnoreCase("jslMappingTable"))
        {
            result = m_jslMappingTable;
        }
        else
        if (name.equalsIgnoreCase("inputResources"))
        {
            result = m_inputResources;
        }
        else
        if (name.equalsIgnoreCase("formOptions"))
        {
            result = m_formOptions;
        }
        else
        if (name.equalsIgnoreCase("imageOptions"))
        {
            result = m_imageOptions;
        }
        else
        if (name.equalsIgnoreCase("shadeOptions"))
        {
            result = m_shadeOptions;
        }
        else
        if (name.equalsIgnoreCase("tuning"))
        {
            result = m_tuning;
        }
        else
        if (name.equalsIgnoreCase("trayModeMappingList"))
        {
            // A fresh entry is made on each call, so two calls give two separate entries.
            TrayModeMappingParm newParm = new TrayModeMappingParm();
            newParm.setPoJobVarResolver(getPoJobVarResolver());
            result = newParm;
        }

        if (result == null)
            result = super.getParmObjectByName(name);
        return result;
    }

    /**
     * Sends each object name to its setter, so the resolver is attached the same way as in a
     * direct set. A tray entry is appended and replaces nothing, so applying the same entry twice
     * stores it twice. The casts throw ClassCastException when parmObject has the wrong type.
     */
    public void applyParmObjectByName(String name, ParmHandler parmObject)
        throws ParmException
    {
        if (name.equalsIgnoreCase("fdOutput"))
        {
            setFdOutput((FileDefList) parmObject);
        }
        else
        if (name.equalsIgnoreCase("jslMappingTable"))
        {
            setJslMappingTable((JslMappingTableParm) parmObject);
        }
        else
        if (name.equalsIgnoreCase("inputResources"))
        {
            setInputResources((InputResourcesParm) parmObject);
        }
        else
        if (name.equalsIgnoreCase("formOptions"))
        {
            setFormOptions((FormOptionsParm) parmObject);
        }
        else
        if (name.equalsIgnoreCase("imageOptions"))
        {
            setImageOptions((ImageOptionsParm) parmObject);
        }
        else
        if (name.equalsIgnoreCase("shadeOptions"))
        {
            setShadeOptions((ShadeOptionsParm) parmObject);
        }
        else
        if (name.equalsIgnoreCase("tuning"))
        {
            setTuning((TuningParm) parmObject);
        }
        else
        if (name.equalsIgnoreCase("trayModeMappingList"))
        {
            addTrayModeMappingList((TrayModeMappingParm) parmObject);
        }
        else
            super.applyParmObjectByName(name, parmObject);
    }


    /**
     * Node name toWriter uses when it is given none.
     */
    public String getParmDefaultNode()
    {
      return "MetaGenerator";
    }


    // Parts of the parameter container.
    private java.lang.String    m_poExternalLocation = null;

    public boolean isExternal()
    {
      // The handler is external exactly when it holds a location string.
      return (m_poExternalLocation != null);
    }
    public boolean canBeExternal()
    {
      return true;
    }
    public void setPoExternalLocation(String value)
    {
      // Null and the empty string both clear the location, so an empty string never makes the
      // handler external.
      if ((value == null) ||
          (value.length() == 0))
      {
        m_poExternalLocation = null;  // It is no longer an external, but a standard parm object.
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
     * Sets the resolver on the parent first, then on FdOutput, every non-null nested object and
     * each tray entry, so all of them resolve against the same resolver. FdOutput is used without
     * a check and must be non-null. Entries added later get the resolver through
     * addTrayModeMappingList.
     */
    public void setPoJobVarResolver( JobVarResolver resolver)
    {
      super.setPoJobVarResolver( resolver);
      m_fdOutput.setPoJobVarResolver( resolver);
      if (m_jslMappingTable != null)
        m_jslMappingTable.setPoJobVarResolver( resolver);
      if (m_inputResources != null)
        m_inputResources.setPoJobVarResolver( resolver);
      if (m_formOptions != null)
        m_formOptions.setPoJobVarResolver( resolver);
      if (m_imageOptions != null)
        m_imageOptions.setPoJobVarResolver( resolver);
      if (m_shadeOptions != null)
        m_shadeOptions.setPoJobVarResolver( resolver);
      if (m_tuning != null)
        m_tuning.setPoJobVarResolver( resolver);
      // Only the entries present now are updated. The loop bound is read on each pass, so an
      // entry's setter must not change the list.
      for (int i = 0; i < m_trayModeMappingListVector.size(); i++)
        getTrayModeMappingList(i).setPoJobVarResolver( resolver);
    }

}
