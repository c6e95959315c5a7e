/*
 * Remote callback interface through which job and system events reach a client that registered
 * itself with IInputRMIListener.addEventListener. Each method reports one event: a job starting,
 * finishing with its elapsed time, being queued on a named queue, failing with a message or
 * exception text, being deleted or unknown, or the system shutting down with a restart flag.
 * Because it extends java.rmi.Remote, every method declares RemoteException, so the sender of an
 * event must handle a client that can no longer be reached.
 */
package com.selverix.d2e.inputmonitors;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *
 * com.selverix.d2e.inputmonitors.IInputRMIEventListener
 *
 * Remote interface for sending events back to
 * registered clients
 *
 */
public interface IInputRMIEventListener extends Remote {
	
	public void jobStatus(String _jobName, String _jobStatus) throws RemoteException;
    
	public void jobManagerStatus(String _jobNames[], String _jobStatus[], String _description[]) throws RemoteException;

    public void startedJob(String _jobName) throws RemoteException;
    
    public void finishedJob(String _jobName, long _elapseTime) throws RemoteException;
    
    public void queuedJob(String _jobName, String _queueName) throws RemoteException;
    
    public void stoppedJob(String _jobName) throws RemoteException;
    
    public void pausedJob(String _jobName) throws RemoteException;
    
    public void resumedJob(String _jobName) throws RemoteException;
    
    public void jobErrored(String _jobName, String _message) throws RemoteException;
    
    public void jobException(String _jobName, String _exception) throws RemoteException;
    
    public void deletedJob(String _jobName) throws RemoteException;
    
    public void unknownJob(String _jobName) throws RemoteException;
    
    public void noMoreJobsAllowed(String _jobName) throws RemoteException;

    public void shuttingDown(boolean _restartSystem) throws RemoteException;
    
    public void shutdownComponent(String _componentName) throws RemoteException;
}
