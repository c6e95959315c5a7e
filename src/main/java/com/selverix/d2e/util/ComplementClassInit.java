package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/*****************************************************************************************
 * <tt>ClassDataInit</tt> derivation that restores class bytecode by inverting every bit
 * of the data.
 */
public class ComplementClassInit extends ClassDataInit
{
	private static final DebugContext dc = Debug.getDC("com.selverix.d2e.util.SelverixInit2 ");
	/*************************************************************************************************
	* Default construction - with the class name specified
	*
	* @param clazz the fully-qualified name of the module class
	*/
	public ComplementClassInit(String clazz)
	{
		super(clazz);
		dc.entry();
		dc.exit();
	}
   /*************************************************************************************************
	* Bytecode decoding: using complement.
	*
	* @param classBytecode the raw bytecode that was read into this instance.
	* @return a new array holding the bitwise complement of every byte
	* @throws Exception declared by <tt>ClassDataInit</tt>
	*/
	public byte[] initClass(byte[] classBytecode) throws Exception
	{
		// invert every byte
		byte[] rebase = new byte[classBytecode.length];
		for (int walker = 0; walker < classBytecode.length; walker++)
		{
			// Example: 0x0F becomes 0xF0; the mask and cast keep the result within one byte.
			rebase[walker] = (byte)(~((classBytecode[walker]) & 0xFF));
		}
		return (rebase);
	}
}
