/*
 * Error type for the adapter: a message plus, when one is given, the cause handed to
 * SelverixException.
 */
package com.selverix.d2e.api.adapters.g360;

import com.selverix.d2e.exceptions.SelverixException;

public class EistreamG360AdapterException extends SelverixException
{
  public EistreamG360AdapterException(String msg)
  {
    super(null, msg);
  }

  public EistreamG360AdapterException(String msg, Exception e)
  {
    super(e, msg);
  }

}
