/*
 * Checked wrapper for reflective failures while ServiceProvider creates or injects objects.
 */
package trip.spi;

public class ServiceProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceProviderException(Throwable cause) {
		super(cause);
	}
}
