/*
 * Producer contract: ServiceProvider calls provide for fields whose type equals T.
 */
package trip.spi;

public interface ProducerFactory<T> {

	T provide(ProviderContext context) throws ServiceProviderException;
}
