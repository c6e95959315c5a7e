/*
 * Writes each job or system log message as one text line through a PrintWriter wrapped around the
 * given stream. It flushes after every line only when that was requested at construction.
 * closeStream closes the writer and then the stream, and ignores any exception raised while
 * closing.
 */
package com.selverix.d2e.log;

import java.io.OutputStream;
import java.io.PrintWriter;

public class OutputStreamLogSubscriber implements IJobLogSubscriber,ISystemLogSubscriber {

	private OutputStream m_out;
	private PrintWriter m_writer;
	private boolean m_flushEachMessage = false;

	public OutputStreamLogSubscriber( OutputStream out, boolean flushEachMessage ) {
		m_out = out;
		m_writer = new PrintWriter( out );
		m_flushEachMessage = flushEachMessage;
	}

	public void closeStream() {
		try {
			m_writer.close();
			m_out.close();
		} catch ( Exception err ) {
		}
	}

	public void handleJobLogMessage( JobLogMessage logMessage ) {
		m_writer.println( logMessage.toString() );
		// Without flushing, lines stay in the writer's buffer until a later flush or closeStream.
		if ( m_flushEachMessage ) {
			m_writer.flush();
		}
	}
	
	public void handleSystemLogMessage(SystemLogMessage logMessage) {
		m_writer.println( logMessage.toString() );
		if ( m_flushEachMessage ) {
			m_writer.flush();
		}
	}		
}
