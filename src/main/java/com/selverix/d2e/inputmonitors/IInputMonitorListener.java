package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.types.D2ECommand;

/**
 *
 * com.selverix.d2e.inputmonitors.IInputMonitorListener
 *
 * Classes that implement this interface provide a mechinism
 * to inform InputMonitor where the listener should pick up
 * new commands from and provide a means to retrieve a waiting command.
 *
 */
public interface IInputMonitorListener {
	
	/** 
	 * Sets the source the listener picks up commands from.
	 * 
	 */		
	public void setSource(InputMonitor inputMonitor, String source) throws SelverixException;

    /**
     * Retrieves the next command OR null if no more available...
     *
     */
    public D2ECommand getNextCommand() throws SelverixException;
	
    /**
     * Notify listener to shutdown
     */
    public void shutdown();
      
	/**
	 * Get the unique source string for this listener
	 */
	public String getSource();

}
