package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;

/**
 * A disk cache for url redirects.
 *
 */
class UrlRedirectCache {

    static final String TAG = UrlRedirectCache.class.getSimpleName();
    private static final String REDIRECT_KEY = TAG + "_Redirect";
    private static volatile DiskCache cache;

    /**
     * Follows the cached redirects starting at the given url.
     *
     * @param context Context.
     * @param url The url to resolve.
     * @return The last cached redirect target, or null if no redirect is cached, the redirects
     *         form a cycle or reading fails.
     */
    static URL resolveRedirect( Context context, URL url ) {
        String urlString = null;
        URL resultUrl = null;
        InputStreamReader reader = null;

        if( url != null ) {
            urlString = url.toString();
            boolean streamOpened = false;
            try {
                DiskCache cache = getCache( context );
                // Each cached value is used as the next key, so a chain A→B→C resolves to C. The
                // loop stops at the first url with no entry, or at a url it has already seen.
                HashSet<String> seen = new HashSet<String>();
                do {
                    if( !seen.add( urlString ) ) {
                        break;
                    }
                    InputStream cachedStream = cache.get( urlString, REDIRECT_KEY );
                    if( null == cachedStream ) {
                        // Only a url reached through at least one redirect is returned. A url with
                        // no cached entry at all yields null, not itself.
                        if( streamOpened ) {
                            resultUrl = new URL( urlString );
                        }
                        break;
                    }
                    else {
                        streamOpened = true;
                        reader = new InputStreamReader( cachedStream );
                        char[] buffer = new char[ 128 ];
                        StringBuilder builder = new StringBuilder();
                        int bytesRead;
                        do {
                            bytesRead = reader.read( buffer, 0, buffer.length );
                            // read returns -1 at end of stream, which ends this hop's text.
                            if( bytesRead <= 0 ) {
                                break;
                            }
                            builder.append( buffer, 0, bytesRead );
                        } while( true );
                        // Each hop's reader is closed before the next one is opened. The finally
                        // block covers a read that throws.
                        StreamUtils.close( reader );

                        urlString = builder.toString();
                    }
                } while( true );
            }
            catch( MalformedURLException ignore ) {
                resultUrl = null;
            }
            catch( IOException ignore ) {
                // Ignore
            }
            finally {
                StreamUtils.close( reader );
            }
        }
        return resultUrl;
    }

    /**
     * Synchronized together with the volatile field, so only one DiskCache is ever created. It
     * keeps the application context rather than the caller's.
     */
    private static synchronized DiskCache getCache( Context context ) {
        if( cache == null ) {
            cache = new DiskCache( context.getApplicationContext(),
                                   TAG,
                                   new DefaultCachePolicy() );
        }
        return cache;
    }

    /**
     * Adds a redirect to the cache.
     *
     * @param context Context.
     * @param from The url to redirect from.
     * @param to   The url to redirect to.
     */
    static void cacheRedirect( Context context, URL from, URL to ) {
        if( from != null && to != null ) {
            OutputStream stream = null;
            try {
                stream = getCache( context ).put( from.toString(), REDIRECT_KEY );
                // getBytes and InputStreamReader both use the platform default charset, so writing
                // and reading agree.
                byte[] bytes = to.toString().getBytes();
                stream.write( bytes );
            }
            catch( IOException ignore ) {
                // Ignore
            }
            finally {
                StreamUtils.close( stream );
            }
        }
    }
}
