/*
 * Field annotation kept at runtime, giving a column name and a data type that reflection can read
 * from fields.
 */
package gallalix;

import com.duapps.cleanmaster.model.db.annotations.Type;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbColumn {

    String name();

    Type type();

}
