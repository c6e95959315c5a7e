package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.ColumnAlreadyExistsMessage;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.TableProcessingExceptionMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.messages.XftRowValidationFailedMessage;
import com.selverix.d2e.transform.common.xft.messages.XftTableCellInvalidMessage;
import com.selverix.d2e.transform.common.xft.parm.InvalidActionEnum;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParm;
import com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettingsParm;
import com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.XftBaseRowbreaker;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

public class XftTableField extends XftField {
    private static final String CLASS_NAME = "XftTableField";
    private static final String CLASS_PACKAGE = "com.selverix.d2e.transform.common.xft.XftTableField";
    private static final DebugContext m_dc = Debug.getDC(CLASS_PACKAGE);

    protected static final DebugContext m_dcLoadParms = Debug.getDC(CLASS_PACKAGE + "loadParms");
    private static final DebugContext m_dcAddColumn = Debug.getDC(CLASS_PACKAGE + "addColumn");
    private static final DebugContext m_dcRemoveColumn = Debug.getDC(CLASS_PACKAGE + "removeColumn");
    private static final DebugContext m_dcGetRowValidationSettings = Debug.getDC(CLASS_PACKAGE + "getRowValidationSettings");
    private static final DebugContext m_dcSetRowValidationSettings = Debug.getDC(CLASS_PACKAGE + "setRowValidationSettings");

    protected static final DebugContext m_dcGetRowBreakerSettings = Debug.getDC(CLASS_PACKAGE + "getRowBreakerSettings");
    protected static final DebugContext m_dcSetRowBreakerSetting = Debug.getDC(CLASS_PACKAGE + "setRowBreakerSetting");
    protected static final DebugContext m_dcSetRowBreakerClass = Debug.getDC(CLASS_PACKAGE + "getRowBreakerClass");
    private static final DebugContext m_dcSetRowValidationClass = Debug.getDC(CLASS_PACKAGE + "getRowValidationClass");
    protected static final DebugContext m_dcGetRowBreakerClass = Debug.getDC(CLASS_PACKAGE + "getRowBreakerClass");
    protected static final DebugContext m_dcGetRowValidationClass = Debug.getDC(CLASS_PACKAGE + "getRowValidationClass");
    protected static final DebugContext m_dcProcessPage = Debug.getDC(CLASS_PACKAGE + "processPage");
    protected static final DebugContext m_dcProcessRow = Debug.getDC(CLASS_PACKAGE + "processRow");
    protected static final DebugContext m_dcProcessCell = Debug.getDC(CLASS_PACKAGE + "processCell");
    private static final DebugContext m_dcSetSection = Debug.getDC(CLASS_PACKAGE + "setSection");
    private static final DebugContext m_dcValidateTableRow = Debug.getDC(CLASS_PACKAGE + "validateTableRow");
    private static final DebugContext m_dcValidateCell = Debug.getDC(CLASS_PACKAGE + "validateCell");
    private static final DebugContext m_dcIdentifyStart = Debug.getDC(CLASS_PACKAGE + "identifyStart");
    protected static final DebugContext m_dcIdentifyEnd = Debug.getDC(CLASS_PACKAGE + "identifyEnd");

    protected HashArray m_columns;
    protected IXftTableRowBreaker m_rowBreakerClass;
    protected IXftValidateTableRow m_rowValidationClass;
    protected boolean m_active = false;
    protected XftIdentificationProcessor m_startIdentifier;
    protected XftIdentificationProcessor m_endIdentifier;

    private XftTableFieldParm m_parm; // Cached copy
    protected XftApplication m_app;
    private XftTableResult m_tableResult;
    private XftPage m_currentPage;

    protected boolean m_justStarted = false;

    /**
     * The location of the table on a page.
     */
    protected Rectangle m_tablePos;

    /**
     * The property filter we will use with this table.
     */
    protected XftFontFilter m_fontFilter;

    /**
     * Creates a table field in the given section.
     *
     * @param parms com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm
     * @throws XftEditException                            Thrown if something went wrong processing a page.
     * @throws com.selverix.d2e.parm.ParmException Thrown if a problem occurred loading table parameters.
     */
    public XftTableField(XftTableFieldParm parms, XftSection section) throws XftEditException, ParmException {
        super();
        m_dc.entry();
        // The section must be set before loadParms, which reads the section's document and
        // application.
        setSection(section); // Needed here so other "set" methods can work.
        m_columns = new HashArray();
        if (parms != null) {
            // With null parms, m_parm stays null, and most accessors below would then throw.
            loadParms(parms);
            super.setFieldParm(m_parm.getField(), section, m_parm.getName());
        }
        // The application is read again from the section after loading, but loadParms already uses
        // m_app through setSection.
        m_app = section.getApplication();
        m_dc.exit();
    }

    /**
     * @return com.selverix.d2e.transform.common.xft.XftTableResult
     */
    public XftTableResult getCurrentResult() {
        return m_tableResult;
    }

    /**
     * Adds a column to this table.
     *
     * @param column the column to add
     * @throws XftEditException if a column with the same name already exists
     */
    public void addColumn(XftColumn column) throws XftEditException {
        m_dcAddColumn.entry();
        if (m_dcAddColumn.isEnabled(5)) {
            m_dcAddColumn.log(5, column.getName());
        }
        // Column names are unique keys. A duplicate is rejected before either the column map or
        // the parameters change.
        if (m_columns.containsKey(column.getName())) {
            Message fwMsg = new Message(XftMessageId.COLUMN_ALREADY_EXISTS, column.getName());
            ColumnAlreadyExistsMessage userMsg = new ColumnAlreadyExistsMessage(column.getName());
            throw new XftEditException(fwMsg, userMsg);
        } else {
            m_columns.put(column.getName(), column);
            try {
                // The column is already in the map when this runs, so if storing its parameters
                // fails, the map and the parameters disagree.
                m_parm.putColumns(column.getParms());
            } catch (ParmException e) {
            }
        }
        m_dcAddColumn.exit();
    }

    /**
     * getColumn
     * <p/>
     * Returns the column specified
     *
     * @param key java.lang.String
     * @return com.selverix.d2e.transform.common.xft.XftColumn
     */

    public XftColumn getColumn(String key) {
        return (XftColumn) m_columns.get(key);
    }

    /**
     * Removes the column with the given name.
     *
     * @param key java.lang.String
     */
    public void removeColumn(String key) {
        m_dcRemoveColumn.entry();
        if (m_dcRemoveColumn.isEnabled(5)) {
            m_dcRemoveColumn.log(5, key);
        }
        // The column is removed from both the runtime map and the stored parameters so the two
        // stay the same.
        m_columns.remove(key);
        m_parm.removeColumns(key);
        m_dcRemoveColumn.exit();
    }

    /**
     * @param newSection com.selverix.d2e.transform.common.xft.XftSection
     */
    @Override
    public void setSection(XftSection newSection) {
        m_dcSetSection.entry();
        super.setSection(newSection);
        m_app = newSection.getApplication();
        m_dcSetSection.exit();
    }

    /**
     * Returns an enumeration of column keys in this row definition.
     *
     * @return java.util.Enumeration An enumeration of String objects
     */
    public Enumeration getColumnKeys() {
        return m_columns.keys();
    }

    /**
     * Returns the set of columns in this table.
     *
     * @return Set of String column names.
     */
    public Set getColumnKeySet() {
        // The set returned is built from a new table, so changing it does not change this table's
        // columns.
        Hashtable table = new Hashtable();
        Enumeration keys = getColumnKeys();
        m_columns.values();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            table.put(key, m_columns.get(key));
        }
        return table.keySet();
    }

    /**
     * getRowBreakerClass
     * <p/>
     * Gets the row breaker class of the row definition.
     *
     * @return XftTableRowBreaker The class that breaks a table into rows.
     * @throws XftEditException if the class could not be instantiated.
     */
    public IXftTableRowBreaker getRowBreakerClass() throws XftEditException {

        String className = m_parm.getRowBreakerClass();

        m_dcGetRowBreakerClass.entry();
        try {

            // If no class name is specified (being configured in the interactive
            // editor) return a null.
            if (className.length() == 0) {
                return null;
            }

            // Is there a row breaker class yet?
            if (m_rowBreakerClass == null) {
                // No then create and set it.
                m_rowBreakerClass = (IXftTableRowBreaker) Class.forName(className, true, m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
            }

            // Reinitialize the class with any settings in the field parms.
            m_rowBreakerClass.initRowBreaker(getRowBreakerSettings(), m_app.getMessageHandler());

        } catch (ClassNotFoundException e) {
            m_rowBreakerClass = null;
            m_dcGetRowBreakerClass.exception(e);
            Message fwMsg = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND, new Object[]{className, "IXftTableRowBreaker", "XftTableField:" + getName()});
            XftExtensionClassNotFoundMessage userMsg = new XftExtensionClassNotFoundMessage(className, "IXftTableRowBreaker", "XftTableField:" + getName());
            throw new XftEditException(fwMsg, userMsg);
        } catch (XftEditException e) {
            m_dcGetRowBreakerClass.exception(e);
            throw e;
        } catch (Exception e) {
            // Any other failure drops the cached instance so the next call tries to create it
            // again.
            m_rowBreakerClass = null;
            m_dcGetRowBreakerClass.exception(e);
            Message fwMsg = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, "(" + className + ")@[XftTableField:"
                    + getName() + "]" + ExceptionUtil.getFullString(e));
            ExceptionEncounteredMessage userMsg = new ExceptionEncounteredMessage("(" + className + ")@[XftTableField:"
                    + getName() + "]" + ExceptionUtil.getFullString(e));
            throw new XftEditException(fwMsg, userMsg);
        }
        m_dcGetRowBreakerClass.exit();
        return m_rowBreakerClass;
    }

    /**
     * setRowBreakerClass
     * <p/>
     * Sets the row breaker class of the row definition.
     *
     * @param newRowBreakerClass com.selverix.d2e.transform.common.xft.IXftTableRowBreaker
     */
    public void setRowBreakerClass(IXftTableRowBreaker newRowBreakerClass) throws ParmException {
        m_dcSetRowBreakerClass.entry();
        if (m_dcSetRowBreakerClass.isEnabled(5)) {
            m_dcSetRowBreakerClass.log(5, newRowBreakerClass.getClass().getName());
        }
        // The instance and the stored class name are changed together, so a later get returns this
        // same object and only creates one if the cache is cleared.
        m_rowBreakerClass = newRowBreakerClass;
        m_parm.setRowBreakerClass(newRowBreakerClass.getClass().getName());

        m_dcSetRowBreakerClass.exit();
    }

    /**
     * getRowBreakerSettings
     * <p/>
     * Gets the row breaker settings of the row definition. It is returned as a
     * Properties object for the convenience of its users.
     *
     * @return java.util.Properties
     */
    public Properties getRowBreakerSettings() {
        m_dcGetRowBreakerSettings.entry();
        Properties props = new Properties();

        // Populate the properties with settings.
        XftRowBreakerSettingsParm rbsetting = m_parm.getRowBreakerSettings();
        // A setting whose name repeats replaces the earlier value in the returned properties.
        Enumeration e = rbsetting.getBreakerSettingsKeys();
        while (e.hasMoreElements()) {
            XftNameValuePairParm nv = rbsetting.getBreakerSettings((String) e.nextElement());
            props.setProperty(nv.getName(), nv.getValue());
        }
        m_dcGetRowBreakerSettings.exit(props);

        return props;
    }

    /**
     * setRowBreakerSetting
     * <p/>
     * Sets the row breaker settings of the row definition.
     *
     * @param name java.lang.String The name of the setting
     * @param value java.lang.String The value of the setting
     */
    public void setRowBreakerSetting(String name, String value) throws ParmException {
        m_dcSetRowBreakerSetting.entry();

        XftNameValuePairParm nv = new XftNameValuePairParm();
        nv.setName(name);
        nv.setValue(value);

        m_parm.getRowBreakerSettings().putBreakerSettings(nv);

        m_dcSetRowBreakerSetting.exit();
    }

    public int getColumnHeaderHeight() {
        return m_parm.getColumnHeaderHeight();
    }

    public void setColumnHeaderHeight(int newVal) throws ParmException {
        m_parm.setColumnHeaderHeight(newVal);
    }

    /**
     * getRowValidationClass
     * <p/>
     * Gets the Row Validation Class assigned to this table.
     *
     * @return XftValidateTableRow The class implementation.
     */
    public IXftValidateTableRow getRowValidationClass() throws XftEditException {

        String className = m_parm.getRowValidationClass();

        m_dcGetRowValidationClass.entry();
        try {

            // If no class name is specified (being configured in the interactive
            // editor) return a null.
            if (className.length() == 0) {
                return null;
            }

            // Is there a row validation class yet?
            if (m_rowValidationClass == null) {
                // No then create and set it.
                m_rowValidationClass = (IXftValidateTableRow) Class.forName(className, true, m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
                m_rowValidationClass.initTableRowValidator(m_app.getMessageHandler(), getRowValidationSettings());
            }

        } catch (ClassNotFoundException e) {
            m_rowValidationClass = null;
            m_dcGetRowValidationClass.exception(e);
            Message fwMsg = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND, new Object[]{className, "IXftValidateTableRow", "XftTableField:" + getName()});
            XftExtensionClassNotFoundMessage userMsg = new XftExtensionClassNotFoundMessage(className, "IXftValidateTableRow", "XftTableField:" + getName());
            throw new XftEditException(fwMsg, userMsg);
        } catch (Exception e) {
            m_rowValidationClass = null;
            m_dcGetRowValidationClass.exception(e);
            Message fwMsg = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, "(" + className + ")@[XftTableField:"
                    + getName() + "]" + ExceptionUtil.getFullString(e));
            ExceptionEncounteredMessage userMsg = new ExceptionEncounteredMessage("(" + className + ")@[XftTableField:"
                    + getName() + "]" + ExceptionUtil.getFullString(e));
            throw new XftEditException(fwMsg, userMsg);
        }
        m_dcGetRowValidationClass.exit();
        return m_rowValidationClass;
    }

    /**
     * setRowValidationClass
     * <p/>
     * Sets the Row Validation class of the row definition.
     *
     * @param newRowValidationClass com.selverix.d2e.transform.common.xft.IXftValidateTableRow
     */
    public void setRowValidationClass(IXftValidateTableRow newRowValidationClass) throws ParmException {
        m_dcSetRowValidationClass.entry();
        if (m_dcSetRowValidationClass.isEnabled(5)) {
            m_dcSetRowValidationClass.log(5, newRowValidationClass.getClass().getName());
        }
        m_rowValidationClass = newRowValidationClass;
        m_parm.setRowValidationClass(newRowValidationClass.getClass().getName());

        m_dcSetRowValidationClass.exit();
    }

    /**
     * getRowValidationSettings
     * <p/>
     * Gets the row Validation settings of the row definition. It is returned as a
     * Properties object for the convenience of its users.
     *
     * @return java.util.Properties
     */
    public Properties getRowValidationSettings() {
        m_dcGetRowValidationSettings.entry();
        Properties props = new Properties();

        // Populate the properties with settings.
        XftRowValidationSettingsParm rbsetting = m_parm.getRowValidationSettings();
        Enumeration e = rbsetting.getValidationSettingsKeys();
        while (e.hasMoreElements()) {
            XftNameValuePairParm nv = rbsetting.getValidationSettings((String) e.nextElement());
            props.setProperty(nv.getName(), nv.getValue());
        }
        m_dcGetRowValidationSettings.exit(props);

        return props;
    }

    /**
     * setRowValidationSettings
     * <p/>
     * Sets the row validation settings of the row definition.
     *
     * @param name java.lang.String The name of the setting
     * @param value java.lang.String The value of the setting
     */
    public void setRowValidationSettings(String name, String value) throws ParmException {
        m_dcSetRowValidationSettings.entry();

        XftNameValuePairParm nv = new XftNameValuePairParm();
        nv.setName(name);
        nv.setValue(value);

        m_parm.getRowValidationSettings().putValidationSettings(nv);

        m_dcSetRowValidationSettings.exit();
    }

    /**
     * @param page A page to process the field on.
     * @param position Starting point to find/process the field on.  This will be in the print oriented system.
     * @return The end point of the field processed.  This will be in the print oriented system.
     * @throws XftProcessingException
     */

    public Point processPage(XftPage page, Point position) throws IllegalStateException, XftProcessingException {
        m_dcProcessPage.entry();
        try {

            // Pages may be processed only between a true identifyStart and the identifyEnd that
            // closes the table.
            if (!m_active) {
                throw new IllegalStateException();
            }

            if (m_dcProcessPage.isEnabled(5)) {
                m_dcProcessPage.log(5, "pg#=" + page.getPageNumber() + ",sp=" + position.toString());
            }

            Point endPosition = null;

            // clone boundingbox to avoid mods
            Rectangle rectPosition = (Rectangle) super.getBoundingBox().clone();
            rectPosition.translate(position.x, position.y);

            // If we are not in "fixed position" mode, then use the "Positioner" to find out where the field should
            // actually be on the page.
            if (!isFixedPosition()) {
                rectPosition = getLocatorPositioner().getBoundingBox(page, rectPosition, position, m_parm.getName());
            }

            // This information is used by the calling method to locate the next field.
            endPosition = new Point(rectPosition.getLocation().x, rectPosition.getLocation().y);
            endPosition.translate(rectPosition.width, rectPosition.height);

            if (m_dcProcessPage.isEnabled(5))
                m_dcProcessPage.log(5, "tablePos=" + rectPosition.toString());
            m_tablePos = rectPosition;

            // The result tree entry and the table start event are made only on the first page
            // after identifyStart, so a table spanning several pages has one result.
            if (m_justStarted) {
                m_justStarted = false;

                // Enter the table into  the result tree if it has just started.
                m_tableResult = new XftTableResult(getSection().getCurrentResult(), getName());
                m_tableResult.setPageNumber(page.getPageNumber());
                m_tableResult.setStartBoundingBox(rectPosition);
                if (m_app.isResultsCached() && m_app.isResultsCached()) {
                    getSection().getCurrentResult().addTableResult(getName(), m_tableResult);
                }
                m_app.handleTableStart(page, m_tableResult, getName());
            }

            // Position is the starting place that we intend to process from.
            // RectPosition includes the area that the table would need to process.
            // We don't know exactly were the rows are going to start at this point.

            // Begin processing rows at the upper left hand corner of our bounding box.
            Point rowPosition = new Point(rectPosition.getLocation());
            // The header height is skipped along the print direction: downward for 0 and 180
            // degrees, sideways for 90 and 270.
            if (getColumnHeaderHeight() > 0) {
                int printAngle = getPrintDirectionDegrees();
                if (printAngle == 0 || printAngle == 180)
                    rowPosition.translate(0, getColumnHeaderHeight());
                else
                    rowPosition.translate(getColumnHeaderHeight(), 0);
            }
            if (m_dcProcessPage.isEnabled(5))
                m_dcProcessPage.log(5, "1st-Row=" + rowPosition.toString());

            m_app.handleTableLocated(page, m_tableResult, getName(), rectPosition);

            ArrayList rects;

            int rowBreakers = m_parm.getRowbreakersCount();
            XftBaseRowbreaker[] breakers = new XftBaseRowbreaker[rowBreakers];
            if (rowBreakers > 0) {
                for (int i = 0; i < rowBreakers; i++) {
                    XftBaseRowbreaker b = m_parm.getRowbreakers(i).createRowBreaker();
                    b.setXftApplication(this.m_app);
                    b.init();
                    b.setFontFilter(this.m_fontFilter);
                    breakers[i] = b;
                }

                rects = new ArrayList(rowBreakers * 10);

                ArrayList boundingRectangles = new ArrayList(10);

                for (int i = 0; i < rowBreakers; i++) {
                    // The first enabled breaker splits the whole table area. Each later breaker
                    // splits only the rectangles found so far, unless nothing has been found yet,
                    // in which case it also starts from the whole table.
                    if (i == 0 || rects.size() == 0)  // must be the first rowbreaker or previous did not find anything
                    {
                        if (breakers[i].enabled()) {
                            rects.addAll(breakers[i].createRows(page, this, this.m_tableResult, rectPosition, rowPosition.x, rowPosition.y));
                        }
                    } else {
                        // The offset keeps the index on the rectangle that came from the original
                        // list after splits grow it. Example: if rectangle 0 splits into 3 pieces,
                        // offset becomes 2, so the original rectangle 1 is now read at index 3.
                        int offset = 0;
                        int mySize = rects.size();
                        for (int x = 0; x < mySize; x++) {
                            Rectangle r2 = (Rectangle) rects.get(x + offset);
                            ArrayList ret = breakers[i].createRows(page, this, this.m_tableResult, r2, r2.x, r2.y);
                            int mys = ret.size();
                            // A breaker that finds nothing inside a rectangle leaves that
                            // rectangle as it is rather than dropping it.
                            if (mys != 0)  // only if something has been found
                            {
                                rects.remove(x + offset);
                                rects.addAll(x + offset, ret);
                                offset = offset + (mys - 1);
                            }
                        }
                    }
                }
            } else {
                rects = new ArrayList(1);
                rects.add(rectPosition);
            }

            int size = rects.size();
            long firstProcessedRow = 0;

            if (size > 0) {

                long endProcessedRow = 0;// one row past the last one processed.

                if (m_dcProcessPage.isEnabled(5)) {
                    m_dcProcessPage.log(5, "# Rows Created:" + size);
                }

                // Determine if column positions need to be found.

                boolean findPositions = false;

                // With repeated column positions on, columns are located once per table result and
                // reused on later pages. Otherwise they are located again on every page that has
                // rows.
                if (m_parm.getRepeatedColumnPosition())  // Only if we should locate on each page.
                {
                    if (!m_tableResult.getColumnsLocated())  // Only if we have not already located positions!!
                    {
                        findPositions = true;
                    }
                } else {
                    findPositions = true;
                }

                if (findPositions) {
                    locateColumnPositions(rowPosition, rectPosition, page);
                }

                // process the rows
                firstProcessedRow = m_tableResult.getNumRowsProcessed();
                // Example: 12 rows done before and 5 rectangles here gives rows 12 to 16, and the
                // count then becomes 17.
                endProcessedRow = firstProcessedRow + size;

                for (long row = firstProcessedRow; row < endProcessedRow; row++) {
                    processRow(row, (Rectangle) rects.get((int) (row - firstProcessedRow)), page);
                }
                m_tableResult.setNumRowsProcessed(m_tableResult.getNumRowsProcessed() + size);
                m_tableResult.setPageNumber(page.getPageNumber());
            }

            m_dcProcessPage.exit();
            return endPosition;
        } catch (XftEditException x) {
            m_dcProcessPage.exception(x);
            throw new XftProcessingException(x.getUserMessage(), x.getFwMessage());
        } catch (Exception e) {
            m_dcProcessPage.exception(e);
            Message fwMsg = new Message(XftMessageId.EXCEPTION_ENCOUNTERED, ExceptionUtil.getFullString(e));
            ExceptionEncounteredMessage userMsg = new ExceptionEncounteredMessage(ExceptionUtil.getFullString(e));
            throw new XftProcessingException(fwMsg, userMsg);
        }
    }

    /**
     * @return boolean
     */
    public boolean isActive() {
        return m_active;
    }

    /**
     * @return boolean
     */
    public boolean isRepeatedColumnHeader() {
        return m_parm.getRepeatedColumnHeader();
    }

    /**
     * @param newRepeatedColumnHeader boolean
     */
    public void setRepeatedColumnHeader(boolean newRepeatedColumnHeader) throws ParmException {
        m_parm.setRepeatedColumnHeader(newRepeatedColumnHeader);
    }

    /**
     * @return boolean
     */
    public boolean isRepeatedColumnPositions() {
        return m_parm.getRepeatedColumnPosition();
    }

    /**
     * @param newRepeatedColumnPositions boolean
     */
    public void setRepeatedColumnPositions(boolean newRepeatedColumnPositions) throws ParmException {
        m_parm.setRepeatedColumnPosition(newRepeatedColumnPositions);
    }

    /**
     * Identifies if on this page the start of the field exists.
     *
     * @param page A page to process the field on.
     * @param position Starting point to find/process the field on.  This will be in the print oriented system.
     * @throws XftProcessingException
     * @return True if this page starts the table, otherwise false.
     */

    public boolean identifyStart(XftPage page, Point position) throws IllegalStateException, XftProcessingException {
        m_dcIdentifyStart.entry();
        boolean returnValue;
        // Starting a table that is already active is an error; identifyEnd must close it first.
        if (m_active) {
            IllegalStateException e = new IllegalStateException();
            m_dcIdentifyStart.exception(e);
            throw e;
        }
        if (this.m_startIdentifier != null && this.m_startIdentifier.isEnabled()) {
            returnValue = this.m_startIdentifier.identifyPage(page, position, null);
        } else
            returnValue = true;// If no identifier, always identify the start of the table on the page.
        if (returnValue) {
            m_active = true;
            m_justStarted = true;
        }
        m_dcIdentifyStart.exit(returnValue);
        return returnValue;
    }

    /**
     * Identifies if on this page the end of the field exists.  If the section is
     * ending, then we don't need to look for a "endIdentifier", because we have found what we think is the end.
     *
     * @param page A page to process the field on.
     * @param position Position at the beginning of the field.
     * @param sectionEnding Is this page the last page.
     * @return True if this page ends the table, otherwise false.
     */

    public boolean identifyEnd(XftPage page, Point position, boolean sectionEnding) throws IllegalStateException, XftProcessingException {
        m_dcIdentifyEnd.entry();
        boolean returnValue;
        if (!m_active) {
            IllegalStateException e = new IllegalStateException();
            m_dcIdentifyEnd.exception(e);
            throw e;
        } else if (sectionEnding) {
            returnValue = true;
        } else if (this.m_endIdentifier != null && this.m_endIdentifier.isEnabled()) {
            returnValue = this.m_endIdentifier.identifyPage(page, position, null);
        } else
            returnValue = true;// If no identifier, always identify the end of the table on the page.
        if (returnValue) {
            m_active = false;

            // The end bounding box is the table position from the last processPage, so processPage
            // must have run before the table ends.
            m_tableResult.setPageNumber(page.getPageNumber());
            m_tableResult.setEndBoundingBox(m_tablePos);
            getSection().getApplication().handleTableEnd(page, m_tableResult, getName());
        }
        m_dcIdentifyEnd.exit(returnValue);
        return returnValue;
    }

    /**
     * getColumnCount
     * <p/>
     * Returns the number of columns associated with this table definition.
     *
     * @return int The number of columns.
     */
    public int getColumnCount() {
        return m_columns.size();
    }

    /**
     * @return XftTableFieldParm
     */
    public XftTableFieldParm getParms() {
        return m_parm;
    }

    /**
     * Loads the columns, identifiers and font filter of this table from its parameters.
     */
    public void loadParms(XftTableFieldParm parms) throws XftEditException, ParmException {
        m_dcLoadParms.entry();
        // The parameters object is kept, not copied, so setters on this field write straight into
        // it.
        m_parm = parms; // Creates cached copy

        // Load all the columns.
        m_columns.clear();
        Enumeration keys = m_parm.getColumnsKeys();
        while (keys.hasMoreElements()) {
            XftColumn column = new XftColumn(this, m_parm.getColumns((String) keys.nextElement()));
            m_columns.put(column.getName(), column);
        }

        // Load the table identifiers
        if (m_parm.getStartIdentifier() != null && m_parm.getStartIdentifier().getIdentifiersCount() > 0) {
            // Identifiers are made only when at least one is configured. Without them, every page
            // starts and ends the table.
            m_startIdentifier = new XftIdentificationProcessor(getSection().getDocument(), getSection(), m_parm.getStartIdentifier());
        }
        if (m_parm.getEndIdentifier() != null && m_parm.getEndIdentifier().getIdentifiersCount() > 0) {
            m_endIdentifier = new XftIdentificationProcessor(getSection().getDocument(), getSection(), m_parm.getEndIdentifier());
        }

        // Load the configured row validation class.
        getRowValidationClass();

        // Without an application there is no font filter, and processCell needs one.
        if (this.m_app != null) {
            // If we have application, create  a font filter.
            m_fontFilter = new XftFontFilter(this.m_app.getFontFilterHolder());
            for (int i = 0; i < m_parm.getField().getFontFilterCount(); i++)
                m_fontFilter.addFilterFont(m_parm.getField().getFontFilter(i));
            m_fontFilter.setInclusive(m_parm.getField().getFontFilterInclusive());
        }
        m_dcLoadParms.exit();
    }

    private final void locateColumnPositions(Point startPoint, Rectangle tablePos, XftPage page) {

        Enumeration e = m_columns.keys();
        while (e.hasMoreElements()) {

            XftColumn column = (XftColumn) m_columns.get((String) e.nextElement());
            Rectangle r = column.getBoundingBox();
            // The column's own bounding box is moved to page coordinates in place, so calling this
            // again would add the table offset a second time.
            r.setRect(tablePos.x + r.x, tablePos.y + r.y, r.width, r.height);
            if (!column.isFixedPosition()) {
                r = column.getColumnLocatorClass().getColumnBounds(this, column, page, r);
            }
            // The positions are stored on the table result, so every row of this table result uses
            // them.
            m_tableResult.setColumnBoundingBox(column.getName(), r);
        }

        m_tableResult.setColumnsLocated(true);
    }

    /**
     * Process a row from a starting point according to this tables
     * definition
     *
     * @param pRowNumber The current row number being processed
     * @param tablePos Boundaries of the table , already relative to page. All positions calculated, normalized to the print direction.
     * @param page The page to process from
     */
    private void processRow(long pRowNumber, Rectangle tablePos, XftPage page) throws XftProcessingException {
        m_dcProcessRow.entry();

        if (m_dcProcessRow.isEnabled(5)) {
            m_dcProcessRow.log(5, getFullName() + ",row#=" + pRowNumber + ",pg#=" + page.getPageNumber());
        }

        XftTableRowResult tableRowResult = new XftTableRowResult(m_tableResult, tablePos, pRowNumber, page);
        Enumeration e = m_columns.keys();
        while (e.hasMoreElements()) {
            XftColumn c = (XftColumn) m_columns.get((String) e.nextElement());
            Rectangle bb = m_tableResult.getColumnBoundingBox(c.getName());
            // Combine the column's bounding box with the row's position and size along the other axis.
            Rectangle rect = new Rectangle();
            int rotation = getPrintDirectionDegrees();
            // The cell takes the column's span across the print direction and the row's span along
            // it. Angles other than 0, 90, 180 and 270 leave an empty rectangle.
            if (rotation == 0 || rotation == 180) {
                rect.setRect(bb.getX(), tablePos.getY(), bb.getWidth(), tablePos.getHeight());
            } else if (rotation == 90 || rotation == 270) {
                rect.setRect(tablePos.x, bb.y, tablePos.width, bb.height);
            }
            XftTableCellResult cellResult = processCell(c, rect, page);
            // Each cell is checked as soon as it is built, so with STOPJOB the first invalid cell
            // stops the row before row validation.
            validateCell(cellResult, pRowNumber, page.getPageNumber());
            tableRowResult.addCell(cellResult);
        }
        validateTableRow(tableRowResult, pRowNumber, page.getPageNumber());
        // The row is stored only when results are cached, but the row handler is always called.
        if (m_app.isResultsCached()) {
            m_tableResult.addTableRow(tableRowResult);
        }
        m_app.handleTableRow(page, m_tableResult, getName(), tableRowResult);
        m_dcProcessRow.exit();
    }

    /**
     * Validates a cell with its column's validation class and logs or stops the job if it is invalid.
     *
     * @param result com.selverix.d2e.transform.common.xft.XftTableCellResult
     */
    public void validateCell(XftTableCellResult result, long pRowNumber, long pPageNumber) throws XftProcessingException {
        m_dcValidateCell.entry();
        // Cells whose column has no validation class are never validated, so their valid flag
        // stays unchanged.
        if (result.getColumn().getValidationClass() != null) {
            result.setValid(result.getColumn().getValidationClass().validateTableCell(m_tableResult, result.getColumn(), result.getResultString()));
            if (!result.isValid()) {
                // Any action other than LOG or STOPJOB leaves an invalid cell silent.
                if (getInvalidAction().equals(InvalidActionEnum.LOG)) {
                    if (ClassicFormatCheck.isClassicFormat()) {
                        m_app.getMessageHandler().logMessage(new Message(XftMessageId.XFT_TABLE_CELL_INVALID, getName(), result.getColumn().getName(), Long.toString(pRowNumber), Long.toString(pPageNumber)));
                    } else {
                        XftMessages.issueXftTableCellInvalid(m_app.getMessageHandler(), getName(), result.getColumn().getName(), Long.toString(pRowNumber), Long.toString(
                                pPageNumber));
                    }
                } else if (getInvalidAction().equals(InvalidActionEnum.STOPJOB)) {
                    Message fwMessage = new Message(XftMessageId.XFT_TABLE_CELL_INVALID, getName(), result.getColumn().getName(), Long.toString(pRowNumber), Long.toString(pPageNumber));
                    XftTableCellInvalidMessage usrMsg = new XftTableCellInvalidMessage(getName(), result.getColumn().getName(), Long.toString(pRowNumber),
                                                                                       Long.toString(pPageNumber));
                    XftProcessingException xpe = new XftProcessingException(fwMessage, usrMsg);
                    m_dcValidateCell.exception(xpe);
                    throw xpe;
                }
            }
        }
        m_dcValidateCell.exit();
    }

    public String getFullName() {
        return "[" + super.getSection().getDocument().getName() + "/" + super.getSection().getName() + "/" + getName() + "]";
    }

    /**
     * @return java.lang.String
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("<");
        buf.append(CLASS_NAME);
        buf.append(" name=\"");
        buf.append(getFullName());
        buf.append("\"/>\r\n");

        buf.append("<columns>");
        buf.append("\r\n");
        Enumeration keys = m_columns.keys();
        while (keys.hasMoreElements()) {
            XftColumn c = (XftColumn) m_columns.get((String) keys.nextElement());
            buf.append(c.toString());
        }
        buf.append("</columns>");

        buf.append("</");
        buf.append(CLASS_NAME);
        buf.append(">");
        return buf.toString();
    }

    private final void validateTableRow(XftTableRowResult rowResult, long pRowNumber, long pPageNumber) throws XftProcessingException {
        m_dcValidateTableRow.entry();
        try {
            // Only a configured validator can set a row valid; a false return leaves the flag as
            // the row result already had it.
            if (m_parm.getRowValidationClass().length() > 0) {
                if (getRowValidationClass().validateTableRow(this, rowResult)) {
                    rowResult.setValid(true);
                }

                if (!rowResult.isValid()) {
                    if (getInvalidAction().equals(InvalidActionEnum.LOG)) {
                        if (ClassicFormatCheck.isClassicFormat()) {
                            m_app.getMessageHandler().logMessage(new Message(XftMessageId.XFT_ROW_VALIDATION_FAILED, getName(), Long.toString(pRowNumber),
                                                                             Long.toString(pPageNumber)));
                        } else {
                            XftMessages.issueXftRowValidationFailed(m_app.getMessageHandler(), getName(),
                                                                    Long.toString(pRowNumber), Long.toString(pPageNumber));
                        }
                    } else if (getInvalidAction().equals(InvalidActionEnum.STOPJOB)) {
                        Message fwMessage = new Message(XftMessageId.XFT_ROW_VALIDATION_FAILED, getName(), Long.toString(pRowNumber), Long.toString(pPageNumber));
                        XftRowValidationFailedMessage usrMsg = new XftRowValidationFailedMessage(getName(), Long.toString(pRowNumber), Long.toString(pPageNumber));
                        XftProcessingException xpe = new XftProcessingException(fwMessage, usrMsg);
                        m_dcValidateTableRow.exception(xpe);
                        throw xpe;
                    }
                }
            }
        } catch (XftEditException e) {
            XftProcessingException xftpe = new XftProcessingException(e.getUserMessage(), e.getFwMessage());
            m_dcValidateTableRow.exception(xftpe);
            throw xftpe;
        } catch (XftProcessingException e) {
            throw e;
        } catch (Exception e) {

            // Any other failure is reported with the table's full name and the row number.
            Message fwMessage = new Message(XftMessageId.TABLE_PROCESSING_EXCEPTION, new Object[]{getFullName(), new Long(rowResult.getRowNumber()), "-",
                                                                                                  ExceptionUtil.getFullString(e), "-"});
            TableProcessingExceptionMessage usrMessage = new TableProcessingExceptionMessage(getFullName(), new Long(rowResult.getRowNumber()).toString(), "-",
                                                                                             ExceptionUtil.getFullString(e), "-");
            XftProcessingException xpe = new XftProcessingException(fwMessage, usrMessage);
            m_dcValidateTableRow.exception(xpe);
            throw xpe;
        }
        m_dcValidateTableRow.exit();
    }

    /**
     *
     * @param col XftColumn
     * @param cellPosition The position and size of the cell
     */
    private final XftTableCellResult processCell(XftColumn col, Rectangle cellPosition, XftPage page) {
        m_dcProcessCell.entry();
        XifTextElement textElements[] = page.getPage().getTextElementsByDirection(m_parm.getField().getPrintDirectionDegrees(), col.isIncludeFormText(),
                                                                                  col.isIncludeConstantFormText());

        if (m_dcProcessCell.isEnabled(15)) {
            m_dcProcessCell.log(15, createTextElementDump(textElements).toString());
        }
        if (m_dcProcessCell.isEnabled(15)) {
            m_dcProcessCell.log(15, "cell-->" + cellPosition);
        }

        XftTextPositionComparator2 txePosComp = new XftTextPositionComparator2(col.getThreshold().getBaseLineThreshold());
        // NOTE!!!! if you are comparing print direction position, you MUST use a translated rectangle.
        // Not doing this results in an unreliable result.
        calculatePrintDirectionPosition(cellPosition, page.getPage(), getPrintDirectionDegrees());
        // The binary search only works if the elements come back sorted in the order this
        // comparator uses. A negative result encodes -(insertion point)-1, so abs(result)-1 is the
        // insertion point. Example: -4 gives 3.
        int startElmt = Arrays.binarySearch(textElements, cellPosition.getLocation(), txePosComp);
        if (startElmt < 0) // Position not found.
        {
            startElmt = Math.abs(startElmt) - 1; // Covert to first element found
        }
        if (m_dcProcessCell.isEnabled(5)) {
            m_dcProcessCell.log(5, "startElmt=" + startElmt + "/" + textElements.length);
        }

        XftThresholdProcessor processor = new XftThresholdProcessor(col.getThreshold());
        Point endPt = null;
        // A cell with a positive size ends one unit before its far edge, so x+width-1 is its last
        // point. A zero or negative size keeps x+width unchanged so the end is not placed before
        // the start.
        if (cellPosition.width > 0 && cellPosition.height > 0) {
            endPt = new Point(cellPosition.x + cellPosition.width - 1, cellPosition.y + cellPosition.height - 1);
        } else {
            endPt = new Point(cellPosition.x + cellPosition.width, cellPosition.y + cellPosition.height);
        }
        // Elements are visited in sorted order from the start point, and the loop stops at the
        // first element past the cell's end point. Elements at or before the end point but outside
        // the cell's horizontal span are skipped, not ended on.
        for (int x = startElmt; x < textElements.length; x++) {
            // Stop processing when the end of the cell is reached.
            if (txePosComp.compare(textElements[x], endPt) <= 0) {
                int xb = textElements[x].getPrintDirectionBaselineX();
                int yb = textElements[x].getPrintDirectionBaselineY();
                // The horizontal check is half open: a baseline exactly at x+width belongs to the
                // next cell.
                if (xb >= cellPosition.getX() && xb < (cellPosition.getX() + cellPosition.getWidth())) {
                    // Check if we have an allowed font:
                    if (m_fontFilter.isFontAllowed(textElements[x].getFont().getXifFont())) {
                        processor.addTextElement(textElements[x]);
                        if (m_dcProcessCell.isEnabled(9)) {
                            m_dcProcessCell.log(9, "text element " + textElements[x]+" has been added to.");                    }
                    } else {
                        if (m_dcProcessCell.isEnabled(9)) {
                            m_dcProcessCell.log(9, "text element " + x + " has been excluded by font filter.");
                        }
                    }
                }
            } else {
                if (m_dcProcessCell.isEnabled(5)) {
                    m_dcProcessCell.log(5, "EndElmt=" + x);
                }
                break;
            }
        }

        XftTableCellResult cellResult = new XftTableCellResult(col, new XftTextResult(processor, cellPosition));

        m_dcProcessCell.exit();
        return cellResult;
    }

    /**
     * Changes the rectangle parameter to a normalized position in the allotted print direction
     *
     * @param rectParm The rectangle to normalize; it is changed in place
     * @param page The page whose size is used for the conversion
     * @param printAngle Print direction in degrees (0, 90, 180 or 270)
     */

    protected void calculatePrintDirectionPosition(Rectangle rectParm, XifPage page, int printAngle) {

        int pageSizeX = page.getPageSizeX();
        int pageSizeY = page.getPageSizeY();
        int x = rectParm.x, y = rectParm.y, width = rectParm.width, height = rectParm.height;

        if (printAngle == 90) {
            rectParm.x = y;
            rectParm.y = pageSizeX - (x + width);
            rectParm.width = height;
            // For 90 degrees the rectangle is rotated into the print oriented system: x takes the
            // old y and y is measured back from the page's X size. Example: on a page 1000 wide, a
            // box at (100,200) sized 50x30 becomes x=200, y=1000-(100+50)=850, sized 30x50.
            rectParm.height = width;
        } else if (printAngle == 180) {
            // For 180 degrees both axes are mirrored and the size is kept. Example: on a 1000x800
            // page, a box at (100,200) sized 50x30 becomes x=850, y=570.
            rectParm.x = pageSizeX - (x + width);
            rectParm.y = pageSizeY - (y + height);
        } else if (printAngle == 270) {
            // For 270 degrees x is measured back from the page's Y size, y takes the old x, and
            // width and height swap. Any other angle, 0 included, leaves the rectangle unchanged.
            rectParm.x = pageSizeY - (y + height);
            rectParm.y = x;
            rectParm.width = height;
            rectParm.height = width;
        }
    }

    /**
     * Creates a dump of the XifTextElements.
     * @param elements XifTextElement[]  Array to create dump from.
     * @return Text in stringbuffer to be logged.
     */

    private final StringBuffer createTextElementDump(XifTextElement[] elements) {
        int attrCount = (elements == null) ? 0 : elements.length;
        StringBuffer dump = new StringBuffer("Total elements = " + attrCount);
        for (int i = 0; i < attrCount; i++) {
            dump.append("\n\tElement " + (i + 1) + " of " + attrCount + ": ");
            XifTextElement pda = elements[i];
            if (pda == null) {
                dump.append("null");
            } else {
                String text = pda.getText();
                dump.append(" Text=<");
                dump.append(text);
                dump.append(">, PrintDir=<");
                dump.append(pda.getPrintDirection());
                dump.append(">, ");
                dump.append(pda.getBboxStringInfo());
                dump.append(", PrintDirBaseline=(");
                dump.append(pda.getPrintDirectionBaselineX());
                dump.append(", ");
                dump.append(pda.getPrintDirectionBaselineY());
                dump.append(")");
            }
        }
        return dump;
    }
}
