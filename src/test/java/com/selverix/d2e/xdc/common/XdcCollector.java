package com.selverix.d2e.xdc.common;

import java.util.ArrayList;
import java.util.List;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;

/** Test support: the consumer at the end of a component chain; keeps every event it is sent. */
public class XdcCollector implements IXdcConsumer
{
    /**
     * Public so that tests can compare the received events with what was sent.
     */
    public final List<XdcEvent> events = new ArrayList<>();
    public boolean ended;
    private final String m_name;

    public XdcCollector() { this("collector"); }
    public XdcCollector(String name) { m_name = name; }

    public void processEvent(XdcEvent event, IXdcProducer producer)
    {
        // A null event marks the end of the stream. It is recorded in ended, not in events, so
        // events can equal the input list exactly.
        if (event == null) ended = true;
        else events.add(event);
    }
    /**
     * The tests only call processEvent and read the two fields. The remaining methods do nothing
     * or return fixed values.
     */
    public void addProducer(IXdcProducer producer) { }
    public void removeProducer(IXdcProducer producer) { }
    public int getMaxProducers() { return 0; }
    public String getComponentName() { return m_name; }
    public String getComponentClass() { return "collector"; }
    public ComponentType getComponentType() { return TYPE_CONSUMER; }
    public ComponentCategory getCategory() { return CAT_TOOL; }
    public String getDescription() { return "collector"; }
    public void init(String name, ParmHandler parms, ComponentManager manager) { }
    public void startComponent() { }
    public void stopComponent() { }
    public void pauseComponent() { }
    public void resumeComponent() { }
    public int getThreadsNeeded() { return 0; }
    public IComponentStatus getStatus() { return null; }
    public ComponentParm getComponentId() { return null; }
}
