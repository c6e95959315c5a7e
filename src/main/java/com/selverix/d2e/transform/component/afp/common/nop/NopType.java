/*
 * Fixed set of NOP kinds, each a label written after the marker. AbstractNop.create picks the kind
 * by label.
 */
package com.selverix.d2e.transform.component.afp.common.nop;

public class NopType {

    /**
     * Both constants carry code 1, so only the label or the reference tells them apart.
     */
    public static final NopType pageSize = new NopType(1, "PageSize");
    public static final NopType rvcMap = new NopType(1, "RvcMap");

    private int code;
    private String label;

    private NopType(int code, String label) {
        super();
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }
}
