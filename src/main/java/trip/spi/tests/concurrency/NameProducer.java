/*
 * Returns an immutable three-element list of strings, freshly built each call.
 */
package trip.spi.tests.concurrency;

import java.util.List;

public class NameProducer {

	public List<String> produceNames() {
		return List.of("Ada", "Grace", "Linus");
	}
}
