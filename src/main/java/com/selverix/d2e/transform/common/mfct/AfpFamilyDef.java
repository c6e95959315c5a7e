package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.AfpFamilyDefParm;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;

import java.util.HashMap;

/**
 * A named list of AFP fonts; the static defaults each hold exactly one font.
 */
public class AfpFamilyDef {
  //-----------------    predefined instances  -------------------------------//
  protected static final AfpFamilyDef DEFAULT                =
      new AfpFamilyDef( );
  protected static final AfpFamilyDef DEFAULT_FIXED          =
      new AfpFamilyDef("Default-Fixed", "C04200");
  protected static final AfpFamilyDef DEFAULT_FIXED_BOLD     =
      new AfpFamilyDef("Default-Fixed-Bold", "C04400");
  protected static final AfpFamilyDef DEFAULT_FIXED_ITALIC   =
      new AfpFamilyDef("Default-Fixed-Italic", "C04300");
  protected static final AfpFamilyDef DEFAULT_FIXED_BOLD_ITALIC =
      new AfpFamilyDef("Default-Fixed-BoldItalic", "C04500");
  protected static final AfpFamilyDef DEFAULT_PROPORTIONAL =
      new AfpFamilyDef("Default-Proportional", "C0N200");
  protected static final AfpFamilyDef DEFAULT_PROPORTIONAL_BOLD =
      new AfpFamilyDef("Default-Proportional-Bold", "C0N400");
  protected static final AfpFamilyDef DEFAULT_PROPORTIONAL_ITALIC =
      new AfpFamilyDef("Default-Proportional-Italic", "C0N300");
  protected static final AfpFamilyDef DEFAULT_PROPORTIONAL_BOLD_ITALIC =
      new AfpFamilyDef("Default-Proportional-BoldItalic", "C0N500");

  private final String m_name;
  private final AfpFont[] m_afpFonts;

  //-----------------    private constructors  -------------------------------//

  private AfpFamilyDef( ) {
    // The font list is null here, so getAfpFontFor returns null and getFontCount returns 0 for
    // this instance.
    m_name = "PROGRAM DEFAULT";
    m_afpFonts = null;
  }

  private AfpFamilyDef(MfctSession session, AfpFamilyDefParm parm) {
    m_name = parm.getName();
    m_afpFonts = new AfpFont[parm.getAfpFontsCount()];
    for (int i = 0; i < m_afpFonts.length; i++) {
      m_afpFonts[i] = new AfpFont(session, parm.getAfpFonts(i));
    }
  }

  private AfpFamilyDef(String name, String fontName) {
    m_name = name;
    // create 1 font
    m_afpFonts = new AfpFont[1];
    m_afpFonts[0] = new AfpFont(fontName);
  }

  //-----------------    public methods  -------------------------------------//

  /**
   * Get the name of this font family.
   *
   * @return the font family name
   */
  public String getName() {
    return(m_name);
  }


  /**
   * Get the AFP font for the specified point size.
   * The rules for fitting a font of specific point size to this family are:
   * <OL>
   *   <LI>first font flagged as "default"
   *   <LI>first font with exact point size
   *   <LI>first font with zero point size
   *   <LI>first font with nearest point size
   *   <LI>first font
   * </OL>
   *
   * @param pointSize the point size of the desired font
   * @return an AFP font suitable for the specified point size
   */
  public AfpFont getAfpFontFor(float pointSize) {
    // The first font flagged as default, or the first exact size match, ends the search
    // immediately; otherwise the fallbacks below are tried in order.
    AfpFont rc = null;
    AfpFont defSize = null;  // default font with zero point size
    AfpFont firstFont = null;
    AfpFont nearestFont = null;
    float nearDelta = 0.0f;

    if (m_afpFonts != null) {
      for (int i = 0; i < m_afpFonts.length; i++) {
        if (firstFont == null) {
          // remember the first
          firstFont = m_afpFonts[i];
        }
        if (m_afpFonts[i].isDefault()) {
          // 1st default only
          rc = m_afpFonts[i];
          break;
        } else {
          // if exact match ...
          if (m_afpFonts[i].getPointSize() == pointSize) {
            rc = m_afpFonts[i];
            break;
          } else {
            // A font with size 0 is preferred over the nearest size, but only if no default font
            // or exact match was found.
            if (m_afpFonts[i].getPointSize() == 0.0 && defSize == null) {
              // first zero pointsize
              defSize = m_afpFonts[i];
            }
            // calc nearest match ...
            if (nearestFont == null) {
              nearestFont = m_afpFonts[i];
              nearDelta = Math.abs(pointSize - m_afpFonts[i].getPointSize());
            } else {
              // compare with saved delta
              float delta = Math.abs(pointSize - m_afpFonts[i].getPointSize());
              // Strict less-than keeps the earlier font on a tie; for a request of 10 with sizes 8
              // and 12, the 8 is kept.
              if (delta < nearDelta) {
                // new closest
                nearDelta = delta;
                nearestFont = m_afpFonts[i];
              }
            } // nearest match
          } // not exact match
        } // not a default
      } // for all fonts
      if (rc == null && defSize != null) {
        rc = defSize; // one of 0.0 pointsize fonts is not a default
      }
      if (rc == null) {
        rc = nearestFont; // else get nearest font
      }
      // Reached only when the list is empty, so firstFont is also null and null is returned.
      if (rc == null) {
        rc = firstFont; // else get first font
      }
    }
    return rc;
  }

  /**
   * Build an HashMap containing AfpFamilyDefs.
   * Pre-load it with the 8 default fonts.
   *
   * @param parm the parameter object holding the family definition parameters
   */
  public static HashMap buildHashMap(MfctSession session, MfctParm parm) {

    int count = parm.getAfpFamilyDefsCount();
    HashMap hm = new HashMap(count);

    // The defaults go in first so that a parameter family with the same name replaces them.
    hm.put(DEFAULT_FIXED.getName(), DEFAULT_FIXED);
    hm.put(DEFAULT_FIXED_BOLD.getName(), DEFAULT_FIXED_BOLD);
    hm.put(DEFAULT_FIXED_ITALIC.getName(), DEFAULT_FIXED_ITALIC);
    hm.put(DEFAULT_FIXED_BOLD_ITALIC.getName(), DEFAULT_FIXED_BOLD_ITALIC);
    hm.put(DEFAULT_PROPORTIONAL.getName(), DEFAULT_PROPORTIONAL);
    hm.put(DEFAULT_PROPORTIONAL_BOLD.getName(), DEFAULT_PROPORTIONAL_BOLD);
    hm.put(DEFAULT_PROPORTIONAL_ITALIC.getName(), DEFAULT_PROPORTIONAL_ITALIC);
    hm.put(DEFAULT_PROPORTIONAL_BOLD_ITALIC.getName(),
           DEFAULT_PROPORTIONAL_BOLD_ITALIC);

    for (int idx = 0; idx < count; idx++) {
      AfpFamilyDef afd = new AfpFamilyDef(session, parm.getAfpFamilyDefs(idx));
      hm.put(afd.getName(), afd);
    }
    return(hm);
  }

  /**
   * @return A string representation for this object
   */
  @Override
  public String toString()
  {
    return(this.getName() );
  }

  /**
   * Get the number of fonts in this family.
   *
   * @return the number of fonts in this family
   */
  public int getFontCount() {
    return(m_afpFonts == null ? 0 : m_afpFonts.length);
  }
}
