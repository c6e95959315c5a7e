/*
 * Runs a JavaScript file through the FESI interpreter once for each event in a page of events.
 * init records the script path from the parm, and processPageEvents walks the batch in list order.
 * For each event, runScript builds a fresh evaluator and binds the component, the current event
 * and the component's non-private fields as script variables. It then evaluates the file. Scripts
 * can call the public binder type tests and sendEvent through the bound component variable.
 */
package com.selverix.d2e.xdc.component.scripting;

import FESI.jslib.JSException;
import FESI.jslib.JSGlobalObject;
import FESI.jslib.JSUtil;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToManyComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.scripting.parms.XdcScriptParm;
import com.selverix.framework.util.ICleanUp;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/** 
 * A Scripting Component that is used to run Javascript.
 */
public class ScriptingComponent extends OneToManyComponent implements ICleanUp
{
    /**
     * Static, so every ScriptingComponent instance shares one evaluator and each runScript call
     * replaces it.
     */
    static JSGlobalObject evaluator = null;

    private static final String componentClass = "XdcScript";

    private static final String description = "A scripting component";

    /**
     * Copied from the parm once in init, so later changes to the parm's script file are not seen
     * here.
     */
    private String scriptFile = "";

    private boolean debugEnabled = false;

    private XdcScriptParm parm;

    public String getComponentClass()
    {
        return componentClass;
    }

    public String getDescription()
    {
        return description;
    }

    public void init(String componentName, ParmHandler parm, ComponentManager manager) throws InitComponentException
    {
        super.init(componentName, parm, manager);

        // The cast requires the handler to be an XdcScriptParm; any other ParmHandler throws
        // ClassCastException here, after the superclass has already been initialised.
        this.parm = (XdcScriptParm) parm;

        scriptFile = ((XdcScriptParm) parm).getScriptFile();
    }

    public void processPageEvents(ArrayList xdcEvents, IXdcProducer producer)
    {
        // Events are copied to an array and each one gets one script run, in list order.
        Object[] events = xdcEvents.toArray();
        for (int i = 0; i < events.length; i++)
        {
            // As sendAllEvents does, the manager hears of the end before the final event is run.
            if (isFinalEvent((XdcEvent) events[i]))
                finishedProcessing();
            runScript((XdcEvent) events[i]);
        }
    }

    private final void runScript(XdcEvent event)
    {
        // Extensions loaded into each new evaluator are basic and file input/output plus Java
        // object access. Java access lets the script call methods on the bound component and
        // event.
        String[] evaluatorLibs = new String[] { "FESI.Extensions.BasicIO", "FESI.Extensions.FileIO",
                "FESI.Extensions.JavaAccess" };

        try
        {
            // A new evaluator per event means global script variables set while handling one event
            // are gone by the next.
            evaluator = JSUtil.makeEvaluator(evaluatorLibs);
        } catch (JSException e)
        {
            System.err.println("Cannot initialize FESI");
            System.err.println("Error " + e.getMessage());
        }

        FileReader reader = null;
        try
        {
            // The script file is reopened for every event; a missing file is reported to the job.
            reader = new FileReader(scriptFile);
            evaluator.setMember("component", this);
            evaluator.setMember("event", event);
            exposeFields();
            // eval returns the script's final value, and a non-null value is printed to standard
            // output.
            Object result = evaluator.eval(reader, scriptFile);
            if (result != null)
                System.out.println(result);
        } catch (JSException e)
        {
            // Script errors are only printed; unlike a missing file, they are not reported to the
            // component manager.
            e.printStackTrace();
        } catch (FileNotFoundException e)
        {
            m_manager.handleComponentError(this, e.getLocalizedMessage(), e);
        } finally
        {
            // Closed in finally so the file handle is released even when evaluation throws.
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This test and the three binder tests below each compare one type code with a single XdcEvent
     * or XifBinder constant.
     */
    public boolean isBinderEvent(XdcEvent e)
    {
        if (e.getXdcEventType() == XdcEvent.BINDER)
            return true;
        else
            return false;
    }

    public boolean isDocumentBinder(XifBinder b)
    {
        if (b.getBinderType() == XifBinder.DOCUMENT)
            return true;
        else
            return false;
    }

    public boolean isEndOfDocumentBinder(XifBinder b)
    {
        if (b.getBinderType() == XifBinder.END_OF_DOCUMENT)
            return true;
        else
            return false;
    }

    public boolean isPageBinder(XifBinder b)
    {
        if (b.getBinderType() == XifBinder.PAGE)
            return true;
        else
            return false;
    }

    /**
     * Sends the event through the superclass implementation.
     *
     * @param e The event to send
     */
    public void sendEvent(XdcEvent e)
    {
        super.sendEvent(e);
    }

    /**
     * This method retrieves the fields of this class, its superclass and
     * the superclass's superclass (skipping those whose names start with "m_dc")
     * and sets each non-private one on the Javascript evaluator using the
     * field name as the variable name, allowing the field to be used in the javascript.
     * 
     * @throws JSException
     */
    private final void exposeFields() throws JSException
    {
        // getClass() gives the runtime class, so for a subclass of ScriptingComponent the three
        // levels walked start at that subclass.
        Class thisClass = this.getClass();
        Class superClass = thisClass.getSuperclass();
        Class upperClass = superClass.getSuperclass();
        Field[] upperClassFields = upperClass.getDeclaredFields();
        Field[] superclassFields = superClass.getDeclaredFields();
        Field[] componentProducerFields = this.getClass().getDeclaredFields();

        // Ancestor fields are bound first and this class's fields last. If two levels declare a
        // field with the same name, the script sees the value from the most derived class. Names
        // starting with m_dc are skipped at every level.
        for (int i = 0; i < upperClassFields.length; i++)
        {
            if (!upperClassFields[i].getName().startsWith("m_dc"))
            {
                Field field = upperClassFields[i];
                exposeField(field);
            }
        }

        for (int i = 0; i < superclassFields.length; i++)
        {
            if (!superclassFields[i].getName().startsWith("m_dc"))
            {
                Field field = superclassFields[i];
                exposeField(field);
            }
        }

        for (int i = 0; i < componentProducerFields.length; i++)
        {
            if (!componentProducerFields[i].getName().startsWith("m_dc"))
            {
                Field field = componentProducerFields[i];
                exposeField(field);
            }
        }
    }

    private final void exposeField(Field field) throws JSException
    {
        if (field != null)
        {
            Object o = null;
            try
            {
                // Only private fields are excluded, so static fields pass too; for example, the
                // package-private static evaluator is bound under the name evaluator. If
                // reflective access is refused, such as for a package-private field declared in
                // another package, IllegalAccessException is printed and the field stays unbound.
                if (!Modifier.isPrivate(field.getModifiers()))
                {
                    o = field.get(this);
                    evaluator.setMember(field.getName(), o);
                    if (debugEnabled)
                        System.out.println("Set Field: " + field.getName());
                }
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * @see com.selverix.framework.util.ICleanUp#cleanUp()
     */
    @Override
    public void cleanUp()
    {
        // Clears this component's references before the superclass does its own clean-up.
        scriptFile = null;

        parm = null;

        super.cleanUp();
    }

}
