/*
 * Remote interface a client calls to control and query the job system: submit a job and get a
 * string back, stop, pause or resume a job by name, read statuses, flush or reset, and request or
 * force shutdown. addEventListener and removeEventListener add and drop an IInputRMIEventListener
 * callback for events. As a java.rmi.Remote interface, each method declares RemoteException, which
 * every caller must catch or pass on.
 */
package com.selverix.d2e.inputmonitors;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *
 * com.selverix.d2e.inputmonitors.IInputRMIListener
 *
 * Remote interface for receiving messages from clients
 *
 */
public interface IInputRMIListener extends Remote {
	
	public void shutdownNow() throws RemoteException;
	
	public boolean shutdownRequest() throws RemoteException;
    
    public void resetSystem() throws RemoteException;

    public String submitJob(String modulePath, String parameters, String options) throws RemoteException;
    
    public boolean stopJob(String _jobName) throws RemoteException;
    
    public boolean pauseJob(String _jobName) throws RemoteException;
    
    public boolean resumeJob(String _jobName) throws RemoteException;
    
    public void flushSystem() throws RemoteException;

    public String[] getJobManagerStatus() throws RemoteException;

    public String getJobStatus(String _jobName) throws RemoteException;
    
    public boolean IsAsynchronous() throws RemoteException;
    
    public int getPollInterval() throws RemoteException;

    public void addEventListener(IInputRMIEventListener _listener) throws RemoteException;
    
	public void removeEventListener(IInputRMIEventListener _listener) throws RemoteException;
	
}
