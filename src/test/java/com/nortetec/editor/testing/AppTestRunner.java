package com.nortetec.editor.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.util.Map;

import stub.server.StubServer;

/**
 * Runs app tests against the replacement backend (stubs/server): one server per JVM, started on a
 * free port before any app class loads, with the app's URL settings pointed at it. The server and
 * this runner stay outside Robolectric's sandbox, so tests reach the same server through server().
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        for (Map.Entry<String, String> p : SERVER.properties().entrySet()) {
            System.setProperty(p.getKey(), p.getValue());
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The running replacement backend, for tests that set up or read its state. */
    public static StubServer server() {
        return SERVER;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.server")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
