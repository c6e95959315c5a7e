package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmException;

import java.util.Hashtable;

/**
 * This class extends the IndexXftParmHandler with perfomance improving 
 * hashtable look-ups to determine field containment.
 */
public class IndexXftParm extends IndexXftParmHandler 
{
   /**
    * Keys are the field names and values are always the sentinel object. The table is a lookup
    * index kept beside the parent's list, and it can fall out of step with the list, for example
    * after duplicate adds.
    */
   private Hashtable m_namesHash = new Hashtable();
   private static final Object m_inFieldNames = new Object();//just use a static object for the hashtable value

   private static final String WILDCARD = "*";

   public IndexXftParm() 
   {
      super();
   }

   public void addFieldNames(String value) throws ParmException 
   {
      super.addFieldNames(value);
      m_namesHash.put(value, m_inFieldNames);
   }

   public void removeFieldNames(int a_iValueIndex) 
   {
      // The name has to be read before the parent removes the entry, or the index would point to a
      // different entry.
      String value = this.getFieldNames(a_iValueIndex);
      m_namesHash.remove( value );
      super.removeFieldNames(a_iValueIndex);
   }
   
   public void removeAllFieldNames() 
   {
      super.removeAllFieldNames();
      m_namesHash.clear();
   }

   public boolean isInFieldNamesTable( String name )
   {
      boolean result = false;
      // The size check only detects that the table and the list differ in count. A table and list
      // of equal size but different contents are not rebuilt. Duplicate names in the list keep the
      // sizes unequal, so the table is rebuilt on every call.
      if(m_namesHash.size() != super.getFieldNamesCount())
      {
         // The field list may have changed without going through
         // addFieldNames; rebuild the hash from the field list so both
         // stay in sync.
         m_namesHash.clear();
         for(int i = 0; i < super.getFieldNamesCount(); ++i )
            m_namesHash.put(super.getFieldNames(i), m_inFieldNames);
      }
      
      // A "*" entry matches every name. Otherwise only an exact, case-sensitive match counts.
      if ((null != m_namesHash.get(WILDCARD)) ||
           (m_namesHash.get(name) == m_inFieldNames))
         result = true;
      return result;
   }

   public boolean renameField( String oldName, String newName )
   {
      // The check goes through the table, so a name that sits in the list but not in the table is
      // reported as not found.
      if (m_namesHash.get(oldName) != m_inFieldNames)
         return false;
      
      for (int i = 0; i < super.getFieldNamesCount(); ++i)
      {
         String currName = super.getFieldNames( i );
         if (currName.equals(oldName))
         {
            // Only the first matching entry is renamed. The new name is appended at the end, so
            // its position in the list changes.
            super.removeFieldNames(i);
            m_namesHash.remove(oldName);
            
            try
            { 
               super.addFieldNames(newName);
               m_namesHash.put(newName, m_inFieldNames);
            }
            catch (ParmException e)
            {
               // If the add fails, the old name is put back at the end of the list and in the
               // table.
               try
               {
                  super.addFieldNames(oldName);
                  m_namesHash.put(oldName, m_inFieldNames);
               }
               catch (ParmException e2)
               {
               }
               return false;
            }
            return true;
         }
      }
      return false;
   }

}
