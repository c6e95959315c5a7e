/*
 * Wraps a VisionJob in the public value field as a CORBA Streamable; _read, _write and _type each
 * delegate to VisionJobHelper, and value is null unless one is passed to the constructor.
 */
package com.selverix.d2e.corba;

final public class VisionJobHolder implements org.omg.CORBA.portable.Streamable {
  public com.selverix.d2e.corba.VisionJob value = null;

  public VisionJobHolder () {
    }

  public VisionJobHolder (com.selverix.d2e.corba.VisionJob initial) {
    value = initial;
    }

  public void _read (org.omg.CORBA.portable.InputStream i) {
    value = com.selverix.d2e.corba.VisionJobHelper.read (i);
    }

  public void _write (org.omg.CORBA.portable.OutputStream o) {
    com.selverix.d2e.corba.VisionJobHelper.write (o, value);
    }

  public org.omg.CORBA.TypeCode _type () {
    return com.selverix.d2e.corba.VisionJobHelper.type ();
    }

  }
