/*
 * Holds a keyed set of component parameters, loads it from a parameter-object file or stream, and
 * writes it back out as XML. The file loaders open a stream through the D2eProcess I/O utility and
 * pass it to loadFromStream, which fills this handler through ParmObjectReader. Components are
 * stored under lowercased keys in the inherited hash array, so key lookups ignore case. A load
 * failure leaves its message in a static field shared by all instances, which getLastError
 * returns.
 */
package com.selverix.d2e.dcom.parm;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentIdParmHandler;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class ExtComponentParm extends ComponentIdParmHandler 
{
	private static final String COMPONENTID = "ComponentId"; 
	
  	/**
  	 * Shared by every instance and not cleared after a successful load, so it may describe an
  	 * earlier failure.
  	 */
  	protected static String m_lastError = "No error";
	
	protected static final String componentsFile = 
 		"com/selverix/d2e/install/components.xml";

    public ExtComponentParm()
    {
    }

    public boolean loadFromFiledef(FileDefList fileDef)
    {
    	boolean loaded = false;
    	
    	D2EInputStream inputStream = null;
    
    	// If opening the stream throws, the message is kept and the method returns false without
    	// trying to load.
    	try {
    		D2eProcess.getInstance();
            inputStream = 
                D2eProcess.getSystemIoUtility().
                    createInputStream(fileDef);
    	} catch(Exception e) {
    		m_lastError = e.getLocalizedMessage();
    	}
    	
        if (inputStream != null) {
            loaded = loadFromStream(inputStream);
        }
        return(loaded);
    }

    public boolean loadFromFile(String path)
    {
    	boolean loaded = false;
    	
    	D2EInputStream inputStream = null;
    
    	try {
    		D2eProcess.getInstance();
            inputStream = D2eProcess.
                getSystemIoUtility().createInputStream("{nocrlf}",path,"");
    	
    	} catch(Exception e) {
    		m_lastError = e.getLocalizedMessage();
    	}
    	
        if (inputStream != null) {
            loaded = loadFromStream(inputStream);
        }

        return(loaded);
    }
    
    public boolean loadFromStream(InputStream istream)
    {
    	boolean loaded = false;

        try {
            // A null stream returns false and leaves the last error unchanged.
            if (istream != null)
            {
                // The import fills this object's components, and loaded becomes true only if it
                // finishes without throwing.
                ParmObjectReader.importParmObject(
                        istream,
                        this,
                        null);

                loaded = true;
            }
        }
        
        catch (Exception e)
        {
            m_lastError = e.getLocalizedMessage(); 
        }

    	return(loaded);
    }
    
    public void populateSystemComponents()
    {
    	// Copies each component listed under this handler's keys into the shared system component
    	// set.
    	Enumeration componentNames = getComponentKeys();
    	
    	if (componentNames != null){
    		
    		ComponentIdParm systemComps = ComponentIdParm.getSystemComponents();

			while ( componentNames.hasMoreElements() )
			{							
				systemComps.putComponent(getComponent((String)componentNames.nextElement()));
			}    		
    	}
    }
    
    public ComponentParm getSystemComponent(String name)
    {
    	ComponentIdParm systemComps = ComponentIdParm.getSystemComponents();
  
    	if (systemComps != null){
    		
    		// Linear scan by exact, case-sensitive name. The first match wins, and null is
    		// returned when nothing matches or there is no system set.
    		for (int i = 0; i < systemComps.getComponentCount(); i++){
    			
    			if (name.compareTo(systemComps.getComponent(i).getName()) == 0)
    			{
    				return(systemComps.getComponent(i));
    			}
    		}
    	}
    	
    	return(null);
    }
    
    public String getLastError()
    {
    	return(m_lastError);
    }
	
	public void writeXml(String xmlFileName) throws IOException
	{
		ParmObjectWriter.export(this, xmlFileName, false, false);
	}
	public void writeToXml(OutputStream out) throws IOException
	{
		ParmObjectWriter.export(this, out, false, false);
	}

	//any componentid parm will use this handler, and it needs to know how many 
	//are in the list

	public int getComponentCount() {
		return m_componentHashArray.size();
	}

	public ComponentParm getComponentByIndex(int i) 
	{
		Object returnComponent = null;
		
		return getComponent(i);
	}

	public ComponentParm getComponent(int i) 
	{
		ComponentParm returnComponent = null;
		
		// An index at or above getComponentSize() gives null instead of an exception; with three
		// components, index 3 returns null.
		if (i < getComponentSize()){
			returnComponent = super.getComponentForIndex( i );
		}
		
		return returnComponent ;
	}

	public ComponentParm getComponentByKey(String key) 
	{
		//the xftxml key is served by the xftwriter component
		if ("xftxml".equalsIgnoreCase(key))
		{
			key = "xftwriter";
		}
		
		// putComponent stores keys lowercased, so "XftXml" resolves to the xftwriter entry here. A
		// null key throws NullPointerException at toLowerCase.
		return( (ComponentParm)m_componentHashArray.get(key.toLowerCase()) );
	}

	public void putComponent(ComponentParm components) 
	{
		// Lowercasing here is what lets getComponentByKey match keys regardless of case.
		m_componentHashArray.put(components.getKey().toLowerCase(),components);
	}

	public void reset() 
	{
		// Empties the keyed components but leaves the static last error as it is.
		m_componentHashArray.clear();
	}
}
