package com.selverix.d2e.xdc.component.indexwriter;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.index.IXifIndexWriter;
import com.selverix.d2e.types.JobRecord;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 * The Base Index Writer.  Reads the index information from a finished/completed index and
 * makes it available somewhere.
 * 
 */

public abstract class BaseIndexWriter implements IXifIndexWriter, ICleanUp
{
    /**
     * Pointer to the current JobRecord.
     */
    protected JobRecord m_jobRecord;

    /**
     * this init Method will be used by the XIF Framework and should be overwrote by
     * implementations <br>
     * The Writers will receive some parms and must store everything needed for the run time to be
     * efficient.
     * 
     * @param newParms 当前的参数类.
     * @param ioUtility .
     * @param writerNumber if multiple writers are used this is their ID
     * @throws SelverixException 发生错误抛出异常.
     */
    public abstract void init(ParmHandler newParms, IoUtility ioUtility, int writerNumber)
        throws SelverixException;

    /**
     * 设置作业记录(JobRecord)对象
     * init Method that need the jobRecord object for perform writer task <br>
     * The Writers will receive some parms and must store everything needed for the run time to be
     * efficient.
     * 
     * @param newParms 当前的参数类.
     * @param ioUtility .
     * @param writerNumber if multiple writers are used this is their ID
     * @param jobRecord 相关的jobRecord对象
     * @throws SelverixException 发生错误抛出异常.
     */
    public final void init(ParmHandler newParms, IoUtility ioUtility, int writerNumber,
                           JobRecord jobRecord) throws SelverixException
    {
        // Stored before the abstract init runs so a subclass can already read the job record
        // through getJobRecord during its own init.
        m_jobRecord = jobRecord;
        init(newParms, ioUtility, writerNumber);
    }

    /**
     * 文档索引信息的回调过程 call back for individual document index information.
     * 
     * @param indexInfo 单一文档的索引信息. 
     * @throws SelverixException 发生错误抛出异常.
     */
    public abstract void processIndex(ArrayList indexInfo) throws SelverixException;

    /**
     * finalize for the end of the entire index.
     * 
     * @throws SelverixException - error in finalizing writer.
     */
    public abstract void finalizeIndex() throws SelverixException;


    /**
     * 获得相关的作业记录.
     * 
     * @return 返回作业记录对象.
     */
    public JobRecord getJobRecord()
    {
        return m_jobRecord;
    }

    /**
     * 当前单个索引文件名.
     */
    protected String m_currentIndividualIndexFileName = null;

    /**
     * set the individualIndexFileName.
     * 
     * @param individualIndexFileName 个别索引文件名.
     */
    protected void setOutputIndividualIndexFileName(String individualIndexFileName)
    {
        m_currentIndividualIndexFileName = individualIndexFileName;
    }
    
    /**
     * 完成单个索引文件的建立.
     * 
     * @throws SelverixException
     */
    public void finalizeInidivalIndex() throws SelverixException
    {
      // Only a writer that was given an individual index file name is finalized here; a writer
      // sharing one output for the whole run is left open until finalizeIndex is called directly.
      if(m_currentIndividualIndexFileName != null)
          finalizeIndex();
    }

    public void cleanUp()
    {
        // Dropping both references lets a finished writer release the job record; the individual
        // file name is cleared so a later finalizeInidivalIndex call does nothing.
        m_jobRecord = null;
        m_currentIndividualIndexFileName = null;
     }

}
