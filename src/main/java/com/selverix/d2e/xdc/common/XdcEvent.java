package com.selverix.d2e.xdc.common;

public interface XdcEvent extends Cloneable 
{
	/**
	 * There are two known Event Type values defined within the context of the
	 * Xdc classes in the common library. The Defined Types are provided as an
	 * XdcEvent.Type. The values of the Ids should NOT be exposed out of this
	 * interface. Type PUBLIC
	 * 
	 * <p><b>FOR INTERNAL USE ONLY.</b>
	 * 
	 */	
	static public class Type {
		/**
		 * The private constructor limits instances to the constants declared in this interface, so
		 * comparing by reference is enough.
		 */
		private int m_id;

		private String m_name;

		private Type(int id, String name) {
			m_id = id;
			m_name = name;
		}

		/**
		 * The integer Id value for this Type.
		 * 
		 * @return int
		 */
		public int getId() {
			return m_id;
		}

		/**
		 * The String value for this Type.
		 * 
		 * @return String
		 */
		public String getName() {
			return m_name;
		}

		/**
		 * Prints the id and name, for example "0#XifBinder".
		 */
		public String toString() {
			return m_id + "#"+ m_name;
		}
	}
	
  /**
    * An instance of this type states that a binder event in the Xdc System
    * has occurred.
    */
	static public final Type BINDER = new Type(0, "XifBinder");
	static public final Type XFT = new Type(1, "XftEvent");
	
	
	/**
	 * Returns the type of this XdcEvent. The type is one of the types defined in {@link XdcEvent}
	 * @return Type of this XdcEvent.
	 */
	public Type getXdcEventType();
	
	/**
	 * Returns the string representation of this event value.
	 * @return string representation of this event.
	 */
	public String toString();
	
	/**
	 * Returns a copy of this event value.
	 * @return a copy of this event value.
	 * @throws CloneNotSupportedException if this event does not support the clone method.
	 */
	public Object clone() throws CloneNotSupportedException;
}
