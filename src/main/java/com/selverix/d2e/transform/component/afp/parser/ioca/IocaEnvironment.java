/*
 * Reads the object environment group of an IOCA object: six records in a fixed order, kept as
 * final fields behind plain getters. Each constructor consumes the current record before
 * readNextRecord moves on, so the caller must place ar on the group's begin record. Afterwards ar
 * sits on the end record.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.EndObjectEnvGroup;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObdRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectEnvGroupName;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class IocaEnvironment {

	private final static DebugContext debugContext = Debug.getInstance()
	.getContext("com.selverix.d2e.transform.component.afp.parser.ioca.v");
	
	private final ObjectEnvGroupName bogGroup;
	private final ObdRecord mapGroup;
	private final ObjectAreaPosition presentationGroup;
	private final ImageMappingOption tripletGroup;
	/**
	 * The image data descriptor that Ioca uses for resolution, size, color and function set id.
	 */
	private final IddSegment functionGroup;
	private final EndObjectEnvGroup eogGroup;
	
	public IocaEnvironment(AfpRecord ar) throws UserNotifiableException{	
		final DebugContext dc = debugContext;
		dc.entry();
		// The level is read once, before any record is consumed, and is used for the log lines
		// below.
		final int level = ar.getCurrentLevel();
		this.bogGroup = new ObjectEnvGroupName(ar);
		ar.readNextRecord();
		this.mapGroup = new ObdRecord(ar);
		ar.readNextRecord();
		this.presentationGroup = new ObjectAreaPosition(ar);
		ar.readNextRecord();
		this.tripletGroup = new ImageMappingOption(ar);
		ar.readNextRecord();
		this.functionGroup = new IddSegment(ar);
		ar.readNextRecord();
		this.eogGroup = new EndObjectEnvGroup(ar);
		
		// A mismatch between the begin and end names is only logged at level 5; loading goes on
		// and no exception is thrown.
		if(eogGroup.getName().equals(bogGroup.getName()))
			dc.log(5, level, "Object Environment Group name is: {0}", new Object[]{bogGroup.getName()});
		else if(dc.isEnabled(5, level))
			dc.log(5, level, "Object Enviroment Group name doesn't match. BOG name is " +bogGroup.getName() +", EOG name is " + eogGroup.getName());
		dc.exit();
	}
	public ObjectEnvGroupName getBogGroup() {
		return bogGroup;
	}
	public ObdRecord getMapGroup() {
		return mapGroup;
	}
	public ObjectAreaPosition getPresentationGroup() {
		return presentationGroup;
	}
	public ImageMappingOption getTripletGroup() {
		return tripletGroup;
	}
	public IddSegment getFunctionGroup() {
		return functionGroup;
	}
	public EndObjectEnvGroup getEogGroup() {
		return eogGroup;
	}

}
