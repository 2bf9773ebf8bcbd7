// Plays NeoForge's part (boot, which the tests call too) and the server's: a short session with a gate quest.
package example;

import com.milera.create_ftb_numismatics.*;
import com.milera.create_ftb_numismatics.quest.EconomyManager;

import dev.ftb.mods.ftbquests.quest.*;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import dev.ithundxr.createnumismatics.Numismatics;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Every method here is static, and boot is public so ModTest can share the same start-up steps
 * with main.
 */
public class ExampleServer {
	/**
	 * One server object for the whole JVM; ModTest imports it, so every player and tick event in a
	 * run refers to this instance.
	 */
	public static final MinecraftServer SERVER = new MinecraftServer();

	/**
	 * Returns the container so a caller can reload configs from gameDir later, as ModTest does
	 * after rewriting the TOML file.
	 */
	public static ModContainer boot(Path gameDir) {
		// With IModBusEvent as the marker type, NeoForge's bus accepts only mod lifecycle events,
		// which is why game events below go to NeoForge.EVENT_BUS instead.
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		ModContainer container = new ModContainer(Create_ftb_numismatics.MODID, modBus);
		// The mod object is given modBus before any event is posted on it, so whatever it hooks
		// there is in place for the registry and setup events.
		new Create_ftb_numismatics(modBus, container);
		// Does by hand what FML's annotation scan does for these two classes: each is registered,
		// through its static listeners, on the bus its @EventBusSubscriber names.
		for (Class<?> subscriber : List.of(Config.class, EconomyManager.class)) {
			EventBusSubscriber.Bus bus = subscriber.getAnnotation(EventBusSubscriber.class).bus();
			boolean modEvents = Arrays.stream(subscriber.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
					.map(Method::getParameterTypes).anyMatch(types -> IModBusEvent.class.isAssignableFrom(types[0]));
			// For Bus.BOTH the listeners decide: the class goes on the mod bus if any
			// @SubscribeEvent method's first parameter is an IModBusEvent, otherwise on the game
			// bus.
			boolean onModBus = bus == EventBusSubscriber.Bus.BOTH ? modEvents : bus == EventBusSubscriber.Bus.MOD;
			(onModBus ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		}
		// Blocks are posted before the items and block entity types that refer to them; items go
		// into the shared BuiltInRegistries.ITEM so they can be looked up by name later.
		for (Registry<?> registry : List.of(new Registry<>(Registries.BLOCK), BuiltInRegistries.ITEM,
				new Registry<>(Registries.BLOCK_ENTITY_TYPE), new Registry<>(Registries.CREATIVE_MODE_TAB))) {
			modBus.post(new RegisterEvent(registry));
		}
		modBus.post(new RegisterCapabilitiesEvent());
		// Configs are read from gameDir before common setup and server start are posted, so
		// listeners of those events see the file's values.
		container.loadConfigs(gameDir);
		modBus.post(new FMLCommonSetupEvent());
		// Server start is a game event, so it is posted on NeoForge.EVENT_BUS, after all mod bus
		// steps.
		NeoForge.EVENT_BUS.post(new ServerStartingEvent());
		return container;
	}

	public static void main(String[] args) {
		boot(Path.of(""));
		// Set after boot and before the logins, so the team data of every player below is kept in
		// this one file.
		ServerQuestFile.INSTANCE = new ServerQuestFile();
		Quest quest = new Quest(2L);
		// The task is looked up by its registered name; its id is 3 and its quest's id is 2.
		ServerQuestFile.INSTANCE.getAllObjects().add(TaskTypes.TYPES.get(ResourceLocation.parse("create_ftb_numismatics:economy_gate")).createTask(3L, quest));
		List<ServerPlayer> players = new ArrayList<>();
		// Each argument is one player's starting balance in spurs; with no arguments one player
		// starts with 1000, and a non-numeric argument makes parseInt throw.
		for (String spurs : args.length == 0 ? new String[] {"1000"} : args) {
			ServerPlayer player = new ServerPlayer(SERVER, SERVER.overworld(), UUID.randomUUID());
			// The deposit comes before the login event, so the login handlers already see this
			// balance.
			Numismatics.BANK.getOrCreateAccount(player.getUUID()).deposit(Integer.parseInt(spurs));
			NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			players.add(player);
		}
		// ModTest shows that the economy check first runs on the 200th tick, so this loop covers
		// exactly one check.
		for (int tick = 0; tick < 200; tick++) {
			NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(SERVER));
		}
		System.out.println("Economy healthy: " + EconomyManager.isEconomyHealthy);
		for (ServerPlayer player : players) {
			// isCompleted(Quest) is true only when every task of the quest is at its maximum
			// progress.
			boolean complete = ServerQuestFile.INSTANCE.getOrCreateTeamData(player).isCompleted(quest);
			System.out.println("Player " + player.getUUID() + ": gate quest " + (complete ? "complete" : "not complete"));
		}
	}
}
