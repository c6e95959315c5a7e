/*
 * Describes the IndexComments parameter set with a fixed name, a description and three property
 * descriptors taken from IndexCommentsParmHandler.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class IndexCommentsParmInfo 
      implements IParmInfo
{   
    private static final String m_name = "com.selverix.d2e.xdc.component.indexer.parm.IndexComments";
    
    private static final String m_description = "Controls how comments are used to gather index information.";
    
    /**
     * Lists Enabled, SuppressDuplicateEntries and CommentEntries but not Expressions;
     * getProperties returns this shared array itself, not a copy.
     */
    private static final PropertyInfo[] m_properties =  
    {           
       IndexCommentsParmHandler.PROPERTY_INFO_Enabled,IndexCommentsParmHandler.PROPERTY_INFO_SuppressDuplicateEntries,IndexCommentsParmHandler.PROPERTY_INFO_CommentEntries 
    };

    public IndexCommentsParmInfo()
            {
             super();
            } 

    public String getDescription()
    {
        return m_description;                   
    }
    
    public String getName()
    {
        return m_name;
    }
    
    public PropertyInfo[] getProperties()
    {
        return m_properties;

    }  
}
