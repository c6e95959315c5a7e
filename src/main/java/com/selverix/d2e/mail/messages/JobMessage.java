package com.selverix.d2e.mail.messages;

import com.selverix.d2e.types.JobRecord;

import java.util.Vector;

/** This is the base class for job message objects. The parameter array of
 * the message starts with the job name, the job configuration name, the
 * requestor name and the requestor reference, followed by any additional
 * parameters passed to the constructor.
 **/
public class JobMessage extends Message {
  /** The <code>JobRecord</code> used when creating this message */
  private JobRecord  m_jobRecord=null;
    

  /** Constructor used when there is both a message ID and an object array.
   *
   * @param id  The <code>MessageID</code> of the message
   * @param job The <code>JobRecord</code> object with job information
   * @param l   The array of additional objects for the message, appended
   *            after the job information parameters.
   */
  public JobMessage(MessageID id, JobRecord job, Object[] l) {
    super(id);
    buildMsgArray(id,job,l);
  }

  /** Constructor used when there no additional message parameters besides
   * job information.
   *
   * @param id  The <code>MessageID</code> of the message
   * @param job The <code>JobRecord</code> object with job information
   */
  public JobMessage(MessageID id, JobRecord job) {
    super(id);
    buildMsgArray(id,job,null);
  }

  /** Private method used by constructor to build the <code>Object</code> array of
   * job parameters along with other parameters passed into constructor.
   *
   * @param id  The <code>MessageID</code> of the message
   * @param job The <code>JobRecord</code> object with job information
   * @param m   The <code>Object[]</code> of additional objects for the message, may be null
   */
  private final void buildMsgArray(MessageID id, JobRecord job, Object[] m) {
    // The vector is filled in a fixed order so the four job fields always occupy the first four
    // slots and any extra parameters start at the fifth.
    Vector v= new Vector();
    // Kept so getJobRecord returns the same record the parameters were read from; a null job fails
    // on the next line with a NullPointerException.
    m_jobRecord=job;       // set member for calling methods

    /* Add these members first to ensure that the parameter index is correct
     * if additional members need to be added to make the message complete
     */
    v.addElement(job.getJobName());          // 1
    // Order matters: message text indexes parameters by position, so inserting or reordering a job
    // field shifts every extra parameter.
    v.addElement(job.getJobConfigName());    // 2
    v.addElement(job.getRequestorName());    // 3
    v.addElement(job.getRequestorReference());//  4

    // A null extra array adds nothing, giving exactly four parameters; an empty array has the same
    // result.
    if (m!=null) {
      for(int i=0;i<m.length;i++) {
        v.addElement(m[i]);
      }
    }

    /* Set the Array here and subsequent calls to this superclass
     * will operate on these object.
     */
    this.setObjectArray(v.toArray());
  }


  /** Method returns the JobRecord object which was used when creating this Message */
  public JobRecord getJobRecord() {
    // Returns the record passed to the constructor, which may hold values changed after the
    // parameters were captured.
    return m_jobRecord;
  }

}
