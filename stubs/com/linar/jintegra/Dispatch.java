/*
 * Stand-in for J-Integra (com.linar.jintegra), the commercial Java/COM bridge, which no registry
 * serves and whose COM host is Windows. Only the members that com.selverix.d2e.dcom calls; calls
 * stay in this JVM: nothing is registered with or sent to COM.
 */
package com.linar.jintegra;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An IDispatch proxy. In this stand-in the object behind it is a Java object in this JVM: a call
 * by name (invoke) or through the interface layout (vtblInvoke) reaches that object's public method
 * or property of the same name. A COM server by class id, moniker or running-object lookup cannot be
 * had here: those calls throw AutomationException.
 */
public class Dispatch
{
    private static final int DISPATCH_METHOD = 1;
    private static final int DISPATCH_PROPERTYGET = 2;

    private Object m_target;
    private String m_iid;
    private final Map<String, List<Object>> m_listeners = new HashMap<String, List<Object>>();

    public Dispatch()
    {
    }

    public Dispatch(Object target, String iid) throws IOException
    {
        if (target instanceof RemoteObjRef)
            target = ((RemoteObjRef) target).getJintegraDispatch().m_target;
        m_target = target;
        m_iid = iid;
    }

    public Dispatch(String progIdOrClsid, String iid, String host, AuthInfo authInfo) throws IOException
    {
        throw new AutomationException("No COM server for " + progIdOrClsid + " on " + host + ": COM is not available in this JVM");
    }

    public static Dispatch getActiveObject(String clsid) throws AutomationException, IOException
    {
        throw new AutomationException("No running COM object " + clsid + ": COM is not available in this JVM");
    }

    public static Dispatch bindUsingMoniker(String moniker) throws AutomationException, IOException
    {
        throw new AutomationException("Cannot bind moniker " + moniker + ": COM is not available in this JVM");
    }

    protected String getJintegraVersion()
    {
        return "stand-in";
    }

    public void addListener(String iid, Object listener, Object sink) throws IOException
    {
        synchronized (m_listeners)
        {
            List<Object> list = m_listeners.get(iid);
            if (list == null)
                m_listeners.put(iid, list = new ArrayList<Object>());
            list.add(listener);
        }
    }

    public void removeListener(String iid, Object listener) throws IOException
    {
        synchronized (m_listeners)
        {
            List<Object> list = m_listeners.get(iid);
            if (list != null)
                list.remove(listener);
        }
    }

    /** The dispatch id of a member of the target: its place among the target's public members. */
    public int getDispatchIdOfName(String name) throws NoSuchFieldException, IOException, AutomationException
    {
        Method[] methods = target().getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].getName().equals(name) || methods[i].getName().equals("get" + name))
                return i + 1;
        }
        Field field = target().getClass().getField(name);
        return methods.length + 1 + java.util.Arrays.asList(target().getClass().getFields()).indexOf(field);
    }

    /** Calls a method (flags 1) or reads a property (flags 2) of the target by name. */
    public Variant invoke(String name, int dispId, long flags, Variant[] params) throws IOException, AutomationException
    {
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++)
            args[i] = params[i].getVARIANT();
        Object result;
        if ((flags & DISPATCH_PROPERTYGET) != 0 && (flags & DISPATCH_METHOD) == 0 && findMethod(name, args.length) == null
                && findMethod("get" + name, args.length) == null)
        {
            try
            {
                result = target().getClass().getField(name).get(target());
            }
            catch (Exception e)
            {
                throw new AutomationException("No property " + name, e);
            }
        }
        else
        {
            Method m = findMethod(name, args.length);
            if (m == null)
                m = findMethod("get" + name, args.length);
            if (m == null)
                throw new AutomationException("No member " + name + " with " + args.length + " arguments");
            result = call(m, args);
        }
        return new Variant(name, 12, result);
    }

    /**
     * Calls the member through the interface layout: the arguments are the member's in-parameters,
     * followed by a one-slot array that receives the result.
     */
    protected Object vtblInvoke(String name, int vtblIndex, Object[] args) throws IOException, AutomationException
    {
        Object[] out = null;
        Object[] in = args;
        Method m = findMethod(name, args.length);
        if (m == null && args.length > 0 && args[args.length - 1] instanceof Object[])
        {
            out = (Object[]) args[args.length - 1];
            in = java.util.Arrays.copyOf(args, args.length - 1);
            m = findMethod(name, in.length);
        }
        if (m == null)
            throw new AutomationException("No member " + name + " at slot " + vtblIndex);
        Object result = call(m, in);
        if (out != null && out.length > 0)
            out[0] = result;
        return result;
    }

    void release()
    {
        m_target = null;
        synchronized (m_listeners)
        {
            m_listeners.clear();
        }
    }

    private Object target() throws AutomationException
    {
        if (m_target == null)
            throw new AutomationException("The proxy for " + m_iid + " is not bound to an object");
        return m_target;
    }

    private Method findMethod(String name, int argCount) throws AutomationException
    {
        for (Method m : target().getClass().getMethods())
        {
            if (m.getName().equals(name) && m.getParameterCount() == argCount)
                return m;
        }
        return null;
    }

    private Object call(Method m, Object[] args) throws AutomationException
    {
        try
        {
            return m.invoke(target(), args);
        }
        catch (InvocationTargetException e)
        {
            throw new AutomationException(String.valueOf(e.getCause()), e.getCause());
        }
        catch (IllegalAccessException | IllegalArgumentException e)
        {
            throw new AutomationException("Cannot call " + m.getName() + ": " + e.getMessage(), e);
        }
    }
}
