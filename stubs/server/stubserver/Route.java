// Backend stand-in: one endpoint; returns the envelope's data or throws ApiException.
package stubserver;

public interface Route {
    Object handle(Request req);
}
