/*
 * Applies the inherited simple field validation to table cells; initTableColumnValidator sets the
 * class labels and properties, validateTableColumn checks each cell value as plain text, and
 * getValidatedCellResult returns the inherited m_validationResult field as it stands.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.log.LogMessageHandler;

import java.util.Properties;

public class XftSimpleColumnValidator extends XftSimpleFieldValidator implements IXftValidateTableColumn {

    public void initTableColumnValidator(LogMessageHandler logMessageHandler,
                                         Properties properties) throws XftEditException {
        m_className = "XftSimpleColumnValidator";
        m_associatedClass = "XftColumn";
        super.setProperties(logMessageHandler,
                        properties);
    }

    /**
     * Validates a table cell value as plain text.
     *
     * @param tableResult XftTableResult
     * @param column XftColumn
     * @param value String
     * @return boolean
     */
    public boolean validateTableColumn(XftTableResult tableResult,
                                   XftColumn column,
                                   String value) {
        // Only the cell value is used; tableResult and column are ignored, so every column gets
        // the same check.
        return super.validateText(null, value);
    }

    public Object getValidatedCellResult(){
         return m_validationResult;
    }
}
