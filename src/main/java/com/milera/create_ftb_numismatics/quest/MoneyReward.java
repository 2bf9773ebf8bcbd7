package com.milera.create_ftb_numismatics.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.NameMap;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.reward.RewardType;
import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A quest reward that pays value coins of coinType straight into the claiming player's bank
 * account instead of giving items.
 */
public class MoneyReward extends Reward
{
    //target reward value and coin type
    public long value = 100;
    /**
     * These defaults apply to new rewards. readData overwrites both when a saved reward is loaded.
     */
    public Coin coinType = Coin.SPUR;

    public MoneyReward(long id, Quest quest)
    {
        super(id, quest);
    }

    @Override
    public RewardType getType()
    {
        return CreateNumismaticsRewards.MONEY_REWARD_TYPE;
    }

    @Override
    public Icon getAltIcon()
    {
        return ItemIcon.getItemIcon(coinType.asStack(1));
    }

    // Saving the reward value
    @Override
    public void writeData(CompoundTag nbt, HolderLookup.Provider provider)
    {
        super.writeData(nbt, provider);
        nbt.putLong("value", value);
        // The constant name is what gets stored, so renaming a Coin constant makes saved rewards
        // fall back to SPUR when read.
        nbt.putString("coin", coinType.name()); // Saves "SPUR", "SUN", etc.
    }

    @Override
    public void readData(CompoundTag nbt, HolderLookup.Provider provider) {
        super.readData(nbt, provider);
        // If the key is missing, getLong reads it as 0.
        this.value = nbt.getLong("value");

        // Load the coin type safely
        try {
            // An unknown name makes valueOf throw IllegalArgumentException, and the reward falls
            // back to SPUR instead of failing to load.
            this.coinType = Coin.valueOf(nbt.getString("coin"));
        } catch (IllegalArgumentException | NullPointerException e) {
            this.coinType = Coin.SPUR; // Fallback if the save file is corrupted
        }
    }

    @Override
    public void writeNetData(RegistryFriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        // The field order here must match readNetData. writeEnum sends the ordinal, so client and
        // server need the same Coin constants in the same order.
        buffer.writeVarLong(this.value);
        buffer.writeEnum(this.coinType);
    }

    @Override
    public void readNetData(RegistryFriendlyByteBuf buffer) {
        super.readNetData(buffer);
        this.value = buffer.readVarLong();
        this.coinType = buffer.readEnum(Coin.class);
    }
    /**
     * Editor fields for the quest book. The coin defaults to SPUR. The value defaults to 100 and
     * is kept between 1 and Long.MAX_VALUE.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void fillConfigGroup(ConfigGroup config)
    {
        super.fillConfigGroup(config);

        // Add the Coin dropdown selector
        config.addEnum("coin", coinType, v -> coinType = v,
                NameMap.of(Coin.SPUR, Coin.values())
                        .nameKey(c -> "coin." + c.name().toLowerCase()).create());

        // Add the numeric target value field
        config.addLong("value", value, v -> value = v, 100L, 1L, Long.MAX_VALUE);
    }

    @Override
    public Component getAltTitle()
    {
        // Turns the constant name into title case, for example SPUR becomes Spur.
        String prettyName = coinType.name().substring(0, 1).toUpperCase()
                + coinType.name().substring(1).toLowerCase();
        return Component.literal("Get " + value + " " + prettyName);
    }


    @Override
    public void claim(ServerPlayer player, boolean notify)
    {
        // Get the player's bank account
        BankAccount bank = Numismatics.BANK.getAccount(player.getUUID());

        // A player with no bank account gets no deposit and no message.
        if (bank != null)
        {
            // This converts the amount into spurs. Example: a coin worth 10 spurs with value 100
            // deposits 1000. The deposit is capped at the most an int account can take.
            long spursToAdd = coinType.toSpurs(1) * Math.min(value, Integer.MAX_VALUE);

            bank.deposit((int) Math.min(spursToAdd, Integer.MAX_VALUE));

            // Send a chat message if notification is requested
            if (notify)
            {
                player.sendSystemMessage(Component.literal("Deposited " + value + " " + coinType.name() + " into your account."));
            }
        }
    }
}
