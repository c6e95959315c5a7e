/*
 * Client-side proxy that sends submitJob through its delegate: it writes the command string into a
 * request that expects a reply, invokes it, and reads back an int. Java serialization stores the
 * reference as a stringified object reference and rebuilds the delegate from that string through a
 * newly initialized ORB.
 */
package com.selverix.d2e.corba;

public class _VisionJobStub extends org.omg.CORBA.portable.ObjectImpl implements VisionJob {
  public int submitJob (String command) {
    org.omg.CORBA.portable.InputStream _input = null;
    try {
      org.omg.CORBA.portable.OutputStream _output = this._request ("submitJob", true);
      _output.write_string (command);
      _input = this._invoke (_output);
      int _result = _input.read_long ();
      return _result;
      }
    catch (org.omg.CORBA.portable.ApplicationException _exception) {
      _input = _exception.getInputStream ();
      String _exception_id = _exception.getId ();
      // Any user exception is rethrown as MARSHAL carrying its repository id.
      throw new org.omg.CORBA.MARSHAL (_exception_id);
      }
    catch (org.omg.CORBA.portable.RemarshalException _exception) {
      // On a RemarshalException the whole call is repeated from the start; the finally block
      // releases the reply before the retry runs.
      return submitJob (command);
      }
    finally {
      this._releaseReply (_input);
      }
    }

  private static String[] __ids = {
    "IDL:corba/VisionJob:1.0"
    };

  public String[] _ids () { 
    return __ids.clone ();
    }

  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException {
    String str = s.readUTF ();
    org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init ((String[])null, (java.util.Properties)null).string_to_object (str);
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
    _set_delegate (delegate);
    }

  private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException {
    String jobj = org.omg.CORBA.ORB.init((String[])null,(java.util.Properties)null).object_to_string((org.omg.CORBA.Object)this);
    s.writeUTF(jobj);
    }
  }
