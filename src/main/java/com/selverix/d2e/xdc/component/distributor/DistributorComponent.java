package com.selverix.d2e.xdc.component.distributor;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.Job;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcMetricsProvider;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyConsumersException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Takes events from a single producer and passes each one synchronously to every registered
 * consumer.
 */
public class DistributorComponent implements IXdcConsumer, IXdcProducer, ICleanUp, IXdcMetricsProvider
{

   private IXdcProducer producer = null;

   /**
    * Consumers are keyed by component name. Adding a second consumer with the same name replaces
    * the first in this table.
    */
   private Hashtable consumers = new Hashtable(); // list of Consumers

   private String componentName;

   private Job job;

   private ComponentManager manager;

   public static final String typeName = "distributor";

   protected ComponentParm componentParm = null;

   /**
    * The null-object default means metrics calls need no null check.
    */
   private XdcComponentMetrics metrics = NullXdcComponentMetrics.getInstance();

   /**
    * This method is called to initialize the component.
    */
   public void init(String a_component, ParmHandler a_handler, ComponentManager a_manager) throws InitComponentException
   {
      // Set up component to run
      manager = a_manager; // Register with Component Handler
      componentName = a_component; // Register Component Name

      ComponentIdParm l_components = ComponentIdParm.getSystemComponents();
      componentParm = l_components.getComponent("distributor");
   }

   /**
    * Get the name of the component.
    * 
    */
   public String getComponentName()
   {
      return componentName;
   }

   /**
    * Get the type this component. "Both" is used for distributor (which is a consumer and a producer flavor)
    * 
    */
   public ComponentType getComponentType()
   {
      return IXdcComponent.TYPE_BOTH;
   }

   /**
    * ProcessEvent is how each event received by this component will be handled.
    * <p>
    * Every event, including the null event, is passed on to all consumers.
    * </p>
    * 
    */
   public void processEvent(XdcEvent a_event, IXdcProducer a_producer)
   {
      try
      {
         metrics.startFrame(a_event);

         // -----------------------------------------------------------
         // "Decide" what to do with this event.
         // -----------------------------------------------------------

         // If there are any consumers, distribute the event
         Enumeration consumer = consumers.elements();
         // The frame is paused while consumers run so their time is not counted for this
         // component. If a consumer throws, resumeFrame is skipped, but endFrame in finally still
         // runs.
         if (consumer.hasMoreElements())
         {
            metrics.pauseFrame();
            while (consumer.hasMoreElements())
            {
               IXdcConsumer l_currentConsumer = (IXdcConsumer) consumer.nextElement();
               // Consumers see this distributor as their producer, not the original one.
               l_currentConsumer.processEvent(a_event, this);
            }

            metrics.resumeFrame();
         }

         // Terminating events have already been passed on to consumers before this component
         // reports itself finished.
         if (a_event == null)
         {
            // A null event ends this component
            manager.componentFinished(this);
         }
         else
         {
            // The end-of-file page also ends this component
            if (a_event.getXdcEventType() == XdcEvent.BINDER)
            {
               XifBinder l_binder = (XifBinder) a_event;
               // This assumes BINDER events are XifBinder instances and PAGE binders are XifPage
               // instances.
               if (l_binder.getBinderType() == XifBinder.PAGE && ((XifPage) l_binder).isEndOfFile())
               {
                  manager.componentFinished(this);
               }
            }
         }

      }
      catch (Throwable t)
      {

         // -----------------------------------------------------------
         // Errors that didn't get caught
         // -----------------------------------------------------------
         // General Exception to catch any errors not yet handled
         String st = null;

         // The error text is built in the configured message format. The error is reported to the
         // manager and not rethrown.
         if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
         {
            Message msg = new Message(JobMessageID.GENERIC_ERROR, t.getLocalizedMessage());
            st = MessageLocalizer.getInstance().formatMessage(msg, false);
         }
         else
         {
            st = JobMessages.formatGenericError(t.getLocalizedMessage());
         }

         manager.handleComponentError(this, st, t);

         return;
      }
      finally
      {
         metrics.endFrame();
      }

   }

   /**
    * Add a Consumer to the contact list of this component
    */
   public void addConsumer(IXdcConsumer a_consumer) throws TooManyProducersException, TooManyConsumersException
   {
      // Register this component as the consumer's producer
      a_consumer.addProducer(this);

      // Add consumer to list
      consumers.put(a_consumer.getComponentName(), a_consumer);
   }

   /**
    * Remove a Consumer from the contact list of this component
    */
   public void removeConsumer(IXdcConsumer a_consumer)
   {
      a_consumer.removeProducer(this);
      // Removal is by name, so it also removes a different consumer registered under the same
      // name.
      consumers.remove(a_consumer.getComponentName());
   }

   /**
    * This distributor accepts only one producer; a second one is rejected.
    */
   public void addProducer(IXdcProducer a_producer) throws TooManyProducersException
   {
      // Any second producer is rejected, even the same instance added again.
      if (producer == null)
      {
         producer = a_producer;
      }
      else
      {
         throw new TooManyProducersException(new Message(GeneratorMessageID.TOO_MANY_PRODUCERS, a_producer, getComponentClass()));
      }
   }

   /**
    * Removes the producer if it is the registered one.
    */
   public void removeProducer(IXdcProducer a_producer)
   {
      // This compares identity; any other producer is ignored.
      if (a_producer == producer)
      {
         producer = null;
      }

   }

   /**
    * nothing to start
    */
   public void startComponent()
   {
   }

   /**
    * Reports this component as finished.
    */
   public void stopComponent()
   {
      // Stopping only reports completion; consumers are not told.
      manager.componentFinished(this);
   }

   public void pauseComponent()
   {
      return;
   }

   public void resumeComponent()
   {
      return;
   }

   /**
    * This component needs no extra thread.
    * 
    */
   public int getThreadsNeeded()
   {
      // No thread is needed because consumers are called on the thread that calls processEvent.
      return 0;
   }

   public IComponentStatus getStatus()
   {
      return null;
   }

   public String getDescription()
   {
      return "Allows a single source to be connected to multiple outputs";
   }

   public ComponentCategory getCategory()
   {
      return CAT_TOOL;
   }

   public int getMaxProducers()
   {
      return 1;
   }

   public String getComponentClass()
   {
      return typeName;
   }

   public int getMaxConsumers()
   {
      return 0;
   }

   public ComponentParm getComponentId()
   {
      return componentParm;
   }

   /**
    * Call this only at the end. Later processEvent, addConsumer or removeConsumer calls would find
    * consumers null.
    */
   public void cleanUp()
   {
      // Release references
      producer = null;
      consumers = null;
      componentName = null;
      job = null;
      manager = null;

      componentParm = null;
   }

   public XdcComponentMetrics getComponentMetrics()
   {
      return metrics;
   }

   /**
    * @param a_metrics
    *           the metrics used to record event frames
    */
   public void setComponentMetrics(XdcComponentMetrics a_metrics)
   {
      // a_metrics must not be null, because processEvent calls it without a check, including in
      // finally.
      metrics = a_metrics;
   }

}
