/*
 * Models one node of a page template tree: a named box with a structure role, type code, order,
 * optional clip rectangle, link, alt text and language, plus its children and parent. getChild
 * finds or creates children by name, picks the nested TableElementContainer subclass for table and
 * TOC types, and wires the parent link. Equality and hashing use the node's name together with its
 * parent's name, while compareTo sorts by order alone. The clip can be set outright or narrowed by
 * intersection, and getClip turns it into a closed rectangular path element.
 */
package com.selverix.d2e.transform.common.xif.struct;

import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.util.StringUtil;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class TemplateContainer implements Comparable {

  /**
   * CONTAINER_TYPE_*
   *
   * Container type codes.
   */
  public static final int CONTAINER_TYPE_TEXT = 0;
  public static final int CONTAINER_TYPE_OBJECT = 1;
  public static final int CONTAINER_TYPE_TABLE = 2;
  public static final int CONTAINER_TYPE_TOC = 3;
  public static final int CONTAINER_TYPE_GRID = 4;

  public static final String TEXT = "TEXT CONTAINER";
  public static final String OBJECT = "OBJECT CONTAINER";
  public static final String TABLE = "TABLE CONTAINER";

  /**
   * Null means no clip. setClippingPath(Rectangle2D) stores the given object itself, so a caller
   * changing that object also changes this clip until updateClip replaces it.
   */
  private Rectangle2D m_clippingPath = null;


  public void setClippingPath(double x, double y, double width, double height) {
    m_clippingPath = new Rectangle2D.Double(x, y, width, height);
  }

  public void setClippingPath(Rectangle2D box) {
    m_clippingPath = box;
  }

  public boolean getHasClip() {
    return m_clippingPath != null;
  }

  public void resetClip() {
    m_clippingPath = null;
  }

  /**
   * Traces the clip from (x, y) across to maxX, down to maxY and back to x, then closes the path,
   * so the result covers exactly the clip rectangle. Returns null when no clip is set and builds a
   * new path on every call.
   */
  public XifClippingPathElement getClip() {
    XifClippingPathElement xce = null;
    if (m_clippingPath != null) {
      GeneralPath path = new GeneralPath();
      path.moveTo(m_clippingPath.getX(), m_clippingPath.getY());
      path.lineTo(m_clippingPath.getMaxX(), m_clippingPath.getY());
      path.lineTo(m_clippingPath.getMaxX(), m_clippingPath.getMaxY());
      path.lineTo(m_clippingPath.getX(), m_clippingPath.getMaxY());
      path.closePath();
      xce = new XifClippingPathElement(path);
    }
    return xce;
  }

  public void setType(int type) {
    m_containerType = type;
  }

  public int getType() {
    return m_containerType;
  }

  /**
   * Only the TEXT, OBJECT and TABLE codes have descriptions; CONTAINER_TYPE_TOC,
   * CONTAINER_TYPE_GRID and any other code yield "Unknown Type".
   */
  public String getTypeDescription() {
    Object result = null;

    String type;
    switch (m_containerType) {
      case CONTAINER_TYPE_TEXT:
        type = TEXT;
        break;

      case CONTAINER_TYPE_OBJECT:
        type = OBJECT;
        break;

      case CONTAINER_TYPE_TABLE:
        type = TABLE;
        break;

      default:
        type = "Unknown Type";
    }

    return type;
  }

  Rectangle m_box = null;
  String m_name = null;
  String m_description = null;
  /**
   * A new container has role DIV, order -1 and type CONTAINER_TYPE_TEXT until callers set them.
   */
  ElementRoleEnum m_role = ElementRoleEnum.DIV;
  Object m_xftResult = null;
  String m_altText = null;
  String m_language = null;

  /**
   * Stays null until the first getChild call, so getChildren can return null; hasChildren treats
   * null and empty alike.
   */
  ArrayList m_children;
  TemplateContainer m_parent;

  int m_order = -1;

  XifLink m_xifLink;
  int m_containerType = CONTAINER_TYPE_TEXT;
  boolean m_captureUrl;

  private boolean m_detectColumns;
  
  private boolean m_isFake;


  public TemplateContainer(Rectangle box, String name) {
    m_box = box;
    m_name = name;
    m_detectColumns = true; // default to enabled
    m_isFake = false;
  }

  public boolean isFake() {
  	return m_isFake;
  }
  
  public void setFake(boolean val) {
  	m_isFake = val;
  }
  
  public void setRole(ElementRoleEnum role) {
    m_role = role;
  }

  public void setAltText(String altText) {
    m_altText = altText;
  }

  public String getAltText() {
    return m_altText;
  }

  public void setLanguage(String language) {
    m_language = language;
  }

  public String getLanguage() {
    return m_language;
  }

  public ElementRoleEnum getRole() {
    return m_role;
  }

  public Rectangle getBox() {
    return m_box;
  }

  public String getName() {
    return m_name;
  }

  /**
   * Null is rejected because getChild, equals and hashCode call methods on m_name.
   */
  public void setName(String name) {
    if (name == null) {
      throw new IllegalArgumentException("Name cannot be null for PageTemplate.setName()");
    }
    m_name = name;
  }

  public String getDescription() {
    return m_description;
  }

  public void setDescription(String desc) {
    m_description = desc;
  }

  public void setOrder(int order) {
    m_order = order;
  }

  public void setXftResult(Object result) {
    m_xftResult = result;
  }

  public Object getXftResult() {
    return m_xftResult;
  }

  public String toDebugString() {
    StringBuilder sb = new StringBuilder();
    sb.append("name=[").append(getName()).append("]");
    sb.append(", ").append(StringUtil.toDebugString(getBox()));
    sb.append(", type=").append(getType());
    sb.append(", role=").append(getRole());
    sb.append(", order=").append(m_order);
    if (StringUtil.isNotEmptyOrNull(m_altText)) {
      sb.append(", altText=[").append(m_altText).append("]");
    }
    return sb.toString();
  }

  public TemplateContainer getChild(Rectangle box, String name) {
    return getChild(box, name, CONTAINER_TYPE_TEXT);
  }

  /**
   * Returns the first child whose name equals name as it is, ignoring box and type. Otherwise it
   * creates a child, links it to this parent and appends it, so children keep creation order. For
   * example, two calls with name "cell" and different boxes return the same object, which holds
   * the first box.
   */
  public TemplateContainer getChild(Rectangle box, String name, int type) {
    TemplateContainer result = null;
    if (m_children == null) {
      m_children = new ArrayList();
    } else {
      // look first for a container with a matching name
      for (int i = 0; i < m_children.size(); i++) {
        TemplateContainer cont = (TemplateContainer) m_children.get(i);
        if (cont.m_name.equals(name)) {
          result = cont;
          break;
        }
      }
    }

    // if not found, create the child container
    if (result == null) {
      if ( (type == CONTAINER_TYPE_TABLE) || (type == CONTAINER_TYPE_TOC)) {
        // TableElementContainer is an inner class, so this container also becomes its enclosing
        // instance. Its constructor sets type TABLE even for a TOC request, so a TOC child keeps
        // TABLE unless setType is called afterwards.
        result = new TableElementContainer(box, name);
      } else {
        result = new TemplateContainer(box, name);
      }
      result.m_parent = this;
      m_children.add(result);
    }

    return result;
  }

  public ArrayList getChildren() {
    return m_children;
  }

  public void setChildren(ArrayList children) {
    m_children = children;
  }

  public boolean hasChildren() {
    return ( (m_children != null) && (m_children.size() > 0));

  }

  public TemplateContainer getParent() {
    return m_parent;
  }

  /*
   * Orders containers by their order value.
   */
  public int compareTo(Object obj) {
    TemplateContainer aCont = (TemplateContainer) obj;
    // Only m_order counts: orders -1, 2 and 0 sort as -1, 0, 2, so containers never given an order
    // come first, and equal orders compare as 0 whatever the names.
    if (m_order < aCont.m_order) {
      return -1;
    } else if (m_order > aCont.m_order) {
      return 1;
    } else {
      return 0;
    }

  }

  /**
   * Equality is by name and the parent's name, as hashCode uses both.
   */
  public boolean equals(Object obj) {
    // Parents are compared by name only, so same-named children of two distinct parents that share
    // a name are equal. Objects.equals treats two missing parent names as matching.
    if (this == obj) {
      return true;
    } else if ( (obj instanceof TemplateContainer) &&
               (m_name.equals( ( (TemplateContainer) obj).m_name)) &&
               java.util.Objects.equals(parentName(), ( (TemplateContainer) obj).parentName())) {
      return true;
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Adds the name's hash to the parent name's hash, using 0 for no parent or a null parent name,
    // which stays consistent with equals.
    int result = m_name.hashCode() +
        ( (m_parent == null) ? 0 : (m_parent.m_name == null) ? 0 : m_parent.m_name.hashCode());
    return result;
  }

  private String parentName() {
    return (m_parent == null) ? null : m_parent.m_name;
  }

  public String toString() {
    return m_name;
  }

  public XifLink getXifLink() {
    return m_xifLink;
  }

  public void setXifLink(XifLink xifLink) {
    m_xifLink = xifLink;
  }

  /*
   * Always reports that URLs are captured, regardless of m_captureUrl.
   */
  public boolean getCaptureUrl() {
    return true;
  }

  public void setCaptureUrl(boolean capture) {
    m_captureUrl = capture;
  }

  public boolean getDetectColumns() {
    return m_detectColumns;
  }
  public void setDetectColumns(boolean detectColumns) {
    m_detectColumns = detectColumns;
  }

  
  
  private boolean m_hasTitle = true;
  
  public void setTttle(boolean visible) {
    m_hasTitle = visible;
  }
  
  public boolean hasTitle() {
    return m_hasTitle;
  }  
  
  
  
  /**
   * Adds table-cell data. Summary and heading id start as empty strings, row and column spans
   * start at 1, and scope starts as null. The associated heading id list stays null until
   * addAssociatedHeadingId is first called.
   */
  public class TableElementContainer extends TemplateContainer {
    private String m_summary = "";
    private String m_id = "";
    private ArrayList m_headingIds = null;
    private String m_scope = null;
    private boolean m_isHeading = false;
    private int m_rowSpan = 1;
    private int m_colSpan = 1;

    public TableElementContainer(Rectangle box, String name) {
      super(box, name);
      m_containerType = CONTAINER_TYPE_TABLE;
    }

    public void setIsHeading(boolean state) {
      m_isHeading = state;
    }

    public boolean getIsHeading() {
      return m_isHeading;
    }

    public String getScope() {
      return m_scope;
    }

    public void setScope(String scope) {
      m_scope = scope;
    }

    public void setTableSummary(String summary) {
      m_summary = summary;
    }

    public String getTableSummary() {
      return m_summary;
    }

    public void setHeadingId(String headingId) {
      m_id = headingId;
    }

    public String getHeadingId() {
      return m_id;
    }

    /**
     * Appends without checking for duplicates, keeping every id in call order.
     */
    public void addAssociatedHeadingId(String headingId) {
      if (m_headingIds == null) {
        m_headingIds = new ArrayList();
      }

      m_headingIds.add(headingId);
    }

    public ArrayList getAssociatedHeadingIds() {
      return m_headingIds;
    }

    public void setColSpan(int span) {
      m_colSpan = span;
    }

    public int getColSpan() {
      return m_colSpan;
    }

    public void setRowSpan(int span) {
      m_rowSpan = span;
    }

    public int getRowSpan() {
      return m_rowSpan;
    }

  }


  public int getOrder() {
    return m_order;
  }

  /**
   * Sets the clip when there is none; otherwise narrows it to the intersection and raises any
   * negative x, y, width or height to 0. For example, clip (0,0,10,10) with (20,20,5,5): the
   * intersection runs from 20 to 10 on each axis, giving width and height -10, which become 0, so
   * the clip is (20,20,0,0).
   */
  public void updateClip(float x, float y, float width, float height) {
    if (m_clippingPath == null) {
      m_clippingPath = new Rectangle2D.Double(x, y, width, height);
    } else {
      // createIntersection returns a new rectangle, so an object earlier passed to setClippingPath
      // is not changed by the setRect below.
      m_clippingPath = m_clippingPath.createIntersection(new Rectangle2D.Double(x, y, width, height));
      double new_x = m_clippingPath.getX();
      double new_y = m_clippingPath.getY();
      double new_width = m_clippingPath.getWidth();
      double new_height = m_clippingPath.getHeight();
      if (new_x < 0) {
        new_x = 0;
      }
      if (new_y < 0) {
        new_y = 0;
      }
      if (new_width < 0) {
        new_width = 0;
      }
      if (new_height < 0) {
        new_height = 0;
      }
      m_clippingPath.setRect(new_x, new_y, new_width, new_height);
    }

  }

  public Rectangle2D getClippingPath() {
    return m_clippingPath;
    
  }
  
}
