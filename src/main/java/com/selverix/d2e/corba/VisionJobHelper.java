/*
 * Converts VisionJob references to and from CORBA streams and Any values, and narrows generic
 * object references to VisionJob. insert writes the reference to a fresh stream and reads it back
 * into the Any under the interface TypeCode. read and extract both go through narrow, which wraps
 * a foreign reference's delegate in a _VisionJobStub.
 */
package com.selverix.d2e.corba;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

// Marshalling and unmarshalling helpers for VisionJob references.
abstract public class VisionJobHelper {
  private static String  _id = "IDL:corba/VisionJob:1.0";

  public static void insert (Any a, VisionJob that) {
    OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static VisionJob extract (Any a) {
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  /**
   * The TypeCode is built once, from the singleton ORB, on the first call; synchronized stops
   * concurrent first calls from each building one.
   */
  synchronized public static TypeCode type () {
    if (__typeCode == null) {
      __typeCode = ORB.init ().create_interface_tc (VisionJobHelper.id (), "VisionJob");
      }
    return __typeCode;
    }

  public static String id () {
    return _id;
    }

  public static VisionJob read (InputStream istream) {
    return narrow (istream.read_Object (_VisionJobStub.class));
    }

  public static void write (OutputStream ostream, VisionJob value) {
    ostream.write_Object ((org.omg.CORBA.Object) value);
    }

  public static VisionJob narrow (org.omg.CORBA.Object obj) {
    if (obj == null)
      return null;
    else if (obj instanceof com.selverix.d2e.corba.VisionJob)
      return (com.selverix.d2e.corba.VisionJob)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else {
      // At this point the object has passed the _is_a check, so the new stub shares its delegate,
      // and both references reach the same remote object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.selverix.d2e.corba._VisionJobStub stub = new com.selverix.d2e.corba._VisionJobStub ();
      stub._set_delegate(delegate);
      return stub;
      }
    }

  }
