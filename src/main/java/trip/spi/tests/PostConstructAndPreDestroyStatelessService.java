/*
 * Records lifecycle hook calls in a single Status per instance: each hook method appends its own
 * name to the list, and getStatus returns that same Status, so its toString lists the hooks in
 * call order.
 */
package trip.spi.tests;

import java.util.ArrayList;
import java.util.List;

public class PostConstructAndPreDestroyStatelessService {

	final Status status = new Status();

	public void postConstructorTrip() {
		status.hooks.add("postConstructorTrip");
	}

	public void postConstructorJava() {
		status.hooks.add("postConstructorJava");
	}

	public void preDestroyTrip() {
		status.hooks.add("preDestroyTrip");
	}

	public void preDestroyJava() {
		status.hooks.add("preDestroyJava");
	}

	public Status getStatus() {
		return status;
	}

	public static class Status {

		final List<String> hooks = new ArrayList<>();

		@Override
		public String toString() {
			return "Status" + hooks;
		}
	}
}
