/*
 * Fills @Provided fields of an object by reflection, either from a matching ProducerFactory or
 * from one cached instance per type. provideOn walks the target's declared fields and hands each
 * to provide, which tries the producers in order and otherwise falls back to load. load creates an
 * instance once, through ServiceLoader or the type itself, caches it in singletons and then
 * injects that instance's own fields. Producers are discovered on first use and are injected the
 * same way.
 */
package trip.spi;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.ServiceLoader.Provider;
import java.util.Set;
import java.util.stream.Collectors;

public class ServiceProvider {

	/**
	 * One instance per requested class, seeded with this provider so a field of type
	 * ServiceProvider that no producer claims receives it.
	 */
	final Map<Class<?>, Object> singletons = new HashMap<>();
	final ProviderContext context = new ProviderContext();
	/**
	 * Null until producers() first runs, then the factories in ServiceLoader order.
	 */
	List<ProducerFactory<?>> producers;

	public ServiceProvider() {
		singletons.put(ServiceProvider.class, this);
	}

	public <T> T load(Class<T> type) throws ServiceProviderException {
		Object instance = singletons.get(type);
		if (instance == null) {
			instance = create(type);
			// Cached before provideOn so a field of the same type inside the new instance reuses
			// it instead of recursing forever.
			singletons.put(type, instance);
			provideOn(instance);
		}
		return type.cast(instance);
	}

	Object create(Class<?> type) throws ServiceProviderException {
		try {
			// Takes the first ServiceLoader implementation, else the type itself; a type without a
			// no-arg constructor, such as an unregistered interface, fails as
			// ServiceProviderException.
			Class<?> implementation = ServiceLoader.load(type).stream().findFirst()
					.<Class<?>>map(Provider::type).orElse(type);
			return implementation.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException cause) {
			throw new ServiceProviderException(cause);
		}
	}

	public void provideOn(Object target) throws ServiceProviderException {
		try {
			// Only fields declared on the target's own class are scanned, not inherited ones.
			for (Field field : target.getClass().getDeclaredFields())
				if (field.isAnnotationPresent(Provided.class)) {
					field.setAccessible(true);
					field.set(target, provide(field));
				}
		} catch (IllegalAccessException cause) {
			throw new ServiceProviderException(cause);
		}
	}

	Object provide(Field field) throws ServiceProviderException {
		// The first matching producer wins, and unlike load it yields a new value on every call.
		for (ProducerFactory<?> producer : producers())
			if (matches(producer.getClass(), field))
				return producer.provide(context);
		return load(field.getType());
	}

	List<ProducerFactory<?>> producers() throws ServiceProviderException {
		if (producers == null) {
			producers = new ArrayList<>();
			// Assigned before injecting producers, so their nested provideOn calls reuse this list
			// rather than reloading.
			ServiceLoader.load(ProducerFactory.class).forEach(producers::add);
			for (ProducerFactory<?> producer : producers)
				provideOn(producer);
		}
		return producers;
	}

	static boolean matches(Class<?> producer, Field field) {
		Type produced = producedType(producer);
		// Matches when T equals the raw or generic field type, the names are equal, and the other
		// annotations form equal sets; e.g. @Provided(name = "names") List<String> needs a
		// List<String> producer named names.
		return (field.getType().equals(produced) || field.getGenericType().equals(produced))
				&& producer.getAnnotation(Singleton.class).name().equals(field.getAnnotation(Provided.class).name())
				&& qualifiers(producer, Singleton.class).equals(qualifiers(field, Provided.class));
	}

	static Type producedType(Class<?> producer) {
		for (Type type : producer.getGenericInterfaces())
			if (type instanceof ParameterizedType parameterized && parameterized.getRawType() == ProducerFactory.class)
				return parameterized.getActualTypeArguments()[0];
		return null;
	}

	/**
	 * Sets compare by annotation equality, so an extra annotation on either side blocks a match.
	 */
	static Set<Annotation> qualifiers(AnnotatedElement element, Class<? extends Annotation> ignored) {
		return Arrays.stream(element.getAnnotations())
				.filter(annotation -> annotation.annotationType() != ignored)
				.collect(Collectors.toSet());
	}
}
