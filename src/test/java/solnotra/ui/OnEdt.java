/*
 * Runs each test, @BeforeEach and @AfterEach method on the Swing event dispatch thread by wrapping
 * the JUnit invocation in invokeAndWait. Any Throwable raised there is caught, carried out in an
 * array and rethrown on the JUnit thread, so assertion failures still fail the test.
 */
package solnotra.ui;

import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test and its set-up and clean-up on the event dispatch thread, as Swing requires.
 */
final class OnEdt implements InvocationInterceptor {
	
	@Override
	public void interceptBeforeEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> call, ExtensionContext context) throws Throwable {
		run(invocation);
	}
	
	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> call, ExtensionContext context) throws Throwable {
		run(invocation);
	}
	
	@Override
	public void interceptAfterEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> call, ExtensionContext context) throws Throwable {
		run(invocation);
	}
	
	private static void run(Invocation<Void> invocation) throws Throwable {
		// A one-element array is used because the lambda can only capture effectively final
		// locals.
		Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				invocation.proceed();
			}
			catch (Throwable t) {
				thrown[0] = t;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}
	
}
