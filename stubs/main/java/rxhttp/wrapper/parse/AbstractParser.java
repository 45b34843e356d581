// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.parse.AbstractParser): turns an OkHttp response into the
// result type mType.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;

public abstract class AbstractParser<T> {

    protected Type mType;

    /**
     * Takes the type from the subclass's type argument, e.g. {@code new XParser<Bean>() {}}.
     */
    public AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /**
     * The body as text; an HTTP error status fails with the status code as error code.
     */
    protected String getResult(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new ParseException(String.valueOf(response.code()), response.message());
        }
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
