package com.selverix.d2e.transform.component.sar.parser;

import com.selverix.d2e.PausableThread;

public class SarParserThread
  extends PausableThread
{
  /**
   * Thread driving one parser through starting, workSlice and stopping.
   */
  private SarParser m_parser;
  
  //------------------------------------------------------------
  //--------------------------CONSTRUCTORS----------------------
  //------------------------------------------------------------
  
  public SarParserThread(SarParser parser)
  {
    m_parser = parser;
    
    // The thread is named from the job, parser name and role, so it can be identified in thread
    // dumps and logs.
    super.setName(m_parser.getJob().createThreadName(
      "SarParser", m_parser.getParserName(), "MainThread"));
  }
  

  //------------------------------------------------------------
  //----------------------IMPLEMENTATION METHODS----------------
  //------------------------------------------------------------
  
  /**
   * {@inheritDoc}
   */
  public void workSlice()
  {
    //send thread event method
    m_parser.starting();
    
    //slice the work
    m_parser.workSlice();
    
    //block while the thread is paused
    waitIfPaused();
    
    //send thread terminiation event method
    m_parser.stopping();
    
  }


}
