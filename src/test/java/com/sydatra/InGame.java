/*
 * JUnit's own call of each test method is skipped. The game is booted with one temporary directory
 * shared by every test in the JVM. The test method of the same name is then run reflectively on a
 * new instance of the class as the game's loader loaded it.
 */
package com.sydatra;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test method inside the game, as the launcher loaded it with the mod: the test class is
 * loaded again by the game's class loader, so that it sees the classes as Mixin transformed them.
 */
public class InGame implements InvocationInterceptor {
    private static Path gameDir;

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context, ExtensionContext extension) throws Throwable {
        // An interceptor must either proceed or skip; skipping keeps the test from also running
        // outside the game.
        invocation.skip();
        ClassLoader game = Launcher.boot(gameDir());
        Class<?> testClass = game.loadClass(context.getExecutable().getDeclaringClass().getName());
        // Looked up by name with no parameter types, so only parameterless test methods can run
        // this way.
        Method method = testClass.getDeclaredMethod(context.getExecutable().getName());
        Constructor<?> constructor = testClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        method.setAccessible(true);
        try {
            method.invoke(constructor.newInstance());
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets JUnit report the test's own assertion failure instead of
            // the reflection wrapper.
            throw e.getCause();
        }
    }

    /**
     * synchronized so tests run in parallel still create only one directory.
     */
    private static synchronized Path gameDir() throws Exception {
        if (gameDir == null) {
            gameDir = Files.createTempDirectory("sydatra");
        }
        return gameDir;
    }
}
