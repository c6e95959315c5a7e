package com.selverix.d2e.transform.component.afp.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A MO:DCA structured field identifier (SFID): the three-byte code of a structured field
 * (X'D3' class code, type code and category code), its short name (for example "BPG") and its
 * long name (for example "Begin Page").
 * <p>
 * There is one instance per identifier, so identifiers can be compared with ==. Besides the
 * structured fields, three pseudo identifiers describe what the reader found instead of a
 * structured field: END_OF_FILE, IO_ERROR and LINE_DATA (a record without the X'5A' carriage
 * control); XXX stands for no particular structured field.
 */
public class Sfid
{
   /**
    * All structured field identifiers, keyed by their code.
    */
   private static final Map m_sfidsByCode = new HashMap(); // Map<Integer, Sfid>

   /**
    * The three-byte code (for example 0xD3A8AF), negative for the pseudo identifiers.
    */
   public final int m_code;

   /**
    * Short names are not unique (BIM, EIM, MCF, PGP and PTD each have two codes), so only the code
    * or the instance tells identifiers apart.
    */
   public final String m_shortName;

   public final String m_longName;

   private Sfid(int code, String shortName, String longName)
   {
      m_code = code;
      m_shortName = shortName;
      m_longName = longName;
   }

   /**
    * Creates and registers the identifier of a structured field.
    */
   private static Sfid define(int code, String shortName, String longName)
   {
      Sfid sfid = new Sfid(code, shortName, longName);
      // Static initialisers run in textual order, and the map is declared above every define call;
      // moving the map below the constants would leave it null here.
      m_sfidsByCode.put(Integer.valueOf(code), sfid);
      return sfid;
   }

   // pseudo identifiers (not registered, never found by lookupSfid)
   public static final Sfid END_OF_FILE = new Sfid(-1, "EOF", "End Of File");

   /**
    * Each pseudo identifier has its own negative code, and no registered code is negative, so they
    * can never collide with a structured field.
    */
   public static final Sfid IO_ERROR = new Sfid(-2, "IOERR", "I/O Error");

   public static final Sfid LINE_DATA = new Sfid(-3, "LINE", "Line Data");

   /**
    * XXX is not registered either, so lookupSfid never returns it.
    */
   public static final Sfid XXX = new Sfid(-4, "XXX", "Any Structured Field");

   // structured fields
   public static final Sfid BAG = define(0xD3A8C9, "BAG", "Begin Active Environment Group");
   public static final Sfid BBC = define(0xD3A8EB, "BBC", "Begin Bar Code Object");
   public static final Sfid BCF = define(0xD3A88A, "BCF", "Begin Coded Font");
   public static final Sfid BCP = define(0xD3A887, "BCP", "Begin Code Page");
   public static final Sfid BDA = define(0xD3EEEB, "BDA", "Bar Code Data");
   public static final Sfid BDD = define(0xD3A6EB, "BDD", "Bar Code Data Descriptor");
   public static final Sfid BDG = define(0xD3A8C4, "BDG", "Begin Document Environment Group");
   public static final Sfid BDI = define(0xD3A8A7, "BDI", "Begin Document Index");
   public static final Sfid BDM = define(0xD3A8CA, "BDM", "Begin Data Map");
   public static final Sfid BDT = define(0xD3A8A8, "BDT", "Begin Document");
   public static final Sfid BDX = define(0xD3A8E3, "BDX", "Begin Data Map Transmission Subcase");
   public static final Sfid BFG = define(0xD3A8C5, "BFG", "Begin Form Environment Group");
   public static final Sfid BFM = define(0xD3A8CD, "BFM", "Begin Form Map");
   public static final Sfid BFN = define(0xD3A889, "BFN", "Begin Font");
   public static final Sfid BGR = define(0xD3A8BB, "BGR", "Begin Graphics Object");
   /**
    * BIM1 and BIM2 share the short name "BIM" and differ only by code; the same holds for the EIM,
    * MCF, PGP and PTD pairs.
    */
   public static final Sfid BIM1 = define(0xD3A87B, "BIM", "Begin IM Image Object");
   public static final Sfid BIM2 = define(0xD3A8FB, "BIM", "Begin Image Object");
   public static final Sfid BMM = define(0xD3A8CC, "BMM", "Begin Medium Map");
   public static final Sfid BMO = define(0xD3A8DF, "BMO", "Begin Overlay");
   public static final Sfid BNG = define(0xD3A8AD, "BNG", "Begin Named Page Group");
   public static final Sfid BOC = define(0xD3A892, "BOC", "Begin Object Container");
   public static final Sfid BOG = define(0xD3A8C7, "BOG", "Begin Object Environment Group");
   public static final Sfid BPF = define(0xD3A8A5, "BPF", "Begin Print File");
   public static final Sfid BPG = define(0xD3A8AF, "BPG", "Begin Page");
   public static final Sfid BPM = define(0xD3A8CB, "BPM", "Begin Page Map");
   public static final Sfid BPS = define(0xD3A85F, "BPS", "Begin Page Segment");
   public static final Sfid BPT = define(0xD3A89B, "BPT", "Begin Presentation Text Object");
   public static final Sfid BR = define(0xD3A8CE, "BR", "Begin Resource");
   public static final Sfid BRG = define(0xD3A8C6, "BRG", "Begin Resource Group");
   public static final Sfid BSG = define(0xD3A8D9, "BSG", "Begin Resource Environment Group");
   public static final Sfid CCP = define(0xD3A7CA, "CCP", "Conditional Processing Control");
   public static final Sfid CDD = define(0xD3A692, "CDD", "Container Data Descriptor");
   public static final Sfid CFC = define(0xD3A78A, "CFC", "Coded Font Control");
   public static final Sfid CFI = define(0xD38C8A, "CFI", "Coded Font Index");
   public static final Sfid CPC = define(0xD3A787, "CPC", "Code Page Control");
   public static final Sfid CPD = define(0xD3A687, "CPD", "Code Page Descriptor");
   public static final Sfid CPI = define(0xD38C87, "CPI", "Code Page Index");
   public static final Sfid CTC = define(0xD3A79B, "CTC", "Composed Text Control");
   public static final Sfid DXD = define(0xD3A6E3, "DXD", "Data Map Transmission Subcase Descriptor");
   public static final Sfid EAG = define(0xD3A9C9, "EAG", "End Active Environment Group");
   public static final Sfid EBC = define(0xD3A9EB, "EBC", "End Bar Code Object");
   public static final Sfid ECF = define(0xD3A98A, "ECF", "End Coded Font");
   public static final Sfid ECP = define(0xD3A987, "ECP", "End Code Page");
   public static final Sfid EDG = define(0xD3A9C4, "EDG", "End Document Environment Group");
   public static final Sfid EDI = define(0xD3A9A7, "EDI", "End Document Index");
   public static final Sfid EDM = define(0xD3A9CA, "EDM", "End Data Map");
   public static final Sfid EDT = define(0xD3A9A8, "EDT", "End Document");
   public static final Sfid EDX = define(0xD3A9E3, "EDX", "End Data Map Transmission Subcase");
   public static final Sfid EFG = define(0xD3A9C5, "EFG", "End Form Environment Group");
   public static final Sfid EFM = define(0xD3A9CD, "EFM", "End Form Map");
   public static final Sfid EFN = define(0xD3A989, "EFN", "End Font");
   public static final Sfid EGR = define(0xD3A9BB, "EGR", "End Graphics Object");
   public static final Sfid EIM1 = define(0xD3A97B, "EIM", "End IM Image Object");
   public static final Sfid EIM2 = define(0xD3A9FB, "EIM", "End Image Object");
   public static final Sfid EMM = define(0xD3A9CC, "EMM", "End Medium Map");
   public static final Sfid EMO = define(0xD3A9DF, "EMO", "End Overlay");
   public static final Sfid ENG = define(0xD3A9AD, "ENG", "End Named Page Group");
   public static final Sfid EOC = define(0xD3A992, "EOC", "End Object Container");
   public static final Sfid EOG = define(0xD3A9C7, "EOG", "End Object Environment Group");
   public static final Sfid EPF = define(0xD3A9A5, "EPF", "End Print File");
   public static final Sfid EPG = define(0xD3A9AF, "EPG", "End Page");
   public static final Sfid EPM = define(0xD3A9CB, "EPM", "End Page Map");
   public static final Sfid EPS = define(0xD3A95F, "EPS", "End Page Segment");
   public static final Sfid EPT = define(0xD3A99B, "EPT", "End Presentation Text Object");
   public static final Sfid ER = define(0xD3A9CE, "ER", "End Resource");
   public static final Sfid ERG = define(0xD3A9C6, "ERG", "End Resource Group");
   public static final Sfid ESG = define(0xD3A9D9, "ESG", "End Resource Environment Group");
   public static final Sfid FDS = define(0xD3AEEC, "FDS", "Fixed Data Size");
   public static final Sfid FDX = define(0xD3EEEC, "FDX", "Fixed Data Text");
   public static final Sfid FGD = define(0xD3A6C5, "FGD", "Form Environment Group Descriptor");
   public static final Sfid FNC = define(0xD3A789, "FNC", "Font Control");
   public static final Sfid FND = define(0xD3A689, "FND", "Font Descriptor");
   public static final Sfid FNG = define(0xD3EE89, "FNG", "Font Patterns");
   public static final Sfid FNI = define(0xD38C89, "FNI", "Font Index");
   public static final Sfid FNM = define(0xD3A289, "FNM", "Font Patterns Map");
   public static final Sfid FNN = define(0xD3AB89, "FNN", "Font Name Map");
   public static final Sfid FNO = define(0xD3AE89, "FNO", "Font Orientation");
   public static final Sfid FNP = define(0xD3AC89, "FNP", "Font Position");
   public static final Sfid GAD = define(0xD3EEBB, "GAD", "Graphics Data");
   public static final Sfid GDD = define(0xD3A6BB, "GDD", "Graphics Data Descriptor");
   public static final Sfid ICP = define(0xD3AC7B, "ICP", "IM Image Cell Position");
   public static final Sfid IDD = define(0xD3A6FB, "IDD", "Image Data Descriptor");
   public static final Sfid IDM = define(0xD3ABCA, "IDM", "Invoke Data Map");
   public static final Sfid IEL = define(0xD3B2A7, "IEL", "Index Element");
   public static final Sfid IID = define(0xD3A67B, "IID", "IM Image Input Descriptor");
   public static final Sfid IMM = define(0xD3ABCC, "IMM", "Invoke Medium Map");
   public static final Sfid IOB = define(0xD3AFC3, "IOB", "Include Object");
   public static final Sfid IOC = define(0xD3A77B, "IOC", "IM Image Output Control");
   public static final Sfid IPD = define(0xD3EEFB, "IPD", "Image Picture Data");
   public static final Sfid IPG = define(0xD3AFAF, "IPG", "Include Page");
   public static final Sfid IPO = define(0xD3AFD8, "IPO", "Include Page Overlay");
   public static final Sfid IPS = define(0xD3AF5F, "IPS", "Include Page Segment");
   public static final Sfid IRD = define(0xD3EE7B, "IRD", "IM Image Raster Data");
   public static final Sfid LLE = define(0xD3B490, "LLE", "Link Logical Element");
   public static final Sfid LNC = define(0xD3AAE7, "LNC", "Line Descriptor Count");
   public static final Sfid LND = define(0xD3A6E7, "LND", "Line Descriptor");
   public static final Sfid MBC = define(0xD3ABEB, "MBC", "Map Bar Code Object");
   public static final Sfid MCC = define(0xD3A288, "MCC", "Medium Copy Count");
   public static final Sfid MCD = define(0xD3AB92, "MCD", "Map Container Data");
   public static final Sfid MCF1 = define(0xD3B18A, "MCF", "Map Coded Font Format-1");
   public static final Sfid MCF2 = define(0xD3AB8A, "MCF", "Map Coded Font Format-2");
   public static final Sfid MDD = define(0xD3A688, "MDD", "Medium Descriptor");
   public static final Sfid MDR = define(0xD3ABC3, "MDR", "Map Data Resource");
   public static final Sfid MFC = define(0xD3A088, "MFC", "Medium Finishing Control");
   public static final Sfid MGO = define(0xD3ABBB, "MGO", "Map Graphics Object");
   public static final Sfid MIO = define(0xD3ABFB, "MIO", "Map Image Object");
   public static final Sfid MMC = define(0xD3A788, "MMC", "Medium Modification Control");
   public static final Sfid MMO = define(0xD3B1DF, "MMO", "Map Medium Overlay");
   public static final Sfid MMT = define(0xD3AB88, "MMT", "Map Media Type");
   public static final Sfid MPO = define(0xD3ABD8, "MPO", "Map Page Overlay");
   public static final Sfid MPS = define(0xD3B15F, "MPS", "Map Page Segment");
   public static final Sfid MSU = define(0xD3ABEA, "MSU", "Map Suppression");
   public static final Sfid NOP = define(0xD3EEEE, "NOP", "No Operation");
   public static final Sfid OBD = define(0xD3A66B, "OBD", "Object Area Descriptor");
   public static final Sfid OBP = define(0xD3AC6B, "OBP", "Object Area Position");
   public static final Sfid OCD = define(0xD3EE92, "OCD", "Object Container Data");
   public static final Sfid PFC = define(0xD3B288, "PFC", "Presentation Fidelity Control");
   public static final Sfid PGD = define(0xD3A6AF, "PGD", "Page Descriptor");
   public static final Sfid PGP1 = define(0xD3ACAF, "PGP", "Page Position Format-1");
   public static final Sfid PGP2 = define(0xD3B1AF, "PGP", "Page Position Format-2");
   public static final Sfid PMC = define(0xD3A7AF, "PMC", "Page Modification Control");
   public static final Sfid PPO = define(0xD3ADC3, "PPO", "Preprocess Presentation Object");
   public static final Sfid PTD1 = define(0xD3A69B, "PTD", "Presentation Text Descriptor Format-1");
   public static final Sfid PTD2 = define(0xD3B19B, "PTD", "Presentation Text Descriptor Format-2");
   public static final Sfid PTX = define(0xD3EE9B, "PTX", "Presentation Text Data");
   public static final Sfid TLE = define(0xD3A090, "TLE", "Tag Logical Element");
   /**
    * PEC and MPG are private, but define still registers them, so lookupSfid finds them by code.
    */
   private static final Sfid PEC = define(0xD3A7A8, "PEC", "Presentation Environment Control");
   private static final Sfid MPG = define(0xD3ABAF, "MPG", "Map Page");

   /**
    * Returns the identifier of a structured field code. An unknown code gives a new identifier
    * named "UNKNOWN" that carries the code.
    * 
    * @param code the three-byte code as read from the record
    * @return the identifier, never null
    */
   public static Sfid lookupSfid(int code)
   {
      // Always creates an identifier for an unknown code, so the result is never null.
      return lookupSfid(code, true);
   }

   /**
    * Returns the identifier of a structured field code.
    * 
    * @param code the three-byte code as read from the record
    * @param createUnknown if true, an unknown code gives a new identifier named "UNKNOWN",
    *           otherwise null
    * @return the identifier, or null for an unknown code when createUnknown is false
    */
   public static Sfid lookupSfid(int code, boolean createUnknown)
   {
      // Only defined structured fields are in the map; the pseudo identifiers are never found
      // here.
      Sfid sfid = (Sfid) m_sfidsByCode.get(Integer.valueOf(code));
      // With createUnknown false, an unknown code returns null.
      if (sfid == null && createUnknown)
         sfid = new Sfid(code, "UNKNOWN", "Unknown Structured Field X'" + toHex(code) + "'");
      return sfid;
   }

   private static final String toHex(int code)
   {
      // The mask keeps the low three bytes, and the loop pads to six digits; for example, 0xD3A8AF
      // gives "D3A8AF" and 0x12 gives "000012".
      String hex = Integer.toHexString(code & 0xFFFFFF).toUpperCase();
      while (hex.length() < 6)
         hex = "0" + hex;
      return hex;
   }

   /**
    * @return the three-byte code of the structured field
    */
   public int getCode()
   {
      // Negative for the pseudo identifiers, for example -1 for END_OF_FILE.
      return m_code;
   }





   /**
    * @return the short name, for structured fields the code, and the long name, for example
    * "BPG (D3A8AF) - Begin Page"
    */
   @Override
   public String toString()
   {
      // Pseudo identifiers have no code to show, which gives for example "EOF - End Of File".
      if (m_code < 0)
         return m_shortName + " - " + m_longName;
      return m_shortName + " (" + toHex(m_code) + ") - " + m_longName;
   }
}
