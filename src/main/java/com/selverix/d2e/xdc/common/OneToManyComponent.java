/*
 * Base for components fed by a single producer that send to any number of consumers. It builds on
 * BufferedBaseComponent. init sets the name, the manager, the producer and consumer lists, an
 * event list and the job message handler. getMaxProducers returns 1 and getMaxConsumers returns 0.
 * cleanUp only passes through to the parent.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.log.JobComponentSignature;
import com.selverix.d2e.log.JobLogMessageHandler;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportFactory;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 * Base for a component with exactly one producer and any number of consumers.
 * Javadocs are found in the base class.
 */
public abstract class OneToManyComponent extends BufferedBaseComponent 
	implements ICleanUp {
		
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent");
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.init");
	private static final DebugContext m_dcProcessEvent = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.processEvent");
	private static final DebugContext m_dcAddProducer = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.addProducer");
	private static final DebugContext m_dcAddConsumer = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.addConsumer");
	private static final DebugContext m_dcRemoveProducer = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.removeProducer");
	private static final DebugContext m_dcRemoveConsumer = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.removeConsumer");
	private static final DebugContext m_dcSendEvent = Debug.getDC("com.selverix.d2e.xdc.common.OneToManyComponent.sendEvent");
	       
	public OneToManyComponent() {
		super();
	}
	/**
	 * seats the events array lists.
	 */
	@Override
	public void init(String name, ParmHandler parms, ComponentManager manager) throws InitComponentException{
		// super.init is not called. This method sets every field it relies on itself.
		DebugContext dc = m_dcInit;
		dc.entry();
		m_name = name;
		m_manager = manager;

		m_consumers = new ArrayList();
		m_producers = new ArrayList();

		// m_XdcEvents is an inherited field, and it is created here.
		m_XdcEvents = new ArrayList();
		
		m_componentParm = m_manager.getComponentId(m_name);
		// getName is called on the parm without a null check, so the manager must return a parm
		// for this component's name.
		JobComponentSignature signature = new JobComponentSignature(m_manager.getJobRecord(), m_componentParm.getName(), m_name);
		Report report = ReportFactory.getReport(m_manager.getJob().getJobName());
		m_messageHandler = new JobLogMessageHandler(signature, report);
		m_messageHandler.setMessageFilter(manager.getJob().getMessageFilter());
		dc.exit();
	}
	/**
	 * should return 1 for only one producer
	 */
	@Override
	public int getMaxProducers() {
		return 1;
	}
	/**
	 * should return 0 for unlimited 
	 */
	@Override
	public int getMaxConsumers() {
		return 0;
	}
	
	@Override
	public void cleanUp() {
		super.cleanUp();
	}
}
