// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.annotation.Domain): marks a named domain field; RxHttp
// offers it as setDomainTo<name>IfAbsent().
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Domain {
    String name();
}
