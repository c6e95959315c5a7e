package com.selverix.framework.util.parmobject;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.JobVariableParm;
import com.selverix.d2e.system.parm.SystemParm;
import com.selverix.d2e.xdc.component.skippage.parm.ConditionParm;
import com.selverix.d2e.xdc.component.skippage.parm.SkipPageParm;
import com.selverix.d2e.xdc.component.skippage.parm.WhenEnum;
import com.selverix.framework.util.JobVarResolver;

/**
 * The configuration framework: a system parm tree written by ParmObjectWriter reads back equal
 * through ParmObjectReader, job-variable references are kept as written and resolved through the
 * tree's JobVarResolver, and a value outside a property's range is refused.
 */
class ParmObjectWriterTest
{
    /**
     * This shared sample holds a plain value of 3, an unresolved {base} reference and the job
     * variable base. badValuesAreRefused needs 3 to be the only quoted "3" in the written file.
     */
    private static SystemParm sample() throws ParmException
    {
        SystemParm parm = new SystemParm();
        parm.getJobManager().setMaxConcurrentJobs(3);
        parm.getJobManager().setParmByName("ApplicationConfigPath", "{base}/apps");
        parm.getLicenseAuthentication().setLicenseFile("/opt/d2e/d2e.lic");
        JobVariableParm var = new JobVariableParm();
        var.setName("base");
        var.setValue("/opt/d2e");
        parm.addJobVariables(var);
        return parm;
    }

    @Test
    void systemParmRoundTripsThroughWriterAndReader(@TempDir Path dir) throws Exception
    {
        SystemParm written = sample();
        File file = dir.resolve("system.xml").toFile();
        ParmObjectWriter.export(written, file, false, true);
        String xml = Files.readString(file.toPath());
        // The root must carry the class name in CLASS_ATTRIBUTE, and the read back is expected to
        // be a SystemParm.
        assertTrue(xml.contains(ParmObjectWriter.CLASS_ATTRIBUTE + "=\"" + SystemParm.class.getName() + "\""), xml);
        // the reference is written as given, not resolved
        assertTrue(xml.contains("{base}/apps"), xml);

        ParmHandler read = ParmObjectReader.importParmObject(file, null, null);
        assertInstanceOf(SystemParm.class, read);
        SystemParm back = (SystemParm)read;
        // Equality compares the trees by value, and the changed value below must break it.
        assertEquals(written, back);
        assertEquals(3, back.getJobManager().getMaxConcurrentJobs());
        assertEquals("/opt/d2e/d2e.lic", back.getLicenseAuthentication().getLicenseFile());
        assertEquals("/opt/d2e", back.getJobVariables().getProperty("base"));

        // a changed value makes the trees differ
        back.getJobManager().setMaxConcurrentJobs(4);
        assertNotEquals(written, back);
    }

    @Test
    void componentParmWithEnumAndListRoundTrips(@TempDir Path dir) throws Exception
    {
        SkipPageParm written = new SkipPageParm();
        ConditionParm byNumber = new ConditionParm();
        byNumber.setWhen(WhenEnum.BYPAGENUMBER);
        byNumber.setPageNumber(2);
        ConditionParm blank = new ConditionParm();
        blank.setWhen(WhenEnum.BLANK);
        blank.setOnlyConstantFormBlank(true);
        written.addConditions(byNumber);
        written.addConditions(blank);
        File file = dir.resolve("skip.xml").toFile();
        ParmObjectWriter.export(written, file, false, true);

        SkipPageParm back = (SkipPageParm)ParmObjectReader.importParmObject(file, null, null);
        assertEquals(written, back);
        assertEquals(2, back.getConditionsCount());
        // getWhen gives the enum's string form, ByPageNumber and Blank, not the constant names.
        assertTrue(back.getConditions(0).getWhen().equals("ByPageNumber"));
        assertEquals(2, back.getConditions(0).getPageNumber());
        assertTrue(back.getConditions(1).getWhen().equals("Blank"));
        assertTrue(back.getConditions(1).getOnlyConstantFormBlank());
    }

    @Test
    void jobVariableReferencesResolveThroughTheTreesResolver() throws Exception
    {
        SystemParm parm = sample();
        Properties vars = new Properties();
        vars.setProperty("base", "/srv/d2e");
        parm.setPoJobVarResolver(new JobVarResolver(vars));
        // The resolver set on the root also serves the child parm, so {base}/apps becomes
        // /srv/d2e/apps.
        assertEquals("/srv/d2e/apps", parm.getJobManager().getApplicationConfigPath());
        // the resolver keeps the Properties object: a later change is seen on the next read
        vars.setProperty("base", "/data");
        assertEquals("/data/apps", parm.getJobManager().getApplicationConfigPath());
        // The stored value stays the unresolved reference, whatever the resolver gives.
        assertEquals("{base}/apps", parm.getJobManager().getUnresolvedValueByName("ApplicationConfigPath"));

        JobVarResolver resolver = new JobVarResolver(vars);
        // An unknown reference is left in the text as written.
        assertEquals("x{unknown}y", resolver.resolve("x{unknown}y"));
        vars.setProperty("outer", "{base}/o");
        // Resolution is repeated: {outer} gives {base}/o, which gives /data/o. The variable outer
        // was added after this resolver was made.
        assertEquals("/data/o", resolver.resolve("{outer}"));
    }

    @Test
    void badValuesAreRefused(@TempDir Path dir) throws Exception
    {
        SystemParm parm = new SystemParm();
        // 0 is out of range and "many" is not a number, so both are refused, and the default of 5
        // must survive both.
        assertThrows(ParmException.class, () -> parm.getJobManager().setMaxConcurrentJobs(0));
        assertThrows(ParmException.class, () -> parm.getJobManager().setParmByName("MaxConcurrentJobs", "many"));
        assertEquals(5, parm.getJobManager().getMaxConcurrentJobs());

        // the reader refuses the same bad value in a file
        File file = dir.resolve("bad.xml").toFile();
        ParmObjectWriter.export(sample(), file, false, true);
        String xml = Files.readString(file.toPath());
        assertTrue(xml.contains("\"3\""), xml);
        // Turns the quoted 3 written for MaxConcurrentJobs into 0, the value refused above.
        Files.writeString(file.toPath(), xml.replace("\"3\"", "\"0\""));
        assertThrows(ParmException.class, () -> ParmObjectReader.importParmObject(file, null, null));
    }
}
