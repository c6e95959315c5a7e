/*
 * One remote operation: submit a command string and get an int back.
 */
package com.selverix.d2e.corba;

public interface VisionJobOperations {
	public int submitJob(String commands);
} // interface VisionJobOperations
