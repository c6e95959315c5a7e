/*
 * Collects stock descriptors in insertion order and renders them as JSL text. A single descriptor
 * is written bare; zero or several are wrapped in parentheses and separated by ", ". Each
 * descriptor supplies its own text.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents the stockset or stockset and stock reference values and the stockset assignments
 * values for STOCK and STOCK REF fields.
 */
public class JslValueStocksetAssign
   implements IJslValue
{
   /**
    * Holds StockDescriptor objects. getAllStockDescriptors hands out this same list, so callers
    * that add to it change what getJslText prints.
    */
   private ArrayList m_allStockDescriptors;
   public JslValueStocksetAssign()
   {
      m_allStockDescriptors = new ArrayList(5);
   }
   public ArrayList getAllStockDescriptors()
   {
      return m_allStockDescriptors;
   }
   public void addStockDescriptor(StockDescriptor descriptor)
   {
      m_allStockDescriptors.add(descriptor);
   }
   public String toString()
   {
      return ("JslValueStocksetAssign: " + getJslText());
   }
   /**
    * @see IJslValue#getJslText()
    */
   public String getJslText()
   {
      StringBuffer sb = null;
      String result = null;
      
      // One descriptor is printed without enclosing parentheses, so a lone named stock comes out
      // as just its name.
      if (m_allStockDescriptors.size() == 1)
      {
         result = ((StockDescriptor) m_allStockDescriptors.get(0)).getJslText();
      }
      else
      {
         sb = new StringBuffer();
         Iterator iter = m_allStockDescriptors.iterator();
         // An empty list falls through to here and yields "()". Two descriptors, one with name A
         // and reference B and one named C, give "((A,B), C)".
         sb.append("(");
         while (iter.hasNext())
         {
            sb.append(((StockDescriptor)iter.next()).getJslText());
            if (iter.hasNext()) sb.append(", ");
         }
         sb.append(")");
         result = sb.toString();
      }
      return result;
   }
   
   public static class StockDescriptor
   {
      private String m_stockName;
      private String m_stockReference;
      
      public StockDescriptor(String name, String reference)
      {
         m_stockName = name;
         m_stockReference = reference;
      }
      
      private final String getJslText()
      {
         String result;
         // A reference produces a parenthesized pair with no space after the comma. A null
         // reference leaves the name on its own.
         if (m_stockReference != null)
         {
            result = "(" + m_stockName + "," + m_stockReference + ")";
         }
         else
         {
            // single name is represented as NAME
            result = m_stockName;
         }
         return result;
      }
   }
}
