/*
 * Defines the contract shared by font commands: each writes itself to a PclOutputStream, exposes
 * an index, a name and scalability, maps font names, and decides whether another command is
 * equivalent.
 */
package com.selverix.d2e.transform.component.pcl.generator.pclfont;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

import java.io.IOException;

public abstract class PclFontCommand
{
	private int index;

	public abstract void writeTo(PclOutputStream os)
		throws IOException;

	public abstract void setIndex(int value);

	public abstract int getIndex();

	public abstract String getName();

	public abstract boolean isScalable();

	public abstract String translateName(String s);

	public abstract boolean isEquivalent(PclFontCommand object);
}
