package com.selverix.d2e.transform.component.afp.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.util.CoordSys;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The shade and image objects of an AFP page as AfpPage writes them: the page's shade writer and
 * IOCA image handler (built from the generator parameters) draw the elements through the page
 * CoordSys, and their records are appended to the page buffer. AfpPage itself needs the licensed
 * AfpGenerator (for the page DPI), so the test builds the writers as AfpPage does and walks the
 * output structured fields back with the parser's AfpRecord.
 */
class AfpGeneratorTest
{
    private static List<Sfid> walk(AfpRecordOutputStream records) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        records.writeTo(bytes);
        assertTrue(bytes.size() > 0);
        assertEquals(0x5A, bytes.toByteArray()[0] & 0xFF, "structured fields start with 0x5A");
        AfpRecord reader = new AfpRecord();
        reader.setInput(new D2EInputStream(new ByteArrayInputStream(bytes.toByteArray()), "AfpGeneratorTest", "{AFP}"));
        List<Sfid> fields = new ArrayList<>();
        while (reader.readNextRecord() && reader.getCurrentSfid() != Sfid.END_OF_FILE)
        {
            assertNotEquals(Sfid.IO_ERROR, reader.getCurrentSfid());
            fields.add(reader.getCurrentSfid());
        }
        return fields;
    }

    @Test
    void shadeAndImageBecomeAfpObjects() throws Exception
    {
        AfpGeneratorParm parms = new AfpGeneratorParm();
        XifPage page = XifTestPages.page(null, null);
        CoordSys coords = new CoordSys(page.getPageSizeX(), page.getPageSizeY(), page.getPageDPI(), 240, 0);
        AfpShadeWriter shades = new AfpShadeWriter(parms);
        IocaImageHandler images = new IocaImageHandler(parms);

        shades.writeShade(page.getShadeElements()[0], coords);
        images.drawImage(page.getImageElements()[0], coords, false, false, 0, 0);

        AfpRecordOutputStream body = new AfpRecordOutputStream("AfpGeneratorTest");
        shades.appendTo(body);
        List<Sfid> shadeFields = walk(body);
        assertEquals(Sfid.BIM1, shadeFields.get(0), shadeFields.toString());
        assertEquals(Sfid.EIM1, shadeFields.get(shadeFields.size() - 1), shadeFields.toString());
        assertTrue(shadeFields.containsAll(List.of(Sfid.IOC, Sfid.IID, Sfid.IRD)), shadeFields.toString());

        AfpRecordOutputStream imageBody = new AfpRecordOutputStream("AfpGeneratorTest");
        images.appendTo(imageBody);
        List<Sfid> imageFields = walk(imageBody);
        Sfid first = imageFields.get(0), last = imageFields.get(imageFields.size() - 1);
        assertTrue(first == Sfid.BIM2 || first == Sfid.BOC, imageFields.toString());
        assertTrue(last == Sfid.EIM2 || last == Sfid.EOC, imageFields.toString());
        assertTrue(imageFields.contains(Sfid.IPD), imageFields.toString());
    }

    @Test
    void eachShadeGetsItsOwnObjectName() throws Exception
    {
        AfpGeneratorParm parms = new AfpGeneratorParm();
        XifPage page = XifTestPages.page(null, null);
        CoordSys coords = new CoordSys(page.getPageSizeX(), page.getPageSizeY(), page.getPageDPI(), 240, 0);
        AfpShadeWriter shades = new AfpShadeWriter(parms);
        shades.writeShade(page.getShadeElements()[0], coords);
        shades.writeShade(page.getShadeElements()[0], coords);
        AfpRecordOutputStream body = new AfpRecordOutputStream("AfpGeneratorTest");
        shades.appendTo(body);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.writeTo(bytes);
        String ebcdicNames = new String(bytes.toByteArray(), "Cp500");
        assertTrue(ebcdicNames.contains("SHADE000"), "first shade named SHADE000");
        assertTrue(ebcdicNames.contains("SHADE001"), "second shade named SHADE001");
        List<Sfid> fields = walk(body);
        assertEquals(2, fields.stream().filter(f -> f == Sfid.BIM1).count(), fields.toString());
    }

    @Test
    void curveAfterCloseIsDrawnAsLines() throws Exception
    {
        // A PDF path "m l l h c": the curve starts where the close left the pen. GOCA draws no
        // Beziers, so the curve is flattened into lines from that point.
        XifVectorBezier bezier = new XifVectorBezier();
        bezier.addSegment((byte) 0, new Point[] {new Point(72000, 72000)}, 0, 1);
        bezier.addSegment((byte) 1, new Point[] {new Point(144000, 72000)}, 0, 1);
        bezier.addSegment((byte) 1, new Point[] {new Point(144000, 144000)}, 0, 1);
        bezier.addSegment((byte) 4, new Point[] {new Point(72000, 72000)}, 0, 1);
        bezier.addSegment((byte) 2, new Point[] {new Point(90000, 200000), new Point(120000, 200000),
            new Point(144000, 216000)}, 0, 3);
        XifVectorPath path = new XifVectorPath();
        path.addVector(bezier);
        XifVectorElement vector = new XifVectorElement();
        vector.addPath(path);
        XifPage page = XifTestPages.page(null, null);
        CoordSys coords = new CoordSys(page.getPageSizeX(), page.getPageSizeY(), page.getPageDPI(), 240, 0);

        GocaVectorWriter goca = new GocaVectorWriter(new AfpGeneratorParm(), null, null);
        goca.handleVector(vector, coords);
        AfpRecordOutputStream body = new AfpRecordOutputStream("AfpGeneratorTest");
        goca.appendTo(body);
        List<Sfid> fields = walk(body);
        assertTrue(fields.contains(Sfid.GAD), fields.toString());
    }
}
