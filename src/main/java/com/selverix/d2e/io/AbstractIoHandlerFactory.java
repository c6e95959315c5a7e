package com.selverix.d2e.io;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the I/O handler factories: a factory supplies the streams (data handlers) and the
 * filters over them (data filters, record handlers and record filters) for the files whose file
 * definition names its instance. The m_hasXxx flags tell which of them a factory supplies.
 */
public abstract class AbstractIoHandlerFactory
{
    /**
     * These debug contexts are public and static, so every factory and every caller traces under
     * the same two names.
     */
    public static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.io.AbstractIoHandlerFactory.init");
    public static final DebugContext m_dcGetOutputDataHandler = Debug.getDC("com.selverix.d2e.io.AbstractIoHandlerFactory.getOutputDataHandler");

    /**
     * All the flags start false. A subclass sets to true the flag of each object it supplies. The
     * hasXxx getters only report the flags, while every abstract getter must still be implemented.
     */
    protected boolean m_hasInputDataHandler = false;
    protected boolean m_hasInputDataFilter = false;
    protected boolean m_hasInputRecordHandler = false;
    protected boolean m_hasInputRecordFilter = false;
    protected boolean m_hasOutputDataHandler = false;
    protected boolean m_hasOutputDataFilter = false;
    protected boolean m_hasOutputRecordHandler = false;
    protected boolean m_hasOutputRecordFilter = false;

    /** the configuration of this factory instance, set by init */
    protected IoHandlerFactoryParm m_factoryParm;

    /**
     * Keeps the factory's configuration (its instance name, class and parameters).
     */
    public void init(IoHandlerFactoryParm factoryParm)
    {
        // This only keeps the reference, and nothing else here sets m_factoryParm. A subclass that
        // overrides init must call it, or set the field itself, before it reads m_factoryParm.
        m_factoryParm = factoryParm;
    }

    public boolean hasInputDataHandler() { return m_hasInputDataHandler; }
    public boolean hasInputDataFilter() { return m_hasInputDataFilter; }
    public boolean hasInputRecordHandler() { return m_hasInputRecordHandler; }
    public boolean hasInputRecordFilter() { return m_hasInputRecordFilter; }
    public boolean hasOutputDataHandler() { return m_hasOutputDataHandler; }
    public boolean hasOutputDataFilter() { return m_hasOutputDataFilter; }
    public boolean hasOutputRecordHandler() { return m_hasOutputRecordHandler; }
    public boolean hasOutputRecordFilter() { return m_hasOutputRecordFilter; }

    /**
     * The data handlers get a plain String parm. The filters and record handlers get the whole
     * FileDef instead.
     */
    public abstract InputStream getInputDataHandler(Object job, String parm) throws IOException;

    public abstract D2EFilterInputStream getInputDataFilter(Object job, FileDef fileDefinition) throws IOException;

    public abstract D2EFilterInputStream getInputRecordHandler(Object job, FileDef fileDefinition) throws IOException;

    public abstract D2EFilterInputStream getInputRecordFilter(Object job, FileDef fileDefinition) throws IOException;

    /**
     * The output getters mirror the input ones: a String parm for the data handler and a FileDef
     * for the rest.
     */
    public abstract OutputStream getOutputDataHandler(Object job, String parm) throws IOException;

    public abstract D2EFilterOutputStream getOutputDataFilter(Object job, FileDef fileDefinition) throws IOException;

    public abstract D2EFilterOutputStream getOutputRecordHandler(Object job, FileDef fileDefinition) throws IOException;

    public abstract D2EFilterOutputStream getOutputRecordFilter(Object job, FileDef fileDefinition) throws IOException;

    /**
     * Frees what the factory holds; called at the end of the job.
     */
    public abstract void release() throws IOException;
}
