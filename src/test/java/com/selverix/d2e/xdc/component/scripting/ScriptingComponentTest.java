package com.selverix.d2e.xdc.component.scripting;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParm;

/**
 * The scripting component runs its script (FESI API over Rhino) once per event of a page, with
 * <code>component</code> and <code>event</code> set: here the script passes pages on and drops
 * the others; the component reports itself finished at the end, and a missing script errs the job.
 */
class ScriptingComponentTest
{
    @Test
    void scriptSeesComponentAndEventAndForwardsPages(@TempDir Path dir) throws Exception
    {
        Path script = dir.resolve("pages.js");
        Files.writeString(script,
            "if (event == null) { component.sendEvent(null); 'end' }\n"
            + "else if (component.isBinderEvent(event) && component.isPageBinder(event)) { component.sendEvent(event); 'page' }\n"
            + "else 'dropped'\n");
        XdcScriptParm parm = new XdcScriptParm();
        parm.setScriptFile(script.toString());

        XdcTestJob job = XdcTestJob.create(dir);
        ScriptingComponent component = new ScriptingComponent();
        job.add(component, "Script1", "XdcScript", parm);
        XdcCollector out = new XdcCollector();
        component.addConsumer(out);

        XifPage page1 = new XifPage(1);
        XifPage page2 = new XifPage(2);
        component.processEvent(page1, null);
        // a binder that is no page waits for the next page, then the script drops it
        component.processEvent(new XifEndOfDocument(), null);
        assertEquals(1, out.events.size());
        component.processEvent(page2, null);
        assertFalse(out.ended);
        component.processEvent(null, null);

        assertEquals(2, out.events.size());
        assertSame(page1, out.events.get(0));
        assertSame(page2, out.events.get(1));
        assertTrue(out.ended);
        assertTrue(job.finished.contains(component), "the component reports itself finished");
    }

    @Test
    void missingScriptErrsTheJob(@TempDir Path dir) throws Exception
    {
        XdcScriptParm parm = new XdcScriptParm();
        parm.setScriptFile(dir.resolve("missing.js").toString());
        XdcTestJob job = XdcTestJob.create(dir);
        ScriptingComponent component = new ScriptingComponent();
        job.add(component, "Script1", "XdcScript", parm);
        component.addConsumer(new XdcCollector());

        component.processEvent(new XifPage(1), null);

        assertTrue(job.isErrored());
    }
}
