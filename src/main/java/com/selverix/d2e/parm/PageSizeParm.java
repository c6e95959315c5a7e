package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Parameter handler for PAGESIZE.
 * The PAGESIZE parameter defines the size of the physical paper document.
 * Selecting a predefined page type fills in its width and height in the current units;
 * changing the width, height or units switches the page type to Custom.
 **/
public class PageSizeParm extends PageSizeParmHandler
{
	public static final DebugContext m_dcSetPageType = Debug.getDC("com.selverix.d2e.parm.PageSizeParm.setPageType");
	public static final DebugContext m_dcGet72000DpiPageSize = Debug.getDC("com.selverix.d2e.parm.PageSizeParm.get72000DpiPageSize");

	/**
	 * Sets the page type and the matching page dimensions in the current units.
	 * @param pageType The page type, one of the values defined by {@link PageTypeEnum}
	 * @throws ParmException Thrown when invalid page type value is given.
	 **/
	@Override
	public void setPageType( PageTypeEnum pageType ) throws ParmException
	{
		m_dcSetPageType.entry();
		
		float xSize = super.getXSize( );
		float ySize = super.getYSize( );
		
		super.setPageType( pageType );
		
		// Units are read after the type is set; setting the type never changes the units, so the
		// sizes below follow whatever Units holds now.
		UnitsEnum units = super.getUnits( );
		
		// Define the page dimensions for the predefined page types.
		// If units are inches, use inches, otherwise use cm.
		if( pageType == PageTypeEnum.LETTER )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 8.5f;
				ySize = 11f;
			}
			else
			{
				xSize = 21.59f;
				ySize = 27.94f;
			}
		}
		else if( pageType == PageTypeEnum.LEGAL )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 8.5f;
				ySize = 14f;
			}
			else
			{
				xSize = 21.59f;
				ySize = 35.56f;
			}
		}
		else if( pageType == PageTypeEnum.A4 )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 8.27f;
				ySize = 11.69f;
			}
			else
			{
				xSize = 21.0f;
				ySize = 29.7f;
			}
		}
		else if( pageType == PageTypeEnum.LEDGER )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 11f;
				ySize = 17f;
			}
			else
			{
				xSize = 27.94f;
				ySize = 43.18f;
			}
		}
		else if( pageType == PageTypeEnum.A3 )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 11.69f;
				ySize = 16.54f;
			}
			else
			{
				xSize = 29.7f;
				ySize = 42f;
			}
		}
		else if( pageType == PageTypeEnum.EXECUTIVE )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 7.25f;
				ySize = 10.5f;
			}
			else
			{
				xSize = 18.41f;
				ySize = 26.67f;
			}
		}
		else if( pageType == PageTypeEnum.MONARCH )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 3.875f;
				ySize = 7.5f;
			}
			else
			{
				xSize = 9.84f;
				ySize = 19.05f;
			}
		}
		else if( pageType == PageTypeEnum.COM10 )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 4.125f;
				ySize = 9.5f;
			}
			else
			{
				xSize = 10.48f;
				ySize = 24.13f;
			}
		}
		else if( pageType == PageTypeEnum.DL )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 4.331f;
				ySize = 8.661f;
			}
			else
			{
				xSize = 11f;
				ySize = 22f;
			}
		}
		else if( pageType == PageTypeEnum.C5 )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 6.38f;
				ySize = 9.02f;
			}
			else
			{
				xSize = 16.2f;
				ySize = 22.9f;
			}
		}
		else if( pageType == PageTypeEnum.B5 )
		{
			if( units.equals( UnitsEnum.INCHES ) )
			{
				xSize = 6.93f;
				ySize = 9.84f;
			}
			else
			{
				xSize = 17.6f;
				ySize = 25.0f;
			}
		}

		super.setXSize( xSize );
		super.setYSize( ySize );

		m_dcSetPageType.exit();
	}

	/**
	 * @override to parse the PAGETYPE and then invoke the {@link #setPageType} method.
	 * @param pageType The page type as a string. Currently the accepted values are
	 * the values defined by {@link PageTypeEnum}
	 * @throws ParmException Thrown when invalid page type value is given.
	 **/
	@Override
	protected void parsePageType( String pageType ) throws ParmException
	{
		// The base parse only stores the type; calling setPageType afterwards fills in the width
		// and height for predefined types.
		super.parsePageType( pageType );
		// override action to adjust x and y for some predefined sizes
		setPageType( getPageType() );
	}

	/**
	 * @override 
	 * @throws ParmException Thrown when invalid width value is given.
	 **/
	@Override
	protected void parseXSize( String xSize ) throws ParmException
	{
		// Only a real change of value makes the page CUSTOM; re-parsing the same width keeps a
		// predefined type. Setting CUSTOM keeps the new width because CUSTOM has no table entry.
		float prevSize = getXSize();
		super.parseXSize( xSize );
		float curSize = getXSize();

		// changed pageSize is custom
		if ( prevSize != curSize )
			setPageType( PageTypeEnum.CUSTOM );
	}

	/**
	 * @override
	 * @throws ParmException Thrown when invalid height value is given. 
	 **/
	@Override
	protected void parseYSize( String ySize ) throws ParmException
	{
		// Same rule as parseXSize: only a changed height switches the page type to CUSTOM.
		float prevSize = getYSize();
		super.parseYSize( ySize );
		float curSize = getYSize();

		// changed pageSize is custom
		if ( prevSize != curSize )
			setPageType( PageTypeEnum.CUSTOM );
	}

	/**
	 * @override
	 * @throws ParmException Thrown when invalid unit value is given. 
	 **/
	@Override
	protected void parseUnits( String units ) throws ParmException
	{
		// A change of units switches to CUSTOM without converting the numbers, so 8.5 x 11 inches
		// becomes 8.5 x 11 centimetres.
		UnitsEnum prevUnits = getUnits();
		super.parseUnits( units );
		UnitsEnum curUnits = getUnits();

		// changed pageSize is custom
		if ( prevUnits != curUnits )
			setPageType( PageTypeEnum.CUSTOM );
	}

	/**
	 * Converts the values of m_xSize and m_ySize to 1/72000 inch units based on m_units.
	 * @return Point Returns the converted values.
	 **/
	public Point get72000DpiPageSize()
	{
		m_dcGet72000DpiPageSize.entry();

		Point pageSize = new Point();
		// For units other than inches or centimetres the factor stays 1 and the raw sizes are
		// returned after a debug log.
		double factor = 1;
		if( super.getUnits() == UnitsEnum.INCHES )
			factor = 72000.0;
		else if( super.getUnits() == UnitsEnum.CENTIMETERS )
			factor = 28346.4;
		else
		{
			if( m_dcGet72000DpiPageSize.isEnabled( 1 ) )
				m_dcGet72000DpiPageSize.log( 1, "Unrecognized unit type: " + super.getUnits().toString() );
		}
		// Point.setLocation(double, double) rounds each value to the nearest int, so sizes above
		// about 29826 inches overflow the int range.
		pageSize.setLocation( super.getXSize() * factor, super.getYSize() * factor );

		m_dcGet72000DpiPageSize.exit( pageSize );
		return( pageSize );
    }

	/**
	 * @override
	 * @returns - a user understandable string of this object
	 **/
	@Override
	public String toString()
	{
		return( super.getPageType().toString() + " (" + super.getXSize() + " x " + super.getYSize() + 
			" " + super.getUnits().toString() + ")" );
	}
}
