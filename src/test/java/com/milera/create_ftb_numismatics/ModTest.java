/*
 * Boots the mod once, with System.err captured, and then drives it with the same events a server
 * would post: logins, logouts and ticks on the game bus, and block placement and neighbour updates
 * called on the block directly. The tests share static state: the server, the bank,
 * ServerQuestFile.INSTANCE and one config file in a temporary game directory. A test that depends
 * on one of these first sets it, for example by writing a config or a new quest file. Bank
 * accounts and activity data made by one test stay visible to later tests.
 */
package com.milera.create_ftb_numismatics;

import static com.milera.create_ftb_numismatics.Create_ftb_numismatics.*;
import static com.milera.create_ftb_numismatics.quest.CreateNumismaticsRewards.MONEY_REWARD_TYPE;
import static com.milera.create_ftb_numismatics.quest.CreateNumismaticsTasks.*;
import static example.ExampleServer.SERVER;
import static org.junit.jupiter.api.Assertions.*;

import com.milera.create_ftb_numismatics.block.*;
import com.milera.create_ftb_numismatics.block.entity.*;
import com.milera.create_ftb_numismatics.quest.*;
import dev.ftb.mods.ftblibrary.config.*;
import dev.ftb.mods.ftblibrary.icon.*;
import dev.ftb.mods.ftbquests.quest.*;
import dev.ftb.mods.ftbquests.quest.reward.*;
import dev.ftb.mods.ftbquests.quest.task.*;
import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.*;
import example.ExampleServer;
import io.netty.buffer.Unpooled;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.LongFunction;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// The mod is booted once, by the example's boot; each job runs through it.
class ModTest {
	/**
	 * Owner for the task and reward tests; each task created with it is added to its task list.
	 */
	static final Quest QUEST = new Quest(1L);
	/**
	 * Every placement and neighbour update in the block test happens at this one position, in
	 * separate levels.
	 */
	static final BlockPos POS = new BlockPos(0, 64, 0);
	@TempDir
	static Path gameDir;
	static ModContainer container;
	/**
	 * The text written to System.err during boot, which is checked for the setup and server-start
	 * greetings.
	 */
	static String bootLog;

	@BeforeAll
	static void boot() {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The stream autoflushes, so all boot output is in log when it is read after restoring
		// System.err.
		System.setErr(new PrintStream(log, true));
		container = ExampleServer.boot(gameDir);
		System.setErr(err);
		bootLog = log.toString();
	}

	/**
	 * Writes config/<modid>-common.toml under the shared game directory, creating the folder on
	 * first use, then reloads it; each call replaces what the previous test wrote.
	 */
	static void config(String toml) throws IOException {
		Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve(MODID + "-common.toml"), toml);
		container.loadConfigs(gameDir);
	}

	/**
	 * A random UUID each time, so a new player has no bank account until bank() makes one.
	 */
	static ServerPlayer player(ServerLevel level) {
		return new ServerPlayer(SERVER, level, UUID.randomUUID());
	}

	/**
	 * getOrCreateAccount: a bare call such as bank(broke) only gives the player an empty account.
	 */
	static BankAccount bank(ServerPlayer player) {
		return Numismatics.BANK.getOrCreateAccount(player.getUUID());
	}

	/**
	 * The login is posted on the game bus, where the mod's login listeners are, and the new player
	 * is returned.
	 */
	static ServerPlayer logIn(ServerLevel level) {
		ServerPlayer player = player(level);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/**
	 * One Post tick event per loop; the economy check only runs on certain ticks, so callers pass
	 * 199, 1 or 200.
	 */
	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(SERVER));
		}
	}

	@Test
	void startRegistersTheBlockAndTheQuestTypes() {
		assertInstanceOf(AutoWithdrawalBlock.class, AUTO_WITHDRAWAL_BLOCK.get());
		assertSame(AUTO_WITHDRAWAL_BLOCK_ITEM.get(), BuiltInRegistries.ITEM.get(ResourceLocation.parse(MODID + ":auto_withdrawal_block")));
		assertSame(AUTO_WITHDRAWAL_BLOCK.get(), AUTO_WITHDRAWAL_BLOCK_ITEM.get().getBlock());
		assertInstanceOf(AutoWithdrawalBlockEntity.class, AUTO_WITHDRAWAL_BLOCK_ENTITY.get().create(POS, null));
		// The TYPES maps keep registration order, so the money task comes before the gate.
		assertEquals(List.of(MONEY_TASK_TYPE, ECONOMY_GATE_TASK_TYPE), List.copyOf(TaskTypes.TYPES.values()));
		assertEquals(List.of(MONEY_REWARD_TYPE), List.copyOf(RewardTypes.TYPES.values()));
		// On failure the whole captured log is shown as the message.
		assertTrue(bootLog.contains("HELLO FROM COMMON SETUP") && bootLog.contains("HELLO from server starting"), bootLog);
	}

	@Test
	void configComesFromTheFileAndFollowsItsEdits() throws IOException {
		// An empty file gives the defaults: a limit of 1,000,000 and 7 days.
		config("");
		assertEquals(List.of(1_000_000L, 7), List.of(Config.maxEconomyLimit, Config.activeTimeframeDays));
		config("maxEconomyLimit = 5000\nactiveTimeframeDays = 3\n");
		assertEquals(List.of(5000L, 3), List.of(Config.maxEconomyLimit, Config.activeTimeframeDays));
		// A timeframe of 0 is not kept: the value goes back to the default 7, not to the previous
		// 3.
		config("activeTimeframeDays = 0\n");
		assertEquals(7, Config.activeTimeframeDays);
	}

	@Test
	void loginAndLogoutStampTheOverworldsActivityData() {
		ServerLevel nether = new ServerLevel();
		// The login happens in another level, yet the stamp is written to the overworld's data.
		ServerPlayer player = logIn(nether);
		PlayerActivityData data = PlayerActivityData.get(SERVER.overworld());
		assertTrue(data.isDirty());
		// Set to 0 so that the logout stamp shows up as a later time.
		data.getLastSeenMap().put(player.getUUID(), 0L);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		assertTrue(data.getLastSeenMap().get(player.getUUID()) > 0L);
		assertTrue(PlayerActivityData.get(nether).getLastSeenMap().isEmpty());
		// After a save, get returns a new object with an equal map, so the stamps survive a
		// reload.
		SERVER.overworld().getDataStorage().save();
		assertNotSame(data, PlayerActivityData.get(SERVER.overworld()));
		assertEquals(data.getLastSeenMap(), PlayerActivityData.get(SERVER.overworld()).getLastSeenMap());
	}

	@Test
	void everyTwoHundredTicksTheGateFollowsTheActiveEconomy() throws IOException {
		// A limit of 5000, so the 6000 deposit below goes over it; activeTimeframeDays stays at
		// the default of 7.
		config("maxEconomyLimit = 5000\n");
		// A new quest file, so only teams created in this test get gate progress.
		ServerQuestFile file = ServerQuestFile.INSTANCE = new ServerQuestFile();
		Quest quest = new Quest(2L);
		Task gate = ECONOMY_GATE_TASK_TYPE.createTask(3L, quest);
		file.getAllObjects().add(gate);
		assertEquals("Economy Stability Gate", gate.getAltTitle().getString());
		ServerPlayer rich = logIn(new ServerLevel());
		TeamData team = file.getOrCreateTeamData(rich);
		// The economy is healthy when this player logs in, so the gate is completed at once.
		assertTrue(team.isCompleted(quest), "healthy at login");
		bank(rich).deposit(6000);
		// The check is periodic: after 199 ticks the old result stands, and the 200th tick turns
		// both the flag and the team's completion to false.
		tick(199);
		assertTrue(team.isCompleted(quest), "no check before the 200th tick");
		tick(1);
		assertFalse(team.isCompleted(quest) || EconomyManager.isEconomyHealthy);
		// A player who logs in while the economy is over the limit gets an incomplete gate right
		// away.
		TeamData late = file.getOrCreateTeamData(logIn(SERVER.overworld()));
		assertFalse(late.isCompleted(quest), "over the limit at login");
		// The quest now has two tasks, so the final isCompleted checks cover the money task as
		// well.
		MONEY_TASK_TYPE.createTask(4L, quest);
		// Progress added by hand while the economy is unhealthy is set back to 0 by the gate's
		// submitTask.
		team.addProgress(gate, 1L);
		tick(200);
		gate.submitTask(team, rich, ItemStack.EMPTY);
		assertEquals(0L, team.getProgress(gate), "partial progress is reset");
		// 8 × 24 × 3600 × 1000 = 691,200,000 ms ago is one day past the 7-day window, so the 6000
		// spurs stop counting.
		PlayerActivityData.get(SERVER.overworld()).getLastSeenMap().put(rich.getUUID(), System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
		tick(200);
		// Without the rich player's balance the economy is back under 5000, and both teams
		// complete.
		assertTrue(team.isCompleted(quest) && late.isCompleted(quest), "a player seen 8 days ago is left out");
	}

	@Test
	void moneyTaskTakesWholeCoinsUpToWhatIsOwed() {
		MoneyTask task = (MoneyTask) MONEY_TASK_TYPE.createTask(5L, QUEST);
		// A bevel is worth 8 spurs, so value 3 asks for 24 spurs, paid only in whole bevels.
		task.coinType = Coin.BEVEL;
		task.value = 3;
		ServerPlayer player = player(SERVER.overworld());
		TeamData team = new TeamData(player.getUUID());
		// The first submit finds no account; after depositing 7, the balance is below one bevel.
		task.submitTask(team, player, ItemStack.EMPTY);
		bank(player).deposit(7);
		task.submitTask(team, player, ItemStack.EMPTY);
		assertEquals(0L, team.getProgress(task), "no account, then less than a coin");
		bank(player).deposit(13);
		// 7 + 13 = 20 pays for two bevels: 16 taken, 4 left, progress 2.
		task.submitTask(team, player, ItemStack.EMPTY);
		assertEquals(List.of(2L, 4), List.of(team.getProgress(task), bank(player).getBalance()));
		bank(player).deposit(16);
		// 4 + 16 = 20, but only one bevel is still owed: 8 taken, 12 left; the second submit finds
		// the task complete and takes nothing.
		task.submitTask(team, player, ItemStack.EMPTY);
		task.submitTask(team, player, ItemStack.EMPTY);
		assertEquals(List.of(3L, 12), List.of(team.getProgress(task), bank(player).getBalance()), "only what is owed");
	}

	@Test
	void moneyRewardDepositsTheCoinsWorth() {
		MoneyReward reward = (MoneyReward) MONEY_REWARD_TYPE.createReward(6L, QUEST);
		// A crown is 512 spurs, so each claim is worth 5 × 512 = 2560.
		reward.coinType = Coin.CROWN;
		reward.value = 5;
		ServerPlayer nobody = player(SERVER.overworld());
		// A player without an account gets no deposit, no new account and no message.
		reward.claim(nobody, true);
		assertNull(Numismatics.BANK.getAccount(nobody.getUUID()));
		assertTrue(nobody.messages.isEmpty());
		ServerPlayer player = player(SERVER.overworld());
		bank(player);
		// Both claims deposit, 2 × 2560 = 5120, but only the notify=true one sends the chat line.
		reward.claim(player, true);
		reward.claim(player, false);
		assertEquals(5120, bank(player).getBalance());
		assertEquals(List.of("Deposited 5 CROWN into your account."), player.messages.stream().map(m -> m.getString()).toList());
	}

	@Test
	@SuppressWarnings("unchecked")
	void editorSavingAndSyncKeepCoinAndValue() {
		// The money task and the money reward are run through the same editor, NBT and network
		// checks.
		for (LongFunction<QuestObjectBase> create : List.<LongFunction<QuestObjectBase>>of(
				id -> MONEY_TASK_TYPE.createTask(id, QUEST), id -> MONEY_REWARD_TYPE.createReward(id, QUEST))) {
			QuestObjectBase object = create.apply(7L);
			ConfigGroup group = new ConfigGroup();
			object.fillConfigGroup(group);
			var coin = (ConfigGroup.Entry<Coin>) group.entries.get("coin");
			var value = (ConfigGroup.Entry<Long>) group.entries.get("value");
			assertEquals(List.of(Coin.SPUR, "coin.crown", 100L), List.of(coin.defaultValue(), coin.names().nameKey().apply(Coin.CROWN), value.defaultValue()));
			// 0 is outside the allowed range, so the setter is not called and set returns false.
			assertFalse(value.set(0L));
			assertTrue(coin.set(Coin.CROWN) && value.set(5L));
			String title = object.getAltTitle().getString();
			assertTrue(title.equals("Pay 5 Crown") || title.equals("Get 5 Crown"), title);
			assertSame(Coin.CROWN.asStack(1).getItem(), ((ItemIcon) object.getAltIcon()).stack().getItem());
			CompoundTag nbt = new CompoundTag();
			// NBT round trip into a new object with another id must give the same title.
			object.writeData(nbt, null);
			QuestObjectBase copy = create.apply(8L);
			copy.readData(nbt, null);
			assertEquals(title, copy.getAltTitle().getString());
			// Network round trip, read back from the same buffer into another new object.
			var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
			object.writeNetData(buffer);
			copy = create.apply(9L);
			copy.readNetData(buffer);
			assertEquals(title, copy.getAltTitle().getString());
			// An unknown coin name in the NBT gives Spur, and the value stays 5.
			nbt.putString("coin", "GOLD");
			copy.readData(nbt, null);
			assertTrue(copy.getAltTitle().getString().endsWith(" 5 Spur"));
		}
	}

	/**
	 * The entity is put in the level before setPlacedBy, because setPlacedBy finds it there to
	 * record the owner; a null placer leaves it without one.
	 */
	static AutoWithdrawalBlockEntity place(Level level, ServerPlayer placer) {
		var state = AUTO_WITHDRAWAL_BLOCK.get().defaultBlockState();
		var blockEntity = (AutoWithdrawalBlockEntity) ((AutoWithdrawalBlock) AUTO_WITHDRAWAL_BLOCK.get()).newBlockEntity(POS, state);
		level.setBlockEntity(blockEntity);
		AUTO_WITHDRAWAL_BLOCK.get().setPlacedBy(level, POS, state, placer, ItemStack.EMPTY);
		return blockEntity;
	}

	/**
	 * Fires one neighbour update at POS; whether it withdraws depends on the level's power at POS.
	 */
	static void pulse(Level level) {
		AUTO_WITHDRAWAL_BLOCK.get().defaultBlockState().handleNeighborChanged(level, POS, AUTO_WITHDRAWAL_BLOCK.get(), POS, false);
	}

	@Test
	void poweredBlockPaysOneSpurAPulseIntoItsSlot() {
		ServerPlayer owner = player(SERVER.overworld());
		ServerPlayer broke = player(SERVER.overworld());
		bank(owner).deposit(10);
		bank(broke);
		ServerLevel level = new ServerLevel(), unowned = new ServerLevel(), poor = new ServerLevel();
		Level client = new Level(true);
		var blockEntity = place(level, owner);
		pulse(level);
		// The level is not powered yet, so the update takes nothing.
		assertEquals(10, bank(owner).getBalance(), "not powered");
		level.setPowered(POS);
		pulse(level);
		pulse(level);
		assertEquals(8, bank(owner).getBalance());
		assertSame(Coin.SPUR.asStack(1).getItem(), blockEntity.itemHandler.getStackInSlot(0).getItem());
		// Three blocks that must not pay: one without an owner, one whose owner has an empty
		// account, and one that is also placed in a client level.
		List<AutoWithdrawalBlockEntity> idle = List.of(place(unowned, null), place(poor, broke), place(new ServerLevel(), owner));
		client.setBlockEntity(idle.get(2));
		for (Level other : List.of(unowned, poor, client)) {
			other.setPowered(POS);
			pulse(other);
		}
		assertTrue(idle.stream().allMatch(be -> be.itemHandler.getStackInSlot(0).isEmpty()), "no owner, no balance, client side");
		var loaded = AUTO_WITHDRAWAL_BLOCK_ENTITY.get().create(POS, null);
		// The saved and loaded copy keeps the owner (balance 8 to 7) and the coins in the slot (2
		// + 1 = 3).
		loaded.loadWithComponents(blockEntity.saveWithoutMetadata(null), null);
		level.setBlockEntity(loaded);
		pulse(level);
		assertEquals(7, bank(owner).getBalance(), "the owner is saved");
		assertEquals(3, loaded.itemHandler.getStackInSlot(0).getCount(), "the coins are saved");
		// 3 + 61 fills the slot to 64, and an update on a full slot takes no money.
		loaded.itemHandler.insertItem(0, Coin.SPUR.asStack(61), false);
		pulse(level);
		assertEquals(7, bank(owner).getBalance(), "full slot");
		// Taking one coin out through the block's item capability makes room, so the next update
		// takes a spur: the slot is back at 64 and the balance is 6.
		assertEquals(1, Capabilities.ItemHandler.BLOCK.getCapability(loaded, null).extractItem(0, 1, false).getCount());
		pulse(level);
		assertEquals(List.of(64, 6), List.of(loaded.itemHandler.getStackInSlot(0).getCount(), bank(owner).getBalance()));
	}
}
