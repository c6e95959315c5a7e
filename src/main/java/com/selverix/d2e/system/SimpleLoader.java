/*
 * Loads classes through Class.forName and records each one loaded with loadClass(String, boolean)
 * in a table keyed by name. loadClass(String, String) returns a recorded class if there is one and
 * otherwise falls back to Class.forName. getClassBytes returns null.
 */
package com.selverix.d2e.system;

import com.selverix.d2e.util.ClassDataInit;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.util.Hashtable;

public class SimpleLoader extends Loader {

  private static final DebugContext m_dc =
    Debug.getDC("com.selverix.d2e.SimpleLoader");
  private static final DebugContext m_dcGetClassBytes =
    Debug.getDC("com.selverix.d2e.SimpleLoader.getClassBytes");

  /**
   * Filled only by loadClass(name, resolve) and read only by loadClass(name, name2).
   */
  private Hashtable classes = new Hashtable();
  private Hashtable inits = new Hashtable();

  ClassDataInit m_init = null;

  // The arguments are ignored; the parent is always set up with nulls.
  public SimpleLoader(ClassLoader parent, String codeBase, Object permObj)
  {
    super(null,null,null);
    m_dc.entry();
    m_dc.exit();
  }

  public synchronized Class loadClass(String name, String name2)
    throws ClassNotFoundException, Exception {
    m_dc.entry();
    m_dc.exit();
    if (classes.containsKey (name) == true)
      return (Class) classes.get(name);
    else
      return Class.forName(name);
  }

  @Override
  public synchronized Class loadClass(String name, boolean resolve)
    throws ClassNotFoundException
  {
    Object answer = null;
    // resolve is not consulted. Loading the same name again replaces the recorded entry, and a
    // ClassNotFoundException from forName propagates.
    Class c = Class.forName(name);
    classes.put(name,c);
    return c;
  }

  @Override
  protected byte[] getClassBytes(String name) throws IOException {
    DebugContext dcGetClassBytes = m_dcGetClassBytes;
    byte[] answer = null;

    m_dc.entry();
    m_dc.exit();

    return answer;
  }

}
