package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.EndObjectEnvGroup;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObdRecord;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectAreaPosition;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ObjectEnvGroupName;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * A class representing the entire GOCA Object Environment.
 * <p>
 * Contains all of the Graphic Object Environment's data--the begin object
 * environment group, Object Area Descriptor, Object Area Position, Map Data, Map
 * Coded Font, Object Data and the End Object Environment group.
 * <p>
 * All methods are get methods, since this data is entirely fixed once it is
 * created.
 */
public class GocaObjectEnvironment
{
  /** The DebugContext for this class. */
  private static final DebugContext debugContext = Debug.getInstance().getContext(
    "com.selverix.d2e.transform.component.afp.parser.goca.h");

  /** The Begin Environment Group. */
  private final ObjectEnvGroupName beginEnvGroup;

  /** The Object Area Descriptor. */
  private final ObdRecord mapEnvGroup;

  /** The Object Area Position. */
  private final ObjectAreaPosition objectAreaEnvGroup;

  /** The Map Data. */
  private final MgoMappingOption mapData;

  /** The Map Coded Font List. */
  private final McfList mapCodedFontList;

  /** The Object Data. */
  private final GraphicDataDescriptor objectData;

  /** The End Object Environment Group. */
  private final EndObjectEnvGroup endEnvGroup;

  public ObjectEnvGroupName getBeginEnvGroup()
  {
    return beginEnvGroup;
  }

  public ObdRecord getMapEnvGroup()
  {
    return mapEnvGroup;
  }

  public ObjectAreaPosition getObjectAreaEnvGroup()
  {
    return objectAreaEnvGroup;
  }

  public MgoMappingOption getMapData()
  {
    return mapData;
  }

  public GraphicDataDescriptor getObjectData()
  {
    return objectData;
  }

  public EndObjectEnvGroup getEndEnvGroup()
  {
    return endEnvGroup;
  }


  /**
   * Returns the "Map Coded Fonts" environment group.
   */
  public McfList getMapCodedFontList()
  {
    return mapCodedFontList;
  }

  /**
   * Creates a new GocaObjectEnvironment based on the AfpRecord passed in.
   * <p>
   * Intended to be used from within the parser, and is passed in an AfpRecord
   * that is currently pointing at this GOCA Object.
   * 
   * @param record An AfpRecord that is currently positioned at the Begin Object
   * Environment Group for the GOCA object being created.
   * @throws UserNotifiableException if anything goes wrong with reading the
   * GocaObjectEnvironment from the AfpRecord.
   */
  public GocaObjectEnvironment(AfpRecord record)
    throws UserNotifiableException
  {
    DebugContext dc = debugContext;
    dc.entry();

    // Level used only for logging the group name match below.
    int level = record.getCurrentLevel();

    // The record must already be on the Begin Object Environment Group; each later part is read
    // from the next record in this fixed order, and a constructor is expected to throw if a record
    // is of the wrong kind.
    beginEnvGroup = new ObjectEnvGroupName(record);

    record.readNextRecord();
    mapEnvGroup = new ObdRecord(record);

    record.readNextRecord();
    objectAreaEnvGroup = new ObjectAreaPosition(record);

    record.readNextRecord();
    mapData = new MgoMappingOption(record);

    record.readNextRecord();
    mapCodedFontList = new McfList(record);

    record.readNextRecord();
    objectData = new GraphicDataDescriptor(record);

    record.readNextRecord();
    endEnvGroup = new EndObjectEnvGroup(record);


    // Log whether the BOG and EOG name strings match
    if (endEnvGroup.getName().equals(beginEnvGroup.getName()))
    {
      if (dc.isEnabled(5, level))
        dc.log(5, level, "Object Environment Group name is: " + beginEnvGroup.getName());
    }
    else if (dc.isEnabled(5, level))
      dc.log(5,
             level,
             "Object Enviroment Group name doesn't match. "
               + "BOG name is " + beginEnvGroup.getName() + ", "
               + "EOG name is " + endEnvGroup.getName()
          );
  }
}
