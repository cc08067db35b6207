/*
 * Builds HelloWorld values for World or Fooo, a new object each call.
 */
package trip.spi.tests;

public class HelloWorldProvider {

	public HelloWorld createHelloWorld() {
		return new HelloWorld("World");
	}

	public HelloWorld createHelloFooo() {
		return new HelloWorld("Fooo");
	}
}
