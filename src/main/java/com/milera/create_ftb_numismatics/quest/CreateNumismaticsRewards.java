/*
 * Registers the money reward type with FTB Quests, which builds MoneyReward instances and shows a
 * sun coin icon. register runs in the mod's common setup. MONEY_REWARD_TYPE, which
 * MoneyReward.getType returns, is null until then.
 */
package com.milera.create_ftb_numismatics.quest;

import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftbquests.quest.reward.RewardType;
import dev.ftb.mods.ftbquests.quest.reward.RewardTypes;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import net.minecraft.resources.ResourceLocation;

public class CreateNumismaticsRewards {
    public static RewardType MONEY_REWARD_TYPE;

    public static void register() {
        MONEY_REWARD_TYPE = RewardTypes.register(
                ResourceLocation.fromNamespaceAndPath("create_ftb_numismatics", "money_reward"),
                MoneyReward::new,
                () -> ItemIcon.getItemIcon(Coin.SUN.asStack(1))
        );
    }
}
