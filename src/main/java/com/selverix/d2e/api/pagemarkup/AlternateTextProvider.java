/*
 * Base alternate-text provider whose hooks do nothing: initalize always reports success,
 * provideText returns an empty AlternateTextResults, and jobStopping and shuttingDown have empty
 * bodies, so a subclass overrides only the hooks it needs. The provider's properties are held in
 * one public Hashtable that setProviderProperties replaces.
 */
package com.selverix.d2e.api.pagemarkup;

import com.selverix.d2e.system.SystemStateful;

import java.util.Hashtable;

public class AlternateTextProvider extends SystemStateful {
    public static final String newline = System.getProperty("line.separator");
    public static final int TYPE_TEXT_FIELD = 0;
    public static final int TYPE_TABLE_CELL = 1;
    public static final int TYPE_OBJECT_FIELD = 2;
    
    public Hashtable m_providerProperties;
    public boolean initalize(final AlternateTextArgs args)
    {
        return true;
    }
    
    /**
     * The default result has null text, language and URL.
     */
    public AlternateTextResults provideText(final AlternateTextArgs args)
    {
        return new AlternateTextResults();
    }
    
    public void jobStopping(final AlternateTextArgs args)
    {
    }
    
    public void setProviderProperties(Hashtable providerProperties)
    {
        m_providerProperties = providerProperties;
    }
    
    public Hashtable getProviderProperites()
    {
        return m_providerProperties;
    }
    
    /**
     * Returns true once properties have been set.
     */
    public boolean hasProviderProperties()
    {
        return m_providerProperties != null;
    }
    
    public AlternateTextProvider()
    {
        
    }
    
    @Override
    public void shuttingDown() {
    }
}
