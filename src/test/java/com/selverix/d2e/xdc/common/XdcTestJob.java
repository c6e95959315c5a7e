package com.selverix.d2e.xdc.common;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.framework.util.parmobject.ParmObjectWriter;
import com.selverix.d2e.resource.ResourceManager;
import com.selverix.d2e.system.parm.SystemParm;
import com.selverix.d2e.types.JobRecord;

/**
 * Test support: the job a component runs in. The system is started with a minimal configuration
 * (it reads the configuration and stops at the licence check, there being no licence); the job
 * manager and the job are then built from that configuration as the system builds them. The
 * component manager's own init is not run, since it creates components through the licence-checked
 * ComponentFactory: a test builds its component and wires it as the manager does
 * ({@link #add}).
 */
public class XdcTestJob extends ComponentManager
{
    /**
     * Holds the ComponentParm of each component added through add, in the order added.
     */
    private final List m_ids = new ArrayList();

    private XdcTestJob(JobManager jm, JobRecord jr) throws Exception
    {
        super(jm, jr);
    }

    /** Nothing: components are built by the test (ComponentFactory checks the licence). */
    @Override
    protected void init(XdcApplication app)
    {
    }

    /** The components that reported themselves finished (the manager's tables are not built). */
    public final List<IXdcComponent> finished = new ArrayList<>();

    /**
     * Synchronized because components may report finishing from their own threads, and finished is
     * a plain ArrayList.
     */
    @Override
    public synchronized void componentFinished(IXdcComponent component)
    {
        finished.add(component);
    }

    @Override
    public ComponentParm getComponentId(String componentName)
    {
        // A linear search where the first match wins. With duplicate names, the earlier one is
        // returned. An unknown name gives null.
        for (int i = 0; i < m_ids.size(); i++) {
            ComponentParm id = (ComponentParm) m_ids.get(i);
            if (id.getName().equals(componentName)) return id;
        }
        return null;
    }

    /**
     * Initialises a component as the manager does: its component id, its parms, this manager.
     */
    public IXdcComponent add(IXdcComponent component, String name, String part, ParmHandler parms) throws Exception
    {
        ComponentParm id = new ComponentParm();
        id.setName(name);
        id.setType(name);
        id.setPart(part);
        id.setClassMain(component.getClass().getName());
        // Registered before init, so the component can look up its own id by name while
        // initialising. The id stays even if init throws.
        m_ids.add(id);
        // For a licensed component, this throws InitComponentException once its parms are set.
        component.init(name, parms, this);
        return component;
    }

    /**
     * Writes a minimal system configuration with the program's own writer: a message file, a
     * system report, no job report, and a licence file that does not exist.
     */
    public static File writeSystemConfig(Path dir) throws Exception
    {
        File messages = dir.resolve("messages.d2emsg").toFile();
        Files.writeString(messages.toPath(), "<messages locale=\"en_US\"></messages>");
        SystemParm parm = new SystemParm();
        parm.setLocalizedMessageFile(messages.getPath());
        // This file does not exist, which makes startSystem stop at the licence check in create.
        parm.getLicenseAuthentication().setLicenseFile(dir.resolve("none.lic").toString());
        FileDef report = new FileDef();
        report.parseLocation(dir.resolve("system_{0}.log").toString());
        parm.getLogging().getSystemLog().getFdSystemReport().addEntry(report);
        // Only the system report is written. There is no job log.
        parm.getLogging().getJobLog().setEnabled(false);
        File config = dir.resolve("system.xml").toFile();
        parm.saveFile(config);
        return config;
    }

    /** Starts the system as far as the licence check, then builds a job for an empty application. */
    public static XdcTestJob create(Path dir) throws Exception
    {
        // D2eProcess is a single instance per run. Each call points it at this directory's
        // configuration, replacing the previous test's.
        File config = writeSystemConfig(dir);
        D2eProcess process = D2eProcess.getInstance();
        process.setSystemConfig(config.getPath());
        process.setDebugConfig("");
        try {
            process.startSystem();
            // Reaching this line means the licence check passed. That would leave the system
            // running rather than stopped after reading the configuration.
            throw new IllegalStateException("the system started without a licence");
        }
        catch (SystemException e) {
            // stopped at the licence check: the configuration has been read
        }
        // what the system builds once the check has passed: the resource manager and the job manager
        JobManager jm = new JobManager(D2eProcess.getSystemParameters().getJobManager());
        jm.setResourceManager(new ResourceManager(D2eProcess.getSystemParameters().getResourceManager()));
        XdcApplication app = new XdcApplication();
        app.setLocation(dir.resolve("xdctest.xml").toString());
        // an empty font mapping table, written with the program's own writer
        File mfct = dir.resolve("empty.mfct").toFile();
        // Components that load a font mapping table at init need one to exist. This one is empty.
        ParmObjectWriter.export(new MfctParm(), mfct, false, false);
        FileDef mfctDef = new FileDef();
        mfctDef.parseLocation(mfct.getPath());
        FileDefList mfctList = new FileDefList();
        mfctList.addEntry(mfctDef);
        app.setFdMfct(mfctList);
        return new XdcTestJob(jm, new JobRecord(app));
    }
}
