/*
 * Keeps a registry of named structure roles. Each role constant is made through createRole, which
 * stores it in a map whose keys are lowercased on both put and get, so findRole looks a role up by
 * name regardless of case. Static fields initialise top to bottom, so the map must be created
 * before the constants that fill it.
 */
package com.selverix.d2e.transform.common.xif.struct;

import java.util.HashMap;
import java.util.Map;

public class ElementRoleEnum {
  /**
   * Lowercases every key on put and on get, so "TOC", "toc" and "Toc" share one entry. get casts
   * its key to String, so a non-String key throws ClassCastException, and a null key throws
   * NullPointerException.
   */
  static class CaseInsensitiveMap extends HashMap<String, ElementRoleEnum> {
    public ElementRoleEnum put(String key, ElementRoleEnum value) {
      return super.put(key.toLowerCase(), value);
    }

    public ElementRoleEnum get(Object key){
      return super.get(((String)key).toLowerCase());
    }
  }

  /**
   * Must stay above the role constants; placed below them, createRole would run while this map is
   * still null.
   */
  private static Map ROLE_MAP = new CaseInsensitiveMap();
  
  String m_role;

  /**
   * Roles built with these public constructors are not added to ROLE_MAP, so findRole never
   * returns them. The no-argument form leaves the role null, and toString then returns null.
   */
  public ElementRoleEnum(String role) {
    m_role = role;
  }
  
  public ElementRoleEnum() {
    m_role = null;
  }

  public String getRole() {
    return m_role;
  }
  
  /**
   * Returns null for a name no constant registered. Matching ignores case, so findRole("h1")
   * returns HEADINGS[0].
   */
  public static ElementRoleEnum findRole(String role) {
    return (ElementRoleEnum) ROLE_MAP.get(role);
  }
  
  private static ElementRoleEnum createRole(String role) {
    ElementRoleEnum theRole = new ElementRoleEnum(role);
    ROLE_MAP.put(role, theRole);
    return theRole;
  }
  
  public static ElementRoleEnum DIV = createRole("Div");
  public static ElementRoleEnum SECT = createRole("Sect");
  public static ElementRoleEnum FIGURE = createRole("Figure");
  public static ElementRoleEnum SPAN = createRole("Span");
  public static ElementRoleEnum PAGE = createRole("Page");
  public static ElementRoleEnum TOC = createRole("TOC");
  public static ElementRoleEnum TOCI = createRole("TOCI");
  public static ElementRoleEnum HEADINGS[] = {createRole("H1"),
                                              createRole("H2"),
                                              createRole("H3"),
                                              createRole("H4"),
                                              createRole("H5"),
                                              createRole("H6")};
  public static ElementRoleEnum TABLE = createRole("Table");
  public static ElementRoleEnum TABLE_HEADER = createRole("THead");
  public static ElementRoleEnum TABLE_BODY = createRole("TBody");
  public static ElementRoleEnum TR = createRole("TR");
  public static ElementRoleEnum TD = createRole("TD");
  public static ElementRoleEnum TH = createRole("TH");
  public static ElementRoleEnum ART = createRole("Artifact");
  public static ElementRoleEnum LANG = createRole("Lang");
  public static ElementRoleEnum ALT = createRole("Alt");
  public static ElementRoleEnum ACTUAL = createRole("Actual");
  
  public static final ElementRoleEnum CAPTION = createRole("Caption");
  public static final ElementRoleEnum L = createRole("L");
  public static final ElementRoleEnum P = createRole("P");
  public static final ElementRoleEnum LI = createRole("LI");
  public static final ElementRoleEnum LBODY = createRole("LBody");
  public static final ElementRoleEnum LBL = createRole("Lbl");
  /**
   * Registers the same key as LBODY, so the map entry now points here: findRole("LBody") returns
   * this instance, a different object from LBODY.
   */
  public static final ElementRoleEnum LBODYTEXT = createRole("LBody");
  
  public String toString() {
    return m_role;
  }
  
    
}
