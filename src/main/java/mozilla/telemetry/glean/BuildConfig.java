package mozilla.telemetry.glean;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "mozilla.telemetry.glean";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  /**
   * Schema location for Glean pings.
   */
  public static final String GLEAN_PING_SCHEMA_PATH = "/fennecb/srclib/MozGleanAS/glean.1.schema.json";

  /**
   * The location of the Miniconda3 directory we bootstrapped in.
   */
  public static final String GLEAN_MINICONDA_DIR = "/root/.gradle/glean/bootstrap-24.3.0-0/Miniconda3";
}
