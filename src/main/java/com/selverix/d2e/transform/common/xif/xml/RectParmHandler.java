/*
 * Holds a rectangle's four integer properties x, y, w and h, each kept in a PropertyItemInt bound
 * to a static PropertyInfoInt, and adds them to the generic parameter handling inherited from
 * ParmHandler. Name-based access (setParmByName, getParmByName, getParmInfoByName) matches the
 * four names ignoring case and passes any other name to the superclass. toWriter emits a node
 * whose x/y/w/h attributes are followed by the superclass's content. Equality, default checks,
 * reporting and cloning each walk the four items in x, y, w, h order and then defer to the
 * superclass. The constructor and both init overloads re-initialise the items through privateInit.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class RectParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * One debug context per traced method; both init overloads share m_dcInit, and each traced
   * method brackets its work with entry and exit on its context.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.RectParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.RectParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.RectParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.RectParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.RectParmHandler.clone");
  /**
   * Writing tip applied by toWriter before any output, so the attributes are laid out on several
   * lines.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * By the time privateInit runs, super() and the field initialisers have completed, so the four
   * items already exist and are set to plain defaults here.
   */
  public RectParmHandler ()
  {
    super ();
    privateInit (false);
  }

  /**
   * Resets the four items to plain defaults before the superclass resets its own state.
   */
  public void init ()
  {
    DebugContext dc = m_dcInit;
    dc.entry ();
    privateInit (false);
    super.init ();
    dc.exit ();
  }

  /**
   * The items are initialised first. If super.init(preferredDefaults) throws, the exception is
   * dropped and the plain super.init() is used instead.
   */
  public void init (boolean preferredDefaults)
  {
    DebugContext dc = m_dcInit;
    dc.entry ();
    privateInit (preferredDefaults);
    try
    {
      super.init (preferredDefaults);
    }
    catch (Exception e)
    {
      super.init ();
    }
    // Re-running privateInit after the superclass ensures the items finish in their
    // preferred-default state whatever the superclass init did.
    if (preferredDefaults == true)
    {
      privateInit (preferredDefaults);
    }
    dc.exit ();
  }

  /**
   * Only items that report handlesPreferredDefaults are changed; the rest keep their current
   * values. A failure in the superclass init is swallowed.
   */
  protected void initPreferredDefaults ()
  {
    if (m_x.handlesPreferredDefaults ()) m_x.init (true);
    if (m_y.handlesPreferredDefaults ()) m_y.init (true);
    if (m_w.handlesPreferredDefaults ()) m_w.init (true);
    if (m_h.handlesPreferredDefaults ()) m_h.init (true);
    try
    {
      super.init (true);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Items that support preferred defaults receive the flag, and the others get a plain init, so
   * passing false leaves every item in its plain default.
   */
  private void privateInit (boolean preferredDefaults)
  {
    if (m_x.handlesPreferredDefaults () == true)
    {
      m_x.init (preferredDefaults);
    }
    else
    {
      m_x.init ();
    }
    if (m_y.handlesPreferredDefaults () == true)
    {
      m_y.init (preferredDefaults);
    }
    else
    {
      m_y.init ();
    }
    if (m_w.handlesPreferredDefaults () == true)
    {
      m_w.init (preferredDefaults);
    }
    else
    {
      m_w.init ();
    }
    if (m_h.handlesPreferredDefaults () == true)
    {
      m_h.init (preferredDefaults);
    }
    else
    {
      m_h.init ();
    }
  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM PARM HANDLER INTERFACE
  public void setParmByName (String name, String value) throws ParmException
  {

    DebugContext dc = m_dcSetParmByName;
    dc.entry ();
    if (dc.isEnabled (5))
    {
      // The message is built only when level 5 is enabled, avoiding string concatenation on every
      // call.
      dc.log (5, "name=" + name + " : value=" + value);
    }

		// name must be non-null. "x" and "X" both reach parseX, which parses the text, and any
		// other name goes to the superclass, which may reject it with a ParmException.
		if(name.equalsIgnoreCase ("X"))
		{
      parseX(value);
		}
		else if(name.equalsIgnoreCase ("Y"))
		{
      parseY(value);
		}
		else if(name.equalsIgnoreCase ("W"))
		{
      parseW(value);
		}
		else if(name.equalsIgnoreCase ("H"))
		{
      parseH(value);
		}
		else
		{
      super.setParmByName (name, value);
    }

    dc.exit ();

  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM IParmXml INTERFACE (and companion methods)

  public void toWriter (IParmObjectWriter writer, boolean fullClass, String node) throws IOException
  {

		// establish helpful abbreviations and variables
    String nd;
    
    // get node, falling back to the default node name
    if( node == null || node.length () == 0)
    {
      // A null or empty node falls back to "Rect".
      nd = getParmDefaultNode ();
    }
    else
    {
      nd = node;
    }

    // set writing tip
    writer.setWritingTips (WRITING_TIPS);

    // start node
    if (fullClass == true)
    {
      // With fullClass, the runtime class name is recorded, which is the subclass's name rather
      // than RectParmHandler's.
      writer.startElement (nd, getClass ().getName ());
    }
    else
    {
      writer.startElement (nd);
    }


    // Attributes are written before child objects, and both come before endElement closes the
    // node.
    writePrimatives (writer);

    writeObjects (writer);

    // end node
    writer.endElement (nd);

  }

  protected void writePrimatives (IParmObjectWriter writer) throws IOException
  {
    // respect defaults tag
    boolean wantsDefaults = writer.wantsDefaults();
		// An attribute is written if the writer wants defaults, the item is resolvable, or the
		// value differs from its default. For example, x at its default and not resolvable is
		// omitted unless defaults are wanted, while x set to 5 is always written. The unresolved
		// value is what goes out.
		if(wantsDefaults || m_x.isResolvable() || !isXDefaultValue())
		{
			writer.writePrimativeAsAttribute ("x", m_x.getUnresolvedValue ());
		}
		if(wantsDefaults || m_y.isResolvable() || !isYDefaultValue())
		{
			writer.writePrimativeAsAttribute ("y", m_y.getUnresolvedValue ());
		}
		if(wantsDefaults || m_w.isResolvable() || !isWDefaultValue())
		{
			writer.writePrimativeAsAttribute ("w", m_w.getUnresolvedValue ());
		}
		if(wantsDefaults || m_h.isResolvable() || !isHDefaultValue())
		{
			writer.writePrimativeAsAttribute ("h", m_h.getUnresolvedValue ());
		}


    // call super
    super.writePrimatives (writer);

  }

  /**
   * The rectangle has no child objects of its own, so output comes entirely from the superclass.
   */
  protected void writeObjects (IParmObjectWriter writer) throws IOException
  {
    // no objects of its own to write
    int count = 0;

    boolean wantsDefaults = writer.wantsDefaultObjects();

    super.writeObjects (writer);


  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM IParmBasic INTERFACE

  public boolean isDefault ()
  {
    boolean rc;

    // Stops at the first non-default item; the result is true only if all four are default and the
    // superclass agrees.
    rc = isXDefaultValue ();    if (rc == false) return false;
    rc = isYDefaultValue ();    if (rc == false) return false;
    rc = isWDefaultValue ();    if (rc == false) return false;
    rc = isHDefaultValue ();    if (rc == false) return false;

    return super.isDefault ();

  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM OBJECT CLASS

  public boolean equals (Object obj)
  {

    // if different classes return invalid
    if (obj == null) return false;
    // An instanceof test is used, so two different subclasses with equal items compare equal if
    // super.equals also returns true.
    if (obj instanceof RectParmHandler == false) return false;
    RectParmHandler ph = (RectParmHandler)obj;

    // check each member for equality
    if (m_x.equals (ph.m_x) == false) return false;
    if (m_y.equals (ph.m_y) == false) return false;
    if (m_w.equals (ph.m_w) == false) return false;
    if (m_h.equals (ph.m_h) == false) return false;

    // tests passes return true
    return super.equals (obj);

  }

  public String toReportString (int indent)
  {

    // Starts from a fresh buffer and returns its text.
    return toReportString (indent, new StringBuffer ()).toString ();

  }

  /**
   * Appends to the caller's buffer and returns that same buffer. The four items are separated by
   * LINE_SEPARATOR, with none added between h and the superclass's output.
   */
  public StringBuffer toReportString (int indent, StringBuffer rc)
  {
    DebugContext dc = m_dcToString;
    dc.entry ();

		// for each parm, allways write out the static part first
    m_x.fillReportBuffer (rc, indent);
    rc.append (LINE_SEPARATOR);
    m_y.fillReportBuffer (rc, indent);
    rc.append (LINE_SEPARATOR);
    m_w.fillReportBuffer (rc, indent);
    rc.append (LINE_SEPARATOR);
    m_h.fillReportBuffer (rc, indent);

    super.toReportString (indent, rc);

    dc.exit ();

    return rc;

  }

  public Object clone () throws CloneNotSupportedException
  {

    DebugContext dc = m_dcClone;
    dc.entry ();

    // After super.clone the copy's item fields still point at this object's items, so each is
    // replaced below by a clone made for the copy.
    RectParmHandler ph = (RectParmHandler)super.clone ();

    ph.m_x = (PropertyItemInt)m_x.clone (ph);
    ph.m_y = (PropertyItemInt)m_y.clone (ph);
    ph.m_w = (PropertyItemInt)m_w.clone (ph);
    ph.m_h = (PropertyItemInt)m_h.clone (ph);

    dc.exit ();

    return ph;
  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // ACCESSORS AND MANIPULATORS

  // ---------------------------------------------------------------------------------------------------------------- 
  // X
  static final PropertyInfoInt PROPERTY_INFO_X = new PropertyInfoInt ("X", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
  /**
   * Item owning the x value, described by PROPERTY_INFO_X; the same info object is what
   * getParmInfoByName and RectParmInfo report for x.
   */
  protected PropertyItemInt m_x = new PropertyItemInt (this, PROPERTY_INFO_X);
  public int getX ()
  {
    return m_x.getValue ();
  }
  public void setX (int value) throws ParmException
  {
    // Typed setter; setParmByName uses parseX, which takes text instead. Both may throw
    // ParmException.
    m_x.setValue (value);
  }
  protected void parseX (String value) throws ParmException
  {
    m_x.parse (value);
  }
  public boolean isXDefaultValue ()
  {
    return m_x.isDefaultValue ();
  }
  
  // ---------------------------------------------------------------------------------------------------------------- 
  // Y
  static final PropertyInfoInt PROPERTY_INFO_Y = new PropertyInfoInt ("Y", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
  /**
   * Same pattern as x, backed by PROPERTY_INFO_Y.
   */
  protected PropertyItemInt m_y = new PropertyItemInt (this, PROPERTY_INFO_Y);
  public int getY ()
  {
    return m_y.getValue ();
  }
  public void setY (int value) throws ParmException
  {
    m_y.setValue (value);
  }
  protected void parseY (String value) throws ParmException
  {
    m_y.parse (value);
  }
  public boolean isYDefaultValue ()
  {
    return m_y.isDefaultValue ();
  }
  
  // ---------------------------------------------------------------------------------------------------------------- 
  // W
  static final PropertyInfoInt PROPERTY_INFO_W = new PropertyInfoInt ("W", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
  /**
   * Same pattern as x, backed by PROPERTY_INFO_W.
   */
  protected PropertyItemInt m_w = new PropertyItemInt (this, PROPERTY_INFO_W);
  public int getW ()
  {
    return m_w.getValue ();
  }
  public void setW (int value) throws ParmException
  {
    m_w.setValue (value);
  }
  protected void parseW (String value) throws ParmException
  {
    m_w.parse (value);
  }
  public boolean isWDefaultValue ()
  {
    return m_w.isDefaultValue ();
  }
  
  // ---------------------------------------------------------------------------------------------------------------- 
  // H
  static final PropertyInfoInt PROPERTY_INFO_H = new PropertyInfoInt ("H", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);
  /**
   * Same pattern as x, backed by PROPERTY_INFO_H.
   */
  protected PropertyItemInt m_h = new PropertyItemInt (this, PROPERTY_INFO_H);
  public int getH ()
  {
    return m_h.getValue ();
  }
  public void setH (int value) throws ParmException
  {
    m_h.setValue (value);
  }
  protected void parseH (String value) throws ParmException
  {
    m_h.parse (value);
  }
  public boolean isHDefaultValue ()
  {
    return m_h.isDefaultValue ();
  }
  
  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM IPARM INTERFACE
  public Object getParmByName (String name)
  {
		Object value = null;

		// Returns the item's string form; "W" and "w" both give m_w's string. An unknown name, or
		// a null string from an item, falls through to the superclass.
		if(name.equalsIgnoreCase ("x"))
		{
			value = m_x.getValueAsString ();
		}
		else if(name.equalsIgnoreCase ("y"))
		{
			value = m_y.getValueAsString ();
		}
		else if(name.equalsIgnoreCase ("w"))
		{
			value = m_w.getValueAsString ();
		}
		else if(name.equalsIgnoreCase ("h"))
		{
			value = m_h.getValueAsString ();
		}

		if(value == null)
			value = super.getParmByName (name);

    return value;

  }

  // returns the unresolved value of a property, or null for an unknown name
  public Object getUnresolvedValueByName (String name)
  {
		String value = null;

		// Unlike getParmByName, there is no superclass fallback here, so names the superclass
		// handles also yield null.
		if(name.equalsIgnoreCase ("x"))
		{
			value = m_x.getUnresolvedValue ();
		}
		else if(name.equalsIgnoreCase ("y"))
		{
			value = m_y.getUnresolvedValue ();
		}
		else if(name.equalsIgnoreCase ("w"))
		{
			value = m_w.getUnresolvedValue ();
		}
		else if(name.equalsIgnoreCase ("h"))
		{
			value = m_h.getUnresolvedValue ();
		}

    return value;

  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM IParmInfo INTERFACE
  public static final RectParmInfo PARM_INFO = new RectParmInfo ();
  /**
   * Every instance returns the same shared RectParmInfo.
   */
  public IParmInfo getParmInfo ()
  {
    return PARM_INFO;
  }

  public PropertyInfo getParmInfoByName (String name)
  {
		PropertyInfo pi = null;

		// Returns the static info objects, so callers see the same instances listed by
		// RectParmInfo; unknown names go to the superclass.
		if(name.equalsIgnoreCase ("x"))
		{
			pi = PROPERTY_INFO_X;
		}
		else if(name.equalsIgnoreCase ("y"))
		{
			pi = PROPERTY_INFO_Y;
		}
		else if(name.equalsIgnoreCase ("w"))
		{
			pi = PROPERTY_INFO_W;
		}
		else if(name.equalsIgnoreCase ("h"))
		{
			pi = PROPERTY_INFO_H;
		}

		if(pi == null)
			pi = super.getParmInfoByName (name);

    return pi;

  }

  // ---------------------------------------------------------------------------------------------------------------- 
  // FROM IParmXml INTERFACE
  public boolean isStandardStyle ()
  {
    return true;
  }

  public ParmHandler getParmObjectByName (String name)
  {
    // Has no child objects to offer, so the lookup always ends in the superclass.
    ParmHandler rc = null;
  

    if (rc == null)
    {
      rc = super.getParmObjectByName (name);
    }

    return rc;

  }

  public void applyParmObjectByName (String name, ParmHandler ph) throws ParmException
  {
    super.applyParmObjectByName (name, ph);
  }

  public String getParmDefaultNode ()
  {
    // Node name toWriter uses when the caller supplies none.
    return "Rect";
  }

  public void setPoJobVarResolver (JobVarResolver resolver)
  {
    super.setPoJobVarResolver (resolver);
  }
  
}
