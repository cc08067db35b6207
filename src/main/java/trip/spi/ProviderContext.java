/*
 * Empty context; each ServiceProvider passes its one instance to every producer call.
 */
package trip.spi;

public class ProviderContext {
}
