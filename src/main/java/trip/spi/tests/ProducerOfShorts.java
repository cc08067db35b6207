/*
 * Returns 42, narrowed from an int constant and boxed as a Short.
 */
package trip.spi.tests;

public class ProducerOfShorts {

	public Short produceShort() {
		return 42;
	}
}
