package com.selverix.d2e.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*****************************************************************************************
 * Base of the class data initializers that the class loaders (system.Loader, JarClassLoader)
 * pass class file bytes through before they define a class. A derivation implements
 * initClass; this base holds the name of the module class the initializer belongs to and reads
 * class path resources for it. It does not change any bytes itself.
 */
public abstract class ClassDataInit
{
	/** Prefix of the class path resources an initializer reads (resources lie at the root). */
	public static final String resourcePrefix = "";

	/** the fully-qualified name of the module class */
	protected String className;

	/*************************************************************************************************
	 * @param clazz the fully-qualified name of the module class
	 */
	protected ClassDataInit(String clazz)
	{
		className = clazz;
	}

	/*************************************************************************************************
	 * Turns the bytes read for a class into the bytes of its class file.
	 *
	 * @param classBytecode the bytes as read
	 * @return the class file bytes
	 * @throws Exception if the bytes cannot be turned into a class file
	 */
	public abstract byte[] initClass(byte[] classBytecode) throws Exception;

	/*************************************************************************************************
	 * Reads a class path resource (through the loader of this class).
	 *
	 * @param name the resource name, such as "a/b/c.class"
	 * @return the bytes of the resource, or <tt>null</tt> if there is no such resource
	 * @throws IOException if the resource cannot be read
	 */
	protected byte[] readResource(String name) throws IOException
	{
		// A class loaded by the bootstrap loader has a null class loader, so resources are then
		// looked up through the system class loader.
		InputStream in = ClassDataInit.class.getClassLoader() == null
			? ClassLoader.getSystemResourceAsStream(name)
			: ClassDataInit.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
		{
			// A resource that does not exist gives null instead of an exception, so callers must
			// check for null.
			return null;
		}
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// The size is not known in advance, so the stream is read in 4096-byte chunks until
			// read returns -1.
			while ((n = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		finally
		{
			// The stream is closed even when reading fails.
			in.close();
		}
	}

	public String getClassName()
	{
		return className;
	}
}
