package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The HP-GL/2 user line type (UL) that the PCL path painter writes for a dashed XIF path: the
 * runs of the dash array, starting at the phase, as percentages of the pattern length.
 */
class DashPatternCommandTest
{
    @Test
    void phaseRotatesThePattern() throws Exception
    {
        // 2 units gap, 2 units dash, begun 1 unit in: gap 1, dash 2, gap 1
        PclOutputStream out = new PclOutputStream("DashPatternCommandTest");
        // The pattern is 4 units long; starting 1 unit in gives runs of 1, 2 and 1 units, which
        // are 25, 50 and 25 percent.
        new DashPatternCommand(new XifVectorDashStyle(new int[] { 2, 2 }, 1), 1, 1).write(out);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.writeTo(bytes);
        String hpgl = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        // UL1 defines user line type 1, and LT1 that follows selects it.
        assertTrue(hpgl.startsWith("UL1,25,50,25;LT1,"), hpgl);
    }
}
