/*
 * Supplies the build's VersionInfo, first from a serialized resource on the class path and, if
 * that cannot be read, from a properties resource. A shared instance is built once when the class
 * is initialized and is returned by getVersionInfoInstance. Callers can also use setInit and
 * getVersionInfo on their own instance.
 */
package com.selverix.d2e.util;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Properties;

/**
 * This class is used to read the version information
 * set during the build
 */
public class ReadVersionInfo
{
	/**
	 * Declared before INSTANCE because static fields initialize in source order and buildInstance
	 * reads this context.
	 */
	private static final DebugContext m_dcBuildInstance = Debug.getDC("com.selverix.d2e.util.ReadVersionInfo.buildInstance");
	private static final VersionInfo INSTANCE = buildInstance();

    private VersionInfo versionInfo = null;
 
    public void setInit()
    {
     	 try
     	 {
	        // Any failure here leaves versionInfo null, including a missing resource, which makes
	        // the stream null.
	        InputStream serIS = this.getClass().getClassLoader().getResourceAsStream("com/selverix/d2e/install/BuildInfo.class_serialized");
	        ObjectInputStream in = new ObjectInputStream(serIS);
	        versionInfo = (VersionInfo)in.readObject();
	        in.close();
     	 }
     	 catch(FileNotFoundException ffe)
     	 {
     		 ffe.getLocalizedMessage();
     	 }
     	 catch(IOException io)
     	 {
     		 io.getLocalizedMessage();
     	 }
     	 catch(java.lang.ClassNotFoundException ce)
     	 {
     		 ce.getLocalizedMessage();
     	 }
     	 catch(java.lang.NullPointerException ne)
     	 {
     		 // the serialized resource is missing
     	 }
    }
    
    public VersionInfo getVersionInfo()
    {
		return versionInfo;
    	
    }
    

    private static final VersionInfo buildInstance()
	{
		DebugContext dc = m_dcBuildInstance;
		VersionInfo rc = null;
		
		ReadVersionInfo reader = new ReadVersionInfo();
		reader.setInit();
		// The properties resource is used only when the serialized form could not be read. An
		// exception in this fallback is logged and leaves the result null.
		if (reader.getVersionInfo() == null)
		{
			try
			{
				ClassLoader xc = D2eProcess.getInstance().getClass().getClassLoader();
				String resPath = "Selverix-d2eVision-engine_versionInfo.properties";
				InputStream rStr = xc.getResourceAsStream(resPath);
			
				if (rStr != null)
				{
					Properties vi = new Properties();
					vi.load(rStr);
					
					String prodRelease = "2403";
					

					
					// Five values fill every VersionInfo field. A missing key becomes the text
					// "null", so if "ver.rel" is absent and "mod" is 3, the release is "null.3".
					String[] source = {
							vi.getProperty("ver.rel") + "." + vi.getProperty("mod"),
							vi.getProperty("buildDate"),
							vi.getProperty("sourceLabel"),
							vi.getProperty("sourceRevision"),
							prodRelease + ""
					};
					rc = new VersionInfo(source);
				}
				else
				{
					// Without the properties file, the VersionInfo keeps its built-in defaults.
					rc = new VersionInfo(null);
				}
			}
			catch (Exception e)
			{
				dc.exception(e);
			}
			reader.versionInfo = rc;
		}
		return reader.getVersionInfo();
	}
    
    /**
     * Returns the version information built when this class was loaded.
     */
    public static final VersionInfo getVersionInfoInstance()
    {
    	return INSTANCE;
    }

    public static void main(String[] args)
    {
    	// Uses only the serialized resource, so it reports the info as unavailable even when the
    	// properties fallback would succeed.
    	ReadVersionInfo reader = new ReadVersionInfo();
    	reader.setInit();
    	VersionInfo vi = reader.getVersionInfo();
    	if (vi == null)
    	   System.out.println("The version info is not available !");
    	else
    	{
    		System.out.println("Version     = " + vi.getSourceLabel());
    		System.out.println("Date        = " + vi.getBuildDate());
    		System.out.println("Description = " + vi.getSourceRevision());
    	}
    }
}
