package com.selverix.d2e.dcom.test;

import com.selverix.d2e.dcom.DcomFactory;
import com.selverix.d2e.dcom.JobSubmitter;
import com.selverix.d2e.dcom.parm.JobSubmitterParm;
import com.selverix.d2e.mail.IMailSubscriber;
import com.selverix.d2e.mail.MailServer;
import com.selverix.d2e.mail.messages.JobMessage;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;

/**
 * Command-line runner: args[0] is the system config and every later argument is an application
 * file, submitted one at a time. Each job must finish before the next one is submitted.
 */
public class SubmitJobTester implements IMailSubscriber {
	
	/**
	 * Volatile because the mail server sets it from its own delivery path while test() polls it.
	 */
	static volatile boolean job_done = false;
	
	public static void main(String args[]) {
		
		new SubmitJobTester().test(args);
		
	}
	
	public void test(String args[]) {
		
		try {
			
			DcomFactory dcom_factory;        
			dcom_factory = new DcomFactory();
						
			// The result of startSystem is ignored, and no debug config is passed in.
			dcom_factory.startSystem(args[0], "");
			
			MailServer.addSubscriber(this, JobMessageID.EXCEPTION);
			MailServer.addSubscriber(this, JobMessageID.FINISHED);
			MailServer.addSubscriber(this, JobMessageID.ERROR);
			
			JobSubmitterParm parm = new JobSubmitterParm();
			
			JobSubmitter job_submitter = new JobSubmitter();			
			
			for (int i=1; i<args.length; i++) {
				
				// The same parm object is reused, with only the application file changed on each
				// pass.
				parm.setApplicationFile(args[i]);
				job_submitter.submitJob(parm);
				
				// Polls every 50 ms. The loop waits forever if no FINISHED message, and no message
				// with job status 'E', ever arrives for the job.
				while (job_done == false) {
					Thread.currentThread();
					Thread.sleep(50);
				}
				
				// The flag is reset before the next submission so that the previous job's
				// completion cannot release the next wait.
				job_done = false;
				
			}
			
			dcom_factory.stopSystem();
			
		} catch (Exception e) {			
			e.printStackTrace();
		}
		
	}
	
	public Message getNextMessage() throws InterruptedException {
		return null;
	}
	
	/** Test to see if the mail server should remove this object from subscriber list
	*
	*@return flag indicating that there are no more elegible message for delivery
	*/
	public boolean isMailAvailable() {
		// Always false. Delivery here is by push through addMessage, and getNextMessage always
		// returns null.
		return false;
	}
	
	/** Delivery method the Mail Service will use to deliver mail
	*
	*@param message to be delivered
	*/
	public void addMessage(Message message) {
		//set the job_done flag to true if the job has finished
		if(message.getMessageID()==JobMessageID.FINISHED) {
			job_done = true;
		}
		//also set job_done to true if the job failed with an error
		else if (message instanceof JobMessage) {
			if(((JobMessage)message).getJobRecord().getStatus()=='E') {
				job_done = true;
			}
		}
	}
	
	/** Provide an identification string to the Mail Server for management and UI
	* processing reasons
	*
	*@return name of the object
	*/
	public String getSubscriberName() {
		return "SubmitJobTester";
	}
	
}
