package com.selverix.d2e.examples.alternatetext;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.api.pagemarkup.AlternateTextArgs;
import com.selverix.d2e.api.pagemarkup.AlternateTextProvider;
import com.selverix.d2e.api.pagemarkup.AlternateTextResults;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class SampleTextProvider extends AlternateTextProvider {
	Properties customProps = null;
	Hashtable textCache = new Hashtable();
	
	/*
	 * initalize()
	 * 
	 * Loads the properties file named by the provider's "fileName" property, relative to
	 * the job's application path.
	 * 
	 * @see com.selverix.d2e.api.pagemarkup.AlternateTextProvider#initalize(com.selverix.d2e.api.pagemarkup.AlternateTextArgs)
	 */
	@Override
	public boolean initalize(AlternateTextArgs args) {
		boolean initalized = false;
		customProps = new Properties();
		String jobVars = args.getJob().getJobVariableProperties().getProperty("d2eAppPath");
		String fileName = jobVars + (String) this.getProviderProperites().get("fileName");
		
		if (fileName != null) {
			FileInputStream propStream = null;
			
			try 
			{
				propStream = new FileInputStream(fileName);
				customProps.load(propStream);
				initalized = true;
			} catch (Exception err) {
				D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('E', "SampleTextProvider -Error opening file: " + fileName);
			} finally {
				try {
					if (propStream != null) {
						propStream.close();
					}
				} catch (java.io.IOException io) {
					io.printStackTrace();
				}
			}
		} else {
			D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('E', "SampleTextProvider -No input file specified for properties file in for AlternateTextProvider");
		}
		
		return initalized;
	}
	
	
	/*
	 * jobStopping()
	 * 
	 * This method is called when the job is stopping. Any cleanup code for the plugin
	 * should be placed in this method.
	 * 
	 * @see com.selverix.d2e.api.pagemarkup.AlternateTextProvider#jobStopping(com.selverix.d2e.api.pagemarkup.AlternateTextArgs)
	 */
	@Override
	public void jobStopping(AlternateTextArgs args) {
		args.getJob().getMessageHandler().logSimpleMessage('I', "SampleTextProvider -Job: " + args.getJob().getJobName() + " is stopping");
	}


	/*
	 * provideText()
	 * 
	 * Takes the text being passed in and returns the alternate text for it, or null
	 * if there is none.
	 * 
	 * @see com.selverix.d2e.api.pagemarkup.AlternateTextProvider#provideText(com.selverix.d2e.api.pagemarkup.AlternateTextArgs)
	 */
	@Override
	public AlternateTextResults provideText(AlternateTextArgs args) {
		AlternateTextResults results = new AlternateTextResults();
		String newText = null;
		int validCount = 0;
		String origText = args.getText();
		
		// type 2: image
		if (args.getType() == 2) {
			if (customProps != null) {
				newText = getAltTextForImage(origText);
			}
		}
		
		results.setAlternateText(newText);
		return results;
	}


	public String fixDates(AlternateTextArgs args, int charsRemoved)
	{
	 String newText = null;

	 return newText;
	}

	/*
	 * shuttingDown()
	 * 
	 * Called if the system is being shut down. Any final cleanup can go here.
	 * 
	 * @see com.selverix.d2e.api.pagemarkup.AlternateTextProvider#shuttingDown()
	 */
	@Override
	public void shuttingDown() {
		D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('I', "The system is shutting down");
	}
	
	private final String getAltTextForImage(String imageId) {
		String altText = null;
		String CRLF = AlternateTextProvider.newline;
		altText = (String) textCache.get(imageId);    //check the cache
		if (altText == null) {
			String value = customProps.getProperty(imageId);
			if (value != null) {
				int numLines = Integer.parseInt(customProps.getProperty(value));
				StringBuffer buff = new StringBuffer();
				for(int i=0;i<numLines;i++) {
					String line = customProps.getProperty(value + i);
					buff.append(line);
					buff.append(CRLF);
				}
				if (buff.length() > 0) {
					altText = buff.toString();
				}
			}
		}
		
		if (altText != null) {
			textCache.put(imageId, altText);
		}
		
		return altText;
	}

}
