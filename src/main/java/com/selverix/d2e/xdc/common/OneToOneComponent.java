/*
 * Holds the shared wiring, setup and lifecycle for a component that sits between one upstream
 * producer and one downstream consumer; subclasses supply the class name, description, category,
 * status and event handling. init must run before the other calls, because it fills in the
 * manager, component parm, message handler and xif factory from the manager's job. addConsumer
 * makes the link two-way by registering this object as the consumer's producer, and removeConsumer
 * undoes both sides. Lifecycle calls do nothing except stopComponent, which reports to the
 * manager.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.framework.util.ICleanUp;

/**
 * Convenience base class that models a component with a single producer and a single consumer.
 */

public abstract class OneToOneComponent implements IXdcConsumer, IXdcProducer, ICleanUp, IXdcMetricsProvider {

  /**
   * Holds at most one producer; while it is non-null, addProducer rejects any other.
   */
  protected IXdcProducer m_producer = null;
  protected IXdcConsumer m_consumer = null;
  protected ComponentManager m_manager;
  protected String m_name;
  protected ComponentParm m_componentParm = null;
  protected Xif m_xifFactory;
  protected LogMessageHandler m_messageHandler;
  /**
   * Starts as the shared null metrics object, so callers get a usable metrics object even if
   * setComponentMetrics is never called.
   */
  protected XdcComponentMetrics m_metrics = NullXdcComponentMetrics.getInstance();

  public abstract String getComponentClass();

  public abstract String getDescription();

  public abstract ComponentCategory getCategory();

  public abstract IComponentStatus getStatus();

  public abstract void processEvent(XdcEvent xdcEvent, IXdcProducer producer);

  /**
   * Asks for no threads, in line with the start, pause and resume methods having no thread to
   * manage.
   */
  public int getThreadsNeeded() {
    return 0;
  }

  public void init(String name, ParmHandler inboundParms, ComponentManager manager)
      throws InitComponentException {
    // The inbound parms are ignored; the two-argument init does all the setup.
    init(name, manager);
  }

  public void init(String name, ComponentManager manager) throws InitComponentException {
    m_name = name;
    m_manager = manager;
    m_componentParm = m_manager.getComponentId(name);
    JobComponentSignature signature = new JobComponentSignature(m_manager.getJobRecord(),
        m_componentParm.getName(), name);
    Report report = ReportFactory.getReport(m_manager.getJob().getJobName());
    m_messageHandler = new JobLogMessageHandler(signature, report);
    // The job's filter then applies to every message this component logs.
    m_messageHandler.setMessageFilter(m_manager.getJob().getMessageFilter());
    m_xifFactory = m_manager.getJob().getJobRecord().getXifFactory();
  }

  public void addProducer(IXdcProducer producer) throws TooManyProducersException {
    if (m_producer == null) {
      m_producer = producer;
    } else {
      // The first producer stays in place; the message names the rejected producer and this
      // component's class.
      throw new TooManyProducersException(new Message(GeneratorMessageID.TOO_MANY_PRODUCERS,
          producer, getComponentClass()));
    }
  }

  public void removeProducer(IXdcProducer producer) {
    if (producer == m_producer) {
      m_producer = null;
    }
  }

  public void addConsumer(IXdcConsumer consumer) throws TooManyProducersException,
      TooManyConsumersException {
    if (m_consumer == null) {
      // Runs before storing, so if the consumer throws TooManyProducersException, m_consumer stays
      // null and no half-made link remains.
      consumer.addProducer(this);
      m_consumer = consumer;
    } else {
      throw new TooManyConsumersException(new Message(ParserMessageID.TOO_MANY_CONSUMERS, consumer
          .getComponentClass(), getComponentClass()));
    }
  }

  public void removeConsumer(IXdcConsumer consumer) {
    if (consumer == m_consumer) {
      // Matches by identity only, so a consumer that is not attached is ignored; the consumer's
      // producer link is cleared before our own.
      m_consumer.removeProducer(this);
      m_consumer = null;
    }
  }

  public void startComponent() {
    // Do nothing - no thread to start!
  }

  public void stopComponent() {
    // This is the only lifecycle call with an effect: it tells the manager this component is done,
    // so m_manager must still be set.
    m_manager.componentFinished(this);
  }

  public void pauseComponent() {
    // Do nothing - no thread to pause!
  }

  public void resumeComponent() {
    // Do nothing - no thread to resume!
  }

  public ComponentType getComponentType() {
    return TYPE_BOTH;
  }

  public String getComponentName() {
    return m_name;
  }

  public int getMaxProducers() {
    return 1;
  }

  public int getMaxConsumers() {
    return 1;
  }

  public ComponentParm getComponentId() {
    return m_componentParm;
  }

  public LogMessageHandler getMessageHandler() {
    return m_messageHandler;
  }

  /**
   * Metrics are left in place; every other reference is dropped, so init must run again before
   * stopComponent or the message handler can be used.
   */
  public void cleanUp() {
    m_producer = null;
    m_consumer = null;
    m_manager = null;
    m_name = null;
    m_componentParm = null;
    m_xifFactory = null;
    m_messageHandler = null;
  }

  /**
   * Returns the metrics gathering object for this component.
   * 
   * @return XdcComponentMetrics for this component
   */
  public XdcComponentMetrics getComponentMetrics() {
    return m_metrics;
  }

  /**
   * Sets the metrics gathering object for this component.
   * 
   * @param metrics - XdcComponentMetrics for this component
   */
  public void setComponentMetrics(XdcComponentMetrics metrics) {
    m_metrics = metrics;
  }
}
