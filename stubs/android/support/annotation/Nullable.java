// Stand-in for the Android support library's @Nullable annotation, which is not served from Maven
// Central. It only marks a field, parameter or return value that may be null.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
