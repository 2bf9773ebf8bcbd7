// Stand-in for FTB Quests' TaskTypes.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.*;
import java.util.function.Supplier;
import dev.ftb.mods.ftblibrary.icon.Icon;
import net.minecraft.resources.ResourceLocation;

public class TaskTypes {
	public static final Map<ResourceLocation, TaskType> TYPES = new LinkedHashMap<>();
	/**
	 * Keeps neither id nor icon, unlike FTB Quests' TaskTypes.
	 */
	public static TaskType register(ResourceLocation id, TaskType.Provider provider, Supplier<Icon> iconSupplier) {
		TaskType type = new TaskType(provider);
		TYPES.put(id, type);
		return type;
	}
}
