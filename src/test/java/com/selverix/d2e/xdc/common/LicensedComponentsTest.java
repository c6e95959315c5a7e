package com.selverix.d2e.xdc.common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.xdc.component.cprint.ConstantPrint;
import com.selverix.d2e.xdc.component.cprint.parm.ConstantPrintParm;
import com.selverix.d2e.xdc.component.indexer.Indexer;
import com.selverix.d2e.xdc.component.indexer.parm.IndexerParm;
import com.selverix.d2e.xdc.component.pagemarkup.PageMarkup;
import com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkupParm;
import com.selverix.d2e.xdc.component.textanalyzer.TextAnalyzerComponent;
import com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParm;
import com.selverix.d2e.xdc.component.toc.TocXftBuilder;
import com.selverix.d2e.xdc.component.toc.parm.TocXftBuilderParm;
import com.selverix.d2e.xdc.component.urllink.UrlLink;
import com.selverix.d2e.xdc.component.urllink.parm.UrlLinkComponentParm;
import com.selverix.d2e.xdc.component.replacetext.ReplaceText;
import com.selverix.d2e.xdc.component.replacetext.parm.ReplaceTextParm;
import com.selverix.d2e.xdc.component.bestview.BestViewedRotation;
import com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParm;
import com.selverix.d2e.xdc.component.docbreak.DocBreaking;
import com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParm;

/**
 * The licensed components check the licence in their init, with their own part code: without a
 * licence each refuses to start, even when the manager hands it its right part.
 */
class LicensedComponentsTest
{
    @Test
    void licensedComponentsRefuseToStartWithoutLicence(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        // Each row gives a component, the part code the manager would hand it, and empty parms.
        // Every one must fail at the licence check in init.
        Object[][] components = {
            { new Indexer(), "VIDXC", new IndexerParm() },
            { new ConstantPrint(), "VCPRC", new ConstantPrintParm() },
            { new PageMarkup(), "VPMUC", new PageMarkupParm() },
            { new TocXftBuilder(), "VTOCC", new TocXftBuilderParm() },
            { new TextAnalyzerComponent(), "VTXAC", new TextAnalyzerParm() },
            { new UrlLink(), "VURLC", new UrlLinkComponentParm() },
            { new BestViewedRotation(), "VBVRC", new BestViewedRotationParm() },
            { new DocBreaking(), "VDBKC", new DocBreakingParm() },
            { new ReplaceText(), "VRTXC", new ReplaceTextParm() } };
        // One job serves all components. Each is registered under its simple class name, so the
        // names in the job do not collide.
        for (Object[] c : components) {
            IXdcComponent component = (IXdcComponent) c[0];
            // Any exception is caught first so the next check can report its kind. Failing on an
            // empty parm object, for instance, is then not mistaken for a licence refusal.
            Exception e = assertThrows(Exception.class,
                () -> job.add(component, component.getClass().getSimpleName(), (String) c[1], (ParmHandler) c[2]),
                component.getClass().getName() + " started without a licence");
            assertInstanceOf(InitComponentException.class, e, e.toString());
        }
    }
}
