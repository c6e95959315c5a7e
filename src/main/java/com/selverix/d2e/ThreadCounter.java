package com.selverix.d2e;

import com.selverix.d2e.exceptions.ThreadCounterException;

/**
 * m_threadCount counts free slots, starting at the maximum; allocation lowers it and release
 * raises it.
 */
public class ThreadCounter {
  
  public ThreadCounter(int maxThreads) {
    m_threadCount = maxThreads;
    m_maxThreads = maxThreads;
  }
  
  /**
   * Current number of threads available in this counter.
   */
  private int m_threadCount = 0;
  private Object m_threadLock = new Object();
  /**
   * Maximum number of threads in this counter.
   */
  private int m_maxThreads = 0;
  
  /**
   * Allocate <new> thread counts.
   *
   * @param newThreadCount # of threads to allocate.
   * @param why reason to allocate
   * @return true if thread counts allocated; else false.
   */
  public boolean allocThreads(int newThreadCount, String why) {
    synchronized( m_threadLock ) {
      // All or nothing: a request larger than the free slots allocates none. With 4 free, asking
      // for 5 returns false and leaves 4.
      if( m_threadCount - newThreadCount >= 0 ) {
        m_threadCount -= newThreadCount;
        return true;
      } else {
        return false;
      }
    }
  }
  
  /**
   * Must validate before calling releaseThreads if threads were allocated by allocThreads.
   * There must be actually >0 threads allocated.
   * Callers should check getNumberThreadsAllocated() and verify that
   * the number of threads to release is <= the allocated threads.
   * If this throws an exception, it indicates that the number j to release is > allocated threads.
   * 
   * @param j the number of threads to release.
   * @param why the reason for the release.
   * @throws ThreadCounterException thrown when the available count would exceed the maximum.
   */
  public void releaseThreads( int j, String why ) throws ThreadCounterException {
    synchronized( m_threadLock) {
      // The count is raised before the check, so an over-release throws but leaves the count above
      // the maximum.
      m_threadCount += j;
      if( m_threadCount > m_maxThreads ) {
        throw new ThreadCounterException();
      } 
    }
  }
  /**
   * @return the number of threads allocated.
   */
  public int getNumberThreadsAllocated() {
    int retValue = 0;
    synchronized( m_threadLock ) {
      // Allocated = max - free; with max 10 and 3 free this gives 7.
      retValue = m_threadCount - m_maxThreads;
      retValue = retValue * -1;
    }
    return retValue;
  }
  /**
   * For any debugging information.
   * @return the maximum number of threads minus the number currently available.
   */
  public int getNumberThreadsAvailable() {
    int retValue = 0;
    synchronized( m_threadLock ) {
      // Despite its name this returns max - free, the same value as getNumberThreadsAllocated.
      retValue = m_maxThreads - m_threadCount;
    }
    return retValue;
  }
  /**
   * If the maximum number of threads in the counter is to be changed, call this method.
   * Before calling this method with a num <class>getNumberThreadsAllocated</class> should
   * be checked to verify that allocated number of threads does not exceed the <num>.
   * If it does, an exception will be thrown.
   * @param num the maximum number of threads in the counter.
   * @throws ThreadCounterException If setting to a new number of threads will result in
   * less then 1 available thread.
   */
  public void setMaxThreads( int num ) throws ThreadCounterException {
    synchronized( m_threadLock ) {
      // This is the negative of the allocated count; with max 10 and 3 free it is -7.
      int numAllocated = m_threadCount - m_maxThreads;
      // The new maximum must exceed the allocated count by at least one; with 7 allocated, num
      // must be at least 8.
      if( num + numAllocated < 1 ) {
        throw new ThreadCounterException();
      }
      // Shifts the free count by the change in maximum, so allocations in use are kept: max 10 to
      // 12 with 3 free gives 5 free.
      m_threadCount += num - m_maxThreads;
      m_maxThreads = num;
    }
  }
  
}
