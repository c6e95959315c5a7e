package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class is intended to be used as an "enum" type.  The enum's valid values
 * are stored in the static final variables of this class.
 */
public class EncodingTypeEnum implements Serializable
{
   private static final DebugContext m_dcParseString      = 
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum.parseString");
   private static final DebugContext m_dcEquals           = 
      Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum.equals");
   
   /**
    * Instances are compared by identity; parseString only ever returns these four constants.
    */
   public static final EncodingTypeEnum EBCDIC        = new EncodingTypeEnum( 1, "Ebcdic");
   public static final EncodingTypeEnum ASCII         = new EncodingTypeEnum( 2, "Ascii");
   public static final EncodingTypeEnum AUTODETECT    = new EncodingTypeEnum( 3, "AutoDetect");
   public static final EncodingTypeEnum ICUTABLE      = new EncodingTypeEnum( 4, "IcuTable");

   private String m_name;
   private int m_id;

   /**
    * The constructor is private so only the constants above can exist.
    */
   private EncodingTypeEnum(int id, String name)
   {
      m_id = id;
      m_name = name;
   }

   /**
    * Returns the identifier for this enum, internally generated
    */
   public final int getId()
   {
      return m_id;
   }

   /**
    * This method finds an static instance of the enum class
    * whose value matches the name argument.
    * @param name String
    * @throws ParmException ParmException
    * @return EncodingTypeEnum
    */
   public static EncodingTypeEnum parseString(String name) throws ParmException
   {
      m_dcParseString.entry();
      // Matching is case-insensitive, so "ebcdic" and "EBCDIC" both return EBCDIC.
      if (name.equalsIgnoreCase("Ebcdic"))
      {
         return EBCDIC;
      }
      else if (name.equalsIgnoreCase("Ascii"))
      {
         return ASCII;
      }
      else if (name.equalsIgnoreCase("AutoDetect"))
      {
         return AUTODETECT;
      }
      else if (name.equalsIgnoreCase("IcuTable"))
      {
         return ICUTABLE;
      }
     
      
      // Any other name, including an empty string, becomes an INVALID_ENUM ParmException naming
      // "EncodingType"; a null name throws NullPointerException before this point.
      ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "EncodingType", name));
      m_dcParseString.exception(pe);
      throw pe;
   }

   /**
    * Returns true if the given string equals this enum's name.
    */
   public boolean equals(String value)
   {
      m_dcEquals.entry();
      // This overloads equals(Object) rather than overriding it, and the comparison here is
      // case-sensitive, unlike parseString; a null value throws NullPointerException.
      boolean rc = value.equals(m_name);
      m_dcEquals.exit(rc);
      return rc;
   }
   
   /**
    * This method returns the name of the font encoding type.
    * @return String
    */
   @Override
   public String toString()
   {
      return m_name;
   }
}
