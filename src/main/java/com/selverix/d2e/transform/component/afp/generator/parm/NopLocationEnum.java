/*
 * Lists where a NOP record may be placed relative to a page: before it, at its start, or at its
 * end. Each position is one shared instance made at class load with an id and a display name.
 * parseString maps text to an instance without regard to case, or throws a ParmException naming
 * NopLocation and the rejected text. toString and equals(String) use the exact display name.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class NopLocationEnum implements Serializable
{
    private static final DebugContext m_dcParseString = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.NopLocationEnum.parseString");
    private static final DebugContext m_dcEquals = Debug.getDC(
    "com.selverix.d2e.transform.component.afp.generator.parm.NopLocationEnum.equals");
      /**
       * The ids 1, 2 and 3 follow page order. The private constructor keeps other code from adding
       * positions.
       */
      public static final NopLocationEnum BEFOREPAGE = new NopLocationEnum(1, "BeforePage");
      public static final NopLocationEnum STARTOFPAGE = new NopLocationEnum(2, "StartOfPage");
      public static final NopLocationEnum ENDOFPAGE = new NopLocationEnum(3, "EndOfPage");
      private int m_id;
      private String m_name;

      private NopLocationEnum(int id, String name)
      {
          m_id = id;
          m_name = name;
      }

      public final int getId( )
      {
          return m_id;
      }

      /**
       * The names are checked in declaration order; "endofpage" returns ENDOFPAGE, "End" throws,
       * and null throws NullPointerException.
       */
      public static NopLocationEnum parseString(String s) throws ParmException
      {
           m_dcParseString.entry();
           if (s.equalsIgnoreCase("BeforePage"))
           {
               return BEFOREPAGE;
           }
           if (s.equalsIgnoreCase("StartOfPage"))
           {
               return STARTOFPAGE;
           }
           if (s.equalsIgnoreCase("EndOfPage"))
           {
               return ENDOFPAGE;
           }
          ParmException pe = new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "NopLocation", s));
          m_dcParseString.exception(pe);
          throw pe;
      }

      /**
       * The comparison is case-sensitive: ENDOFPAGE.equals("EndOfPage") is true, but "endofpage"
       * is false. Because this overloads equals(Object) instead of overriding it, hashing still
       * uses identity.
       */
      public boolean equals(String str)
      {
           m_dcEquals.entry();
          boolean eq = str.equals(m_name);
          m_dcEquals.exit(eq);
          return eq;
      }

      public String toString()
      {
          return m_name;
      }
}
