/*
 * Holder class that cannot be instantiated, with a private constructor and no members.
 */
package app.config;

public final class ConfigHolder {

  private ConfigHolder() {
  }
}
