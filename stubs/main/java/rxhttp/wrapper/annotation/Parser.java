// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.annotation.Parser): names a parser; RxHttp offers it as as<name>().
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();
}
