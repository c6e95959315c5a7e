/*
 * Static metadata for the comment encoding options: a fixed name, an empty description, and the
 * handler's three PropertyInfo entries.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

@SuppressWarnings("WeakerAccess")
public class CommentEncodingOptionsParmInfo implements IParmInfo {
    private final static String m_name = "com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptions";
    private final static String m_description = "";
    /**
     * The order is encoding type, translation table name, then ICU table id; getProperties returns
     * this same array on every call.
     */
    private final static PropertyInfo[] m_properties =
            new PropertyInfo[]{
                    CommentEncodingOptionsParmHandler.PROPERTY_INFO_EncodingType,
                    CommentEncodingOptionsParmHandler.PROPERTY_INFO_TranslationTableName,
                    CommentEncodingOptionsParmHandler.PROPERTY_INFO_IcuTableId
            };

    public String getDescription() {
        return m_description;
    }

    public String getName() {
        return m_name;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }
}
