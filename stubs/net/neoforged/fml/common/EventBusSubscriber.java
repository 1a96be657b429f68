// Stand-in for NeoForge.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	/**
	 * A modid is required here, while NeoForge gives it a default.
	 */
	String modid();
	Bus bus() default Bus.GAME;
	Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};
	enum Bus {
		GAME, MOD
	}
}
