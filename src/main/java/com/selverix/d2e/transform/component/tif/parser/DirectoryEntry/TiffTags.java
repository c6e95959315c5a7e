/*
 * Maps numeric TIFF field type codes and tag numbers to display names, and exposes both as public
 * constants for the parser. getTypeName indexes a 13-entry array directly by type code. getTagName
 * shifts the tag down by TAG_BASE and indexes a dense table covering tags 254 through 532, with
 * TAG_UNKNOWN filling the numbers that have no name. Any code or tag outside either table,
 * negatives included, falls back to an unknown-name string instead of throwing.
 */
package com.selverix.d2e.transform.component.tif.parser.DirectoryEntry;

public class TiffTags {

  private static final int ENTRY_SIZE = 12;

  /**
   * Field type codes as they appear in the type half-word of a directory entry. Each value doubles
   * as the index of its name in TYPE_NAMES, which is why TYPE_UNKNOWN takes slot 0 and the codes
   * run without gaps up to 12.
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_BYTE = 1;
  public static final int TYPE_ASCII = 2;
  public static final int TYPE_SHORT = 3;
  public static final int TYPE_LONG = 4;
  public static final int TYPE_RATIONAL = 5;
  public static final int TYPE_SBYTE = 6;
  public static final int TYPE_UNDEFINED = 7;
  public static final int TYPE_SSHORT = 8;
  public static final int TYPE_SLONG = 9;
  public static final int TYPE_SRATIONAL = 10;
  public static final int TYPE_FLOAT = 11;
  public static final int TYPE_DOUBLE = 12;

  /**
   * Returned by getTypeName for any code outside 0..12 and also stored at index 0, so code 0 and
   * out-of-range codes print the same.
   */
  private static final String UNKNOWN_TYPE_NAME = "TYPE_UNKNOWN";

  /**
   * Ordered to match the TYPE_ constants: TYPE_NAMES[3] is "TYPE_SHORT" because TYPE_SHORT is 3. A
   * new type has to be appended here, and the bound of 12 in getTypeName raised with it.
   */
  private static final String[] TYPE_NAMES = new String[] {
    UNKNOWN_TYPE_NAME,
    "TYPE_BYTE",
    "TYPE_ASCII",
    "TYPE_SHORT",
    "TYPE_LONG",
    "TYPE_RATIONAL",
    "TYPE_SBYTE",
    "TYPE_UNDEFINED",
    "TYPE_SSHORT",
    "TYPE_SLONG",
    "TYPE_SRATIONAL",
    "TYPE_FLOAT",
    "TYPE_DOUBLE"
  };

  /**
   * Tag numbers in the 254..347 range; getTagName looks each one up in TAG_NAMES at index tag -
   * 254.
   */
  public static final int TAG_NEWSUBFILETYPE = 254;
  public static final int TAG_SUBFILETYPE = 255;
  public static final int TAG_IMAGEWIDTH = 256;
  public static final int TAG_IMAGELENGTH = 257;
  public static final int TAG_BITSPERSAMPLE = 258;
  public static final int TAG_COMPRESSION = 259;
  public static final int TAG_PHOTOMETRICINTERPRETATION = 262;
  public static final int TAG_THRESHHOLDING = 263;
  public static final int TAG_CELLWIDTH = 264;
  public static final int TAG_CELLLENGTH = 265;
  public static final int TAG_FILLORDER = 266;
  public static final int TAG_DOCUMENTNAME = 269;
  public static final int TAG_IMAGEDESCRIPTION = 270;
  public static final int TAG_MAKE = 271;
  public static final int TAG_MODEL = 272;
  public static final int TAG_STRIPOFFSETS = 273;
  public static final int TAG_ORIENTATION = 274;
  public static final int TAG_SAMPLESPERPIXEL = 277;
  public static final int TAG_ROWSPERSTRIP = 278;
  public static final int TAG_STRIPBYTECOUNTS = 279;
  public static final int TAG_MINSAMPLEVALUE = 280;
  public static final int TAG_MAXSAMPLEVALUE = 281;
  public static final int TAG_XRESOLUTION = 282;
  public static final int TAG_YRESOLUTION = 283;
  public static final int TAG_PLANARCONFIGURATION = 284;
  public static final int TAG_PAGENAME = 285;
  public static final int TAG_XPOSITION = 286;
  public static final int TAG_YPOSITION = 287;
  public static final int TAG_FREEOFFSETS = 288;
  public static final int TAG_FREEBYTECOUNTS = 289;
  public static final int TAG_GRAYRESPONSEUNIT = 290;
  public static final int TAG_GRAYRESPONSECURVE = 291;
  public static final int TAG_T4OPTIONS = 292;
  public static final int TAG_T6OPTIONS = 293;
  public static final int TAG_RESOLUTIONUNIT = 296;
  public static final int TAG_PAGENUMBER = 297;
  public static final int TAG_TRANSFERFUNCTION = 301;
  public static final int TAG_SOFTWARE = 305;
  public static final int TAG_DATETIME = 306;
  public static final int TAG_ARTIST = 315;
  public static final int TAG_HOSTCOMPUTER = 316;
  public static final int TAG_PREDICTOR = 317;
  public static final int TAG_WHITEPOINT = 318;
  public static final int TAG_PRIMARYCHROMATICITIES = 319;
  public static final int TAG_COLORMAP = 320;
  public static final int TAG_HALFTONEHINTS = 321;
  public static final int TAG_TILEWIDTH = 322;
  public static final int TAG_TILELENGTH = 323;
  public static final int TAG_TILEOFFSETS = 324;
  public static final int TAG_TILEBYTECOUNTS = 325;
  public static final int TAG_SUBIFDS = 330;
  public static final int TAG_INKSET = 332;
  public static final int TAG_INKNAMES = 333;
  public static final int TAG_NUMBEROFINKS = 334;
  public static final int TAG_DOTRANGE = 336;
  public static final int TAG_TARGETPRINTER = 337;
  public static final int TAG_EXTRASAMPLES = 338;
  public static final int TAG_SAMPLEFORMAT = 339;
  public static final int TAG_SMINSAMPLEVALUE = 340;
  public static final int TAG_SMAXSAMPLEVALUE = 341;
  public static final int TAG_TRANSFERRANGE = 342;
  public static final int TAG_CLIPPATH = 347;

  /**
   * JPEG-related tags, 512..521; their names sit near the end of TAG_NAMES, after a long run of
   * unknown entries for 348..511.
   */
  public static final int TAG_JPEGPROC = 512;
  public static final int TAG_JPEG_INTERCHANGE_FORMAT = 513;
  public static final int TAG_JPEG_INTERCHANGE_FORMAT_LENGTH = 514;
  public static final int TAG_JPEG_RESTART_INTERVAL = 515;
  public static final int TAG_JPEG_LOSSLESS_PREDICTORS = 517;
  public static final int TAG_JPEG_POINTTRANSFORMS = 518;
  public static final int TAG_JPEGQTABLES = 519;
  public static final int TAG_JPEGDCTABLES = 520;
  public static final int TAG_JPEGACTABLES = 521;

  /**
   * YCbCr tags 529..532; 532 is the highest tag the name table covers.
   */
  public static final int TAG_YCBCRCOEFFICIENTS = 529;
  public static final int TAG_YCBCRSUBSAMPLING = 530;
  public static final int TAG_YCBCRPOSITIONING = 531;
  public static final int TAG_REFERENCEBLACKWHITE = 532;

  /**
   * This tag and the image source data tag lie far above the table, so getTagName returns
   * TAG_UNKNOWN for them: 33432 - 254 = 33178, well past the last index.
   */
  public static final int TAG_COPYRIGHT = 33432;

  public static final int TAG_IMAGESOURCEDATA = 37724;

  /**
   * Used by getTagName for out-of-range tags and by every gap slot in TAG_NAMES, so a caller
   * cannot tell an unlisted tag from one outside the table.
   */
  private static final String UNKNOWN_TAG_NAME = "TAG_UNKNOWN";
  /**
   * Dense lookup table in which the entry at index i names tag i + 254; each trailing comment
   * gives that tag number. Positions must stay contiguous, because inserting or removing one entry
   * shifts the name of every later tag. Names here carry no TAG_ prefix, unlike the type names.
   */
  private static final String[] TAG_NAMES = new String[] {
  	"NEWSUBFILETYPE",//254
  	"SUBFILETYPE",//255
  	"IMAGEWIDTH",//256
  	"IMAGELENGTH",//257
  	"BITSPERSAMPLE",//258
  	"COMPRESSION",//259
  	UNKNOWN_TAG_NAME,//260
  	UNKNOWN_TAG_NAME,//261
  	"PHOTOMETRICRICHINTERPRETATION",//262
  	"THRESHHOLDING",//263
  	"CELLWIDTH",//264
  	"CELLLENGTH",//265
  	"FILLORDER",//266
  	UNKNOWN_TAG_NAME,//267
  	UNKNOWN_TAG_NAME,//268
  	"DCUMENTNAME",//269
  	"IMAGEDESCRIPTION",//270
  	"MAKE",//271
  	"MODEL",//272
  	"STRIPOFFSETS",//273
  	"ORIENTATION",//274
  	UNKNOWN_TAG_NAME,//275
  	UNKNOWN_TAG_NAME,//276
  	"SAMPLESPERPIXEL",//277
  	"ROWSPERSTRIP",//278
  	"STRIPBYTECOUNTS",//279
  	"MINSAMPLEVALUE",//280
  	"MAXSAMPLEVALUE",//281
  	"XRESOLUTION",//282
  	"YRESOLUTION",//283
  	"PLANARCONFIGURATION",//284
  	"PAGENAME",//285
  	"XPOSITION",//286
  	"YPOSITION",//287
  	"FREEOFFSETS",//288
  	"FREEBYTECOUNTS",//289
  	"GRAYRESPONSEUNIT",//290
  	"GRAYRESPONSECURVE",//291
  	"T4OPTIONS",//292
  	"T6OPTIONS",//293
  	UNKNOWN_TAG_NAME,//294
  	UNKNOWN_TAG_NAME,//295
  	"RESOLUTIONUNIT",//296
  	"PAGENUMBER",//297
  	UNKNOWN_TAG_NAME,//298
  	UNKNOWN_TAG_NAME,//299
  	UNKNOWN_TAG_NAME,//300
  	"TRANSFERFUNCTION",//301
  	UNKNOWN_TAG_NAME,//302
  	UNKNOWN_TAG_NAME,//303
  	UNKNOWN_TAG_NAME,//304
  	"SOFTWARE",//305
  	"DATETIME",//306
  	UNKNOWN_TAG_NAME,//307
  	UNKNOWN_TAG_NAME,//308
  	UNKNOWN_TAG_NAME,//309
  	UNKNOWN_TAG_NAME,//310
  	UNKNOWN_TAG_NAME,//311
  	UNKNOWN_TAG_NAME,//312
  	UNKNOWN_TAG_NAME,//313
  	UNKNOWN_TAG_NAME,//314
  	"ARTIST",//315
  	"HOSTCOMPUTER",//316
  	"PREDICTOR",//317
  	"WHITEPOINT",//318
  	"PRIMARYCHROMATICITIES",//319
  	"COLORMAP",//320
  	"HALFTONEHINTS",//321
  	"TILEWIDTH",//322
  	"TILELENGTH",//323
  	"TILEOFFSETS",//324
  	"TILEBYTECOUNTS",//325
  	UNKNOWN_TAG_NAME,//326
  	UNKNOWN_TAG_NAME,//327
  	UNKNOWN_TAG_NAME,//328
  	UNKNOWN_TAG_NAME,//329
  	"SUBIFDS",//330
  	UNKNOWN_TAG_NAME,//331
  	"INKSET",//332
  	"INKNAMES",//333
  	"NUMBEROFINKS",//334
  	UNKNOWN_TAG_NAME,//335
  	"DOTRANGE",//336
  	"TARGETPRINTER",//337
  	"EXTRASAMPLES",//338
  	"SAMPLEFORMAT",//339
  	"SMINSAMPLEVALUE",//340
  	"SMAXSAMPLEVALUE",//341
  	"TRANSFERRANGE",//342
  	"CLIPPATH",//343
  	"XCLIPPATHUNITS",//344
  	"YCLIPPATHUNITS",//345
  	"INDEXED",//346
  	"JPEGTABLES",//347
  	UNKNOWN_TAG_NAME,//348
  	UNKNOWN_TAG_NAME,//349
  	UNKNOWN_TAG_NAME,//350
  	UNKNOWN_TAG_NAME,//351
  	UNKNOWN_TAG_NAME,//352
  	UNKNOWN_TAG_NAME,//353
  	UNKNOWN_TAG_NAME,//354
  	UNKNOWN_TAG_NAME,//355
  	UNKNOWN_TAG_NAME,//356
  	UNKNOWN_TAG_NAME,//357
  	UNKNOWN_TAG_NAME,//358
  	UNKNOWN_TAG_NAME,//359
  	UNKNOWN_TAG_NAME,//360
  	UNKNOWN_TAG_NAME,//361
  	UNKNOWN_TAG_NAME,//362
  	UNKNOWN_TAG_NAME,//363
  	UNKNOWN_TAG_NAME,//364
  	UNKNOWN_TAG_NAME,//365
  	UNKNOWN_TAG_NAME,//366
  	UNKNOWN_TAG_NAME,//367
  	UNKNOWN_TAG_NAME,//368
  	UNKNOWN_TAG_NAME,//369
  	UNKNOWN_TAG_NAME,//370
  	UNKNOWN_TAG_NAME,//371
  	UNKNOWN_TAG_NAME,//372
  	UNKNOWN_TAG_NAME,//373
  	UNKNOWN_TAG_NAME,//374
  	UNKNOWN_TAG_NAME,//375
  	UNKNOWN_TAG_NAME,//376
  	UNKNOWN_TAG_NAME,//377
  	UNKNOWN_TAG_NAME,//378
  	UNKNOWN_TAG_NAME,//379
  	UNKNOWN_TAG_NAME,//380
  	UNKNOWN_TAG_NAME,//381
  	UNKNOWN_TAG_NAME,//382
  	UNKNOWN_TAG_NAME,//383
  	UNKNOWN_TAG_NAME,//384
  	UNKNOWN_TAG_NAME,//385
  	UNKNOWN_TAG_NAME,//386
  	UNKNOWN_TAG_NAME,//387
  	UNKNOWN_TAG_NAME,//388
  	UNKNOWN_TAG_NAME,//389
  	UNKNOWN_TAG_NAME,//390
  	UNKNOWN_TAG_NAME,//391
  	UNKNOWN_TAG_NAME,//392
  	UNKNOWN_TAG_NAME,//393
  	UNKNOWN_TAG_NAME,//394
  	UNKNOWN_TAG_NAME,//395
  	UNKNOWN_TAG_NAME,//396
  	UNKNOWN_TAG_NAME,//397
  	UNKNOWN_TAG_NAME,//398
  	UNKNOWN_TAG_NAME,//399
  	UNKNOWN_TAG_NAME,//400
  	UNKNOWN_TAG_NAME,//401
  	UNKNOWN_TAG_NAME,//402
  	UNKNOWN_TAG_NAME,//403
  	UNKNOWN_TAG_NAME,//404
  	UNKNOWN_TAG_NAME,//405
  	UNKNOWN_TAG_NAME,//406
  	UNKNOWN_TAG_NAME,//407
  	UNKNOWN_TAG_NAME,//408
  	UNKNOWN_TAG_NAME,//409
  	UNKNOWN_TAG_NAME,//410
  	UNKNOWN_TAG_NAME,//411
  	UNKNOWN_TAG_NAME,//412
  	UNKNOWN_TAG_NAME,//413
  	UNKNOWN_TAG_NAME,//414
  	UNKNOWN_TAG_NAME,//415
  	UNKNOWN_TAG_NAME,//416
  	UNKNOWN_TAG_NAME,//417
  	UNKNOWN_TAG_NAME,//418
  	UNKNOWN_TAG_NAME,//419
  	UNKNOWN_TAG_NAME,//420
  	UNKNOWN_TAG_NAME,//421
  	UNKNOWN_TAG_NAME,//422
  	UNKNOWN_TAG_NAME,//423
  	UNKNOWN_TAG_NAME,//424
  	UNKNOWN_TAG_NAME,//425
  	UNKNOWN_TAG_NAME,//426
  	UNKNOWN_TAG_NAME,//427
  	UNKNOWN_TAG_NAME,//428
  	UNKNOWN_TAG_NAME,//429
  	UNKNOWN_TAG_NAME,//430
  	UNKNOWN_TAG_NAME,//431
  	UNKNOWN_TAG_NAME,//432
  	UNKNOWN_TAG_NAME,//433
  	UNKNOWN_TAG_NAME,//434
  	UNKNOWN_TAG_NAME,//435
  	UNKNOWN_TAG_NAME,//436
  	UNKNOWN_TAG_NAME,//437
  	UNKNOWN_TAG_NAME,//438
  	UNKNOWN_TAG_NAME,//439
  	UNKNOWN_TAG_NAME,//440
  	UNKNOWN_TAG_NAME,//441
  	UNKNOWN_TAG_NAME,//442
  	UNKNOWN_TAG_NAME,//443
  	UNKNOWN_TAG_NAME,//444
  	UNKNOWN_TAG_NAME,//445
  	UNKNOWN_TAG_NAME,//446
  	UNKNOWN_TAG_NAME,//447
  	UNKNOWN_TAG_NAME,//448
  	UNKNOWN_TAG_NAME,//449
  	UNKNOWN_TAG_NAME,//450
  	UNKNOWN_TAG_NAME,//451
  	UNKNOWN_TAG_NAME,//452
  	UNKNOWN_TAG_NAME,//453
  	UNKNOWN_TAG_NAME,//454
  	UNKNOWN_TAG_NAME,//455
  	UNKNOWN_TAG_NAME,//456
  	UNKNOWN_TAG_NAME,//457
  	UNKNOWN_TAG_NAME,//458
  	UNKNOWN_TAG_NAME,//459
  	UNKNOWN_TAG_NAME,//460
  	UNKNOWN_TAG_NAME,//461
  	UNKNOWN_TAG_NAME,//462
  	UNKNOWN_TAG_NAME,//463
  	UNKNOWN_TAG_NAME,//464
  	UNKNOWN_TAG_NAME,//465
  	UNKNOWN_TAG_NAME,//466
  	UNKNOWN_TAG_NAME,//467
  	UNKNOWN_TAG_NAME,//468
  	UNKNOWN_TAG_NAME,//469
  	UNKNOWN_TAG_NAME,//470
  	UNKNOWN_TAG_NAME,//471
  	UNKNOWN_TAG_NAME,//472
  	UNKNOWN_TAG_NAME,//473
  	UNKNOWN_TAG_NAME,//474
  	UNKNOWN_TAG_NAME,//475
  	UNKNOWN_TAG_NAME,//476
  	UNKNOWN_TAG_NAME,//477
  	UNKNOWN_TAG_NAME,//478
  	UNKNOWN_TAG_NAME,//479
  	UNKNOWN_TAG_NAME,//480
  	UNKNOWN_TAG_NAME,//481
  	UNKNOWN_TAG_NAME,//482
  	UNKNOWN_TAG_NAME,//483
  	UNKNOWN_TAG_NAME,//484
  	UNKNOWN_TAG_NAME,//485
  	UNKNOWN_TAG_NAME,//486
  	UNKNOWN_TAG_NAME,//487
  	UNKNOWN_TAG_NAME,//488
  	UNKNOWN_TAG_NAME,//489
  	UNKNOWN_TAG_NAME,//490
  	UNKNOWN_TAG_NAME,//491
  	UNKNOWN_TAG_NAME,//492
  	UNKNOWN_TAG_NAME,//493
  	UNKNOWN_TAG_NAME,//494
  	UNKNOWN_TAG_NAME,//495
  	UNKNOWN_TAG_NAME,//496
  	UNKNOWN_TAG_NAME,//497
  	UNKNOWN_TAG_NAME,//498
  	UNKNOWN_TAG_NAME,//499
  	UNKNOWN_TAG_NAME,//500
  	UNKNOWN_TAG_NAME,//501
  	UNKNOWN_TAG_NAME,//502
  	UNKNOWN_TAG_NAME,//503
  	UNKNOWN_TAG_NAME,//504
  	UNKNOWN_TAG_NAME,//505
  	UNKNOWN_TAG_NAME,//506
  	UNKNOWN_TAG_NAME,//507
  	UNKNOWN_TAG_NAME,//508
  	UNKNOWN_TAG_NAME,//509
  	UNKNOWN_TAG_NAME,//510
  	UNKNOWN_TAG_NAME,//511
  	"JPEGPROC",//512
  	"JPEG_INTERCHANGE_FORMAT",//513
  	"JPEG_INTERCHANGE_FORMAT_LENGTH",//514
  	"JPEG_RESTART_INTERVAL",//515
  	UNKNOWN_TAG_NAME,//516
  	"JPEG_LOSSLESS_PREDICTORS",//517
  	"JPEG_POINTTRANSFORMS",//518
  	"JPEGQTABLES",//519
  	"JPEGDCTABLES",//520
  	"JPEGACTABLES",//521
  	UNKNOWN_TAG_NAME,//522
  	UNKNOWN_TAG_NAME,//523
  	UNKNOWN_TAG_NAME,//524
  	UNKNOWN_TAG_NAME,//525
  	UNKNOWN_TAG_NAME,//526
  	UNKNOWN_TAG_NAME,//527
  	UNKNOWN_TAG_NAME,//528
  	"YCBCRCOEFFICIENTS",//529
  	"YCBCRSUBSAMPLING",//530
  	"YCBCRPOSITIONING",//531
  	"REFERENCEBLACKWHITE",//532

  };

  /**
   * Lowest tag number in TAG_NAMES; subtracting it turns a tag into an array index.
   */
  private static final int TAG_BASE = 254;

  /**
   * Example: tag 256 becomes index 2 and yields "IMAGEWIDTH". Tag 253 becomes -1 and tag 33432
   * becomes 33178; both fall outside the array, so both yield TAG_UNKNOWN.
   */
  public static String getTagName(int tag)
  {
    String name;
    // The parameter is reused as the index; the original tag value is not needed after this.
    tag -= TAG_BASE;

    // Both bounds are checked because tags below 254 turn negative after the shift.
    if ((tag < 0) || (tag >= TAG_NAMES.length)) {
      name = UNKNOWN_TAG_NAME;
    }
    else {
      name = TAG_NAMES[tag];
    }

    return name;
  }

  /**
   * Indexes TYPE_NAMES by the type code itself: 2 gives "TYPE_ASCII", while 13 or -1 gives
   * TYPE_UNKNOWN.
   */
  public static String getTypeName(int type) {
    String name;

    // The literal 12 is the last valid index of TYPE_NAMES and must track its length.
    if ((type < 0) || (type > 12)) {
      name = UNKNOWN_TYPE_NAME;
    }
    else {
      name = TYPE_NAMES[type];
    }

    return name;
  }
}
