/*
 * Holds the text, language and URL that an alternate-text provider returns; each stays null until
 * its setter is called.
 */
package com.selverix.d2e.api.pagemarkup;

/**
 *  RecData structure for any returned AlternateText data.
 */
public class AlternateTextResults 
{
    private String m_alternateText = null;
    private String m_language = null;
    private String m_url = null;
    
    public String getUrl() {
        return m_url;
    }
    
    public void setUrl(String m_url) {
        this.m_url = m_url;
    }
    
    /**
     * Sets two fields to the null they already hold; the URL keeps its null initializer.
     */
    public AlternateTextResults() 
    {
        m_alternateText = null;
        m_language = null;
    }
    public String getAlternateText() 
    {
        return m_alternateText;
    }
    public void setAlternateText(String m_alternateText) 
    {
        this.m_alternateText = m_alternateText;
    }
    public String getLanguage() 
    {
        return m_language;
    }
    public void setLanguage(String m_language) 
    {
        this.m_language = m_language;
    }
    
}
