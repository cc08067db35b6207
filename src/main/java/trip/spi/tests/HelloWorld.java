/*
 * Value holder whose toString prints Hello followed by the given word.
 */
package trip.spi.tests;

public class HelloWorld {

	final String world;

	public HelloWorld(String world) {
		this.world = world;
	}

	@Override
	public String toString() {
		return "Hello " + world;
	}
}
