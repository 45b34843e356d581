// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.exception.ParseException): a failed response. The error
// code is what getLocalizedMessage() returns, the text what getMessage() returns.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {

    private final String errorCode;

    public ParseException(String message) {
        this(null, message);
    }

    public ParseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The error code; without one, the message.
     */
    @Override
    public String getLocalizedMessage() {
        return errorCode != null ? errorCode : getMessage();
    }
}
