// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.entity.ParameterizedTypeImpl): builds generic types such
// as Data<T> or Data<List<T>> for Gson.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> rawType;
    private final Type argument;

    private ParameterizedTypeImpl(Class<?> rawType, Type argument) {
        this.rawType = rawType;
        this.argument = argument;
    }

    /** rawType&lt;argument&gt; */
    public static ParameterizedType get(Class<?> rawType, Type argument) {
        return new ParameterizedTypeImpl(rawType, argument);
    }

    /** rawType&lt;innerType&lt;argument&gt;&gt; */
    public static ParameterizedType get(Class<?> rawType, Class<?> innerType, Type argument) {
        return get(rawType, get(innerType, argument));
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{argument};
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
