/*
 * Holds a NOP of type PageSize whose first two values are the width and the height. It is built
 * from numbers for writing, or parsed from a record or from the text given by AbstractNop.create.
 */
package com.selverix.d2e.transform.component.afp.common.nop;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;

public class PageSizeNop extends AbstractNop {

    private int width = 0;
    private int height = 0;

    public PageSizeNop(int width, int height) {
        super.setType(NopType.pageSize);
        this.width = width;
        this.height = height;
        // Both values are stored as decimal strings, so writeTo emits, for example, "PageSize 240
        // 279".
        values.add(width + "");
        values.add(height + "");
    }

    public PageSizeNop(AfpRecord afpRecord) {
        super.setType(NopType.pageSize);
        super.parseFrom(afpRecord);
        // Fewer than two values leave width and height at 0, and values beyond the second are
        // ignored. A token that is not an integer makes parseInt throw NumberFormatException.
        if (values != null && values.size() >= 2) {
            String sWidth = (String) values.get(0);
            String sHeight = (String) values.get(1);
            width = Integer.parseInt(sWidth);
            height = Integer.parseInt(sHeight);
        }
    }

    // called by super.create
    public PageSizeNop(String nopWithoutMarker) {
        // The text must begin with the marker and the label, which parseValues skips before
        // collecting values.
        super.setType(NopType.pageSize);
        super.parseValues(nopWithoutMarker);
        if (values != null && values.size() >= 2) {
            String sWidth = (String) values.get(0);
            String sHeight = (String) values.get(1);
            width = Integer.parseInt(sWidth);
            height = Integer.parseInt(sHeight);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
