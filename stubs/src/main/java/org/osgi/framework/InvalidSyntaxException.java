// Stand-in for org.osgi.framework.InvalidSyntaxException: a service filter that can't be read.
package org.osgi.framework;

public class InvalidSyntaxException extends Exception {

    public InvalidSyntaxException(String msg, String filter) {
        super(msg + ": " + filter);
    }
}
