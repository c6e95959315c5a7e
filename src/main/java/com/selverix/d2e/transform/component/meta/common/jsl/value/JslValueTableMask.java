/*
 * Holds a table mask as an ignore character plus a list of character specifications and renders it
 * as JSL text. Each CharSpec collects characters and prints them bare when there is one, or
 * parenthesized otherwise. The mask prints just the ignore character when there are no specs;
 * otherwise it prints a parenthesized list that starts with the ignore character and follows it
 * with each spec.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents the compound table mask value for a TABLE field: (# 'string1' '#string2#' 'string3'...)
 * A table mask field does not have constants.
 */
public class JslValueTableMask
   implements IJslValue
{
   private JslValueChar m_ignoreChar;
   /**
    * May be null or empty; in both cases the ignore character is printed alone.
    */
   private ArrayList    m_charSpecs;
   
   public JslValueTableMask(JslValueChar ignoreChar, ArrayList charSpecs)
   {
      m_ignoreChar = ignoreChar;
      m_charSpecs = charSpecs;
   }
   
   public JslValueChar getIgnoreChar()
   {
      return m_ignoreChar;
   }
   
   public ArrayList getCharSpecs()
   {
      return m_charSpecs;
   }
   /**
    * @see Object#toString()
    */
   public String toString()
   {
      return "JslValueTableMask: " + getJslText();
   }
   /**
    * @see IJslValue#getJslText()
    */
   public String getJslText()
   {
      StringBuffer sb = new StringBuffer(30);

      // With no specs no parentheses are added, so the output is only the ignore character's text.
      if (m_charSpecs == null || m_charSpecs.size() == 0)
      {
         sb.append(m_ignoreChar.getJslText());
      }
      else
      {
         // The ignore character comes first: ignore text X with spec texts S1 and S2 gives "(X,
         // S1, S2)".
         sb.append("(");
         sb.append(m_ignoreChar.getJslText());
         sb.append(", ");
         Iterator iter = m_charSpecs.iterator();
         while (iter.hasNext())
         {
            sb.append(((CharSpec)iter.next()).getJslText());
            if (iter.hasNext()) sb.append(", ");
         }
         sb.append(")");
      }
      return sb.toString();
   }
   
   public static class CharSpec
   {
      /**
       * Starts empty. getAllCharSpecChars returns this list itself, so adding through it also
       * changes the printed text.
       */
      private ArrayList m_allCharSpecChars;
      public CharSpec()
      {
         m_allCharSpecChars = new ArrayList();
      }
      public void addCharSpecChar(JslValueChar jvc)
      {
         m_allCharSpecChars.add(jvc);
      }
      public ArrayList getAllCharSpecChars()
      {
         return m_allCharSpecChars;
      }
      public String getJslText()
      {
         StringBuffer sb = new StringBuffer();
         
         // An empty CharSpec falls to the else branch and prints "()".
         if (m_allCharSpecChars.size() == 1)
         {
            sb.append(((JslValueChar)(m_allCharSpecChars.get(0))).getJslText());
         }
         else
         {
            Iterator iter = m_allCharSpecChars.iterator();
            sb.append("(");
            while (iter.hasNext())
            {
               sb.append(((JslValueChar) iter.next()).getJslText());
               if (iter.hasNext()) sb.append(", ");
            }
            sb.append(")");
         }
         return sb.toString();
      }
   }
}
