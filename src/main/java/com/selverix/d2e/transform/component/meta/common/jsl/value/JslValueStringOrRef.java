/*
 * Wraps either a JSL reference or a JSL string, chosen by which constructor is used, and forwards
 * text requests to whichever one it holds. A type tag records the choice: getAsciiString returns
 * the reference name or the string's ASCII text, and getJslText returns the matching JSL text. If
 * the held value is null, getAsciiString gives null and getJslText gives an empty string.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.util.EnumerationValue;

/**
 * Indicates a choice between either a JSL String or a JSL Ref
 */
public class JslValueStringOrRef implements IJslValue
{
   
   /**
    * Private tags compared by identity in isRef and isString; only the constructors set m_type.
    */
   private static final EnumValue TYPE_REF    = new EnumValue(0, "Reference");
   private static final EnumValue TYPE_STRING = new EnumValue(1, "String");
   
   private EnumValue m_type;
   private JslValueRef m_ref = null;
   private JslValueString m_string = null;
   
   /**
    * A null ref is accepted. The object is still tagged as a reference, and both text methods fall
    * back to their empty results.
    */
   public JslValueStringOrRef(JslValueRef ref)
   {
      m_ref = ref;
      m_type = TYPE_REF;
   }

   public JslValueStringOrRef(JslValueString string)
   {
      m_string = string;
      m_type = TYPE_STRING;
   }
   
   private final boolean isRef()
   {
      return m_type == TYPE_REF;
   }
   
   public JslValueRef getRef()
   {
      return m_ref;
   }
   
   private final boolean isString()
   {
      return m_type == TYPE_STRING;
   }

   public JslValueString getString()
   {
      return m_string;
   }

   public String getAsciiString()
   {
      String result = null;
      
      if (isRef() && m_ref != null)
      {
         result = m_ref.getRef();
      }
      else if (isString() && m_string != null)
      {
         result = m_string.getAsciiString();
      }
      return result;
   }

   /**
    * @see Object#toString()
    */
   public String toString()
   {
      return "JslValueStringOrRef: '" + m_ref + "'";
   }
   
   /**
    * @see IJslValue#getJslText()
    */
   public String getJslText()
   {
      String result;
      
      if (isRef() && m_ref != null)
      {
         result = m_ref.getJslText();
      }
      else if (isString() && m_string != null)
      {
         result = m_string.getJslText();
      }
      else
      {
         result = "";
      }
      return result;
   }

   private static class EnumValue extends EnumerationValue
   {
      EnumValue(int value, String name)
      {
         super(value,name);
      }
   }
}
