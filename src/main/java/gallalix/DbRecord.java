/*
 * Record with one string field mapped to column c.
 */
package gallalix;

import com.duapps.cleanmaster.model.db.annotations.Type;

public class DbRecord {

    @DbColumn(name = "c", type = Type.StringData)
    public String text;

}
