/*
 * Demo that creates a ServiceProvider, lets it fill this class's @Provided fields by name,
 * qualifier or plain type, and prints each injected value.
 */
import java.util.List;

import trip.spi.Provided;
import trip.spi.ServiceProvider;
import trip.spi.tests.HelloWorld;
import trip.spi.tests.PostConstructAndPreDestroyStatelessService;
import trip.spi.tests.ann.Foo;
import trip.spi.tests.ann.Names;

public class Example {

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

	public static void main(String[] args) throws Exception {
		ServiceProvider provider = new ServiceProvider();
		Example example = new Example();
		provider.provideOn(example);
		System.out.println("HelloWorld: " + example.hello);
		System.out.println("HelloWorld named foo: " + example.namedFoo);
		System.out.println("HelloWorld @Foo: " + example.qualifiedFoo);
		System.out.println("first Integer: " + example.integer);
		// provideOn reassigns every @Provided field, so integer is requested again from whatever
		// supplies it and the two printed values can be compared.
		provider.provideOn(example);
		System.out.println("second Integer: " + example.integer);
		System.out.println("Short: " + example.aShort);
		System.out.println("names named names: " + example.namedNames);
		System.out.println("names @Names: " + example.qualifiedNames);
		// The two getStatus calls are printed separately so their results can be compared.
		System.out.println("stateless call 1: " + example.service.getStatus());
		System.out.println("stateless call 2: " + example.service.getStatus());
	}
}
