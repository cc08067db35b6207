/*
 * Serves a stateless service through one singleton by giving every overridden call a fresh,
 * throwaway instance of the parent class. Each call builds that instance with newInstance, where
 * the provider fills its dependencies. It then runs both post-construct hooks, delegates the call,
 * and runs both pre-destroy hooks in a finally block. The only shared state is the provider field,
 * so calls never see each other's instance fields.
 */
package trip.spi.tests;

import trip.spi.GeneratedFromStatelessService;
import trip.spi.Provided;
import trip.spi.ServiceProvider;
import trip.spi.ServiceProviderException;
import trip.spi.Singleton;

@Singleton(exposedAs = PostConstructAndPreDestroyStatelessService.class)
@GeneratedFromStatelessService
public class PostConstructAndPreDestroyStatelessServiceStateless3872954916 extends PostConstructAndPreDestroyStatelessService {

	/**
	 * Must be injected before any overridden method runs, because newInstance calls provideOn on
	 * it.
	 */
	@Provided
	ServiceProvider provider;

	/**
	 * Delegating a lifecycle hook means it runs twice on the same instance: once inside the
	 * post-construct or pre-destroy helper and once directly.
	 */
	@Override
	public void postConstructorJava() {
		try {
			PostConstructAndPreDestroyStatelessService instance = newInstance();
			postConstructPostConstructAndPreDestroyStatelessService3872954916(instance);
			try {
				instance.postConstructorJava();
			} finally {
				preDestroyPostConstructAndPreDestroyStatelessService3872954916(instance);
			}
		} catch (Throwable cause) {
			// Any Throwable, including ServiceProviderException and errors from the hooks, is
			// wrapped so the override keeps its no-throws signature.
			throw new RuntimeException(cause);
		}

	}

	@Override
	public void postConstructorTrip() {
		try {
			PostConstructAndPreDestroyStatelessService instance = newInstance();
			postConstructPostConstructAndPreDestroyStatelessService3872954916(instance);
			try {
				instance.postConstructorTrip();
			} finally {
				preDestroyPostConstructAndPreDestroyStatelessService3872954916(instance);
			}
		} catch (Throwable cause) {
			throw new RuntimeException(cause);
		}
	}

	@Override
	public void preDestroyJava() {
		try {
			PostConstructAndPreDestroyStatelessService instance = newInstance();
			postConstructPostConstructAndPreDestroyStatelessService3872954916(instance);
			try {
				instance.preDestroyJava();
			} finally {
				preDestroyPostConstructAndPreDestroyStatelessService3872954916(instance);
			}
		} catch (Throwable cause) {
			throw new RuntimeException(cause);
		}
	}

	@Override
	public void preDestroyTrip() {
		try {
			PostConstructAndPreDestroyStatelessService instance = newInstance();
			postConstructPostConstructAndPreDestroyStatelessService3872954916(instance);
			try {
				instance.preDestroyTrip();
			} finally {
				preDestroyPostConstructAndPreDestroyStatelessService3872954916(instance);
			}
		} catch (Throwable cause) {
			throw new RuntimeException(cause);
		}
	}

	@Override
	public Status getStatus() {
		try {
			PostConstructAndPreDestroyStatelessService instance = newInstance();
			postConstructPostConstructAndPreDestroyStatelessService3872954916(instance);
			try {
				// The status is read before the finally block runs the pre-destroy hooks. If those
				// hooks throw, that error replaces the return value and is wrapped.
				return instance.getStatus();
			} finally {
				preDestroyPostConstructAndPreDestroyStatelessService3872954916(instance);
			}
		} catch (Throwable cause) {
			throw new RuntimeException(cause);
		}

	}

	PostConstructAndPreDestroyStatelessService newInstance()
			throws ServiceProviderException {
		PostConstructAndPreDestroyStatelessService instance = new PostConstructAndPreDestroyStatelessService();
		provider.provideOn(instance);
		return instance;
	}

	/**
	 * The Trip hook runs before the Java hook, and the pre-destroy helper keeps the same order.
	 */
	void postConstructPostConstructAndPreDestroyStatelessService3872954916(
				PostConstructAndPreDestroyStatelessService instance)
			throws Throwable {

		instance.postConstructorTrip();
		instance.postConstructorJava();
	}

	void preDestroyPostConstructAndPreDestroyStatelessService3872954916(
				PostConstructAndPreDestroyStatelessService instance)
			throws Throwable {

		instance.preDestroyTrip();
		instance.preDestroyJava();
	}
}
