// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.annotation.DefaultDomain): marks the field whose value
// RxHttp puts before every URL that has no scheme.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
