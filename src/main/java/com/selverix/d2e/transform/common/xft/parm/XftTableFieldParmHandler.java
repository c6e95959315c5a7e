/*
 * Holds the settings for one table field: its name, a nested field-properties object, a list of
 * table identifiers, a row-validation class and settings object, a column header height, two
 * repeated-column flags, a keyed and indexed set of columns, and an ordered list of rowbreakers.
 * Values come in either as strings through setParmByName or as child objects, which
 * getParmObjectByName hands out and applyParmObjectByName stores. They go out through toWriter,
 * which writes attributes and then child objects, through toReportString, and through the
 * name-based getters. The add, put and set methods shown here give each child the handler's
 * current job-variable resolver, and setPoJobVarResolver pushes a new resolver down to every child
 * already held. Subclasses decide how the row breaker class and row breaker settings are stored.
 */
package com.selverix.d2e.transform.common.xft.parm;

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
import com.selverix.d2e.parmdef.parm.TemplateEnum;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Vector;

/**
 * Parms for a field (cell) within a row.
 */

public abstract class XftTableFieldParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    /**
     * One debug context per traced operation, each used for entry and exit tracing. The
     * getColumns, putColumns and removeColumns contexts are each shared by the index-based and
     * key-based forms of that operation.
     */
    private static final DebugContext m_dcInit = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.toString");
    private static final DebugContext m_dcClone = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.clone");
    private static final DebugContext m_dcGetField = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getField");
    private static final DebugContext m_dcSetField = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.setField");
    private static final DebugContext m_dcGetTableIdentifiersCount = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getTableIdentifiersCount");
    private static final DebugContext m_dcGetTableIdentifiers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getTableIdentifiers");
    private static final DebugContext m_dcAddTableIdentifiers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.addTableIdentifiers");
    private static final DebugContext m_dcRemoveTableIdentifiers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.removeTableIdentifiers");
    private static final DebugContext m_dcRemoveAllTableIdentifiers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.removeAllTableIdentifiers");
    private static final DebugContext m_dcGetRowValidationSettings = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getRowValidationSettings");
    private static final DebugContext m_dcSetRowValidationSettings = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.setRowValidationSettings");
    private static final DebugContext m_dcGetColumnsSize = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getColumnsSize");
    private static final DebugContext m_dcGetColumnsKeys = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getColumnsKeys");
    private static final DebugContext m_dcGetColumns = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getColumns");
    private static final DebugContext m_dcPutColumns = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.putColumns");
    private static final DebugContext m_dcRemoveColumns = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.removeColumns");
    private static final DebugContext m_dcClearColumns = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.clearColumns");
    private static final DebugContext m_dcGetRowbreakersCount = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getRowbreakersCount");
    private static final DebugContext m_dcGetRowbreakers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.getRowbreakers");
    private static final DebugContext m_dcAddRowbreakers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.addRowbreakers");
    private static final DebugContext m_dcRemoveRowbreakers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.removeRowbreakers");
    private static final DebugContext m_dcRemoveAllRowbreakers = Debug
            .getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParmHandler.removeAllRowbreakers");
    
    /**
     * Layout requested from every writer this handler uses. writeObjects sets it again after each
     * nested writeObject, so this handler's layout is back in force before the next sibling
     * element is written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
    /**
     * Field initializers have already run when the constructor body executes, so every nested
     * object and collection exists at this point. Passing false requests plain defaults rather
     * than preferred ones.
     */
    public XftTableFieldParmHandler()
    {
        super();
        privateInit(false);
    }
    
    /* Initialize all data items with their default values */
    public void init()
    {
        m_dcInit.entry();
        /* init all data items with their default value */
        privateInit(false); // initialize our local data first
        super.init(); // let our superclass initialize their own data items too
        m_dcInit.exit();
    }

    /**
     * Falls back to the superclass's plain init() when its preferred-defaults init throws, so a
     * superclass that does not support preferred defaults still gets reset. With preferredDefaults
     * true, the local initialization runs a second time after the superclass, so it is the last
     * step.
     */
    public void init(boolean preferredDefaults)
    {
        m_dcInit.entry();
        privateInit(preferredDefaults); // initialize our local data first
        try
        {
            super.init(preferredDefaults); // let our superclass initialize their own data items too
        }
        catch (Exception innerException)
        {
            super.init();
        }
        if (preferredDefaults)
            privateInit(preferredDefaults);
        m_dcInit.exit();
    }
    
    /**
     * Applies preferred defaults to every item that supports them, including each element already
     * in the three collections. Unlike privateInit, nothing is cleared here: existing identifiers,
     * columns and rowbreakers are kept and only re-initialized in place.
     */
    protected void initPreferredDefaults()
    {
        if (m_name.handlesPreferredDefaults())
            m_name.init(true);
        if ((m_field != null) && (getField().handlesPreferredDefaults()))
            getField().init(true);
        if (getTableIdentifiersCount() != 0)
        {
            for (int iLoop = 0; iLoop < getTableIdentifiersCount(); iLoop++)
            {
                if (getTableIdentifiers(iLoop).handlesPreferredDefaults())
                    getTableIdentifiers(iLoop).init(true);
            }
        }
        if (m_rowValidationClass.handlesPreferredDefaults())
            m_rowValidationClass.init(true);
        if (m_columnHeaderHeight.handlesPreferredDefaults())
            m_columnHeaderHeight.init(true);
        if (m_repeatedColumnHeader.handlesPreferredDefaults())
            m_repeatedColumnHeader.init(true);
        if (m_repeatedColumnPosition.handlesPreferredDefaults())
            m_repeatedColumnPosition.init(true);
        // The row-validation settings can be null after setRowValidationSettings(null), so the
        // null check must come before its getter is used.
        if ((m_rowValidationSettings != null) && (getRowValidationSettings().handlesPreferredDefaults()))
            getRowValidationSettings().init(true);
        if (getColumnsSize() != 0)
        {
            for (int iLoop = 0; iLoop < getColumnsSize(); iLoop++)
            {
                if (getColumnsForIndex(iLoop).handlesPreferredDefaults())
                    getColumnsForIndex(iLoop).init(true);
            }
        }
        if (getRowbreakersCount() != 0)
        {
            for (int iLoop = 0; iLoop < getRowbreakersCount(); iLoop++)
            {
                if (getRowbreakers(iLoop).handlesPreferredDefaults())
                    getRowbreakers(iLoop).init(true);
            }
        }
        // A failure in the superclass's preferred-defaults init is swallowed and, unlike
        // init(boolean), no plain-init fallback is tried.
        try
        {
            super.init(true);
        }
        catch (Exception innerException)
        {
        }
    }

    /**
     * Each property item gets the preferred-defaults form of init only when it reports that it
     * handles preferred defaults; otherwise it gets plain init. The nested field and
     * row-validation settings objects are re-initialized in place rather than replaced, and are
     * skipped when null. All three collections are emptied, which keeps isDefault true for the
     * freshly reset handler.
     */
    private void privateInit(boolean preferredDefaults)
    {
        if (m_name.handlesPreferredDefaults())
            m_name.init(preferredDefaults);
        else
            m_name.init();
        if (m_field != null)
        {
            if (m_field.handlesPreferredDefaults())
                m_field.init(preferredDefaults);
            else
                m_field.init();
        }
        m_tableIdentifiersVector.clear();
        if (m_rowValidationClass.handlesPreferredDefaults())
            m_rowValidationClass.init(preferredDefaults);
        else
            m_rowValidationClass.init();
        if (m_columnHeaderHeight.handlesPreferredDefaults())
            m_columnHeaderHeight.init(preferredDefaults);
        else
            m_columnHeaderHeight.init();
        if (m_repeatedColumnHeader.handlesPreferredDefaults())
            m_repeatedColumnHeader.init(preferredDefaults);
        else
            m_repeatedColumnHeader.init();
        if (m_repeatedColumnPosition.handlesPreferredDefaults())
            m_repeatedColumnPosition.init(preferredDefaults);
        else
            m_repeatedColumnPosition.init();
        if (m_rowValidationSettings != null)
        {
            if (m_rowValidationSettings.handlesPreferredDefaults())
                m_rowValidationSettings.init(preferredDefaults);
            else
                m_rowValidationSettings.init();
        }
        m_columnsHashArray.clear();
        m_rowbreakersVector.clear();
    }
    
    /**
     * Names are matched case-insensitively, so "columnheaderheight" and "ColumnHeaderHeight" reach
     * the same parser. Only the five local scalar properties and RowBreakerClass are handled here;
     * any other name, including the nested-object properties, is passed to the superclass.
     */
    public void setParmByName(String strName, String strValue) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The message string is only built when level 5 is enabled, so the concatenation costs
        // nothing otherwise.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + strName + " : value=" + strValue);
        if (strName.equalsIgnoreCase("Name"))
            parseName(strValue);
        else if (strName.equalsIgnoreCase("RowValidationClass"))
            parseRowValidationClass(strValue);
        else if (strName.equalsIgnoreCase("ColumnHeaderHeight"))
            parseColumnHeaderHeight(strValue);
        else if (strName.equalsIgnoreCase("RepeatedColumnHeader"))
            parseRepeatedColumnHeader(strValue);
        else if (strName.equalsIgnoreCase("RepeatedColumnPosition"))
            parseRepeatedColumnPosition(strValue);
        else if (strName.equalsIgnoreCase("RowBreakerClass"))
            parseRowBreakerClass(strValue);
        else
        {
            /* couldn't match it to one of our locals, so see if our parent can parse it */
            super.setParmByName(strName, strValue);
        }
        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty node name falls back to getParmDefaultNode, giving "XftTableField". With
     * forceClassWriting, the runtime class name is written with the element, so the concrete
     * subclass is recorded rather than this abstract type. Attributes are written before child
     * objects, and both go between the start and end of the same element.
     */
    public void toWriter(IParmObjectWriter writer, boolean forceClassWriting, String nodeName) throws IOException
    {
        String strNodeToUse;
        if (nodeName == null || nodeName.length() == 0)
            strNodeToUse = getParmDefaultNode();
        else
            strNodeToUse = nodeName;
            
        writer.setWritingTips(WRITING_TIPS);
        if (forceClassWriting)
            writer.startElement(strNodeToUse, this.getClass().getName());
        else
            writer.startElement(strNodeToUse);
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(strNodeToUse);
    }
    
    /**
     * An attribute is written when the writer wants defaults, when the item is resolvable, or when
     * its value differs from the default. The unresolved value is written, so a value that is
     * still to be resolved is saved in its unresolved form. For example, a columnHeaderHeight left
     * at 0 that is not resolvable produces no attribute unless the writer asks for defaults. The
     * superclass's attributes follow the local ones.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean wantsDefaults = writer.wantsDefaults();
        if ((wantsDefaults) || (m_name.isResolvable()) || (! isNameDefaultValue()))
            writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
        if ((wantsDefaults) || (m_rowValidationClass.isResolvable()) || (! isRowValidationClassDefaultValue()))
            writer.writePrimativeAsAttribute("rowValidationClass", m_rowValidationClass.getUnresolvedValue());
        if ((wantsDefaults) || (m_columnHeaderHeight.isResolvable()) || (! isColumnHeaderHeightDefaultValue()))
            writer.writePrimativeAsAttribute("columnHeaderHeight", m_columnHeaderHeight.getUnresolvedValue());
        if ((wantsDefaults) || (m_repeatedColumnHeader.isResolvable()) || (! isRepeatedColumnHeaderDefaultValue()))
            writer.writePrimativeAsAttribute("repeatedColumnHeader", m_repeatedColumnHeader.getUnresolvedValue());
        if ((wantsDefaults) || (m_repeatedColumnPosition.isResolvable()) || (! isRepeatedColumnPositionDefaultValue()))
            writer.writePrimativeAsAttribute("repeatedColumnPosition", m_repeatedColumnPosition.getUnresolvedValue());
        super.writePrimatives(writer);
    }
    /**
     * Single nested objects are written when resolveSubTypes returns a non-null type for them,
     * when the writer wants default objects, or when they are not default. The three collections
     * are always written, as arrays sized by their current counts, even when they are empty. The
     * order is field, table identifiers, row-validation settings, columns, rowbreakers, and then
     * the superclass's objects.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        boolean wantsDefaultObjects = writer.wantsDefaultObjects();
        if (m_field != null)
        {
            String typeName = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm");
            // A non-null result from resolveSubTypes is the only thing that turns on full
            // class-name writing for the field, and it also forces the field to be written even
            // when it is default.
            boolean writeFullClassName = (typeName != null);
            if ((writeFullClassName) || (wantsDefaultObjects) || (! getField().isDefault()))
            {
                writeObject(writer, getField(), writeFullClassName, "field");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        boolean writeFullClassName;
        String typeName;
        java.util.Iterator itrVectLoop;
        itrVectLoop=m_tableIdentifiersVector.iterator();
        typeName = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm");
        writeFullClassName = (typeName != null);
        // beginArray receives the element count before any elements are written, so the count and
        // the iteration must describe the same list.
        writer.beginArray(getTableIdentifiersCount());
        while (itrVectLoop.hasNext())
        {
            writeObject(writer, (XftIdentificationProcessParm) itrVectLoop.next(), writeFullClassName, "tableIdentifiers");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        if (m_rowValidationSettings != null)
        {
            // Separate local names are used because typeName and writeFullClassName are declared
            // later in the method, at the same block level.
            String typeName2 = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParm");
            boolean writeFullClassName2 = (typeName2 != null);
            if ((writeFullClassName2) || (wantsDefaultObjects) || (! getRowValidationSettings().isDefault()))
            {
                writeObject(writer, getRowValidationSettings(), writeFullClassName2, "rowValidationSettings");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        java.util.Iterator itrLoop;
        // Columns are written in the order the HashArray iterator returns them, without their keys
        // being written separately. Each column's key therefore has to be recoverable from the
        // column itself when it is read back.
        itrLoop=m_columnsHashArray.iterator();
        typeName = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftColumnParm");
        writeFullClassName = (typeName != null);
        writer.beginArray(getColumnsSize());
        while (itrLoop.hasNext())
        {
            writeObject(writer, (XftColumnParm) itrLoop.next(), writeFullClassName, "columns");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        java.util.Iterator itrVectLoop2;
        itrVectLoop2=m_rowbreakersVector.iterator();
        typeName = resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm");
        writeFullClassName = (typeName != null);
        writer.beginArray(getRowbreakersCount());
        while (itrVectLoop2.hasNext())
        {
            writeObject(writer, (XftBaseRowbreakerParm) itrVectLoop2.next(), writeFullClassName, "rowbreakers");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        super.writeObjects(writer);
    }
    /**
     * The handler counts as default only when all five scalar items hold default values, each
     * present nested object is itself default, and all three collections are empty. A null field
     * or null row-validation settings object counts as default. Adding a single column, for
     * example, makes this return false even if that column is entirely default.
     */
    public boolean isDefault()
    {
        if (! isNameDefaultValue())
            return false;
        if (! isRowValidationClassDefaultValue())
            return false;
        if (! isColumnHeaderHeightDefaultValue())
            return false;
        if (! isRepeatedColumnHeaderDefaultValue())
            return false;
        if (! isRepeatedColumnPositionDefaultValue())
            return false;
        if (m_field != null)
        {
            if (! getField().isDefault())
                return false;
        }
        // Any element at all makes the handler non-default, whatever the element holds.
        if (getTableIdentifiersCount() > 0)
            return false;
        if (m_rowValidationSettings != null)
        {
            if (! getRowValidationSettings().isDefault())
                return false;
        }
        if (getColumnsSize() > 0)
            return false;
        if (getRowbreakersCount() > 0)
            return false;
        return super.isDefault();
    }
    
    /**
     * The instanceof test accepts any subclass, so two different concrete subclasses can compare
     * equal when all the fields checked here, and the superclass's, match. Nested objects are
     * compared null-safely. The vectors are compared element by element in order, so the same
     * rowbreakers in a different order are not equal.
     */
    public boolean equals(Object otherParm)
    {
        if (otherParm == null)
            return false;
        if (!(otherParm instanceof XftTableFieldParmHandler))
            return false;
        XftTableFieldParmHandler otherBean = (XftTableFieldParmHandler) otherParm;
        if (!m_name.equals(otherBean.m_name))
            return false;
        if ((m_field == null) ? (otherBean.m_field != null) : !m_field.equals(otherBean.m_field))
            return false;
        if (!m_tableIdentifiersVector.equals(otherBean.m_tableIdentifiersVector))
            return false;
        if (!m_rowValidationClass.equals(otherBean.m_rowValidationClass))
            return false;
        if (!m_columnHeaderHeight.equals(otherBean.m_columnHeaderHeight))
            return false;
        if (!m_repeatedColumnHeader.equals(otherBean.m_repeatedColumnHeader))
            return false;
        if (!m_repeatedColumnPosition.equals(otherBean.m_repeatedColumnPosition))
            return false;
        if ((m_rowValidationSettings == null) ? (otherBean.m_rowValidationSettings != null)
                : !m_rowValidationSettings.equals(otherBean.m_rowValidationSettings))
            return false;
        if (!m_columnsHashArray.equals(otherBean.m_columnsHashArray))
            return false;
        if (!m_rowbreakersVector.equals(otherBean.m_rowbreakersVector))
            return false;
        
        return super.equals(otherParm);
    }

    /**
     * Convenience form that builds the report into a new buffer and returns it as a string.
     */
    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }
    
    /**
     * Each section ends with LINE_SEPARATOR, and nested objects are reported with their
     * indentation raised by 4. An empty list prints a single "...0 items." line. Inside a list, a
     * separator is added only before the second and later items, because the section's own
     * trailing separator follows the loop. For example, two rowbreakers print "Rowbreakers[0]...",
     * its nested report, a line break, then "Rowbreakers[1]...". Columns are labelled by key
     * rather than by position.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb)
    {
        m_dcToString.entry();
        int iLocalLoop;
        m_name.fillReportBuffer(sb, indent);
        sb.append(LINE_SEPARATOR);
        // The indentation is written once here and serves both the "Field..." branch and the
        // "Field = null" branch.
        fillWithIndentation(sb, indent);
        if (m_field != null)
        {
            sb.append("Field...");
            sb.append(LINE_SEPARATOR);
            getField().toReportString(indent + 4, sb);
        }
        else
        {
            sb.append("Field = null");
        }
        sb.append(LINE_SEPARATOR);
        if (getTableIdentifiersCount() == 0)
        {
            fillWithIndentation(sb, indent);
            sb.append("TableIdentifiers...0 items.");
        }
        else
        {
            for (iLocalLoop = 0; iLocalLoop < getTableIdentifiersCount(); iLocalLoop++)
            {
                if (iLocalLoop != 0)
                    sb.append(LINE_SEPARATOR);
                fillWithIndentation(sb, indent);
                sb.append("TableIdentifiers[").append(iLocalLoop).append("]...");
                sb.append(LINE_SEPARATOR);
                getTableIdentifiers(iLocalLoop).toReportString(indent + 4, sb);
            }
        }
        sb.append(LINE_SEPARATOR);
        m_rowValidationClass.fillReportBuffer(sb, indent);
        sb.append(LINE_SEPARATOR);
        m_columnHeaderHeight.fillReportBuffer(sb, indent);
        sb.append(LINE_SEPARATOR);
        m_repeatedColumnHeader.fillReportBuffer(sb, indent);
        sb.append(LINE_SEPARATOR);
        m_repeatedColumnPosition.fillReportBuffer(sb, indent);
        sb.append(LINE_SEPARATOR);
        // The indentation is written before the null check, for the same reason as for the field.
        fillWithIndentation(sb, indent);
        if (m_rowValidationSettings != null)
        {
            sb.append("RowValidationSettings...");
            sb.append(LINE_SEPARATOR);
            getRowValidationSettings().toReportString(indent + 4, sb);
        }
        else
        {
            sb.append("RowValidationSettings = null");
        }
        sb.append(LINE_SEPARATOR);
        if (getColumnsSize() == 0)
        {
            fillWithIndentation(sb, indent);
            sb.append("Columns... 0 items.");
        }
        else
        {
            for (iLocalLoop = 0; iLocalLoop < getColumnsSize(); iLocalLoop++)
            {
                if (iLocalLoop != 0)
                    sb.append(LINE_SEPARATOR);
                fillWithIndentation(sb, indent);
                sb.append("Columns[");
                // The label is the column's key at that index, so the column section shows keys
                // such as "Columns[amount]..." where the other lists show numbers.
                sb.append(m_columnsHashArray.getKeyFor(iLocalLoop));
                sb.append("]...");
                sb.append(LINE_SEPARATOR);
                getColumnsForIndex(iLocalLoop).toReportString(indent + 4, sb);
            }
        }
        sb.append(LINE_SEPARATOR);
        if (getRowbreakersCount() == 0)
        {
            fillWithIndentation(sb, indent);
            sb.append("Rowbreakers...0 items.");
        }
        else
        {
            for (iLocalLoop = 0; iLocalLoop < getRowbreakersCount(); iLocalLoop++)
            {
                if (iLocalLoop != 0)
                    sb.append(LINE_SEPARATOR);
                fillWithIndentation(sb, indent);
                sb.append("Rowbreakers[").append(iLocalLoop).append("]...");
                sb.append(LINE_SEPARATOR);
                getRowbreakers(iLocalLoop).toReportString(indent + 4, sb);
            }
        }
        super.toReportString(indent, sb);
        m_dcToString.exit();
        return sb;
    }
    
    /**
     * Produces a deep copy. super.clone copies member references only, so each member is then
     * replaced. Property items are cloned with the new object passed in, nested objects are cloned
     * through their own clone, and each collection is rebuilt from clones of its elements. Without
     * the rebuilt vectors and HashArray, the copy and the original would share one list, and
     * adding to one would change the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        XftTableFieldParmHandler clonedObject = (XftTableFieldParmHandler) super.clone();
        // The clone receives the new handler as its argument, unlike the nested objects, which are
        // cloned without one.
        clonedObject.m_name = (PropertyItemString) m_name.clone(clonedObject);
        if (m_field != null)
            clonedObject.m_field = (XftFieldPropertiesParm) m_field.clone();
        clonedObject.m_tableIdentifiersVector = new Vector<XftIdentificationProcessParm>();
        for (int iLoop = 0; iLoop < m_tableIdentifiersVector.size(); iLoop++)
            clonedObject.m_tableIdentifiersVector.addElement((XftIdentificationProcessParm) ((XftIdentificationProcessParm) m_tableIdentifiersVector
                    .elementAt(iLoop)).clone());
        clonedObject.m_rowValidationClass = (PropertyItemString) m_rowValidationClass.clone(clonedObject);
        clonedObject.m_columnHeaderHeight = (PropertyItemInt) m_columnHeaderHeight.clone(clonedObject);
        clonedObject.m_repeatedColumnHeader = (PropertyItemBoolean) m_repeatedColumnHeader.clone(clonedObject);
        clonedObject.m_repeatedColumnPosition = (PropertyItemBoolean) m_repeatedColumnPosition.clone(clonedObject);
        if (m_rowValidationSettings != null)
            clonedObject.m_rowValidationSettings = (XftRowValidationSettingsParm) m_rowValidationSettings.clone();
        // Columns are re-inserted under their original keys in the order keys() enumerates them,
        // so the clone's index order follows that enumeration.
        clonedObject.m_columnsHashArray = new HashArray();
        java.util.Enumeration enumLoop;
        enumLoop=m_columnsHashArray.keys();
        String strKey;
        while (enumLoop.hasMoreElements())
        {
            strKey=(String) enumLoop.nextElement();
            clonedObject.m_columnsHashArray.put(strKey, ((XftColumnParm) m_columnsHashArray.get(strKey)).clone());
        }
        clonedObject.m_rowbreakersVector = new Vector<XftBaseRowbreakerParm>();
        for (int iLoop = 0; iLoop < m_rowbreakersVector.size(); iLoop++)
            clonedObject.m_rowbreakersVector.addElement((XftBaseRowbreakerParm) ((XftBaseRowbreakerParm) m_rowbreakersVector
                    .elementAt(iLoop)).clone());
        m_dcClone.exit();
        return clonedObject;
    }

    /**
     * Metadata for the Name property, which getParmInfoByName returns for "name". The name also
     * serves as this handler's key.
     */
    static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "",
            StringTypeEnum.ANY, "");
    protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);

    public String getName()
    {
        return m_name.getValue();
    }
    
    public void setName(String strToUse) throws ParmException
    {
        m_name.setValue(strToUse);
    }
    protected void parseName(String strToParse) throws ParmException
    {
        m_name.parse(strToParse);
    }
    
    public boolean isNameDefaultValue()
    {
        return m_name.isDefaultValue();
    }
    /**
     * The key and the name are the same value: getKey and getPoKey read the name, and setKey and
     * setPoKey overwrite it. Changing the key therefore renames the field.
     */
    public String getKey()
    {
        return getPoKey();
    }
    
    public void setKey(String strKey) throws ParmException
    {
        setPoKey(strKey);
    }
    
    public String getPoKey()
    {
        return this.getName();
    }
    
    public void setPoKey(String strKey) throws ParmException
    {
        this.setName(strKey);
    }

    /**
     * In these PropertyInfo.newObject calls, the second argument is 0 for the single nested
     * objects, 1 for the two vector-backed lists and 2 for the keyed columns.
     */
    static final PropertyInfo PROPERTY_INFO_Field = PropertyInfo.newObject("Field", 0,
            "com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftFieldPropertiesParm"), "");
    /**
     * Starts as a fresh object but may later be set to null, so every use in this class checks for
     * null first.
     */
    protected XftFieldPropertiesParm m_field = new XftFieldPropertiesParm();

    public XftFieldPropertiesParm getField()
    {
        m_dcGetField.entry();
        m_dcGetField.exit(m_field);
        return m_field;
    }
    
    /**
     * Set the field object. Set as null to remove.
     */
    public void setField(XftFieldPropertiesParm objectToUse)
    {
        m_dcSetField.entry();
        m_field = objectToUse;
        if (m_field != null)
        {
            m_field.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetField.exit(objectToUse);
    }

    static final PropertyInfo PROPERTY_INFO_TableIdentifiers = PropertyInfo.newObject("TableIdentifiers",
            1, "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm"), "");
    /**
     * Raw Vector, so the accessors cast each element on the way out.
     */
    protected Vector m_tableIdentifiersVector = new Vector<XftIdentificationProcessParm>();

    public int getTableIdentifiersCount()
    {
        m_dcGetTableIdentifiersCount.entry();
        int iLocalLoop = m_tableIdentifiersVector.size();
        m_dcGetTableIdentifiersCount.exit(iLocalLoop);
        return iLocalLoop;
    }
    
    /**
     * An index outside 0 to count minus 1 makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    public XftIdentificationProcessParm getTableIdentifiers(int index)
    {
        m_dcGetTableIdentifiers.entry();
        XftIdentificationProcessParm returnValue = (XftIdentificationProcessParm) m_tableIdentifiersVector
                .elementAt(index);
        m_dcGetTableIdentifiers.exit(returnValue);
        return returnValue;
    }
    
    /**
     * Appends at the end and allows duplicates. A null argument fails when its resolver is set,
     * before anything is added to the list.
     */
    public void addTableIdentifiers(XftIdentificationProcessParm objectToAdd) throws ParmException
    {
        m_dcAddTableIdentifiers.entry();
        objectToAdd.setPoJobVarResolver(getPoJobVarResolver());
        m_tableIdentifiersVector.addElement(objectToAdd);
        m_dcAddTableIdentifiers.exit();
    }
    
    /**
     * Elements after the removed index shift down by one, so any index the caller saved for those
     * elements is no longer valid.
     */
    public void removeTableIdentifiers(int index)
    {
        m_dcRemoveTableIdentifiers.entry();
        m_tableIdentifiersVector.removeElementAt(index);
        m_dcRemoveTableIdentifiers.exit();
    }
    
    public void removeAllTableIdentifiers()
    {
        m_dcRemoveAllTableIdentifiers.entry();
        m_tableIdentifiersVector.removeAllElements();
        m_dcRemoveAllTableIdentifiers.exit();
    }

    /**
     * Metadata for RowValidationClass, tied to a template kind through
     * TemplateEnum.IXFTVALIDATETABLEROW.
     */
    static final PropertyInfoString PROPERTY_INFO_RowValidationClass = new PropertyInfoString("RowValidationClass", 0,
            "", "", TemplateEnum.IXFTVALIDATETABLEROW, "");
    protected PropertyItemString m_rowValidationClass = new PropertyItemString(this, PROPERTY_INFO_RowValidationClass);

    public String getRowValidationClass()
    {
        return m_rowValidationClass.getValue();
    }
    
    public void setRowValidationClass(String strToUse) throws ParmException
    {
        m_rowValidationClass.setValue(strToUse);
    }
    protected void parseRowValidationClass(String strToParse) throws ParmException
    {
        m_rowValidationClass.parse(strToParse);
    }
    
    public boolean isRowValidationClassDefaultValue()
    {
        return m_rowValidationClass.isDefaultValue();
    }

    /**
     * Metadata for the integer ColumnHeaderHeight property. It is read as text by
     * parseColumnHeaderHeight and set directly by setColumnHeaderHeight.
     */
    static final PropertyInfoInt PROPERTY_INFO_ColumnHeaderHeight = new PropertyInfoInt("ColumnHeaderHeight", 0, "0",
            "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
    protected PropertyItemInt m_columnHeaderHeight = new PropertyItemInt(this, PROPERTY_INFO_ColumnHeaderHeight);

    public int getColumnHeaderHeight()
    {
        return m_columnHeaderHeight.getValue();
    }
    
    public void setColumnHeaderHeight(int valueToUse) throws ParmException
    {
        m_columnHeaderHeight.setValue(valueToUse);
    }
    /**
     * String input from setParmByName goes through the property item's parse, while the typed
     * setter takes an int value directly.
     */
    protected void parseColumnHeaderHeight(String strValue) throws ParmException
    {
        m_columnHeaderHeight.parse(strValue);
    }
    
    public boolean isColumnHeaderHeightDefaultValue()
    {
        return m_columnHeaderHeight.isDefaultValue();
    }

    /**
     * Metadata for the RepeatedColumnHeader boolean. Like RepeatedColumnPosition, it is written as
     * an attribute only when non-default, resolvable, or requested.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_RepeatedColumnHeader = new PropertyInfoBoolean("RepeatedColumnHeader",
            0, "false", "", false, "false", false);
    protected PropertyItemBoolean m_repeatedColumnHeader = new PropertyItemBoolean(this,
            PROPERTY_INFO_RepeatedColumnHeader);

    public boolean getRepeatedColumnHeader()
    {
        return m_repeatedColumnHeader.getValue();
    }
    
    public void setRepeatedColumnHeader(boolean valueToUse) throws ParmException
    {
        m_repeatedColumnHeader.setValue(valueToUse);
    }
    protected void parseRepeatedColumnHeader(String strValue) throws ParmException
    {
        m_repeatedColumnHeader.parse(strValue);
    }
    
    public boolean isRepeatedColumnHeaderDefaultValue()
    {
        return m_repeatedColumnHeader.isDefaultValue();
    }

    static final PropertyInfoBoolean PROPERTY_INFO_RepeatedColumnPosition = new PropertyInfoBoolean(
            "RepeatedColumnPosition", 0, "false", "", false, "false",
            false);
    protected PropertyItemBoolean m_repeatedColumnPosition = new PropertyItemBoolean(this,
            PROPERTY_INFO_RepeatedColumnPosition);

    public boolean getRepeatedColumnPosition()
    {
        return m_repeatedColumnPosition.getValue();
    }
    
    public void setRepeatedColumnPosition(boolean valueToUse) throws ParmException
    {
        m_repeatedColumnPosition.setValue(valueToUse);
    }
    protected void parseRepeatedColumnPosition(String strValue) throws ParmException
    {
        m_repeatedColumnPosition.parse(strValue);
    }
    
    public boolean isRepeatedColumnPositionDefaultValue()
    {
        return m_repeatedColumnPosition.isDefaultValue();
    }

    static final PropertyInfo PROPERTY_INFO_RowValidationSettings = PropertyInfo.newObject("RowValidationSettings", 0,
            "com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParm"), "");
    /**
     * Starts as a fresh object and may be replaced or set to null through
     * setRowValidationSettings.
     */
    protected XftRowValidationSettingsParm m_rowValidationSettings = new XftRowValidationSettingsParm();

    public XftRowValidationSettingsParm getRowValidationSettings()
    {
        m_dcGetRowValidationSettings.entry();
        m_dcGetRowValidationSettings.exit(m_rowValidationSettings);
        return m_rowValidationSettings;
    }
    
    /**
     * Set the rowValidationSettings object. Set as null to remove.
     */
    public void setRowValidationSettings(XftRowValidationSettingsParm objectToUse)
    {
        m_dcSetRowValidationSettings.entry();
        m_rowValidationSettings = objectToUse;
        if (m_rowValidationSettings != null)
        {
            m_rowValidationSettings.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetRowValidationSettings.exit(objectToUse);
    }
    /**
     * This is the only place that stores RowBreakerClass, and each subclass provides it. It is
     * reached from setParmByName through parseRowBreakerClass. writePrimatives, getParmByName and
     * getUnresolvedValueByName in this class do not output the value.
     */
    public abstract void setRowBreakerClass(String strToUse) throws ParmException;

    static final PropertyInfoString PROPERTY_INFO_RowBreakerClass = new PropertyInfoString("RowBreakerClass", 0, "",
            "", TemplateEnum.IXFTTABLEROWBREAKER, "");
    protected void parseRowBreakerClass(String strValue) throws ParmException
    {
        setRowBreakerClass(strValue);
    }
    /**
     * applyParmObjectByName calls this with the object getParmObjectByName created for
     * "rowBreakerSettings", after the caller has filled it.
     */
    public abstract void setRowBreakerSettings(XftRowBreakerSettingsParm objectToUse) throws ParmException;

    static final PropertyInfo PROPERTY_INFO_RowBreakerSettings = PropertyInfo.newObject("RowBreakerSettings", 0,
            "com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParm"), "");
    static final PropertyInfo PROPERTY_INFO_Columns = PropertyInfo.newObject("Columns",
            2, "com.selverix.d2e.transform.common.xft.parm.XftColumnParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftColumnParm"), "");
    /**
     * Columns kept both by key and by position. The key of each entry is the column's getPoKey
     * value at the time it was put.
     */
    protected HashArray m_columnsHashArray = new HashArray();

    public int getColumnsSize()
    {
        m_dcGetColumnsSize.entry();
        int returnValue = m_columnsHashArray.size();
        m_dcGetColumnsSize.exit(returnValue);
        return returnValue;
    }
    
    /**
     * The exit trace is logged before keys() is called, so the trace does not show the returned
     * enumeration.
     */
    public java.util.Enumeration getColumnsKeys()
    {
        m_dcGetColumnsKeys.entry();
        m_dcGetColumnsKeys.exit();
        return m_columnsHashArray.keys();
    }
    
    public java.util.Iterator getColumnsElements()
    {
        return m_columnsHashArray.elements();
    }
    
    public Object getColumnsKeyFor(int iIndex)
    {
        return m_columnsHashArray.getKeyFor(iIndex);
    }
    
    public int getColumnsIndexFor(Object keyToUse)
    {
        return m_columnsHashArray.getIndexFor(keyToUse);
    }
    
    public XftColumnParm getColumnsForIndex(int iIndex)
    {
        m_dcGetColumns.entry();
        // Lookup by position. The key-based getColumns below logs to the same debug context.
        XftColumnParm returnValue = (XftColumnParm) m_columnsHashArray.get(iIndex);
        m_dcGetColumns.exit(returnValue);
        return returnValue;
    }
    
    /**
     * Reads the key from the column itself and asks the HashArray to place the entry at iIndex.
     * The column gets this handler's resolver before it is stored.
     */
    public void putColumnsForIndex(XftColumnParm objectToAdd, int iIndex) throws ParmException
    {
        m_dcPutColumns.entry();
        objectToAdd.setPoJobVarResolver(getPoJobVarResolver());
        m_columnsHashArray.put(objectToAdd.getPoKey(), objectToAdd, iIndex);
        m_dcPutColumns.exit();
    }
    
    public void removeColumnsForIndex(int iIndex)
    {
        m_dcRemoveColumns.entry();
        m_columnsHashArray.remove(iIndex);
        m_dcRemoveColumns.exit();
    }
    
    public XftColumnParm getColumns(String key)
    {
        m_dcGetColumns.entry();
        XftColumnParm returnValue = (XftColumnParm) m_columnsHashArray.get(key);
        m_dcGetColumns.exit(returnValue);
        return returnValue;
    }
    
    /**
     * The key is read from the column once, at the time of the call. A column whose key changes
     * afterwards stays filed under its old key. A null argument fails before anything is stored.
     */
    public void putColumns(XftColumnParm objectToAdd) throws ParmException
    {
        m_dcPutColumns.entry();
        objectToAdd.setPoJobVarResolver(getPoJobVarResolver());
        m_columnsHashArray.put(objectToAdd.getPoKey(), objectToAdd);
        m_dcPutColumns.exit();
    }
    
    public void removeColumns(String key)
    {
        m_dcRemoveColumns.entry();
        m_columnsHashArray.remove(key);
        m_dcRemoveColumns.exit();
    }
    
    public void clearColumns()
    {
        m_dcClearColumns.entry();
        m_columnsHashArray.clear();
        m_dcClearColumns.exit();
    }

    /**
     * The list order is the feeding order described in the metadata. addRowbreakers always
     * appends, so rowbreakers run in the order they were added.
     */
    static final PropertyInfo PROPERTY_INFO_Rowbreakers = PropertyInfo
            .newObject(
                    "Rowbreakers",
                    1,
                    "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm",
                    resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm"),
                    "A list of rowbreakers used to determine the rows of a table. The results of the first rowbreaker is fed into to next rowbreaker in turn.");
    /**
     * Raw Vector of rowbreaker parms; getRowbreakers casts each element.
     */
    protected Vector m_rowbreakersVector = new Vector<XftBaseRowbreakerParm>();

    public int getRowbreakersCount()
    {
        m_dcGetRowbreakersCount.entry();
        int iLocalLoop = m_rowbreakersVector.size();
        m_dcGetRowbreakersCount.exit(iLocalLoop);
        return iLocalLoop;
    }
    
    public XftBaseRowbreakerParm getRowbreakers(int index)
    {
        m_dcGetRowbreakers.entry();
        XftBaseRowbreakerParm returnValue = (XftBaseRowbreakerParm) m_rowbreakersVector.elementAt(index);
        m_dcGetRowbreakers.exit(returnValue);
        return returnValue;
    }
    
    public void addRowbreakers(XftBaseRowbreakerParm objectToAdd) throws ParmException
    {
        m_dcAddRowbreakers.entry();
        // The resolver is set before the rowbreaker is appended, so a null argument fails without
        // changing the list.
        objectToAdd.setPoJobVarResolver(getPoJobVarResolver());
        m_rowbreakersVector.addElement(objectToAdd);
        m_dcAddRowbreakers.exit();
    }
    
    public void removeRowbreakers(int index)
    {
        m_dcRemoveRowbreakers.entry();
        m_rowbreakersVector.removeElementAt(index);
        m_dcRemoveRowbreakers.exit();
    }
    
    public void removeAllRowbreakers()
    {
        m_dcRemoveAllRowbreakers.entry();
        m_rowbreakersVector.removeAllElements();
        m_dcRemoveAllRowbreakers.exit();
    }

    /**
     * Scalar properties are returned as strings from getValueAsString, while nested objects and
     * collections are returned as the live members, not as copies. A local name whose value is
     * null also falls through to the superclass. For example, "field" after setField(null) is
     * answered by super.getParmByName.
     */
    public Object getParmByName(String strName)
    {
        Object objReturn = null;
        if (strName.equalsIgnoreCase("name"))
        {
            objReturn = m_name.getValueAsString();
        }
        else if (strName.equalsIgnoreCase("field"))
        {
            objReturn = m_field;
        }
        else if (strName.equalsIgnoreCase("tableIdentifiers"))
        {
            objReturn = m_tableIdentifiersVector;
        }
        else if (strName.equalsIgnoreCase("rowValidationClass"))
        {
            objReturn = m_rowValidationClass.getValueAsString();
        }
        else if (strName.equalsIgnoreCase("columnHeaderHeight"))
        {
            objReturn = m_columnHeaderHeight.getValueAsString();
        }
        else if (strName.equalsIgnoreCase("repeatedColumnHeader"))
        {
            objReturn = m_repeatedColumnHeader.getValueAsString();
        }
        else if (strName.equalsIgnoreCase("repeatedColumnPosition"))
        {
            objReturn = m_repeatedColumnPosition.getValueAsString();
        }
        else if (strName.equalsIgnoreCase("rowValidationSettings"))
        {
            objReturn = m_rowValidationSettings;
        }
        else if (strName.equalsIgnoreCase("columns"))
        {
            objReturn = m_columnsHashArray;
        }
        else if (strName.equalsIgnoreCase("rowbreakers"))
        {
            objReturn = m_rowbreakersVector;
        }
        if (objReturn == null)
            objReturn = super.getParmByName(strName);
        return objReturn;
    }
    
    /**
     * Unlike getParmByName, names not listed here return null and are never passed to the
     * superclass. Scalar properties return their unresolved values, while objects and collections
     * are returned as the live members.
     */
    public Object getUnresolvedValueByName(String strName)
    {
        Object objReturn = null;
        if (strName.equalsIgnoreCase("name"))
        {
            objReturn = m_name.getUnresolvedValue();
        }
        else if (strName.equalsIgnoreCase("field"))
        {
            objReturn = m_field;
        }
        else if (strName.equalsIgnoreCase("tableIdentifiers"))
        {
            objReturn = m_tableIdentifiersVector;
        }
        else if (strName.equalsIgnoreCase("rowValidationClass"))
        {
            objReturn = m_rowValidationClass.getUnresolvedValue();
        }
        else if (strName.equalsIgnoreCase("columnHeaderHeight"))
        {
            objReturn = m_columnHeaderHeight.getUnresolvedValue();
        }
        else if (strName.equalsIgnoreCase("repeatedColumnHeader"))
        {
            objReturn = m_repeatedColumnHeader.getUnresolvedValue();
        }
        else if (strName.equalsIgnoreCase("repeatedColumnPosition"))
        {
            objReturn = m_repeatedColumnPosition.getUnresolvedValue();
        }
        else if (strName.equalsIgnoreCase("rowValidationSettings"))
        {
            objReturn = m_rowValidationSettings;
        }
        else if (strName.equalsIgnoreCase("columns"))
        {
            objReturn = m_columnsHashArray;
        }
        else if (strName.equalsIgnoreCase("rowbreakers"))
        {
            objReturn = m_rowbreakersVector;
        }
        return objReturn;
    }
    /**
     * One shared metadata instance for the whole class, returned by getParmInfo for every
     * instance.
     */
    public static final XftTableFieldParmInfo PARM_INFO = new XftTableFieldParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Covers every local property, including rowBreakerClass and rowBreakerSettings, which have no
     * getter in this class. Unknown names are passed to the superclass.
     */
    public PropertyInfo getParmInfoByName(String strName)
    {
        PropertyInfo returnValue = null;
        if (strName.equalsIgnoreCase("name"))
        {
            returnValue = PROPERTY_INFO_Name;
        }
        else if (strName.equalsIgnoreCase("field"))
        {
            returnValue = PROPERTY_INFO_Field;
        }
        else if (strName.equalsIgnoreCase("tableIdentifiers"))
        {
            returnValue = PROPERTY_INFO_TableIdentifiers;
        }
        else if (strName.equalsIgnoreCase("rowValidationClass"))
        {
            returnValue = PROPERTY_INFO_RowValidationClass;
        }
        else if (strName.equalsIgnoreCase("columnHeaderHeight"))
        {
            returnValue = PROPERTY_INFO_ColumnHeaderHeight;
        }
        else if (strName.equalsIgnoreCase("repeatedColumnHeader"))
        {
            returnValue = PROPERTY_INFO_RepeatedColumnHeader;
        }
        else if (strName.equalsIgnoreCase("repeatedColumnPosition"))
        {
            returnValue = PROPERTY_INFO_RepeatedColumnPosition;
        }
        else if (strName.equalsIgnoreCase("rowValidationSettings"))
        {
            returnValue = PROPERTY_INFO_RowValidationSettings;
        }
        else if (strName.equalsIgnoreCase("rowBreakerClass"))
        {
            returnValue = PROPERTY_INFO_RowBreakerClass;
        }
        else if (strName.equalsIgnoreCase("rowBreakerSettings"))
        {
            returnValue = PROPERTY_INFO_RowBreakerSettings;
        }
        else if (strName.equalsIgnoreCase("columns"))
        {
            returnValue = PROPERTY_INFO_Columns;
        }
        else if (strName.equalsIgnoreCase("rowbreakers"))
        {
            returnValue = PROPERTY_INFO_Rowbreakers;
        }
        if (returnValue == null)
            returnValue = super.getParmInfoByName(strName);
        return returnValue;
    }
    /**
     * Always reports true for this handler.
     */
    public boolean isStandardStyle()
    {
        return true;
    }
    
    /**
     * For the single nested objects, returns the existing member for the caller to fill, or defers
     * to the superclass when that member is null. For collection entries and rowBreakerSettings,
     * creates a new object with the current resolver already set, and the caller is expected to
     * pass it back through applyParmObjectByName. A "rowbreakers" request always yields the base
     * rowbreaker type.
     */
    public ParmHandler getParmObjectByName(String strName)
    {
        ParmHandler objReturn = null;
        if (strName.equalsIgnoreCase("field"))
        {
            objReturn = m_field;
        }
        else if (strName.equalsIgnoreCase("tableIdentifiers"))
        {
            objReturn = new XftIdentificationProcessParm();
            objReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (strName.equalsIgnoreCase("rowValidationSettings"))
        {
            objReturn = m_rowValidationSettings;
        }
        else if (strName.equalsIgnoreCase("rowBreakerSettings"))
        {
            objReturn = new XftRowBreakerSettingsParm();
            objReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (strName.equalsIgnoreCase("columns"))
        {
            objReturn = new XftColumnParm();
            objReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
        else if (strName.equalsIgnoreCase("rowbreakers"))
        {
            objReturn = new XftBaseRowbreakerParm();
            objReturn.setPoJobVarResolver(getPoJobVarResolver());
        }
        if (objReturn == null)
            objReturn = super.getParmObjectByName(strName);
        return objReturn;
    }

    /**
     * Pairs with getParmObjectByName. Single objects replace the current member, while
     * identifiers, columns and rowbreakers are appended or put. For example, two column children
     * lead to two getParmObjectByName("columns") calls, and each filled column is put under its
     * own key. A value of the wrong type fails with a ClassCastException at the cast.
     */
    public void applyParmObjectByName(String strName, ParmHandler objValue) throws ParmException
    {
        if (strName.equalsIgnoreCase("field"))
        {
            setField((XftFieldPropertiesParm) objValue);
        }
        else if (strName.equalsIgnoreCase("tableIdentifiers"))
        {
            addTableIdentifiers((XftIdentificationProcessParm) objValue);
        }
        else if (strName.equalsIgnoreCase("rowValidationSettings"))
        {
            setRowValidationSettings((XftRowValidationSettingsParm) objValue);
        }
        else if (strName.equalsIgnoreCase("rowBreakerSettings"))
        {
            setRowBreakerSettings((XftRowBreakerSettingsParm) objValue);
        }
        else if (strName.equalsIgnoreCase("columns"))
        {
            putColumns((XftColumnParm) objValue);
        }
        else if (strName.equalsIgnoreCase("rowbreakers"))
        {
            addRowbreakers((XftBaseRowbreakerParm) objValue);
        }
        else
            super.applyParmObjectByName(strName, objValue);
    }
    /**
     * Element name used by toWriter when it is given a null or empty node name.
     */
    public String getParmDefaultNode()
    {
        return "XftTableField";
    }
    /**
     * The superclass is updated first, then every nested object and every element of the three
     * collections, so all of them resolve through the same resolver. Children added later pick up
     * whatever resolver is current when they are added.
     */
    public void setPoJobVarResolver(JobVarResolver resolverToUse)
    {
        super.setPoJobVarResolver(resolverToUse);
        if (m_field != null)
        {
            m_field.setPoJobVarResolver(resolverToUse);
        }
        for (int iLoop = 0; iLoop < m_tableIdentifiersVector.size(); iLoop++)
            getTableIdentifiers(iLoop).setPoJobVarResolver(resolverToUse);
        if (m_rowValidationSettings != null)
        {
            m_rowValidationSettings.setPoJobVarResolver(resolverToUse);
        }
        for (int iLoop = 0; iLoop < m_columnsHashArray.size(); iLoop++)
            getColumnsForIndex(iLoop).setPoJobVarResolver(resolverToUse);
        for (int iLoop = 0; iLoop < m_rowbreakersVector.size(); iLoop++)
            getRowbreakers(iLoop).setPoJobVarResolver(resolverToUse);
    }
}
