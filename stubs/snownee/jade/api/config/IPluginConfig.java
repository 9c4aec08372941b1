// Stand-in for Jade 11's API (a plain host stand-in): the plugin settings.
package snownee.jade.api.config;

public interface IPluginConfig {
}
