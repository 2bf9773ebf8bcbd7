// Stand-in for NeoForge's ModContainer; host: loadConfigs reads config/<modid>-<type>.toml of a game folder.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;
	private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
	private boolean loaded;
	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
	public void loadConfigs(Path gameDir) {
		configs.forEach((type, spec) -> {
			Path file = gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase() + ".toml");
			// A missing file parses as empty and no file is created here, whereas NeoForge writes
			// one filled with defaults.
			spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
			eventBus.post(loaded ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
		});
		loaded = true;
	}
}
