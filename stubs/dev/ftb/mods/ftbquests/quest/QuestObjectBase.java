// Stand-in for FTB Quests' QuestObjectBase.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.icon.Icon;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;

public abstract class QuestObjectBase {
	public final long id;
	protected QuestObjectBase(long id) { this.id = id; }
	/**
	 * Writes nothing here, so the title, icon and tags that FTB Quests saves are lost.
	 */
	public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {}
	public void readData(CompoundTag nbt, HolderLookup.Provider provider) {}
	public void writeNetData(RegistryFriendlyByteBuf buffer) {}
	public void readNetData(RegistryFriendlyByteBuf buffer) {}
	public void fillConfigGroup(ConfigGroup config) {}
	public Component getAltTitle() { return Component.literal(""); }
	public Icon getAltIcon() { return null; }
}
