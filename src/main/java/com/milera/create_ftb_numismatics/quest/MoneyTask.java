/*
 * Lets a quest require paying a number of coins of a chosen coin type from the player's Create
 * Numismatics bank account. The amount and coin type are saved to NBT, synced over the network,
 * and edited through the quest editor's config group. Progress counts coins paid, so the task
 * completes once progress reaches value. Each submitTask call pays as much of the remaining amount
 * as the player's balance allows.
 */
package com.milera.create_ftb_numismatics.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.NameMap;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class MoneyTask extends Task {
	/**
	 * Number of coins of coinType to pay; getMaxProgress returns it, so progress is counted in
	 * coins, not spurs.
	 */
	public long value = 100;
	public Coin coinType = Coin.SPUR;

	public TaskType getType() {
		return CreateNumismaticsTasks.MONEY_TASK_TYPE;
	}

	public Icon getAltIcon() {
		return ItemIcon.getItemIcon(coinType.asStack(1));
	}

	public MoneyTask(long id, Quest quest) {
		super(id, quest);
	}

	@Override
	public void writeData(CompoundTag nbt, HolderLookup.Provider provider) {
		super.writeData(nbt, provider);
		nbt.putLong("value", value);
		nbt.putString("coin", coinType.name());
	}

	@Override
	public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
		super.readData(nbt, provider);
		value = nbt.getLong("value");
		try {
			// An unknown or missing coin name falls back to SPUR instead of failing the load.
			coinType = Coin.valueOf(nbt.getString("coin"));
		} catch (IllegalArgumentException | NullPointerException e) {
			coinType = Coin.SPUR;
		}

	}

	@Override
	public void writeNetData(RegistryFriendlyByteBuf buffer) {
		super.writeNetData(buffer);
		buffer.writeVarLong(value);
		buffer.writeEnum(coinType);
	}

	@Override
	public void readNetData(RegistryFriendlyByteBuf buffer) {
		// Reads in the same order writeNetData writes: base data, then the varlong amount, then
		// the enum.
		super.readNetData(buffer);
		value = buffer.readVarLong();
		coinType = buffer.readEnum(Coin.class);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void fillConfigGroup(ConfigGroup config) {
		super.fillConfigGroup(config);
		config.addEnum("coin", coinType, (v) -> {
			coinType = v;
		}, NameMap.of(Coin.SPUR, Coin.values()).nameKey((c) -> {
			return "coin." + c.name().toLowerCase();
		}).create());
		// The editor accepts amounts from 1 upward, with 100 as the default.
		config.addLong("value", value, (v) -> {
			value = v;
		}, 100L, 1L, Long.MAX_VALUE);
	}

	public Component getAltTitle() {
		// Title-cases the enum name, so SPUR shows as Spur.
		String prettyName = coinType.name().substring(0, 1).toUpperCase() + coinType.name().substring(1).toLowerCase();
		return Component.literal("Pay " + value + " " + prettyName);
	}

	public long getMaxProgress() {
		return value;
	}

	public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
		if (!teamData.isCompleted(this)) {
			BankAccount bank = Numismatics.BANK.getAccount(player.getUUID());
			if (bank != null) {
				long costInSpurs = coinType.toSpurs(1);

				long balance = bank.getBalance();

				long progress = teamData.getProgress(this);
				long neededCoins = value - progress;
				if (neededCoins <= 0L) {
					return;
				}

				// Integer division counts only whole coins. For example, with value 100, progress
				// 30 and a balance worth 25.5 coins, 25 coins are taken and 45 remain.
				long maxAffordableCoins = balance / costInSpurs;

				long toTakeCoins = Math.min(maxAffordableCoins, neededCoins);

				if (toTakeCoins > 0L) {
					int deductionAmount = (int)(toTakeCoins * costInSpurs);
					// Progress is added only when the bank confirms the deduction, so a failed
					// payment leaves the task unchanged.
					if (bank.deduct(deductionAmount)) {
						teamData.addProgress(this, toTakeCoins);
					}
				}
			}

		}
	}
}
