/*
 * JUnit tests that have a ServiceProvider inject this test instance or small helper objects, then
 * check the values placed into @Provided fields. They cover plain, named and qualified lookups, a
 * stateful producer read twice, a producer whose type argument is a parameterized List, stateless
 * service calls, and failure when nothing can supply a field. Expected values depend on which
 * producers ServiceLoader registers.
 */
package trip.spi.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.List;

import org.junit.Test;

import trip.spi.ProducerFactory;
import trip.spi.Provided;
import trip.spi.ProviderContext;
import trip.spi.ServiceProvider;
import trip.spi.ServiceProviderException;
import trip.spi.Singleton;
import trip.spi.tests.PostConstructAndPreDestroyStatelessService.Status;
import trip.spi.tests.ann.Foo;
import trip.spi.tests.ann.Names;
import trip.spi.tests.concurrency.NameProducer;

public class ServiceProviderTest {

	@Provided
	HelloWorld hello;

	@Provided(name = "foo")
	HelloWorld namedFoo;

	@Provided
	@Foo
	HelloWorld qualifiedFoo;

	@Provided
	Integer integer;

	@Provided
	Short aShort;

	@Provided(name = "names")
	List<String> namedNames;

	@Provided
	@Names
	List<String> qualifiedNames;

	@Provided
	PostConstructAndPreDestroyStatelessService service;

	/**
	 * JUnit 4 builds a new test instance per test method, so each test gets its own provider with
	 * an empty cache and an unloaded producer list.
	 */
	final ServiceProvider provider = new ServiceProvider();

	@Test
	public void providesHelloWorldPlainNamedAndQualified() throws ServiceProviderException {
		provider.provideOn(this);
		assertEquals("Hello World", hello.toString());
		assertEquals("Hello Fooo", namedFoo.toString());
		assertEquals("Hello Fooo", qualifiedFoo.toString());
	}

	@Test
	public void providesConsecutiveIntegersFromOneProducerAndAShort() throws ServiceProviderException {
		provider.provideOn(this);
		int first = integer;
		provider.provideOn(this);
		// Both calls use the same provider and thus the same cached producer, so the value should
		// grow by exactly one, e.g. 1 then 2.
		assertEquals(first + 1, (int) integer);
		assertEquals(new ProducerOfShorts().produceShort(), aShort);
	}

	@Test
	public void providesNamesByNameAndByQualifier() throws ServiceProviderException {
		provider.provideOn(this);
		assertEquals(new NameProducer().produceNames(), namedNames);
		assertEquals(namedNames, qualifiedNames);
	}

	/**
	 * The provider sees this class only through ServiceLoader; it matches on its List<String> type
	 * argument and the name greetings.
	 */
	@Singleton(name = "greetings", exposedAs = ProducerFactory.class)
	public static class GreetingsProducer implements ProducerFactory<List<String>> {
		@Override
		public List<String> provide(ProviderContext context) {
			return List.of("Hello");
		}
	}

	static class Greeted {
		@Provided(name = "greetings")
		List<String> greetings;
	}

	@Test
	public void providesAListFromAProducerOfAParameterizedList() throws ServiceProviderException {
		Greeted greeted = new Greeted();
		// The raw List field type does not equal List<String>, so this match depends on the
		// generic-type comparison.
		provider.provideOn(greeted);
		assertEquals(List.of("Hello"), greeted.greetings);
	}

	@Test
	public void runsEachStatelessCallOnAFreshInstanceBetweenItsHooks() throws ServiceProviderException {
		provider.provideOn(this);
		Status first = service.getStatus();
		Status second = service.getStatus();
		// Distinct Status objects show that each getStatus call ran on its own instance.
		assertNotSame(first, second);
		for (Status status : List.of(first, second))
			assertEquals("Status[postConstructorTrip, postConstructorJava, preDestroyTrip, preDestroyJava]", status.toString());
	}

	/**
	 * With no producer or implementation for Runnable, create falls back to the interface itself,
	 * which has no constructor, so injection throws.
	 */
	static class Unprovidable {
		@Provided
		Runnable nothingRegistered;
	}

	@Test(expected = ServiceProviderException.class)
	public void failsOnATypeThatNothingProvides() throws ServiceProviderException {
		provider.provideOn(new Unprovidable());
	}
}
