/*
 * Remote VisionJob reference: the submitJob operation plus CORBA object identity.
 */
package com.selverix.d2e.corba;

import org.omg.CORBA.portable.IDLEntity;

public interface VisionJob extends VisionJobOperations, org.omg.CORBA.Object, IDLEntity

{
} // interface VisionJob
