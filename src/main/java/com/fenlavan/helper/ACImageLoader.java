/*
 * Downloads bitmaps over HTTP one at a time and hands them to ACImageLoaderTarget callbacks,
 * keeping an LruCache of bitmaps keyed by URL. load answers from the cache or calls queue, which
 * appends a request and runs loadNext. loadNext takes requests until one needs a download, then
 * starts a DownloadThread and sets _busy. The thread posts back through a Handler bound to the
 * thread that created it, where onLoad stores the result, notifies the target, clears _busy and
 * continues the queue. load(String, boolean) instead downloads on the caller's thread.
 */
package com.fenlavan.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.LruCache;

import com.fenlavan.utils.Log;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class ACImageLoader
{
	/**
	 * LruCache capacity; with no sizeOf override each bitmap counts as one entry, so at most 50
	 * are kept.
	 */
	private static final int CACHE_SIZE = 50;
	private static ACImageLoader _instance = null;
	public static ACImageLoader getInstance()
	{
		if ( _instance == null ) _instance = new ACImageLoader(); 
		return _instance;
	}
	private ACImageLoader()
	{
		_urlToBitmap = new LruCache<String, Bitmap>(CACHE_SIZE);
		_queue = new LinkedList<Group>();
		_busy = false;
	}
	
	public Bitmap get(String url) { return _urlToBitmap.get(url); }

	public void load(ACImageLoaderTarget target, String url) { load(target, url, false); }
	/**
	 * A cache hit is delivered at once on the calling thread, and a miss goes through the queue.
	 * The two-argument form passes cache=false, so its downloads are delivered but never stored.
	 */
	public void load(ACImageLoaderTarget target, String url, boolean cache)
	{
		if ( _urlToBitmap.get(url) != null )
		{
			if ( target != null )
			{
				target.didLoadImage(_urlToBitmap.get(url), url);
			}
		}
		else
		{
			queue(target, url, cache);
		}
	}
	public void queue(ACImageLoaderTarget target, String url, boolean cache)
	{
		// drop a pending request for the same target (or the same url when there is no target)
		if ( target != null ) { for ( Group g : _queue ) { if ( target.equals(g.target) ) { _queue.remove(g); break; } } }
		else if ( url != null ) { for ( Group g : _queue ) { if ( url.equals(g.url) ) { _queue.remove(g); break; } } }
		// New requests go to the tail; the bitmap slot stays null until the download fills it.
		_queue.add(new Group(target, url, null, cache));
		loadNext();
	}
	/**
	 * Only pending requests are dropped; a download already running still finishes and calls
	 * onLoad.
	 */
	public void clearQueue()
	{
		_queue = new LinkedList<Group>();
	}
	public void clearCache()
	{
		_urlToBitmap = new LruCache<String, Bitmap>(CACHE_SIZE);
	}
	
	/**
	 * Disconnecting aborts the running download; its finally block still posts onLoad, which finds
	 * _thread null, delivers nothing, clears _busy and resumes the queue.
	 */
	public void cancel()
	{
		clearQueue();
		if ( _thread != null )
		{
			_thread.disconnect();
			_thread = null;
		}
	}

	private LruCache<String, Bitmap> _urlToBitmap;
	private Queue<Group> _queue;
	private boolean _busy = false;
	/**
	 * Stops as soon as a download starts. Example: queue [cached A, B refused by
	 * shouldStartLoadImage, uncached C] delivers A, drops B, starts C, and leaves the rest until
	 * onLoad. A request with no target is always downloaded.
	 */
	private void loadNext()
	{
		Iterator<Group> i = _queue.iterator();
		while ( !_busy && i.hasNext() )
		{
			_busy = true;
			Group g = i.next();
			i.remove();
			if ( _urlToBitmap.get(g.url) != null )
			{ 
				if ( g.target != null )
				{
					g.target.didLoadImage(_urlToBitmap.get(g.url), g.url);
				}
				_busy = false;
			}
			else if ( g.target == null || g.target.shouldStartLoadImage(g.url) )
			{
				// _busy stays true until onLoad runs for this thread.
				_thread = new DownloadThread(g);
				_thread.start();
			}
			else _busy = false;
		}
	}
	/**
	 * A null bitmap covers both network errors and data BitmapFactory could not decode.
	 */
	private void onLoad()
	{
		if ( _thread != null )
		{
			Group g = _thread.group;
			if ( g.bitmap != null ) // success
			{
				if ( g.cache ) _urlToBitmap.put(g.url, g.bitmap);
				if ( g.target != null )
				{
					g.target.didLoadImage(g.bitmap, g.url);
				}
			}
			else if ( g.target != null ) // failure
			{
				g.target.didFailLoadingImage(g.url);
			}
		}
		_thread = null;
		_busy = false;
		loadNext();
	}
	private class DownloadThread extends Thread
	{
		private Group group;
		private HttpURLConnection _conn;
		public DownloadThread(Group group)
		{
			this.group = group;
		}
		@Override
		public void run()
		{
			try
			{
				_conn = (HttpURLConnection)HttpInstrumentation.openConnection( new URL(group.url).openConnection() );
				group.bitmap = load(_conn);
			}
			catch (MalformedURLException e) { Log.e("url: \"" + group.url + "\"", e); }
			catch (IOException e) { Log.e(e); }
			finally { disconnect(); threadHandler.post(threadCallback); }
		}
		/**
		 * The no-argument Handler binds to the Looper of the thread constructing this
		 * DownloadThread, so that thread needs a Looper and is where onLoad runs.
		 */
		private final Handler threadHandler = new Handler(); 
		private final Runnable threadCallback = new Runnable() { public void run() { onLoad(); } };
		public void disconnect()
		{
			if ( _conn != null ) { _conn.disconnect(); _conn = null; }
		}
	}
	private DownloadThread _thread;
	private static class Group
	{
		public Group(ACImageLoaderTarget target, String url, Bitmap bitmap, boolean cache)
		{
			this.target = target;
			this.url = url;
			this.bitmap = bitmap;
			this.cache = cache;
		}

		public ACImageLoaderTarget target;
		public String url;
		public Bitmap bitmap;
		public boolean cache;
	}
	
	/**
	 * Blocks the caller for the whole request and bypasses the queue; the connection is
	 * disconnected in finally whether or not decoding worked.
	 */
	public Bitmap load(String url, boolean cache)
	{
		HttpURLConnection _conn = null;
		try
		{
			_conn = (HttpURLConnection)HttpInstrumentation.openConnection( new URL(url).openConnection() );
			Bitmap b = load(_conn);
			if ( cache && b != null )
			{
				_urlToBitmap.put(url, b);
			}
			return b;
		}
		catch (MalformedURLException e) { Log.e("url: \"" + url + "\"", e); return null; }
		catch (IOException e) { Log.e(e); return null; }
		finally
		{
			if ( _conn != null ) { _conn.disconnect(); }
		}
	}

	
	static class FlushedInputStream extends FilterInputStream
	{
	    public FlushedInputStream(InputStream inputStream) { super(inputStream); }

	    @Override
	    public long skip(long n) throws IOException
	    {
	        long totalBytesSkipped = 0L;
	        while (totalBytesSkipped<n)
	        {
	            long bytesSkipped = in.skip(n-totalBytesSkipped);
	            // When skip makes no progress, reading one byte tells end of stream (-1, stop)
	            // apart from a stall (count one byte and retry). Example: skip(10) with inner
	            // skips returning 4 then 0, then a read giving a byte makes 5, and a further skip
	            // of 5 reaches 10.
	            if (bytesSkipped==0L)
	            {
	                 int b = read();
	                 if (b<0) break;
	                 else bytesSkipped = 1;
	            }
	            totalBytesSkipped += bytesSkipped;
	        }
	        return totalBytesSkipped;
	    }
	}
	/**
	 * Returns null on an I/O failure or undecodable data; it closes the input stream but leaves
	 * disconnecting to the caller.
	 */
	private static Bitmap load(HttpURLConnection _conn)
	{
		Log.d(_conn.getURL().toString());
		InputStream inStream = null;
		try
		{
			_conn.setDoInput(true);
			// Chunk length 0 selects the default chunk size; identity encoding asks the server for
			// an uncompressed body.
			_conn.setChunkedStreamingMode(0);
			_conn.setRequestProperty("Accept-Encoding", "identity");
			_conn.connect();
			inStream = _conn.getInputStream();
			return BitmapFactoryInstrumentation.decodeStream( new FlushedInputStream(inStream) );			
		}
		catch (IOException e) { Log.e(e); return null; }
		finally
		{
			if ( inStream != null ) { try { inStream.close(); } catch (IOException e) { Log.e(e); } }
		}
	}
}
