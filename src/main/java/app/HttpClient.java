package app;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Plain HTTP GET for the score server.
 */
final class HttpClient
{
    /**
     * Returns the reply's body, or "-1" when the server cannot be reached, which the callers treat
     * as a failure.
     */
    final String request(String url)
    {
        // Any exception from opening, reading or closing ends here, so a read that fails partway
        // returns "-1" and not the bytes read so far.
        try
        {
            HttpConnection connection = (HttpConnection) Connector.open(url);
            InputStream in = connection.openInputStream();
            StringBuffer body = new StringBuffer();
            int b;
            while ((b = in.read()) != -1)
            {
                // Each byte becomes one char, with no charset decoding.
                body.append((char) b);
            }
            in.close();
            connection.close();
            return body.toString();
        }
        catch (Exception e)
        {
            System.out.println("Connection failed " + e);
            return "-1";
        }
    }
}
