/*
 * A two-value type-safe enumeration of hash types, with MD5 and SHA as the only instances the
 * private constructor creates. parseString turns text into one of them, ignoring case, and throws
 * a ParmException with INVALID_ENUM for anything else. equals(String) compares text against the
 * stored name, and toString returns that name.
 */
package com.selverix.d2e.examples.rvc.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class HashValueTypeEnum implements Serializable
{
  //Add in a couple of DebugContexts for this class's methods
  private static final DebugContext m_dcParseString =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.HashValueTypeEnum.parseString");
  private static final DebugContext m_dcEquals =
    Debug.getDC("com.selverix.d2e.examples.rvc.parm.HashValueTypeEnum.equals");


   public static final HashValueTypeEnum MD5 = new  HashValueTypeEnum(1,"MD5");
   public static final HashValueTypeEnum SHA = new  HashValueTypeEnum(2,"SHA");

   private HashValueTypeEnum(int id, String name)
   {
      m_id = id;
      m_name = name;
   }

   private int m_id;
   public final int getId() { return m_id; }
   private String m_name;

   /**
    * A null enumText throws NullPointerException at the first equalsIgnoreCase call, after entry
    * has already been logged.
    */
   public static HashValueTypeEnum parseString
       (String enumText) throws ParmException
   {
       HashValueTypeEnum enumVal = null;
       m_dcParseString.entry();
       if (enumText.equalsIgnoreCase("MD5"))
       {
          enumVal = MD5;
       }
       else if (enumText.equalsIgnoreCase("SHA"))
       {
          enumVal = SHA;
       }
       else
       {
          // Any other text, e.g. "SHA256", is logged to the debug context as an exception and then
          // thrown.
          ParmException parmException = new ParmException(
              new ParmMessage(ParmMessageID.INVALID_ENUM,
              "HashValueType", enumText));
          m_dcParseString.exception(parmException);
          throw parmException;
       }
       return(enumVal);
   }

   /**
    * Overloads rather than overrides Object.equals, so comparing two HashValueTypeEnum objects
    * still uses identity.
    */
   public boolean equals(String enumText)
   {
      m_dcEquals.entry();
      // Unlike parseString this is case-sensitive: MD5.equals("md5") is false.
      boolean isEqual = enumText.equals(m_name);
      m_dcEquals.exit(isEqual);
      return(isEqual);
   }

   public String toString()
   {
      return m_name;
   }

}
