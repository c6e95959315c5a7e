package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.transform.common.xif.struct.PageTemplate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * An XifDocument is a subclass of XifBinder.
 * 
 * It counts the pages added to it, keeps the forms used by those pages
 * and holds bookmarks, link targets, attributes, meta data and
 * document indexes.
 */
public class XifDocument extends XifBinder 
{	
	private HashMap m_metaData;
	
    private String m_outputName;

    private long m_pageCount;

    /**
     * attribute properties of this document.
     */
    private java.util.Properties m_attributes;

    private boolean m_complete;

    private java.util.Hashtable m_forms;
    
    private Vector m_bookmarks = null; // Vector<XifBookmark>
    private HashMap m_documentIndexes;
    private Hashtable m_linkTargets = null; // Hashtable<String, XifLinkTarget>
    
    /**
     * constructor
     * @param name Document output name
     * 
     */
    public XifDocument(String name)
    {
    	super(XifBinder.DOCUMENT);
        m_complete = false;
        m_pageCount = 0;
        this.m_outputName = name;
        m_attributes = new java.util.Properties();
        m_forms = new Hashtable();
        m_metaData = new HashMap();
        
        m_documentIndexes = new HashMap();
    }
    
    public long getPageCount()
    {
        return m_pageCount;
    }
    
    /**
     * add a bookmark to this document.
     * The bookmark list is created on first use.
     * 
     * @param bookmark
     */
    public void addBookmark(XifBookmark bookmark)
    {
        // The list is created lazily, so getBookmarks returns null until the first bookmark is
        // added or after clearBookmarks.
        if( m_bookmarks == null ) 
            m_bookmarks = new Vector();
        m_bookmarks.add(bookmark);
    }
    
    public List getBookmarks()
    {
        return m_bookmarks;        
    }

    public void clearBookmarks()
    {
        // Drops the list rather than emptying it, so getBookmarks returns null again and
        // getBookmarkCount returns 0.
        m_bookmarks = null;
    }
    
    public int getBookmarkCount()
    {
        return m_bookmarks == null ? 0 : m_bookmarks.size();
    }

    public Map getLinkTargets()
    {
        // Created on first access so callers can add targets straight into the returned map, which
        // is the document's own table.
        if(m_linkTargets == null)
            m_linkTargets = new Hashtable(); // Hashtable<String, XifLinkTarget>
        return m_linkTargets;
    }
    
    /**
     * Adds a page to this document.
     * 
     * @param page XifPage
     * @param last if true, this is the last page of the document.
     * @throws DocCompleteException if the document is already complete
     */
    public void addPage(XifPage page, boolean last) throws DocCompleteException
    {
        // Pages may only be added until a page flagged as last has been added; after that every
        // call throws, and the page count is not increased.
        if( m_complete )
        	throw new DocCompleteException();
            
        // Counts every accepted page, including the last one, so after the last page getPageCount
        // equals the number of pages added.
        m_pageCount++;

        if( last )
            m_complete = true;

        // Add all used forms/media copies to the document.
        // These forms are stored in a hashtable to save them only once
        // in the output document
        XifFormRefElement[] frefs = page.getFormRefElements();
        // Forms are keyed by name, so a form used by many pages, or many times on one page, is
        // stored once.
        for( int i=0; i<frefs.length; i++ )
            addForm( frefs[i].getForm() );
    }
    
    /**
     * Adds a used XifForm/XifMediaCopy to the current document
     * 
     * @param form XifForm to add
     */
    public void addForm( XifForm form )
    {
        // The first form added under a name wins; a later form with the same name is ignored and
        // does not replace it.
        if( !m_forms.containsKey(form.getName()) )
            m_forms.put( form.getName(), form );
    }

    /**
     * returns the value of the given attribute.
     * @param spec attribute name
     * @return String attribute value
     */
    public String getAttributeValue(String spec)
    {
        return m_attributes.getProperty(spec);
    }

    /**
     * sets the value of the given attribute.
     *  
     * @param spec
     * @param values
     */
    public void setAttributeValue(String spec, String values)
    {
        m_attributes.setProperty(spec,values);
    }
    
   /**
    * 
    * @param key   Key
    * @return      meta data of document with the given key
    */
   public Object getMetaData(Object key)
   {
      Object val = null;
      if(m_metaData !=null)
      {
          val = m_metaData.get(key);
      }
      return val;
   }
   
   /**
    * 
    * @param key   Key
    * @param value Value
    */
   public void setMetaData(Object key,Object value)
   {
      m_metaData.put(key,value);
   }

   public boolean isComplete()
   {
       return m_complete;
   }
   
   /**
    * @return String the output filename of this document
    */
   public String getOutputName()
   {
       return m_outputName;
   }
   
   public void setOutputName(String filename)
   {
       m_outputName = filename;
   }
   
   /**
    * Dump String for XifDocument.
    * 
    * @return XifDocument dump string
    */
   @Override
   public String toString()
   {
       StringBuffer buff = new StringBuffer(200);
       buff.append("XifDocument:");
       buff.append("Outputname=(");
       buff.append(m_outputName);
       buff.append(")");


       // Attributes are written only when at least one is set, which keeps the dump short for
       // plain documents.
       if( m_attributes != null && m_attributes.size() > 0 )
       {
           buff.append(",Attributes=(");
           buff.append(m_attributes);
           buff.append(")");
       }


       return buff.toString();
   }

   @Override
   public Object clone()
   throws CloneNotSupportedException
   {
       // Starts from the shallow copy made by the superclass and then gives the copy its own
       // collections, so adding to them does not change this document. The stored values
       // themselves are shared.
       final XifDocument clone = (XifDocument)super.clone();
       clone.m_complete = m_complete;
       clone.m_pageCount = m_pageCount;
       
       if(m_metaData != null)
           clone.m_metaData = (HashMap)m_metaData.clone();

       if( m_forms!=null )
           clone.m_forms = (Hashtable)m_forms.clone();
       
       if(m_linkTargets!=null)
           clone.m_linkTargets = (Hashtable)m_linkTargets.clone();
       
       if(m_attributes != null)
           clone.m_attributes = (Properties)m_attributes.clone();
       
       if(m_bookmarks != null)
           clone.m_bookmarks = (Vector)m_bookmarks.clone();

       if(m_documentIndexes != null)
           clone.m_documentIndexes = cloneHashMap(m_documentIndexes);

       if(m_pageTemplates != null)
           clone.m_pageTemplates = cloneHashtable(m_pageTemplates);
       return clone;
   }
   
   private final HashMap cloneHashMap(final HashMap origin)
   {
       final HashMap clone = new HashMap(origin.size());
       clone.putAll(origin);
       return clone;
   }
   
   private final Hashtable cloneHashtable(final Hashtable origin)
   {
       final Hashtable clone = new Hashtable(origin.size());
       clone.putAll(origin);
       return clone;
   }
   
   public XifDocumentIndex getDocumentIndex(String type) 
   {
       return (XifDocumentIndex)m_documentIndexes.get(type);
   }
   
   public XifDocumentIndex[] getDocumentIndexes() 
   {
       Collection xifDocumentIndexes = m_documentIndexes.values();
       // The array is sized from the map, so toArray fills it in place and the result is never
       // null, only empty.
       XifDocumentIndex[] xifDocumentIndexArray = new XifDocumentIndex[m_documentIndexes.size()];
       xifDocumentIndexes.toArray(xifDocumentIndexArray);
       return xifDocumentIndexArray;
   }
   
   /**
    * Returns whichever index the hash map yields first, not the first one set; this is null when
    * no index has been set.
    */
   public XifDocumentIndex getFirstDocumentIndex() 
   {
       Iterator it = m_documentIndexes.values().iterator();
       XifDocumentIndex xifDocumentIndex = null;
       if( it.hasNext() )
    	   xifDocumentIndex = (XifDocumentIndex) it.next();
       return  xifDocumentIndex;
   }
   
   public void setDocumentIndex(XifDocumentIndex docIndex, String type) 
   {
       m_documentIndexes.put(type, docIndex);
   }

   Hashtable m_pageTemplates = new Hashtable(); // Hashtable<String, PageTemplate>
   /**
    * Creates and remembers a template on the first request for a name, so repeated calls for the
    * same name return the same instance. A null name returns null and stores nothing.
    */
   public PageTemplate getTemplate( String pageName )
   {
       if( pageName == null )
           return null;
       
       if( !m_pageTemplates.containsKey(pageName) )
           m_pageTemplates.put( pageName, new PageTemplate(pageName) );
       
       return (PageTemplate) m_pageTemplates.get(pageName);
   }
   
}
