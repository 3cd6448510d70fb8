// Stand-in for Architectury API's Platform: config/ here, and the environment the host sets.
package dev.architectury.platform;

import dev.architectury.utils.Env;
import java.nio.file.Path;

public class Platform {
    public static Env environment = Env.SERVER;

    public static Path getConfigFolder() { return Path.of("config").toAbsolutePath(); }
}
