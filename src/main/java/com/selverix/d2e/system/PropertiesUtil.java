/*
 * Snapshots the current time into formatted calendar fields, and getProperty serves those fields
 * for the keys sysMonth, sysDay, sysYear, sysHour, sysMinute, sysSecond, sysMillisecond,
 * sysMonth2, sysDay2 and sysYear2 instead of looking them up in the table. setTime takes the
 * snapshot and clears the m_gave flags. Each getter sets its own flag, and getProperty takes a new
 * snapshot only when the requested field's flag is already set. Other keys go to the underlying
 * Properties, and the remaining methods copy entries in and out as JobVariableParm objects,
 * another Properties or tab-separated text.
 */
package com.selverix.d2e.system;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.system.parm.JobVariableParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

public class PropertiesUtil extends Properties {

  //DebugContext
  private static final DebugContext m_dcGetPropertiesString = Debug.getDC(
                                         "com.selverix.d2e.system.PropertyUtil"
                                         + ".getPropertiesString");
  private static final DebugContext m_dcReadFromVector = Debug.getDC(
                                         "com.selverix.d2e.system.PropertyUtil"
                                         + ".readFromVector");
  private static final DebugContext m_dcWriteToVector = Debug.getDC(
                                         "com.selverix.d2e.system.PropertyUtil"
                                         + ".writeToVector");
  private static final DebugContext m_dcAppend = Debug.getDC(
                                         "com.selverix.d2e.system.PropertyUtil."
                                         + "append");


  private long m_timestamp;
  private Calendar m_calendar;
  private Date m_date;
  /**
   * Strings cut from the last snapshot; the "2" variants are the two-character forms.
   */
  private String m_sysMonth, m_sysDay, m_sysYear,
                 m_sysHour, m_sysMinute, m_sysSecond,
                 m_sysMillisecond, m_sysDay2, m_sysMonth2,
                 m_sysYear2;
  /**
   * True once that field has been handed out since the last setTime. Month and month2 share one
   * flag, as do day and day2 and year and year2.
   */
  private boolean m_gaveMonth, m_gaveDay, m_gaveYear,
                  m_gaveHour, m_gaveMinute, m_gaveSecond,
                  m_gaveMillisecond;
  /**
   * Makes the first sys key request take a snapshot before any flag has been set.
   */
  private boolean m_firstTime = true;

  /**
   * timestamp is the ms time since 1970
   */
  public void setTime(long timestamp) {
    // Every field is recomputed from the one timestamp, so fields read before a refresh are
    // consistent with each other. The calendar is created on the first call and reused after that.
    m_timestamp = timestamp;
    m_date = new Date(m_timestamp);
    if (m_calendar == null) {
      m_calendar = new GregorianCalendar();
    }
    m_calendar.setTime(m_date);
    setMonth();
    setDay();
    setYear();
    setHour();
    setMinute();
    setSecond();
    setMillisecond();
  }

  private final void setMonth() {
    String s = "";
    // Calendar.MONTH counts from zero, so January gives 0 + 1 = "1", and m_sysMonth2 pads it to
    // "01".
    int month = m_calendar.get(Calendar.MONTH) + 1;
    m_sysMonth = s + month;
    m_sysMonth2 = m_sysMonth.length() == 2 ? m_sysMonth : "0" + m_sysMonth;
    m_gaveMonth = false;
  }

  public String getMonth() {
    m_gaveMonth = true;
    return m_sysMonth;
  }
  public String getMonth2() {
    m_gaveMonth = true;
    return m_sysMonth2;
  }

  private final void setDay() {
    String s = "";
    int day = m_calendar.get(Calendar.DAY_OF_MONTH);
    m_sysDay = s + day;
    m_sysDay2 = m_sysDay.length() == 2 ? m_sysDay : "0" + m_sysDay;
    m_gaveDay = false;
  }

  public String getDay() {
    m_gaveDay = true;
    return m_sysDay;
  }
  public String getDay2() {
    m_gaveDay = true;
    return m_sysDay2;
  }

  private final void setYear() {
    String s = "";
    int year = m_calendar.get(Calendar.YEAR);
    m_sysYear = s + year;
    // Dropping the first two characters keeps the last two digits of a four-digit year.
    m_sysYear2 = m_sysYear.substring(2);
    m_gaveYear = false;
  }

  public String getYear() {
    m_gaveYear = true;
    return m_sysYear;
  }
  public String getYear2() {
    m_gaveYear = true;
    return m_sysYear2;
  }


  private final void setHour() {
    String s = "";
    int hour = m_calendar.get(Calendar.HOUR_OF_DAY);
    // HOUR_OF_DAY runs from 0 to 23: 7 becomes "07", while 15 stays "15".
    if (hour < 10)
      s = "0";

    m_sysHour = s + hour;
    m_gaveHour = false;
  }

  public String getHour() {
    m_gaveHour = true;
    return m_sysHour;
  }

  private final void setMinute() {
    String s = "";
    int min = m_calendar.get(Calendar.MINUTE);
    if (min < 10)
      s = "0";

    m_sysMinute = s + min;
    m_gaveMinute = false;
  }

  public String getMinute() {
    m_gaveMinute = true;
    return m_sysMinute;
  }

  private final void setSecond() {
    String s = "";
    int second = m_calendar.get(Calendar.SECOND);
    if (second < 10)
      s = "0";

    m_sysSecond = s + second;
    m_gaveSecond = false;
  }

  public String getSecond() {
    m_gaveSecond = true;
    return m_sysSecond;
  }

  private final void setMillisecond() {
    String s = "";
    int millisecond = m_calendar.get(Calendar.MILLISECOND);
    // The two checks pad to three digits: 5 becomes "005", 45 becomes "045" and 450 stays "450".
    if (millisecond < 100)
      s = "0";
    if (millisecond < 10)
      s += "0";

    m_sysMillisecond = s + millisecond;
    m_gaveMillisecond = false;
  }

  public String getMillisecond() {
    m_gaveMillisecond = true;
    return m_sysMillisecond;
  }

  public void readFromVector(Vector vector) {

    m_dcReadFromVector.entry();

    // Replaces all current entries. Each element must be a JobVariableParm, or the cast throws
    // ClassCastException.
    super.clear();

    for (int i=0; i<vector.size(); i++) {
      JobVariableParm parm = (JobVariableParm) vector.elementAt(i);
      setProperty(parm.getName(), parm.getValue());
    }

    m_dcReadFromVector.exit();

  }

  public Vector writeToVector()
    throws ParmException
  {

    m_dcWriteToVector.entry();

    Vector answer = new Vector();
    // Only stored entries are copied, so the computed sys keys never appear, and the order is
    // whatever the hashtable yields.
    Enumeration enumeration = super.keys();

    while (enumeration.hasMoreElements()) {
      String key = (String) enumeration.nextElement();
      JobVariableParm parm = new JobVariableParm();
      parm.setName(key);
      parm.setValue(super.getProperty(key));
      answer.addElement(parm);
    }

    m_dcWriteToVector.exit();

    return answer;
  }

  public void append(Properties p) {
    append(p, true);
  }

  public void append(Properties p, boolean overwrite) {

    m_dcAppend.entry();

    // A null source changes nothing.
    if (p == null) {
      return;
    }
    Enumeration enumeration = p.keys();

    while (enumeration.hasMoreElements()) {
      String key = (String)enumeration.nextElement();

      // With overwrite false, keys already present keep their values. Null keys or values from p
      // are skipped. Only p's own entries are read, not its defaults.
      if (overwrite || !containsKey(key)) {
        if (key==null) continue;
        if (p.getProperty(key)==null) continue;
        setProperty(key, p.getProperty(key));
      }
    }

    m_dcAppend.exit();

  }

  public int getIntProperty(String key) {
    // super bypasses the sys keys. A missing key gives 0, and a non-numeric value throws
    // NumberFormatException.
    String stringValue = super.getProperty(key);
    if (stringValue != null) {
      return Integer.parseInt(stringValue);
    }
    return 0;
  }

  @Override
  public String getProperty(String key) {
    String answer = null;
    // key must not be null. The first seven names match in any case, but the three "2" names must
    // match exactly to take this branch.
    if (key.equalsIgnoreCase("sysMonth") ||
        key.equalsIgnoreCase("sysDay") ||
        key.equalsIgnoreCase("sysYear") ||
        key.equalsIgnoreCase("sysHour") ||
        key.equalsIgnoreCase("sysMinute") ||
        key.equalsIgnoreCase("sysSecond") ||
        key.equalsIgnoreCase("sysMillisecond") ||
        key.equals("sysDay2") ||
        key.equals("sysMonth2") ||
        key.equals("sysYear2")
       ) {

      // Read on every request but used only when a snapshot is taken.
      long timestamp = System.currentTimeMillis();

      if (m_firstTime == true) {
        setTime(timestamp);
        m_firstTime = false;
      }

      // Example: reading sysMonth and then sysDay serves both from one snapshot, because sysDay's
      // flag is still false. Reading sysMonth again finds its flag set, so a new snapshot is taken
      // first, which clears every flag.
      if (key.equalsIgnoreCase("sysMonth")) {
        if (m_gaveMonth == true) {
          setTime(timestamp);
        }
        answer = getMonth();
      } else if (key.equalsIgnoreCase("sysDay")) {
        if (m_gaveDay == true) {
          setTime(timestamp);
        }
        answer = getDay();
      } else if (key.equalsIgnoreCase("sysYear")) {
        if (m_gaveYear == true) {
          setTime(timestamp);
        }
        answer = getYear();
      } else if (key.equalsIgnoreCase("sysHour")) {
        if (m_gaveHour == true) {
          setTime(timestamp);
        }
        answer = getHour();
      } else if (key.equalsIgnoreCase("sysMinute")) {
        if (m_gaveMinute == true) {
          setTime(timestamp);
        }
        answer = getMinute();
      } else if (key.equalsIgnoreCase("sysSecond")) {
        if (m_gaveSecond == true) {
          setTime(timestamp);
        }
        answer = getSecond();
      } else if (key.equalsIgnoreCase("sysMillisecond")) {
        if (m_gaveMillisecond == true) {
          setTime(timestamp);
        }
        answer = getMillisecond();
      } else if (key.equalsIgnoreCase("sysMonth2")) {
        if (m_gaveMonth == true) {
          setTime(timestamp);
        }
        answer = getMonth2();
      } else if (key.equalsIgnoreCase("sysDay2")) {
        if (m_gaveDay==true) {
          setTime(timestamp);
        }
        answer = getDay2();
      } else if (key.equalsIgnoreCase("sysYear2")) {
        if (m_gaveYear == true) {
          setTime(timestamp);
        }
        answer = getYear2();
      }
    }
    else {
      // Ordinary Properties lookup, which also consults any defaults.
      answer = super.getProperty(key);
    }

    return answer;

  }

  public String getPropertiesString() {

    m_dcGetPropertiesString.entry();

    StringBuffer sb = new StringBuffer();
    // Writes one "key<TAB>value\n" line per stored entry; the computed sys keys are not included.
    Enumeration e = super.keys();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      sb.append(key);
      sb.append("\t");
      sb.append(super.getProperty(key));
      sb.append("\n");
    }

    m_dcGetPropertiesString.exit();

    return sb.toString();
  }

}
