/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.okhttp3;

/**
 * The status of an HTTP answer that was not a success.
 */
public class Response {

    private final int code;
    private final String message;
    private final String url;

    public Response(int code, String message, String url) {
        this.code = code;
        this.message = message;
        this.url = url;
    }

    public int code() {
        return code;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + url + "}";
    }
}
