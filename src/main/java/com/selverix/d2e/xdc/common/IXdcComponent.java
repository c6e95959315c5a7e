package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;

/**
 * Super interface for parsers, generators, transforms, etc.
 * Components are initialized with a ComponentManager.
 */
public interface IXdcComponent {
	/**
	 * The ids run 0 to 2; the constructor is private, so these three are the only types.
	 */
	ComponentType TYPE_CONSUMER	= new ComponentType(0, "consumer");
	ComponentType TYPE_PRODUCER	= new ComponentType(1, "producer");
	ComponentType TYPE_BOTH		= new ComponentType(2, "both");
	
	/**
	 * The ids run 0 to 4 and there are no other categories, because the constructor is private.
	 */
	ComponentCategory CAT_PARSER = new ComponentCategory(0, "parser");
	ComponentCategory CAT_GENERATOR	= new ComponentCategory(1, "generator");
	ComponentCategory CAT_XFT	= new ComponentCategory(2, "xft");
	ComponentCategory CAT_TOOL	= new ComponentCategory(3, "tool");
	ComponentCategory CAT_USER	= new ComponentCategory(4, "user");

	/**
	 * Returns the name given to the instance at initialization
	 * @return the name as a string
	 */
	public String getComponentName();
	/**
	 * Returns the class name of the instance represented by object
	 * @return the name as a string
	 */
	public String getComponentClass();
	/**
	 * Returns the ComponentType.TYPE_CONSUMER, TYPE_PRODUCER, or
	 * TYPE_BOTH, representing how many producers/consumers are expected.
	 * @return a ComponentType
	 */
	public ComponentType getComponentType();
	/**
	 * Returns the taxonomic category of the component.
	 */
	public ComponentCategory getCategory();
	/**
	 * Returns a short description of the component's function and interface.
	 * @return returns the description
	 */
	public String getDescription();
	/**
	 * Initializes the object given the <code>name</code>, <code>parms</code>, and the
	 * <code>manager</code>.
	 * 
	 * @param name Name of the component
	 * @param parms these parms are specific to this component
	 * @param manager the manager of the component
	 */
	public void init(String name, ParmHandler parms, ComponentManager manager) throws InitComponentException;
	/**
	 * Called when job starts.
	 */
	public void startComponent();
	/**
	 * Stops the component.
	 */
	public void stopComponent();
	/**
	 * Pauses the component.
	 */
	public void pauseComponent();
	/**
	 * Resumes the component.
	 */
	public void resumeComponent();
	/**
	 * @return the amount of threads needed in the ComponentManager's thread pool.
	 */
	public int getThreadsNeeded();
	/**
	 * Returns the status of the component.
	 * @return an IComponentStatus
	 */
	public IComponentStatus getStatus();
	/**
	 * returns the component id of the ComponentParm object.
	 * @return ComponentParm
	 */
	public ComponentParm getComponentId();
	/**
	 * Instances are compared by identity; with no other constructor, the constants defined above
	 * are the only values.
	 */
	class ComponentCategory{
		private String m_name;
		private int m_id;
		private ComponentCategory(int id, String name){
			m_id = id;
			m_name = name;
		}
		public String getName(){
			return m_name;
		}
		public int getId(){
			return m_id;
		}
	}
	/**
	 * Only the id is exposed here; the name has no getter.
	 */
	class ComponentType{
		private String m_name;
		private int m_id;

		private ComponentType(int id, String name){
			m_id = id;
			m_name = name;
		}
		public int getId(){
			return m_id;
		}
	}
}
