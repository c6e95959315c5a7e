package com.selverix.d2e.transform.common.xif.vector;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm;

/**
 * A vector path saved into its parm and restored from it.
 */
class XifVectorPathTest
{
    /** The stroke properties written by saveIntoParm come back from restoreFromParm. */
    @Test
    void strokePropertiesSurviveSaveAndRestore() throws Exception
    {
        XifVectorPath path = new XifVectorPath();
        path.addVector(new XifVectorLine(new Rectangle(0, 0, 1000, 500), 0, 0, 1000, 500));
        path.setWidth(250);
        path.setMiterLimit(4f);
        path.setFlatness(3);
        path.setIsStroked(false);
        path.setCapStyle(XifVectorPath.CAP_STYLE_ROUND);
        path.setLineJoinStyle(XifVectorPath.JOIN_STYLE_BEVEL);

        XifVectorPathParm parm = new XifVectorPathParm();
        path.saveIntoParm(parm);
        XifVectorPath restored = (XifVectorPath) XifVectorPath.restoreFromParm(parm);

        assertEquals(250, restored.getWidth());
        assertEquals(4f, restored.getMiterLimit());
        assertEquals(3, restored.getFlatness());
        assertFalse(restored.getIsStroked());
        assertSame(XifVectorPath.CAP_STYLE_ROUND, restored.getCapStyle());
        assertSame(XifVectorPath.JOIN_STYLE_BEVEL, restored.getJoinStyle());
    }
}
