// Backend stand-in: an answer with a code other than 200 in the API's envelope.
package stubserver;

public class ApiException extends RuntimeException {
    final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
