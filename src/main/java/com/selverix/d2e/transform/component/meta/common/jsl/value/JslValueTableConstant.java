/*
 * Holds the list of string constants for a table value. It offers the constants both as the list
 * itself and as a lazily built array. It renders them as a parenthesized, comma-separated list of
 * each string's JSL text.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.Iterator;
import java.util.List;

/**
 * This class represents the compound table constant value for a TABLE field: any number of JslString constants.
 */
public class JslValueTableConstant
   implements IJslValue
{
   private List m_stringConstants;
   private JslValueString[] m_stringConstantsArray;
   
   public JslValueTableConstant(List stringConstants)
   {
      m_stringConstants = stringConstants;      
   }
   
   public List getStringConstants()
   {
      return m_stringConstants;
   }
   
   public JslValueString[] getStringConstantsArray()
   {
      // Built once, under double-checked locking, from the list as it stands at the first call.
      // Later additions to the list do not reach the array.
      if (m_stringConstantsArray == null)
      {
         synchronized (this)
         {
            if (m_stringConstantsArray == null)
            {
               // A null list gives an empty array.
               int size = m_stringConstants == null ? 0 :  m_stringConstants.size();
               m_stringConstantsArray = new JslValueString[size];
               if (size > 0)
               {
                  m_stringConstantsArray = (JslValueString[]) m_stringConstants.toArray(m_stringConstantsArray);
               }
            }
         }
      }
      return m_stringConstantsArray;
   }
   
   /**
    * @see Object#toString()
    */
   public String toString()
   {
      return "JslValueTableConstant: " + getJslText();
   }
   
   /**
    * @see IJslValue#getJslText()
    */
   public String getJslText()
   {
      StringBuffer sb = new StringBuffer(m_stringConstants.size() * 15);

      Iterator iter = m_stringConstants.iterator();
      // An empty list prints "()". Two constants print as "(a, b)", where a and b are each
      // string's own JSL form.
      sb.append("(");
      while (iter.hasNext())
      {
         sb.append(((JslValueString)iter.next()).getJslText());
         if (iter.hasNext()) sb.append(", ");
      }
      sb.append(")");
      return sb.toString();
   }
}
