package com.selverix.d2e.examples.rvc.parm;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class represents a Version entry in the ResourceObjectRecord parameter object.
 * The ResourceObjectRecord contains an array of these version entries for a specific
 * resource name. 
 */
public class ResourceVersionEntryParm extends ResourceVersionEntryParmHandler
{
  public ResourceVersionEntryParm()
  {
    super();
  }
  
  /**
   * Convenience method for setting the version number.
   * @param versionNumber the string version of the int version number.
   */
  public void setVersionNumber(String versionNumber) throws ParmException
  {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text, not
    // ParmException.
    setVersionNumber(Integer.parseInt(versionNumber));    
  }
  
  //Format used to write and read the timestamp text
  public static final SimpleDateFormat DATE_FORMAT =
    new SimpleDateFormat("yyyy.MM.dd G, HH:mm:ss z", Locale.US);
  
  /**
   * Convenience method for setting the timestamp.
   * @param timestamp in milliseconds
   */
  public void setTimestamp(long timestamp) throws ParmException
  {
    // Stores the time as text in this format, for example 2000.01.02 AD, 03:04:05 UTC; the z part
    // depends on the default time zone.
    String pretty;
    synchronized (DATE_FORMAT)
    {
      pretty = DATE_FORMAT.format(new Date(timestamp));
    }
    setTimestamp(pretty);
  }

  /**
   * Get the timestamp content as a Date object.
   * @return the timestamp as a Date object, or null if it is empty.
   */
  public Date getTimestampAsDate()
    throws ParmException, SelverixException
  {
    try
    {
      Date theDate = null;
      String sContent = getTimestamp();
      // An empty or null timestamp gives null rather than an error.
      if (StringUtil.isNotEmptyOrNull(sContent))
      {
        synchronized (DATE_FORMAT)
        {
          theDate = DATE_FORMAT.parse(sContent);
        }
      }
      return (theDate);
    }
    catch (Exception ee)
    {
      // Any parse failure, including text not in DATE_FORMAT, is wrapped in a SelverixException that
      // gives the root cause.
      throw new SelverixException(ee, "Error decoding timestamp: "
        + ExceptionUtil.getRootCauseDescription(ee));
    }
  }
}
