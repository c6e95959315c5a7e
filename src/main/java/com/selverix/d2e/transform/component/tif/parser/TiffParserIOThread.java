package com.selverix.d2e.transform.component.tif.parser;

import com.selverix.d2e.PausableThread;

/**
 *
 * Description: Invoke the parser.
 *
 */
public class TiffParserIOThread extends PausableThread {

  private TiffParser parser;

  /**
   * Construct the thread.
   * @param parser The parser to start.
   */
  public TiffParserIOThread(TiffParser parser) {
    this.parser = parser;
    setName(parser.getJob().createThreadName("TiffParser", parser.getParserName(), "IOThread"));
  }

  /**
   * Perform work. Do for one slice at a time.
   */
  public void workSlice() {
    try {

      // A false return from parse ends the thread; any exception ends it the same way, with no
      // error reported here.
      if (! parser.parse()) {
        stopWork();
      }
    }
    catch (Exception e) {
      stopWork();
    }
  }
}
