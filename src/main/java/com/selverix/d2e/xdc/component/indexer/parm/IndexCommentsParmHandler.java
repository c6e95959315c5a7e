/*
 * Holds the parameters of an IndexComments node: two boolean property items, enabled and
 * suppressDuplicateEntries, and an ordered vector of CommentEntryParm children. Raw Expressions
 * values go to the subclass through the abstract addExpressions. Scalars arrive by name through
 * setParmByName, and child entries arrive through getParmObjectByName followed by
 * applyParmObjectByName. The same case-insensitive names drive getParmByName,
 * getUnresolvedValueByName and getParmInfoByName. toWriter writes the element's attributes from
 * writePrimatives and then the entry array from writeObjects, and each appends the superclass's
 * output after its own. Entries added through addCommentEntries take this handler's job variable
 * resolver, and setPoJobVarResolver passes a new resolver to every entry already held.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class IndexCommentsParmHandler extends ParmHandler implements IHasPreferredDefaults
{

       /**
        * The debug contexts are looked up once per class and shared by all instances, and both
        * init overloads log under m_dcInit.
        */
       private static final DebugContext m_dcInit=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.init");
    
       private static final DebugContext m_dcSetParmByName=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.setParmByName");
    
       private static final DebugContext m_dcWriteXml=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.writeXml");
    
       private static final DebugContext m_dcToString=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.toString");
    
       private static final DebugContext m_dcClone=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.clone");


       private static final DebugContext m_dcGetCommentEntriesCount=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.getCommentEntriesCount");
    
       private static final DebugContext m_dcGetCommentEntries=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.getCommentEntries");
    
       private static final DebugContext m_dcAddCommentEntries=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.addCommentEntries");
    
       private static final DebugContext m_dcRemoveCommentEntries=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.removeCommentEntries");
    
       private static final DebugContext m_dcRemoveAllCommentEntries=Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCommentsParmHandler.removeAllCommentEntries");
    
    
    public IndexCommentsParmHandler()
    {
         super();
         // privateInit can run here because the property item fields are assigned by their
         // initializers before the constructor body starts, so a new handler begins with plain,
         // not preferred, defaults and no entries.
         privateInit(false);
    }

    public void init()
    {
        DebugContext dc=m_dcInit;
        dc.entry();
      
      // This class's state is reset before the superclass resets its own.
      privateInit(false);

      super.init();  
      
         dc.exit();
    }
    
    public void init(boolean preferredDefaults)
    {
        DebugContext dc=m_dcInit;
        dc.entry();
      
      privateInit(preferredDefaults);
      
        // If super.init(preferredDefaults) throws any exception, the plain super.init() is used
        // instead, so this method does not fail on that account.
        try
        {   
           super.init(preferredDefaults);
        }
        catch (Exception e)
        {
          super.init();
        }
        
        // Running privateInit again after the superclass makes these two properties end on their
        // preferred defaults and leaves the entry list empty, whatever the superclass init did.
        if (preferredDefaults)
          privateInit(preferredDefaults);

        dc.exit();
    }
    
    /**
     * Unlike privateInit, this touches only items that report handlesPreferredDefaults and leaves
     * other values as they are. It keeps the entry list and applies preferred defaults to each
     * existing entry instead of clearing it.
     */
    protected void initPreferredDefaults()
    {
                 
      if (m_enabled.handlesPreferredDefaults())
        m_enabled.init(true);
                 
      if (m_suppressDuplicateEntries.handlesPreferredDefaults())
        m_suppressDuplicateEntries.init(true);
                 
      if (getCommentEntriesCount() != 0)
        for(int i=0;i < getCommentEntriesCount();i++)
        {   
          if (getCommentEntries(i).handlesPreferredDefaults())
            getCommentEntries(i).init(true);
        }
                 
        // Any exception from the superclass's preferred-defaults init is ignored, so a failure
        // there does not stop or undo the changes already made above.
        try
        {   
          super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Items that support preferred defaults get init(preferredDefaults), and the others get their
     * plain init whatever the flag. The entry list is cleared every time, so re-initialising drops
     * every entry added before.
     */
    private void privateInit(boolean preferredDefaults)
    {
                 
      if (m_enabled.handlesPreferredDefaults())
        m_enabled.init(preferredDefaults);
      else 
        m_enabled.init(); 
                 
      if (m_suppressDuplicateEntries.handlesPreferredDefaults())
        m_suppressDuplicateEntries.init(preferredDefaults);
      else 
        m_suppressDuplicateEntries.init(); 
                 
        m_commentEntriesVector.clear();
                 
    }
    
    public void setParmByName(String name, String value)
       throws ParmException
    {
        DebugContext dc=m_dcSetParmByName;
        dc.entry();
        // The name and value are concatenated only when level 5 logging is on.
        if (dc.isEnabled(5))
        {
          dc.log(5,"name="+name+" : value="+value);
        }

                 
      // Names are compared ignoring case, so "ENABLED" and "enabled" both reach parseEnabled. An
      // Expressions value goes to the subclass's addExpressions, and any other name goes to the
      // superclass, which decides what an unknown name does. A null name fails on this first
      // comparison.
      if (name.equalsIgnoreCase("Enabled"))
        parseEnabled(value);
      else                  
      if (name.equalsIgnoreCase("SuppressDuplicateEntries"))
        parseSuppressDuplicateEntries(value);
      else if (name.equalsIgnoreCase("Expressions"))
        parseExpressions(value);
      else 
        super.setParmByName(name,value);
        
        dc.exit();        
    }
    
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String node)
          throws IOException
    {
      
      String usedNode;
      
      // A null or empty node falls back to getParmDefaultNode, so the element is named
      // "IndexComments".
      if (node==null || node.length()==0)
        usedNode = getParmDefaultNode();
      else
        usedNode = node;
      
      // The tips are set before the element starts, so they are in force from its beginning.
      writer.setWritingTips(WRITING_TIPS);
      // The class name is only written with the element when it is
      // requested.
      if(withClassName)
      {
        writer.startElement(usedNode, getClass().getName());
      }else{
        writer.startElement(usedNode);
      }
      // The primitive pass (attributes) runs before the object pass (the nested entry array and
      // then superclass objects).
      writePrimatives(writer);
      writeObjects(writer);

      //close the tag...
      writer.endElement(usedNode);
    }
    
    protected void writePrimatives(IParmObjectWriter writer)
          throws IOException
    {
      
      // A property is written only if the writer wants defaults, its value is resolvable, or it
      // differs from its default. For example, enabled left at its default "false", not
      // resolvable, with a writer that does not want defaults, produces no enabled attribute. The
      // unresolved value is written, so the stored text goes out as given rather than in resolved
      // form.
      boolean writeDefaults = writer.wantsDefaults();
                 
        if (writeDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue())    
          writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
                   
        if (writeDefaults || m_suppressDuplicateEntries.isResolvable() || !isSuppressDuplicateEntriesDefaultValue())    
          writer.writePrimativeAsAttribute("suppressDuplicateEntries", m_suppressDuplicateEntries.getUnresolvedValue());
                   
                                    
      super.writePrimatives(writer);
    }
    
    protected void writeObjects(IParmObjectWriter writer)
          throws IOException
    {
      writer.wantsDefaultObjects();
      CommentEntryParm obj;
      Iterator iter  = m_commentEntriesVector.iterator();
      // writeType is true when resolveSubTypes returns non-null for CommentEntryParm, and the same
      // flag is passed to writeObject for every entry.
      boolean writeType=this.resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParm")!=null;

      // the array is always written, even when it has no entries
      writer.beginArray(getCommentEntriesCount());
           while(iter.hasNext())
            {
                obj=(CommentEntryParm)iter.next();
                
                writeObject(writer,obj,writeType,"commentEntries");
                // This handler's tips are restored after each entry, so tips set while writing
                // that entry do not carry over to the next entry or to the rest of this element.
                writer.setWritingTips(WRITING_TIPS);
            }
      writer.endArray();
      
      super.writeObjects(writer);
    }  
    
    /***********************************************************
     * <p><code>isDefault</code> - is this object in a default state?
     * </p>
     * @return <code>true</code> if everything is
     * in a default state.
     *
     */
    
    public boolean isDefault()
    {
      if (!isEnabledDefaultValue())
        return false;
      if (!isSuppressDuplicateEntriesDefaultValue())
        return false;
      // Any entry at all makes the handler non-default, whatever the entry holds.
      if (getCommentEntriesCount() > 0)
        return false;
      return super.isDefault();
    } 

    /**
     * Two handlers are equal when both property items match, the entry vectors hold equal entries
     * in the same order (Vector.equals compares element by element), and the superclass state
     * matches.
     */
    public boolean equals(Object obj)
    {
      if (obj==null)
        return false;
      if (!(obj instanceof IndexCommentsParmHandler))
        return false;
      IndexCommentsParmHandler other = (IndexCommentsParmHandler)obj;
         
      if (!m_enabled.equals(other.m_enabled))
        return false;
         
      if (!m_suppressDuplicateEntries.equals(other.m_suppressDuplicateEntries))
        return false;

      if (!m_commentEntriesVector.equals(other.m_commentEntriesVector))
        return false;
      return super.equals(obj);
    } 

    public String toReportString(int indentationLevel)
    {
        // This convenience form starts from an empty buffer.
        return toReportString(indentationLevel,new StringBuffer()).toString();
    }
     
    public StringBuffer toReportString(int indentationLevel, StringBuffer buf)
     {

         DebugContext dc=m_dcToString;
         dc.entry();
         // Each boolean property is written on its own line, followed by a line separator, before
         // the entries.
         m_enabled.fillReportBuffer(buf,indentationLevel);
         buf.append(LINE_SEPARATOR);
         m_suppressDuplicateEntries.fillReportBuffer(buf,indentationLevel);
         buf.append(LINE_SEPARATOR);
            // With no entries a single "CommentEntries...0 items." line is written. With two
            // entries, "CommentEntries[0]..." is followed by a separator and entry 0's report
            // indented four more, then a separator and the same for index 1.
            if(getCommentEntriesCount()==0)
            {
               fillWithIndentation(buf,indentationLevel);
               buf.append("CommentEntries");
               buf.append("...0 items.");
            } else {
                 for(int j=0;j < getCommentEntriesCount();j++)
                  {
                     if(j !=0)
                        buf.append(LINE_SEPARATOR);
                     fillWithIndentation(buf,indentationLevel);
                     buf.append("CommentEntries");
                     buf.append("[");
                     buf.append(j);
                     buf.append("]...");
                     buf.append(LINE_SEPARATOR);
                     getCommentEntries(j).toReportString(indentationLevel+4,buf);
                  }
            } 
          // The superclass report is appended right after the last entry line, with no separator
          // added here.
          super.toReportString(indentationLevel,buf);
         dc.exit();
         return buf;
     } 
    
    public Object clone()        
       throws CloneNotSupportedException
    {
       
        DebugContext dc=m_dcClone;
        dc.entry();
        
       IndexCommentsParmHandler newObject;
       // super.clone copies field references, so the property items and the entry vector must be
       // replaced below; otherwise the copy and the original would share the same items and list.
       newObject = (IndexCommentsParmHandler)super.clone();

       // The item is cloned with newObject, matching how the field initializer passes this, so the
       // copied item belongs to the copy.
       newObject.m_enabled = (PropertyItemBoolean)m_enabled.clone(newObject);
       newObject.m_suppressDuplicateEntries = (PropertyItemBoolean)m_suppressDuplicateEntries.clone(newObject);

       
       // Each entry is replaced by its own clone in a new vector, so adding or removing entries on
       // either object does not affect the other.
       newObject.m_commentEntriesVector= new Vector();
            for(int i=0;i<m_commentEntriesVector.size();i++)
            {
               
               newObject.m_commentEntriesVector.addElement(((CommentEntryParm)m_commentEntriesVector.elementAt(i)).clone());    
            }
               
      dc.exit();
       return newObject;
    } 
        
     /************************************************************************
      ************************  START PRIMATIVE METHODS **********************
      ************************************************************************/  
    
         
         static final PropertyInfoBoolean PROPERTY_INFO_Enabled=
            new PropertyInfoBoolean("Enabled",
                                  0,
                                  "false",
                                  "If true, comments will be sent to the indexer.  If false all comments are ignored",                                  
                                  false,
                                  "false",                                  
                                  false);
   
    /**
     * The field is assigned when the instance is created and before any constructor body runs,
     * which the constructor's privateInit relies on; clone replaces it with a copy bound to the
     * new object.
     */
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this,
                                                    PROPERTY_INFO_Enabled);
    
    public boolean getEnabled()
    {
       return m_enabled.getValue();
    }
    public void setEnabled(boolean value)                   
      throws ParmException
    {
       m_enabled.setValue(value);
    }
    
    protected void parseEnabled(String value)                   
      throws ParmException
    {
       m_enabled.parse(value);
    }
    public boolean isEnabledDefaultValue()
    {
       return m_enabled.isDefaultValue();
    }
         
         static final PropertyInfoBoolean PROPERTY_INFO_SuppressDuplicateEntries=
            new PropertyInfoBoolean("SuppressDuplicateEntries",
                                  0,
                                  "false",
                                  "If true, only the first of a series of consecutive identical entries will be added to the index.",                                  
                                  false,
                                  "false",                                  
                                  false);
   
    protected PropertyItemBoolean m_suppressDuplicateEntries = new PropertyItemBoolean(this,
                                                    PROPERTY_INFO_SuppressDuplicateEntries);
    
    public boolean getSuppressDuplicateEntries()
    {
       return m_suppressDuplicateEntries.getValue();
    }
    public void setSuppressDuplicateEntries(boolean value)                   
      throws ParmException
    {
       m_suppressDuplicateEntries.setValue(value);
    }
    
    protected void parseSuppressDuplicateEntries(String value)                   
      throws ParmException
    {
       m_suppressDuplicateEntries.parse(value);
    }
    public boolean isSuppressDuplicateEntriesDefaultValue()
    {
       return m_suppressDuplicateEntries.isDefaultValue();
    }
     
     /************************************************************************
      ************************  END PRIMATIVE METHODS **********************
      ************************************************************************/  
      
    public abstract void addExpressions(String value)
            throws ParmException;
         
         /**
          * Expressions is known to getParmInfoByName and accepted by setParmByName. It is not
          * among the properties listed by IndexCommentsParmInfo, it is not returned by
          * getParmByName, and toWriter never writes it.
          */
         static final PropertyInfoString PROPERTY_INFO_Expressions=
            new PropertyInfoString("Expressions",
                                  1,
                                  "",
                                  "A list of regular expressions used to evaluate the comment. Leave blank to process all comments.  If the regular expression evaluates to true, the comment is processed, otherwise it is ignored",
                                  StringTypeEnum.ANY,
                                  "");
   
    
    /**
     * The value goes straight to the subclass, and this class keeps nothing of it.
     */
    protected void parseExpressions(String value)                   
      throws ParmException
    {
       addExpressions(value);         
    }
    

     /**
      * resolveSubTypes runs once here, while the class is initialised; writeObjects repeats the
      * same lookup on each write.
      */
     static final PropertyInfo PROPERTY_INFO_CommentEntries = 
       PropertyInfo.newObject("CommentEntries",
                          1,
                           "com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParm",
                           resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.CommentEntryParm"),
                          "A list of regular expressions used to evaluate the comment. Leave the list empty to process all comments. If a regular expression evaluates to true, the comment is processed, otherwise it is ignored.");

   
   /**
    * Raw vector of CommentEntryParm in insertion order, which is the order in which entries are
    * written, reported, compared and indexed. Duplicates are allowed.
    */
   protected Vector m_commentEntriesVector=new Vector();   
   
   
   public int getCommentEntriesCount()
    {
        DebugContext dc=m_dcGetCommentEntriesCount;
        dc.entry();
      int ret = m_commentEntriesVector.size();
        // The count is logged on exit.
        dc.exit(ret);
      return ret;
    }
    public CommentEntryParm getCommentEntries(int index)
    {
        DebugContext dc=m_dcGetCommentEntries;
        dc.entry();
      // The index must lie in 0..count-1; otherwise Vector.elementAt throws
      // ArrayIndexOutOfBoundsException.
      CommentEntryParm ret = (CommentEntryParm)m_commentEntriesVector.elementAt(index);
        dc.exit(ret);
      return ret;
    }
    public void addCommentEntries(CommentEntryParm value)
       throws ParmException
    {
        DebugContext dc=m_dcAddCommentEntries;
        dc.entry();
       // The entry takes this handler's resolver before it is stored, so a null value fails here
       // without changing the list.
       value.setPoJobVarResolver(this.getPoJobVarResolver());
      m_commentEntriesVector.addElement(value);
        dc.exit();
    }
    public void removeCommentEntries(int index)
    {
        DebugContext dc=m_dcRemoveCommentEntries;
        dc.entry();
      // Later entries shift down by one index, and an index outside 0..count-1 throws
      // ArrayIndexOutOfBoundsException.
      m_commentEntriesVector.removeElementAt(index);
        dc.exit();
    }
    public void removeAllCommentEntries()
    {
        DebugContext dc=m_dcRemoveAllCommentEntries;
        dc.entry();
      m_commentEntriesVector.removeAllElements();
        dc.exit();
    }
    
    public Object getParmByName(String name)
    {
    
      Object res = null;
      
      // Boolean properties come back as strings. "commentEntries" returns the internal vector
      // itself, so changes made through it bypass addCommentEntries and its resolver step. Other
      // names, including expressions, go to the superclass.
      if (name.equalsIgnoreCase("enabled") & res == null)
        res = m_enabled.getValueAsString();
      else if (name.equalsIgnoreCase("suppressDuplicateEntries") & res == null)
        res = m_suppressDuplicateEntries.getValueAsString();
      else if (name.equalsIgnoreCase("commentEntries") & res == null)
        res = m_commentEntriesVector;

      if (res == null)
        res = super.getParmByName(name);
      
      return res;
    }  

    /**
     * Unlike getParmByName, there is no superclass fallback, so any other name yields null.
     */
    public Object getUnresolvedValueByName(String name)
    {
    
      Object res = null;
      
      if (name.equalsIgnoreCase("enabled") & res == null)
        res = m_enabled.getUnresolvedValue();
      else if (name.equalsIgnoreCase("suppressDuplicateEntries") & res == null)
        res = m_suppressDuplicateEntries.getUnresolvedValue();
      else if (name.equalsIgnoreCase("commentEntries") & res == null)
        res = m_commentEntriesVector;
      
      return res;
    }
    
    /**
     * This is declared after the PROPERTY_INFO constants because creating it can initialise
     * IndexCommentsParmInfo, whose property array reads those constants. Declared earlier, that
     * array would hold nulls.
     */
    public static final IndexCommentsParmInfo PARM_INFO = new IndexCommentsParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }
   
    public PropertyInfo getParmInfoByName(String name)
    {
      PropertyInfo res = null;
      // Names are matched ignoring case, and unlike getParmByName this also knows expressions.
      if (name.equalsIgnoreCase("enabled"))
        res = PROPERTY_INFO_Enabled;
       else if (name.equalsIgnoreCase("suppressDuplicateEntries"))
        res = PROPERTY_INFO_SuppressDuplicateEntries;
       else if (name.equalsIgnoreCase("expressions"))
        res = PROPERTY_INFO_Expressions;
        else if (name.equalsIgnoreCase("commentEntries"))
         res = PROPERTY_INFO_CommentEntries;
        
        if (res == null)
          res = super.getParmInfoByName(name);
        return res;
    }

     public boolean isStandardStyle()
    {
       return true;
    }

     
    public ParmHandler getParmObjectByName(String name)
    {
      ParmHandler res = null;
      // Only "commentEntries" yields a new CommentEntryParm here, already on this handler's
      // resolver. Creating it does not add it to the list; applyParmObjectByName with the same
      // name does.
      if (name.equalsIgnoreCase("commentEntries"))
      {
        res = new CommentEntryParm();
        res.setPoJobVarResolver(this.getPoJobVarResolver());
      }
                  
      if (res==null)
         res = super.getParmObjectByName(name);
        return res;
    }

    public void applyParmObjectByName(String name, ParmHandler object)            
    throws ParmException
    {
      // For commentEntries the object must be a CommentEntryParm, or the cast throws
      // ClassCastException. It is appended, so repeated calls keep their input order.
      if (name.equalsIgnoreCase("commentEntries"))
        addCommentEntries((CommentEntryParm)object);
      
      else
         super.applyParmObjectByName(name,object);
      
    }

    public String getParmDefaultNode()
    {
        return "IndexComments";
    }
    
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
      
      super.setPoJobVarResolver(jobVarResolver);
      
      // Entries already held get the new resolver too, and entries added later get it from
      // addCommentEntries.
      for(int i=0;i < m_commentEntriesVector.size();i++)
      {
        getCommentEntries(i).setPoJobVarResolver(jobVarResolver);
      }
    }
    
    /**
     * Used by toWriter and restored after each entry in writeObjects.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
