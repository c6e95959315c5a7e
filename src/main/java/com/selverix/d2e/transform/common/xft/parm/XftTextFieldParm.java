/*
 * Adds convenience and usage-report methods on top of XftTextFieldParmHandler.
 * putValidationSetting wraps a key and value into a name-value pair and stores it through
 * putValidationSettings. getThresholdUsage and getLocatorUsage each return one indented report
 * line naming this field when it uses the given threshold or locator, and an empty string
 * otherwise.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class XftTextFieldParm extends XftTextFieldParmHandler{
// <editor-fold defaultstate="collapsed" desc="Members">
    private static final DebugContext m_dcGetThresholdUsage = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm.getThresholdUsage");
    private static final DebugContext m_dcGetLocatorUsage = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftTextFieldParm.getLocatorUsage");
// </editor-fold>
// <editor-fold defaultstate="collapsed" desc="Methods">
    public void putValidationSetting(String key, String value) throws ParmException {
        // Builds a new pair on each call and hands it to the inherited putValidationSettings; how
        // an existing key is treated depends on that method.
        XftNameValuePairParm pair = new XftNameValuePairParm();
        pair.setName(key);
        pair.setValue(value);
        this.putValidationSettings(pair);
    }

    //Used to find uses of a threshold by this TextField
    public String getThresholdUsage(String thresholdName) {
        m_dcGetThresholdUsage.entry();
        // The debug exit is recorded before the comparison, so the trace does not cover the
        // equality check or the returned value.
        m_dcGetThresholdUsage.exit();
        if (this.getThresholdName().equals(thresholdName)) {
            return "\t\tField: " + getName() + "\n";
        }
        return "";
    }

    //Used to find uses of Locators by this TextField
    public String getLocatorUsage(String locatorName) {
        m_dcGetLocatorUsage.entry();
        StringBuffer sb = new StringBuffer();
        // Tags are collected from the field identifier and then the positioner, and a non-empty
        // result looks like "\t\tField:F (Identifier)(Positioner)\n".
        if (this.getFieldIdentifier().isLocatorUsed(locatorName)) {
            sb.append("(Identifier)");
        }
        if (getField().getFieldPositioner().isLocatorUsed(locatorName)) {
            sb.append("(Positioner)");
        }
        if (sb.length() > 0) {
            sb.insert(0, "\t\tField:" + getName() + " ");
            sb.append("\n");
        }
        m_dcGetLocatorUsage.exit();
        return sb.toString();
    }
// </editor-fold>
}
