// Stand-in for the Easemob customer-service SDK's ContentFactory (not served by any registry): makes empty visitor info and track objects.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /** The argument is not used here; the callers pass null. */
    public static VisitorInfo createVisitorInfo(Object unused) {
        return new VisitorInfo();
    }

    /** The argument is not used here; the callers pass null. */
    public static VisitorTrack createVisitorTrack(Object unused) {
        return new VisitorTrack();
    }
}
