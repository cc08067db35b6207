/*
 * Counter returning 1, 2, 3 and so on from successive calls on one instance.
 */
package trip.spi.tests;

public class SingletonProvidedProducerOfIntegers {

	int counter;

	public Integer produceInteger() {
		return ++counter;
	}
}
