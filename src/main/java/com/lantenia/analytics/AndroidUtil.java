/*
 * A static helper with one method, closeSilently, used in finally blocks so that a failing close
 * is logged rather than thrown and does not replace the outcome of the write before it.
 */
package com.lantenia.analytics;

import java.io.Closeable;
import java.io.IOException;

final class AndroidUtil
{

    /**
     * Private, so the class is never instantiated.
     */
    private AndroidUtil()
    {
    } // end of method

    /**
     * Closes the stream if there is one, ignoring any error.
     */
    static void closeSilently(Closeable closeable)
    {
        if (closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch (IOException exception)
        {
            Logger.log("Could not close stream. %s", exception.getMessage());
        }
    } // end of method

} // end of class
