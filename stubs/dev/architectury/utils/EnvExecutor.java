// Stand-in for Architectury API's EnvExecutor.
package dev.architectury.utils;

public class EnvExecutor {
    public static void runInEnv(Env env, java.util.function.Supplier<Runnable> runnable) {
        if (dev.architectury.platform.Platform.environment == env) runnable.get().run();
    }
}
