/*
 * Defines the two validator types as fixed instances carrying an id and a display name. Because
 * the constructor is private, REGEXP and CUSTOM are the only instances created in this code, so
 * callers such as the handler compare them with ==. parseString maps text to these instances
 * ignoring case. toString gives back the name, which is the form the handler writes out.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/*
 * Enum of validator types for the Replace Text component.
 */

public class ValidatorTypeEnum implements Serializable {
 private static final DebugContext m_dcParseString = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorTypeEnum.parseString" );
 private static final DebugContext m_dcEquals = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorTypeEnum.equals" );

 public static final ValidatorTypeEnum REGEXP = new ValidatorTypeEnum( 1, "RegExp" );
 public static final ValidatorTypeEnum CUSTOM = new ValidatorTypeEnum( 2, "Custom" );

 private int m_id;
 private String m_name;

 private ValidatorTypeEnum( int id, String name ) {
  m_id = id;
  m_name = name;
 }

 public final int getId() {
  return m_id;
 }

 /**
  * "regexp" or "REGEXP" returns REGEXP, and "custom" returns CUSTOM. Any other text throws an
  * INVALID_ENUM ParmException naming ValidatorType and the rejected text, and a null candidate
  * throws NullPointerException.
  */
 public static ValidatorTypeEnum parseString( String candidate ) throws ParmException {
  DebugContext dc = m_dcParseString;
  dc.entry();
  if ( candidate.equalsIgnoreCase( "RegExp" ) )
   return REGEXP;

  if ( candidate.equalsIgnoreCase( "Custom" ) )
   return CUSTOM;

  ParmException exp = new ParmException( new ParmMessage( ParmMessageID.INVALID_ENUM, "ValidatorType", candidate ) );
  dc.exception( exp );
  throw exp;
 }

 /**
  * An overload taking a String, not an override of Object.equals; unlike parseString it is
  * case-sensitive, so "regexp" does not match.
  */
 public boolean equals( String candidate ) {
  DebugContext dc = m_dcEquals;
  dc.entry();
  boolean equals = candidate.equals( m_name );
  dc.exit( equals );
  return ( equals );
 }

 /**
  * Returns the display name, which is also what parseString accepts back.
  */
 public String toString() {
  return m_name;
 }

}
