package com.selverix.framework.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Properties;

/**
 * Resolves job-variable references in parameter values.
 * <p>
 * A reference is written as <code>{name}</code>; it is replaced by the value of the job
 * variable <code>name</code>. Variables are kept in named pools: the "job" pool holds the
 * variables of the job (given to the constructor, and the one callers add to while a job
 * runs), the "engine" pool holds the variables shared by every job of the engine. A name is
 * looked up in the job pool first, then in the engine pool. A reference to an unknown
 * variable is left as written, so text such as a regular expression with braces survives.
 * Values that themselves hold references are resolved in turn.
 * <p>
 * Every parm handler carries a resolver (see ParmHandler.setPoJobVarResolver); its property
 * items keep the text they were given and resolve it through the resolver each time their
 * value is read.
 **/
public class JobVarResolver implements Serializable
{
	/** Name of the pool holding the variables of one job. */
	public static final String JOB_POOL = "job";

	/** Name of the pool holding the variables shared by all jobs. */
	public static final String ENGINE_POOL = "engine";

	/** the variables shared by every resolver of this engine */
	private static final Properties s_enginePool = new Properties();

	/** how often a value is re-scanned for references it brought in */
	private static final int MAX_PASSES = 10;

	/** pool name -> Properties */
	private HashMap m_pools = new HashMap();

	/**
	 * Creates a resolver whose job pool is the given variables. The Properties object is kept,
	 * not copied, so variables set into it later are seen.
	 * @param jobVariables the job variables; null gives an empty job pool.
	 **/
	public JobVarResolver( Properties jobVariables )
	{
		if( jobVariables == null )
			jobVariables = new Properties();
		// Pool names are stored in lower case; getJobVarsFromPool lowers the name it is asked for
		// to match.
		m_pools.put( JOB_POOL, jobVariables );
		// The engine pool is one static object, so a variable set through any resolver is seen by
		// all of them.
		m_pools.put( ENGINE_POOL, s_enginePool );
	}

	/**
	 * @param poolName "job" or "engine".
	 * @return the variables of the named pool, or null when there is no such pool.
	 **/
	public Properties getJobVarsFromPool( String poolName )
	{
		if( poolName == null )
			return null;
		return (Properties)m_pools.get( poolName.toLowerCase() );
	}

	/**
	 * @return the value of the named variable (job pool first, then engine pool), or null.
	 **/
	public String getJobVar( String name )
	{
		String value = ((Properties)m_pools.get( JOB_POOL )).getProperty( name );
		if( value == null )
			value = ((Properties)m_pools.get( ENGINE_POOL )).getProperty( name );
		return value;
	}

	/**
	 * Replaces every reference <code>{name}</code> to a known variable by its value.
	 * @param text the text to resolve; null gives null.
	 * @return the resolved text.
	 **/
	public String resolve( String text )
	{
		if( text == null )
			return null;
		String current = text;
		// Passes are bounded so a value that keeps bringing in references stops. Example: a =
		// "x{a}" grows by one "x" per pass, and "{a}" is still left after 10 passes.
		for( int pass = 0; pass < MAX_PASSES; pass++ )
		{
			String next = substituteOnce( current );
			// Stops as soon as a pass changes nothing; unknown references left as written do not
			// keep the loop going.
			if( next.equals( current ) )
				break;
			current = next;
		}
		return current;
	}

	/**
	 * One left-to-right pass over the text, replacing each known reference.
	 **/
	private String substituteOnce( String text )
	{
		StringBuffer sb = new StringBuffer( text.length() );
		int pos = 0;
		while( pos < text.length() )
		{
			int open = text.indexOf( '{', pos );
			if( open < 0 )
				break;
			int close = text.indexOf( '}', open + 1 );
			if( close < 0 )
				break;
			// A nested open brace starts the reference over: "{a{b}" looks up "b".
			int inner = text.lastIndexOf( '{', close );
			if( inner > open )
			{
				sb.append( text.substring( pos, inner ) );
				open = inner;
			}
			else
				sb.append( text.substring( pos, open ) );
			String name = text.substring( open + 1, close );
			// An empty reference "{}" is never looked up and stays as written.
			String value = name.length() > 0 ? getJobVar( name ) : null;
			if( value != null )
				sb.append( value );
			else
				sb.append( text.substring( open, close + 1 ) );
			// Scanning resumes after the closing brace, so a substituted value is not scanned
			// again in this pass; the next pass resolves references it brought in.
			pos = close + 1;
		}
		sb.append( text.substring( pos ) );
		return sb.toString();
	}

	/**
	 * @return true when the text holds something written as a reference, <code>{...}</code>.
	 **/
	public static boolean containsReference( String text )
	{
		if( text == null )
			return false;
		int open = text.indexOf( '{' );
		// Only the shape is checked: "a{x}" is true even when no variable x exists.
		return open >= 0 && text.indexOf( '}', open + 1 ) > open;
	}

	@Override
	public String toString()
	{
		return "JobVarResolver" + m_pools;
	}
}
