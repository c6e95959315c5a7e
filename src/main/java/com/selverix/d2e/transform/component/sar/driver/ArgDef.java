package com.selverix.d2e.transform.component.sar.driver;

import java.lang.reflect.Method;

/**
 * The definition of one command line argument of a driver: its name, its type (one of the
 * MainHelper.ARG_TYPE_ constants) and the class whose setter takes its value. An argument
 * "-InputSar=file.sar" is applied by calling setInputSar("file.sar") on the driver; a setter with
 * an int, long or boolean parameter gets the value converted.
 */
public class ArgDef {

	private final String m_name;

	private final int m_type;

	private final Class m_ownerClass;

	/**
	 * @param name the argument name, which is also the name of the setter without "set"
	 * @param type the argument type (MainHelper.ARG_TYPE_ constant)
	 * @param ownerClass the class that has the setter
	 */
	public ArgDef(String name, int type, Class ownerClass) {
		m_name = name;
		m_type = type;
		m_ownerClass = ownerClass;
	}

	public String getName() {
		return m_name;
	}

	public int getType() {
		return m_type;
	}

	/**
	 * @return true if the given argument name (without the leading '-') is this argument; the
	 *         case is ignored
	 */
	public boolean matches(String argName) {
		// A null name never matches. m_name itself must not be null, or this throws.
		return argName != null && m_name.equalsIgnoreCase(argName);
	}

	/**
	 * Applies a value to the target by calling its setter.
	 * 
	 * @param target an instance of the owner class
	 * @param value the value as given on the command line
	 * @throws Exception if the setter does not exist or the value cannot be converted
	 */
	public void apply(Object target, String value) throws Exception {
		// Unlike matches, the setter name keeps the case of m_name, so the setter must be spelt as
		// the name was given to the constructor.
		String setterName = "set" + m_name;
		Method[] methods = m_ownerClass.getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			// Only one-parameter methods of that name are tried, in the order getMethods returns,
			// which is not specified. The first one with a supported parameter type is called.
			if (!m.getName().equals(setterName) || m.getParameterTypes().length != 1) {
				continue;
			}
			Class p = m.getParameterTypes()[0];
			Object arg;
			if (p == String.class) {
				arg = value;
			}
			else if (p == Integer.TYPE || p == Integer.class) {
				// Spaces around the number are trimmed. Other non-numeric text throws
				// NumberFormatException, and a null value throws NullPointerException.
				arg = Integer.valueOf(value.trim());
			}
			else if (p == Long.TYPE || p == Long.class) {
				arg = Long.valueOf(value.trim());
			}
			else if (p == Boolean.TYPE || p == Boolean.class) {
				// Only "true", in any case, gives true; any other text gives false without an
				// error.
				arg = Boolean.valueOf(value.trim());
			}
			else {
				continue;
			}
			// An exception thrown by the setter arrives wrapped in InvocationTargetException.
			m.invoke(target, new Object[] { arg });
			return;
		}
		throw new NoSuchMethodException(m_ownerClass.getName() + "." + setterName);
	}

	public String toString() {
		return "-" + m_name;
	}
}
