// Stand-in for NeoForge's ModConfigEvent.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Has no getConfig, unlike NeoForge's event.
 */
public class ModConfigEvent extends Event implements IModBusEvent {
	public static class Loading extends ModConfigEvent {}
	public static class Reloading extends ModConfigEvent {}
}
