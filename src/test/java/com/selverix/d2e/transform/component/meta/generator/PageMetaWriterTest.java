package com.selverix.d2e.transform.component.meta.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PageMetaWriterTest
{
    /** A page whose bytes cannot be written (e.g. disk full) fails instead of returning as written. */
    @Test
    void writeFailureReachesTheCaller() throws Exception
    {
        BufferedLogMessageHandler log = new BufferedLogMessageHandler();
        MetaColorHandler colors = new MetaColorHandler(log, new MfctSession(new Mfct()));
        MetaGeneratorParm parms = new MetaGeneratorParm();
        MetaGenerator generator = new MetaGenerator(new ComponentParm())
        {
            {
                parmHandler = parms;
                logHandler = log;
            }

            @Override
            public MetaColorHandler getMetaColorHandler()
            {
                return colors;
            }
        };
        XifPage page = XifTestPages.page(null, null);
        page.removeElement(page.getShadeElements()[0]);
        MetaGeneratorSettings settings = new MetaGeneratorSettings();
        settings.applyParm(parms);
        settings.setFormId("LETTER");
        settings.setFormName("PAGE1");
        settings.setExtent(new Point(page.getPageSizeX(), page.getPageSizeY()));
        settings.setOrigin(new Point(0, 0));
        settings.setPlexMode(XifPagePlexMode.SIMPLEX);
        settings.setFontName("PORTRAIT");
        settings.setFontList(new ArrayList(List.of(MetaInkName.DEFAULT_INK.getFullName())));

        PageMetaWriter writer = new PageMetaWriter(generator, page, null, 1, 1, settings, null);
        writer.process(null);
        OutputStream full = new OutputStream()
        {
            @Override
            public void write(int b) throws IOException
            {
                throw new IOException("No space left on device");
            }
        };
        assertThrows(IOException.class, () -> writer.writeOutput(full));
    }
}
