/*
 * Tracks a current position in a tree of template containers as a page is walked. pushContainer
 * saves the active container on a stack and descends into a named child, reusing an existing child
 * of that name or creating one. popContainer returns to the most recently saved container, and
 * park drops the whole stack and returns to the root. hasContainer inspects only the active
 * container's direct children. An unmatched pop only logs and leaves the active container
 * unchanged.
 */
package com.selverix.d2e.transform.common.xif.struct;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Stack;

public class PageTemplate {

  private static DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xif.struct.PageTemplate");
  private static DebugContext m_dcPushContainer = Debug.getDC("com.selverix.d2e.transform.common.xif.struct.PageTemplate.pushContainer");
  private static DebugContext m_dcPopContainer = Debug.getDC("com.selverix.d2e.transform.common.xif.struct.PageTemplate.popContainer");

  TemplateContainer m_rootContainer;
  TemplateContainer m_activeContainer;

  Stack m_containers = new Stack();

  public PageTemplate(String name) {
    DebugContext dc = m_dc;
    // The root gets a zero-size box at the origin and carries the template name.
    m_rootContainer = new TemplateContainer(new Rectangle(0, 0), name);

    // The root container starts out as the active one
    m_activeContainer = m_rootContainer;

    if (dc.isEnabled(5)) {
      dc.log(5, "Root container created: " + m_activeContainer.toDebugString());
    }
  }

  /**
   * Resets only the cursor: containers created so far stay in the tree under the root.
   */
  public void park() {
    m_activeContainer = m_rootContainer;
    m_containers.clear();
  }

  public void pushContainer(Rectangle box, String name, ElementRoleEnum role, int contType) {
    DebugContext dc = m_dcPushContainer;

    // The root container is always the first to be pushed. 
    // So no matter what we take it to be active at first.
    if (m_activeContainer != null) {
      if (dc.isEnabled(5)) {
        dc.log(5, "Moving active continer to container list: " + m_activeContainer.toDebugString());
      }
      m_containers.push(m_activeContainer);
    }

    // The matching (or newly created) child becomes the active container
    m_activeContainer = m_activeContainer.getChild(box, name, contType);
    // Role and type are reassigned on every push, so a reused child ends up with whatever role and
    // type the latest push passed, overriding the TABLE type a TableElementContainer sets for
    // itself.
    m_activeContainer.setRole(role);
    m_activeContainer.setType(contType);

    if (dc.isEnabled(5)) {
      dc.log(5, "Popping new active container " + m_activeContainer.toDebugString());
    }

  }

  public void popContainer() {
    DebugContext dc = m_dcPopContainer;

    // With an empty stack, for example right after park, the active container stays where it is.
    if (m_containers.size() > 0) {
      m_activeContainer = (TemplateContainer) m_containers.pop();
      if (dc.isEnabled(5)) {
        dc.log(5, "Popping new active container " + m_activeContainer.toDebugString());
      }
    } else {
      dc.log(1, "Nothing to pop!");
    }

  }

  public TemplateContainer getRootContainer() {
    return m_rootContainer;
  }

  public TemplateContainer getActiveContainer() {
    return m_activeContainer;
  }

  /*
   * Checks whether the active container has a child with the given name.
   */
  public boolean hasContainer(String name) {
    // Names are compared with equals, so a null name never matches. Returns false when there is no
    // active container or it has no children.
    if ( (m_activeContainer != null) && (m_activeContainer.hasChildren())) {
      ArrayList children = m_activeContainer.getChildren();
      for (int i = 0; i < children.size(); i++) {
        TemplateContainer container = (TemplateContainer) children.get(i);
        if (container.getName().equals(name)) {
          return true;
        }
      }
    }

    return false;
  }
}
