package com.selverix.d2e.resource;

import java.util.Hashtable;
import java.util.Map;

/**
 * Type of resource for the RVC.
 */
public class RvcType  {
    /**
     * Filled by createType during class initialisation. It is keyed by description, so resolveType
     * is case-sensitive on those exact strings.
     */
    private static final Map TYPES_MAP = new Hashtable();
    public static final int RVC_TYPE_ID_OTHER = 0;
    public static final int RVC_TYPE_ID_AFP_OVERLAY = 1;
    public static final int RVC_TYPE_ID_AFP_PAGESEG = 2;
    public static final int RVC_TYPE_ID_AFP_FORMDEF = 3;
    public static final int RVC_TYPE_ID_AFP_PAGEDEF = 4;
    public static final int RVC_TYPE_ID_AFP_CHARSET = 5;
    public static final int RVC_TYPE_ID_AFP_CODEPAGE = 6;
    public static final int RVC_TYPE_ID_AFP_CODEDFONT = 7;
    public static final int RVC_TYPE_ID_AFP_BCOCA_OBJECT = 8;
    public static final int RVC_TYPE_ID_AFP_GOCA_OBJECT = 9;
    public static final int RVC_TYPE_ID_AFP_IOCA_OBJECT = 10;
    public static final int RVC_TYPE_ID_OPEN_TYPE_FONT = 11;
    public static final int RVC_TYPE_ID_AFP_CONTAINER_OBJECT = 12;

    /**
     * Every constant is built by createType so that it is also registered for lookup. Two types
     * with the same description would replace each other in the map.
     */
    public static final RvcType RVC_TYPE_OTHER = createType("Other", RVC_TYPE_ID_OTHER);
    public static final RvcType RVC_TYPE_AFP_OVERLAY = createType("AfpOverlay", RVC_TYPE_ID_AFP_OVERLAY);
    public static final RvcType RVC_TYPE_AFP_PAGESEG = createType("AfpPageseg", RVC_TYPE_ID_AFP_PAGESEG);
    public static final RvcType RVC_TYPE_AFP_FORMDEF = createType("AfpFormdef", RVC_TYPE_ID_AFP_FORMDEF);
    public static final RvcType RVC_TYPE_AFP_PAGEDEF = createType("AfpPagedef", RVC_TYPE_ID_AFP_PAGEDEF);
    public static final RvcType RVC_TYPE_AFP_CHARSET = createType("AfpCharset", RVC_TYPE_ID_AFP_CHARSET);
    public static final RvcType RVC_TYPE_AFP_CODEPAGE = createType("AfpCodepage", RVC_TYPE_ID_AFP_CODEPAGE);
    public static final RvcType RVC_TYPE_AFP_CODEDFONT = createType("AfpCodedFont", RVC_TYPE_ID_AFP_CODEDFONT);
    public static final RvcType RVC_TYPE_AFP_BCOCA_OBJECT = createType("AfpBcocaObject", RVC_TYPE_ID_AFP_BCOCA_OBJECT);
    public static final RvcType RVC_TYPE_AFP_GOCA_OBJECT = createType("AfpGocaObject", RVC_TYPE_ID_AFP_GOCA_OBJECT);
    public static final RvcType RVC_TYPE_AFP_IOCA_OBJECT = createType("AfpIocaObject", RVC_TYPE_ID_AFP_IOCA_OBJECT);
    public static final RvcType RVC_TYPE_OPEN_TYPE_FONT = createType("OpenTypeFont", RVC_TYPE_ID_OPEN_TYPE_FONT);
    public static final RvcType RVC_TYPE_AFP_CONTAINER_OBJECT = createType("AfpContainerObject", RVC_TYPE_ID_AFP_CONTAINER_OBJECT);

    private final int m_id;
    private final String m_description;

    /**
     * Must run only while the static fields are initialised, which happens after TYPES_MAP is
     * declared above. Moving TYPES_MAP below these fields would make it null here.
     */
    private static final RvcType createType(String description, int id) {
        RvcType type = new RvcType(description, id);
        TYPES_MAP.put(description, type);
        return type;
    }

    private RvcType(String description, int id) {
        m_id = id;
        m_description = description;
    }

    /**
     * Performs lookup of a RVC type by its description.
     * @param description type description
     * @return the RVC type for that type of resource, or null if unknown
     */
    public static final RvcType resolveType(String description) {
        return (RvcType)TYPES_MAP.get(description);
    }

    /**
     * Retrieves the numeric id of the type.
     * @return integer value of the RVC type
     */
    public int getId() {
        return m_id;
    }

    /**
     * Retrieves the description of the RVC type, by which it can be looked up.
     * @return RVC type description
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * toString() override.
     * @return debug info
     */
    public String toString() {
        return "RvcType: " + m_description + ", id=" + m_id;
    }

    /**
     * hashCode() override.
     * @return hash code
     */
    public int hashCode() {
        // Hashes only the description. This stays consistent with equals, which requires both the
        // description and the id to match.
        return m_description.hashCode();
    }

    /**
     * equals() override.
     * @param obj object to compare to
     * @return true if equal
     */
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof RvcType) {
            RvcType that = (RvcType)obj;
            isEqual = that.m_description.equals(m_description) &&
                that.m_id==this.m_id;
        }
        return isEqual;
    }
}
