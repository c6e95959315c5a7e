package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/*****************************************************************************************
 * <tt>ClassDataInit</tt>-derived object that decrypts class bytecode using DES, with a key
 * read from a resource named after the module class.
 */
public class DesClassInit extends ClassDataInit
{
	/** debug context for this class */
	private static final DebugContext dc = Debug.getDC("com.selverix.d2e.util.SelverixInit ");
	/** remember my encryption key */
	private SecretKey secretKey = null;
	/*************************************************************************************************
	 * Default constructor - class name specified.
	 * 
	 * @param clazz the fully-qualified name of the module class
	 * @throws Exception if the DES key cannot be created
	 */
	public DesClassInit(String clazz) throws Exception
	{
		// The class name must be set by the superclass before initKey() uses it.
		super(clazz);
		initKey();
	}
   /*************************************************************************************************
	* Basic decryption: decrypts <tt>classBytecode</tt> using DES.
	*
	* @param classBytecode the raw bytecode that was read into this instance
	* @return the decrypted bytecode, or <tt>null</tt> if none was given
	* @throws Exception any exception raised by the cipher
	*/
	public byte[] initClass(byte[] classBytecode) throws Exception
	{

		byte[] rebase = null;
		if (classBytecode != null)
		{
			// obtain a DES cipher in decrypt mode
			Cipher decoder = Cipher.getInstance("DES/ECB/PKCS5Padding");
			decoder.init(Cipher.DECRYPT_MODE, secretKey);
			// decrypt the bytecode
			rebase = decoder.doFinal(classBytecode);
		}
		return (rebase);
	}
   /*************************************************************************************************
	* Reads the raw key bytes and builds the DES secret key from them.
	*/
	private final boolean initKey() throws Exception
	{

		KeySpec desKeySpec = null;
		// read the raw DES key bytes
		byte[] desKey;
		// The key resource name is built from the lowercased class name.
		desKey = readResource(ClassDataInit.resourcePrefix + super.className.toLowerCase() + ".class");
      try
      {
         if (desKey != null)
         {

            // DESKeySpec needs at least 8 bytes; a shorter key fails and is rethrown below as a
            // configuration error.
            desKeySpec = new DESKeySpec(desKey);
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            secretKey = skf.generateSecret(desKeySpec);
         }
         // true also when no key bytes were found
         return (true);
      }
      catch (Exception cne)
      {
         // The cause is not kept; every failure in key setup becomes this message.
         throw (new Exception ("Java.security not configured"));
      }
	}
}
