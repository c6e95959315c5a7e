/*
 * Adds lookups, usage reports and row-breaker wiring on top of XftTableFieldParmHandler.
 * getStartIdentifier and getEndIdentifier scan the table identifiers by type. getLocatorUsage
 * relies on them to report where a locator is used, and getThresholdUsage reports which columns
 * use a threshold. setRowBreakerClass and setRowBreakerSettings share the field temp: settings
 * that cannot be applied yet are kept there and applied when a breaker class is set later.
 * getRowBreakerClass and getRowBreakerSettings return fixed values, not the stored breakers.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftBaseRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreakerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;

public class XftTableFieldParm extends XftTableFieldParmHandler {

    // <editor-fold defaultstate="collapsed" desc="Members">
    private static final DebugContext m_dcGetStartIdentifier = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm.getStartIdentifier");
    private static final DebugContext m_dcGetEndIdentifier = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm.getEndIdentifier");
    private static final DebugContext m_dcGetThresholdUsage = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm.getThresholdUsage");
    private static final DebugContext m_dcGetLocatorUsage = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTableFieldParm.getLocatorUsage");
    /**
     * Settings kept by setRowBreakerSettings when the breaker count is not exactly one.
     * setRowBreakerClass reads them and nothing here clears them, so every later
     * setRowBreakerClass call reuses the same settings.
     */
    private XftRowBreakerSettingsParm temp;

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Methods">
    public XftIdentificationProcessParm getStartIdentifier() {
        m_dcGetStartIdentifier.entry();
        // Linear scan that returns the first identifier typed START_IDENTIFIER. Later identifiers
        // of the same type are ignored, and the result is null when none exists.
        for (int i = 0; i < getTableIdentifiersCount(); i++) {
            XftIdentificationProcessParm identifier = getTableIdentifiers(i);
            if (identifier.getIdentifierType().equals(IdentifierTypeEnum.START_IDENTIFIER)) {
                m_dcGetStartIdentifier.exit(identifier);
                return identifier;
            }
        }
        m_dcGetStartIdentifier.exit(null);
        return null;
    }

    public XftIdentificationProcessParm getEndIdentifier() {
        m_dcGetEndIdentifier.entry();
        // Same scan as getStartIdentifier, matching END_IDENTIFIER instead: the first match wins,
        // otherwise null.
        for (int i = 0; i < getTableIdentifiersCount(); i++) {
            XftIdentificationProcessParm identifier = getTableIdentifiers(i);
            if (identifier.getIdentifierType().equals(IdentifierTypeEnum.END_IDENTIFIER)) {
                m_dcGetEndIdentifier.exit(identifier);
                return identifier;
            }
        }
        m_dcGetEndIdentifier.exit(null);
        return null;
    }

    //Used to find uses of a threshold by the columns of this table field
    public String getThresholdUsage(String thresholdName) {
        m_dcGetThresholdUsage.entry();
        StringBuffer sb = new StringBuffer();
        boolean found = false;
        // Columns are visited in the order the key enumeration yields them, and every column whose
        // threshold name equals thresholdName adds one line; for table T with matching columns A
        // and B the result is "\t\tTable:T\n\t\t\tColumn: A\n\t\t\tColumn: B\n".
        for (Enumeration e = getColumnsKeys(); e.hasMoreElements();) {
            XftColumnParm column = getColumns((String) e.nextElement());
            if (column.getColumnThresholdName().equals(thresholdName)) {
                sb.append("\t\t\tColumn: ");
                sb.append(column.getName());
                sb.append("\n");
                found = true;
            }
        }
        // The table header is inserted at the front only after the loop, so a table with no
        // matching column contributes an empty string.
        if (found) {
            sb.insert(0, "\t\tTable:" + getName() + "\n");
        }
        m_dcGetThresholdUsage.exit();
        return sb.toString();
    }

    //Used to find uses of a locator by the identifiers and positioner of this table field
    public String getLocatorUsage(String locatorName) {
        m_dcGetLocatorUsage.entry();
        StringBuffer sb = new StringBuffer();
        // getStartIdentifier and getEndIdentifier may return null when no identifier of that type
        // exists, so a missing identifier is skipped.
        XftIdentificationProcessParm startIdentifier = getStartIdentifier();
        if (startIdentifier != null && startIdentifier.isLocatorUsed(locatorName)) {
            sb.append("(StartIdentifier)");
        }
        XftIdentificationProcessParm endIdentifier = getEndIdentifier();
        if (endIdentifier != null && endIdentifier.isLocatorUsed(locatorName)) {
            sb.append("(EndIdentifier)");
        }
        // The field positioner is checked without a null test, unlike the two identifiers above.
        if (getField().getFieldPositioner().isLocatorUsed(locatorName)) {
            sb.append("(Positioner)");
        }
        // Tags are joined on one line behind the table name, e.g. "\t\tTable:T
        // (StartIdentifier)(Positioner)\n"; with no tag the result stays empty.
        if (sb.length() > 0) {
            sb.insert(0, "\t\tTable:" + getName() + " ");
            sb.append("\n");
        }
        m_dcGetLocatorUsage.exit();
        return sb.toString();
    }

    public String getRowBreakerClass() {
        // Always returns this constant, whatever setRowBreakerClass was given; the configured
        // breakers live only in the rowbreakers list.
        return "Depricated";
    }

    public XftRowBreakerSettingsParm getRowBreakerSettings() {
        // Returns a fresh, empty settings object on each call, not the saved temp.
        return new XftRowBreakerSettingsParm();
    }

    // Settings stored earlier by setRowBreakerSettings are applied to the new row breaker
    @Override
    public void setRowBreakerClass(String cls) throws ParmException {
        // Maps the class name to a breaker parm: the simple breaker gets a row height, the graphic
        // breaker gets no settings, and any other name becomes a custom breaker carrying that
        // class name and all saved settings.
        XftBaseRowbreakerParm brp = null;
        if (cls.equals("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker")) {
            brp = new XftSimpleRowbreakerParm();
            if (temp != null) {
                // Only the first saved setting is used and its value is parsed as an int, so "12"
                // gives row height 12. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                String str = temp.getBreakerSettingsForIndex(0).getValue();
                ((XftSimpleRowbreakerParm) brp).setRowHeight(Integer.parseInt(str));
            }
        } else if (cls.equals("com.selverix.d2e.transform.common.xft.XftGraphicRowBreaker")) {
            brp = new XftGraphicRowbreakerParm();
        } else {
            brp = new XftCustomRowbreakerParm();
            ((XftCustomRowbreakerParm) brp).setClassName(cls);
            if (temp != null) {
                // Copies every saved setting, in index order, into the custom breaker's own
                // settings.
                int sz = temp.getBreakerSettingsSize();
                CustomRowbreakerSettingsParm crsp = ((XftCustomRowbreakerParm) brp).getRowbreakerSettings();
                for (int i = 0; i < sz; i++) {
                    crsp.putSettings(temp.getBreakerSettingsForIndex(i));
                }
            }
        }
        // Appends rather than replaces. After two calls the count is 2, so later
        // setRowBreakerSettings calls go to temp instead of to a breaker.
        this.addRowbreakers(brp);
    }

    // Applies the settings to the single row breaker, or keeps them until the row breaker class is set
    @Override
    public void setRowBreakerSettings(XftRowBreakerSettingsParm settings) throws ParmException {
        // Settings are applied directly only when exactly one breaker exists. With zero or several
        // breakers they are saved for the next setRowBreakerClass. A single graphic breaker takes
        // the settings in neither way.
        if (getRowbreakersCount() == 1) {
            XftBaseRowbreakerParm base = getRowbreakers(0);
            if (base instanceof XftSimpleRowbreakerParm) {
                // Same rule as in setRowBreakerClass: the first setting's value must parse as an
                // int row height.
                String str = settings.getBreakerSettingsForIndex(0).getValue();
                ((XftSimpleRowbreakerParm) base).setRowHeight(Integer.parseInt(str));
            } else if (base instanceof XftCustomRowbreakerParm) {
                int sz = settings.getBreakerSettingsSize();
                CustomRowbreakerSettingsParm crsp = ((XftCustomRowbreakerParm) base).getRowbreakerSettings();
                for (int i = 0; i < sz; i++) {
                    crsp.putSettings(settings.getBreakerSettingsForIndex(i));
                }
            }
        } else {
            // Overwrites any settings saved earlier; only the latest set is kept.
            temp = settings;
        }
    }

    // </editor-fold>
}
