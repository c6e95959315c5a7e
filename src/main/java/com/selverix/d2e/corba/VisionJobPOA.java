/*
 * Dispatches incoming requests to the server's submitJob implementation. _invoke looks up the
 * operation name in a static table, reads the command string, calls submitJob and writes the int
 * result into the reply. _this narrows the servant's activated reference through VisionJobHelper.
 */
package com.selverix.d2e.corba;

import org.omg.PortableServer.Servant;

public abstract class VisionJobPOA extends Servant implements VisionJobOperations, org.omg.CORBA.portable.InvokeHandler {
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static {
		_methods.put("submitJob", new java.lang.Integer(0));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) {
		org.omg.CORBA.portable.OutputStream _output = null;
		java.lang.Integer methodDesc = (java.lang.Integer) _methods.get(method);
		// Any name missing from the table, which means anything but submitJob, is rejected before
		// an argument is read.
		if (methodDesc == null) throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		String command = null;

		switch (methodDesc.intValue()) {
			case 0: // corba/VisionJob/submitJob
			{
				int _result;
				command = _input.read_string();
				_result = this.submitJob(command);
				_output = handler.createReply();
				_output.write_long(_result);
				break;
			}
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return _output;
	}

	private static String[] __ids = { "IDL:corba/VisionJob:1.0", };

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
		// A clone is returned so callers cannot change the shared id array.
		return __ids.clone();
	}

	public VisionJob _this() {
		return VisionJobHelper.narrow(super._this_object());
	}

	public VisionJob _this(org.omg.CORBA.ORB orb) {
		return VisionJobHelper.narrow(super._this_object(orb));
	}

}
