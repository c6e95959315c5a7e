/*
 * Exposes the systemStopped method of a remote COM object to Java through Dispatch, typed as
 * _SystemStatusListener. Loading the class runs JIntegraInit.init and then registers this
 * interface's id and its one-member table with InterfaceDesc. Every constructor passes that same
 * id to Dispatch, so the interface is already described when an instance is built. systemStopped
 * goes straight to vtblInvoke by slot, while the generic helpers look up dispatch ids by name and
 * call invoke.
 */
package com.selverix.d2e.dcom.callbacks;

import com.linar.jintegra.AuthInfo;
import com.linar.jintegra.AutomationException;
import com.linar.jintegra.Dispatch;
import com.linar.jintegra.InterfaceDesc;
import com.linar.jintegra.MemberDesc;
import com.linar.jintegra.Param;
import com.linar.jintegra.Variant;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;

public class _SystemStatusListenerProxy extends Dispatch implements _SystemStatusListener, Serializable
{
  protected String getJintegraVersion() {
    return "1.4.1";
  }


  /**
   * Public reference to the interface type this proxy implements.
   */
  public static final Class targetClass = com.selverix.d2e.dcom.callbacks._SystemStatusListener.class;

  static final int xxDummy = 0;

  static {
    JIntegraInit.init();
    // Keep this id equal to the constant used by the constructors below. The single member entry
    // has an unnamed second parameter, which the array built in systemStopped fills.
    InterfaceDesc.add("a7866ab3-7afc-4341-9106-52226b17c60e", _SystemStatusListenerProxy.class, null, 7,
                new MemberDesc[] {
                  new MemberDesc("systemStopped", new Class[] {
                          String.class
                        }, new Param[] {
                          new Param("strDummy", 8, 2, 8, null, null),
                          new Param("", 24, 0, 8, null, null)
                        })
                  }
                );
  }

  protected _SystemStatusListenerProxy(Object targetObject, String useInterfaceID) throws IOException
  {
    super(targetObject, useInterfaceID);
  }

  public _SystemStatusListenerProxy(Object targetObject) throws IOException
  {
    super(targetObject, "a7866ab3-7afc-4341-9106-52226b17c60e");
  }

  public _SystemStatusListenerProxy() {}

  protected _SystemStatusListenerProxy(String clsid, String iid, String ipAddress, AuthInfo authInfo) throws IOException
  {
    super(clsid, iid, ipAddress, authInfo);
  }

  /**
   * Connects by ProgID or CLSID to the given host, passing null in place of authentication info.
   */
  public _SystemStatusListenerProxy(String progIDorCLSID, String ipAddress, boolean useExisting) throws UnknownHostException, IOException {
    super(progIDorCLSID, "a7866ab3-7afc-4341-9106-52226b17c60e", ipAddress, null);
  }

  public _SystemStatusListenerProxy(String progIDorCLSID, String ipAddress, AuthInfo authInfo) throws UnknownHostException, IOException {
    super(progIDorCLSID, "a7866ab3-7afc-4341-9106-52226b17c60e", ipAddress, authInfo);
  }

  public void addListener(String IID_, Object listener, Object sink) throws IOException {
    super.addListener(IID_, listener, sink);
  }

  public void removeListener(String IID_, Object listener) throws IOException {
    super.removeListener(IID_, listener);
  }

  public Object getPropertyByName(String propName) throws NoSuchFieldException, java.io.IOException, AutomationException {
    Variant[] inParam = new Variant[0];
    // Takes no arguments: the dispatch id comes from the name, and getVARIANT turns the result
    // into a Java object.
    return super.invoke(propName, super.getDispatchIdOfName(propName), 2, inParam).getVARIANT();
  }

  public Object getPropertyByName(String name, Object rhs) throws NoSuchFieldException, java.io.IOException, AutomationException {
    Variant[] inParam = new Variant[1];
    // When there is no rhs object, a marker Variant built from fixed constants is sent in its
    // place.
    if (rhs == null) {
      inParam[0] = new Variant("rhs", 10, 0x80020004L);
    } else {
      inParam[0] = new Variant("rhs", 12, rhs);
    }
    return super.invoke(name, super.getDispatchIdOfName(name), 2, inParam).getVARIANT();
  }

  public Object invokeMethodByName(String methodName, Object[] args) throws NoSuchMethodException, java.io.IOException, AutomationException {
    Variant[] inParam = new Variant[args.length];
    // Builds one Variant per argument, named by index, so a three-element array yields p0, p1 and
    // p2 in order. Null elements get the marker Variant.
    for(int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        inParam[i] = new Variant("p" + i, 10, 0x80020004L);
      } else {
        inParam[i] = new Variant("p" + i, 12, args[i]);
      }
    }
    try {
      return super.invoke(methodName, super.getDispatchIdOfName(methodName), 1, inParam).getVARIANT();
    } catch(NoSuchFieldException e) {
      throw new NoSuchMethodException("There is no method called " + methodName);
    }
  }

  public void systemStopped(String strDummy) throws IOException, AutomationException {
    // strDummy goes first and this empty holder second, in the order the static member table lists
    // them, and 7 matches the number registered there.
    Object[] inoutParam = new Object[1];
    vtblInvoke("systemStopped", 7, new Object[] {strDummy, inoutParam});
  }

}
