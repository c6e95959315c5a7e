package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.AfpColorParm;
import com.selverix.d2e.transform.common.mfct.parm.AfpColorTableParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This class defines a color code to MFCT color mapping table for internal
 * use by the MFCT. The default MFCT color names for the 18 AFP predetermined
 * color codes are listed in the following table.
 *
 * <pre>
 * +=========+===================================+
 * | AFP     |  MFCT                             |
 * | Color   |                                   |
 * | Code    |  Color Name                       |
 * |=========+===================================+
 * |  0      |  BLACK                            |
 * |  1      |  BLUE                             |
 * |  2      |  RED                              |
 * |  3      |  FUSCHIA                          |
 * |  4      |  LIME                             |
 * |  5      |  AQUA                             |
 * |  6      |  YELLOW                           |
 * |  7      |  BLACK                            |
 * |  8      |  BLACK                            |
 * |  9      |  NAVY                             |
 * | 10      |  ORANGE                           |
 * | 11      |  PURPLE                           |
 * | 12      |  GREEN                            |
 * | 13      |  OLIVE                            |
 * | 14      |  MUSTARD                          |
 * | 15      |  GRAY                             |
 * | 16      |  BROWN                            |
 * | 17      |  WHITE                            |
 * +---------+-----------------------------------+
 * </pre>
 *
 */
public class AfpColorTable implements Serializable {

  //-----------------------------------------------------------------------
  //  Constants and static data
  //-----------------------------------------------------------------------
  private static final DebugContext m_dcSetParms =
      Debug.getDC("com.selverix.d2e.transform.common.mfct.AfpColorTable.setParms");
  public static final String DEFAULT_NAME =      "DEFAULT";
  public static final String DEFAULT_IOCA_NAME = "IOCA";
  public static final String DEFAULT_GOCA_NAME = "GOCA";

  //-----------------------------------------------------------------------
  //  Instance data
  //-----------------------------------------------------------------------
  private String              m_name;
  /**
   * Holds the 18 AFP predetermined colors; a color id outside 0 to 17 throws
   * ArrayIndexOutOfBoundsException in the accessors.
   */
  private MfctColor[]   m_afpColors = new MfctColor[18];


  //-----------------------------------------------------------------------
  //  Constructor
  //-----------------------------------------------------------------------

  /**
   * Create a new AfpColorTable object, read in and validate the parameters.
   * Then establish them.
   *
   * @param  parm  the parameter object holding the color table parameters
   */
  public AfpColorTable(MfctSession session, AfpColorTableParm parm, ColorTable ct) {
    m_name = parm.getName();
    // The defaults come from a fresh ColorTable, not from the ct argument; ct is used only for
    // names given in the mfct file.
    ColorTable table = new ColorTable();

    //
    // Default the colors for the AFP predetermined colors.
    //
    //  Base the defaults on the IOCA table
    setMfctColor( 0, table.getMfctColor("BLACK") );   //  black
    setMfctColor( 1, table.getMfctColor("BLUE") );    //  blue
    setMfctColor( 2, table.getMfctColor("RED") );     //  red
    setMfctColor( 3, table.getMfctColor("FUSCHIA") ); //  magenta
    setMfctColor( 4, table.getMfctColor("LIME") );    //  green
    setMfctColor( 5, table.getMfctColor("AQUA") );    //  cyan
    setMfctColor( 6, table.getMfctColor("YELLOW") );  //  yellow
    // Index 7 maps to BLACK here and in the DEFAULT table, but to WHITE in the GOCA and IOCA
    // tables.
    setMfctColor( 7, table.getMfctColor("BLACK") );   //  black  (actually neutral)
    setMfctColor( 8, table.getMfctColor("BLACK") );   //  black
    setMfctColor( 9, table.getMfctColor("NAVY") );    //  blue
    setMfctColor(10, table.getMfctColor("ORANGE") );  //  orange (red-yellow)
    setMfctColor(11, table.getMfctColor("PURPLE") );  //  purple (magenta)
    setMfctColor(12, table.getMfctColor("GREEN") );   //  green
    setMfctColor(13, table.getMfctColor("OLIVE") );   //  yellowish green
    setMfctColor(14, table.getMfctColor("MUSTARD") ); //  bright yellow
    setMfctColor(15, table.getMfctColor("GRAY") );    //  gray
    setMfctColor(16, table.getMfctColor("BROWN") );   //  dark yellow
    setMfctColor(17, table.getMfctColor("WHITE") );   //  white

    //
    // Set the color parms specified in the mfct file
    //
    setParms(session, parm, ct);
  }

  private AfpColorTable( ) {
  }

  //-----------------------------------------------------------------------
  //  Protected Methods
  //-----------------------------------------------------------------------
  protected void setParms(MfctSession session, AfpColorTableParm parm, ColorTable ct) {
    String colorname;
    DebugContext dc = m_dcSetParms;
    dc.entry();

    //
    //  Validate the table name
    //
    if (!m_name.equalsIgnoreCase(parm.getName()))   {
      if (dc.isEnabled(1))  {
        dc.log(1, "Table name from parameter file (" +
            parm.getName() + ") does not match actual table name (" +
            m_name + ")");
      }
    } else {
      // set the color parms specified in the mfct file
      for (int i=0; i<parm.getAfpcolorsCount(); i++)  {
        AfpColorParm colorparm = parm.getAfpcolors(i);
        colorname = colorparm.getColorname();
        // A color name unknown to ct is logged, and the id is then mapped to an AfpOutputColor
        // built from the id itself, so it is never left unset.
        MfctColor mc = ct.getMfctColor(colorname);
        if (mc != null) {
          // A later entry with the same color id replaces an earlier one.
          setMfctColor(colorparm.getAfpcolorid(), mc);
        } else {
          /* bad color name so add default */
          if (ClassicFormatCheck.isClassicFormat()) {
            session.getMessageHandler().logMessage(new Message(
                MfctMessageID.INVALID_COLORNAME, colorname, getName()));
          } else {
            MfctMessages.issueInvalidColorname(session.getMessageHandler(),
                colorname, getName());
          }
          mc = new MfctColor();
          mc.setOutputColor(new AfpOutputColor(colorparm.getAfpcolorid()));
          setMfctColor(colorparm.getAfpcolorid(), mc);
        }
      }
    }  //  if (!m_name.equalsIgnoreCase(parm.getName()))
    dc.exit();
  }

  /**
   * Return the default instance of an AfpColorTable
   *
   * @return the default instance of an AfpColorTable
   */
  protected static AfpColorTable getDefaultTableInstance() {
    // Uses the private constructor, so no parameters are applied and only the built-in colors
    // below are set.
    AfpColorTable act = new AfpColorTable();

    act.m_name = DEFAULT_NAME;  //  "DEFAULT"
    ColorTable table = new ColorTable();

    //  Base the defaults on the IOCA table
    act.setMfctColor( 0, table.getMfctColor("BLACK") );   //  black
    act.setMfctColor( 1, table.getMfctColor("BLUE") );    //  blue
    act.setMfctColor( 2, table.getMfctColor("RED") );     //  red
    act.setMfctColor( 3, table.getMfctColor("FUSCHIA") ); //  magenta
    act.setMfctColor( 4, table.getMfctColor("LIME") );    //  green
    act.setMfctColor( 5, table.getMfctColor("AQUA") );    //  cyan
    act.setMfctColor( 6, table.getMfctColor("YELLOW") );  //  yellow
    act.setMfctColor( 7, table.getMfctColor("BLACK") );   //  black  (actually neutral)
    act.setMfctColor( 8, table.getMfctColor("BLACK") );   //  black
    act.setMfctColor( 9, table.getMfctColor("NAVY") );    //  blue
    act.setMfctColor(10, table.getMfctColor("ORANGE") );  //  orange (red-yellow)
    act.setMfctColor(11, table.getMfctColor("PURPLE") );  //  purple (magenta)
    act.setMfctColor(12, table.getMfctColor("GREEN") );   //  green
    act.setMfctColor(13, table.getMfctColor("OLIVE") );   //  yellowish green
    act.setMfctColor(14, table.getMfctColor("MUSTARD") ); //  bright yellow
    act.setMfctColor(15, table.getMfctColor("GRAY") );    //  gray
    act.setMfctColor(16, table.getMfctColor("BROWN") );   //  dark yellow
    act.setMfctColor(17, table.getMfctColor("WHITE") );   //  white

    return(act);
  }

  /**
   * Return the GOCA instance of an AfpColorTable
   *
   * @return the GOCA instance of an AfpColorTable
   */
  protected static AfpColorTable getGocaTableInstance() {
    AfpColorTable act = new AfpColorTable();
    act.m_name = DEFAULT_GOCA_NAME;  //  "GOCA"
    ColorTable table = new ColorTable();

      //  Base the defaults on the GOCA table
    act.setMfctColor( 0, table.getMfctColor("BLACK") );   //  black
    act.setMfctColor( 1, table.getMfctColor("BLUE") );    //  blue
    act.setMfctColor( 2, table.getMfctColor("RED") );     //  red
    act.setMfctColor( 3, table.getMfctColor("FUSCHIA") ); //  magenta
    act.setMfctColor( 4, table.getMfctColor("LIME") );    //  green
    act.setMfctColor( 5, table.getMfctColor("AQUA") );    //  cyan
    act.setMfctColor( 6, table.getMfctColor("YELLOW") );  //  yellow
    // GOCA maps index 7 to WHITE, unlike the DEFAULT table.
    act.setMfctColor( 7, table.getMfctColor("WHITE") );   //  white
    act.setMfctColor( 8, table.getMfctColor("BLACK") );   //  black
    act.setMfctColor( 9, table.getMfctColor("NAVY") );    //  blue
    act.setMfctColor(10, table.getMfctColor("ORANGE") );  //  orange (red-yellow)
    act.setMfctColor(11, table.getMfctColor("PURPLE") );  //  purple (magenta)
    act.setMfctColor(12, table.getMfctColor("GREEN") );   //  green
    act.setMfctColor(13, table.getMfctColor("OLIVE") );   //  yellowish green
    act.setMfctColor(14, table.getMfctColor("MUSTARD") ); //  bright yellow
    act.setMfctColor(15, table.getMfctColor("GRAY") );    //  gray
    act.setMfctColor(16, table.getMfctColor("BROWN") );   //  dark yellow
    act.setMfctColor(17, table.getMfctColor("WHITE") );   //  white

    return(act);
  }

  /**
   * Return the IOCA instance of an AfpColorTable
   *
   * @return the IOCA instance of an AfpColorTable
   */
  protected static AfpColorTable getIocaTableInstance() {
    AfpColorTable act = new AfpColorTable();
    act.m_name = DEFAULT_IOCA_NAME;  //  "IOCA"
    ColorTable table = new ColorTable();

    //  Base the defaults on the IOCA table
    act.setMfctColor( 0, table.getMfctColor("BLACK") );   //  black
    act.setMfctColor( 1, table.getMfctColor("BLUE") );    //  blue
    act.setMfctColor( 2, table.getMfctColor("RED") );     //  red
    act.setMfctColor( 3, table.getMfctColor("FUSCHIA") ); //  magenta
    act.setMfctColor( 4, table.getMfctColor("LIME") );    //  green
    act.setMfctColor( 5, table.getMfctColor("AQUA") );    //  cyan
    act.setMfctColor( 6, table.getMfctColor("YELLOW") );  //  yellow
    // IOCA also maps index 7 to WHITE, even though the constructor and DEFAULT table use BLACK for
    // it.
    act.setMfctColor( 7, table.getMfctColor("WHITE") );   //  white  (actually neutral)
    act.setMfctColor( 8, table.getMfctColor("BLACK") );   //  black
    act.setMfctColor( 9, table.getMfctColor("NAVY") );    //  blue
    act.setMfctColor(10, table.getMfctColor("ORANGE") );  //  orange (red-yellow)
    act.setMfctColor(11, table.getMfctColor("PURPLE") );  //  purple (magenta)
    act.setMfctColor(12, table.getMfctColor("GREEN") );   //  green
    act.setMfctColor(13, table.getMfctColor("OLIVE") );   //  yellowish green
    act.setMfctColor(14, table.getMfctColor("MUSTARD") ); //  bright yellow
    act.setMfctColor(15, table.getMfctColor("GRAY") );    //  gray
    act.setMfctColor(16, table.getMfctColor("BROWN") );   //  dark yellow
    act.setMfctColor(17, table.getMfctColor("WHITE") );   //  white

    return(act);
  }


  //-----------------------------------------------------------------------
  //  Package Accessor Methods
  //-----------------------------------------------------------------------

  /**
   * Return the name of this instance of the AfpColorTable
   *
   * @return the name of this instance of the AfpColorTable
   */
  public String getName() {
    return(m_name);
  }

  /**
   * Return the MfctColor of the requested AFP predetermined color
   *
   * @param  afpColorId  the identifier for the color in this color table
   *   whose MfctColor is to be returned
   * @return the MfctColor of the requested AFP predetermined color
   */
  public MfctColor getMfctColor(int afpColorId) {
    return(m_afpColors[afpColorId]);
  }

  /**
   * Set the MfctColor for this instance of the AfpColortable for the specified
   * AFP predetermined color code.
   *
   * @param  afpColorId  the identifier for the color in this color table
   *   whose MfctColor is to be set
   * @param mfctColor  the MfctColor to which the AFP predetermined
   *   color code is to be set
   */
  public void setMfctColor(int afpColorId, MfctColor mfctColor) {
    m_afpColors[afpColorId] = mfctColor;
  }

}
