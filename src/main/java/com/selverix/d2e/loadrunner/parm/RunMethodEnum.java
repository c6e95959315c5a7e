package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The LoadRunner Method enum
 */
@SuppressWarnings( "serial" )
public class RunMethodEnum implements Serializable
{
  /**
   * Debug contexts are static, so all instances share them.
   */
  private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.loadrunner.parm.RunMethodEnum.parseString" );
  private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.loadrunner.parm.RunMethodEnum.equals" );

  /**
   * Only these two instances exist because the constructor is private; identity comparison with ==
   * is therefore reliable apart from deserialization, which creates new copies.
   */
  public static final RunMethodEnum SUBMIT = new RunMethodEnum( 1, "Submit" );
  public static final RunMethodEnum RUNJOB = new RunMethodEnum( 2, "RunJob" );

  private int m_id;
  private String m_name;

  /**
   * constructor.
   * 
   * @param id the enum value
   * @param name the enum name.
   */
  private RunMethodEnum( int id, String name )
  {
    m_id = id;
    m_name = name;
  } // RunMethodEnum

  /**
   * @return the enumeration value.
   */
  final public int getId()
  {
    return m_id;
  } // getId



  /**
   * parses a string into the corresponding enum.
   * 
   * @param methodString the string name of the method type.
   * @return the enum corresponding to the string passed.
   * @throws ParmException when the string passes can not be matched to a valid method.
   */
  public static RunMethodEnum parseString( String methodString ) throws ParmException
  {
    DebugContext dc = m_dcParseString;
    dc.entry();

    // Matching ignores case, so "submit" and "SUBMIT" both give SUBMIT; a null string throws
    // NullPointerException.
    if ( methodString.equalsIgnoreCase( "Submit" ) )
    {
      return SUBMIT;
    }
    if ( methodString.equalsIgnoreCase( "RunJob" ) )
    {
      return RUNJOB;
    }

    // Any unmatched text, including an empty string, ends up here as an INVALID_ENUM
    // ParmException.
    ParmException pe = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "RunMethod", methodString ) );
    dc.exception( pe );
    throw pe;
  } // parseString



  /**
   * test for equality with a string. true only if the value of the enum matches the string passed.
   * 
   * @param testString The string to test for equality.
   * @return true if the string passed is an exact match for the enums internal value, else false.
   */
  public boolean equals( String testString )
  {
    DebugContext dc = m_dcEquals;
    dc.entry();
    // Unlike parseString, this comparison is case sensitive, and a null argument throws
    // NullPointerException.
    boolean result = testString.equals( m_name );
    dc.exit( result );
    return result;
  } // equals



  /**
   * @return the string equivilent of the enum value.
   */
  @Override
  public String toString()
  {
    return m_name;
  } // toString

} // RunMethodEnum
