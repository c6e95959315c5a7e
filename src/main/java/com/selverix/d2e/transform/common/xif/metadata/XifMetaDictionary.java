/*
 * Defines a fixed set of metadata keys as public Entry constants, each wrapping a tag string. Each
 * constant is built by createEntry, which also records it in the static ENTRY_MAP under its tag,
 * while createCustomEntry makes an Entry outside that map. Entries hash and compare by tag alone,
 * so a custom entry with the same tag as a constant is equal to it and finds the same value in
 * hash-based maps.
 */
package com.selverix.d2e.transform.common.xif.metadata;

import java.util.HashMap;
import java.util.Map;

public class XifMetaDictionary {

    /**
     * Raw map from tag string to Entry; it must stay declared above the constants because static
     * initializers run in textual order, and the createEntry calls below would otherwise meet a
     * null map.
     */
    private static final Map ENTRY_MAP = new HashMap();

    /**
     * Key for a metadata entry, identified by its tag.
     */
    public static class Entry {
        /**
         * Assigned only in the constructor, so an entry's hash code stays stable while it is used
         * as a map key.
         */
        private String m_tag;

        private Entry(String tag) {
            super();
            m_tag = tag;
        }
        public String getTag() {
            return m_tag;
        }
        public int hashCode() {
            return m_tag.hashCode();
        }
        /**
         * Equality depends only on the tag, which keeps it consistent with hashCode.
         */
        public boolean equals(Object obj) {
            return ((Entry)obj).m_tag.equals(m_tag);
        }
        public String toString() {
            return m_tag;
        }
    }

    public static final Entry AFP_FORMDEF_NAME = createEntry("AfpFormdefName");

    public static final Entry AFP_OVERLAY_TYPE = createEntry("AfpOverlayType");

    public static final Entry AFP_FORMDEF_FORM = createEntry("AfpFormdefForm");

    public static final Entry AFP_FORMDEF_PAGE_POSITION =
                        createEntry("AfpFormdefPagePosition");

    public static final Entry AFP_FORMDEF_PAGE_POSITION_DPI =
                        createEntry("AfpFormdefPagePositionDpi");

    public static final Entry AFP_FORM_NAME =
                        createEntry("AfpFormName");

    public static final Entry AFP_INVOKE_IMM = createEntry("AfpInvokeImm");

    public static final Entry AFP_MEDMAP_NAME =
                        createEntry("AfpMedmapName");

    public static final Entry AFP_MEDMAP_MDD_ROTATION =
                        createEntry("AfpMedmapMddRotation");

    public static final Entry AFP_PAGE_DPI = createEntry("AfpPageDpi");

    public static final Entry METACODE_SHIFT = createEntry("MetacodeShift");

    public static final Entry PDF_OBJECT_WX = createEntry("PdfObjectWx");
    public static final Entry PDF_OBJECT_LLX = createEntry("PdfObjectLLx");
    public static final Entry PDF_OBJECT_LLY = createEntry("PdfObjectLLy");
    public static final Entry PDF_OBJECT_URX = createEntry("PdfObjectURx");
    public static final Entry PDF_OBJECT_URY = createEntry("PdfObjectURy");

    public static final Entry
                        PDF_TRANSFER_RESOURCE = createEntry("PdfTransferResource");

    public static final Entry RVC_RESOURCE_MAP = createEntry("RvcResourceMap");

    public static final Entry
                        TIFF_DIRECTORY_ENTRY = createEntry("TiffDirectoryEntry");

    /**
     * Prevent external instantiation.
     */
    private XifMetaDictionary() {
        super();
    }

    /**
     * Creates an entry that is not registered in the entry map.
     */
    public static Entry createCustomEntry(String name) {
        return new Entry(name);
    }

    /**
     * If two constants ever shared a tag, put would leave only the later Entry in the map, though
     * both would still be equal.
     */
    private static Entry createEntry(String tag) {
        Entry retval = new Entry(tag);
        ENTRY_MAP.put(tag, retval);
        return retval;
    }
}
