// Stand-in for NeoForge's @EventBusSubscriber.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
	String modid() default "";
	/**
	 * NeoForge's default is GAME.
	 */
	Bus bus() default Bus.BOTH;
	enum Bus { GAME, MOD, BOTH }
}
