/*
 * Holds the table directory of an OpenType font: it parses 16-byte table records from an
 * OpenTypeDataRecord, loads the matching table objects on first request, and writes a new
 * directory when tables change. Records are kept three ways: a fixed array in parse order, a list
 * that reflects removals and additions, and a tag map. Loaded tables are cached by tag, and the
 * cache object is also the lock. A reader must be set with setReader before getTable can load
 * anything. The dirty flag, raised by putTable, removeTable or a changed table, makes getData and
 * getTables rebuild.
 */
package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.fonts.opentype.tables.BaseTable;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.HheaTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.fonts.opentype.tables.MaxpTable;
import com.selverix.d2e.fonts.opentype.tables.NameTable;
import com.selverix.d2e.fonts.opentype.tables.OS2Table;
import com.selverix.d2e.fonts.opentype.tables.PostTable;
import com.selverix.d2e.fonts.opentype.tables.UnknownTable;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.CvtTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.FpgmTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.GlyfTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.LocaTable;
import com.selverix.d2e.fonts.opentype.tables.truetype.PrepTable;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class TableDirectory {
	/**
	 * Maps a tag to the class that loadTable instantiates through its no-argument constructor;
	 * tags not listed, such as CFF or VORG, load as UnknownTable.
	 */
	private static final Map				TABLE_CLASSES;
	static {
		TABLE_CLASSES	=	new  HashMap();
		TABLE_CLASSES.put (BaseTable.TAG_CMAP, CmapTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_HEAD, HeadTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_HHEA, HheaTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_HMTX, HmtxTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_MAXP, MaxpTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_NAME, NameTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_OS2,  OS2Table.class);
		TABLE_CLASSES.put (BaseTable.TAG_POST, PostTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_GLYF, GlyfTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_LOCA, LocaTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_CVT,  CvtTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_FPGM, FpgmTable.class);
		TABLE_CLASSES.put (BaseTable.TAG_PREP, PrepTable.class);		
	}
	
	/**
	 * Traces entry, exit and any exception of loadTable.
	 */
	public static final  DebugContext		loadTableDebug		=	Debug.getDC (TableDirectory.class.getName() +
																				 ".loadTable");
	/**
	 * At level 5, logs each record read by readTables and readTablesUntilEnd.
	 */
	public static final  DebugContext		parseDataDebug		=	Debug.getDC (TableDirectory.class.getName() +
																				 ".parseData");	
	/**
	 * Set by putTable and removeTable, set lazily by isDirty when a table has changed, and cleared
	 * only by rebuildData.
	 */
	private boolean           				dirty               =   false;
	private byte[]             				data;
 	/**
 	 * Bounds the readTables loop; putTable and removeTable adjust it.
 	 */
 	private int                             numTables;
 	/**
 	 * Current records in insertion order; removeTable drops entries and putTable appends, and
 	 * getTables and isDirty walk this list.
 	 */
 	private ArrayList                       tableRecords;
 	/**
 	 * Records in parse order; the constructor sizes it once, and removeTable and putTable leave it
 	 * unchanged.
 	 */
 	private TableRecord[]                   records;
 	/**
 	 * Sorted snapshot built by getTables, rebuilt whenever it is null or the directory is dirty.
 	 */
 	private BaseTable[]                     tables;
 	/**
 	 * For a repeated tag, the last record read wins here, while tableRecords keeps both.
 	 */
 	private HashMap                         recordsByTag;
 	/**
 	 * Cache of loaded tables; also the lock object for getTable, removeTable and putTable.
 	 */
 	private HashMap                         tablesByTag;
 	/**
 	 * Source for lazy loads; while it is null, getTable returns only tables already cached.
 	 */
 	private OpenTypeDataRecord             reader;
 	
	/**
	 * The record array is allocated here, so numTables must be at least the number of records read
	 * later.
	 */
	public TableDirectory (int numTables) {
	    this.numTables      =   numTables;
        tableRecords        =   new ArrayList (numTables);
        records             =   new TableRecord [numTables];
	    recordsByTag        =   new HashMap (numTables);
	    tablesByTag         =   new HashMap (numTables);
	}
	

	/**
	 * An empty directory with a zero-length record array.
	 */
	public TableDirectory() {
	    this(0);
	}
	

	public void setReader (OpenTypeDataRecord reader) {
	    this.reader         =   reader;
	}
	
	
	/**
	 * Reads exactly numTables records one after another, adding each to the array, the list and
	 * the tag map.
	 */
	public void readTables (OpenTypeDataRecord reader) {
	    DebugContext    dc  =   parseDataDebug;
	    int             i	=	0;	
	    
	    for (i = 0; i < numTables; i++) {
	        records [i] = new TableRecord ();
	        records [i].read (reader);
	        tableRecords.add (records[i]);
	        recordsByTag.put (records [i].getTag(), records [i]);
	        if (dc.isEnabled (5)) {
	            dc.log (5, "Table " + (i + 1) + " of " + numTables + " [" + records [i].toString() + "]");
	        }
	    } 
	}
	

    /**
     * Stops when the reader has no bytes left instead of counting; numTables is not updated, and
     * the log still shows its value.
     */
    public void readTablesUntilEnd (OpenTypeDataRecord reader) {
        DebugContext    dc  =   parseDataDebug;
        int             i	=	0;
        
        while (reader.getBytesLeft() > 0) {
            records [i] = new TableRecord ();
            records [i].read (reader);
            tableRecords.add (records [i]);
            recordsByTag.put (records [i].getTag(), records [i]);
            if (dc.isEnabled (5)) {
                dc.log (5, "Table " + (i + 1) + " of " + numTables + " [" + records [i].toString() + "]");
            }
          	i++;            
        }
    }

	
	public TableRecord getRecord (String name) {
	    return (TableRecord) recordsByTag.get (name);
	}
	
	
	/**
	 * On a cache miss with a reader set, loads the table from its record and caches it; a tag with
	 * no record returns null. Holding the lock keeps two threads from loading the same tag twice.
	 */
	public BaseTable getTable (String tag) {
	    BaseTable           table   =   null;
	    
	    synchronized (tablesByTag) {
    	    table   =   (BaseTable) tablesByTag.get (tag);
    	    if ((table == null) & (reader != null)) {
    	        TableRecord record  =   (TableRecord) recordsByTag.get (tag);
        		
    	        if (record != null) {
    	            table   =   loadTable (record);
    	            tablesByTag.put (tag, table);
    	        }
    	    }
	    }
	  
	    return table;
	}
	
	
	/**
	 * Picks the class from TABLE_CLASSES, attaches this directory so the table finds its record,
	 * then reads the table at the record's offset. pushPosition and popPosition bracket the read
	 * so the caller's reader position is kept. Any exception is logged and whatever table was
	 * built is returned, which is null if construction failed.
	 */
	private final BaseTable loadTable (TableRecord record) {
	    DebugContext    dc      =   loadTableDebug;
        dc.entry ();
 
	    Class           tblClass;
	    BaseTable       table   =   null;
	    
	    if (reader != null) {
	        tblClass    =   (Class) TABLE_CLASSES.get (record.getTag());
	        try {
    	        if (tblClass == null) {
    	            table   =   new  UnknownTable (record.getTag());
    	        } else {
    	            table   =   (BaseTable) tblClass.newInstance ();
    	        }
    	        
    	        // setDirectory must come before load, because load takes its length from the
    	        // record that setDirectory fetches.
    	        table.setDirectory (this);
    	        int offset = (int) record.getOffset();
    	        int length = (int) record.getLength();
    	        
    	        reader.pushPosition ();
    	        reader.setPosition (offset);
    	        table.load (reader);
    	        reader.popPosition ();
    	           
	        } catch (Exception e) {
	            dc.exception (e);
	         }
	    }
	    
        dc.exit ();
	    return table;
	}
	
	
	/**
	 * Drops the table and its record. numTables is decremented and the directory marked dirty when
	 * the tag had a loaded table or a record, so a tag that was never loaded counts as well.
	 */
	public BaseTable  removeTable (String tag) {
	    BaseTable       table;
	    
	    synchronized (tablesByTag) {
    	    table   =   (BaseTable) tablesByTag.remove (tag);
    	    TableRecord record  =   (TableRecord) recordsByTag.remove (tag); 
    	    if (record != null) {
    	        tableRecords.remove (record);
    	    }
    	    
    	    if ((table != null) || (record != null)) {
    	        numTables--;
    	        dirty   =   true;
    	    } 
	    }
	    
	    return table;
	}

	
    /**
     * Walks the parse-order array, so tables added with putTable are not removed here, and a tag
     * removed earlier just makes removeTable a no-op. Example: with tags head, cmap and glyf and a
     * keep list of {head}, cmap and glyf are removed.
     */
    public void removeAllExcept (String[] tags) {
        boolean contained;
        
        for (int i = 0; i < records.length; i++) {
            TableRecord record  =   records[i];
            String tag          =   records [i].getTag();
            
            contained   =   contains (tags, tag);
            
            if (!contained) {
                removeTable (tag);
            }
        }
    }
    
    /**
     * Linear search by equals that skips null entries; an empty array gives false.
     */
    private final boolean contains (Object[] objects, Object element) {
        boolean contained   =   false;
        
        for (int i = 0; i < objects.length; i++) {
            if ((objects[i] != null) && (objects[i].equals(element))) {
              contained =   true;
              break;
            }
        }
        
        return contained;
    }
	
	
	
	/**
	 * numTables grows only when the tag has no cached table yet. Replacing a loaded table
	 * therefore keeps the count, while a tag that had a record but was never loaded counts as new.
	 * The table's record is appended to tableRecords in either case.
	 */
	public void  putTable (BaseTable table) {
		String tag  =   table.getTag();
		
		synchronized (tablesByTag) {
	        if (!tablesByTag.containsKey (tag)) {
	        	numTables++;
	        }
	        		
	        tablesByTag.put (table.getTag(), table);
	        dirty   =   true;
	        table.setDirectory (this);
	        tableRecords.add (table.getRecord());
		}
	}
	
	
	/**
	 * Returns the serialized directory, building it first if it was never built or is dirty.
	 */
	public byte[] getData () {
	    if ((data == null) || (isDirty())) {
	        rebuildData ();
	    }
	    
	    return data;
	}
	
	
	public int getNumTables() {
	    return numTables;
	}

		
	/**
	 * Writes one 16-byte entry per table in tag order and gives each table its data offset, placed
	 * after the header and all entries, with each table's start rounded up to 4 bytes. Example:
	 * tables of 54 and 100 bytes from start S get offsets S and S + 56, because 54 % 4 = 2 adds 2
	 * bytes of padding. The exported data holds only what this loop writes; each table's own bytes
	 * are refreshed through getData but not copied here.
	 */
	public void rebuildData () {
		OffsetTableWriter	tblDirWriter	=	new OffsetTableWriter ("TableDir");
		BaseTable[]			tables			=	getTables();
		long                recSize         =   TableRecord.getRecordSize ();
		// The first table starts right after the header and all records, for example the header
		// size plus 3 × 16 for three tables.
		long                offset          =   OffsetTableHeader.getHeaderSize() + (tables.length * recSize);
		int					i				=	0;
		
		
		for (i  =   0; i < tables.length; i++) {
		    BaseTable   table   =   tables [i];
		    // regenerates the table bytes and its record when the table is dirty
		    table.getData();
		    // Fetched after getData, so the length and checksum match the freshly built bytes.
		    TableRecord record  =   table.getRecord();
			
		    record.setOffset (offset);
		    long        tabLength   =   record.getLength ();
		    tblDirWriter.writeTag 		(record.getTag());
		    tblDirWriter.writeInt4		(record.getChecksum());
		    tblDirWriter.writeInt4		(offset);
		    tblDirWriter.writeInt4		(record.getLength());			    
                
		    offset  +=  tabLength;
		    // Pads the offset up to the next multiple of 4.
		    long        leftOver        =   tabLength % 4;
		    if (leftOver > 0) {
		        offset  +=  4 - leftOver;
		    }
		}
	
		data	=	tblDirWriter.exportAllData();
		dirty	=	false;
	}

	
	/**
	 * Gets the table for each record in tableRecords, loading lazily, and orders the tables by tag
	 * with a TreeMap. Tags sort in String order, so an uppercase tag such as OS/2 comes before
	 * lowercase ones. A tag listed twice yields one table, and tags whose table comes back null
	 * are left out.
	 */
	public BaseTable[] getTables() {
	    if ((tables == null) || (isDirty ())) {
	        int         size            =   tableRecords.size();
	        TreeMap     sorter          =   new  TreeMap();
	        BaseTable   subsetTable;
	        
	        for (int i = 0; i < size; i++) {
	            String  tag     =  ((TableRecord) tableRecords.get(i)).getTag();
	            subsetTable  =  getTable (tag);
	            if (subsetTable != null) {
	                sorter.put (subsetTable.getTag(), subsetTable);
	            }
	        }
	        
	        int sorterSize  =   sorter.size();
	        tables = (BaseTable[]) sorter.values().toArray (new BaseTable [sorterSize]);
	    }
	    
	    return tables;
	}
	
	
	/**
	 * Returns the parse-order array itself, unaffected by later removals or additions.
	 */
	public TableRecord[] getRecords() {
	    return records;
	}
	
	
	/**
	 * Changes the count used by readTables; the record array keeps the size given to the
	 * constructor.
	 */
	public void setNumTables (int numTables) {
	    this.numTables  =   numTables;
	}


    /**
     * While the flag is false, checks the table of each listed record. The directory becomes dirty
     * when a table is dirty or its current record differs from the listed one, for example after a
     * change in length or checksum. Once true, it stays true until rebuildData. When a reader is
     * set, the getTable calls here load every table not loaded yet.
     */
    public boolean isDirty () {
        if (dirty == false) {
            int size = tableRecords.size();
            for (int i = 0; (i < size) && !dirty; i++) {
                TableRecord trec = (TableRecord) tableRecords.get (i);
                if (trec != null) {
                    BaseTable   table   =   getTable (trec.getTag());
                    if (table == null) {
                        continue;
                    }
                    if (table.isDirty()) {
                        dirty = true;
                    } else if (!table.getRecord().equals (trec)) {
                        dirty = true;
                    }
                }
            }
        }
        
        return dirty;
    }
    

}
