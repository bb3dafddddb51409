/*
 * Callback receiving a path, an integer code and string data for one HTTP response.
 */
package app.download;

public interface HttpResponseListener {
    void OnHttpRespose(String path, int code, String data);
}
