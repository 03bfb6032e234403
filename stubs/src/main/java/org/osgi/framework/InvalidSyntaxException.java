// Stand-in for org.osgi.framework.InvalidSyntaxException: a service filter that can't be read.
package org.osgi.framework;

public class InvalidSyntaxException extends Exception {

    private final String filter;

    public InvalidSyntaxException(String msg, String filter) {
        super(msg + ": " + filter);
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}
