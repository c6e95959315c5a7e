package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This object represents a single font.
 */
public class PsFont extends PsResource {

    private static final DebugContext m_dc =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.d");

    /**
     * Holds the encoding name passed as codePage in the constructor.
     */
    protected String codePage;

    private static final String ISO_LATIN1_ENCODING = "IsoLatin1";

    public PsFont(String typeface, String codePage, String resourceName) {
        super(typeface, "Font",  resourceName);

        m_dc.entry();

        this.codePage = codePage;

        m_dc.exit();
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("type=");
        result.append(this.encoding);
        result.append(", name=");
        result.append(this.typeface);
        result.append(", short name=");
        result.append(this.resourceName);
        result.append(", encoding=");
        result.append(this.codePage);

        return (result.toString());
    }

    @Override
    public void writeTo(PsWriter writer) {
        // IsoLatin1, in any case, gets the ISO and LAT markers around the short name; any other
        // encoding uses the DF marker. codePage must not be null.
        if (this.codePage.equalsIgnoreCase(ISO_LATIN1_ENCODING)) {
            writer.writeName(this.typeface);
            writer.writeOperator(PsOperator.ISO_MARKER);
            writer.writeName(this.resourceName);
            writer.writeOperator(PsOperator.LAT_MARKER);
        } else {
            writer.writeName(this.typeface);
            writer.writeName(this.resourceName);
            writer.writeOperator(PsOperator.DF_MARKER);
        }
        writer.writeNewline();
    }
}
