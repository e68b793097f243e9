/*
 * Plain checked exception with an optional message.
 */
package gallalix;

public class CleanException extends Exception {

    public CleanException(){
        super();
    }

    public CleanException(String message) {
        super(message);
    }

}
